/*
 * Closed base for tutorial slides: title and optional action strings.
 */
package co.ixnovik.ixnovik.features.tutorial

import androidx.annotation.StringRes

sealed class Slide(@StringRes val titleRes: Int, @StringRes val actionRes: Int?)
