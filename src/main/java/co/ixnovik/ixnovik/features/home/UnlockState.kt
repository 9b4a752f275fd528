/*
 * Models an unlock's state. Only Unlocked carries data, a date.
 */
package co.ixnovik.ixnovik.features.home

import java.util.Date

sealed class UnlockState {
    object Locked : UnlockState()
    object Idle : UnlockState()
    object Expired : UnlockState()
    class Unlocked(val date: Date) : UnlockState()
}
