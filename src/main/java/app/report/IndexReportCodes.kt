/*
 * Codes for w_idex reports. EventReporter.logIndex fixes W_IDEX_CODE as the event name, and the
 * remaining constants are not referenced by either reporter.
 */
package app.report

/**
 * w_idex 上报
 */
object IndexReportCodes {
    const val W_IDEX_CODE = "w_idex"
    const val S_CODE = "s"
    const val S_PLF_CODE = "s_plf"
    const val SEL_C_CODE = "sel_c"
    const val SEL_FF_CODE = "sel_ff"
    const val BUT_C_CODE = "but_c"
    const val D_SF_CODE = "d_sf"
    const val C_C_CODE = "c_c"
    const val AG_C_CODE = "ag_c"
    const val AG_HC_CODE = "ag_hc"
    const val P_S_CODE = "p_s"
    const val P_F_CODE = "p_f"
}
