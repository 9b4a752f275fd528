package app.data

/**
 * Defines feature flags that control app functionality
 */
data class FeatureFlags(
    val requireVerifiedSetup: Boolean,
)
