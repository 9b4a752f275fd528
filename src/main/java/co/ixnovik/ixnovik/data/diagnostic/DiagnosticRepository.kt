package co.ixnovik.ixnovik.data.diagnostic

import io.reactivex.Completable

interface DiagnosticRepository {
    /** Stores the diagnostic; it is sent with the next submission. */
    fun add(diagnostic: DiagnosticEntity)

    /** Sends the stored diagnostics and deletes those the server took. */
    fun submitDiagnostics(): Completable
}
