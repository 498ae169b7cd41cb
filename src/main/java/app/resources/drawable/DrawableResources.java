/*
 * Maps drawable names to fixed int identifiers, held as public static final fields of a final
 * class with no methods. Most fields are initialized inline, so they are compile-time constants
 * that the Java compiler copies into the classes that read them. Eight are blank finals that get
 * their values in the static initializer at the end, so reading one of those makes the JVM
 * initialize this class first. Across the whole list the values rise strictly in declaration
 * order, with gaps, so keeping that order when adding an entry makes a repeated value show up as a
 * break in the sequence.
 */
package app.resources.drawable;

/**
 * Holds resource identifiers for "drawable" directory
 */
public final class DrawableResources {
    /**
     * Because this value is a constant expression, classes compiled against it embed 0x7f080007
     * directly, and a change made here reaches them only once they are recompiled. The same
     * property lets fields like this one appear as switch case labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * Consecutive entries get consecutive values here, 0x7f08000c then 0x7f08000d, but this does
     * not hold everywhere in the list.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    /**
     * The value jumps from 0x7f080045 on the line above to 0x7f080048 here, so an identifier
     * cannot be derived from its neighbour by adding one; each must be read from its own
     * declaration.
     */
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    /**
     * Another jump, from 0x7f08004c to 0x7f080050, showing that the gaps occur throughout the list
     * and not just at its end.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    public static final int avd_hide_password = 0x7f08005a;
    public static final int avd_show_password = 0x7f08005b;
    public static final int btn_checkbox_checked_mtrl = 0x7f080064;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080065;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080066;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080067;
    public static final int btn_radio_off_mtrl = 0x7f080068;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080069;
    public static final int btn_radio_on_mtrl = 0x7f08006a;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006b;
    public static final int design_fab_background = 0x7f0800a5;
    public static final int design_ic_visibility = 0x7f0800a6;
    public static final int design_ic_visibility_off = 0x7f0800a7;
    /**
     * This is a blank final with no initializer, so Java requires exactly one assignment to it in
     * the static block below; compilation fails if that assignment is removed or repeated. Because
     * its value is not a constant expression, it is read at run time and cannot be used as a
     * switch case label.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 0x7f0800a9;
    public static final int ic_clock_black_24dp = 0x7f080167;
    public static final int ic_keyboard_black_24dp = 0x7f0801e9;
    public static final int ic_mtrl_checked_circle = 0x7f0801ff;
    public static final int ic_mtrl_chip_checked_black = 0x7f080200;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080201;
    public static final int ic_mtrl_chip_close_circle = 0x7f080202;
    public static final int material_cursor_drawable = 0x7f0802cd;
    /**
     * This field also gets its value from the static block. That value, 0x7f0802ce, falls between
     * its neighbours 0x7f0802cd and 0x7f0802cf, so the ascending order holds even though it is not
     * visible on this line.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 0x7f0802cf;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802d1;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802d2;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802d3;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802d4;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802d5;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802d6;
    public static final int mtrl_dialog_background = 0x7f0802e0;
    /**
     * This field and the next are consecutive blank finals. The static block gives them 0x7f0802e1
     * and 0x7f0802e2, which fill the space between 0x7f0802e0 above and 0x7f0802e3 below.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0802e3;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 0x7f0802e5;
    /**
     * The static block assigns 0x7f0802e6, which sits between 0x7f0802e5 and 0x7f0802e7 on the
     * lines around it.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 0x7f0802e7;
    public static final int mtrl_popupmenu_background_dark = 0x7f0802e8;
    public static final int mtrl_tabs_default_indicator = 0x7f0802e9;
    /**
     * The static block assigns 0x7f0802eb. Unlike the other seven blank finals, its neighbours are
     * not adjacent values: 0x7f0802e9 comes above and 0x7f0802ef below.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 0x7f0802ef;
    public static final int notification_bg = 0x7f0802f0;
    public static final int notification_bg_low = 0x7f0802f1;
    public static final int notification_bg_low_normal = 0x7f0802f2;
    public static final int notification_bg_low_pressed = 0x7f0802f3;
    public static final int notification_bg_normal = 0x7f0802f4;
    public static final int notification_bg_normal_pressed = 0x7f0802f5;
    public static final int notification_icon_background = 0x7f0802f6;
    public static final int notification_template_icon_bg = 0x7f0802f7;
    public static final int notification_template_icon_low_bg = 0x7f0802f8;
    public static final int notification_tile_bg = 0x7f0802f9;
    public static final int notify_panel_notification_icon_bg = 0x7f0802fa;
    /**
     * The values jump again here, from 0x7f0802fa to 0x7f080320, so the ascending check has to
     * compare against the previous line and not against a fixed step.
     */
    public static final int test_custom_background = 0x7f080320;
    public static final int tooltip_frame_dark = 0x7f080324;
    public static final int tooltip_frame_light = 0x7f080325;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each statement here must target exactly one blank final declared above. None of them
        // reads another, so their order does not affect the results, but listing them in
        // declaration order makes them easy to check against the field list. The block runs once,
        // when the JVM first initializes the class, for example on the first read of any of these
        // eight fields. A read of an inline constant does not trigger it.
        design_password_eye = 0x7f0800a8;
        material_ic_calendar_black_24dp = 0x7f0802ce;
        material_ic_edit_black_24dp = 0x7f0802d0;
        mtrl_dropdown_arrow = 0x7f0802e1;
        mtrl_ic_arrow_drop_down = 0x7f0802e2;
        mtrl_ic_cancel = 0x7f0802e4;
        mtrl_navigation_bar_item_background = 0x7f0802e6;
        // Once this last assignment completes, all eight blank finals hold their values. A read
        // that happens during class initialization itself, before this point, would see the
        // default value 0.
        navigation_empty_icon = 0x7f0802eb;
    }
}
