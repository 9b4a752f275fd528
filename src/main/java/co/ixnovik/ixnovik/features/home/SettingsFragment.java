/*
 * Hosts the app's settings screen and drives the wall-reader beacon: a toggle passes through
 * permission checks, an optional tutorial, Bluetooth enabling and a device-location check before
 * the beacon foreground service is started. Taps on preferences arrive in onPreferenceTreeClick,
 * which runs account actions, debug tools and tutorial or help links. LiveData from
 * SettingsViewModel shows or hides items, updates the NFC and beacon rows and reports
 * password-change progress. The stored "pref_use_beacon" flag and the switch widget are kept in
 * step with the service's running state. Results from permission prompts, the tutorial and the
 * location prompt come back by request code and resume the beacon flow.
 */
package co.ixnovik.ixnovik.features.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import co.ixnovik.ixnovik.R;
import co.ixnovik.ixnovik.common.AppConfig;
import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.common.ConfigStore;
import co.ixnovik.ixnovik.core.LocationRequestStatus;
import co.ixnovik.ixnovik.core.LocationSettingsChecker;
import co.ixnovik.ixnovik.core.di.CoreScope;
import co.ixnovik.ixnovik.core.EnvironmentResolver;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.IdListParser;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;
import co.ixnovik.ixnovik.data.entity.Environment;
import co.ixnovik.ixnovik.features.beacon.BeaconService;
import co.ixnovik.ixnovik.features.scenario.ScenarioService;
import co.ixnovik.ixnovik.features.scenario.ScenarioSpec;
import co.ixnovik.ixnovik.features.setprofile.SetProfileActivity;
import co.ixnovik.ixnovik.features.tos.TosActivity;
import co.ixnovik.ixnovik.features.tutorial.TutorialActivity;
import co.ixnovik.ixnovik.features.tutorial.TutorialType;
import co.ixnovik.ixnovik.features.writenfc.WriteNfcActivity;

import app.analytics.EventLogger;
import app.databinding.DebugCustomServerDialogBinding;
import app.databinding.DialogChangePasswordBinding;
import app.databinding.ScenarioCreateDialogBinding;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.store.factory.TruthCache;
import app.store.prefs.TutorialStore;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SettingsFragment extends PreferenceFragmentCompat implements CoreScope {

    /**
     * Holds a security time that only the "debug_reset_security_time" item clears.
     */
    TruthCache securityTimer;
    SchedulerProvider schedulers;
    ConfigStore serverConfig;
    PermissionHelper permissionHelper;
    Environment environment;
    BluetoothController bluetoothController;
    Logger logger;
    EnvironmentResolver environmentResolver;
    AppUpdateSettings appUpdateSettings;
    LocationSettingsChecker locationSettingsChecker;
    TutorialStore tutorialStore;
    EventLogger analytics;
    /**
     * Backing store for "pref_use_beacon", "tutorial_wall_reader_seen", "etag" and
     * "event_logs_flush_required". Every write here goes through apply(), so it is asynchronous.
     */
    SharedPreferences preferences;
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Holds the location-status subscriptions made by startBeaconWhenReady. onDestroy clears them
     * so no callback touches the fragment after it is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned in onCreateView. onActivityCreated and every click handler depend on it already
     * being set.
     */
    private SettingsViewModel settingsViewModel;

    /**
     * True while the system location-resolution prompt (request 101) is open. It blocks a second
     * prompt from being started, and onActivityResult clears it.
     */
    private boolean locationDialogVisible = false;

    /**
     * Gives the on/off beacon switch a typed name; setBeaconPreference turns it into the boolean
     * it stores.
     */
    private enum BeaconState {
        ON,
        OFF
    }

    /**
     * Starts the beacon service only once Bluetooth and device location are both on. If Bluetooth
     * is off, it asks the user to enable the adapter and calls itself again after that. If
     * Bluetooth is on, it subscribes to the location status and either starts the service, opens
     * the system resolution prompt, or shows an error toast.
     */
    private void startBeaconWhenReady() {
        if (!bluetoothController.isEnabled()) {
            // bluetooth is not on, prompt the user to enable the adapter
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(R.string.open_bluetooth_required_title);
            dialog.setMessage(R.string.open_bluetooth_required_message);
            dialog.setPositiveButton(R.string.open_bluetooth_required_positive, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // Kept non-cancelable so the user waits until the enable callback dismisses
                    // it.
                    final ProgressDialog progress = android.app.ProgressDialog.show(getContext(), "", "Initializing Bluetooth", true);
                    progress.setCancelable(false);

                    // The callback calls this method again. On that second pass the adapter check
                    // passes, so control falls through to the location check.
                    bluetoothController.enable(new Function0<Unit>() {
                        @Override public Unit invoke() {
                            progress.dismiss();
                            startBeaconWhenReady();
                            return null;
                        }
                    });
                }
            });
            // Declining only closes the dialog. The stored beacon preference is left as it was.
            dialog.setNegativeButton(R.string.open_bluetooth_required_negative, null);
            AlertDialog appCompatDialog = dialog.create();
            appCompatDialog.show();
            return;
        }

        // The status is fetched on the IO scheduler and handled on the main thread, because the
        // handlers start activities and show toasts.
        disposables.add(locationSettingsChecker.observeStatus()
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribe(new Consumer<LocationRequestStatus>() {
                @Override public void accept(final LocationRequestStatus status) throws Exception {
                    // If the prompt is currently showing, don't do anything
                    if (locationDialogVisible) {
                        logger.logInfo("Device Location dialog visible");
                    } else if (status instanceof LocationRequestStatus.Success) {
                        // device has location turned on, enable beacon
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireActivity().startForegroundService(BeaconService.createStartIntent(getContext()));
                        } else {
                            requireActivity().startService(BeaconService.createStartIntent(getContext()));
                        }
                    } else if (status instanceof LocationRequestStatus.ResolutionRequired) {
                        // device does not have location enabled but it is resolvable, show the prompt to the user
                        startIntentSenderForResult(((LocationRequestStatus.ResolutionRequired) status).getIntentSender(), 101, null, 0, 0, 0, null);
                        // Set after the prompt is launched, so any later emission is only logged
                        // until onActivityResult resets it.
                        locationDialogVisible = true;
                    } else {
                        // location cannot be resolved, show a toast explaining location is required
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.preferences_application_beacon_location_error, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                    // Errors are only reported; the switch state is not rolled back here.
                    logger.reportError(throwable);
                }
            }));
    }

    /**
     * Builds the same intent used to start the service, so that stopService targets that service.
     */
    private void stopBeacon() {
        getContext().stopService(BeaconService.createStartIntent(getContext()));
    }

    /**
     * Handles request code 100. When the permission is granted, it continues into enableBeacon.
     * When it is denied, it explains why with a dialog if the system still allows a rationale, or
     * a toast otherwise, and then forces the switch off.
     */
    private void onBeaconPermissionResult(int[] results) {
        if (permissionHelper.isGranted(results)) {
            logger.logInfo("Permission granted");
            enableBeacon();
        } else {
            if (permissionHelper.shouldShowRationale(this)) {
                analytics.logEvent("settings_all_permissions_show_rationale");
                AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
                dialog.setTitle(R.string.preferences_beacon_permission_rationale_title);
                dialog.setMessage(R.string.preferences_beacon_permission_rationale_message);
                dialog.setPositiveButton(R.string.preferences_beacon_permission_rationale_action, null);
                dialog.show();
            } else {
                analytics.logEvent("settings_all_permissions_dont_show_again");
                Toast.makeText(requireActivity(), R.string.preferences_beacon_permission_denied_dont_show_again, Toast.LENGTH_LONG).show();
            }
            logger.logInfo("Permission denied");
            // Keeps the stored flag and the switch unchecked, because the permission was not
            // granted.
            setBeaconPreference(BeaconState.OFF);
        }
    }

    /**
     * Handles request code 101, the background permissions asked for from the beacon toggle. It
     * follows the same flow as onBeaconPermissionResult, but uses hasRationale and its own
     * analytics event names.
     */
    private void onWallReaderPermissionResult(int[] results) {
        if (permissionHelper.isGranted(results)) {
            logger.logInfo("Permission granted");
            enableBeacon();
        } else {
            if (permissionHelper.hasRationale(this)) {
                analytics.logEvent("settings_wall_reader_permissions_show_rationale");
                AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
                dialog.setTitle(R.string.preferences_beacon_permission_rationale_title);
                dialog.setMessage(R.string.preferences_beacon_permission_rationale_message);
                dialog.setPositiveButton(R.string.preferences_beacon_permission_rationale_action, null);
                dialog.show();
            } else {
                analytics.logEvent("settings_wall_reader_permissions_dont_show_again");
                Toast.makeText(requireActivity(), R.string.preferences_beacon_permission_denied_dont_show_again, Toast.LENGTH_LONG).show();
            }
            logger.logInfo("Permission denied");
            setBeaconPreference(BeaconState.OFF);
        }
    }

    /**
     * Sends each permission result to its handler by request code: 100 goes to the beacon handler
     * and 101 to the wall-reader handler. Any other code goes to the superclass.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            onBeaconPermissionResult(grantResults);
        } else if (requestCode == 101) {
            onWallReaderPermissionResult(grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs on each emission of the beacon-key LiveData, and only on API 23 and later. With a key,
     * it enables the switch and sets the matching on or off summary. Without a key, it stops the
     * service, stores OFF and shows the "disabled" summary.
     */
    private void updateBeaconSwitch(boolean beaconPref) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SwitchPreference pref = (SwitchPreference) findPreference("pref_use_beacon");
            pref.setEnabled(beaconPref);

            // For example: key present and switch checked sets the "on" summary; key present and
            // switch unchecked sets the "off" summary; no key falls to the else branch.
            if (beaconPref && pref.isChecked()) {
                pref.setSummaryOn(R.string.preferences_application_use_beacon_summary_on);
            } else if (beaconPref) {
                pref.setSummaryOff(R.string.preferences_application_use_beacon_summary_off);
            } else {
                stopBeacon();
                setBeaconPreference(BeaconState.OFF);

                pref.setSummaryOff(R.string.preferences_application_use_beacon_disabled);
            }
        }
    }

    /**
     * Shows the wall-reader tutorial once, the first time the beacon is turned on. For example:
     * service stopped and "tutorial_wall_reader_seen" false starts the tutorial (request 200).
     * onActivityResult then stores the flag as true and calls this method again, which now goes to
     * startBeaconWhenReady.
     */
    private void enableBeacon() {
        if (!BeaconService.isRunning() && !preferences.getBoolean("tutorial_wall_reader_seen", false)) {
            startActivityForResult(TutorialActivity.Companion.createIntent(getContext(), TutorialType.WALL_READER), 200);
        } else {
            startBeaconWhenReady();
        }
    }

    /**
     * Writes both the stored preference and the visible switch, so the two cannot drift apart.
     */
    private void setBeaconPreference(BeaconState state) {
        boolean value = state == BeaconState.ON;
        preferences.edit().putBoolean("pref_use_beacon", value).apply();
        ((SwitchPreference) findPreference("pref_use_beacon")).setChecked(value);
    }

    /**
     * Builds a non-cancelable dialog with three password fields and passes them to the view model.
     * The outcome comes back through getChangePasswordState in onCreateView.
     */
    private void showChangePasswordDialog() {
        final DialogChangePasswordBinding binding = DialogChangePasswordBinding.inflate(getLayoutInflater());
        // This 6 matches the length passed into the "too short" message in the state observer.
        binding.setMinLength(6);

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.profile_password_change_action_positive, (dialogInterface, i) -> {
            final String newPass = binding.newPasswordInput.getText().toString();
            final String confirmPass = binding.confirmPasswordInput.getText().toString();
            final String currentPass = binding.currentPasswordInput.getText().toString();
            // The fields are read in the order new, confirm, current, but changePassword takes
            // them as current, new, confirm.
            settingsViewModel.changePassword(currentPass, newPass, confirmPass);
        });
        builder.setNegativeButton(R.string.profile_password_change_action_negative, null);
        builder.show();
    }

    /**
     * Removes any pending location-status subscriptions so their callbacks cannot reach a
     * destroyed fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Merges the normal and debug preference XML into one screen. The "debug_settings" item is
     * later shown or hidden by the account observer.
     */
    @Override public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.preferences);
        addPreferencesFromResource(R.xml.preferences_debug);
    }

    /**
     * Depends on settingsViewModel, which onCreateView has already assigned by the time this runs.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        settingsViewModel.checkPermissions();
        settingsViewModel.observeAccessChanges();
        settingsViewModel.observeNfcStatus();
    }

    /**
     * Handles two results. Request 200 (the tutorial) always sets the seen flag, even on cancel,
     * and then calls enableBeacon again. Request 101 (the location prompt) clears
     * locationDialogVisible and starts the service either way.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(getContext(), R.string.tutorial_wall_reader_canceled, Toast.LENGTH_LONG).show();
            }
            // Stored before enableBeacon is called again, so the second pass skips the tutorial
            // and does not loop back into it.
            preferences.edit().putBoolean("tutorial_wall_reader_seen", true).apply();
            enableBeacon();
        } else if (requestCode == 101) {
            // Cleared first, so that a later startBeaconWhenReady can prompt again.
            locationDialogVisible = false;
            if (resultCode == Activity.RESULT_CANCELED && getContext() != null) {
                // denied
                Toast.makeText(getContext(), R.string.preferences_application_beacon_location_canceled, Toast.LENGTH_LONG).show();
            }
            // either way we have to turn on the beacon
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireActivity().startForegroundService(BeaconService.createStartIntent(getContext()));
            } else {
                requireActivity().startService(BeaconService.createStartIntent(getContext()));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here, before any observer is attached and before onActivityCreated uses it.
        settingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
        showEnvironment();
        // custom server
        AppConfig currentServerConfig = serverConfig.getAppConfig();
        // Shows the current Parse and API server URLs on two lines of the summary.
        findPreference("debug_environment_custom_server").setSummary("ParseServer: " + currentServerConfig.getParseConfiguration().getServer() + "\nAPI: " + currentServerConfig.getApiConfiguration().getServer());

        // When no user name is returned, the item keeps the title defined in XML.
        String userEmail = settingsViewModel.getCurrentUsername();
        if (userEmail != null) {
            findPreference("pref_account").setTitle(userEmail);
        }

        // ensure state matches the user pref
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!preferences.getBoolean("pref_use_beacon", false) && BeaconService.isRunning()) {
                logger.logInfo("BeaconService toggle discrepancy - want [off] is [running] - stopping");
                stopBeacon();
                setBeaconPreference(BeaconState.OFF);
            } else if (preferences.getBoolean("pref_use_beacon", false) && !BeaconService.isRunning()) {
                logger.logInfo("BeaconService toggle discrepancy - want [running] is [off] - starting");
                startBeaconWhenReady();
                setBeaconPreference(BeaconState.ON);
            }
        }

        // The account flags control whether the debug section and the NFC-create item are visible.
        settingsViewModel.getAccount().observe(getViewLifecycleOwner(), accountInfo -> {
            findPreference("debug_settings").setVisible(accountInfo.getDeveloperSettings());
            findPreference("nfc_create").setVisible(accountInfo.getWriteNfcSticker());
        });

        settingsViewModel.getHasNfcStickerKey().observe(getViewLifecycleOwner(), visible -> findPreference("pref_nfc").setVisible(visible));
        // bind observable to beacon state
        settingsViewModel.getHasBeaconKey().observe(getViewLifecycleOwner(), enabled -> updateBeaconSwitch(enabled));

        // Each emission sets a new click action, so the nfc_status row's tap always matches the
        // latest status. Disabled opens the system NFC settings, Unsupported opens the help-center
        // page, and any other status removes the listener.
        settingsViewModel.getNfcStatus().observe(getViewLifecycleOwner(), status -> {
            final Preference pref = findPreference("nfc_status");
            pref.setTitle(status.getTitleRes());
            pref.setSummary(status.getSummaryRes());
            if (status instanceof NfcStatus.Disabled) {
                pref.setOnPreferenceClickListener(p -> {
                    analytics.logEvent("nfc_disabled_action");
                    startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), 102);
                    return true;
                });
            } else if (status instanceof NfcStatus.Unsupported) {
                pref.setOnPreferenceClickListener(p -> {
                    analytics.logEvent("nfc_unsupported_action");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_help_center_url))));
                    return true;
                });
            } else {
                // Removes any action set by an earlier status, so the row does nothing when
                // tapped.
                pref.setOnPreferenceClickListener(null);
            }
        });

        // take() may return null, and then no toast is shown.
        settingsViewModel.getMessages().observe(getViewLifecycleOwner(), message -> {
            final String take = message.take();
            if (take != null) Toast.makeText(requireActivity(), take, Toast.LENGTH_SHORT).show();
        });

        // One indeterminate, non-cancelable dialog is created per view and shared by every state
        // below: Scanning shows it, and the other states hide it.
        final ProgressDialog progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setTitle("");
        progressDialog.setMessage("");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Every state except Scanning and Done shows an alert whose button reopens
        // showChangePasswordDialog, so the user can try again. Done only hides the progress
        // dialog.
        settingsViewModel.getChangePasswordState().observe(getViewLifecycleOwner(), stateOneShot -> {
            final ScreenState state = stateOneShot.take();
            if (state instanceof ScreenState.Failed) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(R.string.profile_password_change_validation_title);
                builder.setMessage(R.string.profile_password_change_validation_not_matching);
                builder.setPositiveButton(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.show();
            } else if (state instanceof ScreenState.Connected) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(R.string.profile_password_change_validation_title);
                builder.setMessage(getString(R.string.profile_password_change_validation_too_short, 6));
                builder.setPositiveButton(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.show();
            } else if (state instanceof ScreenState.Scanning) {
                progressDialog.show();
            } else if (state instanceof ScreenState.Initial) {
                progressDialog.hide();

                final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(R.string.profile_password_change_validation_title);
                builder.setMessage(R.string.profile_password_change_error_mismatch_title);
                builder.setPositiveButton(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.show();
            } else if (state instanceof ScreenState.Disconnected) {
                progressDialog.hide();

                final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(R.string.profile_password_change_validation_title);
                builder.setMessage(R.string.profile_password_change_error_default_message);
                builder.setPositiveButton(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.show();
            } else if (state instanceof ScreenState.Done) {
                progressDialog.hide();
            }
        });

        // The superclass builds the list view that holds the preferences loaded in
        // onCreatePreferences.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Shows the current Environment value on the debug item.
     */
    private void showEnvironment() {
        findPreference("debug_environment").setSummary("Currently: " + environment.toString());
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Items without a key are ignored, which also keeps the equals calls below from running on
        // null.
        if (preference.getKey() == null) return false;

        if (preference.getKey().equals("debug_reset_intros")) {
            // debug
            tutorialStore.reset();
            Toast.makeText(getContext(), "Introductions reset", Toast.LENGTH_SHORT).show();
        } else if ("debug_environment".equals(preference.getKey())) {
            // debug
            final String[] modes = {Environment.PRODUCTION.name(), Environment.STAGING.name(), Environment.DEVELOPMENT.name()};
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            // The -1 means no item starts out selected. The index of the tapped item maps straight
            // back into modes.
            builder.setSingleChoiceItems(modes, -1, (dialogInterface, i) -> {
                // modes holds the enum names, so valueOf turns the chosen name back into the same
                // constant.
                Environment chosen = Environment.valueOf(modes[i]);
                environmentResolver.setEnvironment(chosen);
                // Logs out after the new environment is stored. The toast then asks for a restart
                // so the change takes effect.
                settingsViewModel.logout();
                Toast.makeText(getContext(), "Restart application to change environment", Toast.LENGTH_SHORT).show();
            });
            builder.show();
        } else if ("debug_environment_custom_server".equals(preference.getKey())) {
            // debug
            final DebugCustomServerDialogBinding binding = DebugCustomServerDialogBinding.inflate(getLayoutInflater());
            binding.setHost("");

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setView(binding.getRoot());
            // builder.show() returns the dialog, and the Save button's listener keeps it so it can
            // dismiss the dialog.
            final AlertDialog dialog = builder.show();
            binding.saveButton.setOnClickListener(view -> {
                String parseUrl = binding.parseUrlInput.getText().toString();
                // Both URLs are stored as typed, including when a field is left empty.
                serverConfig.setParseServerUrl(parseUrl);
                String apiUrl = binding.apiUrlInput.getText().toString();
                serverConfig.setApiUrl(apiUrl);
                dialog.dismiss();
            });
        } else if (preference.getKey().equals("debug_reset_etag")) {
            // debug
            preferences.edit().remove("etag").apply();
            Toast.makeText(getContext(), "etag reset", Toast.LENGTH_SHORT).show();
        } else if (preference.getKey().equals("debug_create_scenario")) {
            // debug
            final ScenarioCreateDialogBinding binding = ScenarioCreateDialogBinding.inflate(getLayoutInflater());
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.show();

            binding.actionButton.setOnClickListener(view -> {
                final String name = binding.bleNameInput.getText().toString();

                // Each text field becomes a list of Longs. ScenarioSpec.create takes all seven
                // lists.
                final List<Long> runtimeList = IdListParser.INSTANCE.parseIds(binding.runtimeInput);
                final List<Long> intervalList = IdListParser.INSTANCE.parseIds(binding.intervalInput);
                final List<Long> discoverList = IdListParser.INSTANCE.parseIds(binding.discoverTimeoutInput);
                final List<Long> responseList = IdListParser.INSTANCE.parseIds(binding.responseTimeoutInput);
                final List<Long> connectTimeoutList = IdListParser.INSTANCE.parseIds(binding.connectTimeoutInput);
                final List<Long> retryDelayList = IdListParser.INSTANCE.parseIds(binding.retryDelayInput);
                final List<Long> retryAttemptsList = IdListParser.INSTANCE.parseIds(binding.retryAttemptsInput);

                final ScenarioSpec spec = ScenarioSpec.Companion.create(name, runtimeList, intervalList,
                        discoverList, responseList, connectTimeoutList, retryDelayList, retryAttemptsList);

                // create returned no spec. The dialog stays open so the input can be corrected.
                if (spec == null) {
                    Toast.makeText(requireActivity(), "Failed to create suite, check input", Toast.LENGTH_SHORT).show();
                    return;
                }

                // start the scenario service
                final Intent intent = ScenarioService.Companion.createIntent(requireActivity().getApplicationContext(), spec);
                // On API 26 and later, the scenario service is started as a foreground service.
                // Older versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(intent);
                } else {
                    requireActivity().startService(intent);
                }

                // Reached only when a spec was built and the service was started.
                dialog.dismiss();
            });
        } else if (preference.getKey().equals("debug_set_profile_show")) {
            // debug
            // preview for set profile
            startActivity(SetProfileActivity.Companion.createIntent(requireActivity(), settingsViewModel.requireUser()));
        } else if (preference.getKey().equals("debug_set_profile_show_tos_true")) {
            // debug
            // preview for set profile with tos changed
            startActivity(SetProfileActivity.Companion.createIntent(requireActivity(), settingsViewModel.withTosAccepted(true)));
        } else if (preference.getKey().equals("debug_set_profile_show_tos_false")) {
            // debug
            // preview for set profile with tos changed
            startActivity(SetProfileActivity.Companion.createIntent(requireActivity(), settingsViewModel.withTosAccepted(false)));
        } else if (preference.getKey().equals("debug_tos_view")) {
            // debug
            // preview for launching the tos view
            startActivity(TosActivity.Companion.createIntent(getContext()));
        } else if (preference.getKey().equals("debug_app_update_recommended")) {
            // debug
            appUpdateSettings.setAppUpdateRecommended(true);
            Toast.makeText(getContext(), "App update recommended in place", Toast.LENGTH_SHORT).show();
        } else if (preference.getKey().equals("debug_app_update_recommended_reset")) {
            // debug
            appUpdateSettings.setAppUpdateRecommended(false);
            Toast.makeText(getContext(), "App update recommended reset", Toast.LENGTH_SHORT).show();
        } else if (preference.getKey().equals("debug_app_not_supported")) {
            // debug
            appUpdateSettings.setAppUpdateRequired(true);
            Toast.makeText(getContext(), "App not supported in place", Toast.LENGTH_SHORT).show();
        } else if (preference.getKey().equals("debug_app_not_supported_reset")) {
            // debug
            appUpdateSettings.setAppUpdateRequired(false);
            Toast.makeText(getContext(), "App not supported reset", Toast.LENGTH_SHORT).show();
        } else if (preference.getKey().equals("debug_push_reply")) {
            // debug
            settingsViewModel.debugReply("Message sent at: " + System.currentTimeMillis());
        } else if (preference.getKey().equals("debug_event_log_flush")) {
            // debug
            preferences.edit().putBoolean("event_logs_flush_required", true).apply();
        } else if (preference.getKey().equals("debug_custom_message")) {
            // debug
            // open up the debug/custom message interface
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(CustomMessageFragment.Companion.createShowIntent());
        } else if ("debug_reset_security_time".equals(preference.getKey())) {
            // debug
            securityTimer.clear();
            Toast.makeText(getContext(), "Security time cleared", Toast.LENGTH_SHORT).show();
        } else if ("debug_push_diagnostics".equals(preference.getKey())) {
            // debug
            settingsViewModel.pushDiagnostics();
        } else if ("debug_nfc_writer".equals(preference.getKey()) || "nfc_create".equals(preference.getKey())) {
            // launch the nfc writer screen
            startActivity(new Intent(requireActivity(), WriteNfcActivity.class));
        }

        // track changes of the beacon threshold
        if (preference.getKey().equals("pref_beacon_threshold")) {
            // Logged on every tap of the threshold row. The tap then reaches the switch's default
            // case and is passed to the superclass.
            analytics.logEvent("wall_reader_range");
        }

        // This switch runs after the if-chain above. Keys the chain already handled do not match
        // any case here, so they also go to the superclass through the default case.
        switch (preference.getKey()) {
            case "pref_password":
                // change password
                analytics.logEvent("account_change_password");
                showChangePasswordDialog();
                break;
            case "pref_sign_out":
                // sign out
                analytics.logEvent("account_sign_out");
                settingsViewModel.logout();
                break;
            case "pref_use_beacon":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // wall reader toggle
                    analytics.logEvent("wall_reader_toggle");
                    // Three cases. Location enabled with permissions toggles the service. Location
                    // enabled without permissions requests the background permissions (101).
                    // Location disabled requests the rationale permissions (100).
                    if (permissionHelper.isLocationEnabled() && permissionHelper.hasPermissions()) {
                        if (BeaconService.isRunning()) {
                            // was on, turn it off
                            stopBeacon();
                        } else {
                            // was off, turn it on
                            enableBeacon();
                        }
                    } else if (permissionHelper.isLocationEnabled() && !permissionHelper.hasPermissions()) {
                        // request the wall reader permissions from the user
                        requestPermissions(permissionHelper.getBackgroundPermissions(), 101);
                        // Returns early. If the user grants the permissions,
                        // onWallReaderPermissionResult continues into enableBeacon.
                        return false;
                    } else {
                        requestPermissions(permissionHelper.getRationalePermissions(), 100);
                        return false;
                    }
                } else {
                    // Below API 23 the toggle does nothing apart from this warning.
                    logger.logWarning("Tried to toggle beacon service but wrong Android API level");
                    return false;
                }
                break;
            // The broadcast sends the BeaconService the value read back from the preferences after
            // the superclass has handled the tap.
            case "pref_show_nearby_beacon":
                // let the base class handle the preference first
                super.onPreferenceTreeClick(preference);
                // notify service
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(BeaconService.createNearbyToggleIntent(preferences.getBoolean(preference.getKey(), false)));
                break;
            case "pref_tutorial_wall_reader":
                // wall reader tutorial view option
                analytics.logEvent("tutorial_wall_reader_view", new Pair<>("from", "settings"));
                startActivity(TutorialActivity.Companion.createIntent(getContext(), TutorialType.WALL_READER));
                break;
            case "pref_tutorial_nfc_sticker":
                // nfc sticker tutorial view option
                analytics.logEvent("tutorial_nfc_sticker_view", new Pair<>("from", "settings"));
                startActivity(TutorialActivity.Companion.createIntent(getContext(), TutorialType.NFC_STICKER));
                break;
            case "pref_tutorial_wall_reader_read_more":
                // wall reader read more link
                analytics.logEvent("tutorial_wall_reader_read_more");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.preferences_application_beacon_read_more_url))));
                break;
            case "pref_tutorial_nfc_sticker_video":
                // nfc sticker video
                analytics.logEvent("tutorial_nfc_video");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vimeo.com/377795907/2671264db5")));
                break;
            case "pref_nfc_read_more":
                // nfc read more link
                analytics.logEvent("tutorial_nfc_read_more");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.preferences_nfc_read_more_url))));
                break;
            default:
                super.onPreferenceTreeClick(preference);
        }

        // Every exit from this method returns false, including the early ones.
        return false;
    }
}
