/*
 * An OkHttp interceptor that builds a text log of each outgoing request and writes it through
 * logger only when proceeding down the chain throws, so calls that return produce no output. The
 * level setting chooses the detail: the request line, then headers with names in headersToRedact
 * masked, then a body summary, all gathered in a StringBuilder before the call. On failure the
 * exception is appended, the log is written and the exception is rethrown. The level and the
 * redaction set are volatile and replaced whole, so they can change while requests are in flight.
 */
package com.zenvara.client.clean.data.network

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.platform.Platform
import okio.Buffer
import java.io.IOException
import java.util.TreeSet

class HttpErrorLoggingInterceptor @JvmOverloads constructor(private val logger: Logger = Logger.DEFAULT) : Interceptor {
    enum class Level {
        NONE, BASIC, HEADERS, BODY
    }

    interface Logger {
        fun log(message: String)

        companion object {
            @JvmField
            val DEFAULT: Logger = object : Logger {
                override fun log(message: String) {
                    Platform.get().log(message)
                }
            }
        }
    }

    @Volatile
    private var headersToRedact = emptySet<String>()

    @get:JvmName("getLevel")
    @set:JvmName("level")
    @Volatile
    var level = Level.NONE

    // MARK: Interceptor

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once into a local so a single request is logged at one consistent level even if
        // level changes mid-call.
        val level = this.level

        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }

        val messageBuilder = StringBuilder()

        val logBody = level == Level.BODY
        val logHeaders = logBody || level == Level.HEADERS

        val requestBody = request.body

        val connection = chain.connection()
        var requestStartMessage: String = ("--> " + request.method + ' ' + request.url
                + (if (connection != null) " " + connection.protocol() else ""))
        // The byte count appears only when headers are not logged; an unknown length of -1 prints
        // as "(-1-byte body)".
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)"
        }
        messageBuilder.append(requestStartMessage)
        messageBuilder.append('\n')

        if (logHeaders) {
            val headers = request.headers

            if (requestBody != null) {
                // Log the body's content headers when the request headers lack them.
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    if (headers["Content-Type"] == null) {
                        messageBuilder.append("Content-Type: $contentType")
                        messageBuilder.append('\n')
                    }
                }
                // A length of -1 means unknown, so no Content-Length line is added.
                if (requestBody.contentLength() != -1L) {
                    if (headers["Content-Length"] == null) {
                        messageBuilder.append("Content-Length: " + requestBody.contentLength())
                        messageBuilder.append('\n')
                    }
                }
            }

            for (i in 0 until headers.size) {
                logHeader(headers, i, messageBuilder)
            }

            // Checks run in order: no body or below BODY level, unknown encoding, duplex, then
            // one-shot. Only the last branch writes the body, because a duplex or one-shot body
            // must not be consumed by logging.
            if (!logBody || requestBody == null) {
                messageBuilder.append("--> END " + request.method)
                messageBuilder.append('\n')
            } else if (bodyHasUnknownEncoding(request.headers)) {
                messageBuilder.append("--> END " + request.method + " (encoded body omitted)")
                messageBuilder.append('\n')
            } else if (requestBody.isDuplex()) {
                messageBuilder.append("--> END " + request.method + " (duplex request body omitted)")
                messageBuilder.append('\n')
            } else if (requestBody.isOneShot()) {
                messageBuilder.append("--> END " + request.method + " (one-shot body omitted)")
                messageBuilder.append('\n')
            } else {
                // Only the declared length is reported; the buffered bytes are not added to the
                // log.
                val buffer = Buffer()
                requestBody.writeTo(buffer)

                messageBuilder.append("")
                messageBuilder.append('\n')
                messageBuilder.append("--> END " + request.method + " (binary "
                        + requestBody.contentLength() + "-byte body omitted)")
                messageBuilder.append('\n')
            }
        }

        try {
            return chain.proceed(request)
        } catch (e: Exception) {
            messageBuilder.append("<-- HTTP FAILED: $e")
            messageBuilder.append('\n')
            logger.log(messageBuilder.toString())
            throw e
        }
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // A missing header means the body is unencoded; identity and gzip in any case count as
        // known, and any other value such as "br" omits the body.
        val contentEncoding = headers["Content-Encoding"] ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Copies the current set into a new case-insensitive set and swaps the reference, so logHeader
     * sees either the old set or the new one and never a partly built set. After adding
     * "authorization", a header named "Authorization" is masked.
     */
    fun redactHeader(name: String) {
        val newHeadersToRedact = TreeSet(String.CASE_INSENSITIVE_ORDER)
        newHeadersToRedact.addAll(headersToRedact)
        newHeadersToRedact.add(name)
        headersToRedact = newHeadersToRedact
    }

    /**
     * Returns this so calls can be chained while building the client.
     */
    fun setLevel(level: Level): HttpErrorLoggingInterceptor = apply {
        this.level = level
    }

    /**
     * Kotlin callers fail to compile under DeprecationLevel.ERROR and are pointed to the level
     * property.
     */
    @JvmName("-deprecated_level")
    @Deprecated(
            message = "moved to var",
            replaceWith = ReplaceWith(expression = "level"),
            level = DeprecationLevel.ERROR)
    fun level(): Level = level

    private fun logHeader(headers: Headers, i: Int, messageBuilder: StringBuilder) {
        // Redacted values are replaced by a fixed mask, so header values are never written for
        // those names.
        val value = if (headersToRedact.contains(headers.name(i))) "██" else headers.value(i)
        messageBuilder.append(headers.name(i) + ": " + value)
        messageBuilder.append('\n')
    }
}
