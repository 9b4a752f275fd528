/*
 * Holds the profile form and derives validation flags from it; a null field means not yet touched,
 * so its error flag stays false until input arrives or withEmptyDefaults fills it.
 */
package co.ixnovik.ixnovik.features.setprofile

data class SetProfileState(
    val requireTos: Boolean = false,
    val submitting: Boolean = false,

    val tosChecked: Boolean? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val password: String? = null) {

    private val tosValid: Boolean = (requireTos && tosChecked == true) || !requireTos
    val firstNameEmpty = firstName?.isBlank() == true
    val lastNameEmpty = lastName?.isBlank() == true
    val passwordTooShort = password?.length?.let { it < 6 } == true
    val tosMissing = tosChecked != null && !tosValid
    private val noErrors = !firstNameEmpty && !lastNameEmpty && !passwordTooShort && !tosMissing
    private val filledAndTosValid = listOf(firstName, lastName, password).all { it != null } && tosValid
    val submittable = filledAndTosValid && noErrors

    /**
     * Turns untouched fields into empty values so every error flag can fire; when requireTos is
     * false, tosChecked becomes null so tosMissing stays false.
     */
    fun withEmptyDefaults() = copy(
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        password = password ?: "",
        tosChecked = if (requireTos) tosChecked ?: false else null
    )
}
