/*
 * Storage operations for KeyEntity records: observe them as a flow, insert in bulk, clear, look up
 * by hardwareId and set setupVerified.
 */
package app.data.key

import kotlinx.coroutines.flow.Flow

interface KeyDao {
    fun observeKeys(): Flow<List<KeyEntity>>

    suspend fun insertKeys(keys: List<KeyEntity>)

    suspend fun updateSetupVerified(id: String, verified: Boolean)

    suspend fun clear()

    suspend fun findKey(hardwareId: String): KeyEntity?
}
