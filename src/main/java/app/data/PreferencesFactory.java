package app.data;

import android.content.SharedPreferences;

import j.a.d;
import l.a.a;

/**
 * Each get() wraps the current SharedPreferences in a new SharedPreferencesSettings; nothing is
 * cached here.
 */
public final class PreferencesFactory implements d<SharedPreferencesSettings> {
    private final a<SharedPreferences> preferences;

    public PreferencesFactory(a<SharedPreferences> preferencesProvider) {
        preferences = preferencesProvider;
    }

    public static PreferencesFactory create(a<SharedPreferences> preferencesProvider) {
        return new PreferencesFactory(preferencesProvider);
    }

    /**
     * Direct path for callers that already hold SharedPreferences.
     */
    public static SharedPreferencesSettings newInstance(SharedPreferences preferences) {
        return new SharedPreferencesSettings(preferences);
    }

    @Override
    public SharedPreferencesSettings get() {
        return newInstance(preferences.get());
    }
}
