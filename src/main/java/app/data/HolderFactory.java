package app.data;

import j.a.d;
import l.a.a;

/**
 * Yields HardwarePayloadProvider; each get() builds a new one around the current HardwareService.
 */
public final class HolderFactory implements d<HardwarePayloadProvider> {

    private final a<HardwareService> hardwareService;

    public HolderFactory(a<HardwareService> hardwareServiceProvider) {
        hardwareService = hardwareServiceProvider;
    }

    public static HolderFactory create(a<HardwareService> hardwareServiceProvider) {
        return new HolderFactory(hardwareServiceProvider);
    }

    /**
     * Direct path for callers that already hold a HardwareService.
     */
    public static HardwarePayloadProvider newInstance(HardwareService hardwareService) {
        return new HardwarePayloadProvider(hardwareService);
    }

    @Override
    public HardwarePayloadProvider get() {
        return newInstance(hardwareService.get());
    }
}
