/*
 * Builds Retrofit clients for the app's backends, along with the OkHttp pieces beneath them.
 * createRetrofit adds interceptors in this order: an optional SignInterceptor that appends a
 * digest "sign" parameter, an interceptor that sets timeouts and turns 403, 5xx and thrown errors
 * into HTTP 200 JSON failure bodies, and a logging interceptor that buffers and prints each reply.
 * Application interceptors run in the order they are added, so the logging interceptor sees the
 * raw server reply before the error mapping changes it. Host names resolve through CustomDns,
 * which tries system DNS and then DNS-over-HTTPS servers. Setting the BACKEND_PROPERTY system
 * property redirects every base URL through backendUrl and limits CustomDns to system lookups.
 */
package com.rallavex.pawfit.mvp.model.protocol

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.DigestUtils
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.IpAddressUtil
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates
import okhttp3.Dns
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.Path
import retrofit2.http.Query

object RetrofitCreator {

    /**
     * The log tag shared by the error-mapping interceptor, the logging interceptor and CustomDns.
     */
    const val TAG = "HttpLog"

    /**
     * The error-mapping interceptor puts this code in the body it returns when the chain throws,
     * and isRetryableError accepts it, so a thrown network failure can reach callers as a
     * retryable error.
     */
    const val ERROR_CODE_SESSION = 4008


    /**
     * 是否自动转化异常的重试
     */
    @JvmStatic
    fun isRetryableError(error: Throwable?): Boolean {
        // IOException counts as retryable whatever its cause. JsonResponse.Error counts only with
        // code 4008, and every other type, including null, returns false.
        return when (error) {
            is IOException -> {
                true
            }

            is JsonResponse.Error -> {
                when (error.code) {
                    ERROR_CODE_SESSION -> true
                    else -> false
                }
            }

            else -> false
        }
    }

    /**
     * The one setting that points every backend (main, payment, business, health, point, task,
     * toggle) at a stand-in: a base URL such as http://127.0.0.1:8080/ whose scheme, host and port
     * replace each client's own; each client keeps its path. Unset, the code's URLs stand.
     */
    const val BACKEND_PROPERTY = "app.backend"

    /**
     * The result keeps url's path, query and fragment but takes scheme, host and port from the
     * property. For example, a property with scheme http and port 8080 turns an https base URL on
     * the default port into http on 8080, with the same path.
     */
    @JvmStatic
    fun backendUrl(url: String): String {
        // If the property is unset or does not parse as an HTTP URL, the base URL passes through
        // unchanged.
        val backend = System.getProperty(BACKEND_PROPERTY)?.toHttpUrlOrNull() ?: return url
        // A base URL that does not parse is also returned as is. Retrofit.Builder.baseUrl then
        // gets the same string it would have had without the property.
        val own = url.toHttpUrlOrNull() ?: return url
        return own.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build().toString()
    }

    /**
     * signed decides only whether SignInterceptor is added first. Each call builds a new
     * OkHttpClient with its own CustomDns instance, so clients share neither the connection pool
     * nor the DoH client.
     */
    fun createRetrofit(app: App, baseUrl: String, signed: Boolean): Retrofit {

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.dns(CustomDns())
        if (signed){
            clientBuilder.addInterceptor(SignInterceptor())
        }
        // Every failure becomes an HTTP 200 with a JSON body, so Retrofit and the Gson converter
        // always get a parseable JsonResponse instead of an HTTP error.
        clientBuilder.addInterceptor(object : Interceptor{

            override fun intercept(chain: Interceptor.Chain): Response {
                var url = ""
                try {
                    val holder = app.appHolder
                    val request = chain.request()
                    url = request.url.toString()
                    // Delegates.notNull fails on read before assignment. Each of the three
                    // branches below assigns it before the status check reads it.
                    var originalResponse by Delegates.notNull<Response>()

                    // Any URL ending in "zip", in any letter case, gets fixed 60-second connect,
                    // read and write timeouts and ignores the holder's settings.
                    if (request.url.toString().endsWith("zip",ignoreCase = true)) {
                        originalResponse = chain.withConnectTimeout(60,TimeUnit.SECONDS)
                            .withReadTimeout(60,TimeUnit.SECONDS)
                            .withWriteTimeout(60,TimeUnit.SECONDS)
                            .proceed(request)
                    }else if (holder == null) {
                        originalResponse = chain.withConnectTimeout(60,TimeUnit.SECONDS)
                            .withReadTimeout(60,TimeUnit.SECONDS)
                            .withWriteTimeout(60,TimeUnit.SECONDS)
                            .proceed(request)
                    }else{
                        // The holder supplies all three timeouts and a single shared unit.
                        originalResponse =  chain.withConnectTimeout(holder.getConnectTimeOut(), holder.getTimeOutUnit())
                            .withReadTimeout(holder.getReadTimeOut(), holder.getTimeOutUnit())
                            .withWriteTimeout(holder.getWriteTimeOut(), holder.getTimeOutUnit())
                            .proceed(request)
                    }

                    // A 403 is rewritten as a 200 whose body holds a failure with the localized
                    // expired-session text and messageId 403. The original content type is reused
                    // for the new body.
                    if (originalResponse.code == 403) {
                        val json = getString2(R.string.error_session_id_expired)
                        val res = JsonResponse.failWithMessage<Any>(json)
                        res.messageId = 403
                        return originalResponse.newBuilder()
                            .code(200)
                            .body(
                                GsonsHolder.gson.toJson(res).toResponseBody(originalResponse.body?.contentType())
                            )
                            .build()
                    }else if (originalResponse.code>= 500) {
                        val res = JsonResponse.failWithMessage<Any>("")
                        res.messageId = 501
                        return originalResponse.newBuilder()
                            .code(200)
                            .body(
                                GsonsHolder.gson.toJson(res).toResponseBody(originalResponse.body?.contentType())
                            )
                            .build()
                    }
                    return originalResponse
                } catch (e: Throwable) {
                    // Exceptions from the network, from the timeout setup or from the logging
                    // interceptor further down the chain all land here.
                    AppLog.errorTagged(TAG, "url = $url\nmsg= ${e.message}\nstack=${AppLog.getStackTrace(e)}")
                    val res = JsonResponse.failWithCode<Any>(ERROR_CODE_SESSION)
                    // No server response exists at this point, so a synthetic HTTP/1.1 200 is
                    // built around the original request. Its body is the JSON failure carrying
                    // ERROR_CODE_SESSION.
                    return Response.Builder()
                        .protocol(Protocol.HTTP_1_1)
                        .request(chain.request())
                        .message("")
                        .code(200)
                        .body("application/text; charset=utf-8".toMediaTypeOrNull().let { MediaType ->
                            GsonsHolder.gson.toJson(
                                res
                            ).toResponseBody(MediaType)
                        })
                        .build()
                }
            }

        })
        clientBuilder.addInterceptor(object : Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // This interceptor is the innermost application interceptor, so it logs what the
                // server sent before the 403 and 5xx rewriting above it.
                val response = chain.proceed(request)

                // 尝试读取并缓存 Response body
                val bodyString = response.body?.bytes() ?: ByteArray(0)

                // 打印原始 Request URL
                AppLog.infoTagged(TAG, "request: ${request.url}")

                // 文本类型打印 Response body，否则打印 contentType
                val contentType = response.body?.contentType()
                // Only top-level "text" media types have their body printed, so JSON sent as
                // application/json is logged by content type alone.
                if (contentType?.type?.startsWith("text") == true) {
                    AppLog.infoTagged(TAG, "response: ${String(bodyString)}")
                } else {
                    AppLog.infoTagged(TAG, "contentType: $contentType")
                }

                // 用已读取的内容重建 Response
                return response.newBuilder()
                    .body(bodyString.toResponseBody(contentType))
                    .build()
            }
        })
        clientBuilder.retryOnConnectionFailure(true)
        // Retrofit asks converter factories in the order they are added, so the scalars converter
        // handles String and primitive return types before Gson can.
        val retrofit = Retrofit.Builder()
            .baseUrl(backendUrl(baseUrl))
            .addConverterFactory(ScalarsConverterFactory.create())//解析标量类型
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(clientBuilder.build())
            .build()
        return retrofit
    }

    /**
     * Tries the system resolver first and falls back to DNS-over-HTTPS servers. When
     * BACKEND_PROPERTY is set, only the system resolver is used.
     */
    class CustomDns : Dns {
        private data class CacheEntry(
            val inetAddresses: List<InetAddress>,
            val expiryTime: Long
        )

        companion object {
            private const val CACHE_TTL = 10L
            private const val MAX_CNAME_DEPTH = 3 // 最大 CNAME 跟踪深度
            /**
             * The fallback queries these servers in list order and stops at the first one that
             * returns addresses.
             */
            private val DOH_SERVERS = listOf(
                "https://cloudflare-dns.com/dns-query",
                "https://dns.google/dns-query",
                "https://1.0.0.1/dns-query"
            )
        }

        private val SYSTEM_DNS = Dns.SYSTEM
        /**
         * This client resolves the DoH servers' own host names through system DNS, so reaching a
         * DoH server never re-enters CustomDns.
         */
        private val DOH_CLIENT = OkHttpClient.Builder().dns(SYSTEM_DNS).build()

        private fun resolveHost(hostname: String, depth: Int): List<InetAddress> {
            // lookup always starts at depth 0, and any call made at depth 3 or more fails at once.
            if (depth >= MAX_CNAME_DEPTH) {
                throw UnknownHostException("Maximum CNAME resolution depth exceeded for $hostname")
            }

            // 调试信息：尝试解析 URL
            AppLog.debugTagged(TAG, "lookup hostname = $hostname")
            // 如果 source 已经是 IP 地址，则直接调用 SYSTEM_DNS.lookup 处理
            if (IpAddressUtil.isValidIp(hostname)) {
                // An IP literal is passed straight to system DNS with no DoH fallback. A failure
                // is rethrown as an invalid-address error with the system exception as its cause.
                try {
                    val result = SYSTEM_DNS.lookup(hostname)
                    return result
                } catch (e: UnknownHostException) {
                    throw UnknownHostException("Invalid IP address: $hostname").initCause(e)
                }
            }

            val addresses: List<InetAddress> = try {
                val result = SYSTEM_DNS.lookup(hostname)
                result
            } catch (e: UnknownHostException) {
                var dohException: Exception? = null
                // Each server's failure overwrites dohException, so when every server fails, the
                // thrown error's cause is the last server's exception.
                for (dohServer in DOH_SERVERS) {
                    try {
                        val resolvedAddresses = resolveViaDoh(hostname, dohServer, depth)
                        Objects.toString(resolvedAddresses)
                        return resolvedAddresses
                    } catch (ex: Exception) {
                        dohException = ex
                        ex.message
                    }
                }
                throw UnknownHostException("Unable to resolve hostname $hostname using both system DNS and all DoH services")
                    .initCause(dohException) as UnknownHostException
            }

            return addresses
        }

        private fun resolveViaDoh(hostname: String, dohServer: String, depth: Int): List<InetAddress> {
            return try {
                // The A-record query is base64url-encoded with its "=" padding removed, matching
                // the unpadded "dns" parameter of the DoH GET form.
                val dnsQuery = DnsRecordCodec.encodeQuery(hostname, 1).base64Url().replace("=", "") // A record

                val url = dohServer.toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addQueryParameter("dns", dnsQuery)
                    ?.build()
                    ?: throw IOException("Invalid DoH server URL: $dohServer")

                val dohRequest = Request.Builder()
                    .url(url)
                    .header("Accept", "application/dns-message")
                    .build()

                DOH_CLIENT.newCall(dohRequest).execute().use { response ->
                    if (!response.isSuccessful) {
                        // A non-2xx status from the DoH server counts as a failure for this
                        // server, and the loop in resolveHost moves on to the next one.
                        throw IOException("Unexpected response code ${response.code} from DoH server $dohServer")
                    }
                    val responseBodyBytes = response.body?.source()?.readByteString()
                        ?: throw IOException("Empty response from DoH server $dohServer")
                    val addresses = DnsRecordCodec.decodeAnswers(hostname, responseBodyBytes)
                    // A reply that decodes to no addresses is treated as a failure, not returned
                    // as an empty list, so an empty answer also triggers the next server.
                    if (addresses.isEmpty()) {
                        throw UnknownHostException("No A records found for $hostname")
                    }
                    addresses
                }
            } catch (e: Exception) {
                // Every failure here, including the UnknownHostException thrown above, is
                // rewrapped as UnknownHostException with the server's message and the original as
                // its cause.
                throw UnknownHostException("Failed to resolve $hostname using DoH: ${e.message}").initCause(e) as UnknownHostException
            }
        }

        override fun lookup(hostname: String): List<InetAddress> {
            // Under the backend setting, names resolve on this machine and no DoH server is asked.
            if (System.getProperty(BACKEND_PROPERTY) != null) return SYSTEM_DNS.lookup(hostname)
            return resolveHost(hostname, 0)
        }
    }

    class SignInterceptor : Interceptor{

        private fun Request.withSignParam(sign: String): Request {
            // A form body is rebuilt with its original fields followed by "sign". Any other body,
            // including no body, gets "sign" as a query parameter.
            return when (val body = this.body) {
                is FormBody -> {
                    val builder = FormBody.Builder()
                    repeat(body.size) {
                        builder.add(
                            body.name(it),
                            body.value(it)
                        )
                    }
                    builder.add("sign", sign)
                    this.newBuilder().method(this.method, builder.build()).build()
                }
                else -> {
                    val urlWithParam = url
                        .newBuilder()
                        .addQueryParameter("sign", sign)
                        .build()
                    this.newBuilder().url(urlWithParam).build()
                }
            }
        }

        private fun computeSign(
            userId: String,
            sessionId: String,
            pet: String?,
            tracker: String?,
            identity: String?,
            target: String?,
        ): String {
            // Concatenation order is sessionId, userId, identity, target, tracker, pet, then
            // Const.getSignKey(), with null parts as "". Example: sessionId "s1", userId "u2", only pet
            // "p3" gives the digest of "s1u2p3" + signKey.
            return DigestUtils.digest(sessionId + userId + (identity ?: "") + (target ?: "") + (tracker ?: "") + (pet ?: "") + Const.getSignKey())
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Only requests made through Retrofit carry an Invocation tag. Without that tag there
            // are no method annotations to read, so the request is sent unsigned.
            val invocation = request.tag(Invocation::class.java) ?: return chain.proceed(request)
            val method = invocation.method()
            val args = invocation.arguments()
            val url = request.url
            // A request that already has "sign" in its URL, or in a POST form body, is sent as is,
            // so a request is never signed twice.
            val hasUrlSignParam = url.queryParameter("sign") != null
            val hasBodySignParam = request.method == "POST" &&
                    request.body is FormBody &&
                    (request.body as FormBody).let { formBody ->
                        (0 until formBody.size).any { formBody.name(it) == "sign" }
                    }
            if (hasUrlSignParam || hasBodySignParam) {
                return chain.proceed(request)
            }
            var userId: String? = null
            var sessionId: String? = null
            var pet: String? = null
            var tracker: String? = null
            var identity: String? = null
            var target: String? = null

            // userId and sessionId come only from @Path. @Query and @Field values overwrite each
            // other in parameter order, and @FieldMap entries fill only the names still null.
            method.parameterAnnotations.forEachIndexed { index, annotations ->
                annotations.forEach { annotation ->
                    when (annotation) {
                        is Path -> when (annotation.value) {
                            "userId" -> userId = args[index]?.toString()
                            "sessionId" -> sessionId = args[index]?.toString()
                        }
                        is Query -> when (annotation.value) {
                            "pet" -> pet = args[index]?.toString()
                            "tracker" -> tracker = args[index]?.toString()
                            "identity" -> identity = args[index]?.toString()
                            "target" -> target = args[index]?.toString()
                        }
                        is Field -> when (annotation.value) {
                            "pet" -> pet = args[index]?.toString()
                            "tracker" -> tracker = args[index]?.toString()
                            "identity" -> identity = args[index]?.toString()
                            "target" -> target = args[index]?.toString()
                        }
                        is FieldMap -> {
                            @Suppress("UNCHECKED_CAST")
                            (args[index] as? Map<String, Any?>)?.let { map ->
                                if (pet == null) pet = map["pet"]?.toString()
                                if (tracker == null) tracker = map["tracker"]?.toString()
                                if (identity == null) identity = map["identity"]?.toString()
                                if (target == null) target = map["target"]?.toString()
                            }
                        }
                    }
                }
            }

            // 注解中未取到的参数，从 url/body 中直接取
            if (pet == null) pet = url.queryParameter("pet")
            // URL query values fill only the fields the annotations left null.
            if (tracker == null) tracker = url.queryParameter("tracker")
            if (identity == null) identity = url.queryParameter("identity")
            if (target == null) target = url.queryParameter("target")
            // Form fields fill whatever the URL did not. If a name appears more than once, its
            // first occurrence wins.
            if (request.method == "POST" && request.body is FormBody) {
                val formBody = request.body as FormBody
                for (i in 0 until formBody.size) {
                    when (formBody.name(i)) {
                        "pet" -> if (pet == null) pet = formBody.value(i)
                        "tracker" -> if (tracker == null) tracker = formBody.value(i)
                        "identity" -> if (identity == null) identity = formBody.value(i)
                        "target" -> if (target == null) target = formBody.value(i)
                    }
                }
            }

            // If either path value is missing, no signature can be computed, and the request goes
            // out unchanged.
            if (userId == null || sessionId == null) {
                return chain.proceed(request)
            }

            val sign = computeSign(
                userId,
                sessionId,
                pet,
                tracker,
                identity,
                target,
            )

            val urlWithParam = url
                .newBuilder()
                .addQueryParameter("sign", sign)
                .build()

            // POST goes through withSignParam, so the sign lands in the form body when there is
            // one. Every other method puts it in the URL.
            val signedRequest = when (request.method) {
                "POST" -> request.withSignParam(sign)
                else -> request
                    .newBuilder()
                    .url(urlWithParam)
                    .build()
            }

            return chain.proceed(signedRequest)
        }

    }


}
