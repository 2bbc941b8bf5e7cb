package com.baidu.searchbox.browser.webapps;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Holder classes for string, layout and view resource identifiers.
 */
public final class WebAppResourceIds {

    /**
     * All three holders copy values from R, so renaming or removing a resource stops this file
     * compiling until the matching field here changes too. Android can renumber resource
     * identifiers on any build, so these ints must never be persisted or sent to another build;
     * store the resource name instead.
     */
    public static final class StringIds {
        public static final int third_party_visit_dialog_title = R.string.third_party_visit_dialog_title;
        public static final int third_party_visit_dialog_content = R.string.third_party_visit_dialog_content;
        public static final int third_party_visit_dialog_once = R.string.third_party_visit_dialog_once;
        public static final int third_party_visit_dialog_always = R.string.third_party_visit_dialog_always;
        public static final int third_party_visit_dialog_cancel = R.string.third_party_visit_dialog_cancel;

        public static final int tips_new = R.string.tips_new;
        public static final int add_to_homescreen_dialog_title = R.string.add_to_homescreen_dialog_title;
        public static final int add_to_homescreen_dialog_ok = R.string.add_to_homescreen_dialog_ok;
        public static final int add_to_homescreen_dialog_cancel = R.string.add_to_homescreen_dialog_cancel;
        public static final int add_to_homescreen_button_text = R.string.add_to_homescreen_button_text;
        public static final int add_to_homescreen_first_note_text = R.string.add_to_homescreen_first_note_text;
        public static final int add_to_homescreen_success_text = R.string.add_to_homescreen_success_text;
        public static final int add_to_homescreen_get_icon_failed = R.string.add_to_homescreen_get_icon_failed;
        public static final int add_to_homescreen_note_dialog_title = R.string.add_to_homescreen_note_dialog_title;
        public static final int add_to_homescreen_note_dialog_ok = R.string.add_to_homescreen_note_dialog_ok;
        public static final int add_to_homescreen_content_text = R.string.add_to_homescreen_content_text;

        public static final int security_internet_title = R.string.security_internet_title;
        public static final int security_internet_deep_protection = R.string.security_internet_deep_protection;
        public static final int security_internet_scanning = R.string.security_internet_scanning;
        public static final int security_internet_scan_complete = R.string.security_internet_scan_complete;
        public static final int security_internet_url = R.string.security_internet_url;
        public static final int security_internet_payment = R.string.security_internet_payment;
        public static final int security_internet_download = R.string.security_internet_download;
        public static final int security_internet_deep_protection_btn_see = R.string.security_internet_deep_protection_btn_see;
        public static final int security_internet_deep_protection_btn_open = R.string.security_internet_deep_protection_btn_open;
        public static final int security_internet_deep_protection_btn_install = R.string.security_internet_deep_protection_btn_install;
        public static final int security_internet_deep_protection_off = R.string.security_internet_deep_protection_off;
        public static final int security_internet_deep_protection_on_top_des = R.string.security_internet_deep_protection_on_top_des;
        public static final int security_internet_deep_protection_off_top_des = R.string.security_internet_deep_protection_off_top_des;
        public static final int security_internet_deep_protection_on_des = R.string.security_internet_deep_protection_on_des;
        public static final int security_internet_deep_protection_off_des = R.string.security_internet_deep_protection_off_des;
        public static final int security_internet_deep_protection_dialog_title = R.string.security_internet_deep_protection_dialog_title;
        public static final int security_internet_deep_protection_dialog_message = R.string.security_internet_deep_protection_dialog_message;
        public static final int security_internet_deep_protection_dialog_positive_button = R.string.security_internet_deep_protection_dialog_positive_button;
        public static final int security_internet_deep_protection_dialog_negative_button = R.string.security_internet_deep_protection_dialog_negative_button;

        public static final int video_local_start_scan_text = R.string.video_local_start_scan_text;

        /**
         * Strings in this group and in the anti-hijack group below are tied to the sailor_ssl_*
         * and sailor_antihijack_page layouts in LayoutIds. Renaming one side does not rename the
         * other.
         */
        public static final int sailor_ssl_warnings_header = R.string.sailor_ssl_warnings_header;
        public static final int sailor_ssl_untrusted = R.string.sailor_ssl_untrusted;
        public static final int sailor_ssl_not_yet_valid = R.string.sailor_ssl_not_yet_valid;
        public static final int sailor_validity_period = R.string.sailor_validity_period;
        public static final int sailor_view_certificate = R.string.sailor_view_certificate;

        public static final int save = R.string.save;
        public static final int share = R.string.share;
        public static final int share_popup_toast = R.string.share_popup_toast;

        /**
         * The field names repeat the resource names letter for letter. Any change to the spelling
         * must be made in the resource files and here together.
         */
        public static final int share_no_primiss_go_system = R.string.share_no_primiss_go_system;
        public static final int share_no_primiss_go_system_text = R.string.share_no_primiss_go_system_text;
        public static final int share_no_primiss_go_system_des = R.string.share_no_primiss_go_system_des;

        public static final int web_setting2 = R.string.web_setting2;

        public static final int sec_tip_title = R.string.sec_tip_title;
        public static final int sec_tip_btn_allow = R.string.sec_tip_btn_allow;
        public static final int sec_tip_btn_refuse = R.string.sec_tip_btn_refuse;

        // for webview search hijack
        public static final int sailor_webview_serarch_hijack_detail = R.string.sailor_webview_serarch_hijack_detail;
        public static final int sailor_webview_serarch_hijack_text = R.string.sailor_webview_serarch_hijack_text;
        public static final int sailor_webview_serarch_hijack_text2 = R.string.sailor_webview_serarch_hijack_text2;

        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    }

    /**
     * Each value names a whole layout file for inflation, not a view inside it. Do not pass one of
     * these to findViewById.
     */
    public static final class LayoutIds {
        /**
         * Unlike every identifier below it, this field is neither final nor initialised here, so
         * it stays null until something outside this class assigns it.
         */
        public static Interceptable $ic;
        public static final int clickable_toast_view = R.layout.clickable_toast_view;
        public static final int launcher_title_bar = R.layout.launcher_title_bar;
        public static final int searchbox_alert_dialog = R.layout.searchbox_alert_dialog;
        public static final int common_menu_layout = R.layout.common_menu_layout;
        public static final int common_menu_layout2 = R.layout.common_menu_layout2;
        public static final int datepicker_layout = R.layout.datepicker_layout;
        public static final int common_menu_base_view_layout = R.layout.common_menu_base_view_layout;
        public static final int common_menu_item_view_layout = R.layout.common_menu_item_view_layout;
        public static final int skin_menu_item = R.layout.skin_menu_item;
        public static final int skin_menu_checkbox_item = R.layout.skin_menu_checkbox_item;
        public static final int searchbox_alert_withclose_dialog = R.layout.searchbox_alert_withclose_dialog;
        public static final int progress_button = R.layout.progress_button;
        public static final int novel_loading_layout = R.layout.novel_loading_layout;
        /**
         * The add_to_homescreen_* strings in StringIds fill this dialog. The layout and the
         * strings are separate resources and must both exist.
         */
        public static final int add_to_homescreen_dialog = R.layout.add_to_homescreen_dialog;
        public static final int layout_popup_url_risky = R.layout.layout_popup_url_risky;
        public static final int layout_popup_url_safe = R.layout.layout_popup_url_safe;
        public static final int home_skin_menu_layout = R.layout.home_skin_menu_layout;
        public static final int aps_center_actionbar_activity_layout = R.layout.aps_center_actionbar_activity_layout;
        public static final int timepicker_layout = R.layout.timepicker_layout;
        public static final int aps_toolbar = R.layout.aps_toolbar;
        public static final int aps_center_discovery_empty_view_layout = R.layout.aps_center_discovery_empty_view_layout;
        public static final int aps_center_plugin_center_list = R.layout.aps_center_plugin_center_list;
        public static final int aps_center_plugin_center_main = R.layout.aps_center_plugin_center_main;
        public static final int aps_center_plugin_detail_main = R.layout.aps_center_plugin_detail_main;
        public static final int aps_center_plugin_detail_common = R.layout.aps_center_plugin_detail_common;
        public static final int aps_center_plugin_detail_common_dependence_list_item = R.layout.aps_center_plugin_detail_common_dependence_list_item;
        public static final int aps_center_plugin_detail_cmd = R.layout.aps_center_plugin_detail_cmd;
        public static final int aps_invoker_plugin_invoke_layout = R.layout.aps_invoker_plugin_invoke_layout;
        public static final int normal_toast_view = R.layout.normal_toast_view;
        public static final int left_icon_clickable_toast_view = R.layout.left_icon_clickable_toast_view;
        public static final int highlight_toast_view = R.layout.highlight_toast_view;
        public static final int right_button_toast_view = R.layout.right_button_toast_view;


        public static final int comment_network_error_view = R.layout.comment_network_error_view;
        public static final int common_empty_view_for_feed = R.layout.common_empty_view_for_feed;
        public static final int aps_center_plugin_loading_layout = R.layout.aps_center_plugin_loading_layout;
        public static final int aps_base_novel_loading_layout = R.layout.aps_base_novel_loading_layout;
        public static final int search_box_network_error_view = R.layout.search_box_network_error_view;
        public static final int common_empty_view = R.layout.common_empty_view;
        public static final int common_empty_view_redirect_area = R.layout.common_empty_view_redirect_area;

        public static final int core_permission_go_setting = R.layout.core_permission_go_setting;
        public static final int menu_item_view = R.layout.menu_item_view;
        public static final int menu_scroll_view = R.layout.menu_scroll_view;

        public static final int list_btn_dialog_btn_item_view = R.layout.list_btn_dialog_btn_item_view;
        public static final int list_btn_dialog_content_view = R.layout.list_btn_dialog_content_view;
        /**
         * The hv and safe dialog layouts are separate files, and item_hv_dialog is the per-item
         * layout used inside the hv dialog.
         */
        public static final int view_hv_dialog = R.layout.view_hv_dialog;
        public static final int view_safe_dialog = R.layout.view_safe_dialog;
        public static final int item_hv_dialog = R.layout.item_hv_dialog;
        public static final int common_menu_cancel = R.layout.common_menu_cancel;

        public static final int common_menu_layout_process = R.layout.common_menu_layout_process;

        public static final int common_menu_main_menu_layout = R.layout.common_menu_main_menu_layout;
        public static final int progress_bar_dialog_content_layout = R.layout.progress_bar_dialog_content_layout;

        public static final int aps_base_alert_dialog = R.layout.aps_base_alert_dialog;
        public static final int aps_base_toast_layout = R.layout.aps_base_toast_layout;

        public static final int home_feed_favorite_toast_layout = R.layout.home_feed_favorite_toast_layout;
        public static final int aps_center_plugin_preference_category = R.layout.aps_center_plugin_preference_category;

        /**
         * Several pull-to-refresh headers are kept side by side as distinct layouts. Replacing one
         * constant with another changes which file is inflated, not just its styling.
         */
        public static final int pull_to_refresh_header = R.layout.pull_to_refresh_header;
        public static final int pull_to_refresh_header2 = R.layout.pull_to_refresh_header2;
        public static final int pull_to_refresh_header_big_bg = R.layout.pull_to_refresh_header_big_bg;
        public static final int common_pull_to_refresh_header = R.layout.common_pull_to_refresh_header;
        public static final int pull_to_load_footer = R.layout.pull_to_load_footer;

        public static final int pulldown_item = R.layout.pulldown_item;
        public static final int pulldown_item_checkbox = R.layout.pulldown_item_checkbox;
        public static final int progress_dialog = R.layout.progress_dialog;

        public static final int common_tool_item_redtip_layout = R.layout.common_tool_item_redtip_layout;
        public static final int common_tool_item_voice_layout = R.layout.common_tool_item_voice_layout;

        /**
         * Each toolbar variant is a separate layout file. Callers pick the variant by choosing the
         * constant, so adding a variant means adding both the layout and a field here.
         */
        public static final int common_tool_bar_browser_layout = R.layout.common_tool_bar_browser_layout;
        public static final int common_tool_bar_news_layout = R.layout.common_tool_bar_news_layout;
        public static final int common_tool_bar_ad_immersive_landing_page_layout = R.layout.common_tool_bar_ad_immersive_landing_page_layout;
        public static final int common_tool_bar_ns_layout = R.layout.common_tool_bar_ns_layout;
        public static final int common_tool_bar_photos_layout = R.layout.common_tool_bar_photos_layout;
        public static final int common_tool_bar_liveshow_layout = R.layout.common_tool_bar_liveshow_layout;
        public static final int common_tool_bar_comment_detail_layout = R.layout.common_tool_bar_comment_detail_layout;
        public static final int common_tool_bar_landing_and_input_comments_layout = R.layout.common_tool_bar_landing_and_input_comments_layout;

        /**
         * The scan view and its item layout go with the security_internet_* strings in StringIds.
         * Each list row is inflated from internet_security_item.
         */
        public static final int internet_security_scan_view = R.layout.internet_security_scan_view;
        public static final int internet_security_item = R.layout.internet_security_item;

        public static final int common_menu_bg_icon_view = R.layout.common_menu_bg_icon_view;

        public static final int webapps_alert_dialog = R.layout.webapps_alert_dialog;

        /**
         * This and the select_dialog_* and abc_* layouts below carry the AppCompat library's
         * resource names. They exist in R only while that library is merged into the build.
         */
        public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;

        public static final int banner_float_view = R.layout.banner_float_view;

        public static final int pager_tab_root = R.layout.pager_tab_root;
        public static final int pager_tab_root_no_scroll = R.layout.pager_tab_root_no_scroll;

        /**
         * account_action_bar and action_bar also exist in ViewIds under the same names. Those are
         * view ids and cannot be inflated.
         */
        public static final int account_action_bar = R.layout.account_action_bar;
        public static final int action_bar = R.layout.action_bar;

        /**
         * The single-choice layout appears both with and without the material suffix. These are
         * two separate resources, so choosing between them changes which file is inflated.
         */
        public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
        public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice = R.layout.select_dialog_singlechoice;
        public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
        public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
        public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
        public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
        public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
        public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
        public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
        public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
        public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
        public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
        public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
        public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
        public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
        public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
        public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
        public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
        public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
        public static final int abc_search_view = R.layout.abc_search_view;
        public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
        public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
        public static final int abc_screen_simple = R.layout.abc_screen_simple;
        public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
        public static final int abc_action_bar_view_list_nav_layout = R.layout.abc_action_bar_view_list_nav_layout;
        public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
        public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
        /**
         * These carry the support library's notification template names. Like the abc_* entries,
         * they depend on that library being merged into R.
         */
        public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = R.layout.notification_template_part_time;
        public static final int notification_template_lines = R.layout.notification_template_lines;
        public static final int notification_template_media = R.layout.notification_template_media;
        public static final int notification_template_big_media = R.layout.notification_template_big_media;
        public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
        public static final int notification_media_action = R.layout.notification_media_action;
        public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
        public static final int webapp_splash_screen = R.layout.webapp_splash_screen;
        public static final int activity_web_apps_launcher = R.layout.activity_web_apps_launcher;
        public static final int sailor_appswitch_main_activity = R.layout.sailor_appswitch_main_activity;
        public static final int sailor_appswitch_list_header = R.layout.sailor_appswitch_list_header;
        public static final int sailor_appswitch_list_item = R.layout.sailor_appswitch_list_item;
        public static final int sailor_page_info = R.layout.sailor_page_info;
        public static final int sailor_ssl_certificate = R.layout.sailor_ssl_certificate;
        public static final int sailor_ssl_warnings = R.layout.sailor_ssl_warnings;
        public static final int sailor_ssl_warning = R.layout.sailor_ssl_warning;
        public static final int sailor_antihijack_page = R.layout.sailor_antihijack_page;
        public static final int sailor_noapp_support_warnings = R.layout.sailor_noapp_support_warnings;
    }

    /**
     * An R.id value is shared by every layout that declares the same id name. findViewById with
     * one of these returns the first match in whichever hierarchy it is called on, so the same
     * constant can reach different views in different layouts.
     */
    public static final class ViewIds {
        /**
         * This field is neither final nor initialised here, so it stays null until something
         * outside this class assigns it.
         */
        public static Interceptable $ic;

        /**
         * The aps_base_* ids here are looked up inside the aps_base_alert_dialog layout. A layout
         * that lacks one of them makes findViewById return null for it.
         */
        public static final int aps_base_message_scrollview = R.id.aps_base_message_scrollview;

        public static final int aps_base_message = R.id.aps_base_message;
        public static final int aps_base_dialog_custom_panel = R.id.aps_base_dialog_custom_panel;
        public static final int aps_base_positive_button = R.id.aps_base_positive_button;
        public static final int aps_base_neutral_button = R.id.aps_base_neutral_button;
        public static final int aps_base_negative_button = R.id.aps_base_negative_button;
        public static final int aps_base_divider3 = R.id.aps_base_divider3;
        public static final int aps_base_divider4 = R.id.aps_base_divider4;
        public static final int aps_base_dialog_custom_content = R.id.aps_base_dialog_custom_content;

        public static final int alertTitle = R.id.alertTitle;
        public static final int appIcon = R.id.appIcon;

        /**
         * The aps_center_* ids are spread over several aps_center_* layouts. Each lookup only
         * succeeds on a hierarchy inflated from a layout that declares that id.
         */
        public static final int aps_center_empty_icon = R.id.aps_center_empty_icon;
        public static final int aps_center_empty_btn_reload = R.id.aps_center_empty_btn_reload;
        public static final int aps_center_discovery_empty_view = R.id.aps_center_discovery_empty_view;
        public static final int aps_center_loading_bar = R.id.aps_center_loading_bar;
        public static final int aps_center_loading_layout = R.id.aps_center_loading_layout;
        public static final int aps_base_loading_bar = R.id.aps_base_loading_bar;
        public static final int aps_center_center_zones = R.id.aps_center_center_zones;
        public static final int aps_center_content_zone = R.id.aps_center_content_zone;
        public static final int aps_center_item_zone = R.id.aps_center_item_zone;
        public static final int aps_center_line1 = R.id.aps_center_line1;
        public static final int aps_center_line2 = R.id.aps_center_line2;
        public static final int aps_center_line3 = R.id.aps_center_line3;
        public static final int aps_center_line4 = R.id.aps_center_line4;
        public static final int aps_center_apk_infor_zone = R.id.aps_center_apk_infor_zone;
        public static final int aps_center_apk_size_line = R.id.aps_center_apk_size_line;
        public static final int aps_center_apk_size_zone = R.id.aps_center_apk_size_zone;

        public static final int aps_center_detail_zone = R.id.aps_center_detail_zone;
        public static final int aps_center_detail_title = R.id.aps_center_detail_title;
        public static final int aps_center_detail_info = R.id.aps_center_detail_info;
        public static final int aps_center_plugin_capability = R.id.aps_center_plugin_capability;
        public static final int aps_center_plugin_apk_size = R.id.aps_center_plugin_apk_size;
        public static final int aps_center_option = R.id.aps_center_option;
        public static final int aps_center_install_update_layout = R.id.aps_center_install_update_layout;
        public static final int aps_center_message = R.id.aps_center_message;
        public static final int aps_center_more_indicator = R.id.aps_center_more_indicator;
        public static final int aps_center_nightLine = R.id.aps_center_nightLine;

        /**
         * The same name also appears in LayoutIds with a different value. Both are plain ints, so
         * passing the layout constant where a view id is expected still compiles but finds nothing
         * at runtime.
         */
        public static final int account_action_bar = R.id.account_action_bar;

        public static final int appswitchListItemIcon = R.id.appswitchListItemIcon;
        public static final int appswitchListItemBtnRadio = R.id.appswitchListItemBtnRadio;
        public static final int appswitchListItemTitle = R.id.appswitchListItemTitle;

        /**
         * These upper-case names follow R.id exactly. Java field names are case-sensitive, so they
         * cannot be respelled here without renaming the ids.
         */
        public static final int FILL = R.id.FILL;
        public static final int STROKE = R.id.STROKE;

        /**
         * Same name as LayoutIds.action_bar but a separate resource type and value. Keep the
         * holder class explicit at call sites so the two are not swapped.
         */
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_divider = R.id.action_divider;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_mode_bar = R.id.action_mode_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        public static final int action_bar_root = R.id.action_bar_root;
        /**
         * R.id and R.string are separate classes, so this id named always does not clash with the
         * always string in StringIds. The two values differ.
         */
        public static final int always = R.id.always;
        public static final int action0 = R.id.action0;
        public static final int account_divider_line = R.id.account_divider_line;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        /**
         * A view id, not the layout of the same name in LayoutIds. The two are separate resource
         * types and their values differ.
         */
        public static final int activity_web_apps_launcher = R.id.activity_web_apps_launcher;

        public static final int aps_base_title_panel = R.id.aps_base_title_panel;
        public static final int aps_base_dialog_icon = R.id.aps_base_dialog_icon;
        public static final int aps_base_dialog_title = R.id.aps_base_dialog_title;
        public static final int aps_base_dialog_message_content = R.id.aps_base_dialog_message_content;
        public static final int aps_base_dialog_message = R.id.aps_base_dialog_message;
        public static final int aps_base_divider2 = R.id.aps_base_divider2;
        public static final int aps_base_btn_panel = R.id.aps_base_btn_panel;
        public static final int aps_base_loading_layout = R.id.aps_base_loading_layout;
        public static final int aps_base_searchbox_alert_dialog = R.id.aps_base_searchbox_alert_dialog;
        public static final int aps_base_dialog_root = R.id.aps_base_dialog_root;

        public static final int aps_center_frame = R.id.aps_center_frame;
        public static final int aps_center_icon = R.id.aps_center_icon;
    }
}
