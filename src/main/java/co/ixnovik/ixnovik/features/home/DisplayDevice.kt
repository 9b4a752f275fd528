/*
 * Holds the observable UI state for one door in the home list, built from the strongest keychain
 * access and that door's valid and invalid device events. The name, domain, numeric id and flags
 * are derived once at creation. The Observable fields are changed by the on... callbacks as a
 * connection and unlock proceed. The status light is built at creation and rebuilt only by
 * refresh(); it shows a notice or, when no access exists, a relative validity text taken from the
 * invalid events. Equality comes from the three constructor values only, because a data class
 * ignores body properties.
 */
package co.ixnovik.ixnovik.features.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.access.KeychainAccess
import app.deviceevent.InvalidDeviceEvent
import app.deviceevent.ValidDeviceEvent
import app.util.RelativeTimeFormatter
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.platform.ColoredText
import co.ixnovik.ixnovik.core.platform.ColoredText.EmptyText
import co.ixnovik.ixnovik.core.platform.ColoredText.LambdaText
import co.ixnovik.ixnovik.core.platform.ColoredText.ResColoredText
import java.util.Calendar
import java.util.Date

data class DisplayDevice(
    val mostAllowing: KeychainAccess?,
    private val validDeviceEvents: List<ValidDeviceEvent>,
    val invalidDeviceEvents: List<InvalidDeviceEvent>
) {
    /**
     * A missing access or missing info counts as no verification required.
     */
    private val verificationRequired = mostAllowing?.keychainInfo?.setupVerificationRequired ?: false
    /**
     * Recomputed on every read; true only when the keychain may set a schedule and the info asks
     * for a hardware schedule update.
     */
    private val isScheduled: Boolean
        get() {
            val canSchedule = mostAllowing?.keychain?.canSetSchedule ?: false
            return canSchedule && (mostAllowing?.keychainInfo?.updateHardwareSchedule ?: false)
        }

    /**
     * These initialisers run in declaration order and read only constructor values.
     */
    val domainId: Long = computeDomainId()
    val displayName = displayName()
    val domainName = domainName()
    val hasValidEventsFlag = validDeviceEvents.isNotEmpty()
    val isEmpty = mostAllowing == null && validDeviceEvents.isEmpty() && invalidDeviceEvents.isEmpty()
    val isPendingCheck = !verificationRequired && (mostAllowing?.keychainInfo?.hasNfcSticker ?: false)

    /**
     * Starts disabled when there are no valid events or verification is required.
     */
    val actionEnabled = ObservableBoolean(hasValidEventsFlag && !verificationRequired)
    val inProgress = ObservableBoolean(true)
    /**
     * Must stay below inProgress, because computeActionText reads it during construction and an
     * earlier declaration would see it uninitialised. Since inProgress starts true, the first text
     * is either the verification-required text or the unlock text.
     */
    val actionTextRes = ObservableInt(computeActionText())
    val state: ObservableField<ConnectionState> = ObservableField(ConnectionState.IDLE)
    /** Cleared while the door is looked for again after a failed unlock. */
    val available = ObservableBoolean(true)
    /**
     * Plain getter over state, so bindings are not notified when it changes.
     */
    val isBusy get() = state.get() == ConnectionState.CONNECTING

    fun onDeviceAvailable() = available.set(true)
    /**
     * Declared last so that every value buildStatus reads is already set.
     */
    val statusLight: ObservableField<ColoredText> = ObservableField(buildStatus())

    private fun refreshActionText() = actionTextRes.set(computeActionText())

    private fun updateStatus() {
        statusLight.set(buildStatus())
    }

    fun onConnecting() {
        state.set(ConnectionState.CONNECTING)
        // Stays false after onConnectFailed; only onConnectSucceeded or onUnlockStarted turn it
        // back on.
        actionEnabled.set(false)
    }

    fun onConnectSucceeded() {
        state.set(ConnectionState.CONNECT_SUCCESS)
        actionEnabled.set(!verificationRequired)
    }

    fun onConnectFailed() {
        state.set(ConnectionState.CONNECT_FAILED)
    }

    fun onUnlockStarted() {
        inProgress.set(true)
        actionEnabled.set(!verificationRequired)
        // Must follow the inProgress update, since the text is derived from it.
        refreshActionText()
    }

    fun onUnlockCompleted() {
        inProgress.set(false)
        refreshActionText()
    }

    /**
     * The only way to rebuild statusLight; the range behind a validity text stays fixed until this
     * is called.
     */
    fun refresh() {
        updateStatus()
    }

    fun resetState() {
        state.set(ConnectionState.IDLE)
    }

    /**
     * Prefers the access and falls back to the first invalid event; empty when neither exists.
     */
    private fun displayName() = when {
        mostAllowing != null -> mostAllowing.displayName
        invalidDeviceEvents.isNotEmpty() -> invalidDeviceEvents.first().deviceEvent.displayName
        else -> ""
    }

    private fun domainName() = when {
        mostAllowing != null -> mostAllowing.domainName
        invalidDeviceEvents.isNotEmpty() -> invalidDeviceEvents.first().deviceEvent.domainName
        else -> ""
    }

    // Packs the low byte of each of the first eight id characters into a long.
    private fun computeDomainId() = when {
        // Example: id "ab" gives (0x61 shl 8) or 0x62 = 0x6162. Shorter ids give smaller values
        // and an empty id gives 0. With eight characters, a first byte of 0x80 or more makes the
        // result negative.
        mostAllowing != null -> mostAllowing.keychainInfo.id.take(8).fold(0L) { acc, c ->
            (acc shl 8) or (c.toLong() and 0xFF)
        }
        invalidDeviceEvents.isNotEmpty() -> invalidDeviceEvents.first().deviceEvent.keychainInfo.id.take(8).fold(0L) { acc, c ->
            (acc shl 8) or (c.toLong() and 0xFF)
        }
        else -> -1L
    }

    private fun computeActionText(): Int = when {
        // Checked first, so the waiting text wins over the verification text once an unlock has
        // completed.
        !inProgress.get() -> R.string.unlock_result_item_action_error_waiting
        verificationRequired -> R.string.unlock_result_item_action_verification_required
        else -> R.string.unlock_result_item_action_unlock
    }

    private fun findLatestExpiry(): Date? {
        // Searched only when there is no access, no valid event and at least one invalid event.
        if (mostAllowing != null || validDeviceEvents.isNotEmpty() || invalidDeviceEvents.isEmpty())
            return null

        // Among events already expired at their own security time, the latest expiry is taken.
        return invalidDeviceEvents
            .filter { it.deviceEvent.validUntil.before(it.deviceEvent.securityTime) }
            .maxByOrNull { it.deviceEvent.validUntil }
            ?.deviceEvent?.validUntil
    }

    private fun findWarningTime(): Date? {
        // dt is taken from the first invalid event that is inside its validity window at its
        // security time and open now.
        val dt = invalidDeviceEvents
            .filter {
                it.deviceEvent.validFrom.before(it.deviceEvent.securityTime)
                        && it.deviceEvent.validUntil.after(it.deviceEvent.securityTime)
            }
            .filter {
                it.deviceEvent.isOpenNow
            }
            .map {
                it.deviceEvent.hoursBeforeAccess()
            }
            .firstOrNull()
            ?: return null

        // The offset is applied to the first invalid event's security time, whichever event
        // supplied dt. Example: 14:37 minus 3 hours gives 11:00 with seconds kept, and the default
        // lenient Calendar rolls a negative hour back into the previous day.
        val d = invalidDeviceEvents.first().deviceEvent.securityTime
        val c = Calendar.getInstance()
        c.time = d
        c[Calendar.HOUR_OF_DAY] = c[Calendar.HOUR_OF_DAY] - dt
        c[Calendar.MINUTE] = 0

        return c.time
    }

    private fun findActivationTime(): Date? {
        // Same window filter as findWarningTime, but it keeps accessible events and moves forward
        // by hoursToNextSlot.
        val dt = invalidDeviceEvents
            .filter {
                it.deviceEvent.validFrom.before(it.deviceEvent.securityTime)
                        && it.deviceEvent.validUntil.after(it.deviceEvent.securityTime)
            }
            .filter {
                it.deviceEvent.isAccessible
            }
            .map {
                it.deviceEvent.hoursToNextSlot()
            }
            .firstOrNull()
            ?: return null

        val d = invalidDeviceEvents.first().deviceEvent.securityTime
        val c = Calendar.getInstance()
        c.time = d
        // Example: 22:10 plus 3 hours sets the hour to 25, which lenient rollover turns into 01:00
        // on the next day.
        c[Calendar.HOUR_OF_DAY] = c[Calendar.HOUR_OF_DAY] + dt
        c[Calendar.MINUTE] = 0

        return c.time
    }

    /**
     * Earliest start among events not yet valid at their security time, under the same guard as
     * findLatestExpiry.
     */
    private fun findNextStart(): Date? {
        if (mostAllowing != null || validDeviceEvents.isNotEmpty() || invalidDeviceEvents.isEmpty()) return null
        return invalidDeviceEvents
            .filter { it.deviceEvent.validFrom.after(it.deviceEvent.securityTime) }
            .minByOrNull { it.deviceEvent.validFrom }
            ?.deviceEvent?.validFrom
    }

    fun computeValidity(): DateRange? {
        // Any access means no validity hint is shown.
        if (mostAllowing != null) return null
        // Sources are tried in order and the first non-null date wins: next start, next slot,
        // latest expiry, then warning time.
        return findNextStart()?.let {
            DateRangeFactory.createRange(it)
        } ?: findActivationTime()?.let {
            DateRangeFactory.createRange(it)
        } ?: findLatestExpiry()?.let {
            DateRangeFactory.createRange(it)
        } ?: findWarningTime()?.let {
            DateRangeFactory.createRange(it)
        }
    }

    private fun buildStatus(): ColoredText {
        // Lazy, so the event scans run only when neither notice applies; the lambdas later reuse
        // the same cached range.
        val v = lazy { computeValidity() }
        return when {
            // Verification outranks the schedule notice, which outranks any validity text.
            verificationRequired -> ResColoredText(
                R.color.light_flash_notice,
                R.string.unlock_result_item_notice_verification_required
            )
            isScheduled -> ResColoredText(
                R.color.light_flash_notice,
                R.string.unlock_config_schedule_status_notice
            )
            // The text is produced when the UI supplies a Context, but it uses the range captured
            // when this status was built.
            v.value?.isAfter == true -> LambdaText(R.color.colorBlack) { ctx ->
                ctx.getString(
                    R.string.access_valid_in,
                    RelativeTimeFormatter.formatRelativeTime(
                        ctx,
                        v.value!!.now,
                        v.value!!.other
                    )
                )
            }
            v.value?.isBefore == true -> LambdaText(R.color.colorBlack) { ctx ->
                ctx.getString(
                    R.string.access_valid_expired,
                    RelativeTimeFormatter.formatRelativeTime(
                        ctx,
                        v.value!!.now,
                        v.value!!.other
                    )
                )
            }
            else -> EmptyText
        }
    }
}
