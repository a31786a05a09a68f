/*
 * Codes for w_mi reports. EventReporter.logMi fixes W_MI_CODE as the event name, and neither
 * reporter references the other constants.
 */
package app.report

/*
 * w_mi 上报
 */
object MiReportCodes {
    const val W_MI_CODE = "w_mi"
    const val MI_S_CODE = "mi_s"
    const val MI_PUR_CODE = "mi_pur"
    const val MI_ORD_CODE = "mi_ord"
    const val ST_CCL_CODE = "st_ccl"
    const val CC_S_CODE = "cc_s"
    const val CC_F_CODE = "cc_f"
    const val MI_TK_CODE = "mi_tk"
    const val MI_SZ_CODE = "mi_sz"
    const val MI_KF_CODE = "mi_kf"
    const val MI_MS_CODE = "mi_ms"
}
