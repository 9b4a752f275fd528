/*
 * Turns a HardwareService into a HardwarePayloadProvider. get() pulls the service from its
 * Provider at call time and hands it to newInstance, so each call yields a new payload provider
 * built over whatever service the provider returns.
 */
package app.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HolderFactory implements Factory<HardwarePayloadProvider> {

    private final Provider<HardwareService> hardwareService;

    public HolderFactory(Provider<HardwareService> hardwareServiceProvider) {
        hardwareService = hardwareServiceProvider;
    }

    public static HolderFactory create(Provider<HardwareService> hardwareServiceProvider) {
        return new HolderFactory(hardwareServiceProvider);
    }

    public static HardwarePayloadProvider newInstance(HardwareService hardwareService) {
        return new HardwarePayloadProvider(hardwareService);
    }

    @Override
    public HardwarePayloadProvider get() {
        return newInstance(hardwareService.get());
    }
}
