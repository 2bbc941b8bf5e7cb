package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

// Holds the nested Dimen class, which maps dimension names to their resource ids.
public final class LockscreenResources {

    /**
     * Each field holds the id of the R.dimen entry with the same name, so code can reach these
     * dimensions through LockscreenResources.Dimen. The values are resource ids, not pixel sizes.
     * Pass them to Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset to get
     * a measured value for the current configuration. The nested class holds only static final ids
     * and no other state. Each field name must match its resource name: renaming or deleting a
     * resource breaks compilation here.
     */
    public static final class Dimen {
        /**
         * This id and feed_count_max_width further down are separate resources. Code that reads
         * one gets nothing from the other unless the resource files give them the same value.
         */
        public static final int feed_count_max_width_n = R.dimen.feed_count_max_width_n;
        public static final int feed_hot_word_item_text_size = R.dimen.feed_hot_word_item_text_size;
        public static final int feed_site_max_width = R.dimen.feed_site_max_width;
        public static final int feed_tag_txt_size = R.dimen.feed_tag_txt_size;
        public static final int feed_title_img_max_w = R.dimen.feed_title_img_max_w;
        public static final int feed_site_max_width_for_download = R.dimen.feed_site_max_width_for_download;
        public static final int feed_template_subscribe_image_size = R.dimen.feed_template_subscribe_image_size;
        public static final int feed_title_img_h = R.dimen.feed_title_img_h;
        /**
         * Width and height come as two separate ids. Code that keeps an aspect ratio must read
         * both, because nothing in this class links them.
         */
        public static final int feed_template_p1_h = R.dimen.feed_template_p1_h;
        public static final int feed_template_p1_w = R.dimen.feed_template_p1_w;
        public static final int feed_label_recommend_max_width = R.dimen.feed_label_recommend_max_width;
        public static final int feed_tag_max_width = R.dimen.feed_tag_max_width;
        public static final int feed_follow_button_text_size = R.dimen.feed_follow_button_text_size;
        public static final int feed_follow_button_height = R.dimen.feed_follow_button_height;
        public static final int feed_follow_button_width = R.dimen.feed_follow_button_width;
        public static final int feed_flag_text_size = R.dimen.feed_flag_text_size;
        public static final int feed_tag_height = R.dimen.feed_tag_height;
        public static final int feed_follow_button_corner_radius = R.dimen.feed_follow_button_corner_radius;
        public static final int feed_big_image_height = R.dimen.feed_big_image_height;
        public static final int feed_template_d2 = R.dimen.feed_template_d2;
        public static final int feed_template_d3_1 = R.dimen.feed_template_d3_1;
        public static final int feed_template_m2 = R.dimen.feed_template_m2;
        /**
         * This entry sits among the sizes, but the value stored in the resource decides which
         * Resources getter fits it. The id itself says nothing about the unit.
         */
        public static final int disabled_alpha_material_light = R.dimen.disabled_alpha_material_light;
        public static final int feed_template_d3_2 = R.dimen.feed_template_d3_2;
        public static final int feed_label_source_max_width = R.dimen.feed_label_source_max_width;
        public static final int feed_template_item_tab_recommend = R.dimen.feed_template_item_tab_recommend;
        public static final int feed_template_m1 = R.dimen.feed_template_m1;
        public static final int feed_tab_margin_left = R.dimen.feed_tab_margin_left;
        /**
         * The number in a dimens_ name is only part of the resource name. The real value comes
         * from the resource files and can differ per configuration qualifier. Read it through
         * Resources instead of hard-coding the number from the name.
         */
        public static final int dimens_45dp = R.dimen.dimens_45dp;
        public static final int feed_template_m2_polymerize = R.dimen.feed_template_m2_polymerize;
        public static final int feed_template_m3 = R.dimen.feed_template_m3;
        public static final int feed_goods_marginTop = R.dimen.feed_goods_marginTop;
        public static final int dimens_51dp = R.dimen.dimens_51dp;
        public static final int feed_template_m4 = R.dimen.feed_template_m4;
        public static final int feed_template_m1_polymerize_sub = R.dimen.feed_template_m1_polymerize_sub;
        public static final int feed_template_m5 = R.dimen.feed_template_m5;
        public static final int feed_combination_title_size = R.dimen.feed_combination_title_size;
        public static final int feed_template_m6 = R.dimen.feed_template_m6;
        public static final int feed_template_m7 = R.dimen.feed_template_m7;
        public static final int feed_hot_word_item_padding_left = R.dimen.feed_hot_word_item_padding_left;
        public static final int feed_template_m8 = R.dimen.feed_template_m8;
        public static final int feed_template_m9 = R.dimen.feed_template_m9;
        public static final int feed_dropdown_item_round_corner_radius = R.dimen.feed_dropdown_item_round_corner_radius;
        public static final int feed_template_m2_polymerize_sub = R.dimen.feed_template_m2_polymerize_sub;
        public static final int feed_template_m10 = R.dimen.feed_template_m10;
        public static final int feed_dropdown_item_padding_right = R.dimen.feed_dropdown_item_padding_right;
        /**
         * The _real ids (m2_real, m3_real, m8_real, m10_real, d9_1_real, d11_real) are distinct
         * resources from their base ids. Swapping one for the other changes the value that gets
         * looked up.
         */
        public static final int feed_template_m2_real = R.dimen.feed_template_m2_real;
        /**
         * This id has a landscape counterpart, empty_view_bottom_margin_landscape. Callers choose
         * between the two by orientation, because neither id adapts on its own.
         */
        public static final int empty_view_bottom_margin_portrait = R.dimen.empty_view_bottom_margin_portrait;
        public static final int feed_template_m2_star = R.dimen.feed_template_m2_star;
        public static final int feed_template_m3_real = R.dimen.feed_template_m3_real;
        public static final int feed_operate_image_size = R.dimen.feed_operate_image_size;
        public static final int feed_template_m2_star_img_title = R.dimen.feed_template_m2_star_img_title;
        public static final int disabled_alpha_material_dark = R.dimen.disabled_alpha_material_dark;
        public static final int feed_template_m3_star_img_top = R.dimen.feed_template_m3_star_img_top;
        public static final int feed_progress_button_font_size = R.dimen.feed_progress_button_font_size;
        public static final int feed_template_m3_title_image = R.dimen.feed_template_m3_title_image;
        public static final int feed_hot_word_item_padding_right = R.dimen.feed_hot_word_item_padding_right;
        public static final int feed_template_m3_title_label = R.dimen.feed_template_m3_title_label;
        public static final int feed_template_m3_double = R.dimen.feed_template_m3_double;
        public static final int dimens_49dp = R.dimen.dimens_49dp;
        public static final int feed_template_m3_hscroll = R.dimen.feed_template_m3_hscroll;
        public static final int feed_template_m4_polymerize = R.dimen.feed_template_m4_polymerize;
        public static final int feed_mini_video_font_size_big = R.dimen.feed_mini_video_font_size_big;
        public static final int feed_template_m4_image_label = R.dimen.feed_template_m4_image_label;
        public static final int dimens_50dp = R.dimen.dimens_50dp;
        public static final int feed_template_m4_star_name_desc = R.dimen.feed_template_m4_star_name_desc;
        public static final int feed_template_m4_star_image_name = R.dimen.feed_template_m4_star_image_name;
        public static final int feed_star_profile_img_w = R.dimen.feed_star_profile_img_w;
        public static final int feed_template_m8_real = R.dimen.feed_template_m8_real;
        /**
         * The top and bottom dislike margins are separate ids. Changing one does not move the
         * other.
         */
        public static final int feed_template_m9_dislike_top = R.dimen.feed_template_m9_dislike_top;
        public static final int dimens_46dp = R.dimen.dimens_46dp;
        public static final int feed_template_m9_dislike_bottom = R.dimen.feed_template_m9_dislike_bottom;
        public static final int feed_template_p2_w = R.dimen.feed_template_p2_w;
        public static final int feed_dropdown_item_padding_left = R.dimen.feed_dropdown_item_padding_left;
        public static final int feed_template_p2_h = R.dimen.feed_template_p2_h;
        public static final int feed_template_p3_w = R.dimen.feed_template_p3_w;
        public static final int feed_template_d9_1 = R.dimen.feed_template_d9_1;
        public static final int dimens_42dp = R.dimen.dimens_42dp;
        public static final int dimens_44dp = R.dimen.dimens_44dp;
        public static final int feed_template_p3_h = R.dimen.feed_template_p3_h;
        public static final int feed_template_d9_2 = R.dimen.feed_template_d9_2;
        public static final int feed_template_d10 = R.dimen.feed_template_d10;
        public static final int feed_template_rich_text_img_width = R.dimen.feed_template_rich_text_img_width;
        public static final int feed_template_d11 = R.dimen.feed_template_d11;
        public static final int feed_template_p6_w = R.dimen.feed_template_p6_w;
        public static final int feed_label_tts_wh = R.dimen.feed_label_tts_wh;
        public static final int feed_template_p6_h = R.dimen.feed_template_p6_h;
        public static final int feed_template_d12 = R.dimen.feed_template_d12;
        public static final int feed_template_d13 = R.dimen.feed_template_d13;
        public static final int feed_template_1 = R.dimen.feed_template_1;
        public static final int feed_tab_strip_margin_both = R.dimen.feed_tab_strip_margin_both;
        public static final int feed_label_tag_max_width = R.dimen.feed_label_tag_max_width;
        public static final int feed_template_1_1 = R.dimen.feed_template_1_1;
        public static final int feed_tab_margin_both_no_tts = R.dimen.feed_tab_margin_both_no_tts;
        public static final int feed_template_2 = R.dimen.feed_template_2;
        public static final int feed_template_2_w = R.dimen.feed_template_2_w;
        public static final int feed_template_2_h = R.dimen.feed_template_2_h;
        public static final int feed_flag_margin_left = R.dimen.feed_flag_margin_left;
        public static final int feed_template_t7_2 = R.dimen.feed_template_t7_2;
        public static final int feed_template_t7_3 = R.dimen.feed_template_t7_3;
        public static final int feed_hot_word_in_feed_item_height = R.dimen.feed_hot_word_in_feed_item_height;
        public static final int feed_load_footer_text_size = R.dimen.feed_load_footer_text_size;
        public static final int feed_item_com_cont_title_margin_top = R.dimen.feed_item_com_cont_title_margin_top;
        public static final int feed_talent_playcount_size = R.dimen.feed_talent_playcount_size;
        public static final int feed_load_footer_height = R.dimen.feed_load_footer_height;
        public static final int feed_font_size_very_big = R.dimen.feed_font_size_very_big;
        /**
         * Like the other dimens_ ids, this name is just an identifier; its value still comes only
         * from the resource files.
         */
        public static final int dimens_9_5dp = R.dimen.dimens_9_5dp;
        public static final int feed_template_additional_bar_margin = R.dimen.feed_template_additional_bar_margin;
        public static final int feed_template_t1 = R.dimen.feed_template_t1;
        public static final int feed_font_size_standard = R.dimen.feed_font_size_standard;
        public static final int feed_template_t2 = R.dimen.feed_template_t2;
        public static final int feed_mini_video_font_size_very_big = R.dimen.feed_mini_video_font_size_very_big;
        public static final int feed_template_t3 = R.dimen.feed_template_t3;
        public static final int feed_template_t4 = R.dimen.feed_template_t4;
        public static final int feed_template_t11 = R.dimen.feed_template_t11;
        public static final int feed_template_t12 = R.dimen.feed_template_t12;
        public static final int feed_template_t13 = R.dimen.feed_template_t13;
        public static final int feed_font_size_small = R.dimen.feed_font_size_small;
        public static final int feed_multi_tab_manager_item_span = R.dimen.feed_multi_tab_manager_item_span;
        public static final int discovery_feedback_item_height = R.dimen.discovery_feedback_item_height;
        public static final int feed_template_d11_real = R.dimen.feed_template_d11_real;
        public static final int feed_mini_video_font_size_small = R.dimen.feed_mini_video_font_size_small;
        public static final int feed_template_t14 = R.dimen.feed_template_t14;
        public static final int feed_template_t15 = R.dimen.feed_template_t15;
        public static final int feed_template_t16 = R.dimen.feed_template_t16;
        public static final int feed_site_txt_size = R.dimen.feed_site_txt_size;
        public static final int feed_template_hot_news_modify = R.dimen.feed_template_hot_news_modify;
        public static final int feed_movie_actor_txt_size = R.dimen.feed_movie_actor_txt_size;
        public static final int feed_template_dis_like_margin = R.dimen.feed_template_dis_like_margin;
        public static final int discovery_feedback_width = R.dimen.discovery_feedback_width;
        public static final int feed_full_screen_no_data_view_height = R.dimen.feed_full_screen_no_data_view_height;
        public static final int feed_template_express_node_interval = R.dimen.feed_template_express_node_interval;
        public static final int feed_hot_word_margin_left_right = R.dimen.feed_hot_word_margin_left_right;
        public static final int feed_template_express_node_radius = R.dimen.feed_template_express_node_radius;
        public static final int feed_star_cat_txt_size = R.dimen.feed_star_cat_txt_size;
        public static final int feed_star_v_icon_w = R.dimen.feed_star_v_icon_w;
        public static final int feed_full_screen_loading_view_margin_top = R.dimen.feed_full_screen_loading_view_margin_top;
        public static final int feed_star_v_icon_h = R.dimen.feed_star_v_icon_h;
        public static final int feed_know_content_view_margin_bottom = R.dimen.feed_know_content_view_margin_bottom;
        public static final int feed_star_follow_btn_w = R.dimen.feed_star_follow_btn_w;
        public static final int feed_tab_margin_right = R.dimen.feed_tab_margin_right;
        public static final int feed_template_image_title_margin_top = R.dimen.feed_template_image_title_margin_top;
        public static final int feed_star_follow_btn_h = R.dimen.feed_star_follow_btn_h;
        public static final int empty_view_icon_size = R.dimen.empty_view_icon_size;
        public static final int feed_template_desc_view_margin_top = R.dimen.feed_template_desc_view_margin_top;
        public static final int feed_star_profile_img_h = R.dimen.feed_star_profile_img_h;
        public static final int feed_progress_button_frame = R.dimen.feed_progress_button_frame;
        /**
         * The half-screen and full-screen loading and no-data ids come in parallel sets. A layout
         * that switches between the two modes has to read the matching set each time.
         */
        public static final int feed_half_screen_loading_view_margin_top = R.dimen.feed_half_screen_loading_view_margin_top;
        public static final int feed_progress_button_radian = R.dimen.feed_progress_button_radian;
        public static final int dimens_8dp = R.dimen.dimens_8dp;
        public static final int feed_mini_video_font_size_standard = R.dimen.feed_mini_video_font_size_standard;
        public static final int dimens_4dp = R.dimen.dimens_4dp;
        public static final int feed_template_title_desc_margin_bottom = R.dimen.feed_template_title_desc_margin_bottom;
        public static final int feed_know_content_view_margin_top = R.dimen.feed_know_content_view_margin_top;
        public static final int feed_star_hscroll_border = R.dimen.feed_star_hscroll_border;
        public static final int feed_star_hscroll_desc_space_extra = R.dimen.feed_star_hscroll_desc_space_extra;
        public static final int feed_star_hscroll_desc_text_size = R.dimen.feed_star_hscroll_desc_text_size;
        public static final int dimens_9dp = R.dimen.dimens_9dp;
        public static final int feed_star_hscroll_name_text_size = R.dimen.feed_star_hscroll_name_text_size;
        public static final int feed_star_hscroll_radius = R.dimen.feed_star_hscroll_radius;
        public static final int feed_star_hscroll_profile_img_w = R.dimen.feed_star_hscroll_profile_img_w;
        public static final int feed_star_hscroll_profile_img_h = R.dimen.feed_star_hscroll_profile_img_h;
        public static final int feed_star_hscroll_follow_button_width = R.dimen.feed_star_hscroll_follow_button_width;
        public static final int feed_half_screen_no_data_view_height = R.dimen.feed_half_screen_no_data_view_height;
        public static final int feed_template_m3_bar_bottom = R.dimen.feed_template_m3_bar_bottom;
        public static final int feed_template_m3_bar_top = R.dimen.feed_template_m3_bar_top;
        public static final int feed_template_image_label_margin_bottom = R.dimen.feed_template_image_label_margin_bottom;
        public static final int dimens_4_5dp = R.dimen.dimens_4_5dp;
        public static final int feed_template_image_title_margin_bottom = R.dimen.feed_template_image_title_margin_bottom;
        public static final int feed_count_max_width = R.dimen.feed_count_max_width;
        public static final int feed_template_d9_1_real = R.dimen.feed_template_d9_1_real;
        public static final int feed_know_content_bottom = R.dimen.feed_know_content_bottom;
        public static final int feed_know_content_top = R.dimen.feed_know_content_top;
        public static final int feed_page_dislike_body_corner_size = R.dimen.feed_page_dislike_body_corner_size;
        public static final int feed_bad_weather_detail_line_space = R.dimen.feed_bad_weather_detail_line_space;
        public static final int feed_movie_line_separate_big = R.dimen.feed_movie_line_separate_big;
        public static final int feed_follow_separator_image_height = R.dimen.feed_follow_separator_image_height;
        public static final int feed_multi_tab_manager_item_width = R.dimen.feed_multi_tab_manager_item_width;
        public static final int feed_multi_tab_manager_item_height = R.dimen.feed_multi_tab_manager_item_height;
        public static final int feed_half_screen_no_data_text_size = R.dimen.feed_half_screen_no_data_text_size;
        public static final int feed_multi_tab_manager_item_radius = R.dimen.feed_multi_tab_manager_item_radius;
        public static final int feed_multi_tab_manager_second_header_span = R.dimen.feed_multi_tab_manager_second_header_span;
        public static final int feed_multi_tab_manager_header_span = R.dimen.feed_multi_tab_manager_header_span;
        public static final int feed_multi_tab_manager_header_height = R.dimen.feed_multi_tab_manager_header_height;
        public static final int feed_tab_gif_text_size = R.dimen.feed_tab_gif_text_size;
        public static final int feed_tab_gif_icon_size = R.dimen.feed_tab_gif_icon_size;
        public static final int feed_multi_tab_manager_small_text_size = R.dimen.feed_multi_tab_manager_small_text_size;
        public static final int feed_multi_tab_manager_normal_text_size = R.dimen.feed_multi_tab_manager_normal_text_size;
        public static final int feed_special_font_size_very_big = R.dimen.feed_special_font_size_very_big;
        public static final int feed_tab_gif_big_circle_radius = R.dimen.feed_tab_gif_big_circle_radius;
        public static final int feed_special_font_size_standard = R.dimen.feed_special_font_size_standard;
        public static final int feed_tab_gif_big_circle_stroke = R.dimen.feed_tab_gif_big_circle_stroke;
        public static final int feed_special_font_size_small = R.dimen.feed_special_font_size_small;
        public static final int feed_tab_gif_small_circle_radius = R.dimen.feed_tab_gif_small_circle_radius;
        public static final int feed_label_comment_max_width = R.dimen.feed_label_comment_max_width;
        public static final int feed_special_font_size_big = R.dimen.feed_special_font_size_big;
        public static final int feed_tab_gif_small_circle_stroke = R.dimen.feed_tab_gif_small_circle_stroke;
        public static final int feed_page_unlike_pop_text_padding_bottom = R.dimen.feed_page_unlike_pop_text_padding_bottom;
        public static final int feed_page_unlike_pop_button_height = R.dimen.feed_page_unlike_pop_button_height;
        public static final int feed_page_dislike_pop_item_height = R.dimen.feed_page_dislike_pop_item_height;
        public static final int feed_page_dislike_pop_button_height = R.dimen.feed_page_dislike_pop_button_height;
        public static final int feed_half_screen_empty_view_margin_top = R.dimen.feed_half_screen_empty_view_margin_top;
        public static final int feed_half_screen_no_data_view_margin_top = R.dimen.feed_half_screen_no_data_view_margin_top;
        public static final int feed_bar_icon_size = R.dimen.feed_bar_icon_size;
        /**
         * The above and below adjustments are separate ids, and so are the mini variants that
         * follow. Code placing a popup must choose the id that fits the side the popup opens on.
         */
        public static final int feed_arrow_popup_below_adjust = R.dimen.feed_arrow_popup_below_adjust;
        public static final int feed_flag_margin_top = R.dimen.feed_flag_margin_top;
        public static final int feed_arrow_popup_above_adjust = R.dimen.feed_arrow_popup_above_adjust;
        public static final int feed_arrow_popup_mini_below_adjust = R.dimen.feed_arrow_popup_mini_below_adjust;
        public static final int feed_arrow_popup_mini_above_adjust = R.dimen.feed_arrow_popup_mini_above_adjust;
        public static final int feed_com_cont_change_margin = R.dimen.feed_com_cont_change_margin;
        public static final int feed_com_cont_item_margin_bottom = R.dimen.feed_com_cont_item_margin_bottom;
        public static final int feed_load_more_container_height = R.dimen.feed_load_more_container_height;
        /**
         * This is the landscape counterpart of empty_view_bottom_margin_portrait.
         */
        public static final int empty_view_bottom_margin_landscape = R.dimen.empty_view_bottom_margin_landscape;
        public static final int feed_tab_margin_both = R.dimen.feed_tab_margin_both;
        public static final int feed_template_m3_slide_image_title = R.dimen.feed_template_m3_slide_image_title;
        /**
         * The profile image width and height are separate ids here too. Keeping them in proportion
         * is up to the resource values, not this class.
         */
        public static final int feed_baijiahao_titlebar_profile_img_w = R.dimen.feed_baijiahao_titlebar_profile_img_w;
        public static final int feed_baijiahao_titlebar_bottom_adjust = R.dimen.feed_baijiahao_titlebar_bottom_adjust;
        public static final int feed_baijiahao_titlebar_profile_img_h = R.dimen.feed_baijiahao_titlebar_profile_img_h;
        public static final int dimens_57dp = R.dimen.dimens_57dp;
        public static final int dimens_68dp = R.dimen.dimens_68dp;
        public static final int dimens_85dp = R.dimen.dimens_85dp;
        public static final int dimens_78dp = R.dimen.dimens_78dp;
        public static final int dimens_70dp = R.dimen.dimens_70dp;
        public static final int dimens_79dp = R.dimen.dimens_79dp;
        public static final int dimens_59dp = R.dimen.dimens_59dp;
        public static final int dimens_80dp = R.dimen.dimens_80dp;
        public static final int dimens_5dp = R.dimen.dimens_5dp;
        public static final int dimens_6dp = R.dimen.dimens_6dp;
        public static final int dimens_97dp = R.dimen.dimens_97dp;
        public static final int dimens_95dp = R.dimen.dimens_95dp;
        public static final int dimens_7dp = R.dimen.dimens_7dp;
        public static final int dimens_91dp = R.dimen.dimens_91dp;
        public static final int dimens_54dp = R.dimen.dimens_54dp;
        public static final int feed_font_size_big = R.dimen.feed_font_size_big;
        public static final int feed_movie_line_separate_normal = R.dimen.feed_movie_line_separate_normal;
        public static final int feed_multi_tab_manager_margin_left = R.dimen.feed_multi_tab_manager_margin_left;
        public static final int feed_multi_tab_manager_margin_right = R.dimen.feed_multi_tab_manager_margin_right;
        public static final int feed_star_name_txt_size = R.dimen.feed_star_name_txt_size;
        public static final int feed_template_7 = R.dimen.feed_template_7;
        public static final int feed_template_m10_real = R.dimen.feed_template_m10_real;
        public static final int feed_template_m2_label = R.dimen.feed_template_m2_label;
        public static final int feed_template_m2_polymerize_label = R.dimen.feed_template_m2_polymerize_label;
        public static final int feed_template_m2_polymerize_text_bottom = R.dimen.feed_template_m2_polymerize_text_bottom;
        public static final int feed_template_m2_polymerize_text_top = R.dimen.feed_template_m2_polymerize_text_top;
        public static final int feed_template_m2_title = R.dimen.feed_template_m2_title;
        public static final int feed_template_t6 = R.dimen.feed_template_t6;
        public static final int feed_template_t7 = R.dimen.feed_template_t7;
        public static final int feed_time_max_width_n = R.dimen.feed_time_max_width_n;
    }
}
