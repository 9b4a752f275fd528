/*
 * Holds one hardware id's schedule: its version, its ordered instructions and an id that may be
 * null.
 */
package co.ixnovik.ixnovik.common

data class Schedule (
        val id: Int?,
        val hardwareId: String,
        val version: Int,
        val instructions: List<Instruction>,
)
