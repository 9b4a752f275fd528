package co.ixnovik.ixnovik.core.platform

import androidx.lifecycle.LiveData
import co.ixnovik.ixnovik.common.OneShot

/**
 * A [LiveData] whose values are [OneShot] events.
 */
abstract class EventLiveData<T> : LiveData<OneShot<out T>>()
