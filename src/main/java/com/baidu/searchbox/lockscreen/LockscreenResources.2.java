package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Holds no state of its own; the only member is the nested StringIds table. Each value is an
 * Android string resource id, the int that Context.getString and Resources.getString take, not the
 * text itself.
 */
public final class LockscreenResources {

    // String resource identifiers, mirrored from R.string.
    public static final class StringIds {
        /**
         * This field has no initializer and gets its value in the static block below. A blank
         * final like this is never a constant variable in Java, so callers read it from StringIds
         * at run time instead of copying the number into their own class files. Reading it also
         * makes StringIds initialize. Each blank final must be assigned exactly once; a missing or
         * second assignment fails compilation.
         */
        public static final int abbrev_wday_month_day_no_year;
        /**
         * This is a blank final like the field above, and its value is set in the static block.
         */
        public static final int abbrev_wday_month_day_no_year_no_week;
        /**
         * Each field initialized inline holds the same int as the R.string entry it names. If that
         * entry is a compile-time constant, this field is one too, and callers get the number
         * inlined. A changed resource id then only reaches those callers after they are
         * recompiled. Turning one of these fields into a blank final, or the other way round,
         * switches callers between inlining and a run-time read. Fields are listed in name order,
         * the blank finals included, so a new entry goes in its sorted place and a duplicated or
         * dropped name stands out. Every name here must also exist in R.string, so renaming or
         * deleting a string resource means changing this table too, or it no longer compiles.
         */
        public static final int feed_star_name = R.string.feed_star_name;
        public static final int feed_star_titlebar_subscribe = R.string.feed_star_titlebar_subscribe;
        public static final int feed_star_titlebar_unsubscribe = R.string.feed_star_titlebar_unsubscribe;
        public static final int feed_statistics_click_attention_value = R.string.feed_statistics_click_attention_value;
        public static final int feed_statistics_click_collect_value = R.string.feed_statistics_click_collect_value;
        public static final int feed_statistics_click_comment_value = R.string.feed_statistics_click_comment_value;
        public static final int feed_statistics_click_like_value = R.string.feed_statistics_click_like_value;
        public static final int feed_statistics_click_share_value = R.string.feed_statistics_click_share_value;
        public static final int feed_tab_mini_video_share = R.string.feed_tab_mini_video_share;
        public static final int feed_tab_recommend_change_add_text = R.string.feed_tab_recommend_change_add_text;
        public static final int feed_tab_recommend_change_added_text = R.string.feed_tab_recommend_change_added_text;
        public static final int feed_tab_recommend_change_button_text = R.string.feed_tab_recommend_change_button_text;
        public static final int feed_tab_recommend_more_text = R.string.feed_tab_recommend_more_text;
        public static final int feed_tab_recommend_tip_text = R.string.feed_tab_recommend_tip_text;
        public static final int feed_tab_recommend_tip_text_cancel = R.string.feed_tab_recommend_tip_text_cancel;
        public static final int feed_tab_right_plus_icon = R.string.feed_tab_right_plus_icon;
        public static final int feed_time_line_default = R.string.feed_time_line_default;
        public static final int feed_time_line_default_for_free_traffic = R.string.feed_time_line_default_for_free_traffic;
        public static final int feed_time_line_text1 = R.string.feed_time_line_text1;
        public static final int feed_time_line_text2 = R.string.feed_time_line_text2;
        public static final int feed_time_line_text3 = R.string.feed_time_line_text3;
        public static final int feed_time_line_text4 = R.string.feed_time_line_text4;
        public static final int feed_toast_bad_net = R.string.feed_toast_bad_net;
        public static final int feed_tts_notskip_mobile_video = R.string.feed_tts_notskip_mobile_video;
        public static final int feed_tts_notskip_wifi_video = R.string.feed_tts_notskip_wifi_video;
        public static final int feed_tts_skip_video = R.string.feed_tts_skip_video;
        public static final int feed_tts_video_backtoskip = R.string.feed_tts_video_backtoskip;
        public static final int feed_unfollow_failed = R.string.feed_unfollow_failed;
        public static final int feed_unfollow_success = R.string.feed_unfollow_success;
        public static final int feed_update_toast_bad_net = R.string.feed_update_toast_bad_net;
        public static final int feed_video_auto_play_btn_text = R.string.feed_video_auto_play_btn_text;
        public static final int feed_video_auto_play_text = R.string.feed_video_auto_play_text;
        public static final int feed_video_bubble_btn_text = R.string.feed_video_bubble_btn_text;
        public static final int feed_video_bubble_cross_text = R.string.feed_video_bubble_cross_text;
        public static final int feed_video_detail_top_share = R.string.feed_video_detail_top_share;
        public static final int feed_video_play_error = R.string.feed_video_play_error;
        public static final int feed_video_preview = R.string.feed_video_preview;
        public static final int feed_video_preview_btn_text = R.string.feed_video_preview_btn_text;
        public static final int feed_video_preview_text = R.string.feed_video_preview_text;
        public static final int feed_video_share_content_default = R.string.feed_video_share_content_default;
        public static final int feed_video_tab_popup_space = R.string.feed_video_tab_popup_space;
        public static final int feed_video_tab_recommend_title = R.string.feed_video_tab_recommend_title;
        public static final int feed_video_toast_btn_text = R.string.feed_video_toast_btn_text;
        public static final int feed_video_toast_cross_text = R.string.feed_video_toast_cross_text;
        public static final int feed_video_toast_net_tip = R.string.feed_video_toast_net_tip;
        public static final int home_feed_not_recommended = R.string.home_feed_not_recommended;
        public static final int launcher_done_edit_text = R.string.launcher_done_edit_text;
        /**
         * This is a blank final like the two abbrev_ fields. It is declared here in name order but
         * assigned in the static block, not inline.
         */
        public static final int lockscreen_dislike_tips;
        public static final int lockscreen_hasopen = R.string.lockscreen_hasopen;
        public static final int lockscreen_loadmore_text = R.string.lockscreen_loadmore_text;
        public static final int lockscreen_logo_text = R.string.lockscreen_logo_text;
        public static final int lockscreen_miui_guide_text = R.string.lockscreen_miui_guide_text;
        public static final int lockscreen_miui_guide_tip_bottom = R.string.lockscreen_miui_guide_tip_bottom;
        public static final int lockscreen_miui_guide_tip_top = R.string.lockscreen_miui_guide_tip_top;
        public static final int lockscreen_no_network_button = R.string.lockscreen_no_network_button;
        public static final int lockscreen_no_network_text = R.string.lockscreen_no_network_text;
        public static final int lockscreen_nodata_text = R.string.lockscreen_nodata_text;
        public static final int lockscreen_toast_bad_net = R.string.lockscreen_toast_bad_net;
        public static final int lockscreen_video_play_error = R.string.lockscreen_video_play_error;
        public static final int long_video = R.string.long_video;
        public static final int magicbox_on_empty_reload = R.string.magicbox_on_empty_reload;
        public static final int magicbox_on_empty_wait = R.string.magicbox_on_empty_wait;
        public static final int mini_player_message_network_wifi = R.string.mini_player_message_network_wifi;
        /**
         * The _B and _C suffixes are part of the resource names and are kept as they stand, so
         * each field matches its R.string entry exactly.
         */
        public static final int msg_save_flow_month_toast_B = R.string.msg_save_flow_month_toast_B;
        public static final int msg_save_flow_month_toast_C = R.string.msg_save_flow_month_toast_C;
        public static final int net_error = R.string.net_error;
        public static final int net_error_retry_bt = R.string.net_error_retry_bt;
        public static final int not_wifi_tips = R.string.not_wifi_tips;
        public static final int op_js_location_name = R.string.op_js_location_name;
        public static final int open_histroy_private_mode = R.string.open_histroy_private_mode;
        public static final int page_dislike_cancel = R.string.page_dislike_cancel;
        public static final int page_dislike_confirm = R.string.page_dislike_confirm;
        public static final int page_dislike_default_item = R.string.page_dislike_default_item;
        public static final int page_dislike_report = R.string.page_dislike_report;
        public static final int page_dislike_title = R.string.page_dislike_title;
        public static final int picture_image_loading = R.string.picture_image_loading;
        public static final int picture_load_image_failed = R.string.picture_load_image_failed;
        public static final int player_brightness = R.string.player_brightness;
        public static final int player_common_replay = R.string.player_common_replay;
        public static final int player_common_share = R.string.player_common_share;
        public static final int player_lock = R.string.player_lock;
        public static final int player_message_network_3g = R.string.player_message_network_3g;
        public static final int player_message_network_down = R.string.player_message_network_down;
        public static final int player_message_network_wifi = R.string.player_message_network_wifi;
        public static final int player_screen_adjust_disable = R.string.player_screen_adjust_disable;
        public static final int player_screen_adjust_enable = R.string.player_screen_adjust_enable;
        public static final int player_unlock = R.string.player_unlock;
        public static final int player_zeus_baywin_playing_tip = R.string.player_zeus_baywin_playing_tip;
        public static final int player_zeus_error = R.string.player_zeus_error;
        public static final int player_zeus_player_lock = R.string.player_zeus_player_lock;
        public static final int progress_deleting = R.string.progress_deleting;
        public static final int pull_down_refresh_success = R.string.pull_down_refresh_success;
        public static final int pull_to_refresh_header_hint_go_home = R.string.pull_to_refresh_header_hint_go_home;
        public static final int pull_to_refresh_header_hint_loading = R.string.pull_to_refresh_header_hint_loading;
        public static final int pull_to_refresh_header_hint_normal = R.string.pull_to_refresh_header_hint_normal;
        public static final int pull_to_refresh_header_hint_ready = R.string.pull_to_refresh_header_hint_ready;
        public static final int pull_to_refresh_header_last_time = R.string.pull_to_refresh_header_last_time;
        public static final int pull_to_refresh_header_no_more_msg = R.string.pull_to_refresh_header_no_more_msg;
        public static final int pull_to_refresh_header_updateing = R.string.pull_to_refresh_header_updateing;
        public static final int pull_to_refresh_network_error = R.string.pull_to_refresh_network_error;
        public static final int safeurl_dialog_content = R.string.safeurl_dialog_content;
        public static final int safeurl_dialog_content_fake_baidu_zeus = R.string.safeurl_dialog_content_fake_baidu_zeus;
        public static final int safeurl_dialog_content_zeus = R.string.safeurl_dialog_content_zeus;
        public static final int safeurl_dialog_go_btn = R.string.safeurl_dialog_go_btn;
        public static final int safeurl_dialog_negative_btn = R.string.safeurl_dialog_negative_btn;
        public static final int safeurl_dialog_positive_btn = R.string.safeurl_dialog_positive_btn;
        public static final int safeurl_dialog_sub_content = R.string.safeurl_dialog_sub_content;
        public static final int safeurl_dialog_title = R.string.safeurl_dialog_title;
        public static final int safeurl_dialog_title_fake_baidu_zeus = R.string.safeurl_dialog_title_fake_baidu_zeus;
        public static final int safeurl_popup_button_install = R.string.safeurl_popup_button_install;
        public static final int safeurl_popup_button_my_guard = R.string.safeurl_popup_button_my_guard;
        public static final int safeurl_popup_button_open = R.string.safeurl_popup_button_open;
        public static final int safeurl_popup_button_update = R.string.safeurl_popup_button_update;
        public static final int safeurl_popup_install_weishi = R.string.safeurl_popup_install_weishi;
        public static final int safeurl_popup_open_pay_guard = R.string.safeurl_popup_open_pay_guard;
        public static final int safeurl_popup_pay_guard_working = R.string.safeurl_popup_pay_guard_working;
        public static final int safeurl_popup_risky_close_btn_text = R.string.safeurl_popup_risky_close_btn_text;
        public static final int safeurl_popup_risky_continue_btn_text = R.string.safeurl_popup_risky_continue_btn_text;
        public static final int safeurl_popup_risky_install_guard_text = R.string.safeurl_popup_risky_install_guard_text;
        public static final int safeurl_popup_risky_subtitle_no_guard = R.string.safeurl_popup_risky_subtitle_no_guard;
        public static final int safeurl_popup_risky_subtitle_with_guard = R.string.safeurl_popup_risky_subtitle_with_guard;
        public static final int safeurl_popup_risky_title_no_guard = R.string.safeurl_popup_risky_title_no_guard;
        public static final int safeurl_popup_risky_title_with_guard = R.string.safeurl_popup_risky_title_with_guard;
        public static final int safeurl_popup_update_weishi = R.string.safeurl_popup_update_weishi;
        public static final int sailor_antihijack_upload = R.string.sailor_antihijack_upload;
        public static final int sailor_antihijack_upload_fail = R.string.sailor_antihijack_upload_fail;
        public static final int sailor_antihijack_upload_succ = R.string.sailor_antihijack_upload_succ;
        public static final int sailor_appswitch_appswitch_window_title_name = R.string.sailor_appswitch_appswitch_window_title_name;
        public static final int sailor_appswitch_btn_always = R.string.sailor_appswitch_btn_always;
        public static final int sailor_appswitch_btn_downlaod = R.string.sailor_appswitch_btn_downlaod;
        public static final int sailor_appswitch_btn_downlaoding = R.string.sailor_appswitch_btn_downlaoding;
        public static final int sailor_appswitch_btn_install = R.string.sailor_appswitch_btn_install;
        public static final int sailor_appswitch_btn_ok = R.string.sailor_appswitch_btn_ok;
        public static final int sailor_appswitch_btn_once = R.string.sailor_appswitch_btn_once;
        public static final int sailor_appswitch_btn_resume_downlaod = R.string.sailor_appswitch_btn_resume_downlaod;
        public static final int sailor_appswitch_list_head_des = R.string.sailor_appswitch_list_head_des;
        public static final int sailor_appswitch_list_header = R.string.sailor_appswitch_list_header;
        public static final int sailor_appswitch_no_network = R.string.sailor_appswitch_no_network;
        public static final int sailor_appswitch_tip_always_settings = R.string.sailor_appswitch_tip_always_settings;
        public static final int sailor_choose_upload = R.string.sailor_choose_upload;
        public static final int sailor_common_cancel = R.string.sailor_common_cancel;
        public static final int sailor_common_name = R.string.sailor_common_name;
        public static final int sailor_common_ok = R.string.sailor_common_ok;
        public static final int sailor_error_page_maybe = R.string.sailor_error_page_maybe;
        public static final int sailor_error_page_network = R.string.sailor_error_page_network;
        public static final int sailor_error_page_reason1 = R.string.sailor_error_page_reason1;
        public static final int sailor_error_page_reason2 = R.string.sailor_error_page_reason2;
        public static final int sailor_error_page_reason3 = R.string.sailor_error_page_reason3;
        public static final int sailor_error_page_tip = R.string.sailor_error_page_tip;
        public static final int sailor_errorpage_search_outsea_text = R.string.sailor_errorpage_search_outsea_text;
        public static final int sailor_expires_on = R.string.sailor_expires_on;
        public static final int sailor_issued_by = R.string.sailor_issued_by;
        public static final int sailor_issued_on = R.string.sailor_issued_on;
        public static final int sailor_issued_to = R.string.sailor_issued_to;
        public static final int sailor_msg_activity_not_found = R.string.sailor_msg_activity_not_found;
        public static final int sailor_noapp_support_warning = R.string.sailor_noapp_support_warning;
        public static final int sailor_noapp_support_warnings_header = R.string.sailor_noapp_support_warnings_header;
        public static final int sailor_org_name = R.string.sailor_org_name;
        public static final int sailor_org_unit = R.string.sailor_org_unit;
        public static final int sailor_page_info = R.string.sailor_page_info;
        public static final int sailor_page_info_address = R.string.sailor_page_info_address;
        public static final int sailor_page_info_view = R.string.sailor_page_info_view;
        public static final int sailor_popup_copy_link = R.string.sailor_popup_copy_link;
        public static final int sailor_popup_open = R.string.sailor_popup_open;
        public static final int sailor_popup_open_bg = R.string.sailor_popup_open_bg;
        public static final int sailor_popup_open_new = R.string.sailor_popup_open_new;
        public static final int sailor_popup_select_text = R.string.sailor_popup_select_text;
        public static final int sailor_popup_share = R.string.sailor_popup_share;
        public static final int sailor_security_warning = R.string.sailor_security_warning;
        public static final int sailor_share_reader_text_content = R.string.sailor_share_reader_text_content;
        public static final int sailor_ssl_certificate = R.string.sailor_ssl_certificate;
        public static final int sailor_ssl_certificate_is_valid = R.string.sailor_ssl_certificate_is_valid;
        public static final int sailor_ssl_common_name = R.string.sailor_ssl_common_name;
        public static final int sailor_ssl_continue = R.string.sailor_ssl_continue;
        public static final int sailor_ssl_expired = R.string.sailor_ssl_expired;
        public static final int sailor_ssl_mismatch = R.string.sailor_ssl_mismatch;
        public static final int sailor_ssl_not_yet_valid = R.string.sailor_ssl_not_yet_valid;
        public static final int sailor_ssl_untrusted = R.string.sailor_ssl_untrusted;
        public static final int sailor_ssl_warnings_header = R.string.sailor_ssl_warnings_header;
        public static final int sailor_validity_period = R.string.sailor_validity_period;
        public static final int sailor_view_certificate = R.string.sailor_view_certificate;
        public static final int sailor_webview_serarch_hijack_detail = R.string.sailor_webview_serarch_hijack_detail;
        public static final int sailor_webview_serarch_hijack_text = R.string.sailor_webview_serarch_hijack_text;
        public static final int sailor_webview_serarch_hijack_text2 = R.string.sailor_webview_serarch_hijack_text2;
        public static final int save = R.string.save;
        public static final int sec_tip_btn_allow = R.string.sec_tip_btn_allow;
        public static final int sec_tip_btn_refuse = R.string.sec_tip_btn_refuse;
        public static final int sec_tip_title = R.string.sec_tip_title;
        public static final int security_internet_deep_protection = R.string.security_internet_deep_protection;
        public static final int security_internet_deep_protection_btn_install = R.string.security_internet_deep_protection_btn_install;
        public static final int security_internet_deep_protection_btn_open = R.string.security_internet_deep_protection_btn_open;
        public static final int security_internet_deep_protection_btn_see = R.string.security_internet_deep_protection_btn_see;
        public static final int security_internet_deep_protection_dialog_message = R.string.security_internet_deep_protection_dialog_message;
        public static final int security_internet_deep_protection_dialog_negative_button = R.string.security_internet_deep_protection_dialog_negative_button;
        public static final int security_internet_deep_protection_dialog_positive_button = R.string.security_internet_deep_protection_dialog_positive_button;
        public static final int security_internet_deep_protection_dialog_title = R.string.security_internet_deep_protection_dialog_title;
        public static final int security_internet_deep_protection_off = R.string.security_internet_deep_protection_off;
        public static final int security_internet_deep_protection_off_des = R.string.security_internet_deep_protection_off_des;
        public static final int security_internet_deep_protection_off_top_des = R.string.security_internet_deep_protection_off_top_des;
        public static final int security_internet_deep_protection_on_des = R.string.security_internet_deep_protection_on_des;
        public static final int security_internet_deep_protection_on_top_des = R.string.security_internet_deep_protection_on_top_des;
        public static final int security_internet_download = R.string.security_internet_download;
        public static final int security_internet_payment = R.string.security_internet_payment;
        public static final int security_internet_scan_complete = R.string.security_internet_scan_complete;
        public static final int security_internet_scanning = R.string.security_internet_scanning;
        public static final int security_internet_title = R.string.security_internet_title;
        public static final int security_internet_url = R.string.security_internet_url;
        public static final int share = R.string.share;
        public static final int share_no_primiss_go_system = R.string.share_no_primiss_go_system;
        public static final int share_no_primiss_go_system_des = R.string.share_no_primiss_go_system_des;
        public static final int share_no_primiss_go_system_text = R.string.share_no_primiss_go_system_text;
        public static final int share_popup_toast = R.string.share_popup_toast;
        /**
         * This is mirrored like every other entry. Its value is whatever R.string holds, and the
         * table adds no formatting or lookup of its own.
         */
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        public static final int third_party_visit_dialog_always = R.string.third_party_visit_dialog_always;
        public static final int third_party_visit_dialog_cancel = R.string.third_party_visit_dialog_cancel;
        public static final int third_party_visit_dialog_content = R.string.third_party_visit_dialog_content;
        public static final int third_party_visit_dialog_once = R.string.third_party_visit_dialog_once;
        public static final int third_party_visit_dialog_title = R.string.third_party_visit_dialog_title;
        public static final int tips_new = R.string.tips_new;
        public static final int try_free_play = R.string.try_free_play;
        public static final int united_scheme_confirm_content = R.string.united_scheme_confirm_content;
        public static final int united_scheme_confirm_negative_txt = R.string.united_scheme_confirm_negative_txt;
        public static final int united_scheme_confirm_positive_txt = R.string.united_scheme_confirm_positive_txt;
        public static final int united_scheme_confirm_title = R.string.united_scheme_confirm_title;
        public static final int united_scheme_err_message_action_notfound = R.string.united_scheme_err_message_action_notfound;
        public static final int united_scheme_err_message_action_sec_check_fail = R.string.united_scheme_err_message_action_sec_check_fail;
        public static final int united_scheme_err_message_module_notfound = R.string.united_scheme_err_message_module_notfound;
        public static final int united_scheme_err_message_not_support = R.string.united_scheme_err_message_not_support;
        public static final int united_scheme_err_message_ok = R.string.united_scheme_err_message_ok;
        public static final int united_scheme_err_message_params_parse_fail = R.string.united_scheme_err_message_params_parse_fail;
        public static final int united_scheme_err_message_parse_fail = R.string.united_scheme_err_message_parse_fail;
        public static final int video_detail_diversion_action_btn = R.string.video_detail_diversion_action_btn;
        public static final int video_detail_diversion_title = R.string.video_detail_diversion_title;
        public static final int video_detail_resource_action = R.string.video_detail_resource_action;
        public static final int video_local_start_scan_text = R.string.video_local_start_scan_text;
        public static final int video_net_tip_duration = R.string.video_net_tip_duration;
        public static final int video_net_tip_rest_size = R.string.video_net_tip_rest_size;
        public static final int video_net_tip_size = R.string.video_net_tip_size;
        public static final int video_net_tip_size_toast = R.string.video_net_tip_size_toast;
        public static final int video_size = R.string.video_size;
        /**
         * This is the last inline entry. Any field declared after it without an initializer must
         * also get an assignment in the static block, or the class does not compile.
         */
        public static final int web_setting2 = R.string.web_setting2;

        static {
            // Runs once, when StringIds is initialized, after the inline initializers above it,
            // because static initializers run in textual order. Each line is the only assignment
            // to its blank final. No value here depends on another field of StringIds, so
            // reordering these three lines changes nothing.
            abbrev_wday_month_day_no_year = R.string.abbrev_wday_month_day_no_year;
            abbrev_wday_month_day_no_year_no_week = R.string.abbrev_wday_month_day_no_year_no_week;
            // lockscreen_dislike_tips sits in the middle of the declarations but gets its value
            // here, together with the two abbrev_ fields. Removing this line leaves the field
            // unassigned and fails compilation.
            lockscreen_dislike_tips = R.string.lockscreen_dislike_tips;
        }
    }

}
