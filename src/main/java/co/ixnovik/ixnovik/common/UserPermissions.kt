/*
 * Holds three boolean flags: tools, developer settings and NFC sticker writing.
 */
package co.ixnovik.ixnovik.common

data class UserPermissions(
    val tools: Boolean,
    val developerSettings: Boolean,
    val writeNfcSticker: Boolean
)
