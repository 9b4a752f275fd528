/*
 * Builds a User from a MeResponse by copying each same-named field.
 */
package co.ixnovik.ixnovik.common

import co.ixnovik.ixnovik.common.request.MeResponse

fun MeResponse.toUser(): User {
    return User(
        id = id,
        email = email,
        firstName = firstName,
        lastName = lastName,
        shouldSetProfile = shouldSetProfile,
        tosAccepted = tosAccepted
    )
}
