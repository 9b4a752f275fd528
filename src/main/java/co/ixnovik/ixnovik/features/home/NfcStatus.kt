/*
 * Three fixed NFC states, each pairing a title string resource with a summary string resource for
 * display.
 */
package co.ixnovik.ixnovik.features.home

import androidx.annotation.StringRes
import co.ixnovik.ixnovik.R

/**
 * Each state is a singleton object, so states compare by identity and hold only their two resource
 * ids.
 */
sealed class NfcStatus(@StringRes val titleRes: Int, @StringRes val summaryRes: Int) {
    object Unsupported : NfcStatus(
            R.string.nfc_status_unsupported_title,
            R.string.nfc_status_unsupported_summary
    )
    object Enabled : NfcStatus(
            R.string.nfc_status_enabled_title,
            R.string.nfc_status_enabled_summary
    )
    object Disabled : NfcStatus(
            R.string.nfc_status_disabled_title,
            R.string.nfc_status_disabled_summary
    )
}
