/*
 * Wraps SharedPreferences in a SharedPreferencesSettings object. The SharedPreferences Provider is
 * queried only inside get(), so a new settings wrapper is built on every call. newInstance does
 * the same for a preferences object already at hand.
 */
package app.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferencesSettings> {
    private final Provider<SharedPreferences> preferences;

    public PreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
        preferences = preferencesProvider;
    }

    public static PreferencesFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new PreferencesFactory(preferencesProvider);
    }

    public static SharedPreferencesSettings newInstance(SharedPreferences preferences) {
        return new SharedPreferencesSettings(preferences);
    }

    @Override
    public SharedPreferencesSettings get() {
        return newInstance(preferences.get());
    }
}
