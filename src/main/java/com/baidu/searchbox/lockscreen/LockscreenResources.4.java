package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Nested holder classes that map integer resource values and view ID values
 * from the app's R class.
 */
public final class LockscreenResources {

    /**
     * Each field holds a resource identifier, not the integer value itself. Callers must resolve
     * it, for example with Resources#getInteger, to get the configured number. Passing one of
     * these ids where a count, duration or size is expected uses the id as if it were the value.
     */
    public static final class IntegerResources {
        /**
         * This is the only non-final member of this holder, and it is never assigned in this
         * class, so it stays null unless other code sets it. The Id holder has its own separate
         * field with the same name.
         */
        public static Interceptable $ic;
        /**
         * When the R field is a compile-time constant, this field is one too, and javac copies its
         * value into every class that reads it. Those readers then keep the old number until they
         * are recompiled, even if the resource table changes. Each name must match an R.integer
         * entry exactly, or this class stops compiling.
         */
        public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
        public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
        public static final int abc_max_action_buttons = R.integer.abc_max_action_buttons;
        public static final int anim_pull_arrow_down = R.integer.anim_pull_arrow_down;
        public static final int anim_pull_arrow_up = R.integer.anim_pull_arrow_up;
        public static final int anim_pull_filnger_back = R.integer.anim_pull_filnger_back;
        public static final int anim_pull_filnger_hold = R.integer.anim_pull_filnger_hold;
        public static final int barcode_anim_duration = R.integer.barcode_anim_duration;
        public static final int browser_menu_per_line_size = R.integer.browser_menu_per_line_size;
        public static final int browser_menu_text_size = R.integer.browser_menu_text_size;
        public static final int browser_menu_total_lines_size = R.integer.browser_menu_total_lines_size;
        public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
        public static final int common_menu_item_title_size = R.integer.common_menu_item_title_size;
        public static final int common_slide_anim_duration = R.integer.common_slide_anim_duration;
        public static final int digital_clock_widget_animation_duration = R.integer.digital_clock_widget_animation_duration;
        public static final int feed_list_big_image_height = R.integer.feed_list_big_image_height;
        public static final int feed_list_big_image_width = R.integer.feed_list_big_image_width;
        public static final int feed_list_item_movie_img_height = R.integer.feed_list_item_movie_img_height;
        public static final int feed_list_product_image_height = R.integer.feed_list_product_image_height;
        public static final int feed_list_product_image_width = R.integer.feed_list_product_image_width;
        public static final int feed_list_small_image_height = R.integer.feed_list_small_image_height;
        public static final int feed_list_small_image_width = R.integer.feed_list_small_image_width;
        public static final int gridview_duration = R.integer.gridview_duration;
        public static final int home_menu_bottom_text_size = R.integer.home_menu_bottom_text_size;
        public static final int home_menu_text_size = R.integer.home_menu_text_size;
        public static final int home_myapp_show_duration = R.integer.home_myapp_show_duration;
        public static final int home_myapp_translate_duration = R.integer.home_myapp_translate_duration;
        public static final int lightapp_slide_anim_duration = R.integer.lightapp_slide_anim_duration;
        public static final int local_weather_broadcast_duration = R.integer.local_weather_broadcast_duration;
        public static final int lockscreen_miui_guide_anim_frame_close = R.integer.lockscreen_miui_guide_anim_frame_close;
        public static final int lockscreen_miui_guide_anim_frame_has_hand = R.integer.lockscreen_miui_guide_anim_frame_has_hand;
        public static final int lockscreen_miui_guide_anim_frame_open = R.integer.lockscreen_miui_guide_anim_frame_open;
        /**
         * Unlike the fields around it, this one and the next are declared without an initializer
         * and set in the static block below. A final field with no initializer is never a
         * compile-time constant, so classes that read it always load its value from this class at
         * run time. This also means reading it triggers initialization of this holder.
         */
        public static final int lockscreen_miui_guide_pop_duration;
        public static final int lockscreen_miui_guide_pop_up_duration;
        public static final int main_fragment_download_animation_duration = R.integer.main_fragment_download_animation_duration;
        public static final int novel_last_page_prompt_update_duration = R.integer.novel_last_page_prompt_update_duration;
        public static final int num_suggestions_above_keyboard = R.integer.num_suggestions_above_keyboard;
        public static final int reader_btn_margin = R.integer.reader_btn_margin;
        public static final int safeurl_slide_anim_duration = R.integer.safeurl_slide_anim_duration;
        public static final int sao_entrance_text_size = R.integer.sao_entrance_text_size;
        public static final int scale_fade_duration = R.integer.scale_fade_duration;
        public static final int scale_fadeshadow_duration = R.integer.scale_fadeshadow_duration;
        public static final int searchbox_dismiss_duration = R.integer.searchbox_dismiss_duration;
        public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
        public static final int t9_keyboard_show_duration = R.integer.t9_keyboard_show_duration;
        public static final int time_out = R.integer.time_out;
        public static final int video_recommend_list_ad_image_height = R.integer.video_recommend_list_ad_image_height;
        public static final int video_recommend_list_ad_image_width = R.integer.video_recommend_list_ad_image_width;
        public static final int video_recommend_list_image_height = R.integer.video_recommend_list_image_height;
        public static final int video_recommend_list_image_width = R.integer.video_recommend_list_image_width;

        static {
            // Each blank final field must be assigned exactly once here. Dropping either line, or
            // assigning one twice, is a compile error. These assignments run after all the field
            // initializers declared above, because static initializers execute in textual order.
            lockscreen_miui_guide_pop_duration = R.integer.lockscreen_miui_guide_pop_duration;
            lockscreen_miui_guide_pop_up_duration = R.integer.lockscreen_miui_guide_pop_up_duration;
        }
    }

    /**
     * Each field copies an identifier from R.id for use with lookups such as findViewById. An id
     * is not unique to one layout. When the same id appears in several views of one hierarchy,
     * findViewById returns the first match it finds, so callers need to search from the right
     * parent view.
     */
    public static final class Id {
        /**
         * This is a separate static field from the one in IntegerResources. Setting one does not
         * affect the other.
         */
        public static Interceptable $ic;
        /**
         * The initialized fields follow the same inlining rule as in IntegerResources. If the R
         * field is a compile-time constant, readers embed its value, so a changed id only reaches
         * them after they are recompiled. Removing or renaming an entry in R.id breaks compilation
         * of this class rather than failing at run time.
         */
        public static final int FILL = R.id.FILL;
        public static final int STROKE = R.id.STROKE;
        public static final int account_action_bar = R.id.account_action_bar;
        public static final int account_divider_line = R.id.account_divider_line;
        public static final int action0 = R.id.action0;
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_divider = R.id.action_divider;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_mode_bar = R.id.action_mode_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        public static final int activity_web_apps_launcher = R.id.activity_web_apps_launcher;
        public static final int ad_video_bootom_line = R.id.ad_video_bootom_line;
        public static final int ad_video_detail_ad_info_layout = R.id.ad_video_detail_ad_info_layout;
        public static final int ad_video_detail_btn = R.id.ad_video_detail_btn;
        public static final int ad_video_detail_content_layout = R.id.ad_video_detail_content_layout;
        public static final int ad_video_detail_description = R.id.ad_video_detail_description;
        public static final int ad_video_detail_root = R.id.ad_video_detail_root;
        public static final int ad_video_detail_title = R.id.ad_video_detail_title;
        public static final int ad_video_download_app_name = R.id.ad_video_download_app_name;
        public static final int ad_video_download_content_layout = R.id.ad_video_download_content_layout;
        public static final int ad_video_download_divide_line = R.id.ad_video_download_divide_line;
        public static final int ad_video_download_layout = R.id.ad_video_download_layout;
        public static final int ad_video_download_progress_btn = R.id.ad_video_download_progress_btn;
        public static final int ad_video_download_top_divider = R.id.ad_video_download_top_divider;
        public static final int ad_video_line = R.id.ad_video_line;
        public static final int alertTitle = R.id.alertTitle;
        public static final int all = R.id.all;
        public static final int always = R.id.always;
        public static final int am_pm = R.id.am_pm;
        public static final int appIcon = R.id.appIcon;
        public static final int appswitchListItemBtnRadio = R.id.appswitchListItemBtnRadio;
        public static final int appswitchListItemIcon = R.id.appswitchListItemIcon;
        public static final int appswitchListItemTitle = R.id.appswitchListItemTitle;
        public static final int aps_base_btn_panel = R.id.aps_base_btn_panel;
        public static final int aps_base_dialog_custom_content = R.id.aps_base_dialog_custom_content;
        public static final int aps_base_dialog_custom_panel = R.id.aps_base_dialog_custom_panel;
        public static final int aps_base_dialog_icon = R.id.aps_base_dialog_icon;
        public static final int aps_base_dialog_message = R.id.aps_base_dialog_message;
        public static final int aps_base_dialog_message_content = R.id.aps_base_dialog_message_content;
        public static final int aps_base_dialog_root = R.id.aps_base_dialog_root;
        public static final int aps_base_dialog_title = R.id.aps_base_dialog_title;
        public static final int aps_base_divider2 = R.id.aps_base_divider2;
        public static final int aps_base_divider3 = R.id.aps_base_divider3;
        public static final int aps_base_divider4 = R.id.aps_base_divider4;
        public static final int aps_base_loading_bar = R.id.aps_base_loading_bar;
        public static final int aps_base_loading_layout = R.id.aps_base_loading_layout;
        public static final int aps_base_message = R.id.aps_base_message;
        public static final int aps_base_message_scrollview = R.id.aps_base_message_scrollview;
        public static final int aps_base_negative_button = R.id.aps_base_negative_button;
        public static final int aps_base_neutral_button = R.id.aps_base_neutral_button;
        public static final int aps_base_positive_button = R.id.aps_base_positive_button;
        public static final int aps_base_searchbox_alert_dialog = R.id.aps_base_searchbox_alert_dialog;
        public static final int aps_base_title_panel = R.id.aps_base_title_panel;
        public static final int aps_center_apk_infor_zone = R.id.aps_center_apk_infor_zone;
        public static final int aps_center_apk_size_line = R.id.aps_center_apk_size_line;
        public static final int aps_center_apk_size_zone = R.id.aps_center_apk_size_zone;
        public static final int aps_center_center_zones = R.id.aps_center_center_zones;
        public static final int aps_center_content_zone = R.id.aps_center_content_zone;
        public static final int aps_center_detail_info = R.id.aps_center_detail_info;
        public static final int aps_center_detail_title = R.id.aps_center_detail_title;
        public static final int aps_center_detail_zone = R.id.aps_center_detail_zone;
        public static final int aps_center_discovery_empty_view = R.id.aps_center_discovery_empty_view;
        public static final int aps_center_empty_btn_reload = R.id.aps_center_empty_btn_reload;
        public static final int aps_center_empty_icon = R.id.aps_center_empty_icon;
        public static final int aps_center_frame = R.id.aps_center_frame;
        public static final int aps_center_icon = R.id.aps_center_icon;
        public static final int aps_center_install_update_layout = R.id.aps_center_install_update_layout;
        public static final int aps_center_item_zone = R.id.aps_center_item_zone;
        public static final int aps_center_line1 = R.id.aps_center_line1;
        public static final int aps_center_line2 = R.id.aps_center_line2;
        public static final int aps_center_line3 = R.id.aps_center_line3;
        public static final int aps_center_line4 = R.id.aps_center_line4;
        public static final int aps_center_loading_bar = R.id.aps_center_loading_bar;
        public static final int aps_center_loading_layout = R.id.aps_center_loading_layout;
        public static final int aps_center_message = R.id.aps_center_message;
        public static final int aps_center_more_indicator = R.id.aps_center_more_indicator;
        public static final int aps_center_nightLine = R.id.aps_center_nightLine;
        public static final int aps_center_option = R.id.aps_center_option;
        public static final int aps_center_plugin_apk_size = R.id.aps_center_plugin_apk_size;
        public static final int aps_center_plugin_capability = R.id.aps_center_plugin_capability;
        public static final int aps_center_plugin_dependence_list = R.id.aps_center_plugin_dependence_list;
        public static final int aps_center_plugin_detail_common_dependence_list_item_tip = R.id.aps_center_plugin_detail_common_dependence_list_item_tip;
        public static final int aps_center_plugin_discription = R.id.aps_center_plugin_discription;
        public static final int aps_center_plugin_downloading = R.id.aps_center_plugin_downloading;
        public static final int aps_center_plugin_downloading_cancel = R.id.aps_center_plugin_downloading_cancel;
        public static final int aps_center_plugin_downloading_pause = R.id.aps_center_plugin_downloading_pause;
        public static final int aps_center_plugin_downloading_progress = R.id.aps_center_plugin_downloading_progress;
        public static final int aps_center_plugin_downloading_progressbar = R.id.aps_center_plugin_downloading_progressbar;
        public static final int aps_center_plugin_downloading_speed = R.id.aps_center_plugin_downloading_speed;
        public static final int aps_center_plugin_feature_btn = R.id.aps_center_plugin_feature_btn;
        public static final int aps_center_plugin_feature_btn_uninstall = R.id.aps_center_plugin_feature_btn_uninstall;
        public static final int aps_center_plugin_feature_root = R.id.aps_center_plugin_feature_root;
        public static final int aps_center_plugin_feature_txt = R.id.aps_center_plugin_feature_txt;
        public static final int aps_center_plugin_head = R.id.aps_center_plugin_head;
        public static final int aps_center_plugin_icon = R.id.aps_center_plugin_icon;
        public static final int aps_center_plugin_name = R.id.aps_center_plugin_name;
        public static final int aps_center_plugin_state = R.id.aps_center_plugin_state;
        public static final int aps_center_plugin_tip = R.id.aps_center_plugin_tip;
        public static final int aps_center_plugin_update_btn = R.id.aps_center_plugin_update_btn;
        public static final int aps_center_plugin_update_new = R.id.aps_center_plugin_update_new;
        public static final int aps_center_plugin_update_root = R.id.aps_center_plugin_update_root;
        public static final int aps_center_pluginview = R.id.aps_center_pluginview;
        public static final int aps_center_root = R.id.aps_center_root;
        public static final int aps_center_roundProgressBar = R.id.aps_center_roundProgressBar;
        public static final int aps_center_srollview = R.id.aps_center_srollview;
        public static final int aps_center_title = R.id.aps_center_title;
        public static final int aps_center_title_bar_container = R.id.aps_center_title_bar_container;
        public static final int aps_center_title_shadow = R.id.aps_center_title_shadow;
        public static final int aps_center_title_text = R.id.aps_center_title_text;
        public static final int aps_center_title_text_center = R.id.aps_center_title_text_center;
        public static final int aps_center_titlebar_left_zones = R.id.aps_center_titlebar_left_zones;
        public static final int aps_center_zeus_mode_frugal = R.id.aps_center_zeus_mode_frugal;
        public static final int aps_center_zeus_mode_night = R.id.aps_center_zeus_mode_night;
        public static final int aps_center_zeus_mode_noad = R.id.aps_center_zeus_mode_noad;
        public static final int aps_center_zeus_mode_noimage = R.id.aps_center_zeus_mode_noimage;
        public static final int aps_invoker_plugin_invoke_loading = R.id.aps_invoker_plugin_invoke_loading;
        public static final int aps_toast_text = R.id.aps_toast_text;
        public static final int back = R.id.back;
        public static final int background = R.id.background;
        public static final int baidu_logo_top = R.id.baidu_logo_top;
        public static final int banner_float_view_cancel = R.id.banner_float_view_cancel;
        public static final int banner_float_view_content = R.id.banner_float_view_content;
        public static final int banner_float_view_open = R.id.banner_float_view_open;
        public static final int basic = R.id.basic;
        public static final int bd_backgroud_bear = R.id.bd_backgroud_bear;
        public static final int bd_continue_bar = R.id.bd_continue_bar;
        public static final int bd_quick_share_friends = R.id.bd_quick_share_friends;
        public static final int bd_quick_share_friends_img = R.id.bd_quick_share_friends_img;
        public static final int bd_quick_share_qq = R.id.bd_quick_share_qq;
        public static final int bd_quick_share_qq_img = R.id.bd_quick_share_qq_img;
        public static final int bd_quick_share_replay = R.id.bd_quick_share_replay;
        public static final int bd_quick_share_replay_img = R.id.bd_quick_share_replay_img;
        public static final int bd_quick_share_replay_text = R.id.bd_quick_share_replay_text;
        public static final int bd_quick_share_vertical = R.id.bd_quick_share_vertical;
        public static final int bd_quick_share_wechat = R.id.bd_quick_share_wechat;
        public static final int bd_quick_share_wechat_img = R.id.bd_quick_share_wechat_img;
        public static final int bdframeview_id = R.id.bdframeview_id;
        public static final int beginning = R.id.beginning;
        public static final int big_image_root = R.id.big_image_root;
        public static final int body = R.id.body;
        public static final int bottom = R.id.bottom;
        public static final int bt_continue_play = R.id.bt_continue_play;
        public static final int bt_free = R.id.bt_free;
        public static final int bt_retry = R.id.bt_retry;
        public static final int bt_stop = R.id.bt_stop;
        public static final int btn_divider = R.id.btn_divider;
        public static final int btn_notification = R.id.btn_notification;
        public static final int btn_ok = R.id.btn_ok;
        public static final int btn_panel = R.id.btn_panel;
        public static final int btn_replay = R.id.btn_replay;
        public static final int btn_separater = R.id.btn_separater;
        public static final int btn_setting = R.id.btn_setting;
        public static final int bubble_arrow_down = R.id.bubble_arrow_down;
        public static final int bubble_arrow_up = R.id.bubble_arrow_up;
        public static final int bubble_root = R.id.bubble_root;
        public static final int bubble_text = R.id.bubble_text;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int cancel = R.id.cancel;
        public static final int cancel_action = R.id.cancel_action;
        public static final int center = R.id.center;
        public static final int centerCrop = R.id.centerCrop;
        public static final int centerInside = R.id.centerInside;
        public static final int center_horizontal = R.id.center_horizontal;
        public static final int center_vertical = R.id.center_vertical;
        public static final int center_zones = R.id.center_zones;
        public static final int chains = R.id.chains;
        public static final int checkbox = R.id.checkbox;
        public static final int checkbox_id = R.id.checkbox_id;
        public static final int chronometer = R.id.chronometer;
        public static final int circuler_viewpager = R.id.circuler_viewpager;
        public static final int clickable_toast_check_text = R.id.clickable_toast_check_text;
        public static final int clickable_toast_click_area = R.id.clickable_toast_click_area;
        public static final int clickable_toast_icon_view = R.id.clickable_toast_icon_view;
        public static final int clickable_toast_info_view = R.id.clickable_toast_info_view;
        public static final int clickable_toast_line = R.id.clickable_toast_line;
        public static final int clickable_toast_view = R.id.clickable_toast_view;
        public static final int clip_horizontal = R.id.clip_horizontal;
        public static final int clip_vertical = R.id.clip_vertical;
        public static final int clock = R.id.clock;
        public static final int close_icon = R.id.close_icon;
        public static final int collapseActionView = R.id.collapseActionView;
        public static final int comment_ray = R.id.comment_ray;
        public static final int comments_redtip_text = R.id.comments_redtip_text;
        public static final int common_menu_body = R.id.common_menu_body;
        public static final int common_menu_cancel_layout = R.id.common_menu_cancel_layout;
        public static final int common_menu_content = R.id.common_menu_content;
        public static final int common_menu_content_layout = R.id.common_menu_content_layout;
        public static final int common_menu_item_bg = R.id.common_menu_item_bg;
        public static final int common_menu_item_content = R.id.common_menu_item_content;
        public static final int common_menu_item_icon = R.id.common_menu_item_icon;
        public static final int common_menu_item_new = R.id.common_menu_item_new;
        public static final int common_menu_item_new_dot = R.id.common_menu_item_new_dot;
        public static final int common_menu_item_text = R.id.common_menu_item_text;
        public static final int common_menu_item_title = R.id.common_menu_item_title;
        public static final int common_menu_login_potrait = R.id.common_menu_login_potrait;
        public static final int common_menu_login_text = R.id.common_menu_login_text;
        public static final int common_tool_item_back = R.id.common_tool_item_back;
        public static final int common_tool_item_comments = R.id.common_tool_item_comments;
        public static final int common_tool_item_forward = R.id.common_tool_item_forward;
        public static final int common_tool_item_home = R.id.common_tool_item_home;
        public static final int common_tool_item_input = R.id.common_tool_item_input;
        public static final int common_tool_item_praise = R.id.common_tool_item_praise;
        public static final int common_tool_item_refresh = R.id.common_tool_item_refresh;
        public static final int common_tool_item_share = R.id.common_tool_item_share;
        public static final int common_tool_item_star = R.id.common_tool_item_star;
        public static final int common_tool_item_voice = R.id.common_tool_item_voice;
        public static final int content = R.id.content;
        public static final int contentPanel = R.id.contentPanel;
        public static final int content_panel = R.id.content_panel;
        public static final int content_progress_bar = R.id.content_progress_bar;
        public static final int content_text = R.id.content_text;
        public static final int content_tv = R.id.content_tv;
        public static final int core_permission_go_setting_button = R.id.core_permission_go_setting_button;
        public static final int core_permission_go_setting_cancel_button = R.id.core_permission_go_setting_cancel_button;
        public static final int core_permission_go_setting_message = R.id.core_permission_go_setting_message;
        public static final int cue_notification_id = R.id.cue_notification_id;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int cw_0 = R.id.cw_0;
        public static final int cw_180 = R.id.cw_180;
        public static final int cw_270 = R.id.cw_270;
        public static final int cw_90 = R.id.cw_90;
        public static final int date = R.id.date;
        public static final int datetime_zone = R.id.datetime_zone;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        public static final int desc_text_round_view = R.id.desc_text_round_view;
        public static final int detail_info = R.id.detail_info;
        public static final int detail_title = R.id.detail_title;
        public static final int dialog_cancel = R.id.dialog_cancel;
        public static final int dialog_customPanel = R.id.dialog_customPanel;
        public static final int dialog_custom_content = R.id.dialog_custom_content;
        public static final int dialog_icon = R.id.dialog_icon;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_message_content = R.id.dialog_message_content;
        public static final int dialog_ok = R.id.dialog_ok;
        public static final int dialog_root = R.id.dialog_root;
        public static final int dialog_title = R.id.dialog_title;
        public static final int disableHome = R.id.disableHome;
    }
}
