package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Holds resource-id aliases only. The class is final and has no instance state, so every access is
 * static.
 */
public final class LockscreenResources {
    /**
     * Not final, so it can be reassigned at run time. Do not make it final without checking every
     * place that assigns it.
     */
    public static Interceptable $ic;

    /**
     * Each field is an int id of a string resource, not the text itself. Resolve it with
     * Resources.getString or Context.getString before showing anything. Entries are sorted in
     * ASCII order of their names, so an underscore sorts before a letter: click_free_play comes
     * before clickable_toast_check_text, and feed_like_tips before feed_liked_tip. Insert new
     * entries in that order so the list stays searchable.
     */
    public static final class StringIds {
        /**
         * Not final, like the outer class's field, so it can be reassigned at run time.
         */
        public static Interceptable $ic;
        /**
         * This is a blank final, unlike the entries below. Java requires it to be assigned exactly
         * once while the class initializes, and it can never be set afterwards. It is not a
         * compile-time constant, so readers in other classes always fetch its value at run time
         * and never hold an inlined copy.
         */
        public static final int abbrev_wday_month_day_no_year;
        /**
         * The same blank-final rules apply as for the field above: exactly one assignment during
         * class initialization and no inlining into callers.
         */
        public static final int abbrev_wday_month_day_no_year_no_week;
        /**
         * Each remaining field copies the R.string field of the same name and is set when
         * StringIds initializes. If the R field is a compile-time constant, javac inlines its
         * value here and into every class that reads this field. A regenerated resource id then
         * only reaches those classes after they are recompiled. Renaming a resource breaks the
         * matching line here at compile time. Renaming a field here breaks its callers instead, so
         * change both names together.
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
         * Holds the id of the text, not a check of whether an activity exists.
         */
        public static final int activity_not_found = R.string.activity_not_found;
        public static final int ad_video_lp_btn_txt = R.string.ad_video_lp_btn_txt;
        public static final int add_to_homescreen_button_text = R.string.add_to_homescreen_button_text;
        public static final int add_to_homescreen_content_text = R.string.add_to_homescreen_content_text;
        public static final int add_to_homescreen_dialog_cancel = R.string.add_to_homescreen_dialog_cancel;
        public static final int add_to_homescreen_dialog_ok = R.string.add_to_homescreen_dialog_ok;
        public static final int add_to_homescreen_dialog_title = R.string.add_to_homescreen_dialog_title;
        public static final int add_to_homescreen_first_note_text = R.string.add_to_homescreen_first_note_text;
        public static final int add_to_homescreen_get_icon_failed = R.string.add_to_homescreen_get_icon_failed;
        public static final int add_to_homescreen_note_dialog_ok = R.string.add_to_homescreen_note_dialog_ok;
        public static final int add_to_homescreen_note_dialog_title = R.string.add_to_homescreen_note_dialog_title;
        public static final int add_to_homescreen_success_text = R.string.add_to_homescreen_success_text;
        public static final int androidn_multiwindow_user_toast = R.string.androidn_multiwindow_user_toast;
        public static final int app_can_not_open_toast = R.string.app_can_not_open_toast;
        /**
         * The id of the app_name string resource, republished under the same name.
         */
        public static final int app_name = R.string.app_name;
        public static final int aps_base_picture_image_loading = R.string.aps_base_picture_image_loading;
        public static final int aps_center_back = R.string.aps_center_back;
        public static final int aps_center_common_emptyview_detail_text = R.string.aps_center_common_emptyview_detail_text;
        public static final int aps_center_discovery_home_check_net_config = R.string.aps_center_discovery_home_check_net_config;
        public static final int aps_center_discovery_home_net_error = R.string.aps_center_discovery_home_net_error;
        public static final int aps_center_enter_plugin_text = R.string.aps_center_enter_plugin_text;
        public static final int aps_center_install_plugin_text = R.string.aps_center_install_plugin_text;
        public static final int aps_center_magicbox_on_empty_reload = R.string.aps_center_magicbox_on_empty_reload;
        public static final int aps_center_magicbox_on_empty_wait = R.string.aps_center_magicbox_on_empty_wait;
        public static final int aps_center_open_plugin_text = R.string.aps_center_open_plugin_text;
        public static final int aps_center_picture_image_loading = R.string.aps_center_picture_image_loading;
        public static final int aps_center_plugin_active = R.string.aps_center_plugin_active;
        public static final int aps_center_plugin_cancel = R.string.aps_center_plugin_cancel;
        public static final int aps_center_plugin_cancel_cancel = R.string.aps_center_plugin_cancel_cancel;
        public static final int aps_center_plugin_cancel_content_common = R.string.aps_center_plugin_cancel_content_common;
        public static final int aps_center_plugin_cancel_keep = R.string.aps_center_plugin_cancel_keep;
        public static final int aps_center_plugin_cancel_title = R.string.aps_center_plugin_cancel_title;
        public static final int aps_center_plugin_category_installed = R.string.aps_center_plugin_category_installed;
        public static final int aps_center_plugin_category_uninstalled = R.string.aps_center_plugin_category_uninstalled;
        public static final int aps_center_plugin_center_title = R.string.aps_center_plugin_center_title;
        /**
         * The id of a text resource, not a size in bytes; any number appears only after the string
         * is resolved.
         */
        public static final int aps_center_plugin_default_size = R.string.aps_center_plugin_default_size;
        /**
         * The id of a text resource, not a speed value.
         */
        public static final int aps_center_plugin_default_speed = R.string.aps_center_plugin_default_speed;
        public static final int aps_center_plugin_dependence_install_feature_text = R.string.aps_center_plugin_dependence_install_feature_text;
        public static final int aps_center_plugin_description_webkit = R.string.aps_center_plugin_description_webkit;
        public static final int aps_center_plugin_detail = R.string.aps_center_plugin_detail;
        public static final int aps_center_plugin_disable_cancel = R.string.aps_center_plugin_disable_cancel;
        public static final int aps_center_plugin_disable_default_content = R.string.aps_center_plugin_disable_default_content;
        public static final int aps_center_plugin_disable_title = R.string.aps_center_plugin_disable_title;
        public static final int aps_center_plugin_download_enable_text = R.string.aps_center_plugin_download_enable_text;
        public static final int aps_center_plugin_download_pause_text = R.string.aps_center_plugin_download_pause_text;
        public static final int aps_center_plugin_downloading_text = R.string.aps_center_plugin_downloading_text;
        public static final int aps_center_plugin_feature = R.string.aps_center_plugin_feature;
        public static final int aps_center_plugin_force_update_cancel = R.string.aps_center_plugin_force_update_cancel;
        public static final int aps_center_plugin_force_update_confirm = R.string.aps_center_plugin_force_update_confirm;
        public static final int aps_center_plugin_force_update_content_with_name = R.string.aps_center_plugin_force_update_content_with_name;
        public static final int aps_center_plugin_force_update_title = R.string.aps_center_plugin_force_update_title;
        public static final int aps_center_plugin_has_update = R.string.aps_center_plugin_has_update;
        public static final int aps_center_plugin_install = R.string.aps_center_plugin_install;
        public static final int aps_center_plugin_install_net_error = R.string.aps_center_plugin_install_net_error;
        public static final int aps_center_plugin_install_tip_cancel = R.string.aps_center_plugin_install_tip_cancel;
        public static final int aps_center_plugin_install_tip_confirm = R.string.aps_center_plugin_install_tip_confirm;
        public static final int aps_center_plugin_install_tip_default_content = R.string.aps_center_plugin_install_tip_default_content;
        public static final int aps_center_plugin_install_tip_title = R.string.aps_center_plugin_install_tip_title;
        public static final int aps_center_plugin_install_toast = R.string.aps_center_plugin_install_toast;
        public static final int aps_center_plugin_install_update = R.string.aps_center_plugin_install_update;
        public static final int aps_center_plugin_installed = R.string.aps_center_plugin_installed;
        public static final int aps_center_plugin_installing = R.string.aps_center_plugin_installing;
        public static final int aps_center_plugin_name_webkit = R.string.aps_center_plugin_name_webkit;
        public static final int aps_center_plugin_notification_install_disabled_title = R.string.aps_center_plugin_notification_install_disabled_title;
        public static final int aps_center_plugin_notification_install_failed_title = R.string.aps_center_plugin_notification_install_failed_title;
        public static final int aps_center_plugin_notification_install_has_installed_title = R.string.aps_center_plugin_notification_install_has_installed_title;
        public static final int aps_center_plugin_notification_install_need_restart_title = R.string.aps_center_plugin_notification_install_need_restart_title;
        public static final int aps_center_plugin_notification_install_net_exception_title = R.string.aps_center_plugin_notification_install_net_exception_title;
        public static final int aps_center_plugin_notification_install_no_data_title = R.string.aps_center_plugin_notification_install_no_data_title;
        public static final int aps_center_plugin_notification_install_success_title = R.string.aps_center_plugin_notification_install_success_title;
        public static final int aps_center_plugin_notification_install_title = R.string.aps_center_plugin_notification_install_title;
        public static final int aps_center_plugin_notification_install_version_error_title = R.string.aps_center_plugin_notification_install_version_error_title;
        public static final int aps_center_plugin_restart = R.string.aps_center_plugin_restart;
        public static final int aps_center_plugin_state_downloading_common = R.string.aps_center_plugin_state_downloading_common;
        public static final int aps_center_plugin_state_restart = R.string.aps_center_plugin_state_restart;
        public static final int aps_center_plugin_tip1_webkit = R.string.aps_center_plugin_tip1_webkit;
        public static final int aps_center_plugin_uninstall = R.string.aps_center_plugin_uninstall;
        public static final int aps_center_plugin_uninstall_common = R.string.aps_center_plugin_uninstall_common;
        public static final int aps_center_plugin_uninstall_dialog_btn = R.string.aps_center_plugin_uninstall_dialog_btn;
        public static final int aps_center_plugin_uninstall_dialog_title = R.string.aps_center_plugin_uninstall_dialog_title;
        public static final int aps_center_plugin_uninstalled = R.string.aps_center_plugin_uninstalled;
        public static final int aps_center_plugin_update = R.string.aps_center_plugin_update;
        public static final int aps_center_plugin_update_hint_doc = R.string.aps_center_plugin_update_hint_doc;
        public static final int aps_center_plugin_update_to_latest = R.string.aps_center_plugin_update_to_latest;
        public static final int aps_center_update_plugin_text = R.string.aps_center_update_plugin_text;
        /**
         * The four aps_center_zeus_mode_* ids stay adjacent only because their shared prefix keeps
         * them together under the sort rule above.
         */
        public static final int aps_center_zeus_mode_frugal = R.string.aps_center_zeus_mode_frugal;
        public static final int aps_center_zeus_mode_night = R.string.aps_center_zeus_mode_night;
        public static final int aps_center_zeus_mode_noads = R.string.aps_center_zeus_mode_noads;
        public static final int aps_center_zeus_mode_noimage = R.string.aps_center_zeus_mode_noimage;
        public static final int banner_float_open_button_text = R.string.banner_float_open_button_text;
        public static final int bd_quick_replay = R.string.bd_quick_replay;
        public static final int bd_quick_share_friends = R.string.bd_quick_share_friends;
        public static final int bd_quick_share_qq_friends = R.string.bd_quick_share_qq_friends;
        public static final int bd_quick_share_wechat = R.string.bd_quick_share_wechat;
        public static final int btn_ding_manager_title_bar_cancel = R.string.btn_ding_manager_title_bar_cancel;
        public static final int btn_ding_manager_title_bar_refresh = R.string.btn_ding_manager_title_bar_refresh;
        public static final int button_toast_btn_text = R.string.button_toast_btn_text;
        public static final int button_toast_info_text = R.string.button_toast_info_text;
        public static final int clarity_sd = R.string.clarity_sd;
        public static final int click_free_play = R.string.click_free_play;
        public static final int clickable_toast_check_text = R.string.clickable_toast_check_text;
        public static final int clickable_toast_default_info_text = R.string.clickable_toast_default_info_text;
        public static final int close = R.string.close;
        public static final int common_emptyview_detail_text = R.string.common_emptyview_detail_text;
        public static final int common_menu_comment_drafthead = R.string.common_menu_comment_drafthead;
        public static final int common_menu_login_text = R.string.common_menu_login_text;
        public static final int common_menu_text_cancel = R.string.common_menu_text_cancel;
        public static final int common_menu_text_close = R.string.common_menu_text_close;
        public static final int common_menu_text_comments = R.string.common_menu_text_comments;
        public static final int common_menu_text_copy_url = R.string.common_menu_text_copy_url;
        public static final int common_menu_text_day_mode = R.string.common_menu_text_day_mode;
        public static final int common_menu_text_download = R.string.common_menu_text_download;
        public static final int common_menu_text_exit = R.string.common_menu_text_exit;
        public static final int common_menu_text_feedback = R.string.common_menu_text_feedback;
        public static final int common_menu_text_font = R.string.common_menu_text_font;
        public static final int common_menu_text_forward = R.string.common_menu_text_forward;
        public static final int common_menu_text_full_screen = R.string.common_menu_text_full_screen;
        public static final int common_menu_text_full_screen_exit = R.string.common_menu_text_full_screen_exit;
        public static final int common_menu_text_home = R.string.common_menu_text_home;
        public static final int common_menu_text_message = R.string.common_menu_text_message;
        public static final int common_menu_text_multi_window = R.string.common_menu_text_multi_window;
        public static final int common_menu_text_night_mode = R.string.common_menu_text_night_mode;
        public static final int common_menu_text_picture_no = R.string.common_menu_text_picture_no;
        public static final int common_menu_text_picture_yes = R.string.common_menu_text_picture_yes;
        public static final int common_menu_text_private = R.string.common_menu_text_private;
        public static final int common_menu_text_refresh = R.string.common_menu_text_refresh;
        public static final int common_menu_text_save_web = R.string.common_menu_text_save_web;
        public static final int common_menu_text_settings = R.string.common_menu_text_settings;
        public static final int common_menu_text_share = R.string.common_menu_text_share;
        public static final int common_menu_text_star = R.string.common_menu_text_star;
        public static final int common_menu_text_star_center = R.string.common_menu_text_star_center;
        public static final int common_menu_text_stared = R.string.common_menu_text_stared;
        public static final int common_menu_text_view_history = R.string.common_menu_text_view_history;
        public static final int common_tip = R.string.common_tip;
        public static final int common_tool_bar_item_comment_input_text = R.string.common_tool_bar_item_comment_input_text;
        public static final int common_tool_bar_item_voice_text = R.string.common_tool_bar_item_voice_text;
        public static final int common_tool_item_voice_text = R.string.common_tool_item_voice_text;
        public static final int continue_bar_close = R.string.continue_bar_close;
        public static final int continue_bar_open = R.string.continue_bar_open;
        public static final int continue_bar_play = R.string.continue_bar_play;
        public static final int continue_bar_stop = R.string.continue_bar_stop;
        public static final int continue_bar_text = R.string.continue_bar_text;
        public static final int continue_play = R.string.continue_play;
        public static final int core_permission_go_setting = R.string.core_permission_go_setting;
        public static final int core_permission_go_setting_cancel = R.string.core_permission_go_setting_cancel;
        public static final int core_permission_go_setting_message = R.string.core_permission_go_setting_message;
        public static final int core_permission_go_setting_title = R.string.core_permission_go_setting_title;
        public static final int core_permission_guide_info = R.string.core_permission_guide_info;
        public static final int core_permission_guide_next_step = R.string.core_permission_guide_next_step;
        public static final int core_permission_guide_title = R.string.core_permission_guide_title;
        public static final int core_permission_location_text = R.string.core_permission_location_text;
        public static final int core_permission_phone_text = R.string.core_permission_phone_text;
        public static final int core_permission_show_permission_cycle = R.string.core_permission_show_permission_cycle;
        public static final int core_permission_storage_text = R.string.core_permission_storage_text;
        /**
         * Shared cancel label for dialogs; its positive counterpart is dialog_positive_title_ok
         * below.
         */
        public static final int dialog_negative_title_cancel = R.string.dialog_negative_title_cancel;
        public static final int dialog_positive_title_ok = R.string.dialog_positive_title_ok;
        public static final int ding_manager_edit = R.string.ding_manager_edit;
        public static final int emptyview_redirect_hint_novel = R.string.emptyview_redirect_hint_novel;
        public static final int emptyview_redirect_hyperlink_novel = R.string.emptyview_redirect_hyperlink_novel;
        public static final int feed_ad_button_cancel = R.string.feed_ad_button_cancel;
        public static final int feed_ad_button_continue = R.string.feed_ad_button_continue;
        public static final int feed_ad_button_download = R.string.feed_ad_button_download;
        public static final int feed_ad_button_install = R.string.feed_ad_button_install;
        public static final int feed_ad_button_open = R.string.feed_ad_button_open;
        public static final int feed_ad_button_pause = R.string.feed_ad_button_pause;
        public static final int feed_ad_button_pause_download = R.string.feed_ad_button_pause_download;
        public static final int feed_ad_download = R.string.feed_ad_download;
        public static final int feed_ad_download_warn_not_wifi_message = R.string.feed_ad_download_warn_not_wifi_message;
        public static final int feed_ad_download_warn_not_wifi_title = R.string.feed_ad_download_warn_not_wifi_title;
        public static final int feed_ad_flag = R.string.feed_ad_flag;
        public static final int feed_auto_play = R.string.feed_auto_play;
        public static final int feed_back_tip = R.string.feed_back_tip;
        /**
         * This int is a resource id for a unit label, not a numeric multiplier. Any scaling of
         * counts has to happen wherever the label is used.
         */
        public static final int feed_billion_unit = R.string.feed_billion_unit;
        public static final int feed_blank_page_loading_message = R.string.feed_blank_page_loading_message;
        public static final int feed_bubble_text = R.string.feed_bubble_text;
        public static final int feed_bubble_text_b = R.string.feed_bubble_text_b;
        public static final int feed_comment_text = R.string.feed_comment_text;
        public static final int feed_comment_tips = R.string.feed_comment_tips;
        public static final int feed_disliked_success = R.string.feed_disliked_success;
        public static final int feed_disliked_tip = R.string.feed_disliked_tip;
        public static final int feed_express_assistant_text = R.string.feed_express_assistant_text;
        public static final int feed_favor_not = R.string.feed_favor_not;
        public static final int feed_favor_yes = R.string.feed_favor_yes;
        public static final int feed_flag_hot = R.string.feed_flag_hot;
        public static final int feed_flag_new = R.string.feed_flag_new;
        public static final int feed_follow_btn_text = R.string.feed_follow_btn_text;
        public static final int feed_follow_btn_text_followed = R.string.feed_follow_btn_text_followed;
        public static final int feed_follow_failed = R.string.feed_follow_failed;
        public static final int feed_follow_success = R.string.feed_follow_success;
        public static final int feed_free_traffic_toast = R.string.feed_free_traffic_toast;
        public static final int feed_full_screen_no_data_text = R.string.feed_full_screen_no_data_text;
        public static final int feed_gif_play_error = R.string.feed_gif_play_error;
        public static final int feed_half_screen_no_data_text = R.string.feed_half_screen_no_data_text;
        public static final int feed_header_pull_to_refresh = R.string.feed_header_pull_to_refresh;
        /**
         * The field name follows the resource name as it is spelled. Changing the spelling on only
         * one side stops this line from compiling.
         */
        public static final int feed_header_refersh_result = R.string.feed_header_refersh_result;
        /**
         * This is the free-traffic variant of the id above, and the two are kept next to each
         * other by the sort. Several other feed_* ids come in the same base/_for_free_traffic
         * pairs.
         */
        public static final int feed_header_refersh_result_for_free_traffic = R.string.feed_header_refersh_result_for_free_traffic;
        public static final int feed_header_refreshing = R.string.feed_header_refreshing;
        public static final int feed_header_release_to_refresh = R.string.feed_header_release_to_refresh;
        /**
         * This is a string resource id, not a path. The path text only exists after the id is
         * resolved through Resources.
         */
        public static final int feed_iconfont_path = R.string.feed_iconfont_path;
        public static final int feed_like_success = R.string.feed_like_success;
        public static final int feed_like_tips = R.string.feed_like_tips;
        public static final int feed_liked_tip = R.string.feed_liked_tip;
        /**
         * A resource id for a unit label, paired with feed_billion_unit; it is not a multiplier.
         */
        public static final int feed_million_unit = R.string.feed_million_unit;
        public static final int feed_mute_video_play_error = R.string.feed_mute_video_play_error;
        public static final int feed_news_feedback_btn_without_multiple_choice = R.string.feed_news_feedback_btn_without_multiple_choice;
        public static final int feed_news_feedback_not_interest = R.string.feed_news_feedback_not_interest;
        public static final int feed_news_feedback_ok = R.string.feed_news_feedback_ok;
        public static final int feed_news_feedback_title_with_multiple_choice = R.string.feed_news_feedback_title_with_multiple_choice;
        public static final int feed_news_feedback_title_without_multiple_choice = R.string.feed_news_feedback_title_without_multiple_choice;
        public static final int feed_no_free_traffic_toast = R.string.feed_no_free_traffic_toast;
        public static final int feed_no_more_data = R.string.feed_no_more_data;
        public static final int feed_not_recommended = R.string.feed_not_recommended;
        public static final int feed_novel_bookshelf_desc_default = R.string.feed_novel_bookshelf_desc_default;
        public static final int feed_novel_bookshelf_desc_title = R.string.feed_novel_bookshelf_desc_title;
        public static final int feed_novel_bookshelf_offline = R.string.feed_novel_bookshelf_offline;
        public static final int feed_pull_to_load_footer_message = R.string.feed_pull_to_load_footer_message;
        /**
         * The _for_free_traffic variant of feed_pull_to_load_footer_message; add or remove the two
         * together so the pair stays matched.
         */
        public static final int feed_pull_to_load_footer_message_for_free_traffic = R.string.feed_pull_to_load_footer_message_for_free_traffic;
        public static final int feed_pull_to_refresh = R.string.feed_pull_to_refresh;
        public static final int feed_pull_to_refresh_feed_in_the_end = R.string.feed_pull_to_refresh_feed_in_the_end;
        public static final int feed_pull_to_refresh_feed_no_more_data = R.string.feed_pull_to_refresh_feed_no_more_data;
        /**
         * The _for_free_traffic variant of the no-more-data id above; keep it in step with that
         * entry.
         */
        public static final int feed_pull_to_refresh_feed_no_more_data_for_free_traffic = R.string.feed_pull_to_refresh_feed_no_more_data_for_free_traffic;
        public static final int feed_pull_to_refresh_feed_occur_error = R.string.feed_pull_to_refresh_feed_occur_error;
        /**
         * The _for_free_traffic variant of the occur-error id above; keep it in step with that
         * entry.
         */
        public static final int feed_pull_to_refresh_feed_occur_error_for_free_traffic = R.string.feed_pull_to_refresh_feed_occur_error_for_free_traffic;
        public static final int feed_pull_to_refresh_header_hint_loading = R.string.feed_pull_to_refresh_header_hint_loading;
        public static final int feed_refresh_again = R.string.feed_refresh_again;
        public static final int feed_refresh_now = R.string.feed_refresh_now;
        public static final int feed_refreshing = R.string.feed_refreshing;
        public static final int feed_release_to_refresh = R.string.feed_release_to_refresh;
        public static final int feed_share_text = R.string.feed_share_text;
        /**
         * This is the last entry in sort order. A new name that sorts after feed_star_cat goes
         * below it, not at the top.
         */
        public static final int feed_star_cat = R.string.feed_star_cat;
    }
}
