/*
 * Shows a paged, step-by-step tutorial whose kind arrives as an Intent extra. onCreate reads that
 * kind, builds its fixed slide list, records it as shown, logs the start, attaches the pager
 * adapter and registers a local broadcast receiver. Each ACTION_SHOW_NEXT broadcast advances the
 * pager one page. On the last page it instead logs completion, returns RESULT_OK and finishes. The
 * receiver is registered at the end of onCreate and unregistered in onDestroy, so it only acts
 * while the activity exists.
 */
package co.ixnovik.ixnovik.features.tutorial

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import co.ixnovik.ixnovik.R
import app.analytics.EventLogger
import co.ixnovik.ixnovik.core.di.CoreScope
import app.store.prefs.TutorialStore
import app.databinding.TutorialActivityBinding
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Implementing HasAndroidInjector lets fragments hosted here obtain their injector from
 * dispatchingAndroidInjector.
 */
class TutorialActivity : AppCompatActivity(), CoreScope, HasAndroidInjector {

    /**
     * Field-injected; these must be set before onCreate reaches tutorialStore and analytics, or
     * the lateinit access throws.
     */
    @Inject
    lateinit var analytics: EventLogger

    @Inject
    lateinit var tutorialStore: TutorialStore

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    private lateinit var binding: TutorialActivityBinding
    private lateinit var indicator: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Assigned in onCreate and read by showNext to find the last index and the tutorial name.
     */
    lateinit var tutorial: Tutorial

    /**
     * The intent's contents are ignored; any broadcast matching the registered action advances the
     * pager.
     */
    private val controlsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            showNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialActivityBinding.inflate(layoutInflater)
        viewPager = binding.onboardingViewPager
        indicator = binding.onboardingPageIndicator
        setContentView(binding.root)
        // The indicator is linked before the adapter exists; TabLayout's default auto-refresh
        // picks up the adapter set later.
        indicator.setupWithViewPager(viewPager)

        // Without this extra the value is null and the non-null cast throws, so launch only
        // through createIntent or its shortcuts.
        val tutorialType = intent.getSerializableExtra(INTENT_TUTORIAL_KEY) as TutorialType
        tutorial = getTutorial(tutorialType)
        // The tutorial counts as shown as soon as it opens, even if the user leaves before the
        // last slide.
        tutorialStore.markShown(tutorialType)

        analytics.logEvent("tutorial_start", "name" to tutorialType.name)
        viewPager.adapter = TutorialPagerAdapter(supportFragmentManager, tutorial)
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent through
        // that same manager reach it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(controlsReceiver, IntentFilter(ACTION_SHOW_NEXT))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(controlsReceiver)
    }

    /**
     * Each kind has a fixed list in which only the final slide sets actionRes. NFC_STICKER reuses
     * the wall reader step 2 to 4 images.
     */
    private fun getTutorial(tutorialType: TutorialType): Tutorial = when (tutorialType) {
        TutorialType.NFC_STICKER -> Tutorial(
            tutorialType, listOf(
                ImageSlide(
                    drawableRes = R.drawable.tutorial_wall_reader_step2,
                    titleRes = R.string.tutorial_nfc_sticker_step1
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_wall_reader_step3,
                    titleRes = R.string.tutorial_nfc_sticker_step2
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_wall_reader_step4,
                    titleRes = R.string.tutorial_nfc_sticker_step3,
                    actionRes = R.string.tutorial_nfc_sticker_action
                )
            )
        )
        TutorialType.WALL_READER -> Tutorial(
            tutorialType, listOf(
                ImageSlide(
                    drawableRes = R.drawable.tutorial_wall_reader_step1,
                    titleRes = R.string.tutorial_wall_reader_step1
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_wall_reader_step2,
                    titleRes = R.string.tutorial_wall_reader_step2
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_wall_reader_step3,
                    titleRes = R.string.tutorial_wall_reader_step3
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_wall_reader_step4,
                    titleRes = R.string.tutorial_wall_reader_step4,
                    actionRes = R.string.tutorial_wall_reader_action
                )
            )
        )
        TutorialType.INSTANT_SCAN -> Tutorial(
            tutorialType, listOf(
                GreetingSlide(
                    greetingRes = R.string.tutorial_instant_scan_greeting,
                    titleRes = R.string.tutorial_instant_scan_step1
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_instant_scan_step1,
                    titleRes = R.string.tutorial_instant_scan_step2
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_instant_scan_step2,
                    titleRes = R.string.tutorial_instant_scan_step3
                ),
                ImageSlide(
                    drawableRes = R.drawable.tutorial_instant_scan_step3,
                    titleRes = R.string.tutorial_instant_scan_step4,
                    actionRes = R.string.tutorial_instant_scan_action
                )
            )
        )
    }

    /**
     * For example, WALL_READER has 4 slides, so lastIndex is 3. At index 1 this logs a click with
     * screen_index "1" and moves to page 2. At index 3 it logs tutorial_done and finishes with
     * RESULT_OK.
     */
    private fun showNext() {
        val index = viewPager.currentItem
        if (index == tutorial.slides.lastIndex) {
            analytics.logEvent("tutorial_done", "name" to tutorial.tutorialType.name)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            analytics.logEvent(
                "tutorial_clicked_image",
                "name" to tutorial.tutorialType.name,
                "screen_index" to index.toString()
            )
            viewPager.currentItem = index + 1
        }

    }

    companion object {
        /**
         * Key shared by createIntent and onCreate; the two must match for the cast in onCreate to
         * succeed.
         */
        private const val INTENT_TUTORIAL_KEY: String = "tutorial_intent_key"
        /**
         * Visible within the module so other tutorial code can match or send this action.
         */
        internal const val ACTION_SHOW_NEXT: String = "ActionShowNext"

        /**
         * TutorialType is an enum and therefore Serializable, which is what lets putExtra store it
         * and getSerializableExtra read it back.
         */
        fun createIntent(context: Context, tutorial: TutorialType): Intent {
            return Intent(context, TutorialActivity::class.java)
                .putExtra(INTENT_TUTORIAL_KEY, tutorial)
        }

        fun wallReaderIntent(context: Context): Intent {
            return createIntent(context, TutorialType.WALL_READER)
        }

        fun nfcStickerIntent(context: Context): Intent {
            return createIntent(context, TutorialType.NFC_STICKER)
        }

        fun instantScanIntent(context: Context): Intent {
            return createIntent(context, TutorialType.INSTANT_SCAN)
        }

        /**
         * Send this through LocalBroadcastManager; a global sendBroadcast would not reach the
         * receiver registered in onCreate.
         */
        fun showNextIntent(): Intent {
            return Intent(ACTION_SHOW_NEXT)
        }
    }
}
