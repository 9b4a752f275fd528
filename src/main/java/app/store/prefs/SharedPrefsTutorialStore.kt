/*
 * Keeps one boolean per TutorialType in SharedPreferences, under a key built from the type's name.
 * Shown flags therefore persist across restarts.
 */
package app.store.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import co.ixnovik.ixnovik.features.tutorial.TutorialType

class SharedPrefsTutorialStore(
    private val sharedPreferences: SharedPreferences
) : TutorialStore {

    private fun keyFor(tutorialType: TutorialType): String {
        return "tutorial_spotter_" + tutorialType.name
    }

    override fun markShown(tutorialType: TutorialType) {
        sharedPreferences.edit().putBoolean(keyFor(tutorialType), true).apply()
    }

    override fun isShown(tutorialType: TutorialType): Boolean {
        // An absent key reads as false, so a tutorial that was never marked, or was reset, counts
        // as not shown.
        return sharedPreferences.getBoolean(keyFor(tutorialType), false)
    }

    /**
     * All keys are removed in one edit and batch.
     */
    override fun reset() {
        sharedPreferences.edit {
            TutorialType.values().forEach { tutorialType ->
                remove(keyFor(tutorialType))
            }
        }
    }
}
