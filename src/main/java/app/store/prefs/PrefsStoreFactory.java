/*
 * Creates a SharedPrefsTutorialStore backed by SharedPreferences. get() fetches the preferences
 * from the stored Provider on each call and passes them to newInstance, so every call returns a
 * separate store instance over those preferences.
 */
package app.store.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrefsStoreFactory implements Factory<SharedPrefsTutorialStore> {
    private final Provider<SharedPreferences> preferences;

    public PrefsStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        preferences = preferencesProvider;
    }

    public static PrefsStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new PrefsStoreFactory(preferencesProvider);
    }

    public static SharedPrefsTutorialStore newInstance(SharedPreferences preferences) {
        return new SharedPrefsTutorialStore(preferences);
    }

    @Override
    public SharedPrefsTutorialStore get() {
        return newInstance(preferences.get());
    }
}
