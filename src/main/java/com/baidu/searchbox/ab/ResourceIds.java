/*
 * Copies 301 string resource IDs from the application's generated R.string class into same-named
 * int fields of the nested StringIds class, so callers can read them as
 * ResourceIds.StringIds.name. There are no methods. The only flow is one static initializer, which
 * runs when StringIds is first initialized and assigns each field from its R.string counterpart.
 * Each of the two classes also exposes a mutable static Interceptable field named $ic, which is
 * the only non-final state here. Because the values are set at run time rather than written as
 * literals, each one reflects whatever R.string holds in the build that is running.
 */
package com.baidu.searchbox.ab;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Holds no values of its own apart from $ic and only groups the StringIds table. Being final, it
 * cannot be extended. It declares no constructor, so it still gets the implicit public one, even
 * though every member is static. Initializing this outer class does not initialize StringIds; the
 * nested class's static block runs only on that class's own first active use.
 */
public final class ResourceIds {
    /**
     * Public, static and not final, so any code can replace it at any time. Nothing in this file
     * assigns it, so it holds null until something outside does. It lies outside the StringIds
     * initializer, which neither reads nor sets it.
     */
    public static Interceptable $ic;

    /**
     * Each field below is a blank final int filled in the static block. That makes these ordinary
     * static fields rather than compile-time constants: callers read the current value when they
     * run, instead of having a number copied into their own class files. For the same reason,
     * these fields cannot serve as case labels in a switch or as annotation element values.
     */
    public static final class StringIds {
        /**
         * Distinct from the outer $ic, with no link between the two in this code. This one is also
         * public, mutable and never set here, so it starts as null. Reading it triggers the
         * StringIds static initializer, like any other static field access on this class.
         */
        public static Interceptable $ic;
        /**
         * Declaration order here matches the order of assignments in the static block almost line
         * for line, which makes a missing pair easy to spot. The language does not require that
         * order. The compiler's definite-assignment check already fails the build if any of these
         * finals is left unassigned or is assigned twice.
         */
        public static final int abc_action_bar_home_description;
        public static final int abc_action_bar_home_description_format;
        public static final int abc_action_bar_home_subtitle_description_format;
        public static final int abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description;
        public static final int abc_action_mode_done;
        /**
         * Names that differ only in a word or a separator, such as
         * abc_activity_chooser_view_see_all and abc_activitychooserview_choose_application, are
         * still mapped to their own R.string entries. Each name must keep its underscores exactly
         * as R.string spells it.
         */
        public static final int abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application;
        /**
         * Declared here between the chooser entries and the search view entries, but assigned
         * later in the static block, after abc_toolbar_collapse_description. That is harmless,
         * because each assignment reads only R.string and never another field of this class.
         */
        public static final int abc_search_hint;
        public static final int abc_searchview_description_clear;
        public static final int abc_searchview_description_query;
        public static final int abc_searchview_description_search;
        public static final int abc_searchview_description_submit;
        public static final int abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description;
        /**
         * activity_not_found here and sailor_msg_activity_not_found further down are two separate
         * IDs, taken from two separate R.string fields. Pointing a caller at one instead of the
         * other changes which resource is shown.
         */
        public static final int activity_not_found;
        public static final int app_can_not_open_toast;
        /**
         * The int stored here is a resource ID, not the text. A caller still needs a Context or
         * Resources lookup, such as getString(id), to get the displayed value in the current
         * locale.
         */
        public static final int app_name;
        /**
         * Three loading-image IDs exist under different prefixes: aps_base_picture_image_loading,
         * aps_center_picture_image_loading and the plain picture_image_loading further down. The
         * code gives each its own R field, so editing one string resource leaves the other two
         * untouched.
         */
        public static final int aps_base_picture_image_loading;
        /**
         * From here to aps_center_zeus_mode_noimage, every name begins with aps_center_. The run
         * is contiguous and sorted, and the static block copies it in the same sorted order, so a
         * new entry with this prefix belongs inside this run in both places.
         */
        public static final int aps_center_back;
        public static final int aps_center_common_emptyview_detail_text;
        public static final int aps_center_discovery_home_check_net_config;
        public static final int aps_center_discovery_home_net_error;
        public static final int aps_center_enter_plugin_text;
        public static final int aps_center_install_plugin_text;
        /**
         * These two magicbox entries under aps_center_ have unprefixed twins further down,
         * magicbox_on_empty_reload and magicbox_on_empty_wait. Each of the four reads a different
         * R.string field.
         */
        public static final int aps_center_magicbox_on_empty_reload;
        public static final int aps_center_magicbox_on_empty_wait;
        public static final int aps_center_open_plugin_text;
        public static final int aps_center_picture_image_loading;
        /**
         * Names such as aps_center_plugin_cancel and aps_center_plugin_cancel_cancel are separate
         * identifiers, not one derived from the other. Java treats the longer name as unrelated,
         * so each needs its own declaration and its own assignment.
         */
        public static final int aps_center_plugin_active;
        public static final int aps_center_plugin_cancel;
        public static final int aps_center_plugin_cancel_cancel;
        public static final int aps_center_plugin_cancel_content_common;
        public static final int aps_center_plugin_cancel_keep;
        public static final int aps_center_plugin_cancel_title;
        public static final int aps_center_plugin_category_installed;
        public static final int aps_center_plugin_category_uninstalled;
        public static final int aps_center_plugin_center_title;
        /**
         * The int copied here identifies the resource and nothing more. Whether the resource text
         * carries placeholders is decided by the resource itself, and a caller that fills them
         * must pass the arguments through a lookup such as getString(id, args).
         */
        public static final int aps_center_plugin_default_size;
        public static final int aps_center_plugin_default_speed;
        public static final int aps_center_plugin_dependence_install_feature_text;
        public static final int aps_center_plugin_description_webkit;
        public static final int aps_center_plugin_detail;
        public static final int aps_center_plugin_disable_cancel;
        public static final int aps_center_plugin_disable_default_content;
        public static final int aps_center_plugin_disable_title;
        public static final int aps_center_plugin_download_enable_text;
        public static final int aps_center_plugin_download_pause_text;
        public static final int aps_center_plugin_downloading_text;
        /**
         * The single word feature in aps_center_plugin_feature also appears inside
         * aps_center_plugin_dependence_install_feature_text above. These are still unrelated
         * fields, and each one resolves only through its own R.string entry.
         */
        public static final int aps_center_plugin_feature;
        public static final int aps_center_plugin_force_update_cancel;
        public static final int aps_center_plugin_force_update_confirm;
        public static final int aps_center_plugin_force_update_content_with_name;
        public static final int aps_center_plugin_force_update_title;
        public static final int aps_center_plugin_has_update;
        public static final int aps_center_plugin_install;
        public static final int aps_center_plugin_install_net_error;
        public static final int aps_center_plugin_install_tip_cancel;
        public static final int aps_center_plugin_install_tip_confirm;
        public static final int aps_center_plugin_install_tip_default_content;
        public static final int aps_center_plugin_install_tip_title;
        public static final int aps_center_plugin_install_toast;
        public static final int aps_center_plugin_install_update;
        public static final int aps_center_plugin_installed;
        public static final int aps_center_plugin_installing;
        public static final int aps_center_plugin_name_webkit;
        /**
         * The nine aps_center_plugin_notification_install_ entries end in _title and are sorted by
         * the word before it. A plain aps_center_plugin_notification_install_title also exists
         * among them, and it is a separate ID as well.
         */
        public static final int aps_center_plugin_notification_install_disabled_title;
        public static final int aps_center_plugin_notification_install_failed_title;
        public static final int aps_center_plugin_notification_install_has_installed_title;
        public static final int aps_center_plugin_notification_install_need_restart_title;
        public static final int aps_center_plugin_notification_install_net_exception_title;
        public static final int aps_center_plugin_notification_install_no_data_title;
        public static final int aps_center_plugin_notification_install_success_title;
        public static final int aps_center_plugin_notification_install_title;
        public static final int aps_center_plugin_notification_install_version_error_title;
        /**
         * aps_center_plugin_restart and aps_center_plugin_state_restart are two distinct IDs.
         * Choosing between them is up to each caller, since nothing here links them.
         */
        public static final int aps_center_plugin_restart;
        public static final int aps_center_plugin_state_downloading_common;
        public static final int aps_center_plugin_state_restart;
        /**
         * The digit in aps_center_plugin_tip1_webkit is part of the identifier. No tip2 or similar
         * field exists in this class, and the code implies no sequence.
         */
        public static final int aps_center_plugin_tip1_webkit;
        public static final int aps_center_plugin_uninstall;
        public static final int aps_center_plugin_uninstall_common;
        public static final int aps_center_plugin_uninstall_dialog_btn;
        public static final int aps_center_plugin_uninstall_dialog_title;
        public static final int aps_center_plugin_uninstalled;
        public static final int aps_center_plugin_update;
        public static final int aps_center_plugin_update_hint_doc;
        public static final int aps_center_plugin_update_to_latest;
        public static final int aps_center_update_plugin_text;
        /**
         * The four aps_center_zeus_mode_ entries close the aps_center_ run. Like every entry in
         * this class, they only copy an int and carry no behaviour.
         */
        public static final int aps_center_zeus_mode_frugal;
        public static final int aps_center_zeus_mode_night;
        public static final int aps_center_zeus_mode_noads;
        public static final int aps_center_zeus_mode_noimage;
        /**
         * The remaining names have no shared aps_center_ prefix. They continue in the same
         * alphabetical order, which the static block follows apart from the single abc_search_hint
         * exception.
         */
        public static final int btn_ding_manager_title_bar_cancel;
        public static final int btn_ding_manager_title_bar_refresh;
        /**
         * The button_toast_ and clickable_toast_ pairs are four independent IDs. Using a
         * button_toast_ ID where a clickable_toast_ one is expected compiles fine, because all of
         * them are plain ints.
         */
        public static final int button_toast_btn_text;
        public static final int button_toast_info_text;
        public static final int clickable_toast_check_text;
        public static final int clickable_toast_default_info_text;
        /**
         * close, and further down save and share, are single-word names. None is a Java keyword,
         * so each can be declared as written, and each must still match a field of the same name
         * in R.string.
         */
        public static final int close;
        /**
         * common_emptyview_detail_text and aps_center_common_emptyview_detail_text read different
         * R.string fields, so the two can be changed independently in the resources.
         */
        public static final int common_emptyview_detail_text;
        /**
         * The common_menu_ entries form one contiguous run. Pairs such as
         * common_menu_text_day_mode and common_menu_text_night_mode, or
         * common_menu_text_full_screen and common_menu_text_full_screen_exit, are separate IDs, so
         * code that toggles between two states must pick the right field for each state itself.
         */
        public static final int common_menu_comment_drafthead;
        public static final int common_menu_login_text;
        public static final int common_menu_text_cancel;
        public static final int common_menu_text_close;
        public static final int common_menu_text_comments;
        public static final int common_menu_text_copy_url;
        public static final int common_menu_text_day_mode;
        public static final int common_menu_text_download;
        public static final int common_menu_text_exit;
        public static final int common_menu_text_feedback;
        public static final int common_menu_text_font;
        public static final int common_menu_text_forward;
        public static final int common_menu_text_full_screen;
        public static final int common_menu_text_full_screen_exit;
        public static final int common_menu_text_home;
        public static final int common_menu_text_message;
        public static final int common_menu_text_multi_window;
        public static final int common_menu_text_night_mode;
        public static final int common_menu_text_picture_no;
        public static final int common_menu_text_picture_yes;
        public static final int common_menu_text_private;
        public static final int common_menu_text_refresh;
        public static final int common_menu_text_save_web;
        public static final int common_menu_text_settings;
        public static final int common_menu_text_share;
        public static final int common_menu_text_star;
        public static final int common_menu_text_star_center;
        public static final int common_menu_text_stared;
        public static final int common_menu_text_view_history;
        /**
         * common_tool_bar_item_voice_text and common_tool_item_voice_text differ only by bar_. The
         * two reach different R.string fields, so a caller that drops or adds that word ends up
         * with the other resource.
         */
        public static final int common_tool_bar_item_comment_input_text;
        public static final int common_tool_bar_item_voice_text;
        public static final int common_tool_item_voice_text;
        /**
         * Eleven core_permission_ entries follow. Like all the others, each is a bare ID and holds
         * no permission state.
         */
        public static final int core_permission_go_setting;
        public static final int core_permission_go_setting_cancel;
        public static final int core_permission_go_setting_message;
        public static final int core_permission_go_setting_title;
        public static final int core_permission_guide_info;
        public static final int core_permission_guide_next_step;
        public static final int core_permission_guide_title;
        public static final int core_permission_location_text;
        public static final int core_permission_phone_text;
        public static final int core_permission_show_permission_cycle;
        public static final int core_permission_storage_text;
        /**
         * The dialog_negative_ and dialog_positive_ IDs are ordinary ints. Nothing in the type
         * stops one from being passed where the other is expected.
         */
        public static final int dialog_negative_title_cancel;
        public static final int dialog_positive_title_ok;
        /**
         * ding_manager_edit stands apart from the btn_ding_manager_title_bar_ entries earlier in
         * the list, because declarations are sorted by full name and not grouped by the shared
         * ding_manager part.
         */
        public static final int ding_manager_edit;
        public static final int emptyview_redirect_hint_novel;
        public static final int emptyview_redirect_hyperlink_novel;
        public static final int feed_back_tip;
        /**
         * feed_pull_to_refresh_header_hint_loading is separate from
         * pull_to_refresh_header_hint_loading further down. Each maps to its own R.string field of
         * the same name.
         */
        public static final int feed_pull_to_refresh_header_hint_loading;
        public static final int launcher_done_edit_text;
        /**
         * These unprefixed magicbox entries are the counterparts of the aps_center_ ones. Each
         * still resolves to a different resource.
         */
        public static final int magicbox_on_empty_reload;
        public static final int magicbox_on_empty_wait;
        public static final int op_js_location_name;
        /**
         * Names like open_histroy_private_mode are spelled the same way in this field and in
         * R.string. Renaming only this side would leave the assignment pointing at a field that
         * does not exist, and the build would stop.
         */
        public static final int open_histroy_private_mode;
        public static final int picture_image_loading;
        public static final int picture_load_image_failed;
        /**
         * progress_deleting and pull_down_refresh_success are isolated single entries between
         * larger runs. Each has a matching line in the static block at the same relative position.
         */
        public static final int progress_deleting;
        public static final int pull_down_refresh_success;
        /**
         * Seven pull_to_refresh_header_ entries are followed by pull_to_refresh_network_error.
         * pull_to_refresh_header_updateing keeps its R.string spelling, as every name here must.
         */
        public static final int pull_to_refresh_header_hint_go_home;
        public static final int pull_to_refresh_header_hint_loading;
        public static final int pull_to_refresh_header_hint_normal;
        public static final int pull_to_refresh_header_hint_ready;
        public static final int pull_to_refresh_header_last_time;
        public static final int pull_to_refresh_header_no_more_msg;
        public static final int pull_to_refresh_header_updateing;
        public static final int pull_to_refresh_network_error;
        /**
         * Nine safeurl_dialog_ entries are followed by fifteen safeurl_popup_ entries. Sorting by
         * full name keeps each prefix contiguous, which lets the static block mirror the run line
         * for line.
         */
        public static final int safeurl_dialog_content;
        public static final int safeurl_dialog_content_fake_baidu_zeus;
        public static final int safeurl_dialog_content_zeus;
        public static final int safeurl_dialog_go_btn;
        public static final int safeurl_dialog_negative_btn;
        public static final int safeurl_dialog_positive_btn;
        public static final int safeurl_dialog_sub_content;
        public static final int safeurl_dialog_title;
        public static final int safeurl_dialog_title_fake_baidu_zeus;
        public static final int safeurl_popup_button_install;
        public static final int safeurl_popup_button_my_guard;
        public static final int safeurl_popup_button_open;
        public static final int safeurl_popup_button_update;
        public static final int safeurl_popup_install_weishi;
        public static final int safeurl_popup_open_pay_guard;
        public static final int safeurl_popup_pay_guard_working;
        /**
         * The risky popup IDs come in with_guard and no_guard pairs for both subtitle and title.
         * These are four separate fields, so the caller that picks the case must also pick the
         * matching pair.
         */
        public static final int safeurl_popup_risky_close_btn_text;
        public static final int safeurl_popup_risky_continue_btn_text;
        public static final int safeurl_popup_risky_install_guard_text;
        public static final int safeurl_popup_risky_subtitle_no_guard;
        public static final int safeurl_popup_risky_subtitle_with_guard;
        public static final int safeurl_popup_risky_title_no_guard;
        public static final int safeurl_popup_risky_title_with_guard;
        public static final int safeurl_popup_update_weishi;
        /**
         * Sixty sailor_ entries run from here to sailor_webview_serarch_hijack_text2. They are
         * sorted by full name, so sub-groups such as appswitch, error_page, popup and ssl each
         * stay contiguous.
         */
        public static final int sailor_antihijack_upload;
        public static final int sailor_antihijack_upload_fail;
        public static final int sailor_antihijack_upload_succ;
        public static final int sailor_appswitch_appswitch_window_title_name;
        public static final int sailor_appswitch_btn_always;
        /**
         * sailor_appswitch_btn_downlaod, sailor_appswitch_btn_downlaoding and
         * sailor_appswitch_btn_resume_downlaod all use the same spelling as their R.string fields.
         * The three must stay in step with those fields if either side is renamed.
         */
        public static final int sailor_appswitch_btn_downlaod;
        public static final int sailor_appswitch_btn_downlaoding;
        public static final int sailor_appswitch_btn_install;
        public static final int sailor_appswitch_btn_ok;
        public static final int sailor_appswitch_btn_once;
        public static final int sailor_appswitch_btn_resume_downlaod;
        public static final int sailor_appswitch_list_head_des;
        public static final int sailor_appswitch_list_header;
        public static final int sailor_appswitch_no_network;
        public static final int sailor_appswitch_tip_always_settings;
        public static final int sailor_choose_upload;
        public static final int sailor_common_cancel;
        public static final int sailor_common_name;
        public static final int sailor_common_ok;
        /**
         * The numbered sailor_error_page_reason1 to reason3 are three independent fields. The code
         * gives them no array or ordering, so a caller that walks them must list all three
         * explicitly.
         */
        public static final int sailor_error_page_maybe;
        public static final int sailor_error_page_network;
        public static final int sailor_error_page_reason1;
        public static final int sailor_error_page_reason2;
        public static final int sailor_error_page_reason3;
        public static final int sailor_error_page_tip;
        public static final int sailor_errorpage_search_outsea_text;
        /**
         * The issued, expires and validity entries are plain label IDs. No certificate data passes
         * through this class.
         */
        public static final int sailor_expires_on;
        public static final int sailor_issued_by;
        public static final int sailor_issued_on;
        public static final int sailor_issued_to;
        public static final int sailor_msg_activity_not_found;
        public static final int sailor_noapp_support_warning;
        public static final int sailor_noapp_support_warnings_header;
        public static final int sailor_org_name;
        public static final int sailor_org_unit;
        public static final int sailor_page_info;
        public static final int sailor_page_info_address;
        public static final int sailor_page_info_view;
        /**
         * The six sailor_popup_ IDs are separate from the safeurl_popup_ run above them. The
         * shared word popup creates no relation in code.
         */
        public static final int sailor_popup_copy_link;
        public static final int sailor_popup_open;
        public static final int sailor_popup_open_bg;
        public static final int sailor_popup_open_new;
        public static final int sailor_popup_select_text;
        public static final int sailor_popup_share;
        public static final int sailor_security_warning;
        public static final int sailor_share_reader_text_content;
        /**
         * Eleven sailor_ssl_ entries, plus sailor_view_certificate and sailor_validity_period, sit
         * close together only because of their sort order.
         */
        public static final int sailor_ssl_certificate;
        public static final int sailor_ssl_certificate_is_valid;
        public static final int sailor_ssl_common_name;
        public static final int sailor_ssl_continue;
        public static final int sailor_ssl_expired;
        public static final int sailor_ssl_mismatch;
        public static final int sailor_ssl_not_yet_valid;
        public static final int sailor_ssl_untrusted;
        public static final int sailor_ssl_warnings_header;
        public static final int sailor_validity_period;
        public static final int sailor_view_certificate;
        /**
         * The three sailor_webview_serarch_hijack_ entries keep the serarch spelling found in
         * R.string. text and text2 are distinct IDs with no defined relation.
         */
        public static final int sailor_webview_serarch_hijack_detail;
        public static final int sailor_webview_serarch_hijack_text;
        public static final int sailor_webview_serarch_hijack_text2;
        /**
         * save comes after all the sailor_ names because the declarations are sorted by full name,
         * and the static block keeps it at the same relative position.
         */
        public static final int save;
        /**
         * The sec_tip_ entries and the security_internet_ run below them are unrelated IDs that
         * share only a leading sec.
         */
        public static final int sec_tip_btn_allow;
        public static final int sec_tip_btn_refuse;
        public static final int sec_tip_title;
        /**
         * Nineteen security_internet_ entries follow. The deep_protection ones have on and off
         * variants, each as a separate field the caller must choose.
         */
        public static final int security_internet_deep_protection;
        public static final int security_internet_deep_protection_btn_install;
        public static final int security_internet_deep_protection_btn_open;
        public static final int security_internet_deep_protection_btn_see;
        public static final int security_internet_deep_protection_dialog_message;
        public static final int security_internet_deep_protection_dialog_negative_button;
        public static final int security_internet_deep_protection_dialog_positive_button;
        public static final int security_internet_deep_protection_dialog_title;
        public static final int security_internet_deep_protection_off;
        public static final int security_internet_deep_protection_off_des;
        public static final int security_internet_deep_protection_off_top_des;
        public static final int security_internet_deep_protection_on_des;
        public static final int security_internet_deep_protection_on_top_des;
        public static final int security_internet_download;
        public static final int security_internet_payment;
        public static final int security_internet_scan_complete;
        public static final int security_internet_scanning;
        public static final int security_internet_title;
        public static final int security_internet_url;
        /**
         * share here, sailor_popup_share, common_menu_text_share and share_popup_toast each read a
         * different R.string field, so they are independent resource IDs.
         */
        public static final int share;
        /**
         * The three share_no_primiss_go_system entries keep the primiss spelling shared with
         * R.string.
         */
        public static final int share_no_primiss_go_system;
        public static final int share_no_primiss_go_system_des;
        public static final int share_no_primiss_go_system_text;
        public static final int share_popup_toast;
        /**
         * status_bar_notification_info_overflow is copied like the rest. Whether the resource it
         * names expects a format argument is decided by the resource, not by this int.
         */
        public static final int status_bar_notification_info_overflow;
        /**
         * Five third_party_visit_dialog_ entries follow. The always and once IDs are separate, so
         * any choice between the two is made by the caller.
         */
        public static final int third_party_visit_dialog_always;
        public static final int third_party_visit_dialog_cancel;
        public static final int third_party_visit_dialog_content;
        public static final int third_party_visit_dialog_once;
        public static final int third_party_visit_dialog_title;
        public static final int tips_new;
        /**
         * Four united_scheme_confirm_ entries are followed by seven united_scheme_err_message_
         * entries. Each error-message ID is a separate int, with no mapping from error kinds to
         * IDs in this class.
         */
        public static final int united_scheme_confirm_content;
        public static final int united_scheme_confirm_negative_txt;
        public static final int united_scheme_confirm_positive_txt;
        public static final int united_scheme_confirm_title;
        public static final int united_scheme_err_message_action_notfound;
        public static final int united_scheme_err_message_action_sec_check_fail;
        public static final int united_scheme_err_message_module_notfound;
        public static final int united_scheme_err_message_not_support;
        public static final int united_scheme_err_message_ok;
        public static final int united_scheme_err_message_params_parse_fail;
        public static final int united_scheme_err_message_parse_fail;
        /**
         * video_local_start_scan_text and web_setting2 are the last two of the 301 fields. Both
         * are assigned at the end of the static block, in the same order.
         */
        public static final int video_local_start_scan_text;
        public static final int web_setting2;

        static {
            // Runs once, when StringIds is first initialized, for example on the first read of a
            // field such as StringIds.save. The JVM's class-initialization lock makes concurrent
            // first readers wait until it finishes, after which all of them see the assigned
            // values. No line reads a StringIds field, so no entry can observe the default 0 that
            // an int field holds during initialization.
            abc_action_bar_home_description = R.string.abc_action_bar_home_description;
            abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
            abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
            abc_action_bar_up_description = R.string.abc_action_bar_up_description;
            abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
            abc_action_mode_done = R.string.abc_action_mode_done;
            abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
            abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
            abc_searchview_description_clear = R.string.abc_searchview_description_clear;
            abc_searchview_description_query = R.string.abc_searchview_description_query;
            abc_searchview_description_search = R.string.abc_searchview_description_search;
            abc_searchview_description_submit = R.string.abc_searchview_description_submit;
            abc_searchview_description_voice = R.string.abc_searchview_description_voice;
            abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
            abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
            abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
            // If an assignment here ever needed another StringIds field, it would have to follow
            // that field's own assignment. A qualified read such as StringIds.x placed before it
            // would compile and yield 0.
            abc_search_hint = R.string.abc_search_hint;
            activity_not_found = R.string.activity_not_found;
            app_can_not_open_toast = R.string.app_can_not_open_toast;
            // Worked case: if R.string.app_name holds the int N in the running build, then after
            // this line ResourceIds.StringIds.app_name equals N, so getString on either field
            // resolves to the same resource.
            app_name = R.string.app_name;
            aps_base_picture_image_loading = R.string.aps_base_picture_image_loading;
            aps_center_back = R.string.aps_center_back;
            aps_center_common_emptyview_detail_text = R.string.aps_center_common_emptyview_detail_text;
            aps_center_discovery_home_check_net_config = R.string.aps_center_discovery_home_check_net_config;
            aps_center_discovery_home_net_error = R.string.aps_center_discovery_home_net_error;
            aps_center_enter_plugin_text = R.string.aps_center_enter_plugin_text;
            aps_center_install_plugin_text = R.string.aps_center_install_plugin_text;
            aps_center_magicbox_on_empty_reload = R.string.aps_center_magicbox_on_empty_reload;
            aps_center_magicbox_on_empty_wait = R.string.aps_center_magicbox_on_empty_wait;
            aps_center_open_plugin_text = R.string.aps_center_open_plugin_text;
            aps_center_picture_image_loading = R.string.aps_center_picture_image_loading;
            aps_center_plugin_active = R.string.aps_center_plugin_active;
            aps_center_plugin_cancel = R.string.aps_center_plugin_cancel;
            aps_center_plugin_cancel_cancel = R.string.aps_center_plugin_cancel_cancel;
            aps_center_plugin_cancel_content_common = R.string.aps_center_plugin_cancel_content_common;
            aps_center_plugin_cancel_keep = R.string.aps_center_plugin_cancel_keep;
            aps_center_plugin_cancel_title = R.string.aps_center_plugin_cancel_title;
            aps_center_plugin_category_installed = R.string.aps_center_plugin_category_installed;
            aps_center_plugin_category_uninstalled = R.string.aps_center_plugin_category_uninstalled;
            aps_center_plugin_center_title = R.string.aps_center_plugin_center_title;
            aps_center_plugin_default_size = R.string.aps_center_plugin_default_size;
            aps_center_plugin_default_speed = R.string.aps_center_plugin_default_speed;
            aps_center_plugin_dependence_install_feature_text = R.string.aps_center_plugin_dependence_install_feature_text;
            aps_center_plugin_description_webkit = R.string.aps_center_plugin_description_webkit;
            aps_center_plugin_detail = R.string.aps_center_plugin_detail;
            aps_center_plugin_disable_cancel = R.string.aps_center_plugin_disable_cancel;
            aps_center_plugin_disable_default_content = R.string.aps_center_plugin_disable_default_content;
            aps_center_plugin_disable_title = R.string.aps_center_plugin_disable_title;
            aps_center_plugin_download_enable_text = R.string.aps_center_plugin_download_enable_text;
            aps_center_plugin_download_pause_text = R.string.aps_center_plugin_download_pause_text;
            aps_center_plugin_downloading_text = R.string.aps_center_plugin_downloading_text;
            aps_center_plugin_feature = R.string.aps_center_plugin_feature;
            aps_center_plugin_force_update_cancel = R.string.aps_center_plugin_force_update_cancel;
            aps_center_plugin_force_update_confirm = R.string.aps_center_plugin_force_update_confirm;
            aps_center_plugin_force_update_content_with_name = R.string.aps_center_plugin_force_update_content_with_name;
            aps_center_plugin_force_update_title = R.string.aps_center_plugin_force_update_title;
            aps_center_plugin_has_update = R.string.aps_center_plugin_has_update;
            aps_center_plugin_install = R.string.aps_center_plugin_install;
            aps_center_plugin_install_net_error = R.string.aps_center_plugin_install_net_error;
            aps_center_plugin_install_tip_cancel = R.string.aps_center_plugin_install_tip_cancel;
            aps_center_plugin_install_tip_confirm = R.string.aps_center_plugin_install_tip_confirm;
            aps_center_plugin_install_tip_default_content = R.string.aps_center_plugin_install_tip_default_content;
            aps_center_plugin_install_tip_title = R.string.aps_center_plugin_install_tip_title;
            aps_center_plugin_install_toast = R.string.aps_center_plugin_install_toast;
            aps_center_plugin_install_update = R.string.aps_center_plugin_install_update;
            aps_center_plugin_installed = R.string.aps_center_plugin_installed;
            aps_center_plugin_installing = R.string.aps_center_plugin_installing;
            aps_center_plugin_name_webkit = R.string.aps_center_plugin_name_webkit;
            aps_center_plugin_notification_install_disabled_title = R.string.aps_center_plugin_notification_install_disabled_title;
            aps_center_plugin_notification_install_failed_title = R.string.aps_center_plugin_notification_install_failed_title;
            aps_center_plugin_notification_install_has_installed_title = R.string.aps_center_plugin_notification_install_has_installed_title;
            aps_center_plugin_notification_install_need_restart_title = R.string.aps_center_plugin_notification_install_need_restart_title;
            aps_center_plugin_notification_install_net_exception_title = R.string.aps_center_plugin_notification_install_net_exception_title;
            aps_center_plugin_notification_install_no_data_title = R.string.aps_center_plugin_notification_install_no_data_title;
            aps_center_plugin_notification_install_success_title = R.string.aps_center_plugin_notification_install_success_title;
            aps_center_plugin_notification_install_title = R.string.aps_center_plugin_notification_install_title;
            aps_center_plugin_notification_install_version_error_title = R.string.aps_center_plugin_notification_install_version_error_title;
            aps_center_plugin_restart = R.string.aps_center_plugin_restart;
            aps_center_plugin_state_downloading_common = R.string.aps_center_plugin_state_downloading_common;
            aps_center_plugin_state_restart = R.string.aps_center_plugin_state_restart;
            aps_center_plugin_tip1_webkit = R.string.aps_center_plugin_tip1_webkit;
            aps_center_plugin_uninstall = R.string.aps_center_plugin_uninstall;
            aps_center_plugin_uninstall_common = R.string.aps_center_plugin_uninstall_common;
            aps_center_plugin_uninstall_dialog_btn = R.string.aps_center_plugin_uninstall_dialog_btn;
            aps_center_plugin_uninstall_dialog_title = R.string.aps_center_plugin_uninstall_dialog_title;
            aps_center_plugin_uninstalled = R.string.aps_center_plugin_uninstalled;
            aps_center_plugin_update = R.string.aps_center_plugin_update;
            aps_center_plugin_update_hint_doc = R.string.aps_center_plugin_update_hint_doc;
            aps_center_plugin_update_to_latest = R.string.aps_center_plugin_update_to_latest;
            aps_center_update_plugin_text = R.string.aps_center_update_plugin_text;
            aps_center_zeus_mode_frugal = R.string.aps_center_zeus_mode_frugal;
            aps_center_zeus_mode_night = R.string.aps_center_zeus_mode_night;
            aps_center_zeus_mode_noads = R.string.aps_center_zeus_mode_noads;
            aps_center_zeus_mode_noimage = R.string.aps_center_zeus_mode_noimage;
            btn_ding_manager_title_bar_cancel = R.string.btn_ding_manager_title_bar_cancel;
            btn_ding_manager_title_bar_refresh = R.string.btn_ding_manager_title_bar_refresh;
            button_toast_btn_text = R.string.button_toast_btn_text;
            button_toast_info_text = R.string.button_toast_info_text;
            clickable_toast_check_text = R.string.clickable_toast_check_text;
            clickable_toast_default_info_text = R.string.clickable_toast_default_info_text;
            // If any read of R.string here throws, StringIds fails to initialize and the first
            // access throws ExceptionInInitializerError. Every later access to any StringIds field
            // then throws NoClassDefFoundError, so one failing entry disables all 301.
            close = R.string.close;
            common_emptyview_detail_text = R.string.common_emptyview_detail_text;
            common_menu_comment_drafthead = R.string.common_menu_comment_drafthead;
            common_menu_login_text = R.string.common_menu_login_text;
            common_menu_text_cancel = R.string.common_menu_text_cancel;
            common_menu_text_close = R.string.common_menu_text_close;
            common_menu_text_comments = R.string.common_menu_text_comments;
            common_menu_text_copy_url = R.string.common_menu_text_copy_url;
            common_menu_text_day_mode = R.string.common_menu_text_day_mode;
            common_menu_text_download = R.string.common_menu_text_download;
            common_menu_text_exit = R.string.common_menu_text_exit;
            common_menu_text_feedback = R.string.common_menu_text_feedback;
            common_menu_text_font = R.string.common_menu_text_font;
            common_menu_text_forward = R.string.common_menu_text_forward;
            common_menu_text_full_screen = R.string.common_menu_text_full_screen;
            common_menu_text_full_screen_exit = R.string.common_menu_text_full_screen_exit;
            common_menu_text_home = R.string.common_menu_text_home;
            common_menu_text_message = R.string.common_menu_text_message;
            common_menu_text_multi_window = R.string.common_menu_text_multi_window;
            common_menu_text_night_mode = R.string.common_menu_text_night_mode;
            common_menu_text_picture_no = R.string.common_menu_text_picture_no;
            common_menu_text_picture_yes = R.string.common_menu_text_picture_yes;
            common_menu_text_private = R.string.common_menu_text_private;
            common_menu_text_refresh = R.string.common_menu_text_refresh;
            common_menu_text_save_web = R.string.common_menu_text_save_web;
            common_menu_text_settings = R.string.common_menu_text_settings;
            common_menu_text_share = R.string.common_menu_text_share;
            common_menu_text_star = R.string.common_menu_text_star;
            common_menu_text_star_center = R.string.common_menu_text_star_center;
            common_menu_text_stared = R.string.common_menu_text_stared;
            common_menu_text_view_history = R.string.common_menu_text_view_history;
            common_tool_bar_item_comment_input_text = R.string.common_tool_bar_item_comment_input_text;
            common_tool_bar_item_voice_text = R.string.common_tool_bar_item_voice_text;
            common_tool_item_voice_text = R.string.common_tool_item_voice_text;
            core_permission_go_setting = R.string.core_permission_go_setting;
            core_permission_go_setting_cancel = R.string.core_permission_go_setting_cancel;
            core_permission_go_setting_message = R.string.core_permission_go_setting_message;
            core_permission_go_setting_title = R.string.core_permission_go_setting_title;
            core_permission_guide_info = R.string.core_permission_guide_info;
            core_permission_guide_next_step = R.string.core_permission_guide_next_step;
            core_permission_guide_title = R.string.core_permission_guide_title;
            core_permission_location_text = R.string.core_permission_location_text;
            core_permission_phone_text = R.string.core_permission_phone_text;
            core_permission_show_permission_cycle = R.string.core_permission_show_permission_cycle;
            core_permission_storage_text = R.string.core_permission_storage_text;
            dialog_negative_title_cancel = R.string.dialog_negative_title_cancel;
            dialog_positive_title_ok = R.string.dialog_positive_title_ok;
            ding_manager_edit = R.string.ding_manager_edit;
            emptyview_redirect_hint_novel = R.string.emptyview_redirect_hint_novel;
            emptyview_redirect_hyperlink_novel = R.string.emptyview_redirect_hyperlink_novel;
            feed_back_tip = R.string.feed_back_tip;
            feed_pull_to_refresh_header_hint_loading = R.string.feed_pull_to_refresh_header_hint_loading;
            launcher_done_edit_text = R.string.launcher_done_edit_text;
            magicbox_on_empty_reload = R.string.magicbox_on_empty_reload;
            magicbox_on_empty_wait = R.string.magicbox_on_empty_wait;
            op_js_location_name = R.string.op_js_location_name;
            open_histroy_private_mode = R.string.open_histroy_private_mode;
            picture_image_loading = R.string.picture_image_loading;
            picture_load_image_failed = R.string.picture_load_image_failed;
            progress_deleting = R.string.progress_deleting;
            pull_down_refresh_success = R.string.pull_down_refresh_success;
            pull_to_refresh_header_hint_go_home = R.string.pull_to_refresh_header_hint_go_home;
            pull_to_refresh_header_hint_loading = R.string.pull_to_refresh_header_hint_loading;
            pull_to_refresh_header_hint_normal = R.string.pull_to_refresh_header_hint_normal;
            pull_to_refresh_header_hint_ready = R.string.pull_to_refresh_header_hint_ready;
            pull_to_refresh_header_last_time = R.string.pull_to_refresh_header_last_time;
            pull_to_refresh_header_no_more_msg = R.string.pull_to_refresh_header_no_more_msg;
            pull_to_refresh_header_updateing = R.string.pull_to_refresh_header_updateing;
            pull_to_refresh_network_error = R.string.pull_to_refresh_network_error;
            safeurl_dialog_content = R.string.safeurl_dialog_content;
            safeurl_dialog_content_fake_baidu_zeus = R.string.safeurl_dialog_content_fake_baidu_zeus;
            safeurl_dialog_content_zeus = R.string.safeurl_dialog_content_zeus;
            safeurl_dialog_go_btn = R.string.safeurl_dialog_go_btn;
            safeurl_dialog_negative_btn = R.string.safeurl_dialog_negative_btn;
            safeurl_dialog_positive_btn = R.string.safeurl_dialog_positive_btn;
            safeurl_dialog_sub_content = R.string.safeurl_dialog_sub_content;
            safeurl_dialog_title = R.string.safeurl_dialog_title;
            safeurl_dialog_title_fake_baidu_zeus = R.string.safeurl_dialog_title_fake_baidu_zeus;
            safeurl_popup_button_install = R.string.safeurl_popup_button_install;
            safeurl_popup_button_my_guard = R.string.safeurl_popup_button_my_guard;
            safeurl_popup_button_open = R.string.safeurl_popup_button_open;
            safeurl_popup_button_update = R.string.safeurl_popup_button_update;
            safeurl_popup_install_weishi = R.string.safeurl_popup_install_weishi;
            safeurl_popup_open_pay_guard = R.string.safeurl_popup_open_pay_guard;
            safeurl_popup_pay_guard_working = R.string.safeurl_popup_pay_guard_working;
            safeurl_popup_risky_close_btn_text = R.string.safeurl_popup_risky_close_btn_text;
            safeurl_popup_risky_continue_btn_text = R.string.safeurl_popup_risky_continue_btn_text;
            safeurl_popup_risky_install_guard_text = R.string.safeurl_popup_risky_install_guard_text;
            safeurl_popup_risky_subtitle_no_guard = R.string.safeurl_popup_risky_subtitle_no_guard;
            safeurl_popup_risky_subtitle_with_guard = R.string.safeurl_popup_risky_subtitle_with_guard;
            safeurl_popup_risky_title_no_guard = R.string.safeurl_popup_risky_title_no_guard;
            safeurl_popup_risky_title_with_guard = R.string.safeurl_popup_risky_title_with_guard;
            safeurl_popup_update_weishi = R.string.safeurl_popup_update_weishi;
            sailor_antihijack_upload = R.string.sailor_antihijack_upload;
            sailor_antihijack_upload_fail = R.string.sailor_antihijack_upload_fail;
            sailor_antihijack_upload_succ = R.string.sailor_antihijack_upload_succ;
            sailor_appswitch_appswitch_window_title_name = R.string.sailor_appswitch_appswitch_window_title_name;
            sailor_appswitch_btn_always = R.string.sailor_appswitch_btn_always;
            sailor_appswitch_btn_downlaod = R.string.sailor_appswitch_btn_downlaod;
            sailor_appswitch_btn_downlaoding = R.string.sailor_appswitch_btn_downlaoding;
            sailor_appswitch_btn_install = R.string.sailor_appswitch_btn_install;
            sailor_appswitch_btn_ok = R.string.sailor_appswitch_btn_ok;
            sailor_appswitch_btn_once = R.string.sailor_appswitch_btn_once;
            sailor_appswitch_btn_resume_downlaod = R.string.sailor_appswitch_btn_resume_downlaod;
            sailor_appswitch_list_head_des = R.string.sailor_appswitch_list_head_des;
            sailor_appswitch_list_header = R.string.sailor_appswitch_list_header;
            sailor_appswitch_no_network = R.string.sailor_appswitch_no_network;
            sailor_appswitch_tip_always_settings = R.string.sailor_appswitch_tip_always_settings;
            sailor_choose_upload = R.string.sailor_choose_upload;
            sailor_common_cancel = R.string.sailor_common_cancel;
            sailor_common_name = R.string.sailor_common_name;
            sailor_common_ok = R.string.sailor_common_ok;
            sailor_error_page_maybe = R.string.sailor_error_page_maybe;
            sailor_error_page_network = R.string.sailor_error_page_network;
            sailor_error_page_reason1 = R.string.sailor_error_page_reason1;
            sailor_error_page_reason2 = R.string.sailor_error_page_reason2;
            sailor_error_page_reason3 = R.string.sailor_error_page_reason3;
            sailor_error_page_tip = R.string.sailor_error_page_tip;
            sailor_errorpage_search_outsea_text = R.string.sailor_errorpage_search_outsea_text;
            sailor_expires_on = R.string.sailor_expires_on;
            sailor_issued_by = R.string.sailor_issued_by;
            sailor_issued_on = R.string.sailor_issued_on;
            sailor_issued_to = R.string.sailor_issued_to;
            sailor_msg_activity_not_found = R.string.sailor_msg_activity_not_found;
            sailor_noapp_support_warning = R.string.sailor_noapp_support_warning;
            sailor_noapp_support_warnings_header = R.string.sailor_noapp_support_warnings_header;
            sailor_org_name = R.string.sailor_org_name;
            sailor_org_unit = R.string.sailor_org_unit;
            sailor_page_info = R.string.sailor_page_info;
            sailor_page_info_address = R.string.sailor_page_info_address;
            sailor_page_info_view = R.string.sailor_page_info_view;
            sailor_popup_copy_link = R.string.sailor_popup_copy_link;
            sailor_popup_open = R.string.sailor_popup_open;
            sailor_popup_open_bg = R.string.sailor_popup_open_bg;
            sailor_popup_open_new = R.string.sailor_popup_open_new;
            sailor_popup_select_text = R.string.sailor_popup_select_text;
            sailor_popup_share = R.string.sailor_popup_share;
            sailor_security_warning = R.string.sailor_security_warning;
            sailor_share_reader_text_content = R.string.sailor_share_reader_text_content;
            sailor_ssl_certificate = R.string.sailor_ssl_certificate;
            sailor_ssl_certificate_is_valid = R.string.sailor_ssl_certificate_is_valid;
            sailor_ssl_common_name = R.string.sailor_ssl_common_name;
            sailor_ssl_continue = R.string.sailor_ssl_continue;
            sailor_ssl_expired = R.string.sailor_ssl_expired;
            sailor_ssl_mismatch = R.string.sailor_ssl_mismatch;
            sailor_ssl_not_yet_valid = R.string.sailor_ssl_not_yet_valid;
            sailor_ssl_untrusted = R.string.sailor_ssl_untrusted;
            sailor_ssl_warnings_header = R.string.sailor_ssl_warnings_header;
            sailor_validity_period = R.string.sailor_validity_period;
            sailor_view_certificate = R.string.sailor_view_certificate;
            sailor_webview_serarch_hijack_detail = R.string.sailor_webview_serarch_hijack_detail;
            sailor_webview_serarch_hijack_text = R.string.sailor_webview_serarch_hijack_text;
            sailor_webview_serarch_hijack_text2 = R.string.sailor_webview_serarch_hijack_text2;
            // Inside this block, the simple name on the left means StringIds.save, while
            // R.string.save on the right is the imported class's field, so the identical names do
            // not clash.
            save = R.string.save;
            sec_tip_btn_allow = R.string.sec_tip_btn_allow;
            sec_tip_btn_refuse = R.string.sec_tip_btn_refuse;
            sec_tip_title = R.string.sec_tip_title;
            security_internet_deep_protection = R.string.security_internet_deep_protection;
            security_internet_deep_protection_btn_install = R.string.security_internet_deep_protection_btn_install;
            security_internet_deep_protection_btn_open = R.string.security_internet_deep_protection_btn_open;
            security_internet_deep_protection_btn_see = R.string.security_internet_deep_protection_btn_see;
            security_internet_deep_protection_dialog_message = R.string.security_internet_deep_protection_dialog_message;
            security_internet_deep_protection_dialog_negative_button = R.string.security_internet_deep_protection_dialog_negative_button;
            security_internet_deep_protection_dialog_positive_button = R.string.security_internet_deep_protection_dialog_positive_button;
            security_internet_deep_protection_dialog_title = R.string.security_internet_deep_protection_dialog_title;
            security_internet_deep_protection_off = R.string.security_internet_deep_protection_off;
            security_internet_deep_protection_off_des = R.string.security_internet_deep_protection_off_des;
            security_internet_deep_protection_off_top_des = R.string.security_internet_deep_protection_off_top_des;
            security_internet_deep_protection_on_des = R.string.security_internet_deep_protection_on_des;
            security_internet_deep_protection_on_top_des = R.string.security_internet_deep_protection_on_top_des;
            security_internet_download = R.string.security_internet_download;
            security_internet_payment = R.string.security_internet_payment;
            security_internet_scan_complete = R.string.security_internet_scan_complete;
            security_internet_scanning = R.string.security_internet_scanning;
            security_internet_title = R.string.security_internet_title;
            security_internet_url = R.string.security_internet_url;
            share = R.string.share;
            share_no_primiss_go_system = R.string.share_no_primiss_go_system;
            share_no_primiss_go_system_des = R.string.share_no_primiss_go_system_des;
            share_no_primiss_go_system_text = R.string.share_no_primiss_go_system_text;
            share_popup_toast = R.string.share_popup_toast;
            status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
            third_party_visit_dialog_always = R.string.third_party_visit_dialog_always;
            third_party_visit_dialog_cancel = R.string.third_party_visit_dialog_cancel;
            third_party_visit_dialog_content = R.string.third_party_visit_dialog_content;
            third_party_visit_dialog_once = R.string.third_party_visit_dialog_once;
            third_party_visit_dialog_title = R.string.third_party_visit_dialog_title;
            tips_new = R.string.tips_new;
            united_scheme_confirm_content = R.string.united_scheme_confirm_content;
            united_scheme_confirm_negative_txt = R.string.united_scheme_confirm_negative_txt;
            united_scheme_confirm_positive_txt = R.string.united_scheme_confirm_positive_txt;
            united_scheme_confirm_title = R.string.united_scheme_confirm_title;
            united_scheme_err_message_action_notfound = R.string.united_scheme_err_message_action_notfound;
            united_scheme_err_message_action_sec_check_fail = R.string.united_scheme_err_message_action_sec_check_fail;
            united_scheme_err_message_module_notfound = R.string.united_scheme_err_message_module_notfound;
            united_scheme_err_message_not_support = R.string.united_scheme_err_message_not_support;
            united_scheme_err_message_ok = R.string.united_scheme_err_message_ok;
            united_scheme_err_message_params_parse_fail = R.string.united_scheme_err_message_params_parse_fail;
            united_scheme_err_message_parse_fail = R.string.united_scheme_err_message_parse_fail;
            video_local_start_scan_text = R.string.video_local_start_scan_text;
            // Values come from the build's generated R class and can differ from one build to the
            // next. An ID stored outside the process, such as in preferences, may therefore name a
            // different resource after an update.
            web_setting2 = R.string.web_setting2;
        }
    }
}
