/*
 * Copies the login response's identity and profile flags into a User.
 */
package co.ixnovik.ixnovik.common.request

import co.ixnovik.ixnovik.common.User

fun LoginResponse.toUser() = User(
    id = id,
    email = email,
    firstName = firstName,
    lastName = lastName,
    shouldSetProfile = shouldSetProfile,
    tosAccepted = tosAccepted
)
