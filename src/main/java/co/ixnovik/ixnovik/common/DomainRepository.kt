/*
 * Suspending storage for domains: read all, look one up by id, clear, and save.
 */
package co.ixnovik.ixnovik.common

interface DomainRepository {
    suspend fun getDomains(): List<Domain>
    suspend fun findDomain(id: String): Domain?
    suspend fun clearDomains()
    suspend fun saveDomains(domains: List<Domain>)
}
