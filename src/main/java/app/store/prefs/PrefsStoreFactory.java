package app.store.prefs;

import android.content.SharedPreferences;

import j.a.d;
import l.a.a;

/**
 * Yields SharedPrefsTutorialStore over the current SharedPreferences; get() makes a new store on
 * every call.
 */
public final class PrefsStoreFactory implements d<SharedPrefsTutorialStore> {
    private final a<SharedPreferences> preferences;

    public PrefsStoreFactory(a<SharedPreferences> preferencesProvider) {
        preferences = preferencesProvider;
    }

    public static PrefsStoreFactory create(a<SharedPreferences> preferencesProvider) {
        return new PrefsStoreFactory(preferencesProvider);
    }

    /**
     * Direct path for callers that already hold SharedPreferences.
     */
    public static SharedPrefsTutorialStore newInstance(SharedPreferences preferences) {
        return new SharedPrefsTutorialStore(preferences);
    }

    @Override
    public SharedPrefsTutorialStore get() {
        return newInstance(preferences.get());
    }
}
