/*
 * Wraps the time instruction DAO in suspend functions. Inserts and deletes each run in a
 * Completable that is subscribed on the IO scheduler and awaited, so the caller suspends until the
 * DAO call ends. The single lookup awaits dao.observe directly, with no scheduler switch here.
 * Deletes can target one hardware id or clear the whole table.
 */
package app.schedule.data

import app.keychain.SchedulerProvider
import app.logging.Logger
import io.reactivex.Completable
import kotlinx.coroutines.rx2.await

class InstructionLocalStore(
    private val dao: TimeInstructionDao,
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger
) {
    /**
     * Inserts instructions in the local db
     */
    suspend fun insertInstructions(instructions: List<TimeInstructionEntity>) = Completable.fromCallable {
        dao.insert(instructions)
    }
        .subscribeOn(schedulerProvider.getIoScheduler())
        .await()


    /**
     * Deletes instructions from the local db
     */
    suspend fun deleteInstructions(hardwareId: String) {
        logger.logNoOp("Deleting instructions with hardware id $hardwareId")
        // fromCallable defers the DAO call until subscription, so subscribeOn runs it off the
        // caller's thread; a DAO exception comes back through await to the caller.
        Completable.fromCallable {
            dao.delete(hardwareId)
        }.subscribeOn(schedulerProvider.getIoScheduler())
            .await()
    }


    /**
     * Deletes all stored time instructions
     */
    suspend fun clearInstructions() {
        logger.logNoOp("Deleting all instructions")
        Completable.fromCallable {
            dao.clear()
        }.subscribeOn(schedulerProvider.getIoScheduler())
            .await()
    }


    /**
     * Gets instructions with the given [hardwareId]
     */
    suspend fun getInstruction(hardwareId: String): TimeInstructionEntity? =
        dao.observe(hardwareId).await()
}
