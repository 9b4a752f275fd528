/*
 * Serves schedules local-first: fetchSchedule reads the stored payload and turns to the network,
 * through the hardware's key, only when nothing is stored. Deletion touches local storage only.
 */
package app.schedule.data

import app.data.key.KeyRepository
import co.ixnovik.ixnovik.common.Schedule
import co.ixnovik.ixnovik.common.ScheduleRepository
import kotlinx.coroutines.rx2.await

internal class ScheduleRepositoryImpl(
    private val localScheduleDataStore: SchedulePayloadStore,
    private val networkScheduleDataStore: NetworkScheduleDataStore,
    private val keyRepository: KeyRepository,
) : ScheduleRepository {

    /**
     * Returns null when neither store has a schedule or no key exists for the hardware id.
     */
    override suspend fun fetchSchedule(hardwareId: String): Schedule? {
        return localScheduleDataStore.getPayload(hardwareId)
            ?.toSchedule()
            ?: renewSchedule(hardwareId)
    }

    override suspend fun deleteSchedule(schedule: Schedule) {
        schedule.toEntity()
            .let { localScheduleDataStore.deletePayload(it) }
    }

    // Loads the schedule from the network using the key's domain and stores it locally
    private suspend fun renewSchedule(hardwareId: String): Schedule? {
        // Because the entity is inserted before conversion, a later fetchSchedule call finds it
        // locally and skips the network.
        return keyRepository.getByHardwareId(hardwareId).await()
            ?.let { key -> networkScheduleDataStore.getLatest(key.domainId, hardwareId) }
            ?.also { schedule -> localScheduleDataStore.insertPayload(schedule) }
            ?.let { entity -> entity.toSchedule() }
    }
}
