package co.ixnovik.ixnovik.data.diagnostic

import io.reactivex.Completable

interface DiagnosticRepository {
    /** Stores the diagnostic, then submits the stored ones in the background. */
    fun add(diagnostic: DiagnosticEntity)

    /** As add, with the JSON columns of a scan-done diagnostic filled from these values. */
    fun addScanDone(diagnostic: DiagnosticEntity, hardwareFound: List<Any>, hardwareDisplayed: List<String>, errorCodes: List<Int>)

    /** Sends the stored diagnostics and deletes those the server took. */
    fun submitDiagnostics(): Completable
}
