/*
 * Implements CloudApi over one OkHttp client and one Retrofit instance, both built once in the
 * constructor. The constructor checks the key and URL and builds a client with a request
 * interceptor. It then builds Retrofit with that client and with a Gson set up with the cloud JSON
 * adapters. It keeps that Retrofit in a ServiceFactory and also hands it to RetrofitHolder. Each
 * getter asks the factory for a new service proxy and wraps it in a new API object, and the agent
 * and application-id values are computed inside the interceptor once per request.
 */
package kontakt.cloud.client;

import android.content.Context;
import android.os.Build;

import beaconsdk.cloud.api.ActionsApi;
import beaconsdk.cloud.api.BeaconsApi;
import beaconsdk.cloud.api.PacketConfigsApi;
import beaconsdk.cloud.api.SensorsApi;
import beaconsdk.cloud.api.service.ActionsService;
import beaconsdk.cloud.api.service.BeaconsService;
import beaconsdk.cloud.api.service.PacketConfigsService;
import beaconsdk.cloud.api.service.SensorsService;
import beaconsdk.cloud.gson.CloudEntryDeserializer;
import beaconsdk.cloud.gson.CloudEntrySerializer;
import beaconsdk.cloud.http.RetrofitHolder;
import kontakt.cloud.client.json.BeaconAdapter;
import beaconsdk.cloud.json.CloudRecordAdapter;
import kontakt.cloud.client.json.ProximityActionAdapter;
import beaconsdk.core.model.BeaconConfig;
import beaconsdk.core.model.CloudEntry;
import beaconsdk.core.model.CloudRecord;
import beaconsdk.core.model.ProximityAction;
import beaconsdk.core.util.Checks;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CloudApiImpl implements CloudApi {
	private Context context;
	private final ServiceFactory services;

	/**
	 * version feeds only the Accept header; apiKey and apiUrl go through Checks.checkNotEmpty
	 * before any HTTP object is built.
	 */
	CloudApiImpl(String apiKey, String apiUrl, final int version) {
		Checks.checkNotEmpty(apiKey, "Kontakt Cloud - empty api key.");
		Checks.checkNotEmpty(apiUrl, "Kontakt Cloud - empty api url.");

		Retrofit retrofit = buildRetrofit(apiUrl, buildHttpClient(apiKey, version));
		this.services = ServiceFactory.of(retrofit);
		// The same Retrofit is kept both in services, for the getters here, and in RetrofitHolder,
		// for code that reads it from there.
		RetrofitHolder.setRetrofit(retrofit);
	}

	private OkHttpClient buildHttpClient(final String apiKey, final int version) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// Adds the API version, key and client identification headers to every request.
		builder.a(new Interceptor() {
			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				Request request = chain.h();
				Request.Builder requestBuilder = request.h();
				// With the factory's version 10 this value becomes
				// application/vnd.com.kontakt+json;version=10.
				requestBuilder.f("Accept", "application/vnd.com.kontakt+json;version=" + version);
				requestBuilder.f("Api-Key", apiKey);
				requestBuilder.f("x-kontakt-agent", getSdkAgent());
				requestBuilder.method(request.g(), request.a());
				String applicationId = getApplicationId();
				// getApplicationId returns null while context is null, and in that case the
				// request carries no x-kontakt-application header.
				if (applicationId != null) {
					requestBuilder.f("x-kontakt-application", applicationId);
				}

				return chain.proceed(requestBuilder.b());
			}
		});

		return builder.b();
	}

	private Retrofit buildRetrofit(String apiUrl, OkHttpClient httpClient) {
		// Each model class is paired with its own adapter, and the resulting Gson backs the
		// Retrofit converter, so bodies of these types go through the adapters in this package and
		// the cloud package.
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.c(CloudRecord.class, new CloudRecordAdapter());
		gsonBuilder.c(BeaconConfig.class, new BeaconAdapter());
		gsonBuilder.c(ProximityAction.class, new ProximityActionAdapter());
		// CloudEntry gets two registrations, a serializer and a deserializer, one for each
		// direction.
		gsonBuilder.c(CloudEntry.class, new CloudEntrySerializer());
		gsonBuilder.c(CloudEntry.class, new CloudEntryDeserializer());
		gsonBuilder.d();
		Gson gson = gsonBuilder.b();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(apiUrl);
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		retrofitBuilder.f(httpClient);
		return retrofitBuilder.d();
	}

	/**
	 * Each call creates a fresh service proxy and wrapper; the four getters differ only in the
	 * service interface and wrapper class.
	 */
	@Override
	public BeaconsApi getBeacons() {
		return new BeaconsApi(this.services.createService(BeaconsService.class));
	}

	@Override
	public ActionsApi getActions() {
		return new ActionsApi(this.services.createService(ActionsService.class));
	}

	@Override
	public SensorsApi getSensors() {
		return new SensorsApi(this.services.createService(SensorsService.class));
	}

	@Override
	public PacketConfigsApi getPacketConfigs() {
		return new PacketConfigsApi(this.services.createService(PacketConfigsService.class));
	}

	String getSdkAgent() {
		// Yields, for example, sdk-3.3.3-Android-30 on API level 30; Locale.US keeps the number in
		// ASCII digits whatever the device locale.
		int androidVersion = Build.VERSION.SDK_INT;
		Locale locale = Locale.US;
		return String.format(locale, "sdk-%s-Android-%d", "3.3.3", Integer.valueOf(androidVersion));
	}

	String getApplicationId() {
		return this.context == null ? null : this.context.getPackageName();
	}
}
