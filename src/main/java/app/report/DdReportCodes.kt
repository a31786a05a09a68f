/*
 * String codes for w_dd reports; EventReporter.logDd sends W_DD_CODE as event name.
 */
package app.report

/*
 * w_dd 上报
 */
object DdReportCodes {
    const val W_DD_CODE = "w_dd"
    const val DD_S_CODE = "dd_s"
    const val DD_C_CODE = "dd_c"
}
