/*
 * Contract for recording which tutorials were shown and clearing those records.
 */
package app.store.prefs

import co.ixnovik.ixnovik.features.tutorial.TutorialType

interface TutorialStore {

    fun markShown(tutorialType: TutorialType)

    fun isShown(tutorialType: TutorialType): Boolean

    fun reset()
}
