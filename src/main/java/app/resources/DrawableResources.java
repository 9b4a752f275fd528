/*
 * Maps drawable names to distinct int identifiers held as public static final fields, listed in
 * alphabetical name order with values that rise in the same order. Some fields get their value in
 * the declaration and the rest are blank finals assigned once in the static initializer. The two
 * sets interleave so that the values from 2131230726 through 2131230811 form one unbroken run,
 * followed by three shorter runs. The class has no methods and no state beyond these constants,
 * and the static block runs once when the class is initialized.
 */
package app.resources;

/**
 * The two kinds of field behave differently for callers. A field given its value in the
 * declaration is a compile-time constant, so javac copies the literal into each class that uses
 * it, and it can serve as a switch case label. A field assigned in the static block is read from
 * this class at run time, and its first use triggers class initialization.
 */
public final class DrawableResources {
    /**
     * Blank final whose value, 2131230726, comes from the first assignment in the static block.
     * Java requires exactly one assignment there, so dropping that line stops the class from
     * compiling.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized here, so 2131230727 is a constant expression. Classes compiled against it keep
     * the literal, so a changed value only reaches them once they are recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The _000 and _015 pair takes consecutive values 2131230731 and 2131230732. It sits between
     * abc_btn_check_material_anim at 2131230730 and abc_btn_colored_material at 2131230733, both
     * of which are set in the static block.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230744;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230748;
    public static final int abc_ic_clear_material = 2131230749;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230751;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230754;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230758;
    public static final int abc_ic_star_black_16dp = 2131230759;
    public static final int abc_ic_star_black_36dp = 2131230760;
    public static final int abc_ic_star_black_48dp = 2131230761;
    public static final int abc_ic_star_half_black_16dp = 2131230762;
    public static final int abc_ic_star_half_black_36dp = 2131230763;
    public static final int abc_ic_star_half_black_48dp = 2131230764;
    public static final int abc_ic_voice_search_api_material = 2131230765;
    public static final int abc_item_background_holo_dark = 2131230766;
    public static final int abc_item_background_holo_light = 2131230767;
    public static final int abc_list_divider_material = 2131230768;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230770;
    public static final int abc_list_longpressed_holo = 2131230771;
    public static final int abc_list_pressed_holo_dark = 2131230772;
    public static final int abc_list_pressed_holo_light = 2131230773;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230774;
    public static final int abc_list_selector_background_transition_holo_light = 2131230775;
    public static final int abc_list_selector_disabled_holo_dark = 2131230776;
    public static final int abc_list_selector_disabled_holo_light = 2131230777;
    public static final int abc_list_selector_holo_dark = 2131230778;
    public static final int abc_list_selector_holo_light = 2131230779;
    /**
     * Set in the static block to 2131230780. Together with the four fields after it, covering
     * 2131230780 to 2131230784, it fills the gap between abc_list_selector_holo_light at
     * 2131230779 and abc_scrubber_control_off_mtrl_alpha at 2131230785.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230788;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230789;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230798;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Last value of the unbroken run, 2131230811. The next field jumps to 2131230818, so no field
     * here holds 2131230812 through 2131230817.
     */
    public static final int abc_vector_test = 2131230811;
    /**
     * Checkbox and radio entries form a second run, 2131230818 through 2131230825, and each of
     * them is a plain constant rather than a blank final.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230818;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230819;
    public static final int btn_checkbox_unchecked_mtrl = 2131230820;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230821;
    public static final int btn_radio_off_mtrl = 2131230822;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230823;
    public static final int btn_radio_on_mtrl = 2131230824;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230825;
    /**
     * Third run, 2131230932 through 2131230943, which jumps by 107 from the last radio value
     * 2131230825.
     */
    public static final int notification_action_background = 2131230932;
    public static final int notification_bg = 2131230933;
    public static final int notification_bg_low = 2131230934;
    public static final int notification_bg_low_normal = 2131230935;
    public static final int notification_bg_low_pressed = 2131230936;
    public static final int notification_bg_normal = 2131230937;
    public static final int notification_bg_normal_pressed = 2131230938;
    public static final int notification_icon_background = 2131230939;
    public static final int notification_template_icon_bg = 2131230940;
    public static final int notification_template_icon_low_bg = 2131230941;
    public static final int notification_tile_bg = 2131230942;
    public static final int notify_panel_notification_icon_bg = 2131230943;
    /**
     * The two tooltip frames close the class at 2131230953 and 2131230954, after skipping
     * 2131230944 through 2131230952.
     */
    public static final int tooltip_frame_dark = 2131230953;
    public static final int tooltip_frame_light = 2131230954;

    static {
        // Runs once at class initialization, before any other class can read these fields. It
        // assigns the blank finals in ascending value order from 2131230726 upward, filling each
        // hole left between the values given in the declarations.
        abc_ab_share_pack_mtrl_alpha = 2131230726;
        abc_btn_borderless_material = 2131230728;
        abc_btn_check_material = 2131230729;
        abc_btn_check_material_anim = 2131230730;
        abc_btn_colored_material = 2131230733;
        abc_btn_default_mtrl_shape = 2131230734;
        abc_btn_radio_material = 2131230735;
        abc_btn_radio_material_anim = 2131230736;
        abc_cab_background_internal_bg = 2131230741;
        abc_cab_background_top_material = 2131230742;
        abc_cab_background_top_mtrl_alpha = 2131230743;
        abc_dialog_material_background = 2131230745;
        abc_edit_text_material = 2131230746;
        abc_ic_ab_back_material = 2131230747;
        abc_ic_commit_search_api_mtrl_alpha = 2131230750;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230752;
        abc_ic_menu_cut_mtrl_alpha = 2131230753;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230755;
        abc_ic_menu_selectall_mtrl_alpha = 2131230756;
        abc_ic_menu_share_mtrl_alpha = 2131230757;
        abc_list_divider_mtrl_alpha = 2131230769;
        abc_menu_hardkey_panel_mtrl_mult = 2131230780;
        abc_popup_background_mtrl_mult = 2131230781;
        abc_ratingbar_indicator_material = 2131230782;
        abc_ratingbar_material = 2131230783;
        abc_ratingbar_small_material = 2131230784;
        abc_seekbar_thumb_material = 2131230790;
        abc_seekbar_tick_mark_material = 2131230791;
        abc_seekbar_track_material = 2131230792;
        abc_spinner_mtrl_am_alpha = 2131230793;
        abc_spinner_textfield_background_material = 2131230794;
        abc_switch_thumb_material = 2131230795;
        abc_switch_track_mtrl_alpha = 2131230796;
        abc_tab_indicator_material = 2131230797;
        abc_text_cursor_material = 2131230799;
        abc_text_select_handle_left_mtrl_dark = 2131230800;
        abc_text_select_handle_left_mtrl_light = 2131230801;
        abc_text_select_handle_middle_mtrl_dark = 2131230802;
        abc_text_select_handle_middle_mtrl_light = 2131230803;
        abc_text_select_handle_right_mtrl_dark = 2131230804;
        abc_text_select_handle_right_mtrl_light = 2131230805;
        abc_textfield_activated_mtrl_alpha = 2131230806;
        abc_textfield_default_mtrl_alpha = 2131230807;
        abc_textfield_search_activated_mtrl_alpha = 2131230808;
        abc_textfield_search_default_mtrl_alpha = 2131230809;
        // Final assignment, 2131230810, sits one below abc_vector_test at 2131230811 and so closes
        // the unbroken run.
        abc_textfield_search_material = 2131230810;
    }
}
