package com.agile.frame.network

/** A request's failure, by kind. */
class AppException(val error: Error, cause: Throwable?) : Exception(error.name, cause)

/**
 * The constant's name becomes the exception's message, so renaming a constant changes the
 * messages.
 */
enum class Error {
    NETWORK_ERROR, PARSE_ERROR, SSL_ERROR, TIMEOUT_ERROR, UNKNOWN
}
