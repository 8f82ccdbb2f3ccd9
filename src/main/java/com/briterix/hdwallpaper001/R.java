package com.briterix.hdwallpaper001;

/**
 * Unique identifiers (IDs) for every resource within the project,
 * giving direct access to assets such as images, layouts and strings.
 */
public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int dialog_category_view_type = 2130903040;
        public static int dialog_wallpaper_view_type = 2130903041;
    }

    public static final class bool {
        private bool() {}

        public static int force_to_show_app_open_ad_on_start = 2131034117;
        public static int isTablet = 2131034118;
    }

    public static final class color {
        private color() {}

        public static int color_black = 2131099703;
        public static int color_blue = 2131099704;
        public static int color_blue_gray = 2131099705;
        public static int color_brown = 2131099706;
        public static int color_cyan = 2131099707;
        public static int color_dark = 2131099708;
        public static int color_dark_accent = 2131099709;
        public static int color_dark_active_indicator = 2131099710;
        public static int color_dark_background = 2131099711;
        public static int color_dark_bottom_navigation = 2131099712;
        public static int color_dark_fab_background = 2131099713;
        public static int color_dark_fab_icon = 2131099714;
        public static int color_dark_icon = 2131099715;
        public static int color_dark_native_ad_background = 2131099716;
        public static int color_dark_search_bar = 2131099717;
        public static int color_dark_status_bar = 2131099718;
        public static int color_dark_text = 2131099719;
        public static int color_dark_toolbar = 2131099720;
        public static int color_deep_purple = 2131099721;
        public static int color_dialog_background_dark_overlay = 2131099722;
        public static int color_dialog_background_light = 2131099723;
        public static int color_dialog_navigation_bar_dark = 2131099724;
        public static int color_dialog_navigation_bar_light = 2131099725;
        public static int color_dialog_status_bar_dark = 2131099726;
        public static int color_dialog_status_bar_light = 2131099727;
        public static int color_gray = 2131099728;
        public static int color_green = 2131099729;
        public static int color_grey = 2131099730;
        public static int color_indigo = 2131099731;
        public static int color_light_accent = 2131099732;
        public static int color_light_active_indicator = 2131099733;
        public static int color_light_background = 2131099734;
        public static int color_light_bottom_navigation = 2131099735;
        public static int color_light_fab_background = 2131099736;
        public static int color_light_fab_icon = 2131099737;
        public static int color_light_icon = 2131099738;
        public static int color_light_native_ad_background = 2131099739;
        public static int color_light_primary = 2131099740;
        public static int color_light_search_bar = 2131099741;
        public static int color_light_status_bar = 2131099742;
        public static int color_light_text = 2131099743;
        public static int color_lime = 2131099744;
        public static int color_orange = 2131099747;
        public static int color_pink = 2131099748;
        public static int color_purple = 2131099749;
        public static int color_red = 2131099750;
        public static int color_shimmer = 2131099751;
        public static int color_teal = 2131099752;
        public static int color_white = 2131099753;
        public static int ic_launcher_background = 2131099825;
    }

    public static final class dimen {
        private dimen() {}

        public static int corner_radius = 2131165280;
        public static int corner_radius_large = 2131165281;
        public static int corner_radius_medium = 2131165282;
        public static int corner_radius_small = 2131165283;
        public static int gnt_ad_indicator_height = 2131165340;
        public static int gnt_ad_indicator_text_size = 2131165341;
        public static int gnt_ad_indicator_width = 2131165343;
        public static int gnt_text_size_small = 2131165355;
        public static int grid_spacing_wallpaper = 2131165356;
        public static int margin_large = 2131165757;
        public static int margin_medium = 2131165758;
        public static int margin_small = 2131165759;
        public static int no_margin = 2131165995;
        public static int no_spacing = 2131165996;
        public static int post_thumbnail_height = 2131166014;
        public static int post_thumbnail_width = 2131166015;
        public static int set_action_height = 2131166022;
        public static int spacing_large = 2131166023;
        public static int spacing_medium = 2131166024;
        public static int spacing_small = 2131166025;
        public static int spacing_xlarge = 2131166026;
        public static int spacing_xsmall = 2131166027;
        public static int spacing_xxlarge = 2131166028;
        public static int spacing_xxsmall = 2131166029;
        public static int text_heading2 = 2131166030;
        public static int title_size_large = 2131166031;
        public static int title_size_medium = 2131166032;
        public static int title_size_small = 2131166033;
        public static int title_size_xlarge = 2131166034;
        public static int title_size_xsmall = 2131166035;
        public static int title_size_xxsmall = 2131166036;
        public static int toolbar_elevation = 2131166037;
        public static int wallpaper_corner_radius = 2131166050;
        public static int wallpaper_thumbnail_width = 2131166051;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_badge = 2131230844;
        public static int bg_button_grey_outline = 2131230845;
        public static int bg_button_transparent = 2131230846;
        public static int bg_chips_action_dark = 2131230847;
        public static int bg_chips_action_light = 2131230848;
        public static int bg_chips_dark = 2131230849;
        public static int bg_chips_default = 2131230850;
        public static int bg_gradient = 2131230851;
        public static int bg_gradient_round = 2131230852;
        public static int bg_gradient_top = 2131230853;
        public static int bg_image_overlay = 2131230854;
        public static int bg_indicator_selector = 2131230855;
        public static int bg_indicator_tab_default = 2131230856;
        public static int bg_indicator_tab_selected = 2131230857;
        public static int bg_native_dark = 2131230858;
        public static int bg_native_light = 2131230859;
        public static int bg_rounded_dark = 2131230860;
        public static int bg_rounded_default = 2131230861;
        public static int bg_sheet_dark = 2131230862;
        public static int bg_sheet_default = 2131230863;
        public static int bg_shimmer = 2131230864;
        public static int bg_shimmer_round = 2131230865;
        public static int bg_splash_dark = 2131230866;
        public static int bg_splash_default = 2131230867;
        public static int ic_action_fav_outline = 2131230904;
        public static int ic_arrow = 2131230905;
        public static int ic_arrow_collapse = 2131230907;
        public static int ic_arrow_expand = 2131230908;
        public static int ic_arrow_next = 2131230909;
        public static int ic_arrow_up = 2131230910;
        public static int ic_close = 2131230919;
        public static int ic_grid_2 = 2131230921;
        public static int ic_grid_3 = 2131230922;
        public static int ic_grid_4 = 2131230923;
        public static int ic_history = 2131230924;
        public static int ic_home = 2131230925;
        public static int ic_lock = 2131230927;
        public static int ic_lock_open = 2131230928;
        public static int ic_menu_favorite = 2131230932;
        public static int ic_menu_favorite_outline = 2131230933;
        public static int ic_menu_search = 2131230934;
        public static int ic_nav_category = 2131230940;
        public static int ic_nav_category_selected = 2131230941;
        public static int ic_nav_category_unselected = 2131230942;
        public static int ic_nav_favorite = 2131230943;
        public static int ic_nav_favorite_selected = 2131230944;
        public static int ic_nav_favorite_unselected = 2131230945;
        public static int ic_nav_wallpaper = 2131230946;
        public static int ic_nav_wallpaper_selected = 2131230947;
        public static int ic_nav_wallpaper_unselected = 2131230948;
        public static int ic_no_content = 2131230949;
        public static int ic_no_favorite = 2131230950;
        public static int ic_no_image = 2131230951;
        public static int ic_no_network = 2131230952;
        public static int ic_no_search_result = 2131230953;
        public static int ic_rate = 2131230955;
        public static int ic_set_apply = 2131230959;
        public static int ic_set_both = 2131230960;
        public static int ic_set_crop = 2131230961;
        public static int ic_set_home_screen = 2131230962;
        public static int ic_set_live = 2131230963;
        public static int ic_set_lock_screen = 2131230964;
        public static int ic_set_save = 2131230965;
        public static int ic_set_with = 2131230966;
        public static int ic_share = 2131230967;
        public static int ic_stat_onesignal_default = 2131230968;
    }

    public static final class font {
        private font() {}

        public static int custom_font = 2131296256;
    }

    public static final class id {
        private id() {}

        public static int action_close = 2131361854;
        public static int alphabet_image = 2131361883;
        public static int alphabet_name = 2131361884;
        public static int appbar_layout = 2131361890;
        public static int bannerAdView = 2131361906;
        public static int banner_ad_view = 2131361907;
        public static int bg_shadow_bottom = 2131361914;
        public static int bg_shadow_top = 2131361915;
        public static int bg_view = 2131361916;
        public static int bottom_sheet_progress = 2131361921;
        public static int bottom_sheet_rewarded = 2131361922;
        public static int bottom_sheet_set_wallpaper = 2131361923;
        public static int bt_clear = 2131361934;
        public static int btn_about = 2131361935;
        public static int btn_arrow = 2131361936;
        public static int btn_arrow_about = 2131361937;
        public static int btn_arrow_cache = 2131361938;
        public static int btn_arrow_general = 2131361939;
        public static int btn_arrow_privacy = 2131361940;
        public static int btn_cancel = 2131361941;
        public static int btn_category_view_type = 2131361942;
        public static int btn_change_view_type = 2131361943;
        public static int btn_clear_cache = 2131361944;
        public static int btn_clear_search_history = 2131361945;
        public static int btn_close = 2131361946;
        public static int btn_copyright = 2131361947;
        public static int btn_exit = 2131361948;
        public static int btn_get_started = 2131361949;
        public static int btn_later = 2131361950;
        public static int btn_lock = 2131361951;
        public static int btn_more_apps = 2131361952;
        public static int btn_more_options = 2131361953;
        public static int btn_next = 2131361954;
        public static int btn_notification = 2131361955;
        public static int btn_path = 2131361956;
        public static int btn_privacy_policy = 2131361957;
        public static int btn_rate = 2131361958;
        public static int btn_redirect = 2131361959;
        public static int btn_search = 2131361960;
        public static int btn_set_both = 2131361961;
        public static int btn_set_crop = 2131361962;
        public static int btn_set_home_screen = 2131361963;
        public static int btn_set_live = 2131361964;
        public static int btn_set_lock_screen = 2131361965;
        public static int btn_set_save = 2131361966;
        public static int btn_set_with = 2131361967;
        public static int btn_share = 2131361968;
        public static int btn_skip = 2131361969;
        public static int btn_switch_theme = 2131361970;
        public static int btn_terms_conditions = 2131361971;
        public static int btn_toggle_about = 2131361972;
        public static int btn_toggle_cache = 2131361973;
        public static int btn_toggle_general = 2131361974;
        public static int btn_toggle_privacy = 2131361975;
        public static int btn_wallpaper_view_type = 2131361976;
        public static int btn_watch_ad = 2131361977;
        public static int card_view = 2131361982;
        public static int category_image = 2131361984;
        public static int category_name = 2131361985;
        public static int constraint_layout = 2131362007;
        public static int coordinatorLayout = 2131362014;
        public static int crop_image_view = 2131362020;
        public static int customViewContainer = 2131362026;
        public static int drag_handle_view = 2131362057;
        public static int et_search = 2131362073;
        public static int fab_download = 2131362077;
        public static int fab_favorite = 2131362078;
        public static int fab_home = 2131362079;
        public static int fab_set_action = 2131362080;
        public static int fab_share = 2131362081;
        public static int failed_message = 2131362083;
        public static int failed_retry = 2131362084;
        public static int ic_arrow_up = 2131362122;
        public static int ic_history = 2131362126;
        public static int ic_lock = 2131362127;
        public static int image = 2131362137;
        public static int img_blurry_background = 2131362138;
        public static int img_intro = 2131362139;
        public static int img_set_both = 2131362140;
        public static int img_set_crop = 2131362141;
        public static int img_set_home_screen = 2131362142;
        public static int img_set_live = 2131362143;
        public static int img_set_lock_screen = 2131362144;
        public static int img_set_save = 2131362145;
        public static int img_set_with = 2131362146;
        public static int img_splash = 2131362147;
        public static int item_view = 2131362158;
        public static int lyt_animation = 2131362173;
        public static int lyt_background = 2131362174;
        public static int lyt_banner_ad = 2131362175;
        public static int lyt_bottom = 2131362176;
        public static int lyt_content = 2131362177;
        public static int lyt_dialog_exit = 2131362178;
        public static int lyt_expand_about = 2131362179;
        public static int lyt_expand_cache = 2131362180;
        public static int lyt_expand_general = 2131362181;
        public static int lyt_expand_privacy = 2131362182;
        public static int lyt_failed = 2131362183;
        public static int lyt_featured_categories = 2131362184;
        public static int lyt_image = 2131362185;
        public static int lyt_label = 2131362186;
        public static int lyt_lock = 2131362187;
        public static int lyt_navigation = 2131362188;
        public static int lyt_no_favorite = 2131362189;
        public static int lyt_no_item = 2131362190;
        public static int lyt_panel_dialog = 2131362191;
        public static int lyt_panel_view = 2131362192;
        public static int lyt_parent = 2131362193;
        public static int lyt_progress = 2131362194;
        public static int lyt_rewarded = 2131362195;
        public static int lyt_search_bar = 2131362196;
        public static int lyt_set_action = 2131362197;
        public static int lyt_set_action_wallpaper = 2131362198;
        public static int lyt_set_live_wallpaper = 2131362199;
        public static int lyt_set_wallpaper = 2131362200;
        public static int lyt_shimmer_rectangle = 2131362201;
        public static int lyt_shimmer_square = 2131362202;
        public static int lyt_suggestion = 2131362203;
        public static int main_content = 2131362205;
        public static int native_ad_view = 2131362274;
        public static int navigation = 2131362276;
        public static int navigation_category = 2131362283;
        public static int navigation_favorite = 2131362284;
        public static int navigation_recent = 2131362286;
        public static int nested_scroll_view = 2131362287;
        public static int no_item_message = 2131362293;
        public static int no_item_title = 2131362294;
        public static int parent_view = 2131362337;
        public static int post_categories = 2131362347;
        public static int post_count = 2131362348;
        public static int post_excerpt = 2131362349;
        public static int post_image = 2131362350;
        public static int post_title = 2131362351;
        public static int progressBar = 2131362354;
        public static int progress_bar = 2131362355;
        public static int progress_bar_set_action = 2131362357;
        public static int recyclerView = 2131362368;
        public static int recycler_view = 2131362369;
        public static int recycler_view_image = 2131362370;
        public static int recycler_view_label = 2131362371;
        public static int recycler_view_suggestion = 2131362372;
        public static int search_bar = 2131362395;
        public static int shimmer_view_category = 2131362410;
        public static int shimmer_view_container = 2131362411;
        public static int shimmer_view_post = 2131362412;
        public static int shimmer_wallpaper_grid2_rectangle = 2131362413;
        public static int shimmer_wallpaper_grid2_square = 2131362414;
        public static int shimmer_wallpaper_grid3_rectangle = 2131362415;
        public static int shimmer_wallpaper_grid3_square = 2131362416;
        public static int shimmer_wallpaper_grid4_rectangle = 2131362417;
        public static int shimmer_wallpaper_grid4_square = 2131362418;
        public static int swipe_refresh_layout = 2131362464;
        public static int switch_theme = 2131362465;
        public static int tab_layout = 2131362467;
        public static int title = 2131362498;
        public static int title_toolbar = 2131362502;
        public static int toolbar = 2131362504;
        public static int toolbar_title = 2131362505;
        public static int txt_alphabet = 2131362521;
        public static int txt_app_version = 2131362522;
        public static int txt_cache_size = 2131362523;
        public static int txt_category_view_type = 2131362524;
        public static int txt_featured_category = 2131362525;
        public static int txt_intro_message = 2131362526;
        public static int txt_intro_title = 2131362527;
        public static int txt_label = 2131362528;
        public static int txt_label_uncategorized = 2131362529;
        public static int txt_path = 2131362530;
        public static int txt_set_wallpaper = 2131362531;
        public static int txt_wallpaper_view_type = 2131362532;
        public static int view_ad_overlay = 2131362541;
        public static int view_background_overlay = 2131362542;
        public static int view_category = 2131362544;
        public static int view_divider = 2131362545;
        public static int view_pager2 = 2131362547;
        public static int view_pager_slider = 2131362548;
        public static int view_set_action_button = 2131362549;
        public static int view_shimmer_single_item = 2131362550;
        public static int view_space = 2131362551;
        public static int viewpager = 2131362558;
        public static int viewpager_rtl = 2131362559;
        public static int wallpaperImage = 2131362562;
        public static int webView = 2131362563;
    }

    public static final class integer {
        private integer() {}

        public static int recipes_list_title_lines = 2131427395;
    }

    public static final class layout {
        private layout() {}

        public static int activity_category_detail = 2131558428;
        public static int activity_crop_wallpaper = 2131558429;
        public static int activity_image_detail = 2131558430;
        public static int activity_main = 2131558431;
        public static int activity_redirect = 2131558432;
        public static int activity_search = 2131558433;
        public static int activity_settings = 2131558434;
        public static int activity_slider = 2131558435;
        public static int activity_splash = 2131558436;
        public static int activity_wallpaper_detail = 2131558437;
        public static int activity_wallpaper_list = 2131558438;
        public static int activity_webview = 2131558439;
        public static int custom_dialog_exit = 2131558446;
        public static int dialog_about = 2131558462;
        public static int dialog_progress = 2131558463;
        public static int dialog_rewarded = 2131558464;
        public static int dialog_set_wallpaper = 2131558465;
        public static int fragment_category = 2131558466;
        public static int fragment_favorite = 2131558467;
        public static int fragment_post = 2131558468;
        public static int include_divider = 2131558513;
        public static int include_failed = 2131558514;
        public static int include_lock = 2131558515;
        public static int include_no_favorite = 2131558516;
        public static int include_no_item = 2131558517;
        public static int include_no_result = 2131558518;
        public static int include_set_action_dark = 2131558519;
        public static int include_set_action_light = 2131558520;
        public static int item_category_featured = 2131558521;
        public static int item_category_list = 2131558522;
        public static int item_intro = 2131558523;
        public static int item_label_post_details = 2131558524;
        public static int item_label_post_list = 2131558525;
        public static int item_load_more = 2131558526;
        public static int item_native_ad_details_large = 2131558527;
        public static int item_native_ad_details_medium = 2131558528;
        public static int item_native_ad_large = 2131558529;
        public static int item_native_ad_medium = 2131558530;
        public static int item_native_ad_small = 2131558531;
        public static int item_suggestion = 2131558532;
        public static int item_wallpaper_detail = 2131558533;
        public static int item_wallpaper_home = 2131558534;
        public static int item_wallpaper_horizontal = 2131558535;
        public static int item_wallpaper_list = 2131558536;
        public static int item_wallpaper_list_dynamic = 2131558537;
        public static int item_wallpaper_list_rectangle = 2131558538;
        public static int item_wallpaper_list_square = 2131558539;
        public static int shimmer_category_grid2 = 2131558602;
        public static int shimmer_category_grid3 = 2131558603;
        public static int shimmer_category_list = 2131558604;
        public static int shimmer_category_single_item = 2131558605;
        public static int shimmer_wallpaper_grid2_rectangle = 2131558606;
        public static int shimmer_wallpaper_grid2_square = 2131558607;
        public static int shimmer_wallpaper_grid3_rectangle = 2131558608;
        public static int shimmer_wallpaper_grid3_square = 2131558609;
        public static int shimmer_wallpaper_grid4_rectangle = 2131558610;
        public static int shimmer_wallpaper_grid4_square = 2131558611;
        public static int shimmer_wallpaper_home_rectangle = 2131558612;
        public static int shimmer_wallpaper_home_square = 2131558613;
        public static int shimmer_wallpaper_rectangle = 2131558614;
        public static int shimmer_wallpaper_single_item_rectangle = 2131558615;
        public static int shimmer_wallpaper_single_item_square = 2131558616;
        public static int shimmer_wallpaper_square = 2131558617;
        public static int toolbar = 2131558619;
    }

    public static final class menu {
        private menu() {}

        public static int menu_image = 2131689473;
        public static int navigation = 2131689474;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
    }

    public static final class string {
        private string() {}

        public static int access_key = 2131951643;
        public static int admob_app_id = 2131951644;
        public static int app_copyright = 2131951646;
        public static int app_name = 2131951647;
        public static int applovin_sdk_key = 2131951649;
        public static int btn_get_started = 2131951656;
        public static int btn_later = 2131951657;
        public static int btn_retry = 2131951658;
        public static int btn_watch_ad = 2131951659;
        public static int category_image_ratio = 2131951667;
        public static int dialog_option_cancel = 2131951694;
        public static int dialog_option_exit = 2131951695;
        public static int dialog_option_ok = 2131951696;
        public static int exit_message = 2131951699;
        public static int failed_text = 2131951703;
        public static int failed_title_text = 2131951704;
        public static int featured_categories = 2131951709;
        public static int gcm_defaultSenderId = 2131951710;
        public static int google_api_key = 2131951711;
        public static int google_app_id = 2131951712;
        public static int google_crash_reporting_api_key = 2131951713;
        public static int google_storage_bucket = 2131951714;
        public static int msg_about_version = 2131951766;
        public static int msg_cache_cleared = 2131951767;
        public static int msg_cancel_update = 2131951768;
        public static int msg_error_load_web_page = 2131951769;
        public static int msg_failed_update = 2131951770;
        public static int msg_favorite_added = 2131951771;
        public static int msg_favorite_removed = 2131951772;
        public static int msg_no_favorite = 2131951773;
        public static int msg_no_item = 2131951774;
        public static int msg_no_search_results = 2131951775;
        public static int msg_rewarded_error = 2131951776;
        public static int msg_search = 2131951777;
        public static int msg_search_history_cleared = 2131951778;
        public static int msg_search_history_empty = 2131951779;
        public static int msg_search_input = 2131951780;
        public static int msg_set_action = 2131951781;
        public static int msg_success_update = 2131951782;
        public static int msg_wallpaper_error = 2131951783;
        public static int msg_wallpaper_failed = 2131951784;
        public static int msg_wallpaper_saved = 2131951785;
        public static int msg_wallpaper_saved_failed = 2131951786;
        public static int msg_wallpaper_success = 2131951787;
        public static int msg_watch_ad = 2131951788;
        public static int no_category_found = 2131951854;
        public static int no_post_category_found = 2131951855;
        public static int no_post_found = 2131951856;
        public static int onesignal_app_id = 2131951870;
        public static int option_menu_category_grid_2 = 2131951871;
        public static int option_menu_category_grid_3 = 2131951872;
        public static int option_menu_category_list = 2131951873;
        public static int option_menu_wallpaper_grid_2 = 2131951874;
        public static int option_menu_wallpaper_grid_3 = 2131951875;
        public static int option_menu_wallpaper_grid_4 = 2131951876;
        public static int press_again_to_exit = 2131951886;
        public static int project_id = 2131951887;
        public static int redirect_button = 2131951888;
        public static int redirect_error = 2131951889;
        public static int redirect_message = 2131951890;
        public static int redirect_title = 2131951891;
        public static int search_hint = 2131951899;
        public static int setting_section_about_subtitle = 2131951904;
        public static int setting_section_about_title = 2131951905;
        public static int setting_section_cache_subtitle = 2131951906;
        public static int setting_section_cache_title = 2131951907;
        public static int setting_section_general_subtitle = 2131951908;
        public static int setting_section_general_title = 2131951909;
        public static int setting_section_privacy_subtitle = 2131951910;
        public static int setting_section_privacy_title = 2131951911;
        public static int share_message = 2131951912;
        public static int snack_bar_failed = 2131951915;
        public static int sub_settings_clear_cache_end = 2131951917;
        public static int sub_settings_clear_cache_start = 2131951918;
        public static int sub_title_settings_clear_search = 2131951919;
        public static int sub_title_settings_copyright = 2131951920;
        public static int sub_title_settings_notification = 2131951921;
        public static int sub_title_settings_theme = 2131951922;
        public static int title_nav_category = 2131951923;
        public static int title_nav_favorite = 2131951924;
        public static int title_nav_recent = 2131951925;
        public static int title_search = 2131951926;
        public static int title_set_action_apply = 2131951927;
        public static int title_set_action_favorite = 2131951928;
        public static int title_set_action_info = 2131951929;
        public static int title_set_action_save = 2131951930;
        public static int title_setting_display_categories = 2131951931;
        public static int title_setting_display_wallpapers = 2131951932;
        public static int title_settings = 2131951933;
        public static int title_settings_about = 2131951934;
        public static int title_settings_clear_cache = 2131951935;
        public static int title_settings_clear_search_history = 2131951936;
        public static int title_settings_copyright = 2131951937;
        public static int title_settings_dark_theme = 2131951938;
        public static int title_settings_more_apps = 2131951939;
        public static int title_settings_notification = 2131951940;
        public static int title_settings_path = 2131951941;
        public static int title_settings_privacy = 2131951942;
        public static int title_settings_rate = 2131951943;
        public static int title_settings_share = 2131951944;
        public static int title_settings_terms = 2131951945;
        public static int txt_advertiser = 2131951947;
        public static int txt_crop = 2131951948;
        public static int txt_featured_label_all = 2131951949;
        public static int txt_no_favorite = 2131951950;
        public static int txt_save_to_device = 2131951951;
        public static int txt_set_as_home_screen = 2131951952;
        public static int txt_set_as_lock_screen = 2131951953;
        public static int txt_set_both_screen = 2131951954;
        public static int txt_set_video_wallpaper = 2131951955;
        public static int txt_set_wallpaper = 2131951956;
        public static int txt_set_with = 2131951957;
        public static int txt_uncategorized = 2131951958;
        public static int wallpaper_image_ratio_rectangle = 2131951960;
        public static int wallpaper_image_ratio_square = 2131951961;
    }

    public static final class style {
        private style() {}

        public static int AppDarkTheme = 2132017163;
        public static int AppTheme = 2132017164;
        public static int BaseDarkTheme = 2132017441;
        public static int BaseTheme = 2132017442;
        public static int BottomNavigationView_Dark_ActiveIndicator = 2132017443;
        public static int BottomNavigationView_Light_ActiveIndicator = 2132017444;
        public static int BottomNavigationView_TextAppearance_Active = 2132017445;
        public static int Material3AlertDialogDark = 2132017449;
        public static int Material3AlertDialogDefault = 2132017450;
        public static int MaterialButtonStyle = 2132017471;
        public static int MaterialButtonStyleBorder = 2132017472;
        public static int MyBottomNavigationView_Dark = 2132017473;
        public static int MyBottomNavigationView_Light = 2132017474;
        public static int ShapeAppearance_Image_Circular = 2132017506;
        public static int ShapeAppearance_Image_Rounded = 2132017507;
        public static int SheetDialogDark = 2132017570;
        public static int SheetDialogDarkRtl = 2132017571;
        public static int SheetDialogLight = 2132017572;
        public static int SheetDialogLightRtl = 2132017573;
        public static int ToolbarFontStyle = 2132017915;
        public static int ToolbarTitleAppearance = 2132017916;
        public static int Widget_App_Button = 2132017917;
        public static int Widget_App_Button_Dark = 2132017918;
        public static int Widget_App_Switch = 2132017919;
    }

    public static final class xml {
        private xml() {}

        public static int gif_wallpaper = 2132148224;
        public static int network_config = 2132148228;
        public static int provider_paths = 2132148229;
    }
}
