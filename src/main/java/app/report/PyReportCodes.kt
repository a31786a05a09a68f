/*
 * Codes for w_py reports; logPy fixes W_PY_CODE as event name.
 */
package app.report

/*
 * w_py 上报
 */
object PyReportCodes {
    const val W_PY_CODE = "w_py"
    const val R_CODE = "r"
}
