/*
 * Tutorial kinds; as an enum, each travels as a Serializable Intent extra.
 */
package co.ixnovik.ixnovik.features.tutorial

enum class TutorialType { WALL_READER, INSTANT_SCAN, NFC_STICKER }
