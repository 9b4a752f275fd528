/*
 * Declares suspending storage operations for RSSI samples: read all or by hardware id, check
 * existence, insert one or many, and delete a given list.
 */
package co.ixnovik.ixnovik.common.installer

interface RssiSampleDao {
    suspend fun getAll(): List<RssiSampleEntity>
    suspend fun findByHardwareId(hardwareId: String): List<RssiSampleEntity>
    suspend fun existsByHardwareId(hardwareId: String): Boolean
    suspend fun insert(rssiSample: RssiSampleEntity)
    suspend fun insertAll(samples: List<RssiSampleEntity>)
    suspend fun deleteAll(samples: List<RssiSampleEntity>)
}
