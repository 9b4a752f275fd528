package co.ixnovik.ixnovik.features.installer

data class AddDoorForm(
    val name: String? = null,
    val activationTime: Int = 7
) {
    val timeZone = "Europe/Stockholm"

    // True when a name was entered but it is blank
    val nameBlank = name != null && name.isNullOrBlank()
    val activationTimeUnset = this.activationTime <= 0
    private val nameAndTimeValid = !nameBlank && !activationTimeUnset

    private val nameEntered = listOf(name).all { it != null }

    /**
     * Submittable only with a non-blank name and an activation time of at least 1.
     */
    val submittable = nameEntered && nameAndTimeValid
}
