/*
 * Builds a new KeyMapper on each create call, using the flags current at that moment.
 */
package app.data.key

import app.data.FeatureFlagProvider

class KeyMapperProvider constructor(
    private val featureFlagsProvider: FeatureFlagProvider,
) {

    fun create(): KeyMapper {
        return KeyMapper(featureFlagsProvider.getFlags())
    }
}
