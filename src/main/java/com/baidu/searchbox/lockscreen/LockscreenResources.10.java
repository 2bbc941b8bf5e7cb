package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Groups drawable id aliases so code in this package refers to LockscreenResources.DrawableIds
 * instead of reaching into R directly. The class is final, so the set of aliases cannot be widened
 * by subclassing.
 */
public final class LockscreenResources {

    /**
     * Drawable resource ids, named after their drawable resources.
     */
    public static final class DrawableIds {
        /**
         * DrawableIds is a static nested class, so its fields can be read without any
         * LockscreenResources instance. Each field is assigned once, when the class is
         * initialized, and holds the same int as the R.drawable entry of the same name. Renaming
         * or deleting a drawable therefore fails the build here, not at a distant call site. Keep
         * each field name identical to its resource name so a search for one finds the other.
         */
        public static final int emptyview_btn_bg_default = R.drawable.emptyview_btn_bg_default;
        /**
         * The _default, _night and _pressed spellings are separate resources with separate ids.
         * Nothing in this class picks among them by theme or touch state. That choice is left to
         * whoever reads the field.
         */
        public static final int emptyview_btn_bg_default_night = R.drawable.emptyview_btn_bg_default_night;
        public static final int emptyview_btn_bg_night = R.drawable.emptyview_btn_bg_night;
        public static final int emptyview_btn_bg_pressed = R.drawable.emptyview_btn_bg_pressed;
        public static final int emptyview_btn_bg_pressed_night = R.drawable.emptyview_btn_bg_pressed_night;
        /**
         * These are plain ints, so the compiler cannot tell a drawable id from any other resource
         * id. Keep them in this group only, and pass them only where a drawable id is expected.
         */
        public static final int feed_ad_btn_icon = R.drawable.feed_ad_btn_icon;
        public static final int feed_ad_progress_button_bg = R.drawable.feed_ad_progress_button_bg;
        public static final int feed_badge_default_bg = R.drawable.feed_badge_default_bg;
        public static final int feed_bg_ad_tab_video_author = R.drawable.feed_bg_ad_tab_video_author;
        public static final int feed_bg_plus_icon_normal = R.drawable.feed_bg_plus_icon_normal;
        public static final int feed_bg_plus_icon_pressed = R.drawable.feed_bg_plus_icon_pressed;
        public static final int feed_com_cont_change_btn_bg = R.drawable.feed_com_cont_change_btn_bg;
        public static final int feed_combination_bottom_arrow = R.drawable.feed_combination_bottom_arrow;
        public static final int feed_comment_icon = R.drawable.feed_comment_icon;
        public static final int feed_default_line = R.drawable.feed_default_line;
        public static final int feed_dropdown_pop_bg = R.drawable.feed_dropdown_pop_bg;
        /**
         * Entries follow alphabetical order of resource name. Order has no effect at runtime, but
         * it makes a missing or doubled alias easy to spot when adding one.
         */
        public static final int feed_dropdown_pop_bottom_selector = R.drawable.feed_dropdown_pop_bottom_selector;
        public static final int feed_dropdown_pop_rect_selector = R.drawable.feed_dropdown_pop_rect_selector;
        public static final int feed_dropdown_pop_round_selector = R.drawable.feed_dropdown_pop_round_selector;
        public static final int feed_dropdown_pop_selector = R.drawable.feed_dropdown_pop_selector;
        public static final int feed_dropdown_pop_top_selector = R.drawable.feed_dropdown_pop_top_selector;
        public static final int feed_express_footer_bg_cu = R.drawable.feed_express_footer_bg_cu;
        public static final int feed_express_footer_bg_nu = R.drawable.feed_express_footer_bg_nu;
        public static final int feed_favor_not_icon = R.drawable.feed_favor_not_icon;
        public static final int feed_favor_yes_icon = R.drawable.feed_favor_yes_icon;
        public static final int feed_follow_progress_bar = R.drawable.feed_follow_progress_bar;
        public static final int feed_follow_progress_bar_anim = R.drawable.feed_follow_progress_bar_anim;
        public static final int feed_follow_progress_loading = R.drawable.feed_follow_progress_loading;
        public static final int feed_go_res_icon = R.drawable.feed_go_res_icon;
        public static final int feed_goods_bg = R.drawable.feed_goods_bg;
        /**
         * Names that differ only by suffix, such as _cu and _nu, are distinct resources. Changing
         * one does not change the other.
         */
        public static final int feed_goods_img_default_icon_cu = R.drawable.feed_goods_img_default_icon_cu;
        public static final int feed_goods_img_default_icon_nu = R.drawable.feed_goods_img_default_icon_nu;
        public static final int feed_half_screen_no_data_bg_selector = R.drawable.feed_half_screen_no_data_bg_selector;
        public static final int feed_half_screen_no_data_bg_selector_trans = R.drawable.feed_half_screen_no_data_bg_selector_trans;
        public static final int feed_half_screen_no_data_normal_bg = R.drawable.feed_half_screen_no_data_normal_bg;
        public static final int feed_half_screen_no_data_normal_bg_trans = R.drawable.feed_half_screen_no_data_normal_bg_trans;
        public static final int feed_half_screen_no_data_pressed_bg = R.drawable.feed_half_screen_no_data_pressed_bg;
        public static final int feed_half_screen_no_data_pressed_bg_trans = R.drawable.feed_half_screen_no_data_pressed_bg_trans;
        public static final int feed_header_refresh_result = R.drawable.feed_header_refresh_result;
        public static final int feed_header_refresh_result_theme = R.drawable.feed_header_refresh_result_theme;
        public static final int feed_hot_word_item_selector_classic = R.drawable.feed_hot_word_item_selector_classic;
        public static final int feed_hot_word_item_selector_trans = R.drawable.feed_hot_word_item_selector_trans;
        public static final int feed_hot_word_item_state_normal_classic = R.drawable.feed_hot_word_item_state_normal_classic;
        public static final int feed_hot_word_item_state_normal_trans = R.drawable.feed_hot_word_item_state_normal_trans;
        public static final int feed_hot_word_item_state_pressed_classic = R.drawable.feed_hot_word_item_state_pressed_classic;
        public static final int feed_hot_word_item_state_pressed_trans = R.drawable.feed_hot_word_item_state_pressed_trans;
        public static final int feed_image_tips = R.drawable.feed_image_tips;
        /**
         * feed_img_default_icon_cu and feed_img_default_icon_cu_new are two separate fields.
         * Switching a caller from one to the other means editing that caller; neither alias
         * follows the other.
         */
        public static final int feed_img_default_icon_cu = R.drawable.feed_img_default_icon_cu;
        public static final int feed_img_default_icon_cu_new = R.drawable.feed_img_default_icon_cu_new;
        public static final int feed_img_default_icon_nu = R.drawable.feed_img_default_icon_nu;
        public static final int feed_introduction_bubble_bg = R.drawable.feed_introduction_bubble_bg;
        public static final int feed_introduction_bubble_left_quot = R.drawable.feed_introduction_bubble_left_quot;
        public static final int feed_introduction_bubble_logo = R.drawable.feed_introduction_bubble_logo;
        public static final int feed_introduction_bubble_right_quot = R.drawable.feed_introduction_bubble_right_quot;
        public static final int feed_introduction_bubble_triangle = R.drawable.feed_introduction_bubble_triangle;
        public static final int feed_item_bg_cu = R.drawable.feed_item_bg_cu;
        public static final int feed_item_bg_nu = R.drawable.feed_item_bg_nu;
        public static final int feed_like_not_icon = R.drawable.feed_like_not_icon;
        public static final int feed_like_yes_icon = R.drawable.feed_like_yes_icon;
        public static final int feed_live_play = R.drawable.feed_live_play;
        public static final int feed_loading = R.drawable.feed_loading;
        public static final int feed_login_icon = R.drawable.feed_login_icon;
        public static final int feed_mini_video_dislike_icon = R.drawable.feed_mini_video_dislike_icon;
        public static final int feed_mini_video_img_default_icon = R.drawable.feed_mini_video_img_default_icon;
        public static final int feed_mini_video_like_icon = R.drawable.feed_mini_video_like_icon;
        public static final int feed_mini_video_play_icon = R.drawable.feed_mini_video_play_icon;
        public static final int feed_mini_video_tips_bg = R.drawable.feed_mini_video_tips_bg;
        public static final int feed_news_feedback_body_bg = R.drawable.feed_news_feedback_body_bg;
        public static final int feed_news_feedback_body_bg_arrow_down = R.drawable.feed_news_feedback_body_bg_arrow_down;
        public static final int feed_news_feedback_body_bg_arrow_up = R.drawable.feed_news_feedback_body_bg_arrow_up;
        public static final int feed_news_feedback_item_bg = R.drawable.feed_news_feedback_item_bg;
        public static final int feed_news_feedback_item_normal_bg = R.drawable.feed_news_feedback_item_normal_bg;
        public static final int feed_news_feedback_item_normal_pressed_bg = R.drawable.feed_news_feedback_item_normal_pressed_bg;
        public static final int feed_news_feedback_item_selected_bg = R.drawable.feed_news_feedback_item_selected_bg;
        public static final int feed_news_feedback_item_selected_pressed_bg = R.drawable.feed_news_feedback_item_selected_pressed_bg;
        public static final int feed_news_feedback_ok_btn_bg = R.drawable.feed_news_feedback_ok_btn_bg;
        public static final int feed_news_feedback_ok_btn_normal = R.drawable.feed_news_feedback_ok_btn_normal;
        public static final int feed_news_feedback_ok_btn_pressed = R.drawable.feed_news_feedback_ok_btn_pressed;
        public static final int feed_no_data_icon = R.drawable.feed_no_data_icon;
        public static final int feed_no_data_icon_trans = R.drawable.feed_no_data_icon_trans;
        public static final int feed_no_more_data_bg_normal_classic = R.drawable.feed_no_more_data_bg_normal_classic;
        public static final int feed_no_more_data_bg_pressed_classic = R.drawable.feed_no_more_data_bg_pressed_classic;
        public static final int feed_no_more_data_bg_state = R.drawable.feed_no_more_data_bg_state;
        public static final int feed_novel_arrow = R.drawable.feed_novel_arrow;
        public static final int feed_one_image_play_icon = R.drawable.feed_one_image_play_icon;
        public static final int feed_po_text_link_close = R.drawable.feed_po_text_link_close;
        public static final int feed_polymerize_item_bg_cu = R.drawable.feed_polymerize_item_bg_cu;
        public static final int feed_polymerize_item_bg_nu = R.drawable.feed_polymerize_item_bg_nu;
        public static final int feed_popup_arrow_down = R.drawable.feed_popup_arrow_down;
        public static final int feed_popup_arrow_up = R.drawable.feed_popup_arrow_up;
        public static final int feed_profile_img_placeholder = R.drawable.feed_profile_img_placeholder;
        public static final int feed_recommend_arrow = R.drawable.feed_recommend_arrow;
        public static final int feed_recommend_arrow_trans = R.drawable.feed_recommend_arrow_trans;
        public static final int feed_refresh_header_arrow = R.drawable.feed_refresh_header_arrow;
        public static final int feed_refresh_header_arrow_trans = R.drawable.feed_refresh_header_arrow_trans;
        public static final int feed_refresh_icon = R.drawable.feed_refresh_icon;
        /**
         * feed_refresh_icon, feed_refresh_icon_a and feed_refresh_icon_new are independent ids.
         * Removing one alias here leaves the others in place.
         */
        public static final int feed_refresh_icon_a = R.drawable.feed_refresh_icon_a;
        public static final int feed_refresh_icon_new = R.drawable.feed_refresh_icon_new;
        public static final int feed_refresh_indicator_bg = R.drawable.feed_refresh_indicator_bg;
        public static final int feed_report_arrow = R.drawable.feed_report_arrow;
        public static final int feed_share_icon = R.drawable.feed_share_icon;
        public static final int feed_share_wx_friend = R.drawable.feed_share_wx_friend;
        public static final int feed_share_wx_pengyouquan = R.drawable.feed_share_wx_pengyouquan;
        public static final int feed_small_play_icon = R.drawable.feed_small_play_icon;
        public static final int feed_sound_cover_holder = R.drawable.feed_sound_cover_holder;
        public static final int feed_sound_tips_play = R.drawable.feed_sound_tips_play;
        public static final int feed_star_hscroll_blue_v = R.drawable.feed_star_hscroll_blue_v;
        public static final int feed_star_hscroll_yellow_v = R.drawable.feed_star_hscroll_yellow_v;
        public static final int feed_star_yellow_v = R.drawable.feed_star_yellow_v;
        public static final int feed_tab_badge = R.drawable.feed_tab_badge;
        public static final int feed_tab_blank_page_empty_icon = R.drawable.feed_tab_blank_page_empty_icon;
        public static final int feed_tab_left_shadow_icon = R.drawable.feed_tab_left_shadow_icon;
        public static final int feed_tab_mini_video_item_bottom_mask = R.drawable.feed_tab_mini_video_item_bottom_mask;
        public static final int feed_tab_new_tip_point = R.drawable.feed_tab_new_tip_point;
        public static final int feed_tab_plus_button_bg = R.drawable.feed_tab_plus_button_bg;
        public static final int feed_tab_plus_icon_selector = R.drawable.feed_tab_plus_icon_selector;
        public static final int feed_tab_recommend_button_bg = R.drawable.feed_tab_recommend_button_bg;
        public static final int feed_tab_recommend_change_btn_bg = R.drawable.feed_tab_recommend_change_btn_bg;
        public static final int feed_tab_recommend_change_button_icon = R.drawable.feed_tab_recommend_change_button_icon;
        public static final int feed_tab_right_plus_icon = R.drawable.feed_tab_right_plus_icon;
        public static final int feed_tab_right_plus_icon_pressed = R.drawable.feed_tab_right_plus_icon_pressed;
        public static final int feed_tab_right_shadow_icon = R.drawable.feed_tab_right_shadow_icon;
        public static final int feed_tab_right_tts_icon = R.drawable.feed_tab_right_tts_icon;
        public static final int feed_tab_right_tts_icon_pressed = R.drawable.feed_tab_right_tts_icon_pressed;
        public static final int feed_tab_talent_item_bottom_mask = R.drawable.feed_tab_talent_item_bottom_mask;
        public static final int feed_tab_text_color_selector = R.drawable.feed_tab_text_color_selector;
        public static final int feed_tab_tts_button_bg = R.drawable.feed_tab_tts_button_bg;
        public static final int feed_tab_video_comment_black_icon = R.drawable.feed_tab_video_comment_black_icon;
        public static final int feed_tab_video_comment_icon = R.drawable.feed_tab_video_comment_icon;
        public static final int feed_tab_video_dislike_icon = R.drawable.feed_tab_video_dislike_icon;
        public static final int feed_tab_video_favor_clicked = R.drawable.feed_tab_video_favor_clicked;
        public static final int feed_tab_video_favor_normal = R.drawable.feed_tab_video_favor_normal;
        public static final int feed_tab_video_img_default_icon = R.drawable.feed_tab_video_img_default_icon;
        public static final int feed_tab_video_more_icon = R.drawable.feed_tab_video_more_icon;
        public static final int feed_tab_video_play_icon = R.drawable.feed_tab_video_play_icon;
        public static final int feed_tab_video_report_icon = R.drawable.feed_tab_video_report_icon;
        public static final int feed_tab_video_share_black_icon = R.drawable.feed_tab_video_share_black_icon;
        public static final int feed_tab_video_share_icon = R.drawable.feed_tab_video_share_icon;
        public static final int feed_tab_video_title_shader = R.drawable.feed_tab_video_title_shader;
        public static final int feed_tab_video_vote_down_clicked = R.drawable.feed_tab_video_vote_down_clicked;
        public static final int feed_tab_video_vote_down_normal = R.drawable.feed_tab_video_vote_down_normal;
        public static final int feed_tab_video_vote_up_clicked = R.drawable.feed_tab_video_vote_up_clicked;
        public static final int feed_tab_video_vote_up_normal = R.drawable.feed_tab_video_vote_up_normal;
        public static final int feed_templete_carouse_dot = R.drawable.feed_templete_carouse_dot;
        public static final int feed_time_line_a = R.drawable.feed_time_line_a;
        public static final int feed_time_line_bg_normal_trans = R.drawable.feed_time_line_bg_normal_trans;
        public static final int feed_time_line_bg_pressed_trans = R.drawable.feed_time_line_bg_pressed_trans;
        public static final int feed_time_line_bg_selector_trans = R.drawable.feed_time_line_bg_selector_trans;
        public static final int feed_tips_auto_play_cross = R.drawable.feed_tips_auto_play_cross;
        public static final int feed_tpl_banner_btn_bg_corner_selector = R.drawable.feed_tpl_banner_btn_bg_corner_selector;
        public static final int feed_tpl_channel_bg_normal = R.drawable.feed_tpl_channel_bg_normal;
        public static final int feed_tpl_channel_bg_normal_pressed = R.drawable.feed_tpl_channel_bg_normal_pressed;
        public static final int feed_tpl_channel_selector = R.drawable.feed_tpl_channel_selector;
        public static final int feed_tpl_hot_news_selector = R.drawable.feed_tpl_hot_news_selector;
        public static final int feed_tpl_hscroll_item_bg_selector = R.drawable.feed_tpl_hscroll_item_bg_selector;
        public static final int feed_tpl_item_bg_1 = R.drawable.feed_tpl_item_bg_1;
        public static final int feed_tpl_star_hsroll_item_bg_selector = R.drawable.feed_tpl_star_hsroll_item_bg_selector;
        public static final int feed_tpl_video_detail_diversion_bg = R.drawable.feed_tpl_video_detail_diversion_bg;
        public static final int feed_tpl_video_detail_diversion_btn_bg_selector = R.drawable.feed_tpl_video_detail_diversion_btn_bg_selector;
        public static final int feed_tpl_video_detail_diversion_icon = R.drawable.feed_tpl_video_detail_diversion_icon;
        public static final int feed_tpl_video_detail_diversion_title_bg_selector = R.drawable.feed_tpl_video_detail_diversion_title_bg_selector;
        public static final int feed_tts_play = R.drawable.feed_tts_play;
        /**
         * The numbered aliases feed_tts_play_1 through feed_tts_play_3 are independent values.
         * Nothing here makes their ids consecutive or ordered, so look each one up by name rather
         * than adding an offset to another. The same holds for any other numbered group in this
         * list.
         */
        public static final int feed_tts_play_1 = R.drawable.feed_tts_play_1;
        public static final int feed_tts_play_2 = R.drawable.feed_tts_play_2;
        public static final int feed_tts_play_3 = R.drawable.feed_tts_play_3;
        public static final int feed_two_video_arrow = R.drawable.feed_two_video_arrow;
        public static final int feed_two_video_play_icon = R.drawable.feed_two_video_play_icon;
        public static final int feed_unlike_btn_icon_cu = R.drawable.feed_unlike_btn_icon_cu;
        public static final int feed_unlike_btn_icon_cu_normal = R.drawable.feed_unlike_btn_icon_cu_normal;
        public static final int feed_unlike_btn_icon_cu_pressed = R.drawable.feed_unlike_btn_icon_cu_pressed;
        public static final int feed_unlike_btn_icon_nu = R.drawable.feed_unlike_btn_icon_nu;
        public static final int feed_unlike_btn_icon_nu_normal = R.drawable.feed_unlike_btn_icon_nu_normal;
        public static final int feed_unlike_btn_icon_nu_pressed = R.drawable.feed_unlike_btn_icon_nu_pressed;
        /**
         * feed_update_loading_progressbar_anim2 and its _trans partner are separate entries. A
         * change to one resource must be repeated for the other if both are meant to match.
         */
        public static final int feed_update_loading_progressbar_anim2 = R.drawable.feed_update_loading_progressbar_anim2;
        public static final int feed_update_loading_progressbar_anim2_trans = R.drawable.feed_update_loading_progressbar_anim2_trans;
        public static final int feed_video_auto_play_btn_bg_selector = R.drawable.feed_video_auto_play_btn_bg_selector;
        public static final int feed_video_close = R.drawable.feed_video_close;
        public static final int feed_video_detail_baike_logo = R.drawable.feed_video_detail_baike_logo;
        public static final int feed_video_detail_top_banner_selector = R.drawable.feed_video_detail_top_banner_selector;
        public static final int feed_video_lookup_link = R.drawable.feed_video_lookup_link;
        public static final int feed_video_lookup_play = R.drawable.feed_video_lookup_play;
        public static final int feed_video_play = R.drawable.feed_video_play;
        public static final int feed_video_tab_img_bg_cu = R.drawable.feed_video_tab_img_bg_cu;
        public static final int feed_video_tag_bg = R.drawable.feed_video_tag_bg;
        public static final int feed_video_tag_bg_pressed = R.drawable.feed_video_tag_bg_pressed;
        public static final int feed_video_tag_selector = R.drawable.feed_video_tag_selector;
        public static final int feed_video_templete_carouse_dot_selector = R.drawable.feed_video_templete_carouse_dot_selector;
        public static final int feed_video_tips = R.drawable.feed_video_tips;
        public static final int feed_video_tips_bg = R.drawable.feed_video_tips_bg;
        public static final int feed_video_tips_play = R.drawable.feed_video_tips_play;
        public static final int highlight_toast_image = R.drawable.highlight_toast_image;
        public static final int highlight_toast_view_bg = R.drawable.highlight_toast_view_bg;
        public static final int home_feed_favorite_toast_bg = R.drawable.home_feed_favorite_toast_bg;
        public static final int home_skin_setting_item_bg_selector = R.drawable.home_skin_setting_item_bg_selector;
        public static final int home_tab_bubble_bg_drawable = R.drawable.home_tab_bubble_bg_drawable;
        public static final int ic_menu_add_bookmark = R.drawable.ic_menu_add_bookmark;
        public static final int ic_menu_add_bookmark_pressed = R.drawable.ic_menu_add_bookmark_pressed;
        public static final int ic_menu_add_bookmarkdir = R.drawable.ic_menu_add_bookmarkdir;
        public static final int ic_menu_add_bookmarkdir_pressed = R.drawable.ic_menu_add_bookmarkdir_pressed;
        public static final int ic_menu_bookmark_trash = R.drawable.ic_menu_bookmark_trash;
        public static final int ic_menu_bookmark_trash_pressed = R.drawable.ic_menu_bookmark_trash_pressed;
        public static final int icn_safe_url_risky = R.drawable.icn_safe_url_risky;
        /**
         * The alias icon points at R.drawable.icon, the same id the rest of the app sees under
         * that name. Editing that drawable affects every user of it, not only callers that go
         * through this class.
         */
        public static final int icon = R.drawable.icon;
        public static final int icon_actionbar_bookmark_trash_press = R.drawable.icon_actionbar_bookmark_trash_press;
        /**
         * img_stub and its _tale and _trans variants are four separate resources, each with its
         * own field below. Renaming any one of them means updating its alias here as well.
         */
        public static final int img_stub = R.drawable.img_stub;
        public static final int img_stub_tale = R.drawable.img_stub_tale;
        public static final int img_stub_tale_trans = R.drawable.img_stub_tale_trans;
        public static final int img_stub_trans = R.drawable.img_stub_trans;
        public static final int indicator_autocrop = R.drawable.indicator_autocrop;
        public static final int internet_security_item_loading = R.drawable.internet_security_item_loading;
        public static final int internet_security_off = R.drawable.internet_security_off;
        public static final int internet_security_on = R.drawable.internet_security_on;
        public static final int internet_security_progress = R.drawable.internet_security_progress;
        public static final int internet_security_ready = R.drawable.internet_security_ready;
        public static final int internet_security_scan = R.drawable.internet_security_scan;
        public static final int internet_security_scan_inner_bg = R.drawable.internet_security_scan_inner_bg;
        public static final int internet_security_scan_outer_bg = R.drawable.internet_security_scan_outer_bg;
        public static final int item_pressed_bg = R.drawable.item_pressed_bg;
        public static final int launcher_title_button_bg = R.drawable.launcher_title_button_bg;
        public static final int launcher_titlebar_done = R.drawable.launcher_titlebar_done;
        public static final int litter_black = R.drawable.litter_black;
        public static final int loadin_bg = R.drawable.loadin_bg;
        public static final int loading_progress = R.drawable.loading_progress;
        public static final int loading_progress_animation = R.drawable.loading_progress_animation;
        /**
         * lock_screen_reload_text is a drawable resource despite the word "text" in its name. Its
         * id belongs with the other drawables and should not be passed where a string id is
         * expected.
         */
        public static final int lock_screen_reload_text = R.drawable.lock_screen_reload_text;
        public static final int lockscreen_btn_unlock;
        public static final int lockscreen_card_img_default_icon;
    }

}
