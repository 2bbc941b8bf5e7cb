package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Houses the R class information for the lockscreen.
 */
public final class LockscreenResources {

    /**
     * Each field copies its value from the matching R.layout entry, so it always equals the
     * generated id of the same build. Resource ids are assigned by the Android resource build and
     * can shift when resources are added or removed. Use these values only inside the running app,
     * never stored or sent to be read by another build. Removing or renaming a layout resource
     * stops this class from compiling until the matching field is removed or renamed as well.
     */
    public static final class LayoutIds {
        /**
         * $ic has no initializer and is not final, so it reads null until code elsewhere assigns
         * it. It is the only mutable member of this class. Its name and type are public, so
         * renaming or retyping it breaks any code that reads it by name.
         */
        public static Interceptable $ic;
        // layout ids
        public static final int lockscreen_layout = R.layout.lockscreen_layout;

        /**
         * The lockscreen_ fields come first and are not sorted among themselves. Every field from
         * abc_action_bar_title_item onward is in ASCII order, with '_' sorting before letters
         * (pull_to_refresh_header before pulldown_item, search_box_ before searchbox_). A new
         * shared layout goes into its sorted place to keep this order.
         */
        public static final int lockscreen_tpl_big_image = R.layout.lockscreen_tpl_big_image;

        public static final int lockscreen_tpl_video_play = R.layout.lockscreen_tpl_video_play;

        public static final int lockscreen_miui_guide = R.layout.lockscreen_miui_guide;

        public static final int lockscreen_lock_frame = R.layout.lockscreen_lock_frame;

        public static final int lockscreen_no_data_layout = R.layout.lockscreen_no_data_layout;

        public static final int lockscreen_no_network = R.layout.lockscreen_no_network;

        /**
         * The abc_ names match the AppCompat library's layouts, which the build merges into the
         * same R class. These fields compile only while that library stays among the app's
         * dependencies, so dropping it means dropping this group too.
         */
        public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;

        public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;

        public static final int abc_action_bar_view_list_nav_layout = R.layout.abc_action_bar_view_list_nav_layout;

        public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;

        public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;

        public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;

        public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;

        public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;

        public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;

        public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;

        public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;

        public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;

        public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;

        public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;

        public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;

        public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;

        public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;

        public static final int abc_screen_content_include = R.layout.abc_screen_content_include;

        public static final int abc_screen_simple = R.layout.abc_screen_simple;

        public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;

        public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;

        public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;

        public static final int abc_search_view = R.layout.abc_search_view;

        public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;

        public static final int account_action_bar = R.layout.account_action_bar;

        public static final int action_bar = R.layout.action_bar;

        public static final int activity_web_apps_launcher = R.layout.activity_web_apps_launcher;

        public static final int ad_video_detail_interact_view = R.layout.ad_video_detail_interact_view;

        public static final int add_to_homescreen_dialog = R.layout.add_to_homescreen_dialog;

        public static final int aps_base_alert_dialog = R.layout.aps_base_alert_dialog;

        public static final int aps_base_novel_loading_layout = R.layout.aps_base_novel_loading_layout;

        public static final int aps_base_toast_layout = R.layout.aps_base_toast_layout;

        public static final int aps_center_actionbar_activity_layout = R.layout.aps_center_actionbar_activity_layout;

        public static final int aps_center_discovery_empty_view_layout = R.layout.aps_center_discovery_empty_view_layout;

        public static final int aps_center_plugin_center_list = R.layout.aps_center_plugin_center_list;

        public static final int aps_center_plugin_center_main = R.layout.aps_center_plugin_center_main;

        public static final int aps_center_plugin_detail_cmd = R.layout.aps_center_plugin_detail_cmd;

        public static final int aps_center_plugin_detail_common = R.layout.aps_center_plugin_detail_common;

        public static final int aps_center_plugin_detail_common_dependence_list_item = R.layout.aps_center_plugin_detail_common_dependence_list_item;

        public static final int aps_center_plugin_detail_main = R.layout.aps_center_plugin_detail_main;

        public static final int aps_center_plugin_loading_layout = R.layout.aps_center_plugin_loading_layout;

        public static final int aps_center_plugin_preference_category = R.layout.aps_center_plugin_preference_category;

        public static final int aps_invoker_plugin_invoke_layout = R.layout.aps_invoker_plugin_invoke_layout;

        public static final int aps_toolbar = R.layout.aps_toolbar;

        public static final int banner_float_view = R.layout.banner_float_view;

        /**
         * The right-hand R.layout name must match the resource file name exactly as it is spelled.
         * Changing the spelling here alone, without renaming the file, fails to compile.
         */
        public static final int bd_backgroud_landscape_layout = R.layout.bd_backgroud_landscape_layout;

        public static final int bd_backgroud_portrait_layout = R.layout.bd_backgroud_portrait_layout;

        public static final int bd_embedded_ad_view_layout = R.layout.bd_embedded_ad_view_layout;

        public static final int bd_embedded_barrage_holder_layout = R.layout.bd_embedded_barrage_holder_layout;

        public static final int bd_embedded_continue_bar = R.layout.bd_embedded_continue_bar;

        public static final int bd_embedded_quick_share = R.layout.bd_embedded_quick_share;

        public static final int bd_embedded_quick_share_land = R.layout.bd_embedded_quick_share_land;

        public static final int bd_embedded_seekbar_holder_layout = R.layout.bd_embedded_seekbar_holder_layout;

        public static final int bd_embeded_net_dasheng_layout = R.layout.bd_embeded_net_dasheng_layout;

        public static final int bd_embeded_net_tips_layout = R.layout.bd_embeded_net_tips_layout;

        public static final int bd_main_barrage_holder_layout = R.layout.bd_main_barrage_holder_layout;

        public static final int bd_main_continue_bar = R.layout.bd_main_continue_bar;

        public static final int bd_main_replay_layout = R.layout.bd_main_replay_layout;

        public static final int bd_main_seekbar_holder_layout = R.layout.bd_main_seekbar_holder_layout;

        public static final int bd_main_titlebar_holder_layout = R.layout.bd_main_titlebar_holder_layout;

        public static final int bubble_tip = R.layout.bubble_tip;

        public static final int clickable_toast_view = R.layout.clickable_toast_view;

        public static final int comment_network_error_view = R.layout.comment_network_error_view;

        public static final int common_empty_view = R.layout.common_empty_view;

        public static final int common_empty_view_for_feed = R.layout.common_empty_view_for_feed;

        public static final int common_empty_view_redirect_area = R.layout.common_empty_view_redirect_area;

        public static final int common_menu_base_view_layout = R.layout.common_menu_base_view_layout;

        public static final int common_menu_bg_icon_view = R.layout.common_menu_bg_icon_view;

        public static final int common_menu_cancel = R.layout.common_menu_cancel;

        public static final int common_menu_item_view_layout = R.layout.common_menu_item_view_layout;

        public static final int common_menu_layout = R.layout.common_menu_layout;

        public static final int common_menu_layout2 = R.layout.common_menu_layout2;

        public static final int common_menu_layout_process = R.layout.common_menu_layout_process;

        public static final int common_menu_main_menu_layout = R.layout.common_menu_main_menu_layout;

        public static final int common_pull_to_refresh_header = R.layout.common_pull_to_refresh_header;

        public static final int common_tool_bar_ad_immersive_landing_page_layout = R.layout.common_tool_bar_ad_immersive_landing_page_layout;

        public static final int common_tool_bar_browser_layout = R.layout.common_tool_bar_browser_layout;

        public static final int common_tool_bar_comment_detail_layout = R.layout.common_tool_bar_comment_detail_layout;

        public static final int common_tool_bar_landing_and_input_comments_layout = R.layout.common_tool_bar_landing_and_input_comments_layout;

        public static final int common_tool_bar_liveshow_layout = R.layout.common_tool_bar_liveshow_layout;

        public static final int common_tool_bar_news_layout = R.layout.common_tool_bar_news_layout;

        public static final int common_tool_bar_ns_layout = R.layout.common_tool_bar_ns_layout;

        public static final int common_tool_bar_photos_layout = R.layout.common_tool_bar_photos_layout;

        public static final int common_tool_item_redtip_layout = R.layout.common_tool_item_redtip_layout;

        public static final int common_tool_item_voice_layout = R.layout.common_tool_item_voice_layout;

        public static final int core_permission_go_setting = R.layout.core_permission_go_setting;

        public static final int datepicker_layout = R.layout.datepicker_layout;

        public static final int feed_ad_app_download_circular_view = R.layout.feed_ad_app_download_circular_view;

        public static final int feed_ad_app_download_view = R.layout.feed_ad_app_download_view;

        public static final int feed_ad_operate_command = R.layout.feed_ad_operate_command;

        public static final int feed_ad_operate_download = R.layout.feed_ad_operate_download;

        public static final int feed_ad_slide_pager_banner = R.layout.feed_ad_slide_pager_banner;

        public static final int feed_ad_tpl_big_image = R.layout.feed_ad_tpl_big_image;

        public static final int feed_ad_tpl_single_image = R.layout.feed_ad_tpl_single_image;

        public static final int feed_ad_tpl_triple_image = R.layout.feed_ad_tpl_triple_image;

        public static final int feed_baijiahao_title_bar = R.layout.feed_baijiahao_title_bar;

        public static final int feed_bar_view_stub = R.layout.feed_bar_view_stub;

        public static final int feed_desc_view_stub = R.layout.feed_desc_view_stub;

        public static final int feed_dropdown_pop = R.layout.feed_dropdown_pop;

        public static final int feed_dropdown_pop_item = R.layout.feed_dropdown_pop_item;

        public static final int feed_flow = R.layout.feed_flow;

        public static final int feed_fragment_feed_flow = R.layout.feed_fragment_feed_flow;

        public static final int feed_half_screen_no_data = R.layout.feed_half_screen_no_data;

        public static final int feed_hot_news_grid = R.layout.feed_hot_news_grid;

        public static final int feed_hot_news_grid_item = R.layout.feed_hot_news_grid_item;

        public static final int feed_hot_word = R.layout.feed_hot_word;

        public static final int feed_item_com_cont = R.layout.feed_item_com_cont;

        public static final int feed_item_star_title_bar = R.layout.feed_item_star_title_bar;

        public static final int feed_pull_to_load_footer = R.layout.feed_pull_to_load_footer;

        public static final int feed_tab_blank_page = R.layout.feed_tab_blank_page;

        public static final int feed_tab_indicator = R.layout.feed_tab_indicator;

        public static final int feed_tab_indicator2 = R.layout.feed_tab_indicator2;

        public static final int feed_tab_mini_video_user_view = R.layout.feed_tab_mini_video_user_view;

        public static final int feed_tab_mini_video_view = R.layout.feed_tab_mini_video_view;

        public static final int feed_tab_sliding = R.layout.feed_tab_sliding;

        public static final int feed_tab_talent_video_view = R.layout.feed_tab_talent_video_view;

        public static final int feed_tab_video_ad_operate_bar = R.layout.feed_tab_video_ad_operate_bar;

        public static final int feed_tab_video_ad_operate_download_bar = R.layout.feed_tab_video_ad_operate_download_bar;

        public static final int feed_tab_video_label_view = R.layout.feed_tab_video_label_view;

        public static final int feed_time_line = R.layout.feed_time_line;

        public static final int feed_time_line_a = R.layout.feed_time_line_a;

        public static final int feed_time_line_new = R.layout.feed_time_line_new;

        public static final int feed_tips_video_auto_play1 = R.layout.feed_tips_video_auto_play1;

        public static final int feed_tips_video_auto_play2 = R.layout.feed_tips_video_auto_play2;

        public static final int feed_tpl_additional_bar = R.layout.feed_tpl_additional_bar;

        public static final int feed_tpl_additional_bar_viewstub = R.layout.feed_tpl_additional_bar_viewstub;

        public static final int feed_tpl_bad_weather = R.layout.feed_tpl_bad_weather;

        public static final int feed_tpl_bad_weather_left_words = R.layout.feed_tpl_bad_weather_left_words;

        public static final int feed_tpl_base_title = R.layout.feed_tpl_base_title;

        public static final int feed_tpl_base_type = R.layout.feed_tpl_base_type;

        public static final int feed_tpl_big_image = R.layout.feed_tpl_big_image;

        public static final int feed_tpl_big_image_stub = R.layout.feed_tpl_big_image_stub;

        public static final int feed_tpl_common_content = R.layout.feed_tpl_common_content;

        public static final int feed_tpl_common_slide_item = R.layout.feed_tpl_common_slide_item;

        public static final int feed_tpl_express_assistant = R.layout.feed_tpl_express_assistant;

        public static final int feed_tpl_follow_button = R.layout.feed_tpl_follow_button;

        public static final int feed_tpl_hot_news = R.layout.feed_tpl_hot_news;

        public static final int feed_tpl_hscroll = R.layout.feed_tpl_hscroll;

        public static final int feed_tpl_hscroll_item = R.layout.feed_tpl_hscroll_item;

        public static final int feed_tpl_jokes = R.layout.feed_tpl_jokes;

        public static final int feed_tpl_know_single_image = R.layout.feed_tpl_know_single_image;

        public static final int feed_tpl_mute_video = R.layout.feed_tpl_mute_video;

        public static final int feed_tpl_mute_video_view = R.layout.feed_tpl_mute_video_view;

        public static final int feed_tpl_novel_bookshelf = R.layout.feed_tpl_novel_bookshelf;

        public static final int feed_tpl_novel_bookshelf_item = R.layout.feed_tpl_novel_bookshelf_item;

        public static final int feed_tpl_novel_top = R.layout.feed_tpl_novel_top;

        public static final int feed_tpl_novel_top_item = R.layout.feed_tpl_novel_top_item;

        public static final int feed_tpl_po_text_link = R.layout.feed_tpl_po_text_link;

        public static final int feed_tpl_polymerize = R.layout.feed_tpl_polymerize;

        public static final int feed_tpl_polymerize_item_subscribe = R.layout.feed_tpl_polymerize_item_subscribe;

        public static final int feed_tpl_polymerize_item_text = R.layout.feed_tpl_polymerize_item_text;

        public static final int feed_tpl_recommend_slide_item = R.layout.feed_tpl_recommend_slide_item;

        public static final int feed_tpl_single_image = R.layout.feed_tpl_single_image;

        public static final int feed_tpl_single_image_left_words = R.layout.feed_tpl_single_image_left_words;

        public static final int feed_tpl_single_image_three_lines = R.layout.feed_tpl_single_image_three_lines;

        public static final int feed_tpl_single_image_three_lines_left_words = R.layout.feed_tpl_single_image_three_lines_left_words;

        public static final int feed_tpl_star_big_image = R.layout.feed_tpl_star_big_image;

        public static final int feed_tpl_star_hscroll_item = R.layout.feed_tpl_star_hscroll_item;

        public static final int feed_tpl_star_image1 = R.layout.feed_tpl_star_image1;

        public static final int feed_tpl_star_image1_3_lines = R.layout.feed_tpl_star_image1_3_lines;

        public static final int feed_tpl_star_text = R.layout.feed_tpl_star_text;

        public static final int feed_tpl_star_triple_image = R.layout.feed_tpl_star_triple_image;

        public static final int feed_tpl_tab_gif = R.layout.feed_tpl_tab_gif;

        public static final int feed_tpl_tab_recommend_change = R.layout.feed_tpl_tab_recommend_change;

        public static final int feed_tpl_tab_recommend_item = R.layout.feed_tpl_tab_recommend_item;

        public static final int feed_tpl_tab_video = R.layout.feed_tpl_tab_video;

        public static final int feed_tpl_tab_video_ad = R.layout.feed_tpl_tab_video_ad;

        public static final int feed_tpl_tab_video_ad_big_image = R.layout.feed_tpl_tab_video_ad_big_image;

        public static final int feed_tpl_text = R.layout.feed_tpl_text;

        public static final int feed_tpl_title_bar_viewstub = R.layout.feed_tpl_title_bar_viewstub;

        public static final int feed_tpl_triple_image = R.layout.feed_tpl_triple_image;

        public static final int feed_tpl_video_detail_baike = R.layout.feed_tpl_video_detail_baike;

        public static final int feed_tpl_video_detail_diversion = R.layout.feed_tpl_video_detail_diversion;

        public static final int feed_tpl_video_detail_resource = R.layout.feed_tpl_video_detail_resource;

        public static final int feed_tpl_video_play = R.layout.feed_tpl_video_play;

        public static final int feed_tpl_video_two_image = R.layout.feed_tpl_video_two_image;

        public static final int feed_tpl_video_two_image_item = R.layout.feed_tpl_video_two_image_item;

        public static final int feed_unlike_pop_delete_words = R.layout.feed_unlike_pop_delete_words;

        public static final int feed_unlike_pop_only_button = R.layout.feed_unlike_pop_only_button;

        public static final int feed_unlike_pop_simple_button = R.layout.feed_unlike_pop_simple_button;

        public static final int highlight_toast_view = R.layout.highlight_toast_view;

        public static final int home_feed_favorite_toast_layout = R.layout.home_feed_favorite_toast_layout;

        public static final int home_skin_menu_layout = R.layout.home_skin_menu_layout;

        public static final int internet_security_item = R.layout.internet_security_item;

        public static final int internet_security_scan_view = R.layout.internet_security_scan_view;

        public static final int item_hv_dialog = R.layout.item_hv_dialog;

        public static final int launcher_title_bar = R.layout.launcher_title_bar;

        public static final int layout_popup_url_risky = R.layout.layout_popup_url_risky;

        public static final int layout_popup_url_safe = R.layout.layout_popup_url_safe;

        public static final int layout_text_round_view = R.layout.layout_text_round_view;

        public static final int left_icon_clickable_toast_view = R.layout.left_icon_clickable_toast_view;

        public static final int list_btn_dialog_btn_item_view = R.layout.list_btn_dialog_btn_item_view;

        public static final int list_btn_dialog_content_view = R.layout.list_btn_dialog_content_view;

        public static final int menu_item_view = R.layout.menu_item_view;

        public static final int menu_scroll_view = R.layout.menu_scroll_view;

        public static final int net_error_layout = R.layout.net_error_layout;

        public static final int normal_toast_view = R.layout.normal_toast_view;

        /**
         * The notification_ layouts resolve through the same R.layout as every other field. They
         * share one id space with the rest of this class, so their values never collide with any
         * other field here.
         */
        public static final int notification_media_action = R.layout.notification_media_action;

        public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;

        public static final int notification_template_big_media = R.layout.notification_template_big_media;

        public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;

        public static final int notification_template_lines = R.layout.notification_template_lines;

        public static final int notification_template_media = R.layout.notification_template_media;

        public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

        public static final int notification_template_part_time = R.layout.notification_template_part_time;

        public static final int novel_loading_layout = R.layout.novel_loading_layout;

        public static final int page_dislike_pop_dark = R.layout.page_dislike_pop_dark;

        public static final int page_dislike_pop_light = R.layout.page_dislike_pop_light;

        public static final int pager_tab_root = R.layout.pager_tab_root;

        public static final int pager_tab_root_no_scroll = R.layout.pager_tab_root_no_scroll;

        public static final int play_error_layout = R.layout.play_error_layout;

        public static final int popup_dialog = R.layout.popup_dialog;

        public static final int popup_dialog_content_panel = R.layout.popup_dialog_content_panel;

        public static final int progress_bar_dialog_content_layout = R.layout.progress_bar_dialog_content_layout;

        public static final int progress_button = R.layout.progress_button;

        public static final int progress_dialog = R.layout.progress_dialog;

        public static final int pull_to_load_footer = R.layout.pull_to_load_footer;

        /**
         * pull_to_refresh_header, pull_to_refresh_header2 and pull_to_refresh_header_big_bg each
         * point to their own layout. common_pull_to_refresh_header, further up, is a fourth
         * distinct id, so replacing one of them at a call site changes which layout inflates.
         */
        public static final int pull_to_refresh_header = R.layout.pull_to_refresh_header;

        public static final int pull_to_refresh_header2 = R.layout.pull_to_refresh_header2;

        public static final int pull_to_refresh_header_big_bg = R.layout.pull_to_refresh_header_big_bg;

        public static final int pulldown_item = R.layout.pulldown_item;

        public static final int pulldown_item_checkbox = R.layout.pulldown_item_checkbox;

        public static final int right_button_toast_view = R.layout.right_button_toast_view;

        public static final int sailor_antihijack_page = R.layout.sailor_antihijack_page;

        public static final int sailor_appswitch_list_header = R.layout.sailor_appswitch_list_header;

        public static final int sailor_appswitch_list_item = R.layout.sailor_appswitch_list_item;

        public static final int sailor_appswitch_main_activity = R.layout.sailor_appswitch_main_activity;

        public static final int sailor_noapp_support_warnings = R.layout.sailor_noapp_support_warnings;

        public static final int sailor_page_info = R.layout.sailor_page_info;

        public static final int sailor_ssl_certificate = R.layout.sailor_ssl_certificate;

        public static final int sailor_ssl_warning = R.layout.sailor_ssl_warning;

        public static final int sailor_ssl_warnings = R.layout.sailor_ssl_warnings;

        public static final int search_box_network_error_view = R.layout.search_box_network_error_view;

        public static final int searchbox_alert_dialog = R.layout.searchbox_alert_dialog;

        public static final int searchbox_alert_withclose_dialog = R.layout.searchbox_alert_withclose_dialog;

        /**
         * The select_dialog_ fields are separate layouts with separate ids, including
         * select_dialog_singlechoice and select_dialog_singlechoice_material. Choosing between
         * them at a call site must use the specific field, since no mapping between them exists
         * here.
         */
        public static final int select_dialog_item_material = R.layout.select_dialog_item_material;

        public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;

        public static final int select_dialog_singlechoice = R.layout.select_dialog_singlechoice;

        public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;

        public static final int skin_menu_checkbox_item = R.layout.skin_menu_checkbox_item;

        public static final int skin_menu_item = R.layout.skin_menu_item;

        public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;

        public static final int timepicker_layout = R.layout.timepicker_layout;

        public static final int video_detail_na_flow = R.layout.video_detail_na_flow;

        public static final int view_hv_dialog = R.layout.view_hv_dialog;

        public static final int view_safe_dialog = R.layout.view_safe_dialog;

        /**
         * webapp_splash_screen and webapps_alert_dialog differ by one letter but name different
         * layouts. Keep the exact spelling when referring to either one.
         */
        public static final int webapp_splash_screen = R.layout.webapp_splash_screen;

        public static final int webapps_alert_dialog = R.layout.webapps_alert_dialog;

    }

}
