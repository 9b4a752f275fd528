/*
 * Saves a fetched time in shared preferences along with the device uptime at saving and the drift
 * measured then. It later rebuilds this as a SyncedTruth, moved forward by the uptime elapsed
 * since. loadTruth returns null unless all three keys are present, and each method synchronizes on
 * the instance.
 */
package app.store.factory

import android.content.SharedPreferences
import co.ixnovik.ixnovik.core.Clock

class TruthCache(private val sharedPreferences: SharedPreferences, private val clock: Clock) {
  // Advances the stored cloud time by the uptime elapsed since it was saved
  private fun extrapolateCloudTime(cloudTime: Long, uptimeMillisSync: Long): Long {
    // Example: a time saved as 1000 at uptime 200, read at uptime 500, gives 1300.
    return cloudTime + clock.uptime() - uptimeMillisSync
  }

  @Synchronized
  fun clear() {
    sharedPreferences.edit().remove("cloudTime").remove("uptimeMillisSync").remove("diff_server").apply()
  }

  @Synchronized
  fun loadTruth(): Truth? {
    val cloudTime = sharedPreferences.getLong("cloudTime", -1)
    val serverDiff = sharedPreferences.getLong("diff_server", Long.MAX_VALUE)
    val uptimeMillisSync = sharedPreferences.getLong("uptimeMillisSync", -1)
    return when {
      cloudTime == -1L || serverDiff == Long.MAX_VALUE || uptimeMillisSync == -1L -> null
      else -> SyncedTruth(
        extrapolateCloudTime(cloudTime, uptimeMillisSync),
        clock.uptime() - uptimeMillisSync, serverDiff
      )
    }
  }

  @Synchronized
  fun saveTruth(truth: LocalTruth) {
    sharedPreferences.edit()
      .putLong("cloudTime", truth.cloudTime)
      .putLong("uptimeMillisSync", clock.uptime())
      .putLong("diff_server", truth.drift)
      .apply()
  }
}
