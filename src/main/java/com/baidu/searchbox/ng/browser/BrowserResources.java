/*
 * Republishes Android resource ids from the app's generated R class as int constants. They sit in
 * three nested holders: layout ids from R.layout, view ids from R.id and drawable ids from
 * R.drawable. Callers read the constants through the class names; there are no methods, and the
 * outer and nested classes have only empty public constructors. Most constants get their value in
 * their own declaration, but six blank finals get theirs in a static block at the end of their
 * class, which Java runs after every declaration above it during class initialization. The outer
 * class and each nested class also declare their own public static Interceptable field named $ic,
 * which nothing here assigns.
 */
package com.baidu.searchbox.ng.browser;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * The class is final and holds nothing but $ic, so it acts as a namespace: constants are reached
 * as BrowserResources.LayoutResources.x, BrowserResources.IdResources.x or
 * BrowserResources.DrawableResources.x. Because the nested classes are static, using one needs no
 * instance of this class. Initializing one nested class does not initialize the outer class or the
 * other two.
 */
public final class BrowserResources {
    /**
     * Public, static, not final and with no initializer, so it holds null until some code assigns
     * it. Java does not share static fields between an outer class and its nested classes, so this
     * is a different field from the $ic in each nested class, and writing one leaves the other
     * three unchanged.
     */
    public static Interceptable $ic;

    /**
     * Each field copies the R.layout entry with exactly the same name, so these values suit APIs
     * that take a layout resource id, such as LayoutInflater.inflate. Entries appear in ASCII name
     * order, with underscores sorting before letters (pull_to_refresh_header before
     * pulldown_item). Keep that order when adding one so duplicates are easy to spot, because Java
     * rejects two fields with the same name in one class.
     */
    public static final class LayoutResources {
        /**
         * This $ic belongs to LayoutResources alone and starts as null, like its namesakes in the
         * other holders.
         */
        public static Interceptable $ic;
        /**
         * The abc_ run continues to abc_select_dialog_material. If an R.layout field is a
         * compile-time constant, the declaration that copies it is a constant variable too, and
         * javac writes its number straight into the calling code. Such callers then do not load
         * LayoutResources at run time, and they keep the old number until they are recompiled.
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
        /**
         * IdResources declares a field with this same name that reads R.id.account_action_bar. The
         * two come from different R tables: pass this one where a layout id is expected, and the
         * IdResources one to findViewById.
         */
        public static final int account_action_bar = R.layout.account_action_bar;
        /**
         * IdResources.action_bar also exists and reads R.id.action_bar. The nested class name is
         * the only thing that tells the two apart, so do not drop it with an unqualified static
         * import.
         */
        public static final int action_bar = R.layout.action_bar;
        /**
         * Three aps_base_ layouts. aps_base_novel_loading_layout reads a different R.layout entry
         * from novel_loading_layout further down, so switching one for the other switches the
         * inflated layout.
         */
        public static final int aps_base_alert_dialog = R.layout.aps_base_alert_dialog;
        public static final int aps_base_novel_loading_layout = R.layout.aps_base_novel_loading_layout;
        public static final int aps_base_toast_layout = R.layout.aps_base_toast_layout;
        /**
         * The aps_center_ layouts run to aps_center_plugin_preference_category. They include three
         * plugin detail layouts (cmd, common, main) and a separate item layout for the common
         * dependence list.
         */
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
        /**
         * This is a blank final: it has no initializer, and the static block at the end of the
         * class assigns it. A static final set in a static block is never a constant variable, so
         * reads of it compile to a field access that loads LayoutResources and returns R's value
         * at run time. A read made during this class's own initialization, before that block runs,
         * would see 0; no such read happens here.
         */
        public static final int browser_copy_search_view;
        /**
         * IdResources.clickable_toast_view carries the same name but reads R.id, so it is a view
         * id, not this layout id.
         */
        public static final int clickable_toast_view = R.layout.clickable_toast_view;
        /**
         * comment_network_error_view and search_box_network_error_view further down read different
         * R.layout entries even though their names end alike.
         */
        public static final int comment_network_error_view = R.layout.comment_network_error_view;
        /**
         * common_empty_view, common_empty_view_for_feed and common_empty_view_redirect_area are
         * three separate layouts. The suffix picks which R entry is read and nothing else.
         */
        public static final int common_empty_view = R.layout.common_empty_view;
        public static final int common_empty_view_for_feed = R.layout.common_empty_view_for_feed;
        public static final int common_empty_view_redirect_area = R.layout.common_empty_view_redirect_area;
        /**
         * Nine common_menu_ layouts run through common_menu_main_menu_layout. common_menu_layout,
         * common_menu_layout2 and common_menu_layout_process are distinct R.layout entries; the
         * trailing 2 is part of the name, not an index.
         */
        public static final int common_menu_base_view_layout = R.layout.common_menu_base_view_layout;
        public static final int common_menu_bg_icon_view = R.layout.common_menu_bg_icon_view;
        public static final int common_menu_cancel = R.layout.common_menu_cancel;
        public static final int common_menu_item_view_layout = R.layout.common_menu_item_view_layout;
        public static final int common_menu_layout = R.layout.common_menu_layout;
        public static final int common_menu_layout2 = R.layout.common_menu_layout2;
        public static final int common_menu_layout_process = R.layout.common_menu_layout_process;
        public static final int common_menu_main_menu_layout = R.layout.common_menu_main_menu_layout;
        /**
         * This entry is separate from pull_to_refresh_header, pull_to_refresh_header2 and
         * pull_to_refresh_header_big_bg below, and each of the four reads its own R.layout entry.
         */
        public static final int common_pull_to_refresh_header = R.layout.common_pull_to_refresh_header;
        /**
         * Eight common_tool_bar_*_layout fields follow, one R.layout entry per name. No method
         * here chooses among them, so a caller picking a toolbar layout must name the constant
         * itself.
         */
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
        /**
         * IdResources.highlight_toast_view shares this name but is a view id read from R.id.
         */
        public static final int highlight_toast_view = R.layout.highlight_toast_view;
        public static final int home_feed_favorite_toast_layout = R.layout.home_feed_favorite_toast_layout;
        public static final int home_skin_menu_layout = R.layout.home_skin_menu_layout;
        public static final int internet_security_item = R.layout.internet_security_item;
        public static final int internet_security_scan_view = R.layout.internet_security_scan_view;
        /**
         * item_hv_dialog and view_hv_dialog (at the end of this class) are two layouts. The hv_
         * view ids in IdResources are separate constants and are not linked to either by anything
         * in this file.
         */
        public static final int item_hv_dialog = R.layout.item_hv_dialog;
        public static final int launcher_title_bar = R.layout.launcher_title_bar;
        /**
         * layout_popup_url_risky and layout_popup_url_safe read two separate R.layout entries;
         * which one a caller inflates is decided outside this class.
         */
        public static final int layout_popup_url_risky = R.layout.layout_popup_url_risky;
        public static final int layout_popup_url_safe = R.layout.layout_popup_url_safe;
        public static final int left_icon_clickable_toast_view = R.layout.left_icon_clickable_toast_view;
        /**
         * list_btn_dialog_btn_item_view and list_btn_dialog_content_view are separate layouts. The
         * list_btn_ view ids in IdResources are different values taken from R.id.
         */
        public static final int list_btn_dialog_btn_item_view = R.layout.list_btn_dialog_btn_item_view;
        public static final int list_btn_dialog_content_view = R.layout.list_btn_dialog_content_view;
        public static final int menu_item_view = R.layout.menu_item_view;
        public static final int menu_scroll_view = R.layout.menu_scroll_view;
        public static final int normal_toast_view = R.layout.normal_toast_view;
        /**
         * Eight notification_ layouts run through notification_template_part_time, each copied by
         * exact name from R.layout.
         */
        public static final int notification_media_action = R.layout.notification_media_action;
        public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
        public static final int notification_template_big_media = R.layout.notification_template_big_media;
        public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
        public static final int notification_template_lines = R.layout.notification_template_lines;
        public static final int notification_template_media = R.layout.notification_template_media;
        public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = R.layout.notification_template_part_time;
        /**
         * Independent of aps_base_novel_loading_layout above; each reads its own R entry.
         */
        public static final int novel_loading_layout = R.layout.novel_loading_layout;
        /**
         * pager_tab_root and pager_tab_root_no_scroll are distinct layouts, so choosing one is a
         * choice of R entry, not a flag.
         */
        public static final int pager_tab_root = R.layout.pager_tab_root;
        public static final int pager_tab_root_no_scroll = R.layout.pager_tab_root_no_scroll;
        public static final int progress_bar_dialog_content_layout = R.layout.progress_bar_dialog_content_layout;
        public static final int progress_button = R.layout.progress_button;
        /**
         * progress_dialog, progress_button and progress_bar_dialog_content_layout are three
         * separate R.layout reads.
         */
        public static final int progress_dialog = R.layout.progress_dialog;
        public static final int pull_to_load_footer = R.layout.pull_to_load_footer;
        /**
         * This field and the two after it read three distinct R.layout entries:
         * pull_to_refresh_header, pull_to_refresh_header2 and pull_to_refresh_header_big_bg.
         */
        public static final int pull_to_refresh_header = R.layout.pull_to_refresh_header;
        public static final int pull_to_refresh_header2 = R.layout.pull_to_refresh_header2;
        public static final int pull_to_refresh_header_big_bg = R.layout.pull_to_refresh_header_big_bg;
        public static final int pulldown_item = R.layout.pulldown_item;
        public static final int pulldown_item_checkbox = R.layout.pulldown_item_checkbox;
        /**
         * IdResources.right_button_toast_view shares this name; that one is a view id from R.id.
         */
        public static final int right_button_toast_view = R.layout.right_button_toast_view;
        /**
         * Nine sailor_ layouts run through sailor_ssl_warnings. sailor_ssl_warning and
         * sailor_ssl_warnings differ by one letter yet read separate R entries, so a mistyped name
         * still compiles and yields the other layout.
         */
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
        /**
         * IdResources.searchbox_alert_dialog reads R.id under the same name, and
         * IdResources.aps_base_searchbox_alert_dialog is a further view id. Neither can stand in
         * for this layout id.
         */
        public static final int searchbox_alert_dialog = R.layout.searchbox_alert_dialog;
        public static final int searchbox_alert_withclose_dialog = R.layout.searchbox_alert_withclose_dialog;
        /**
         * select_dialog_singlechoice and select_dialog_singlechoice_material are two entries. The
         * _material suffix changes which R.layout field is read.
         */
        public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
        public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice = R.layout.select_dialog_singlechoice;
        public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
        /**
         * skin_menu_checkbox_item and skin_menu_item are separate from home_skin_menu_layout
         * above; each copies its own R.layout entry.
         */
        public static final int skin_menu_checkbox_item = R.layout.skin_menu_checkbox_item;
        public static final int skin_menu_item = R.layout.skin_menu_item;
        public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
        public static final int timepicker_layout = R.layout.timepicker_layout;
        public static final int view_hv_dialog = R.layout.view_hv_dialog;
        /**
         * This is the last field initialized in its declaration. Java runs static field
         * initializers and static blocks in source order, so every field from
         * abc_action_bar_title_item down to here is set before the block below assigns
         * browser_copy_search_view.
         */
        public static final int view_safe_dialog = R.layout.view_safe_dialog;

        static {
            // Java requires a blank static final to be assigned exactly once by the end of class
            // initialization. Deleting this line, or adding a second assignment, stops
            // LayoutResources from compiling. The value comes from R.layout when the class is
            // initialized.
            browser_copy_search_view = R.layout.browser_copy_search_view;
        }

        /**
         * A public, empty constructor, so LayoutResources can be instantiated. An instance gives
         * nothing the class name does not, because every member is static. Creating the first
         * instance does start class initialization if it has not run yet.
         */
        public LayoutResources() {
        }
    }

    /**
     * Each field copies the R.id entry with the same name, giving values for findViewById and
     * other APIs that take a view id. Several names also occur in LayoutResources or
     * DrawableResources (account_action_bar, action_bar, clickable_toast_view, icon,
     * common_menu_item_bg, among others). A static-import-on-demand of two of these classes makes
     * such a name ambiguous, and javac rejects its use.
     */
    public static final class IdResources {
        /**
         * This $ic belongs to IdResources only and starts as null.
         */
        public static Interceptable $ic;
        /**
         * FILL and STROKE come first because ASCII uppercase sorts before lowercase. FILL is a
         * separate field from fill further down: Java names are case sensitive, and each reads its
         * own R.id entry.
         */
        public static final int FILL = R.id.FILL;
        public static final int STROKE = R.id.STROKE;
        public static final int account_action_bar = R.id.account_action_bar;
        public static final int account_divider_line = R.id.account_divider_line;
        /**
         * action0 reads R.id.action0. The digit is part of the resource name; no action1 or other
         * indexed sibling is declared here.
         */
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
        /**
         * Names keep the exact case of the R.id entries (alertTitle, appIcon,
         * appswitchListItemTitle). Renaming a field here does not rename the resource, and
         * renaming the resource breaks only the line that copies it.
         */
        public static final int alertTitle = R.id.alertTitle;
        /**
         * always, never, ifRoom, withText and collapseActionView are plain R.id reads placed in
         * name order among the others. Nothing in this class groups them.
         */
        public static final int always = R.id.always;
        public static final int appIcon = R.id.appIcon;
        public static final int appswitchListItemBtnRadio = R.id.appswitchListItemBtnRadio;
        public static final int appswitchListItemIcon = R.id.appswitchListItemIcon;
        public static final int appswitchListItemTitle = R.id.appswitchListItemTitle;
        /**
         * The aps_base_ ids mirror several unprefixed ids further down: btn_panel, dialog_icon,
         * dialog_message, negative_button, title_panel and others. Each prefixed field reads a
         * different R.id entry, so looking up the unprefixed one in a view built with aps_base_
         * ids would find nothing.
         */
        public static final int aps_base_btn_panel = R.id.aps_base_btn_panel;
        public static final int aps_base_dialog_custom_content = R.id.aps_base_dialog_custom_content;
        /**
         * aps_base_dialog_custom_panel is written in snake case, but its unprefixed counterpart is
         * dialog_customPanel in camel case. Build names from the declared fields rather than by
         * swapping prefixes.
         */
        public static final int aps_base_dialog_custom_panel = R.id.aps_base_dialog_custom_panel;
        public static final int aps_base_dialog_icon = R.id.aps_base_dialog_icon;
        public static final int aps_base_dialog_message = R.id.aps_base_dialog_message;
        public static final int aps_base_dialog_message_content = R.id.aps_base_dialog_message_content;
        public static final int aps_base_dialog_root = R.id.aps_base_dialog_root;
        public static final int aps_base_dialog_title = R.id.aps_base_dialog_title;
        /**
         * This set starts at divider2 and runs to divider4, and divider2 through divider4 below
         * follow the same pattern. Neither set declares a divider1, so code that indexes by number
         * must not expect one.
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
         * A long aps_center_ run of view ids follows, through aps_center_zeus_mode_noimage.
         * Several have unprefixed twins further down (detail_info, detail_title, empty_btn_reload,
         * empty_icon, center_zones, titlebar_left_zones, title_text_center), and each pair reads
         * two different R.id entries.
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
        /**
         * aps_center_line1 through aps_center_line4 are four separate ids. The unprefixed set
         * below has line1 and line3 only, so a loop over both sets cannot assume the same members.
         */
        public static final int aps_center_line1 = R.id.aps_center_line1;
        public static final int aps_center_line2 = R.id.aps_center_line2;
        public static final int aps_center_line3 = R.id.aps_center_line3;
        public static final int aps_center_line4 = R.id.aps_center_line4;
        public static final int aps_center_loading_bar = R.id.aps_center_loading_bar;
        public static final int aps_center_loading_layout = R.id.aps_center_loading_layout;
        public static final int aps_center_message = R.id.aps_center_message;
        public static final int aps_center_more_indicator = R.id.aps_center_more_indicator;
        /**
         * aps_center_nightLine mixes camel case into a snake-case run. The field name matches
         * R.id.aps_center_nightLine exactly, and a rename would have to change both.
         */
        public static final int aps_center_nightLine = R.id.aps_center_nightLine;
        public static final int aps_center_option = R.id.aps_center_option;
        public static final int aps_center_plugin_apk_size = R.id.aps_center_plugin_apk_size;
        public static final int aps_center_plugin_capability = R.id.aps_center_plugin_capability;
        public static final int aps_center_plugin_dependence_list = R.id.aps_center_plugin_dependence_list;
        public static final int aps_center_plugin_detail_common_dependence_list_item_tip = R.id.aps_center_plugin_detail_common_dependence_list_item_tip;
        public static final int aps_center_plugin_discription = R.id.aps_center_plugin_discription;
        /**
         * Six downloading ids follow: the plain one plus _cancel, _pause, _progress, _progressbar
         * and _speed. _progress and _progressbar are distinct R.id entries, not aliases.
         */
        public static final int aps_center_plugin_downloading = R.id.aps_center_plugin_downloading;
        public static final int aps_center_plugin_downloading_cancel = R.id.aps_center_plugin_downloading_cancel;
        public static final int aps_center_plugin_downloading_pause = R.id.aps_center_plugin_downloading_pause;
        public static final int aps_center_plugin_downloading_progress = R.id.aps_center_plugin_downloading_progress;
        public static final int aps_center_plugin_downloading_progressbar = R.id.aps_center_plugin_downloading_progressbar;
        public static final int aps_center_plugin_downloading_speed = R.id.aps_center_plugin_downloading_speed;
        /**
         * aps_center_plugin_feature_btn and aps_center_plugin_feature_btn_uninstall are separate
         * ids, as are the _root and _txt fields beside them.
         */
        public static final int aps_center_plugin_feature_btn = R.id.aps_center_plugin_feature_btn;
        public static final int aps_center_plugin_feature_btn_uninstall = R.id.aps_center_plugin_feature_btn_uninstall;
        public static final int aps_center_plugin_feature_root = R.id.aps_center_plugin_feature_root;
        public static final int aps_center_plugin_feature_txt = R.id.aps_center_plugin_feature_txt;
        public static final int aps_center_plugin_head = R.id.aps_center_plugin_head;
        public static final int aps_center_plugin_icon = R.id.aps_center_plugin_icon;
        public static final int aps_center_plugin_name = R.id.aps_center_plugin_name;
        public static final int aps_center_plugin_state = R.id.aps_center_plugin_state;
        public static final int aps_center_plugin_tip = R.id.aps_center_plugin_tip;
        /**
         * The update ids are _btn, _new and _root. DrawableResources has
         * aps_center_plugin_update_new_textview_left, which is a drawable and not this view's id.
         */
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
        /**
         * Four zeus_mode ids: frugal, night, noad and noimage. The matching drawables in
         * DrawableResources are named noads_on and noads_off, so a drawable name cannot be built
         * by appending _on to the id's last word.
         */
        public static final int aps_center_zeus_mode_frugal = R.id.aps_center_zeus_mode_frugal;
        public static final int aps_center_zeus_mode_night = R.id.aps_center_zeus_mode_night;
        public static final int aps_center_zeus_mode_noad = R.id.aps_center_zeus_mode_noad;
        public static final int aps_center_zeus_mode_noimage = R.id.aps_center_zeus_mode_noimage;
        public static final int aps_invoker_plugin_invoke_loading = R.id.aps_invoker_plugin_invoke_loading;
        public static final int aps_toast_text = R.id.aps_toast_text;
        public static final int back = R.id.back;
        public static final int background = R.id.background;
        public static final int beginning = R.id.beginning;
        public static final int bottom = R.id.bottom;
        public static final int btn_panel = R.id.btn_panel;
        /**
         * A blank final like browser_copy_search_view in LayoutResources: the static block at the
         * end of IdResources assigns it, and reads of it go through the field at run time instead
         * of being inlined.
         */
        public static final int btn_wv_copy;
        /**
         * Also set in that static block, one line after btn_wv_copy. The two assignments do not
         * depend on each other, so their order there has no effect.
         */
        public static final int btn_wv_search;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int cancel = R.id.cancel;
        public static final int cancel_action = R.id.cancel_action;
        public static final int center = R.id.center;
        public static final int centerCrop = R.id.centerCrop;
        public static final int centerInside = R.id.centerInside;
        public static final int center_horizontal = R.id.center_horizontal;
        public static final int center_vertical = R.id.center_vertical;
        public static final int center_zones = R.id.center_zones;
        public static final int checkbox = R.id.checkbox;
        public static final int checkbox_id = R.id.checkbox_id;
        public static final int chronometer = R.id.chronometer;
        /**
         * Six clickable_toast_ ids (check_text, click_area, icon_view, info_view, line, view) have
         * gif_toast_ twins below. The gif set adds gif_toast_left_icon, so code written against
         * one set needs a check before reuse with the other.
         */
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
        /**
         * comment_ray is a view id. The common_tool_bar_item_ray drawables in DrawableResources
         * are separate values from R.drawable.
         */
        public static final int comment_ray = R.id.comment_ray;
        public static final int comments_redtip_text = R.id.comments_redtip_text;
        /**
         * Thirteen common_menu_ ids follow, through common_menu_login_text. common_menu_item_bg
         * shares its name with a drawable in DrawableResources, so qualify it by class.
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
         * Ten common_tool_item_ ids, from back to voice, one R.id read each. tool_voice_icon and
         * tool_voice_text further down are separate ids.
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
        public static final int content = R.id.content;
        public static final int contentPanel = R.id.contentPanel;
        public static final int content_progress_bar = R.id.content_progress_bar;
        public static final int content_text = R.id.content_text;
        public static final int core_permission_go_setting_button = R.id.core_permission_go_setting_button;
        public static final int core_permission_go_setting_cancel_button = R.id.core_permission_go_setting_cancel_button;
        public static final int core_permission_go_setting_message = R.id.core_permission_go_setting_message;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        /**
         * The four cw_ ids appear in string order (0, 180, 270, 90), not numeric order. The number
         * in each name is only part of the name; the field's value is whatever R.id holds, not 90
         * or 180.
         */
        public static final int cw_0 = R.id.cw_0;
        public static final int cw_180 = R.id.cw_180;
        public static final int cw_270 = R.id.cw_270;
        public static final int cw_90 = R.id.cw_90;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        public static final int detail_info = R.id.detail_info;
        public static final int detail_title = R.id.detail_title;
        /**
         * The unprefixed dialog_ ids: customPanel, custom_content, icon, message, message_content,
         * root, title. Each reads an R.id entry distinct from its aps_base_dialog_ counterpart.
         */
        public static final int dialog_customPanel = R.id.dialog_customPanel;
        public static final int dialog_custom_content = R.id.dialog_custom_content;
        public static final int dialog_icon = R.id.dialog_icon;
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_message_content = R.id.dialog_message_content;
        public static final int dialog_root = R.id.dialog_root;
        public static final int dialog_title = R.id.dialog_title;
        public static final int disableHome = R.id.disableHome;
        public static final int divider = R.id.divider;
        public static final int divider2 = R.id.divider2;
        public static final int divider3 = R.id.divider3;
        public static final int divider4 = R.id.divider4;
        public static final int done_button = R.id.done_button;
        public static final int edit_query = R.id.edit_query;
        /**
         * empty, empty_btn_reload and empty_icon come first, then empty_view_redirect_* and the
         * emptyview_ set. These read separate R.id entries despite the similar prefixes.
         */
        public static final int empty = R.id.empty;
        public static final int empty_btn_reload = R.id.empty_btn_reload;
        public static final int empty_icon = R.id.empty_icon;
        public static final int empty_view_redirect_hint_text = R.id.empty_view_redirect_hint_text;
        public static final int empty_view_redirect_hyperlink_arrow = R.id.empty_view_redirect_hyperlink_arrow;
        public static final int empty_view_redirect_hyperlink_text = R.id.empty_view_redirect_hyperlink_text;
        /**
         * Eight emptyview_ ids follow. emptyview_btn is a view id, while DrawableResources has
         * emptyview_btn_bg and its variants, which are drawables.
         */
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
        public static final int feed_viewpager = R.id.feed_viewpager;
        /**
         * fill is not FILL: the two fields differ only in case and read two separate R.id entries.
         */
        public static final int fill = R.id.fill;
        public static final int fill_horizontal = R.id.fill_horizontal;
        public static final int fill_vertical = R.id.fill_vertical;
        /**
         * The four fit ids read separate R.id entries, as do centerCrop, centerInside and
         * focusCrop elsewhere in this run; nothing here ties them together.
         */
        public static final int fitCenter = R.id.fitCenter;
        public static final int fitEnd = R.id.fitEnd;
        public static final int fitStart = R.id.fitStart;
        public static final int fitXY = R.id.fitXY;
        public static final int focusCrop = R.id.focusCrop;
        /**
         * Seven gif_toast_ ids. The clickable_toast_ set above has six, and lacks a counterpart to
         * gif_toast_left_icon.
         */
        public static final int gif_toast_check_text = R.id.gif_toast_check_text;
        public static final int gif_toast_click_area = R.id.gif_toast_click_area;
        public static final int gif_toast_icon_view = R.id.gif_toast_icon_view;
        public static final int gif_toast_info_view = R.id.gif_toast_info_view;
        public static final int gif_toast_left_icon = R.id.gif_toast_left_icon;
        public static final int gif_toast_line = R.id.gif_toast_line;
        public static final int gif_toast_view = R.id.gif_toast_view;
        public static final int gone = R.id.gone;
        public static final int highlight_toast_imageView = R.id.highlight_toast_imageView;
        public static final int highlight_toast_text = R.id.highlight_toast_text;
        public static final int highlight_toast_view = R.id.highlight_toast_view;
        /**
         * home and homeAsUp are two R.id reads. home_feed_favor_* below are three more, unrelated
         * to them in this class.
         */
        public static final int home = R.id.home;
        public static final int homeAsUp = R.id.homeAsUp;
        public static final int home_feed_favor_icon = R.id.home_feed_favor_icon;
        public static final int home_feed_favor_text = R.id.home_feed_favor_text;
        public static final int home_feed_favor_toast_container = R.id.home_feed_favor_toast_container;
        /**
         * Five hv_ ids: btn_content, btn_subtext, btn_text, content and divider.
         */
        public static final int hv_btn_content = R.id.hv_btn_content;
        public static final int hv_btn_subtext = R.id.hv_btn_subtext;
        public static final int hv_btn_text = R.id.hv_btn_text;
        public static final int hv_content = R.id.hv_content;
        public static final int hv_divider = R.id.hv_divider;
        /**
         * icon here reads R.id.icon. DrawableResources.icon reads R.drawable.icon; keep the nested
         * class name on every use so the view id and the drawable do not get swapped.
         */
        public static final int icon = R.id.icon;
        public static final int iconGroup = R.id.iconGroup;
        public static final int ifRoom = R.id.ifRoom;
        public static final int image = R.id.image;
        public static final int indicator = R.id.indicator;
        public static final int info = R.id.info;
        /**
         * Four internet_security_item_ ids (divider, img, progress, text). The internet_security_
         * drawables in DrawableResources are different values.
         */
        public static final int internet_security_item_divider = R.id.internet_security_item_divider;
        public static final int internet_security_item_img = R.id.internet_security_item_img;
        public static final int internet_security_item_progress = R.id.internet_security_item_progress;
        public static final int internet_security_item_text = R.id.internet_security_item_text;
        public static final int invisible = R.id.invisible;
        public static final int item = R.id.item;
        public static final int item_icon = R.id.item_icon;
        public static final int item_title = R.id.item_title;
        public static final int left = R.id.left;
        public static final int left_first_view = R.id.left_first_view;
        public static final int left_icon = R.id.left_icon;
        public static final int left_img = R.id.left_img;
        public static final int left_second_view = R.id.left_second_view;
        public static final int left_tip = R.id.left_tip;
        public static final int lfet = R.id.lfet;
        /**
         * line1 and line3 are the only unprefixed line ids, with no line2, unlike aps_center_line1
         * through aps_center_line4 above.
         */
        public static final int line1 = R.id.line1;
        public static final int line3 = R.id.line3;
        public static final int linear = R.id.linear;
        public static final int listMode = R.id.listMode;
        public static final int list_btn_dialog_content = R.id.list_btn_dialog_content;
        public static final int list_btn_dialog_listview = R.id.list_btn_dialog_listview;
        public static final int list_btn_dialog_root = R.id.list_btn_dialog_root;
        public static final int list_btn_divider = R.id.list_btn_divider;
        public static final int list_item = R.id.list_item;
        public static final int loading = R.id.loading;
        public static final int loading_bar = R.id.loading_bar;
        /**
         * Three local_video_scan_ ids: button, layout and progress.
         */
        public static final int local_video_scan_button = R.id.local_video_scan_button;
        public static final int local_video_scan_layout = R.id.local_video_scan_layout;
        public static final int local_video_scan_progress = R.id.local_video_scan_progress;
        public static final int mask = R.id.mask;
        public static final int media_actions = R.id.media_actions;
        public static final int menu_bg = R.id.menu_bg;
        public static final int menu_linear = R.id.menu_linear;
        public static final int menu_scrollview = R.id.menu_scrollview;
        public static final int message = R.id.message;
        public static final int message_scrollview = R.id.message_scrollview;
        public static final int middle = R.id.middle;
        /**
         * This name ends in _id, unlike its neighbours, but it still copies the R.id entry of the
         * same name.
         */
        public static final int msg_center_tab_title_id = R.id.msg_center_tab_title_id;
        public static final int multiply = R.id.multiply;
        /**
         * negative_button, neutral_button and positive_button each have an aps_base_ twin above
         * with a different R.id value.
         */
        public static final int negative_button = R.id.negative_button;
        public static final int network_error_view = R.id.network_error_view;
        public static final int network_set_button = R.id.network_set_button;
        public static final int neutral_button = R.id.neutral_button;
        public static final int never = R.id.never;
        public static final int new_tip_img = R.id.new_tip_img;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int normal_toast_text = R.id.normal_toast_text;
        public static final int on_back_view = R.id.on_back_view;
        public static final int pager_tab_bar = R.id.pager_tab_bar;
        public static final int pager_tab_bar_container = R.id.pager_tab_bar_container;
        public static final int parentPanel = R.id.parentPanel;
        public static final int popup_button = R.id.popup_button;
        public static final int popup_textview = R.id.popup_textview;
        public static final int positive_button = R.id.positive_button;
        /**
         * praise_redtip_text and comments_redtip_text above sit apart from redtip_dot,
         * redtip_icon, redtip_icon_copy and redtip_text further down; all six are separate R.id
         * reads.
         */
        public static final int praise_redtip_text = R.id.praise_redtip_text;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int progress_text = R.id.progress_text;
        /**
         * Three pull_to_load_footer_ ids, then seven pull_to_refresh_header_ ids and
         * pull_to_refresh_last_update_time_text. Each reads its own R.id entry.
         */
        public static final int pull_to_load_footer_content = R.id.pull_to_load_footer_content;
        public static final int pull_to_load_footer_hint_textview = R.id.pull_to_load_footer_hint_textview;
        public static final int pull_to_load_footer_progressbar = R.id.pull_to_load_footer_progressbar;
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
        /**
         * Seven risky_ view ids. risky_checkbox_checked, risky_checkbox_unchecked and
         * risky_close_bg in DrawableResources are drawables.
         */
        public static final int risky_checkbox = R.id.risky_checkbox;
        public static final int risky_checkbox_text = R.id.risky_checkbox_text;
        public static final int risky_close = R.id.risky_close;
        public static final int risky_continue = R.id.risky_continue;
        public static final int risky_icon = R.id.risky_icon;
        public static final int risky_sub_title = R.id.risky_sub_title;
        public static final int risky_title = R.id.risky_title;
        public static final int root_container = R.id.root_container;
        /**
         * safe_dialog_content and safe_dialog_sub_content are separate ids; safe_popup_view_bg is
         * a third one, not a drawable.
         */
        public static final int safe_dialog_content = R.id.safe_dialog_content;
        public static final int safe_dialog_sub_content = R.id.safe_dialog_sub_content;
        public static final int safe_popup_view_bg = R.id.safe_popup_view_bg;
        /**
         * Most sailor_ ids come in pairs: a field X and X_header (address, by_common, by_org,
         * by_org_unit, expires_on, issued_on, to_common, to_org, to_org_unit). issued_by_header,
         * issued_to_header, validity_header and warnings_header have no plain partner, so code
         * that pairs a value with its header must not assume both exist.
         */
        public static final int sailor_address = R.id.sailor_address;
        public static final int sailor_address_header = R.id.sailor_address_header;
        /**
         * The sailor_appswitch_ ids mix naming styles (ListHead_BtnRadio, activityList, btnok,
         * list_head_title). Each matches its R.id entry exactly, so do not normalize the case of
         * one without renaming the resource too.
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
         * Five scan_view_ ids: inner, root, scan, scan_image and scan_progress.
         */
        public static final int scan_view_inner = R.id.scan_view_inner;
        public static final int scan_view_root = R.id.scan_view_root;
        public static final int scan_view_scan = R.id.scan_view_scan;
        public static final int scan_view_scan_image = R.id.scan_view_scan_image;
        public static final int scan_view_scan_progress = R.id.scan_view_scan_progress;
        public static final int screen = R.id.screen;
        public static final int scrollView = R.id.scrollView;
        /**
         * Ten search_ ids, from search_badge to search_voice_btn. search_box_network_error_view in
         * LayoutResources is a layout, not one of these.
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
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        /**
         * The third blank final in IdResources. The static block below assigns it, and reads go
         * through the field at run time.
         */
        public static final int select_separator_one;
        public static final int shortcut = R.id.shortcut;
        public static final int showCustom = R.id.showCustom;
        public static final int showHome = R.id.showHome;
        public static final int showTitle = R.id.showTitle;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int split_line = R.id.split_line;
        /**
         * src_atop, src_in and src_over read three separate R.id entries. multiply and screen,
         * elsewhere in the list, are separate ids too.
         */
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int submit_area = R.id.submit_area;
        public static final int subtitle_text_center = R.id.subtitle_text_center;
        public static final int tabMode = R.id.tabMode;
        public static final int tabhost_divider = R.id.tabhost_divider;
        public static final int text = R.id.text;
        public static final int text1 = R.id.text1;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int time = R.id.time;
        public static final int timepicker_container = R.id.timepicker_container;
        public static final int timepicker_root = R.id.timepicker_root;
        public static final int title = R.id.title;
        public static final int title_panel = R.id.title_panel;
        public static final int title_template = R.id.title_template;
        public static final int title_text_center = R.id.title_text_center;
        /**
         * The titlebar ids form a group. right_imgzone1 has _img and _txt; right_imgzone2 has
         * _img, _notify and _txt; right_txtzone1 has _progress and _txt; right_txtzone2 has _txt
         * alone. Child ids differ per zone, so one zone's handling code cannot be reused on
         * another unchanged.
         */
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
        public static final int up = R.id.up;
        public static final int useLogo = R.id.useLogo;
        public static final int viewpager = R.id.viewpager;
        public static final int visible = R.id.visible;
        /**
         * Five wheel_ ids in name order: day, hour, minute, mouth, year. The order here says
         * nothing about the order of the wheels.
         */
        public static final int wheel_day = R.id.wheel_day;
        public static final int wheel_hour = R.id.wheel_hour;
        public static final int wheel_minute = R.id.wheel_minute;
        public static final int wheel_mouth = R.id.wheel_mouth;
        public static final int wheel_year = R.id.wheel_year;
        public static final int withText = R.id.withText;
        /**
         * This is the last declaration-initialized id; by Java's source-order rule it is set
         * before the static block below runs.
         */
        public static final int wrap_content = R.id.wrap_content;

        static {
            // These three assignments give btn_wv_copy, btn_wv_search and select_separator_one
            // their only values. Removing any one of them is a compile error, because a blank
            // static final must be definitely assigned once by the end of initialization.
            btn_wv_copy = R.id.btn_wv_copy;
            btn_wv_search = R.id.btn_wv_search;
            select_separator_one = R.id.select_separator_one;
        }

        /**
         * An empty public constructor, as in LayoutResources. No instance state exists, so
         * creating an IdResources object only matters because it triggers class initialization on
         * first use.
         */
        public IdResources() {
        }
    }

    /**
     * Each field copies the R.drawable entry with the same name, for APIs that take a drawable
     * resource id. Names such as icon and common_menu_item_bg also exist in IdResources with R.id
     * values, so keep the class prefix on every use. Two of these fields are assigned in the
     * static block at the end.
     */
    public static final class DrawableResources {
        /**
         * This $ic belongs to DrawableResources only and starts as null.
         */
        public static Interceptable $ic;
        /**
         * SettingsActivityBackGround sorts first because its capital S precedes every lowercase
         * letter in ASCII. It is copied from R.drawable under the same mixed-case name.
         */
        public static final int SettingsActivityBackGround = R.drawable.SettingsActivityBackGround;
        public static final int a = R.drawable.a;
        /**
         * The abc_ drawables run through abc_textfield_search_material. Numeric tails such as
         * _000, _015, _00001 and _00012 are part of the names and are not computed from any value
         * here.
         */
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
        /**
         * account_bar_more and account_bar_talk read two R.drawable entries. The
         * account_action_bar layout and id in the other holders are unrelated values.
         */
        public static final int account_bar_more = R.drawable.account_bar_more;
        public static final int account_bar_talk = R.drawable.account_bar_talk;
        public static final int action_bar_add_bookmark_selector = R.drawable.action_bar_add_bookmark_selector;
        public static final int action_bar_add_bookmarkdir_selector = R.drawable.action_bar_add_bookmarkdir_selector;
        /**
         * action_bar_back_normal, _pressed and _selector are three separate ids. This class does
         * not link the selector to the other two; each field is only the number copied from R.
         */
        public static final int action_bar_back_normal = R.drawable.action_bar_back_normal;
        public static final int action_bar_back_pressed = R.drawable.action_bar_back_pressed;
        public static final int action_bar_back_selector = R.drawable.action_bar_back_selector;
        public static final int action_bar_bg = R.drawable.action_bar_bg;
        /**
         * Both action_bar_black_menu_normal and action_bar_menu_normal come in three forms: the
         * plain one, _pressed and _selector, with _normal kept in each name.
         */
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
        /**
         * The day alertdialog selectors come as all, left, right and plain, but the night side has
         * only night_bg_all_selector. The aps_base_ set below has all four on both sides, so a
         * caller switching between the two families cannot assume the same members.
         */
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
        /**
         * aps_base_dialog__bg_black with a double underscore and aps_base_dialog_bg_white with one
         * are both copied as written; the field name must match R.drawable exactly.
         */
        public static final int aps_base_dialog__bg_black = R.drawable.aps_base_dialog__bg_black;
        public static final int aps_base_dialog_bg_white = R.drawable.aps_base_dialog_bg_white;
        /**
         * aps_base_dialog_btn_bg has day all, left and right, night all, left and right, and
         * pressed day and night. The unprefixed dialog_btn_bg set further down has only night_all
         * on the night side.
         */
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
        public static final int aps_base_toast_bg = R.drawable.aps_base_toast_bg;
        /**
         * A long aps_center_ drawable run follows, through aps_center_website_title_underline. It
         * includes normal/pressed pairs such as aps_center_bookmark_listitem_normal and _pressed,
         * each a separate R read.
         */
        public static final int aps_center_back_black = R.drawable.aps_center_back_black;
        public static final int aps_center_bookmark_listitem_normal = R.drawable.aps_center_bookmark_listitem_normal;
        public static final int aps_center_bookmark_listitem_pressed = R.drawable.aps_center_bookmark_listitem_pressed;
        public static final int aps_center_card_right_arrow = R.drawable.aps_center_card_right_arrow;
        /**
         * The aps_center_common_empty_btn_ drawables have no _night variants, unlike
         * common_empty_btn_bg_night and its relatives further down.
         */
        public static final int aps_center_common_empty_btn_bg = R.drawable.aps_center_common_empty_btn_bg;
        public static final int aps_center_common_empty_btn_bg_black_selector = R.drawable.aps_center_common_empty_btn_bg_black_selector;
        public static final int aps_center_common_empty_btn_bg_pressed = R.drawable.aps_center_common_empty_btn_bg_pressed;
        public static final int aps_center_common_empty_btn_bg_selector = R.drawable.aps_center_common_empty_btn_bg_selector;
        public static final int aps_center_common_empty_btn_black_bg = R.drawable.aps_center_common_empty_btn_black_bg;
        public static final int aps_center_common_empty_btn_black_bg_pressed = R.drawable.aps_center_common_empty_btn_black_bg_pressed;
        public static final int aps_center_common_icon_no_wifi = R.drawable.aps_center_common_icon_no_wifi;
        public static final int aps_center_common_icon_no_wifi_black = R.drawable.aps_center_common_icon_no_wifi_black;
        public static final int aps_center_enable_plugin_download_progress = R.drawable.aps_center_enable_plugin_download_progress;
        public static final int aps_center_icon_stub = R.drawable.aps_center_icon_stub;
        public static final int aps_center_installed_plugin_center_option_button_selector = R.drawable.aps_center_installed_plugin_center_option_button_selector;
        public static final int aps_center_installed_pluginlist = R.drawable.aps_center_installed_pluginlist;
        public static final int aps_center_installed_pluginlist_pressed = R.drawable.aps_center_installed_pluginlist_pressed;
        public static final int aps_center_loading_bg = R.drawable.aps_center_loading_bg;
        public static final int aps_center_loading_progress = R.drawable.aps_center_loading_progress;
        public static final int aps_center_loading_progress_img = R.drawable.aps_center_loading_progress_img;
        /**
         * The plugin drawables pair _normal with _pressed for the blue, green and white colours.
         * The option set also holds cancel, install, pause, pause_disable, start and uninstall.
         */
        public static final int aps_center_plugin_common_blue_normal = R.drawable.aps_center_plugin_common_blue_normal;
        public static final int aps_center_plugin_common_blue_pressed = R.drawable.aps_center_plugin_common_blue_pressed;
        public static final int aps_center_plugin_common_install = R.drawable.aps_center_plugin_common_install;
        public static final int aps_center_plugin_content_bg = R.drawable.aps_center_plugin_content_bg;
        public static final int aps_center_plugin_download_button_selector = R.drawable.aps_center_plugin_download_button_selector;
        public static final int aps_center_plugin_download_paused = R.drawable.aps_center_plugin_download_paused;
        public static final int aps_center_plugin_option_cancel = R.drawable.aps_center_plugin_option_cancel;
        public static final int aps_center_plugin_option_green_normal = R.drawable.aps_center_plugin_option_green_normal;
        public static final int aps_center_plugin_option_green_pressed = R.drawable.aps_center_plugin_option_green_pressed;
        public static final int aps_center_plugin_option_install = R.drawable.aps_center_plugin_option_install;
        public static final int aps_center_plugin_option_pause = R.drawable.aps_center_plugin_option_pause;
        public static final int aps_center_plugin_option_pause_disable = R.drawable.aps_center_plugin_option_pause_disable;
        public static final int aps_center_plugin_option_start = R.drawable.aps_center_plugin_option_start;
        public static final int aps_center_plugin_option_uninstall = R.drawable.aps_center_plugin_option_uninstall;
        public static final int aps_center_plugin_option_white_normal = R.drawable.aps_center_plugin_option_white_normal;
        public static final int aps_center_plugin_option_white_pressed = R.drawable.aps_center_plugin_option_white_pressed;
        /**
         * Three plugin state drawables: installed, uninstalled and update.
         */
        public static final int aps_center_plugin_state_installed = R.drawable.aps_center_plugin_state_installed;
        public static final int aps_center_plugin_state_uninstalled = R.drawable.aps_center_plugin_state_uninstalled;
        public static final int aps_center_plugin_state_update = R.drawable.aps_center_plugin_state_update;
        public static final int aps_center_plugin_tip_frugal = R.drawable.aps_center_plugin_tip_frugal;
        public static final int aps_center_plugin_update_new_textview_left = R.drawable.aps_center_plugin_update_new_textview_left;
        /**
         * On/off pairs for frugal, night, noads and noimage, eight fields in all. The matching
         * view id in IdResources is aps_center_zeus_mode_noad without the s.
         */
        public static final int aps_center_plugin_zeus_mode_frugal_off = R.drawable.aps_center_plugin_zeus_mode_frugal_off;
        public static final int aps_center_plugin_zeus_mode_frugal_on = R.drawable.aps_center_plugin_zeus_mode_frugal_on;
        public static final int aps_center_plugin_zeus_mode_night_off = R.drawable.aps_center_plugin_zeus_mode_night_off;
        public static final int aps_center_plugin_zeus_mode_night_on = R.drawable.aps_center_plugin_zeus_mode_night_on;
        public static final int aps_center_plugin_zeus_mode_noads_off = R.drawable.aps_center_plugin_zeus_mode_noads_off;
        public static final int aps_center_plugin_zeus_mode_noads_on = R.drawable.aps_center_plugin_zeus_mode_noads_on;
        public static final int aps_center_plugin_zeus_mode_noimage_off = R.drawable.aps_center_plugin_zeus_mode_noimage_off;
        public static final int aps_center_plugin_zeus_mode_noimage_on = R.drawable.aps_center_plugin_zeus_mode_noimage_on;
        public static final int aps_center_preference_item_single = R.drawable.aps_center_preference_item_single;
        public static final int aps_center_preference_item_single_normal = R.drawable.aps_center_preference_item_single_normal;
        public static final int aps_center_preference_item_single_pressed = R.drawable.aps_center_preference_item_single_pressed;
        public static final int aps_center_progress_horizontal = R.drawable.aps_center_progress_horizontal;
        public static final int aps_center_transparent_drawable = R.drawable.aps_center_transparent_drawable;
        public static final int aps_center_uninstalled_plugin_center_option_button_selector = R.drawable.aps_center_uninstalled_plugin_center_option_button_selector;
        public static final int aps_center_uninstalled_pluginlist = R.drawable.aps_center_uninstalled_pluginlist;
        public static final int aps_center_uninstalled_pluginlist_pressed = R.drawable.aps_center_uninstalled_pluginlist_pressed;
        public static final int aps_center_wallet_personal_item_selector = R.drawable.aps_center_wallet_personal_item_selector;
        public static final int aps_center_website_title_underline = R.drawable.aps_center_website_title_underline;
        public static final int aps_common_tool_bar_bg_normal = R.drawable.aps_common_tool_bar_bg_normal;
        public static final int aps_common_tool_bar_item_back_normal = R.drawable.aps_common_tool_bar_item_back_normal;
        public static final int aps_download_notification_icon = R.drawable.aps_download_notification_icon;
        /**
         * back_black and back_white are separate R.drawable entries, as is aps_center_back_black
         * above.
         */
        public static final int back_black = R.drawable.back_black;
        public static final int back_white = R.drawable.back_white;
        public static final int baidu_safe_logo = R.drawable.baidu_safe_logo;
        public static final int bd_wheel_val = R.drawable.bd_wheel_val;
        public static final int bg_btn_safe_url_popup = R.drawable.bg_btn_safe_url_popup;
        public static final int bg_btn_safe_url_popup_normal = R.drawable.bg_btn_safe_url_popup_normal;
        public static final int bg_btn_safe_url_popup_pressed = R.drawable.bg_btn_safe_url_popup_pressed;
        public static final int bg_popup_url_safe = R.drawable.bg_popup_url_safe;
        public static final int black_shimmer_loading = R.drawable.black_shimmer_loading;
        public static final int bookmar_login_close = R.drawable.bookmar_login_close;
        /**
         * browser_select_btn_bg and browser_select_btn_bg_pressed are initialized in their
         * declarations, unlike the two menu background fields that follow.
         */
        public static final int browser_select_btn_bg = R.drawable.browser_select_btn_bg;
        public static final int browser_select_btn_bg_pressed = R.drawable.browser_select_btn_bg_pressed;
        /**
         * A blank final, assigned in the static block at the end of DrawableResources. It is never
         * a constant variable, so code reading it goes through this class at run time.
         */
        public static final int browser_select_menu_down_bg;
        public static final int browser_select_menu_up_bg;
        /**
         * browser_select_separator returns to declaration initialization, so it is set earlier
         * during class initialization than the two blank finals above it.
         */
        public static final int browser_select_separator = R.drawable.browser_select_separator;
        public static final int camera_crop_height = R.drawable.camera_crop_height;
        public static final int camera_crop_width = R.drawable.camera_crop_width;
        public static final int card_remind_radio_checked = R.drawable.card_remind_radio_checked;
        public static final int card_remind_radio_unchecked = R.drawable.card_remind_radio_unchecked;
        public static final int card_remind_radiobtn_selector = R.drawable.card_remind_radiobtn_selector;
        /**
         * checkbox_ comes in five forms (checked, checked_disable, normal, normal_disable,
         * private), and skin_checkbox_ further down has the same five suffixes. Each is its own
         * R.drawable read.
         */
        public static final int checkbox_checked = R.drawable.checkbox_checked;
        public static final int checkbox_checked_disable = R.drawable.checkbox_checked_disable;
        public static final int checkbox_normal = R.drawable.checkbox_normal;
        public static final int checkbox_normal_disable = R.drawable.checkbox_normal_disable;
        public static final int checkbox_private = R.drawable.checkbox_private;
        public static final int clickable_toast_icon = R.drawable.clickable_toast_icon;
        public static final int clickable_toast_view_bg = R.drawable.clickable_toast_view_bg;
        public static final int commen_overflow_menu_shape = R.drawable.commen_overflow_menu_shape;
        public static final int comment_detail_content_state_click = R.drawable.comment_detail_content_state_click;
        /**
         * The common_empty_btn drawables include bg, bg_black_selector, bg_night, bg_pressed,
         * bg_selector, black_bg, black_bg_pressed, night_bg and night_pressed_bg. Both _night_bg
         * and _bg_night appear, so the exact names must be used.
         */
        public static final int common_empty_btn_bg = R.drawable.common_empty_btn_bg;
        public static final int common_empty_btn_bg_black_selector = R.drawable.common_empty_btn_bg_black_selector;
        public static final int common_empty_btn_bg_night = R.drawable.common_empty_btn_bg_night;
        public static final int common_empty_btn_bg_pressed = R.drawable.common_empty_btn_bg_pressed;
        public static final int common_empty_btn_bg_selector = R.drawable.common_empty_btn_bg_selector;
        public static final int common_empty_btn_black_bg = R.drawable.common_empty_btn_black_bg;
        public static final int common_empty_btn_black_bg_pressed = R.drawable.common_empty_btn_black_bg_pressed;
        public static final int common_empty_btn_night_bg = R.drawable.common_empty_btn_night_bg;
        public static final int common_empty_btn_night_pressed_bg = R.drawable.common_empty_btn_night_pressed_bg;
        public static final int common_empty_view_hyperlink_arrow = R.drawable.common_empty_view_hyperlink_arrow;
        public static final int common_icon_closedialog = R.drawable.common_icon_closedialog;
        /**
         * common_icon_no_wifi has black and night variants. aps_center_common_icon_no_wifi above
         * has a black variant but no night one.
         */
        public static final int common_icon_no_wifi = R.drawable.common_icon_no_wifi;
        public static final int common_icon_no_wifi_black = R.drawable.common_icon_no_wifi_black;
        public static final int common_icon_no_wifi_night = R.drawable.common_icon_no_wifi_night;
        /**
         * common_menu_item_bg also names a view id in IdResources. The drawable forms here use
         * _press, not _pressed, for normal, night and photos.
         */
        public static final int common_menu_item_bg = R.drawable.common_menu_item_bg;
        public static final int common_menu_item_bg_night = R.drawable.common_menu_item_bg_night;
        public static final int common_menu_item_bg_night_normal = R.drawable.common_menu_item_bg_night_normal;
        public static final int common_menu_item_bg_night_press = R.drawable.common_menu_item_bg_night_press;
        public static final int common_menu_item_bg_normal = R.drawable.common_menu_item_bg_normal;
        public static final int common_menu_item_bg_photos = R.drawable.common_menu_item_bg_photos;
        public static final int common_menu_item_bg_photos_normal = R.drawable.common_menu_item_bg_photos_normal;
        public static final int common_menu_item_bg_photos_press = R.drawable.common_menu_item_bg_photos_press;
        public static final int common_menu_item_bg_press = R.drawable.common_menu_item_bg_press;
        /**
         * common_menu_item_close has only a base entry, with no _click, _day, _lp or _night
         * variant.
         */
        public static final int common_menu_item_close = R.drawable.common_menu_item_close;
        /**
         * copy_url sets the pattern repeated by download, exit, feedback, font, forward,
         * fullscreen, fullscreen_exit, home, picture_no, picture_yes, private, star_center and
         * star_history. Each has a base entry plus _click, _day, _lp, _lp_click and _night, and
         * the set stays complete in those families.
         */
        public static final int common_menu_item_copy_url = R.drawable.common_menu_item_copy_url;
        public static final int common_menu_item_copy_url_click = R.drawable.common_menu_item_copy_url_click;
        public static final int common_menu_item_copy_url_day = R.drawable.common_menu_item_copy_url_day;
        public static final int common_menu_item_copy_url_lp = R.drawable.common_menu_item_copy_url_lp;
        public static final int common_menu_item_copy_url_lp_click = R.drawable.common_menu_item_copy_url_lp_click;
        public static final int common_menu_item_copy_url_night = R.drawable.common_menu_item_copy_url_night;
        /**
         * common_menu_item_day_mode_lp and _lp_click have no base entry, while
         * common_menu_item_daymode on the next line has no variants. The underscore difference
         * makes these separate names.
         */
        public static final int common_menu_item_day_mode_lp = R.drawable.common_menu_item_day_mode_lp;
        public static final int common_menu_item_day_mode_lp_click = R.drawable.common_menu_item_day_mode_lp_click;
        public static final int common_menu_item_daymode = R.drawable.common_menu_item_daymode;
        public static final int common_menu_item_download = R.drawable.common_menu_item_download;
        public static final int common_menu_item_download_click = R.drawable.common_menu_item_download_click;
        public static final int common_menu_item_download_day = R.drawable.common_menu_item_download_day;
        public static final int common_menu_item_download_lp = R.drawable.common_menu_item_download_lp;
        public static final int common_menu_item_download_lp_click = R.drawable.common_menu_item_download_lp_click;
        public static final int common_menu_item_download_night = R.drawable.common_menu_item_download_night;
        public static final int common_menu_item_exit = R.drawable.common_menu_item_exit;
        public static final int common_menu_item_exit_click = R.drawable.common_menu_item_exit_click;
        public static final int common_menu_item_exit_day = R.drawable.common_menu_item_exit_day;
        public static final int common_menu_item_exit_lp = R.drawable.common_menu_item_exit_lp;
        public static final int common_menu_item_exit_lp_click = R.drawable.common_menu_item_exit_lp_click;
        public static final int common_menu_item_exit_night = R.drawable.common_menu_item_exit_night;
        public static final int common_menu_item_feedback = R.drawable.common_menu_item_feedback;
        public static final int common_menu_item_feedback_click = R.drawable.common_menu_item_feedback_click;
        public static final int common_menu_item_feedback_day = R.drawable.common_menu_item_feedback_day;
        public static final int common_menu_item_feedback_lp = R.drawable.common_menu_item_feedback_lp;
        public static final int common_menu_item_feedback_lp_click = R.drawable.common_menu_item_feedback_lp_click;
        public static final int common_menu_item_feedback_night = R.drawable.common_menu_item_feedback_night;
        public static final int common_menu_item_font = R.drawable.common_menu_item_font;
        public static final int common_menu_item_font_click = R.drawable.common_menu_item_font_click;
        public static final int common_menu_item_font_day = R.drawable.common_menu_item_font_day;
        public static final int common_menu_item_font_lp = R.drawable.common_menu_item_font_lp;
        public static final int common_menu_item_font_lp_click = R.drawable.common_menu_item_font_lp_click;
        public static final int common_menu_item_font_night = R.drawable.common_menu_item_font_night;
        public static final int common_menu_item_forward = R.drawable.common_menu_item_forward;
        public static final int common_menu_item_forward_click = R.drawable.common_menu_item_forward_click;
        public static final int common_menu_item_forward_day = R.drawable.common_menu_item_forward_day;
        public static final int common_menu_item_forward_lp = R.drawable.common_menu_item_forward_lp;
        public static final int common_menu_item_forward_lp_click = R.drawable.common_menu_item_forward_lp_click;
        public static final int common_menu_item_forward_night = R.drawable.common_menu_item_forward_night;
        /**
         * fullscreen and fullscreen_exit each carry the full set of six suffixes. The
         * fullscreen_exit entries sit between fullscreen_day and fullscreen_lp because of name
         * order, not because they belong to that set.
         */
        public static final int common_menu_item_fullscreen = R.drawable.common_menu_item_fullscreen;
        public static final int common_menu_item_fullscreen_click = R.drawable.common_menu_item_fullscreen_click;
        public static final int common_menu_item_fullscreen_day = R.drawable.common_menu_item_fullscreen_day;
        public static final int common_menu_item_fullscreen_exit = R.drawable.common_menu_item_fullscreen_exit;
        public static final int common_menu_item_fullscreen_exit_click = R.drawable.common_menu_item_fullscreen_exit_click;
        public static final int common_menu_item_fullscreen_exit_day = R.drawable.common_menu_item_fullscreen_exit_day;
        public static final int common_menu_item_fullscreen_exit_lp = R.drawable.common_menu_item_fullscreen_exit_lp;
        public static final int common_menu_item_fullscreen_exit_lp_click = R.drawable.common_menu_item_fullscreen_exit_lp_click;
        public static final int common_menu_item_fullscreen_exit_night = R.drawable.common_menu_item_fullscreen_exit_night;
        public static final int common_menu_item_fullscreen_lp = R.drawable.common_menu_item_fullscreen_lp;
        public static final int common_menu_item_fullscreen_lp_click = R.drawable.common_menu_item_fullscreen_lp_click;
        public static final int common_menu_item_fullscreen_night = R.drawable.common_menu_item_fullscreen_night;
        public static final int common_menu_item_home = R.drawable.common_menu_item_home;
        public static final int common_menu_item_home_click = R.drawable.common_menu_item_home_click;
        public static final int common_menu_item_home_day = R.drawable.common_menu_item_home_day;
        public static final int common_menu_item_home_lp = R.drawable.common_menu_item_home_lp;
        public static final int common_menu_item_home_lp_click = R.drawable.common_menu_item_home_lp_click;
        public static final int common_menu_item_home_night = R.drawable.common_menu_item_home_night;
        /**
         * incognito has only _day and _day_click. A caller looking up a _night or _lp form for it
         * will find no field.
         */
        public static final int common_menu_item_incognito_day = R.drawable.common_menu_item_incognito_day;
        public static final int common_menu_item_incognito_day_click = R.drawable.common_menu_item_incognito_day_click;
        /**
         * message_day and message_night stand in for the missing msg_day and msg_night: the msg
         * family has only a base, _click, _lp and _lp_click.
         */
        public static final int common_menu_item_message_day = R.drawable.common_menu_item_message_day;
        public static final int common_menu_item_message_night = R.drawable.common_menu_item_message_night;
        public static final int common_menu_item_msg = R.drawable.common_menu_item_msg;
        public static final int common_menu_item_msg_click = R.drawable.common_menu_item_msg_click;
        public static final int common_menu_item_msg_lp = R.drawable.common_menu_item_msg_lp;
        public static final int common_menu_item_msg_lp_click = R.drawable.common_menu_item_msg_lp_click;
        /**
         * common_menu_item_multi_incognito and multi_incognito_text are two separate drawables,
         * unconnected in this class to incognito_day.
         */
        public static final int common_menu_item_multi_incognito = R.drawable.common_menu_item_multi_incognito;
        public static final int common_menu_item_multi_incognito_text = R.drawable.common_menu_item_multi_incognito_text;
        /**
         * multi_window0 through multi_window8 each have _day and _night, eighteen fields. The
         * number is part of the name only; no array exists here, so mapping a count to a field has
         * to be written by the caller.
         */
        public static final int common_menu_item_multi_window0_day = R.drawable.common_menu_item_multi_window0_day;
        public static final int common_menu_item_multi_window0_night = R.drawable.common_menu_item_multi_window0_night;
        public static final int common_menu_item_multi_window1_day = R.drawable.common_menu_item_multi_window1_day;
        public static final int common_menu_item_multi_window1_night = R.drawable.common_menu_item_multi_window1_night;
        public static final int common_menu_item_multi_window2_day = R.drawable.common_menu_item_multi_window2_day;
        public static final int common_menu_item_multi_window2_night = R.drawable.common_menu_item_multi_window2_night;
        public static final int common_menu_item_multi_window3_day = R.drawable.common_menu_item_multi_window3_day;
        public static final int common_menu_item_multi_window3_night = R.drawable.common_menu_item_multi_window3_night;
        public static final int common_menu_item_multi_window4_day = R.drawable.common_menu_item_multi_window4_day;
        public static final int common_menu_item_multi_window4_night = R.drawable.common_menu_item_multi_window4_night;
        public static final int common_menu_item_multi_window5_day = R.drawable.common_menu_item_multi_window5_day;
        public static final int common_menu_item_multi_window5_night = R.drawable.common_menu_item_multi_window5_night;
        public static final int common_menu_item_multi_window6_day = R.drawable.common_menu_item_multi_window6_day;
        public static final int common_menu_item_multi_window6_night = R.drawable.common_menu_item_multi_window6_night;
        public static final int common_menu_item_multi_window7_day = R.drawable.common_menu_item_multi_window7_day;
        public static final int common_menu_item_multi_window7_night = R.drawable.common_menu_item_multi_window7_night;
        public static final int common_menu_item_multi_window8_day = R.drawable.common_menu_item_multi_window8_day;
        public static final int common_menu_item_multi_window8_night = R.drawable.common_menu_item_multi_window8_night;
        /**
         * multi_window_0 through multi_window_8 use an underscore before the digit and come in
         * base, _click, _lp and _lp_click forms, thirty-six fields that are separate from the
         * multi_windowN_day/night set above.
         */
        public static final int common_menu_item_multi_window_0 = R.drawable.common_menu_item_multi_window_0;
        public static final int common_menu_item_multi_window_0_click = R.drawable.common_menu_item_multi_window_0_click;
        public static final int common_menu_item_multi_window_0_lp = R.drawable.common_menu_item_multi_window_0_lp;
        public static final int common_menu_item_multi_window_0_lp_click = R.drawable.common_menu_item_multi_window_0_lp_click;
        public static final int common_menu_item_multi_window_1 = R.drawable.common_menu_item_multi_window_1;
        public static final int common_menu_item_multi_window_1_click = R.drawable.common_menu_item_multi_window_1_click;
        public static final int common_menu_item_multi_window_1_lp = R.drawable.common_menu_item_multi_window_1_lp;
        public static final int common_menu_item_multi_window_1_lp_click = R.drawable.common_menu_item_multi_window_1_lp_click;
        public static final int common_menu_item_multi_window_2 = R.drawable.common_menu_item_multi_window_2;
        public static final int common_menu_item_multi_window_2_click = R.drawable.common_menu_item_multi_window_2_click;
        public static final int common_menu_item_multi_window_2_lp = R.drawable.common_menu_item_multi_window_2_lp;
        public static final int common_menu_item_multi_window_2_lp_click = R.drawable.common_menu_item_multi_window_2_lp_click;
        public static final int common_menu_item_multi_window_3 = R.drawable.common_menu_item_multi_window_3;
        public static final int common_menu_item_multi_window_3_click = R.drawable.common_menu_item_multi_window_3_click;
        public static final int common_menu_item_multi_window_3_lp = R.drawable.common_menu_item_multi_window_3_lp;
        public static final int common_menu_item_multi_window_3_lp_click = R.drawable.common_menu_item_multi_window_3_lp_click;
        public static final int common_menu_item_multi_window_4 = R.drawable.common_menu_item_multi_window_4;
        public static final int common_menu_item_multi_window_4_click = R.drawable.common_menu_item_multi_window_4_click;
        public static final int common_menu_item_multi_window_4_lp = R.drawable.common_menu_item_multi_window_4_lp;
        public static final int common_menu_item_multi_window_4_lp_click = R.drawable.common_menu_item_multi_window_4_lp_click;
        public static final int common_menu_item_multi_window_5 = R.drawable.common_menu_item_multi_window_5;
        public static final int common_menu_item_multi_window_5_click = R.drawable.common_menu_item_multi_window_5_click;
        public static final int common_menu_item_multi_window_5_lp = R.drawable.common_menu_item_multi_window_5_lp;
        public static final int common_menu_item_multi_window_5_lp_click = R.drawable.common_menu_item_multi_window_5_lp_click;
        public static final int common_menu_item_multi_window_6 = R.drawable.common_menu_item_multi_window_6;
        public static final int common_menu_item_multi_window_6_click = R.drawable.common_menu_item_multi_window_6_click;
        public static final int common_menu_item_multi_window_6_lp = R.drawable.common_menu_item_multi_window_6_lp;
        public static final int common_menu_item_multi_window_6_lp_click = R.drawable.common_menu_item_multi_window_6_lp_click;
        public static final int common_menu_item_multi_window_7 = R.drawable.common_menu_item_multi_window_7;
        public static final int common_menu_item_multi_window_7_click = R.drawable.common_menu_item_multi_window_7_click;
        public static final int common_menu_item_multi_window_7_lp = R.drawable.common_menu_item_multi_window_7_lp;
        public static final int common_menu_item_multi_window_7_lp_click = R.drawable.common_menu_item_multi_window_7_lp_click;
        public static final int common_menu_item_multi_window_8 = R.drawable.common_menu_item_multi_window_8;
        public static final int common_menu_item_multi_window_8_click = R.drawable.common_menu_item_multi_window_8_click;
        public static final int common_menu_item_multi_window_8_lp = R.drawable.common_menu_item_multi_window_8_lp;
        public static final int common_menu_item_multi_window_8_lp_click = R.drawable.common_menu_item_multi_window_8_lp_click;
        /**
         * multiwindow and multiwindow_lp have no digit and no _click form.
         */
        public static final int common_menu_item_multiwindow = R.drawable.common_menu_item_multiwindow;
        public static final int common_menu_item_multiwindow_lp = R.drawable.common_menu_item_multiwindow_lp;
        /**
         * night_daymode, night_mode and nightmode are separate names. The first two have _click
         * forms; nightmode has a _day form. None of them shares the six-suffix pattern.
         */
        public static final int common_menu_item_night_daymode = R.drawable.common_menu_item_night_daymode;
        public static final int common_menu_item_night_daymode_click = R.drawable.common_menu_item_night_daymode_click;
        public static final int common_menu_item_night_mode = R.drawable.common_menu_item_night_mode;
        public static final int common_menu_item_night_mode_click = R.drawable.common_menu_item_night_mode_click;
        public static final int common_menu_item_nightmode = R.drawable.common_menu_item_nightmode;
        public static final int common_menu_item_nightmode_day = R.drawable.common_menu_item_nightmode_day;
        public static final int common_menu_item_picture_no = R.drawable.common_menu_item_picture_no;
        public static final int common_menu_item_picture_no_click = R.drawable.common_menu_item_picture_no_click;
        public static final int common_menu_item_picture_no_day = R.drawable.common_menu_item_picture_no_day;
        public static final int common_menu_item_picture_no_lp = R.drawable.common_menu_item_picture_no_lp;
        public static final int common_menu_item_picture_no_lp_click = R.drawable.common_menu_item_picture_no_lp_click;
        public static final int common_menu_item_picture_no_night = R.drawable.common_menu_item_picture_no_night;
        public static final int common_menu_item_picture_yes = R.drawable.common_menu_item_picture_yes;
        public static final int common_menu_item_picture_yes_click = R.drawable.common_menu_item_picture_yes_click;
        public static final int common_menu_item_picture_yes_day = R.drawable.common_menu_item_picture_yes_day;
        public static final int common_menu_item_picture_yes_lp = R.drawable.common_menu_item_picture_yes_lp;
        public static final int common_menu_item_picture_yes_lp_click = R.drawable.common_menu_item_picture_yes_lp_click;
        public static final int common_menu_item_picture_yes_night = R.drawable.common_menu_item_picture_yes_night;
        public static final int common_menu_item_private = R.drawable.common_menu_item_private;
        public static final int common_menu_item_private_click = R.drawable.common_menu_item_private_click;
        public static final int common_menu_item_private_day = R.drawable.common_menu_item_private_day;
        public static final int common_menu_item_private_lp = R.drawable.common_menu_item_private_lp;
        public static final int common_menu_item_private_lp_click = R.drawable.common_menu_item_private_lp_click;
        public static final int common_menu_item_private_night = R.drawable.common_menu_item_private_night;
        /**
         * common_menu_item_refresh has only a base entry; photos_menu_item_refresh further down is
         * a separate drawable.
         */
        public static final int common_menu_item_refresh = R.drawable.common_menu_item_refresh;
        /**
         * setting_day and setting_night are singular, while settings is plural and has base,
         * _click, _lp and _lp_click. The two spellings read different R entries.
         */
        public static final int common_menu_item_setting_day = R.drawable.common_menu_item_setting_day;
        public static final int common_menu_item_setting_night = R.drawable.common_menu_item_setting_night;
        public static final int common_menu_item_settings = R.drawable.common_menu_item_settings;
        public static final int common_menu_item_settings_click = R.drawable.common_menu_item_settings_click;
        public static final int common_menu_item_settings_lp = R.drawable.common_menu_item_settings_lp;
        public static final int common_menu_item_settings_lp_click = R.drawable.common_menu_item_settings_lp_click;
        /**
         * share uses _click_lp rather than _lp_click, and has no _lp_click entry, so code that
         * builds names by one suffix order finds nothing for share.
         */
        public static final int common_menu_item_share = R.drawable.common_menu_item_share;
        public static final int common_menu_item_share_click = R.drawable.common_menu_item_share_click;
        public static final int common_menu_item_share_click_lp = R.drawable.common_menu_item_share_click_lp;
        public static final int common_menu_item_share_day = R.drawable.common_menu_item_share_day;
        public static final int common_menu_item_share_lp = R.drawable.common_menu_item_share_lp;
        public static final int common_menu_item_share_night = R.drawable.common_menu_item_share_night;
        /**
         * star has both _click_lp and _lp_click as separate entries, along with base, _bg, _click,
         * _day, _lp and _night.
         */
        public static final int common_menu_item_star = R.drawable.common_menu_item_star;
        public static final int common_menu_item_star_bg = R.drawable.common_menu_item_star_bg;
        public static final int common_menu_item_star_center = R.drawable.common_menu_item_star_center;
        public static final int common_menu_item_star_center_click = R.drawable.common_menu_item_star_center_click;
        public static final int common_menu_item_star_center_day = R.drawable.common_menu_item_star_center_day;
        public static final int common_menu_item_star_center_lp = R.drawable.common_menu_item_star_center_lp;
        public static final int common_menu_item_star_center_lp_click = R.drawable.common_menu_item_star_center_lp_click;
        public static final int common_menu_item_star_center_night = R.drawable.common_menu_item_star_center_night;
        public static final int common_menu_item_star_click = R.drawable.common_menu_item_star_click;
        public static final int common_menu_item_star_click_lp = R.drawable.common_menu_item_star_click_lp;
        public static final int common_menu_item_star_day = R.drawable.common_menu_item_star_day;
        public static final int common_menu_item_star_history = R.drawable.common_menu_item_star_history;
        public static final int common_menu_item_star_history_click = R.drawable.common_menu_item_star_history_click;
        public static final int common_menu_item_star_history_day = R.drawable.common_menu_item_star_history_day;
        public static final int common_menu_item_star_history_lp = R.drawable.common_menu_item_star_history_lp;
        public static final int common_menu_item_star_history_lp_click = R.drawable.common_menu_item_star_history_lp_click;
        public static final int common_menu_item_star_history_night = R.drawable.common_menu_item_star_history_night;
        public static final int common_menu_item_star_lp = R.drawable.common_menu_item_star_lp;
        public static final int common_menu_item_star_lp_click = R.drawable.common_menu_item_star_lp_click;
        public static final int common_menu_item_star_night = R.drawable.common_menu_item_star_night;
        /**
         * stared has base, _click, _day and _night, but no _lp or _lp_click.
         */
        public static final int common_menu_item_stared = R.drawable.common_menu_item_stared;
        public static final int common_menu_item_stared_click = R.drawable.common_menu_item_stared_click;
        public static final int common_menu_item_stared_day = R.drawable.common_menu_item_stared_day;
        public static final int common_menu_item_stared_night = R.drawable.common_menu_item_stared_night;
        /**
         * view_history has only _day and _night here.
         */
        public static final int common_menu_item_view_history_day = R.drawable.common_menu_item_view_history_day;
        public static final int common_menu_item_view_history_night = R.drawable.common_menu_item_view_history_night;
        /**
         * common_menu_login_bg has base, night and photos variants.
         * common_menu_login_portait_login and common_menu_login_portrait follow as written.
         */
        public static final int common_menu_login_bg = R.drawable.common_menu_login_bg;
        public static final int common_menu_login_bg_night = R.drawable.common_menu_login_bg_night;
        public static final int common_menu_login_bg_photos = R.drawable.common_menu_login_bg_photos;
        public static final int common_menu_login_portait_login = R.drawable.common_menu_login_portait_login;
        public static final int common_menu_login_portrait = R.drawable.common_menu_login_portrait;
        /**
         * common_menu_slide_indicator_normal and _selected are separate from menu_indicator_normal
         * and _selected further down.
         */
        public static final int common_menu_slide_indicator_normal = R.drawable.common_menu_slide_indicator_normal;
        public static final int common_menu_slide_indicator_selected = R.drawable.common_menu_slide_indicator_selected;
        /**
         * common_scrollbar_horizontal and _vertical are distinct from scroll_bar_thumb_vertical,
         * scroll_bar_thumb_vertical_for_tts and aps_base_scroll_bar_thumb_vertical.
         */
        public static final int common_scrollbar_horizontal = R.drawable.common_scrollbar_horizontal;
        public static final int common_scrollbar_vertical = R.drawable.common_scrollbar_vertical;
        /**
         * The tips, tool bar background and tool bar item back sets use _photo in tips and bg but
         * _photos in item_back_normal_photos. The exact suffix differs between families.
         */
        public static final int common_tips_night = R.drawable.common_tips_night;
        public static final int common_tips_normal = R.drawable.common_tips_normal;
        public static final int common_tips_photo = R.drawable.common_tips_photo;
        public static final int common_tool_bar_bg_night = R.drawable.common_tool_bar_bg_night;
        public static final int common_tool_bar_bg_normal = R.drawable.common_tool_bar_bg_normal;
        public static final int common_tool_bar_bg_photo = R.drawable.common_tool_bar_bg_photo;
        public static final int common_tool_bar_item_back_normal = R.drawable.common_tool_bar_item_back_normal;
        public static final int common_tool_bar_item_back_normal_night = R.drawable.common_tool_bar_item_back_normal_night;
        public static final int common_tool_bar_item_back_normal_photos = R.drawable.common_tool_bar_item_back_normal_photos;
        /**
         * The three common_tool_bar_item_bg selectors are _night_selector, _photos_selector and
         * plain _selector.
         */
        public static final int common_tool_bar_item_bg_night_selector = R.drawable.common_tool_bar_item_bg_night_selector;
        public static final int common_tool_bar_item_bg_photos_selector = R.drawable.common_tool_bar_item_bg_photos_selector;
        public static final int common_tool_bar_item_bg_selector = R.drawable.common_tool_bar_item_bg_selector;
        public static final int common_tool_bar_item_cancel_normal = R.drawable.common_tool_bar_item_cancel_normal;
        public static final int common_tool_bar_item_close_normal = R.drawable.common_tool_bar_item_close_normal;
        public static final int common_tool_bar_item_close_normal_night = R.drawable.common_tool_bar_item_close_normal_night;
        /**
         * The comment input backgrounds have mini_video, night and normal variants.
         * common_tool_bar_item_comment_normal_night is singular while comments_normal and
         * comments_normal_photos are plural, so each must be named exactly.
         */
        public static final int common_tool_bar_item_comment_input_bg_mini_video = R.drawable.common_tool_bar_item_comment_input_bg_mini_video;
        public static final int common_tool_bar_item_comment_input_bg_night = R.drawable.common_tool_bar_item_comment_input_bg_night;
        public static final int common_tool_bar_item_comment_input_bg_normal = R.drawable.common_tool_bar_item_comment_input_bg_normal;
        public static final int common_tool_bar_item_comment_normal_night = R.drawable.common_tool_bar_item_comment_normal_night;
        public static final int common_tool_bar_item_comments_normal = R.drawable.common_tool_bar_item_comments_normal;
        public static final int common_tool_bar_item_comments_normal_photos = R.drawable.common_tool_bar_item_comments_normal_photos;
        /**
         * forward and unforward each have _night and _normal drawables, four separate entries.
         */
        public static final int common_tool_bar_item_forward_night = R.drawable.common_tool_bar_item_forward_night;
        public static final int common_tool_bar_item_forward_normal = R.drawable.common_tool_bar_item_forward_normal;
        public static final int common_tool_bar_item_home_night = R.drawable.common_tool_bar_item_home_night;
        public static final int common_tool_bar_item_home_normal = R.drawable.common_tool_bar_item_home_normal;
        public static final int common_tool_bar_item_menu_normal = R.drawable.common_tool_bar_item_menu_normal;
        public static final int common_tool_bar_item_menu_normal_photos = R.drawable.common_tool_bar_item_menu_normal_photos;
        /**
         * praise_normal and praised are two drawables; no night or photos variant is declared for
         * praise.
         */
        public static final int common_tool_bar_item_praise_normal = R.drawable.common_tool_bar_item_praise_normal;
        public static final int common_tool_bar_item_praised = R.drawable.common_tool_bar_item_praised;
        /**
         * Six ray drawables appear here in name order (base, end, grow, max, start, zero). That
         * order is not a sequence used by anything in this class.
         */
        public static final int common_tool_bar_item_ray = R.drawable.common_tool_bar_item_ray;
        public static final int common_tool_bar_item_ray_end = R.drawable.common_tool_bar_item_ray_end;
        public static final int common_tool_bar_item_ray_grow = R.drawable.common_tool_bar_item_ray_grow;
        public static final int common_tool_bar_item_ray_max = R.drawable.common_tool_bar_item_ray_max;
        public static final int common_tool_bar_item_ray_start = R.drawable.common_tool_bar_item_ray_start;
        public static final int common_tool_bar_item_ray_zero = R.drawable.common_tool_bar_item_ray_zero;
        /**
         * refresh and share have _normal and _night forms; share and star also have _photos. star
         * has stared on its own line, and tts_normal and voice_normal each stand alone.
         */
        public static final int common_tool_bar_item_refresh_normal = R.drawable.common_tool_bar_item_refresh_normal;
        public static final int common_tool_bar_item_refresh_normal_night = R.drawable.common_tool_bar_item_refresh_normal_night;
        public static final int common_tool_bar_item_share_normal = R.drawable.common_tool_bar_item_share_normal;
        public static final int common_tool_bar_item_share_normal_night = R.drawable.common_tool_bar_item_share_normal_night;
        public static final int common_tool_bar_item_share_normal_photos = R.drawable.common_tool_bar_item_share_normal_photos;
        public static final int common_tool_bar_item_star_normal = R.drawable.common_tool_bar_item_star_normal;
        public static final int common_tool_bar_item_star_normal_night = R.drawable.common_tool_bar_item_star_normal_night;
        public static final int common_tool_bar_item_star_normal_photos = R.drawable.common_tool_bar_item_star_normal_photos;
        public static final int common_tool_bar_item_stared = R.drawable.common_tool_bar_item_stared;
        public static final int common_tool_bar_item_tts_normal = R.drawable.common_tool_bar_item_tts_normal;
        public static final int common_tool_bar_item_unforward_night = R.drawable.common_tool_bar_item_unforward_night;
        public static final int common_tool_bar_item_unforward_normal = R.drawable.common_tool_bar_item_unforward_normal;
        public static final int common_tool_bar_item_voice_normal = R.drawable.common_tool_bar_item_voice_normal;
        /**
         * common_tool_bar_night_normal/_pressed, common_tool_bar_normal/_pressed and
         * common_tool_bar_photos_normal/_pressed form three pairs, but the plain ones sit apart in
         * name order.
         */
        public static final int common_tool_bar_night_normal = R.drawable.common_tool_bar_night_normal;
        public static final int common_tool_bar_night_pressed = R.drawable.common_tool_bar_night_pressed;
        public static final int common_tool_bar_normal = R.drawable.common_tool_bar_normal;
        public static final int common_tool_bar_photos_normal = R.drawable.common_tool_bar_photos_normal;
        public static final int common_tool_bar_photos_pressed = R.drawable.common_tool_bar_photos_pressed;
        public static final int common_tool_bar_pressed = R.drawable.common_tool_bar_pressed;
        /**
         * The common_toolbar_ drawables hold menu_new_bg, menu_new_dot, menu_new_ing, mini_red,
         * new_bg, red and red_photo. new_bg and new_dot without the prefix appear further down as
         * separate entries.
         */
        public static final int common_toolbar_menu_new_bg = R.drawable.common_toolbar_menu_new_bg;
        public static final int common_toolbar_menu_new_dot = R.drawable.common_toolbar_menu_new_dot;
        public static final int common_toolbar_menu_new_ing = R.drawable.common_toolbar_menu_new_ing;
        public static final int common_toolbar_mini_red = R.drawable.common_toolbar_mini_red;
        public static final int common_toolbar_new_bg = R.drawable.common_toolbar_new_bg;
        public static final int common_toolbar_red = R.drawable.common_toolbar_red;
        public static final int common_toolbar_red_photo = R.drawable.common_toolbar_red_photo;
        public static final int context_menu_item_bg = R.drawable.context_menu_item_bg;
        /**
         * Four core_permission_ drawables: one button background and three icons (location, phone,
         * storage).
         */
        public static final int core_permission_guide_next_step_button_bg = R.drawable.core_permission_guide_next_step_button_bg;
        public static final int core_permission_location_icon = R.drawable.core_permission_location_icon;
        public static final int core_permission_phone_icon = R.drawable.core_permission_phone_icon;
        public static final int core_permission_storage_icon = R.drawable.core_permission_storage_icon;
        public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;
        /**
         * The unprefixed dialog_btn_bg set has day all, left and right, night all only, and
         * pressed day and night. dialog_night_drawable_bg and its _pressed form follow as separate
         * entries.
         */
        public static final int dialog_bg_white = R.drawable.dialog_bg_white;
        public static final int dialog_btn_bg_day_all = R.drawable.dialog_btn_bg_day_all;
        public static final int dialog_btn_bg_day_left = R.drawable.dialog_btn_bg_day_left;
        public static final int dialog_btn_bg_day_right = R.drawable.dialog_btn_bg_day_right;
        public static final int dialog_btn_bg_night_all = R.drawable.dialog_btn_bg_night_all;
        public static final int dialog_btn_bg_pressed_day = R.drawable.dialog_btn_bg_pressed_day;
        public static final int dialog_btn_bg_pressed_night = R.drawable.dialog_btn_bg_pressed_night;
        public static final int dialog_night_drawable_bg = R.drawable.dialog_night_drawable_bg;
        public static final int dialog_night_drawable_bg_pressed = R.drawable.dialog_night_drawable_bg_pressed;
        public static final int ding_manager_titlebar_shadow = R.drawable.ding_manager_titlebar_shadow;
        public static final int discovery_feedback_menu_bg = R.drawable.discovery_feedback_menu_bg;
        public static final int discovery_home_menu_item_selector = R.drawable.discovery_home_menu_item_selector;
        /**
         * The download drawables include edit_cancel with _click, header_bg,
         * item_checkbox_selected/_unselected and three selector fields.
         */
        public static final int download_edit_cancel = R.drawable.download_edit_cancel;
        public static final int download_edit_cancel_click = R.drawable.download_edit_cancel_click;
        public static final int download_header_bg = R.drawable.download_header_bg;
        public static final int download_item_checkbox_selected = R.drawable.download_item_checkbox_selected;
        public static final int download_item_checkbox_unselected = R.drawable.download_item_checkbox_unselected;
        public static final int download_title_checkbox_selector = R.drawable.download_title_checkbox_selector;
        public static final int download_title_select_selector = R.drawable.download_title_select_selector;
        public static final int download_titlebar_txtbtn_bg_selector = R.drawable.download_titlebar_txtbtn_bg_selector;
        /**
         * Eighteen empty_icon_ drawables run through empty_icon_video; nomsg and nomsg_transparent
         * are separate entries.
         */
        public static final int empty_icon_app = R.drawable.empty_icon_app;
        public static final int empty_icon_audio = R.drawable.empty_icon_audio;
        public static final int empty_icon_bookmark = R.drawable.empty_icon_bookmark;
        public static final int empty_icon_delete = R.drawable.empty_icon_delete;
        public static final int empty_icon_document = R.drawable.empty_icon_document;
        public static final int empty_icon_download = R.drawable.empty_icon_download;
        public static final int empty_icon_error = R.drawable.empty_icon_error;
        public static final int empty_icon_history = R.drawable.empty_icon_history;
        public static final int empty_icon_network = R.drawable.empty_icon_network;
        public static final int empty_icon_noattention = R.drawable.empty_icon_noattention;
        public static final int empty_icon_nofans = R.drawable.empty_icon_nofans;
        public static final int empty_icon_nofriends = R.drawable.empty_icon_nofriends;
        public static final int empty_icon_nomsg = R.drawable.empty_icon_nomsg;
        public static final int empty_icon_nomsg_transparent = R.drawable.empty_icon_nomsg_transparent;
        public static final int empty_icon_noteam = R.drawable.empty_icon_noteam;
        public static final int empty_icon_novel = R.drawable.empty_icon_novel;
        public static final int empty_icon_picture = R.drawable.empty_icon_picture;
        public static final int empty_icon_video = R.drawable.empty_icon_video;
        /**
         * emptyview_btn_bg has _default, _default_night, _night, _pressed and _pressed_night
         * forms, six fields counting the base.
         */
        public static final int emptyview_btn_bg = R.drawable.emptyview_btn_bg;
        public static final int emptyview_btn_bg_default = R.drawable.emptyview_btn_bg_default;
        public static final int emptyview_btn_bg_default_night = R.drawable.emptyview_btn_bg_default_night;
        public static final int emptyview_btn_bg_night = R.drawable.emptyview_btn_bg_night;
        public static final int emptyview_btn_bg_pressed = R.drawable.emptyview_btn_bg_pressed;
        public static final int emptyview_btn_bg_pressed_night = R.drawable.emptyview_btn_bg_pressed_night;
        public static final int feed_loading = R.drawable.feed_loading;
        public static final int highlight_toast_image = R.drawable.highlight_toast_image;
        public static final int highlight_toast_view_bg = R.drawable.highlight_toast_view_bg;
        public static final int home_feed_favorite_toast_bg = R.drawable.home_feed_favorite_toast_bg;
        public static final int home_skin_setting_item_bg_selector = R.drawable.home_skin_setting_item_bg_selector;
        /**
         * ic_menu_add_bookmark, add_bookmarkdir and bookmark_trash each pair a base with _pressed.
         * action_bar_add_bookmark_selector and icon_actionbar_bookmark_trash_press elsewhere are
         * separate drawables.
         */
        public static final int ic_menu_add_bookmark = R.drawable.ic_menu_add_bookmark;
        public static final int ic_menu_add_bookmark_pressed = R.drawable.ic_menu_add_bookmark_pressed;
        public static final int ic_menu_add_bookmarkdir = R.drawable.ic_menu_add_bookmarkdir;
        public static final int ic_menu_add_bookmarkdir_pressed = R.drawable.ic_menu_add_bookmarkdir_pressed;
        public static final int ic_menu_bookmark_trash = R.drawable.ic_menu_bookmark_trash;
        public static final int ic_menu_bookmark_trash_pressed = R.drawable.ic_menu_bookmark_trash_pressed;
        public static final int icn_safe_url_risky = R.drawable.icn_safe_url_risky;
        /**
         * DrawableResources.icon reads R.drawable.icon. IdResources.icon has the same name and
         * reads R.id.icon instead.
         */
        public static final int icon = R.drawable.icon;
        public static final int icon_actionbar_bookmark_trash_press = R.drawable.icon_actionbar_bookmark_trash_press;
        /**
         * img_stub has _tale, _tale_trans and _trans forms, four separate R.drawable reads.
         */
        public static final int img_stub = R.drawable.img_stub;
        public static final int img_stub_tale = R.drawable.img_stub_tale;
        public static final int img_stub_tale_trans = R.drawable.img_stub_tale_trans;
        public static final int img_stub_trans = R.drawable.img_stub_trans;
        public static final int indicator_autocrop = R.drawable.indicator_autocrop;
        /**
         * Eight internet_security_ drawables: item_loading, off, on, progress, ready, scan,
         * scan_inner_bg and scan_outer_bg.
         */
        public static final int internet_security_item_loading = R.drawable.internet_security_item_loading;
        public static final int internet_security_off = R.drawable.internet_security_off;
        public static final int internet_security_on = R.drawable.internet_security_on;
        public static final int internet_security_progress = R.drawable.internet_security_progress;
        public static final int internet_security_ready = R.drawable.internet_security_ready;
        public static final int internet_security_scan = R.drawable.internet_security_scan;
        public static final int internet_security_scan_inner_bg = R.drawable.internet_security_scan_inner_bg;
        public static final int internet_security_scan_outer_bg = R.drawable.internet_security_scan_outer_bg;
        public static final int launcher_title_button_bg = R.drawable.launcher_title_button_bg;
        public static final int launcher_titlebar_done = R.drawable.launcher_titlebar_done;
        public static final int litter_black = R.drawable.litter_black;
        /**
         * loading_progress and loading_progress_animation are two entries.
         * aps_base_loading_progress and aps_center_loading_progress above are separate from both.
         */
        public static final int loading_progress = R.drawable.loading_progress;
        public static final int loading_progress_animation = R.drawable.loading_progress_animation;
        public static final int menu_indicator_normal = R.drawable.menu_indicator_normal;
        public static final int menu_indicator_selected = R.drawable.menu_indicator_selected;
        public static final int multi_window_checked_day = R.drawable.multi_window_checked_day;
        public static final int multi_window_normal_day = R.drawable.multi_window_normal_day;
        /**
         * navigator_edit_input has error_tips, focus and normal forms.
         */
        public static final int navigator_edit_input_error_tips = R.drawable.navigator_edit_input_error_tips;
        public static final int navigator_edit_input_focus = R.drawable.navigator_edit_input_focus;
        public static final int navigator_edit_input_normal = R.drawable.navigator_edit_input_normal;
        public static final int new_bg = R.drawable.new_bg;
        public static final int new_dot = R.drawable.new_dot;
        public static final int normal_toast_view_bg = R.drawable.normal_toast_view_bg;
        public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
        public static final int novel_loading_bg = R.drawable.novel_loading_bg;
        public static final int novel_loading_progress = R.drawable.novel_loading_progress;
        /**
         * null_drawable, transparent_drawable and aps_center_transparent_drawable are three
         * separate R.drawable entries, not aliases of one another.
         */
        public static final int null_drawable = R.drawable.null_drawable;
        public static final int overscroll_edge = R.drawable.overscroll_edge;
        public static final int overscroll_glow = R.drawable.overscroll_glow;
        public static final int pager_sub_tabbar_bg = R.drawable.pager_sub_tabbar_bg;
        /**
         * Four photos_menu_item_ drawables: copy_url, feedback, font and refresh. They are not
         * variants inside the common_menu_item_ families.
         */
        public static final int photos_menu_item_copy_url = R.drawable.photos_menu_item_copy_url;
        public static final int photos_menu_item_feedback = R.drawable.photos_menu_item_feedback;
        public static final int photos_menu_item_font = R.drawable.photos_menu_item_font;
        public static final int photos_menu_item_refresh = R.drawable.photos_menu_item_refresh;
        public static final int picture_tab_indicator = R.drawable.picture_tab_indicator;
        public static final int pop_transparent_bg = R.drawable.pop_transparent_bg;
        public static final int press_long_background = R.drawable.press_long_background;
        public static final int progress_button_loading_icon = R.drawable.progress_button_loading_icon;
        /**
         * Six pull_refresh_ drawables follow, from arrow_down to success_tip_icon.
         */
        public static final int pull_refresh_arrow_down = R.drawable.pull_refresh_arrow_down;
        public static final int pull_refresh_icon = R.drawable.pull_refresh_icon;
        public static final int pull_refresh_loading = R.drawable.pull_refresh_loading;
        public static final int pull_refresh_loading_small = R.drawable.pull_refresh_loading_small;
        public static final int pull_refresh_success_tip_bg = R.drawable.pull_refresh_success_tip_bg;
        public static final int pull_refresh_success_tip_icon = R.drawable.pull_refresh_success_tip_icon;
        public static final int right_button_toast_view_bg = R.drawable.right_button_toast_view_bg;
        public static final int risky_checkbox_checked = R.drawable.risky_checkbox_checked;
        public static final int risky_checkbox_unchecked = R.drawable.risky_checkbox_unchecked;
        public static final int risky_close_bg = R.drawable.risky_close_bg;
        public static final int safe_download = R.drawable.safe_download;
        /**
         * sailor_antihijack_upload has normal, press and selector forms.
         */
        public static final int sailor_antihijack_upload_normal = R.drawable.sailor_antihijack_upload_normal;
        public static final int sailor_antihijack_upload_press = R.drawable.sailor_antihijack_upload_press;
        public static final int sailor_antihijack_upload_selector = R.drawable.sailor_antihijack_upload_selector;
        /**
         * The sailor_appswitch_ drawables cover checkbox and radio buttons (each with _checked and
         * _normal), plus btn_download, btn_selected and a logo entry.
         */
        public static final int sailor_appswitch_btn_checkbox = R.drawable.sailor_appswitch_btn_checkbox;
        public static final int sailor_appswitch_btn_checkbox_checked = R.drawable.sailor_appswitch_btn_checkbox_checked;
        public static final int sailor_appswitch_btn_checkbox_normal = R.drawable.sailor_appswitch_btn_checkbox_normal;
        public static final int sailor_appswitch_btn_download = R.drawable.sailor_appswitch_btn_download;
        public static final int sailor_appswitch_btn_radio = R.drawable.sailor_appswitch_btn_radio;
        public static final int sailor_appswitch_btn_radio_checked = R.drawable.sailor_appswitch_btn_radio_checked;
        public static final int sailor_appswitch_btn_radio_normal = R.drawable.sailor_appswitch_btn_radio_normal;
        public static final int sailor_appswitch_btn_selected = R.drawable.sailor_appswitch_btn_selected;
        public static final int sailor_appswitch_logo_baidu_browser = R.drawable.sailor_appswitch_logo_baidu_browser;
        /**
         * sailor_drag_bar has normal and press states, each with a _night twin, four fields in
         * all.
         */
        public static final int sailor_drag_bar_normal = R.drawable.sailor_drag_bar_normal;
        public static final int sailor_drag_bar_normal_night = R.drawable.sailor_drag_bar_normal_night;
        public static final int sailor_drag_bar_press = R.drawable.sailor_drag_bar_press;
        public static final int sailor_drag_bar_press_night = R.drawable.sailor_drag_bar_press_night;
        /**
         * The sailor error drawables mix error_page_, error_refresh_ and errorpage_ spellings,
         * each copied exactly from its R entry.
         */
        public static final int sailor_error_page_refresh = R.drawable.sailor_error_page_refresh;
        public static final int sailor_error_refresh_arrow = R.drawable.sailor_error_refresh_arrow;
        public static final int sailor_error_refresh_arrow_night = R.drawable.sailor_error_refresh_arrow_night;
        public static final int sailor_error_refresh_bg = R.drawable.sailor_error_refresh_bg;
        public static final int sailor_error_refresh_bg_night = R.drawable.sailor_error_refresh_bg_night;
        public static final int sailor_errorpage_reload_pressed = R.drawable.sailor_errorpage_reload_pressed;
        public static final int sailor_errorpage_reload_view = R.drawable.sailor_errorpage_reload_view;
        public static final int sailor_ic_dialog_browser_security_bad = R.drawable.sailor_ic_dialog_browser_security_bad;
        public static final int sailor_webview_errorpage_hijack = R.drawable.sailor_webview_errorpage_hijack;
        public static final int scroll_bar_thumb_vertical = R.drawable.scroll_bar_thumb_vertical;
        public static final int scroll_bar_thumb_vertical_for_tts = R.drawable.scroll_bar_thumb_vertical_for_tts;
        /**
         * searchbox_clear_text has _fast, _fast_pressed, _night, _night_pressed and _pressed
         * forms, six fields counting the base.
         */
        public static final int searchbox_clear_text = R.drawable.searchbox_clear_text;
        public static final int searchbox_clear_text_fast = R.drawable.searchbox_clear_text_fast;
        public static final int searchbox_clear_text_fast_pressed = R.drawable.searchbox_clear_text_fast_pressed;
        public static final int searchbox_clear_text_night = R.drawable.searchbox_clear_text_night;
        public static final int searchbox_clear_text_night_pressed = R.drawable.searchbox_clear_text_night_pressed;
        public static final int searchbox_clear_text_pressed = R.drawable.searchbox_clear_text_pressed;
        public static final int searchbox_loading = R.drawable.searchbox_loading;
        /**
         * skin_checkbox_ repeats the five suffixes of checkbox_ above but reads different
         * R.drawable entries.
         */
        public static final int skin_checkbox_checked = R.drawable.skin_checkbox_checked;
        public static final int skin_checkbox_checked_disable = R.drawable.skin_checkbox_checked_disable;
        public static final int skin_checkbox_normal = R.drawable.skin_checkbox_normal;
        public static final int skin_checkbox_normal_disable = R.drawable.skin_checkbox_normal_disable;
        public static final int skin_checkbox_private = R.drawable.skin_checkbox_private;
        public static final int skin_home_menu_bg = R.drawable.skin_home_menu_bg;
        public static final int sliding_layout_shadow = R.drawable.sliding_layout_shadow;
        /**
         * sub_tab_bg and the four tab_ drawables are separate entries; pager_sub_tabbar_bg above
         * is another.
         */
        public static final int sub_tab_bg = R.drawable.sub_tab_bg;
        public static final int tab_bar_bg = R.drawable.tab_bar_bg;
        public static final int tab_divider = R.drawable.tab_divider;
        public static final int tab_sub_item_normal_background = R.drawable.tab_sub_item_normal_background;
        public static final int tab_sub_item_selector = R.drawable.tab_sub_item_selector;
        public static final int timepicker_arrow = R.drawable.timepicker_arrow;
        public static final int timepicker_border_line = R.drawable.timepicker_border_line;
        /**
         * title_button has normal, pressed and selector forms, and title_button_new has normal and
         * pressed.
         */
        public static final int title_bg = R.drawable.title_bg;
        public static final int title_button_new_normal = R.drawable.title_button_new_normal;
        public static final int title_button_new_pressed = R.drawable.title_button_new_pressed;
        public static final int title_button_normal = R.drawable.title_button_normal;
        public static final int title_button_pressed = R.drawable.title_button_pressed;
        public static final int title_button_selector = R.drawable.title_button_selector;
        public static final int titlebar_normal_click_background = R.drawable.titlebar_normal_click_background;
        public static final int titlebar_zones_bg_selector = R.drawable.titlebar_zones_bg_selector;
        public static final int toast_button_view_bg = R.drawable.toast_button_view_bg;
        public static final int transparent_drawable = R.drawable.transparent_drawable;
        public static final int white_shimmer_loading = R.drawable.white_shimmer_loading;
        /**
         * This is the last declaration-initialized drawable, so it is set before the static block
         * below runs.
         */
        public static final int xsearch_msg_pull_arrow_down = R.drawable.xsearch_msg_pull_arrow_down;

        static {
            // These two lines are the only assignments of the blank finals
            // browser_select_menu_down_bg and browser_select_menu_up_bg. Java needs both to stay
            // for DrawableResources to compile.
            browser_select_menu_down_bg = R.drawable.browser_select_menu_down_bg;
            browser_select_menu_up_bg = R.drawable.browser_select_menu_up_bg;
        }

        /**
         * An empty public constructor, as in the other holders; an instance gives nothing because
         * every member is static.
         */
        public DrawableResources() {
        }
    }

    /**
     * An empty public constructor for the outer class. Creating an instance does not initialize
     * any nested holder; each of those is initialized only when first used.
     */
    public BrowserResources() {
    }
}
