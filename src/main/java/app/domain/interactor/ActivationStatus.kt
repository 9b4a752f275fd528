/*
 * The four possible outcomes of checking whether a piece of hardware has been activated.
 */
package app.domain.interactor

sealed class ActivationStatus {
    object Failed : ActivationStatus()
    object Verified : ActivationStatus()
    object Unverified : ActivationStatus()
    object Activated : ActivationStatus()
}
