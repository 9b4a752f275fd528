/*
 * add writes the row and then tries one submission, all on the IO scheduler, without the caller
 * waiting. submitDiagnostics sends one batch read from the DAO and deletes exactly the rows it
 * sent, and only after the service call completes.
 */
package co.ixnovik.ixnovik.data.diagnostic

import app.keychain.SchedulerProvider
import co.ixnovik.ixnovik.data.diagnostic.mapper.BaseDiagnosticEntityMapper
import io.reactivex.Completable

/**
 * Diagnostics wait in table diagnostic until the server has taken them.
 */
class DiagnosticRepositoryImpl(
    private val dao: DiagnosticDao,
    private val service: DiagnosticService,
    private val diagnosticEntityMapper: BaseDiagnosticEntityMapper,
    private val schedulerProvider: SchedulerProvider
) : DiagnosticRepository {

    override fun add(diagnostic: DiagnosticEntity) {
        // A failed submission leaves the rows for the next one.
        Completable.fromAction { dao.insert(diagnostic) }
            .andThen(submitDiagnostics())
            .onErrorComplete()
            .subscribeOn(schedulerProvider.getIoScheduler())
            .subscribe()
    }

    override fun addScanDone(diagnostic: DiagnosticEntity, hardwareFound: List<Any>, hardwareDisplayed: List<String>, errorCodes: List<Int>) =
        add(diagnosticEntityMapper.withScanResults(diagnostic, hardwareFound, hardwareDisplayed, errorCodes))

    /**
     * Each call handles one batch of at most 50 rows, so with 120 stored rows the other 70 wait
     * for later calls. A failed send skips the delete.
     */
    override fun submitDiagnostics(): Completable =
        dao.get(BATCH_SIZE)
            .flatMapCompletable { diagnostics ->
                service.send(diagnostics).andThen(Completable.fromAction { dao.delete(diagnostics) })
            }
            .subscribeOn(schedulerProvider.getIoScheduler())

    companion object {
        private const val BATCH_SIZE = 50
    }
}
