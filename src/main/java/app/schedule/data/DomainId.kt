package app.schedule.data

/**
 * Private to this file, so no other file can use this wrapper.
 */
@JvmInline
private value class Domain(val id: String)
