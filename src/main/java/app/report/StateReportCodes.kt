/*
 * State codes; ON_CODE matches the en value that logState traces.
 */
package app.report

/**
 * state 上报
 */
object StateReportCodes {
    const val ON_CODE = "on"
    const val O_CODE = "o"
    const val I_CODE = "i"
}
