/*
 * Immutable value pairing a place's id and name with its accesses and door-adding permission.
 */
package app.domain.interactor

data class Place(
        val domainId: String,
        val name: String,
        val accesses: List<Access>,
        val canAddDoor: Boolean
)
