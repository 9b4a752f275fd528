/*
 * Serves keys from the KeyDao as Key objects through coroutine, Rx and Flow entry points. Most
 * lookups take one snapshot of the stored list and filter it in memory, mapping matches with a
 * mapper fresh from KeyMapperProvider, so flags are read per call. Rx wrappers run on the context
 * from dispatcherProvider.scope, directly or through suspend helpers that switch to it themselves.
 */
package app.data.key

import app.core.ScopeProvider
import app.keychain.Key
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

class KeyRepository(
    private val localStore: KeyDao,
    private val dispatcherProvider: ScopeProvider,
    private val mapperProvider: KeyMapperProvider,
) {

    internal suspend fun all(): List<Key> {
        return withContext(dispatcherProvider.scope) {
            val mapper = mapperProvider.create()
            // first() takes the current list and stops observing, so this is a one-time snapshot
            // that ignores later changes.
            val entities = localStore.observeKeys().first()
            entities.map(mapper::toKey)
        }
    }

    fun deleteAll(): Completable {
        return rxCompletable(dispatcherProvider.scope) {
            localStore.clear()
        }
    }

    suspend fun findByEventConfigurationId(eventConfigurationId: String): List<Key> {
        return withContext(dispatcherProvider.scope) {
            val mapper = mapperProvider.create()
            val entities = localStore.observeKeys().first()
            entities.filter { it.eventId == eventConfigurationId }
                .map(mapper::toKey)
        }
    }

    fun findByKeychainId(keychainId: String): Single<List<Key>> {
        return rxSingle(dispatcherProvider.scope) {
            // findWhere does not switch context itself, so passing the scope to rxSingle keeps the
            // DAO read on that context.
            findWhere { keyEntity -> keyEntity.keychainId == keychainId }
        }
    }

    fun findFromBeacon(beaconMajor: Int, beaconMinor: Int): Maybe<Key> {
        return rxMaybe(dispatcherProvider.scope) {
            // singleOrNull leaves the Maybe empty both when nothing matches and when two or more
            // keys share the major and minor pair.
            findWhere { keyEntity ->
                keyEntity.beaconMajor == beaconMajor &&
                        keyEntity.beaconMinor == beaconMinor
            }.singleOrNull()
        }
    }

    internal suspend fun findWhere(predicate: (KeyEntity) -> Boolean): List<Key> {
        val mapper = mapperProvider.create()
        val entities = localStore.observeKeys().first()
        return entities.filter(predicate)
            .map(mapper::toKey)
    }

    fun get(): Single<List<Key>> {
        // No context is passed here because all() switches to the scope itself.
        return rxSingle {
            all()
        }
    }

    fun getByHardwareId(hardwareId: String): Maybe<Key> {
        return rxMaybe(dispatcherProvider.scope) {
            // A null from findKey completes the Maybe empty instead of failing it.
            localStore.findKey(hardwareId)?.let { entity ->
                mapperProvider.create()
                    .toKey(entity)
            }
        }
    }

    fun observeAll(): Flow<List<Key>> {
        // The mapper is made once when observeAll is called, so every emitted list uses those
        // flags; buffer(1) lets the DAO produce the next list while the collector handles the
        // current one.
        val mapper = mapperProvider.create()
        return MappedKeyFlow(localStore.observeKeys().buffer(1), mapper)
    }

    fun save(entities: List<KeyEntity>): Completable {
        return rxCompletable {
            saveEntities(entities)
        }
    }

    internal suspend fun saveEntities(keys: List<KeyEntity>) {
        withContext(dispatcherProvider.scope) {
            localStore.insertKeys(keys)
        }
    }

    suspend fun markSetupUnverified(key: Key) {
        // Marks the stored key's setup as unverified; the entity itself stays in the store.
        val entity = mapperProvider.create().toEntity(key)
        // Only the id from the converted entity is used, and this runs on the caller's context
        // rather than the scope.
        localStore.updateSetupVerified(id = entity.id, verified = false)
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    private class MappedKeyFlow(
        private val flow: Flow<List<KeyEntity>>,
        private val mapper: KeyMapper,
    ) : Flow<List<Key>> {

        override suspend fun collect(collector: FlowCollector<List<Key>>) {
            flow.collect(MappingCollector(collector))
        }

        private inner class MappingCollector(
            private val collector: FlowCollector<List<Key>>,
        ) : FlowCollector<List<KeyEntity>> {

            override suspend fun emit(value: List<KeyEntity>) {
                collector.emit(value.map(mapper::toKey))
            }
        }
    }
}
