/*
 * Converts in both directions between a stored DomainEntity and a Domain by copying id, name and
 * permissions one field at a time.
 */
package app.domain

import co.ixnovik.ixnovik.common.Domain

fun DomainEntity.toDomain(): Domain {
    return Domain(
        id = id,
        name = name,
        permissions = permissions
    )
}

fun Domain.toEntity(): DomainEntity {
    return DomainEntity(
        id = id,
        name = name,
        permissions = permissions
    )
}
