/*
 * Builds Retrofit service proxies over one lazily created OkHttpClient that is shared by every
 * createService call on the same instance. Subclasses customize the OkHttp builder, which
 * RetrofitUrlManager wraps first, and the Retrofit builder. Each call makes a fresh Retrofit with
 * the given base URL.
 */
package app.network

import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseApiClient {

  private  lateinit var syncOkHttpClient:OkHttpClient


    /**
     * 配置client
     */
    abstract fun configureClient(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder

    /**
     * 配置Retrofit
     */
    abstract fun configureRetrofit(retrofitBuilder: Retrofit.Builder): Retrofit.Builder

    /**
     * @return 默认的OkHttpClient，只在第一次调用时创建
     */
    private fun createClient(): OkHttpClient {
        // configureClient runs only on first use, so later changes it would make are never applied
        // to the shared client.
        if(!::syncOkHttpClient.isInitialized){
            val okHttpClientBuilder = OkHttpClient.Builder()
            syncOkHttpClient =
            configureClient(
                RetrofitUrlManager.getInstance().with(okHttpClientBuilder)).build()
        }
        return syncOkHttpClient
    }

    fun <T> createService(serviceClass: Class<T>, baseUrl: String): T {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createClient())

        val initBuilder = configureRetrofit(retrofitBuilder)

        return initBuilder
            .build()
            .create(serviceClass)

    }
}
