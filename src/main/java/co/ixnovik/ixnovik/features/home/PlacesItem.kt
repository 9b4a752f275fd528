/*
 * Sealed base of every row the places list can show.
 */
package co.ixnovik.ixnovik.features.home

sealed class PlacesItem
