/*
 * Time restored from the cache; its drift estimate is the stored server difference.
 */
package app.store.factory

class SyncedTruth(
  cloudTime: Long, uptime: Long, private val serverDiff: Long
) : Truth(cloudTime, uptime) {
  override val driftEstimate = serverDiff
}
