/*
 * Pairs a signed-in name with its IntentReferrer, compared by value as a data class.
 */
package co.ixnovik.ixnovik.features.home

import co.ixnovik.ixnovik.navigation.IntentReferrer

data class SignedInAs( val name: String, val referrer :IntentReferrer)
