/*
 * Lists the login screen's phases, from resolving link parameters to signed in.
 */
package co.ixnovik.ixnovik.features.login

enum class LoginState {
    RESOLVING_LOGIN_PARAMS,
    WAITING_FOR_INPUT,
    SIGNING_IN,
    SIGNED_IN
}
