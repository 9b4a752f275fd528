/*
 * Gives hardware id strings their own type, apart from other string ids.
 */
package app.schedule.data

@JvmInline
value class HardwareId(val id: String)
