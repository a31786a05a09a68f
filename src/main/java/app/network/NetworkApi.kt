package app.network

import app.network.interceptor.HeaderInterceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type

/**
 * The app's Retrofit services: each request carries the app's headers (device, channel, token),
 * JSONObject bodies are sent as JSON, String answers read as text.
 */
object NetworkApi : BaseApiClient() {

    override fun configureClient(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder =
        clientBuilder.addInterceptor(HeaderInterceptor())

    override fun configureRetrofit(retrofitBuilder: Retrofit.Builder): Retrofit.Builder =
        retrofitBuilder.addConverterFactory(object : Converter.Factory() {
            override fun requestBodyConverter(
                type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
            ): Converter<*, RequestBody>? = if (type != JSONObject::class.java) null else Converter<JSONObject, RequestBody> {
                // toString gives compact JSON text, sent as UTF-8.
                RequestBody.create(MediaType.get("application/json; charset=utf-8"), it.toString())
            }
        }).addConverterFactory(ScalarsConverterFactory.create())
}
