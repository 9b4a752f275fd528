/*
 * Result meaning no usable login data was found.
 */
package app.branch

object LoginEmpty: LoginResult()
