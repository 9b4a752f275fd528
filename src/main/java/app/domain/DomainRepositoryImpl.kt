/*
 * Implements DomainRepository by passing each call to a DomainDao, mapping entities to Domain on
 * reads and Domain to entities on writes.
 */
package app.domain

import co.ixnovik.ixnovik.common.Domain
import co.ixnovik.ixnovik.common.DomainRepository

class DomainRepositoryImpl(
    private val dao: DomainDao
) : DomainRepository {
    override suspend fun getDomains(): List<Domain> {
        return dao.getAll().map { it.toDomain() }
    }

    override suspend fun findDomain(id: String): Domain? {
        // An id with no stored match returns null rather than throwing.
        return dao.findById(id)?.toDomain()
    }

    override suspend fun clearDomains() {
        dao.clear()
    }

    override suspend fun saveDomains(domains: List<Domain>) {
        dao.insertAll(domains.map { it.toEntity() })
    }
}
