/*
 * Approves a time only if at most 24 hours of uptime have passed since sync and its current drift
 * differs from the estimate by less than 5 minutes.
 */
package app.store.factory

import java.util.concurrent.TimeUnit

object TruthAuthority {
  private val maxAgeMillis = TimeUnit.HOURS.toMillis(24)
  private val toleranceMillis = TimeUnit.MINUTES.toMillis(5)

  private fun evaluate(truth: Truth) = when {
    truth.uptime > maxAgeMillis -> Verdict.REJECTED
    // Example: an estimate of 60000 ms and a drift of 360000 ms differ by exactly 300000, so the
    // time is rejected.
    !truth.drift.withinTolerance(truth.driftEstimate, toleranceMillis) -> Verdict.REJECTED
    else -> Verdict.APPROVED
  }

  fun isApproved(truth: Truth): Boolean {
    val evaluate = evaluate(truth)
    return evaluate == Verdict.APPROVED
  }

  private enum class Verdict { APPROVED, REJECTED }

  // True when this value lies strictly inside (center - tolerance, center + tolerance)
  private inline fun Long.withinTolerance(center: Long, tolerance: Long) =
    (center - tolerance + 1) <= this && (center + tolerance - 1) >= this
}
