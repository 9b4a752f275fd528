/*
 * Returns the data-binding object for an inflated layout. A static table turns each known layout
 * resource id into an index from 1 to 43. getDataBinder branches on that index, checks the root
 * view's tag against the one string expected for that layout, and constructs the matching binding
 * class; unmapped layouts yield null. getLayoutId and convertBrIdToString work the other way,
 * scanning the public fields of R.layout and BR by reflection to turn a tag into a layout id and a
 * BR id into its field name. The only shared state is the table, filled once by the static
 * initializer before any method can run.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixnovik.ixnovik.R;

import app.databinding.AddDoorFragmentBindingImpl;
import app.databinding.AddDoorToolbarBinding;
import app.databinding.AppUpdateAvailableBindingImpl;
import app.databinding.AppUpdateRequiredBindingImpl;
import app.databinding.BleDisabledBindingImpl;
import app.databinding.ConnectItemBindingImpl;
import app.databinding.ConnectionStatusBinding;
import app.databinding.ContainerBindingImpl;
import app.databinding.CustomMessageBinding;
import app.databinding.DebugCustomServerDialogBindingImpl;
import app.databinding.DialogChangePasswordBindingImpl;
import app.databinding.DoorAddedFragmentBindingImpl;
import app.databinding.EventLogsFlushBinding;
import app.databinding.KeychainActivityBindingImpl;
import app.databinding.KeychainListHeaderBindingImpl;
import app.databinding.LoadingBinding;
import app.databinding.LocationServicesDisabledBindingImpl;
import app.databinding.LoginActivityBindingImpl;
import app.databinding.MainPagerBinding;
import app.databinding.NearbyUnlockBinding;
import app.databinding.OnboardingBindingImpl;
import app.databinding.PermissionDeniedBinding2;
import app.databinding.PlacesItemAccessBindingImpl;
import app.databinding.PlacesItemAddBinding;
import app.databinding.PlacesNoAccessBindingImpl;
import app.databinding.ReasonTextBindingImpl;
import app.databinding.RequestAccessBinding;
import app.databinding.ScanResultItemBindingImpl;
import app.databinding.ScanResultItemUnknownBindingImpl;
import app.databinding.ScenarioCreateDialogBindingImpl;
import app.databinding.SecurityLevelBinding;
import app.databinding.SelectHardwareBindingImpl;
import app.databinding.SetProfileBinding;
import app.databinding.SignalBinding;
import app.databinding.SupportFragmentBindingImpl;
import app.databinding.TitleBindingImpl;
import app.databinding.ToolsFragmentBindingImpl;
import app.databinding.TosBinding;
import app.databinding.TutorialBinding;
import app.databinding.UnlockConfigBindingImpl;
import app.databinding.UnlockScreenBinding;
import app.databinding.UnlockScreenBindingImpl;
import app.databinding.WriteNfcActivityBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Every lookup goes through layoutIds, so a layout has a binding only if it appears both in the
 * static block and in a getDataBinder case with the same index; adding a layout needs both, with
 * the numbers kept in step.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    // Maps layout resource ids to the index of the binding class that inflates them
    private static final SparseIntArray layoutIds = new SparseIntArray(43);

    /**
     * Each call returns a new one-element list holding a new instance of the androidx baseAdapters
     * mapper; nothing here caches either.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Layout id selects an index, the index selects a case, and within the case the view's tag
     * must equal "layout/<layout name>_0" exactly. Example: R.layout.dialog_unlocking maps to 11,
     * case 11 accepts the tag "layout/dialog_unlocking_0" and returns a new
     * ConnectionStatusBinding, while a tag such as "layout/dialog_unlocking_1" reaches the
     * IllegalArgumentException that quotes the received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id the static block did not put comes back as 0, the SparseIntArray default.
        int bindingIndex = layoutIds.get(layoutId);
        // Unmapped layouts return null before the tag is read, so an untagged view is accepted
        // here as long as its layout is not in the table.
        if (bindingIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A null tag gets its own RuntimeException; without this check it would reach a case's
        // IllegalArgumentException reporting "Received: null".
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (bindingIndex != 14) {
            if (bindingIndex != 40) {
                if (bindingIndex != 43) {
                    // The first switch covers indices 1 to 13; larger indices go to its default
                    // and a second switch.
                    switch (bindingIndex) {
                        case 1:
                            // Every case has this shape: equals is called on the literal, so a tag
                            // that is not a String simply fails to match, and a mismatch throws
                            // instead of falling through to another case.
                            if ("layout/activity_unlock_config_0".equals(tag)) {
                                return new UnlockConfigBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_unlock_config is invalid. Received: " + tag);
                        case 2:
                            if ("layout/add_door_activity_0".equals(tag)) {
                                // Binding class names need not echo the layout name: index 2,
                                // add_door_activity, builds an AddDoorToolbarBinding. Only this
                                // case sets the pairing.
                                return new AddDoorToolbarBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for add_door_activity is invalid. Received: " + tag);
                        case 3:
                            if ("layout/add_door_fragment_0".equals(tag)) {
                                return new AddDoorFragmentBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for add_door_fragment is invalid. Received: " + tag);
                        case 4:
                            if ("layout/app_update_available_fragment_0".equals(tag)) {
                                return new AppUpdateAvailableBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for app_update_available_fragment is invalid. Received: " + tag);
                        case 5:
                            if ("layout/app_update_required_fragment_0".equals(tag)) {
                                return new AppUpdateRequiredBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for app_update_required_fragment is invalid. Received: " + tag);
                        case 6:
                            if ("layout/ble_disabled_fragment_0".equals(tag)) {
                                return new BleDisabledBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for ble_disabled_fragment is invalid. Received: " + tag);
                        case 7:
                            if ("layout/custom_message_fragment_0".equals(tag)) {
                                return new CustomMessageBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for custom_message_fragment is invalid. Received: " + tag);
                        case 8:
                            if ("layout/debug_custom_server_dialog_0".equals(tag)) {
                                return new DebugCustomServerDialogBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for debug_custom_server_dialog is invalid. Received: " + tag);
                        case 9:
                            if ("layout/dialog_change_password_0".equals(tag)) {
                                return new DialogChangePasswordBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_change_password is invalid. Received: " + tag);
                        case 10:
                            if ("layout/dialog_countdown_progress_0".equals(tag)) {
                                return new LoadingBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_countdown_progress is invalid. Received: " + tag);
                        case 11:
                            if ("layout/dialog_unlocking_0".equals(tag)) {
                                return new ConnectionStatusBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_unlocking is invalid. Received: " + tag);
                        case 12:
                            if ("layout/door_added_fragment_0".equals(tag)) {
                                return new DoorAddedFragmentBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for door_added_fragment is invalid. Received: " + tag);
                        case 13:
                            if ("layout/event_logs_flush_required_fragment_0".equals(tag)) {
                                return new EventLogsFlushBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for event_logs_flush_required_fragment is invalid. Received: " + tag);
                        default:
                            // Cases 15 to 39 plus 41 and 42. Indices 40 and 43, like 14, are taken
                            // by the outer if-chain and have no case here.
                            switch (bindingIndex) {
                                case 15:
                                    if ("layout/fragment_unlock_0".equals(tag)) {
                                        return new UnlockScreenBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for fragment_unlock is invalid. Received: " + tag);
                                case 16:
                                    if ("layout/include_separator_0".equals(tag)) {
                                        return new ReasonTextBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for include_separator is invalid. Received: " + tag);
                                case 17:
                                    if ("layout/keychain_activity_0".equals(tag)) {
                                        return new KeychainActivityBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for keychain_activity is invalid. Received: " + tag);
                                case 18:
                                    if ("layout/keychain_list_header_0".equals(tag)) {
                                        return new KeychainListHeaderBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for keychain_list_header is invalid. Received: " + tag);
                                case 19:
                                    if ("layout/location_services_disabled_fragment_0".equals(tag)) {
                                        return new LocationServicesDisabledBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for location_services_disabled_fragment is invalid. Received: " + tag);
                                case 20:
                                    if ("layout/login_activity_0".equals(tag)) {
                                        return new LoginActivityBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                                case 21:
                                    if ("layout/main_activity_0".equals(tag)) {
                                        return new MainPagerBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                                case 22:
                                    if ("layout/nearby_fragment_0".equals(tag)) {
                                        return new NearbyUnlockBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for nearby_fragment is invalid. Received: " + tag);
                                case 23:
                                    if ("layout/permission_denied_fragment_0".equals(tag)) {
                                        return new PermissionDeniedBinding2(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for permission_denied_fragment is invalid. Received: " + tag);
                                case 24:
                                    if ("layout/places_fragment_0".equals(tag)) {
                                        return new PlacesNoAccessBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for places_fragment is invalid. Received: " + tag);
                                case 25:
                                    if ("layout/places_item_access_0".equals(tag)) {
                                        return new PlacesItemAccessBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for places_item_access is invalid. Received: " + tag);
                                case 26:
                                    if ("layout/places_item_add_door_0".equals(tag)) {
                                        return new PlacesItemAddBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for places_item_add_door is invalid. Received: " + tag);
                                case 27:
                                    if ("layout/places_item_header_0".equals(tag)) {
                                        return new TitleBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for places_item_header is invalid. Received: " + tag);
                                case 28:
                                    if ("layout/request_installer_access_fragment_0".equals(tag)) {
                                        return new RequestAccessBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for request_installer_access_fragment is invalid. Received: " + tag);
                                case 29:
                                    if ("layout/scan_result_item_0".equals(tag)) {
                                        return new ScanResultItemBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for scan_result_item is invalid. Received: " + tag);
                                case 30:
                                    if ("layout/scan_result_item_placeholder_0".equals(tag)) {
                                        return new ConnectItemBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for scan_result_item_placeholder is invalid. Received: " + tag);
                                case 31:
                                    if ("layout/scan_result_item_unknown_0".equals(tag)) {
                                        return new ScanResultItemUnknownBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for scan_result_item_unknown is invalid. Received: " + tag);
                                case 32:
                                    if ("layout/scenario_create_dialog_0".equals(tag)) {
                                        return new ScenarioCreateDialogBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for scenario_create_dialog is invalid. Received: " + tag);
                                case 33:
                                    if ("layout/security_level_activity_0".equals(tag)) {
                                        return new SecurityLevelBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for security_level_activity is invalid. Received: " + tag);
                                case 34:
                                    if ("layout/select_hardware_fragment_0".equals(tag)) {
                                        return new SelectHardwareBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for select_hardware_fragment is invalid. Received: " + tag);
                                case 35:
                                    if ("layout/set_profile_activity_0".equals(tag)) {
                                        return new SetProfileBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for set_profile_activity is invalid. Received: " + tag);
                                case 36:
                                    if ("layout/signal_activity_0".equals(tag)) {
                                        return new SignalBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for signal_activity is invalid. Received: " + tag);
                                case 37:
                                    if ("layout/support_activity_0".equals(tag)) {
                                        return new SupportFragmentBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for support_activity is invalid. Received: " + tag);
                                case 38:
                                    if ("layout/tools_fragment_0".equals(tag)) {
                                        return new ToolsFragmentBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for tools_fragment is invalid. Received: " + tag);
                                case 39:
                                    if ("layout/tos_activity_0".equals(tag)) {
                                        return new TosBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for tos_activity is invalid. Received: " + tag);
                                case 41:
                                    if ("layout/tutorial_fragment_0".equals(tag)) {
                                        return new TutorialBinding(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for tutorial_fragment is invalid. Received: " + tag);
                                case 42:
                                    if ("layout/unlock_fragment_0".equals(tag)) {
                                        return new UnlockScreenBindingImpl(bindingComponent, view);
                                    }
                                    throw new IllegalArgumentException("The tag for unlock_fragment is invalid. Received: " + tag);
                            }
                    }
                } else if ("layout/write_nfc_activity_0".equals(tag)) {
                    return new WriteNfcActivityBindingImpl(bindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for write_nfc_activity is invalid. Received: " + tag);
                }
            } else if ("layout/tutorial_activity_0".equals(tag)) {
                return new OnboardingBindingImpl(bindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for tutorial_activity is invalid. Received: " + tag);
            }
        } else if ("layout/floating_ixnovik_0".equals(tag)) {
            return new ContainerBindingImpl(bindingComponent, view);
        } else {
            throw new IllegalArgumentException("The tag for floating_ixnovik is invalid. Received: " + tag);
        }
        // Reached only for a positive index with no case. Each index the static block assigns, 1
        // through 43, has a case, so with the current table every mapped call either returns a
        // binding or throws.
        return null;
    }

    /**
     * This multi-root variant never constructs a binding and returns null in every case; its only
     * effect is to throw when the layout is mapped and the first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and length checks come before views[0] is read, so a null or empty array
        // returns null without a table lookup. Only the first view's tag is examined. Example: two
        // views for R.layout.login_activity (index 20) with a tag on the first return null, and
        // the same call with an untagged first view throws.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** Layout id for a root tag "layout/<name>_0" (as DataBindingUtil.bind reads it), 0 if unknown. */
    @Override
    public int getLayoutId(String tag) {
        // Scans every public field of R.layout on each call, so the cost grows with the number of
        // layouts instead of using the table. The order of getFields is unspecified, but field
        // names are unique, so at most one field can produce a given tag.
        for (java.lang.reflect.Field field : R.layout.class.getFields()) {
            try {
                // Both conditions are required: the tag must be exactly "layout/" + field name +
                // "_0", and that layout's id must be in layoutIds. Example:
                // "layout/login_activity_0" matches field login_activity, whose id maps to 20, so
                // that id is returned. "layout/login_activity" without the suffix, a null tag, or
                // a layout absent from the table gives 0.
                if (("layout/" + field.getName() + "_0").equals(tag) && layoutIds.get(field.getInt(null)) > 0) {
                    return field.getInt(null);
                }
            } catch (IllegalAccessException e) {
                // Wraps the checked reflection exception in an unchecked one; other exceptions
                // thrown by getInt are not caught here.
                throw new IllegalStateException(e);
            }
        }
        // 0 means no mapped layout matched, the same value the table uses for unknown ids.
        return 0;
    }

    /** Name of a BR id, or null. */
    @Override
    public String convertBrIdToString(int localId) {
        // Linear scan over BR's public fields on every call, comparing each static field's int
        // value with localId.
        for (java.lang.reflect.Field field : co.ixnovik.ixnovik.BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    // The first matching field wins. If two BR fields held the same number, which
                    // name is returned depends on the order of getFields, which Java leaves
                    // unspecified.
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // Wrapped in the same way as in getLayoutId, so a reflection failure surfaces as
                // an exception instead of a null result.
                throw new IllegalStateException(e);
            }
        }
        // null when no BR field holds localId.
        return null;
    }

    static {
        // Indices follow the alphabetical order of the layout names, 1 to 43 with no gaps. Each
        // one must equal the case value in getDataBinder for the same layout. A layout left out of
        // this block makes getDataBinder return null and getLayoutId return 0 for it. Putting the
        // same layout twice replaces its earlier index.
        layoutIds.put(R.layout.activity_unlock_config, 1);
        layoutIds.put(R.layout.add_door_activity, 2);
        layoutIds.put(R.layout.add_door_fragment, 3);
        layoutIds.put(R.layout.app_update_available_fragment, 4);
        layoutIds.put(R.layout.app_update_required_fragment, 5);
        layoutIds.put(R.layout.ble_disabled_fragment, 6);
        layoutIds.put(R.layout.custom_message_fragment, 7);
        layoutIds.put(R.layout.debug_custom_server_dialog, 8);
        layoutIds.put(R.layout.dialog_change_password, 9);
        layoutIds.put(R.layout.dialog_countdown_progress, 10);
        layoutIds.put(R.layout.dialog_unlocking, 11);
        layoutIds.put(R.layout.door_added_fragment, 12);
        layoutIds.put(R.layout.event_logs_flush_required_fragment, 13);
        // 14 is one of the three indices the outer if-chain handles instead of the switch.
        layoutIds.put(R.layout.floating_ixnovik, 14);
        layoutIds.put(R.layout.fragment_unlock, 15);
        layoutIds.put(R.layout.include_separator, 16);
        layoutIds.put(R.layout.keychain_activity, 17);
        layoutIds.put(R.layout.keychain_list_header, 18);
        layoutIds.put(R.layout.location_services_disabled_fragment, 19);
        layoutIds.put(R.layout.login_activity, 20);
        layoutIds.put(R.layout.main_activity, 21);
        layoutIds.put(R.layout.nearby_fragment, 22);
        layoutIds.put(R.layout.permission_denied_fragment, 23);
        layoutIds.put(R.layout.places_fragment, 24);
        layoutIds.put(R.layout.places_item_access, 25);
        layoutIds.put(R.layout.places_item_add_door, 26);
        layoutIds.put(R.layout.places_item_header, 27);
        layoutIds.put(R.layout.request_installer_access_fragment, 28);
        layoutIds.put(R.layout.scan_result_item, 29);
        layoutIds.put(R.layout.scan_result_item_placeholder, 30);
        layoutIds.put(R.layout.scan_result_item_unknown, 31);
        layoutIds.put(R.layout.scenario_create_dialog, 32);
        layoutIds.put(R.layout.security_level_activity, 33);
        layoutIds.put(R.layout.select_hardware_fragment, 34);
        layoutIds.put(R.layout.set_profile_activity, 35);
        layoutIds.put(R.layout.signal_activity, 36);
        layoutIds.put(R.layout.support_activity, 37);
        layoutIds.put(R.layout.tools_fragment, 38);
        layoutIds.put(R.layout.tos_activity, 39);
        // 40 also goes through the if-chain rather than the switch.
        layoutIds.put(R.layout.tutorial_activity, 40);
        layoutIds.put(R.layout.tutorial_fragment, 41);
        layoutIds.put(R.layout.unlock_fragment, 42);
        // 43, the last index, also bypasses the switch. The initial capacity is only a size hint,
        // so further entries still fit, but each one needs a matching case.
        layoutIds.put(R.layout.write_nfc_activity, 43);
    }
}
