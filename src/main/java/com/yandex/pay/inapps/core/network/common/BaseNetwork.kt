/*
 * Turns a Request into an OkHttp call and suspends until it yields a response or a
 * NetworkException. executeRequest picks the OkHttp client from the injected map by the request's
 * useAuth flag, then builds the OkHttp request through toOkHttpRequest. toOkHttpRequest encodes
 * the parameters with the shared serializer, joins baseUrl with the request path and query, and
 * adds headers. Unknown-host and socket errors are retried up to LOCAL_RETRIES attempts; other IO
 * errors fail at once. Subclasses supply only baseUrl.
 */
package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.utils.ext.DebugLog

import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response

internal abstract class BaseNetwork(
    private val okHttpClients: Map<OkHttpClientKey.Authorization, @JvmSuppressWildcards OkHttpClient>,
    private val serializer: Serializer
) : Network {

    override suspend fun executeRequest(
        request: Request
    ): okhttp3.Response = suspendCancellableCoroutine { continuation ->
        val okHttpClient = okHttpClients[request.configuration.useAuth.toAuthKey()]
            ?: run {
                continuation.resumeWithException(
                    NetworkException.OkHttpCommonException(
                        requestName = request.requestName,
                        debugMessage = "No http client provided from map"
                    )
                )
                return@suspendCancellableCoroutine
            }

        // Connection-level failures are retried; any other IO error fails immediately
        repeat(LOCAL_RETRIES) { iteration ->
            try {
                val okHttpRequest = request.toOkHttpRequest()
                // execute() is OkHttp's synchronous call, so the calling thread is held until a
                // response or an exception arrives.
                val response = okHttpClient.newCall(okHttpRequest).execute()
                // Any HTTP status counts as success here, because OkHttp returns error statuses as
                // responses rather than throwing.
                continuation.resume(response)
                return@suspendCancellableCoroutine
            } catch (ex: UnknownHostException) {
                DebugLog.d(
                    DEBUG_LOG_KEY,
                    "Unknown host in request: ${request.requestName}. Iteration: $iteration",
                )
            } catch (ex: SocketException) {
                DebugLog.d(
                    DEBUG_LOG_KEY,
                    "Socket exception in request: ${request.requestName}. Iteration: $iteration",
                )
            } catch (ex: IOException) {
                DebugLog.d(
                    DEBUG_LOG_KEY,
                    "IO exception in request: ${request.requestName}, message: $ex",
                )
                continuation.resumeWithException(
                    NetworkException.OkHttpCommonException(
                        request.requestName,
                        debugMessage = "IO exception with message: ${ex.message}",
                    )
                )
                return@suspendCancellableCoroutine
            }
        }

        // Reached only when every attempt ended in an unknown-host or socket error. For example,
        // five failures at iterations 0 to 4 end here.
        continuation.resumeWithException(
            NetworkException.RequestFailed(request.requestName, "Request failed after all reattempts")
        )
    }

    private fun Request.toOkHttpRequest(): okhttp3.Request {
        // The encoding decides what goes into the body and what goes into query parameters; the
        // result supplies both.
        val params = requestEncoding.encodeRequest(params(), serializer)
        val headers = createHeaders(params.body, additionalHeaders())

        // toHttpUrl throws IllegalArgumentException for a malformed baseUrl. Path segments are
        // split on '/' and added already encoded, while query values are encoded by
        // addQueryParameter.
        val url = baseUrl.toHttpUrl()
            .newBuilder()
            .addEncodedPathSegments(requestPath)
            .addQueryParameters(params.parameters)
            .build()

        // OkHttp's method() rejects a body on GET or HEAD and requires one on POST, PUT or PATCH,
        // so the encoding must match the method.
        return okhttp3.Request.Builder()
            .url(url)
            .headers(headers)
            .method(method.value, body = params.body)
            .build()
    }

    private fun createHeaders(
        requestBody: RequestBody?,
        additionalHeaders: Map<String, String>
    ): Headers {
        // Content-Type is taken from the body only when there is one. Headers.Builder.add keeps
        // duplicate names, so additional headers append rather than replace.
        return Headers.Builder()
            .add(Header.Connection.value, CONNECTION_VALUE)
            .addAll(additionalHeaders)
            .apply { if (requestBody != null) add(Header.ContentType.value, requestBody.contentType().toString()) }
            .build()
    }

    private fun HttpUrl.Builder.addQueryParameters(parameters: Map<String, String>): HttpUrl.Builder {
        parameters.forEach {
            addQueryParameter(it.key, it.value)
        }
        return this
    }

    private fun Headers.Builder.addAll(
        headers: Map<String, String>
    ): Headers.Builder {
        headers.keys.forEach {
            add(it, headers[it]!!)
        }
        return this
    }

    private fun Boolean.toAuthKey() = when (this) {
        true -> OkHttpClientKey.Authorization.YES
        false -> OkHttpClientKey.Authorization.NO
    }

    abstract val baseUrl: String

    private companion object {
        /**
         * This counts total attempts, the first one included, not extra retries.
         */
        private const val LOCAL_RETRIES = 5

        private const val CONNECTION_VALUE = "keep-alive"

        private const val DEBUG_LOG_KEY = "Pay_BaseNetwork"
    }
}
