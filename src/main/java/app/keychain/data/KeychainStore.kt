/*
 * Suspend persistence contract that the repository uses to read, save and clear keychain entities.
 */
package app.keychain.data

interface KeychainStore {
    suspend fun getAll(): List<KeychainEntity>
    suspend fun findById(id: String): KeychainEntity?
    suspend fun saveAll(entities: List<KeychainEntity>)
    suspend fun deleteAll()
}
