package app.report

/*
 * pk 上报
 */
object PkReportCodes {
    /**
     * Used as the event name by EventReporter.logPk.
     */
    const val PK_CODE = "pk"
}
