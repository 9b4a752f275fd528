package co.ixnovik.ixnovik.features.dfu

import android.app.Activity
import co.ixnovik.ixnovik.features.home.UnlockConfigActivity
import no.nordicsemi.android.dfu.DfuBaseService

/** Nordic's firmware upload service; its notification leads back to the door details screen. */
class DfuService : DfuBaseService() {
  override fun getNotificationTarget(): Class<out Activity> = UnlockConfigActivity::class.java
}
