package co.ixnovik.ixnovik.data.diagnostic

import io.reactivex.Maybe

interface DiagnosticDao {
    fun insert(vararg entities: DiagnosticEntity)

    fun delete(items: List<DiagnosticEntity>)

    /** Newest first, at most limit rows. */
    fun get(limit: Int): Maybe<List<DiagnosticEntity>>
}
