/*
 * Collects Android string resource ids from the generated R.string class into named int constants
 * on the nested StringIds holder, so callers can reach them through one class in this package.
 * Each constant is assigned directly from the R.string field with the identical name and holds the
 * same id. Nothing here loads, formats or caches any text. The values are fixed once, when
 * StringIds is first initialized, and no initializer depends on another, so the order of the lines
 * has no effect. Both classes also expose a mutable public static Interceptable field named $ic,
 * which nothing in this file reads or writes.
 */
package com.baidu.searchbox.common.strings;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Has no members of its own besides $ic; initializing this outer class does not initialize
 * StringIds, whose fields are filled only when StringIds itself is first initialized.
 */
public final class StringResources {
    /**
     * Public, static and not final, so any code can replace it at any time; as a reference field
     * it starts as null, and nothing in this class reads it.
     */
    public static Interceptable $ic;

    /**
     * String resource ids re-exported from the global R class.
     */
    public static final class StringIds {
        /**
         * A separate static slot from the outer class's $ic with the same name and type; assigning
         * one leaves the other unchanged.
         */
        public static Interceptable $ic;
        /**
         * Holds the same int as R.string.app_name; for an Android Context,
         * getString(StringIds.app_name) returns the same text as getString(R.string.app_name).
         */
        public static final int app_name = R.string.app_name;
        /**
         * Pull-to-refresh header ids start here; each is copied from its R.string namesake, so the
         * text a caller shows depends only on the resource table, never on logic in this class.
         */
        public static final int pull_to_refresh_header_last_time = R.string.pull_to_refresh_header_last_time;
        public static final int pull_to_refresh_header_hint_ready = R.string.pull_to_refresh_header_hint_ready;
        public static final int pull_to_refresh_header_hint_loading = R.string.pull_to_refresh_header_hint_loading;
        /**
         * Reads a different R.string field from pull_to_refresh_header_hint_loading two lines
         * above, so the two ids can differ; using one in place of the other changes which entry a
         * caller loads.
         */
        public static final int feed_pull_to_refresh_header_hint_loading = R.string.feed_pull_to_refresh_header_hint_loading;
        public static final int pull_to_refresh_header_hint_normal = R.string.pull_to_refresh_header_hint_normal;
        public static final int pull_to_refresh_header_hint_go_home = R.string.pull_to_refresh_header_hint_go_home;
        public static final int pull_to_refresh_header_no_more_msg = R.string.pull_to_refresh_header_no_more_msg;
        /**
         * Each field is static final, so no caller can reassign it at runtime; to make a name
         * resolve to a different string, change the R.string field on the right-hand side.
         */
        public static final int pull_down_refresh_success = R.string.pull_down_refresh_success;
        public static final int pull_to_refresh_header_updateing = R.string.pull_to_refresh_header_updateing;
        public static final int pull_to_refresh_network_error = R.string.pull_to_refresh_network_error;
        /**
         * Dialog button ids; like every field here, the initializer reads only R.string and never
         * another StringIds field, so moving or reordering these lines keeps every value the same.
         */
        public static final int dialog_positive_title_ok = R.string.dialog_positive_title_ok;
        public static final int dialog_negative_title_cancel = R.string.dialog_negative_title_cancel;
        /**
         * picture_image_loading, aps_base_picture_image_loading and
         * aps_center_picture_image_loading read three distinct R.string fields, so a caller gets
         * whichever entry the chosen field names, not a shared one.
         */
        public static final int picture_image_loading = R.string.picture_image_loading;
        public static final int picture_load_image_failed = R.string.picture_load_image_failed;
        /**
         * close, save and share mirror R.string.close, R.string.save and R.string.share under
         * identical names, the pattern every field in StringIds follows without exception.
         */
        public static final int close = R.string.close;
        public static final int save = R.string.save;
        public static final int share = R.string.share;
        /**
         * Toast ids; passing button_toast_info_text to a resource lookup yields exactly what
         * R.string.button_toast_info_text would, because both fields hold the same int.
         */
        public static final int button_toast_info_text = R.string.button_toast_info_text;
        public static final int button_toast_btn_text = R.string.button_toast_btn_text;
        /**
         * These are plain int ids, not text; a TextView given clickable_toast_default_info_text
         * through setText(int) shows the string, while concatenating the int into a String would
         * show only the number.
         */
        public static final int clickable_toast_default_info_text = R.string.clickable_toast_default_info_text;
        public static final int clickable_toast_check_text = R.string.clickable_toast_check_text;
        /**
         * activity_not_found and sailor_msg_activity_not_found further down read two different
         * R.string fields, so the ids may differ even though the names overlap.
         */
        public static final int activity_not_found = R.string.activity_not_found;
        /**
         * common_emptyview_detail_text and aps_center_common_emptyview_detail_text are separate
         * fields over separate R.string entries; changing one leaves the other untouched.
         */
        public static final int common_emptyview_detail_text = R.string.common_emptyview_detail_text;
        public static final int emptyview_redirect_hint_novel = R.string.emptyview_redirect_hint_novel;
        public static final int emptyview_redirect_hyperlink_novel = R.string.emptyview_redirect_hyperlink_novel;
        /**
         * The abc_ ids run as one block from here; each reads the R.string field of the same name,
         * so if such a field stops existing this line no longer compiles.
         */
        public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
        public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        /**
         * Copied as written from R.string.open_histroy_private_mode; callers must use this exact
         * field name, since it has to match the R.string field it is read from.
         */
        public static final int open_histroy_private_mode = R.string.open_histroy_private_mode;
        /**
         * The plugin-center ids here and later are single ints, so a caller that needs the enter,
         * open or install label selects the field itself; nothing in this class makes that choice.
         */
        public static final int aps_center_enter_plugin_text = R.string.aps_center_enter_plugin_text;
        public static final int aps_center_open_plugin_text = R.string.aps_center_open_plugin_text;
        public static final int aps_center_install_plugin_text = R.string.aps_center_install_plugin_text;
        /**
         * magicbox_on_empty_reload and magicbox_on_empty_wait read separate R.string fields, as do
         * the aps_center_magicbox_ variants declared further down.
         */
        public static final int magicbox_on_empty_reload = R.string.magicbox_on_empty_reload;
        public static final int magicbox_on_empty_wait = R.string.magicbox_on_empty_wait;
        /**
         * Holds the id from R.string.op_js_location_name and nothing more; any lookup or
         * formatting of that text happens wherever the id is used.
         */
        public static final int op_js_location_name = R.string.op_js_location_name;
        /**
         * Permission ids from here to core_permission_show_permission_cycle each copy their
         * R.string namesake, so the label for a given permission is fixed by whichever field a
         * caller reads.
         */
        public static final int core_permission_location_text = R.string.core_permission_location_text;
        public static final int core_permission_storage_text = R.string.core_permission_storage_text;
        public static final int core_permission_phone_text = R.string.core_permission_phone_text;
        /**
         * The permission guide title, info and next-step ids are independent constants; using them
         * together in one screen is up to the caller, since this class keeps no link between them.
         */
        public static final int core_permission_guide_title = R.string.core_permission_guide_title;
        public static final int core_permission_guide_info = R.string.core_permission_guide_info;
        public static final int core_permission_guide_next_step = R.string.core_permission_guide_next_step;
        public static final int core_permission_go_setting_title = R.string.core_permission_go_setting_title;
        public static final int core_permission_go_setting_message = R.string.core_permission_go_setting_message;
        public static final int core_permission_go_setting = R.string.core_permission_go_setting;
        public static final int core_permission_go_setting_cancel = R.string.core_permission_go_setting_cancel;
        public static final int core_permission_show_permission_cycle = R.string.core_permission_show_permission_cycle;
        /**
         * Holds R.string.status_bar_notification_info_overflow's id unchanged; any arguments that
         * string may take are supplied where it is resolved, not here.
         */
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        /**
         * Resource ids are generated per build, so storing this or any StringIds value outside the
         * process can point to a different string after the app is rebuilt.
         */
        public static final int progress_deleting = R.string.progress_deleting;
        /**
         * btn_ding_manager_title_bar_cancel and btn_ding_manager_title_bar_refresh are two
         * separate ids, one per button label.
         */
        public static final int btn_ding_manager_title_bar_cancel = R.string.btn_ding_manager_title_bar_cancel;
        public static final int btn_ding_manager_title_bar_refresh = R.string.btn_ding_manager_title_bar_refresh;
        /**
         * Share ids; the three share_no_primiss_go_system fields below read three distinct
         * R.string entries, so each can carry its own text.
         */
        public static final int share_popup_toast = R.string.share_popup_toast;
        public static final int share_no_primiss_go_system = R.string.share_no_primiss_go_system;
        public static final int share_no_primiss_go_system_des = R.string.share_no_primiss_go_system_des;
        public static final int share_no_primiss_go_system_text = R.string.share_no_primiss_go_system_text;
        /**
         * Holds R.string.video_local_start_scan_text unchanged; it shares no value with the other
         * entries in this block.
         */
        public static final int video_local_start_scan_text = R.string.video_local_start_scan_text;
        /**
         * More plugin-center ids, placed after the video entry; placement has no effect because
         * each initializer is self-contained.
         */
        public static final int aps_center_update_plugin_text = R.string.aps_center_update_plugin_text;
        public static final int aps_center_back = R.string.aps_center_back;
        public static final int aps_center_discovery_home_check_net_config = R.string.aps_center_discovery_home_check_net_config;
        public static final int aps_center_discovery_home_net_error = R.string.aps_center_discovery_home_net_error;
        /**
         * Allow, refuse and title ids for the same prompt group; which one applies is decided by
         * the code that reads them.
         */
        public static final int sec_tip_btn_allow = R.string.sec_tip_btn_allow;
        public static final int sec_tip_btn_refuse = R.string.sec_tip_btn_refuse;
        public static final int sec_tip_title = R.string.sec_tip_title;
        /**
         * aps_base_picture_image_loading is distinct from picture_image_loading above and
         * aps_center_picture_image_loading below, each reading its own R.string field.
         */
        public static final int aps_base_picture_image_loading = R.string.aps_base_picture_image_loading;
        public static final int aps_center_common_emptyview_detail_text = R.string.aps_center_common_emptyview_detail_text;
        /**
         * The security_internet_ ids run from here through the dialog buttons; each copies its
         * namesake field, so renaming one here without renaming R.string breaks this line's
         * compilation.
         */
        public static final int security_internet_title = R.string.security_internet_title;
        public static final int security_internet_download = R.string.security_internet_download;
        public static final int security_internet_url = R.string.security_internet_url;
        public static final int security_internet_payment = R.string.security_internet_payment;
        public static final int security_internet_scanning = R.string.security_internet_scanning;
        public static final int security_internet_scan_complete = R.string.security_internet_scan_complete;
        public static final int security_internet_deep_protection = R.string.security_internet_deep_protection;
        /**
         * The on and off description ids, each with a top variant, are four separate constants; a
         * caller showing the on or off state picks the matching pair itself.
         */
        public static final int security_internet_deep_protection_on_top_des = R.string.security_internet_deep_protection_on_top_des;
        public static final int security_internet_deep_protection_on_des = R.string.security_internet_deep_protection_on_des;
        public static final int security_internet_deep_protection_off_top_des = R.string.security_internet_deep_protection_off_top_des;
        public static final int security_internet_deep_protection_off_des = R.string.security_internet_deep_protection_off_des;
        public static final int security_internet_deep_protection_off = R.string.security_internet_deep_protection_off;
        /**
         * Open, install and see button ids are separate ints; this class has no method that maps a
         * state to one of them.
         */
        public static final int security_internet_deep_protection_btn_open = R.string.security_internet_deep_protection_btn_open;
        public static final int security_internet_deep_protection_btn_install = R.string.security_internet_deep_protection_btn_install;
        public static final int security_internet_deep_protection_btn_see = R.string.security_internet_deep_protection_btn_see;
        /**
         * Dialog title, message and the two button ids below it form one group only by naming;
         * each is initialized on its own line.
         */
        public static final int security_internet_deep_protection_dialog_title = R.string.security_internet_deep_protection_dialog_title;
        public static final int security_internet_deep_protection_dialog_message = R.string.security_internet_deep_protection_dialog_message;
        public static final int security_internet_deep_protection_dialog_positive_button = R.string.security_internet_deep_protection_dialog_positive_button;
        public static final int security_internet_deep_protection_dialog_negative_button = R.string.security_internet_deep_protection_dialog_negative_button;
        /**
         * Ids for the third_party_visit dialog: title, content, and the once, always and cancel
         * choices, each copied from its R.string namesake.
         */
        public static final int third_party_visit_dialog_title = R.string.third_party_visit_dialog_title;
        public static final int third_party_visit_dialog_content = R.string.third_party_visit_dialog_content;
        public static final int third_party_visit_dialog_once = R.string.third_party_visit_dialog_once;
        public static final int third_party_visit_dialog_always = R.string.third_party_visit_dialog_always;
        public static final int third_party_visit_dialog_cancel = R.string.third_party_visit_dialog_cancel;
        /**
         * The safeurl_dialog_ ids from here to the negative button each read their own R.string
         * field; the zeus and fake_baidu_zeus variants are distinct ids from the plain title and
         * content.
         */
        public static final int safeurl_dialog_title = R.string.safeurl_dialog_title;
        public static final int safeurl_dialog_title_fake_baidu_zeus = R.string.safeurl_dialog_title_fake_baidu_zeus;
        public static final int safeurl_dialog_content = R.string.safeurl_dialog_content;
        public static final int safeurl_dialog_content_zeus = R.string.safeurl_dialog_content_zeus;
        public static final int safeurl_dialog_content_fake_baidu_zeus = R.string.safeurl_dialog_content_fake_baidu_zeus;
        /**
         * safeurl_dialog_go_btn and the positive and negative button ids below are three
         * independent values, so changing the text of one leaves the others as they are.
         */
        public static final int safeurl_dialog_go_btn = R.string.safeurl_dialog_go_btn;
        public static final int safeurl_dialog_sub_content = R.string.safeurl_dialog_sub_content;
        public static final int safeurl_dialog_positive_btn = R.string.safeurl_dialog_positive_btn;
        public static final int safeurl_dialog_negative_btn = R.string.safeurl_dialog_negative_btn;
        /**
         * ding_manager_edit and launcher_done_edit_text are unrelated ids that sit next to each
         * other; neither refers to the other.
         */
        public static final int ding_manager_edit = R.string.ding_manager_edit;
        public static final int launcher_done_edit_text = R.string.launcher_done_edit_text;
        /**
         * aps_center_picture_image_loading is the third loading-image id in this class; it reads
         * R.string.aps_center_picture_image_loading and may hold a different value from the other
         * two.
         */
        public static final int aps_center_picture_image_loading = R.string.aps_center_picture_image_loading;
        public static final int aps_center_magicbox_on_empty_reload = R.string.aps_center_magicbox_on_empty_reload;
        public static final int aps_center_magicbox_on_empty_wait = R.string.aps_center_magicbox_on_empty_wait;
        /**
         * Menu label ids from here through common_menu_comment_drafthead; each field is a separate
         * int, so a menu built from them reads one field per item.
         */
        public static final int common_menu_text_view_history = R.string.common_menu_text_view_history;
        public static final int common_menu_text_download = R.string.common_menu_text_download;
        public static final int common_menu_text_star_center = R.string.common_menu_text_star_center;
        public static final int common_menu_text_message = R.string.common_menu_text_message;
        public static final int common_menu_text_private = R.string.common_menu_text_private;
        /**
         * picture_yes and picture_no are two ids, not one toggled value; a caller showing either
         * state reads the matching field.
         */
        public static final int common_menu_text_picture_yes = R.string.common_menu_text_picture_yes;
        public static final int common_menu_text_picture_no = R.string.common_menu_text_picture_no;
        /**
         * night_mode and day_mode, like full_screen and full_screen_exit below, are paired but
         * independent ids; this class holds no flag that selects between them.
         */
        public static final int common_menu_text_night_mode = R.string.common_menu_text_night_mode;
        public static final int common_menu_text_day_mode = R.string.common_menu_text_day_mode;
        public static final int common_menu_text_font = R.string.common_menu_text_font;
        public static final int common_menu_text_full_screen = R.string.common_menu_text_full_screen;
        public static final int common_menu_text_full_screen_exit = R.string.common_menu_text_full_screen_exit;
        public static final int common_menu_text_feedback = R.string.common_menu_text_feedback;
        public static final int common_menu_text_settings = R.string.common_menu_text_settings;
        public static final int common_menu_text_copy_url = R.string.common_menu_text_copy_url;
        public static final int common_menu_text_share = R.string.common_menu_text_share;
        public static final int common_menu_text_star = R.string.common_menu_text_star;
        public static final int common_menu_text_refresh = R.string.common_menu_text_refresh;
        public static final int common_menu_text_home = R.string.common_menu_text_home;
        public static final int common_menu_text_exit = R.string.common_menu_text_exit;
        public static final int common_menu_login_text = R.string.common_menu_login_text;
        public static final int common_menu_text_multi_window = R.string.common_menu_text_multi_window;
        public static final int common_menu_text_forward = R.string.common_menu_text_forward;
        public static final int common_menu_text_close = R.string.common_menu_text_close;
        public static final int common_menu_text_save_web = R.string.common_menu_text_save_web;
        /**
         * web_setting2 sits inside the menu block and reads R.string.web_setting2 like every other
         * field; its position does not tie it to the menu entries around it.
         */
        public static final int web_setting2 = R.string.web_setting2;
        public static final int common_menu_text_comments = R.string.common_menu_text_comments;
        public static final int common_menu_text_cancel = R.string.common_menu_text_cancel;
        public static final int common_menu_text_stared = R.string.common_menu_text_stared;
        public static final int common_menu_comment_drafthead = R.string.common_menu_comment_drafthead;
        /**
         * common_tool_item_voice_text and common_tool_bar_item_voice_text two lines down read
         * different R.string fields, so they may resolve to different text.
         */
        public static final int common_tool_item_voice_text = R.string.common_tool_item_voice_text;
        public static final int common_tool_bar_item_comment_input_text = R.string.common_tool_bar_item_comment_input_text;
        public static final int common_tool_bar_item_voice_text = R.string.common_tool_bar_item_voice_text;
        /**
         * feed_back_tip and tips_new are plain copies of their R.string ids, with no further
         * processing.
         */
        public static final int feed_back_tip = R.string.feed_back_tip;
        public static final int tips_new = R.string.tips_new;
        /**
         * Each risky title and subtitle appears in a with_guard and a no_guard form as separate
         * ids; the caller decides which form applies.
         */
        public static final int safeurl_popup_risky_title_with_guard = R.string.safeurl_popup_risky_title_with_guard;
        public static final int safeurl_popup_risky_title_no_guard = R.string.safeurl_popup_risky_title_no_guard;
        public static final int safeurl_popup_risky_subtitle_with_guard = R.string.safeurl_popup_risky_subtitle_with_guard;
        public static final int safeurl_popup_risky_subtitle_no_guard = R.string.safeurl_popup_risky_subtitle_no_guard;
        public static final int safeurl_popup_risky_continue_btn_text = R.string.safeurl_popup_risky_continue_btn_text;
        public static final int safeurl_popup_risky_close_btn_text = R.string.safeurl_popup_risky_close_btn_text;
        /**
         * Pay-guard popup ids; the open, working and button fields below each hold their own id,
         * and nothing here relates them.
         */
        public static final int safeurl_popup_open_pay_guard = R.string.safeurl_popup_open_pay_guard;
        public static final int safeurl_popup_pay_guard_working = R.string.safeurl_popup_pay_guard_working;
        public static final int safeurl_popup_button_my_guard = R.string.safeurl_popup_button_my_guard;
        public static final int safeurl_popup_button_install = R.string.safeurl_popup_button_install;
        public static final int safeurl_popup_button_open = R.string.safeurl_popup_button_open;
        public static final int safeurl_popup_button_update = R.string.safeurl_popup_button_update;
        public static final int safeurl_popup_risky_install_guard_text = R.string.safeurl_popup_risky_install_guard_text;
        /**
         * safeurl_popup_install_weishi and safeurl_popup_update_weishi are separate ids for
         * install and update wording.
         */
        public static final int safeurl_popup_install_weishi = R.string.safeurl_popup_install_weishi;
        public static final int safeurl_popup_update_weishi = R.string.safeurl_popup_update_weishi;
        /**
         * aps_center_zeus_mode_ ids, one per mode label: night, noimage, noads and frugal.
         */
        public static final int aps_center_zeus_mode_night = R.string.aps_center_zeus_mode_night;
        public static final int aps_center_zeus_mode_noimage = R.string.aps_center_zeus_mode_noimage;
        public static final int aps_center_zeus_mode_noads = R.string.aps_center_zeus_mode_noads;
        public static final int aps_center_zeus_mode_frugal = R.string.aps_center_zeus_mode_frugal;
        /**
         * The sailor_ certificate field ids from here to sailor_ssl_certificate_is_valid each copy
         * one R.string entry; any values placed into that text come from the code that reads it.
         */
        public static final int sailor_org_name = R.string.sailor_org_name;
        public static final int sailor_org_unit = R.string.sailor_org_unit;
        public static final int sailor_common_name = R.string.sailor_common_name;
        public static final int sailor_validity_period = R.string.sailor_validity_period;
        public static final int sailor_issued_on = R.string.sailor_issued_on;
        public static final int sailor_expires_on = R.string.sailor_expires_on;
        public static final int sailor_issued_by = R.string.sailor_issued_by;
        public static final int sailor_issued_to = R.string.sailor_issued_to;
        public static final int sailor_ssl_certificate = R.string.sailor_ssl_certificate;
        public static final int sailor_ssl_certificate_is_valid = R.string.sailor_ssl_certificate_is_valid;
        /**
         * Copied as written from R.string.sailor_webview_serarch_hijack_detail; the field name
         * must keep matching the R.string field it reads, or this line will not compile.
         */
        public static final int sailor_webview_serarch_hijack_detail = R.string.sailor_webview_serarch_hijack_detail;
        public static final int sailor_webview_serarch_hijack_text = R.string.sailor_webview_serarch_hijack_text;
        public static final int sailor_webview_serarch_hijack_text2 = R.string.sailor_webview_serarch_hijack_text2;
        /**
         * Upload, success, fail and choose-upload ids are four constants; reporting the outcome
         * means reading the matching field.
         */
        public static final int sailor_antihijack_upload = R.string.sailor_antihijack_upload;
        public static final int sailor_antihijack_upload_succ = R.string.sailor_antihijack_upload_succ;
        public static final int sailor_antihijack_upload_fail = R.string.sailor_antihijack_upload_fail;
        public static final int sailor_choose_upload = R.string.sailor_choose_upload;
        /**
         * The sailor_appswitch_ ids through sailor_appswitch_list_header each read their namesake
         * field as written, including the downlaod spellings, which must match R.string exactly.
         */
        public static final int sailor_appswitch_btn_once = R.string.sailor_appswitch_btn_once;
        public static final int sailor_appswitch_btn_install = R.string.sailor_appswitch_btn_install;
        public static final int sailor_appswitch_list_head_des = R.string.sailor_appswitch_list_head_des;
        public static final int sailor_appswitch_btn_resume_downlaod = R.string.sailor_appswitch_btn_resume_downlaod;
        public static final int sailor_appswitch_btn_downlaoding = R.string.sailor_appswitch_btn_downlaoding;
        public static final int sailor_appswitch_btn_always = R.string.sailor_appswitch_btn_always;
        public static final int sailor_appswitch_tip_always_settings = R.string.sailor_appswitch_tip_always_settings;
        public static final int sailor_appswitch_btn_downlaod = R.string.sailor_appswitch_btn_downlaod;
        public static final int sailor_appswitch_btn_ok = R.string.sailor_appswitch_btn_ok;
        public static final int sailor_appswitch_appswitch_window_title_name = R.string.sailor_appswitch_appswitch_window_title_name;
        public static final int sailor_appswitch_no_network = R.string.sailor_appswitch_no_network;
        public static final int sailor_appswitch_list_header = R.string.sailor_appswitch_list_header;
        /**
         * sailor_noapp_support_warnings_header and sailor_noapp_support_warning are two separate
         * ids, one per line of that message.
         */
        public static final int sailor_noapp_support_warnings_header = R.string.sailor_noapp_support_warnings_header;
        public static final int sailor_noapp_support_warning = R.string.sailor_noapp_support_warning;
        public static final int sailor_msg_activity_not_found = R.string.sailor_msg_activity_not_found;
        public static final int sailor_errorpage_search_outsea_text = R.string.sailor_errorpage_search_outsea_text;
        /**
         * sailor_common_ok and sailor_common_cancel are distinct from the dialog_positive_title_ok
         * and dialog_negative_title_cancel ids declared near the top.
         */
        public static final int sailor_common_ok = R.string.sailor_common_ok;
        public static final int sailor_common_cancel = R.string.sailor_common_cancel;
        /**
         * Popup menu ids from here to sailor_popup_select_text: open, open_new, open_bg, share,
         * copy_link and select_text, each backed by its own R.string field.
         */
        public static final int sailor_popup_open = R.string.sailor_popup_open;
        public static final int sailor_popup_open_new = R.string.sailor_popup_open_new;
        public static final int sailor_popup_open_bg = R.string.sailor_popup_open_bg;
        public static final int sailor_popup_share = R.string.sailor_popup_share;
        public static final int sailor_popup_copy_link = R.string.sailor_popup_copy_link;
        public static final int sailor_popup_select_text = R.string.sailor_popup_select_text;
        /**
         * Page-info ids for the info title, view and address; each is initialized independently.
         */
        public static final int sailor_page_info = R.string.sailor_page_info;
        public static final int sailor_page_info_view = R.string.sailor_page_info_view;
        public static final int sailor_page_info_address = R.string.sailor_page_info_address;
        public static final int sailor_view_certificate = R.string.sailor_view_certificate;
        /**
         * The SSL warning ids through sailor_ssl_common_name are separate constants; each warning
         * the caller shows maps to the field it reads, and this class chooses none of them.
         */
        public static final int sailor_security_warning = R.string.sailor_security_warning;
        public static final int sailor_ssl_expired = R.string.sailor_ssl_expired;
        public static final int sailor_ssl_continue = R.string.sailor_ssl_continue;
        public static final int sailor_ssl_not_yet_valid = R.string.sailor_ssl_not_yet_valid;
        public static final int sailor_ssl_warnings_header = R.string.sailor_ssl_warnings_header;
        public static final int sailor_ssl_untrusted = R.string.sailor_ssl_untrusted;
        public static final int sailor_ssl_mismatch = R.string.sailor_ssl_mismatch;
        public static final int sailor_ssl_common_name = R.string.sailor_ssl_common_name;
        /**
         * Holds R.string.sailor_share_reader_text_content's id unchanged; any text put into that
         * string is supplied where it is resolved.
         */
        public static final int sailor_share_reader_text_content = R.string.sailor_share_reader_text_content;
        /**
         * reason1 through reason3 are three separate ids rather than an indexed list, so a caller
         * reads each by name instead of by number.
         */
        public static final int sailor_error_page_reason1 = R.string.sailor_error_page_reason1;
        public static final int sailor_error_page_reason2 = R.string.sailor_error_page_reason2;
        public static final int sailor_error_page_reason3 = R.string.sailor_error_page_reason3;
        public static final int sailor_error_page_tip = R.string.sailor_error_page_tip;
        public static final int sailor_error_page_network = R.string.sailor_error_page_network;
        public static final int sailor_error_page_maybe = R.string.sailor_error_page_maybe;
        /**
         * The aps_center_plugin_ block runs from here to the end of the class; every line follows
         * the same same-name copy from R.string.
         */
        public static final int aps_center_plugin_install = R.string.aps_center_plugin_install;
        public static final int aps_center_plugin_update = R.string.aps_center_plugin_update;
        public static final int aps_center_plugin_installed = R.string.aps_center_plugin_installed;
        public static final int aps_center_plugin_downloading_text = R.string.aps_center_plugin_downloading_text;
        public static final int aps_center_plugin_download_enable_text = R.string.aps_center_plugin_download_enable_text;
        public static final int aps_center_plugin_download_pause_text = R.string.aps_center_plugin_download_pause_text;
        /**
         * default_size and default_speed are ids for text, not numeric defaults; resolving them
         * yields whatever the resource table holds.
         */
        public static final int aps_center_plugin_default_size = R.string.aps_center_plugin_default_size;
        public static final int aps_center_plugin_default_speed = R.string.aps_center_plugin_default_speed;
        public static final int aps_center_plugin_update_to_latest = R.string.aps_center_plugin_update_to_latest;
        public static final int aps_center_plugin_has_update = R.string.aps_center_plugin_has_update;
        public static final int aps_center_plugin_active = R.string.aps_center_plugin_active;
        /**
         * category_installed and category_uninstalled are two ids, one per heading.
         */
        public static final int aps_center_plugin_category_installed = R.string.aps_center_plugin_category_installed;
        public static final int aps_center_plugin_category_uninstalled = R.string.aps_center_plugin_category_uninstalled;
        public static final int aps_center_plugin_install_update = R.string.aps_center_plugin_install_update;
        public static final int aps_center_plugin_uninstall = R.string.aps_center_plugin_uninstall;
        public static final int aps_center_plugin_uninstalled = R.string.aps_center_plugin_uninstalled;
        /**
         * aps_center_plugin_uninstall_common is separate from aps_center_plugin_uninstall and
         * aps_center_plugin_uninstalled just above, each reading its own R.string field.
         */
        public static final int aps_center_plugin_uninstall_common = R.string.aps_center_plugin_uninstall_common;
        public static final int aps_center_plugin_installing = R.string.aps_center_plugin_installing;
        public static final int aps_center_plugin_install_toast = R.string.aps_center_plugin_install_toast;
        public static final int aps_center_plugin_install_net_error = R.string.aps_center_plugin_install_net_error;
        /**
         * app_can_not_open_toast is placed among the plugin ids but reads
         * R.string.app_can_not_open_toast like every other field; its placement has no effect.
         */
        public static final int app_can_not_open_toast = R.string.app_can_not_open_toast;
        public static final int aps_center_plugin_cancel = R.string.aps_center_plugin_cancel;
        public static final int aps_center_plugin_cancel_cancel = R.string.aps_center_plugin_cancel_cancel;
        /**
         * Notification title ids, one per install outcome from here to need_restart; the caller
         * reads the field that matches the outcome.
         */
        public static final int aps_center_plugin_notification_install_title = R.string.aps_center_plugin_notification_install_title;
        public static final int aps_center_plugin_notification_install_has_installed_title = R.string.aps_center_plugin_notification_install_has_installed_title;
        public static final int aps_center_plugin_notification_install_disabled_title = R.string.aps_center_plugin_notification_install_disabled_title;
        public static final int aps_center_plugin_notification_install_success_title = R.string.aps_center_plugin_notification_install_success_title;
        public static final int aps_center_plugin_notification_install_failed_title = R.string.aps_center_plugin_notification_install_failed_title;
        public static final int aps_center_plugin_notification_install_no_data_title = R.string.aps_center_plugin_notification_install_no_data_title;
        public static final int aps_center_plugin_notification_install_net_exception_title = R.string.aps_center_plugin_notification_install_net_exception_title;
        public static final int aps_center_plugin_notification_install_version_error_title = R.string.aps_center_plugin_notification_install_version_error_title;
        public static final int aps_center_plugin_notification_install_need_restart_title = R.string.aps_center_plugin_notification_install_need_restart_title;
        /**
         * aps_center_plugin_state_downloading_common and aps_center_plugin_state_restart are two
         * separate state label ids.
         */
        public static final int aps_center_plugin_state_downloading_common = R.string.aps_center_plugin_state_downloading_common;
        public static final int aps_center_plugin_state_restart = R.string.aps_center_plugin_state_restart;
        /**
         * Holds the dependence-install feature text id; any arguments that text takes are supplied
         * by the code that resolves it.
         */
        public static final int aps_center_plugin_dependence_install_feature_text = R.string.aps_center_plugin_dependence_install_feature_text;
        public static final int aps_center_plugin_update_hint_doc = R.string.aps_center_plugin_update_hint_doc;
        public static final int aps_center_plugin_center_title = R.string.aps_center_plugin_center_title;
        public static final int aps_center_plugin_feature = R.string.aps_center_plugin_feature;
        public static final int aps_center_plugin_restart = R.string.aps_center_plugin_restart;
        /**
         * Name, tip1 and description ids, each read from its own R.string field.
         */
        public static final int aps_center_plugin_name_webkit = R.string.aps_center_plugin_name_webkit;
        public static final int aps_center_plugin_tip1_webkit = R.string.aps_center_plugin_tip1_webkit;
        public static final int aps_center_plugin_description_webkit = R.string.aps_center_plugin_description_webkit;
        /**
         * Install-tip dialog ids: title, default content, cancel and confirm, each its own
         * constant.
         */
        public static final int aps_center_plugin_install_tip_title = R.string.aps_center_plugin_install_tip_title;
        public static final int aps_center_plugin_install_tip_default_content = R.string.aps_center_plugin_install_tip_default_content;
        public static final int aps_center_plugin_install_tip_cancel = R.string.aps_center_plugin_install_tip_cancel;
        public static final int aps_center_plugin_install_tip_confirm = R.string.aps_center_plugin_install_tip_confirm;
        /**
         * Disable dialog ids, title, default content and cancel, initialized one per line.
         */
        public static final int aps_center_plugin_disable_title = R.string.aps_center_plugin_disable_title;
        public static final int aps_center_plugin_disable_default_content = R.string.aps_center_plugin_disable_default_content;
        public static final int aps_center_plugin_disable_cancel = R.string.aps_center_plugin_disable_cancel;
        public static final int aps_center_plugin_detail = R.string.aps_center_plugin_detail;
        /**
         * aps_center_plugin_detail above and the two uninstall dialog ids are independent values.
         */
        public static final int aps_center_plugin_uninstall_dialog_title = R.string.aps_center_plugin_uninstall_dialog_title;
        public static final int aps_center_plugin_uninstall_dialog_btn = R.string.aps_center_plugin_uninstall_dialog_btn;
        /**
         * Force-update dialog ids: title, content_with_name, cancel and confirm; any name placed
         * into the content text is supplied where it is resolved.
         */
        public static final int aps_center_plugin_force_update_title = R.string.aps_center_plugin_force_update_title;
        public static final int aps_center_plugin_force_update_content_with_name = R.string.aps_center_plugin_force_update_content_with_name;
        public static final int aps_center_plugin_force_update_cancel = R.string.aps_center_plugin_force_update_cancel;
        public static final int aps_center_plugin_force_update_confirm = R.string.aps_center_plugin_force_update_confirm;
        /**
         * Cancel dialog ids: title, common content and keep; each is separate from the cancel and
         * cancel_cancel ids declared earlier in this block.
         */
        public static final int aps_center_plugin_cancel_title = R.string.aps_center_plugin_cancel_title;
        public static final int aps_center_plugin_cancel_content_common = R.string.aps_center_plugin_cancel_content_common;
        /**
         * The last field in StringIds; adding a new id only needs another line of the same form,
         * naming an existing R.string field.
         */
        public static final int aps_center_plugin_cancel_keep = R.string.aps_center_plugin_cancel_keep;
    }
}
