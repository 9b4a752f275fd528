/*
 * User built from MeResponse; tosPending is simply the negation of tosAccepted.
 */
package co.ixnovik.ixnovik.common

data class User(
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val shouldSetProfile: Boolean,
    val tosAccepted: Boolean
) {
    val tosPending get() = !tosAccepted
}
