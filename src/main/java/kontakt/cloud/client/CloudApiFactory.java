/*
 * Creates a CloudApiImpl on the fixed cloud URL at API version 10, keyed from SdkConfig unless a
 * key is passed.
 */
package kontakt.cloud.client;

import beaconsdk.core.SdkConfig;

public class CloudApiFactory {
	public static CloudApi create() {
		return create(SdkConfig.getInstance().getApiKey());
	}

	public static CloudApi create(String apiKey) {
		return new CloudApiImpl(apiKey, "https://api.kontakt.io", 10);
	}
}
