/*
 * Sets 30-second connect, read and write timeouts on an OkHttp builder, then passes the builder to
 * OkHttpSetup for further setup.
 */
package app.ai

import network.OkHttpSetup
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientInitializer {
    fun configure(builder: OkHttpClient.Builder) {
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        OkHttpSetup.configure(
            builder,
            false,
            null
        )
    }
}
