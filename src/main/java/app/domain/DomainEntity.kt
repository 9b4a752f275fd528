/*
 * Stored form of a domain: its id, name and permission list.
 */
package app.domain

import co.ixnovik.ixnovik.common.Permission

data class DomainEntity (
    val id: String,
    val name: String,
    val permissions: List<Permission>
)
