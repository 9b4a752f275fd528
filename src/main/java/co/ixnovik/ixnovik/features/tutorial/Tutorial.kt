/*
 * Pairs a tutorial kind with its ordered list of slides.
 */
package co.ixnovik.ixnovik.features.tutorial

data class Tutorial(val tutorialType: TutorialType, val slides: List<Slide>)
