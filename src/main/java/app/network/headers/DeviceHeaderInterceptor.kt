/*
 * OkHttp interceptor that tags each request with device, app and installation headers, plus
 * whether the app is in the foreground. Model and manufacturer go through addSafeHeader, which
 * strips diacritics and then keeps only ASCII letters and digits, so spaces and punctuation
 * disappear.
 */
package app.network.headers

import co.ixnovik.ixnovik.core.AppForegroundHelper
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DeviceHeaderInterceptor(
        private val deviceInformation: DeviceInfo,
        private val appForegroundHelper: AppForegroundHelper
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // Read on every request, so the header reflects the app's state when the call is made.
        val foreground = appForegroundHelper.isForeground()
        val appState = if (foreground) "active" else "background"


        val builder = originalRequest.newBuilder()
                .addHeader(
                        "device-type",
                        deviceInformation.type
                )
                .addHeader(
                        "app-version",
                        deviceInformation.appVersion
                )
                .addHeader(
                        "installation-id",
                        deviceInformation.id
                )
                .addSafeHeader(
                        "device-model",
                        deviceInformation.model.toLowerCase()
                )
                .addSafeHeader(
                        "device-manufacturer",
                        deviceInformation.manufacturer.toLowerCase()
                )
                .addHeader(
                        "accept-language",
                        deviceInformation.locale.replace("_", "-")
                )
                .addHeader(
                        "app-state",
                        appState
                )

        return chain.proceed(builder.build())
    }
}
