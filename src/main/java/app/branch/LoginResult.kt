/*
 * Closed root for the login outcomes LoginParams and LoginEmpty.
 */
package app.branch

sealed class LoginResult
