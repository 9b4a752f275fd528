/*
 * Builds ScenarioRunner instances for a given suite of scenario configurations. The factory holds
 * the injected collaborators, so callers only supply the suite. Each call creates a new runner;
 * runners share the same collaborator objects but not the suite.
 */
package co.ixnovik.ixnovik.features.scenario

import app.core.ScopeProvider
import app.data.eventlogs.EventLogRepository
import app.data.key.KeyRepository
import app.keychain.factory.ScenarioConfiguration
import app.keychain.factory.ScenarioService
import app.domain.interactor.ShowNearby
import app.domain.interactor.UnlockDoor
import app.logging.Logger
import co.ixnovik.ixnovik.core.platform.BluetoothController

class ScenarioRunnerFactory(
    private val showNearby: ShowNearby,
    private val unlockDoor: UnlockDoor,
    private val dispatcherProvider: ScopeProvider,
    private val bluetoothController: BluetoothController,
    private val logger: Logger,
    private val eventLogRepository: EventLogRepository,
    private val scenarioService: ScenarioService,
    private val keyRepository: KeyRepository
) {
    /**
     * The suite passes to the runner unchanged, in the same order.
     */
    fun createRunner(suite: List<ScenarioConfiguration>): ScenarioRunner {
        return ScenarioRunner(
            suite = suite,
            showNearby = showNearby,
            unlockDoor = unlockDoor,
            dispatcherProvider = dispatcherProvider,
            bluetoothController = bluetoothController,
            logger = logger,
            eventLogRepository = eventLogRepository,
            scenarioService = scenarioService,
            keyRepository = keyRepository
        )
    }
}
