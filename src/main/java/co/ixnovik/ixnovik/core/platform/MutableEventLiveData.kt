package co.ixnovik.ixnovik.core.platform

import co.ixnovik.ixnovik.common.OneShot

class MutableEventLiveData<T> : EventLiveData<T>() {
    fun emit(value: T) {
        // Each emit wraps the value in a new OneShot, and setValue must be called on the main
        // thread.
        super.setValue(OneShot(value))
    }
}
