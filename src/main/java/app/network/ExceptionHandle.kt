/*
 * Maps any Throwable to an AppException whose Error category is picked by the exception's type.
 * HTTP and connect failures become network errors, and JSON or parse failures become parse errors.
 * SSL failures become SSL errors, while connect timeouts, socket timeouts and unknown hosts become
 * timeout errors.
 */
package app.network

import android.net.ParseException
import com.agile.frame.network.AppException
import com.agile.frame.network.Error
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandle {
    fun toAppException(e: Throwable?): AppException {
        if (e != null) {
            return when {
                e is HttpException -> AppException(Error.NETWORK_ERROR, e)
                e is JsonParseException || e is JSONException || e is ParseException || e is MalformedJsonException -> AppException(
                    Error.PARSE_ERROR,
                    e
                )
                e is ConnectException -> AppException(Error.NETWORK_ERROR, e)
                e is SSLException -> AppException(
                    Error.SSL_ERROR,
                    e
                )
                e is ConnectTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
                e is SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
                e is UnknownHostException -> AppException(Error.TIMEOUT_ERROR, e)
                // An AppException passes through unchanged, so mapping it again keeps its original
                // category.
                e is AppException -> e
                else -> AppException(Error.UNKNOWN, e)
            }
        } else {
            // Null input yields an UNKNOWN error whose cause is null.
            return AppException(Error.UNKNOWN, e)
        }

    }
}
