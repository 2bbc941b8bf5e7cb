package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Groups int view-id values under a nested static class. The outer class is final and declares no
 * fields of its own, so every value read through it comes from Id2.
 */
public final class LockscreenResources {

    /**
     * Every field is public static final int. A field with an initializer copies the R.id entry of
     * the same name, so it can be passed anywhere R.id.<name> is accepted, such as findViewById.
     * Whether such a field is a compile-time constant depends on whether the R.id field it copies
     * is one. If it is, callers compile the number in, and changing the generated id means
     * recompiling those callers too. Each right-hand side must name an existing R.id entry, or the
     * class does not compile.
     */
    public static final class Id2 {

        /**
         * line, line1, line2 and line3 are four separate ids. Each numbered line also has its own
         * center, left and right ids, nine in all, so a view lookup for one position never matches
         * another.
         */
        public static final int line = R.id.line;
        public static final int line1 = R.id.line1;

        public static final int line1_center = R.id.line1_center;

        public static final int line1_left = R.id.line1_left;

        public static final int line1_right = R.id.line1_right;

        public static final int line2 = R.id.line2;

        public static final int line2_center = R.id.line2_center;

        public static final int line2_left = R.id.line2_left;

        public static final int line2_right = R.id.line2_right;

        public static final int line3 = R.id.line3;

        public static final int line3_center = R.id.line3_center;

        public static final int line3_left = R.id.line3_left;

        public static final int line3_right = R.id.line3_right;
        public static final int linear = R.id.linear;
        public static final int listMode = R.id.listMode;

        public static final int list_btn_dialog_content = R.id.list_btn_dialog_content;

        public static final int list_btn_dialog_listview = R.id.list_btn_dialog_listview;

        public static final int list_btn_dialog_root = R.id.list_btn_dialog_root;
        public static final int list_btn_divider = R.id.list_btn_divider;
        public static final int list_item = R.id.list_item;
        public static final int loading = R.id.loading;
        public static final int loading_bar = R.id.loading_bar;
        public static final int local_video_scan_button = R.id.local_video_scan_button;
        public static final int local_video_scan_layout = R.id.local_video_scan_layout;
        public static final int local_video_scan_progress = R.id.local_video_scan_progress;
        // Fields without an initializer here are assigned in the class's static initializer.
        public static final int lockscreen_bar;
        /**
         * This field and every other field here without an initializer is a blank final, so it is
         * never a compile-time constant. It cannot be used as a case label in a switch, so compare
         * it with if/else instead. Java requires each one to be assigned exactly once before class
         * initialization ends, or compilation fails. A qualified read such as
         * Id2.lockscreen_dislike that runs during initialization before the assignment sees 0, not
         * a real id.
         */
        public static final int lockscreen_dislike;

        /**
         * lockscreen_image_id is a blank final, while lockscreen_layout two lines below is set
         * inline. Ids for the same screen can still differ in how they are initialized.
         */
        public static final int lockscreen_image_id;
        public static final int lockscreen_layout = R.id.lockscreen_layout;
        public static final int lockscreen_logo;
        public static final int lockscreen_logo_text;

        public static final int lockscreen_no_network_button;
        /**
         * lockscreen_no_network_icon, _text and _view are set inline, while
         * lockscreen_no_network_button and lockscreen_no_network_wapper are blank finals. The
         * names stay exactly as they are spelled, because they must match the R.id names or the
         * view definitions that assign them.
         */
        public static final int lockscreen_no_network_icon = R.id.lockscreen_no_network_icon;

        public static final int lockscreen_no_network_text = R.id.lockscreen_no_network_text;

        public static final int lockscreen_no_network_view = R.id.lockscreen_no_network_view;

        public static final int lockscreen_no_network_wapper;
        /**
         * lockscreen_nodata_button_id is a blank final, while the icon, layout and textview ids
         * that follow are copied inline from R.id.
         */
        public static final int lockscreen_nodata_button_id;

        public static final int lockscreen_nodata_icon_id = R.id.lockscreen_nodata_icon_id;

        public static final int lockscreen_nodata_layout_id = R.id.lockscreen_nodata_layout_id;

        public static final int lockscreen_nodata_textview_id = R.id.lockscreen_nodata_textview_id;

        public static final int lockscreen_notifi_home_bottom = R.id.lockscreen_notifi_home_bottom;

        public static final int lockscreen_notifi_setting_bottom_line = R.id.lockscreen_notifi_setting_bottom_line;

        public static final int lockscreen_notifi_setting_top_line = R.id.lockscreen_notifi_setting_top_line;
        /**
         * lockscreen_notification, lockscreen_notification_newtip, lockscreen_notify,
         * lockscreen_settings and lockscreen_settings_newtip are all blank finals. The notifi_
         * fields just above them are set inline, so the two sets follow different rules for
         * constant use.
         */
        public static final int lockscreen_notification;
        public static final int lockscreen_notification_newtip;
        public static final int lockscreen_notify;
        public static final int lockscreen_settings;
        public static final int lockscreen_settings_newtip;

        /**
         * lockscreen_status_view is a blank final and a separate id from status_view, which is
         * copied inline from R.id.
         */
        public static final int lockscreen_status_view;

        /**
         * All lockscreen_template_ fields are blank finals. Code that branches on which template
         * view was clicked has to compare values at run time rather than switch on them.
         */
        public static final int lockscreen_template_base_source_id;

        public static final int lockscreen_template_base_title_id;

        public static final int lockscreen_template_big_image_text_id;

        public static final int lockscreen_template_desc_id;

        public static final int lockscreen_template_playcount_id;

        public static final int lockscreen_template_video_image_video_icon_id;

        public static final int lockscreen_template_video_video_length_id;
        /**
         * lockscreen_video_area, lockscreen_video_mute, lockscreen_video_play_error and
         * lockscreen_viewpager are blank finals. Until the static initializer has run, reading any
         * of them through a qualified name gives 0. Android reserves 0 as "no id", so a lookup
         * with it finds nothing.
         */
        public static final int lockscreen_video_area;
        public static final int lockscreen_video_mute;
        public static final int lockscreen_video_play_error;
        public static final int lockscreen_viewpager;
        public static final int login_cue_notification_id = R.id.login_cue_notification_id;
        public static final int lrViewPager = R.id.lrViewPager;
        public static final int main_barrage_switch = R.id.main_barrage_switch;
        public static final int main_battery_view = R.id.main_battery_view;
        public static final int main_content_view = R.id.main_content_view;
        public static final int main_download_button = R.id.main_download_button;
        public static final int main_duration_text = R.id.main_duration_text;
        public static final int main_half_button = R.id.main_half_button;
        public static final int main_progress_text = R.id.main_progress_text;
        public static final int main_scroll = R.id.main_scroll;
        public static final int main_share_button = R.id.main_share_button;
        public static final int main_system_info_area = R.id.main_system_info_area;
        public static final int main_system_time_text = R.id.main_system_time_text;
        public static final int main_title_back_button = R.id.main_title_back_button;
        public static final int main_title_text = R.id.main_title_text;
        public static final int main_video_clarity = R.id.main_video_clarity;
        public static final int main_view_seekbar = R.id.main_view_seekbar;
        public static final int mask = R.id.mask;
        public static final int media_actions = R.id.media_actions;
        public static final int menu_bg = R.id.menu_bg;
        public static final int menu_linear = R.id.menu_linear;
        public static final int menu_scrollview = R.id.menu_scrollview;
        public static final int message = R.id.message;
        public static final int message_scrollview = R.id.message_scrollview;
        public static final int middle = R.id.middle;
        /**
         * Within this miui_guide_ group, dialog, frame_animation and root are blank finals, while
         * rect_shadow and both tip fields are set inline. The prefix says nothing about which form
         * a field has, so check each field before using it where a constant is required.
         */
        public static final int miui_guide_dialog;
        public static final int miui_guide_frame_animation;
        public static final int miui_guide_rect_shadow = R.id.miui_guide_rect_shadow;
        public static final int miui_guide_root;
        public static final int miui_guide_tip_bottom = R.id.miui_guide_tip_bottom;
        public static final int miui_guide_tip_top = R.id.miui_guide_tip_top;
        public static final int msg = R.id.msg;
        public static final int msg_center_tab_title_id = R.id.msg_center_tab_title_id;
        public static final int multiply = R.id.multiply;
        public static final int negative_button = R.id.negative_button;

        public static final int network_error_view = R.id.network_error_view;
        public static final int network_set_button = R.id.network_set_button;

        public static final int neutral_button = R.id.neutral_button;

        public static final int never = R.id.never;
        public static final int new_tip_img = R.id.new_tip_img;
        public static final int news_feedback_row1 = R.id.news_feedback_row1;
        public static final int news_feedback_row2 = R.id.news_feedback_row2;
        public static final int news_feedback_row3 = R.id.news_feedback_row3;
        public static final int news_feedback_search_more = R.id.news_feedback_search_more;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        /**
         * normal and normal_toast_text are unrelated ids that only share a prefix.
         */
        public static final int normal_toast_text = R.id.normal_toast_text;
        /**
         * notify_img, notify_text, notify_time and notify_title are blank finals, but
         * notify_title_layout is set inline from R.id. Only the inline one can be a compile-time
         * constant.
         */
        public static final int notify_img;
        public static final int notify_text;



        public static final int notify_time;
        public static final int notify_title;
        public static final int notify_title_layout = R.id.notify_title_layout;
        public static final int on_back_view = R.id.on_back_view;
        public static final int onlock = R.id.onlock;
        public static final int other_video_card_action_view = R.id.other_video_card_action_view;
        public static final int other_video_card_mark_view = R.id.other_video_card_mark_view;
        public static final int other_video_card_top_view = R.id.other_video_card_top_view;
        public static final int packed = R.id.packed;
        public static final int pager_tab_bar = R.id.pager_tab_bar;
        public static final int pager_tab_bar_container = R.id.pager_tab_bar_container;
        public static final int parent = R.id.parent;
        public static final int parentPanel = R.id.parentPanel;

        public static final int photo_iv = R.id.photo_iv;

        public static final int play_error_layout_retry = R.id.play_error_layout_retry;
        public static final int popup_button = R.id.popup_button;
        public static final int popup_textview = R.id.popup_textview;


        public static final int positive_button = R.id.positive_button;
        public static final int praise_redtip_text = R.id.praise_redtip_text;
        public static final int progress = R.id.progress;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int progress_text = R.id.progress_text;
        public static final int pull_refresh_view = R.id.pull_refresh_view;
        public static final int pull_to_load_footer_content = R.id.pull_to_load_footer_content;
        public static final int pull_to_load_footer_hint_textview = R.id.pull_to_load_footer_hint_textview;
        public static final int pull_to_load_footer_progressbar = R.id.pull_to_load_footer_progressbar;
        public static final int pull_to_no_more_data_container = R.id.pull_to_no_more_data_container;

        public static final int pull_to_refresh_header_arrow = R.id.pull_to_refresh_header_arrow;
        public static final int pull_to_refresh_header_background = R.id.pull_to_refresh_header_background;

        public static final int pull_to_refresh_header_content = R.id.pull_to_refresh_header_content;
        public static final int pull_to_refresh_header_hint_textview = R.id.pull_to_refresh_header_hint_textview;
        public static final int pull_to_refresh_header_progressbar = R.id.pull_to_refresh_header_progressbar;
        public static final int pull_to_refresh_header_text = R.id.pull_to_refresh_header_text;
        public static final int pull_to_refresh_header_time = R.id.pull_to_refresh_header_time;
        public static final int pull_to_refresh_last_update_time_text = R.id.pull_to_refresh_last_update_time_text;
        public static final int radial = R.id.radial;
        public static final int radio = R.id.radio;
        public static final int redtip_dot = R.id.redtip_dot;
        public static final int redtip_icon = R.id.redtip_icon;
        public static final int redtip_icon_copy = R.id.redtip_icon_copy;
        public static final int redtip_text = R.id.redtip_text;
        public static final int refresh_over_tip = R.id.refresh_over_tip;
        public static final int refreshable_view = R.id.refreshable_view;
        public static final int refreshing_anim_view = R.id.refreshing_anim_view;
        public static final int res_searchbox_background = R.id.res_searchbox_background;
        public static final int restart = R.id.restart;

        public static final int reverse = R.id.reverse;
        public static final int right = R.id.right;

        public static final int right_button_toast_btn_view = R.id.right_button_toast_btn_view;
        public static final int right_button_toast_info_view = R.id.right_button_toast_info_view;
        public static final int right_button_toast_view = R.id.right_button_toast_view;
        public static final int right_icon = R.id.right_icon;
        public static final int right_txt = R.id.right_txt;
        public static final int risky_checkbox = R.id.risky_checkbox;
        public static final int risky_checkbox_text = R.id.risky_checkbox_text;
        public static final int risky_close = R.id.risky_close;
        public static final int risky_continue = R.id.risky_continue;
        public static final int risky_icon = R.id.risky_icon;

        public static final int risky_sub_title = R.id.risky_sub_title;
        public static final int risky_title = R.id.risky_title;
        public static final int root = R.id.root;
        public static final int root_container = R.id.root_container;
        public static final int safe_dialog_content = R.id.safe_dialog_content;
        public static final int safe_dialog_sub_content = R.id.safe_dialog_sub_content;
        public static final int safe_popup_view_bg = R.id.safe_popup_view_bg;
        public static final int sailor_address = R.id.sailor_address;
        public static final int sailor_address_header = R.id.sailor_address_header;
        public static final int sailor_appswitch_ListHead_BtnRadio = R.id.sailor_appswitch_ListHead_BtnRadio;
        public static final int sailor_appswitch_activityList = R.id.sailor_appswitch_activityList;
        public static final int sailor_appswitch_activityTitle = R.id.sailor_appswitch_activityTitle;
        public static final int sailor_appswitch_btnAlways = R.id.sailor_appswitch_btnAlways;
        public static final int sailor_appswitch_btnDownload = R.id.sailor_appswitch_btnDownload;
        public static final int sailor_appswitch_btnok = R.id.sailor_appswitch_btnok;
        public static final int sailor_appswitch_downloadIndicator = R.id.sailor_appswitch_downloadIndicator;
        public static final int sailor_appswitch_groupAlways = R.id.sailor_appswitch_groupAlways;
        public static final int sailor_appswitch_icon = R.id.sailor_appswitch_icon;
        public static final int sailor_appswitch_list_head_description = R.id.sailor_appswitch_list_head_description;
        public static final int sailor_appswitch_list_head_title = R.id.sailor_appswitch_list_head_title;
        public static final int sailor_by_common = R.id.sailor_by_common;
        public static final int sailor_by_common_header = R.id.sailor_by_common_header;


        public static final int sailor_by_org = R.id.sailor_by_org;
        public static final int sailor_by_org_header = R.id.sailor_by_org_header;


        public static final int sailor_by_org_unit = R.id.sailor_by_org_unit;
        public static final int sailor_by_org_unit_header = R.id.sailor_by_org_unit_header;


        public static final int sailor_error_page_tip = R.id.sailor_error_page_tip;
        public static final int sailor_expires_on = R.id.sailor_expires_on;
        public static final int sailor_expires_on_header = R.id.sailor_expires_on_header;
        public static final int sailor_issued_by_header = R.id.sailor_issued_by_header;
        public static final int sailor_issued_on = R.id.sailor_issued_on;
        public static final int sailor_issued_on_header = R.id.sailor_issued_on_header;


        public static final int sailor_issued_to_header = R.id.sailor_issued_to_header;
        public static final int sailor_noapp_support_warnings_header = R.id.sailor_noapp_support_warnings_header;


        public static final int sailor_noapp_support_warnings_text = R.id.sailor_noapp_support_warnings_text;

        public static final int sailor_placeholder = R.id.sailor_placeholder;
        public static final int sailor_title = R.id.sailor_title;
        public static final int sailor_title_separator = R.id.sailor_title_separator;
        public static final int sailor_to_common = R.id.sailor_to_common;
        public static final int sailor_to_common_header = R.id.sailor_to_common_header;




        public static final int sailor_to_org = R.id.sailor_to_org;
        public static final int sailor_to_org_header = R.id.sailor_to_org_header;



        public static final int sailor_to_org_unit = R.id.sailor_to_org_unit;
        public static final int sailor_to_org_unit_header = R.id.sailor_to_org_unit_header;


        public static final int sailor_upload_btn = R.id.sailor_upload_btn;
        public static final int sailor_validity_header = R.id.sailor_validity_header;
        public static final int sailor_warning = R.id.sailor_warning;
        public static final int sailor_warnings_header = R.id.sailor_warnings_header;

        public static final int sailor_webview_error_imageview = R.id.sailor_webview_error_imageview;


        public static final int scan_view_inner = R.id.scan_view_inner;
        public static final int scan_view_root = R.id.scan_view_root;
        public static final int scan_view_scan = R.id.scan_view_scan;
        public static final int scan_view_scan_image = R.id.scan_view_scan_image;
        public static final int scan_view_scan_progress = R.id.scan_view_scan_progress;
        public static final int screen = R.id.screen;
        /**
         * scrollView and scrollview are two distinct fields copying two distinct R.id entries that
         * differ only in case. They are not interchangeable, and merging them would point one set
         * of layouts at the wrong view.
         */
        public static final int scrollView = R.id.scrollView;
        public static final int scrollview = R.id.scrollview;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int searchbox_alert_dialog = R.id.searchbox_alert_dialog;
        public static final int searchpageview_id = R.id.searchpageview_id;
        public static final int searchtabpageview_id = R.id.searchtabpageview_id;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int shimmer = R.id.shimmer;
        public static final int shimmer_content = R.id.shimmer_content;
        public static final int shortcut = R.id.shortcut;
        public static final int showCustom = R.id.showCustom;
        public static final int showHome = R.id.showHome;
        public static final int showTitle = R.id.showTitle;
        public static final int silent_upgrade_notification_id = R.id.silent_upgrade_notification_id;
        public static final int sliding_tabs = R.id.sliding_tabs;
        public static final int source_dislike_rl = R.id.source_dislike_rl;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int split_line = R.id.split_line;
        public static final int spread = R.id.spread;
        public static final int spread_inside = R.id.spread_inside;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int status_view = R.id.status_view;
        public static final int submit_area = R.id.submit_area;
        public static final int subtitle_text_center = R.id.subtitle_text_center;
        public static final int tabMode = R.id.tabMode;
        public static final int tab_indi_title = R.id.tab_indi_title;
        public static final int tab_right_button_area = R.id.tab_right_button_area;
        public static final int tab_right_plus = R.id.tab_right_plus;
        public static final int tab_right_tts = R.id.tab_right_tts;
        public static final int tab_video_ad_author_container = R.id.tab_video_ad_author_container;
        public static final int tab_video_ad_operate_progress_button = R.id.tab_video_ad_operate_progress_button;
        public static final int tab_video_ad_tag = R.id.tab_video_ad_tag;
        public static final int tab_video_author_image = R.id.tab_video_author_image;
        public static final int tab_video_author_text = R.id.tab_video_author_text;
        public static final int tab_video_author_txt_icon = R.id.tab_video_author_txt_icon;
        public static final int tab_video_button = R.id.tab_video_button;
        public static final int tab_video_image_video_icon = R.id.tab_video_image_video_icon;
        public static final int tab_video_img = R.id.tab_video_img;
        public static final int tab_video_label_view = R.id.tab_video_label_view;
        public static final int tab_video_left_text = R.id.tab_video_left_text;
        public static final int tab_video_length = R.id.tab_video_length;
        public static final int tab_video_middle_text = R.id.tab_video_middle_text;
        public static final int tab_video_more_image = R.id.tab_video_more_image;
        public static final int tab_video_play_num = R.id.tab_video_play_num;
        public static final int tab_video_right_text = R.id.tab_video_right_text;
        public static final int tab_video_title_shader = R.id.tab_video_title_shader;
        public static final int tabhost_divider = R.id.tabhost_divider;
        /**
         * tag_1 through tag_6 are six independent R.id values. Nothing here ties them to a numeric
         * order, so code must not derive one from another by arithmetic.
         */
        public static final int tag_1 = R.id.tag_1;
        public static final int tag_2 = R.id.tag_2;
        public static final int tag_3 = R.id.tag_3;
        public static final int tag_4 = R.id.tag_4;
        public static final int tag_5 = R.id.tag_5;
        public static final int tag_6 = R.id.tag_6;
        /**
         * text, text1 and text2 are distinct ids, and each resolves only to views declared with
         * that exact name.
         */
        public static final int text = R.id.text;
        public static final int text1 = R.id.text1;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

        /**
         * tilte is a separate id from title further down. Each copies its own R.id entry, so a
         * lookup by one never finds a view tagged with the other.
         */
        public static final int tilte = R.id.tilte;
        public static final int time = R.id.time;

        public static final int timeDisplayBackground = R.id.timeDisplayBackground;

        /**
         * timeDisplayForeground is a blank final, while timeDisplayBackground above it copies R.id
         * directly. The two look alike but differ in whether a switch case can use them.
         */
        public static final int timeDisplayForeground;

        public static final int time_line_a_text = R.id.time_line_a_text;
        public static final int time_line_b_root = R.id.time_line_b_root;


        public static final int time_line_text = R.id.time_line_text;
        public static final int time_line_text_new = R.id.time_line_text_new;


        public static final int timepicker_container = R.id.timepicker_container;
        public static final int timepicker_root = R.id.timepicker_root;
        public static final int title = R.id.title;
        public static final int title_panel = R.id.title_panel;
        public static final int title_template = R.id.title_template;
        public static final int title_text_center = R.id.title_text_center;
        public static final int titlebar_left_zone = R.id.titlebar_left_zone;
        public static final int titlebar_left_zones = R.id.titlebar_left_zones;
        public static final int titlebar_right_imgzone1 = R.id.titlebar_right_imgzone1;
        public static final int titlebar_right_imgzone1_img = R.id.titlebar_right_imgzone1_img;
        public static final int titlebar_right_imgzone1_txt = R.id.titlebar_right_imgzone1_txt;
        public static final int titlebar_right_imgzone2 = R.id.titlebar_right_imgzone2;
        public static final int titlebar_right_imgzone2_img = R.id.titlebar_right_imgzone2_img;
        public static final int titlebar_right_imgzone2_notify = R.id.titlebar_right_imgzone2_notify;
        public static final int titlebar_right_imgzone2_txt = R.id.titlebar_right_imgzone2_txt;
        public static final int titlebar_right_menu = R.id.titlebar_right_menu;
        public static final int titlebar_right_menu_img = R.id.titlebar_right_menu_img;


        public static final int titlebar_right_txtzone1 = R.id.titlebar_right_txtzone1;
        public static final int titlebar_right_txtzone1_progress = R.id.titlebar_right_txtzone1_progress;

        public static final int titlebar_right_txtzone1_txt = R.id.titlebar_right_txtzone1_txt;
        public static final int titlebar_right_txtzone2 = R.id.titlebar_right_txtzone2;
        public static final int titlebar_right_txtzone2_txt = R.id.titlebar_right_txtzone2_txt;
        public static final int titlebar_right_zone = R.id.titlebar_right_zone;
        public static final int titlebar_right_zones = R.id.titlebar_right_zones;
        public static final int tool_voice_icon = R.id.tool_voice_icon;
        public static final int tool_voice_text = R.id.tool_voice_text;
        public static final int top = R.id.top;

        public static final int topPanel = R.id.topPanel;
        public static final int top_divider = R.id.top_divider;



        public static final int tpl_hs_img_root_rl = R.id.tpl_hs_img_root_rl;

        public static final int tpl_hscroll_img = R.id.tpl_hscroll_img;

        public static final int tpl_hscroll_img_ll = R.id.tpl_hscroll_img_ll;

        public static final int tpl_hscroll_recycler = R.id.tpl_hscroll_recycler;

        public static final int tpl_hscroll_tv_desc = R.id.tpl_hscroll_tv_desc;

        public static final int tpl_hscroll_tv_title = R.id.tpl_hscroll_tv_title;

        public static final int tpl_hscroll_tv_video_len = R.id.tpl_hscroll_tv_video_len;

        public static final int tpl_hscroll_up_divider = R.id.tpl_hscroll_up_divider;

        public static final int tpl_hscroll_video_icon = R.id.tpl_hscroll_video_icon;



        public static final int tpl_novel_bookshelf_item_content = R.id.tpl_novel_bookshelf_item_content;

        public static final int tpl_novel_bookshelf_item_cover = R.id.tpl_novel_bookshelf_item_cover;

        public static final int tpl_novel_bookshelf_item_desc_1 = R.id.tpl_novel_bookshelf_item_desc_1;
    }

}
