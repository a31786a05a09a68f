package app.network.interceptor.cache

import android.content.Context
import app.device.util.NetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(
    var cacheDays: Int = 7,
    var context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        //获取请求
        var request = chain.request()
        if (!NetworkUtil.isNetworkAvailable(context)) {
            //强制使用缓存
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        //获取返回结果
        val originalResponse = chain.proceed(request)
        //返回带缓存头的响应
        return if (!NetworkUtil.isNetworkAvailable(context)) {
            //无网络，超时1个小时
            val maxAge = 60 * 60
            // Offline responses get a one-hour max-age of 3600 seconds.
            originalResponse.newBuilder()
                .removeHeader("Pragma")
                .header(
                    "Cache-Control", "public, max-age=$maxAge"
                )
                .build()
        } else {
            //有网络
            //设置超时为cacheDays天
            val maxStale = 60 * 60 * 24 * cacheDays
            // With the default cacheDays of 7, max-stale is 60*60*24*7 = 604800 seconds.
            originalResponse.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }

}
