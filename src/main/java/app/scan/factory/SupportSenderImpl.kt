/*
 * Sends support entities through SupportService and picks the endpoint by subtype. For issues,
 * once the post completes, the reason is also passed to the crash reporter as a matching
 * exception, so an issue whose post fails reports nothing.
 */
package app.scan.factory

import app.crash.CrashReporter
import co.ixnovik.ixnovik.common.request.Reason
import io.reactivex.Completable

class SupportSenderImpl(
    private val supportService: SupportService,
    private val crashReporter: CrashReporter
) : SupportSender {

    /**
     * This when needs no else because SupportEntity is sealed. Only the Issue branch attaches
     * doOnComplete, so reporting runs after the network call completes, and only if it completes.
     */
    override fun submit(supportEntity: SupportEntity): Completable {
        return when (supportEntity) {
            is Feedback -> supportService.postFeedback(supportEntity)
            is Issue -> supportService.postIssue(supportEntity)
                .doOnComplete { reportReason(supportEntity.reason) }
        }
    }

    /**
     * Each listed Reason maps to its own exception class, so the reports can be grouped by reason;
     * any value not listed falls to OtherReasonException.
     */
    private fun reportReason(reason: Reason) {
        crashReporter.report(
            when (reason) {
                Reason.DOOR_WONT_OPEN -> CrashReporter.DoorWontOpenException()
                Reason.DOOR_IS_UNRELIABLE -> CrashReporter.DoorUnreliableException()
                Reason.DOOR_IS_SLOW -> CrashReporter.DoorSlowException()
                Reason.INVALID_KEYS -> CrashReporter.InvalidKeyException()
                else -> CrashReporter.OtherReasonException()
            }
        )
    }
}
