package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Holds only static resource ids copied from R, plus one static Interceptable field, so it has no
 * instance state. Each nested class is initialized on its own, on first active use of one of its
 * fields.
 */
public final class LockscreenResources {

    /**
     * Every int here is set in its declaration from the R.drawable field of the same name. If that
     * resource is renamed or removed, this class stops compiling instead of failing at runtime.
     * When an R.drawable field is a compile-time constant, readers of the matching field here get
     * its value inlined. They must be recompiled to see a changed id.
     */
    public static final class DrawableIds {
        /**
         * This is the only field here that is neither final nor an int. Any class can replace it
         * at any time. Nothing in this file assigns it, so until something else does, a reader
         * gets null.
         */
        public static Interceptable $ic;
        public static final int SettingsActivityBackGround = R.drawable.SettingsActivityBackGround;
        /**
         * Each field name matches its resource name exactly, however short, so the R reference on
         * the right resolves. Change the name and the resource together.
         */
        public static final int a = R.drawable.a;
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
        public static final int ad_video_detail_check_detail_btn_bg = R.drawable.ad_video_detail_check_detail_btn_bg;
        public static final int ad_video_detail_check_detail_btn_frame = R.drawable.ad_video_detail_check_detail_btn_frame;
        public static final int ad_video_detail_more_icon = R.drawable.ad_video_detail_more_icon;
        public static final int alertdialog_button_day_bg_all_selector = R.drawable.alertdialog_button_day_bg_all_selector;
        public static final int alertdialog_button_day_bg_left_selector = R.drawable.alertdialog_button_day_bg_left_selector;
        public static final int alertdialog_button_day_bg_right_selector = R.drawable.alertdialog_button_day_bg_right_selector;
        public static final int alertdialog_button_day_bg_selector = R.drawable.alertdialog_button_day_bg_selector;
        public static final int alertdialog_button_night_bg_all_selector = R.drawable.alertdialog_button_night_bg_all_selector;
        public static final int aps_action_bar_back_normal = R.drawable.aps_action_bar_back_normal;
        public static final int aps_action_bar_back_pressed = R.drawable.aps_action_bar_back_pressed;
        public static final int aps_action_bar_back_selector = R.drawable.aps_action_bar_back_selector;
        public static final int aps_action_bar_divider_drawable = R.drawable.aps_action_bar_divider_drawable;
        public static final int aps_base_alertdialog_button_day_bg_all_selector = R.drawable.aps_base_alertdialog_button_day_bg_all_selector;
        public static final int aps_base_alertdialog_button_day_bg_left_selector = R.drawable.aps_base_alertdialog_button_day_bg_left_selector;
        public static final int aps_base_alertdialog_button_day_bg_right_selector = R.drawable.aps_base_alertdialog_button_day_bg_right_selector;
        public static final int aps_base_alertdialog_button_day_bg_selector = R.drawable.aps_base_alertdialog_button_day_bg_selector;
        public static final int aps_base_alertdialog_button_night_bg_all_selector = R.drawable.aps_base_alertdialog_button_night_bg_all_selector;
        public static final int aps_base_alertdialog_button_night_bg_left_selector = R.drawable.aps_base_alertdialog_button_night_bg_left_selector;
        public static final int aps_base_alertdialog_button_night_bg_right_selector = R.drawable.aps_base_alertdialog_button_night_bg_right_selector;
        public static final int aps_base_alertdialog_button_night_bg_selector = R.drawable.aps_base_alertdialog_button_night_bg_selector;
        public static final int aps_base_dialog__bg_black = R.drawable.aps_base_dialog__bg_black;
        public static final int aps_base_dialog_bg_white = R.drawable.aps_base_dialog_bg_white;
        public static final int aps_base_dialog_btn_bg_day_all = R.drawable.aps_base_dialog_btn_bg_day_all;
        public static final int aps_base_dialog_btn_bg_day_left = R.drawable.aps_base_dialog_btn_bg_day_left;
        public static final int aps_base_dialog_btn_bg_day_right = R.drawable.aps_base_dialog_btn_bg_day_right;
        public static final int aps_base_dialog_btn_bg_night_all = R.drawable.aps_base_dialog_btn_bg_night_all;
        public static final int aps_base_dialog_btn_bg_night_left = R.drawable.aps_base_dialog_btn_bg_night_left;
        public static final int aps_base_dialog_btn_bg_night_right = R.drawable.aps_base_dialog_btn_bg_night_right;
        public static final int aps_base_dialog_btn_bg_pressed_day = R.drawable.aps_base_dialog_btn_bg_pressed_day;
        public static final int aps_base_dialog_btn_bg_pressed_night = R.drawable.aps_base_dialog_btn_bg_pressed_night;
        public static final int aps_base_loading_progress = R.drawable.aps_base_loading_progress;
        public static final int aps_base_novel_loading_bg = R.drawable.aps_base_novel_loading_bg;
        public static final int aps_base_novel_loading_progress = R.drawable.aps_base_novel_loading_progress;
        public static final int aps_base_scroll_bar_thumb_vertical = R.drawable.aps_base_scroll_bar_thumb_vertical;
    }

    /**
     * Ids uses two forms of field. A field with an initializer in its declaration is a constant
     * variable when the matching R.id field is a compile-time constant, and then javac copies its
     * value into every class that reads it. A blank final such as am_pm is filled in by the static
     * block and is never a constant expression. Callers always read it at runtime, and it can
     * never be used as a switch case label.
     */
    public static final class Ids {
        /**
         * This is a blank final. It gets its value only in the static block at the end of Ids, and
         * cannot also be given an initializer here.
         */
        public static final int am_pm;
        public static final int big_image_root;
        public static final int clock;
        public static final int date;
        public static final int lockscreen_bar;
        public static final int lockscreen_dislike;
        public static final int lockscreen_image_id;
        public static final int lockscreen_logo;
        public static final int lockscreen_logo_text;
        public static final int lockscreen_no_network_button;
        /**
         * The field keeps the resource's spelling as it stands. Renaming only one side breaks the
         * R.id reference in the static block.
         */
        public static final int lockscreen_no_network_wapper;
        public static final int lockscreen_nodata_button_id;
        public static final int lockscreen_notification;
        public static final int lockscreen_notification_newtip;
        public static final int lockscreen_notify;
        public static final int lockscreen_settings;
        public static final int lockscreen_settings_newtip;
        public static final int lockscreen_status_view;
        public static final int lockscreen_template_base_source_id;
        public static final int lockscreen_template_base_title_id;
        public static final int lockscreen_template_big_image_text_id;
        public static final int lockscreen_template_desc_id;
        public static final int lockscreen_template_playcount_id;
        public static final int lockscreen_template_video_image_video_icon_id;
        public static final int lockscreen_template_video_video_length_id;
        public static final int lockscreen_video_area;
        public static final int lockscreen_video_mute;
        public static final int lockscreen_video_play_error;
        public static final int lockscreen_viewpager;
        public static final int miui_guide_dialog;
        public static final int miui_guide_frame_animation;
        public static final int miui_guide_root;
        public static final int notify_img;
        public static final int notify_text;
        public static final int notify_time;
        public static final int notify_title;
        public static final int timeDisplayForeground;
        /**
         * This is the first of the fields set in their declarations. They are initialized together
         * with the static block, in textual order, when Ids is initialized. None of them depends
         * on another, so moving them around changes nothing.
         */
        public static final int tpl_novel_bookshelf_item_desc_2 = R.id.tpl_novel_bookshelf_item_desc_2;
        public static final int tpl_novel_bookshelf_item_divider = R.id.tpl_novel_bookshelf_item_divider;
        public static final int tpl_novel_bookshelf_item_offline = R.id.tpl_novel_bookshelf_item_offline;
        public static final int tpl_novel_bookshelf_item_title = R.id.tpl_novel_bookshelf_item_title;
        public static final int tpl_star_hscroll_desc_text_id = R.id.tpl_star_hscroll_desc_text_id;
        public static final int tpl_star_hscroll_follow_id = R.id.tpl_star_hscroll_follow_id;
        public static final int tpl_star_hscroll_icon = R.id.tpl_star_hscroll_icon;
        public static final int tpl_star_hscroll_img_id = R.id.tpl_star_hscroll_img_id;
        public static final int tpl_star_hscroll_name_id = R.id.tpl_star_hscroll_name_id;
        public static final int tpl_star_hscroll_view_id = R.id.tpl_star_hscroll_view_id;
        public static final int tpl_tab_recommend_item_button_id = R.id.tpl_tab_recommend_item_button_id;
        public static final int tpl_tab_recommend_item_tab_img_id = R.id.tpl_tab_recommend_item_tab_img_id;
        public static final int tpl_tab_recommend_item_title_id = R.id.tpl_tab_recommend_item_title_id;
        public static final int tv_net_divide = R.id.tv_net_divide;
        public static final int tv_net_duration = R.id.tv_net_duration;
        public static final int tv_net_size = R.id.tv_net_size;
        public static final int tv_net_tips = R.id.tv_net_tips;
        public static final int tv_next_play = R.id.tv_next_play;
        public static final int tv_title = R.id.tv_title;
        /**
         * This is a blank final even though it sits among fields initialized in their
         * declarations. Its value comes from the static block. Giving it an initializer here
         * without deleting that assignment makes it assigned twice, which does not compile.
         */
        public static final int unlock_masking;
        public static final int unlock_widget;
        public static final int up = R.id.up;
        public static final int useLogo = R.id.useLogo;
        public static final int vertical_divider_bottom = R.id.vertical_divider_bottom;
        public static final int vertical_divider_top = R.id.vertical_divider_top;
        public static final int vertical_time_bottom_percent = R.id.vertical_time_bottom_percent;
        public static final int vertical_time_top_percent = R.id.vertical_time_top_percent;
        /**
         * Of the four vertical_vp_*_percent ids, only bottom and top are blank finals; left and
         * right are set in their declarations. Code that switches on these ids can never use
         * bottom or top as case labels. It can use left and right only when R.id holds constants.
         */
        public static final int vertical_vp_bottom_percent;
        public static final int vertical_vp_left_percent = R.id.vertical_vp_left_percent;
        public static final int vertical_vp_right_percent = R.id.vertical_vp_right_percent;
        public static final int vertical_vp_top_percent;
        public static final int video_ad_back = R.id.video_ad_back;
        public static final int video_ad_back_img = R.id.video_ad_back_img;
        public static final int video_ad_close = R.id.video_ad_close;
        public static final int video_ad_close_txt = R.id.video_ad_close_txt;
        public static final int video_ad_detail = R.id.video_ad_detail;
        public static final int video_ad_detail_area = R.id.video_ad_detail_area;
        public static final int video_ad_detail_img = R.id.video_ad_detail_img;
        public static final int video_ad_detail_txt = R.id.video_ad_detail_txt;
        public static final int video_ad_half = R.id.video_ad_half;
        public static final int video_ad_half_area = R.id.video_ad_half_area;
        public static final int video_ad_half_img = R.id.video_ad_half_img;
        public static final int video_ad_img = R.id.video_ad_img;
        public static final int video_ad_timer = R.id.video_ad_timer;
        public static final int video_ad_timer_close = R.id.video_ad_timer_close;
        public static final int video_ad_timer_close_area = R.id.video_ad_timer_close_area;
        public static final int video_detail_listview = R.id.video_detail_listview;
        public static final int video_detail_na_layout = R.id.video_detail_na_layout;
        public static final int video_detail_recyclerview = R.id.video_detail_recyclerview;
        public static final int view_pager_card_tag = R.id.view_pager_card_tag;
        /**
         * This is the last blank final in Ids. Its assignment closes the static block, and a new
         * blank final needs a matching line there too.
         */
        public static final int view_root;
        public static final int viewpager = R.id.viewpager;
        public static final int visible = R.id.visible;
        public static final int webapp_splash_screen_icon = R.id.webapp_splash_screen_icon;
        public static final int webapp_splash_screen_layout = R.id.webapp_splash_screen_layout;
        public static final int webapp_splash_screen_name = R.id.webapp_splash_screen_name;
        public static final int webapps_del_text_icon = R.id.webapps_del_text_icon;
        public static final int webapps_icon = R.id.webapps_icon;
        public static final int webapps_icon_spinny = R.id.webapps_icon_spinny;
        public static final int webapps_title = R.id.webapps_title;
        public static final int webapps_url = R.id.webapps_url;
        public static final int webcontent_error_code = R.id.webcontent_error_code;
        public static final int wheel_day = R.id.wheel_day;
        public static final int wheel_hour = R.id.wheel_hour;
        public static final int wheel_minute = R.id.wheel_minute;
        public static final int wheel_mouth = R.id.wheel_mouth;
        public static final int wheel_year = R.id.wheel_year;
        public static final int withText = R.id.withText;
        public static final int wrap = R.id.wrap;
        public static final int wrap_content = R.id.wrap_content;
        static {
            // This block runs once, when Ids is first initialized, and each id takes whatever
            // value R.id holds at that moment. Reading an inlined constant from Ids does not
            // trigger this. Every blank final declared above must be assigned here exactly once.
            // Leaving one out, or assigning it a second time, is a compile error. No assignment
            // reads another field of Ids, so the order of these lines has no effect.
            am_pm = R.id.am_pm;
            big_image_root = R.id.big_image_root;
            clock = R.id.clock;
            date = R.id.date;
            lockscreen_bar = R.id.lockscreen_bar;
            lockscreen_dislike = R.id.lockscreen_dislike;
            lockscreen_image_id = R.id.lockscreen_image_id;
            lockscreen_logo = R.id.lockscreen_logo;
            lockscreen_logo_text = R.id.lockscreen_logo_text;
            lockscreen_no_network_button = R.id.lockscreen_no_network_button;
            lockscreen_no_network_wapper = R.id.lockscreen_no_network_wapper;
            lockscreen_nodata_button_id = R.id.lockscreen_nodata_button_id;
            lockscreen_notification = R.id.lockscreen_notification;
            lockscreen_notification_newtip = R.id.lockscreen_notification_newtip;
            lockscreen_notify = R.id.lockscreen_notify;
            lockscreen_settings = R.id.lockscreen_settings;
            lockscreen_settings_newtip = R.id.lockscreen_settings_newtip;
            lockscreen_status_view = R.id.lockscreen_status_view;
            lockscreen_template_base_source_id = R.id.lockscreen_template_base_source_id;
            lockscreen_template_base_title_id = R.id.lockscreen_template_base_title_id;
            lockscreen_template_big_image_text_id = R.id.lockscreen_template_big_image_text_id;
            lockscreen_template_desc_id = R.id.lockscreen_template_desc_id;
            lockscreen_template_playcount_id = R.id.lockscreen_template_playcount_id;
            lockscreen_template_video_image_video_icon_id = R.id.lockscreen_template_video_image_video_icon_id;
            lockscreen_template_video_video_length_id = R.id.lockscreen_template_video_video_length_id;
            lockscreen_video_area = R.id.lockscreen_video_area;
            lockscreen_video_mute = R.id.lockscreen_video_mute;
            lockscreen_video_play_error = R.id.lockscreen_video_play_error;
            lockscreen_viewpager = R.id.lockscreen_viewpager;
            miui_guide_dialog = R.id.miui_guide_dialog;
            miui_guide_frame_animation = R.id.miui_guide_frame_animation;
            miui_guide_root = R.id.miui_guide_root;
            notify_img = R.id.notify_img;
            notify_text = R.id.notify_text;
            notify_time = R.id.notify_time;
            notify_title = R.id.notify_title;
            timeDisplayForeground = R.id.timeDisplayForeground;
            unlock_masking = R.id.unlock_masking;
            unlock_widget = R.id.unlock_widget;
            // Its siblings vertical_vp_left_percent and vertical_vp_right_percent are set in their
            // declarations, not here. Only this pair is read at runtime rather than possibly
            // inlined.
            vertical_vp_bottom_percent = R.id.vertical_vp_bottom_percent;
            vertical_vp_top_percent = R.id.vertical_vp_top_percent;
            view_root = R.id.view_root;
        }
    }

}
