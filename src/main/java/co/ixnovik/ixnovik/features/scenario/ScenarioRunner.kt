/*
 * Runs each scenario configuration in turn against one lock. For each scenario it scans for the
 * device whose serial equals bleName, unlocks it repeatedly after random delays until the
 * scenario's runtime ends, and then submits a report built from the event logs collected
 * meanwhile. Progress messages go through a conflated channel that start() returns as a Flow. The
 * coroutines launched in scope share the mutable fields. stop() only sets a flag, which is checked
 * between steps, so a pending delay, scan or unlock still finishes first.
 */
package co.ixnovik.ixnovik.features.scenario

import app.core.ScopeProvider
import app.access.KeychainAccess
import app.bluetooth.session.Timeout
import app.bluetooth.session.Timeouts
import app.data.eventlogs.EventLog
import app.data.eventlogs.EventLogRepository
import app.keychain.factory.ExecutionTime
import app.keychain.factory.Hardware
import app.keychain.factory.Report
import app.keychain.factory.Scenario
import app.keychain.factory.ScenarioConfiguration
import app.keychain.factory.ScenarioService
import app.keychain.factory.StatusCodeQuota
import app.data.key.KeyRepository
import app.domain.interactor.ShowNearby
import app.domain.interactor.UnlockDoor
import app.bluetooth.connection.RetryStrategy
import app.bluetooth.connection.RetryStrategyHolder
import app.logging.Logger
import arrow.core.Either
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.features.home.HomeAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.collect
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.rx2.await
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

class ScenarioRunner(
    private val suite: List<ScenarioConfiguration>,
    private val showNearby: ShowNearby,
    private val unlockDoor: UnlockDoor,
    private val dispatcherProvider: ScopeProvider,
    private val bluetoothController: BluetoothController,
    private val logger: Logger,
    private val eventLogRepository: EventLogRepository,
    private val scenarioService: ScenarioService,
    private val keyRepository: KeyRepository,
) {
    /**
     * CONFLATED keeps only the newest unreceived message, so send never suspends and a slow
     * collector skips intermediate progress updates.
     */
    private val eventChannel = Channel<ScenarioConfig>(Channel.CONFLATED)
    private val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Two minutes (120000 ms) serves as both the scan timeout and the threshold after which the
     * lock counts as stale.
     */
    private val resetTimeoutMillis = TimeUnit.MINUTES.toMillis(2)

    private val scope = CoroutineScope(dispatcherProvider.scope)
    private val eventLogs = mutableListOf<EventLog>()
    private var stopRequested = false
    private var scanStartTime = 0L

    /**
     * Set after every scan attempt, whether or not the lock was found.
     */
    private var lastNearbyTime = 0L
    /**
     * Counts consecutive scans without the lock and is reset when the lock is found.
     */
    private var emptyScanCount = 0
    /**
     * Incremented on each failed unlock and reset to zero on a successful one.
     */
    private var connectFailures = 0

    /**
     * Empty input yields zero samples and null figures. Otherwise, times 100, 200 and 400 give min
     * 100, max 400, mean 233 (average truncated by toLong) and median 200.
     */
    private fun buildStatistics(prefix: String, logs: List<EventLog>): ExecutionTime {
        if (logs.isEmpty()) {
            return ExecutionTime(
                name = prefix,
                samples = 0,
                mean = null,
                median = null,
                min = null,
                max = null,
            )
        }
        val times = logs.map { it.executionTime }
        // The !! cannot fail here because the empty case returned above.
        val min = times.minOrNull()!!
        val max = times.maxOrNull()!!
        val mean = times.average().toLong()
        val median = median(times)

        return ExecutionTime(
            name = prefix,
            samples = times.size,
            mean = mean,
            median = median,
            min = min,
            max = max,
        )
    }

    /**
     * Quotas are shares of all status codes pooled together, not of logs: logs with codes [A, B]
     * and [A] give A 2 at 2/3 and B 1 at 1/3. No logs give an empty list.
     */
    private fun countStatusCodes(logs: Iterable<EventLog>): List<StatusCodeQuota> {
        val allStatuses = logs.map { it.statusCodes }.flatten()
        val counts = allStatuses.groupingBy { it }.eachCount()
        return counts.keys.map {
            val instances = counts[it]!!
            val quota = instances / allStatuses.size.toFloat()
            StatusCodeQuota(it, instances, quota)
        }
    }

    private fun buildReport(config: ScenarioConfiguration, logs: List<EventLog>): Report {
        val hardwareInfo = buildLockInfo(logs)

        // Logs whose status is true count as successes, and all others count as failures.
        val (successLogs, failLogs) = logs.partition { it.status }

        val total = buildStatistics(prefix = "total", logs)
        val success = buildStatistics(prefix = "success", successLogs)
        val fail = buildStatistics(prefix = "fail", failLogs)

        val statusCodeQuotas = countStatusCodes(failLogs)
        // For example, 10 logs with 2 failures give a failRate of 0.2.
        val failRate = failLogs.size.toDouble() / logs.size

        return Report(
            configuration = config,
            hardware = listOf(hardwareInfo),
            executionTimes = listOf(total, success, fail),
            failStatusCodeDistribution = statusCodeQuotas,
            failRate = failRate,
        )
    }

    /**
     * Hardware details come from the last log's hardwareId. blockingGet holds the calling thread
     * until the repository answers.
     */
    private fun buildLockInfo(logs: List<EventLog>): Hardware {
        val lockSerial = logs.last().hardwareId
        val lock = keyRepository.getByHardwareId(lockSerial).blockingGet()
        return Hardware(
            lock.armBootloaderVersion,
            lock.armFirmwareVersion,
            lock.bleFirmwareVersion,
            lock.bleName,
        )
    }

    /**
     * With an even count, the two middle values are averaged by integer division, so [1, 2, 3, 4]
     * gives (2 + 3) / 2 = 2.
     */
    private fun median(times: List<Long>): Long {
        if (times.isEmpty()) return 0L
        if (times.size == 1) return times[0]
        val sorted = times.sorted()
        val half = sorted.size / 2
        return if (sorted.size % 2 == 1) sorted[half] else (sorted[half] + sorted[half - 1]) / 2
    }

    /**
     * With runtime 5, the deadline is start + 300000 ms, and the check turns true only once now is
     * strictly past it.
     */
    private fun isExpired(start: Long, maxDurationMinutes: Long): Boolean {
        val now = System.currentTimeMillis()
        val deadline = start + TimeUnit.MINUTES.toMillis(maxDurationMinutes)
        return now > deadline
    }

    /**
     * Writes shared values on Timeouts and RetryStrategyHolder rather than per session, so the
     * settings stay in effect until the next scenario overwrites them. Discover and response
     * timeouts are given in seconds.
     */
    private fun configureBluetooth(scenario: ScenarioConfiguration) {
        Timeouts.timeout = Timeout(scenario.timeoutDiscover.toLong(), TimeUnit.SECONDS)
        Timeouts.retryTimeout = Timeout(scenario.timeoutResponse.toLong(), TimeUnit.SECONDS)
        RetryStrategyHolder.setOverrideStrategy(
            RetryStrategy(
                count = scenario.connectRetries,
                delay = scenario.retryDelay,
                connectTimeoutMs = TimeUnit.SECONDS.toMillis(scenario.timeoutConnect.toLong()),
            )
        )
    }

    /**
     * True once more than 120000 ms have passed since the last scan attempt.
     */
    private fun isBluetoothStale(): Boolean {
        return (System.currentTimeMillis() - lastNearbyTime) > resetTimeoutMillis
    }

    private suspend fun logEvent(
        index: Int,
        scenario: ScenarioConfiguration,
        message: String,
    ) {
        logger.logDebug(message)
        // remainingMillis turns negative once the runtime has passed.
        val endTime = scanStartTime + TimeUnit.MINUTES.toMillis(scenario.runtime)
        // With runtime 5 and 1 minute gone, this is about 240000 ms.
        val remainingMillis = endTime - System.currentTimeMillis()
        eventChannel.send(
            ScenarioConfig(
                index = index,
                scenarioCount = suite.size,
                remainingMillis = remainingMillis,
                message = message,
                bleName = scenario.bleName
            )
        )
    }

    private suspend fun findMatchingNearby(
        scenario: ScenarioConfiguration,
    ): KeychainAccess? {
        // first() suspends until a scan emission lists a device whose serial equals bleName, for
        // at most resetTimeoutMillis; without a match the result is null.
        val result = withTimeoutOrNull(resetTimeoutMillis) {
            showNearby.scan().asFlow()
                .filter { it.exists { devices -> devices.dds.any { it.mostAllowing?.serial == scenario.bleName } } }
                .first()
        }
        // orNull yields null for a Left or a timed-out scan. Otherwise the matching device is
        // looked up again in the emitted list.
        val nearbyDevice = result?.orNull()?.dds?.find { it.mostAllowing?.serial == scenario.bleName }
        lastNearbyTime = System.currentTimeMillis()
        return nearbyDevice?.mostAllowing
    }

    /**
     * Returns at once if stopped or past the runtime. Otherwise it scans. If the lock is found, it
     * unlocks in a loop and returns. If not, it waits 10 s and calls itself again, so retries
     * repeat until the lock appears, stop is requested or the runtime expires.
     */
    private suspend fun runScenario(index: Int, scenario: ScenarioConfiguration) {
        if (stopRequested) return
        if (isExpired(scanStartTime, scenario.runtime)) return

        logEvent(index, scenario, "Scanning...")
        val nearby = findMatchingNearby(scenario)

        if (nearby != null) {
            emptyScanCount = 0
            // Each pass rechecks stop, staleness and expiry, so a condition that turns true during
            // an unlock ends the loop only after that pass.
            while (!stopRequested && !isBluetoothStale() && !isExpired(scanStartTime, scenario.runtime)) {
                // Picks a wait of at least 1000 and below 10000 ms before each unlock.
                val delayMillis = Random.nextLong(1000, 10000)
                logEvent(index, scenario, "Unlocking in $delayMillis ms")

                delay(delayMillis)

                logEvent(index, scenario, "Unlocking now")
                // Suspends until the Rx result of the unlock arrives.
                val result = unlockDoor.unlock(nearby).await()
                val phrase = result.fold({ "failed" }, { "success" })

                logEvent(index, scenario, "Unlock $phrase")

                // A Left carries the failure, which is cast to SessionState.
                when (result) {
                    is Either.Left<*> -> onConnectFailed(result.a as SessionState)
                    is Either.Right<*> -> connectFailures = 0
                }

                // interval is in seconds, so 30 gives a 30000 ms pause before the next pass.
                delay(TimeUnit.SECONDS.toMillis(scenario.interval))
            }
            // the lock has not been seen for too long: scan again right away
            if (isBluetoothStale()) {
                runScenario(index, scenario)
            }
            return
        } else if (++emptyScanCount > 2) {
            logEvent(index, scenario, "Scan empty, resetting BT")
            // Suspends until the controller's callback reports that the toggle has finished.
            suspendCoroutine { bluetoothController.toggle { it.resume(Unit) } }
        }

        delay(10000)
        runScenario(index, scenario)
    }

    /**
     * Counts the failure. Bluetooth is toggled only for a Recovery failure asking for RESET_BLE.
     */
    private suspend fun onConnectFailed(reason: SessionState) {
        connectFailures++
        if (reason is UnlockDoor.UnlockFailure.Recovery && reason.recovery == HomeAction.RESET_BLE) {
            suspendCoroutine { bluetoothController.toggle { it.resume(Unit) } }
        }
    }

    /**
     * The report covers the logs collected since this scenario cleared the list, and it runs from
     * scanStartTime to now.
     */
    private suspend fun submitReport(scenario: ScenarioConfiguration) {
        val report = buildReport(scenario, eventLogs)
        val scenario = Scenario(
            startedAt = Date(scanStartTime),
            finishedAt = Date(),
            report = report,
        )
        scenarioService.send(scenario)
    }

    /**
     * Only sets the flag, which runScenario and the suite loop check at their next step.
     */
    fun stop() {
        logger.logDebug("Stop requested")
        stopRequested = true
    }

    /**
     * Launches the suite and returns the progress flow right away. The flow completes when the
     * channel closes.
     */
    fun start(): Flow<ScenarioConfig> {
        runSuite()
        return eventFlow
    }

    private fun runSuite() {
        // Kept as a job so that collection can be cancelled once the suite ends.
        val logsJob = scope.launch {
            // Runs until the scenario loop ends and appends every emitted log; the scenario loop
            // clears the list before each scenario.
            eventLogRepository.observeLogs().collect { eventLogs += it }
        }

        scope.launch {
            for (index in 0..suite.lastIndex) {
                eventLogs.clear()
                val scenario = suite[index]
                scanStartTime = System.currentTimeMillis()
                logEvent(index, scenario, "Propagating params")
                // Applied before runScenario so this scenario's unlocks use its timeouts;
                // timeoutConnect goes from seconds to millis, retryDelay is passed unchanged.
                configureBluetooth(scenario)
                // Returns only when the runtime has expired or stop was requested.
                runScenario(index, scenario)

                // we don't submit aborted scenarios
                if (stopRequested) {
                    logEvent(index, scenario, "Stopped by request")
                    break
                } else {
                    submitReport(scenario)
                }
            }
            // "All done" is sent only when every scenario ran without a stop, and it reports
            // remainingMillis 0.
            if (!stopRequested) {
                eventChannel.send(
                    ScenarioConfig(
                        index = suite.lastIndex,
                        scenarioCount = suite.size,
                        remainingMillis = 0L,
                        message = "All done",
                        bleName = suite.last().bleName,
                    )
                )
            }
            // Closing the channel ends the flow returned by start().
            eventChannel.close()
            logsJob.cancel()
        }
    }
}
