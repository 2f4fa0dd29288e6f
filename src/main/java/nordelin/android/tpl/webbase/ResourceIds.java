/*
 * Holds the app's resource ids as int constants, with one nested class for each resource type.
 * Code such as InterstitialConfig and WebAppInterface passes these ids to Resources or Context
 * lookups such as getString, getInteger and getBoolean. Each value is a fixed literal, so it must
 * equal the id the build gives the resource of that name. A value that no longer matches makes the
 * lookup throw Resources.NotFoundException or return whichever resource of that type now holds the
 * id.
 */
package nordelin.android.tpl.webbase;

/**
 * Resource ids of the app, grouped by resource type.
 **/
public final class ResourceIds {
	
	/**
	 * Read with Resources.getInteger; the values run one after another from 2131361792 to
	 * 2131361798 in the same order as the names.
	 */
	public static final class IntegerIds {
		public static final int abc_max_action_buttons = 2131361792;
		public static final int ga_dispatchPeriod = 2131361793;
		public static final int google_play_services_version = 2131361794;
		/**
		 * Read by InterstitialConfig.getMinSecondsBetween.
		 */
		public static final int interstitial_inbetween_delay_seconds = 2131361795;
		public static final int interstitial_initial_delay_seconds = 2131361796;
		/**
		 * Read by InterstitialConfig.getMaxDisplays.
		 */
		public static final int interstitial_max_displays_per_session = 2131361797;
		/**
		 * Read by InterstitialConfig.getActionThreshold.
		 */
		public static final int interstitial_required_page_loads_to_start = 2131361798;
	}

	/**
	 * Ids are kept per type, so a name such as btn_home or btn_share_url can appear here and in
	 * StringIds with a different value in each; unlike the other groups, these values are not in
	 * name order, spanning 2131230720 to 2131230803.
	 */
	public static final class ViewIds {
		public static final int action_bar = 2131230766;
		public static final int action_bar_activity_content = 2131230758;
		public static final int action_bar_container = 2131230765;
		public static final int action_bar_overlay_layout = 2131230769;
		public static final int action_bar_root = 2131230764;
		public static final int action_bar_subtitle = 2131230773;
		public static final int action_bar_title = 2131230772;
		public static final int action_context_bar = 2131230767;
		public static final int action_menu_divider = 2131230759;
		public static final int action_menu_presenter = 2131230760;
		public static final int action_mode_close_button = 2131230774;
		public static final int activity_chooser_view_content = 2131230775;
		public static final int always = 2131230738;
		public static final int beginning = 2131230730;
		public static final int book_now = 2131230754;
		public static final int btn_home = 2131230800;
		public static final int btn_reload = 2131230799;
		public static final int btn_share_url = 2131230798;
		public static final int buyButton = 2131230748;
		public static final int buy_now = 2131230753;
		public static final int buy_with_google = 2131230752;
		public static final int checkbox = 2131230783;
		public static final int classic = 2131230755;
		public static final int collapseActionView = 2131230740;
		public static final int contentFrame = 2131230801;
		public static final int default_activity_button = 2131230778;
		public static final int dialog = 2131230741;
		public static final int disableHome = 2131230728;
		public static final int dropdown = 2131230742;
		public static final int edit_query = 2131230786;
		public static final int end = 2131230732;
		public static final int expand_activities_button = 2131230776;
		public static final int expanded_menu = 2131230782;
		public static final int grayscale = 2131230756;
		public static final int holo_dark = 2131230743;
		public static final int holo_light = 2131230744;
		public static final int home = 2131230761;
		public static final int homeAsUp = 2131230725;
		public static final int hybrid = 2131230735;
		public static final int icon = 2131230780;
		public static final int ifRoom = 2131230737;
		public static final int image = 2131230777;
		public static final int listMode = 2131230721;
		public static final int list_item = 2131230779;
		public static final int match_parent = 2131230750;
		public static final int middle = 2131230731;
		public static final int monochrome = 2131230757;
		public static final int never = 2131230736;
		public static final int none = 2131230729;
		public static final int normal = 2131230720;
		public static final int production = 2131230745;
		public static final int progressBar = 2131230803;
		public static final int progress_circular = 2131230762;
		public static final int progress_horizontal = 2131230763;
		public static final int radio = 2131230785;
		public static final int sandbox = 2131230746;
		public static final int satellite = 2131230733;
		public static final int search_badge = 2131230788;
		public static final int search_bar = 2131230787;
		public static final int search_button = 2131230789;
		public static final int search_close_btn = 2131230794;
		public static final int search_edit_frame = 2131230790;
		public static final int search_go_btn = 2131230796;
		public static final int search_mag_icon = 2131230791;
		public static final int search_plate = 2131230792;
		public static final int search_src_text = 2131230793;
		public static final int search_voice_btn = 2131230797;
		public static final int selectionDetails = 2131230749;
		public static final int shortcut = 2131230784;
		public static final int showCustom = 2131230727;
		public static final int showHome = 2131230724;
		public static final int showTitle = 2131230726;
		public static final int split_action_bar = 2131230768;
		public static final int strict_sandbox = 2131230747;
		public static final int submit_area = 2131230795;
		public static final int tabMode = 2131230722;
		public static final int terrain = 2131230734;
		public static final int title = 2131230781;
		public static final int top_action_bar = 2131230770;
		public static final int up = 2131230771;
		public static final int useLogo = 2131230723;
		public static final int webView = 2131230802;
		public static final int withText = 2131230739;
		public static final int wrap_content = 2131230751;
	}
	
	/**
	 * Read with getString; the values run one after another from 2131427328 to 2131427399 in the
	 * same order as the names.
	 */
	public static final class StringIds {
		public static final int abc_action_bar_home_description = 2131427328;
		public static final int abc_action_bar_up_description = 2131427329;
		public static final int abc_action_menu_overflow_description = 2131427330;
		public static final int abc_action_mode_done = 2131427331;
		public static final int abc_activity_chooser_view_see_all = 2131427332;
		public static final int abc_activitychooserview_choose_application = 2131427333;
		public static final int abc_searchview_description_clear = 2131427334;
		public static final int abc_searchview_description_query = 2131427335;
		public static final int abc_searchview_description_search = 2131427336;
		public static final int abc_searchview_description_submit = 2131427337;
		public static final int abc_searchview_description_voice = 2131427338;
		public static final int abc_shareactionprovider_share_with = 2131427339;
		public static final int abc_shareactionprovider_share_with_application = 2131427340;
		public static final int admob_ad_unit_id = 2131427341;
		/**
		 * Read by InterstitialConfig.getAdUnitId.
		 */
		public static final int admob_interstitial_ad_id = 2131427342;
		/**
		 * WebAppInterface compares the host of this URL, ignoring case, with the host of the page
		 * now loading, and its copy, share, saveImage and shareImage methods do nothing unless the
		 * two match, so changing this string changes which site may use the JavaScript bridge.
		 */
		public static final int app_content_url = 2131427343;
		public static final int app_name = 2131427344;
		public static final int app_version = 2131427345;
		/**
		 * Read by InterstitialConfig.getAppId.
		 */
		public static final int appnext_placement_id = 2131427346;
		/**
		 * Same name as ViewIds.btn_home but a different id; the nested classes keep the two apart.
		 */
		public static final int btn_home = 2131427347;
		public static final int btn_share_url = 2131427348;
		public static final int common_google_play_services_enable_button = 2131427349;
		public static final int common_google_play_services_enable_text = 2131427350;
		public static final int common_google_play_services_enable_title = 2131427351;
		public static final int common_google_play_services_error_notification_requested_by_msg = 2131427352;
		public static final int common_google_play_services_install_button = 2131427353;
		public static final int common_google_play_services_install_text_phone = 2131427354;
		public static final int common_google_play_services_install_text_tablet = 2131427355;
		public static final int common_google_play_services_install_title = 2131427356;
		public static final int common_google_play_services_invalid_account_text = 2131427357;
		public static final int common_google_play_services_invalid_account_title = 2131427358;
		public static final int common_google_play_services_needs_enabling_title = 2131427359;
		public static final int common_google_play_services_network_error_text = 2131427360;
		public static final int common_google_play_services_network_error_title = 2131427361;
		public static final int common_google_play_services_notification_needs_installation_title = 2131427362;
		public static final int common_google_play_services_notification_needs_update_title = 2131427363;
		public static final int common_google_play_services_notification_ticker = 2131427364;
		public static final int common_google_play_services_unknown_issue = 2131427365;
		public static final int common_google_play_services_unsupported_date_text = 2131427366;
		public static final int common_google_play_services_unsupported_text = 2131427367;
		public static final int common_google_play_services_unsupported_title = 2131427368;
		public static final int common_google_play_services_update_button = 2131427369;
		public static final int common_google_play_services_update_text = 2131427370;
		public static final int common_google_play_services_update_title = 2131427371;
		public static final int common_signin_button_text = 2131427372;
		public static final int common_signin_button_text_long = 2131427373;
		/**
		 * Toast text shown after WebAppInterface.copy puts text on the clipboard.
		 */
		public static final int copy_notification = 2131427374;
		public static final int download_completed = 2131427375;
		public static final int download_dialog_title = 2131427376;
		public static final int download_error = 2131427377;
		public static final int download_exists = 2131427378;
		public static final int download_started = 2131427379;
		public static final int error_could_not_create_album = 2131427380;
		public static final int error_title = 2131427381;
		public static final int ga_trackingId = 2131427382;
		public static final int head_title = 2131427383;
		/**
		 * Returned unparsed by InterstitialConfig.getNetworks.
		 */
		public static final int hybrid_interstitial_configuration = 2131427384;
		public static final int keywords = 2131427385;
		public static final int mobilecore_id = 2131427386;
		public static final int mobilecore_slider_app_offers = 2131427387;
		public static final int mobilecore_slider_offerwall = 2131427388;
		public static final int mobilecore_slider_rate_us = 2131427389;
		public static final int mobilecore_slider_search = 2131427390;
		public static final int prominent_gender = 2131427391;
		public static final int reload = 2131427392;
		/**
		 * Read by InterstitialConfig.getRevmobAppId.
		 */
		public static final int revmob_app_id = 2131427393;
		/**
		 * Title of the chooser opened by WebAppInterface.share and shareImage.
		 */
		public static final int share = 2131427394;
		public static final int startapp_app_id = 2131427395;
		public static final int startapp_developer_id = 2131427396;
		public static final int testflight_app_id = 2131427397;
		public static final int wallet_buy_button_place_holder = 2131427398;
		public static final int webbase_version = 2131427399;
	}

	/**
	 * Read with getBoolean; interstitial_continue_displaying_after_clicked is the value
	 * InterstitialConfig.allowsWithoutClick returns.
	 */
	public static final class BoolIds {
		public static final int abc_action_bar_embed_tabs_pre_jb = 2131099648;
		public static final int abc_action_bar_expanded_action_views_exclusive = 2131099649;
		public static final int abc_config_actionMenuItemAllCaps = 2131099650;
		public static final int abc_config_allowActionMenuItemTextWithIcon = 2131099651;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131099652;
		public static final int abc_split_action_bar_is_narrow = 2131099653;
		public static final int ga_autoActivityTracking = 2131099654;
		public static final int ga_reportUncaughtExceptions = 2131099655;
		public static final int interstitial_continue_displaying_after_clicked = 2131099656;
	}

	public static final class LayoutIds {
		public static final int abc_action_bar_decor = 2130903040;
		public static final int abc_action_bar_decor_include = 2130903041;
		public static final int abc_action_bar_decor_overlay = 2130903042;
		public static final int abc_action_bar_home = 2130903043;
		public static final int abc_action_bar_tab = 2130903044;
		public static final int abc_action_bar_tabbar = 2130903045;
		public static final int abc_action_bar_title_item = 2130903046;
		public static final int abc_action_bar_view_list_nav_layout = 2130903047;
		public static final int abc_action_menu_item_layout = 2130903048;
		public static final int abc_action_menu_layout = 2130903049;
		public static final int abc_action_mode_bar = 2130903050;
		public static final int abc_action_mode_close_item = 2130903051;
		public static final int abc_activity_chooser_view = 2130903052;
		public static final int abc_activity_chooser_view_include = 2130903053;
		public static final int abc_activity_chooser_view_list_item = 2130903054;
		public static final int abc_expanded_menu_layout = 2130903055;
		public static final int abc_list_menu_item_checkbox = 2130903056;
		public static final int abc_list_menu_item_icon = 2130903057;
		public static final int abc_list_menu_item_layout = 2130903058;
		public static final int abc_list_menu_item_radio = 2130903059;
		public static final int abc_popup_menu_item_layout = 2130903060;
		public static final int abc_search_dropdown_item_icons_2line = 2130903061;
		public static final int abc_search_view = 2130903062;
		public static final int abc_simple_decor = 2130903063;
		public static final int activity_main = 2130903064;
		public static final int support_simple_spinner_dropdown_item = 2130903065;
	}

	public static final class TestDeviceIds {
		public static final int test_devices = 2131034112;
	}
}
