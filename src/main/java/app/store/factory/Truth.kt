package app.store.factory

import co.ixnovik.ixnovik.core.Clock
import kotlin.math.abs

abstract class Truth(val cloudTime: Long, val uptime: Long) {
  // Absolute difference between the cloud time and the device clock at creation
  val drift = abs(cloudTime - Clock.now())
  /**
   * The value drift must stay within tolerance of for TruthAuthority to approve it.
   */
  abstract val driftEstimate: Long
}
