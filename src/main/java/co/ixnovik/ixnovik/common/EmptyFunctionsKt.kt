package co.ixnovik.ixnovik.common

// Use these functions to ignore unused arguments, for example to fill a when statement with enum values.
fun noop() {}
/**
 * Generic, so a value of any type can be passed and discarded.
 */
fun <T> ignore(value: T) {}
