/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager): a beacon is reported only when every filter applies. */
package com.kontakt.sdk.android.ble.manager.configuration;

import com.kontakt.sdk.android.ble.filter.ibeacon.IBeaconFilter;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FiltersConfigurator {
    private final List<IBeaconFilter> filters = new CopyOnWriteArrayList<>();

    public FiltersConfigurator iBeaconFilter(IBeaconFilter filter) {
        filters.add(filter);
        return this;
    }

    public boolean accept(IBeaconDevice beacon) {
        for (IBeaconFilter filter : filters) {
            if (!filter.apply(beacon)) {
                return false;
            }
        }
        return true;
    }
}
