/*
 * Attaches a Session-Token header when a token exists; otherwise the request passes unchanged.
 */
package app.network.headers

import app.session.SessionProvider
import okhttp3.Interceptor
import okhttp3.Response

class SessionHeaderInterceptor(private val sessionManager: SessionProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The inner return leaves intercept directly, so the elvis branch runs only when getToken
        // returns null.
        return sessionManager.getToken()?.let {
            return chain.request().newBuilder().apply {
                addHeader("Session-Token", it)
            }.build().let(chain::proceed)
        } ?: chain.request().let(chain::proceed)
    }
}
