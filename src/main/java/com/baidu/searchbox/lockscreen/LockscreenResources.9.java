package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Drawable resource id constants, each taken from the app's R.drawable table.
 */
public final class LockscreenResources {

    /**
     * Each value is an Android resource id that the build tools assign, so the number can differ
     * from one build to the next; store or send the field name rather than the int if it has to
     * outlive the running app. Every field carries exactly the name of its R.drawable entry, and
     * nothing checks that they match, so a rename has to be made in both places. Deleting the
     * drawable resource stops this file from compiling.
     */
    public static final class DrawableIds {
        /**
         * Entries are sorted by raw character code. '8' comes before '_', so this name, which has
         * no underscore before the 8, sorts ahead of multi_window_0. It is the only night variant
         * among the numbered multi_window names, and no other index has one. Keep the spelling as
         * written, since it must match its R.drawable entry.
         */
        public static final int common_menu_item_multi_window8_night = R.drawable.common_menu_item_multi_window8_night;
        /**
         * Indexes 0 to 8 each have four names in this order: base, _click, _lp, _lp_click. That
         * gives 36 fields. A name put together from an index and a suffix must match one of them
         * exactly, and the night entry above does not follow this pattern.
         */
        public static final int common_menu_item_multi_window_0 = R.drawable.common_menu_item_multi_window_0;
        public static final int common_menu_item_multi_window_0_click = R.drawable.common_menu_item_multi_window_0_click;
        public static final int common_menu_item_multi_window_0_lp = R.drawable.common_menu_item_multi_window_0_lp;
        public static final int common_menu_item_multi_window_0_lp_click = R.drawable.common_menu_item_multi_window_0_lp_click;
        public static final int common_menu_item_multi_window_1 = R.drawable.common_menu_item_multi_window_1;
        public static final int common_menu_item_multi_window_1_click = R.drawable.common_menu_item_multi_window_1_click;
        public static final int common_menu_item_multi_window_1_lp = R.drawable.common_menu_item_multi_window_1_lp;
        public static final int common_menu_item_multi_window_1_lp_click = R.drawable.common_menu_item_multi_window_1_lp_click;
        public static final int common_menu_item_multi_window_2 = R.drawable.common_menu_item_multi_window_2;
        public static final int common_menu_item_multi_window_2_click = R.drawable.common_menu_item_multi_window_2_click;
        public static final int common_menu_item_multi_window_2_lp = R.drawable.common_menu_item_multi_window_2_lp;
        public static final int common_menu_item_multi_window_2_lp_click = R.drawable.common_menu_item_multi_window_2_lp_click;
        public static final int common_menu_item_multi_window_3 = R.drawable.common_menu_item_multi_window_3;
        public static final int common_menu_item_multi_window_3_click = R.drawable.common_menu_item_multi_window_3_click;
        public static final int common_menu_item_multi_window_3_lp = R.drawable.common_menu_item_multi_window_3_lp;
        public static final int common_menu_item_multi_window_3_lp_click = R.drawable.common_menu_item_multi_window_3_lp_click;
        public static final int common_menu_item_multi_window_4 = R.drawable.common_menu_item_multi_window_4;
        public static final int common_menu_item_multi_window_4_click = R.drawable.common_menu_item_multi_window_4_click;
        public static final int common_menu_item_multi_window_4_lp = R.drawable.common_menu_item_multi_window_4_lp;
        public static final int common_menu_item_multi_window_4_lp_click = R.drawable.common_menu_item_multi_window_4_lp_click;
        public static final int common_menu_item_multi_window_5 = R.drawable.common_menu_item_multi_window_5;
        public static final int common_menu_item_multi_window_5_click = R.drawable.common_menu_item_multi_window_5_click;
        public static final int common_menu_item_multi_window_5_lp = R.drawable.common_menu_item_multi_window_5_lp;
        public static final int common_menu_item_multi_window_5_lp_click = R.drawable.common_menu_item_multi_window_5_lp_click;
        public static final int common_menu_item_multi_window_6 = R.drawable.common_menu_item_multi_window_6;
        public static final int common_menu_item_multi_window_6_click = R.drawable.common_menu_item_multi_window_6_click;
        public static final int common_menu_item_multi_window_6_lp = R.drawable.common_menu_item_multi_window_6_lp;
        public static final int common_menu_item_multi_window_6_lp_click = R.drawable.common_menu_item_multi_window_6_lp_click;
        public static final int common_menu_item_multi_window_7 = R.drawable.common_menu_item_multi_window_7;
        public static final int common_menu_item_multi_window_7_click = R.drawable.common_menu_item_multi_window_7_click;
        public static final int common_menu_item_multi_window_7_lp = R.drawable.common_menu_item_multi_window_7_lp;
        public static final int common_menu_item_multi_window_7_lp_click = R.drawable.common_menu_item_multi_window_7_lp_click;
        public static final int common_menu_item_multi_window_8 = R.drawable.common_menu_item_multi_window_8;
        public static final int common_menu_item_multi_window_8_click = R.drawable.common_menu_item_multi_window_8_click;
        public static final int common_menu_item_multi_window_8_lp = R.drawable.common_menu_item_multi_window_8_lp;
        public static final int common_menu_item_multi_window_8_lp_click = R.drawable.common_menu_item_multi_window_8_lp_click;
        /**
         * multiwindow, with no underscore, is a different resource from the numbered multi_window_
         * names above. Both spellings exist side by side.
         */
        public static final int common_menu_item_multiwindow = R.drawable.common_menu_item_multiwindow;
        public static final int common_menu_item_multiwindow_lp = R.drawable.common_menu_item_multiwindow_lp;
        public static final int common_menu_item_night_daymode = R.drawable.common_menu_item_night_daymode;
        public static final int common_menu_item_night_daymode_click = R.drawable.common_menu_item_night_daymode_click;
        public static final int common_menu_item_night_mode = R.drawable.common_menu_item_night_mode;
        public static final int common_menu_item_night_mode_click = R.drawable.common_menu_item_night_mode_click;
        /**
         * Three night-mode spellings exist: night_daymode and night_mode with _click, and
         * nightmode with _day. Each is its own R.drawable field, so renaming one leaves the others
         * untouched.
         */
        public static final int common_menu_item_nightmode = R.drawable.common_menu_item_nightmode;
        public static final int common_menu_item_nightmode_day = R.drawable.common_menu_item_nightmode_day;
        /**
         * picture_no and picture_yes use the same six suffixes: base, _click, _day, _lp,
         * _lp_click, _night. The first six lines line up one to one with the next six.
         */
        public static final int common_menu_item_picture_no = R.drawable.common_menu_item_picture_no;
        public static final int common_menu_item_picture_no_click = R.drawable.common_menu_item_picture_no_click;
        public static final int common_menu_item_picture_no_day = R.drawable.common_menu_item_picture_no_day;
        public static final int common_menu_item_picture_no_lp = R.drawable.common_menu_item_picture_no_lp;
        public static final int common_menu_item_picture_no_lp_click = R.drawable.common_menu_item_picture_no_lp_click;
        public static final int common_menu_item_picture_no_night = R.drawable.common_menu_item_picture_no_night;
        public static final int common_menu_item_picture_yes = R.drawable.common_menu_item_picture_yes;
        public static final int common_menu_item_picture_yes_click = R.drawable.common_menu_item_picture_yes_click;
        public static final int common_menu_item_picture_yes_day = R.drawable.common_menu_item_picture_yes_day;
        public static final int common_menu_item_picture_yes_lp = R.drawable.common_menu_item_picture_yes_lp;
        public static final int common_menu_item_picture_yes_lp_click = R.drawable.common_menu_item_picture_yes_lp_click;
        public static final int common_menu_item_picture_yes_night = R.drawable.common_menu_item_picture_yes_night;
        public static final int common_menu_item_private = R.drawable.common_menu_item_private;
        public static final int common_menu_item_private_click = R.drawable.common_menu_item_private_click;
        public static final int common_menu_item_private_day = R.drawable.common_menu_item_private_day;
        public static final int common_menu_item_private_lp = R.drawable.common_menu_item_private_lp;
        public static final int common_menu_item_private_lp_click = R.drawable.common_menu_item_private_lp_click;
        public static final int common_menu_item_private_night = R.drawable.common_menu_item_private_night;
        public static final int common_menu_item_refresh = R.drawable.common_menu_item_refresh;
        public static final int common_menu_item_setting_day = R.drawable.common_menu_item_setting_day;
        public static final int common_menu_item_setting_night = R.drawable.common_menu_item_setting_night;
        public static final int common_menu_item_settings = R.drawable.common_menu_item_settings;
        public static final int common_menu_item_settings_click = R.drawable.common_menu_item_settings_click;
        public static final int common_menu_item_settings_lp = R.drawable.common_menu_item_settings_lp;
        public static final int common_menu_item_settings_lp_click = R.drawable.common_menu_item_settings_lp_click;
        public static final int common_menu_item_share = R.drawable.common_menu_item_share;
        public static final int common_menu_item_share_click = R.drawable.common_menu_item_share_click;
        public static final int common_menu_item_share_click_lp = R.drawable.common_menu_item_share_click_lp;
        public static final int common_menu_item_share_day = R.drawable.common_menu_item_share_day;
        public static final int common_menu_item_share_lp = R.drawable.common_menu_item_share_lp;
        public static final int common_menu_item_share_night = R.drawable.common_menu_item_share_night;
        public static final int common_menu_item_star = R.drawable.common_menu_item_star;
        public static final int common_menu_item_star_bg = R.drawable.common_menu_item_star_bg;
        public static final int common_menu_item_star_center = R.drawable.common_menu_item_star_center;
        public static final int common_menu_item_star_center_click = R.drawable.common_menu_item_star_center_click;
        public static final int common_menu_item_star_center_day = R.drawable.common_menu_item_star_center_day;
        public static final int common_menu_item_star_center_lp = R.drawable.common_menu_item_star_center_lp;
        public static final int common_menu_item_star_center_lp_click = R.drawable.common_menu_item_star_center_lp_click;
        public static final int common_menu_item_star_center_night = R.drawable.common_menu_item_star_center_night;
        public static final int common_menu_item_star_click = R.drawable.common_menu_item_star_click;
        public static final int common_menu_item_star_click_lp = R.drawable.common_menu_item_star_click_lp;
        public static final int common_menu_item_star_day = R.drawable.common_menu_item_star_day;
        public static final int common_menu_item_star_history = R.drawable.common_menu_item_star_history;
        public static final int common_menu_item_star_history_click = R.drawable.common_menu_item_star_history_click;
        public static final int common_menu_item_star_history_day = R.drawable.common_menu_item_star_history_day;
        public static final int common_menu_item_star_history_lp = R.drawable.common_menu_item_star_history_lp;
        public static final int common_menu_item_star_history_lp_click = R.drawable.common_menu_item_star_history_lp_click;
        public static final int common_menu_item_star_history_night = R.drawable.common_menu_item_star_history_night;
        public static final int common_menu_item_star_lp = R.drawable.common_menu_item_star_lp;
        public static final int common_menu_item_star_lp_click = R.drawable.common_menu_item_star_lp_click;
        public static final int common_menu_item_star_night = R.drawable.common_menu_item_star_night;
        public static final int common_menu_item_stared = R.drawable.common_menu_item_stared;
        public static final int common_menu_item_stared_click = R.drawable.common_menu_item_stared_click;
        public static final int common_menu_item_stared_day = R.drawable.common_menu_item_stared_day;
        public static final int common_menu_item_stared_night = R.drawable.common_menu_item_stared_night;
        public static final int common_menu_item_view_history_day = R.drawable.common_menu_item_view_history_day;
        public static final int common_menu_item_view_history_night = R.drawable.common_menu_item_view_history_night;
        public static final int common_menu_login_bg = R.drawable.common_menu_login_bg;
        public static final int common_menu_login_bg_night = R.drawable.common_menu_login_bg_night;
        public static final int common_menu_login_bg_photos = R.drawable.common_menu_login_bg_photos;
        /**
         * portait_login and portrait on the next line are two separate R.drawable entries. Keep
         * both spellings as written, because each field must match its own resource name.
         */
        public static final int common_menu_login_portait_login = R.drawable.common_menu_login_portait_login;
        public static final int common_menu_login_portrait = R.drawable.common_menu_login_portrait;
        public static final int common_menu_slide_indicator_normal = R.drawable.common_menu_slide_indicator_normal;
        public static final int common_menu_slide_indicator_selected = R.drawable.common_menu_slide_indicator_selected;
        public static final int common_scrollbar_horizontal = R.drawable.common_scrollbar_horizontal;
        public static final int common_scrollbar_vertical = R.drawable.common_scrollbar_vertical;
        public static final int common_tips_night = R.drawable.common_tips_night;
        public static final int common_tips_normal = R.drawable.common_tips_normal;
        /**
         * Photo-themed names use both "photo" (tips, tool_bar_bg, toolbar_red) and "photos"
         * (login_bg, item_back, item_comments, item_menu, item_share, item_star,
         * tool_bar_photos_*). Use whichever form each resource carries.
         */
        public static final int common_tips_photo = R.drawable.common_tips_photo;
        public static final int common_tool_bar_bg_night = R.drawable.common_tool_bar_bg_night;
        public static final int common_tool_bar_bg_normal = R.drawable.common_tool_bar_bg_normal;
        public static final int common_tool_bar_bg_photo = R.drawable.common_tool_bar_bg_photo;
        public static final int common_tool_bar_item_back_normal = R.drawable.common_tool_bar_item_back_normal;
        public static final int common_tool_bar_item_back_normal_night = R.drawable.common_tool_bar_item_back_normal_night;
        public static final int common_tool_bar_item_back_normal_photos = R.drawable.common_tool_bar_item_back_normal_photos;
        public static final int common_tool_bar_item_bg_night_selector = R.drawable.common_tool_bar_item_bg_night_selector;
        public static final int common_tool_bar_item_bg_photos_selector = R.drawable.common_tool_bar_item_bg_photos_selector;
        public static final int common_tool_bar_item_bg_selector = R.drawable.common_tool_bar_item_bg_selector;
        public static final int common_tool_bar_item_cancel_normal = R.drawable.common_tool_bar_item_cancel_normal;
        public static final int common_tool_bar_item_close_normal = R.drawable.common_tool_bar_item_close_normal;
        public static final int common_tool_bar_item_close_normal_night = R.drawable.common_tool_bar_item_close_normal_night;
        public static final int common_tool_bar_item_comment_input_bg_mini_video = R.drawable.common_tool_bar_item_comment_input_bg_mini_video;
        public static final int common_tool_bar_item_comment_input_bg_night = R.drawable.common_tool_bar_item_comment_input_bg_night;
        public static final int common_tool_bar_item_comment_input_bg_normal = R.drawable.common_tool_bar_item_comment_input_bg_normal;
        public static final int common_tool_bar_item_comment_normal_night = R.drawable.common_tool_bar_item_comment_normal_night;
        public static final int common_tool_bar_item_comments_normal = R.drawable.common_tool_bar_item_comments_normal;
        public static final int common_tool_bar_item_comments_normal_photos = R.drawable.common_tool_bar_item_comments_normal_photos;
        public static final int common_tool_bar_item_forward_night = R.drawable.common_tool_bar_item_forward_night;
        public static final int common_tool_bar_item_forward_normal = R.drawable.common_tool_bar_item_forward_normal;
        public static final int common_tool_bar_item_home_night = R.drawable.common_tool_bar_item_home_night;
        public static final int common_tool_bar_item_home_normal = R.drawable.common_tool_bar_item_home_normal;
        public static final int common_tool_bar_item_menu_normal = R.drawable.common_tool_bar_item_menu_normal;
        public static final int common_tool_bar_item_menu_normal_photos = R.drawable.common_tool_bar_item_menu_normal_photos;
        public static final int common_tool_bar_item_praise_normal = R.drawable.common_tool_bar_item_praise_normal;
        public static final int common_tool_bar_item_praised = R.drawable.common_tool_bar_item_praised;
        public static final int common_tool_bar_item_ray = R.drawable.common_tool_bar_item_ray;
        /**
         * The ray names zero, start, grow, max and end appear here in sorted order only. Their
         * position in this file says nothing about the order in which they are used.
         */
        public static final int common_tool_bar_item_ray_end = R.drawable.common_tool_bar_item_ray_end;
        public static final int common_tool_bar_item_ray_grow = R.drawable.common_tool_bar_item_ray_grow;
        public static final int common_tool_bar_item_ray_max = R.drawable.common_tool_bar_item_ray_max;
        public static final int common_tool_bar_item_ray_start = R.drawable.common_tool_bar_item_ray_start;
        public static final int common_tool_bar_item_ray_zero = R.drawable.common_tool_bar_item_ray_zero;
        public static final int common_tool_bar_item_refresh_normal = R.drawable.common_tool_bar_item_refresh_normal;
        public static final int common_tool_bar_item_refresh_normal_night = R.drawable.common_tool_bar_item_refresh_normal_night;
        public static final int common_tool_bar_item_share_normal = R.drawable.common_tool_bar_item_share_normal;
        public static final int common_tool_bar_item_share_normal_night = R.drawable.common_tool_bar_item_share_normal_night;
        public static final int common_tool_bar_item_share_normal_photos = R.drawable.common_tool_bar_item_share_normal_photos;
        public static final int common_tool_bar_item_star_normal = R.drawable.common_tool_bar_item_star_normal;
        public static final int common_tool_bar_item_star_normal_night = R.drawable.common_tool_bar_item_star_normal_night;
        public static final int common_tool_bar_item_star_normal_photos = R.drawable.common_tool_bar_item_star_normal_photos;
        public static final int common_tool_bar_item_stared = R.drawable.common_tool_bar_item_stared;
        public static final int common_tool_bar_item_tts_normal = R.drawable.common_tool_bar_item_tts_normal;
        public static final int common_tool_bar_item_unforward_night = R.drawable.common_tool_bar_item_unforward_night;
        public static final int common_tool_bar_item_unforward_normal = R.drawable.common_tool_bar_item_unforward_normal;
        public static final int common_tool_bar_item_voice_normal = R.drawable.common_tool_bar_item_voice_normal;
        public static final int common_tool_bar_night_normal = R.drawable.common_tool_bar_night_normal;
        public static final int common_tool_bar_night_pressed = R.drawable.common_tool_bar_night_pressed;
        public static final int common_tool_bar_normal = R.drawable.common_tool_bar_normal;
        public static final int common_tool_bar_photos_normal = R.drawable.common_tool_bar_photos_normal;
        public static final int common_tool_bar_photos_pressed = R.drawable.common_tool_bar_photos_pressed;
        public static final int common_tool_bar_pressed = R.drawable.common_tool_bar_pressed;
        /**
         * common_toolbar_ sorts after every common_tool_bar_ name because '_' comes before 'b'.
         * Both prefixes are in use, so check the exact one before adding a name.
         */
        public static final int common_toolbar_menu_new_bg = R.drawable.common_toolbar_menu_new_bg;
        public static final int common_toolbar_menu_new_dot = R.drawable.common_toolbar_menu_new_dot;
        public static final int common_toolbar_menu_new_ing = R.drawable.common_toolbar_menu_new_ing;
        public static final int common_toolbar_mini_red = R.drawable.common_toolbar_mini_red;
        public static final int common_toolbar_new_bg = R.drawable.common_toolbar_new_bg;
        public static final int common_toolbar_red = R.drawable.common_toolbar_red;
        public static final int common_toolbar_red_photo = R.drawable.common_toolbar_red_photo;
        /**
         * This is where the common_ prefix ends. The same character-code order continues across
         * all prefixes, so a new entry goes at its sorted position, not at the end of the class.
         */
        public static final int context_menu_item_bg = R.drawable.context_menu_item_bg;
        public static final int continue_bar_bt_stop = R.drawable.continue_bar_bt_stop;
        public static final int continue_bar_bt_stop_click = R.drawable.continue_bar_bt_stop_click;
        public static final int continue_bar_bt_stop_selector = R.drawable.continue_bar_bt_stop_selector;
        public static final int core_permission_guide_next_step_button_bg = R.drawable.core_permission_guide_next_step_button_bg;
        public static final int core_permission_location_icon = R.drawable.core_permission_location_icon;
        public static final int core_permission_phone_icon = R.drawable.core_permission_phone_icon;
        public static final int core_permission_storage_icon = R.drawable.core_permission_storage_icon;
        public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;
        public static final int dialog_bg_white = R.drawable.dialog_bg_white;
        public static final int dialog_btn_bg_day_all = R.drawable.dialog_btn_bg_day_all;
        public static final int dialog_btn_bg_day_left = R.drawable.dialog_btn_bg_day_left;
        public static final int dialog_btn_bg_day_right = R.drawable.dialog_btn_bg_day_right;
        public static final int dialog_btn_bg_night_all = R.drawable.dialog_btn_bg_night_all;
        public static final int dialog_btn_bg_pressed_day = R.drawable.dialog_btn_bg_pressed_day;
        public static final int dialog_btn_bg_pressed_night = R.drawable.dialog_btn_bg_pressed_night;
        /**
         * dialog_button_color and its negative and night forms are read from R.drawable like every
         * other entry, so despite the word "color" they are typed as drawable ids.
         */
        public static final int dialog_button_color = R.drawable.dialog_button_color;
        public static final int dialog_button_color_night = R.drawable.dialog_button_color_night;
        public static final int dialog_button_negative_color = R.drawable.dialog_button_negative_color;
        public static final int dialog_button_negative_color_night = R.drawable.dialog_button_negative_color_night;
        public static final int dialog_night_drawable_bg = R.drawable.dialog_night_drawable_bg;
        public static final int dialog_night_drawable_bg_pressed = R.drawable.dialog_night_drawable_bg_pressed;
        public static final int ding_manager_titlebar_shadow = R.drawable.ding_manager_titlebar_shadow;
        public static final int discovery_feedback_menu_bg = R.drawable.discovery_feedback_menu_bg;
        public static final int discovery_home_menu_item_selector = R.drawable.discovery_home_menu_item_selector;
        public static final int download_edit_cancel = R.drawable.download_edit_cancel;
        public static final int download_edit_cancel_click = R.drawable.download_edit_cancel_click;
        public static final int download_header_bg = R.drawable.download_header_bg;
        public static final int download_item_checkbox_selected = R.drawable.download_item_checkbox_selected;
        public static final int download_item_checkbox_unselected = R.drawable.download_item_checkbox_unselected;
        public static final int download_state_begin = R.drawable.download_state_begin;
        public static final int download_state_finish = R.drawable.download_state_finish;
        public static final int download_state_open = R.drawable.download_state_open;
        public static final int download_state_pause = R.drawable.download_state_pause;
        public static final int download_title_checkbox_selector = R.drawable.download_title_checkbox_selector;
        public static final int download_title_select_selector = R.drawable.download_title_select_selector;
        public static final int download_titlebar_txtbtn_bg_selector = R.drawable.download_titlebar_txtbtn_bg_selector;
        public static final int embedded_seekbar_bg = R.drawable.embedded_seekbar_bg;
        public static final int embedded_title_bg = R.drawable.embedded_title_bg;
        public static final int empty_icon_app = R.drawable.empty_icon_app;
        public static final int empty_icon_audio = R.drawable.empty_icon_audio;
        public static final int empty_icon_bookmark = R.drawable.empty_icon_bookmark;
        public static final int empty_icon_delete = R.drawable.empty_icon_delete;
        public static final int empty_icon_document = R.drawable.empty_icon_document;
        public static final int empty_icon_download = R.drawable.empty_icon_download;
        public static final int empty_icon_error = R.drawable.empty_icon_error;
        public static final int empty_icon_history = R.drawable.empty_icon_history;
        public static final int empty_icon_network = R.drawable.empty_icon_network;
        public static final int empty_icon_noattention = R.drawable.empty_icon_noattention;
        public static final int empty_icon_nofans = R.drawable.empty_icon_nofans;
        public static final int empty_icon_nofriends = R.drawable.empty_icon_nofriends;
        public static final int empty_icon_nomsg = R.drawable.empty_icon_nomsg;
        /**
         * nomsg_transparent is a separate resource from nomsg on the line above.
         */
        public static final int empty_icon_nomsg_transparent = R.drawable.empty_icon_nomsg_transparent;
        public static final int empty_icon_noteam = R.drawable.empty_icon_noteam;
        public static final int empty_icon_novel = R.drawable.empty_icon_novel;
        public static final int empty_icon_picture = R.drawable.empty_icon_picture;
        public static final int empty_icon_video = R.drawable.empty_icon_video;
        /**
         * emptyview sorts after every empty_icon_ name because '_' comes before 'v'.
         */
        public static final int emptyview_btn_bg = R.drawable.emptyview_btn_bg;
    }
}
