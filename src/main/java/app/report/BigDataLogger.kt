/*
 * Report trace sink whose log ignores both its message and tag.
 */
package app.report

object BigDataLogger {
    fun log(
        msg: String,
        tag: String = DEFAULT_TAG,
    ) {
        // 不输出任何内容
    }
    const val DEFAULT_TAG = "BigDataReportV2Log"
}
