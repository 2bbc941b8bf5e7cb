package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Holds copies of resource IDs from the app's R class so lockscreen code can refer to them through
 * one place. It keeps no state beyond these constants.
 */
public final class LockscreenResources {

    /**
     * Each field copies the R.id entry of the same name and holds the same int. A view lookup or a
     * getId() comparison gives the same result with either constant. The left-hand name must match
     * the right-hand entry exactly, because callers treat the two as interchangeable. If an entry
     * is removed from the resources, this class stops compiling, which is the intended early
     * signal. Keep the list in the same alphabetical order when adding IDs, so a missing or
     * doubled name is easy to spot.
     */
    public static final class Id2 {
        /**
         * A field here is a compile-time constant, usable as a switch case label, only if the R.id
         * field it copies is one. Otherwise the value is read when Id2 is first initialized, and
         * it cannot label a switch case.
         */
        public static final int dislike_btn_ok = R.id.dislike_btn_ok;
        public static final int dislike_btn_report = R.id.dislike_btn_report;
        public static final int dislike_pop = R.id.dislike_pop;
        public static final int dislike_pop_body = R.id.dislike_pop_body;
        public static final int dislike_pop_title = R.id.dislike_pop_title;
        /**
         * The numbered rows and tags are separate resource IDs, not a run of numbers. The build
         * tools assign the values, so never compute dislike_row2 as dislike_row1 + 1 or loop by
         * adding to an ID. List the fields explicitly instead.
         */
        public static final int dislike_row1 = R.id.dislike_row1;
        public static final int dislike_row2 = R.id.dislike_row2;
        public static final int dislike_row3 = R.id.dislike_row3;
        /**
         * Six tag IDs and three row IDs are mirrored here. A layout that declares more tags needs
         * a field added for each one before code here can address it.
         */
        public static final int dislike_tag_1 = R.id.dislike_tag_1;
        public static final int dislike_tag_2 = R.id.dislike_tag_2;
        public static final int dislike_tag_3 = R.id.dislike_tag_3;
        public static final int dislike_tag_4 = R.id.dislike_tag_4;
        public static final int dislike_tag_5 = R.id.dislike_tag_5;
        public static final int dislike_tag_6 = R.id.dislike_tag_6;
        public static final int diversion_content = R.id.diversion_content;
        /**
         * divider, divider2, divider3 and divider4 are unrelated IDs despite the shared stem. They
         * can appear in the same layout, so pick the one the layout actually declares.
         */
        public static final int divider = R.id.divider;
        public static final int divider2 = R.id.divider2;
        public static final int divider3 = R.id.divider3;
        public static final int divider4 = R.id.divider4;
        public static final int divider_row1 = R.id.divider_row1;
        public static final int divider_row2 = R.id.divider_row2;
        public static final int divider_row3 = R.id.divider_row3;
        public static final int done_button = R.id.done_button;
        public static final int dot_container = R.id.dot_container;
        public static final int dots_current = R.id.dots_current;
        public static final int dropdown_item_icon = R.id.dropdown_item_icon;
        public static final int dropdown_item_text = R.id.dropdown_item_text;
        public static final int dropdown_popup_list = R.id.dropdown_popup_list;
        public static final int edit_query = R.id.edit_query;
        public static final int embedded_barrage_switch = R.id.embedded_barrage_switch;
        public static final int embedded_duration_text = R.id.embedded_duration_text;
        public static final int embedded_full_button = R.id.embedded_full_button;
        public static final int embedded_progress_text = R.id.embedded_progress_text;
        public static final int embedded_view_seekbar = R.id.embedded_view_seekbar;
        /**
         * empty, error and info are short, generic names shared across many layouts. A
         * findViewById with one of them returns the first match in the searched subtree. Call it
         * on the nearest parent that owns the intended view.
         */
        public static final int empty = R.id.empty;
        public static final int empty_btn_reload = R.id.empty_btn_reload;
        public static final int empty_icon = R.id.empty_icon;
        public static final int empty_view_redirect_hint_text = R.id.empty_view_redirect_hint_text;
        public static final int empty_view_redirect_hyperlink_arrow = R.id.empty_view_redirect_hyperlink_arrow;
        public static final int empty_view_redirect_hyperlink_text = R.id.empty_view_redirect_hyperlink_text;
        public static final int emptyview_base_layout = R.id.emptyview_base_layout;
        public static final int emptyview_bottom_layout = R.id.emptyview_bottom_layout;
        public static final int emptyview_btn = R.id.emptyview_btn;
        public static final int emptyview_image = R.id.emptyview_image;
        public static final int emptyview_link = R.id.emptyview_link;
        public static final int emptyview_redirect_text_area = R.id.emptyview_redirect_text_area;
        public static final int emptyview_subtitle = R.id.emptyview_subtitle;
        public static final int emptyview_title = R.id.emptyview_title;
        /**
         * end and end_padder are distinct entries; the first does not prefix or group the second.
         */
        public static final int end = R.id.end;
        public static final int end_padder = R.id.end_padder;
        public static final int error = R.id.error;
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int express_progress = R.id.express_progress;
        /**
         * The feed_ad_* IDs only resolve inside layouts that declare them. Looking one up on a
         * view from another template returns null rather than throwing, so callers must check the
         * result.
         */
        public static final int feed_ad_app_download_progress_bar = R.id.feed_ad_app_download_progress_bar;
        public static final int feed_ad_app_state_icon = R.id.feed_ad_app_state_icon;
        public static final int feed_ad_app_state_icon_layout = R.id.feed_ad_app_state_icon_layout;
        public static final int feed_ad_app_state_progress_bar = R.id.feed_ad_app_state_progress_bar;
        public static final int feed_ad_app_state_text = R.id.feed_ad_app_state_text;
        public static final int feed_ad_operate_command_app_name = R.id.feed_ad_operate_command_app_name;
        public static final int feed_ad_operate_command_button = R.id.feed_ad_operate_command_button;
        public static final int feed_ad_operate_download_app_name = R.id.feed_ad_operate_download_app_name;
        public static final int feed_ad_operate_progress_button = R.id.feed_ad_operate_progress_button;
        public static final int feed_ad_operate_view = R.id.feed_ad_operate_view;
        /**
         * Entries named *_stub or *_viewstub are IDs like any other here. Once the stubbed view is
         * inflated, the ID it is found under is whatever the layout assigns, which may differ from
         * this one.
         */
        public static final int feed_additional_bar_stub = R.id.feed_additional_bar_stub;
        public static final int feed_auto_play_tips = R.id.feed_auto_play_tips;
        public static final int feed_badge_view = R.id.feed_badge_view;
        public static final int feed_baijiahao_titlebar_desc_id = R.id.feed_baijiahao_titlebar_desc_id;
        public static final int feed_baijiahao_titlebar_name_id = R.id.feed_baijiahao_titlebar_name_id;
        public static final int feed_baijiahao_titlebar_profile_image_id = R.id.feed_baijiahao_titlebar_profile_image_id;
        public static final int feed_baijiahao_titlebar_profile_info_id = R.id.feed_baijiahao_titlebar_profile_info_id;
        public static final int feed_baijiahao_titlebar_tag_id = R.id.feed_baijiahao_titlebar_tag_id;
        public static final int feed_bar_view = R.id.feed_bar_view;
        public static final int feed_content = R.id.feed_content;
        public static final int feed_content_view = R.id.feed_content_view;
        public static final int feed_desc_view = R.id.feed_desc_view;
        public static final int feed_express_bottom_arrow = R.id.feed_express_bottom_arrow;
        public static final int feed_express_cmp_ordernum_id = R.id.feed_express_cmp_ordernum_id;
        public static final int feed_express_divider_id = R.id.feed_express_divider_id;
        public static final int feed_express_image_id = R.id.feed_express_image_id;
        public static final int feed_express_more_id = R.id.feed_express_more_id;
        public static final int feed_express_more_text_id = R.id.feed_express_more_text_id;
        public static final int feed_express_name_id = R.id.feed_express_name_id;
        public static final int feed_express_title_bar_id = R.id.feed_express_title_bar_id;
        public static final int feed_follow_bar = R.id.feed_follow_bar;
        public static final int feed_full_screen_no_data_view = R.id.feed_full_screen_no_data_view;
        public static final int feed_half_screen_no_data_view = R.id.feed_half_screen_no_data_view;
        public static final int feed_hot_news_text = R.id.feed_hot_news_text;
        public static final int feed_item_com_cont_desc = R.id.feed_item_com_cont_desc;
        /**
         * Some names already end in _id and some do not; the suffix carries no meaning. The field
         * name simply repeats the resource name, so renaming one side without the other breaks the
         * build.
         */
        public static final int feed_item_com_cont_id = R.id.feed_item_com_cont_id;
        public static final int feed_item_com_cont_img = R.id.feed_item_com_cont_img;
        public static final int feed_item_com_cont_left_tag = R.id.feed_item_com_cont_left_tag;
        public static final int feed_item_com_cont_tag = R.id.feed_item_com_cont_tag;
        public static final int feed_item_com_cont_title = R.id.feed_item_com_cont_title;
        public static final int feed_item_length_id = R.id.feed_item_length_id;
        public static final int feed_polymerize_subscribe_follow_button_id = R.id.feed_polymerize_subscribe_follow_button_id;
        public static final int feed_polymerize_subscribe_id = R.id.feed_polymerize_subscribe_id;
        public static final int feed_polymerize_subscribe_text_desc_id = R.id.feed_polymerize_subscribe_text_desc_id;
        public static final int feed_polymerize_subscribe_text_title_id = R.id.feed_polymerize_subscribe_text_title_id;
        public static final int feed_polymerize_text_bottom_divider_id = R.id.feed_polymerize_text_bottom_divider_id;
        public static final int feed_polymerize_text_dot_id = R.id.feed_polymerize_text_dot_id;
        public static final int feed_polymerize_text_id = R.id.feed_polymerize_text_id;
        public static final int feed_polymerize_text_title_id = R.id.feed_polymerize_text_title_id;
        public static final int feed_recycler_view = R.id.feed_recycler_view;
        public static final int feed_refresh_circle = R.id.feed_refresh_circle;
        public static final int feed_star_big_img_id = R.id.feed_star_big_img_id;
        public static final int feed_star_cat_id = R.id.feed_star_cat_id;
        public static final int feed_star_follow_id = R.id.feed_star_follow_id;
        public static final int feed_star_name_id = R.id.feed_star_name_id;
        public static final int feed_star_profile_image_id = R.id.feed_star_profile_image_id;
        public static final int feed_star_profile_info_id = R.id.feed_star_profile_info_id;
        public static final int feed_star_small_img_id = R.id.feed_star_small_img_id;
        public static final int feed_star_three_img_id = R.id.feed_star_three_img_id;
        public static final int feed_star_title_bar_id = R.id.feed_star_title_bar_id;
        public static final int feed_star_v_icon = R.id.feed_star_v_icon;
        public static final int feed_tab_gif_img = R.id.feed_tab_gif_img;
        public static final int feed_tab_mini_video_count = R.id.feed_tab_mini_video_count;
        public static final int feed_tab_mini_video_count_img = R.id.feed_tab_mini_video_count_img;
        public static final int feed_tab_mini_video_count_parent = R.id.feed_tab_mini_video_count_parent;
        public static final int feed_tab_mini_video_dislike = R.id.feed_tab_mini_video_dislike;
        public static final int feed_tab_mini_video_iv_cover = R.id.feed_tab_mini_video_iv_cover;
        public static final int feed_tab_mini_video_like = R.id.feed_tab_mini_video_like;
        public static final int feed_tab_mini_video_like_img = R.id.feed_tab_mini_video_like_img;
        public static final int feed_tab_mini_video_like_parent = R.id.feed_tab_mini_video_like_parent;
        public static final int feed_tab_mini_video_share_friend = R.id.feed_tab_mini_video_share_friend;
        public static final int feed_tab_mini_video_share_parent = R.id.feed_tab_mini_video_share_parent;
        public static final int feed_tab_mini_video_share_qq = R.id.feed_tab_mini_video_share_qq;
        public static final int feed_tab_mini_video_share_title = R.id.feed_tab_mini_video_share_title;
        public static final int feed_tab_mini_video_share_wechat = R.id.feed_tab_mini_video_share_wechat;
        public static final int feed_tab_mini_video_title = R.id.feed_tab_mini_video_title;
        public static final int feed_tab_mini_video_user_viewstub = R.id.feed_tab_mini_video_user_viewstub;
        public static final int feed_tab_spacing_line = R.id.feed_tab_spacing_line;
        public static final int feed_tab_talent_iv_cover = R.id.feed_tab_talent_iv_cover;
        public static final int feed_tab_talent_tv_duration = R.id.feed_tab_talent_tv_duration;
        public static final int feed_tab_talent_tv_play_count = R.id.feed_tab_talent_tv_play_count;
        public static final int feed_template_additional_bar = R.id.feed_template_additional_bar;
        public static final int feed_template_additional_title = R.id.feed_template_additional_title;
        public static final int feed_template_bad_weather_city_id = R.id.feed_template_bad_weather_city_id;
        public static final int feed_template_bad_weather_condition_id = R.id.feed_template_bad_weather_condition_id;
        public static final int feed_template_bad_weather_detail_id = R.id.feed_template_bad_weather_detail_id;
        public static final int feed_template_bad_weather_icon_id = R.id.feed_template_bad_weather_icon_id;
        public static final int feed_template_bad_weather_send_time_id = R.id.feed_template_bad_weather_send_time_id;
        public static final int feed_template_base = R.id.feed_template_base;
        public static final int feed_template_base_count_id = R.id.feed_template_base_count_id;
        public static final int feed_template_base_delete_id = R.id.feed_template_base_delete_id;
        public static final int feed_template_base_news_op_bar = R.id.feed_template_base_news_op_bar;
        public static final int feed_template_base_site_id = R.id.feed_template_base_site_id;
        public static final int feed_template_base_time_id = R.id.feed_template_base_time_id;
        public static final int feed_template_base_title_id = R.id.feed_template_base_title_id;
        public static final int feed_template_base_type_id = R.id.feed_template_base_type_id;
        public static final int feed_template_big_image_banner_btn_id = R.id.feed_template_big_image_banner_btn_id;
        public static final int feed_template_big_image_id = R.id.feed_template_big_image_id;
        public static final int feed_template_big_image_video_icon_id = R.id.feed_template_big_image_video_icon_id;
        public static final int feed_template_big_video_length_id = R.id.feed_template_big_video_length_id;
        public static final int feed_template_bottom_divider_id = R.id.feed_template_bottom_divider_id;
        public static final int feed_template_com_cont_change = R.id.feed_template_com_cont_change;
        public static final int feed_template_com_cont_more = R.id.feed_template_com_cont_more;
        public static final int feed_template_divider_bottom_id = R.id.feed_template_divider_bottom_id;
        public static final int feed_template_divider_top_id = R.id.feed_template_divider_top_id;
        public static final int feed_template_follow_button = R.id.feed_template_follow_button;
        public static final int feed_template_follow_button_view = R.id.feed_template_follow_button_view;
        public static final int feed_template_follow_progress_bar = R.id.feed_template_follow_progress_bar;
        public static final int feed_template_image_one_num_id = R.id.feed_template_image_one_num_id;
        public static final int feed_template_image_three_num_id = R.id.feed_template_image_three_num_id;
        public static final int feed_template_image_two_num_id = R.id.feed_template_image_two_num_id;
        public static final int feed_template_jokes_content_id = R.id.feed_template_jokes_content_id;
        public static final int feed_template_mute_video_id = R.id.feed_template_mute_video_id;
        public static final int feed_template_polymerize_container = R.id.feed_template_polymerize_container;
        public static final int feed_template_polymerize_id = R.id.feed_template_polymerize_id;
        public static final int feed_template_rl = R.id.feed_template_rl;
        public static final int feed_template_second_top_divider_id = R.id.feed_template_second_top_divider_id;
        public static final int feed_template_single_image_content_id = R.id.feed_template_single_image_content_id;
        public static final int feed_template_single_image_id = R.id.feed_template_single_image_id;
        public static final int feed_template_single_video_length_id = R.id.feed_template_single_video_length_id;
        public static final int feed_template_subscribe_image_id = R.id.feed_template_subscribe_image_id;
        public static final int feed_template_subscribe_title_id = R.id.feed_template_subscribe_title_id;
        public static final int feed_template_tabs_id = R.id.feed_template_tabs_id;
        public static final int feed_template_text_id = R.id.feed_template_text_id;
        public static final int feed_template_top_divider_id = R.id.feed_template_top_divider_id;
        public static final int feed_template_tripe_image_one_id = R.id.feed_template_tripe_image_one_id;
        public static final int feed_template_tripe_image_three_id = R.id.feed_template_tripe_image_three_id;
        public static final int feed_template_tripe_image_two_id = R.id.feed_template_tripe_image_two_id;
        public static final int feed_template_video_image_id = R.id.feed_template_video_image_id;
        public static final int feed_template_video_image_video_icon_id = R.id.feed_template_video_image_video_icon_id;
        public static final int feed_template_video_two_image_click = R.id.feed_template_video_two_image_click;
        public static final int feed_template_video_two_image_click_icon = R.id.feed_template_video_two_image_click_icon;
        public static final int feed_template_video_two_image_click_title = R.id.feed_template_video_two_image_click_title;
        public static final int feed_template_video_two_image_container = R.id.feed_template_video_two_image_container;
        public static final int feed_template_video_two_image_desc = R.id.feed_template_video_two_image_desc;
        public static final int feed_template_video_two_image_id = R.id.feed_template_video_two_image_id;
        public static final int feed_template_video_two_image_length_id = R.id.feed_template_video_two_image_length_id;
        public static final int feed_template_video_two_image_play_icon = R.id.feed_template_video_two_image_play_icon;
        public static final int feed_template_video_two_image_title = R.id.feed_template_video_two_image_title;
        public static final int feed_template_video_video_length_id = R.id.feed_template_video_video_length_id;
        public static final int feed_time_line_bottom_divider = R.id.feed_time_line_bottom_divider;
        public static final int feed_time_line_top_divider = R.id.feed_time_line_top_divider;
        public static final int feed_title_bar_stub = R.id.feed_title_bar_stub;
        public static final int feed_tpl_mute_video_img_id = R.id.feed_tpl_mute_video_img_id;
        /**
         * feed_tpl_mute_video_length_6s_id and feed_tpl_mute_video_length_id are two separate IDs.
         * Code that sets one leaves the other view untouched.
         */
        public static final int feed_tpl_mute_video_length_6s_id = R.id.feed_tpl_mute_video_length_6s_id;
        public static final int feed_tpl_mute_video_length_id = R.id.feed_tpl_mute_video_length_id;
        public static final int feed_tpl_mute_video_play_icon_id = R.id.feed_tpl_mute_video_play_icon_id;
        public static final int feed_tpl_novel_bookshelf_book1 = R.id.feed_tpl_novel_bookshelf_book1;
        public static final int feed_tpl_novel_bookshelf_book2 = R.id.feed_tpl_novel_bookshelf_book2;
        public static final int feed_tpl_novel_bookshelf_more = R.id.feed_tpl_novel_bookshelf_more;
        public static final int feed_tpl_novel_bookshelf_title = R.id.feed_tpl_novel_bookshelf_title;
        public static final int feed_tpl_novel_fix_content = R.id.feed_tpl_novel_fix_content;
        public static final int feed_tpl_po_text_link = R.id.feed_tpl_po_text_link;
        public static final int feed_tpl_po_text_link_close = R.id.feed_tpl_po_text_link_close;
        public static final int feed_tpl_po_text_link_split = R.id.feed_tpl_po_text_link_split;
        public static final int feed_tpl_po_text_link_tag = R.id.feed_tpl_po_text_link_tag;
        public static final int feed_tpl_po_text_link_title = R.id.feed_tpl_po_text_link_title;
        public static final int feed_tpl_tab_recommend_change_button = R.id.feed_tpl_tab_recommend_change_button;
        public static final int feed_tpl_tab_recommend_change_item_1 = R.id.feed_tpl_tab_recommend_change_item_1;
        public static final int feed_tpl_tab_recommend_change_item_2 = R.id.feed_tpl_tab_recommend_change_item_2;
        public static final int feed_tpl_tab_recommend_change_item_3 = R.id.feed_tpl_tab_recommend_change_item_3;
        public static final int feed_tpl_tab_recommend_slide_item = R.id.feed_tpl_tab_recommend_slide_item;
        public static final int feed_video_area = R.id.feed_video_area;
        public static final int feed_video_close_tips = R.id.feed_video_close_tips;
        public static final int feed_video_detail_baike_logo_image = R.id.feed_video_detail_baike_logo_image;
        public static final int feed_video_play_error = R.id.feed_video_play_error;
        public static final int feed_video_tips_content = R.id.feed_video_tips_content;
        public static final int feed_video_wifi_cross = R.id.feed_video_wifi_cross;
        public static final int feed_video_wifi_cross_hot_region = R.id.feed_video_wifi_cross_hot_region;
        public static final int feed_viewpager = R.id.feed_viewpager;
        /**
         * Entries from fill through focusCrop, plus gone, invisible, left, home, homeAsUp and
         * ifRoom, match names used as attribute values (gravity, scale type, visibility, menu
         * flags). Resource tooling emits an R.id entry for such enum values, so they sit alongside
         * view IDs. Copying them here gives them no extra meaning; they are still plain ints.
         */
        public static final int fill = R.id.fill;
        public static final int fill_horizontal = R.id.fill_horizontal;
        public static final int fill_vertical = R.id.fill_vertical;
        public static final int fitCenter = R.id.fitCenter;
        public static final int fitEnd = R.id.fitEnd;
        public static final int fitStart = R.id.fitStart;
        public static final int fitXY = R.id.fitXY;
        public static final int focusCrop = R.id.focusCrop;
        public static final int gif_toast_check_text = R.id.gif_toast_check_text;
        public static final int gif_toast_click_area = R.id.gif_toast_click_area;
        public static final int gif_toast_icon_view = R.id.gif_toast_icon_view;
        public static final int gif_toast_info_view = R.id.gif_toast_info_view;
        public static final int gif_toast_left_icon = R.id.gif_toast_left_icon;
        public static final int gif_toast_line = R.id.gif_toast_line;
        public static final int gif_toast_view = R.id.gif_toast_view;
        /**
         * gone and invisible are resource IDs, not the View.GONE or View.INVISIBLE visibility
         * constants. Passing one of them to setVisibility would not hide a view as those constants
         * do.
         */
        public static final int gone = R.id.gone;
        public static final int highlight_toast_imageView = R.id.highlight_toast_imageView;
        public static final int highlight_toast_text = R.id.highlight_toast_text;
        public static final int highlight_toast_view = R.id.highlight_toast_view;
        /**
         * home and homeAsUp are also resource IDs here. Menu code that compares a selected item's
         * ID should use the constant the menu actually reports.
         */
        public static final int home = R.id.home;
        public static final int homeAsUp = R.id.homeAsUp;
        public static final int home_feed_favor_icon = R.id.home_feed_favor_icon;
        public static final int home_feed_favor_text = R.id.home_feed_favor_text;
        public static final int home_feed_favor_toast_container = R.id.home_feed_favor_toast_container;
        public static final int homeview_id = R.id.homeview_id;
        public static final int hot_news_view = R.id.hot_news_view;
        public static final int hotwidgetlayout = R.id.hotwidgetlayout;
        /**
         * The hv_* entries are kept under the names exactly as they appear in the resources.
         */
        public static final int hv_btn_content = R.id.hv_btn_content;
        public static final int hv_btn_subtext = R.id.hv_btn_subtext;
        public static final int hv_btn_text = R.id.hv_btn_text;
        public static final int hv_content = R.id.hv_content;
        public static final int hv_divider = R.id.hv_divider;
        public static final int icon = R.id.icon;
        public static final int iconGroup = R.id.iconGroup;
        public static final int ifRoom = R.id.ifRoom;
        public static final int image = R.id.image;
        public static final int indicator = R.id.indicator;
        public static final int info = R.id.info;
        public static final int internet_security_item_divider = R.id.internet_security_item_divider;
        public static final int internet_security_item_img = R.id.internet_security_item_img;
        public static final int internet_security_item_progress = R.id.internet_security_item_progress;
        public static final int internet_security_item_text = R.id.internet_security_item_text;
        public static final int invisible = R.id.invisible;
        public static final int item = R.id.item;
        public static final int item_body = R.id.item_body;
        public static final int item_icon = R.id.item_icon;
        public static final int item_title = R.id.item_title;
        /**
         * An ID like this can serve as a key for View.setTag(int, Object), which accepts only keys
         * that are resource IDs. Values copied here keep that property because they are the R.id
         * values themselves, but a computed or hard-coded int would not.
         */
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        public static final int iv_poster = R.id.iv_poster;
        public static final int left = R.id.left;
        public static final int left_first_view = R.id.left_first_view;
        public static final int left_icon = R.id.left_icon;
        public static final int left_img = R.id.left_img;
        public static final int left_second_view = R.id.left_second_view;
        public static final int left_tip = R.id.left_tip;
        /**
         * lfet is a separate entry from left and must stay spelled as it is in the resources.
         * Changing the spelling on only one side breaks the build.
         */
        public static final int lfet = R.id.lfet;
    }
}
