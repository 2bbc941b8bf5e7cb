/*
 * Groups Android view-id values under one nested holder, IdConstants, so callers can name an id as
 * ResourceIds.IdConstants.something instead of reading R.id directly. Each int field takes the
 * value of the R.id entry spelled exactly the same way. There are no methods; the only work is
 * class initialization, when the field initializers run from top to bottom and read R.id. Both
 * classes also declare a public, non-final Interceptable field named $ic, which nothing here reads
 * or writes after its initial null. Because each initializer names an R.id field directly, the
 * code compiles only while every one of those R.id names exists in the generated R class.
 */
package com.baidu.searchbox.resourceids2;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Final, and with no declared constructor, so Java supplies a public no-argument constructor. An
 * instance carries no state because every member is static; the class only scopes IdConstants and
 * its own $ic. Initializing ResourceIds does not initialize IdConstants, and initializing
 * IdConstants does not initialize ResourceIds, because Java initializes a nested class separately
 * from its enclosing class.
 */
public final class ResourceIds {
    /**
     * Public, static, non-final and without an initializer, so it holds null once ResourceIds is
     * initialized, and any code with access can replace it. It is a separate field from
     * IdConstants.$ic; the two only share a name and a type, and assigning one leaves the other
     * unchanged.
     */
    public static Interceptable $ic;

    /**
     * Static nested class, reached as ResourceIds.IdConstants without any ResourceIds instance.
     * Each int field is public static final and is assigned once during static initialization, so
     * its value cannot change afterwards; $ic is the only field that can be reassigned. Reading a
     * field that is a constant variable does not initialize this class. The first read of any
     * other static field does initialize it, and that runs every initializer in textual order.
     */
    public static final class IdConstants {
        /**
         * Set explicitly to null, which is also the default for a static reference field. Static
         * initializers run in textual order, so this assignment comes before every id field below.
         */
        public static Interceptable $ic = null;
        /**
         * FILL comes before all the lowercase names because uppercase letters have smaller
         * character codes than lowercase ones (F is 70, a is 97). Worked case for switch
         * statements: case IdConstants.FILL compiles only if this field is a constant variable.
         * That requires R.id.FILL itself to be a static final int with a constant initializer. If
         * the R.id fields are not final, callers have to compare ids with if/else instead.
         */
        public static final int FILL = R.id.FILL;
        public static final int STROKE = R.id.STROKE;
        /**
         * Each field is a plain int with no annotation that marks it as a view id. The compiler
         * therefore cannot stop one of these values from being passed where another kind of
         * resource id, such as a layout or string id, is expected. Only the field names connect
         * them to views.
         */
        public static final int account_action_bar = R.id.account_action_bar;
        public static final int account_divider_line = R.id.account_divider_line;
        /**
         * action0 sorts ahead of action_bar because the digit 0 (code 48) is smaller than the
         * underscore (code 95). The same comparison puts line1 before line1_center further down.
         */
        public static final int action0 = R.id.action0;
        /**
         * action_bar through action_mode_close_button share one prefix and differ only in their
         * suffixes. If a field on the left is renamed, only Java callers that use that name are
         * affected. The R.id name on the right is fixed by the resources and must keep its exact
         * spelling, or the line stops compiling.
         */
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
        /**
         * The ad_video_ fields copy each R.id name letter for letter. If a resource id is renamed
         * or removed, the matching line here fails to compile, so resource changes and this list
         * must stay in step.
         */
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
        /**
         * Camel-case names such as alertTitle and appIcon sit among underscore names in one
         * character-code order. alertTitle follows ad_video_line because d (100) is smaller than l
         * (108). appIcon comes before appswitchListItemBtnRadio because uppercase I (73) is
         * smaller than lowercase s (115).
         */
        public static final int alertTitle = R.id.alertTitle;
        public static final int always = R.id.always;
        public static final int appIcon = R.id.appIcon;
        public static final int appswitchListItemBtnRadio = R.id.appswitchListItemBtnRadio;
        public static final int appswitchListItemIcon = R.id.appswitchListItemIcon;
        public static final int appswitchListItemTitle = R.id.appswitchListItemTitle;
        /**
         * Several names occur both with and without a prefix, for example aps_base_dialog_title
         * here and dialog_title further down. They are separate R.id entries, and Android gives
         * each distinct id name its own value. A lookup with one does not find a view carrying the
         * other, and findViewById returns null when no view matches.
         */
        public static final int aps_base_btn_panel = R.id.aps_base_btn_panel;
        public static final int aps_base_dialog_custom_content = R.id.aps_base_dialog_custom_content;
        public static final int aps_base_dialog_custom_panel = R.id.aps_base_dialog_custom_panel;
        public static final int aps_base_dialog_icon = R.id.aps_base_dialog_icon;
        public static final int aps_base_dialog_message = R.id.aps_base_dialog_message;
        public static final int aps_base_dialog_message_content = R.id.aps_base_dialog_message_content;
        public static final int aps_base_dialog_root = R.id.aps_base_dialog_root;
        public static final int aps_base_dialog_title = R.id.aps_base_dialog_title;
        /**
         * The aps_base dividers are numbered 2, 3 and 4, and no aps_base_divider1 exists here.
         * Later, divider, divider2, divider3 and divider4 follow the same pattern with the
         * unnumbered name first. These fields cannot be chosen by index, so each one has to be
         * named explicitly.
         */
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
        /**
         * aps_center_ is the largest prefix near the top. aps_center_line1 to aps_center_line4 are
         * numbered without a gap from 1, unlike the aps_base dividers above, which begin at 2.
         */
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
        /**
         * One of the longest names in the class. Java sets no practical limit on identifier
         * length. Keeping the Java name identical to the R.id name means a text search for it
         * finds both the resource and its Java uses.
         */
        public static final int aps_center_plugin_detail_common_dependence_list_item_tip = R.id.aps_center_plugin_detail_common_dependence_list_item_tip;
        public static final int aps_center_plugin_discription = R.id.aps_center_plugin_discription;
        /**
         * aps_center_plugin_downloading and its _cancel, _pause, _progress, _progressbar and
         * _speed variants are six separate ids. _progress and _progressbar differ only by the
         * letters bar, so choosing the wrong one still compiles and type-checks.
         */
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
        /**
         * The bd_quick_share_ entries mostly come as a name and a name_img pair (four such pairs).
         * The replay member also has a _text variant, and bd_quick_share_vertical has no _img
         * partner. Each name is its own id, so code that needs both members of a pair must look up
         * each one.
         */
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
        /**
         * Names ending in _id, such as bdframeview_id, homeview_id and searchpageview_id, are
         * ordinary fields like the rest. The suffix is part of the R.id name and has no bearing on
         * the value.
         */
        public static final int bdframeview_id = R.id.bdframeview_id;
        public static final int beginning = R.id.beginning;
        public static final int body = R.id.body;
        public static final int bottom = R.id.bottom;
        /**
         * bt_continue_play, bt_free, bt_retry and bt_stop sort before btn_divider. The character
         * after bt decides the order: an underscore (95) against n (110).
         */
        public static final int bt_continue_play = R.id.bt_continue_play;
        public static final int bt_free = R.id.bt_free;
        public static final int bt_retry = R.id.bt_retry;
        public static final int bt_stop = R.id.bt_stop;
        public static final int btn_divider = R.id.btn_divider;
        public static final int btn_ok = R.id.btn_ok;
        public static final int btn_panel = R.id.btn_panel;
        public static final int btn_replay = R.id.btn_replay;
        public static final int btn_separater = R.id.btn_separater;
        public static final int bubble_arrow_down = R.id.bubble_arrow_down;
        public static final int bubble_arrow_up = R.id.bubble_arrow_up;
        public static final int bubble_root = R.id.bubble_root;
        public static final int bubble_text = R.id.bubble_text;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int cancel = R.id.cancel;
        public static final int cancel_action = R.id.cancel_action;
        public static final int catalyst_redbox_title = R.id.catalyst_redbox_title;
        public static final int center = R.id.center;
        public static final int centerCrop = R.id.centerCrop;
        public static final int centerInside = R.id.centerInside;
        public static final int center_horizontal = R.id.center_horizontal;
        public static final int center_vertical = R.id.center_vertical;
        public static final int center_zones = R.id.center_zones;
        /**
         * checkbox and checkbox_id are two different fields bound to two different R.id entries.
         * The _id suffix does not make checkbox_id an alias of checkbox.
         */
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
        public static final int close_icon = R.id.close_icon;
        public static final int collapseActionView = R.id.collapseActionView;
        public static final int comment_ray = R.id.comment_ray;
        public static final int comments_redtip_text = R.id.comments_redtip_text;
        /**
         * common_menu_item_new and common_menu_item_new_dot are separate ids even though one name
         * is a prefix of the other. Code that matches resource names by prefix would catch both.
         */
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
        /**
         * There are ten common_tool_item_ constants, from back to voice. Handling them together,
         * for example in one click handler, needs one branch per constant. As noted at FILL, case
         * labels also need the R.id values to be compile-time constants.
         */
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
        /**
         * contentPanel and content_panel differ only in how the words are joined, yet they are two
         * fields bound to two R.id entries. Java identifiers and Android resource names are
         * compared character by character, so neither can stand in for the other. The same holds
         * for scrollView and scrollview further down.
         */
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
        /**
         * The cw_ fields appear as cw_0, cw_180, cw_270, cw_90 because the order follows
         * characters, not numeric value: 1 (49) and 2 (50) come before 9 (57). Code that wants
         * these in numeric order must list them itself. The order of fields in the class has no
         * effect at runtime.
         */
        public static final int cw_0 = R.id.cw_0;
        public static final int cw_180 = R.id.cw_180;
        public static final int cw_270 = R.id.cw_270;
        public static final int cw_90 = R.id.cw_90;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        public static final int desc_text_round_view = R.id.desc_text_round_view;
        public static final int detail_info = R.id.detail_info;
        public static final int detail_title = R.id.detail_title;
        /**
         * dialog_cancel, dialog_ok and the other dialog_ names are separate from the aps_base_
         * names with the same endings above. A dialog built with one set's ids must be queried
         * with that same set.
         */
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
        public static final int dislike_btn_ok = R.id.dislike_btn_ok;
        public static final int dislike_btn_report = R.id.dislike_btn_report;
        public static final int dislike_pop = R.id.dislike_pop;
        public static final int dislike_pop_body = R.id.dislike_pop_body;
        public static final int dislike_pop_title = R.id.dislike_pop_title;
        /**
         * dislike_row1 to dislike_row3 put the digit straight after the word, while dislike_tag_1
         * to dislike_tag_6 put an underscore before it. The R.id name must match exactly, so
         * writing dislike_row_1 or dislike_tag1 would fail to compile.
         */
        public static final int dislike_row1 = R.id.dislike_row1;
        public static final int dislike_row2 = R.id.dislike_row2;
        public static final int dislike_row3 = R.id.dislike_row3;
        public static final int dislike_tag_1 = R.id.dislike_tag_1;
        public static final int dislike_tag_2 = R.id.dislike_tag_2;
        public static final int dislike_tag_3 = R.id.dislike_tag_3;
        public static final int dislike_tag_4 = R.id.dislike_tag_4;
        public static final int dislike_tag_5 = R.id.dislike_tag_5;
        public static final int dislike_tag_6 = R.id.dislike_tag_6;
        public static final int diversion_content = R.id.diversion_content;
        /**
         * divider4 sorts before divider_row1 because 4 (52) is smaller than the underscore (95).
         * divider_row1 to divider_row3 use the same digit-without-underscore style as dislike_row1
         * to dislike_row3.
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
        /**
         * The embedded_ names share endings with the main_ names further down: barrage_switch,
         * duration_text, progress_text and view_seekbar occur under both prefixes. They are still
         * distinct ids, and embedded_full_button has main_half_button as its counterpart name
         * rather than an identical one.
         */
        public static final int embedded_barrage_switch = R.id.embedded_barrage_switch;
        public static final int embedded_duration_text = R.id.embedded_duration_text;
        public static final int embedded_full_button = R.id.embedded_full_button;
        public static final int embedded_progress_text = R.id.embedded_progress_text;
        public static final int embedded_view_seekbar = R.id.embedded_view_seekbar;
        /**
         * empty, empty_btn_reload and empty_icon are separate from aps_center_empty_btn_reload and
         * aps_center_empty_icon. The emptyview_ names sort after empty_view_redirect_ because the
         * underscore (95) is smaller than v (118).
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
        public static final int end = R.id.end;
        public static final int end_padder = R.id.end_padder;
        public static final int error = R.id.error;
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int express_progress = R.id.express_progress;
        /**
         * feed_ad_ entries come before feed_additional_bar_stub. After the shared feed_ad, the
         * next characters are an underscore (95) and d (100), and the underscore is smaller.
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
        /**
         * Most feed_express_ names end in _id, but feed_express_bottom_arrow does not. The suffix
         * is part of the R.id name and must be copied as written, whatever the neighbouring names
         * do.
         */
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
        /**
         * feed_tab_mini_video_ names are built from stems with several endings. count and like
         * each come as a bare name, an _img name and a _parent name. share has a _parent name next
         * to four other share endings. Looking up the _parent id returns a different view from
         * looking up the bare stem.
         */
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
        /**
         * feed_template_base is itself a field, and a run of feed_template_base_ names follows it.
         * A name sorts directly before the names it is a prefix of, so the bare stem always comes
         * first in its run.
         */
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
        /**
         * feed_template_image_one_num_id, _three_ and _two_ sort by the spelled-out word, so two
         * comes after three. The same happens with the feed_template_tripe_image_ names further
         * down. Any code that needs them in counting order must arrange them itself.
         */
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
        /**
         * The feed_template_video_two_image_ run has nine entries that share one stem: click,
         * click_icon, click_title, container, desc, the bare _id, length_id, play_icon and title.
         * Each is its own id.
         */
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
         * feed_tpl_mute_video_length_6s_id sorts before feed_tpl_mute_video_length_id because 6
         * (54) is smaller than i (105). The digits are part of the name and are copied unchanged
         * from R.id.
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
        /**
         * feed_tpl_tab_recommend_change_item_1 to _3 sit next to
         * feed_tpl_tab_recommend_change_button and feed_tpl_tab_recommend_slide_item. The numbered
         * items use an underscore before the digit, like dislike_tag_1.
         */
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
         * fill is a different field from FILL at the top of the class. Java identifiers are
         * case-sensitive, so each name binds to its own R.id entry, and the two must not be
         * swapped.
         */
        public static final int fill = R.id.fill;
        public static final int fill_horizontal = R.id.fill_horizontal;
        public static final int fill_vertical = R.id.fill_vertical;
        public static final int fitCenter = R.id.fitCenter;
        public static final int fitEnd = R.id.fitEnd;
        public static final int fitStart = R.id.fitStart;
        public static final int fitXY = R.id.fitXY;
        public static final int focusCrop = R.id.focusCrop;
        public static final int fps_text = R.id.fps_text;
        /**
         * The gif_toast_ names repeat the six endings of the clickable_toast_ names (check_text,
         * click_area, icon_view, info_view, line, view) and add left_icon. The two sets are
         * separate ids, so code shared between the two kinds of toast has to pass in the matching
         * constants.
         */
        public static final int gif_toast_check_text = R.id.gif_toast_check_text;
        public static final int gif_toast_click_area = R.id.gif_toast_click_area;
        public static final int gif_toast_icon_view = R.id.gif_toast_icon_view;
        public static final int gif_toast_info_view = R.id.gif_toast_info_view;
        public static final int gif_toast_left_icon = R.id.gif_toast_left_icon;
        public static final int gif_toast_line = R.id.gif_toast_line;
        public static final int gif_toast_view = R.id.gif_toast_view;
        public static final int gone = R.id.gone;
        /**
         * highlight_toast_, normal_toast_text and the later right_button_toast_ names form further
         * toast-related sets. None of them shares an id with the clickable_toast_ or gif_toast_
         * sets.
         */
        public static final int highlight_toast_imageView = R.id.highlight_toast_imageView;
        public static final int highlight_toast_text = R.id.highlight_toast_text;
        public static final int highlight_toast_view = R.id.highlight_toast_view;
        public static final int home = R.id.home;
        public static final int homeAsUp = R.id.homeAsUp;
        public static final int home_feed_favor_icon = R.id.home_feed_favor_icon;
        public static final int home_feed_favor_text = R.id.home_feed_favor_text;
        public static final int home_feed_favor_toast_container = R.id.home_feed_favor_toast_container;
        public static final int homeview_id = R.id.homeview_id;
        public static final int hot_news_view = R.id.hot_news_view;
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
        /**
         * The four internet_security_item_ names (divider, img, progress, text) sort
         * alphabetically by their endings. Their grouping follows from spelling only, not from any
         * structure in the code.
         */
        public static final int internet_security_item_divider = R.id.internet_security_item_divider;
        public static final int internet_security_item_img = R.id.internet_security_item_img;
        public static final int internet_security_item_progress = R.id.internet_security_item_progress;
        public static final int internet_security_item_text = R.id.internet_security_item_text;
        public static final int invisible = R.id.invisible;
        public static final int item = R.id.item;
        public static final int item_body = R.id.item_body;
        public static final int item_icon = R.id.item_icon;
        public static final int item_title = R.id.item_title;
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        public static final int iv_poster = R.id.iv_poster;
        /**
         * left through left_tip form one run, and lfet comes after it because e (101) is smaller
         * than f (102) at the second letter. lfet is an ordinary field bound to R.id.lfet like the
         * others.
         */
        public static final int left = R.id.left;
        public static final int left_first_view = R.id.left_first_view;
        public static final int left_icon = R.id.left_icon;
        public static final int left_img = R.id.left_img;
        public static final int left_second_view = R.id.left_second_view;
        public static final int left_tip = R.id.left_tip;
        public static final int lfet = R.id.lfet;
        public static final int line = R.id.line;
        /**
         * line1, line2 and line3 each come with _center, _left and _right, giving twelve fields.
         * Within each number the suffixes sort center, left, right, and the bare line and linear
         * enclose the run.
         */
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
        /**
         * list_btn_dialog_content, list_btn_dialog_listview and list_btn_dialog_root come before
         * list_btn_divider and list_item. After list_btn_di, a (97) is smaller than v (118), so
         * dialog sorts before divider.
         */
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
        public static final int login_cue_notification_id = R.id.login_cue_notification_id;
        /**
         * main_ names cover a dozen and more entries. main_barrage_switch, main_duration_text,
         * main_progress_text and main_view_seekbar share endings with the embedded_ set, as noted
         * there.
         */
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
        public static final int msg = R.id.msg;
        public static final int msg_center_tab_title_id = R.id.msg_center_tab_title_id;
        public static final int multiply = R.id.multiply;
        public static final int negative_button = R.id.negative_button;
        public static final int network_error_view = R.id.network_error_view;
        public static final int network_set_button = R.id.network_set_button;
        public static final int neutral_button = R.id.neutral_button;
        public static final int never = R.id.never;
        public static final int new_tip_img = R.id.new_tip_img;
        /**
         * news_feedback_row1 to news_feedback_row3 mirror dislike_row1 to dislike_row3 in form.
         * They are independent ids, so a change to one group's resources does not affect the
         * other.
         */
        public static final int news_feedback_row1 = R.id.news_feedback_row1;
        public static final int news_feedback_row2 = R.id.news_feedback_row2;
        public static final int news_feedback_row3 = R.id.news_feedback_row3;
        public static final int news_feedback_search_more = R.id.news_feedback_search_more;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int normal_toast_text = R.id.normal_toast_text;
        public static final int on_back_view = R.id.on_back_view;
        public static final int other_video_card_action_view = R.id.other_video_card_action_view;
        public static final int other_video_card_mark_view = R.id.other_video_card_mark_view;
        public static final int other_video_card_top_view = R.id.other_video_card_top_view;
        public static final int pager_tab_bar = R.id.pager_tab_bar;
        public static final int pager_tab_bar_container = R.id.pager_tab_bar_container;
        public static final int parentPanel = R.id.parentPanel;
        public static final int photo_iv = R.id.photo_iv;
        /**
         * play_error_layout_retry and bt_retry both end in retry but are separate R.id entries.
         * Code that handles a retry action must use the constant that matches the view it
         * inflated.
         */
        public static final int play_error_layout_retry = R.id.play_error_layout_retry;
        public static final int popup_button = R.id.popup_button;
        public static final int popup_textview = R.id.popup_textview;
        public static final int positive_button = R.id.positive_button;
        public static final int praise_redtip_text = R.id.praise_redtip_text;
        /**
         * progress, progress_bar, progress_circular, progress_horizontal and progress_text are
         * distinct from the prefixed progress names elsewhere, such as
         * feed_template_follow_progress_bar.
         */
        public static final int progress = R.id.progress;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int progress_text = R.id.progress_text;
        /**
         * pull_refresh_view sorts before the pull_to_ names because r (114) is smaller than t
         * (116). The pull_to_load_, pull_to_no_more_ and pull_to_refresh_ entries then follow by
         * their next differing letter.
         */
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
        /**
         * redtip_icon and redtip_icon_copy are two ids. The _copy one is bound to its own R.id
         * entry and gets its own value; it does not duplicate the value of redtip_icon.
         */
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
        /**
         * The rn_ entries split into rn_frame_ and rn_redbox_ names. catalyst_redbox_title, listed
         * much earlier, also contains redbox but belongs to neither prefix.
         */
        public static final int rn_frame_file = R.id.rn_frame_file;
        public static final int rn_frame_method = R.id.rn_frame_method;
        public static final int rn_redbox_copy_button = R.id.rn_redbox_copy_button;
        public static final int rn_redbox_dismiss_button = R.id.rn_redbox_dismiss_button;
        public static final int rn_redbox_line_separator = R.id.rn_redbox_line_separator;
        public static final int rn_redbox_loading_indicator = R.id.rn_redbox_loading_indicator;
        public static final int rn_redbox_reload_button = R.id.rn_redbox_reload_button;
        public static final int rn_redbox_report_button = R.id.rn_redbox_report_button;
        public static final int rn_redbox_report_label = R.id.rn_redbox_report_label;
        public static final int rn_redbox_stack = R.id.rn_redbox_stack;
        public static final int root = R.id.root;
        public static final int root_container = R.id.root_container;
        public static final int safe_dialog_content = R.id.safe_dialog_content;
        public static final int safe_dialog_sub_content = R.id.safe_dialog_sub_content;
        public static final int safe_popup_view_bg = R.id.safe_popup_view_bg;
        /**
         * Many sailor_ names come as a base name and a _header name, such as sailor_address with
         * sailor_address_header. Some have only the header form: sailor_issued_by_header,
         * sailor_issued_to_header and sailor_validity_header have no base name here. Code must not
         * assume every header has a partner.
         */
        public static final int sailor_address = R.id.sailor_address;
        public static final int sailor_address_header = R.id.sailor_address_header;
        /**
         * sailor_appswitch_ListHead_BtnRadio comes before sailor_appswitch_activityList because
         * uppercase L (76) is smaller than lowercase a (97). The appswitchListItem names near the
         * top are a separate, camel-case set.
         */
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
        /**
         * The five scan_view_ names (inner, root, scan, scan_image, scan_progress) show a bare
         * name placed directly before its suffixed forms, as elsewhere in the list.
         */
        public static final int scan_view_inner = R.id.scan_view_inner;
        public static final int scan_view_root = R.id.scan_view_root;
        public static final int scan_view_scan = R.id.scan_view_scan;
        public static final int scan_view_scan_image = R.id.scan_view_scan_image;
        public static final int scan_view_scan_progress = R.id.scan_view_scan_progress;
        public static final int screen = R.id.screen;
        /**
         * scrollView and scrollview are two fields, and uppercase V (86) places scrollView first.
         * message_scrollview and aps_center_srollview are further, separately named ids.
         */
        public static final int scrollView = R.id.scrollView;
        public static final int scrollview = R.id.scrollview;
        /**
         * The search_ entries from search_badge to search_voice_btn are followed by
         * searchbox_alert_dialog. It sorts after them because the underscore (95) is smaller than
         * b (98).
         */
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
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int split_line = R.id.split_line;
        /**
         * src_atop, src_in and src_over are three separate ids. They sort alphabetically by the
         * part after src_.
         */
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int submit_area = R.id.submit_area;
        public static final int subtitle_text_center = R.id.subtitle_text_center;
        /**
         * tabMode and listMode are single camel-case names, each bound to the R.id entry of the
         * same spelling, like showCustom, showHome and showTitle.
         */
        public static final int tabMode = R.id.tabMode;
        public static final int tab_indi_title = R.id.tab_indi_title;
        public static final int tab_right_button_area = R.id.tab_right_button_area;
        public static final int tab_right_plus = R.id.tab_right_plus;
        public static final int tab_right_tts = R.id.tab_right_tts;
        /**
         * The tab_video_ run mixes an ad-prefixed subgroup (tab_video_ad_author_container,
         * tab_video_ad_operate_progress_button, tab_video_ad_tag) with author, image, text and
         * count names. Each remains a separate id.
         */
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
         * tag_1 to tag_6 use the same underscore-digit form as dislike_tag_1 to dislike_tag_6, but
         * they are separate R.id entries with their own values.
         */
        public static final int tag_1 = R.id.tag_1;
        public static final int tag_2 = R.id.tag_2;
        public static final int tag_3 = R.id.tag_3;
        public static final int tag_4 = R.id.tag_4;
        public static final int tag_5 = R.id.tag_5;
        public static final int tag_6 = R.id.tag_6;
        /**
         * text, text1 and text2 come before textSpacerNoButtons. The digits 1 (49) and 2 (50) and
         * uppercase S (83) all have smaller codes than any lowercase letter.
         */
        public static final int text = R.id.text;
        public static final int text1 = R.id.text1;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int tilte = R.id.tilte;
        public static final int time = R.id.time;
        /**
         * time_line_a_text and time_line_b_root differ in the single letter after time_line_ and
         * in their endings. time_line_text and time_line_text_new follow as another pair.
         */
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
        /**
         * titlebar_left_zone and titlebar_left_zones are separate ids, as are titlebar_right_zone
         * and titlebar_right_zones. A one-letter difference selects a different id, and both forms
         * compile, so only the name shows which is meant.
         */
        public static final int titlebar_left_zone = R.id.titlebar_left_zone;
        public static final int titlebar_left_zones = R.id.titlebar_left_zones;
        /**
         * The right-hand title-bar zones are not symmetric. imgzone1 has _img and _txt; imgzone2
         * has _img, _notify and _txt; txtzone1 has _progress and _txt; txtzone2 has only _txt.
         * Code treating the zones alike must allow for the variants that do not exist.
         */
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
        /**
         * tpl_hs_img_root_rl sorts before the tpl_hscroll_ names because the underscore (95) is
         * smaller than c (99).
         */
        public static final int tpl_hs_img_root_rl = R.id.tpl_hs_img_root_rl;
        public static final int tpl_hscroll_img = R.id.tpl_hscroll_img;
        public static final int tpl_hscroll_img_ll = R.id.tpl_hscroll_img_ll;
        public static final int tpl_hscroll_recycler = R.id.tpl_hscroll_recycler;
        public static final int tpl_hscroll_tv_desc = R.id.tpl_hscroll_tv_desc;
        public static final int tpl_hscroll_tv_title = R.id.tpl_hscroll_tv_title;
        public static final int tpl_hscroll_tv_video_len = R.id.tpl_hscroll_tv_video_len;
        public static final int tpl_hscroll_up_divider = R.id.tpl_hscroll_up_divider;
        public static final int tpl_hscroll_video_icon = R.id.tpl_hscroll_video_icon;
        /**
         * The seven tpl_novel_bookshelf_item_ names include desc_1 and desc_2 with an underscore
         * before the digit. This differs from feed_tpl_novel_bookshelf_book1 and book2 above,
         * which have none.
         */
        public static final int tpl_novel_bookshelf_item_content = R.id.tpl_novel_bookshelf_item_content;
        public static final int tpl_novel_bookshelf_item_cover = R.id.tpl_novel_bookshelf_item_cover;
        public static final int tpl_novel_bookshelf_item_desc_1 = R.id.tpl_novel_bookshelf_item_desc_1;
        public static final int tpl_novel_bookshelf_item_desc_2 = R.id.tpl_novel_bookshelf_item_desc_2;
        public static final int tpl_novel_bookshelf_item_divider = R.id.tpl_novel_bookshelf_item_divider;
        public static final int tpl_novel_bookshelf_item_offline = R.id.tpl_novel_bookshelf_item_offline;
        public static final int tpl_novel_bookshelf_item_title = R.id.tpl_novel_bookshelf_item_title;
        /**
         * The six tpl_star_hscroll_ names mostly end in _id. tpl_star_hscroll_icon does not, so
         * its R.id name has no such suffix.
         */
        public static final int tpl_star_hscroll_desc_text_id = R.id.tpl_star_hscroll_desc_text_id;
        public static final int tpl_star_hscroll_follow_id = R.id.tpl_star_hscroll_follow_id;
        public static final int tpl_star_hscroll_icon = R.id.tpl_star_hscroll_icon;
        public static final int tpl_star_hscroll_img_id = R.id.tpl_star_hscroll_img_id;
        public static final int tpl_star_hscroll_name_id = R.id.tpl_star_hscroll_name_id;
        public static final int tpl_star_hscroll_view_id = R.id.tpl_star_hscroll_view_id;
        public static final int tpl_tab_recommend_item_button_id = R.id.tpl_tab_recommend_item_button_id;
        public static final int tpl_tab_recommend_item_tab_img_id = R.id.tpl_tab_recommend_item_tab_img_id;
        public static final int tpl_tab_recommend_item_title_id = R.id.tpl_tab_recommend_item_title_id;
        /**
         * tv_net_divide, tv_net_duration, tv_net_size and tv_net_tips sort by their last word.
         * tv_next_play follows because t (116) is larger than the underscore at that position.
         */
        public static final int tv_net_divide = R.id.tv_net_divide;
        public static final int tv_net_duration = R.id.tv_net_duration;
        public static final int tv_net_size = R.id.tv_net_size;
        public static final int tv_net_tips = R.id.tv_net_tips;
        public static final int tv_next_play = R.id.tv_next_play;
        public static final int tv_title = R.id.tv_title;
        public static final int up = R.id.up;
        public static final int useLogo = R.id.useLogo;
        public static final int vertical_divider_bottom = R.id.vertical_divider_bottom;
        public static final int vertical_divider_top = R.id.vertical_divider_top;
        /**
         * Several video_ad_ names come with _img, _txt or _area variants (back, close, detail,
         * half). The sets are uneven: close has a _txt variant but no _img.
         */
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
        /**
         * video_detail_listview, video_detail_na_layout and video_detail_recyclerview are three
         * ids with no shared value.
         */
        public static final int video_detail_listview = R.id.video_detail_listview;
        public static final int video_detail_na_layout = R.id.video_detail_na_layout;
        public static final int video_detail_recyclerview = R.id.video_detail_recyclerview;
        public static final int viewpager = R.id.viewpager;
        public static final int visible = R.id.visible;
        /**
         * webapp_splash_screen_ names sort before the webapps_ names because the underscore (95)
         * is smaller than s (115).
         */
        public static final int webapp_splash_screen_icon = R.id.webapp_splash_screen_icon;
        public static final int webapp_splash_screen_layout = R.id.webapp_splash_screen_layout;
        public static final int webapp_splash_screen_name = R.id.webapp_splash_screen_name;
        public static final int webapps_del_text_icon = R.id.webapps_del_text_icon;
        public static final int webapps_icon = R.id.webapps_icon;
        public static final int webapps_icon_spinny = R.id.webapps_icon_spinny;
        public static final int webapps_title = R.id.webapps_title;
        public static final int webapps_url = R.id.webapps_url;
        public static final int webcontent_error_code = R.id.webcontent_error_code;
        /**
         * The five wheel_ fields are in character order of their endings (day, hour, minute,
         * mouth, year), not in any order of meaning. Code that iterates over them must list them
         * itself.
         */
        public static final int wheel_day = R.id.wheel_day;
        public static final int wheel_hour = R.id.wheel_hour;
        public static final int wheel_minute = R.id.wheel_minute;
        public static final int wheel_mouth = R.id.wheel_mouth;
        public static final int wheel_year = R.id.wheel_year;
        public static final int withText = R.id.withText;
        /**
         * The last field in character order, since w then r is the largest leading pair here. Any
         * new name added should go where character-code order places it, and like the others its
         * right-hand side must name an existing R.id entry.
         */
        public static final int wrap_content = R.id.wrap_content;
    }
}
