/*
 * Holds a flat table of drawable resource identifiers as public static final int fields with no
 * behaviour, so callers only read the values. Most fields are initialised with integer literals
 * and are therefore compile-time constants, which javac copies into every class that reads them.
 * The four blank finals get their values in the static initializer at the bottom, so callers read
 * them at run time and the first read triggers class initialisation. Across the whole table the
 * values strictly ascend in declaration order, which is also alphabetical name order, so no two
 * fields share a value.
 */
package com.example.app.appcenter;

/**
 * Being final, the class cannot be subclassed, and it declares no constructor, so Java supplies an
 * implicit public no-argument one whose instances carry no state. All access is meant to go
 * through the static fields.
 */
public final class AppCenterDrawableIds {

    /**
     * From here through abc_vector_test the values rise by exactly one per field, from 2131230727
     * to 2131230805. Because each is a compile-time constant, changing a value here does not reach
     * already compiled callers until those callers are rebuilt too.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public final static int abc_action_bar_item_background_material = 2131230728;

    public final static int abc_btn_borderless_material = 2131230729;

    public final static int abc_btn_check_material = 2131230730;

    public final static int abc_btn_check_material_anim = 2131230731;

    public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public final static int abc_btn_colored_material = 2131230734;

    public final static int abc_btn_default_mtrl_shape = 2131230735;

    public final static int abc_btn_radio_material = 2131230736;

    public final static int abc_btn_radio_material_anim = 2131230737;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public final static int abc_cab_background_internal_bg = 2131230742;

    public final static int abc_cab_background_top_material = 2131230743;

    public final static int abc_cab_background_top_mtrl_alpha = 2131230744;

    public final static int abc_control_background_material = 2131230745;

    public final static int abc_dialog_material_background = 2131230746;

    public final static int abc_edit_text_material = 2131230747;

    public final static int abc_ic_ab_back_material = 2131230748;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public final static int abc_ic_clear_material = 2131230750;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public final static int abc_ic_go_search_api_material = 2131230752;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public final static int abc_ic_menu_overflow_material = 2131230755;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public final static int abc_ic_search_api_material = 2131230759;

    public final static int abc_ic_voice_search_api_material = 2131230760;

    public final static int abc_item_background_holo_dark = 2131230761;

    public final static int abc_item_background_holo_light = 2131230762;

    public final static int abc_list_divider_material = 2131230763;

    public final static int abc_list_divider_mtrl_alpha = 2131230764;

    public final static int abc_list_focused_holo = 2131230765;

    public final static int abc_list_longpressed_holo = 2131230766;

    public final static int abc_list_pressed_holo_dark = 2131230767;

    public final static int abc_list_pressed_holo_light = 2131230768;

    public final static int abc_list_selector_background_transition_holo_dark = 2131230769;

    public final static int abc_list_selector_background_transition_holo_light = 2131230770;

    public final static int abc_list_selector_disabled_holo_dark = 2131230771;

    public final static int abc_list_selector_disabled_holo_light = 2131230772;

    public final static int abc_list_selector_holo_dark = 2131230773;

    public final static int abc_list_selector_holo_light = 2131230774;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    public final static int abc_popup_background_mtrl_mult = 2131230776;

    public final static int abc_ratingbar_indicator_material = 2131230777;

    public final static int abc_ratingbar_material = 2131230778;

    public final static int abc_ratingbar_small_material = 2131230779;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131230783;

    public final static int abc_scrubber_track_mtrl_alpha = 2131230784;

    public final static int abc_seekbar_thumb_material = 2131230785;

    public final static int abc_seekbar_tick_mark_material = 2131230786;

    public final static int abc_seekbar_track_material = 2131230787;

    public final static int abc_spinner_mtrl_am_alpha = 2131230788;

    public final static int abc_spinner_textfield_background_material = 2131230789;

    public final static int abc_star_black_48dp = 2131230790;

    public final static int abc_star_half_black_48dp = 2131230791;

    public final static int abc_switch_thumb_material = 2131230792;

    public final static int abc_switch_track_mtrl_alpha = 2131230793;

    public final static int abc_tab_indicator_material = 2131230794;

    public final static int abc_tab_indicator_mtrl_alpha = 2131230795;

    public final static int abc_text_cursor_material = 2131230796;

    public final static int abc_text_select_handle_left_mtrl = 2131230797;

    public final static int abc_text_select_handle_middle_mtrl = 2131230798;

    public final static int abc_text_select_handle_right_mtrl = 2131230799;

    public final static int abc_textfield_activated_mtrl_alpha = 2131230800;

    public final static int abc_textfield_default_mtrl_alpha = 2131230801;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public final static int abc_textfield_search_material = 2131230804;

    public final static int abc_vector_test = 2131230805;

    /**
     * The sequence jumps from 2131230805 to 2131230810, so the four values in between belong to no
     * field here. A reverse lookup from value to name built over this class would return nothing
     * for them.
     */
    public final static int avd_hide_password = 2131230810;

    public final static int avd_show_password = 2131230811;

    /**
     * After another jump, from 2131230811 to 2131230820, the values run consecutively again up to
     * 2131230827.
     */
    public final static int btn_checkbox_checked_mtrl = 2131230820;

    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230821;

    public final static int btn_checkbox_unchecked_mtrl = 2131230822;

    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230823;

    public final static int btn_radio_off_mtrl = 2131230824;

    public final static int btn_radio_off_to_on_mtrl_animation = 2131230825;

    public final static int btn_radio_on_mtrl = 2131230826;

    public final static int btn_radio_on_to_off_mtrl_animation = 2131230827;

    /**
     * Blank final with no initializer, so it is not a constant variable. It cannot serve as a
     * switch case label or annotation element, and the compiler does not inline it. Its value is
     * set to 2131230884 in the static block, which keeps the ascending order between 2131230827
     * above and 2131230885 below.
     */
    public final static int default_star;

    public final static int design_fab_background = 2131230885;

    public final static int design_ic_visibility = 2131230886;

    public final static int design_ic_visibility_off = 2131230887;

    public final static int design_password_eye = 2131230888;

    public final static int design_snackbar_background = 2131230889;

    /**
     * The values jump from 2131230889 to 2131231015 here. Fields through ic_no_wifi then come in
     * small consecutive runs separated by gaps, for example 2131231021 followed by 2131231032.
     */
    public final static int ic_ac_ad = 2131231015;

    public final static int ic_ac_ad_slider = 2131231016;

    public final static int ic_ac_ad_text = 2131231017;

    public final static int ic_ac_ad_text_banner = 2131231018;

    public final static int ic_ac_horizontal = 2131231019;

    public final static int ic_ac_lable = 2131231020;

    public final static int ic_ac_vertical = 2131231021;

    public final static int ic_app_center_back = 2131231032;

    public final static int ic_app_center_share = 2131231033;

    public final static int ic_clock_black_24dp = 2131231079;

    public final static int ic_dowanload = 2131231093;

    public final static int ic_error = 2131231123;

    public final static int ic_keyboard_black_24dp = 2131231209;

    public final static int ic_label_ad = 2131231210;

    /**
     * The four ic_mtrl fields are consecutive, 2131231231 to 2131231234, and continue directly
     * from ic_label_ad at 2131231210 only after a gap of twenty values.
     */
    public final static int ic_mtrl_checked_circle = 2131231231;

    public final static int ic_mtrl_chip_checked_black = 2131231232;

    public final static int ic_mtrl_chip_checked_circle = 2131231233;

    public final static int ic_mtrl_chip_close_circle = 2131231234;

    public final static int ic_no_wifi = 2131231244;

    /**
     * The ten material_ic entries after material_cursor_drawable run consecutively from 2131231437
     * to 2131231446.
     */
    public final static int material_cursor_drawable = 2131231437;

    public final static int material_ic_calendar_black_24dp = 2131231438;

    public final static int material_ic_clear_black_24dp = 2131231439;

    public final static int material_ic_edit_black_24dp = 2131231440;

    public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231441;

    public final static int material_ic_keyboard_arrow_next_black_24dp = 2131231442;

    public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131231443;

    public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231444;

    public final static int material_ic_menu_arrow_down_black_24dp = 2131231445;

    public final static int material_ic_menu_arrow_up_black_24dp = 2131231446;

    /**
     * The values jump again from 2131231446 to 2131231456 and run consecutively to 2131231465.
     * navigation_empty_icon then skips one value, to 2131231467.
     */
    public final static int mtrl_dialog_background = 2131231456;

    public final static int mtrl_dropdown_arrow = 2131231457;

    public final static int mtrl_ic_arrow_drop_down = 2131231458;

    public final static int mtrl_ic_arrow_drop_up = 2131231459;

    public final static int mtrl_ic_cancel = 2131231460;

    public final static int mtrl_ic_error = 2131231461;

    public final static int mtrl_navigation_bar_item_background = 2131231462;

    public final static int mtrl_popupmenu_background = 2131231463;

    public final static int mtrl_popupmenu_background_dark = 2131231464;

    public final static int mtrl_tabs_default_indicator = 2131231465;

    public final static int navigation_empty_icon = 2131231467;

    /**
     * This consecutive run from 2131231471 to 2131231482 ends with
     * notify_panel_notification_icon_bg. Inserting a field with a literal inside it would need a
     * value outside the run to keep values unique.
     */
    public final static int notification_action_background = 2131231471;

    public final static int notification_bg = 2131231472;

    public final static int notification_bg_low = 2131231473;

    public final static int notification_bg_low_normal = 2131231474;

    public final static int notification_bg_low_pressed = 2131231475;

    public final static int notification_bg_normal = 2131231476;

    public final static int notification_bg_normal_pressed = 2131231477;

    public final static int notification_icon_background = 2131231478;

    public final static int notification_template_icon_bg = 2131231479;

    public final static int notification_template_icon_low_bg = 2131231480;

    public final static int notification_tile_bg = 2131231481;

    public final static int notify_panel_notification_icon_bg = 2131231482;

    /**
     * Another blank final, assigned 2131231505 in the static block. That value falls between
     * 2131231482 above and 2131231520 below, so declaration order still matches value order.
     */
    public final static int shape_category_selected;

    public final static int test_custom_background = 2131231520;

    /**
     * Blank final assigned 2131231521 in the static block, one above test_custom_background. Like
     * the other blank finals, it is read at run time, not copied into callers.
     */
    public final static int thumb_banner;

    /**
     * Blank final assigned 2131231522, one above thumb_banner. The next literal field skips
     * 2131231523 and continues at 2131231524.
     */
    public final static int thumb_small;

    public final static int tooltip_frame_dark = 2131231524;

    /**
     * This field holds the largest value in the table, 2131231525. Any new field appended after it
     * keeps the ascending order only with a higher value.
     */
    public final static int tooltip_frame_light = 2131231525;

    static {
        // Java requires each blank static final to be definitely assigned exactly once by the end
        // of class initialisation. Dropping any of these four lines, or assigning a field twice,
        // is a compile error. None of the assignments reads another field, so their order within
        // the block does not affect the results.
        default_star = 2131230884;
        shape_category_selected = 2131231505;
        thumb_banner = 2131231521;
        thumb_small = 2131231522;
    }
}
