/*
 * Section header row. Equality and hash use only the place name, so two places with the same name
 * diff as one header.
 */
package co.ixnovik.ixnovik.features.home

import app.domain.interactor.Place

class PlacesHeader(place: Place) : PlacesItem() {
    val name = place.name

    override fun equals(other: Any?): Boolean {
        if (other !is PlacesHeader) {
            return false
        }
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

}
