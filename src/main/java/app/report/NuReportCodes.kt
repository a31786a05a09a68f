/*
 * Event name and sub-event that UiReporter.reportDeviceInfo sends.
 */
package app.report

/*
 * 登陆上报
 */
object NuReportCodes {
    const val NU_CODE = "nu"
    const val NUD_CODE = "nud"
}
