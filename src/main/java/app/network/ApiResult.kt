package app.network

/**
 * etc:
 * val code : Int = 1001,
 * val msg : String = "账号已在其他设备上登录",
 * val data : T? = null
 */

abstract class ApiResult<T> {

    abstract fun getCode(): Int

    abstract fun getData(): T

    abstract fun getMessage(): String

    /**
     * Success is decided by each subclass, not by getCode here.
     */
    abstract fun isSuccess(): Boolean

}
