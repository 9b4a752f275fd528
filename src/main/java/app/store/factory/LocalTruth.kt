/*
 * Freshly fetched time: zero uptime, and its drift estimate equals its own drift.
 */
package app.store.factory

class LocalTruth(cloudTime: Long) : Truth(cloudTime, 0) {
  override val driftEstimate = drift
}
