/*
 * Codes for w_tk reports; logTk fixes W_TK_CODE as event name.
 */
package app.report

/*
 * w_tk 上报
 */
object TkReportCodes {
    const val W_TK_CODE = "w_tk"
    const val TK_C_CODE = "tk_c"
}
