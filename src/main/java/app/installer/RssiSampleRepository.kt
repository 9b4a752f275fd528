/*
 * Stores RSSI samples through a local DAO and a network store. A single insert goes to the network
 * first and is saved locally only if the network does not accept it. Bulk inserts, deletes and
 * reads use only the local store and convert with toEntity and toRssiSample. Existence checks look
 * locally first, then ask the network.
 */
package app.installer

import co.ixnovik.ixnovik.common.installer.RssiSampleEntity

internal class RssiSampleRepositoryImpl(
    private val localStore: RssiSampleDao,
    private val networkStore: NetworkRssiStore,
) : RssiSampleRepository {
    override suspend fun insertAll(list: List<RssiSampleEntity>) {
        localStore.saveSamples(list.map { it.toEntity() })
    }

    override suspend fun deleteAll(samples: List<RssiSampleEntity>) {
        localStore.deleteSamples(samples.map { it.toEntity() })
    }

    override suspend fun findByHardwareId(
        hardwareId: String,
    ): List<RssiSampleEntity> = localStore.findByHardwareId(hardwareId).map { it.toRssiSample() }

    /**
     * Returns at most 10 samples, as chosen by localStore.findLatest.
     */
    override suspend fun getAll(): List<RssiSampleEntity> =
        localStore.findLatest(limit = 10).map { it.toRssiSample() }

    override suspend fun insert(entity: RssiSampleEntity) {
        // Samples the network store did not accept are kept locally
        if (!networkStore.save(entity)) {
            localStore.insertSample(entity.toEntity())
        }
    }

    override suspend fun existsByHardwareId(hardwareId: String): Boolean {
        if (localStore.countByHardwareId(hardwareId) > 0) return true
        // A null count from the network store is treated as no match and gives false.
        return networkStore.countBy(hardwareId)?.let { it > 0 } ?: false
    }
}

/** RSSI samples of the installer's signal screen, kept locally and on the server. */
interface RssiSampleRepository : co.ixnovik.ixnovik.common.installer.RssiSampleDao
