/*
 * Sealed base for items that carry a single text value.
 */
package co.ixnovik.ixnovik.features.home

sealed class TextItem(val text: String)
