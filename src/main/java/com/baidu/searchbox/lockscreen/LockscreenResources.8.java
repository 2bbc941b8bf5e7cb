package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Holds copies of drawable resource ids for the lockscreen package. Nothing here computes a value.
 * Each field is read from R.drawable and is only as valid as the resource build that produced it.
 */
public final class LockscreenResources {

    // Drawable resource ids taken from the app's R class.
    public static final class DrawableIds {
        /**
         * Each field name equals its R.drawable name, so renaming or deleting a drawable file
         * breaks compilation on this line rather than failing at run time. Entries stay in ASCII
         * order of name, where underscore sorts before letters, so commen_overflow_menu_shape
         * comes before comment_detail_content_state_click. Insert new ones at their sorted place.
         */
        public static final int aps_base_toast_bg = R.drawable.aps_base_toast_bg;
        public static final int aps_center_back_black = R.drawable.aps_center_back_black;
        /**
         * A _normal and _pressed pair like this one is two distinct resources with separate ids.
         * Replacing one image without the other leaves the control's two states mismatched.
         */
        public static final int aps_center_bookmark_listitem_normal = R.drawable.aps_center_bookmark_listitem_normal;
        public static final int aps_center_bookmark_listitem_pressed = R.drawable.aps_center_bookmark_listitem_pressed;
        public static final int aps_center_card_right_arrow = R.drawable.aps_center_card_right_arrow;
        public static final int aps_center_common_empty_btn_bg = R.drawable.aps_center_common_empty_btn_bg;
        public static final int aps_center_common_empty_btn_bg_black_selector = R.drawable.aps_center_common_empty_btn_bg_black_selector;
        public static final int aps_center_common_empty_btn_bg_pressed = R.drawable.aps_center_common_empty_btn_bg_pressed;
        public static final int aps_center_common_empty_btn_bg_selector = R.drawable.aps_center_common_empty_btn_bg_selector;
        public static final int aps_center_common_empty_btn_black_bg = R.drawable.aps_center_common_empty_btn_black_bg;
        public static final int aps_center_common_empty_btn_black_bg_pressed = R.drawable.aps_center_common_empty_btn_black_bg_pressed;
        public static final int aps_center_common_icon_no_wifi = R.drawable.aps_center_common_icon_no_wifi;
        public static final int aps_center_common_icon_no_wifi_black = R.drawable.aps_center_common_icon_no_wifi_black;
        public static final int aps_center_enable_plugin_download_progress = R.drawable.aps_center_enable_plugin_download_progress;
        public static final int aps_center_icon_stub = R.drawable.aps_center_icon_stub;
        public static final int aps_center_installed_plugin_center_option_button_selector = R.drawable.aps_center_installed_plugin_center_option_button_selector;
        public static final int aps_center_installed_pluginlist = R.drawable.aps_center_installed_pluginlist;
        public static final int aps_center_installed_pluginlist_pressed = R.drawable.aps_center_installed_pluginlist_pressed;
        public static final int aps_center_loading_bg = R.drawable.aps_center_loading_bg;
        public static final int aps_center_loading_progress = R.drawable.aps_center_loading_progress;
        public static final int aps_center_loading_progress_img = R.drawable.aps_center_loading_progress_img;
        public static final int aps_center_plugin_common_blue_normal = R.drawable.aps_center_plugin_common_blue_normal;
        public static final int aps_center_plugin_common_blue_pressed = R.drawable.aps_center_plugin_common_blue_pressed;
        public static final int aps_center_plugin_common_install = R.drawable.aps_center_plugin_common_install;
        public static final int aps_center_plugin_content_bg = R.drawable.aps_center_plugin_content_bg;
        public static final int aps_center_plugin_download_button_selector = R.drawable.aps_center_plugin_download_button_selector;
        public static final int aps_center_plugin_download_paused = R.drawable.aps_center_plugin_download_paused;
        public static final int aps_center_plugin_option_cancel = R.drawable.aps_center_plugin_option_cancel;
        public static final int aps_center_plugin_option_green_normal = R.drawable.aps_center_plugin_option_green_normal;
        public static final int aps_center_plugin_option_green_pressed = R.drawable.aps_center_plugin_option_green_pressed;
        public static final int aps_center_plugin_option_install = R.drawable.aps_center_plugin_option_install;
        public static final int aps_center_plugin_option_pause = R.drawable.aps_center_plugin_option_pause;
        public static final int aps_center_plugin_option_pause_disable = R.drawable.aps_center_plugin_option_pause_disable;
        public static final int aps_center_plugin_option_start = R.drawable.aps_center_plugin_option_start;
        public static final int aps_center_plugin_option_uninstall = R.drawable.aps_center_plugin_option_uninstall;
        public static final int aps_center_plugin_option_white_normal = R.drawable.aps_center_plugin_option_white_normal;
        public static final int aps_center_plugin_option_white_pressed = R.drawable.aps_center_plugin_option_white_pressed;
        public static final int aps_center_plugin_state_installed = R.drawable.aps_center_plugin_state_installed;
        public static final int aps_center_plugin_state_uninstalled = R.drawable.aps_center_plugin_state_uninstalled;
        public static final int aps_center_plugin_state_update = R.drawable.aps_center_plugin_state_update;
        public static final int aps_center_plugin_tip_frugal = R.drawable.aps_center_plugin_tip_frugal;
        public static final int aps_center_plugin_update_new_textview_left = R.drawable.aps_center_plugin_update_new_textview_left;
        /**
         * Each zeus mode has separate _on and _off ids rather than one drawable with two states.
         * Code showing the toggle must pick the id that matches the current setting itself.
         */
        public static final int aps_center_plugin_zeus_mode_frugal_off = R.drawable.aps_center_plugin_zeus_mode_frugal_off;
        public static final int aps_center_plugin_zeus_mode_frugal_on = R.drawable.aps_center_plugin_zeus_mode_frugal_on;
        public static final int aps_center_plugin_zeus_mode_night_off = R.drawable.aps_center_plugin_zeus_mode_night_off;
        public static final int aps_center_plugin_zeus_mode_night_on = R.drawable.aps_center_plugin_zeus_mode_night_on;
        public static final int aps_center_plugin_zeus_mode_noads_off = R.drawable.aps_center_plugin_zeus_mode_noads_off;
        public static final int aps_center_plugin_zeus_mode_noads_on = R.drawable.aps_center_plugin_zeus_mode_noads_on;
        public static final int aps_center_plugin_zeus_mode_noimage_off = R.drawable.aps_center_plugin_zeus_mode_noimage_off;
        public static final int aps_center_plugin_zeus_mode_noimage_on = R.drawable.aps_center_plugin_zeus_mode_noimage_on;
        public static final int aps_center_preference_item_single = R.drawable.aps_center_preference_item_single;
        public static final int aps_center_preference_item_single_normal = R.drawable.aps_center_preference_item_single_normal;
        public static final int aps_center_preference_item_single_pressed = R.drawable.aps_center_preference_item_single_pressed;
        public static final int aps_center_progress_horizontal = R.drawable.aps_center_progress_horizontal;
        public static final int aps_center_transparent_drawable = R.drawable.aps_center_transparent_drawable;
        public static final int aps_center_uninstalled_plugin_center_option_button_selector = R.drawable.aps_center_uninstalled_plugin_center_option_button_selector;
        public static final int aps_center_uninstalled_pluginlist = R.drawable.aps_center_uninstalled_pluginlist;
        public static final int aps_center_uninstalled_pluginlist_pressed = R.drawable.aps_center_uninstalled_pluginlist_pressed;
        public static final int aps_center_wallet_personal_item_selector = R.drawable.aps_center_wallet_personal_item_selector;
        public static final int aps_center_website_title_underline = R.drawable.aps_center_website_title_underline;
        public static final int aps_common_tool_bar_bg_normal = R.drawable.aps_common_tool_bar_bg_normal;
        public static final int aps_common_tool_bar_item_back_normal = R.drawable.aps_common_tool_bar_item_back_normal;
        public static final int aps_download_notification_icon = R.drawable.aps_download_notification_icon;
        public static final int back_black = R.drawable.back_black;
        public static final int back_white = R.drawable.back_white;
        public static final int baidu_bear_logo = R.drawable.baidu_bear_logo;
        public static final int baidu_safe_logo = R.drawable.baidu_safe_logo;
        public static final int banner_float_cancel = R.drawable.banner_float_cancel;
        public static final int banner_float_cancel_press = R.drawable.banner_float_cancel_press;
        public static final int banner_float_open_bg = R.drawable.banner_float_open_bg;
        public static final int banner_float_open_normal = R.drawable.banner_float_open_normal;
        public static final int banner_float_open_press = R.drawable.banner_float_open_press;
        public static final int banner_float_view_cancel_bg = R.drawable.banner_float_view_cancel_bg;
        public static final int banner_float_view_cancel_normal = R.drawable.banner_float_view_cancel_normal;
        public static final int barrage_off = R.drawable.barrage_off;
        public static final int barrage_on = R.drawable.barrage_on;
        public static final int baywin_view_border = R.drawable.baywin_view_border;
        public static final int bd_default_background = R.drawable.bd_default_background;
        public static final int bd_mini_video_share_friends_selector = R.drawable.bd_mini_video_share_friends_selector;
        public static final int bd_mini_video_share_qq_selector = R.drawable.bd_mini_video_share_qq_selector;
        public static final int bd_mini_video_share_wechat_selector = R.drawable.bd_mini_video_share_wechat_selector;
        public static final int bd_quick_share_friends = R.drawable.bd_quick_share_friends;
        public static final int bd_quick_share_friends_enable = R.drawable.bd_quick_share_friends_enable;
        public static final int bd_quick_share_qq = R.drawable.bd_quick_share_qq;
        public static final int bd_quick_share_qq_enable = R.drawable.bd_quick_share_qq_enable;
        public static final int bd_quick_share_replay = R.drawable.bd_quick_share_replay;
        public static final int bd_quick_share_replay_enable = R.drawable.bd_quick_share_replay_enable;
        public static final int bd_quick_share_wechat = R.drawable.bd_quick_share_wechat;
        public static final int bd_quick_share_wechat_enable = R.drawable.bd_quick_share_wechat_enable;
        public static final int bd_share_friends_selector = R.drawable.bd_share_friends_selector;
        public static final int bd_share_qq_selector = R.drawable.bd_share_qq_selector;
        public static final int bd_share_replay_selector = R.drawable.bd_share_replay_selector;
        public static final int bd_share_wechat_selector = R.drawable.bd_share_wechat_selector;
        public static final int bd_video_ad_tip_bg = R.drawable.bd_video_ad_tip_bg;
        public static final int bd_video_ad_tip_half_bg = R.drawable.bd_video_ad_tip_half_bg;
        public static final int bd_video_ad_tip_half_hot_area_bg = R.drawable.bd_video_ad_tip_half_hot_area_bg;
        public static final int bd_video_ad_tip_hot_area_bg = R.drawable.bd_video_ad_tip_hot_area_bg;
        public static final int bd_wheel_val = R.drawable.bd_wheel_val;
        public static final int bg_btn_safe_url_popup = R.drawable.bg_btn_safe_url_popup;
        public static final int bg_btn_safe_url_popup_normal = R.drawable.bg_btn_safe_url_popup_normal;
        public static final int bg_btn_safe_url_popup_pressed = R.drawable.bg_btn_safe_url_popup_pressed;
        public static final int bg_popup_url_safe = R.drawable.bg_popup_url_safe;
        public static final int black_shimmer_loading = R.drawable.black_shimmer_loading;
        public static final int bookmar_login_close = R.drawable.bookmar_login_close;
        public static final int camera_crop_height = R.drawable.camera_crop_height;
        public static final int camera_crop_width = R.drawable.camera_crop_width;
        public static final int card_remind_radio_checked = R.drawable.card_remind_radio_checked;
        public static final int card_remind_radio_unchecked = R.drawable.card_remind_radio_unchecked;
        public static final int card_remind_radiobtn_selector = R.drawable.card_remind_radiobtn_selector;
        public static final int checkbox_checked = R.drawable.checkbox_checked;
        public static final int checkbox_checked_disable = R.drawable.checkbox_checked_disable;
        public static final int checkbox_normal = R.drawable.checkbox_normal;
        public static final int checkbox_normal_disable = R.drawable.checkbox_normal_disable;
        public static final int checkbox_private = R.drawable.checkbox_private;
        public static final int clarity_button_selector = R.drawable.clarity_button_selector;
        public static final int clarity_panel_bg = R.drawable.clarity_panel_bg;
        public static final int clickable_toast_icon = R.drawable.clickable_toast_icon;
        public static final int clickable_toast_view_bg = R.drawable.clickable_toast_view_bg;
        public static final int commen_overflow_menu_shape = R.drawable.commen_overflow_menu_shape;
        public static final int comment_detail_content_state_click = R.drawable.comment_detail_content_state_click;
        public static final int common_empty_btn_bg = R.drawable.common_empty_btn_bg;
        public static final int common_empty_btn_bg_black_selector = R.drawable.common_empty_btn_bg_black_selector;
        /**
         * Ids ending in _night are distinct resource names, not night-qualified versions of the
         * same name. The system's night-mode resource selection therefore never swaps to them.
         * Calling code has to choose between common_empty_btn_bg and common_empty_btn_bg_night on
         * its own.
         */
        public static final int common_empty_btn_bg_night = R.drawable.common_empty_btn_bg_night;
        public static final int common_empty_btn_bg_pressed = R.drawable.common_empty_btn_bg_pressed;
        public static final int common_empty_btn_bg_selector = R.drawable.common_empty_btn_bg_selector;
        public static final int common_empty_btn_black_bg = R.drawable.common_empty_btn_black_bg;
        public static final int common_empty_btn_black_bg_pressed = R.drawable.common_empty_btn_black_bg_pressed;
        public static final int common_empty_btn_night_bg = R.drawable.common_empty_btn_night_bg;
        public static final int common_empty_btn_night_pressed_bg = R.drawable.common_empty_btn_night_pressed_bg;
        public static final int common_empty_view_hyperlink_arrow = R.drawable.common_empty_view_hyperlink_arrow;
        public static final int common_icon_closedialog = R.drawable.common_icon_closedialog;
        public static final int common_icon_no_wifi = R.drawable.common_icon_no_wifi;
        public static final int common_icon_no_wifi_black = R.drawable.common_icon_no_wifi_black;
        /**
         * Same rule as the other _night entries: common_icon_no_wifi, _black and _night are three
         * independent ids. Switching theme means switching which field is read.
         */
        public static final int common_icon_no_wifi_night = R.drawable.common_icon_no_wifi_night;
        public static final int common_menu_item_bg = R.drawable.common_menu_item_bg;
        public static final int common_menu_item_bg_night = R.drawable.common_menu_item_bg_night;
        public static final int common_menu_item_bg_night_normal = R.drawable.common_menu_item_bg_night_normal;
        public static final int common_menu_item_bg_night_press = R.drawable.common_menu_item_bg_night_press;
        public static final int common_menu_item_bg_normal = R.drawable.common_menu_item_bg_normal;
        public static final int common_menu_item_bg_photos = R.drawable.common_menu_item_bg_photos;
        public static final int common_menu_item_bg_photos_normal = R.drawable.common_menu_item_bg_photos_normal;
        public static final int common_menu_item_bg_photos_press = R.drawable.common_menu_item_bg_photos_press;
        public static final int common_menu_item_bg_press = R.drawable.common_menu_item_bg_press;
        public static final int common_menu_item_close = R.drawable.common_menu_item_close;
        public static final int common_menu_item_copy_url = R.drawable.common_menu_item_copy_url;
        public static final int common_menu_item_copy_url_click = R.drawable.common_menu_item_copy_url_click;
        /**
         * The menu icons from copy_url through home each come in several forms: plain, _click,
         * _day, _lp, _lp_click and _night. Every form is its own resource. Changing one menu icon
         * means updating each of its forms that callers read, or the icon will differ between
         * modes and press states.
         */
        public static final int common_menu_item_copy_url_day = R.drawable.common_menu_item_copy_url_day;
        public static final int common_menu_item_copy_url_lp = R.drawable.common_menu_item_copy_url_lp;
        public static final int common_menu_item_copy_url_lp_click = R.drawable.common_menu_item_copy_url_lp_click;
        public static final int common_menu_item_copy_url_night = R.drawable.common_menu_item_copy_url_night;
        public static final int common_menu_item_day_mode_lp = R.drawable.common_menu_item_day_mode_lp;
        public static final int common_menu_item_day_mode_lp_click = R.drawable.common_menu_item_day_mode_lp_click;
        public static final int common_menu_item_daymode = R.drawable.common_menu_item_daymode;
        public static final int common_menu_item_download = R.drawable.common_menu_item_download;
        public static final int common_menu_item_download_click = R.drawable.common_menu_item_download_click;
        public static final int common_menu_item_download_day = R.drawable.common_menu_item_download_day;
        public static final int common_menu_item_download_lp = R.drawable.common_menu_item_download_lp;
        public static final int common_menu_item_download_lp_click = R.drawable.common_menu_item_download_lp_click;
        public static final int common_menu_item_download_night = R.drawable.common_menu_item_download_night;
        public static final int common_menu_item_exit = R.drawable.common_menu_item_exit;
        public static final int common_menu_item_exit_click = R.drawable.common_menu_item_exit_click;
        public static final int common_menu_item_exit_day = R.drawable.common_menu_item_exit_day;
        public static final int common_menu_item_exit_lp = R.drawable.common_menu_item_exit_lp;
        public static final int common_menu_item_exit_lp_click = R.drawable.common_menu_item_exit_lp_click;
        public static final int common_menu_item_exit_night = R.drawable.common_menu_item_exit_night;
        public static final int common_menu_item_feedback = R.drawable.common_menu_item_feedback;
        public static final int common_menu_item_feedback_click = R.drawable.common_menu_item_feedback_click;
        public static final int common_menu_item_feedback_day = R.drawable.common_menu_item_feedback_day;
        public static final int common_menu_item_feedback_lp = R.drawable.common_menu_item_feedback_lp;
        public static final int common_menu_item_feedback_lp_click = R.drawable.common_menu_item_feedback_lp_click;
        public static final int common_menu_item_feedback_night = R.drawable.common_menu_item_feedback_night;
        public static final int common_menu_item_font = R.drawable.common_menu_item_font;
        public static final int common_menu_item_font_click = R.drawable.common_menu_item_font_click;
        public static final int common_menu_item_font_day = R.drawable.common_menu_item_font_day;
        public static final int common_menu_item_font_lp = R.drawable.common_menu_item_font_lp;
        public static final int common_menu_item_font_lp_click = R.drawable.common_menu_item_font_lp_click;
        public static final int common_menu_item_font_night = R.drawable.common_menu_item_font_night;
        public static final int common_menu_item_forward = R.drawable.common_menu_item_forward;
        public static final int common_menu_item_forward_click = R.drawable.common_menu_item_forward_click;
        public static final int common_menu_item_forward_day = R.drawable.common_menu_item_forward_day;
        public static final int common_menu_item_forward_lp = R.drawable.common_menu_item_forward_lp;
        public static final int common_menu_item_forward_lp_click = R.drawable.common_menu_item_forward_lp_click;
        public static final int common_menu_item_forward_night = R.drawable.common_menu_item_forward_night;
        public static final int common_menu_item_fullscreen = R.drawable.common_menu_item_fullscreen;
        public static final int common_menu_item_fullscreen_click = R.drawable.common_menu_item_fullscreen_click;
        public static final int common_menu_item_fullscreen_day = R.drawable.common_menu_item_fullscreen_day;
        /**
         * The fullscreen_exit forms sort inside the fullscreen block because "exit" follows "day"
         * and precedes "lp". Keep them there when adding forms to either set.
         */
        public static final int common_menu_item_fullscreen_exit = R.drawable.common_menu_item_fullscreen_exit;
        public static final int common_menu_item_fullscreen_exit_click = R.drawable.common_menu_item_fullscreen_exit_click;
        public static final int common_menu_item_fullscreen_exit_day = R.drawable.common_menu_item_fullscreen_exit_day;
        public static final int common_menu_item_fullscreen_exit_lp = R.drawable.common_menu_item_fullscreen_exit_lp;
        public static final int common_menu_item_fullscreen_exit_lp_click = R.drawable.common_menu_item_fullscreen_exit_lp_click;
        public static final int common_menu_item_fullscreen_exit_night = R.drawable.common_menu_item_fullscreen_exit_night;
        public static final int common_menu_item_fullscreen_lp = R.drawable.common_menu_item_fullscreen_lp;
        public static final int common_menu_item_fullscreen_lp_click = R.drawable.common_menu_item_fullscreen_lp_click;
        public static final int common_menu_item_fullscreen_night = R.drawable.common_menu_item_fullscreen_night;
        public static final int common_menu_item_home = R.drawable.common_menu_item_home;
        public static final int common_menu_item_home_click = R.drawable.common_menu_item_home_click;
        public static final int common_menu_item_home_day = R.drawable.common_menu_item_home_day;
        public static final int common_menu_item_home_lp = R.drawable.common_menu_item_home_lp;
        public static final int common_menu_item_home_lp_click = R.drawable.common_menu_item_home_lp_click;
        public static final int common_menu_item_home_night = R.drawable.common_menu_item_home_night;
        public static final int common_menu_item_incognito_day = R.drawable.common_menu_item_incognito_day;
        public static final int common_menu_item_incognito_day_click = R.drawable.common_menu_item_incognito_day_click;
        public static final int common_menu_item_message_day = R.drawable.common_menu_item_message_day;
        public static final int common_menu_item_message_night = R.drawable.common_menu_item_message_night;
        public static final int common_menu_item_msg = R.drawable.common_menu_item_msg;
        public static final int common_menu_item_msg_click = R.drawable.common_menu_item_msg_click;
        public static final int common_menu_item_msg_lp = R.drawable.common_menu_item_msg_lp;
        public static final int common_menu_item_msg_lp_click = R.drawable.common_menu_item_msg_lp_click;
        public static final int common_menu_item_multi_incognito = R.drawable.common_menu_item_multi_incognito;
        public static final int common_menu_item_multi_incognito_text = R.drawable.common_menu_item_multi_incognito_text;
        /**
         * The window count is part of the name, 0 in this entry, and the ids are not kept in an
         * array. Code that picks an icon from a number needs its own table mapping each count to a
         * field. Ids of consecutive names are not guaranteed to be consecutive integers, so
         * arithmetic on them is not valid.
         */
        public static final int common_menu_item_multi_window0_day = R.drawable.common_menu_item_multi_window0_day;
        public static final int common_menu_item_multi_window0_night = R.drawable.common_menu_item_multi_window0_night;
        public static final int common_menu_item_multi_window1_day = R.drawable.common_menu_item_multi_window1_day;
        public static final int common_menu_item_multi_window1_night = R.drawable.common_menu_item_multi_window1_night;
        public static final int common_menu_item_multi_window2_day = R.drawable.common_menu_item_multi_window2_day;
        public static final int common_menu_item_multi_window2_night = R.drawable.common_menu_item_multi_window2_night;
        public static final int common_menu_item_multi_window3_day = R.drawable.common_menu_item_multi_window3_day;
        public static final int common_menu_item_multi_window3_night = R.drawable.common_menu_item_multi_window3_night;
        public static final int common_menu_item_multi_window4_day = R.drawable.common_menu_item_multi_window4_day;
        public static final int common_menu_item_multi_window4_night = R.drawable.common_menu_item_multi_window4_night;
        public static final int common_menu_item_multi_window5_day = R.drawable.common_menu_item_multi_window5_day;
        public static final int common_menu_item_multi_window5_night = R.drawable.common_menu_item_multi_window5_night;
        public static final int common_menu_item_multi_window6_day = R.drawable.common_menu_item_multi_window6_day;
        public static final int common_menu_item_multi_window6_night = R.drawable.common_menu_item_multi_window6_night;
        public static final int common_menu_item_multi_window7_day = R.drawable.common_menu_item_multi_window7_day;
        public static final int common_menu_item_multi_window7_night = R.drawable.common_menu_item_multi_window7_night;
        public static final int common_menu_item_multi_window8_day = R.drawable.common_menu_item_multi_window8_day;
    }
}
