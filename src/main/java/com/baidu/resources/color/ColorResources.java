/*
 * Gives the app's color resource IDs a second place to be read from. Each field of the nested
 * Color class copies the int ID of the R.color entry with the same name, so callers can write
 * ColorResources.Color.x instead of R.color.x. Most fields get their value from an inline
 * initializer. The last two are blank finals filled by the static block, which runs after all the
 * inline initializers when Color is first initialized. No method here reads or transforms the IDs;
 * callers pass them to the usual resource lookups to get real colors.
 */
package com.baidu.resources.color;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Final, so it cannot be subclassed. Apart from $ic it has no fields of its own, and in the shown
 * code its only role is to enclose Color.
 */
public final class ColorResources {
    /**
     * Public, static and not final, so any code can replace it at any time. Nothing in this class
     * reads or writes it, so it holds the default null unless it is set from outside.
     */
    public static Interceptable $ic;

    /**
     * A static nested class is initialized on its own the first time one of its fields is read,
     * whether or not ColorResources has been initialized. Declared final, so no subclass can add
     * entries to it.
     */
    public static final class Color {
        /**
         * This is a separate static field from ColorResources.$ic. Each class has its own, so
         * assigning one leaves the other null.
         */
        public static Interceptable $ic;
        /**
         * Each value is an Android resource ID, not a packed ARGB color. Passing it straight to a
         * method that expects a color int paints whatever color the ID's bits happen to form.
         * Resolve it through a Resources or Context color lookup first.
         */
        public static final int abc_background_cache_hint_selector_material_dark = R.color.abc_background_cache_hint_selector_material_dark;
        /**
         * Fields are kept in strict character order of their names. An underscore sorts before any
         * letter, and digits compare one character at a time. A new alias belongs at its sorted
         * place; only the two blank finals at the end break this order.
         */
        public static final int abc_background_cache_hint_selector_material_light = R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_color_highlight_material = R.color.abc_color_highlight_material;
        public static final int abc_input_method_navigation_guard = R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light = R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark = R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light = R.color.abc_primary_text_material_light;
        /**
         * The base name and its three suffixed forms are four independent IDs. Reading the base
         * entry does not pick up the _normal, _pressed or _selected entries, since each is a plain
         * int with no link to the others.
         */
        public static final int abc_search_url_text = R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal = R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed = R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected = R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark = R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light = R.color.abc_secondary_text_material_light;
        /**
         * Names such as accent, background, button, foreground and primary come in _dark and
         * _light twins. The two members are separate IDs and nothing here chooses between them, so
         * the calling code decides which one to read.
         */
        public static final int accent_material_dark = R.color.accent_material_dark;
        public static final int accent_material_light = R.color.accent_material_light;
        /**
         * Field names repeat the R.color names letter for letter, spelling included, so a search
         * for a resource name finds both the R entry and this alias. If the resource is renamed
         * and this line is not, the build fails.
         */
        public static final int account_info_bar_txt_color = R.color.account_info_bar_txt_color;
        /**
         * The plain, _disable and _pressed forms are three IDs kept side by side. Which one a view
         * shows is decided by the code that reads them, not here.
         */
        public static final int action_bar_edit_txt_color = R.color.action_bar_edit_txt_color;
        public static final int action_bar_edit_txt_color_disable = R.color.action_bar_edit_txt_color_disable;
        public static final int action_bar_edit_txt_color_pressed = R.color.action_bar_edit_txt_color_pressed;
        public static final int action_bar_operation_btn_selector = R.color.action_bar_operation_btn_selector;
        public static final int action_bar_operation_btn_txt_color = R.color.action_bar_operation_btn_txt_color;
        public static final int action_bar_operation_btn_txt_color_disable = R.color.action_bar_operation_btn_txt_color_disable;
        public static final int action_bar_operation_btn_txt_color_pressed = R.color.action_bar_operation_btn_txt_color_pressed;
        public static final int action_bar_title_divider_color = R.color.action_bar_title_divider_color;
        public static final int action_bar_title_normal_color = R.color.action_bar_title_normal_color;
        /**
         * This block repeats several action-bar names from the block above with a prefix added.
         * Each prefixed field points at its own R.color entry, so the two sets can resolve to
         * different colors even where the names match once the prefix is dropped.
         */
        public static final int aps_action_bar_operation_btn_selector = R.color.aps_action_bar_operation_btn_selector;
        public static final int aps_action_bar_operation_btn_txt_color = R.color.aps_action_bar_operation_btn_txt_color;
        public static final int aps_action_bar_operation_btn_txt_color_disable = R.color.aps_action_bar_operation_btn_txt_color_disable;
        public static final int aps_action_bar_operation_btn_txt_color_pressed = R.color.aps_action_bar_operation_btn_txt_color_pressed;
        /**
         * The dialog entries are split into divider, button text (neg, neu, pos), content and
         * title colors, each with its own ID. Changing one resource leaves the others untouched.
         */
        public static final int aps_base_alert_dialog_btn_divider_bg = R.color.aps_base_alert_dialog_btn_divider_bg;
        public static final int aps_base_alert_dialog_btn_neg_txt_color = R.color.aps_base_alert_dialog_btn_neg_txt_color;
        public static final int aps_base_alert_dialog_btn_neu_txt_color = R.color.aps_base_alert_dialog_btn_neu_txt_color;
        public static final int aps_base_alert_dialog_btn_pos_txt_color = R.color.aps_base_alert_dialog_btn_pos_txt_color;
        public static final int aps_base_alert_dialog_content_divider_bg = R.color.aps_base_alert_dialog_content_divider_bg;
        public static final int aps_base_alert_dialog_content_txt_color = R.color.aps_base_alert_dialog_content_txt_color;
        public static final int aps_base_alert_dialog_title_txt_color = R.color.aps_base_alert_dialog_title_txt_color;
        /**
         * These names match dialog_gray and dialog_gray_line further down except for the prefix.
         * Each still reads its own R.color entry, so the two pairs are not interchangeable.
         */
        public static final int aps_base_dialog_gray = R.color.aps_base_dialog_gray;
        public static final int aps_base_dialog_gray_line = R.color.aps_base_dialog_gray_line;
        public static final int aps_base_dialog_message_text_color = R.color.aps_base_dialog_message_text_color;
        public static final int aps_base_dialog_night_text = R.color.aps_base_dialog_night_text;
        public static final int aps_base_dialog_title_text_color = R.color.aps_base_dialog_title_text_color;
        public static final int aps_base_novel_loading_txt_color = R.color.aps_base_novel_loading_txt_color;
        /**
         * Background, stroke and text each get an ID here. The toast_ block near the end has its
         * own background and stroke IDs, and the two groups are independent of each other.
         */
        public static final int aps_base_toast_bg = R.color.aps_base_toast_bg;
        public static final int aps_base_toast_stroke = R.color.aps_base_toast_stroke;
        public static final int aps_base_toast_txt = R.color.aps_base_toast_txt;
        /**
         * This is the largest group sharing one prefix. Like every other entry, it only maps names
         * to IDs and holds no layout or theme logic.
         */
        public static final int aps_center_actionbar_activity_layout_bg = R.color.aps_center_actionbar_activity_layout_bg;
        public static final int aps_center_empty_view_detail_btn_txt_color = R.color.aps_center_empty_view_detail_btn_txt_color;
        public static final int aps_center_empty_view_detail_info_txt_color = R.color.aps_center_empty_view_detail_info_txt_color;
        public static final int aps_center_empty_view_detail_title_txt_color = R.color.aps_center_empty_view_detail_title_txt_color;
        public static final int aps_center_home_theme_not_classic_textview_color = R.color.aps_center_home_theme_not_classic_textview_color;
        public static final int aps_center_novel_comment_empty_color = R.color.aps_center_novel_comment_empty_color;
        public static final int aps_center_plugin_apk_size_line = R.color.aps_center_plugin_apk_size_line;
        public static final int aps_center_plugin_center_category_bg = R.color.aps_center_plugin_center_category_bg;
        public static final int aps_center_plugin_center_installed_color = R.color.aps_center_plugin_center_installed_color;
        public static final int aps_center_plugin_center_main_in_layout_bg = R.color.aps_center_plugin_center_main_in_layout_bg;
        public static final int aps_center_plugin_center_main_out_layout_bg = R.color.aps_center_plugin_center_main_out_layout_bg;
        public static final int aps_center_plugin_center_progress_installed_color = R.color.aps_center_plugin_center_progress_installed_color;
        public static final int aps_center_plugin_center_progress_invisiable_color = R.color.aps_center_plugin_center_progress_invisiable_color;
        public static final int aps_center_plugin_center_progress_uninstalled_color = R.color.aps_center_plugin_center_progress_uninstalled_color;
        public static final int aps_center_plugin_center_title_color = R.color.aps_center_plugin_center_title_color;
        public static final int aps_center_plugin_center_uninstalled_color = R.color.aps_center_plugin_center_uninstalled_color;
        /**
         * This line and the next have nearly the same name but read two separate R.color entries.
         * A caller gets the one whose name it spells exactly, and the compiler rejects any name
         * that is not declared here.
         */
        public static final int aps_center_plugin_detail_install_update_featrue_btn_install_color = R.color.aps_center_plugin_detail_install_update_featrue_btn_install_color;
        public static final int aps_center_plugin_detail_install_update_feature_btn_color = R.color.aps_center_plugin_detail_install_update_feature_btn_color;
        public static final int aps_center_plugin_detail_main_bg = R.color.aps_center_plugin_detail_main_bg;
        public static final int aps_center_plugin_detail_out_layout_bg = R.color.aps_center_plugin_detail_out_layout_bg;
        public static final int aps_center_plugin_detail_update_new_txt_color = R.color.aps_center_plugin_detail_update_new_txt_color;
        public static final int aps_center_plugin_detail_update_root_btn_color = R.color.aps_center_plugin_detail_update_root_btn_color;
        /**
         * The progress color and its _bg counterpart are two IDs. Code that draws a bar reads both
         * and layers them itself.
         */
        public static final int aps_center_plugin_download_progress = R.color.aps_center_plugin_download_progress;
        public static final int aps_center_plugin_download_progress_bg = R.color.aps_center_plugin_download_progress_bg;
        public static final int aps_center_plugin_installed_text_color = R.color.aps_center_plugin_installed_text_color;
        public static final int aps_center_plugin_line = R.color.aps_center_plugin_line;
        public static final int aps_center_plugin_loading_txt_color = R.color.aps_center_plugin_loading_txt_color;
        public static final int aps_center_plugin_preference_category_style_txt_color = R.color.aps_center_plugin_preference_category_style_txt_color;
        public static final int aps_center_plugin_preference_title_style_txt_color = R.color.aps_center_plugin_preference_title_style_txt_color;
        public static final int aps_center_plugin_text_dark = R.color.aps_center_plugin_text_dark;
        public static final int aps_center_plugin_text_light = R.color.aps_center_plugin_text_light;
        public static final int aps_center_plugin_text_middle = R.color.aps_center_plugin_text_middle;
        public static final int aps_center_plugin_uninstalled_text_color = R.color.aps_center_plugin_uninstalled_text_color;
        public static final int aps_center_plugin_update_text_color = R.color.aps_center_plugin_update_text_color;
        public static final int aps_center_preference_text_color_title = R.color.aps_center_preference_text_color_title;
        public static final int aps_center_title_bar_title_style_txt_color = R.color.aps_center_title_bar_title_style_txt_color;
        public static final int aps_center_window_background_color = R.color.aps_center_window_background_color;
        /**
         * The floating and plain background names give four distinct IDs across dark and light.
         * Nothing here falls back from one pair to the other.
         */
        public static final int background_floating_material_dark = R.color.background_floating_material_dark;
        public static final int background_floating_material_light = R.color.background_floating_material_light;
        public static final int background_material_dark = R.color.background_material_dark;
        public static final int background_material_light = R.color.background_material_light;
        public static final int bd_place_holder_solid = R.color.bd_place_holder_solid;
        public static final int bd_place_holder_stroke = R.color.bd_place_holder_stroke;
        /**
         * The numeric and _text suffixes are only part of the resource names. No code here applies
         * them as an alpha or a shade; each field is still just the ID of its own entry.
         */
        public static final int black = R.color.black;
        public static final int black_100 = R.color.black_100;
        public static final int black_20 = R.color.black_20;
        public static final int black_70 = R.color.black_70;
        public static final int black_text = R.color.black_text;
        public static final int box_dialog_message_text_color = R.color.box_dialog_message_text_color;
        /**
         * Three foreground kinds (disabled, inverse, plain), each in dark and light, give six IDs,
         * and every one is read independently.
         */
        public static final int bright_foreground_disabled_material_dark = R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light = R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark = R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light = R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark = R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light = R.color.bright_foreground_material_light;
        public static final int button_material_dark = R.color.button_material_dark;
        public static final int button_material_light = R.color.button_material_light;
        public static final int card_remind_timepicker_wheel_background = R.color.card_remind_timepicker_wheel_background;
        public static final int catalyst_redbox_background = R.color.catalyst_redbox_background;
        /**
         * Each clear_ entry reads a different R.color field. Even if two of them resolve to the
         * same color at run time, they stay separate constants, and changing one resource does not
         * change the other.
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
        /**
         * This name sorts after every clear_ entry because an underscore comes before the letter
         * i. That is why it sits apart from clear_cache_button_color rather than next to it.
         */
        public static final int clearing_cache_button_color = R.color.clearing_cache_button_color;
        /**
         * The like and unlike counts each have a plain and a _pressed ID, giving four entries that
         * the caller pairs up.
         */
        public static final int comment_detail_bg = R.color.comment_detail_bg;
        public static final int comment_detail_content_like_num = R.color.comment_detail_content_like_num;
        public static final int comment_detail_content_like_num_pressed = R.color.comment_detail_content_like_num_pressed;
        public static final int comment_detail_content_unlike_num = R.color.comment_detail_content_unlike_num;
        public static final int comment_detail_content_unlike_num_pressed = R.color.comment_detail_content_unlike_num_pressed;
        public static final int comment_detail_tool_input_txt = R.color.comment_detail_tool_input_txt;
        /**
         * The suffix is only part of the name. The field value is still the R.color ID, not a
         * color built from those characters.
         */
        public static final int common_color_333333 = R.color.common_color_333333;
        public static final int common_color_e0e0e0 = R.color.common_color_e0e0e0;
        public static final int common_menu_bg_atlas = R.color.common_menu_bg_atlas;
        /**
         * Menu entries come in day, night and photos variants, some with _pressed forms. Each
         * variant is its own constant, so switching modes means reading a different field, not
         * rereading the same one.
         */
        public static final int common_menu_cancel_text_color_day = R.color.common_menu_cancel_text_color_day;
        public static final int common_menu_cancel_text_color_night = R.color.common_menu_cancel_text_color_night;
        public static final int common_menu_content_bg = R.color.common_menu_content_bg;
        public static final int common_menu_content_bg_night = R.color.common_menu_content_bg_night;
        public static final int common_menu_content_bg_photos = R.color.common_menu_content_bg_photos;
        public static final int common_menu_item_text_night = R.color.common_menu_item_text_night;
        public static final int common_menu_item_text_normal = R.color.common_menu_item_text_normal;
        public static final int common_menu_item_text_photos = R.color.common_menu_item_text_photos;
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
        /**
         * The toolbar entries vary by screen (lp_menu, photos, photos_lose_focus) and by mode
         * (night, photo, mini_video). All of them are flat IDs, and none refers to another.
         */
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
        public static final int core_permission_dialog_info_color = R.color.core_permission_dialog_info_color;
        public static final int core_permission_go_setting_text_color = R.color.core_permission_go_setting_text_color;
        public static final int core_permission_guide_icon_text_color = R.color.core_permission_guide_icon_text_color;
        public static final int data_picker_color = R.color.data_picker_color;
        /**
         * The dialog_ block is separate from the aps_base_dialog entries above. Both blocks have
         * gray and gray-line names, yet each reads its own resource.
         */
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
        /**
         * Solid and stroke, each in default and pressed forms, make four IDs that together
         * describe one button's colors. The reader combines them.
         */
        public static final int empty_btn_solid_default = R.color.empty_btn_solid_default;
        public static final int empty_btn_solid_pressed = R.color.empty_btn_solid_pressed;
        public static final int empty_btn_stroke_default = R.color.empty_btn_stroke_default;
        public static final int empty_btn_stroke_pressed = R.color.empty_btn_stroke_pressed;
        public static final int empty_layout_backgroud = R.color.empty_layout_backgroud;
        public static final int empty_view_btn_text_pressed = R.color.empty_view_btn_text_pressed;
        /**
         * Both the emptyview_ and empty_view_ spellings are present and map to different R.color
         * entries, so callers must use the exact name they mean.
         */
        public static final int emptyview_btn_text_color = R.color.emptyview_btn_text_color;
        /**
         * The _night forms stand beside the day forms as separate fields. Nothing in this class
         * switches between them based on a mode.
         */
        public static final int emptyview_btn_text_color_night = R.color.emptyview_btn_text_color_night;
        public static final int emptyview_link_text_color = R.color.emptyview_link_text_color;
        public static final int emptyview_subtitle_text_color = R.color.emptyview_subtitle_text_color;
        public static final int emptyview_subtitle_text_color_night = R.color.emptyview_subtitle_text_color_night;
        public static final int emptyview_title_text_color = R.color.emptyview_title_text_color;
        public static final int emptyview_title_text_color_night = R.color.emptyview_title_text_color_night;
        public static final int error_page_text_nightmode = R.color.error_page_text_nightmode;
        public static final int favor_video_duration_text = R.color.favor_video_duration_text;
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
        /**
         * The fourteen internet_security_ entries cover background, dividers, items, scanning and
         * title. Each is a standalone ID with no grouping structure in code.
         */
        public static final int internet_security_bg = R.color.internet_security_bg;
        public static final int internet_security_bottom_bg = R.color.internet_security_bottom_bg;
        public static final int internet_security_bottom_divider = R.color.internet_security_bottom_divider;
        public static final int internet_security_circle = R.color.internet_security_circle;
        public static final int internet_security_deep_protection_btn_text = R.color.internet_security_deep_protection_btn_text;
        public static final int internet_security_deep_protection_text = R.color.internet_security_deep_protection_text;
        public static final int internet_security_item_bg = R.color.internet_security_item_bg;
        public static final int internet_security_item_divider = R.color.internet_security_item_divider;
        public static final int internet_security_item_text = R.color.internet_security_item_text;
        public static final int internet_security_scan_bg = R.color.internet_security_scan_bg;
        public static final int internet_security_scan_result_text = R.color.internet_security_scan_result_text;
        public static final int internet_security_scan_text_color = R.color.internet_security_scan_text_color;
        public static final int internet_security_scan_warning_bg = R.color.internet_security_scan_warning_bg;
        public static final int internet_security_title = R.color.internet_security_title;
        public static final int keyboard_line_bright = R.color.keyboard_line_bright;
        public static final int keyboard_line_dark = R.color.keyboard_line_dark;
        public static final int launcher_title_button_selected = R.color.launcher_title_button_selected;
        public static final int launcher_view_loading_backgroud = R.color.launcher_view_loading_backgroud;
        public static final int loading_text_color = R.color.loading_text_color;
        /**
         * Numeric suffixes sort by character, not by value. So grey_50 comes after grey_300 and
         * before grey_600; keep this order when adding a shade.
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
        /**
         * The base name and its _white and _white_pressed forms are three IDs. The suffixes carry
         * no behavior in this class.
         */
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
        public static final int primary_dark_material_dark = R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = R.color.primary_dark_material_light;
        public static final int primary_material_dark = R.color.primary_material_dark;
        public static final int primary_material_light = R.color.primary_material_light;
        public static final int primary_text_default_material_dark = R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = R.color.primary_text_disabled_material_light;
        /**
         * The loading background and animation color are read separately. Code that needs both
         * fetches two IDs.
         */
        public static final int pull_loading_bg = R.color.pull_loading_bg;
        public static final int pull_loading_refresh_anim_color = R.color.pull_loading_refresh_anim_color;
        public static final int refresh_result_bg_color = R.color.refresh_result_bg_color;
        public static final int ripple_material_dark = R.color.ripple_material_dark;
        public static final int ripple_material_light = R.color.ripple_material_light;
        public static final int safe_dialog_btn_black = R.color.safe_dialog_btn_black;
        public static final int safe_dialog_btn_blue = R.color.safe_dialog_btn_blue;
        public static final int safe_dialog_message = R.color.safe_dialog_message;
        public static final int safeurl_popup_text_color = R.color.safeurl_popup_text_color;
        /**
         * Every sailor_ field follows the same one-to-one mapping as the rest of the class, with
         * the prefix kept in both the field name and the R.color name.
         */
        public static final int sailor_antihijack_upload_color_selector = R.color.sailor_antihijack_upload_color_selector;
        public static final int sailor_appswitch_app_list_dialog_background = R.color.sailor_appswitch_app_list_dialog_background;
        public static final int sailor_appswitch_app_list_item_description = R.color.sailor_appswitch_app_list_item_description;
        public static final int sailor_appswitch_app_list_item_divider = R.color.sailor_appswitch_app_list_item_divider;
        public static final int sailor_appswitch_app_list_item_header_title = R.color.sailor_appswitch_app_list_item_header_title;
        public static final int sailor_appswitch_app_list_item_title = R.color.sailor_appswitch_app_list_item_title;
        public static final int sailor_appswitch_app_title_text = R.color.sailor_appswitch_app_title_text;
        public static final int sailor_appswitch_btn_download_text = R.color.sailor_appswitch_btn_download_text;
        public static final int sailor_appswitch_btn_ok_disabled = R.color.sailor_appswitch_btn_ok_disabled;
        public static final int sailor_appswitch_btn_ok_normal = R.color.sailor_appswitch_btn_ok_normal;
        public static final int sailor_appswitch_btn_ok_pressed = R.color.sailor_appswitch_btn_ok_pressed;
        public static final int sailor_appswitch_btn_ok_text = R.color.sailor_appswitch_btn_ok_text;
        public static final int sailor_appswitch_tip_alway_settings = R.color.sailor_appswitch_tip_alway_settings;
        /**
         * The sailor_ block has its own black and white entries, separate from the top-level black
         * and white fields. Each is read from its own R.color name.
         */
        public static final int sailor_common_black = R.color.sailor_common_black;
        /**
         * The sailor_safe_ entries come in base and _night pairs. As with the other day/night
         * names, the caller picks the field to read.
         */
        public static final int sailor_safe_bg = R.color.sailor_safe_bg;
        public static final int sailor_safe_bg_night = R.color.sailor_safe_bg_night;
        public static final int sailor_safe_btn_bordor_color = R.color.sailor_safe_btn_bordor_color;
        public static final int sailor_safe_btn_bordor_color_night = R.color.sailor_safe_btn_bordor_color_night;
        public static final int sailor_safe_download_btn_color = R.color.sailor_safe_download_btn_color;
        public static final int sailor_safe_download_btn_color_night = R.color.sailor_safe_download_btn_color_night;
        public static final int sailor_safe_download_btn_text_color = R.color.sailor_safe_download_btn_text_color;
        public static final int sailor_safe_download_btn_text_color_night = R.color.sailor_safe_download_btn_text_color_night;
        public static final int sailor_safe_line_color = R.color.sailor_safe_line_color;
        public static final int sailor_safe_line_color_night = R.color.sailor_safe_line_color_night;
        public static final int sailor_safe_text_color = R.color.sailor_safe_text_color;
        public static final int sailor_safe_text_color_night = R.color.sailor_safe_text_color_night;
        public static final int sailor_safe_url_color = R.color.sailor_safe_url_color;
        public static final int sailor_safe_url_color_night = R.color.sailor_safe_url_color_night;
        public static final int sailor_ssl_text_label = R.color.sailor_ssl_text_label;
        public static final int sailor_ssl_text_value = R.color.sailor_ssl_text_value;
        /**
         * The loading point has a plain form, a _select form and a _select_night form. There is no
         * plain _night form, so code wanting one must fall back to another field itself.
         */
        public static final int sailor_web_loading_point = R.color.sailor_web_loading_point;
        public static final int sailor_web_loading_point_select = R.color.sailor_web_loading_point_select;
        public static final int sailor_web_loading_point_select_night = R.color.sailor_web_loading_point_select_night;
        public static final int sailor_white = R.color.sailor_white;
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
         * There are three kinds (plain, disabled, normal), each in dark and light, for six IDs in
         * all.
         */
        public static final int switch_thumb_disabled_material_dark = R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark = R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light = R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark = R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = R.color.switch_thumb_normal_material_light;
        /**
         * The tab entries (indicator, item, sub item, selected and unselected text) are five
         * separate IDs. Choosing between selected and unselected is left to the caller.
         */
        public static final int tab_indicator_color = R.color.tab_indicator_color;
        public static final int tab_item_color = R.color.tab_item_color;
        public static final int tab_sub_item_color = R.color.tab_sub_item_color;
        public static final int tab_text_selected = R.color.tab_text_selected;
        public static final int tab_text_unselected = R.color.tab_text_unselected;
        public static final int title_text_color = R.color.title_text_color;
        public static final int toast_bg_color = R.color.toast_bg_color;
        public static final int toast_bg_stroke_color = R.color.toast_bg_stroke_color;
        /**
         * The enable and unable background IDs plus a stroke ID make up the toast button's colors.
         * Which one applies is decided outside this class.
         */
        public static final int toast_button_bg_enable_color = R.color.toast_button_bg_enable_color;
        public static final int toast_button_bg_stroke_color = R.color.toast_button_bg_stroke_color;
        public static final int toast_button_bg_unable_color = R.color.toast_button_bg_unable_color;
        /**
         * This is a resource ID like every other entry, not the ARGB value for a clear pixel.
         * Setting it directly as a color draws whatever color its ID bits form.
         */
        public static final int transparent = R.color.transparent;
        public static final int ui_cover_layer_color = R.color.ui_cover_layer_color;
        public static final int video_shadow_color = R.color.video_shadow_color;
        public static final int video_shadow_dark_color = R.color.video_shadow_dark_color;
        /**
         * The white group mirrors the black group: numeric and named suffixes, each a separate ID.
         */
        public static final int white = R.color.white;
        public static final int white_100 = R.color.white_100;
        public static final int white_20 = R.color.white_20;
        public static final int white_70 = R.color.white_70;
        public static final int white_background = R.color.white_background;
        public static final int white_pressed = R.color.white_pressed;
        public static final int white_text = R.color.white_text;
        /**
         * Blank final: declared without a value and assigned only in the static block below. With
         * no constant initializer, Java does not treat it as a compile-time constant, so code that
         * reads it loads the field at run time instead of copying the value into its own class.
         */
        public static final int rn_activity_bg;
        /**
         * Java requires each blank static final to be assigned exactly once in a static
         * initializer. Dropping or repeating its assignment below stops compilation.
         */
        public static final int rn_night_mode_mask_bg;

        /**
         * Every field is static, so an instance carries no state. Creating one gives nothing that
         * the class name alone does not.
         */
        public Color() {
        }

        static {
            // Runs once, when Color is initialized, after every inline initializer above in
            // textual order. The two assignments can be done in either order because neither reads
            // the other.
            rn_activity_bg = R.color.rn_activity_bg;
            // Any initializer above that read this field through Color.rn_night_mode_mask_bg would
            // see 0, the default int, because this block runs last.
            rn_night_mode_mask_bg = R.color.rn_night_mode_mask_bg;
        }
    }

    /**
     * Creating an instance of the outer class does not touch Color, so it does not initialize the
     * nested class or load its IDs.
     */
    public ColorResources() {
    }
}
