package co.ixnovik.ixnovik.common.request

import co.ixnovik.ixnovik.common.User

/**
 * Copies the login fields one to one, with nothing derived or checked.
 */
fun LoginResponse.toUser() = User(
    id = id,
    email = email,
    authToken = authToken,
    isActive = isActive,
    isVerified = isVerified,
    hasFeedbackForm = hasFeedbackForm
)
