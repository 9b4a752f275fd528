/*
 * Builds the name-sorted list of places from domains, keychains and keys, each read once at the
 * start. Keys are counted per keychain. Keychains are grouped under their domain, and each
 * keychain becomes an Access whose door count is its key count. A domain is kept only if it has an
 * access or allows adding a door.
 */
package app.domain.interactor

import app.data.key.KeyRepository
import app.keychain.data.KeychainRepository
import co.ixnovik.ixnovik.common.DomainRepository

internal class GetPlaces(
    private val keyRepository: KeyRepository,
    private val keychainRepository: KeychainRepository,
    private val domainRepository: DomainRepository
) {
    suspend operator fun invoke(): List<Place> {
        val domains = domainRepository.getDomains()

        val keychains = keychainRepository.getAll()
        val keys = keyRepository.all()

        // For example, keys on keychains A, A and B give A=2 and B=1.
        val keyCounts: Map<String, Int> = keys
            .groupBy { key -> key.keychainId }
            .mapValues { keyChainAndKeys ->
                val keychainKeys = keyChainAndKeys.value
                keychainKeys.size
            }

        return domains
            .map { domain ->
                val keychainsPerDomain = keychains
                    .groupBy { keychain -> keychain.domainId }[domain.id]
                    ?.map { keychain ->
                        val accessId = keychain.id
                        val accessName = keychain.name
                        // A keychain with no keys has no entry in the count map, so it reports
                        // zero doors.
                        val keyCount = keyCounts[accessId] ?: 0
                        val startDate = keychain.startDate
                        val endDate = keychain.expirationDate

                        Access(
                            id = accessId,
                            name = accessName,
                            doors = keyCount,
                            startDate = startDate,
                            expirationDate = endDate
                        )
                    } ?: listOf()

                Place(
                    domainId = domain.id,
                    accesses = keychainsPerDomain,
                    name = domain.name,
                    canAddDoor = domain.isAddDoor
                )
            }
            .filter { it.accesses.isNotEmpty() || it.canAddDoor }
            .sortedBy { it.name }
    }
}
