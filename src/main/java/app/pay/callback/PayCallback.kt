/*
 * Declares the single result hook that PayManager calls for both payment routes.
 */
package app.pay.callback

interface PayCallback {
    fun onResult(code: Int, resultStatus: String, message: String = "", memo: String = "")
}
