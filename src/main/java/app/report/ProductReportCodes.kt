/*
 * String codes for product reports, none of which EventReporter or UiReporter references.
 */
package app.report

/*
 * 产品上报
 */
object ProductReportCodes {
    const val JX_CODE = "jx"
    const val JX_S_CODE = "jx_s"
    const val FL_C_CODE = "fl_c"
    const val SY_SS_CODE = "sy_ss"
    const val SY_XXL_CODE = "sy_xxl"
    const val RW_C_CODE = "rw_c"
    const val JJ_S_CODE = "jj_s"
    const val ZJ_C_CODE = "zj_c"
    const val PL_F_CODE = "pl_f"
}
