/*
 * Declares one final class made only of named int constants: it has no methods, no fields that
 * change and no calls that must come in any order. Each field is a compile-time constant, so the
 * compiler copies its literal number into any class that names it. Changing a value here therefore
 * reaches those classes only after they are recompiled. The fields fall into runs by name prefix,
 * and inside each run the numbers rise by exactly one per field.
 */
package app.resources;

/**
 * The class cannot be subclassed, and every member is static, so the constants are read through
 * the class name. All 120 values differ from one another. Because of that, any of them can serve
 * together as case labels in one switch, where two equal labels would be a compile error.
 */
public final class DimenResources {
  /**
   * The first run holds seven consecutive values, 2131166119 through 2131166125. For example,
   * compat_button_padding_vertical_material is the fourth entry, 2131166119 + 3 = 2131166122.
   */
  public static final int compat_button_inset_horizontal_material = 2131166119;
  public static final int compat_button_inset_vertical_material = 2131166120;
  public static final int compat_button_padding_horizontal_material = 2131166121;
  public static final int compat_button_padding_vertical_material = 2131166122;
  public static final int compat_control_corner_material = 2131166123;
  public static final int compat_notification_large_icon_max_height = 2131166124;
  public static final int compat_notification_large_icon_max_width = 2131166125;
  /**
   * Fifteen consecutive values follow, 2131166540 through 2131166554. They sit numerically above
   * every constant declared after them until the tooltip run, so the order of declaration is not
   * the order of value.
   */
  public static final int notification_action_icon_size = 2131166540;
  public static final int notification_action_text_size = 2131166541;
  public static final int notification_big_circle_margin = 2131166542;
  public static final int notification_content_margin_start = 2131166543;
  public static final int notification_large_icon_height = 2131166544;
  public static final int notification_large_icon_width = 2131166545;
  public static final int notification_main_column_padding_top = 2131166546;
  public static final int notification_media_narrow_margin = 2131166547;
  public static final int notification_right_icon_size = 2131166548;
  public static final int notification_right_side_padding_top = 2131166549;
  public static final int notification_small_icon_background_padding = 2131166550;
  public static final int notification_small_icon_size_as_large = 2131166551;
  public static final int notification_subtext_size = 2131166552;
  public static final int notification_top_pad = 2131166553;
  public static final int notification_top_pad_large_text = 2131166554;
  /**
   * This run starts again lower, at 2131165984, below every value declared above it, and climbs by
   * one for 81 fields to 2131166064. Sort by value rather than by position whenever numeric order
   * matters.
   */
  public static final int abc_action_bar_content_inset_material = 2131165984;
  public static final int abc_action_bar_content_inset_with_nav = 2131165985;
  public static final int abc_action_bar_default_height_material = 2131165986;
  public static final int abc_action_bar_default_padding_end_material = 2131165987;
  public static final int abc_action_bar_default_padding_start_material = 2131165988;
  public static final int abc_action_bar_elevation_material = 2131165989;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165990;
  public static final int abc_action_bar_overflow_padding_end_material = 2131165991;
  public static final int abc_action_bar_overflow_padding_start_material = 2131165992;
  public static final int abc_action_bar_stacked_max_height = 2131165993;
  public static final int abc_action_bar_stacked_tab_max_width = 2131165994;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165995;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165996;
  public static final int abc_action_button_min_height_material = 2131165997;
  public static final int abc_action_button_min_width_material = 2131165998;
  public static final int abc_action_button_min_width_overflow_material = 2131165999;
  public static final int abc_alert_dialog_button_bar_height = 2131166000;
  public static final int abc_alert_dialog_button_dimen = 2131166001;
  /**
   * Within this run, a value minus 2131165984 gives its offset from the start. Here 2131166002 -
   * 2131165984 = 18, so this is the nineteenth name in the run.
   */
  public static final int abc_button_inset_horizontal_material = 2131166002;
  public static final int abc_button_inset_vertical_material = 2131166003;
  public static final int abc_button_padding_horizontal_material = 2131166004;
  public static final int abc_button_padding_vertical_material = 2131166005;
  public static final int abc_cascading_menus_min_smallest_width = 2131166006;
  public static final int abc_config_prefDialogWidth = 2131166007;
  public static final int abc_control_corner_material = 2131166008;
  public static final int abc_control_inset_material = 2131166009;
  public static final int abc_control_padding_material = 2131166010;
  public static final int abc_dialog_corner_radius_material = 2131166011;
  public static final int abc_dialog_fixed_height_major = 2131166012;
  public static final int abc_dialog_fixed_height_minor = 2131166013;
  public static final int abc_dialog_fixed_width_major = 2131166014;
  public static final int abc_dialog_fixed_width_minor = 2131166015;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131166016;
  public static final int abc_dialog_list_padding_top_no_title = 2131166017;
  public static final int abc_dialog_min_width_major = 2131166018;
  public static final int abc_dialog_min_width_minor = 2131166019;
  public static final int abc_dialog_padding_material = 2131166020;
  public static final int abc_dialog_padding_top_material = 2131166021;
  public static final int abc_dialog_title_divider_material = 2131166022;
  /**
   * This value, 2131166023, is separate from disabled_alpha_material_dark further down, which
   * holds 2131166186. Names that differ only by prefix carry different numbers, so swapping one
   * for the other changes the value used.
   */
  public static final int abc_disabled_alpha_material_dark = 2131166023;
  public static final int abc_disabled_alpha_material_light = 2131166024;
  public static final int abc_dropdownitem_icon_width = 2131166025;
  public static final int abc_dropdownitem_text_padding_left = 2131166026;
  public static final int abc_dropdownitem_text_padding_right = 2131166027;
  public static final int abc_edit_text_inset_bottom_material = 2131166028;
  public static final int abc_edit_text_inset_horizontal_material = 2131166029;
  public static final int abc_edit_text_inset_top_material = 2131166030;
  public static final int abc_floating_window_z = 2131166031;
  public static final int abc_list_item_height_large_material = 2131166032;
  public static final int abc_list_item_height_material = 2131166033;
  public static final int abc_list_item_height_small_material = 2131166034;
  public static final int abc_list_item_padding_horizontal_material = 2131166035;
  public static final int abc_panel_menu_list_width = 2131166036;
  public static final int abc_progress_bar_height_material = 2131166037;
  public static final int abc_search_view_preferred_height = 2131166038;
  public static final int abc_search_view_preferred_width = 2131166039;
  public static final int abc_seekbar_track_background_height_material = 2131166040;
  public static final int abc_seekbar_track_progress_height_material = 2131166041;
  public static final int abc_select_dialog_padding_start_material = 2131166042;
  public static final int abc_star_big = 2131166043;
  public static final int abc_star_medium = 2131166044;
  public static final int abc_star_small = 2131166045;
  public static final int abc_switch_padding = 2131166046;
  public static final int abc_text_size_body_1_material = 2131166047;
  public static final int abc_text_size_body_2_material = 2131166048;
  public static final int abc_text_size_button_material = 2131166049;
  public static final int abc_text_size_caption_material = 2131166050;
  public static final int abc_text_size_display_1_material = 2131166051;
  public static final int abc_text_size_display_2_material = 2131166052;
  public static final int abc_text_size_display_3_material = 2131166053;
  public static final int abc_text_size_display_4_material = 2131166054;
  public static final int abc_text_size_headline_material = 2131166055;
  public static final int abc_text_size_large_material = 2131166056;
  public static final int abc_text_size_medium_material = 2131166057;
  public static final int abc_text_size_menu_header_material = 2131166058;
  public static final int abc_text_size_menu_material = 2131166059;
  public static final int abc_text_size_small_material = 2131166060;
  public static final int abc_text_size_subhead_material = 2131166061;
  public static final int abc_text_size_subtitle_material_toolbar = 2131166062;
  public static final int abc_text_size_title_material = 2131166063;
  public static final int abc_text_size_title_material_toolbar = 2131166064;
  /**
   * These two values, 2131166186 and 2131166187, form a run of their own, well above the end of
   * the previous run at 2131166064.
   */
  public static final int disabled_alpha_material_dark = 2131166186;
  public static final int disabled_alpha_material_light = 2131166187;
  /**
   * The highlight and hint names share one unbroken run of seven values, 2131166256 through
   * 2131166262.
   */
  public static final int highlight_alpha_material_colored = 2131166256;
  public static final int highlight_alpha_material_dark = 2131166257;
  public static final int highlight_alpha_material_light = 2131166258;
  public static final int hint_alpha_material_dark = 2131166259;
  public static final int hint_alpha_material_light = 2131166260;
  public static final int hint_pressed_alpha_material_dark = 2131166261;
  public static final int hint_pressed_alpha_material_light = 2131166262;
  /**
   * This last run of eight values, 2131166625 through 2131166632, holds the highest number in the
   * class. It still lies below Integer.MAX_VALUE, 2147483647, so every literal here fits an int
   * without a long suffix.
   */
  public static final int tooltip_corner_radius = 2131166625;
  public static final int tooltip_horizontal_padding = 2131166626;
  public static final int tooltip_margin = 2131166627;
  public static final int tooltip_precise_anchor_extra_offset = 2131166628;
  public static final int tooltip_precise_anchor_threshold = 2131166629;
  public static final int tooltip_vertical_padding = 2131166630;
  public static final int tooltip_y_offset_non_touch = 2131166631;
  public static final int tooltip_y_offset_touch = 2131166632;
}
