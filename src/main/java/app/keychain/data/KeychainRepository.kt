/*
 * Wraps the keychain store for RxJava callers. Each public method runs a suspend counterpart
 * through rxSingle, rxMaybe or rxCompletable. That counterpart makes its store call inside
 * withContext on dispatcherProvider.scope. Reads map entities to Keychain.
 */
package app.keychain.data

import app.core.ScopeProvider
import app.keychain.Keychain
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

class KeychainRepository(
    private val localStore: KeychainStore,
    private val dispatcherProvider: ScopeProvider,
) {
    /**
     * The Single is cold, so each subscription reads the store again.
     */
    fun get() = rxSingle { getAll() }

    /**
     * Completes empty when the store finds nothing, because rxMaybe treats a null result as no
     * value.
     */
    fun findById(id: String) = rxMaybe { findByIdActual(id) }

    fun save(entities: List<KeychainEntity>) = rxCompletable { saveEntities(entities) }

    fun deleteAll() = rxCompletable { deleteAllActual() }

    internal suspend fun getAll(): List<Keychain> =
        withContext(dispatcherProvider.scope) {
            localStore.getAll().map { it.toKeychain() }
        }

    internal suspend fun findByIdActual(id: String): Keychain? =
        withContext(dispatcherProvider.scope) {
            localStore.findById(id)?.toKeychain()
        }

    internal suspend fun saveEntities(entities: List<KeychainEntity>) =
        withContext(dispatcherProvider.scope) {
            localStore.saveAll(entities)
        }

    internal suspend fun deleteAllActual() =
        withContext(dispatcherProvider.scope) {
            localStore.deleteAll()
        }
}
