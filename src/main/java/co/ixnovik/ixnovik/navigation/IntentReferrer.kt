/*
 * Referrer tag stored in intent extras: direct launch, app link or Branch link.
 */
package co.ixnovik.ixnovik.navigation

enum class IntentReferrer {
    USER,
    APP_LINK,
    BRANCH_LINK
}
