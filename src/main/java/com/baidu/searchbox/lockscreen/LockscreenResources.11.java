package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Holds one nested class per resource kind, so code in this package reads lockscreen resource ids
 * through these names rather than naming R directly. The class is final and declares no
 * constructor, so it only ever serves as a namespace for the nested constants.
 */
public final class LockscreenResources {

    /**
     * Each field copies the R.drawable id of the same name, and the names match one for one.
     * Removing or renaming a drawable breaks compilation here, so the matching field must be
     * renamed or removed in the same change. When the R field is a compile-time constant, Java
     * inlines its value into every class that reads these fields, so those classes must be rebuilt
     * together with R. Otherwise the value is read once, when this class is first initialized.
     */
    public static final class DrawableIds {
        /**
         * Entries are kept in alphabetical order by name, so a new drawable belongs at its sorted
         * position. A name that is already declared is a compile error, which shows at once that
         * the resource is already mirrored. The values are ids assigned when resources are built,
         * not stable numbers, so they must not be stored or compared across builds. Resolve them
         * through Resources or Context at run time instead.
         */
        public static final int lockscreen_btn_unlock = R.drawable.lockscreen_btn_unlock;
        public static final int lockscreen_card_img_default_icon = R.drawable.lockscreen_card_img_default_icon;
        public static final int lockscreen_dislike_normal = R.drawable.lockscreen_dislike_normal;
        public static final int lockscreen_dot = R.drawable.lockscreen_dot;
        public static final int lockscreen_image_count_bg = R.drawable.lockscreen_image_count_bg;
        public static final int lockscreen_image_tips = R.drawable.lockscreen_image_tips;
        public static final int lockscreen_logo = R.drawable.lockscreen_logo;
        public static final int lockscreen_miui_guide_1 = R.drawable.lockscreen_miui_guide_1;
        public static final int lockscreen_miui_guide_2 = R.drawable.lockscreen_miui_guide_2;
        public static final int lockscreen_miui_guide_3 = R.drawable.lockscreen_miui_guide_3;
        public static final int lockscreen_miui_guide_4 = R.drawable.lockscreen_miui_guide_4;
        public static final int lockscreen_miui_guide_5 = R.drawable.lockscreen_miui_guide_5;
        public static final int lockscreen_miui_guide_6 = R.drawable.lockscreen_miui_guide_6;
        public static final int lockscreen_miui_guide_7 = R.drawable.lockscreen_miui_guide_7;
        /**
         * This id and the seven numbered guide frames above it are separate resources. Changing
         * the frames does not alter this id, and this id does not tell you what the resource
         * contains.
         */
        public static final int lockscreen_miui_guide_anim_list = R.drawable.lockscreen_miui_guide_anim_list;
        public static final int lockscreen_mute = R.drawable.lockscreen_mute;
        public static final int lockscreen_no_network = R.drawable.lockscreen_no_network;
        public static final int lockscreen_no_network_button = R.drawable.lockscreen_no_network_button;
        public static final int lockscreen_no_network_button_normal = R.drawable.lockscreen_no_network_button_normal;
        public static final int lockscreen_no_network_button_selected = R.drawable.lockscreen_no_network_button_selected;
        public static final int lockscreen_nodata_button_normal = R.drawable.lockscreen_nodata_button_normal;
        public static final int lockscreen_nodata_button_pressed = R.drawable.lockscreen_nodata_button_pressed;
        /**
         * The selector and its normal and pressed variants each get their own constant, so code
         * may refer to any one of them. Removing a variant here only removes the alias, not the
         * drawable resource itself.
         */
        public static final int lockscreen_nodata_button_selector = R.drawable.lockscreen_nodata_button_selector;
        public static final int lockscreen_nodata_icon = R.drawable.lockscreen_nodata_icon;
        public static final int lockscreen_notification = R.drawable.lockscreen_notification;
        public static final int lockscreen_notification_item_bg_normal = R.drawable.lockscreen_notification_item_bg_normal;
        public static final int lockscreen_notification_item_bg_press = R.drawable.lockscreen_notification_item_bg_press;
        public static final int lockscreen_notification_item_bg_selector = R.drawable.lockscreen_notification_item_bg_selector;
        public static final int lockscreen_settings = R.drawable.lockscreen_settings;
        public static final int lockscreen_unmute = R.drawable.lockscreen_unmute;
        public static final int lockscreen_video_play = R.drawable.lockscreen_video_play;
        public static final int lockscreen_video_tips_bg = R.drawable.lockscreen_video_tips_bg;
        public static final int long_video_bt_selector = R.drawable.long_video_bt_selector;
        public static final int long_video_normal = R.drawable.long_video_normal;
        public static final int long_video_pressed = R.drawable.long_video_pressed;
        public static final int menu_indicator_normal = R.drawable.menu_indicator_normal;
        public static final int menu_indicator_selected = R.drawable.menu_indicator_selected;
        public static final int menu_login_portrait = R.drawable.menu_login_portrait;
        public static final int mini_video_detail_follow_progress_bar_anim = R.drawable.mini_video_detail_follow_progress_bar_anim;
        public static final int mini_video_detail_follow_progress_loading = R.drawable.mini_video_detail_follow_progress_loading;
        public static final int mini_video_detail_menu_bk = R.drawable.mini_video_detail_menu_bk;
        public static final int mini_video_detail_topic_bk = R.drawable.mini_video_detail_topic_bk;
        public static final int multi_window_checked_day = R.drawable.multi_window_checked_day;
        public static final int multi_window_normal_day = R.drawable.multi_window_normal_day;
        public static final int navigator_edit_input_error_tips = R.drawable.navigator_edit_input_error_tips;
        public static final int navigator_edit_input_focus = R.drawable.navigator_edit_input_focus;
        public static final int navigator_edit_input_normal = R.drawable.navigator_edit_input_normal;
        /**
         * This name lives under R.drawable even though it reads like a text color, so it must be
         * loaded through the drawable APIs that match R.drawable.
         */
        public static final int negative_button_textcolor = R.drawable.negative_button_textcolor;
        public static final int net_error_retry_bg = R.drawable.net_error_retry_bg;
        public static final int net_error_retry_bg_pressed = R.drawable.net_error_retry_bg_pressed;
        public static final int net_error_retry_bg_selector = R.drawable.net_error_retry_bg_selector;
        public static final int net_tips_continue_bg = R.drawable.net_tips_continue_bg;
        public static final int net_tips_free_bg = R.drawable.net_tips_free_bg;
        public static final int new_bg = R.drawable.new_bg;
        public static final int new_dot = R.drawable.new_dot;
        public static final int new_player_back_button_enable = R.drawable.new_player_back_button_enable;
        public static final int new_player_back_button_normal = R.drawable.new_player_back_button_normal;
        public static final int new_player_back_button_selector = R.drawable.new_player_back_button_selector;
        public static final int new_player_baywin_play_button = R.drawable.new_player_baywin_play_button;
        public static final int new_player_download_button_disable = R.drawable.new_player_download_button_disable;
        public static final int new_player_download_button_enable = R.drawable.new_player_download_button_enable;
        public static final int new_player_download_button_normal = R.drawable.new_player_download_button_normal;
        public static final int new_player_download_button_selector = R.drawable.new_player_download_button_selector;
        public static final int new_player_full_button_enable = R.drawable.new_player_full_button_enable;
        public static final int new_player_full_button_normal = R.drawable.new_player_full_button_normal;
        public static final int new_player_full_selector = R.drawable.new_player_full_selector;
        public static final int new_player_half_button_enable = R.drawable.new_player_half_button_enable;
        public static final int new_player_half_button_normal = R.drawable.new_player_half_button_normal;
        public static final int new_player_half_selector = R.drawable.new_player_half_selector;
        public static final int new_player_lock_button_enable = R.drawable.new_player_lock_button_enable;
        public static final int new_player_lock_button_normal = R.drawable.new_player_lock_button_normal;
        public static final int new_player_lock_button_selector = R.drawable.new_player_lock_button_selector;
        public static final int new_player_pause_button = R.drawable.new_player_pause_button;
        public static final int new_player_pause_button_selector = R.drawable.new_player_pause_button_selector;
        public static final int new_player_play_button = R.drawable.new_player_play_button;
        public static final int new_player_play_button_selector = R.drawable.new_player_play_button_selector;
        public static final int new_player_replay_button = R.drawable.new_player_replay_button;
        public static final int new_player_replay_button_enable = R.drawable.new_player_replay_button_enable;
        public static final int new_player_replay_button_normal = R.drawable.new_player_replay_button_normal;
        public static final int new_player_replay_button_selector = R.drawable.new_player_replay_button_selector;
        public static final int new_player_seekbar_thumb = R.drawable.new_player_seekbar_thumb;
        public static final int new_player_seekbar_thumb_tts = R.drawable.new_player_seekbar_thumb_tts;
        public static final int new_player_share_button_enable = R.drawable.new_player_share_button_enable;
        public static final int new_player_share_button_normal = R.drawable.new_player_share_button_normal;
        public static final int new_player_share_button_selector = R.drawable.new_player_share_button_selector;
        public static final int new_player_top_share_button_selector = R.drawable.new_player_top_share_button_selector;
        public static final int new_player_top_share_enable = R.drawable.new_player_top_share_enable;
        public static final int new_player_top_share_normal = R.drawable.new_player_top_share_normal;
        public static final int new_player_unlock_button_enable = R.drawable.new_player_unlock_button_enable;
        public static final int new_player_unlock_button_normal = R.drawable.new_player_unlock_button_normal;
        public static final int new_player_unlock_button_selector = R.drawable.new_player_unlock_button_selector;
        public static final int normal_toast_view_bg = R.drawable.normal_toast_view_bg;
        public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
        public static final int novel_loading_bg = R.drawable.novel_loading_bg;
        public static final int novel_loading_progress = R.drawable.novel_loading_progress;
        public static final int null_drawable = R.drawable.null_drawable;
        public static final int overscroll_edge = R.drawable.overscroll_edge;
        public static final int overscroll_glow = R.drawable.overscroll_glow;
        public static final int page_dislike_body_bg_dark = R.drawable.page_dislike_body_bg_dark;
        public static final int page_dislike_body_bg_light = R.drawable.page_dislike_body_bg_light;
        public static final int page_dislike_item_bg_dark = R.drawable.page_dislike_item_bg_dark;
        public static final int page_dislike_item_bg_light = R.drawable.page_dislike_item_bg_light;
        public static final int page_dislike_ok_btn_bg_dark = R.drawable.page_dislike_ok_btn_bg_dark;
        public static final int page_dislike_ok_btn_bg_light = R.drawable.page_dislike_ok_btn_bg_light;
        public static final int pager_sub_tabbar_bg = R.drawable.pager_sub_tabbar_bg;
        public static final int photos_menu_item_copy_url = R.drawable.photos_menu_item_copy_url;
        public static final int photos_menu_item_feedback = R.drawable.photos_menu_item_feedback;
        public static final int photos_menu_item_font = R.drawable.photos_menu_item_font;
        public static final int photos_menu_item_refresh = R.drawable.photos_menu_item_refresh;
        public static final int picture_tab_indicator = R.drawable.picture_tab_indicator;
        public static final int play_pop_bg = R.drawable.play_pop_bg;
        public static final int play_seekbar_background = R.drawable.play_seekbar_background;
        public static final int player_batteryhull = R.drawable.player_batteryhull;
        public static final int player_bright = R.drawable.player_bright;
        public static final int player_caching_icon = R.drawable.player_caching_icon;
        public static final int player_pop_bg = R.drawable.player_pop_bg;
        public static final int player_screen_adjust_disable = R.drawable.player_screen_adjust_disable;
        public static final int player_screen_adjust_enable = R.drawable.player_screen_adjust_enable;
        public static final int player_screen_lock_big = R.drawable.player_screen_lock_big;
        public static final int player_screen_unlock_big = R.drawable.player_screen_unlock_big;
        public static final int player_seek_back = R.drawable.player_seek_back;
        public static final int player_seek_forward = R.drawable.player_seek_forward;
        public static final int player_seekbar_bottom_bg = R.drawable.player_seekbar_bottom_bg;
        public static final int player_volume_close_big = R.drawable.player_volume_close_big;
        public static final int player_volume_open_big = R.drawable.player_volume_open_big;
        public static final int player_zeus_baywin_close = R.drawable.player_zeus_baywin_close;
        public static final int player_zeus_baywin_close_pressed = R.drawable.player_zeus_baywin_close_pressed;
        public static final int player_zeus_baywin_close_selector = R.drawable.player_zeus_baywin_close_selector;
        public static final int player_zeus_baywin_refresh = R.drawable.player_zeus_baywin_refresh;
        public static final int player_zeus_full_refresh_enable = R.drawable.player_zeus_full_refresh_enable;
        public static final int player_zeus_full_refresh_normal = R.drawable.player_zeus_full_refresh_normal;
        public static final int player_zeus_full_refresh_selector = R.drawable.player_zeus_full_refresh_selector;
        public static final int pop_transparent_bg = R.drawable.pop_transparent_bg;
        public static final int popdialog_bg = R.drawable.popdialog_bg;
        public static final int popdialog_bg_night = R.drawable.popdialog_bg_night;
        public static final int popupdialog_content_item = R.drawable.popupdialog_content_item;
        public static final int positive_button_textcolor = R.drawable.positive_button_textcolor;
        public static final int press_long_background = R.drawable.press_long_background;
        public static final int progress_button_loading_icon = R.drawable.progress_button_loading_icon;
        public static final int pull_refresh_arrow_down = R.drawable.pull_refresh_arrow_down;
        public static final int pull_refresh_icon = R.drawable.pull_refresh_icon;
        public static final int pull_refresh_loading = R.drawable.pull_refresh_loading;
        public static final int pull_refresh_loading_small = R.drawable.pull_refresh_loading_small;
        public static final int pull_refresh_success_tip_bg = R.drawable.pull_refresh_success_tip_bg;
        public static final int pull_refresh_success_tip_icon = R.drawable.pull_refresh_success_tip_icon;
        public static final int right_button_toast_view_bg = R.drawable.right_button_toast_view_bg;
        public static final int risky_checkbox_checked = R.drawable.risky_checkbox_checked;
        public static final int risky_checkbox_unchecked = R.drawable.risky_checkbox_unchecked;
        public static final int risky_close_bg = R.drawable.risky_close_bg;
        public static final int round_button = R.drawable.round_button;
        public static final int round_button_cannot_pressed = R.drawable.round_button_cannot_pressed;
        public static final int round_button_cannot_pressed_night = R.drawable.round_button_cannot_pressed_night;
        public static final int round_button_negative = R.drawable.round_button_negative;
        public static final int round_button_negative_night = R.drawable.round_button_negative_night;
        public static final int round_button_negative_pressed = R.drawable.round_button_negative_pressed;
        public static final int round_button_negative_pressed_night = R.drawable.round_button_negative_pressed_night;
        public static final int round_button_night = R.drawable.round_button_night;
        public static final int round_button_pressed = R.drawable.round_button_pressed;
        public static final int round_button_pressed_night = R.drawable.round_button_pressed_night;
        public static final int safe_download = R.drawable.safe_download;
        public static final int sailor_antihijack_upload_normal = R.drawable.sailor_antihijack_upload_normal;
        public static final int sailor_antihijack_upload_press = R.drawable.sailor_antihijack_upload_press;
        public static final int sailor_antihijack_upload_selector = R.drawable.sailor_antihijack_upload_selector;
        public static final int sailor_appswitch_btn_checkbox = R.drawable.sailor_appswitch_btn_checkbox;
        public static final int sailor_appswitch_btn_checkbox_checked = R.drawable.sailor_appswitch_btn_checkbox_checked;
        public static final int sailor_appswitch_btn_checkbox_normal = R.drawable.sailor_appswitch_btn_checkbox_normal;
        public static final int sailor_appswitch_btn_download = R.drawable.sailor_appswitch_btn_download;
        public static final int sailor_appswitch_btn_radio = R.drawable.sailor_appswitch_btn_radio;
        public static final int sailor_appswitch_btn_radio_checked = R.drawable.sailor_appswitch_btn_radio_checked;
        public static final int sailor_appswitch_btn_radio_normal = R.drawable.sailor_appswitch_btn_radio_normal;
        public static final int sailor_appswitch_btn_selected = R.drawable.sailor_appswitch_btn_selected;
        public static final int sailor_appswitch_logo_baidu_browser = R.drawable.sailor_appswitch_logo_baidu_browser;
        public static final int sailor_drag_bar_normal = R.drawable.sailor_drag_bar_normal;
        public static final int sailor_drag_bar_normal_night = R.drawable.sailor_drag_bar_normal_night;
        public static final int sailor_drag_bar_press = R.drawable.sailor_drag_bar_press;
        public static final int sailor_drag_bar_press_night = R.drawable.sailor_drag_bar_press_night;
        public static final int sailor_error_page_refresh = R.drawable.sailor_error_page_refresh;
        public static final int sailor_error_refresh_arrow = R.drawable.sailor_error_refresh_arrow;
        public static final int sailor_error_refresh_arrow_night = R.drawable.sailor_error_refresh_arrow_night;
        public static final int sailor_error_refresh_bg = R.drawable.sailor_error_refresh_bg;
        public static final int sailor_error_refresh_bg_night = R.drawable.sailor_error_refresh_bg_night;
        public static final int sailor_errorpage_reload_pressed = R.drawable.sailor_errorpage_reload_pressed;
        public static final int sailor_errorpage_reload_view = R.drawable.sailor_errorpage_reload_view;
        public static final int sailor_ic_dialog_browser_security_bad = R.drawable.sailor_ic_dialog_browser_security_bad;
        public static final int sailor_webview_errorpage_hijack = R.drawable.sailor_webview_errorpage_hijack;
        public static final int scroll_bar_thumb_vertical = R.drawable.scroll_bar_thumb_vertical;
        public static final int scroll_bar_thumb_vertical_for_tts = R.drawable.scroll_bar_thumb_vertical_for_tts;
        public static final int searchbox_clear_text = R.drawable.searchbox_clear_text;
        public static final int searchbox_clear_text_fast = R.drawable.searchbox_clear_text_fast;
        public static final int searchbox_clear_text_fast_pressed = R.drawable.searchbox_clear_text_fast_pressed;
        public static final int searchbox_clear_text_night = R.drawable.searchbox_clear_text_night;
        public static final int searchbox_clear_text_night_pressed = R.drawable.searchbox_clear_text_night_pressed;
        public static final int searchbox_clear_text_pressed = R.drawable.searchbox_clear_text_pressed;
        public static final int searchbox_loading = R.drawable.searchbox_loading;
        public static final int skin_checkbox_checked = R.drawable.skin_checkbox_checked;
        public static final int skin_checkbox_checked_disable = R.drawable.skin_checkbox_checked_disable;
        public static final int skin_checkbox_normal = R.drawable.skin_checkbox_normal;
        public static final int skin_checkbox_normal_disable = R.drawable.skin_checkbox_normal_disable;
        public static final int skin_checkbox_private = R.drawable.skin_checkbox_private;
        public static final int skin_home_menu_bg = R.drawable.skin_home_menu_bg;
        public static final int sliding_layout_shadow = R.drawable.sliding_layout_shadow;
        public static final int sub_tab_bg = R.drawable.sub_tab_bg;
        public static final int tab_bar_bg = R.drawable.tab_bar_bg;
        public static final int tab_divider = R.drawable.tab_divider;
        public static final int tab_sub_item_normal_background = R.drawable.tab_sub_item_normal_background;
        public static final int tab_sub_item_selector = R.drawable.tab_sub_item_selector;
        public static final int timepicker_arrow = R.drawable.timepicker_arrow;
        public static final int timepicker_border_line = R.drawable.timepicker_border_line;
        public static final int title_bg = R.drawable.title_bg;
        public static final int title_button_new_normal = R.drawable.title_button_new_normal;
        public static final int title_button_new_pressed = R.drawable.title_button_new_pressed;
        public static final int title_button_normal = R.drawable.title_button_normal;
        public static final int title_button_pressed = R.drawable.title_button_pressed;
        public static final int title_button_selector = R.drawable.title_button_selector;
        public static final int titlebar_normal_click_background = R.drawable.titlebar_normal_click_background;
        public static final int titlebar_zones_bg_selector = R.drawable.titlebar_zones_bg_selector;
        public static final int toast_button_view_bg = R.drawable.toast_button_view_bg;
        public static final int transparent_drawable = R.drawable.transparent_drawable;
        public static final int video_ad_default_icon = R.drawable.video_ad_default_icon;
        public static final int video_ad_icon_back = R.drawable.video_ad_icon_back;
        public static final int video_ad_icon_close = R.drawable.video_ad_icon_close;
        public static final int video_ad_icon_detail = R.drawable.video_ad_icon_detail;
        public static final int video_player_control_panel_background = R.drawable.video_player_control_panel_background;
        public static final int video_player_control_title_background = R.drawable.video_player_control_title_background;
        public static final int video_player_playbtn_bg = R.drawable.video_player_playbtn_bg;
        public static final int video_player_quick_share_item = R.drawable.video_player_quick_share_item;
        public static final int webapps_del_text_icon = R.drawable.webapps_del_text_icon;
        public static final int webapps_icon_bg = R.drawable.webapps_icon_bg;
        public static final int webapps_title_input_bg = R.drawable.webapps_title_input_bg;
        public static final int white_shimmer_loading = R.drawable.white_shimmer_loading;
        public static final int xsearch_msg_pull_arrow_down = R.drawable.xsearch_msg_pull_arrow_down;
        public static final int zeus_player_baywin_refresh = R.drawable.zeus_player_baywin_refresh;
    }

    /**
     * Mirrors only the R.dimen ids listed below, all taken from the abc action bar set. They are
     * resource ids, not pixel sizes; get the size through Resources.getDimensionPixelSize or a
     * similar call. The other dimensions in R.dimen are not reachable through this class.
     */
    public static final class Dimen {
        /**
         * The same rules as the drawable block apply. The name must match the R.dimen field,
         * entries stay in alphabetical order, and the value is an id that can change from build to
         * build.
         */
        public static final int abc_action_bar_content_inset_material = R.dimen.abc_action_bar_content_inset_material;
        public static final int abc_action_bar_default_height_material = R.dimen.abc_action_bar_default_height_material;
        public static final int abc_action_bar_default_padding_end_material = R.dimen.abc_action_bar_default_padding_end_material;
        public static final int abc_action_bar_default_padding_start_material = R.dimen.abc_action_bar_default_padding_start_material;
        public static final int abc_action_bar_icon_vertical_padding_material = R.dimen.abc_action_bar_icon_vertical_padding_material;
        public static final int abc_action_bar_overflow_padding_end_material = R.dimen.abc_action_bar_overflow_padding_end_material;
        public static final int abc_action_bar_overflow_padding_start_material = R.dimen.abc_action_bar_overflow_padding_start_material;
        public static final int abc_action_bar_progress_bar_size = R.dimen.abc_action_bar_progress_bar_size;
        public static final int abc_action_bar_stacked_max_height = R.dimen.abc_action_bar_stacked_max_height;
        public static final int abc_action_bar_stacked_tab_max_width = R.dimen.abc_action_bar_stacked_tab_max_width;
        public static final int abc_action_bar_subtitle_bottom_margin_material = R.dimen.abc_action_bar_subtitle_bottom_margin_material;
        public static final int abc_action_bar_subtitle_top_margin_material = R.dimen.abc_action_bar_subtitle_top_margin_material;
        public static final int abc_action_button_min_height_material = R.dimen.abc_action_button_min_height_material;
        public static final int abc_action_button_min_width_material = R.dimen.abc_action_button_min_width_material;
        /**
         * This is the only field in either nested class that is not a resource id, and the only
         * one that is not final. It starts as null, and because it is public and static any code
         * can assign it, so readers must handle null. Its type comes from the titan runtime and is
         * not defined here. Keep it separate from the id list, and do not give it an initializer
         * or make it final unless whatever assigns it is changed too.
         */
        public static Interceptable $ic;
    }
}
