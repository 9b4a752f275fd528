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

import k.b.a0.a;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Settings screen for the account, the wall-reader beacon toggle, NFC status and the debug
 * entries. The request codes used here are 100 for all permissions and 101 for wall-reader
 * permissions. 101 is also used for the location resolution prompt, which comes back through
 * onActivityResult rather than onRequestPermissionsResult. 102 is the NFC settings screen and 200
 * is the wall-reader tutorial. The dependency fields are never assigned in this class, so they
 * must be set before onCreateView reads them.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements CoreScope {

    TruthCache securityTimer;
    SchedulerProvider schedulers;
    ConfigStore serverConfig;
    PermissionHelper permissionHelper;
    Environment environment;
    BluetoothController bluetoothAdapter;
    Logger logger;
    EnvironmentResolver environmentManager;
    AppUpdateSettings appStatus;
    LocationSettingsChecker locationStatusSource;
    TutorialStore introManager;
    EventLogger analytics;
    SharedPreferences preferences;
    ViewModelProvider.Factory viewModelFactory;

    private a disposables = new a();
    private SettingsViewModel settingsViewModel;

    /**
     * Set when the location resolution prompt is launched and cleared when its result (code 101)
     * arrives. While set, location check results are ignored.
     */
    private boolean locationDialogVisible = false;

    private enum BeaconState {
        ON,
        OFF
    }

    /**
     * The beacon needs Bluetooth first and then a location settings check. While Bluetooth is off,
     * this only shows the enable dialog and returns. Nothing starts unless the user accepts and
     * the enable callback re-enters this method.
     */
    private void startBeaconWhenReady() {
        if (!bluetoothAdapter.isEnabled()) {
            // bluetooth is not on, prompt the user to enable the adapter
            AlertDialog.Builder dialog = new AlertDialog.Builder(n());
            dialog.r(R.string.open_bluetooth_required_title);
            dialog.g(R.string.open_bluetooth_required_message);
            dialog.n(R.string.open_bluetooth_required_positive, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // The progress dialog cannot be cancelled, so only the enable callback below
                    // closes it.
                    final ProgressDialog progress = android.app.ProgressDialog.show(u(), "", "Initializing Bluetooth", true);
                    progress.setCancelable(false);

                    bluetoothAdapter.enable(new Function0<Unit>() {
                        @Override public Unit invoke() {
                            progress.dismiss();
                            // Re-entry checks Bluetooth again. If it is still off, the dialog is
                            // shown again instead of the location check running.
                            startBeaconWhenReady();
                            return null;
                        }
                    });
                }
            });
            dialog.j(R.string.open_bluetooth_required_negative, null);
            AlertDialog appCompatDialog = dialog.a();
            appCompatDialog.show();
            return;
        }

        // The location check runs on the io scheduler. The result is delivered on the main thread
        // because it shows UI and starts services.
        disposables.c(locationStatusSource.checkLocationSettings()
            .v(schedulers.io())
            .p(schedulers.mainThread())
            .t(new k.b.c0.f_2<LocationRequestStatus>() {
                @Override public void j(final LocationRequestStatus status) throws Exception {
                    // If the prompt is currently showing, don't do anything
                    if (locationDialogVisible) {
                        logger.info("Device Location dialog visible");
                    } else if (status instanceof LocationRequestStatus.Success) {
                        // device has location turned on, enable beacon
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            n1().startForegroundService(BeaconService.createStartIntent(u()));
                        } else {
                            n1().startService(BeaconService.createStartIntent(u()));
                        }
                    } else if (status instanceof LocationRequestStatus.ResolutionRequired) {
                        // device does not have location enabled but it is resolvable, show the prompt to the user
                        startIntentSenderForResult(((LocationRequestStatus.ResolutionRequired) status).getIntentSender(), 101, null, 0, 0, 0, null);
                        locationDialogVisible = true;
                    } else {
                        // location cannot be resolved, show a toast explaining location is required
                        if (u() != null) {
                            Toast.makeText(u(), R.string.preferences_application_beacon_location_error, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }, new k.b.c0.f_2<Throwable>() {
                @Override public void j(Throwable throwable) throws Exception {
                    logger.error(throwable);
                }
            }));
    }

    /**
     * stopService matches by component, so the start intent identifies the same service to stop.
     */
    private void stopBeacon() {
        u().stopService(BeaconService.createStartIntent(u()));
    }

    /**
     * Handles request code 100. A grant continues into enableBeacon. A denial shows the rationale
     * dialog when the system allows it, or otherwise a toast about the permanent denial. In both
     * denial cases the switch and the stored value are forced OFF.
     */
    private void onBeaconPermissionResult(int[] results) {
        if (permissionHelper.areAllGranted(results)) {
            logger.info("Permission granted");
            enableBeacon();
        } else {
            if (permissionHelper.shouldShowAllRationale(this)) {
                analytics.logEvent("settings_all_permissions_show_rationale");
                AlertDialog.Builder dialog = new AlertDialog.Builder(n1());
                dialog.r(R.string.preferences_beacon_permission_rationale_title);
                dialog.g(R.string.preferences_beacon_permission_rationale_message);
                dialog.n(R.string.preferences_beacon_permission_rationale_action, null);
                dialog.u();
            } else {
                analytics.logEvent("settings_all_permissions_dont_show_again");
                Toast.makeText(n1(), R.string.preferences_beacon_permission_denied_dont_show_again, Toast.LENGTH_LONG).show();
            }
            logger.info("Permission denied");
            setBeaconPreference(BeaconState.OFF);
        }
    }

    /**
     * Handles request code 101, the wall-reader subset, with the same grant and denial handling as
     * the full set.
     */
    private void onWallReaderPermissionResult(int[] results) {
        if (permissionHelper.areWallReaderGranted(results)) {
            logger.info("Permission granted");
            enableBeacon();
        } else {
            if (permissionHelper.shouldShowWallReaderRationale(this)) {
                analytics.logEvent("settings_wall_reader_permissions_show_rationale");
                AlertDialog.Builder dialog = new AlertDialog.Builder(n1());
                dialog.r(R.string.preferences_beacon_permission_rationale_title);
                dialog.g(R.string.preferences_beacon_permission_rationale_message);
                dialog.n(R.string.preferences_beacon_permission_rationale_action, null);
                dialog.u();
            } else {
                analytics.logEvent("settings_wall_reader_permissions_dont_show_again");
                Toast.makeText(n1(), R.string.preferences_beacon_permission_denied_dont_show_again, Toast.LENGTH_LONG).show();
            }
            logger.info("Permission denied");
            setBeaconPreference(BeaconState.OFF);
        }
    }

    /**
     * These codes must match the ones passed to requestPermissions in onPreferenceTreeClick.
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
     * Applies the beacon state observed from the view model, only on API 23 and above. A false
     * value also stops the service and stores OFF, so the switch, the stored preference and the
     * service agree.
     */
    private void updateBeaconSwitch(boolean beaconPref) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SwitchPreference pref = (SwitchPreference) findPreference("pref_use_beacon");
            pref.y0(beaconPref);

            if (beaconPref && pref.S0()) {
                pref.X0(R.string.preferences_application_use_beacon_summary_on);
            } else if (beaconPref) {
                pref.V0(R.string.preferences_application_use_beacon_summary_off);
            } else {
                stopBeacon();
                setBeaconPreference(BeaconState.OFF);

                pref.V0(R.string.preferences_application_use_beacon_disabled);
            }
        }
    }

    /**
     * The wall-reader tutorial is shown once, before the first start. Its result (code 200) marks
     * it as seen and calls back in here, so the second pass goes straight to startBeaconWhenReady.
     * If the service is already running, the tutorial is skipped.
     */
    private void enableBeacon() {
        if (!BeaconService.isRunning() && !preferences.getBoolean("tutorial_wall_reader_seen", false)) {
            startActivityForResult(TutorialActivity.Companion.createIntent(u(), TutorialType.WALL_READER), 200);
        } else {
            startBeaconWhenReady();
        }
    }

    /**
     * Writes the same key the SwitchPreference uses, so the stored value and the switch agree.
     * apply() persists asynchronously.
     */
    private void setBeaconPreference(BeaconState state) {
        boolean value = state == BeaconState.ON;
        preferences.edit().putBoolean("pref_use_beacon", value).apply();
        ((SwitchPreference) findPreference("pref_use_beacon")).T0(value);
    }

    /**
     * The minimum length of 6 must stay in step with the 6 in the TooShort message. Checking the
     * inputs is left to the view model. Each call inflates a new binding, so retries start with
     * empty fields.
     */
    private void showChangePasswordDialog() {
        final DialogChangePasswordBinding binding = DialogChangePasswordBinding.inflate(getLayoutInflater());
        binding.setMinLength(6);

        final AlertDialog.Builder builder = new AlertDialog.Builder(n1());
        builder.t(binding.getRoot());
        builder.d(false);
        builder.n(R.string.profile_password_change_action_positive, (dialogInterface, i) -> {
            final String newPass = binding.newPasswordInput.getText().toString();
            final String confirmPass = binding.confirmPasswordInput.getText().toString();
            final String currentPass = binding.currentPasswordInput.getText().toString();
            settingsViewModel.changePassword(newPass, confirmPass, currentPass);
        });
        builder.j(R.string.profile_password_change_action_negative, null);
        builder.u();
    }

    @Override public void D0() {
        super.D0();
        disposables.d();
    }

    /**
     * The debug preferences are always added after the main ones. Whether they are visible is set
     * by the getDebugOptions observer.
     */
    @Override public void onCreatePreferences(Bundle bundle, String s) {
        K1(R.xml.preferences);
        K1(R.xml.preferences_debug);
    }

    @Override public void h0(Bundle savedInstanceState) {
        super.h0(savedInstanceState);

        settingsViewModel.loadAccount();
        settingsViewModel.loadBeaconState();
        settingsViewModel.loadNfcState();
    }

    /**
     * Code 200 is the tutorial. It is marked seen even when cancelled, so it never loops and the
     * beacon still starts. Code 101 is the location prompt. It clears locationDialogVisible and
     * starts the service whether the user accepted or declined.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(u(), R.string.tutorial_wall_reader_canceled, Toast.LENGTH_LONG).show();
            }
            preferences.edit().putBoolean("tutorial_wall_reader_seen", true).apply();
            enableBeacon();
        } else if (requestCode == 101) {
            locationDialogVisible = false;
            if (resultCode == Activity.RESULT_CANCELED && u() != null) {
                // denied
                Toast.makeText(u(), R.string.preferences_application_beacon_location_canceled, Toast.LENGTH_LONG).show();
            }
            // either way we have to turn on the beacon
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                n1().startForegroundService(BeaconService.createStartIntent(u()));
            } else {
                n1().startService(BeaconService.createStartIntent(u()));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model must exist before the reads and observers below.
        settingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
        b_showEnvironment();
        // custom server
        AppConfig currentServerConfig = serverConfig.getConfig();
        findPreference("debug_environment_custom_server").J0("ParseServer: " + currentServerConfig.getParseServer().getServerUrl() + "\nAPI: " + currentServerConfig.getApi().getBaseUrl());

        String userEmail = settingsViewModel.getUserEmail();
        if (userEmail != null) {
            findPreference("pref_account").L0(userEmail);
        }

        // ensure state matches the user pref
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!preferences.getBoolean("pref_use_beacon", false) && BeaconService.isRunning()) {
                logger.info("BeaconService toggle discrepancy - want [off] is [running] - stopping");
                stopBeacon();
                setBeaconPreference(BeaconState.OFF);
            } else if (preferences.getBoolean("pref_use_beacon", false) && !BeaconService.isRunning()) {
                logger.info("BeaconService toggle discrepancy - want [running] is [off] - starting");
                startBeaconWhenReady();
                setBeaconPreference(BeaconState.ON);
            }
        }

        settingsViewModel.getDebugOptions().f(getViewLifecycleOwner(), accountInfo -> {
            findPreference("debug_settings").M0(accountInfo.isDebugVisible());
            findPreference("nfc_create").M0(accountInfo.isNfcCreateVisible());
        });

        settingsViewModel.getNfcVisible().f(getViewLifecycleOwner(), visible -> findPreference("pref_nfc").M0(visible));
        // bind observable to beacon state
        settingsViewModel.getBeaconEnabled().f(getViewLifecycleOwner(), enabled -> updateBeaconSwitch(enabled));

        settingsViewModel.getNfcStatus().f(getViewLifecycleOwner(), status -> {
            final Preference pref = findPreference("nfc_status");
            pref.K0(status.getTitleRes());
            pref.I0(status.getSummaryRes());
            if (status instanceof NfcStatus.Disabled) {
                pref.G0(p -> {
                    analytics.logEvent("nfc_disabled_action");
                    startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), 102);
                    return true;
                });
            } else if (status instanceof NfcStatus.Unsupported) {
                pref.G0(p -> {
                    analytics.logEvent("nfc_unsupported_action");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_help_center_url))));
                    return true;
                });
            } else {
                pref.G0(null);
            }
        });

        settingsViewModel.getToastMessage().f(getViewLifecycleOwner(), message -> {
            final String take = message.take();
            // A null from take() shows nothing.
            if (take != null) Toast.makeText(n1(), take, Toast.LENGTH_SHORT).show();
        });

        // One progress dialog is created per view creation and shared by the password state
        // branches. Loading shows it, and Mismatch, Failure and Success hide it. NotMatching and
        // TooShort never touch it.
        final ProgressDialog progressDialog = new ProgressDialog(n1());
        progressDialog.setTitle("");
        progressDialog.setMessage("");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        settingsViewModel.getPasswordChangeState().f(getViewLifecycleOwner(), stateOneShot -> {
            // A null state matches no branch below and does nothing.
            final PasswordChangeState state = stateOneShot.take();
            if (state instanceof PasswordChangeState.NotMatching) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(n1());
                builder.r(R.string.profile_password_change_validation_title);
                builder.g(R.string.profile_password_change_validation_not_matching);
                // The positive button reopens the password dialog so the user can retry.
                builder.n(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.u();
            } else if (state instanceof PasswordChangeState.TooShort) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(n1());
                builder.r(R.string.profile_password_change_validation_title);
                // The 6 is passed as the format argument and must equal the minimum length set in
                // showChangePasswordDialog.
                builder.h(getString(R.string.profile_password_change_validation_too_short, 6));
                builder.n(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.u();
            } else if (state instanceof PasswordChangeState.Loading) {
                progressDialog.show();
            } else if (state instanceof PasswordChangeState.Mismatch) {
                progressDialog.hide();

                final AlertDialog.Builder builder = new AlertDialog.Builder(n1());
                builder.r(R.string.profile_password_change_validation_title);
                builder.g(R.string.profile_password_change_error_mismatch_title);
                builder.n(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.u();
            } else if (state instanceof PasswordChangeState.Failure) {
                progressDialog.hide();

                final AlertDialog.Builder builder = new AlertDialog.Builder(n1());
                builder.r(R.string.profile_password_change_validation_title);
                builder.g(R.string.profile_password_change_error_default_message);
                builder.n(R.string.profile_password_change_error_positive, (dialogInterface, i) -> showChangePasswordDialog());
                builder.u();
            } else if (state instanceof PasswordChangeState.Success) {
                progressDialog.hide();
            }
        });

        // The preferences already exist here because onCreatePreferences runs in onCreate. That is
        // why the findPreference calls above are valid before super inflates the list.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void b_showEnvironment() {
        findPreference("debug_environment").J0("Currently: " + environment.toString());
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // A preference without a key is not handled at all and never reaches the base class.
        if (preference.z() == null) return false;

        // The debug branches do not return. Their keys still reach the switch below, land in
        // default, and are passed to super.
        if (preference.z().equals("debug_reset_intros")) {
            // debug
            introManager.reset();
            Toast.makeText(u(), "Introductions reset", Toast.LENGTH_SHORT).show();
        } else if ("debug_environment".equals(preference.z())) {
            // debug
            final String[] modes = {Environment.PRODUCTION.name(), Environment.STAGING.name(), Environment.DEVELOPMENT.name()};
            AlertDialog.Builder builder = new AlertDialog.Builder(n1());
            // A checked index of -1 leaves no item preselected. The chosen environment is stored
            // and the user is signed out, but per the toast it only applies after a restart.
            builder.setSingleChoiceItems(modes, -1, (dialogInterface, i) -> {
                Environment chosen = Environment.valueOf(modes[i]);
                environmentManager.setEnvironment(chosen);
                settingsViewModel.signOut();
                Toast.makeText(u(), "Restart application to change environment", Toast.LENGTH_SHORT).show();
            });
            builder.u();
        } else if ("debug_environment_custom_server".equals(preference.z())) {
            // debug
            final DebugCustomServerDialogBinding binding = DebugCustomServerDialogBinding.inflate(getLayoutInflater());
            binding.setHost("");

            AlertDialog.Builder builder = new AlertDialog.Builder(n1());
            builder.t(binding.getRoot());
            // The dialog is shown before the listener is attached, and the listener captures it so
            // Save can dismiss it.
            final AlertDialog dialog = builder.u();
            binding.saveButton.setOnClickListener(view -> {
                String parseUrl = binding.parseUrlInput.getText().toString();
                serverConfig.setParseServerUrl(parseUrl);
                String apiUrl = binding.apiUrlInput.getText().toString();
                serverConfig.setApiUrl(apiUrl);
                dialog.dismiss();
            });
        } else if (preference.z().equals("debug_reset_etag")) {
            // debug
            preferences.edit().remove("etag").apply();
            Toast.makeText(u(), "etag reset", Toast.LENGTH_SHORT).show();
        } else if (preference.z().equals("debug_create_scenario")) {
            // debug
            final ScenarioCreateDialogBinding binding = ScenarioCreateDialogBinding.inflate(getLayoutInflater());
            AlertDialog.Builder builder = new AlertDialog.Builder(n1());
            builder.t(binding.getRoot());
            final AlertDialog dialog = builder.u();

            binding.actionButton.setOnClickListener(view -> {
                final String name = binding.bleNameInput.getText().toString();

                // Each field is parsed into a list of ids. If create rejects the input it returns
                // null, and the dialog stays open for correction.
                final List<Long> runtimeList = IdListParser.parseIds(binding.runtimeInput);
                final List<Long> intervalList = IdListParser.parseIds(binding.intervalInput);
                final List<Long> discoverList = IdListParser.parseIds(binding.discoverTimeoutInput);
                final List<Long> responseList = IdListParser.parseIds(binding.responseTimeoutInput);
                final List<Long> transmitList = IdListParser.parseIds(binding.connectTimeoutInput);
                final List<Long> retryDelayList = IdListParser.parseIds(binding.retryDelayInput);
                final List<Long> retryAttemptsList = IdListParser.parseIds(binding.retryAttemptsInput);

                final ScenarioSpec spec = ScenarioSpec.Companion.create(name, runtimeList, intervalList,
                        discoverList, responseList, transmitList, retryDelayList, retryAttemptsList);

                if (spec == null) {
                    Toast.makeText(n1(), "Failed to create suite, check input", Toast.LENGTH_SHORT).show();
                    return;
                }

                // start the scenario service
                final Intent intent = ScenarioService.Companion.createIntent(n1().getApplicationContext(), spec);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    n1().startForegroundService(intent);
                } else {
                    n1().startService(intent);
                }

                dialog.dismiss();
            });
        } else if (preference.z().equals("debug_set_profile_show")) {
            // debug
            // preview for set profile
            startActivity(SetProfileActivity.Companion.createIntent(n1(), settingsViewModel.profileSetup()));
        } else if (preference.z().equals("debug_set_profile_show_tos_true")) {
            // debug
            // preview for set profile with tos changed
            startActivity(SetProfileActivity.Companion.createIntent(n1(), settingsViewModel.withBiometricEnabled(true)));
        } else if (preference.z().equals("debug_set_profile_show_tos_false")) {
            // debug
            // preview for set profile with tos changed
            startActivity(SetProfileActivity.Companion.createIntent(n1(), settingsViewModel.withBiometricEnabled(false)));
        } else if (preference.z().equals("debug_tos_view")) {
            // debug
            // preview for launching the tos view
            startActivity(TosActivity.Companion.createIntent(u()));
        } else if (preference.z().equals("debug_app_update_recommended")) {
            // debug
            appStatus.setAppUpdateRecommended(true);
            Toast.makeText(u(), "App update recommended in place", Toast.LENGTH_SHORT).show();
        } else if (preference.z().equals("debug_app_update_recommended_reset")) {
            // debug
            appStatus.setAppUpdateRecommended(false);
            Toast.makeText(u(), "App update recommended reset", Toast.LENGTH_SHORT).show();
        } else if (preference.z().equals("debug_app_not_supported")) {
            // debug
            appStatus.setAppUpdateRequired(true);
            Toast.makeText(u(), "App not supported in place", Toast.LENGTH_SHORT).show();
        } else if (preference.z().equals("debug_app_not_supported_reset")) {
            // debug
            appStatus.setAppUpdateRequired(false);
            Toast.makeText(u(), "App not supported reset", Toast.LENGTH_SHORT).show();
        } else if (preference.z().equals("debug_push_reply")) {
            // debug
            settingsViewModel.debugReply("Message sent at: " + System.currentTimeMillis());
        } else if (preference.z().equals("debug_event_log_flush")) {
            // debug
            preferences.edit().putBoolean("event_logs_flush_required", true).apply();
        } else if (preference.z().equals("debug_custom_message")) {
            // debug
            // open up the debug/custom message interface
            f.n.a.a.b(n1()).d(CustomMessageFragment.Companion.createShowIntent());
        } else if ("debug_reset_security_time".equals(preference.z())) {
            // debug
            securityTimer.clear();
            Toast.makeText(u(), "Security time cleared", Toast.LENGTH_SHORT).show();
        } else if ("debug_push_diagnostics".equals(preference.z())) {
            // debug
            settingsViewModel.pushDiagnostics();
        } else if ("debug_nfc_writer".equals(preference.z()) || "nfc_create".equals(preference.z())) {
            // launch the nfc writer screen
            startActivity(new Intent(n1(), WriteNfcActivity.class));
        }

        // track changes of the beacon threshold
        if (preference.z().equals("pref_beacon_threshold")) {
            analytics.logEvent("wall_reader_range");
        }

        // The key is known to be non-null here because of the check at the top.
        switch (preference.z()) {
            case "pref_password":
                // change password
                analytics.logEvent("account_change_password");
                showChangePasswordDialog();
                break;
            case "pref_sign_out":
                // sign out
                analytics.logEvent("account_sign_out");
                settingsViewModel.signOut();
                break;
            case "pref_use_beacon":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // wall reader toggle
                    analytics.logEvent("wall_reader_toggle");
                    // With both permission sets, the click toggles the service. With only the base
                    // set, it asks for the wall-reader set under code 101. With neither, it asks
                    // for everything under code 100. The early returns leave the rest to
                    // onBeaconPermissionResult or onWallReaderPermissionResult.
                    if (permissionHelper.hasBasePermissions() && permissionHelper.hasWallReaderPermissions()) {
                        // The toggle follows whether the service is actually running, not the
                        // switch's checked value.
                        if (BeaconService.isRunning()) {
                            // was on, turn it off
                            stopBeacon();
                        } else {
                            // was off, turn it on
                            enableBeacon();
                        }
                    } else if (permissionHelper.hasBasePermissions() && !permissionHelper.hasWallReaderPermissions()) {
                        // request the wall reader permissions from the user
                        requestPermissions(permissionHelper.getWallReaderPermissions(), 101);
                        return false;
                    } else {
                        requestPermissions(permissionHelper.getAllPermissions(), 100);
                        return false;
                    }
                } else {
                    // Below API 23 the toggle does nothing beyond this warning.
                    logger.warn("Tried to toggle beacon service but wrong Android API level");
                    return false;
                }
                break;
            case "pref_show_nearby_beacon":
                // let the base class handle the preference first
                super.onPreferenceTreeClick(preference);
                // notify service
                f.n.a.a.b(u())
                        .d(BeaconService.createNearbyToggleIntent(preferences.getBoolean(preference.z(), false)));
                break;
            case "pref_tutorial_wall_reader":
                // wall reader tutorial view option
                analytics.logEvent("tutorial_wall_reader_view", new Pair<>("from", "settings"));
                startActivity(TutorialActivity.Companion.createIntent(u(), TutorialType.WALL_READER));
                break;
            case "pref_tutorial_nfc_sticker":
                // nfc sticker tutorial view option
                analytics.logEvent("tutorial_nfc_sticker_view", new Pair<>("from", "settings"));
                startActivity(TutorialActivity.Companion.createIntent(u(), TutorialType.NFC_STICKER));
                break;
            case "pref_tutorial_wall_reader_read_more":
                // wall reader read more link
                analytics.logEvent("tutorial_wall_reader_read_more");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u().getString(R.string.preferences_application_beacon_read_more_url))));
                break;
            case "pref_tutorial_nfc_sticker_video":
                // nfc sticker video
                analytics.logEvent("tutorial_nfc_video");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vimeo.com/377795907/2671264db5")));
                break;
            case "pref_nfc_read_more":
                // nfc read more link
                analytics.logEvent("tutorial_nfc_read_more");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(u().getString(R.string.preferences_nfc_read_more_url))));
                break;
            default:
                super.onPreferenceTreeClick(preference);
        }

        // Every path returns false, including the handled ones.
        return false;
    }
}
