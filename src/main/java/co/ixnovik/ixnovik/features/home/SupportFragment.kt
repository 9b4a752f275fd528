/*
 * Shows a preference screen of support and tutorial entries inflated from XML. A tap on a known
 * key builds an Intent, logs an analytics event tagged "from" to "support" and starts that
 * activity. Other keys fall back to the default preference handling. The NFC sticker tutorial
 * entry is hidden before the view is built, so users cannot reach its branch.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.analytics.EventLogger
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.features.support.SupportActivity
import co.ixnovik.ixnovik.features.tutorial.TutorialActivity
import javax.inject.Inject

class SupportFragment : PreferenceFragmentCompat(), CoreScope {
    companion object;
    @Inject lateinit var analytics: EventLogger

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.fragment_support)
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // The analytics call in each also block runs only when its key matches, and before
        // startActivity.
        val intent = when(preference?.key) {
            "support_issue" -> SupportActivity.issueIntent(requireContext()).also {
                analytics.logEvent("problem_view", "from" to "support")
            }
            "support_feedback" -> SupportActivity.feedbackIntent(requireContext()).also {
                analytics.logEvent("feedback_view", "from" to "support")
            }
            "tutorial_wall_reader" -> TutorialActivity.wallReaderIntent(requireContext()).also {
                analytics.logEvent("tutorial_wall_reader_view", "from" to "support")
            }
            "tutorial_nfc_sticker" -> TutorialActivity.nfcStickerIntent(requireContext()).also {
                analytics.logEvent("tutorial_nfc_sticker_view", "from" to "support")
            }
            "tutorial_unlock" -> TutorialActivity.instantScanIntent(requireContext()).also {
                analytics.logEvent("tutorial_unlock_view", "from" to "support")
            }
            "support_customer_service" -> Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_help_center_url))).also {
                analytics.logEvent("support_faq", "from" to "support")
            }
            else -> null
        }

        // After starting the activity the method returns false, so the click is reported to the
        // framework as not consumed.
        if (intent != null) {
            startActivity(intent)
            return false
        }

        return super.onPreferenceTreeClick(preference)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreatePreferences has already run by now, so the entry exists; the !! throws only if
        // the XML lacks this key.
        val preference: Preference = findPreference("tutorial_nfc_sticker")!!
        preference.isVisible = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
