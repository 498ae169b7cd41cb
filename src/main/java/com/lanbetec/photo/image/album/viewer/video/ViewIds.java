/*
 * Declares a table of 2202 named int constants that other code can refer to by name instead of by
 * number. The values start at 2131361792 and rise by one per declaration. The declarations are
 * sorted by the character codes of their names, so a name's value is 2131361792 plus its
 * zero-based position in that order. Every member is a public static final int with a literal
 * initializer, so the class holds no mutable state, runs no logic and needs no call order. Names
 * are case-sensitive and sorted by character code, so names that differ only in case, underscores
 * or digits get separate values that can be far apart.
 */
package com.lanbetec.photo.image.album.viewer.video;

/**
 * The class is final and has only static constants, so callers read fields through the class name
 * and never need an instance. Each field is a constant variable under the Java language rules.
 * Other classes bind its value when they themselves are compiled, so changing a number here does
 * not reach classes that are not recompiled. Being compile-time constants, the fields can also
 * appear as case labels in a switch. For that, no two constants in one switch may share a value,
 * and in the shown table they do not.
 */
public final class ViewIds {
  /**
   * ALT is position zero and fixes the base of the whole numbering. For any constant, value minus
   * 2131361792 gives its position in the sorted name order. Example: CENTER is the tenth
   * declaration, position 9, so its value is 2131361792 + 9 = 2131361801. Reversing this is the
   * quickest way to check where an inserted name would land and which later values would then
   * move.
   */
  public static final int ALT = 2131361792;
  
  /**
   * AllMediaprogress (2131361793) is unrelated by value to ll_AllMediaprogress (2131363098) and
   * rlAllMediaProgress (2131363466). The latter differs in case as well as prefix. Code that
   * compares an incoming int against one of these will not match the others, so each spelling must
   * be used exactly where it is meant.
   */
  public static final int AllMediaprogress = 2131361793;
  
  /**
   * The Alldirectories_ names sit among the capitalised names because an uppercase A (code 65)
   * sorts before any lowercase letter. They are separate constants from the lowercase directories_
   * family further down. Alldirectories_empty_placeholder is 2131361794, while
   * directories_empty_placeholder is 2131362400, a gap of 606 positions. Mixing the two spellings
   * gives different numbers.
   */
  public static final int Alldirectories_empty_placeholder = 2131361794;
  
  public static final int Alldirectories_empty_placeholder_2 = 2131361795;
  
  public static final int Alldirectories_grid = 2131361796;
  
  public static final int Alldirectories_refresh_layout = 2131361797;
  
  public static final int Alldirectories_vertical_fastscroller = 2131361798;
  
  /**
   * Capitalised names come first because uppercase codes 65 to 90 sort below lowercase codes 97 to
   * 122. This capitalised run covers positions 0 to 47, from ALT at 2131361792 to Wave at
   * 2131361839. Within the run, all-caps names and mixed-case names interleave purely by character
   * code. That is why BOTTOM_END precedes CENTER, and CIRCLE precedes ChasingDots ('I' is 73, 'h'
   * is 104).
   */
  public static final int BOTTOM_END = 2131361799;
  
  public static final int BOTTOM_START = 2131361800;
  
  /**
   * CENTER and the lowercase center further down are two different constants: 2131361801 here and
   * 2131362119 there, 318 positions apart. Java identifiers are case-sensitive, so swapping one
   * for the other compiles but yields a different number.
   */
  public static final int CENTER = 2131361801;
  
  /**
   * Three circle spellings exist with three values. CIRCLE is 2131361802, Circle two lines down at
   * position 13 is 2131361805, and lowercase circle is 2131362147. None of them equals another, so
   * code matching on one will not accept the others.
   */
  public static final int CIRCLE = 2131361802;
  
  public static final int CTRL = 2131361803;
  
  public static final int ChasingDots = 2131361804;
  
  public static final int Circle = 2131361805;
  
  public static final int CubeGrid = 2131361806;
  
  public static final int DoubleBounce = 2131361807;
  
  public static final int FIVE = 2131361808;
  
  public static final int FLOWER = 2131361809;
  
  public static final int FUNCTION = 2131361810;
  
  public static final int FadingCircle = 2131361811;
  
  public static final int FoldingCube = 2131361812;
  
  /**
   * LEFT (2131361813) and lowercase left (2131362970) are distinct, 1157 positions apart. The same
   * holds for RIGHT at 2131361823 versus right at 2131363457.
   */
  public static final int LEFT = 2131361813;
  
  public static final int Lay3 = 2131361814;
  
  public static final int Lay4 = 2131361815;
  
  public static final int Lay5 = 2131361816;
  
  public static final int META = 2131361817;
  
  public static final int MultiplePulse = 2131361818;
  
  public static final int MultiplePulseRing = 2131361819;
  
  /**
   * NO_DEBUG sits between MultiplePulseRing and Pulse because 'N' (78) falls between 'M' (77) and
   * 'P' (80). Underscores and later letters in a name only matter once the earlier characters tie.
   */
  public static final int NO_DEBUG = 2131361820;
  
  public static final int Pulse = 2131361821;
  
  public static final int PulseRing = 2131361822;
  
  public static final int RIGHT = 2131361823;
  
  public static final int Rel_background = 2131361824;
  
  public static final int RotateDTransform = 2131361825;
  
  public static final int RotateUTransform = 2131361826;
  
  public static final int RotatingCircle = 2131361827;
  
  public static final int RotatingPlane = 2131361828;
  
  public static final int SHIFT = 2131361829;
  
  public static final int SHOW_ALL = 2131361830;
  
  public static final int SHOW_PATH = 2131361831;
  
  public static final int SHOW_PROGRESS = 2131361832;
  
  public static final int SYM = 2131361833;
  
  public static final int TEN = 2131361834;
  
  public static final int TOP_END = 2131361835;
  
  public static final int TOP_START = 2131361836;
  
  public static final int ThreeBounce = 2131361837;
  
  public static final int WanderingCubes = 2131361838;
  
  /**
   * Wave is the last capitalised name, at position 47 and value 2131361839. The next declaration,
   * aac, takes 2131361840 because lowercase 'a' has a higher character code than every uppercase
   * letter. The boundary between the two runs falls exactly between these two values.
   */
  public static final int Wave = 2131361839;
  
  public static final int aac = 2131361840;
  
  public static final int aacEld = 2131361841;
  
  /**
   * The about_ names form one contiguous run of 15 constants, from about_copyright at 2131361842
   * to about_website at 2131361856. Their order inside the run follows the characters after the
   * shared prefix. For example, about_faq (2131361845) precedes about_faq_label (2131361846)
   * because a name that is a prefix of another sorts first.
   */
  public static final int about_copyright = 2131361842;
  
  public static final int about_email = 2131361843;
  
  public static final int about_facebook = 2131361844;
  
  public static final int about_faq = 2131361845;
  
  public static final int about_faq_label = 2131361846;
  
  public static final int about_follow_us = 2131361847;
  
  public static final int about_holder = 2131361848;
  
  public static final int about_invite = 2131361849;
  
  public static final int about_license = 2131361850;
  
  public static final int about_more_apps = 2131361851;
  
  public static final int about_rate_us = 2131361852;
  
  public static final int about_reddit = 2131361853;
  
  public static final int about_scrollview = 2131361854;
  
  public static final int about_upgrade_to_pro = 2131361855;
  
  public static final int about_website = 2131361856;
  
  public static final int accelerate = 2131361857;
  
  public static final int accessibility_action_clickable_span = 2131361858;
  
  /**
   * The numbered accessibility_custom_action_ constants follow string order, not numeric order.
   * After _1 (2131361860) come _10 through _19 (2131361861 to 2131361870), and only then _2
   * (2131361871). The value of action N therefore cannot be computed as the _0 value plus N. For N
   * = 2, 2131361859 + 2 would give 2131361861, which is actually _10. The 32 constants fill
   * 2131361859 to 2131361890 with no gaps.
   */
  public static final int accessibility_custom_action_0 = 2131361859;
  
  public static final int accessibility_custom_action_1 = 2131361860;
  
  public static final int accessibility_custom_action_10 = 2131361861;
  
  public static final int accessibility_custom_action_11 = 2131361862;
  
  public static final int accessibility_custom_action_12 = 2131361863;
  
  public static final int accessibility_custom_action_13 = 2131361864;
  
  public static final int accessibility_custom_action_14 = 2131361865;
  
  public static final int accessibility_custom_action_15 = 2131361866;
  
  public static final int accessibility_custom_action_16 = 2131361867;
  
  public static final int accessibility_custom_action_17 = 2131361868;
  
  public static final int accessibility_custom_action_18 = 2131361869;
  
  public static final int accessibility_custom_action_19 = 2131361870;
  
  /**
   * _2 lands at 2131361871, twelve positions after _0, because the ten two-digit names starting
   * with 1 come between them. The same shift repeats for _3 at 2131361882: _20 to _29 intervene,
   * plus _3 itself.
   */
  public static final int accessibility_custom_action_2 = 2131361871;
  
  public static final int accessibility_custom_action_20 = 2131361872;
  
  public static final int accessibility_custom_action_21 = 2131361873;
  
  public static final int accessibility_custom_action_22 = 2131361874;
  
  public static final int accessibility_custom_action_23 = 2131361875;
  
  public static final int accessibility_custom_action_24 = 2131361876;
  
  public static final int accessibility_custom_action_25 = 2131361877;
  
  public static final int accessibility_custom_action_26 = 2131361878;
  
  public static final int accessibility_custom_action_27 = 2131361879;
  
  public static final int accessibility_custom_action_28 = 2131361880;
  
  public static final int accessibility_custom_action_29 = 2131361881;
  
  public static final int accessibility_custom_action_3 = 2131361882;
  
  /**
   * Only _30 and _31 begin with 3 and have a second digit, so after _3 at 2131361882 they take
   * 2131361883 and 2131361884. _4 then follows at 2131361885, and the single digits _4 to _9 run
   * consecutively to 2131361890.
   */
  public static final int accessibility_custom_action_30 = 2131361883;
  
  public static final int accessibility_custom_action_31 = 2131361884;
  
  public static final int accessibility_custom_action_4 = 2131361885;
  
  public static final int accessibility_custom_action_5 = 2131361886;
  
  public static final int accessibility_custom_action_6 = 2131361887;
  
  public static final int accessibility_custom_action_7 = 2131361888;
  
  public static final int accessibility_custom_action_8 = 2131361889;
  
  public static final int accessibility_custom_action_9 = 2131361890;
  
  public static final int accordionTransform = 2131361891;
  
  /**
   * Inside the action family, digit 0 (code 48) sorts before uppercase D (68), and D before U
   * (85). Underscore (95) follows all of these, so action0, actionDown, actionDownUp and actionUp
   * precede action_bar. Lowercase letters come after the underscore, so actionbar_title at
   * 2131361917 lands after action_text at 2131361916 rather than next to action_bar at 2131361896.
   */
  public static final int action0 = 2131361892;
  
  public static final int actionDown = 2131361893;
  
  public static final int actionDownUp = 2131361894;
  
  public static final int actionUp = 2131361895;
  
  /**
   * The action_ entries from action_bar (2131361896) to action_text (2131361916) are consecutive
   * only because no other name sorts between them. Their values shift by one for each new name
   * added to the table at an earlier position.
   */
  public static final int action_bar = 2131361896;
  
  public static final int action_bar_activity_content = 2131361897;
  
  public static final int action_bar_container = 2131361898;
  
  public static final int action_bar_root = 2131361899;
  
  public static final int action_bar_spinner = 2131361900;
  
  public static final int action_bar_subtitle = 2131361901;
  
  public static final int action_bar_title = 2131361902;
  
  public static final int action_container = 2131361903;
  
  public static final int action_context_bar = 2131361904;
  
  public static final int action_deselectall = 2131361905;
  
  public static final int action_divider = 2131361906;
  
  public static final int action_home = 2131361907;
  
  public static final int action_image = 2131361908;
  
  public static final int action_menu_divider = 2131361909;
  
  public static final int action_menu_presenter = 2131361910;
  
  public static final int action_mode_bar = 2131361911;
  
  public static final int action_mode_bar_stub = 2131361912;
  
  public static final int action_mode_close_button = 2131361913;
  
  public static final int action_rescan = 2131361914;
  
  public static final int action_selectall = 2131361915;
  
  public static final int action_text = 2131361916;
  
  public static final int actionbar_title = 2131361917;
  
  public static final int actions = 2131361918;
  
  public static final int activity_chooser_view_content = 2131361919;
  
  /**
   * adView (2131361920) and adViewContainer (2131361921) precede ad_advertiser (2131361922)
   * because uppercase V (86) sorts below underscore (95). adViewContainer and ad_view_container
   * (2131361933) differ only in case and underscores, yet are twelve values apart and are separate
   * constants.
   */
  public static final int adView = 2131361920;
  
  public static final int adViewContainer = 2131361921;
  
  /**
   * The ad_ run spans ad_advertiser at 2131361922 to ad_view_container_fragment_template at
   * 2131361935, fourteen constants in string order. Within it, ad_view_container (2131361933)
   * precedes its two longer extensions because a prefix sorts before any name it begins.
   */
  public static final int ad_advertiser = 2131361922;
  
  public static final int ad_app_icon = 2131361923;
  
  public static final int ad_body = 2131361924;
  
  public static final int ad_call_to_action = 2131361925;
  
  public static final int ad_call_to_close = 2131361926;
  
  public static final int ad_choices_container = 2131361927;
  
  public static final int ad_headline = 2131361928;
  
  public static final int ad_media = 2131361929;
  
  public static final int ad_price = 2131361930;
  
  public static final int ad_stars = 2131361931;
  
  public static final int ad_store = 2131361932;
  
  public static final int ad_view_container = 2131361933;
  
  public static final int ad_view_container_fragment_color = 2131361934;
  
  public static final int ad_view_container_fragment_template = 2131361935;
  
  /**
   * add comes after ad_view_container_fragment_template because, once the shared "ad" is compared,
   * 'd' (100) is higher than '_' (95). add itself then precedes add_blocked_number because a
   * prefix sorts first.
   */
  public static final int add = 2131361936;
  
  public static final int add_blocked_number = 2131361937;
  
  public static final int add_blocked_number_edittext = 2131361938;
  
  public static final int add_blocked_number_hint = 2131361939;
  
  public static final int adjust_height = 2131361940;
  
  public static final int adjust_width = 2131361941;
  
  /**
   * albumContainer (2131361942) precedes album_cover (2131361943) because C (67) sorts below
   * underscore. The camelCase and underscore forms of a word therefore sit next to each other only
   * when no other name falls between.
   */
  public static final int albumContainer = 2131361942;
  
  public static final int album_cover = 2131361943;
  
  public static final int album_media_count = 2131361944;
  
  public static final int album_name = 2131361945;
  
  public static final int alertTitle = 2131361946;
  
  public static final int alet_msg_text = 2131361947;
  
  public static final int aligned = 2131361948;
  
  public static final int all = 2131361949;
  
  public static final int allStates = 2131361950;
  
  public static final int always = 2131361951;
  
  public static final int amu_text = 2131361952;
  
  public static final int animateToEnd = 2131361953;
  
  public static final int animateToStart = 2131361954;
  
  public static final int antiClockwise = 2131361955;
  
  public static final int anticipate = 2131361956;
  
  public static final int appBarLayout = 2131361957;
  
  public static final int apply_to_all = 2131361958;
  
  public static final int apply_to_all_holder = 2131361959;
  
  public static final int arc = 2131361960;
  
  public static final int arrow = 2131361961;
  
  public static final int asConfigured = 2131361962;
  
  public static final int async = 2131361963;
  
  public static final int attendee_circular_background = 2131361964;
  
  public static final int audiocheckbox = 2131361965;
  
  public static final int auto = 2131361966;
  
  public static final int autoComplete = 2131361967;
  
  public static final int autoCompleteToEnd = 2131361968;
  
  public static final int autoCompleteToStart = 2131361969;
  
  public static final int autoFocus = 2131361970;
  
  public static final int automatic = 2131361971;
  
  public static final int avenir_bold = 2131361972;
  
  public static final int avenir_demi = 2131361973;
  
  public static final int avenir_medium = 2131361974;
  
  public static final int avenir_regular = 2131361975;
  
  public static final int bToFTransform = 2131361976;
  
  public static final int back = 2131361977;
  
  public static final int back_and_forth = 2131361978;
  
  public static final int back_rv_more_apps = 2131361979;
  
  /**
   * background is the lowercase sibling of the capitalised names near the top. It holds 2131361980
   * and shares no value with any Rel_background-style or bg-style name. Each spelling is a
   * separate constant.
   */
  public static final int background = 2131361980;
  
  public static final int banenr = 2131361981;
  
  public static final int barrier = 2131361982;
  
  public static final int baseline = 2131361983;
  
  public static final int beginOnFirstDraw = 2131361984;
  
  public static final int beginning = 2131361985;
  
  public static final int below_section_mark = 2131361986;
  
  public static final int bestChoice = 2131361987;
  
  public static final int blocking = 2131361988;
  
  public static final int blur_view = 2131361989;
  
  public static final int bottom = 2131361990;
  
  /**
   * bottomNav (2131361991) and bottomNavIndicator (2131361992) come before the bottom_ run because
   * N (78) is below underscore. The bottom_ run starts at bottom_actions_wrapper (2131361993) and
   * ends at bottom_toolbar (2131362011). bottomscreenpannel (2131362012) and bottomsheet follow
   * it, since lowercase s is above underscore.
   */
  public static final int bottomNav = 2131361991;
  
  public static final int bottomNavIndicator = 2131361992;
  
  public static final int bottom_actions_wrapper = 2131361993;
  
  public static final int bottom_change_orientation = 2131361994;
  
  public static final int bottom_copy = 2131361995;
  
  public static final int bottom_delete = 2131361996;
  
  public static final int bottom_edit = 2131361997;
  
  public static final int bottom_favorite = 2131361998;
  
  public static final int bottom_move = 2131361999;
  
  public static final int bottom_properties = 2131362000;
  
  public static final int bottom_rename = 2131362001;
  
  public static final int bottom_resize = 2131362002;
  
  public static final int bottom_rotate = 2131362003;
  
  public static final int bottom_set_as = 2131362004;
  
  public static final int bottom_share = 2131362005;
  
  public static final int bottom_sheet_background = 2131362006;
  
  public static final int bottom_show_on_map = 2131362007;
  
  public static final int bottom_sides = 2131362008;
  
  public static final int bottom_slideshow = 2131362009;
  
  public static final int bottom_toggle_file_visibility = 2131362010;
  
  public static final int bottom_toolbar = 2131362011;
  
  public static final int bottomscreenpannel = 2131362012;
  
  public static final int bottomsheet = 2131362013;
  
  public static final int bounce = 2131362014;
  
  public static final int bounceBoth = 2131362015;
  
  public static final int bounceEnd = 2131362016;
  
  public static final int bounceStart = 2131362017;
  
  public static final int box_count = 2131362018;
  
  public static final int breadcrumb_text = 2131362019;
  
  /**
   * The browser_ names run from browser_actions_header_text at 2131362020 to browser_webview at
   * 2131362030. browser_webview and the unprefixed webview near the end (2131363958) are distinct
   * constants 1928 positions apart.
   */
  public static final int browser_actions_header_text = 2131362020;
  
  public static final int browser_actions_menu_item_icon = 2131362021;
  
  public static final int browser_actions_menu_item_text = 2131362022;
  
  public static final int browser_actions_menu_items = 2131362023;
  
  public static final int browser_actions_menu_view = 2131362024;
  
  public static final int browser_drawe_layout = 2131362025;
  
  public static final int browser_iv_empty = 2131362026;
  
  public static final int browser_pv_empty = 2131362027;
  
  public static final int browser_rv_bookmark = 2131362028;
  
  public static final int browser_tv_no_bookmark = 2131362029;
  
  public static final int browser_webview = 2131362030;
  
  /**
   * The btnCrop names sort digits first: 16_9, 3_4, 4_3 and 9_16 take 2131362031 to 2131362034.
   * The comparison is per character, so "16_9" precedes "3_4" because '1' is below '3', even
   * though 16 is larger than 3. The letter-suffixed names such as btnCropCircle (2131362035)
   * follow.
   */
  public static final int btnCrop16_9 = 2131362031;
  
  public static final int btnCrop3_4 = 2131362032;
  
  public static final int btnCrop4_3 = 2131362033;
  
  public static final int btnCrop9_16 = 2131362034;
  
  public static final int btnCropCircle = 2131362035;
  
  public static final int btnCropCustom = 2131362036;
  
  public static final int btnCropFitImage = 2131362037;
  
  public static final int btnCropFree = 2131362038;
  
  public static final int btnCropShowCircleButCropAsSquare = 2131362039;
  
  public static final int btnCropSquare = 2131362040;
  
  public static final int btnRetry = 2131362041;
  
  /**
   * Several cancel spellings exist with unrelated values. btn_cancel is 2131362042, buttonCancel
   * 2131362056, cancelButton 2131362103, cancel_button 2131362105 and tvCancel 2131363716. Each
   * must be matched individually; none aliases another.
   */
  public static final int btn_cancel = 2131362042;
  
  public static final int btn_no = 2131362043;
  
  public static final int btn_save = 2131362044;
  
  public static final int btn_select_tone = 2131362045;
  
  public static final int btn_sub_tnx = 2131362046;
  
  public static final int btn_submit = 2131362047;
  
  public static final int btn_yes = 2131362048;
  
  /**
   * In button16_9 (2131362050) versus button1_1 (2131362051), the seventh character decides: '6'
   * (54) sorts below '_' (95), so the name with the larger number comes first. The four ratio
   * buttons and button1_1 occupy 2131362050 to 2131362054.
   */
  public static final int button = 2131362049;
  
  public static final int button16_9 = 2131362050;
  
  public static final int button1_1 = 2131362051;
  
  public static final int button3_4 = 2131362052;
  
  public static final int button4_3 = 2131362053;
  
  public static final int button9_16 = 2131362054;
  
  public static final int buttonBack = 2131362055;
  
  public static final int buttonCancel = 2131362056;
  
  public static final int buttonCircle = 2131362057;
  
  public static final int buttonCustom = 2131362058;
  
  public static final int buttonDone = 2131362059;
  
  public static final int buttonFinish = 2131362060;
  
  public static final int buttonFinish1 = 2131362061;
  
  public static final int buttonFitImage = 2131362062;
  
  public static final int buttonFree = 2131362063;
  
  public static final int buttonPanel = 2131362064;
  
  public static final int buttonRotateLeft = 2131362065;
  
  public static final int buttonRotateRight = 2131362066;
  
  public static final int buttonShowCircleButCropAsSquare = 2131362067;
  
  public static final int button_apply = 2131362068;
  
  public static final int button_back = 2131362069;
  
  public static final int button_preview = 2131362070;
  
  /**
   * The cab_ run holds 25 consecutive constants, from cab_change_cover_image at 2131362071 to
   * cab_use_default at 2131362095. Their relative order follows the text after the prefix, so
   * cab_move_to (2131362081) precedes cab_move_to_bottom (2131362082) and cab_move_to_top
   * (2131362083).
   */
  public static final int cab_change_cover_image = 2131362071;
  
  public static final int cab_change_order = 2131362072;
  
  public static final int cab_copy_to = 2131362073;
  
  public static final int cab_create_shortcut = 2131362074;
  
  public static final int cab_delete = 2131362075;
  
  public static final int cab_empty_disable_recycle_bin = 2131362076;
  
  public static final int cab_empty_recycle_bin = 2131362077;
  
  public static final int cab_exclude = 2131362078;
  
  public static final int cab_hide = 2131362079;
  
  public static final int cab_lock = 2131362080;
  
  public static final int cab_move_to = 2131362081;
  
  public static final int cab_move_to_bottom = 2131362082;
  
  public static final int cab_move_to_top = 2131362083;
  
  public static final int cab_pin = 2131362084;
  
  public static final int cab_print = 2131362085;
  
  public static final int cab_properties = 2131362086;
  
  public static final int cab_remove = 2131362087;
  
  public static final int cab_rename = 2131362088;
  
  public static final int cab_select_all = 2131362089;
  
  public static final int cab_select_photo = 2131362090;
  
  public static final int cab_share = 2131362091;
  
  public static final int cab_unhide = 2131362092;
  
  public static final int cab_unlock = 2131362093;
  
  public static final int cab_unpin = 2131362094;
  
  public static final int cab_use_default = 2131362095;
  
  public static final int cache_measures = 2131362096;
  
  public static final int callMeasure = 2131362097;
  
  public static final int calligraphy_tag_id = 2131362098;
  
  public static final int camera1 = 2131362099;
  
  public static final int camera2 = 2131362100;
  
  public static final int cameraDivider = 2131362101;
  
  public static final int camera_layout = 2131362102;
  
  public static final int cancelButton = 2131362103;
  
  public static final int cancel_action = 2131362104;
  
  public static final int cancel_button = 2131362105;
  
  /**
   * cardView (2131362106) and card_view (2131362115) are two constants nine positions apart. The
   * card_ names in between, card_app1 to card_upload_image, separate them because uppercase V
   * sorts before the underscore.
   */
  public static final int cardView = 2131362106;
  
  public static final int cardViewImage = 2131362107;
  
  public static final int card_app1 = 2131362108;
  
  public static final int card_app2 = 2131362109;
  
  public static final int card_app3 = 2131362110;
  
  public static final int card_email_detail = 2131362111;
  
  public static final int card_issue_detail = 2131362112;
  
  public static final int card_layout = 2131362113;
  
  public static final int card_upload_image = 2131362114;
  
  public static final int card_view = 2131362115;
  
  public static final int carryVelocity = 2131362116;
  
  public static final int cbPic = 2131362117;
  
  public static final int cb_grp_checkbox = 2131362118;
  
  /**
   * center here (2131362119) is distinct from CENTER at 2131361801. The next two,
   * center_horizontal and center_vertical, follow because a prefix sorts before its extensions.
   */
  public static final int center = 2131362119;
  
  public static final int center_horizontal = 2131362120;
  
  public static final int center_vertical = 2131362121;
  
  public static final int chain = 2131362122;
  
  public static final int chains = 2131362123;
  
  /**
   * The change_date_time_dialog_radio_ names spell numbers as words and are sorted as words: eight
   * (2131362126), five, four, group, one, seven, six, three, two (2131362134). The numeric meaning
   * of the word therefore gives no clue to the value. The non-number name group falls among them
   * at 2131362129.
   */
  public static final int change_date_time_dialog_24_hour = 2131362124;
  
  public static final int change_date_time_dialog_holder = 2131362125;
  
  public static final int change_date_time_dialog_radio_eight = 2131362126;
  
  public static final int change_date_time_dialog_radio_five = 2131362127;
  
  public static final int change_date_time_dialog_radio_four = 2131362128;
  
  public static final int change_date_time_dialog_radio_group = 2131362129;
  
  public static final int change_date_time_dialog_radio_one = 2131362130;
  
  public static final int change_date_time_dialog_radio_seven = 2131362131;
  
  public static final int change_date_time_dialog_radio_six = 2131362132;
  
  public static final int change_date_time_dialog_radio_three = 2131362133;
  
  public static final int change_date_time_dialog_radio_two = 2131362134;
  
  public static final int check_view = 2131362135;
  
  public static final int checkbox = 2131362136;
  
  public static final int checkbox_video = 2131362137;
  
  public static final int checked = 2131362138;
  
  public static final int chip = 2131362139;
  
  public static final int chip1 = 2131362140;
  
  public static final int chip2 = 2131362141;
  
  public static final int chip3 = 2131362142;
  
  public static final int chip_group = 2131362143;
  
  public static final int chk_box = 2131362144;
  
  public static final int chk_template = 2131362145;
  
  public static final int chronometer = 2131362146;
  
  public static final int circle = 2131362147;
  
  public static final int circle_center = 2131362148;
  
  public static final int circle_clip_tap_view = 2131362149;
  
  public static final int circle_square = 2131362150;
  
  /**
   * The cl names use camelCase first. Every clX name with an uppercase X precedes
   * cl_ad_price_store (2131362213) because uppercase letters are below underscore. clamp
   * (2131362220) and the other lowercase continuations come after the cl_ names. That splits the
   * cl prefix into three separate runs.
   */
  public static final int clAddress = 2131362151;
  
  public static final int clAddressBg = 2131362152;
  
  public static final int clCameraPreview = 2131362153;
  
  public static final int clCameraSettings = 2131362154;
  
  public static final int clCameraStamp1 = 2131362155;
  
  public static final int clChangePin = 2131362156;
  
  public static final int clChangeSecQue = 2131362157;
  
  public static final int clCity = 2131362158;
  
  public static final int clCityBg = 2131362159;
  
  public static final int clConfirmLock = 2131362160;
  
  public static final int clCountry = 2131362161;
  
  public static final int clCountryBg = 2131362162;
  
  public static final int clCustomStamp = 2131362163;
  
  public static final int clDateAndTimeBg = 2131362164;
  
  public static final int clDateAndTimeSetting = 2131362165;
  
  public static final int clEditStampDetailContainer = 2131362166;
  
  public static final int clEditStampView = 2131362167;
  
  public static final int clEnableLock = 2131362168;
  
  public static final int clFakeVault = 2131362169;
  
  public static final int clFakeVaultSetting = 2131362170;
  
  public static final int clFeedBack = 2131362171;
  
  public static final int clFile = 2131362172;
  
  public static final int clFontColorBg = 2131362173;
  
  public static final int clFontColorSetting = 2131362174;
  
  public static final int clGiftIcon = 2131362175;
  
  public static final int clGridSize = 2131362176;
  
  public static final int clHeader = 2131362177;
  
  public static final int clHelp = 2131362178;
  
  public static final int clImage = 2131362179;
  
  public static final int clLanguage = 2131362180;
  
  public static final int clLatitude = 2131362181;
  
  public static final int clLatitudeBg = 2131362182;
  
  public static final int clLocationBg = 2131362183;
  
  public static final int clLocationSelection = 2131362184;
  
  public static final int clLocationSelectionBg = 2131362185;
  
  public static final int clLongitude = 2131362186;
  
  public static final int clLongitudeBg = 2131362187;
  
  /**
   * clMain (2131362188) and cl_main (2131362218) are separate constants thirty positions apart.
   * The unprefixed-style ll_main, rel_main and rl_main further down are separate again.
   */
  public static final int clMain = 2131362188;
  
  public static final int clManualSetting = 2131362189;
  
  public static final int clMoreApp = 2131362190;
  
  public static final int clNoDataFound = 2131362191;
  
  public static final int clPrivacyPolicy = 2131362192;
  
  public static final int clRemoveAds = 2131362193;
  
  public static final int clRemoveLock = 2131362194;
  
  public static final int clSetUpLock = 2131362195;
  
  public static final int clShareApp = 2131362196;
  
  public static final int clSortOption = 2131362197;
  
  public static final int clStampTrans = 2131362198;
  
  public static final int clState = 2131362199;
  
  public static final int clStateBg = 2131362200;
  
  public static final int clSubscription = 2131362201;
  
  public static final int clSubscriptionSetting = 2131362202;
  
  public static final int clSwitchFakeVault = 2131362203;
  
  public static final int clTheme = 2131362204;
  
  public static final int clTimeLine = 2131362205;
  
  public static final int clToolbar = 2131362206;
  
  public static final int clTransparencyBg = 2131362207;
  
  public static final int clTransparencySetting = 2131362208;
  
  public static final int clUnlockWithFingerPrint = 2131362209;
  
  public static final int clVault = 2131362210;
  
  public static final int clWatchVideo = 2131362211;
  
  public static final int clWatchVideoSetting = 2131362212;
  
  public static final int cl_ad_price_store = 2131362213;
  
  public static final int cl_container = 2131362214;
  
  public static final int cl_gallery = 2131362215;
  
  public static final int cl_gift_icon = 2131362216;
  
  public static final int cl_headre = 2131362217;
  
  public static final int cl_main = 2131362218;
  
  public static final int cl_toolbar = 2131362219;
  
  public static final int clamp = 2131362220;
  
  public static final int cleaned_memory = 2131362221;
  
  public static final int cleaned_photo = 2131362222;
  
  public static final int clear_text = 2131362223;
  
  public static final int clip_horizontal = 2131362224;
  
  public static final int clip_vertical = 2131362225;
  
  public static final int clockwise = 2131362226;
  
  public static final int close_1 = 2131362227;
  
  public static final int closest = 2131362228;
  
  public static final int cloudy = 2131362229;
  
  public static final int cltexts = 2131362230;
  
  public static final int collapseActionView = 2131362231;
  
  public static final int color = 2131362232;
  
  public static final int colorBubbleView = 2131362233;
  
  public static final int color_indicator = 2131362234;
  
  /**
   * The com_ prefixed names form one run of ten constants, from 2131362235 to 2131362244. They
   * have no special value range; they simply land where "com_" sorts among the other names.
   */
  public static final int com_facebook_body_frame = 2131362235;
  
  public static final int com_facebook_button_xout = 2131362236;
  
  public static final int com_facebook_device_auth_instructions = 2131362237;
  
  public static final int com_facebook_fragment_container = 2131362238;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131362239;
  
  public static final int com_facebook_smart_instructions_0 = 2131362240;
  
  public static final int com_facebook_smart_instructions_or = 2131362241;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362242;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362243;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362244;
  
  public static final int confirm_button = 2131362245;
  
  public static final int confirmation_code = 2131362246;
  
  /**
   * conflict_dialog_apply_to_all (2131362247) is a different constant from the standalone
   * apply_to_all at 2131361958, though the names overlap.
   */
  public static final int conflict_dialog_apply_to_all = 2131362247;
  
  public static final int conflict_dialog_holder = 2131362248;
  
  public static final int conflict_dialog_radio_group = 2131362249;
  
  public static final int conflict_dialog_radio_keep_both = 2131362250;
  
  public static final int conflict_dialog_radio_merge = 2131362251;
  
  public static final int conflict_dialog_radio_overwrite = 2131362252;
  
  public static final int conflict_dialog_radio_skip = 2131362253;
  
  public static final int conflict_dialog_title = 2131362254;
  
  public static final int constraint = 2131362255;
  
  public static final int constraintLayout = 2131362256;
  
  public static final int constraintLayout2 = 2131362257;
  
  public static final int constraintLayout3 = 2131362258;
  
  public static final int constraintLayout4 = 2131362259;
  
  public static final int container = 2131362260;
  
  public static final int content = 2131362261;
  
  public static final int contentPanel = 2131362262;
  
  public static final int contiguous = 2131362263;
  
  public static final int continuousVelocity = 2131362264;
  
  public static final int controls = 2131362265;
  
  public static final int controls_scroll_view = 2131362266;
  
  public static final int coordinator = 2131362267;
  
  public static final int coordinatorLayout = 2131362268;
  
  public static final int cos = 2131362269;
  
  public static final int counter = 2131362270;
  
  public static final int counter_image = 2131362271;
  
  public static final int counterclockwise = 2131362272;
  
  public static final int cropImageView = 2131362273;
  
  public static final int cubeInTransform = 2131362274;
  
  public static final int cubeOutTransform = 2131362275;
  
  public static final int currentState = 2131362276;
  
  public static final int custom = 2131362277;
  
  public static final int customPanel = 2131362278;
  
  /**
   * The customization_ run has 23 constants, from customization_accent_color at 2131362279 to
   * customization_theme_label at 2131362301. Each base name is followed by its _holder and _label
   * forms. For example, customization_accent_color, customization_accent_color_holder and
   * customization_accent_color_label are 2131362279, 2131362280 and 2131362281, because a name
   * sorts before its own extensions.
   */
  public static final int customization_accent_color = 2131362279;
  
  public static final int customization_accent_color_holder = 2131362280;
  
  public static final int customization_accent_color_label = 2131362281;
  
  public static final int customization_app_icon_color = 2131362282;
  
  public static final int customization_app_icon_color_holder = 2131362283;
  
  public static final int customization_app_icon_color_label = 2131362284;
  
  public static final int customization_background_color = 2131362285;
  
  public static final int customization_background_color_holder = 2131362286;
  
  public static final int customization_background_color_label = 2131362287;
  
  public static final int customization_holder = 2131362288;
  
  public static final int customization_navigation_bar_color = 2131362289;
  
  public static final int customization_navigation_bar_color_holder = 2131362290;
  
  public static final int customization_navigation_bar_color_label = 2131362291;
  
  public static final int customization_primary_color = 2131362292;
  
  public static final int customization_primary_color_holder = 2131362293;
  
  public static final int customization_primary_color_label = 2131362294;
  
  public static final int customization_scrollview = 2131362295;
  
  public static final int customization_text_color = 2131362296;
  
  public static final int customization_text_color_holder = 2131362297;
  
  public static final int customization_text_color_label = 2131362298;
  
  public static final int customization_theme = 2131362299;
  
  public static final int customization_theme_holder = 2131362300;
  
  public static final int customization_theme_label = 2131362301;
  
  public static final int cut = 2131362302;
  
  /**
   * The cv camelCase names (cvAllHiddenFile at 2131362303 onward) precede cv_ad at 2131362320 for
   * the same reason as the cl names: uppercase letters rank below underscore.
   */
  public static final int cvAllHiddenFile = 2131362303;
  
  public static final int cvCaptureControl = 2131362304;
  
  public static final int cvGallerySettingsOptions = 2131362305;
  
  public static final int cvMap = 2131362306;
  
  public static final int cvNoteDetail = 2131362307;
  
  public static final int cvNoteTitle = 2131362308;
  
  public static final int cvOtherSettingsOptions = 2131362309;
  
  public static final int cvPrivateBrowser = 2131362310;
  
  public static final int cvScanAudio = 2131362311;
  
  public static final int cvScanDocument = 2131362312;
  
  public static final int cvScanImages = 2131362313;
  
  public static final int cvScanOther = 2131362314;
  
  public static final int cvScanVideo = 2131362315;
  
  public static final int cvSecretNote = 2131362316;
  
  public static final int cvToolbar = 2131362317;
  
  public static final int cvTrash = 2131362318;
  
  public static final int cvVaultSettingsOptions = 2131362319;
  
  public static final int cv_ad = 2131362320;
  
  public static final int cv_app_icon = 2131362321;
  
  public static final int cv_car = 2131362322;
  
  public static final int cv_main_image = 2131362323;
  
  public static final int cv_submit = 2131362324;
  
  public static final int cv_tool = 2131362325;
  
  public static final int dark = 2131362326;
  
  public static final int dateItem = 2131362327;
  
  public static final int date_picker_actions = 2131362328;
  
  public static final int daylight = 2131362329;
  
  public static final int decelerate = 2131362330;
  
  public static final int decelerateAndComplete = 2131362331;
  
  public static final int decor_content_parent = 2131362332;
  
  public static final int default_activity_button = 2131362333;
  
  public static final int delete = 2131362334;
  
  public static final int delete_exception_frame_layout = 2131362335;
  
  public static final int delete_remember_checkbox = 2131362336;
  
  public static final int delete_remember_holder = 2131362337;
  
  public static final int delete_remember_title = 2131362338;
  
  public static final int deltaRelative = 2131362339;
  
  public static final int dependency_ordering = 2131362340;
  
  public static final int depthTransform = 2131362341;
  
  public static final int design_bottom_sheet = 2131362342;
  
  public static final int design_menu_item_action_area = 2131362343;
  
  public static final int design_menu_item_action_area_stub = 2131362344;
  
  public static final int design_menu_item_text = 2131362345;
  
  public static final int design_navigation_view = 2131362346;
  
  public static final int details_label = 2131362347;
  
  public static final int deviceDefault = 2131362348;
  
  public static final int dialog = 2131362349;
  
  public static final int dialogButtonok = 2131362350;
  
  public static final int dialogButtonrescan = 2131362351;
  
  public static final int dialogMessage = 2131362352;
  
  public static final int dialogTitle = 2131362353;
  
  public static final int dialog_button = 2131362354;
  
  public static final int dialog_confirm_delete_folder_holder = 2131362355;
  
  public static final int dialog_custom_interval_holder = 2131362356;
  
  public static final int dialog_custom_interval_scrollview = 2131362357;
  
  public static final int dialog_custom_interval_value = 2131362358;
  
  public static final int dialog_holder = 2131362359;
  
  public static final int dialog_radio_button = 2131362360;
  
  public static final int dialog_radio_days = 2131362361;
  
  public static final int dialog_radio_group = 2131362362;
  
  public static final int dialog_radio_holder = 2131362363;
  
  public static final int dialog_radio_hours = 2131362364;
  
  public static final int dialog_radio_minutes = 2131362365;
  
  public static final int dialog_radio_seconds = 2131362366;
  
  public static final int dialog_radio_view = 2131362367;
  
  public static final int dialog_scrollview = 2131362368;
  
  public static final int dialog_select_alarm_holder = 2131362369;
  
  public static final int dialog_select_alarm_scrollview = 2131362370;
  
  public static final int dialog_select_alarm_system_label = 2131362371;
  
  public static final int dialog_select_alarm_system_radio = 2131362372;
  
  public static final int dialog_select_alarm_your_label = 2131362373;
  
  public static final int dialog_select_alarm_your_radio = 2131362374;
  
  /**
   * The dialog_tab_ names start at 2131362375 and are sorted by the word after the prefix, so
   * fingerprint comes before layout, pattern, pin, simple and view_pager.
   */
  public static final int dialog_tab_fingerprint = 2131362375;
  
  public static final int dialog_tab_layout = 2131362376;
  
  public static final int dialog_tab_pattern = 2131362377;
  
  public static final int dialog_tab_pin = 2131362378;
  
  public static final int dialog_tab_simple = 2131362379;
  
  public static final int dialog_tab_view_pager = 2131362380;
  
  public static final int dialog_title_textview = 2131362381;
  
  public static final int dimensions = 2131362382;
  
  /**
   * dir_ names (dir_bottom_holder at 2131362383 to dir_thumbnail at 2131362396) come before direct
   * (2131362397) and then directories_. The reason is that '_' (95) is lower than 'e' (101) at the
   * fourth character.
   */
  public static final int dir_bottom_holder = 2131362383;
  
  public static final int dir_check = 2131362384;
  
  public static final int dir_create_folder = 2131362385;
  
  public static final int dir_drag_handle = 2131362386;
  
  public static final int dir_drag_handle_wrapper = 2131362387;
  
  public static final int dir_holder = 2131362388;
  
  public static final int dir_icon_holder = 2131362389;
  
  public static final int dir_location = 2131362390;
  
  public static final int dir_lock = 2131362391;
  
  public static final int dir_name = 2131362392;
  
  public static final int dir_path = 2131362393;
  
  public static final int dir_pin = 2131362394;
  
  public static final int dir_shadow_holder = 2131362395;
  
  public static final int dir_thumbnail = 2131362396;
  
  public static final int direct = 2131362397;
  
  public static final int directories_click_here_to_add = 2131362398;
  
  public static final int directories_emptyFakeVault = 2131362399;
  
  /**
   * directories_empty_placeholder (2131362400), directories_empty_placeholder2 (2131362401) and
   * directories_empty_placeholder_2 (2131362402) are three distinct constants. The digit form
   * sorts before the underscore form because '2' (50) is below '_' (95). A one-character slip
   * between placeholder2 and placeholder_2 still compiles and gives a value off by one.
   */
  public static final int directories_empty_placeholder = 2131362400;
  
  public static final int directories_empty_placeholder2 = 2131362401;
  
  public static final int directories_empty_placeholder_2 = 2131362402;
  
  public static final int directories_grid = 2131362403;
  
  public static final int directories_grid_holder = 2131362404;
  
  public static final int directories_holder = 2131362405;
  
  public static final int directories_horizontal_fastscroller = 2131362406;
  
  public static final int directories_refresh_layout = 2131362407;
  
  public static final int directories_show_hidden = 2131362408;
  
  public static final int directories_vertical_fastscroller = 2131362409;
  
  public static final int disableHome = 2131362410;
  
  public static final int disableIntraAutoTransition = 2131362411;
  
  public static final int disablePostScroll = 2131362412;
  
  public static final int disableScroll = 2131362413;
  
  public static final int disjoint = 2131362414;
  
  public static final int display_always = 2131362415;
  
  public static final int divider = 2131362416;
  
  public static final int divider1 = 2131362417;
  
  public static final int dividerClRemoveAd = 2131362418;
  
  public static final int dividerDateTime = 2131362419;
  
  public static final int dividerGrid1 = 2131362420;
  
  public static final int dividerLanguage = 2131362421;
  
  public static final int dividerLocation = 2131362422;
  
  public static final int dividerMoreApp = 2131362423;
  
  public static final int dividerRemoveAd = 2131362424;
  
  public static final int dividerRemoveLock = 2131362425;
  
  public static final int dividerSwitchToFakeVault = 2131362426;
  
  public static final int dividerTransparency = 2131362427;
  
  public static final int dividerUnLockFingerPrint = 2131362428;
  
  public static final int dng = 2131362429;
  
  public static final int doubleRipple = 2131362430;
  
  public static final int dragAnticlockwise = 2131362431;
  
  public static final int dragClockwise = 2131362432;
  
  public static final int dragDown = 2131362433;
  
  public static final int dragEnd = 2131362434;
  
  public static final int dragLeft = 2131362435;
  
  public static final int dragRight = 2131362436;
  
  public static final int dragStart = 2131362437;
  
  public static final int dragUp = 2131362438;
  
  public static final int draw3x3 = 2131362439;
  
  public static final int draw4x4 = 2131362440;
  
  public static final int drawFromBackTransform = 2131362441;
  
  public static final int drawPhi = 2131362442;
  
  public static final int drawerLayout = 2131362443;
  
  public static final int drop = 2131362444;
  
  public static final int dropdown = 2131362445;
  
  public static final int dropdown_menu = 2131362446;
  
  public static final int dt_main_lay = 2131362447;
  
  public static final int dupes_found = 2131362448;
  
  public static final int duplicate_video = 2131362449;
  
  public static final int easeIn = 2131362450;
  
  public static final int easeInOut = 2131362451;
  
  public static final int easeOut = 2131362452;
  
  /**
   * east (2131362453), north (2131363268), south (2131363583) and west (2131363959) are scattered
   * through the table by spelling. Nothing in their values links them as a set, so code cannot
   * derive one from another by arithmetic.
   */
  public static final int east = 2131362453;
  
  public static final int edit_query = 2131362454;
  
  public static final int edt_details = 2131362455;
  
  public static final int edt_email = 2131362456;
  
  public static final int eightI = 2131362457;
  
  public static final int elastic = 2131362458;
  
  public static final int empty_image_view = 2131362459;
  
  public static final int empty_view = 2131362460;
  
  public static final int empty_view_content = 2131362461;
  
  public static final int end = 2131362462;
  
  public static final int endToStart = 2131362463;
  
  public static final int end_padder = 2131362464;
  
  public static final int enterAlways = 2131362465;
  
  public static final int enterAlwaysCollapsed = 2131362466;
  
  public static final int etAddress = 2131362467;
  
  public static final int etNoteDetail = 2131362468;
  
  public static final int etNoteTitle = 2131362469;
  
  public static final int etSearch = 2131362470;
  
  public static final int etSeqAns = 2131362471;
  
  public static final int et_text = 2131362472;
  
  public static final int exclude_folder_description = 2131362473;
  
  public static final int exclude_folder_holder = 2131362474;
  
  public static final int exclude_folder_parent = 2131362475;
  
  public static final int exclude_folder_radio_group = 2131362476;
  
  public static final int exclude_folder_scrollview = 2131362477;
  
  public static final int exitUntilCollapsed = 2131362478;
  
  public static final int exit_btn_no = 2131362479;
  
  public static final int exit_btn_yes = 2131362480;
  
  public static final int exit_card_no = 2131362481;
  
  public static final int exit_card_yes = 2131362482;
  
  public static final int exit_tv_desc = 2131362483;
  
  public static final int exit_tv_title = 2131362484;
  
  /**
   * The exo_ run holds 49 constants from exo_ad_overlay at 2131362485 to exo_vr at 2131362533, in
   * plain string order. exo_ffwd (2131362501) precedes exo_ffwd_with_amount (2131362502), and
   * exo_play (2131362513) precedes exo_play_pause and exo_playback_speed. exo_play_pause comes
   * before exo_playback_speed because '_' is below 'b'.
   */
  public static final int exo_ad_overlay = 2131362485;
  
  public static final int exo_artwork = 2131362486;
  
  public static final int exo_audio_track = 2131362487;
  
  public static final int exo_basic_controls = 2131362488;
  
  public static final int exo_bottom_bar = 2131362489;
  
  public static final int exo_buffering = 2131362490;
  
  public static final int exo_center_controls = 2131362491;
  
  public static final int exo_check = 2131362492;
  
  public static final int exo_content_frame = 2131362493;
  
  public static final int exo_controller = 2131362494;
  
  public static final int exo_controller_placeholder = 2131362495;
  
  public static final int exo_controls_background = 2131362496;
  
  public static final int exo_duration = 2131362497;
  
  public static final int exo_error_message = 2131362498;
  
  public static final int exo_extra_controls = 2131362499;
  
  public static final int exo_extra_controls_scroll_view = 2131362500;
  
  public static final int exo_ffwd = 2131362501;
  
  public static final int exo_ffwd_with_amount = 2131362502;
  
  public static final int exo_fullscreen = 2131362503;
  
  public static final int exo_icon = 2131362504;
  
  public static final int exo_main_text = 2131362505;
  
  public static final int exo_minimal_controls = 2131362506;
  
  public static final int exo_minimal_fullscreen = 2131362507;
  
  public static final int exo_next = 2131362508;
  
  public static final int exo_overflow_hide = 2131362509;
  
  public static final int exo_overflow_show = 2131362510;
  
  public static final int exo_overlay = 2131362511;
  
  public static final int exo_pause = 2131362512;
  
  public static final int exo_play = 2131362513;
  
  public static final int exo_play_pause = 2131362514;
  
  public static final int exo_playback_speed = 2131362515;
  
  public static final int exo_position = 2131362516;
  
  public static final int exo_prev = 2131362517;
  
  public static final int exo_progress = 2131362518;
  
  public static final int exo_progress_placeholder = 2131362519;
  
  public static final int exo_repeat_toggle = 2131362520;
  
  public static final int exo_rew = 2131362521;
  
  public static final int exo_rew_with_amount = 2131362522;
  
  public static final int exo_settings = 2131362523;
  
  public static final int exo_settings_listview = 2131362524;
  
  public static final int exo_shuffle = 2131362525;
  
  public static final int exo_shutter = 2131362526;
  
  public static final int exo_sub_text = 2131362527;
  
  public static final int exo_subtitle = 2131362528;
  
  public static final int exo_subtitles = 2131362529;
  
  public static final int exo_text = 2131362530;
  
  public static final int exo_time = 2131362531;
  
  public static final int exo_track_selection_view = 2131362532;
  
  public static final int exo_vr = 2131362533;
  
  public static final int expand_activities_button = 2131362534;
  
  public static final int expanded_menu = 2131362535;
  
  public static final int expanded_view = 2131362536;
  
  public static final int export_settings_filename = 2131362537;
  
  public static final int export_settings_hint = 2131362538;
  
  public static final int export_settings_holder = 2131362539;
  
  public static final int export_settings_path = 2131362540;
  
  public static final int export_settings_path_label = 2131362541;
  
  public static final int export_settings_wrapper = 2131362542;
  
  public static final int exposureCorrection = 2131362543;
  
  /**
   * fToBTransform (2131362544) precedes fabAddHiddenAudio because uppercase T (84) is below
   * lowercase a (97) at the second character. The fab names then run to fabAddHiddenVideo at
   * 2131362550.
   */
  public static final int fToBTransform = 2131362544;
  
  public static final int fabAddHiddenAudio = 2131362545;
  
  public static final int fabAddHiddenDocument = 2131362546;
  
  public static final int fabAddHiddenPhotoFromCamera = 2131362547;
  
  public static final int fabAddHiddenPhotoFromFolder = 2131362548;
  
  public static final int fabAddHiddenPhotoFromGallery = 2131362549;
  
  public static final int fabAddHiddenVideo = 2131362550;
  
  public static final int fade = 2131362551;
  
  public static final int fakeVaultDir_grid = 2131362552;
  
  public static final int fakeVaultDir_refresh_layout = 2131362553;
  
  public static final int faq_holder = 2131362554;
  
  public static final int faq_scrollview = 2131362555;
  
  public static final int fastscroller_bubble = 2131362556;
  
  public static final int fastscroller_handle = 2131362557;
  
  public static final int fileName = 2131362558;
  
  public static final int fileName1 = 2131362559;
  
  public static final int filePath = 2131362560;
  
  public static final int fileSize = 2131362561;
  
  public static final int fileType = 2131362562;
  
  public static final int file_type = 2131362563;
  
  public static final int filepath = 2131362564;
  
  /**
   * The filepicker_ run spans filepicker_breadcrumbs at 2131362565 to filepicker_list at
   * 2131362578. filepicker_favorite_label and filepicker_favorites_label (2131362572 and
   * 2131362574) differ by one letter and are separate values with filepicker_favorites_holder
   * between them.
   */
  public static final int filepicker_breadcrumbs = 2131362565;
  
  public static final int filepicker_coordinator = 2131362566;
  
  public static final int filepicker_fab = 2131362567;
  
  public static final int filepicker_fab_show_favorites = 2131362568;
  
  public static final int filepicker_fab_show_hidden = 2131362569;
  
  public static final int filepicker_fabs_holder = 2131362570;
  
  public static final int filepicker_fastscroller = 2131362571;
  
  public static final int filepicker_favorite_label = 2131362572;
  
  public static final int filepicker_favorites_holder = 2131362573;
  
  public static final int filepicker_favorites_label = 2131362574;
  
  public static final int filepicker_favorites_list = 2131362575;
  
  public static final int filepicker_files_holder = 2131362576;
  
  public static final int filepicker_holder = 2131362577;
  
  public static final int filepicker_list = 2131362578;
  
  public static final int fill = 2131362579;
  
  public static final int fill_horizontal = 2131362580;
  
  public static final int fill_vertical = 2131362581;
  
  public static final int filled = 2131362582;
  
  public static final int filterControl1 = 2131362583;
  
  public static final int filterControl2 = 2131362584;
  
  public static final int fingerprint_image = 2131362585;
  
  public static final int fingerprint_label = 2131362586;
  
  public static final int fingerprint_lock_holder = 2131362587;
  
  public static final int fingerprint_lock_title = 2131362588;
  
  public static final int fingerprint_settings = 2131362589;
  
  public static final int fit = 2131362590;
  
  public static final int fitToContents = 2131362591;
  
  public static final int fit_image = 2131362592;
  
  public static final int fixed = 2131362593;
  
  public static final int fixed_height = 2131362594;
  
  public static final int fixed_width = 2131362595;
  
  /**
   * The fl camelCase names come first, from flAppHidden at 2131362596 to flVaultOptions at
   * 2131362607. fl_adplaceholder (2131362608) and fl_native_ad_place_holder (2131362609) follow,
   * and lowercase flip (2131362610) ends the group.
   */
  public static final int flAppHidden = 2131362596;
  
  public static final int flBackground = 2131362597;
  
  public static final int flBanner = 2131362598;
  
  public static final int flFakeVault = 2131362599;
  
  public static final int flFakeVaultMain = 2131362600;
  
  public static final int flHiddenByGalleryApp = 2131362601;
  
  public static final int flHiddenByOtherApp = 2131362602;
  
  public static final int flMain = 2131362603;
  
  public static final int flOption = 2131362604;
  
  public static final int flOptions = 2131362605;
  
  public static final int flStory = 2131362606;
  
  public static final int flVaultOptions = 2131362607;
  
  public static final int fl_adplaceholder = 2131362608;
  
  public static final int fl_native_ad_place_holder = 2131362609;
  
  public static final int flip = 2131362610;
  
  public static final int flipHTransform = 2131362611;
  
  public static final int flipVTransform = 2131362612;
  
  public static final int floating = 2131362613;
  
  public static final int fluorescent = 2131362614;
  
  public static final int focusMarkerContainer = 2131362615;
  
  public static final int focusMarkerFill = 2131362616;
  
  public static final int folder_description = 2131362617;
  
  public static final int folder_description1 = 2131362618;
  
  public static final int folder_name = 2131362619;
  
  public static final int folder_path = 2131362620;
  
  public static final int forever = 2131362621;
  
  public static final int form1 = 2131362622;
  
  public static final int fragment_container_view_tag = 2131362623;
  
  public static final int fragment_holder = 2131362624;
  
  public static final int fragment_recyclerview = 2131362625;
  
  public static final int free = 2131362626;
  
  public static final int front = 2131362627;
  
  public static final int frost = 2131362628;
  
  public static final int gestures_view = 2131362629;
  
  public static final int ghost_view = 2131362630;
  
  public static final int ghost_view_holder = 2131362631;
  
  public static final int gif = 2131362632;
  
  public static final int gif_view = 2131362633;
  
  public static final int gif_view_frame = 2131362634;
  
  public static final int giftLayout = 2131362635;
  
  public static final int gift_ad_icon = 2131362636;
  
  public static final int gift_blast_ad_icon = 2131362637;
  
  public static final int gitIcon = 2131362638;
  
  public static final int give_us_a_review_landmine_button = 2131362639;
  
  public static final int give_us_a_review_landmine_main_layout = 2131362640;
  
  public static final int give_us_a_review_landmine_text_1 = 2131362641;
  
  public static final int give_us_a_review_landmine_text_2 = 2131362642;
  
  /**
   * glSurface (2131362643) and gl_surface_view (2131362649) are distinct, six positions apart. The
   * gl_ names between them sort by their suffix, so gl_end_data precedes gl_horizontal_center,
   * which precedes gl_start_data.
   */
  public static final int glSurface = 2131362643;
  
  public static final int gl_end_data = 2131362644;
  
  public static final int gl_end_title = 2131362645;
  
  public static final int gl_horizontal_center = 2131362646;
  
  public static final int gl_start_data = 2131362647;
  
  public static final int gl_start_title = 2131362648;
  
  public static final int gl_surface_view = 2131362649;
  
  public static final int glide_custom_view_target_tag = 2131362650;
  
  public static final int gone = 2131362651;
  
  public static final int graph = 2131362652;
  
  public static final int graph_wrap = 2131362653;
  
  public static final int gridView = 2131362654;
  
  public static final int grid_layout = 2131362655;
  
  public static final int grid_recyclerView = 2131362656;
  
  public static final int group_divider = 2131362657;
  
  public static final int grouping = 2131362658;
  
  public static final int groups = 2131362659;
  
  public static final int guideline = 2131362660;
  
  public static final int gvStickerList = 2131362661;
  
  public static final int gv_images = 2131362662;
  
  /**
   * h263 and h264 sort before hardware because digits (48 to 57) are below every letter. They take
   * 2131362663 and 2131362664.
   */
  public static final int h263 = 2131362663;
  
  public static final int h264 = 2131362664;
  
  public static final int hardware = 2131362665;
  
  public static final int heAac = 2131362666;
  
  public static final int header_title = 2131362667;
  
  public static final int heading_layout = 2131362668;
  
  public static final int height_bias = 2131362669;
  
  public static final int hex_code = 2131362670;
  
  public static final int hide_container = 2131362671;
  
  public static final int hideable = 2131362672;
  
  public static final int hint = 2131362673;
  
  public static final int home = 2131362674;
  
  public static final int homeAsUp = 2131362675;
  
  public static final int home_download = 2131362676;
  
  public static final int home_img_slider = 2131362677;
  
  public static final int home_iv_ad = 2131362678;
  
  public static final int home_rv_apps = 2131362679;
  
  public static final int honorRequest = 2131362680;
  
  public static final int horizontal = 2131362681;
  
  public static final int horizontal_only = 2131362682;
  
  public static final int hsvCropOption = 2131362683;
  
  public static final int hsvScrollEffect = 2131362684;
  
  public static final int hv_scroll_color_effect = 2131362685;
  
  public static final int hv_scroll_vintage = 2131362686;
  
  public static final int hybrid = 2131362687;
  
  /**
   * The ic camelCase names precede ic_rate_star_ because uppercase is below underscore. The five
   * star names are sorted as words, five, four, one, three, two, at 2131362691 to 2131362695, so
   * the star count cannot be read from the value. icon at 2131362696 comes after them since 'o' is
   * above '_'.
   */
  public static final int icFavourite = 2131362688;
  
  public static final int icFlash = 2131362689;
  
  public static final int icSubscription = 2131362690;
  
  public static final int ic_rate_star_five = 2131362691;
  
  public static final int ic_rate_star_four = 2131362692;
  
  public static final int ic_rate_star_one = 2131362693;
  
  public static final int ic_rate_star_three = 2131362694;
  
  public static final int ic_rate_star_two = 2131362695;
  
  public static final int icon = 2131362696;
  
  public static final int icon_1 = 2131362697;
  
  public static final int icon_2 = 2131362698;
  
  public static final int icon_3 = 2131362699;
  
  public static final int icon_frame = 2131362700;
  
  public static final int icon_group = 2131362701;
  
  public static final int icon_only = 2131362702;
  
  public static final int ifRoom = 2131362703;
  
  public static final int ignore = 2131362704;
  
  public static final int ignoreRequest = 2131362705;
  
  public static final int image = 2131362706;
  
  public static final int imageFile = 2131362707;
  
  public static final int imageMedia = 2131362708;
  
  public static final int imageResolution = 2131362709;
  
  /**
   * imageView (2131362710) and image_view (2131362716) are separate constants. imageView20,
   * imageView3, imageView5 and imageView6 lie between them in string order, so imageView20
   * precedes imageView3.
   */
  public static final int imageView = 2131362710;
  
  public static final int imageView20 = 2131362711;
  
  public static final int imageView3 = 2131362712;
  
  public static final int imageView5 = 2131362713;
  
  public static final int imageView6 = 2131362714;
  
  public static final int image_preview = 2131362715;
  
  public static final int image_view = 2131362716;
  
  public static final int imagedownload = 2131362717;
  
  public static final int img = 2131362718;
  
  public static final int img1 = 2131362719;
  
  /**
   * The img names form the largest camelCase run, from imgAddHiddenPhoto at 2131362720 to
   * imgWatchVideo at 2131362794. The img_ names then run from img_app_settings at 2131362795 to
   * img_video at 2131362822. imgllocation (2131362823) sorts after all img_ names because
   * lowercase l is above underscore.
   */
  public static final int imgAddHiddenPhoto = 2131362720;
  
  public static final int imgAddHiddenPhoto1 = 2131362721;
  
  /**
   * imgBack (2131362722), ivBack (2131362847) and iv_back (2131362924) are three separate
   * constants despite the similar names.
   */
  public static final int imgBack = 2131362722;
  
  public static final int imgBookMark = 2131362723;
  
  public static final int imgBookMarkList = 2131362724;
  
  public static final int imgChangePin = 2131362725;
  
  public static final int imgChangePinRight = 2131362726;
  
  public static final int imgChangeSecQue = 2131362727;
  
  public static final int imgChangeSecQueRight = 2131362728;
  
  public static final int imgClose = 2131362729;
  
  public static final int imgCloseLottie = 2131362730;
  
  public static final int imgDateAndTime = 2131362731;
  
  public static final int imgDeSelectAll = 2131362732;
  
  public static final int imgDelete = 2131362733;
  
  public static final int imgDone = 2131362734;
  
  public static final int imgEnableLock = 2131362735;
  
  public static final int imgEnableLockRight = 2131362736;
  
  public static final int imgEnableStampRight = 2131362737;
  
  public static final int imgFakeVault = 2131362738;
  
  public static final int imgFakeVaultRight = 2131362739;
  
  public static final int imgFeedBack = 2131362740;
  
  public static final int imgFeedBackRight = 2131362741;
  
  public static final int imgFontColor = 2131362742;
  
  public static final int imgFontColorRight = 2131362743;
  
  public static final int imgGridSize = 2131362744;
  
  public static final int imgGridSizeRight = 2131362745;
  
  public static final int imgHelp = 2131362746;
  
  public static final int imgHelpRight = 2131362747;
  
  public static final int imgIcon = 2131362748;
  
  public static final int imgInfo = 2131362749;
  
  public static final int imgLanguage = 2131362750;
  
  public static final int imgLanguageRight = 2131362751;
  
  public static final int imgLoc = 2131362752;
  
  public static final int imgLock = 2131362753;
  
  public static final int imgLogo = 2131362754;
  
  public static final int imgManual = 2131362755;
  
  public static final int imgManualRight = 2131362756;
  
  public static final int imgMedia = 2131362757;
  
  public static final int imgMoreApp = 2131362758;
  
  public static final int imgMoreAppRight = 2131362759;
  
  public static final int imgMultiCamera = 2131362760;
  
  public static final int imgNewFun = 2131362761;
  
  public static final int imgOptDelete = 2131362762;
  
  public static final int imgOptHideUnHide = 2131362763;
  
  public static final int imgOptionMenu = 2131362764;
  
  public static final int imgOptions = 2131362765;
  
  public static final int imgPhoto = 2131362766;
  
  public static final int imgPrivacyPolicy = 2131362767;
  
  public static final int imgPrivacyPolicyRight = 2131362768;
  
  public static final int imgRecover = 2131362769;
  
  public static final int imgRefresh = 2131362770;
  
  public static final int imgRemoveAd = 2131362771;
  
  public static final int imgRemoveAdRight = 2131362772;
  
  public static final int imgRemoveLock = 2131362773;
  
  public static final int imgRemoveLockRight = 2131362774;
  
  public static final int imgScanning = 2131362775;
  
  public static final int imgSearch = 2131362776;
  
  public static final int imgSelectAll = 2131362777;
  
  public static final int imgSettingBG = 2131362778;
  
  public static final int imgShare = 2131362779;
  
  public static final int imgShareRight = 2131362780;
  
  public static final int imgSideMenu = 2131362781;
  
  public static final int imgSortBy = 2131362782;
  
  public static final int imgSortRight = 2131362783;
  
  public static final int imgSubscription = 2131362784;
  
  public static final int imgSwitchFakeVault = 2131362785;
  
  public static final int imgSwitchFakeVaultRight = 2131362786;
  
  public static final int imgThemes = 2131362787;
  
  public static final int imgThemesRight = 2131362788;
  
  public static final int imgTimeLineRight = 2131362789;
  
  public static final int imgTransparency = 2131362790;
  
  public static final int imgTransparencyRight = 2131362791;
  
  public static final int imgUnlockWithFingerPrint = 2131362792;
  
  public static final int imgUnlockWithFingerPrintRight = 2131362793;
  
  public static final int imgWatchVideo = 2131362794;
  
  public static final int img_app_settings = 2131362795;
  
  public static final int img_arrow = 2131362796;
  
  public static final int img_camera_settings = 2131362797;
  
  public static final int img_effect = 2131362798;
  
  public static final int img_fileName = 2131362799;
  
  public static final int img_flash = 2131362800;
  
  public static final int img_flash1 = 2131362801;
  
  public static final int img_focus = 2131362802;
  
  public static final int img_folder = 2131362803;
  
  public static final int img_gallery = 2131362804;
  
  public static final int img_gps = 2131362805;
  
  public static final int img_grid = 2131362806;
  
  public static final int img_location = 2131362807;
  
  public static final int img_main = 2131362808;
  
  public static final int img_mapType = 2131362809;
  
  public static final int img_map_fs = 2131362810;
  
  public static final int img_mirror = 2131362811;
  
  public static final int img_ok = 2131362812;
  
  public static final int img_one = 2131362813;
  
  public static final int img_place = 2131362814;
  
  public static final int img_ratio = 2131362815;
  
  public static final int img_repeat = 2131362816;
  
  public static final int img_rotated = 2131362817;
  
  public static final int img_selection = 2131362818;
  
  public static final int img_tamplate = 2131362819;
  
  public static final int img_tick = 2131362820;
  
  public static final int img_timer = 2131362821;
  
  public static final int img_video = 2131362822;
  
  public static final int imgllocation = 2131362823;
  
  public static final int immediateStop = 2131362824;
  
  public static final int incandescent = 2131362825;
  
  public static final int included = 2131362826;
  
  public static final int indicatorHiddenByGallery = 2131362827;
  
  public static final int indicatorHiddenByOther = 2131362828;
  
  public static final int info = 2131362829;
  
  public static final int inline = 2131362830;
  
  public static final int inst = 2131362831;
  
  public static final int instant_next_item = 2131362832;
  
  public static final int instant_prev_item = 2131362833;
  
  public static final int invisible = 2131362834;
  
  public static final int inward = 2131362835;
  
  public static final int italic = 2131362836;
  
  public static final int item_contact_frame = 2131362837;
  
  public static final int item_contact_holder = 2131362838;
  
  public static final int item_contact_image = 2131362839;
  
  public static final int item_contact_name = 2131362840;
  
  public static final int item_contact_number = 2131362841;
  
  public static final int item_select_alarm_sound = 2131362842;
  
  public static final int item_touch_helper_previous_elevation = 2131362843;
  
  /**
   * The iv camelCase run starts at ivAddText (2131362844). iv_ begins with iv_TimeLine at
   * 2131362910, because an uppercase T after the underscore sorts before all lowercase suffixes.
   * iv_ad_1 follows at 2131362911.
   */
  public static final int ivAddText = 2131362844;
  
  public static final int ivAudio = 2131362845;
  
  public static final int ivAudioRight = 2131362846;
  
  public static final int ivBack = 2131362847;
  
  public static final int ivBatteryAlert = 2131362848;
  
  public static final int ivBatteryAlertRight = 2131362849;
  
  public static final int ivCameraSetting = 2131362850;
  
  public static final int ivCameraStampInfo = 2131362851;
  
  public static final int ivClose = 2131362852;
  
  public static final int ivCloseCamera = 2131362853;
  
  public static final int ivDelete = 2131362854;
  
  public static final int ivDocument = 2131362855;
  
  public static final int ivDocumentRight = 2131362856;
  
  public static final int ivDone = 2131362857;
  
  public static final int ivEdit = 2131362858;
  
  public static final int ivEditSelection = 2131362859;
  
  public static final int ivEffect = 2131362860;
  
  public static final int ivEffects = 2131362861;
  
  public static final int ivEnhance = 2131362862;
  
  public static final int ivFavourite = 2131362863;
  
  public static final int ivFavouriteRight = 2131362864;
  
  public static final int ivGalleryCamera = 2131362865;
  
  public static final int ivHDCamera = 2131362866;
  
  public static final int ivHide = 2131362867;
  
  public static final int ivHideImage = 2131362868;
  
  public static final int ivHistory = 2131362869;
  
  public static final int ivImages = 2131362870;
  
  public static final int ivImagesRight = 2131362871;
  
  public static final int ivInfo = 2131362872;
  
  public static final int ivMapMode = 2131362873;
  
  public static final int ivMore = 2131362874;
  
  public static final int ivMoreApps = 2131362875;
  
  public static final int ivNoColorEffect = 2131362876;
  
  public static final int ivNoEffect = 2131362877;
  
  public static final int ivOther = 2131362878;
  
  public static final int ivOtherRight = 2131362879;
  
  public static final int ivOverlay = 2131362880;
  
  public static final int ivPhotoInfo = 2131362881;
  
  public static final int ivPic = 2131362882;
  
  public static final int ivPic2 = 2131362883;
  
  public static final int ivPic3 = 2131362884;
  
  public static final int ivPrivacyCamLogo = 2131362885;
  
  public static final int ivPrivateBrowser = 2131362886;
  
  public static final int ivRecoverPhoto = 2131362887;
  
  public static final int ivRecoverTrash = 2131362888;
  
  public static final int ivRecoverTrashRight = 2131362889;
  
  public static final int ivRemoveAds = 2131362890;
  
  public static final int ivRestoreImage = 2131362891;
  
  public static final int ivSave = 2131362892;
  
  public static final int ivSecretNote = 2131362893;
  
  public static final int ivSecurity = 2131362894;
  
  public static final int ivSetting = 2131362895;
  
  public static final int ivShare = 2131362896;
  
  public static final int ivSlash = 2131362897;
  
  public static final int ivStamp = 2131362898;
  
  public static final int ivStampPremium = 2131362899;
  
  public static final int ivStampSelector = 2131362900;
  
  public static final int ivSticker = 2131362901;
  
  public static final int ivSwitchCamera = 2131362902;
  
  public static final int ivSwitchCamera1 = 2131362903;
  
  public static final int ivTemplate = 2131362904;
  
  public static final int ivTimer = 2131362905;
  
  public static final int ivTrash = 2131362906;
  
  public static final int ivVaultImage = 2131362907;
  
  public static final int ivVideo = 2131362908;
  
  public static final int ivVideoRight = 2131362909;
  
  public static final int iv_TimeLine = 2131362910;
  
  /**
   * iv_ad_1, iv_ad_2 and iv_ad_3 (2131362911 to 2131362913) are consecutive with single digits, so
   * here value minus 2131362910 equals the suffix. The pattern holds only because no name sorts
   * between them.
   */
  public static final int iv_ad_1 = 2131362911;
  
  public static final int iv_ad_2 = 2131362912;
  
  public static final int iv_ad_3 = 2131362913;
  
  public static final int iv_add = 2131362914;
  
  public static final int iv_add_hidden_photo_video = 2131362915;
  
  public static final int iv_add_hidden_photo_videoFakeVault = 2131362916;
  
  public static final int iv_app_bg_1 = 2131362917;
  
  public static final int iv_app_bg_2 = 2131362918;
  
  public static final int iv_app_bg_3 = 2131362919;
  
  public static final int iv_app_thumb1 = 2131362920;
  
  public static final int iv_app_thumb2 = 2131362921;
  
  public static final int iv_app_thumb3 = 2131362922;
  
  public static final int iv_auto_image_slider = 2131362923;
  
  public static final int iv_back = 2131362924;
  
  public static final int iv_back_pressed = 2131362925;
  
  public static final int iv_bg = 2131362926;
  
  public static final int iv_bg_album = 2131362927;
  
  public static final int iv_bg_main_image = 2131362928;
  
  public static final int iv_blast = 2131362929;
  
  public static final int iv_close = 2131362930;
  
  public static final int iv_close_ad = 2131362931;
  
  public static final int iv_color = 2131362932;
  
  public static final int iv_done = 2131362933;
  
  public static final int iv_gallery = 2131362934;
  
  public static final int iv_more_app = 2131362935;
  
  public static final int iv_no_file_found = 2131362936;
  
  public static final int iv_no_internet = 2131362937;
  
  public static final int iv_no_vintage = 2131362938;
  
  public static final int iv_play = 2131362939;
  
  public static final int iv_play_logo = 2131362940;
  
  public static final int iv_preview = 2131362941;
  
  public static final int iv_progress = 2131362942;
  
  public static final int iv_radio = 2131362943;
  
  public static final int iv_rate_arrow = 2131362944;
  
  public static final int iv_rate_cartoon = 2131362945;
  
  public static final int iv_rate_close = 2131362946;
  
  public static final int iv_share = 2131362947;
  
  public static final int iv_sticker = 2131362948;
  
  public static final int iv_sticker_row = 2131362949;
  
  public static final int iv_thumb = 2131362950;
  
  public static final int iv_title_bg = 2131362951;
  
  public static final int iv_went_wrong = 2131362952;
  
  public static final int jpeg = 2131362953;
  
  public static final int jumpToEnd = 2131362954;
  
  public static final int jumpToStart = 2131362955;
  
  public static final int keyboard_button_imageview = 2131362956;
  
  public static final int keyboard_button_textview = 2131362957;
  
  public static final int label = 2131362958;
  
  public static final int labeled = 2131362959;
  
  public static final int large = 2131362960;
  
  public static final int layout = 2131362961;
  
  public static final int layout_cl_no_internet = 2131362962;
  
  public static final int layout_no_internet = 2131362963;
  
  public static final int layout_progress = 2131362964;
  
  public static final int layout_progressbar = 2131362965;
  
  public static final int layout_root = 2131362966;
  
  public static final int layout_went_wrong = 2131362967;
  
  public static final int lblWeekly = 2131362968;
  
  public static final int lblYearly = 2131362969;
  
  /**
   * left (2131362970) and leftToRight (2131362971) are unrelated by value to LEFT at 2131361813.
   */
  public static final int left = 2131362970;
  
  public static final int leftToRight = 2131362971;
  
  public static final int legacy = 2131362972;
  
  public static final int liMultiCamera = 2131362973;
  
  public static final int liTimer = 2131362974;
  
  public static final int li_app_setting = 2131362975;
  
  public static final int li_camera_setting = 2131362976;
  
  public static final int li_filename = 2131362977;
  
  public static final int li_focus = 2131362978;
  
  public static final int li_grid = 2131362979;
  
  public static final int li_mirror = 2131362980;
  
  public static final int li_ratio = 2131362981;
  
  public static final int li_settings = 2131362982;
  
  public static final int li_switch_camera = 2131362983;
  
  public static final int li_timer = 2131362984;
  
  public static final int license_faq_layout = 2131362985;
  
  public static final int license_faq_text = 2131362986;
  
  public static final int license_faq_title = 2131362987;
  
  public static final int license_notice = 2131362988;
  
  public static final int license_scrollview = 2131362989;
  
  public static final int licenses_holder = 2131362990;
  
  public static final int light = 2131362991;
  
  public static final int line1 = 2131362992;
  
  public static final int line3 = 2131362993;
  
  public static final int line_color_picker_holder = 2131362994;
  
  public static final int line_color_picker_icon = 2131362995;
  
  public static final int linear = 2131362996;
  
  public static final int linear3 = 2131362997;
  
  public static final int linear_audio_click = 2131362998;
  
  public static final int list = 2131362999;
  
  public static final int listAlbum = 2131363000;
  
  public static final int listMode = 2131363001;
  
  public static final int list_apps_cl_container = 2131363002;
  
  public static final int list_apps_iv_ad = 2131363003;
  
  public static final int list_apps_iv_app_bg = 2131363004;
  
  public static final int list_apps_iv_thumb = 2131363005;
  
  public static final int list_apps_mr_app_ratings = 2131363006;
  
  public static final int list_apps_tv_app_download = 2131363007;
  
  public static final int list_apps_tv_app_installs = 2131363008;
  
  public static final int list_apps_tv_app_name = 2131363009;
  
  public static final int list_item = 2131363010;
  
  public static final int list_item_details = 2131363011;
  
  public static final int list_item_holder = 2131363012;
  
  public static final int list_item_icon = 2131363013;
  
  public static final int list_item_name = 2131363014;
  
  public static final int list_item_text_holder = 2131363015;
  
  public static final int listview_background_shape = 2131363016;
  
  /**
   * ll3_3 (2131363017) and ll4_2 (2131363018) lead the ll names because digits sort before
   * letters. The llX camelCase names follow from llAddAudio at 2131363019. ll_ names begin at
   * ll_AllMediaprogress (2131363098), with its uppercase A first among them. Lowercase llbottom
   * (2131363114) and llselectall (2131363115) close the group.
   */
  public static final int ll3_3 = 2131363017;
  
  public static final int ll4_2 = 2131363018;
  
  public static final int llAddAudio = 2131363019;
  
  public static final int llAddDocument = 2131363020;
  
  public static final int llAddVideo = 2131363021;
  
  public static final int llAddress = 2131363022;
  
  public static final int llAllHiddenFile = 2131363023;
  
  public static final int llBackPressed = 2131363024;
  
  public static final int llBatteryAlert = 2131363025;
  
  /**
   * llBottom (2131363026) and llbottom (2131363114) differ only in the case of one letter and are
   * 88 positions apart.
   */
  public static final int llBottom = 2131363026;
  
  public static final int llBottomActions = 2131363027;
  
  public static final int llBottomOpt = 2131363028;
  
  public static final int llBottomOption = 2131363029;
  
  public static final int llButton = 2131363030;
  
  public static final int llCamera = 2131363031;
  
  public static final int llCancel = 2131363032;
  
  public static final int llCity = 2131363033;
  
  public static final int llContainer = 2131363034;
  
  public static final int llCountry = 2131363035;
  
  public static final int llCrosshair = 2131363036;
  
  public static final int llDelete = 2131363037;
  
  public static final int llDeleteOpt = 2131363038;
  
  public static final int llDescription = 2131363039;
  
  public static final int llDuplicateFinder = 2131363040;
  
  public static final int llDuration = 2131363041;
  
  public static final int llEdit = 2131363042;
  
  public static final int llEnterText = 2131363043;
  
  public static final int llFakeVaultProgress = 2131363044;
  
  public static final int llFavourite = 2131363045;
  
  public static final int llFrameLayout = 2131363046;
  
  public static final int llFromCamera = 2131363047;
  
  public static final int llFromFolder = 2131363048;
  
  public static final int llFromGallery = 2131363049;
  
  public static final int llGrantPermission = 2131363050;
  
  public static final int llHide = 2131363051;
  
  public static final int llHideOpt = 2131363052;
  
  public static final int llIndicator = 2131363053;
  
  public static final int llLastOption = 2131363054;
  
  public static final int llLatitude = 2131363055;
  
  public static final int llLocation = 2131363056;
  
  public static final int llLongitude = 2131363057;
  
  public static final int llMainProgress = 2131363058;
  
  public static final int llMenu = 2131363059;
  
  public static final int llMore = 2131363060;
  
  public static final int llMoreApp = 2131363061;
  
  public static final int llNoDuplicateFound = 2131363062;
  
  public static final int llNone = 2131363063;
  
  public static final int llOption = 2131363064;
  
  public static final int llPhi3_3 = 2131363065;
  
  public static final int llPinView = 2131363066;
  
  public static final int llPlaceItem = 2131363067;
  
  public static final int llPrivateBrowser = 2131363068;
  
  public static final int llRecoverPhoto = 2131363069;
  
  public static final int llRecoverTrash = 2131363070;
  
  public static final int llRemoveAds = 2131363071;
  
  public static final int llResolution = 2131363072;
  
  public static final int llRestore = 2131363073;
  
  public static final int llRestoreOpt = 2131363074;
  
  public static final int llRowEffect = 2131363075;
  
  public static final int llSaveNote = 2131363076;
  
  public static final int llScan = 2131363077;
  
  public static final int llScanAudio = 2131363078;
  
  public static final int llScanDocument = 2131363079;
  
  public static final int llScanImages = 2131363080;
  
  public static final int llScanOther = 2131363081;
  
  public static final int llScanVideo = 2131363082;
  
  public static final int llSecQue = 2131363083;
  
  public static final int llSecretNote = 2131363084;
  
  public static final int llSelectLocation = 2131363085;
  
  public static final int llSetSecurity = 2131363086;
  
  public static final int llShare = 2131363087;
  
  public static final int llShareApp = 2131363088;
  
  public static final int llShareOpt = 2131363089;
  
  public static final int llStartNow = 2131363090;
  
  public static final int llState = 2131363091;
  
  public static final int llTab = 2131363092;
  
  public static final int llTimeLine = 2131363093;
  
  public static final int llTop = 2131363094;
  
  public static final int llTrash = 2131363095;
  
  public static final int llWeekly = 2131363096;
  
  public static final int llYearly = 2131363097;
  
  public static final int ll_AllMediaprogress = 2131363098;
  
  public static final int ll_click = 2131363099;
  
  public static final int ll_extra_item = 2131363100;
  
  public static final int ll_font_color = 2131363101;
  
  public static final int ll_main = 2131363102;
  
  public static final int ll_main_linearlayout = 2131363103;
  
  public static final int ll_main_popup = 2131363104;
  
  public static final int ll_no_data_faound = 2131363105;
  
  public static final int ll_progress = 2131363106;
  
  public static final int ll_rel = 2131363107;
  
  public static final int ll_row_color_effect = 2131363108;
  
  public static final int ll_row_sticker = 2131363109;
  
  public static final int ll_row_vintage = 2131363110;
  
  public static final int ll_selected = 2131363111;
  
  public static final int ll_setlayout = 2131363112;
  
  public static final int ll_star = 2131363113;
  
  public static final int llbottom = 2131363114;
  
  public static final int llselectall = 2131363115;
  
  public static final int loading = 2131363116;
  
  public static final int location_layout = 2131363117;
  
  public static final int logo = 2131363118;
  
  public static final int lottieProgressbar = 2131363119;
  
  public static final int lottie_layer_name = 2131363120;
  
  public static final int lout_dialog_forgot = 2131363121;
  
  public static final int lout_repeat = 2131363122;
  
  public static final int lout_toast = 2131363123;
  
  public static final int lout_toolbar = 2131363124;
  
  public static final int lst_tone = 2131363125;
  
  public static final int ma_abl_header = 2131363126;
  
  public static final int ma_cl_header = 2131363127;
  
  public static final int ma_iv_back = 2131363128;
  
  public static final int ma_iv_share = 2131363129;
  
  public static final int ma_rv_more_apps = 2131363130;
  
  public static final int ma_tabs = 2131363131;
  
  public static final int ma_tv_title = 2131363132;
  
  public static final int ma_viewpager = 2131363133;
  
  public static final int main_apps_container = 2131363134;
  
  public static final int main_la_gift = 2131363135;
  
  public static final int main_la_gift_blast = 2131363136;
  
  public static final int manage_blocked_number_holder = 2131363137;
  
  public static final int manage_blocked_number_title = 2131363138;
  
  public static final int manage_blocked_numbers_list = 2131363139;
  
  public static final int manage_blocked_numbers_placeholder = 2131363140;
  
  public static final int manage_blocked_numbers_placeholder_2 = 2131363141;
  
  public static final int manage_blocked_numbers_wrapper = 2131363142;
  
  public static final int map = 2131363143;
  
  public static final int mapView = 2131363144;
  
  public static final int map_view = 2131363145;
  
  public static final int marked = 2131363146;
  
  public static final int masked = 2131363147;
  
  public static final int match_constraint = 2131363148;
  
  public static final int match_parent = 2131363149;
  
  /**
   * The material_ run holds 19 constants, from material_clock_display at 2131363150 to
   * material_value_index at 2131363168. The clock, hour, label, minute, textinput, timepicker and
   * value groups appear in that order because of their spellings.
   */
  public static final int material_clock_display = 2131363150;
  
  public static final int material_clock_face = 2131363151;
  
  public static final int material_clock_hand = 2131363152;
  
  public static final int material_clock_period_am_button = 2131363153;
  
  public static final int material_clock_period_pm_button = 2131363154;
  
  public static final int material_clock_period_toggle = 2131363155;
  
  public static final int material_hour_text_input = 2131363156;
  
  public static final int material_hour_tv = 2131363157;
  
  public static final int material_label = 2131363158;
  
  public static final int material_minute_text_input = 2131363159;
  
  public static final int material_minute_tv = 2131363160;
  
  public static final int material_textinput_timepicker = 2131363161;
  
  public static final int material_timepicker_cancel_button = 2131363162;
  
  public static final int material_timepicker_container = 2131363163;
  
  public static final int material_timepicker_edit_text = 2131363164;
  
  public static final int material_timepicker_mode_button = 2131363165;
  
  public static final int material_timepicker_ok_button = 2131363166;
  
  public static final int material_timepicker_view = 2131363167;
  
  public static final int material_value_index = 2131363168;
  
  /**
   * mediaContainer (2131363169) precedes media_actions (2131363170) because C is below underscore.
   * The media_ names continue to media_vertical_fastscroller at 2131363181.
   */
  public static final int mediaContainer = 2131363169;
  
  public static final int media_actions = 2131363170;
  
  public static final int media_controller_compat_view_tag = 2131363171;
  
  public static final int media_empty_text_placeholder = 2131363172;
  
  public static final int media_empty_text_placeholder_2 = 2131363173;
  
  public static final int media_grid = 2131363174;
  
  public static final int media_grid_holder = 2131363175;
  
  public static final int media_holder = 2131363176;
  
  public static final int media_horizontal_fastscroller = 2131363177;
  
  public static final int media_item_holder = 2131363178;
  
  public static final int media_refresh_layout = 2131363179;
  
  public static final int media_thumbnail = 2131363180;
  
  public static final int media_vertical_fastscroller = 2131363181;
  
  public static final int medium_check = 2131363182;
  
  public static final int medium_name = 2131363183;
  
  public static final int medium_thumbnail = 2131363184;
  
  public static final int memoryregaintitle = 2131363185;
  
  public static final int menuCopyTo = 2131363186;
  
  public static final int menuDetails = 2131363187;
  
  public static final int menuEditWith = 2131363188;
  
  public static final int menuGridSize = 2131363189;
  
  public static final int menuHideImg = 2131363190;
  
  public static final int menuMoveTo = 2131363191;
  
  public static final int menuOpenWith = 2131363192;
  
  public static final int menuPrint = 2131363193;
  
  public static final int menuRename = 2131363194;
  
  public static final int menuSetAs = 2131363195;
  
  public static final int menuSlideshow = 2131363196;
  
  public static final int menuSortBy = 2131363197;
  
  public static final int menu_properties = 2131363198;
  
  public static final int menu_recover = 2131363199;
  
  public static final int message = 2131363200;
  
  public static final int message2 = 2131363201;
  
  public static final int message_warning = 2131363202;
  
  public static final int messenger_send_button = 2131363203;
  
  public static final int middle = 2131363204;
  
  public static final int mini = 2131363205;
  
  public static final int mirror = 2131363206;
  
  public static final int modifiedDate = 2131363207;
  
  public static final int mono = 2131363208;
  
  public static final int month_grid = 2131363209;
  
  public static final int month_navigation_bar = 2131363210;
  
  public static final int month_navigation_fragment_toggle = 2131363211;
  
  public static final int month_navigation_next = 2131363212;
  
  public static final int month_navigation_previous = 2131363213;
  
  public static final int month_title = 2131363214;
  
  public static final int more_rv_apps = 2131363215;
  
  public static final int more_rv_top_apps = 2131363216;
  
  public static final int moreap = 2131363217;
  
  public static final int motion_base = 2131363218;
  
  public static final int msg_delete_data = 2131363219;
  
  /**
   * The mtrl_ run has 23 constants from mtrl_anchor_parent at 2131363220 to
   * mtrl_view_tag_bottom_padding at 2131363242, sorted purely by text after the prefix.
   */
  public static final int mtrl_anchor_parent = 2131363220;
  
  public static final int mtrl_calendar_day_selector_frame = 2131363221;
  
  public static final int mtrl_calendar_days_of_week = 2131363222;
  
  public static final int mtrl_calendar_frame = 2131363223;
  
  public static final int mtrl_calendar_main_pane = 2131363224;
  
  public static final int mtrl_calendar_months = 2131363225;
  
  public static final int mtrl_calendar_selection_frame = 2131363226;
  
  public static final int mtrl_calendar_text_input_frame = 2131363227;
  
  public static final int mtrl_calendar_year_selector_frame = 2131363228;
  
  public static final int mtrl_card_checked_layer_id = 2131363229;
  
  public static final int mtrl_child_content_container = 2131363230;
  
  public static final int mtrl_internal_children_alpha_tag = 2131363231;
  
  public static final int mtrl_motion_snapshot_view = 2131363232;
  
  public static final int mtrl_picker_fullscreen = 2131363233;
  
  public static final int mtrl_picker_header = 2131363234;
  
  public static final int mtrl_picker_header_selection_text = 2131363235;
  
  public static final int mtrl_picker_header_title_and_selection = 2131363236;
  
  public static final int mtrl_picker_header_toggle = 2131363237;
  
  public static final int mtrl_picker_text_input_date = 2131363238;
  
  public static final int mtrl_picker_text_input_range_end = 2131363239;
  
  public static final int mtrl_picker_text_input_range_start = 2131363240;
  
  public static final int mtrl_picker_title_text = 2131363241;
  
  public static final int mtrl_view_tag_bottom_padding = 2131363242;
  
  public static final int multiply = 2131363243;
  
  public static final int name = 2131363244;
  
  public static final int native_ad_layout = 2131363245;
  
  public static final int native_ad_view = 2131363246;
  
  public static final int navView = 2131363247;
  
  public static final int nav_photo = 2131363248;
  
  public static final int nav_settings = 2131363249;
  
  public static final int nav_vault = 2131363250;
  
  public static final int nav_video = 2131363251;
  
  public static final int navigation_bar_item_icon_view = 2131363252;
  
  public static final int navigation_bar_item_labels_group = 2131363253;
  
  public static final int navigation_bar_item_large_label_view = 2131363254;
  
  public static final int navigation_bar_item_small_label_view = 2131363255;
  
  public static final int navigation_header_container = 2131363256;
  
  public static final int nes_location_detail = 2131363257;
  
  public static final int never = 2131363258;
  
  public static final int neverCompleteToEnd = 2131363259;
  
  public static final int neverCompleteToStart = 2131363260;
  
  public static final int never_display = 2131363261;
  
  public static final int next = 2131363262;
  
  public static final int nineI = 2131363263;
  
  public static final int noScroll = 2131363264;
  
  public static final int noState = 2131363265;
  
  public static final int none = 2131363266;
  
  public static final int normal = 2131363267;
  
  public static final int north = 2131363268;
  
  public static final int not_show = 2131363269;
  
  public static final int note_time = 2131363270;
  
  public static final int note_title = 2131363271;
  
  public static final int notes_refresh_layout = 2131363272;
  
  public static final int notification_background = 2131363273;
  
  public static final int notification_main_column = 2131363274;
  
  public static final int notification_main_column_container = 2131363275;
  
  public static final int notxt = 2131363276;
  
  public static final int nsvSetUpLock = 2131363277;
  
  public static final int off = 2131363278;
  
  public static final int on = 2131363279;
  
  public static final int onInterceptTouchReturnSwipe = 2131363280;
  
  public static final int one = 2131363281;
  
  public static final int open_graph = 2131363282;
  
  public static final int original = 2131363283;
  
  public static final int originalLayout = 2131363284;
  
  public static final int os_bgimage_notif_bgimage = 2131363285;
  
  public static final int os_bgimage_notif_bgimage_align_layout = 2131363286;
  
  public static final int os_bgimage_notif_bgimage_right_aligned = 2131363287;
  
  public static final int os_bgimage_notif_body = 2131363288;
  
  public static final int os_bgimage_notif_title = 2131363289;
  
  public static final int outline = 2131363290;
  
  public static final int outward = 2131363291;
  
  public static final int overshoot = 2131363292;
  
  public static final int packed = 2131363293;
  
  public static final int page = 2131363294;
  
  public static final int pager = 2131363295;
  
  public static final int pager_indicator = 2131363296;
  
  public static final int panorama_outline = 2131363297;
  
  public static final int parallax = 2131363298;
  
  public static final int parent = 2131363299;
  
  public static final int parentPanel = 2131363300;
  
  public static final int parentRelative = 2131363301;
  
  public static final int parent_matrix = 2131363302;
  
  public static final int password_toggle = 2131363303;
  
  public static final int path = 2131363304;
  
  public static final int pathRelative = 2131363305;
  
  public static final int pattern_lock_holder = 2131363306;
  
  public static final int pattern_lock_title = 2131363307;
  
  public static final int pattern_lock_view = 2131363308;
  
  public static final int pbProgress = 2131363309;
  
  public static final int pdfview = 2131363310;
  
  public static final int peekHeight = 2131363311;
  
  public static final int percent = 2131363312;
  
  public static final int photo_brightness_controller = 2131363313;
  
  public static final int photo_cnt = 2131363314;
  
  public static final int photo_details = 2131363315;
  
  public static final int photo_holder = 2131363316;
  
  public static final int photo_portrait_stripe = 2131363317;
  
  public static final int photo_portrait_stripe_wrapper = 2131363318;
  
  public static final int picture = 2131363319;
  
  public static final int pin = 2131363320;
  
  /**
   * pin_0 to pin_9 use single digits and nothing sorts between them, so pin_N equals 2131363321 +
   * N for N from 0 to 9. For example, pin_7 is 2131363328. pin_c follows at 2131363331 because 'c'
   * is above every digit.
   */
  public static final int pin_0 = 2131363321;
  
  public static final int pin_1 = 2131363322;
  
  public static final int pin_2 = 2131363323;
  
  public static final int pin_3 = 2131363324;
  
  public static final int pin_4 = 2131363325;
  
  public static final int pin_5 = 2131363326;
  
  public static final int pin_6 = 2131363327;
  
  public static final int pin_7 = 2131363328;
  
  public static final int pin_8 = 2131363329;
  
  public static final int pin_9 = 2131363330;
  
  public static final int pin_c = 2131363331;
  
  /**
   * pin_code_button_0 to pin_code_button_9 also carry single digits, so pin_code_button_N equals
   * 2131363332 + N. For example, pin_code_button_7 is 2131363339. pin_code_button_clear takes the
   * next value, 2131363342. These constants differ from the shorter pin_N names above; pin_7 and
   * pin_code_button_7 are eleven apart.
   */
  public static final int pin_code_button_0 = 2131363332;
  
  public static final int pin_code_button_1 = 2131363333;
  
  public static final int pin_code_button_2 = 2131363334;
  
  public static final int pin_code_button_3 = 2131363335;
  
  public static final int pin_code_button_4 = 2131363336;
  
  public static final int pin_code_button_5 = 2131363337;
  
  public static final int pin_code_button_6 = 2131363338;
  
  public static final int pin_code_button_7 = 2131363339;
  
  public static final int pin_code_button_8 = 2131363340;
  
  public static final int pin_code_button_9 = 2131363341;
  
  public static final int pin_code_button_clear = 2131363342;
  
  public static final int pin_code_fingerprint_imageview = 2131363343;
  
  public static final int pin_code_fingerprint_textview = 2131363344;
  
  public static final int pin_code_first_row = 2131363345;
  
  public static final int pin_code_forgot_textview = 2131363346;
  
  public static final int pin_code_gray_bar = 2131363347;
  
  public static final int pin_code_keyboard_button_ripple = 2131363348;
  
  public static final int pin_code_keyboard_view = 2131363349;
  
  public static final int pin_code_logo_imageview = 2131363350;
  
  public static final int pin_code_round_view = 2131363351;
  
  public static final int pin_code_second_row = 2131363352;
  
  public static final int pin_code_step_textview = 2131363353;
  
  public static final int pin_code_third_row = 2131363354;
  
  public static final int pin_lock_current_pin = 2131363355;
  
  public static final int pin_lock_holder = 2131363356;
  
  public static final int pin_lock_title = 2131363357;
  
  /**
   * pin_ok (2131363358) falls after every pin_code_ and pin_lock_ name because 'o' is above 'c'
   * and 'l'. It is therefore not adjacent to pin_c.
   */
  public static final int pin_ok = 2131363358;
  
  public static final int play_portrait_outline = 2131363359;
  
  public static final int portrait_photo_item_holder = 2131363360;
  
  public static final int portrait_photo_item_thumbnail = 2131363361;
  
  public static final int position = 2131363362;
  
  public static final int postLayout = 2131363363;
  
  public static final int preview = 2131363364;
  
  public static final int primary_line_color_picker = 2131363365;
  
  /**
   * progress (2131363366), progressBar (2131363368) and progress_bar (2131363370) are three
   * separate constants. progress1 and progressFake fall between them by character order.
   */
  public static final int progress = 2131363366;
  
  public static final int progress1 = 2131363367;
  
  public static final int progressBar = 2131363368;
  
  public static final int progressFake = 2131363369;
  
  public static final int progress_bar = 2131363370;
  
  public static final int progress_circular = 2131363371;
  
  public static final int progress_horizontal = 2131363372;
  
  public static final int properties_file_count = 2131363373;
  
  public static final int properties_holder = 2131363374;
  
  public static final int properties_last_modified = 2131363375;
  
  public static final int properties_md5 = 2131363376;
  
  public static final int properties_scrollview = 2131363377;
  
  public static final int properties_size = 2131363378;
  
  public static final int property_holder = 2131363379;
  
  public static final int property_label = 2131363380;
  
  public static final int property_value = 2131363381;
  
  public static final int purchase_thank_you = 2131363382;
  
  public static final int radio = 2131363383;
  
  public static final int rate_btn_dismiss = 2131363384;
  
  public static final int rate_card_dismiss = 2131363385;
  
  public static final int rate_smile_rating = 2131363386;
  
  /**
   * rate_star_1 to rate_star_5 hold single digits in a row, so rate_star_N equals 2131363386 + N,
   * giving 2131363387 for 1 and 2131363391 for 5. rate_stars_holder (2131363392) follows because
   * 's' is above every digit.
   */
  public static final int rate_star_1 = 2131363387;
  
  public static final int rate_star_2 = 2131363388;
  
  public static final int rate_star_3 = 2131363389;
  
  public static final int rate_star_4 = 2131363390;
  
  public static final int rate_star_5 = 2131363391;
  
  public static final int rate_stars_holder = 2131363392;
  
  public static final int rate_stars_text = 2131363393;
  
  public static final int rate_tv_title = 2131363394;
  
  public static final int ratio = 2131363395;
  
  /**
   * The ratio_ names order their suffixes character by character: 16_9 (2131363396), 3_4, 4_3,
   * then 9_16 (2131363399). The number of the first term does not set the order.
   */
  public static final int ratio_16_9 = 2131363396;
  
  public static final int ratio_3_4 = 2131363397;
  
  public static final int ratio_4_3 = 2131363398;
  
  public static final int ratio_9_16 = 2131363399;
  
  public static final int rbEffectName = 2131363400;
  
  /**
   * rbGridSize1 to rbGridSize4 are consecutive, so rbGridSizeN equals 2131363400 + N. rbGridSize3
   * is therefore 2131363403.
   */
  public static final int rbGridSize1 = 2131363401;
  
  public static final int rbGridSize2 = 2131363402;
  
  public static final int rbGridSize3 = 2131363403;
  
  public static final int rbGridSize4 = 2131363404;
  
  public static final int rbToneName = 2131363405;
  
  public static final int rc_plzce = 2131363406;
  
  public static final int rcy_repeat = 2131363407;
  
  public static final int rec_title = 2131363408;
  
  public static final int recover = 2131363409;
  
  public static final int recoverDivider = 2131363410;
  
  public static final int recoverTrashDivider = 2131363411;
  
  public static final int rectangle = 2131363412;
  
  public static final int rectangles = 2131363413;
  
  /**
   * recycler_view (2131363414) and recyclerview (2131363416) differ by one underscore and are two
   * apart. recycler_view_images sits between them.
   */
  public static final int recycler_view = 2131363414;
  
  public static final int recycler_view_images = 2131363415;
  
  public static final int recyclerview = 2131363416;
  
  public static final int recyclerviewAlbum = 2131363417;
  
  public static final int relNoInternet = 2131363418;
  
  public static final int relProgress = 2131363419;
  
  public static final int rel_adaptive_banner = 2131363420;
  
  public static final int rel_dinglelock = 2131363421;
  
  public static final int rel_folder = 2131363422;
  
  public static final int rel_gallery = 2131363423;
  
  public static final int rel_gps = 2131363424;
  
  public static final int rel_icon_top = 2131363425;
  
  public static final int rel_main = 2131363426;
  
  public static final int rel_select_Tone = 2131363427;
  
  public static final int rel_template = 2131363428;
  
  public static final int rel_top_Progress = 2131363429;
  
  public static final int relative_img_1 = 2131363430;
  
  public static final int relative_main = 2131363431;
  
  public static final int removeapp = 2131363432;
  
  public static final int rename_item_extension = 2131363433;
  
  public static final int rename_item_extension_hint = 2131363434;
  
  public static final int rename_item_holder = 2131363435;
  
  public static final int rename_item_name = 2131363436;
  
  public static final int rename_item_title_hint = 2131363437;
  
  public static final int rename_items_hint = 2131363438;
  
  public static final int rename_items_holder = 2131363439;
  
  public static final int rename_items_label = 2131363440;
  
  /**
   * The rename_ names run from rename_item_extension at 2131363433 to rename_simple_value at
   * 2131363450. rename_item_ names come before rename_items_ because '_' is below 's' at the same
   * position.
   */
  public static final int rename_items_radio_append = 2131363441;
  
  public static final int rename_items_radio_group = 2131363442;
  
  public static final int rename_items_radio_prepend = 2131363443;
  
  public static final int rename_items_value = 2131363444;
  
  public static final int rename_simple_hint = 2131363445;
  
  public static final int rename_simple_holder = 2131363446;
  
  public static final int rename_simple_radio_append = 2131363447;
  
  public static final int rename_simple_radio_group = 2131363448;
  
  public static final int rename_simple_radio_prepend = 2131363449;
  
  public static final int rename_simple_value = 2131363450;
  
  public static final int repeat = 2131363451;
  
  public static final int restart = 2131363452;
  
  public static final int result_image = 2131363453;
  
  public static final int reverse = 2131363454;
  
  public static final int reverseSawtooth = 2131363455;
  
  public static final int rgGridSize = 2131363456;
  
  public static final int right = 2131363457;
  
  public static final int rightToLeft = 2131363458;
  
  public static final int right_icon = 2131363459;
  
  public static final int right_side = 2131363460;
  
  public static final int rivFontColor = 2131363461;
  
  /**
   * The rl camelCase names from rlAdView (2131363462) come before rl_main (2131363479) because
   * uppercase is below underscore. rl_main is distinct from rel_main (2131363426), ll_main
   * (2131363102) and cl_main (2131362218).
   */
  public static final int rlAdView = 2131363462;
  
  public static final int rlAddHiddenPhotoVideo = 2131363463;
  
  public static final int rlAddHiddenPhotoVideoFakeVault = 2131363464;
  
  public static final int rlAlbumName = 2131363465;
  
  public static final int rlAllMediaProgress = 2131363466;
  
  public static final int rlBackground = 2131363467;
  
  public static final int rlCancel = 2131363468;
  
  public static final int rlEnhance = 2131363469;
  
  public static final int rlMainAD = 2131363470;
  
  public static final int rlMapViewAutomatic = 2131363471;
  
  public static final int rlMedia = 2131363472;
  
  public static final int rlNoFileFound = 2131363473;
  
  public static final int rlOpacity = 2131363474;
  
  public static final int rlRatioAndGrid = 2131363475;
  
  public static final int rlStatusBar = 2131363476;
  
  public static final int rlTemp = 2131363477;
  
  public static final int rlToolBar = 2131363478;
  
  public static final int rl_main = 2131363479;
  
  public static final int roboto_bold = 2131363480;
  
  public static final int roboto_light = 2131363481;
  
  public static final int roboto_medium = 2131363482;
  
  public static final int roboto_regular = 2131363483;
  
  public static final int roboto_thin = 2131363484;
  
  public static final int root = 2131363485;
  
  public static final int root_constraint_layout = 2131363486;
  
  public static final int root_layout = 2131363487;
  
  public static final int rotateLayoutCameraStamp1 = 2131363488;
  
  public static final int round_container = 2131363489;
  
  public static final int rounded = 2131363490;
  
  public static final int row_index_key = 2131363491;
  
  public static final int rvDateTime = 2131363492;
  
  public static final int rvHiddenFolderList = 2131363493;
  
  public static final int rvStamp = 2131363494;
  
  public static final int rvTimeLine = 2131363495;
  
  public static final int rv_audios = 2131363496;
  
  public static final int rv_documents = 2131363497;
  
  public static final int rv_font = 2131363498;
  
  public static final int rv_languages = 2131363499;
  
  public static final int rv_list = 2131363500;
  
  public static final int rv_main = 2131363501;
  
  public static final int rv_media = 2131363502;
  
  public static final int rv_sticker = 2131363503;
  
  public static final int satellite = 2131363504;
  
  public static final int save = 2131363505;
  
  public static final int save_non_transition_alpha = 2131363506;
  
  public static final int save_overlay_view = 2131363507;
  
  public static final int sawtooth = 2131363508;
  
  public static final int sb_enhance = 2131363509;
  
  public static final int sb_opacity = 2131363510;
  
  public static final int sb_tone_volume = 2131363511;
  
  public static final int scale = 2131363512;
  
  public static final int scale_down = 2131363513;
  
  public static final int screen = 2131363514;
  
  public static final int scroll = 2131363515;
  
  public static final int scrollIndicatorDown = 2131363516;
  
  public static final int scrollIndicatorUp = 2131363517;
  
  public static final int scrollView = 2131363518;
  
  public static final int scrollable = 2131363519;
  
  /**
   * The search_ run spans search_badge at 2131363520 to search_voice_btn at 2131363536, seventeen
   * constants in string order.
   */
  public static final int search_badge = 2131363520;
  
  public static final int search_bar = 2131363521;
  
  public static final int search_button = 2131363522;
  
  public static final int search_clear = 2131363523;
  
  public static final int search_close_btn = 2131363524;
  
  public static final int search_divider = 2131363525;
  
  public static final int search_edit_frame = 2131363526;
  
  public static final int search_go_btn = 2131363527;
  
  public static final int search_layout = 2131363528;
  
  public static final int search_mag_icon = 2131363529;
  
  public static final int search_next = 2131363530;
  
  public static final int search_plate = 2131363531;
  
  public static final int search_previous = 2131363532;
  
  public static final int search_query = 2131363533;
  
  public static final int search_root = 2131363534;
  
  public static final int search_src_text = 2131363535;
  
  public static final int search_voice_btn = 2131363536;
  
  public static final int secondary_line_color_picker = 2131363537;
  
  public static final int seconds_view = 2131363538;
  
  public static final int seekbar = 2131363539;
  
  public static final int seekbar_value = 2131363540;
  
  public static final int select_dialog_listview = 2131363541;
  
  public static final int selected = 2131363542;
  
  public static final int selected_album = 2131363543;
  
  public static final int selection_type = 2131363544;
  
  public static final int set_alert_level = 2131363545;
  
  public static final int share = 2131363546;
  
  public static final int shareapp = 2131363547;
  
  public static final int sharedValueSet = 2131363548;
  
  public static final int sharedValueUnset = 2131363549;
  
  public static final int shortcut = 2131363550;
  
  public static final int shortcut_image = 2131363551;
  
  public static final int shortcut_plus_background = 2131363552;
  
  public static final int showCustom = 2131363553;
  
  public static final int showHome = 2131363554;
  
  public static final int showTitle = 2131363555;
  
  public static final int show_always = 2131363556;
  
  public static final int show_on_touch = 2131363557;
  
  public static final int sides = 2131363558;
  
  public static final int simpleRipple = 2131363559;
  
  public static final int sin = 2131363560;
  
  public static final int sixe = 2131363561;
  
  public static final int size = 2131363562;
  
  public static final int skipCollapsed = 2131363563;
  
  public static final int skipped = 2131363564;
  
  public static final int slide = 2131363565;
  
  public static final int slide_info = 2131363566;
  
  public static final int slider_card_view = 2131363567;
  
  public static final int small = 2131363568;
  
  public static final int snackbar_action = 2131363569;
  
  public static final int snackbar_text = 2131363570;
  
  public static final int snap = 2131363571;
  
  public static final int snapMargins = 2131363572;
  
  public static final int software = 2131363573;
  
  public static final int sortByOption = 2131363574;
  
  public static final int sortOption = 2131363575;
  
  /**
   * sortingDialogRadioSorting (2131363576) and sortingDialogRadioSortingOrder (2131363577) precede
   * sorting_dialog_radio_ascending (2131363578). The camelCase D is below underscore at the eighth
   * character.
   */
  public static final int sortingDialogRadioSorting = 2131363576;
  
  public static final int sortingDialogRadioSortingOrder = 2131363577;
  
  public static final int sorting_dialog_radio_ascending = 2131363578;
  
  public static final int sorting_dialog_radio_descending = 2131363579;
  
  public static final int sorting_dialog_radio_last_modified = 2131363580;
  
  public static final int sorting_dialog_radio_name = 2131363581;
  
  public static final int sorting_dialog_radio_size = 2131363582;
  
  public static final int south = 2131363583;
  
  public static final int spSecQue = 2131363584;
  
  public static final int spacer = 2131363585;
  
  public static final int special_effects_controller_view_tag = 2131363586;
  
  public static final int spherical_gl_surface_view = 2131363587;
  
  public static final int spin_kit = 2131363588;
  
  public static final int spinner = 2131363589;
  
  public static final int spinnerLocationType = 2131363590;
  
  public static final int spline = 2131363591;
  
  public static final int split_action_bar = 2131363592;
  
  public static final int spread = 2131363593;
  
  public static final int spread_inside = 2131363594;
  
  public static final int spring = 2131363595;
  
  public static final int square = 2131363596;
  
  public static final int src_atop = 2131363597;
  
  public static final int src_in = 2131363598;
  
  public static final int src_over = 2131363599;
  
  public static final int stackTransform = 2131363600;
  
  public static final int standard = 2131363601;
  
  public static final int standardTransform = 2131363602;
  
  public static final int start = 2131363603;
  
  public static final int startHorizontal = 2131363604;
  
  public static final int startToEnd = 2131363605;
  
  public static final int startVertical = 2131363606;
  
  public static final int staticLayout = 2131363607;
  
  public static final int staticPostLayout = 2131363608;
  
  public static final int status_bar_latest_event_content = 2131363609;
  
  public static final int statusbarutil_fake_status_bar_view = 2131363610;
  
  public static final int statusbarutil_translucent_view = 2131363611;
  
  public static final int stereo = 2131363612;
  
  public static final int stickerView = 2131363613;
  
  public static final int stop = 2131363614;
  
  public static final int stretch = 2131363615;
  
  public static final int submenuarrow = 2131363616;
  
  public static final int submit_area = 2131363617;
  
  public static final int subsampling_view = 2131363618;
  
  public static final int supportScrollUp = 2131363619;
  
  public static final int surface = 2131363620;
  
  public static final int surface_view = 2131363621;
  
  public static final int surface_view_root = 2131363622;
  
  public static final int svContainer = 2131363623;
  
  public static final int sven_I = 2131363624;
  
  public static final int swap = 2131363625;
  
  public static final int switchWidget = 2131363626;
  
  public static final int switch_camera = 2131363627;
  
  /**
   * tabLayout (2131363628) and tab_layout (2131363631) are distinct, three positions apart, with
   * tabMode and tab_bar between them.
   */
  public static final int tabLayout = 2131363628;
  
  public static final int tabMode = 2131363629;
  
  public static final int tab_bar = 2131363630;
  
  public static final int tab_layout = 2131363631;
  
  public static final int tabletTransform = 2131363632;
  
  /**
   * The tag_ run has 13 constants, from tag_accessibility_actions at 2131363633 to
   * tag_window_insets_animation_callback at 2131363645. Their values lie inside the same sequence
   * as all other names and carry no marker that sets them apart.
   */
  public static final int tag_accessibility_actions = 2131363633;
  
  public static final int tag_accessibility_clickable_spans = 2131363634;
  
  public static final int tag_accessibility_heading = 2131363635;
  
  public static final int tag_accessibility_pane_title = 2131363636;
  
  public static final int tag_on_apply_window_listener = 2131363637;
  
  public static final int tag_on_receive_content_listener = 2131363638;
  
  public static final int tag_on_receive_content_mime_types = 2131363639;
  
  public static final int tag_screen_reader_focusable = 2131363640;
  
  public static final int tag_state_description = 2131363641;
  
  public static final int tag_transition_group = 2131363642;
  
  public static final int tag_unhandled_key_event_manager = 2131363643;
  
  public static final int tag_unhandled_key_listeners = 2131363644;
  
  public static final int tag_window_insets_animation_callback = 2131363645;
  
  public static final int takePicture = 2131363646;
  
  public static final int take_photo = 2131363647;
  
  public static final int take_photo_ = 2131363648;
  
  public static final int tcDrawText = 2131363649;
  
  public static final int temp_main_lay = 2131363650;
  
  public static final int terrain = 2131363651;
  
  public static final int test_checkbox_android_button_tint = 2131363652;
  
  public static final int test_checkbox_app_button_tint = 2131363653;
  
  public static final int test_icon_view = 2131363654;
  
  public static final int test_radiobutton_android_button_tint = 2131363655;
  
  public static final int test_radiobutton_app_button_tint = 2131363656;
  
  public static final int text = 2131363657;
  
  public static final int text1 = 2131363658;
  
  public static final int text2 = 2131363659;
  
  public static final int textAlbumName = 2131363660;
  
  public static final int textEnd = 2131363661;
  
  public static final int textMediaCount = 2131363662;
  
  public static final int textSpacerNoButtons = 2131363663;
  
  public static final int textSpacerNoTitle = 2131363664;
  
  public static final int textStart = 2131363665;
  
  public static final int textTop = 2131363666;
  
  public static final int textView3 = 2131363667;
  
  public static final int textView35 = 2131363668;
  
  public static final int text_input_end_icon = 2131363669;
  
  public static final int text_input_error_icon = 2131363670;
  
  public static final int text_input_start_icon = 2131363671;
  
  public static final int text_view = 2131363672;
  
  public static final int textinput_counter = 2131363673;
  
  public static final int textinput_error = 2131363674;
  
  public static final int textinput_helper_text = 2131363675;
  
  public static final int textinput_placeholder = 2131363676;
  
  public static final int textinput_prefix_text = 2131363677;
  
  public static final int textinput_suffix_text = 2131363678;
  
  public static final int texture = 2131363679;
  
  public static final int texture_view = 2131363680;
  
  public static final int thanks = 2131363681;
  
  public static final int thinWorm = 2131363682;
  
  public static final int thumb = 2131363683;
  
  public static final int thumbnail_section = 2131363684;
  
  public static final int time = 2131363685;
  
  /**
   * Many title spellings exist as separate constants: title 2131363686, tvTitle 2131363803,
   * tv_title 2131363860 and txt_title 2131363895. Only the exact identifier selects a given value.
   */
  public static final int title = 2131363686;
  
  public static final int titleDividerNoCustom = 2131363687;
  
  public static final int title_template = 2131363688;
  
  public static final int toggle = 2131363689;
  
  public static final int toolbar = 2131363690;
  
  public static final int toolbar2 = 2131363691;
  
  public static final int top = 2131363692;
  
  public static final int topPanel = 2131363693;
  
  public static final int top_shadow = 2131363694;
  
  public static final int top_toolbar = 2131363695;
  
  public static final int topoff = 2131363696;
  
  public static final int topscreenpannel = 2131363697;
  
  public static final int torch = 2131363698;
  
  public static final int touch_outside = 2131363699;
  
  public static final int transitionToEnd = 2131363700;
  
  public static final int transitionToStart = 2131363701;
  
  public static final int transition_current_scene = 2131363702;
  
  public static final int transition_layout_save = 2131363703;
  
  public static final int transition_position = 2131363704;
  
  public static final int transition_scene_layoutid_cache = 2131363705;
  
  public static final int transition_transform = 2131363706;
  
  public static final int transparencySeekbar = 2131363707;
  
  public static final int triangle = 2131363708;
  
  public static final int triangle_container = 2131363709;
  
  /**
   * The tv camelCase run is long, from tvAd at 2131363710 to tvWeeklyPriceStrike at 2131363817.
   * tv_ names start after it at tv_app_download1 (2131363818) because uppercase letters sort below
   * underscore. Pairs such as tvCancel (2131363716) and tv_cancel (2131363825) are therefore far
   * apart.
   */
  public static final int tvAd = 2131363710;
  
  public static final int tvAddressTitle = 2131363711;
  
  public static final int tvAudio = 2131363712;
  
  public static final int tvAutomaticLbl = 2131363713;
  
  public static final int tvBatteryAlert = 2131363714;
  
  public static final int tvCamera = 2131363715;
  
  public static final int tvCancel = 2131363716;
  
  public static final int tvChangePin = 2131363717;
  
  public static final int tvChangeSecQue = 2131363718;
  
  public static final int tvCityTitle = 2131363719;
  
  public static final int tvCount = 2131363720;
  
  public static final int tvCountryTitle = 2131363721;
  
  public static final int tvCreateShortcut = 2131363722;
  
  public static final int tvCurrentImg = 2131363723;
  
  public static final int tvDateAndTimeLbl = 2131363724;
  
  public static final int tvDateAndTimeVal = 2131363725;
  
  public static final int tvDateTime = 2131363726;
  
  public static final int tvDeleteText = 2131363727;
  
  public static final int tvDescription = 2131363728;
  
  public static final int tvDocument = 2131363729;
  
  /**
   * tvDone (2131363730) and tv_done (2131363835) are separate constants 105 positions apart.
   */
  public static final int tvDone = 2131363730;
  
  public static final int tvDuplicateFoundText = 2131363731;
  
  public static final int tvDuration = 2131363732;
  
  public static final int tvEnableLock = 2131363733;
  
  public static final int tvFakeVault = 2131363734;
  
  public static final int tvFakeVaultPassword = 2131363735;
  
  public static final int tvFavourite = 2131363736;
  
  public static final int tvFeedBack = 2131363737;
  
  public static final int tvFileName = 2131363738;
  
  public static final int tvFocus = 2131363739;
  
  public static final int tvFontColorLbl = 2131363740;
  
  public static final int tvForgot = 2131363741;
  
  public static final int tvGallery = 2131363742;
  
  public static final int tvGallerySettings = 2131363743;
  
  public static final int tvGridSize = 2131363744;
  
  public static final int tvGroupName = 2131363745;
  
  public static final int tvHeader = 2131363746;
  
  public static final int tvHeaderTitle = 2131363747;
  
  public static final int tvHelp = 2131363748;
  
  public static final int tvHiddenByGallery = 2131363749;
  
  public static final int tvHiddenByOtherApp = 2131363750;
  
  public static final int tvHideUnHideText = 2131363751;
  
  public static final int tvImageDate = 2131363752;
  
  public static final int tvImages = 2131363753;
  
  public static final int tvLabel = 2131363754;
  
  public static final int tvLanguage = 2131363755;
  
  public static final int tvLatitudeTitle = 2131363756;
  
  public static final int tvLocation = 2131363757;
  
  public static final int tvLocationLbl = 2131363758;
  
  public static final int tvLocationVal = 2131363759;
  
  public static final int tvLongitudeTitle = 2131363760;
  
  public static final int tvManualLbl = 2131363761;
  
  public static final int tvMessage = 2131363762;
  
  public static final int tvMirror = 2131363763;
  
  public static final int tvMoreApps = 2131363764;
  
  public static final int tvNoFound = 2131363765;
  
  public static final int tvNoMediaFound = 2131363766;
  
  public static final int tvOK = 2131363767;
  
  public static final int tvOther = 2131363768;
  
  public static final int tvOtherSettings = 2131363769;
  
  public static final int tvPayYearly = 2131363770;
  
  public static final int tvPlace = 2131363771;
  
  public static final int tvPleaseWait = 2131363772;
  
  public static final int tvPleasewait = 2131363773;
  
  public static final int tvPriceWeekly = 2131363774;
  
  public static final int tvPriceYearly = 2131363775;
  
  public static final int tvPrivacyCamDesc = 2131363776;
  
  public static final int tvPrivacyCamTitle = 2131363777;
  
  public static final int tvPrivacyPolicy = 2131363778;
  
  public static final int tvPrivateBrowser = 2131363779;
  
  public static final int tvRecoverTrash = 2131363780;
  
  public static final int tvRemoveAd = 2131363781;
  
  public static final int tvRemoveLock = 2131363782;
  
  public static final int tvRestore = 2131363783;
  
  public static final int tvSave = 2131363784;
  
  public static final int tvSaveLocation = 2131363785;
  
  public static final int tvSaveUpTo = 2131363786;
  
  public static final int tvScanning_1 = 2131363787;
  
  public static final int tvScanning_2 = 2131363788;
  
  public static final int tvSecretNote = 2131363789;
  
  public static final int tvSeeAll = 2131363790;
  
  public static final int tvSetSecurity = 2131363791;
  
  public static final int tvSetSecurityMsg = 2131363792;
  
  public static final int tvSetSecurityMsg1 = 2131363793;
  
  public static final int tvShare = 2131363794;
  
  public static final int tvSortBy = 2131363795;
  
  public static final int tvStateTitle = 2131363796;
  
  public static final int tvSubTitle = 2131363797;
  
  public static final int tvSubscribeBtn = 2131363798;
  
  public static final int tvSubscription = 2131363799;
  
  public static final int tvSubscriptionDescription = 2131363800;
  
  public static final int tvSwitchFakeVault = 2131363801;
  
  public static final int tvThemes = 2131363802;
  
  public static final int tvTitle = 2131363803;
  
  public static final int tvTitleNeedPermission = 2131363804;
  
  public static final int tvTotalAlbum = 2131363805;
  
  public static final int tvTotalImage = 2131363806;
  
  public static final int tvTotalImg = 2131363807;
  
  public static final int tvTotalVideo = 2131363808;
  
  public static final int tvTransparencyLbl = 2131363809;
  
  public static final int tvTransparencyVal = 2131363810;
  
  public static final int tvTrash = 2131363811;
  
  public static final int tvUnit = 2131363812;
  
  public static final int tvUnlockWithFingerPrint = 2131363813;
  
  public static final int tvVideo = 2131363814;
  
  public static final int tvWatchVideo = 2131363815;
  
  public static final int tvWatchVideoDescription = 2131363816;
  
  public static final int tvWeeklyPriceStrike = 2131363817;
  
  /**
   * tv_app_download1 to 3 (2131363818 to 2131363820) precede tv_app_name1 to 3 (2131363821 to
   * 2131363823) because 'd' is below 'n'. Each triple increases by one with its digit.
   */
  public static final int tv_app_download1 = 2131363818;
  
  public static final int tv_app_download2 = 2131363819;
  
  public static final int tv_app_download3 = 2131363820;
  
  public static final int tv_app_name1 = 2131363821;
  
  public static final int tv_app_name2 = 2131363822;
  
  public static final int tv_app_name3 = 2131363823;
  
  public static final int tv_auto_image_slider = 2131363824;
  
  public static final int tv_cancel = 2131363825;
  
  public static final int tv_color_background = 2131363826;
  
  public static final int tv_color_title = 2131363827;
  
  public static final int tv_count_down = 2131363828;
  
  public static final int tv_current_image = 2131363829;
  
  public static final int tv_current_length = 2131363830;
  
  public static final int tv_custom_text1 = 2131363831;
  
  public static final int tv_description = 2131363832;
  
  public static final int tv_details_label = 2131363833;
  
  public static final int tv_details_label_star = 2131363834;
  
  public static final int tv_done = 2131363835;
  
  public static final int tv_enhance = 2131363836;
  
  public static final int tv_enter_email_hint = 2131363837;
  
  public static final int tv_enter_email_star = 2131363838;
  
  public static final int tv_exit = 2131363839;
  
  public static final int tv_folder_name = 2131363840;
  
  public static final int tv_font_name = 2131363841;
  
  public static final int tv_grid = 2131363842;
  
  public static final int tv_grp_name = 2131363843;
  
  public static final int tv_lang_name = 2131363844;
  
  public static final int tv_more_apps = 2131363845;
  
  public static final int tv_name = 2131363846;
  
  public static final int tv_no_internet = 2131363847;
  
  public static final int tv_no_internet_retry = 2131363848;
  
  public static final int tv_no_package = 2131363849;
  
  public static final int tv_no_preview = 2131363850;
  
  public static final int tv_opacity = 2131363851;
  
  public static final int tv_rate_dec = 2131363852;
  
  public static final int tv_rate_rate_app = 2131363853;
  
  public static final int tv_rate_wecan = 2131363854;
  
  public static final int tv_repeat = 2131363855;
  
  public static final int tv_repeat_title = 2131363856;
  
  public static final int tv_seconds = 2131363857;
  
  public static final int tv_temp_date = 2131363858;
  
  public static final int tv_temp_name = 2131363859;
  
  public static final int tv_title = 2131363860;
  
  public static final int tv_toast_msg = 2131363861;
  
  public static final int tv_total_image = 2131363862;
  
  public static final int tv_total_length = 2131363863;
  
  public static final int tv_url = 2131363864;
  
  public static final int tv_went_wrong = 2131363865;
  
  public static final int tv_went_wrong_retry = 2131363866;
  
  public static final int twoI = 2131363867;
  
  public static final int txr_enjoi = 2131363868;
  
  /**
   * txt1 (2131363869) and txtProgress, txtTimeLine come before txt_1 (2131363872) and the other
   * txt_ names. Digits and uppercase letters are below underscore. txtduplicate, txtheader and
   * txtheder follow all txt_ names as lowercase continuations.
   */
  public static final int txt1 = 2131363869;
  
  public static final int txtProgress = 2131363870;
  
  public static final int txtTimeLine = 2131363871;
  
  public static final int txt_1 = 2131363872;
  
  public static final int txt_ad = 2131363873;
  
  public static final int txt_address = 2131363874;
  
  public static final int txt_advertiser_title = 2131363875;
  
  public static final int txt_alettone = 2131363876;
  
  public static final int txt_body_title = 2131363877;
  
  public static final int txt_call_to_action_title = 2131363878;
  
  public static final int txt_city = 2131363879;
  
  public static final int txt_country = 2131363880;
  
  public static final int txt_enable4 = 2131363881;
  
  public static final int txt_folder_name = 2131363882;
  
  public static final int txt_headline_title = 2131363883;
  
  public static final int txt_hesder = 2131363884;
  
  public static final int txt_icon_title = 2131363885;
  
  public static final int txt_latitude = 2131363886;
  
  public static final int txt_longitude = 2131363887;
  
  public static final int txt_media_content_title = 2131363888;
  
  public static final int txt_minni_text = 2131363889;
  
  public static final int txt_price_title = 2131363890;
  
  public static final int txt_rating = 2131363891;
  
  public static final int txt_star_rating_title = 2131363892;
  
  public static final int txt_state = 2131363893;
  
  public static final int txt_store_title = 2131363894;
  
  public static final int txt_title = 2131363895;
  
  public static final int txtduplicate = 2131363896;
  
  public static final int txtheader = 2131363897;
  
  public static final int txtheder = 2131363898;
  
  public static final int unchecked = 2131363899;
  
  public static final int uniform = 2131363900;
  
  public static final int unknown = 2131363901;
  
  public static final int unlabeled = 2131363902;
  
  public static final int up = 2131363903;
  
  public static final int upgrade_to_pro = 2131363904;
  
  public static final int upload_image = 2131363905;
  
  public static final int useLogo = 2131363906;
  
  public static final int usual = 2131363907;
  
  public static final int vStories = 2131363908;
  
  public static final int vertical = 2131363909;
  
  public static final int vertical_only = 2131363910;
  
  /**
   * The video_ run follows video (2131363911) and ends at video_volume_controller (2131363931).
   * video_surface (2131363926) and video_surface_frame are separate from surface_view (2131363621)
   * and surface (2131363620).
   */
  public static final int video = 2131363911;
  
  public static final int video_bottom_gradient = 2131363912;
  
  public static final int video_brightness_controller = 2131363913;
  
  public static final int video_curr_time = 2131363914;
  
  public static final int video_decoder_gl_surface_view = 2131363915;
  
  public static final int video_details = 2131363916;
  
  public static final int video_duration = 2131363917;
  
  public static final int video_holder = 2131363918;
  
  public static final int video_next_file = 2131363919;
  
  public static final int video_play_button = 2131363920;
  
  public static final int video_play_outline = 2131363921;
  
  public static final int video_player_holder = 2131363922;
  
  public static final int video_prev_file = 2131363923;
  
  public static final int video_preview = 2131363924;
  
  public static final int video_seekbar = 2131363925;
  
  public static final int video_surface = 2131363926;
  
  public static final int video_surface_frame = 2131363927;
  
  public static final int video_time_holder = 2131363928;
  
  public static final int video_toggle_play_pause = 2131363929;
  
  public static final int video_view = 2131363930;
  
  public static final int video_volume_controller = 2131363931;
  
  public static final int view = 2131363932;
  
  public static final int viewAutomaticBottomLineSelectedHeader = 2131363933;
  
  public static final int viewBatteryAlert = 2131363934;
  
  public static final int viewBottomLineHeader = 2131363935;
  
  public static final int viewCenterLineHeader = 2131363936;
  
  public static final int viewManualBottomLineSelectedHeader = 2131363937;
  
  /**
   * viewPagerHome (2131363938) and the other camelCase view names precede view_pager (2131363947)
   * and the other view_ names. Uppercase P is below underscore.
   */
  public static final int viewPagerHome = 2131363938;
  
  public static final int viewPagerRecover = 2131363939;
  
  public static final int viewPagerTrash = 2131363940;
  
  public static final int viewSelectMask = 2131363941;
  
  public static final int viewTimeLine = 2131363942;
  
  public static final int view_five = 2131363943;
  
  public static final int view_line = 2131363944;
  
  public static final int view_offset_helper = 2131363945;
  
  public static final int view_one = 2131363946;
  
  public static final int view_pager = 2131363947;
  
  public static final int view_three = 2131363948;
  
  public static final int view_transition = 2131363949;
  
  public static final int view_tree_lifecycle_owner = 2131363950;
  
  public static final int view_tree_saved_state_registry_owner = 2131363951;
  
  public static final int view_tree_view_model_store_owner = 2131363952;
  
  public static final int viewpump_layout_res = 2131363953;
  
  public static final int viewpump_tag_id = 2131363954;
  
  public static final int visible = 2131363955;
  
  public static final int visible_removing_fragment_view_tag = 2131363956;
  
  public static final int vp_slider_layout = 2131363957;
  
  /**
   * webview (2131363958) differs from browser_webview (2131362030). The two names share a suffix
   * but not a value.
   */
  public static final int webview = 2131363958;
  
  public static final int west = 2131363959;
  
  public static final int whats_new_content = 2131363960;
  
  public static final int whats_new_disclaimer = 2131363961;
  
  public static final int whats_new_holder = 2131363962;
  
  public static final int whats_new_scrollview = 2131363963;
  
  public static final int when_playing = 2131363964;
  
  public static final int wide = 2131363965;
  
  public static final int widgetLottie = 2131363966;
  
  public static final int width_bias = 2131363967;
  
  public static final int window = 2131363968;
  
  public static final int withText = 2131363969;
  
  public static final int withinBounds = 2131363970;
  
  public static final int worm = 2131363971;
  
  public static final int wrap = 2131363972;
  
  public static final int wrap_content = 2131363973;
  
  public static final int wrap_content_constrained = 2131363974;
  
  /**
   * The write_permissions_dialog_ run holds eight constants, from write_permissions_dialog_holder
   * at 2131363975 to write_permissions_dialog_text_sd at 2131363982. The otg names fall between
   * image_sd and text because 'o' sorts between 'i' and 't'.
   */
  public static final int write_permissions_dialog_holder = 2131363975;
  
  public static final int write_permissions_dialog_image = 2131363976;
  
  public static final int write_permissions_dialog_image_sd = 2131363977;
  
  public static final int write_permissions_dialog_otg_holder = 2131363978;
  
  public static final int write_permissions_dialog_otg_image = 2131363979;
  
  public static final int write_permissions_dialog_otg_text = 2131363980;
  
  public static final int write_permissions_dialog_text = 2131363981;
  
  public static final int write_permissions_dialog_text_sd = 2131363982;
  
  /**
   * x_left (2131363983) and x_right (2131363984) are unrelated to LEFT, RIGHT, left and right;
   * each has its own value.
   */
  public static final int x_left = 2131363983;
  
  public static final int x_right = 2131363984;
  
  public static final int yandex_ads_context = 2131363985;
  
  public static final int youtube_overlay = 2131363986;
  
  public static final int zero_corner_chip = 2131363987;
  
  public static final int zoom = 2131363988;
  
  public static final int zoomInTransform = 2131363989;
  
  public static final int zoomOurSlideTransform = 2131363990;
  
  public static final int zoomOutTransform = 2131363991;
  
  public static final int zoom_seekbar = 2131363992;
  
  /**
   * zoomableImageView is the last constant, at position 2201 with value 2131363993, so the table
   * holds 2202 values. The highest int is 2147483647, which leaves 16119654 more values before the
   * sequence would overflow. The shown values all stay positive.
   */
  public static final int zoomableImageView = 2131363993;
}
