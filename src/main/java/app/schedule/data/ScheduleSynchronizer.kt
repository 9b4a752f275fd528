/*
 * Keeps the local schedule and time-instruction stores in step with the key set. On each emission
 * of observed keys, it selects the hardware flagged for schedule updates, wipes both local stores,
 * then fetches each one's latest schedule and instruction from the network and saves them. A new
 * emission cancels and waits for the running sync before wiping, so only one sync writes at a
 * time. An emission with no flagged hardware leaves the stored data untouched.
 */
package app.schedule.data

import app.data.key.KeyRepository
import app.keychain.Key
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ScheduleSynchronizer(
        private val keyRepository: KeyRepository,
        private val localScheduleDataStore: SchedulePayloadStore,
        private val networkScheduleDataStore: NetworkScheduleDataStore,
        private val logger: Logger,
        private val localTimeInstructionDataStore: InstructionLocalStore,
        private val networkTimeInstructionDataStore: NetworkTimeInstructionDataStore
) {

  private val job = Job()
  /**
   * All synchronizer coroutines run on the default dispatcher under the single parent job.
   */
  private val scope = CoroutineScope(Dispatchers.Default + job)

  fun watch() = scope.launch {
    var syncJob: Job? = null

    keyRepository.observeAll().collect {
      logger.logDebug("Keys updated, checking if schedules needs updating")
      // a previous synchronization still running is stopped before starting a new one
      syncJob?.cancelAndJoin()

      val keys = buildDomainMap(it)
      logger.logDebug("Found ${keys.size} schedule(s) that needs updating")

      // Returning here skips the wipe, so the stores keep the previous sync's data.
      if (keys.isEmpty()) {
        return@collect
      }

      localScheduleDataStore.clearPayloads()
      localTimeInstructionDataStore.clearInstructions()

      // Launched as a child of the collector so a later emission can cancel it; schedules are
      // fully saved before instructions are fetched.
      syncJob = launch {
        fetchSchedules(keys).let { persistSchedules(it) }
        fetchTimeInstructions(keys).let { persistTimeInstructions(it) }
      }
    }
  }

  /**
   * The first flagged key per hardware id wins: keys (h1,d1), (h1,d2), (h2,d3) give {h1→d1,
   * h2→d3}.
   */
  private fun buildDomainMap(keys: List<Key>) =
          keys.filter { it.updateHardwareSchedule }
                  // we will lose domain information when we filter out distinct
                  // keys... that is okay because we only concerns about hardware
                  // information
                  .distinctBy { it.hardwareId }
                  .associate { HardwareId(it.hardwareId) to DomainId(it.domainId) }

  private suspend fun fetchSchedules(keys: Map<HardwareId, DomainId>): List<ScheduleEntity> {
    return keys.entries
            .mapNotNull { entry ->
              val hardwareId = entry.key.id
              val domainId = entry.value.id
              logger.logDebug("Fetching schedule for domainId $domainId hardwareId $hardwareId")
              // Hardware whose result is null is dropped by mapNotNull; the calls run one at a
              // time.
              networkScheduleDataStore.getLatest(domainId = domainId, hardwareId = hardwareId)
            }
  }

  private suspend fun fetchTimeInstructions(keys: Map<HardwareId, DomainId>): List<TimeInstructionEntity> {
    return keys.entries
            .mapNotNull { entry ->
              val hardwareId = entry.key.id
              val domainId = entry.value.id
              logger.logDebug("Fetching time instruction for domainId $domainId hardwareId $hardwareId")
              networkTimeInstructionDataStore.getBy(domainId = domainId, hardwareId = hardwareId)
            }
  }

  private suspend fun persistTimeInstructions(timeInstructions: List<TimeInstructionEntity>) {
    logger.logDebug("Persisting ${timeInstructions.size} instruction(s)")
    localTimeInstructionDataStore.insertInstructions(timeInstructions)
  }

  private suspend fun persistSchedules(schedules: List<ScheduleEntity>) {
    logger.logDebug("Persisting ${schedules.size} schedule(s)")
    localScheduleDataStore.savePayloads(schedules)
  }

}
