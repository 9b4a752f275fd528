/*
 * Slide variant carrying a greeting string resource besides title and action.
 */
package co.ixnovik.ixnovik.features.tutorial

class GreetingSlide(
    val greetingRes: Int,
    titleRes: Int,
    actionRes: Int? = null
) : Slide(titleRes, actionRes)
