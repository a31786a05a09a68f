/*
 * Codes UiReporter sends: PB_CHA_CODE with INTERCHANGE4_CODE, and ON_CODE with UI_R_CODE or
 * UI_RE_CODE.
 */
package app.report

/*
 * ui上报
 */
object UiReportCodes {
    const val PB_CHA_CODE = "pb_cha"
    const val INTERCHANGE1_CODE = "interchange1"
    const val INTERCHANGE2_CODE = "interchange2"
    const val INTERCHANGE3_CODE = "interchange3"
    const val INTERCHANGE4_CODE = "interchange4"
    const val ON_CODE = "on"
    const val UI_R_CODE = "ui_r"
    const val UI_RE_CODE = "ui_re"
}
