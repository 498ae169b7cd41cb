/*
 * Holds a fixed table of 148 named int identifiers, which other code reads as DrawableIds.name
 * when it needs a drawable id rather than its name. Every field is a blank static final int that
 * gets its value once, in the static initializer, when the class is first initialized, and it
 * never changes after that. All values share the high half 0x7f08, and their low halves rise
 * strictly in declaration order. That order follows the alphabetical order of the names. The class
 * has no methods and no instance state, so reading a field is its whole interface.
 */
package com.example.gallery;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but an instance would carry nothing because every member is static. The fields are
 * assigned in a static block rather than at declaration, so they are not compile-time constants.
 * Callers in other classes therefore read them at run time instead of inlining the numbers, and
 * the fields cannot serve as switch case labels or annotation element values.
 */
public final class DrawableIds {
  /**
   * As a worked value, 0x7f080007 is 0x7f080000 plus 7, which is 2130706432 + 524288 + 7 =
   * 2131230727 in decimal. The top byte 0x7f is below 0x80, so every value in this table is a
   * positive int. As a blank final, this field must be assigned exactly once in the static block
   * below, or the class fails to compile, and the same holds for every field here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;

  public static final int abc_action_bar_item_background_material;

  public static final int abc_btn_borderless_material;

  public static final int abc_btn_check_material;

  public static final int abc_btn_check_material_anim;

  /**
   * The _000 and _015 pair takes neighbouring values, 0x7f08000c and 0x7f08000d, and so do the
   * _00001 and _00012 switch entries below it. Apart from that adjacency, nothing in this class
   * links the two members of a pair.
   */
  public static final int abc_btn_check_to_on_mtrl_000;

  public static final int abc_btn_check_to_on_mtrl_015;

  public static final int abc_btn_colored_material;

  public static final int abc_btn_default_mtrl_shape;

  public static final int abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim;

  public static final int abc_btn_radio_to_on_mtrl_000;

  public static final int abc_btn_radio_to_on_mtrl_015;

  public static final int abc_btn_switch_to_on_mtrl_00001;

  public static final int abc_btn_switch_to_on_mtrl_00012;

  public static final int abc_cab_background_internal_bg;

  public static final int abc_cab_background_top_material;

  public static final int abc_cab_background_top_mtrl_alpha;

  public static final int abc_control_background_material;

  public static final int abc_dialog_material_background;

  public static final int abc_edit_text_material;

  public static final int abc_ic_ab_back_material;

  public static final int abc_ic_arrow_drop_right_black_24dp;

  public static final int abc_ic_clear_material;

  public static final int abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_go_search_api_material;

  public static final int abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_overflow_material;

  public static final int abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_selectall_mtrl_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha;

  public static final int abc_ic_search_api_material;

  public static final int abc_ic_voice_search_api_material;

  public static final int abc_item_background_holo_dark;

  public static final int abc_item_background_holo_light;

  public static final int abc_list_divider_material;

  public static final int abc_list_divider_mtrl_alpha;

  public static final int abc_list_focused_holo;

  public static final int abc_list_longpressed_holo;

  public static final int abc_list_pressed_holo_dark;

  public static final int abc_list_pressed_holo_light;

  public static final int abc_list_selector_background_transition_holo_dark;

  public static final int abc_list_selector_background_transition_holo_light;

  public static final int abc_list_selector_disabled_holo_dark;

  public static final int abc_list_selector_disabled_holo_light;

  public static final int abc_list_selector_holo_dark;

  public static final int abc_list_selector_holo_light;

  public static final int abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_popup_background_mtrl_mult;

  public static final int abc_ratingbar_indicator_material;

  public static final int abc_ratingbar_material;

  public static final int abc_ratingbar_small_material;

  public static final int abc_scrubber_control_off_mtrl_alpha;

  public static final int abc_scrubber_control_to_pressed_mtrl_000;

  public static final int abc_scrubber_control_to_pressed_mtrl_005;

  public static final int abc_scrubber_primary_mtrl_alpha;

  public static final int abc_scrubber_track_mtrl_alpha;

  public static final int abc_seekbar_thumb_material;

  public static final int abc_seekbar_tick_mark_material;

  public static final int abc_seekbar_track_material;

  public static final int abc_spinner_mtrl_am_alpha;

  public static final int abc_spinner_textfield_background_material;

  public static final int abc_star_black_48dp;

  public static final int abc_star_half_black_48dp;

  public static final int abc_switch_thumb_material;

  public static final int abc_switch_track_mtrl_alpha;

  public static final int abc_tab_indicator_material;

  public static final int abc_tab_indicator_mtrl_alpha;

  public static final int abc_text_cursor_material;

  public static final int abc_text_select_handle_left_mtrl;

  public static final int abc_text_select_handle_middle_mtrl;

  public static final int abc_text_select_handle_right_mtrl;

  public static final int abc_textfield_activated_mtrl_alpha;

  public static final int abc_textfield_default_mtrl_alpha;

  public static final int abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_textfield_search_default_mtrl_alpha;

  public static final int abc_textfield_search_material;

  /**
   * This is the last of the abc_ names, at low half 0x0055. The next field, avd_hide_password,
   * jumps to 0x005a, so 0x0056 through 0x0059 do not appear in this table. Gaps like this recur
   * throughout, so a value cannot be inferred from a field's neighbours.
   */
  public static final int abc_vector_test;

  public static final int avd_hide_password;

  public static final int avd_show_password;

  /**
   * The four btn_checkbox entries take 0x0064 to 0x0067 and the four btn_radio entries take 0x0068
   * to 0x006b. That makes eight consecutive values with no gap between the two groups.
   */
  public static final int btn_checkbox_checked_mtrl;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation;

  public static final int btn_checkbox_unchecked_mtrl;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation;

  public static final int btn_radio_off_mtrl;

  public static final int btn_radio_off_to_on_mtrl_animation;

  public static final int btn_radio_on_mtrl;

  public static final int btn_radio_on_to_off_mtrl_animation;

  /**
   * This field sits at 0x0073, and the design_ entries that follow start at 0x00a5, a jump of 50.
   * Within a name prefix the values are mostly consecutive, while the larger jumps fall between
   * prefixes.
   */
  public static final int circle_background_gallery;

  public static final int design_fab_background;

  public static final int design_ic_visibility;

  public static final int design_ic_visibility_off;

  public static final int design_password_eye;

  public static final int design_snackbar_background;

  public static final int gallery_ic_fullscreen_preview;

  public static final int ic_arrow_drop_down_white_24dp;

  public static final int ic_check_vector;

  public static final int ic_check_white_18dp;

  public static final int ic_done_black_24dp;

  public static final int ic_empty_dracula;

  public static final int ic_empty_zhihu;

  public static final int ic_gif;

  public static final int ic_mtrl_checked_circle;

  public static final int ic_mtrl_chip_checked_black;

  public static final int ic_mtrl_chip_checked_circle;

  public static final int ic_mtrl_chip_close_circle;

  public static final int ic_photo_camera_white_24dp;

  public static final int ic_photo_library_black_24dp;

  public static final int ic_play_circle_outline_white_48dp;

  public static final int ic_play_outline_vector;

  public static final int ic_preview_radio_off;

  public static final int ic_preview_radio_on;

  /**
   * The rotate pair is not adjacent: left is 0x0246 and right is 0x0248, so 0x0247 is skipped.
   */
  public static final int ic_rotate_left_black_24dp;

  public static final int ic_rotate_right_black_24dp;

  public static final int image_placeholder_gallery;

  public static final int material_ic_calendar_black_24dp;

  public static final int material_ic_clear_black_24dp;

  public static final int material_ic_edit_black_24dp;

  public static final int material_ic_keyboard_arrow_left_black_24dp;

  public static final int material_ic_keyboard_arrow_right_black_24dp;

  public static final int material_ic_menu_arrow_down_black_24dp;

  public static final int material_ic_menu_arrow_up_black_24dp;

  public static final int mtrl_dialog_background;

  public static final int mtrl_dropdown_arrow;

  public static final int mtrl_ic_arrow_drop_down;

  public static final int mtrl_ic_arrow_drop_up;

  public static final int mtrl_ic_cancel;

  public static final int mtrl_ic_error;

  public static final int mtrl_popupmenu_background;

  public static final int mtrl_popupmenu_background_dark;

  public static final int mtrl_tabs_default_indicator;

  /**
   * This field takes 0x02eb, one past the skipped 0x02ea after mtrl_tabs_default_indicator at
   * 0x02e9. The twelve notification and notify entries that follow run without a gap from 0x02ef
   * to 0x02fa.
   */
  public static final int navigation_empty_icon;

  public static final int notification_action_background;

  public static final int notification_bg;

  public static final int notification_bg_low;

  public static final int notification_bg_low_normal;

  public static final int notification_bg_low_pressed;

  public static final int notification_bg_normal;

  public static final int notification_bg_normal_pressed;

  public static final int notification_icon_background;

  public static final int notification_template_icon_bg;

  public static final int notification_template_icon_low_bg;

  public static final int notification_tile_bg;

  public static final int notify_panel_notification_icon_bg;

  public static final int test_custom_background;

  public static final int tooltip_frame_dark;

  /**
   * This field holds the largest value, 0x7f080325, whose low half 0x0325 is 805. Across the 148
   * fields the low halves run from 7 to 805, a span of 799 slots, so fewer than a fifth of the
   * slots in that span appear here.
   */
  public static final int tooltip_frame_light;

  static {
    // The assignments run once, when the JVM initializes the class. Because these fields are not
    // constant variables, the first read of any of them from elsewhere triggers that
    // initialization. The lines follow the declaration order above, which makes it easy to check
    // by eye that each blank final is assigned exactly once, a rule the compiler also enforces.
    // Changing a number here changes it for every caller at run time, since no caller has it
    // inlined.
    abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    abc_action_bar_item_background_material = 0x7f080008;
    abc_btn_borderless_material = 0x7f080009;
    abc_btn_check_material = 0x7f08000a;
    abc_btn_check_material_anim = 0x7f08000b;
    abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    abc_btn_colored_material = 0x7f08000e;
    abc_btn_default_mtrl_shape = 0x7f08000f;
    abc_btn_radio_material = 0x7f080010;
    abc_btn_radio_material_anim = 0x7f080011;
    abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    abc_cab_background_internal_bg = 0x7f080016;
    abc_cab_background_top_material = 0x7f080017;
    abc_cab_background_top_mtrl_alpha = 0x7f080018;
    abc_control_background_material = 0x7f080019;
    abc_dialog_material_background = 0x7f08001a;
    abc_edit_text_material = 0x7f08001b;
    abc_ic_ab_back_material = 0x7f08001c;
    abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    abc_ic_clear_material = 0x7f08001e;
    abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    abc_ic_go_search_api_material = 0x7f080020;
    abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    abc_ic_menu_overflow_material = 0x7f080023;
    abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    abc_ic_search_api_material = 0x7f080027;
    abc_ic_voice_search_api_material = 0x7f080028;
    abc_item_background_holo_dark = 0x7f080029;
    abc_item_background_holo_light = 0x7f08002a;
    abc_list_divider_material = 0x7f08002b;
    abc_list_divider_mtrl_alpha = 0x7f08002c;
    abc_list_focused_holo = 0x7f08002d;
    abc_list_longpressed_holo = 0x7f08002e;
    abc_list_pressed_holo_dark = 0x7f08002f;
    abc_list_pressed_holo_light = 0x7f080030;
    abc_list_selector_background_transition_holo_dark = 0x7f080031;
    abc_list_selector_background_transition_holo_light = 0x7f080032;
    abc_list_selector_disabled_holo_dark = 0x7f080033;
    abc_list_selector_disabled_holo_light = 0x7f080034;
    abc_list_selector_holo_dark = 0x7f080035;
    abc_list_selector_holo_light = 0x7f080036;
    abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    abc_popup_background_mtrl_mult = 0x7f080038;
    abc_ratingbar_indicator_material = 0x7f080039;
    abc_ratingbar_material = 0x7f08003a;
    abc_ratingbar_small_material = 0x7f08003b;
    abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    abc_scrubber_track_mtrl_alpha = 0x7f080040;
    abc_seekbar_thumb_material = 0x7f080041;
    abc_seekbar_tick_mark_material = 0x7f080042;
    abc_seekbar_track_material = 0x7f080043;
    abc_spinner_mtrl_am_alpha = 0x7f080044;
    abc_spinner_textfield_background_material = 0x7f080045;
    abc_star_black_48dp = 0x7f080046;
    abc_star_half_black_48dp = 0x7f080047;
    abc_switch_thumb_material = 0x7f080048;
    abc_switch_track_mtrl_alpha = 0x7f080049;
    abc_tab_indicator_material = 0x7f08004a;
    abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    abc_text_cursor_material = 0x7f08004c;
    abc_text_select_handle_left_mtrl = 0x7f08004d;
    abc_text_select_handle_middle_mtrl = 0x7f08004e;
    abc_text_select_handle_right_mtrl = 0x7f08004f;
    abc_textfield_activated_mtrl_alpha = 0x7f080050;
    abc_textfield_default_mtrl_alpha = 0x7f080051;
    abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    abc_textfield_search_material = 0x7f080054;
    abc_vector_test = 0x7f080055;
    // The two avd_ entries take 0x005a and 0x005b. The btn_ entries then resume at 0x0064,
    // skipping eight more values between them.
    avd_hide_password = 0x7f08005a;
    avd_show_password = 0x7f08005b;
    btn_checkbox_checked_mtrl = 0x7f080064;
    btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080065;
    btn_checkbox_unchecked_mtrl = 0x7f080066;
    btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080067;
    btn_radio_off_mtrl = 0x7f080068;
    btn_radio_off_to_on_mtrl_animation = 0x7f080069;
    btn_radio_on_mtrl = 0x7f08006a;
    btn_radio_on_to_off_mtrl_animation = 0x7f08006b;
    circle_background_gallery = 0x7f080073;
    design_fab_background = 0x7f0800a5;
    design_ic_visibility = 0x7f0800a6;
    design_ic_visibility_off = 0x7f0800a7;
    design_password_eye = 0x7f0800a8;
    design_snackbar_background = 0x7f0800a9;
    // From here on the low halves climb in larger steps. For example, they rise from 0x00a9 to
    // 0x010a (97) between design_snackbar_background and this line, and then to 0x013c on the next
    // line. The table preserves only the ascending order, not any fixed spacing.
    gallery_ic_fullscreen_preview = 0x7f08010a;
    ic_arrow_drop_down_white_24dp = 0x7f08013c;
    ic_check_vector = 0x7f080161;
    ic_check_white_18dp = 0x7f080162;
    ic_done_black_24dp = 0x7f080173;
    ic_empty_dracula = 0x7f080190;
    ic_empty_zhihu = 0x7f080191;
    ic_gif = 0x7f0801d3;
    ic_mtrl_checked_circle = 0x7f0801ff;
    ic_mtrl_chip_checked_black = 0x7f080200;
    ic_mtrl_chip_checked_circle = 0x7f080201;
    ic_mtrl_chip_close_circle = 0x7f080202;
    ic_photo_camera_white_24dp = 0x7f08021e;
    ic_photo_library_black_24dp = 0x7f08021f;
    ic_play_circle_outline_white_48dp = 0x7f080225;
    ic_play_outline_vector = 0x7f080226;
    ic_preview_radio_off = 0x7f08022c;
    ic_preview_radio_on = 0x7f08022d;
    ic_rotate_left_black_24dp = 0x7f080246;
    ic_rotate_right_black_24dp = 0x7f080248;
    // This assignment jumps from 0x0248 on the line above to 0x02c1, that is from 584 to 705, the
    // largest single step in this block at 121.
    image_placeholder_gallery = 0x7f0802c1;
    material_ic_calendar_black_24dp = 0x7f0802ce;
    material_ic_clear_black_24dp = 0x7f0802cf;
    material_ic_edit_black_24dp = 0x7f0802d0;
    material_ic_keyboard_arrow_left_black_24dp = 0x7f0802d1;
    material_ic_keyboard_arrow_right_black_24dp = 0x7f0802d4;
    material_ic_menu_arrow_down_black_24dp = 0x7f0802d5;
    material_ic_menu_arrow_up_black_24dp = 0x7f0802d6;
    // The mtrl_ entries run from 0x02e0 to 0x02e9 with one hole at 0x02e6, between mtrl_ic_error
    // and mtrl_popupmenu_background.
    mtrl_dialog_background = 0x7f0802e0;
    mtrl_dropdown_arrow = 0x7f0802e1;
    mtrl_ic_arrow_drop_down = 0x7f0802e2;
    mtrl_ic_arrow_drop_up = 0x7f0802e3;
    mtrl_ic_cancel = 0x7f0802e4;
    mtrl_ic_error = 0x7f0802e5;
    mtrl_popupmenu_background = 0x7f0802e7;
    mtrl_popupmenu_background_dark = 0x7f0802e8;
    mtrl_tabs_default_indicator = 0x7f0802e9;
    navigation_empty_icon = 0x7f0802eb;
    notification_action_background = 0x7f0802ef;
    notification_bg = 0x7f0802f0;
    notification_bg_low = 0x7f0802f1;
    notification_bg_low_normal = 0x7f0802f2;
    notification_bg_low_pressed = 0x7f0802f3;
    notification_bg_normal = 0x7f0802f4;
    notification_bg_normal_pressed = 0x7f0802f5;
    notification_icon_background = 0x7f0802f6;
    notification_template_icon_bg = 0x7f0802f7;
    notification_template_icon_low_bg = 0x7f0802f8;
    notification_tile_bg = 0x7f0802f9;
    notify_panel_notification_icon_bg = 0x7f0802fa;
    test_custom_background = 0x7f080320;
    tooltip_frame_dark = 0x7f080324;
    // This is the final assignment. Checked line by line, every value in this block is strictly
    // greater than the one before it, so all 148 values are pairwise distinct and each name maps
    // to its own id. A field added to the declarations needs its own line here, or compilation
    // fails.
    tooltip_frame_light = 0x7f080325;
  }
}
