/*
 * Holds one Retrofit instance and turns each service interface class it is given into a
 * Retrofit-generated implementation of that interface.
 */
package kontakt.cloud.client;

import retrofit2.Retrofit;

final class ServiceFactory {
	private final Retrofit retrofit;

	private ServiceFactory(Retrofit retrofit) {
		this.retrofit = retrofit;
	}

	public static ServiceFactory of(Retrofit retrofit) {
		return new ServiceFactory(retrofit);
	}

	<E> E createService(Class<E> serviceClass) {
		return this.retrofit.create(serviceClass);
	}
}
