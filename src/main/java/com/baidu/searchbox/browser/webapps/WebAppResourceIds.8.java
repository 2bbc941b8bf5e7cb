package com.baidu.searchbox.browser.webapps;

import com.baidu.searchbox.R;

/**
 * Holds nested groups of resource ids only. Every value below is an id taken from R and is never a
 * colour in its own right.
 */
public final class WebAppResourceIds {

    // Colour resource ids taken from the app's R class.
    public static final class Color2 {
        /**
         * 浮层popup背板色
         */
        public static final int banner_float_popup_bg_color = R.color.banner_float_popup_bg_color;

        /**
         * Each field is an int resource id, not an ARGB value. Resolve it with Resources.getColor
         * or ContextCompat.getColor before painting, or the raw id bits end up as the colour. Each
         * right-hand side names an R.color field, so removing or renaming that resource breaks
         * this file at compile time instead of at run time.
         */
        public static final int tab_text_selected = R.color.tab_text_selected;
        /**
         * The build assigns these ids and they can change from one build to the next. Use them
         * within the running app only, and do not store them in preferences, files or bundles that
         * outlive an upgrade.
         */
        public static final int tab_text_unselected = R.color.tab_text_unselected;

        /**
         * If the R.color fields are compile-time constants, these fields are too, and javac copies
         * their values into the code that reads them. Anything that reads them has to be
         * recompiled with the same R, or it keeps the old ids.
         */
        public static final int tab_indicator_color = R.color.tab_indicator_color;
        public static final int clear_subtext_color = R.color.clear_subtext_color;
        public static final int video_shadow_color = R.color.video_shadow_color;
        /**
         * The shadow colour comes as two separate resources. Nothing here picks between the plain
         * one and the dark one, so each caller chooses.
         */
        public static final int video_shadow_dark_color = R.color.video_shadow_dark_color;

        /**
         * Field names match the resource names letter for letter, odd spellings included. A text
         * search for one name therefore finds the other, and renaming only one side breaks the
         * build.
         */
        public static final int sailor_appswitch_btn_ok_text = R.color.sailor_appswitch_btn_ok_text;
        public static final int sailor_appswitch_btn_ok_normal = R.color.sailor_appswitch_btn_ok_normal;
        public static final int sailor_appswitch_btn_ok_disabled = R.color.sailor_appswitch_btn_ok_disabled;
        public static final int sailor_appswitch_btn_ok_pressed = R.color.sailor_appswitch_btn_ok_pressed;

        public static final int sailor_appswitch_tip_alway_settings = R.color.sailor_appswitch_tip_alway_settings;
        public static final int sailor_appswitch_btn_download_text = R.color.sailor_appswitch_btn_download_text;
        public static final int sailor_appswitch_app_title_text = R.color.sailor_appswitch_app_title_text;
        public static final int sailor_appswitch_app_list_dialog_background = R.color.sailor_appswitch_app_list_dialog_background;
        public static final int sailor_appswitch_app_list_item_header_title = R.color.sailor_appswitch_app_list_item_header_title;
        public static final int sailor_appswitch_app_list_item_title = R.color.sailor_appswitch_app_list_item_title;
        public static final int sailor_appswitch_app_list_item_description = R.color.sailor_appswitch_app_list_item_description;
        public static final int sailor_appswitch_app_list_item_divider = R.color.sailor_appswitch_app_list_item_divider;
        public static final int sailor_ssl_text_value = R.color.sailor_ssl_text_value;
        public static final int sailor_ssl_text_label = R.color.sailor_ssl_text_label;
        public static final int sailor_web_loading_point = R.color.sailor_web_loading_point;
        public static final int sailor_web_loading_point_select = R.color.sailor_web_loading_point_select;
        public static final int sailor_white = R.color.sailor_white;
        public static final int sailor_safe_url_color = R.color.sailor_safe_url_color;
        /**
         * Each _night field is a separate resource from its day partner. Nothing in this class
         * switches between them, so the caller has to choose by the current mode. When a colour is
         * added, add its _night partner at the same time, or night mode has nothing to switch to.
         */
        public static final int sailor_safe_url_color_night = R.color.sailor_safe_url_color_night;
        public static final int sailor_safe_text_color = R.color.sailor_safe_text_color;
        public static final int sailor_safe_text_color_night = R.color.sailor_safe_text_color_night;
        public static final int sailor_safe_download_btn_text_color = R.color.sailor_safe_download_btn_text_color;
        public static final int sailor_safe_download_btn_text_color_night = R.color.sailor_safe_download_btn_text_color_night;
        public static final int sailor_safe_download_btn_color = R.color.sailor_safe_download_btn_color;
        public static final int sailor_safe_download_btn_color_night = R.color.sailor_safe_download_btn_color_night;
        public static final int sailor_safe_btn_bordor_color = R.color.sailor_safe_btn_bordor_color;
        public static final int sailor_safe_btn_bordor_color_night = R.color.sailor_safe_btn_bordor_color_night;
        public static final int sailor_safe_line_color = R.color.sailor_safe_line_color;
        public static final int sailor_safe_line_color_night = R.color.sailor_safe_line_color_night;
        public static final int sailor_safe_bg = R.color.sailor_safe_bg;
        public static final int sailor_safe_bg_night = R.color.sailor_safe_bg_night;
        public static final int sailor_web_loading_point_select_night = R.color.sailor_web_loading_point_select_night;
        public static final int sailor_common_black = R.color.sailor_common_black;

        /**
         * If this id names a colour state list, getColor returns only the list's default colour.
         * getColorStateList keeps the per-state values.
         */
        public static final int sailor_antihijack_upload_color_selector = R.color.sailor_antihijack_upload_color_selector;

        public static final int transparent = R.color.transparent;
        public static final int black_100 = R.color.black_100;
        public static final int black_70 = R.color.black_70;
        public static final int black_20 = R.color.black_20;
        public static final int white_100 = R.color.white_100;
        public static final int white_70 = R.color.white_70;
        public static final int white_20 = R.color.white_20;
        /**
         * white and white_100, like black and black_100, are distinct resources with distinct ids.
         * Comparing the ids says nothing about whether the colours match, so compare the resolved
         * colour values instead.
         */
        public static final int white = R.color.white;
        public static final int black = R.color.black;

        public static final int common_tool_bar_bg_photos = R.color.common_tool_bar_bg_photos;

        public static final int common_menu_login_text_photos = R.color.common_menu_login_text_photos;
        public static final int common_menu_login_text_night = R.color.common_menu_login_text_night;
        public static final int common_menu_login_text_normal = R.color.common_menu_login_text_normal;
        public static final int common_menu_item_text_normal = R.color.common_menu_item_text_normal;

        public static final int common_menu_item_text_photos = R.color.common_menu_item_text_photos;
        public static final int common_menu_item_text_night = R.color.common_menu_item_text_night;
        public static final int picture_loading_text_color = R.color.picture_loading_text_color;
        public static final int launcher_title_button_selected = R.color.launcher_title_button_selected;
        public static final int title_text_color = R.color.title_text_color;
        public static final int loading_text_color = R.color.loading_text_color;
        public static final int launcher_view_loading_backgroud = R.color.launcher_view_loading_backgroud;
        public static final int context_menu_item_pressed_color = R.color.context_menu_item_pressed_color;
        public static final int white_background = R.color.white_background;
        public static final int skin_tabhost_tab = R.color.skin_tabhost_tab;
        /**
         * If menu_edit_title_selector is a colour state list, resolving it with getColor flattens
         * it to a single colour. Use getColorStateList to keep the pressed and normal states.
         */
        public static final int menu_edit_title_selector = R.color.menu_edit_title_selector;
        public static final int empty_btn_stroke_pressed = R.color.empty_btn_stroke_pressed;
        public static final int empty_btn_stroke_default = R.color.empty_btn_stroke_default;
        public static final int empty_btn_solid_pressed = R.color.empty_btn_solid_pressed;
        public static final int empty_btn_solid_default = R.color.empty_btn_solid_default;
        public static final int empty_view_btn_text_pressed = R.color.empty_view_btn_text_pressed;
        public static final int empty_layout_backgroud = R.color.empty_layout_backgroud;
        public static final int tab_item_color = R.color.tab_item_color;
        public static final int tab_sub_item_color = R.color.tab_sub_item_color;
        public static final int refresh_result_bg_color = R.color.refresh_result_bg_color;
        /**
         * Do not confuse this with common_menu_text_cancel_color_day further down. The two names
         * differ only in word order, and they point at different resources, so swapping one for
         * the other still compiles.
         */
        public static final int common_menu_cancel_text_color_day = R.color.common_menu_cancel_text_color_day;
        public static final int common_menu_cancel_text_color_night = R.color.common_menu_cancel_text_color_night;
        public static final int common_tool_tips_normal = R.color.common_tool_tips_normal;
        public static final int common_tool_tips_night = R.color.common_tool_tips_night;
        public static final int common_tool_tips_photo = R.color.common_tool_tips_photo;
        public static final int common_tool_tips_b = R.color.common_tool_tips_b;
        public static final int novel_tabhost_divider = R.color.novel_tabhost_divider;
        public static final int common_tool_tips = R.color.common_tool_tips;
        public static final int common_tool_bar_comment_input_text_color = R.color.common_tool_bar_comment_input_text_color;
        /**
         * The comment input text comes in four variants: the plain one, night, photo and
         * mini_video. The caller selects one per display mode, and a mode that is missing from the
         * caller silently falls back to whichever id it passes.
         */
        public static final int common_tool_bar_comment_input_text_color_night = R.color.common_tool_bar_comment_input_text_color_night;
        public static final int common_tool_bar_comment_input_text_color_photo = R.color.common_tool_bar_comment_input_text_color_photo;
        public static final int common_tool_bar_comment_input_text_color_mini_video = R.color.common_tool_bar_comment_input_text_color_mini_video;
        public static final int common_menu_item_tip_text = R.color.common_menu_item_tip_text;
        public static final int card_remind_timepicker_wheel_background = R.color.card_remind_timepicker_wheel_background;
        /**
         * The _dark and _light material entries run in parallel. Adding an entry to one side
         * without the other still compiles, so the gap shows up only when the other theme is
         * rendered.
         */
        public static final int primary_text_default_material_dark = R.color.primary_text_default_material_dark;
        public static final int background_floating_material_dark = R.color.background_floating_material_dark;
        public static final int background_material_dark = R.color.background_material_dark;
        public static final int bright_foreground_material_dark = R.color.bright_foreground_material_dark;
        public static final int bright_foreground_inverse_material_dark = R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_disabled_material_dark = R.color.bright_foreground_disabled_material_dark;
        public static final int button_material_dark = R.color.button_material_dark;
        public static final int dim_foreground_disabled_material_dark = R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_material_dark = R.color.dim_foreground_material_dark;
        public static final int hint_foreground_material_dark = R.color.hint_foreground_material_dark;
        public static final int switch_thumb_normal_material_dark = R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_material_dark = R.color.switch_thumb_material_dark;
        public static final int primary_text_disabled_material_dark = R.color.primary_text_disabled_material_dark;
        public static final int foreground_material_dark = R.color.foreground_material_dark;
        public static final int material_blue_grey_800 = R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = R.color.material_blue_grey_950;
        public static final int secondary_text_default_material_dark = R.color.secondary_text_default_material_dark;
        public static final int highlighted_text_material_dark = R.color.highlighted_text_material_dark;
        public static final int primary_material_dark = R.color.primary_material_dark;
        public static final int primary_dark_material_dark = R.color.primary_dark_material_dark;
        public static final int secondary_text_disabled_material_dark = R.color.secondary_text_disabled_material_dark;
        public static final int switch_thumb_disabled_material_dark = R.color.switch_thumb_disabled_material_dark;
        public static final int primary_text_default_material_light = R.color.primary_text_default_material_light;
        public static final int background_floating_material_light = R.color.background_floating_material_light;
        public static final int background_material_light = R.color.background_material_light;
        public static final int bright_foreground_material_light = R.color.bright_foreground_material_light;
        public static final int bright_foreground_inverse_material_light = R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_disabled_material_light = R.color.bright_foreground_disabled_material_light;
        public static final int button_material_light = R.color.button_material_light;
        public static final int dim_foreground_disabled_material_light = R.color.dim_foreground_disabled_material_light;
        public static final int foreground_material_light = R.color.foreground_material_light;
        public static final int dim_foreground_material_light = R.color.dim_foreground_material_light;
        public static final int hint_foreground_material_light = R.color.hint_foreground_material_light;
        public static final int primary_text_disabled_material_light = R.color.primary_text_disabled_material_light;
        public static final int secondary_text_default_material_light = R.color.secondary_text_default_material_light;
        public static final int highlighted_text_material_light = R.color.highlighted_text_material_light;
        public static final int primary_material_light = R.color.primary_material_light;
        public static final int primary_dark_material_light = R.color.primary_dark_material_light;
        public static final int secondary_text_disabled_material_light = R.color.secondary_text_disabled_material_light;
        public static final int switch_thumb_normal_material_light = R.color.switch_thumb_normal_material_light;
        public static final int switch_thumb_material_light = R.color.switch_thumb_material_light;
        public static final int switch_thumb_disabled_material_light = R.color.switch_thumb_disabled_material_light;
        public static final int material_grey_100 = R.color.material_grey_100;
        public static final int material_grey_300 = R.color.material_grey_300;
        public static final int material_grey_50 = R.color.material_grey_50;
        public static final int material_grey_600 = R.color.material_grey_600;
        public static final int material_grey_800 = R.color.material_grey_800;
        public static final int material_grey_850 = R.color.material_grey_850;
        public static final int material_grey_900 = R.color.material_grey_900;
        public static final int material_deep_teal_200 = R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = R.color.material_deep_teal_500;
        public static final int clear_view_text_color = R.color.clear_view_text_color;
        public static final int clear_view_background = R.color.clear_view_background;
        public static final int clear_cache_text_not_click = R.color.clear_cache_text_not_click;
        public static final int storage_situation_text = R.color.storage_situation_text;
        public static final int storage_situation_data_text = R.color.storage_situation_data_text;
        public static final int clear_cache_button_color = R.color.clear_cache_button_color;
        public static final int clear_cache_button_color_press = R.color.clear_cache_button_color_press;
        public static final int clearing_cache_button_color = R.color.clearing_cache_button_color;
        public static final int storage_situation_image_bg = R.color.storage_situation_image_bg;
        public static final int storage_situation_bg = R.color.storage_situation_bg;
        public static final int clear_other_oval = R.color.clear_other_oval;
        public static final int clear_baidu_oval = R.color.clear_baidu_oval;
        public static final int clear_available_oval = R.color.clear_available_oval;
        public static final int clear_all_white_text_color = R.color.clear_all_white_text_color;
        /**
         * clear_loading_size is declared under R.color, so it resolves as a colour whatever the
         * name suggests. Passing it to getDimension fails to resolve it.
         */
        public static final int clear_loading_size = R.color.clear_loading_size;
        public static final int clear_loading_subtext = R.color.clear_loading_subtext;
        public static final int clear_jump_to_download_text_color = R.color.clear_jump_to_download_text_color;
        public static final int clear_parting_line_color = R.color.clear_parting_line_color;
        public static final int favor_video_duration_text = R.color.favor_video_duration_text;
        public static final int setting_new_tip_text_color = R.color.setting_new_tip_text_color;
        public static final int emptyview_btn_text_color = R.color.emptyview_btn_text_color;
        public static final int emptyview_btn_text_color_night = R.color.emptyview_btn_text_color_night;
        public static final int emptyview_title_text_color = R.color.emptyview_title_text_color;
        public static final int emptyview_title_text_color_night = R.color.emptyview_title_text_color_night;
        public static final int emptyview_subtitle_text_color = R.color.emptyview_subtitle_text_color;
        public static final int emptyview_subtitle_text_color_night = R.color.emptyview_subtitle_text_color_night;
        public static final int emptyview_link_text_color = R.color.emptyview_link_text_color;
        public static final int common_menu_bg_atlas = R.color.common_menu_bg_atlas;
        public static final int common_menu_mask = R.color.common_menu_mask;
        public static final int common_menu_content_bg = R.color.common_menu_content_bg;
        public static final int common_menu_split_line_day = R.color.common_menu_split_line_day;
        public static final int common_menu_split_line_night = R.color.common_menu_split_line_night;
        public static final int common_menu_multi_incognito_text_day = R.color.common_menu_multi_incognito_text_day;
        public static final int common_menu_multi_incognito_text_day_pressed = R.color.common_menu_multi_incognito_text_day_pressed;
        public static final int common_menu_text_cancel_color_day = R.color.common_menu_text_cancel_color_day;
        public static final int common_menu_text_cancel_color_day_pressed = R.color.common_menu_text_cancel_color_day_pressed;
        /**
         * The night split line has a plain and a _dark form as separate resources. Nothing in this
         * class says which applies where, so the choice stays with the caller.
         */
        public static final int common_menu_split_line_night_dark = R.color.common_menu_split_line_night_dark;
        public static final int common_menu_text_cancel_bg_dark = R.color.common_menu_text_cancel_bg_dark;
        public static final int common_menu_text_cancel_color_night = R.color.common_menu_text_cancel_color_night;
        public static final int common_menu_text_cancel_color_night_pressed = R.color.common_menu_text_cancel_color_night_pressed;
        public static final int common_menu_login_potrait_mask_color = R.color.common_menu_login_potrait_mask_color;
        public static final int error_page_text_nightmode = R.color.error_page_text_nightmode;
        public static final int common_tool_bar_bg_lp_menu = R.color.common_tool_bar_bg_lp_menu;
        public static final int safe_dialog_btn_blue = R.color.safe_dialog_btn_blue;
        public static final int safe_dialog_btn_black = R.color.safe_dialog_btn_black;
        public static final int safe_dialog_message = R.color.safe_dialog_message;
        public static final int ui_cover_layer_color = R.color.ui_cover_layer_color;
        public static final int keyboard_line_dark = R.color.keyboard_line_dark;
        public static final int keyboard_line_bright = R.color.keyboard_line_bright;
        /**
         * This is a separate id from common_tool_bar_bg_photos. The caller swaps between the two
         * itself when focus changes; nothing here tracks focus.
         */
        public static final int common_tool_bar_bg_photos_lose_focus = R.color.common_tool_bar_bg_photos_lose_focus;
        public static final int skin_menu_title = R.color.skin_menu_title;
        public static final int bd_place_holder_stroke = R.color.bd_place_holder_stroke;
        public static final int bd_place_holder_solid = R.color.bd_place_holder_solid;
        public static final int dialog_content = R.color.dialog_content;
        public static final int dialog_gray_line = R.color.dialog_gray_line;
        public static final int dialog_gray = R.color.dialog_gray;
        public static final int dialog_title_text_color = R.color.dialog_title_text_color;
        public static final int dialog_title_night_text_color = R.color.dialog_title_night_text_color;
        public static final int dialog_blue_line = R.color.dialog_blue_line;
        public static final int dialog_night_bg = R.color.dialog_night_bg;
        public static final int dialog_night_text = R.color.dialog_night_text;
        /**
         * white_pressed is a plain colour id, not a state list. A pressed look built from it needs
         * a selector or code that swaps it in on press.
         */
        public static final int white_pressed = R.color.white_pressed;
        public static final int discovery_home_menu_text_color = R.color.discovery_home_menu_text_color;
        public static final int discovery_home_menu_item_press_color = R.color.discovery_home_menu_item_press_color;
        public static final int navigator_category_dash_line = R.color.navigator_category_dash_line;
        public static final int common_menu_content_bg_night = R.color.common_menu_content_bg_night;
        public static final int common_menu_content_bg_photos = R.color.common_menu_content_bg_photos;
        public static final int picture_relate_ad_flag_background_color = R.color.picture_relate_ad_flag_background_color;
        public static final int picture_relate_ad_flag_text_color = R.color.picture_relate_ad_flag_text_color;
        public static final int toast_button_bg_enable_color = R.color.toast_button_bg_enable_color;
        public static final int toast_button_bg_unable_color = R.color.toast_button_bg_unable_color;
        public static final int toast_button_bg_stroke_color = R.color.toast_button_bg_stroke_color;
        public static final int toast_bg_stroke_color = R.color.toast_bg_stroke_color;
        public static final int toast_bg_color = R.color.toast_bg_color;
        public static final int picture_pullrefresh_last_update_time_color = R.color.picture_pullrefresh_last_update_time_color;
        public static final int data_picker_color = R.color.data_picker_color;
        public static final int comment_detail_content_unlike_num = R.color.comment_detail_content_unlike_num;
        public static final int comment_detail_content_unlike_num_pressed = R.color.comment_detail_content_unlike_num_pressed;
        public static final int comment_detail_content_like_num = R.color.comment_detail_content_like_num;
        public static final int comment_detail_content_like_num_pressed = R.color.comment_detail_content_like_num_pressed;
        public static final int comment_detail_tool_input_txt = R.color.comment_detail_tool_input_txt;
        public static final int comment_detail_bg = R.color.comment_detail_bg;
        public static final int black_text = R.color.black_text;
        public static final int white_text = R.color.white_text;
        public static final int dialog_btn_text_color = R.color.dialog_btn_text_color;
        public static final int home_menu_separator_color = R.color.home_menu_separator_color;
        public static final int pull_loading_bg = R.color.pull_loading_bg;
        public static final int pull_loading_refresh_anim_color = R.color.pull_loading_refresh_anim_color;
        public static final int aps_center_title_bar_title_style_txt_color = R.color.aps_center_title_bar_title_style_txt_color;
        public static final int aps_center_window_background_color = R.color.aps_center_window_background_color;
        public static final int aps_center_preference_text_color_title = R.color.aps_center_preference_text_color_title;
        public static final int safeurl_popup_text_color = R.color.safeurl_popup_text_color;
        /**
         * If the ripple resources are state lists, read them with getColorStateList. getColor
         * would keep only the default colour.
         */
        public static final int ripple_material_dark = R.color.ripple_material_dark;
        public static final int ripple_material_light = R.color.ripple_material_light;
        public static final int core_permission_dialog_info_color = R.color.core_permission_dialog_info_color;
        public static final int core_permission_go_setting_text_color = R.color.core_permission_go_setting_text_color;
        public static final int core_permission_guide_icon_text_color = R.color.core_permission_guide_icon_text_color;
        public static final int home_skin_menu_item_divider_color = R.color.home_skin_menu_item_divider_color;
        public static final int home_skin_menu_text_color = R.color.home_skin_menu_text_color;
        public static final int home_skin_menu_text_disable_color = R.color.home_skin_menu_text_disable_color;
        public static final int home_skin_menu_item_pressed_color = R.color.home_skin_menu_item_pressed_color;
        public static final int home_empty_view_classic_textcolor = R.color.home_empty_view_classic_textcolor;
        public static final int home_theme_not_classic_textview_color = R.color.home_theme_not_classic_textview_color;
        public static final int internet_security_title = R.color.internet_security_title;
        public static final int internet_security_bg = R.color.internet_security_bg;
        public static final int internet_security_scan_text_color = R.color.internet_security_scan_text_color;
        public static final int internet_security_scan_bg = R.color.internet_security_scan_bg;
        public static final int internet_security_scan_warning_bg = R.color.internet_security_scan_warning_bg;
        public static final int internet_security_scan_result_text = R.color.internet_security_scan_result_text;
        public static final int internet_security_bottom_bg = R.color.internet_security_bottom_bg;
        public static final int internet_security_bottom_divider = R.color.internet_security_bottom_divider;
        public static final int internet_security_circle = R.color.internet_security_circle;
        public static final int internet_security_deep_protection_text = R.color.internet_security_deep_protection_text;
        public static final int internet_security_deep_protection_btn_text = R.color.internet_security_deep_protection_btn_text;
        public static final int internet_security_item_bg = R.color.internet_security_item_bg;
        public static final int internet_security_item_text = R.color.internet_security_item_text;
        public static final int internet_security_item_divider = R.color.internet_security_item_divider;
        public static final int novel_comment_empty_color = R.color.novel_comment_empty_color;
        public static final int menu_edit_title_selector_white = R.color.menu_edit_title_selector_white;
        public static final int menu_edit_title_selector_white_pressed = R.color.menu_edit_title_selector_white_pressed;
        public static final int box_dialog_message_text_color = R.color.box_dialog_message_text_color;
        /**
         * The hex digits in these two names are part of the resource names only. The field values
         * are build-assigned ids, so the digits are not the field's value and cannot be used as a
         * colour literal.
         */
        public static final int common_color_333333 = R.color.common_color_333333;
        public static final int common_color_e0e0e0 = R.color.common_color_e0e0e0;
        public static final int press_dialog_divider_color = R.color.press_dialog_divider_color;
        public static final int edittext_wrapper_text = R.color.edittext_wrapper_text;
        /**
         * New entries follow the same pattern: one public static final int per R.color resource,
         * with the same name on both sides. That keeps lookups by name and compile-time checking
         * working.
         */
        public static final int edittext_wrapper_hint_text = R.color.edittext_wrapper_hint_text;
    }
}
