/*
 * Rewrites every outgoing request. It adds a JSON content type, platform, app version, device
 * identity and URL-encoded brand and model headers, replaces User-Agent and disables connection
 * reuse. It adds Authorization when a token is stored. The token is read from TokenHelper on each
 * request, so a changed token applies to the next call without rebuilding the client.
 */
package app.network.interceptor

import android.os.Build
import app.device.DeviceInfo
import app.device.DeviceRepository
import app.device.DeviceUtil
import app.device.store.DeviceModel
import configs.TokenHelper
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain?): Response {
        return chain?.request()?.newBuilder()?.let { requestBuilder ->
            val authToken = TokenHelper.getToken(DeviceRepository.context)
            // header() replaces any existing value with the same name, while addHeader appends,
            // hence the removeHeader before each addHeader.
            requestBuilder.header("Content-Type", "application/json")
                .header("User-Agent-Platform", DeviceModel.getHttpUa())
                .header("lib_net_work_version", "3.0.1")
                .header("platform", "android")
                .header("ver", DeviceUtil.getVersionName())
                .header("qid", DeviceInfo.getQid())
                .header("ClientUpdateTime", System.currentTimeMillis().toString())
                .header("udi", DeviceInfo.getUdi())
                .header("app-id", DeviceInfo.getAppId())
                .header("device-brand", URLEncoder.encode(DeviceUtil.getBrand(), "UTF-8"))
                .header("device-model", URLEncoder.encode(DeviceUtil.getModel(), "UTF-8"))
                .removeHeader("User-Agent")
                .addHeader("User-Agent", DeviceModel.getHttpUa())
                .let {
                    it.removeHeader("Connection")
                    // SDK 14 and above get Connection: close, and older ones get an http.keepAlive
                    // header instead.
                    if (Build.VERSION.SDK_INT > 13) {
                        it.addHeader("Connection", "close")
                    } else {
                        it.addHeader("http.keepAlive", "false")
                    }
                    it
                }.let {
                    // An empty token leaves the request without an Authorization header.
                    if (!authToken.isEmpty()) {
                        it.header("Authorization", authToken)
                    } else {
                        it
                    }
                }.build()?.let { request ->
                    chain.proceed(request.newBuilder().build())
                } ?: Response.Builder().build()
        } ?: Response.Builder().build()

    }
}
