package co.ixnovik.ixnovik.features.dfu

import android.app.Activity
import co.ixnovik.ixnovik.features.home.MainActivity
import no.nordicsemi.android.dfu.DfuBaseService

/** Nordic's firmware upload service; its notification leads back to the main screen. */
class DfuService : DfuBaseService() {
  override fun getNotificationTarget(): Class<out Activity> = MainActivity::class.java
}
