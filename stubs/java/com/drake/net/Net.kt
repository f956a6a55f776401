// Stand-in for Drake Net (com.drake.net, not served): not the real library; the members the app
// calls (NetConfig.initialize, Net.get/post, json, execute, CoroutineScope.Post), doing the HTTP work
// with OkHttp. Paths that are not absolute URLs are resolved against NetConfig.host; replies are
// read as text (the only type the app asks for). A reply that is not 2xx throws.
package com.drake.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

object NetConfig {
    var host: String = ""
    var okHttpClient: OkHttpClient = OkHttpClient()

    fun initialize(host: String, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}

object Net {
    fun get(path: String, block: BodyRequest.() -> Unit = {}) = BodyRequest("GET", path).apply(block)

    fun post(path: String, block: BodyRequest.() -> Unit = {}) = BodyRequest("POST", path).apply(block)
}

class BodyRequest(private val method: String, private val path: String) {
    private var body: RequestBody? = null

    fun json(text: String) {
        body = text.toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /** Runs the request on the calling thread; T is String (the reply text). */
    @Suppress("UNCHECKED_CAST")
    fun <T> execute(): T {
        val url = if (path.startsWith("http://") || path.startsWith("https://")) path
        else NetConfig.host.trimEnd('/') + "/" + path.trimStart('/')
        val request = Request.Builder().url(url)
            .method(method, if (method == "GET") null else body ?: ByteArray(0).toRequestBody())
            .build()
        NetConfig.okHttpClient.newCall(request).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw IOException("${response.code} $url: $text")
            return text as T
        }
    }
}

/** A POST in its own job on the IO dispatcher: a failure reaches await(), not the calling scope. */
fun <T> CoroutineScope.Post(path: String, block: BodyRequest.() -> Unit = {}): Deferred<T> =
    async(Dispatchers.IO + SupervisorJob()) { Net.post(path, block).execute<T>() }
