/*
 * Mutable pair of flags that by default leaves opening unapproved and authentication required.
 */
package app.access

data class SecurityAction(
    var isApprovedToOpen: Boolean = false,
    var isAuthenticationRequired: Boolean = true
)
