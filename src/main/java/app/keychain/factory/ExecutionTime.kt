/*
 * Timing statistics for one named step; only the sample count is required.
 */
package app.keychain.factory

data class ExecutionTime(
    val name: String,
    val samples: Int,
    val mean: Long? = null,
    val median: Long? = null,
    val min: Long? = null,
    val max: Long? = null
)
