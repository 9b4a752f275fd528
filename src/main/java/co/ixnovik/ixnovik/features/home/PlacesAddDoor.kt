/*
 * Row for adding a door, holding the place it belongs to.
 */
package co.ixnovik.ixnovik.features.home

import app.domain.interactor.Place

data class PlacesAddDoor(
    val place: Place
) : PlacesItem()
