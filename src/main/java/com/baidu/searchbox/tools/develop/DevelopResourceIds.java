/*
 * Gathers the app's color, dimension and drawable resource ids into three nested holder classes,
 * ColorIds, DimenIds and DrawableIds. Each field copies the int of the same name from the
 * generated R class, so other code can take all three kinds from one place. Nothing here resolves
 * an id: callers read a static int and pass it to Android's Resources, ContextCompat or View APIs.
 * Those APIs turn it into a color, a pixel size or a Drawable for the current configuration. Each
 * nested class fills its fields once, during its own class initialization; the groups share no
 * state, and no call order is required.
 */
package com.baidu.searchbox.tools.develop;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Mirrors of the app's resource ids used by the develop tools.
 */
public final class DevelopResourceIds {
    /**
     * Public, static and not final, so every part of the process reads the same reference and any
     * code may replace it. Nothing in this class assigns it, so it holds null until something
     * elsewhere does. Each nested class declares its own field of this name, and those are
     * separate variables, not aliases of this one.
     */
    public static Interceptable $ic;

    /**
     * Holds color resource ids, which are not ARGB values. Passing one straight to a method that
     * expects a color, such as View.setBackgroundColor, compiles because both are int, but paints
     * whatever color the id's bits happen to form. Resolve the id first with
     * ContextCompat.getColor or Resources.getColor. That lookup also picks the variant for the
     * current configuration, for example a value from a night-qualified resource folder when night
     * mode is on.
     */
    public static final class ColorIds {
        /**
         * Reading this non-final field always initializes ColorIds, because javac never inlines a
         * field that is not a constant. Reading a color id may not initialize the class, if the
         * R.color value it copies is itself a compile-time constant.
         */
        public static Interceptable $ic;

        /**
         * Every field in this group is public static final and takes the value of the R.color
         * field with the identical name. When that R field is a compile-time constant, javac
         * copies the number into each caller, and ColorIds need not be loaded at all. Otherwise
         * the value is read once during ColorIds initialization, which the JVM runs under a lock,
         * so every thread afterwards sees the same value without further synchronization.
         */
        public static final int abc_background_cache_hint_selector_material_dark = R.color.abc_background_cache_hint_selector_material_dark;

        /**
         * Deleting or renaming a color resource removes its R.color field, and this line then
         * stops compiling instead of quietly pointing at some other color. Mirror names have to
         * match R exactly, including case, since Java names are case-sensitive.
         */
        public static final int abc_background_cache_hint_selector_material_light = R.color.abc_background_cache_hint_selector_material_light;

        public static final int abc_color_highlight_material = R.color.abc_color_highlight_material;

        public static final int abc_input_method_navigation_guard = R.color.abc_input_method_navigation_guard;

        public static final int abc_primary_text_disable_only_material_dark = R.color.abc_primary_text_disable_only_material_dark;

        public static final int abc_primary_text_disable_only_material_light = R.color.abc_primary_text_disable_only_material_light;

        /**
         * Resource ids are assigned when the app is built and may differ from one build to the
         * next. None of these values should be written to preferences, files or saved state and
         * reused after an update. Keep the resource name and look it up again with
         * Resources.getIdentifier, or read the field afresh in the running build.
         */
        public static final int abc_primary_text_material_dark = R.color.abc_primary_text_material_dark;

        public static final int abc_primary_text_material_light = R.color.abc_primary_text_material_light;

        public static final int abc_search_url_text = R.color.abc_search_url_text;

        public static final int abc_search_url_text_normal = R.color.abc_search_url_text_normal;

        public static final int abc_search_url_text_pressed = R.color.abc_search_url_text_pressed;

        public static final int abc_search_url_text_selected = R.color.abc_search_url_text_selected;

        public static final int abc_secondary_text_material_dark = R.color.abc_secondary_text_material_dark;

        public static final int abc_secondary_text_material_light = R.color.abc_secondary_text_material_light;

        /**
         * Entries are sorted by name in ASCII order, so every abc_ entry precedes accent_ ('b' is
         * below 'c'). A new color belongs where that same rule puts it, so the list can still be
         * scanned by eye.
         */
        public static final int accent_material_dark = R.color.accent_material_dark;

        public static final int accent_material_light = R.color.accent_material_light;

        /**
         * Names are copied verbatim from R, abbreviations included, so searching the layouts or
         * styles for a resource name finds the same string here.
         */
        public static final int account_info_bar_txt_color = R.color.account_info_bar_txt_color;

        public static final int action_bar_edit_txt_color = R.color.action_bar_edit_txt_color;

        public static final int action_bar_edit_txt_color_disable = R.color.action_bar_edit_txt_color_disable;

        public static final int action_bar_edit_txt_color_pressed = R.color.action_bar_edit_txt_color_pressed;

        public static final int action_bar_operation_btn_selector = R.color.action_bar_operation_btn_selector;

        public static final int action_bar_operation_btn_txt_color = R.color.action_bar_operation_btn_txt_color;

        public static final int action_bar_operation_btn_txt_color_disable = R.color.action_bar_operation_btn_txt_color_disable;

        public static final int action_bar_operation_btn_txt_color_pressed = R.color.action_bar_operation_btn_txt_color_pressed;

        public static final int action_bar_title_divider_color = R.color.action_bar_title_divider_color;

        public static final int action_bar_title_normal_color = R.color.action_bar_title_normal_color;

        public static final int background_floating_material_dark = R.color.background_floating_material_dark;

        public static final int background_floating_material_light = R.color.background_floating_material_light;

        public static final int background_material_dark = R.color.background_material_dark;

        public static final int background_material_light = R.color.background_material_light;

        public static final int bd_place_holder_solid = R.color.bd_place_holder_solid;

        public static final int bd_place_holder_stroke = R.color.bd_place_holder_stroke;

        /**
         * black, black_100, black_20, black_70 and black_text are five separate resources with
         * five separate ids. Nothing in this class links them, so editing one color resource
         * changes only lookups through that one id.
         */
        public static final int black = R.color.black;

        /**
         * Numeric suffixes sort as text, not as numbers. black_100 comes before black_20 and
         * black_70 because the character '1' is below '2' and '7'. white_100, white_20 and
         * white_70 near the end follow the same rule.
         */
        public static final int black_100 = R.color.black_100;

        public static final int black_20 = R.color.black_20;

        public static final int black_70 = R.color.black_70;

        public static final int black_text = R.color.black_text;

        public static final int box_dialog_message_text_color = R.color.box_dialog_message_text_color;

        public static final int bright_foreground_disabled_material_dark = R.color.bright_foreground_disabled_material_dark;

        public static final int bright_foreground_disabled_material_light = R.color.bright_foreground_disabled_material_light;

        public static final int bright_foreground_inverse_material_dark = R.color.bright_foreground_inverse_material_dark;

        public static final int bright_foreground_inverse_material_light = R.color.bright_foreground_inverse_material_light;

        public static final int bright_foreground_material_dark = R.color.bright_foreground_material_dark;

        public static final int bright_foreground_material_light = R.color.bright_foreground_material_light;

        public static final int button_material_dark = R.color.button_material_dark;

        public static final int button_material_light = R.color.button_material_light;

        public static final int card_remind_timepicker_wheel_background = R.color.card_remind_timepicker_wheel_background;

        /**
         * The clear_ entries sit together only because of the sort. Java gives no way to select
         * fields of this class by prefix short of reflection, so code that needs several of them
         * has to name each one.
         */
        public static final int clear_all_white_text_color = R.color.clear_all_white_text_color;

        public static final int clear_available_oval = R.color.clear_available_oval;

        public static final int clear_baidu_oval = R.color.clear_baidu_oval;

        public static final int clear_cache_button_color = R.color.clear_cache_button_color;

        public static final int clear_cache_button_color_press = R.color.clear_cache_button_color_press;

        public static final int clear_cache_text_not_click = R.color.clear_cache_text_not_click;

        public static final int clear_jump_to_download_text_color = R.color.clear_jump_to_download_text_color;

        public static final int clear_loading_size = R.color.clear_loading_size;

        public static final int clear_loading_subtext = R.color.clear_loading_subtext;

        public static final int clear_other_oval = R.color.clear_other_oval;

        public static final int clear_parting_line_color = R.color.clear_parting_line_color;

        public static final int clear_subtext_color = R.color.clear_subtext_color;

        public static final int clear_view_background = R.color.clear_view_background;

        public static final int clear_view_text_color = R.color.clear_view_text_color;

        public static final int clearing_cache_button_color = R.color.clearing_cache_button_color;

        /**
         * A color and its _pressed twin, such as comment_detail_content_like_num and
         * comment_detail_content_like_num_pressed, are two independent ids. If no single
         * state-list resource covers both, the caller resolves each one and combines them. For
         * example, it can build a ColorStateList from a pressed state array and a default state
         * array.
         */
        public static final int comment_detail_bg = R.color.comment_detail_bg;

        public static final int comment_detail_content_like_num = R.color.comment_detail_content_like_num;

        public static final int comment_detail_content_like_num_pressed = R.color.comment_detail_content_like_num_pressed;

        public static final int comment_detail_content_unlike_num = R.color.comment_detail_content_unlike_num;

        public static final int comment_detail_content_unlike_num_pressed = R.color.comment_detail_content_unlike_num_pressed;

        public static final int comment_detail_tool_input_txt = R.color.comment_detail_tool_input_txt;

        /**
         * Although this name ends in digits, the field holds only a resource id. The color
         * actually drawn is whatever the resource file defines, which can change without any edit
         * to this line.
         */
        public static final int common_color_333333 = R.color.common_color_333333;

        public static final int common_color_e0e0e0 = R.color.common_color_e0e0e0;

        public static final int common_menu_bg_atlas = R.color.common_menu_bg_atlas;

        /**
         * Day and night counterparts like these two are separate ids, so choosing between them is
         * left to the caller. A single id whose resource has a night-qualified value would instead
         * be switched by Android according to the current configuration.
         */
        public static final int common_menu_cancel_text_color_day = R.color.common_menu_cancel_text_color_day;

        public static final int common_menu_cancel_text_color_night = R.color.common_menu_cancel_text_color_night;

        public static final int common_menu_content_bg = R.color.common_menu_content_bg;

        public static final int common_menu_content_bg_night = R.color.common_menu_content_bg_night;

        public static final int common_menu_content_bg_photos = R.color.common_menu_content_bg_photos;

        public static final int common_menu_item_text_night = R.color.common_menu_item_text_night;

        public static final int common_menu_item_text_normal = R.color.common_menu_item_text_normal;

        public static final int common_menu_item_text_photos = R.color.common_menu_item_text_photos;

        /**
         * These fields can serve as switch case labels only when the R.color value they copy is a
         * compile-time constant. Otherwise the copy is not a constant variable either, javac
         * rejects it as a case label, and an if-else chain comparing ids is needed instead.
         */
        public static final int common_menu_item_tip_text = R.color.common_menu_item_tip_text;

        public static final int common_menu_login_potrait_mask_color = R.color.common_menu_login_potrait_mask_color;

        public static final int common_menu_login_text_night = R.color.common_menu_login_text_night;

        public static final int common_menu_login_text_normal = R.color.common_menu_login_text_normal;

        public static final int common_menu_login_text_photos = R.color.common_menu_login_text_photos;

        public static final int common_menu_mask = R.color.common_menu_mask;

        public static final int common_menu_multi_incognito_text_day = R.color.common_menu_multi_incognito_text_day;

        public static final int common_menu_multi_incognito_text_day_pressed = R.color.common_menu_multi_incognito_text_day_pressed;

        public static final int common_menu_split_line_day = R.color.common_menu_split_line_day;

        public static final int common_menu_split_line_night = R.color.common_menu_split_line_night;

        public static final int common_menu_split_line_night_dark = R.color.common_menu_split_line_night_dark;

        public static final int common_menu_text_cancel_bg_dark = R.color.common_menu_text_cancel_bg_dark;

        public static final int common_menu_text_cancel_color_day = R.color.common_menu_text_cancel_color_day;

        public static final int common_menu_text_cancel_color_day_pressed = R.color.common_menu_text_cancel_color_day_pressed;

        public static final int common_menu_text_cancel_color_night = R.color.common_menu_text_cancel_color_night;

        public static final int common_menu_text_cancel_color_night_pressed = R.color.common_menu_text_cancel_color_night_pressed;

        public static final int common_tool_bar_bg_lp_menu = R.color.common_tool_bar_bg_lp_menu;

        public static final int common_tool_bar_bg_photos = R.color.common_tool_bar_bg_photos;

        public static final int common_tool_bar_bg_photos_lose_focus = R.color.common_tool_bar_bg_photos_lose_focus;

        public static final int common_tool_bar_comment_input_text_color = R.color.common_tool_bar_comment_input_text_color;

        public static final int common_tool_bar_comment_input_text_color_mini_video = R.color.common_tool_bar_comment_input_text_color_mini_video;

        public static final int common_tool_bar_comment_input_text_color_night = R.color.common_tool_bar_comment_input_text_color_night;

        public static final int common_tool_bar_comment_input_text_color_photo = R.color.common_tool_bar_comment_input_text_color_photo;

        public static final int common_tool_tips = R.color.common_tool_tips;

        public static final int common_tool_tips_b = R.color.common_tool_tips_b;

        public static final int common_tool_tips_night = R.color.common_tool_tips_night;

        public static final int common_tool_tips_normal = R.color.common_tool_tips_normal;

        public static final int common_tool_tips_photo = R.color.common_tool_tips_photo;

        public static final int context_menu_item_pressed_color = R.color.context_menu_item_pressed_color;

        public static final int data_picker_color = R.color.data_picker_color;

        /**
         * For an id that names a color state list, getColor gives only the list's default color.
         * getColorStateList on Resources or ContextCompat returns the whole list.
         * TextView.setTextColor(ColorStateList) needs the whole list to change color with pressed,
         * selected or enabled state. Nothing in this class marks which ids are state lists, so
         * check the resource before choosing the getter.
         */
        public static final int develop_tab_item_textcolor = R.color.develop_tab_item_textcolor;

        public static final int dialog_blue_line = R.color.dialog_blue_line;

        public static final int dialog_btn_text_color = R.color.dialog_btn_text_color;

        public static final int dialog_content = R.color.dialog_content;

        public static final int dialog_gray = R.color.dialog_gray;

        public static final int dialog_gray_line = R.color.dialog_gray_line;

        public static final int dialog_night_bg = R.color.dialog_night_bg;

        public static final int dialog_night_text = R.color.dialog_night_text;

        public static final int dialog_title_night_text_color = R.color.dialog_title_night_text_color;

        public static final int dialog_title_text_color = R.color.dialog_title_text_color;

        public static final int dim_foreground_disabled_material_dark = R.color.dim_foreground_disabled_material_dark;

        public static final int dim_foreground_disabled_material_light = R.color.dim_foreground_disabled_material_light;

        public static final int dim_foreground_material_dark = R.color.dim_foreground_material_dark;

        public static final int dim_foreground_material_light = R.color.dim_foreground_material_light;

        public static final int discovery_home_menu_item_press_color = R.color.discovery_home_menu_item_press_color;

        public static final int discovery_home_menu_text_color = R.color.discovery_home_menu_text_color;

        public static final int edittext_wrapper_hint_text = R.color.edittext_wrapper_hint_text;

        public static final int edittext_wrapper_text = R.color.edittext_wrapper_text;

        public static final int empty_btn_solid_default = R.color.empty_btn_solid_default;

        public static final int empty_btn_solid_pressed = R.color.empty_btn_solid_pressed;

        public static final int empty_btn_stroke_default = R.color.empty_btn_stroke_default;

        public static final int empty_btn_stroke_pressed = R.color.empty_btn_stroke_pressed;

        public static final int empty_layout_backgroud = R.color.empty_layout_backgroud;

        public static final int empty_view_btn_text_pressed = R.color.empty_view_btn_text_pressed;

        public static final int emptyview_btn_text_color = R.color.emptyview_btn_text_color;

        public static final int emptyview_btn_text_color_night = R.color.emptyview_btn_text_color_night;

        public static final int emptyview_link_text_color = R.color.emptyview_link_text_color;

        public static final int emptyview_subtitle_text_color = R.color.emptyview_subtitle_text_color;

        public static final int emptyview_subtitle_text_color_night = R.color.emptyview_subtitle_text_color_night;

        public static final int emptyview_title_text_color = R.color.emptyview_title_text_color;

        public static final int emptyview_title_text_color_night = R.color.emptyview_title_text_color_night;

        public static final int error_page_text_nightmode = R.color.error_page_text_nightmode;

        public static final int favor_video_duration_text = R.color.favor_video_duration_text;

        /**
         * Resources.getColor(int) without a theme is deprecated from API 23.
         * ContextCompat.getColor(context, id) uses the context's theme where the platform supports
         * it and falls back on older releases, so it gives one call that works across versions.
         */
        public static final int foreground_material_dark = R.color.foreground_material_dark;

        public static final int foreground_material_light = R.color.foreground_material_light;

        public static final int highlighted_text_material_dark = R.color.highlighted_text_material_dark;

        public static final int highlighted_text_material_light = R.color.highlighted_text_material_light;

        public static final int hint_foreground_material_dark = R.color.hint_foreground_material_dark;

        public static final int hint_foreground_material_light = R.color.hint_foreground_material_light;

        public static final int home_empty_view_classic_textcolor = R.color.home_empty_view_classic_textcolor;

        public static final int home_menu_separator_color = R.color.home_menu_separator_color;

        public static final int home_skin_menu_item_divider_color = R.color.home_skin_menu_item_divider_color;

        public static final int home_skin_menu_item_pressed_color = R.color.home_skin_menu_item_pressed_color;

        public static final int home_skin_menu_text_color = R.color.home_skin_menu_text_color;

        public static final int home_skin_menu_text_disable_color = R.color.home_skin_menu_text_disable_color;

        public static final int home_theme_not_classic_textview_color = R.color.home_theme_not_classic_textview_color;

        public static final int keyboard_line_bright = R.color.keyboard_line_bright;

        public static final int keyboard_line_dark = R.color.keyboard_line_dark;

        public static final int launcher_title_button_selected = R.color.launcher_title_button_selected;

        public static final int launcher_view_loading_backgroud = R.color.launcher_view_loading_backgroud;

        public static final int loading_text_color = R.color.loading_text_color;

        /**
         * material_grey_50 falls between material_grey_300 and material_grey_600 for the same
         * text-ordering reason as the black_ entries. The position of an entry in this run says
         * nothing about the size of its numeric suffix.
         */
        public static final int material_blue_grey_800 = R.color.material_blue_grey_800;

        public static final int material_blue_grey_900 = R.color.material_blue_grey_900;

        public static final int material_blue_grey_950 = R.color.material_blue_grey_950;

        public static final int material_deep_teal_200 = R.color.material_deep_teal_200;

        public static final int material_deep_teal_500 = R.color.material_deep_teal_500;

        public static final int material_grey_100 = R.color.material_grey_100;

        public static final int material_grey_300 = R.color.material_grey_300;

        public static final int material_grey_50 = R.color.material_grey_50;

        public static final int material_grey_600 = R.color.material_grey_600;

        public static final int material_grey_800 = R.color.material_grey_800;

        public static final int material_grey_850 = R.color.material_grey_850;

        public static final int material_grey_900 = R.color.material_grey_900;

        public static final int menu_edit_title_selector = R.color.menu_edit_title_selector;

        public static final int menu_edit_title_selector_white = R.color.menu_edit_title_selector_white;

        public static final int menu_edit_title_selector_white_pressed = R.color.menu_edit_title_selector_white_pressed;

        public static final int navigator_category_dash_line = R.color.navigator_category_dash_line;

        public static final int novel_comment_empty_color = R.color.novel_comment_empty_color;

        public static final int novel_tabhost_divider = R.color.novel_tabhost_divider;

        public static final int picture_loading_text_color = R.color.picture_loading_text_color;

        public static final int picture_pullrefresh_last_update_time_color = R.color.picture_pullrefresh_last_update_time_color;

        public static final int picture_relate_ad_flag_background_color = R.color.picture_relate_ad_flag_background_color;

        public static final int picture_relate_ad_flag_text_color = R.color.picture_relate_ad_flag_text_color;

        public static final int press_dialog_divider_color = R.color.press_dialog_divider_color;

        /**
         * Resolving these ids returns the resource value and does not follow theme attributes. A
         * color meant to track the active theme is read through an attribute with
         * Context.obtainStyledAttributes or Theme.resolveAttribute instead of through one of these
         * fixed ids.
         */
        public static final int primary_dark_material_dark = R.color.primary_dark_material_dark;

        public static final int primary_dark_material_light = R.color.primary_dark_material_light;

        public static final int primary_material_dark = R.color.primary_material_dark;

        public static final int primary_material_light = R.color.primary_material_light;

        public static final int primary_text_default_material_dark = R.color.primary_text_default_material_dark;

        public static final int primary_text_default_material_light = R.color.primary_text_default_material_light;

        public static final int primary_text_disabled_material_dark = R.color.primary_text_disabled_material_dark;

        public static final int primary_text_disabled_material_light = R.color.primary_text_disabled_material_light;

        public static final int pull_loading_bg = R.color.pull_loading_bg;

        public static final int pull_loading_refresh_anim_color = R.color.pull_loading_refresh_anim_color;

        public static final int refresh_result_bg_color = R.color.refresh_result_bg_color;

        /**
         * These ids are valid only against the app's own Resources. Resolving one through a
         * Resources object that does not contain it, such as one belonging to another package,
         * throws Resources.NotFoundException rather than returning a default.
         */
        public static final int ripple_material_dark = R.color.ripple_material_dark;

        public static final int ripple_material_light = R.color.ripple_material_light;

        public static final int secondary_text_default_material_dark = R.color.secondary_text_default_material_dark;

        public static final int secondary_text_default_material_light = R.color.secondary_text_default_material_light;

        public static final int secondary_text_disabled_material_dark = R.color.secondary_text_disabled_material_dark;

        public static final int secondary_text_disabled_material_light = R.color.secondary_text_disabled_material_light;

        public static final int setting_new_tip_text_color = R.color.setting_new_tip_text_color;

        public static final int skin_menu_title = R.color.skin_menu_title;

        public static final int skin_tabhost_tab = R.color.skin_tabhost_tab;

        public static final int storage_situation_bg = R.color.storage_situation_bg;

        public static final int storage_situation_data_text = R.color.storage_situation_data_text;

        public static final int storage_situation_image_bg = R.color.storage_situation_image_bg;

        public static final int storage_situation_text = R.color.storage_situation_text;

        /**
         * Because every group is plain int, nothing stops a color id from reaching getDimension or
         * getDrawable. That mix-up compiles and fails only at run time with a
         * Resources.NotFoundException. Keep each id with the getter that matches its nested class.
         */
        public static final int switch_thumb_disabled_material_dark = R.color.switch_thumb_disabled_material_dark;

        public static final int switch_thumb_disabled_material_light = R.color.switch_thumb_disabled_material_light;

        public static final int switch_thumb_material_dark = R.color.switch_thumb_material_dark;

        public static final int switch_thumb_material_light = R.color.switch_thumb_material_light;

        public static final int switch_thumb_normal_material_dark = R.color.switch_thumb_normal_material_dark;

        public static final int switch_thumb_normal_material_light = R.color.switch_thumb_normal_material_light;

        public static final int tab_indicator_color = R.color.tab_indicator_color;

        public static final int tab_item_color = R.color.tab_item_color;

        public static final int tab_sub_item_color = R.color.tab_sub_item_color;

        public static final int tab_text_selected = R.color.tab_text_selected;

        public static final int tab_text_unselected = R.color.tab_text_unselected;

        public static final int title_text_color = R.color.title_text_color;

        public static final int toast_bg_color = R.color.toast_bg_color;

        public static final int toast_bg_stroke_color = R.color.toast_bg_stroke_color;

        public static final int toast_button_bg_enable_color = R.color.toast_button_bg_enable_color;

        public static final int toast_button_bg_stroke_color = R.color.toast_button_bg_stroke_color;

        public static final int toast_button_bg_unable_color = R.color.toast_button_bg_unable_color;

        /**
         * Android treats resource id 0 as meaning no resource, and generated ids are never 0. This
         * id, like every other here, is never mistaken for "none" by APIs that accept 0 for that
         * purpose, whatever color it resolves to.
         */
        public static final int transparent = R.color.transparent;

        public static final int ui_cover_layer_color = R.color.ui_cover_layer_color;

        public static final int video_shadow_color = R.color.video_shadow_color;

        public static final int video_shadow_dark_color = R.color.video_shadow_dark_color;

        public static final int white = R.color.white;

        public static final int white_100 = R.color.white_100;

        public static final int white_20 = R.color.white_20;

        public static final int white_70 = R.color.white_70;

        public static final int white_background = R.color.white_background;

        public static final int white_pressed = R.color.white_pressed;

        public static final int white_text = R.color.white_text;

        /**
         * Public and empty, so instances can be created, but they carry no state: every member is
         * static and is normally reached through the class name. Creating the first instance, like
         * reading a non-constant field, initializes the class if that has not happened yet.
         */
        public ColorIds() {
        }
    }

    /**
     * Holds dimension resource ids, not sizes. Resources.getDimension converts one to a float in
     * pixels, getDimensionPixelOffset truncates, and getDimensionPixelSize rounds and never
     * returns 0 for a non-zero size. For a 1.5dp value at density 2.0, all three give 3 pixels. At
     * density 1.5 the exact size is 2.25, so getDimension returns 2.25f, getDimensionPixelOffset
     * returns 2, and getDimensionPixelSize rounds 2.25 to 2.
     */
    public static final class DimenIds {
        /**
         * Each nested class has its own $ic, so assigning DimenIds.$ic leaves ColorIds.$ic and
         * DrawableIds.$ic unchanged. Reading it forces DimenIds to initialize.
         */
        public static Interceptable $ic;

        /**
         * Copied from R.dimen under the identical name. A dimension may have values in several
         * qualified folders, such as ones for screen width or orientation. The id stays the same
         * and Android picks the value at lookup time, so one id can yield different pixel counts
         * on different devices or after a configuration change. Resolve again rather than caching
         * pixels across such changes.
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

        public static final int abc_action_button_min_width_overflow_material = R.dimen.abc_action_button_min_width_overflow_material;

        public static final int abc_alert_dialog_button_bar_height = R.dimen.abc_alert_dialog_button_bar_height;

        public static final int abc_button_inset_horizontal_material = R.dimen.abc_button_inset_horizontal_material;

        public static final int abc_button_inset_vertical_material = R.dimen.abc_button_inset_vertical_material;

        public static final int abc_button_padding_horizontal_material = R.dimen.abc_button_padding_horizontal_material;

        public static final int abc_button_padding_vertical_material = R.dimen.abc_button_padding_vertical_material;

        public static final int abc_config_prefDialogWidth = R.dimen.abc_config_prefDialogWidth;

        public static final int abc_control_corner_material = R.dimen.abc_control_corner_material;

        public static final int abc_control_inset_material = R.dimen.abc_control_inset_material;

        public static final int abc_control_padding_material = R.dimen.abc_control_padding_material;

        public static final int abc_dialog_list_padding_vertical_material = R.dimen.abc_dialog_list_padding_vertical_material;

        public static final int abc_dialog_min_width_major = R.dimen.abc_dialog_min_width_major;

        public static final int abc_dialog_min_width_minor = R.dimen.abc_dialog_min_width_minor;

        public static final int abc_dialog_padding_material = R.dimen.abc_dialog_padding_material;

        public static final int abc_dialog_padding_top_material = R.dimen.abc_dialog_padding_top_material;

        /**
         * A value stored under R.dimen need not carry a unit. Reading it then needs the Resources
         * getter that matches how the resource is written, which this id alone does not reveal.
         */
        public static final int abc_disabled_alpha_material_dark = R.dimen.abc_disabled_alpha_material_dark;

        public static final int abc_disabled_alpha_material_light = R.dimen.abc_disabled_alpha_material_light;

        public static final int abc_dropdownitem_icon_width = R.dimen.abc_dropdownitem_icon_width;

        public static final int abc_dropdownitem_text_padding_left = R.dimen.abc_dropdownitem_text_padding_left;

        public static final int abc_dropdownitem_text_padding_right = R.dimen.abc_dropdownitem_text_padding_right;

        public static final int abc_edit_text_inset_bottom_material = R.dimen.abc_edit_text_inset_bottom_material;

        public static final int abc_edit_text_inset_horizontal_material = R.dimen.abc_edit_text_inset_horizontal_material;

        public static final int abc_edit_text_inset_top_material = R.dimen.abc_edit_text_inset_top_material;

        public static final int abc_floating_window_z = R.dimen.abc_floating_window_z;

        public static final int abc_list_item_padding_horizontal_material = R.dimen.abc_list_item_padding_horizontal_material;

        public static final int abc_panel_menu_list_width = R.dimen.abc_panel_menu_list_width;

        public static final int abc_search_view_preferred_width = R.dimen.abc_search_view_preferred_width;

        public static final int abc_search_view_text_min_width = R.dimen.abc_search_view_text_min_width;

        public static final int abc_switch_padding = R.dimen.abc_switch_padding;

        /**
         * getDimension returns text-size dimens already converted to pixels.
         * TextView.setTextSize(float) would treat that number as sp and scale it again, so pass it
         * with setTextSize(TypedValue.COMPLEX_UNIT_PX, size). For example, 16sp at a scaled
         * density of 3.0 resolves to 48px, and setTextSize(48f) would then draw at 144px.
         */
        public static final int abc_text_size_body_1_material = R.dimen.abc_text_size_body_1_material;

        public static final int abc_text_size_body_2_material = R.dimen.abc_text_size_body_2_material;

        public static final int abc_text_size_button_material = R.dimen.abc_text_size_button_material;

        public static final int abc_text_size_caption_material = R.dimen.abc_text_size_caption_material;

        public static final int abc_text_size_display_1_material = R.dimen.abc_text_size_display_1_material;

        public static final int abc_text_size_display_2_material = R.dimen.abc_text_size_display_2_material;

        public static final int abc_text_size_display_3_material = R.dimen.abc_text_size_display_3_material;

        public static final int abc_text_size_display_4_material = R.dimen.abc_text_size_display_4_material;

        public static final int abc_text_size_headline_material = R.dimen.abc_text_size_headline_material;

        public static final int abc_text_size_large_material = R.dimen.abc_text_size_large_material;

        public static final int abc_text_size_medium_material = R.dimen.abc_text_size_medium_material;

        public static final int abc_text_size_menu_material = R.dimen.abc_text_size_menu_material;

        public static final int abc_text_size_small_material = R.dimen.abc_text_size_small_material;

        public static final int abc_text_size_subhead_material = R.dimen.abc_text_size_subhead_material;

        public static final int abc_text_size_subtitle_material_toolbar = R.dimen.abc_text_size_subtitle_material_toolbar;

        public static final int abc_text_size_title_material = R.dimen.abc_text_size_title_material;

        public static final int abc_text_size_title_material_toolbar = R.dimen.abc_text_size_title_material_toolbar;

        /**
         * Ids in this group follow the same ASCII name order as ColorIds. The dimensions used by
         * one widget are found by name, not next to that widget's colors, which live in the other
         * nested class.
         */
        public static final int account_action_bar_divide_height = R.dimen.account_action_bar_divide_height;

        public static final int account_action_bar_divide_width = R.dimen.account_action_bar_divide_width;

        public static final int account_action_bar_height = R.dimen.account_action_bar_height;

        public static final int account_action_bar_right_img_width = R.dimen.account_action_bar_right_img_width;

        public static final int account_action_bar_right_txt_margin = R.dimen.account_action_bar_right_txt_margin;

        public static final int account_action_bar_right_zone_pad = R.dimen.account_action_bar_right_zone_pad;

        public static final int account_action_bar_right_zone_padding = R.dimen.account_action_bar_right_zone_padding;

        public static final int action_bar_left_operation_txt_size = R.dimen.action_bar_left_operation_txt_size;

        public static final int action_bar_operation_image_inner_margin = R.dimen.action_bar_operation_image_inner_margin;

        public static final int action_bar_operation_right_margin = R.dimen.action_bar_operation_right_margin;

        public static final int action_bar_operation_txt_margin = R.dimen.action_bar_operation_txt_margin;

        public static final int action_bar_operation_txt_size = R.dimen.action_bar_operation_txt_size;

        public static final int actionbar_menu_right_padding = R.dimen.actionbar_menu_right_padding;

        public static final int actionbar_menu_top_padding = R.dimen.actionbar_menu_top_padding;

        public static final int bd_action_bar_menu_max_height = R.dimen.bd_action_bar_menu_max_height;

        public static final int button_toast_bg_stroke_width = R.dimen.button_toast_bg_stroke_width;

        public static final int button_toast_btn_corner_radius = R.dimen.button_toast_btn_corner_radius;

        public static final int button_toast_btn_height = R.dimen.button_toast_btn_height;

        public static final int button_toast_btn_text_size = R.dimen.button_toast_btn_text_size;

        public static final int button_toast_btn_width = R.dimen.button_toast_btn_width;

        public static final int button_toast_text_margin_horizon = R.dimen.button_toast_text_margin_horizon;

        public static final int button_toast_text_margin_vertical = R.dimen.button_toast_text_margin_vertical;

        public static final int button_toast_text_size = R.dimen.button_toast_text_size;

        public static final int button_toast_view_corner_radius = R.dimen.button_toast_view_corner_radius;

        public static final int button_toast_view_margin_bottom = R.dimen.button_toast_view_margin_bottom;

        public static final int clickable_toast_button_margin_left = R.dimen.clickable_toast_button_margin_left;

        public static final int clickable_toast_button_margin_right = R.dimen.clickable_toast_button_margin_right;

        public static final int clickable_toast_check_text_margin_left = R.dimen.clickable_toast_check_text_margin_left;

        public static final int clickable_toast_icon_height = R.dimen.clickable_toast_icon_height;

        public static final int clickable_toast_icon_margin_left = R.dimen.clickable_toast_icon_margin_left;

        public static final int clickable_toast_icon_width = R.dimen.clickable_toast_icon_width;

        public static final int clickable_toast_line_height = R.dimen.clickable_toast_line_height;

        public static final int clickable_toast_line_padding = R.dimen.clickable_toast_line_padding;

        public static final int clickable_toast_line_width = R.dimen.clickable_toast_line_width;

        public static final int clickable_toast_padding_bottom = R.dimen.clickable_toast_padding_bottom;

        public static final int clickable_toast_padding_top = R.dimen.clickable_toast_padding_top;

        public static final int clickable_toast_text_margin_left = R.dimen.clickable_toast_text_margin_left;

        public static final int clickable_toast_text_padding_right = R.dimen.clickable_toast_text_padding_right;

        public static final int clickable_toast_view_height = R.dimen.clickable_toast_view_height;

        public static final int clickable_toast_view_margin_bottom = R.dimen.clickable_toast_view_margin_bottom;

        /**
         * common_grid_indicator_height and common_grid_indicator_height2 are two resources. The
         * trailing digit is just part of the name, and this class does not relate their sizes.
         */
        public static final int common_grid_indicator_height = R.dimen.common_grid_indicator_height;

        public static final int common_grid_indicator_height2 = R.dimen.common_grid_indicator_height2;

        public static final int common_grid_indicator_margin = R.dimen.common_grid_indicator_margin;

        public static final int common_grid_row_margin = R.dimen.common_grid_row_margin;

        public static final int common_grid_tip_new_height = R.dimen.common_grid_tip_new_height;

        public static final int common_grid_tip_text_size = R.dimen.common_grid_tip_text_size;

        public static final int common_menu_cancel_btn_height = R.dimen.common_menu_cancel_btn_height;

        public static final int common_menu_content_height = R.dimen.common_menu_content_height;

        public static final int common_menu_content_padding_left_right = R.dimen.common_menu_content_padding_left_right;

        public static final int common_menu_content_padding_top = R.dimen.common_menu_content_padding_top;

        public static final int common_menu_content_single = R.dimen.common_menu_content_single;

        public static final int common_menu_divider_height = R.dimen.common_menu_divider_height;

        public static final int common_menu_gridview_indicator_height = R.dimen.common_menu_gridview_indicator_height;

        public static final int common_menu_gridview_indicator_margin = R.dimen.common_menu_gridview_indicator_margin;

        /**
         * Ids such as the _1_rows and _2_rows entries are separate fields rather than an indexed
         * table. Selecting one from a row count at run time needs a branch written by the caller,
         * and a count with no field named for it has no matching id here.
         */
        public static final int common_menu_gridview_padding_bottom_1_rows = R.dimen.common_menu_gridview_padding_bottom_1_rows;

        public static final int common_menu_gridview_padding_bottom_2_rows = R.dimen.common_menu_gridview_padding_bottom_2_rows;

        public static final int common_menu_gridview_padding_top = R.dimen.common_menu_gridview_padding_top;

        public static final int common_menu_gridview_padding_view_height1 = R.dimen.common_menu_gridview_padding_view_height1;

        public static final int common_menu_gridview_padding_view_height2 = R.dimen.common_menu_gridview_padding_view_height2;

        public static final int common_menu_item_text_size = R.dimen.common_menu_item_text_size;

        public static final int common_tips_text_size = R.dimen.common_tips_text_size;

        public static final int common_tips_text_size_b = R.dimen.common_tips_text_size_b;

        public static final int common_tool_bar_height = R.dimen.common_tool_bar_height;

        public static final int common_toolbar_commentinput_height = R.dimen.common_toolbar_commentinput_height;

        public static final int common_toolbar_commentinput_left = R.dimen.common_toolbar_commentinput_left;

        public static final int common_toolbar_commentinput_padding = R.dimen.common_toolbar_commentinput_padding;

        public static final int common_toolbar_commentinput_right = R.dimen.common_toolbar_commentinput_right;

        public static final int common_toolbar_commentinput_right_2 = R.dimen.common_toolbar_commentinput_right_2;

        public static final int common_toolbar_feed_margin = R.dimen.common_toolbar_feed_margin;

        public static final int common_toolbar_feed_voice_margin = R.dimen.common_toolbar_feed_voice_margin;

        public static final int common_toolbar_feed_voice_width = R.dimen.common_toolbar_feed_voice_width;

        public static final int common_toolbar_home_margin = R.dimen.common_toolbar_home_margin;

        public static final int common_toolbar_icon_margin = R.dimen.common_toolbar_icon_margin;

        public static final int common_toolbar_item_landing_width = R.dimen.common_toolbar_item_landing_width;

        public static final int common_toolbar_item_width = R.dimen.common_toolbar_item_width;

        public static final int common_toolbar_landing_margin = R.dimen.common_toolbar_landing_margin;

        public static final int common_toolbar_main_margin = R.dimen.common_toolbar_main_margin;

        public static final int context_menu_max_width = R.dimen.context_menu_max_width;

        public static final int develop_download_sub_title = R.dimen.develop_download_sub_title;

        public static final int dialog_btns_height = R.dimen.dialog_btns_height;

        public static final int dialog_close_height = R.dimen.dialog_close_height;

        public static final int dialog_close_padding_horizontal = R.dimen.dialog_close_padding_horizontal;

        public static final int dialog_close_padding_top = R.dimen.dialog_close_padding_top;

        public static final int dialog_close_padding_vertical = R.dimen.dialog_close_padding_vertical;

        public static final int dialog_content_margin_top = R.dimen.dialog_content_margin_top;

        public static final int dialog_fixed_height_major = R.dimen.dialog_fixed_height_major;

        public static final int dialog_fixed_height_minor = R.dimen.dialog_fixed_height_minor;

        public static final int dialog_fixed_width_major = R.dimen.dialog_fixed_width_major;

        public static final int dialog_fixed_width_minor = R.dimen.dialog_fixed_width_minor;

        public static final int dialog_message_margin_bottom = R.dimen.dialog_message_margin_bottom;

        public static final int dialog_message_normal_margin_bottom = R.dimen.dialog_message_normal_margin_bottom;

        public static final int dialog_message_normal_margin_top = R.dimen.dialog_message_normal_margin_top;

        public static final int dialog_padding = R.dimen.dialog_padding;

        public static final int dialog_text_padding = R.dimen.dialog_text_padding;

        public static final int dialog_title_height = R.dimen.dialog_title_height;

        public static final int disabled_alpha_material_dark = R.dimen.disabled_alpha_material_dark;

        public static final int disabled_alpha_material_light = R.dimen.disabled_alpha_material_light;

        public static final int discovery_feedback_item_height = R.dimen.discovery_feedback_item_height;

        public static final int discovery_feedback_width = R.dimen.discovery_feedback_width;

        /**
         * Landscape and portrait margins are separate ids, so the caller chooses one from the
         * current orientation, for example Configuration.orientation from
         * getResources().getConfiguration(). A single id with a land-qualified value would instead
         * be swapped by Android, with no branch in the caller.
         */
        public static final int empty_view_bottom_margin_landscape = R.dimen.empty_view_bottom_margin_landscape;

        public static final int empty_view_bottom_margin_portrait = R.dimen.empty_view_bottom_margin_portrait;

        public static final int empty_view_icon_size = R.dimen.empty_view_icon_size;

        public static final int font_dialog_top_padding = R.dimen.font_dialog_top_padding;

        public static final int global_toast_view_corner_radius = R.dimen.global_toast_view_corner_radius;

        public static final int highlight_alpha_material_colored = R.dimen.highlight_alpha_material_colored;

        public static final int highlight_alpha_material_dark = R.dimen.highlight_alpha_material_dark;

        public static final int highlight_alpha_material_light = R.dimen.highlight_alpha_material_light;

        public static final int highlight_toast_image_margin_top = R.dimen.highlight_toast_image_margin_top;

        public static final int highlight_toast_image_size = R.dimen.highlight_toast_image_size;

        public static final int highlight_toast_view_corner_radius = R.dimen.highlight_toast_view_corner_radius;

        public static final int highlight_toast_view_height = R.dimen.highlight_toast_view_height;

        public static final int highlight_toast_view_text_margin_top = R.dimen.highlight_toast_view_text_margin_top;

        public static final int highlight_toast_view_text_size = R.dimen.highlight_toast_view_text_size;

        public static final int highlight_toast_view_width = R.dimen.highlight_toast_view_width;

        public static final int history_pager_tab_height = R.dimen.history_pager_tab_height;

        public static final int home_skin_setting_bubble_height = R.dimen.home_skin_setting_bubble_height;

        public static final int home_skin_setting_bubble_padding = R.dimen.home_skin_setting_bubble_padding;

        public static final int home_skin_setting_bubble_width = R.dimen.home_skin_setting_bubble_width;

        public static final int home_skin_setting_menu_item_height = R.dimen.home_skin_setting_menu_item_height;

        public static final int home_skin_setting_menu_margin_top = R.dimen.home_skin_setting_menu_margin_top;

        public static final int home_skin_setting_menu_margin_top_b = R.dimen.home_skin_setting_menu_margin_top_b;

        public static final int home_skin_setting_menu_width = R.dimen.home_skin_setting_menu_width;

        public static final int home_tab_widget_icon_width = R.dimen.home_tab_widget_icon_width;

        public static final int home_tab_widget_side_padding = R.dimen.home_tab_widget_side_padding;

        public static final int home_tab_widget_voice_icon_width = R.dimen.home_tab_widget_voice_icon_width;

        public static final int keyboard_line_horizontal_height = R.dimen.keyboard_line_horizontal_height;

        public static final int keyboard_line_vertical_width = R.dimen.keyboard_line_vertical_width;

        /**
         * The pixel result of getDimensionPixelSize can be assigned straight to a LayoutParams
         * width or height, since those take pixels. The id itself is an unrelated large int and
         * must never be assigned there.
         */
        public static final int keyboard_number_height = R.dimen.keyboard_number_height;

        public static final int launcher_titlebar_height = R.dimen.launcher_titlebar_height;

        public static final int message_letter_size = R.dimen.message_letter_size;

        public static final int normal_base_action_bar_height = R.dimen.normal_base_action_bar_height;

        public static final int normal_toast_text_padding = R.dimen.normal_toast_text_padding;

        public static final int normal_toast_text_padding_bottom = R.dimen.normal_toast_text_padding_bottom;

        public static final int normal_toast_text_padding_top = R.dimen.normal_toast_text_padding_top;

        public static final int normal_toast_view_height = R.dimen.normal_toast_view_height;

        public static final int normal_toast_view_width = R.dimen.normal_toast_view_width;

        public static final int notification_large_icon_height = R.dimen.notification_large_icon_height;

        public static final int notification_large_icon_width = R.dimen.notification_large_icon_width;

        public static final int notification_subtext_size = R.dimen.notification_subtext_size;

        public static final int pager_sub_tab_height = R.dimen.pager_sub_tab_height;

        public static final int pager_tab_height = R.dimen.pager_tab_height;

        public static final int pager_tab_item_textsize = R.dimen.pager_tab_item_textsize;

        public static final int pager_tab_sub_item_textsize = R.dimen.pager_tab_sub_item_textsize;

        public static final int picture_loading_text_top_margin = R.dimen.picture_loading_text_top_margin;

        public static final int picture_pull_to_refresh_footer_height = R.dimen.picture_pull_to_refresh_footer_height;

        public static final int picture_pull_to_refresh_height_height = R.dimen.picture_pull_to_refresh_height_height;

        public static final int picture_pull_to_refresh_last_update_time_text_size = R.dimen.picture_pull_to_refresh_last_update_time_text_size;

        public static final int picture_pull_to_refresh_last_update_time_top_margin = R.dimen.picture_pull_to_refresh_last_update_time_top_margin;

        public static final int picture_pull_to_refresh_loading_text_size = R.dimen.picture_pull_to_refresh_loading_text_size;

        public static final int priv_tab_new_tips_bottom_move_down_offset = R.dimen.priv_tab_new_tips_bottom_move_down_offset;

        public static final int priv_tab_new_tips_margin_left = R.dimen.priv_tab_new_tips_margin_left;

        public static final int progress_bar_dialog_content_horizontal_spacing = R.dimen.progress_bar_dialog_content_horizontal_spacing;

        public static final int progress_bar_dialog_content_layout_height = R.dimen.progress_bar_dialog_content_layout_height;

        public static final int progress_bar_dialog_content_progress_bar_size = R.dimen.progress_bar_dialog_content_progress_bar_size;

        public static final int progress_bar_dialog_content_progress_text_size = R.dimen.progress_bar_dialog_content_progress_text_size;

        public static final int pulldown_divider_height = R.dimen.pulldown_divider_height;

        public static final int single_choice_dialog_bottom_margin = R.dimen.single_choice_dialog_bottom_margin;

        public static final int single_choice_dialog_left_margin = R.dimen.single_choice_dialog_left_margin;

        public static final int skin_home_drawable_padding = R.dimen.skin_home_drawable_padding;

        public static final int toast_bg_stroke_width = R.dimen.toast_bg_stroke_width;

        /**
         * A new dimension mirror goes in name order and needs the resource to exist in a values
         * folder. Without it, R.dimen has no such field and the build stops at this class.
         */
        public static final int toast_view_text_size = R.dimen.toast_view_text_size;

        /**
         * Like the other holder constructors it only creates an empty object; no field depends on
         * it having run.
         */
        public DimenIds() {
        }
    }

    /**
     * Holds drawable resource ids. Pass one to an API that takes an id, such as
     * ImageView.setImageResource or View.setBackgroundResource, or turn it into a Drawable with
     * ContextCompat.getDrawable. Drawables loaded from the same id can share constant state. Call
     * mutate() on one before changing its tint or alpha if other views using that id must keep
     * their look.
     */
    public static final class DrawableIds {
        /**
         * Null unless assigned elsewhere. Like each other $ic, it is the only non-final field in
         * its class, so it is the only member of DrawableIds whose value can differ between two
         * reads.
         */
        public static Interceptable $ic;

        /**
         * The only entry in this group whose name starts with a capital letter. It comes first
         * because ASCII puts every uppercase letter before every lowercase one, and the mirror
         * keeps R's exact spelling and case.
         */
        public static final int SettingsActivityBackGround = R.drawable.SettingsActivityBackGround;

        public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;

        public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;

        public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;

        public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;

        public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;

        public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;

        public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;

        public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;

        public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;

        public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;

        public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;

        public static final int abc_btn_rating_star_off_mtrl_alpha = R.drawable.abc_btn_rating_star_off_mtrl_alpha;

        public static final int abc_btn_rating_star_on_mtrl_alpha = R.drawable.abc_btn_rating_star_on_mtrl_alpha;

        public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;

        public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;

        public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;

        public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;

        public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;

        public static final int abc_control_background_material = R.drawable.abc_control_background_material;

        public static final int abc_dialog_material_background_dark = R.drawable.abc_dialog_material_background_dark;

        public static final int abc_dialog_material_background_light = R.drawable.abc_dialog_material_background_light;

        public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;

        public static final int abc_ic_ab_back_mtrl_am_alpha = R.drawable.abc_ic_ab_back_mtrl_am_alpha;

        public static final int abc_ic_clear_mtrl_alpha = R.drawable.abc_ic_clear_mtrl_alpha;

        public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;

        public static final int abc_ic_go_search_api_mtrl_alpha = R.drawable.abc_ic_go_search_api_mtrl_alpha;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

        public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;

        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

        public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;

        public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;

        public static final int abc_ic_search_api_mtrl_alpha = R.drawable.abc_ic_search_api_mtrl_alpha;

        public static final int abc_ic_voice_search_api_mtrl_alpha = R.drawable.abc_ic_voice_search_api_mtrl_alpha;

        public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;

        public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;

        public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;

        public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;

        public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;

        public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;

        public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;

        public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;

        public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;

        public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;

        public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;

        public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;

        public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;

        public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;

        public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;

        public static final int abc_ratingbar_full_material = R.drawable.abc_ratingbar_full_material;

        public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;

        public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;

        public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;

        public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;

        /**
         * AppCompatResources.getDrawable also inflates vector and animated-vector resources on
         * releases below API 21. It is the lookup to use if any id in this group names such a
         * resource and older devices must be served.
         */
        public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;

        public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;

        public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;

        public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;

        public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;

        public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;

        public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;

        public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;

        public static final int account_bar_more = R.drawable.account_bar_more;

        public static final int account_bar_talk = R.drawable.account_bar_talk;

        public static final int action_bar_add_bookmark_selector = R.drawable.action_bar_add_bookmark_selector;

        public static final int action_bar_add_bookmarkdir_selector = R.drawable.action_bar_add_bookmarkdir_selector;

        /**
         * When an id names a state-list drawable, the view shows the image that matches its
         * pressed, focused or checked state, and switches as that state changes. An id naming a
         * single bitmap shows the same image in every state. Which kind each id is depends on its
         * resource file, not on this mirror.
         */
        public static final int action_bar_back_normal = R.drawable.action_bar_back_normal;

        public static final int action_bar_back_pressed = R.drawable.action_bar_back_pressed;

        public static final int action_bar_back_selector = R.drawable.action_bar_back_selector;

        public static final int action_bar_bg = R.drawable.action_bar_bg;

        public static final int action_bar_black_menu_normal = R.drawable.action_bar_black_menu_normal;

        public static final int action_bar_black_menu_normal_pressed = R.drawable.action_bar_black_menu_normal_pressed;

        public static final int action_bar_black_menu_normal_selector = R.drawable.action_bar_black_menu_normal_selector;

        public static final int action_bar_bookmark_trash = R.drawable.action_bar_bookmark_trash;

        public static final int action_bar_editor_pressed = R.drawable.action_bar_editor_pressed;

        public static final int action_bar_eidtor_background = R.drawable.action_bar_eidtor_background;

        public static final int action_bar_menu_normal = R.drawable.action_bar_menu_normal;

        public static final int action_bar_menu_normal_pressed = R.drawable.action_bar_menu_normal_pressed;

        public static final int action_bar_menu_normal_selector = R.drawable.action_bar_menu_normal_selector;

        public static final int action_bar_white = R.drawable.action_bar_white;

        public static final int actionbar_xsearch_click_background = R.drawable.actionbar_xsearch_click_background;

        public static final int ad_block_item_checkbox_selected = R.drawable.ad_block_item_checkbox_selected;

        public static final int alertdialog_button_day_bg_all_selector = R.drawable.alertdialog_button_day_bg_all_selector;

        public static final int alertdialog_button_day_bg_left_selector = R.drawable.alertdialog_button_day_bg_left_selector;

        public static final int alertdialog_button_day_bg_right_selector = R.drawable.alertdialog_button_day_bg_right_selector;

        public static final int alertdialog_button_day_bg_selector = R.drawable.alertdialog_button_day_bg_selector;

        public static final int alertdialog_button_night_bg_all_selector = R.drawable.alertdialog_button_night_bg_all_selector;

        public static final int back_black = R.drawable.back_black;

        public static final int back_white = R.drawable.back_white;

        /**
         * A Drawable drawn by hand onto a Canvas needs setBounds first, usually from
         * getIntrinsicWidth and getIntrinsicHeight, or it draws nothing. An ImageView or a view
         * background sets the bounds itself.
         */
        public static final int bd_wheel_val = R.drawable.bd_wheel_val;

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

        public static final int clickable_toast_icon = R.drawable.clickable_toast_icon;

        public static final int clickable_toast_view_bg = R.drawable.clickable_toast_view_bg;

        public static final int commen_overflow_menu_shape = R.drawable.commen_overflow_menu_shape;

        public static final int comment_detail_content_state_click = R.drawable.comment_detail_content_state_click;

        public static final int common_empty_btn_bg = R.drawable.common_empty_btn_bg;

        public static final int common_empty_btn_bg_black_selector = R.drawable.common_empty_btn_bg_black_selector;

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

        public static final int common_menu_item_copy_url_day = R.drawable.common_menu_item_copy_url_day;

        public static final int common_menu_item_copy_url_lp = R.drawable.common_menu_item_copy_url_lp;

        public static final int common_menu_item_copy_url_lp_click = R.drawable.common_menu_item_copy_url_lp_click;

        public static final int common_menu_item_copy_url_night = R.drawable.common_menu_item_copy_url_night;

        public static final int common_menu_item_day_mode_lp = R.drawable.common_menu_item_day_mode_lp;

        public static final int common_menu_item_day_mode_lp_click = R.drawable.common_menu_item_day_mode_lp_click;

        public static final int common_menu_item_daymode = R.drawable.common_menu_item_daymode;

        /**
         * The common_menu_item_ group includes ids whose names add suffixes such as _click, _day,
         * _lp, _lp_click or _night, in varying combinations. Each is a distinct resource. Siblings
         * sit together only because they share a prefix, so a missing combination simply has no
         * field.
         */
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
         * common_menu_item_multi_window0_day through common_menu_item_multi_window8_night sort
         * before common_menu_item_multi_window_0. The digit '0' (0x30) is below '_' (0x5F). The
         * series with the underscore and the one without are different resources.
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

        public static final int common_menu_item_multi_window8_night = R.drawable.common_menu_item_multi_window8_night;

        /**
         * Ids are plain fields, not an array, so picking one by a number at run time needs a
         * switch or a table written by the caller. This series covers numbers 0 to 8, with four
         * ids for each number.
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

        public static final int common_menu_item_multiwindow = R.drawable.common_menu_item_multiwindow;

        public static final int common_menu_item_multiwindow_lp = R.drawable.common_menu_item_multiwindow_lp;

        public static final int common_menu_item_night_daymode = R.drawable.common_menu_item_night_daymode;

        public static final int common_menu_item_night_daymode_click = R.drawable.common_menu_item_night_daymode_click;

        public static final int common_menu_item_night_mode = R.drawable.common_menu_item_night_mode;

        public static final int common_menu_item_night_mode_click = R.drawable.common_menu_item_night_mode_click;

        public static final int common_menu_item_nightmode = R.drawable.common_menu_item_nightmode;

        public static final int common_menu_item_nightmode_day = R.drawable.common_menu_item_nightmode_day;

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

        public static final int common_menu_login_portait_login = R.drawable.common_menu_login_portait_login;

        public static final int common_menu_login_portrait = R.drawable.common_menu_login_portrait;

        public static final int common_menu_slide_indicator_normal = R.drawable.common_menu_slide_indicator_normal;

        public static final int common_menu_slide_indicator_selected = R.drawable.common_menu_slide_indicator_selected;

        public static final int common_scrollbar_horizontal = R.drawable.common_scrollbar_horizontal;

        public static final int common_scrollbar_vertical = R.drawable.common_scrollbar_vertical;

        public static final int common_tips_night = R.drawable.common_tips_night;

        public static final int common_tips_normal = R.drawable.common_tips_normal;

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

        public static final int common_toolbar_menu_new_bg = R.drawable.common_toolbar_menu_new_bg;

        public static final int common_toolbar_menu_new_dot = R.drawable.common_toolbar_menu_new_dot;

        public static final int common_toolbar_menu_new_ing = R.drawable.common_toolbar_menu_new_ing;

        public static final int common_toolbar_mini_red = R.drawable.common_toolbar_mini_red;

        public static final int common_toolbar_new_bg = R.drawable.common_toolbar_new_bg;

        public static final int common_toolbar_red = R.drawable.common_toolbar_red;

        public static final int common_toolbar_red_photo = R.drawable.common_toolbar_red_photo;

        public static final int context_menu_item_bg = R.drawable.context_menu_item_bg;

        public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;

        public static final int develop_bookmark_history_head = R.drawable.develop_bookmark_history_head;

        public static final int develop_bookmark_listitem_normal = R.drawable.develop_bookmark_listitem_normal;

        public static final int develop_bookmark_listitem_pressed = R.drawable.develop_bookmark_listitem_pressed;

        public static final int develop_download_tab_indi = R.drawable.develop_download_tab_indi;

        public static final int develop_wallet_personal_item_selector = R.drawable.develop_wallet_personal_item_selector;

        public static final int dialog_bg_white = R.drawable.dialog_bg_white;

        public static final int dialog_btn_bg_day_all = R.drawable.dialog_btn_bg_day_all;

        public static final int dialog_btn_bg_day_left = R.drawable.dialog_btn_bg_day_left;

        public static final int dialog_btn_bg_day_right = R.drawable.dialog_btn_bg_day_right;

        public static final int dialog_btn_bg_night_all = R.drawable.dialog_btn_bg_night_all;

        public static final int dialog_btn_bg_pressed_day = R.drawable.dialog_btn_bg_pressed_day;

        public static final int dialog_btn_bg_pressed_night = R.drawable.dialog_btn_bg_pressed_night;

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

        public static final int download_title_checkbox_selector = R.drawable.download_title_checkbox_selector;

        public static final int download_title_select_selector = R.drawable.download_title_select_selector;

        public static final int download_titlebar_txtbtn_bg_selector = R.drawable.download_titlebar_txtbtn_bg_selector;

        /**
         * setImageResource decodes the image on the calling thread, which for views is the UI
         * thread. For a large image, decoding elsewhere and then passing the Drawable or Bitmap
         * avoids a stall.
         */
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

        public static final int empty_icon_nomsg_transparent = R.drawable.empty_icon_nomsg_transparent;

        public static final int empty_icon_noteam = R.drawable.empty_icon_noteam;

        public static final int empty_icon_novel = R.drawable.empty_icon_novel;

        public static final int empty_icon_picture = R.drawable.empty_icon_picture;

        public static final int empty_icon_video = R.drawable.empty_icon_video;

        public static final int emptyview_btn_bg = R.drawable.emptyview_btn_bg;

        public static final int emptyview_btn_bg_default = R.drawable.emptyview_btn_bg_default;

        public static final int emptyview_btn_bg_default_night = R.drawable.emptyview_btn_bg_default_night;

        public static final int emptyview_btn_bg_night = R.drawable.emptyview_btn_bg_night;

        public static final int emptyview_btn_bg_pressed = R.drawable.emptyview_btn_bg_pressed;

        public static final int emptyview_btn_bg_pressed_night = R.drawable.emptyview_btn_bg_pressed_night;

        public static final int feed_loading = R.drawable.feed_loading;

        public static final int highlight_toast_image = R.drawable.highlight_toast_image;

        public static final int highlight_toast_view_bg = R.drawable.highlight_toast_view_bg;

        public static final int home_feed_favorite_toast_bg = R.drawable.home_feed_favorite_toast_bg;

        public static final int home_skin_setting_item_bg_selector = R.drawable.home_skin_setting_item_bg_selector;

        /**
         * Bitmap drawables resolved from these ids are taken from the density folder nearest the
         * screen and scaled if needed. getIntrinsicWidth therefore reports pixels for the current
         * screen, not the size of the stored file.
         */
        public static final int ic_menu_add_bookmark = R.drawable.ic_menu_add_bookmark;

        public static final int ic_menu_add_bookmark_pressed = R.drawable.ic_menu_add_bookmark_pressed;

        public static final int ic_menu_add_bookmarkdir = R.drawable.ic_menu_add_bookmarkdir;

        public static final int ic_menu_add_bookmarkdir_pressed = R.drawable.ic_menu_add_bookmarkdir_pressed;

        public static final int ic_menu_bookmark_trash = R.drawable.ic_menu_bookmark_trash;

        public static final int ic_menu_bookmark_trash_pressed = R.drawable.ic_menu_bookmark_trash_pressed;

        /**
         * Reading this or any other field loads no image. The class holds only ints, so its memory
         * cost stays small however many drawables it lists, and an image is decoded only when a
         * caller resolves its id.
         */
        public static final int icon = R.drawable.icon;

        public static final int icon_actionbar_bookmark_trash_press = R.drawable.icon_actionbar_bookmark_trash_press;

        public static final int img_stub = R.drawable.img_stub;

        public static final int img_stub_tale = R.drawable.img_stub_tale;

        public static final int img_stub_tale_trans = R.drawable.img_stub_tale_trans;

        public static final int img_stub_trans = R.drawable.img_stub_trans;

        public static final int indicator_autocrop = R.drawable.indicator_autocrop;

        public static final int launcher_title_button_bg = R.drawable.launcher_title_button_bg;

        public static final int launcher_titlebar_done = R.drawable.launcher_titlebar_done;

        public static final int litter_black = R.drawable.litter_black;

        public static final int loading_progress = R.drawable.loading_progress;

        /**
         * If a resource is an AnimationDrawable, obtaining it by id does not start it. Call
         * start(), typically once the view holding it is attached to a window, since starting it
         * earlier may show only the first frame.
         */
        public static final int loading_progress_animation = R.drawable.loading_progress_animation;

        public static final int menu_indicator_normal = R.drawable.menu_indicator_normal;

        public static final int menu_indicator_selected = R.drawable.menu_indicator_selected;

        public static final int multi_window_checked_day = R.drawable.multi_window_checked_day;

        public static final int multi_window_normal_day = R.drawable.multi_window_normal_day;

        public static final int navigator_edit_input_error_tips = R.drawable.navigator_edit_input_error_tips;

        public static final int navigator_edit_input_focus = R.drawable.navigator_edit_input_focus;

        public static final int navigator_edit_input_normal = R.drawable.navigator_edit_input_normal;

        public static final int new_bg = R.drawable.new_bg;

        public static final int new_dot = R.drawable.new_dot;

        public static final int normal_toast_view_bg = R.drawable.normal_toast_view_bg;

        public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

        public static final int novel_loading_bg = R.drawable.novel_loading_bg;

        public static final int novel_loading_progress = R.drawable.novel_loading_progress;

        /**
         * This field holds an ordinary non-zero id for an existing drawable resource, not null and
         * not 0. Code that tests for the absence of a drawable must not compare against it.
         */
        public static final int null_drawable = R.drawable.null_drawable;

        public static final int overscroll_edge = R.drawable.overscroll_edge;

        public static final int overscroll_glow = R.drawable.overscroll_glow;

        public static final int pager_sub_tabbar_bg = R.drawable.pager_sub_tabbar_bg;

        public static final int photos_menu_item_copy_url = R.drawable.photos_menu_item_copy_url;

        public static final int photos_menu_item_feedback = R.drawable.photos_menu_item_feedback;

        public static final int photos_menu_item_font = R.drawable.photos_menu_item_font;

        public static final int photos_menu_item_refresh = R.drawable.photos_menu_item_refresh;

        public static final int picture_tab_indicator = R.drawable.picture_tab_indicator;

        public static final int pop_transparent_bg = R.drawable.pop_transparent_bg;

        public static final int press_long_background = R.drawable.press_long_background;

        public static final int progress_button_loading_icon = R.drawable.progress_button_loading_icon;

        public static final int pull_refresh_arrow_down = R.drawable.pull_refresh_arrow_down;

        public static final int pull_refresh_icon = R.drawable.pull_refresh_icon;

        public static final int pull_refresh_loading = R.drawable.pull_refresh_loading;

        public static final int pull_refresh_loading_small = R.drawable.pull_refresh_loading_small;

        public static final int pull_refresh_success_tip_bg = R.drawable.pull_refresh_success_tip_bg;

        public static final int pull_refresh_success_tip_icon = R.drawable.pull_refresh_success_tip_icon;

        public static final int right_button_toast_view_bg = R.drawable.right_button_toast_view_bg;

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

        public static final int white_shimmer_loading = R.drawable.white_shimmer_loading;

        /**
         * A drawable mirror is added as a line in name order, and the resource has to be present
         * in a drawable folder so that R.drawable gains the field. Otherwise the build stops at
         * this class.
         */
        public static final int xsearch_msg_pull_arrow_down = R.drawable.xsearch_msg_pull_arrow_down;

        /**
         * Empty like the other holder constructors; creating an instance initializes DrawableIds
         * if needed, and all its ids stay static.
         */
        public DrawableIds() {
        }
    }

    /**
     * Creating a DevelopResourceIds does not initialize ColorIds, DimenIds or DrawableIds. A
     * nested class initializes only on its own first use, and the outer class holds no ids itself.
     */
    public DevelopResourceIds() {
    }
}
