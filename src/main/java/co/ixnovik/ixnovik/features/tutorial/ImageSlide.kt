/*
 * Slide variant carrying a drawable resource besides title and action.
 */
package co.ixnovik.ixnovik.features.tutorial

class ImageSlide(
    val drawableRes: Int,
    titleRes: Int,
    actionRes: Int? = null
) : Slide(titleRes, actionRes)
