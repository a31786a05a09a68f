package configs

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zm.common.Kue
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The app's HTTP helper over OkHttp. Every request goes to the backend at the server setting, whatever
 * baseURL the call names, with the signed-in user's token; the reply is the envelope
 * {errorCode, errorMessage, data}. A synchronous call returns the reply, or null when the call failed, and
 * does not run on the main thread; an asynchronous one hands the reply to then on the main thread. A failed
 * call goes to `catch` when one is given, else to then with errorCode -1.
 */
class Http(private val kue: Kue) {

    fun <T> post(block: HttpRequest.() -> T): HttpResponse? = send("POST", HttpRequest().apply { block() })

    fun get(block: HttpRequest.() -> Unit): HttpResponse? = send("GET", HttpRequest().apply(block))

    private fun send(method: String, req: HttpRequest): HttpResponse? {
        // req.url resolves against the server address like a relative link. With a server path of
        // /api/, "user/info" gives /api/user/info, while "/user/info" gives /user/info. baseURL is
        // not read, and an unresolvable url throws.
        val url = HttpUrl.parse(serverUrl())!!.newBuilder(req.url)!!
        val builder = Request.Builder()
        if (method == "GET") {
            // Each value is sent through toString; a null value adds the name with no value.
            req.data.forEach { (k, v) -> url.addQueryParameter(k, v?.toString()) }
        } else {
            builder.post(RequestBody.create(JSON, gson.toJson(req.data)))
        }
        val token = TokenHelper.getToken(kue.context)
        if (token.isNotEmpty()) builder.header("Authorization", token)
        val call = client.newCall(builder.url(url.build()).build())
        if (req.synch) {
            val reply = try {
                // Network I/O is refused on the main thread, so there the call runs on the worker
                // while get() blocks until it ends.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    worker.submit(Callable { execute(call) }).get()
                } else {
                    execute(call)
                }
            } catch (e: Exception) {
                // get() wraps the call's failure in an ExecutionException, so its cause is what
                // catch sees.
                req.fail?.invoke(e.cause ?: e)
                // Without catch, a failed synchronous call reaches neither callback; only the null
                // return shows it.
                return null
            }
            req.done?.invoke(reply)
            return reply
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Without catch, the failure becomes an envelope with errorCode -1, handed to
                // then.
                main.post { req.fail?.invoke(e) ?: req.done?.invoke(failure(-1, "网络错误")) }
            }

            override fun onResponse(call: Call, response: Response) {
                val reply = response.use { reply(it) }
                main.post { req.done?.invoke(reply) }
            }
        })
        return null
    }

    private fun execute(call: Call): HttpResponse = call.execute().use { reply(it) }

    private fun reply(response: Response): HttpResponse {
        val reply = HttpResponse(response.body()?.string() ?: "")
        // A failed status is kept when its body holds an errorCode, so server errors reach then. A
        // 500 with a plain-text body becomes errorCode 500.
        return if (response.isSuccessful || reply.errorCode != null) reply else failure(response.code(), "网络错误")
    }

    private fun failure(code: Int, message: String) =
        HttpResponse(gson.toJson(mapOf("errorCode" to code, "errorMessage" to message)))

    companion object {
        private val JSON = MediaType.parse("application/json; charset=utf-8")
        private val client = OkHttpClient()
        private val worker = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())
        internal val gson = Gson()
    }
}

/** What a call writes in its block. */
class HttpRequest {
    var url = ""

    /** The address the call names; the backend is at the server setting, where every request goes. */
    var baseURL = ""
    var synch = false
    var data: Map<String, Any?> = emptyMap()
    internal var done: ((HttpResponse) -> Unit)? = null
    internal var fail: ((Throwable) -> Unit)? = null

    fun then(block: (HttpResponse) -> Unit) {
        done = block
    }

    fun `catch`(block: (Throwable) -> Unit) {
        fail = block
    }
}

/** A reply: [data] is the whole body, the envelope {errorCode, errorMessage, data}. */
class HttpResponse(val data: String) {
    /**
     * Parsed once, at construction; a body that is not a JSON object leaves json null.
     */
    internal val json: JsonObject? = try {
        JsonParser.parseString(data).asJsonObject
    } catch (e: Exception) {
        null
    }
}

val HttpResponse.errorCode: Int?
    @JvmName("errorCodeOf") get() = json?.get("errorCode")?.takeIf { it.isJsonPrimitive }?.asInt

val HttpResponse.errorMessage: String?
    @JvmName("errorMessageOf") get() = json?.get("errorMessage")?.takeIf { it.isJsonPrimitive }?.asString

/** The envelope's data as [clazz], null when there is none. */
@JvmName("dataOf")
fun <T> HttpResponse.get(clazz: Class<T>): T? =
    json?.get("data")?.takeUnless { it.isJsonNull }?.let { Http.gson.fromJson(it, clazz) }

fun getHttp(kue: Kue): Http = Http(kue)

val Kue.http: Http
    @JvmName("httpOf") get() = getHttp(this)

/**
 * -1 when the reply had no errorCode, the same code a network failure gets.
 */
fun getErrorCode(response: HttpResponse): Int = response.errorCode ?: -1

fun getErrorMessage(response: HttpResponse): String? = response.errorMessage

fun <T> get(response: HttpResponse, clazz: Class<T>): T? = response.get(clazz)
