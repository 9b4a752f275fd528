/*
 * Keeps schedule payload entities through ScheduleDao. Insert, batch save, single delete and clear
 * each wrap their DAO call in a Completable on the IO scheduler and suspend until it completes.
 * The lookup awaits the DAO's latest payload for a hardware id.
 */
package app.schedule.data

import app.keychain.SchedulerProvider
import app.logging.Logger
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await

class SchedulePayloadStore(
    private val dao: ScheduleDao,
    private val schedulerProvider: SchedulerProvider,
    logger: Logger
) {
    /**
     * Inserts a payload entity
     */
    suspend fun insertPayload(payload: ScheduleEntity) = Completable.fromCallable {
        dao.insert(payload)
    }
        .subscribeOn(schedulerProvider.getIoScheduler())
        .await()


    /**
     * Saves payload entities
     */
    suspend fun savePayloads(payloads: List<ScheduleEntity>) = Completable.fromCallable {
        // The whole list goes to one saveAll call, so duplicates or conflicts follow the DAO's
        // rules, not checks here.
        dao.saveAll(payloads)
    }.subscribeOn(schedulerProvider.getIoScheduler())
        .await()


    /**
     * Deletes a payload entity
     */
    suspend fun deletePayload(payload: ScheduleEntity) = Completable.fromCallable {
        dao.delete(payload)
    }
        .subscribeOn(schedulerProvider.getIoScheduler())
        .await()


    /**
     * Deletes all payloads
     */
    suspend fun clearPayloads() = Completable.fromCallable {
        // Removes every stored payload, not just one device's.
        dao.deleteAll()
    }
        .subscribeOn(schedulerProvider.getIoScheduler())
        .await()


    /**
     * Gets a single payload entity
     */
    suspend fun getPayload(hardwareId: String) = dao.observeLatest(hardwareId).await()

}
