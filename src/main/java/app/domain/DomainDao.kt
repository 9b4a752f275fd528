/*
 * Suspending storage calls for domain entities: list all, find by id, clear, bulk insert.
 */
package app.domain

interface DomainDao {
    suspend fun getAll(): List<DomainEntity>

    suspend fun findById(id: String): DomainEntity?

    suspend fun clear()

    suspend fun insertAll(list: List<DomainEntity>)
}
