/*
 * Wraps a description and the current user's email into a support entity, sends it through
 * SupportSender, and returns a Single of that same entity. Feedback and reason-tagged issues share
 * one send path.
 */
package co.ixnovik.ixnovik.features.support

import androidx.lifecycle.ViewModel
import co.ixnovik.ixnovik.common.request.Reason
import app.scan.factory.Feedback
import app.scan.factory.Issue
import app.scan.factory.SupportEntity
import app.scan.factory.SupportSender
import app.user.UserRepository
import io.reactivex.Single

class SupportViewModel(
    private val supportRepository: SupportSender,
    private val userRepository: UserRepository
) : ViewModel() {

    fun submitSupport(description: String) =
        persistSupport(Feedback(email = getUserEmail(), description = description))

    fun submitSupportWithReason(description: String, reason: Reason) =
        persistSupport(Issue(email = getUserEmail(), description = description, reason = reason))

    /**
     * The Single emits the passed entity only after submit completes; an error from submit is
     * emitted instead.
     */
    private fun persistSupport(support: SupportEntity): Single<SupportEntity> {
        return supportRepository.submit(support)
            .andThen(Single.just(support))
    }

    /**
     * Runs eagerly when a submit method is called, so a null currentUser throws there rather than
     * inside the returned Single.
     */
    private fun getUserEmail(): String = userRepository.currentUser!!.email
}
