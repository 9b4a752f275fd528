/*
 * OkHttp interceptor that adds an Accept header requesting JSON to every request before passing it
 * on.
 */
package app.network.headers

import okhttp3.Interceptor
import okhttp3.Response

class AcceptHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
            .newBuilder()

        builder.addHeader(
            "Accept",
            "application/json"
        )
        return chain.proceed(builder.build())
    }
}
