/*
 * Codes for xjint reports; logXjint sends XJINT_CODE with RES_CODE.
 */
package app.report

/*
 * xjint
 */
object XjintReportCodes {
    const val XJINT_CODE = "xjint"
    const val A_CODE = "a"
    const val AR_CODE = "ar"
    const val RES_CODE = "res"
}
