/*
 * Declares the suspending storage contract for local RSSI samples, keyed by hardware id, with both
 * batch and single-row writes.
 */
package app.installer

interface RssiSampleDao {

    suspend fun saveSamples(samples: List<RssiSampleEntity>)

    suspend fun deleteSamples(samples: List<RssiSampleEntity>)

    suspend fun insertSample(sample: RssiSampleEntity)

    suspend fun findByHardwareId(hardwareId: String): List<RssiSampleEntity>

    suspend fun countByHardwareId(hardwareId: String): Int

    suspend fun findLatest(limit: Int): List<RssiSampleEntity>
}
