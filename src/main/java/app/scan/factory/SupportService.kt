/*
 * Builds a SupportRequest from feedback or an issue and posts it through RestApi inside a
 * coroutine, exposed to Rx callers as a Completable. Feedback requests leave out the reason, and
 * issue requests include it.
 */
package app.scan.factory

import app.core.ScopeProvider
import app.data.RestApi
import co.ixnovik.ixnovik.common.request.SupportRequest
import co.ixnovik.ixnovik.network.safeCall
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class SupportService(val api: RestApi, private val dispatcherProvider: ScopeProvider) {

    fun postFeedback(feedback: Feedback): Completable {
        return post(SupportRequest(feedback.description, feedback.sdkVersion))
    }

    fun postIssue(issue: Issue): Completable {
        return post(SupportRequest(issue.description, issue.sdkVersion, issue.reason))
    }

    private fun post(request: SupportRequest): Completable {
        // rxCompletable runs this block in the provider's scope on each subscription, so nothing
        // is sent until subscription.
        return rxCompletable(dispatcherProvider.scope) {
            // When the safeCall result is folded, the left branch throws, so the Completable
            // errors with a message containing the request; the right branch lets it complete.
            safeCall { api.sendFeedback(request) }.fold(
                ifLeft = { throw Exception("Support request failed $request") },
                ifRight = { }
            )
        }
    }
}
