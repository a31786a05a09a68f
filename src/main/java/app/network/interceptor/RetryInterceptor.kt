/*
 * Retries a failed chain.proceed call up to maxRetry extra times. It sleeps on the calling thread
 * between attempts and rethrows the last failure once the limit is reached.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 当接口请求失败的时候，进行重试操作。
 *
 * @property maxRetry 最大可重试的次数
 * @property retryDurations 每次重试的间隔（次数超出数组长度时，使用最后一个间隔）
 * @property defaultDelay retryDurations为空时使用的重试间隔
 */
class RetryInterceptor(
    val maxRetry: Int,
    val retryDurations: Array<Long> = arrayOf(2000)
) : Interceptor {

    /**
     * Used only when retryDurations is empty, and zero means retrying immediately.
     */
    private var defaultDelay: Long = 0

    //第一次执行的时候，这里的retryCount为0
    @Throws(Throwable::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return retryRequest(chain, 0)
    }

    /**
     * @param retryCount 已经重试过的次数
     */
    @Throws(Throwable::class)
    private fun retryRequest(chain: Interceptor.Chain, retryCount: Int): Response {
        var localRetryCount = retryCount

        val originalRequest = chain.request()

        try {
            return chain.proceed(originalRequest)
        } catch (throwable: Throwable) {

            // With maxRetry 0, the first failure is rethrown at once.
            if (localRetryCount >= maxRetry) {
                throw throwable
            }

            // Example: retryDurations [1000, 3000] with maxRetry 4 waits 1000, 3000, 3000 and 3000
            // ms before attempts two to five.
            val delay = if (localRetryCount < retryDurations.size) {
                //使用为本次重试指定的间隔
                retryDurations[localRetryCount]
            } else {
                if (retryDurations.isNotEmpty()) {
                    //当可用策略用完：用最后一次作为此次的重试时间
                    retryDurations.last()
                } else {
                    //用户未定义策略：采用默认策略
                    defaultDelay
                }
            }

            //等待规定的时间后，再次进行请求
            Thread.sleep(delay)

            // Each retry recurses, so stack depth grows with maxRetry.
            return retryRequest(chain, ++localRetryCount)

        }
    }
}
