package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Groups the dimen resource ids used by the lockscreen package under one class, so callers write
 * LockscreenResources.Dimen.x instead of reaching into R. The class has no state of its own; every
 * value is a copy of an R id taken when the nested class is initialized.
 */
public final class LockscreenResources {
    /**
     * Each field holds the id of the R.dimen entry with exactly the same name, spelling included.
     * It is an id, never a size in pixels. Resolve it through Resources, for example
     * getDimensionPixelSize or getDimension, before using it in layout or text sizing. Resource
     * ids are produced by the build, so don't persist them or compare them across builds. To add
     * an entry, declare the dimen resource first, then mirror its name here.
     */
    public static final class Dimen {
        /**
         * Every alias keeps the resource name unchanged, even where it looks misspelled, such as
         * the rretrybutton, witdh, tilte and reletivelaout entries further down. Renaming an alias
         * does not rename the resource, and renaming the resource breaks the right-hand side here.
         */
        public static final int feed_title_img_min_w = R.dimen.feed_title_img_min_w;
        public static final int feed_title_txt_size = R.dimen.feed_title_txt_size;
        public static final int feed_title_txt_size_n = R.dimen.feed_title_txt_size_n;
        public static final int feed_topic_content_txt_size = R.dimen.feed_topic_content_txt_size;
        public static final int feed_topic_pk_txt_size = R.dimen.feed_topic_pk_txt_size;
        public static final int feed_type_max_width = R.dimen.feed_type_max_width;
        public static final int feed_video_auto_play_size = R.dimen.feed_video_auto_play_size;
        public static final int feed_video_detail_font_size_big = R.dimen.feed_video_detail_font_size_big;
        public static final int feed_video_detail_font_size_small = R.dimen.feed_video_detail_font_size_small;
        public static final int feed_video_detail_font_size_standard = R.dimen.feed_video_detail_font_size_standard;
        public static final int feed_video_detail_font_size_very_big = R.dimen.feed_video_detail_font_size_very_big;
        public static final int feed_video_length_txt_size = R.dimen.feed_video_length_txt_size;
        public static final int feed_video_length_txt_size_n = R.dimen.feed_video_length_txt_size_n;
        public static final int feed_video_recommend_resource_baike_icon_h_max = R.dimen.feed_video_recommend_resource_baike_icon_h_max;
        public static final int feed_video_recommend_resource_baike_icon_h_min = R.dimen.feed_video_recommend_resource_baike_icon_h_min;
        public static final int feed_video_recommend_resource_baike_icon_w = R.dimen.feed_video_recommend_resource_baike_icon_w;
        public static final int feed_video_recommend_resource_v_icon_h = R.dimen.feed_video_recommend_resource_v_icon_h;
        public static final int feed_video_recommend_resource_v_icon_w = R.dimen.feed_video_recommend_resource_v_icon_w;
        public static final int feed_video_tab_margin_right = R.dimen.feed_video_tab_margin_right;
        public static final int font_dialog_top_padding = R.dimen.font_dialog_top_padding;
        public static final int global_toast_view_corner_radius = R.dimen.global_toast_view_corner_radius;
        /**
         * Like every other field in Dimen, these three hold dimen resource ids rather than alpha
         * values. The number appears only once the id is resolved through Resources.
         */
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
        public static final int home_tab_bar_height = R.dimen.home_tab_bar_height;
        public static final int home_tab_height = R.dimen.home_tab_height;
        public static final int home_tab_margin_top = R.dimen.home_tab_margin_top;
        public static final int home_tab_margin_top_b = R.dimen.home_tab_margin_top_b;
        public static final int home_tab_margin_top_without_title = R.dimen.home_tab_margin_top_without_title;
        public static final int home_tab_news_fit_padding_theme = R.dimen.home_tab_news_fit_padding_theme;
        public static final int home_tab_news_header_height = R.dimen.home_tab_news_header_height;
        public static final int home_tab_news_header_theme_bg = R.dimen.home_tab_news_header_theme_bg;
        public static final int home_tab_widget_icon_width = R.dimen.home_tab_widget_icon_width;
        public static final int home_tab_widget_side_padding = R.dimen.home_tab_widget_side_padding;
        public static final int home_tab_widget_voice_icon_width = R.dimen.home_tab_widget_voice_icon_width;
        /**
         * This, too, is only an id. Any per-frame limit exists only after the dimension is
         * resolved through Resources for the current display.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = R.dimen.item_touch_helper_max_drag_scroll_per_frame;
        public static final int keyboard_line_horizontal_height = R.dimen.keyboard_line_horizontal_height;
        public static final int keyboard_line_vertical_width = R.dimen.keyboard_line_vertical_width;
        public static final int keyboard_number_height = R.dimen.keyboard_number_height;
        /**
         * The keyguard_lockscreen_status_line entries below are mostly initialized inline. The
         * font size entry is the exception: it is filled in by the static block, so it alone is
         * not a constant expression.
         */
        public static final int keyguard_lockscreen_ampm_font_size = R.dimen.keyguard_lockscreen_ampm_font_size;
        public static final int keyguard_lockscreen_clock_font_size = R.dimen.keyguard_lockscreen_clock_font_size;
        public static final int keyguard_lockscreen_status_line_clockfont_bottom_margin = R.dimen.keyguard_lockscreen_status_line_clockfont_bottom_margin;
        public static final int keyguard_lockscreen_status_line_clockfont_left_margin = R.dimen.keyguard_lockscreen_status_line_clockfont_left_margin;
        public static final int keyguard_lockscreen_status_line_clockfont_right_margin = R.dimen.keyguard_lockscreen_status_line_clockfont_right_margin;
        public static final int keyguard_lockscreen_status_line_clockfont_top_margin = R.dimen.keyguard_lockscreen_status_line_clockfont_top_margin;
        public static final int keyguard_lockscreen_status_line_date_left_margin = R.dimen.keyguard_lockscreen_status_line_date_left_margin;
        public static final int keyguard_lockscreen_status_line_font_right_margin = R.dimen.keyguard_lockscreen_status_line_font_right_margin;
        /**
         * A blank final: its value comes from the static block at the end of Dimen. Because of
         * that it is never a constant expression. It can't be used as a switch case label or an
         * annotation argument, and other classes read it at run time, which triggers
         * initialization of Dimen.
         */
        public static final int keyguard_lockscreen_status_line_font_size;
        public static final int keyguard_lockscreen_status_line_font_top_margin = R.dimen.keyguard_lockscreen_status_line_font_top_margin;
        public static final int launcher_titlebar_height = R.dimen.launcher_titlebar_height;
        public static final int lockscreen_miui_guide_dialog_height = R.dimen.lockscreen_miui_guide_dialog_height;
        public static final int lockscreen_miui_guide_frame_anim_height = R.dimen.lockscreen_miui_guide_frame_anim_height;
        public static final int lockscreen_miui_guide_frame_anim_width = R.dimen.lockscreen_miui_guide_frame_anim_width;
        public static final int lockscreen_miui_guide_text_margintop = R.dimen.lockscreen_miui_guide_text_margintop;
        public static final int lockscreen_miui_guide_text_size = R.dimen.lockscreen_miui_guide_text_size;
        public static final int lockscreen_miui_guide_tip_bottom_margintop = R.dimen.lockscreen_miui_guide_tip_bottom_margintop;
        public static final int lockscreen_miui_guide_tip_bottom_text_size = R.dimen.lockscreen_miui_guide_tip_bottom_text_size;
        public static final int lockscreen_miui_guide_tip_top_marginleft = R.dimen.lockscreen_miui_guide_tip_top_marginleft;
        public static final int lockscreen_miui_guide_tip_top_margintop = R.dimen.lockscreen_miui_guide_tip_top_margintop;
        public static final int lockscreen_miui_guide_tip_top_text_size = R.dimen.lockscreen_miui_guide_tip_top_text_size;
        public static final int lockscreen_miui_guide_view_elevation = R.dimen.lockscreen_miui_guide_view_elevation;
        public static final int lockscreen_miui_guide_view_height = R.dimen.lockscreen_miui_guide_view_height;
        public static final int lockscreen_miui_guide_view_margintop = R.dimen.lockscreen_miui_guide_view_margintop;
        public static final int lockscreen_miui_guide_view_width = R.dimen.lockscreen_miui_guide_view_width;
        public static final int lockscreen_no_network_button_text_size = R.dimen.lockscreen_no_network_button_text_size;
        public static final int lockscreen_no_network_text_size = R.dimen.lockscreen_no_network_text_size;
        /**
         * Most lockscreen_template entries are initialized inline. The cardview radius on the next
         * line is set in the static block, so unlike its neighbours it can't appear where Java
         * requires a constant.
         */
        public static final int lockscreen_template_cardview_elevation = R.dimen.lockscreen_template_cardview_elevation;
        /**
         * Also a blank final filled in by the static block, with the same limits as
         * keyguard_lockscreen_status_line_font_size. It can't be a case label or annotation value,
         * and each read from another class goes through Dimen's initialization.
         */
        public static final int lockscreen_template_cardview_radius;
        public static final int lockscreen_template_desc_textsize = R.dimen.lockscreen_template_desc_textsize;
        public static final int lockscreen_template_draw_padding = R.dimen.lockscreen_template_draw_padding;
        public static final int lockscreen_template_margin = R.dimen.lockscreen_template_margin;
        public static final int lockscreen_template_p1_h = R.dimen.lockscreen_template_p1_h;
        public static final int lockscreen_template_padding = R.dimen.lockscreen_template_padding;
        public static final int lockscreen_template_source_textsize = R.dimen.lockscreen_template_source_textsize;
        public static final int lockscreen_template_t1 = R.dimen.lockscreen_template_t1;
        public static final int lockscreen_template_text_margin = R.dimen.lockscreen_template_text_margin;
        public static final int lockscreen_template_text_margintop = R.dimen.lockscreen_template_text_margintop;
        public static final int lockscreen_template_text_width = R.dimen.lockscreen_template_text_width;
        public static final int lockscreen_template_tips_textsize = R.dimen.lockscreen_template_tips_textsize;
        public static final int lockscreen_template_title_height = R.dimen.lockscreen_template_title_height;
        public static final int lockscreen_template_title_margintop = R.dimen.lockscreen_template_title_margintop;
        public static final int lockscreen_template_title_textsize = R.dimen.lockscreen_template_title_textsize;
        public static final int lockscreen_title_summary_text_margintop = R.dimen.lockscreen_title_summary_text_margintop;
        public static final int lockscreen_viewpager_page_margin = R.dimen.lockscreen_viewpager_page_margin;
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
        public static final int other_danmaku_text_size = R.dimen.other_danmaku_text_size;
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
        public static final int sailor_appswitch_main_at_tilte = R.dimen.sailor_appswitch_main_at_tilte;
        public static final int sailor_appswitch_main_at_tilte_h = R.dimen.sailor_appswitch_main_at_tilte_h;
        public static final int sailor_appswitch_main_at_tilte_m = R.dimen.sailor_appswitch_main_at_tilte_m;
        public static final int screenlock_bar_height = R.dimen.screenlock_bar_height;
        public static final int screenlock_bar_image_height_width = R.dimen.screenlock_bar_image_height_width;
        public static final int screenlock_bar_logo_height = R.dimen.screenlock_bar_logo_height;
        public static final int screenlock_bar_logo_margin_left = R.dimen.screenlock_bar_logo_margin_left;
        public static final int screenlock_bar_margin = R.dimen.screenlock_bar_margin;
        public static final int screenlock_bar_marginTop = R.dimen.screenlock_bar_marginTop;
        public static final int screenlock_bar_notification_marginRight = R.dimen.screenlock_bar_notification_marginRight;
        public static final int screenlock_bar_text_height = R.dimen.screenlock_bar_text_height;
        public static final int screenlock_bar_text_marginLeft = R.dimen.screenlock_bar_text_marginLeft;
        public static final int screenlock_bar_text_size = R.dimen.screenlock_bar_text_size;
        public static final int screenlock_bar_text_width = R.dimen.screenlock_bar_text_width;
        public static final int screenlock_contentview_height = R.dimen.screenlock_contentview_height;
        public static final int screenlock_contentview_width = R.dimen.screenlock_contentview_width;
        public static final int screenlock_date_marginTop = R.dimen.screenlock_date_marginTop;
        public static final int screenlock_no_network_icon_length = R.dimen.screenlock_no_network_icon_length;
        public static final int screenlock_no_network_icon_marginTop = R.dimen.screenlock_no_network_icon_marginTop;
        public static final int screenlock_no_network_retrybutton_marginTop = R.dimen.screenlock_no_network_retrybutton_marginTop;
        /**
         * The doubled r in rretrybutton matches the resource name and must stay as it is for this
         * line to compile. The same holds for the width entry on the next line.
         */
        public static final int screenlock_no_network_rretrybutton_height = R.dimen.screenlock_no_network_rretrybutton_height;
        public static final int screenlock_no_network_rretrybutton_width = R.dimen.screenlock_no_network_rretrybutton_width;
        public static final int screenlock_no_network_text_marginTop = R.dimen.screenlock_no_network_text_marginTop;
        public static final int screenlock_nodata_button_height = R.dimen.screenlock_nodata_button_height;
        public static final int screenlock_nodata_button_margintop = R.dimen.screenlock_nodata_button_margintop;
        public static final int screenlock_nodata_button_textsize = R.dimen.screenlock_nodata_button_textsize;
        public static final int screenlock_nodata_button_witdh = R.dimen.screenlock_nodata_button_witdh;
        public static final int screenlock_nodata_icon_length = R.dimen.screenlock_nodata_icon_length;
        public static final int screenlock_nodata_icon_margintop = R.dimen.screenlock_nodata_icon_margintop;
        public static final int screenlock_nodata_textview_margintop = R.dimen.screenlock_nodata_textview_margintop;
        public static final int screenlock_nodata_textview_textsize = R.dimen.screenlock_nodata_textview_textsize;
        public static final int screenlock_status_view_marginTop = R.dimen.screenlock_status_view_marginTop;
        public static final int screenlock_video_mute_marginLeft = R.dimen.screenlock_video_mute_marginLeft;
        public static final int screenlock_viewpage_height = R.dimen.screenlock_viewpage_height;
        public static final int screenlock_viewpage_marginTop = R.dimen.screenlock_viewpage_marginTop;
        public static final int screenlock_viewpage_width = R.dimen.screenlock_viewpage_width;
        public static final int self_danmaku_text_size = R.dimen.self_danmaku_text_size;
        public static final int single_choice_dialog_bottom_margin = R.dimen.single_choice_dialog_bottom_margin;
        public static final int single_choice_dialog_left_margin = R.dimen.single_choice_dialog_left_margin;
        public static final int skin_home_drawable_padding = R.dimen.skin_home_drawable_padding;
        public static final int subject_framelayout_margin_other = R.dimen.subject_framelayout_margin_other;
        public static final int subject_framelayout_margin_top = R.dimen.subject_framelayout_margin_top;
        public static final int subject_relativelayout_closebutton_left_padding = R.dimen.subject_relativelayout_closebutton_left_padding;
        public static final int subject_relativelayout_shinebutton_wight = R.dimen.subject_relativelayout_shinebutton_wight;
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

        static {
            // Assigned here rather than at the declaration, so this field and the next are blank
            // finals. Java requires each to be assigned exactly once in a static initializer.
            // Removing this line, or assigning again elsewhere, will not compile.
            keyguard_lockscreen_status_line_font_size = R.dimen.keyguard_lockscreen_status_line_font_size;
            // Static initializers run in textual order, after every field initializer above. Only
            // code inside Dimen's own initialization could see this field before it is set; while
            // it is unset it reads as 0.
            lockscreen_template_cardview_radius = R.dimen.lockscreen_template_cardview_radius;
        }
    }
}
