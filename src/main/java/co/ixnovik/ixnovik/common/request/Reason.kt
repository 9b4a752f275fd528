/*
 * Support reasons; Moshi's built-in enum adapter writes them by constant name.
 */
package co.ixnovik.ixnovik.common.request

enum class Reason { DOOR_WONT_OPEN, DOOR_IS_SLOW, DOOR_IS_UNRELIABLE, INVALID_KEYS }
