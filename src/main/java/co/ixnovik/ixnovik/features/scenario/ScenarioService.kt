/*
 * Runs a scenario spec as a debug foreground service. The spec from the intent becomes a suite,
 * and ScenarioRunnerFactory builds a runner for it. Every progress item collected from the
 * runner's flow replaces the one foreground notification. A new start first stops the runner held
 * so far, and onDestroy stops the current runner and cancels the scope.
 */
package co.ixnovik.ixnovik.features.scenario

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.data.eventlogs.EventLogRepository
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.platform.NotificationChannels
import dagger.android.AndroidInjection
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Debug foreground service: runs each configuration of a scenario spec against one lock and shows
 * the progress in its notification; the runner uploads a report per configuration.
 */
class ScenarioService : Service() {

    @Inject lateinit var eventLogRepository: EventLogRepository
    @Inject lateinit var notificationChannels: NotificationChannels
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var runnerFactory: ScenarioRunnerFactory

    private val scope = MainScope()
    /**
     * Only the latest runner is kept, which is what onStartCommand and onDestroy call stop on.
     */
    private var runner: ScenarioRunner? = null

    companion object {
        private const val KEY_SPEC = "scenario_spec"
        private const val NOTIFICATION_ID = 4711

        fun createIntent(context: Context, spec: ScenarioSpec): Intent =
            Intent(context, ScenarioService::class.java).putExtra(KEY_SPEC, spec)
    }

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
        // Creates the scenario channels before any notification is posted on ChannelScenario.
        notificationChannels.createScenarioChannels()
    }

    private fun notification(text: String) =
        NotificationCompat.Builder(this, NotificationChannels.ChannelScenario)
            .setSmallIcon(R.drawable.ic_ixnovik_borderless)
            .setContentTitle("Scenario")
            .setContentText(text)
            .build()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val spec = intent?.getParcelableExtra<ScenarioSpec>(KEY_SPEC) ?: return START_NOT_STICKY
        // Progress updates reuse NOTIFICATION_ID, so they rewrite this foreground notification
        // instead of adding new ones.
        startForeground(NOTIFICATION_ID, notification("Starting"))
        runner?.stop()
        // The runner is stored before the coroutine starts, so a later start or onDestroy can stop
        // it.
        val current = runnerFactory.createRunner(spec.toSuite()).also { runner = it }
        scope.launch {
            current.start().collect {
                // Example: index 0 of 3 with remainingMillis 12500 gives "1/3 <bleName>: <message>
                // (12s left)". The index is zero-based and shown plus one, and the seconds are cut
                // down by integer division.
                notificationManager.notify(NOTIFICATION_ID, notification(
                    "${it.index + 1}/${it.scenarioCount} ${it.bleName}: ${it.message} (${it.remainingMillis / 1000}s left)"))
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        runner?.stop()
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
