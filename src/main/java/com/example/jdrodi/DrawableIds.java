/*
 * Holds a flat table of named int constants and has no methods and no state beyond these values.
 * Callers read the fields directly. Every field is public, static and final with a literal
 * initializer, so each is a compile-time constant that the Java compiler copies into any class
 * that reads it. Names are listed mostly in alphabetical order, and their values rise with that
 * order until the last three fields, which break the sequence.
 */
package com.example.jdrodi;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance holds no fields of its own and every value is reached through
 * the class name.
 */
public final class DrawableIds {
    /**
     * Each value here is a constant expression, so a class that reads it keeps its own copy of the
     * number once compiled. Editing a value without recompiling those classes leaves them using
     * the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    /**
     * The _000 and _015 pair sit on consecutive values, 2131230732 and 2131230733, and so do the
     * radio pair below. Code should still refer to each by name, not by adding one to the first.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    public static final int abc_ic_voice_search_api_material = 2131230760;

    public static final int abc_item_background_holo_dark = 2131230761;

    public static final int abc_item_background_holo_light = 2131230762;

    public static final int abc_list_divider_material = 2131230763;

    public static final int abc_list_divider_mtrl_alpha = 2131230764;

    public static final int abc_list_focused_holo = 2131230765;

    public static final int abc_list_longpressed_holo = 2131230766;

    public static final int abc_list_pressed_holo_dark = 2131230767;

    public static final int abc_list_pressed_holo_light = 2131230768;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

    public static final int abc_list_selector_background_transition_holo_light = 2131230770;

    public static final int abc_list_selector_disabled_holo_dark = 2131230771;

    public static final int abc_list_selector_disabled_holo_light = 2131230772;

    public static final int abc_list_selector_holo_dark = 2131230773;

    public static final int abc_list_selector_holo_light = 2131230774;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    public static final int abc_popup_background_mtrl_mult = 2131230776;

    public static final int abc_ratingbar_indicator_material = 2131230777;

    public static final int abc_ratingbar_material = 2131230778;

    public static final int abc_ratingbar_small_material = 2131230779;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

    public static final int abc_seekbar_thumb_material = 2131230785;

    public static final int abc_seekbar_tick_mark_material = 2131230786;

    public static final int abc_seekbar_track_material = 2131230787;

    public static final int abc_spinner_mtrl_am_alpha = 2131230788;

    public static final int abc_spinner_textfield_background_material = 2131230789;

    /**
     * Values skip from 2131230789 in the field above to 2131230792 here, so the sequence has gaps.
     * The difference between two fields is not a count of the fields declared between them.
     */
    public static final int abc_switch_thumb_material = 2131230792;

    public static final int abc_switch_track_mtrl_alpha = 2131230793;

    public static final int abc_tab_indicator_material = 2131230794;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static final int abc_text_cursor_material = 2131230796;

    /**
     * abc_text_cursor_material above is 2131230796 and this field is 2131230800, four apart
     * although the two are declared next to each other.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static final int abc_textfield_default_mtrl_alpha = 2131230801;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_material = 2131230804;

    public static final int abc_vector_test = 2131230805;

    public static final int avd_hide_password = 2131230810;

    public static final int avd_show_password = 2131230811;

    public static final int bg_login_button = 2131230812;

    /**
     * The checked and unchecked states and the animations between them take four consecutive
     * values, 2131230820 through 2131230823. The radio group below continues at 2131230824 through
     * 2131230827.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230820;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230821;

    public static final int btn_checkbox_unchecked_mtrl = 2131230822;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230823;

    public static final int btn_radio_off_mtrl = 2131230824;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230825;

    public static final int btn_radio_on_mtrl = 2131230826;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230827;

    public static final int color_cursor = 2131230838;

    public static final int design_fab_background = 2131230885;

    public static final int design_ic_visibility = 2131230886;

    public static final int design_ic_visibility_off = 2131230887;

    public static final int design_password_eye = 2131230888;

    public static final int design_snackbar_background = 2131230889;

    /**
     * The gradient_ fields are ordered as strings, not as numbers, and their values follow that
     * order: gradient_1 is 2131230989, gradient_10 is 2131230990 and gradient_19 is 2131230999.
     */
    public static final int gradient_1 = 2131230989;

    public static final int gradient_10 = 2131230990;

    public static final int gradient_11 = 2131230991;

    public static final int gradient_12 = 2131230992;

    public static final int gradient_13 = 2131230993;

    public static final int gradient_14 = 2131230994;

    public static final int gradient_15 = 2131230995;

    public static final int gradient_16 = 2131230996;

    public static final int gradient_17 = 2131230997;

    public static final int gradient_18 = 2131230998;

    public static final int gradient_19 = 2131230999;

    /**
     * Because of the string ordering, gradient_2 is 2131231000, eleven above gradient_1 rather
     * than one. So gradient_1 + (n - 1) does not yield gradient_n for any n of 2 or more, and a
     * lookup by number has to go through the names.
     */
    public static final int gradient_2 = 2131231000;

    public static final int gradient_20 = 2131231001;

    public static final int gradient_21 = 2131231002;

    public static final int gradient_3 = 2131231003;

    public static final int gradient_4 = 2131231004;

    public static final int gradient_5 = 2131231005;

    public static final int gradient_6 = 2131231006;

    public static final int gradient_7 = 2131231007;

    public static final int gradient_8 = 2131231008;

    /**
     * gradient_9 is 2131231009, and the 21 gradient fields together fill 2131230989 through
     * 2131231009 with no gap and no repeat.
     */
    public static final int gradient_9 = 2131231009;

    /**
     * The ic_ values are spaced irregularly. For example, ic_add is 2131231026 and
     * ic_arrow_drop_down is 2131231035, so these fields cannot be walked as a numeric range.
     */
    public static final int ic_add = 2131231026;

    public static final int ic_arrow_drop_down = 2131231035;

    public static final int ic_arrow_drop_up = 2131231037;

    public static final int ic_back = 2131231043;

    public static final int ic_color = 2131231083;

    public static final int ic_crop = 2131231085;

    public static final int ic_done = 2131231090;

    public static final int ic_down = 2131231094;

    public static final int ic_edit = 2131231113;

    public static final int ic_filter = 2131231169;

    public static final int ic_flip_black_24dp = 2131231172;

    public static final int ic_font_style = 2131231176;

    public static final int ic_gradient = 2131231188;

    /**
     * The four ic_mtrl_ values run 2131231231 through 2131231234 without a gap.
     */
    public static final int ic_mtrl_checked_circle = 2131231231;

    public static final int ic_mtrl_chip_checked_black = 2131231232;

    public static final int ic_mtrl_chip_checked_circle = 2131231233;

    public static final int ic_mtrl_chip_close_circle = 2131231234;

    public static final int ic_paint_brush = 2131231253;

    public static final int ic_redo = 2131231295;

    public static final int ic_restore = 2131231300;

    public static final int ic_rotate_left = 2131231301;

    public static final int ic_rotate_right = 2131231303;

    public static final int ic_shadow = 2131231320;

    public static final int ic_spray = 2131231327;

    public static final int ic_sticker = 2131231336;

    public static final int ic_text = 2131231380;

    public static final int ic_texture = 2131231381;

    public static final int ic_tune = 2131231388;

    public static final int ic_undo = 2131231390;

    public static final int ic_zoom_in = 2131231421;

    public static final int material_ic_calendar_black_24dp = 2131231438;

    public static final int material_ic_clear_black_24dp = 2131231439;

    public static final int material_ic_edit_black_24dp = 2131231440;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231441;

    /**
     * This field is 2131231444 while the one above is 2131231441, a step of three between adjacent
     * declarations.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231444;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231445;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231446;

    public static final int mtrl_dialog_background = 2131231456;

    public static final int mtrl_dropdown_arrow = 2131231457;

    public static final int mtrl_ic_arrow_drop_down = 2131231458;

    public static final int mtrl_ic_arrow_drop_up = 2131231459;

    public static final int mtrl_ic_cancel = 2131231460;

    public static final int mtrl_ic_error = 2131231461;

    public static final int mtrl_popupmenu_background = 2131231463;

    public static final int mtrl_popupmenu_background_dark = 2131231464;

    public static final int mtrl_tabs_default_indicator = 2131231465;

    public static final int navigation_empty_icon = 2131231467;

    /**
     * The notification_ and notify_ fields form the longest unbroken run in the table, twelve
     * values from 2131231471 through 2131231482.
     */
    public static final int notification_action_background = 2131231471;

    public static final int notification_bg = 2131231472;

    public static final int notification_bg_low = 2131231473;

    public static final int notification_bg_low_normal = 2131231474;

    public static final int notification_bg_low_pressed = 2131231475;

    public static final int notification_bg_normal = 2131231476;

    public static final int notification_bg_normal_pressed = 2131231477;

    public static final int notification_icon_background = 2131231478;

    public static final int notification_template_icon_bg = 2131231479;

    public static final int notification_template_icon_low_bg = 2131231480;

    public static final int notification_tile_bg = 2131231481;

    public static final int notify_panel_notification_icon_bg = 2131231482;

    public static final int placeholder_image = 2131231488;

    public static final int sample = 2131231499;

    public static final int sb_progress_drawable = 2131231500;

    public static final int selector_shape_square = 2131231504;

    public static final int shape_square_ring = 2131231507;

    public static final int shape_square_ring_selected = 2131231508;

    public static final int test_custom_background = 2131231520;

    public static final int tooltip_frame_dark = 2131231524;

    /**
     * At 2131231525 this is the largest value in the table. It is 16252122 below Integer.MAX_VALUE
     * of 2147483647, so adding more than 16252122 to it wraps the int around to a negative number.
     */
    public static final int tooltip_frame_light = 2131231525;

    /**
     * From here the rising order breaks. ic_spinner_drawable is 2131231326, which falls between
     * ic_shadow at 2131231320 and ic_spray at 2131231327, so the fields as declared are not sorted
     * by value.
     */
    public static final int ic_spinner_drawable = 2131231326;

    /**
     * 2131231433 lies between ic_zoom_in at 2131231421 and material_ic_calendar_black_24dp at
     * 2131231438, and no other field in the table has this value.
     */
    public static final int jprogress_spinner = 2131231433;

    /**
     * 2131231435 also falls in that range and is distinct from every other value here. Because all
     * values differ, any set of these fields can serve as case labels in one switch without a
     * duplicate-label compile error.
     */
    public static final int loading_dots_dot = 2131231435;
}
