/*
 * Shared request code constants; the two values differ, so each request code can be told apart.
 */
package router.result

object ResultCodes {

    //请求码
    const val CODE_PRIMARY = 10
    const val CODE_SECONDARY = 11

}
