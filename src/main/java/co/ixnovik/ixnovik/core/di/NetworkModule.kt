/*
 * Assembles the HTTP stack for the REST API. It builds an OkHttpClient with header interceptors,
 * reads a base URL from the config store, creates a Retrofit instance that uses Moshi, and creates
 * the RestApi proxy from it. Every binding uses CoreScope.Scoped, so it lives as long as the
 * component that carries that scope, not as an app-wide singleton. Data flows one way: the client
 * and the URL feed provideRetrofit, which feeds provideApi.
 */
package co.ixnovik.ixnovik.core.di

import app.data.RestApi
import app.network.headers.AcceptHeaderInterceptor
import app.network.headers.DeviceHeaderInterceptor
import app.network.headers.SessionHeaderInterceptor
import app.session.SessionProvider
import co.ixnovik.ixnovik.common.ConfigStore
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.core.AppForegroundHelper
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import co.ixnovik.ixnovik.data.entity.Environment
import co.ixnovik.ixnovik.network.DefaultErrorHandler
import co.ixnovik.ixnovik.network.OngoingSessionHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {

    @CoreScope.Scoped
    @Provides
    fun provideOngoingSessionHolder(): OngoingSessionHolder = DefaultErrorHandler

    @CoreScope.Scoped
    @Provides
    fun provideOkHttpClient(
        appEnvironment: Environment,
        deviceInformation: DeviceInfo,
        sessionManager: SessionProvider,
        appForegroundHelper: AppForegroundHelper
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. The device, session
        // and accept headers are therefore set before any later interceptor sees the request.
        val builder = OkHttpClient.Builder()
            .addInterceptor(DeviceHeaderInterceptor(deviceInformation, appForegroundHelper))
            .addInterceptor(SessionHeaderInterceptor(sessionManager))
            .addInterceptor(AcceptHeaderInterceptor())

        if (appEnvironment == Environment.STAGING || appEnvironment == Environment.DEVELOPMENT) {
            // The logger is added last, so the logged request already carries the headers added
            // above. BODY level logs full request and response bodies, and this happens only in
            // staging and development.
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        }

        return builder.build()
    }

    @CoreScope.Scoped
    @Provides
    fun provideBaseUrl(backendConfigurationProvider: ConfigStore) =
        backendConfigurationProvider.getAppConfig().apiConfiguration.server

    @CoreScope.Scoped
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, url: String): Retrofit {
        // Dates are read as RFC 3339 text. An unknown DeviceKind value decodes to USER instead of
        // failing the whole response.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(
                DeviceKind::class.java,
                EnumJsonAdapter.create(DeviceKind::class.java).withUnknownFallback(DeviceKind.USER)
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder().apply {
            baseUrl(url)
            client(okHttpClient)
            addConverterFactory(MoshiConverterFactory.create(moshi))
        }.build()
    }

    @CoreScope.Scoped
    @Provides
    fun provideApi(retrofit: Retrofit): RestApi =
        retrofit.create(RestApi::class.java)
}
