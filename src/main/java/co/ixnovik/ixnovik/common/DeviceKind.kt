/*
 * Enumerates the three kinds of device that the app distinguishes.
 */
package co.ixnovik.ixnovik.common

enum class DeviceKind {
    USER,
    WALL_READER,
    NFC_STICKER
}
