/*
 * Lets the user lock, unlock or timed-unlock one BLE target, upload its schedule, or push a
 * firmware zip to it over Nordic DFU. onCreate wires binding click listeners to
 * UnlockConfigViewModel calls and observes its LiveData, handling an event only when take()
 * returns non-null. Lock and unlock choices finish the activity with RESULT_OK and an extras
 * Intent, which the caller decodes with parseUnlockState through the same companion keys. The DFU
 * progress listener is created on upload, and onResume and onPause register and unregister it. The
 * companion's @JvmStatic binders format validity, status and button text for the layout.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import arrow.core.Either
import co.ixnovik.ixnovik.R
import app.analytics.EventLogger
import co.ixnovik.ixnovik.common.noop
import co.ixnovik.ixnovik.core.di.CoreScope
import app.databinding.UnlockConfigBinding as ActivityUnlockConfigBinding
import app.domain.interactor.ScheduleUploader
import co.ixnovik.ixnovik.features.dfu.DfuService
import co.ixnovik.ixnovik.features.installer.SignalActivity
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelActivity
import app.util.RelativeTimeFormatter
import app.util.on
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class UnlockConfigActivity : AppCompatActivity(), CoreScope {

  @Inject lateinit var analytics: EventLogger
  /**
   * Both injected fields must be set before onCreate builds the view model, or reading
   * viewModelFactory throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Assigned only when the launch intent carries a non-empty name; the three respond methods read
   * it, so they rely on onCreate having taken that branch.
   */
  private lateinit var targetBleName: String
  private lateinit var binding: ActivityUnlockConfigBinding
  private lateinit var vm: UnlockConfigViewModel

  /**
   * Holds the picked firmware archive; while null the cancel button opens the picker, and once set
   * the same button starts the upload.
   */
  private var zip: Uri? = null
  private fun dfuSelectZip() {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.type = "application/zip"
    // Request code 666 must match the onActivityResult branch that stores the chosen Uri;
    // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
    startActivityForResult(intent, 666)
  }

  private fun selectOrUploadFirmware() {
    // dfuUploadZip returns Unit, which is non-null, so the elvis branch runs only when zip is
    // null.
    zip?.let(this::dfuUploadZip) ?: dfuSelectZip()
  }

  /**
   * Kept as a field so onPause and onResume act on the same listener instance; stays null until
   * the first upload, making both lifecycle hooks do nothing before then.
   */
  private var progressListener: DfuProgressListenerAdapter? = null
  private fun dfuUploadZip(file: Uri) {

    // A new listener is built on each upload; it sets the binding's unlockEnabled to true when the
    // DFU process starts and back to false on completion, and only prints progress.
    progressListener = object : DfuProgressListenerAdapter(){
      override fun onDfuCompleted(deviceAddress: String) {
        binding.unlockEnabled = false
      }

      override fun onDfuProcessStarting(deviceAddress: String) {
        binding.unlockEnabled = true
      }
      override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
        println("ON PROGRESS CHANGED $deviceAddress $percent $speed $avgSpeed $currentPart $partsTotal")
      }
    }

    // The transfer targets the address and name the view model holds, sends only the application
    // part of the zip, and does not keep the bond.
    val starter = DfuServiceInitiator(vm.deviceAddress)
      .setDeviceName(vm.deviceName)
      .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
      .setPrepareDataObjectDelay(400L)
      .setForceDfu(false).setPacketsReceiptNotificationsEnabled(false).setPacketsReceiptNotificationsValue(12)
      .setKeepBond(false)
      .setZip(file)
      .setScope(DfuServiceInitiator.SCOPE_APPLICATION)

    // Registered before start so callbacks from the beginning of the transfer reach the listener.
    DfuServiceListenerHelper.registerProgressListener(this,
      progressListener!!
    )
    // The DFU service posts its notification on this channel, so the channel is created before the
    // service starts.
    DfuServiceInitiator.createDfuNotificationChannel(this)
    starter.start(this, DfuService::class.java)
  }

  /**
   * This is a when expression with no else, so adding an UploadError case stops compilation until
   * it is mapped. A failed transfer (ScheduleFailed) is a connect failure; the others share the
   * sync-required message.
   */
  private fun errorText(fail: ScheduleUploader.UploadError): Int = when (fail) {
    ScheduleUploader.UploadError.PrerequisitesNotMet -> R.string.unlock_config_schedule_upload_error_prerequisite
    ScheduleUploader.UploadError.DeviceNotFound -> R.string.unlock_config_schedule_upload_error_hw_not_found
    ScheduleUploader.UploadError.ScheduleFailed -> R.string.unlock_config_schedule_upload_error_failed_to_connect
    ScheduleUploader.UploadError.UnknownError -> R.string.unlock_config_schedule_upload_error_sync_required
    ScheduleUploader.UploadError.RemoteFailure -> R.string.unlock_config_schedule_upload_error_sync_required
    ScheduleUploader.UploadError.ScheduleNotFound -> R.string.unlock_config_schedule_upload_error_sync_required
    ScheduleUploader.UploadError.MessageNotFound -> R.string.unlock_config_schedule_upload_error_sync_required
    ScheduleUploader.UploadError.UserNotFound -> R.string.unlock_config_schedule_upload_error_sync_required
    ScheduleUploader.UploadError.UnexpectedError -> R.string.unlock_config_schedule_upload_error_sync_required
  }

  /**
   * Only a failed refresh produces a message; success stays silent.
   */
  private fun handleRefreshEvent(status: RefreshStatus) {
    when (status) {
      RefreshStatus.Failed -> showRefreshFailureMessage()
      RefreshStatus.Success -> noop()
    }
  }

  private fun handleUploadResult(result: Either<ScheduleUploader.UploadError, ScheduleUploader.EmptyInstructions>) {
    // The first lambda handles the success value and does nothing; the trailing one receives the
    // UploadError, as showError's parameter type shows, and toasts its mapped text.
    result.on({ noop() }) {
      showError(it)
    }
  }

  private fun onLockClick() {
    respondWithLockMessage()
  }

  private fun onUnlockClick() {
    // Idle and Expired only toast a validation message and keep the screen open; Locked returns a
    // plain unlock result, and Unlocked returns the chosen end date.
    when (val state = vm.unlockUntil) {
      UnlockState.Idle -> showLongMessage(R.string.unlock_config_validation_time_past)
      UnlockState.Expired -> showLongMessage(R.string.unlock_config_validation_time_exceeds)
      UnlockState.Locked -> respondWithRegularUnlockMessage()
      is UnlockState.Unlocked -> respondWithUnlockUntilMessage(state.date)
    }
  }

  /**
   * Each respond method sets RESULT_OK with an intent from a companion builder and finishes; the
   * caller turns that intent back into a TextItem with parseUnlockState.
   */
  private fun respondWithLockMessage() {
    setResult(RESULT_OK, buildLockIntent(targetBleName))
    finish()
  }

  private fun respondWithRegularUnlockMessage() {
    setResult(RESULT_OK, buildUnlockIntent(targetBleName))
    finish()
  }

  private fun respondWithUnlockUntilMessage(unlockedUntil: Date) {
    setResult(RESULT_OK, buildUnlockUntilIntent(unlockedUntil, targetBleName))
    finish()
  }

  /**
   * The door is activated only from the positive button; the negative button has a null listener,
   * so it just dismisses the dialog.
   */
  private fun showConfirmThenActivate() {
    AlertDialog.Builder(this)
      .setTitle(R.string.activate_door_activate_door_confirm_title)
      .setMessage(R.string.activate_door_activate_door_confirm_message)
      .setPositiveButton(R.string.activate_door_activate_door_confirm_positive) { _, _ ->
        vm.onActivateDoorClicked()
      }
      .setNegativeButton(R.string.activate_door_activate_door_confirm_negative, null)
      .show()
  }

  private fun showError(fail: ScheduleUploader.UploadError) {
    showShortMessage(errorText(fail))
  }

  private fun showLongMessage(@StringRes resourceId: Int) {
    Toast.makeText(this, resourceId, Toast.LENGTH_LONG).show()
  }

  private fun showRefreshFailureMessage() {
    showShortMessage(R.string.unlock_config_schedule_refresh_error)
  }

  private fun showShortMessage(@StringRes resourceId: Int) {
    Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show()
  }

  /**
   * Request 100 comes from the SignalActivity launch and calls maybeRssiMeasured whatever the
   * result code. The picker result is used only with RESULT_OK and non-null data, so a cancelled
   * pick leaves zip and the button text unchanged.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when {
      requestCode == 100 -> {
        vm.maybeRssiMeasured()
      }
      requestCode == 666 && resultCode == RESULT_OK && data != null -> {
        zip = data.data
        binding.addButton.text = "Upload firmware"
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // ViewModelProviders hands back the same view model instance across configuration changes of
    // this activity.
    vm = ViewModelProviders.of(this, viewModelFactory)[UnlockConfigViewModel::class.java]
    binding = ActivityUnlockConfigBinding.inflate(layoutInflater)
    // Setting the lifecycle owner lets LiveData bound in the layout refresh the views.
    binding.lifecycleOwner = this
    binding.viewModel = vm
    binding.resetButton.setOnClickListener {
      analytics.logEvent("unlock_details_lock")
      onLockClick()
    }
    binding.unlockButton.setOnClickListener {
      analytics.logEvent("unlock_details_unlock")
      onUnlockClick()
    }
    binding.helpButton.setOnClickListener {
      analytics.logEvent("unlock_details_schedule_upload")
      // The PIN is read from the input at tap time and passed as text.
      vm.uploadSchedule(binding.pinInput.text.toString())
    }
    // The security level screen opens only once a keychain id is known. Otherwise the tap does
    // nothing.
    binding.footerLayout.setOnClickListener {
      // Read once into a local so the null check and the intent use the same value.
      val id = vm.currentKeychainId
      if (id != null) {
        analytics.logEvent("unlock_details_security_level")
        startActivity(SecurityLevelActivity.newIntent(this, id))
      }
    }
    binding.setConfirmClickListener {
      // Requires config to hold a target with a bleName when tapped; the !! throws
      // NullPointerException otherwise. Request code 100 routes the result to maybeRssiMeasured.
      startActivityForResult(SignalActivity.createIntent(this, vm.config.value?.target?.bleName!!), 100)
    }

    binding.setSaveClickListener {
      vm.verifyUnlock()
    }

    binding.setBackClickListener {
      showConfirmThenActivate()
    }

    binding.setCancelClickListener {
      selectOrUploadFirmware()
    }

    // Each observer handles a value only when take() returns non-null, so a value that take() no
    // longer yields shows no second toast.
    vm.scheduleUploadResult.observe(this) {
      it?.take()?.let(this::handleUploadResult)
    }
    vm.refreshEvent.observe(this) {
      it?.take()?.let(this::handleRefreshEvent)
    }
    vm.unlockState.observe(this) {
      // submitEvent carries a Boolean: true shows the activation success toast, false the failure
      // toast.
      it.submitEvent?.take()?.let {
        when (it) {
          true -> showShortMessage(R.string.activate_door_activate_door_success)
          false -> showShortMessage(R.string.activate_door_activate_door_failed)
        }
      }
    }
    setContentView(binding.root)
    // Without a target BLE name there is nothing to configure.
    val bleName = intent.getStringExtra(KEY_TARGET_BLE_NAME)
    // Null and empty names both finish; finish does not return from onCreate, so the toolbar setup
    // below still runs.
    if (bleName.isNullOrEmpty()) {
      finish()
    } else {
      targetBleName = bleName
      // Listening for access changes starts before prepare loads the target by name.
      vm.listenForAccessChanges()
      vm.prepare(bleName)
    }

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Up navigation finishes the screen without setting a result, so the caller gets the default
    // cancelled result.
    if (item?.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    // Unregistered here and registered again in onResume, so progress callbacks reach the listener
    // only while the screen is in the foreground.
    progressListener?.let {
      DfuServiceListenerHelper.unregisterProgressListener(this,
        it
      )
    }
  }

  override fun onResume() {
    super.onResume()
    progressListener?.let {
      DfuServiceListenerHelper.registerProgressListener(this,
        it
      )
    }
  }

  companion object {

    /**
     * KEY_TARGET_BLE_NAME is shared by the launch intent and all result intents; the other launch
     * keys are written by createLaunchIntent.
     */
    private const val KEY_ACTIVE = "key_active"
    private const val KEY_TARGET_DOMAIN = "key_target_domain"
    private const val KEY_TARGET_BLE_NAME = "key_target_ble_name"
    private const val KEY_TARGET_NAME = "key_target_name"
    private const val KEY_START_DATE = "key_start_date"
    private const val KEY_EXPIRATION_DATE = "key_expiration_date"
    private const val KEY_EXTEND_UNLOCK = "key_extend_unlock"

    private const val KEY_LOCK = "key_lock"
    private const val KEY_UNLOCKED_UNTIL = "key_unlocked_until"
    private const val KEY_UPLOAD_SCHEDULE = "key_upload_schedule"

    @JvmStatic
    fun bindAccessValidity(view: TextView, target: UnlockConfigTarget?) {
      // A null target leaves the previous text in place.
      if (target == null) return

      // A start in the future gives the valid-in text, an expiration in the past the expired text
      // with time since expiry, anything else the valid-for text up to expiration; each branch
      // reads the clock separately with Date().
      view.text = when {
        target.accessStart.after(Date()) -> view.context.getString(
          R.string.access_valid_in,
          RelativeTimeFormatter.formatRelativeTime(view.context, Date(), target.accessStart)
        )
        target.accessExpiration.before(Date()) -> view.context.getString(
          R.string.access_valid_expired,
          RelativeTimeFormatter.formatRelativeTime(view.context, target.accessExpiration, Date())
        )
        else -> view.context.getString(
          R.string.access_valid_for,
          RelativeTimeFormatter.formatRelativeTime(view.context, Date(), target.accessExpiration)
        )
      }
    }

    private fun buildLockIntent(bleName: String): Intent {
      return Intent()
        .putExtra(KEY_LOCK, true)
        .putExtra(KEY_TARGET_BLE_NAME, bleName)
    }

    private fun buildUnlockIntent(bleName: String): Intent {
      return Intent()
        .putExtra(KEY_TARGET_BLE_NAME, bleName)
    }

    private fun buildUnlockUntilIntent(unlockUntil: Date, bleName: String): Intent {
      return Intent()
        .putExtra(KEY_UNLOCKED_UNTIL, unlockUntil.time)
        .putExtra(KEY_TARGET_BLE_NAME, bleName)
    }

    fun createLaunchIntent(context: Context, displayDevice: DisplayDevice): Intent {
      // Falls back to the first invalid event's deviceEvent when there is no mostAllowing one;
      // requireNotNull throws IllegalArgumentException when both are absent.
      val deviceEvent = displayDevice.mostAllowing
        ?: displayDevice.invalidDeviceEvents.firstOrNull()?.deviceEvent
      requireNotNull(deviceEvent) { "DisplayDevice has no mostAllowing DeviceEvent" }

      val args = Bundle()
      // Active means the event is accessible at its own baseDate, not at the current time.
      args.putBoolean(KEY_ACTIVE, deviceEvent.isAccessibleAt(deviceEvent.baseDate))
      args.putString(KEY_TARGET_BLE_NAME, deviceEvent.serial)
      args.putString(KEY_TARGET_NAME, displayDevice.displayName)
      args.putString(KEY_TARGET_DOMAIN, displayDevice.domainName)
      args.putLong(KEY_START_DATE, deviceEvent.keychainStartDate.time)
      args.putLong(KEY_EXPIRATION_DATE, deviceEvent.keychainExpirationDate.time)
      // The extend flag is true only when the keychain's securityLevel is non-empty.
      args.putBoolean(KEY_EXTEND_UNLOCK, deviceEvent.keychain.securityLevel.isNotEmpty())

      return Intent(context, UnlockConfigActivity::class.java).putExtras(args)
    }

    @JvmStatic
    fun bindLastFetched(textView: TextView, config: UnlockConfig?) {
      if (config === null) return
      val msg =
        if (config.target.scheduleVersion != null)
          textView.context.getString(
            R.string.unlock_config_schedule_version_last_fetched,
            config.target.scheduleVersion,
            RelativeTimeFormatter.formatRelativeTime(textView.context, Date(), config.lastUpdatedAt)
          ) else {
          textView.context.getString(
            R.string.unlock_config_schedule_last_fetched,
            RelativeTimeFormatter.formatRelativeTime(textView.context, Date(), config.lastUpdatedAt)
          )
        }
      textView.text = msg
    }

    /**
     * Use intent extras to get information about what is the state of the desired unlock action.
     *
     * @param intent intent with extras to parse
     */
    fun parseUnlockState(intent: Intent): TextItem = when {
      // The checks run in order: lock, then unlock-until, then upload-schedule. Any other intent,
      // including the plain unlock intent from buildUnlockIntent, becomes a ScanTargetRequest.
      // Every branch needs KEY_TARGET_BLE_NAME, and the !! throws if it is absent.
      intent.hasExtra(KEY_LOCK) -> BleDeviceTarget(
        intent.getStringExtra(KEY_TARGET_BLE_NAME)!!
      )
      intent.hasExtra(KEY_UNLOCKED_UNTIL) -> {
        // The default of 0 is used only if the key holds something other than a Long, since
        // hasExtra was checked just above.
        val time = intent.getLongExtra(KEY_UNLOCKED_UNTIL, 0)
        val date = Date(time)
        UnlockEvent(
          date,
          intent.getStringExtra(KEY_TARGET_BLE_NAME)!!
        )
      }
      intent.hasExtra(KEY_UPLOAD_SCHEDULE) -> {
        ConnectTargetRequest(
          intent.getStringExtra(KEY_TARGET_BLE_NAME)!!
        )
      }
      else -> ScanTargetRequest(
        intent.getStringExtra(KEY_TARGET_BLE_NAME)!!
      )
    }

    @JvmStatic
    fun bindStatusIcon(imageView: ImageView, target: UnlockConfigTarget?) {
      // A null status, including a null target, is treated like OK and shows the green check.
      val (color, icon) = when (target?.scheduleStatus) {
        EventLogUploadStatus.UPLOADING ->
          R.color.orange to R.drawable.ic_activation_check
        EventLogUploadStatus.OK,
        null ->
          R.color.colorGreen to R.drawable.ic_activation_check
        EventLogUploadStatus.UPLOAD_FAILED,
        EventLogUploadStatus.NEW_AVAILABLE ->
          R.color.orange to R.drawable.ic_calendar_warning
      }
      imageView.setColorFilter(ContextCompat.getColor(imageView.context, color))
      imageView.setImageResource(icon)
    }

    @JvmStatic
    fun bindLockIcon(imageView: ImageView, active: Boolean?) {
      // Only an explicit true gives green; false and null both give orange.
      val color = if (active == true) R.color.colorGreen else R.color.orange
      imageView.setColorFilter(ContextCompat.getColor(imageView.context, color))
      imageView.setImageResource(R.drawable.ic_activation_check)
    }

    @JvmStatic
    fun bindStatusText(tv: TextView, target: UnlockConfigTarget?) {
      tv.setText(when (target?.scheduleStatus) {
        EventLogUploadStatus.OK,
        null -> R.string.unlock_config_schedule_status_ok
        EventLogUploadStatus.UPLOADING -> R.string.unlock_config_schedule_status_uploading
        EventLogUploadStatus.NEW_AVAILABLE -> R.string.unlock_config_schedule_status_schedule_available
        EventLogUploadStatus.UPLOAD_FAILED -> R.string.unlock_config_schedule_status_activation_failed
      })
    }

    @JvmStatic
    fun bindUnlockButton(button: Button, config: UnlockConfig?) {
      // Without a config, or with pickTime false, the button shows the plain unlock text.
      if (config === null || !config.pickTime) {
        button.text = button.context.getString(R.string.unlock_config_actions_unlock)
        return
      }

      val time = Calendar.getInstance()
      val hour = config.hourPicked
      val minute = config.minutePicked
      // If either hour or minute is missing, the button shows the current time; for example, hour
      // 18 and minute 30 shows 6:30 PM or 18:30, following the device's 12- or 24-hour setting.
      if (hour != null && minute != null) {
        time.set(Calendar.HOUR_OF_DAY, hour)
        time.set(Calendar.MINUTE, minute)
      }
      val formatter = DateFormat.getTimeFormat(button.context)
      val text = formatter.format(time.time)

      button.text = button.context.getString(R.string.unlock_config_actions_unlock_until, text)
    }
  }
}
