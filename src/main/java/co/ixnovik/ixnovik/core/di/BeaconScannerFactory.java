/*
 * Static helper that gets a ProximityManager from BeaconModule.createProximityManager for a given
 * BeaconService, and throws NullPointerException if the module returns null.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.features.beacon.BeaconService;
import dagger.internal.Preconditions;
import com.kontakt.sdk.android.ble.manager.ProximityManager;

public final class BeaconScannerFactory {
  public static ProximityManager provideScanner(BeaconModule instance, BeaconService service) {
    return Preconditions.checkNotNull(instance.createProximityManager(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
