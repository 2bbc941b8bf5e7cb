package com.baidu.searchbox.browser.webapps;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Re-exports ids from com.baidu.searchbox.R under nested holders, so webapps code refers to one
 * place for them. Every field name matches its resource name letter for letter. Renaming or
 * removing a resource breaks compilation here, and the field has to follow in the same change.
 * Pointing a field at a different id changes what every user of that field gets.
 */
public final class WebAppResourceIds {

    /**
     * Holds R.color ids only. The values are resource ids, not ARGB colors. A caller has to
     * resolve them through Resources or a Context before drawing. Passing one straight to a color
     * setter would use the id number as the color.
     */
    public static final class Color2 {
        /**
         * The only field here that is neither final nor an int. With no initializer it starts as
         * null and stays null until something outside this file assigns it. None of the resource
         * ids below read it, so their values never depend on it. DimenIds has no such field.
         */
        public static Interceptable $ic;
        /**
         * Each initializer copies one value from R and reads nothing else, so the order of
         * declarations carries no dependency. If the R fields are compile-time constants, these
         * fields are constant variables too, and javac inlines their values into every caller.
         * Callers compiled against old values then keep them until they are rebuilt. If the R
         * fields are not constant, the values are read once, when Color2 is initialized.
         */
        public static final int abc_background_cache_hint_selector_material_dark = R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light = R.color.abc_background_cache_hint_selector_material_light;
        /**
         * The dark/light pairs in this holder are distinct ids. Swapping the right-hand sides of a
         * pair would compile cleanly and still give each caller the other variant.
         */
        public static final int abc_color_highlight_material = R.color.abc_color_highlight_material;
        public static final int abc_input_method_navigation_guard = R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light = R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark = R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light = R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text = R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal = R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed = R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected = R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark = R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light = R.color.abc_secondary_text_material_light;
        public static final int accent_material_dark = R.color.accent_material_dark;
        public static final int accent_material_light = R.color.accent_material_light;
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
        public static final int aps_action_bar_operation_btn_selector = R.color.aps_action_bar_operation_btn_selector;
        public static final int aps_action_bar_operation_btn_txt_color = R.color.aps_action_bar_operation_btn_txt_color;
        public static final int aps_action_bar_operation_btn_txt_color_disable = R.color.aps_action_bar_operation_btn_txt_color_disable;
        public static final int aps_action_bar_operation_btn_txt_color_pressed = R.color.aps_action_bar_operation_btn_txt_color_pressed;
        public static final int aps_base_alert_dialog_btn_divider_bg = R.color.aps_base_alert_dialog_btn_divider_bg;
        public static final int aps_base_alert_dialog_btn_neg_txt_color = R.color.aps_base_alert_dialog_btn_neg_txt_color;
        public static final int aps_base_alert_dialog_btn_neu_txt_color = R.color.aps_base_alert_dialog_btn_neu_txt_color;
        public static final int aps_base_alert_dialog_btn_pos_txt_color = R.color.aps_base_alert_dialog_btn_pos_txt_color;
        public static final int aps_base_alert_dialog_content_divider_bg = R.color.aps_base_alert_dialog_content_divider_bg;
        public static final int aps_base_alert_dialog_content_txt_color = R.color.aps_base_alert_dialog_content_txt_color;
        public static final int aps_base_alert_dialog_title_txt_color = R.color.aps_base_alert_dialog_title_txt_color;
        public static final int aps_base_dialog_gray = R.color.aps_base_dialog_gray;
        public static final int aps_base_dialog_gray_line = R.color.aps_base_dialog_gray_line;
        public static final int aps_base_dialog_message_text_color = R.color.aps_base_dialog_message_text_color;
        public static final int aps_base_dialog_night_text = R.color.aps_base_dialog_night_text;
        public static final int aps_base_dialog_title_text_color = R.color.aps_base_dialog_title_text_color;
        public static final int aps_base_novel_loading_txt_color = R.color.aps_base_novel_loading_txt_color;
        public static final int aps_base_toast_bg = R.color.aps_base_toast_bg;
        public static final int aps_base_toast_stroke = R.color.aps_base_toast_stroke;
        public static final int aps_base_toast_txt = R.color.aps_base_toast_txt;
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
        /**
         * Spelled exactly as the resource is declared. The field name and the R.color name must
         * stay identical, or this line no longer compiles.
         */
        public static final int aps_center_plugin_center_progress_invisiable_color = R.color.aps_center_plugin_center_progress_invisiable_color;
        public static final int aps_center_plugin_center_progress_uninstalled_color = R.color.aps_center_plugin_center_progress_uninstalled_color;
        public static final int aps_center_plugin_center_title_color = R.color.aps_center_plugin_center_title_color;
        public static final int aps_center_plugin_center_uninstalled_color = R.color.aps_center_plugin_center_uninstalled_color;
        /**
         * This field and the next are bound to two separate color resources whose names differ
         * only in the order of two letters in the word after "update_". Each must keep its own
         * R.color id. Pointing both at one id would silently change the color one group of callers
         * gets.
         */
        public static final int aps_center_plugin_detail_install_update_featrue_btn_install_color = R.color.aps_center_plugin_detail_install_update_featrue_btn_install_color;
        public static final int aps_center_plugin_detail_install_update_feature_btn_color = R.color.aps_center_plugin_detail_install_update_feature_btn_color;
        public static final int aps_center_plugin_detail_main_bg = R.color.aps_center_plugin_detail_main_bg;
        public static final int aps_center_plugin_detail_out_layout_bg = R.color.aps_center_plugin_detail_out_layout_bg;
        public static final int aps_center_plugin_detail_update_new_txt_color = R.color.aps_center_plugin_detail_update_new_txt_color;
        public static final int aps_center_plugin_detail_update_root_btn_color = R.color.aps_center_plugin_detail_update_root_btn_color;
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
    }

    /**
     * Holds R.dimen ids only. Like the Color2 entries, these are ids, not pixel sizes. A caller
     * needs the Resources dimension getters to obtain a value. Passing an id directly to a size or
     * padding setter would use the id number as the size.
     */
    public static final class DimenIds {
        /**
         * As in Color2, each value is copied from R alone. Whether it is inlined into callers
         * depends on whether the R field is a compile-time constant.
         */
        public static final int core_permission_guide_icon_size = R.dimen.core_permission_guide_icon_size;
        public static final int core_permission_guide_icon_text_margin_top = R.dimen.core_permission_guide_icon_text_margin_top;
        public static final int core_permission_guide_icon_text_size = R.dimen.core_permission_guide_icon_text_size;
        public static final int core_permission_guide_info_margin_top = R.dimen.core_permission_guide_info_margin_top;
        public static final int core_permission_guide_info_size = R.dimen.core_permission_guide_info_size;
        public static final int core_permission_guide_title_size = R.dimen.core_permission_guide_title_size;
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
        public static final int empty_view_bottom_margin_landscape = R.dimen.empty_view_bottom_margin_landscape;
        /**
         * The landscape and portrait margins are separate resources. Each field must point at its
         * own id so the two stay independent.
         */
        public static final int empty_view_bottom_margin_portrait = R.dimen.empty_view_bottom_margin_portrait;
        public static final int empty_view_icon_size = R.dimen.empty_view_icon_size;
        public static final int font_dialog_top_padding = R.dimen.font_dialog_top_padding;
        public static final int global_toast_view_corner_radius = R.dimen.global_toast_view_corner_radius;
        public static final int highlight_alpha_material_colored = R.dimen.highlight_alpha_material_colored;
        /**
         * The dark and light variants are distinct ids. Swapping the right-hand sides would
         * compile but give each caller the other variant.
         */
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
        public static final int safe_url_button_width = R.dimen.safe_url_button_width;
        public static final int safe_url_button_width_wider = R.dimen.safe_url_button_width_wider;
        public static final int sailor_appswitch_app_list_item_divider_h = R.dimen.sailor_appswitch_app_list_item_divider_h;
        public static final int sailor_appswitch_list_h_btndownload_h = R.dimen.sailor_appswitch_list_h_btndownload_h;
        public static final int sailor_appswitch_list_h_btndownload_m = R.dimen.sailor_appswitch_list_h_btndownload_m;
        public static final int sailor_appswitch_list_h_btndownload_text_size = R.dimen.sailor_appswitch_list_h_btndownload_text_size;
        public static final int sailor_appswitch_list_h_btndownload_w = R.dimen.sailor_appswitch_list_h_btndownload_w;
        public static final int sailor_appswitch_list_h_desc_text_size = R.dimen.sailor_appswitch_list_h_desc_text_size;
        public static final int sailor_appswitch_list_header_size = R.dimen.sailor_appswitch_list_header_size;
        public static final int sailor_appswitch_list_header_text_size = R.dimen.sailor_appswitch_list_header_text_size;
        public static final int sailor_appswitch_list_header_title_text_size = R.dimen.sailor_appswitch_list_header_title_text_size;
        public static final int sailor_appswitch_list_item_btnradio_m = R.dimen.sailor_appswitch_list_item_btnradio_m;
        public static final int sailor_appswitch_list_item_btnradio_size = R.dimen.sailor_appswitch_list_item_btnradio_size;
        /**
         * The sailor_appswitch entries carry short suffixes such as h, m, w and size. They belong
         * to the resource names and are copied unchanged, so keep them exact when adding siblings.
         */
        public static final int sailor_appswitch_list_item_height = R.dimen.sailor_appswitch_list_item_height;
        public static final int sailor_appswitch_list_item_icon_m = R.dimen.sailor_appswitch_list_item_icon_m;
        public static final int sailor_appswitch_list_item_icon_m_l = R.dimen.sailor_appswitch_list_item_icon_m_l;
        public static final int sailor_appswitch_list_item_title_text_size = R.dimen.sailor_appswitch_list_item_title_text_size;
        public static final int sailor_appswitch_main_at_always_text_m = R.dimen.sailor_appswitch_main_at_always_text_m;
        public static final int sailor_appswitch_main_at_always_text_size = R.dimen.sailor_appswitch_main_at_always_text_size;
        public static final int sailor_appswitch_main_at_bottom_h = R.dimen.sailor_appswitch_main_at_bottom_h;
        public static final int sailor_appswitch_main_at_btnalways_size = R.dimen.sailor_appswitch_main_at_btnalways_size;
        public static final int sailor_appswitch_main_at_btnok_h = R.dimen.sailor_appswitch_main_at_btnok_h;
        public static final int sailor_appswitch_main_at_btnok_m = R.dimen.sailor_appswitch_main_at_btnok_m;
        public static final int sailor_appswitch_main_at_groupalways_h = R.dimen.sailor_appswitch_main_at_groupalways_h;
        public static final int sailor_appswitch_main_at_groupalways_m = R.dimen.sailor_appswitch_main_at_groupalways_m;
        /**
         * These three names follow the resource names as declared. A spelling change on only one
         * side, the field or the R.dimen name, fails to compile.
         */
        public static final int sailor_appswitch_main_at_tilte = R.dimen.sailor_appswitch_main_at_tilte;
        public static final int sailor_appswitch_main_at_tilte_h = R.dimen.sailor_appswitch_main_at_tilte_h;
        public static final int sailor_appswitch_main_at_tilte_m = R.dimen.sailor_appswitch_main_at_tilte_m;
        public static final int single_choice_dialog_bottom_margin = R.dimen.single_choice_dialog_bottom_margin;
        public static final int single_choice_dialog_left_margin = R.dimen.single_choice_dialog_left_margin;
        public static final int skin_home_drawable_padding = R.dimen.skin_home_drawable_padding;
        public static final int subject_framelayout_margin_other = R.dimen.subject_framelayout_margin_other;
        public static final int subject_framelayout_margin_top = R.dimen.subject_framelayout_margin_top;
        public static final int subject_relativelayout_closebutton_left_padding = R.dimen.subject_relativelayout_closebutton_left_padding;
        /**
         * Spelled as the resource is declared. Keep the field name and the R.dimen name identical.
         */
        public static final int subject_relativelayout_shinebutton_wight = R.dimen.subject_relativelayout_shinebutton_wight;
        /**
         * This line and the next spell the layout word differently from the one two lines up. A
         * search for one spelling will miss the others, so look for all forms when changing this
         * group.
         */
        public static final int subject_reletivelaout_left_padding = R.dimen.subject_reletivelaout_left_padding;
        public static final int subject_reletivelaout_right_padding = R.dimen.subject_reletivelaout_right_padding;
        public static final int subject_reletivelayout_height = R.dimen.subject_reletivelayout_height;
        public static final int subject_show_view_top_margin = R.dimen.subject_show_view_top_margin;
        public static final int subject_view_line_one_height = R.dimen.subject_view_line_one_height;
        public static final int subject_view_line_one_margin_top = R.dimen.subject_view_line_one_margin_top;
        public static final int toast_bg_stroke_width = R.dimen.toast_bg_stroke_width;
        public static final int toast_view_text_size = R.dimen.toast_view_text_size;
        public static final int webapps_content_icon_size = R.dimen.webapps_content_icon_size;
        public static final int webapps_content_margin_left = R.dimen.webapps_content_margin_left;
        public static final int webapps_content_margin_right = R.dimen.webapps_content_margin_right;
        public static final int webapps_content_margin_top = R.dimen.webapps_content_margin_top;
        public static final int webapps_del_text_icon_size = R.dimen.webapps_del_text_icon_size;
        public static final int webapps_dialog_btn_height = R.dimen.webapps_dialog_btn_height;
        public static final int webapps_edittext_margin_left = R.dimen.webapps_edittext_margin_left;
    }
}
