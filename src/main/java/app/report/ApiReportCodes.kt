package app.report

/**
 * Api 上报
 */
object ApiReportCodes {
    /**
     * Api上报
     */
    const val API_CODE = "api"
}
