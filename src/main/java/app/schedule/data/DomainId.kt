/*
 * Gives domain id strings their own type, apart from other string ids.
 */
package app.schedule.data

@JvmInline
value class DomainId(val id: String)
