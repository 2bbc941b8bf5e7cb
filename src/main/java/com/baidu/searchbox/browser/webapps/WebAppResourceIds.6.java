package com.baidu.searchbox.browser.webapps;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Holder for resource ids used by the web-app screens, grouped by resource type. Each field has
 * the same name as the generated R entry it copies. Removing or renaming a resource therefore
 * breaks compilation here first.
 */
public final class WebAppResourceIds {
    /**
     * View ids, for use with findViewById or for comparing against View.getId. Most fields are set
     * where they are declared. The banner_float_view_* and webapps_* fields are declared blank and
     * set in the static block below. That difference matters to callers: see the notes on those
     * fields.
     */
    public static final class ViewIds {
        /**
         * Blank final: it gets its value only in the static initializer, so it is never a
         * compile-time constant. Other classes read it at run time through ViewIds, which forces
         * ViewIds to be initialized first. It also cannot be used as a case label in a switch,
         * because case labels need constant expressions.
         */
        public static final int banner_float_view_cancel;
        public static final int banner_float_view_content;
        public static final int banner_float_view_open;
        /**
         * Declared with an initializer. If R.id.search_go_btn is itself a constant expression,
         * this field is a constant variable. Callers then get the value compiled into their own
         * code, and a changed id reaches them only when they are recompiled. If R.id fields are
         * not constant, this behaves like the blank finals below.
         */
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int searchbox_alert_dialog = R.id.searchbox_alert_dialog;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int shortcut = R.id.shortcut;
        public static final int showCustom = R.id.showCustom;
        public static final int showHome = R.id.showHome;
        public static final int showTitle = R.id.showTitle;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int split_line = R.id.split_line;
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
        public static final int webapp_splash_screen_icon = R.id.webapp_splash_screen_icon;
        public static final int webapp_splash_screen_layout = R.id.webapp_splash_screen_layout;
        public static final int webapp_splash_screen_name = R.id.webapp_splash_screen_name;
        /**
         * Like the banner_float_view_* fields, these webapps_* ids are blank finals. Each must be
         * assigned exactly once in the static block. A missing or duplicate assignment there is a
         * compile error, not a zero at run time.
         */
        public static final int webapps_del_text_icon;
        public static final int webapps_icon;
        public static final int webapps_icon_spinny;
        public static final int webapps_title;
        public static final int webapps_url;
        public static final int wheel_day = R.id.wheel_day;
        public static final int wheel_hour = R.id.wheel_hour;
        public static final int wheel_minute = R.id.wheel_minute;
        public static final int wheel_mouth = R.id.wheel_mouth;
        public static final int wheel_year = R.id.wheel_year;
        public static final int withText = R.id.withText;
        public static final int wrap_content = R.id.wrap_content;

        static {
            // Runs once, when ViewIds is initialized, after every field initializer above it.
            // These eight assignments are the only writes to the blank finals. Keep the list in
            // step with the declarations: each declared blank final needs one line here.
            banner_float_view_cancel = R.id.banner_float_view_cancel;
            banner_float_view_content = R.id.banner_float_view_content;
            banner_float_view_open = R.id.banner_float_view_open;
            webapps_del_text_icon = R.id.webapps_del_text_icon;
            webapps_icon = R.id.webapps_icon;
            webapps_icon_spinny = R.id.webapps_icon_spinny;
            webapps_title = R.id.webapps_title;
            webapps_url = R.id.webapps_url;
        }
    }

    /**
     * Dimension resource ids, not sizes. Each value names an entry in R.dimen and must be resolved
     * through Resources, for example getDimensionPixelSize or getDimension. The result then
     * reflects the current density and configuration. Using one of these ints directly as a pixel
     * count gives a meaningless size.
     */
    public static final class DimenIds {
        /**
         * Only non-final field in this file, and it is public. Nothing here assigns it, so it
         * stays null until code elsewhere sets it. Any class can overwrite it, and since it is not
         * final, every read returns whatever was stored last.
         */
        public static Interceptable $ic;
        /**
         * All DimenIds ids are set where they are declared; this class has no static block.
         * Constant-inlining works as described for ViewIds. If R.dimen fields are constant
         * expressions, callers embed the values when compiled and do not pick up changes until
         * rebuilt.
         */
        public static final int abc_action_bar_content_inset_material = R.dimen.abc_action_bar_content_inset_material;
        public static final int abc_action_bar_default_height_material = R.dimen.abc_action_bar_default_height_material;
        public static final int abc_action_bar_default_padding_end_material = R.dimen.abc_action_bar_default_padding_end_material;
        public static final int abc_action_bar_default_padding_start_material = R.dimen.abc_action_bar_default_padding_start_material;
        public static final int abc_action_bar_icon_vertical_padding_material = R.dimen.abc_action_bar_icon_vertical_padding_material;
        public static final int abc_action_bar_overflow_padding_end_material = R.dimen.abc_action_bar_overflow_padding_end_material;
        public static final int abc_action_bar_overflow_padding_start_material = R.dimen.abc_action_bar_overflow_padding_start_material;
        public static final int abc_action_bar_progress_bar_size = R.dimen.abc_action_bar_progress_bar_size;
        public static final int abc_action_bar_stacked_max_height = R.dimen.abc_action_bar_stacked_max_height;
        public static final int abc_action_bar_stacked_tab_max_width = R.dimen.abc_action_bar_stacked_tab_max_width;
        public static final int abc_action_bar_subtitle_bottom_margin_material = R.dimen.abc_action_bar_subtitle_bottom_margin_material;
        public static final int abc_action_bar_subtitle_top_margin_material = R.dimen.abc_action_bar_subtitle_top_margin_material;
        public static final int abc_action_button_min_height_material = R.dimen.abc_action_button_min_height_material;
        public static final int abc_action_button_min_width_material = R.dimen.abc_action_button_min_width_material;
        public static final int abc_action_button_min_width_overflow_material = R.dimen.abc_action_button_min_width_overflow_material;
        /**
         * The abc_* entries mirror dimensions whose names follow the AppCompat naming scheme. They
         * are listed here so web-app code can reach them through this class.
         */
        public static final int abc_alert_dialog_button_bar_height = R.dimen.abc_alert_dialog_button_bar_height;
        public static final int abc_button_inset_horizontal_material = R.dimen.abc_button_inset_horizontal_material;
        public static final int abc_button_inset_vertical_material = R.dimen.abc_button_inset_vertical_material;
        public static final int abc_button_padding_horizontal_material = R.dimen.abc_button_padding_horizontal_material;
        public static final int abc_button_padding_vertical_material = R.dimen.abc_button_padding_vertical_material;
        public static final int abc_config_prefDialogWidth = R.dimen.abc_config_prefDialogWidth;
        public static final int abc_control_corner_material = R.dimen.abc_control_corner_material;
        public static final int abc_control_inset_material = R.dimen.abc_control_inset_material;
        public static final int abc_control_padding_material = R.dimen.abc_control_padding_material;
        public static final int abc_dialog_list_padding_vertical_material = R.dimen.abc_dialog_list_padding_vertical_material;
        public static final int abc_dialog_min_width_major = R.dimen.abc_dialog_min_width_major;
        public static final int abc_dialog_min_width_minor = R.dimen.abc_dialog_min_width_minor;
        public static final int abc_dialog_padding_material = R.dimen.abc_dialog_padding_material;
        public static final int abc_dialog_padding_top_material = R.dimen.abc_dialog_padding_top_material;
        /**
         * These two ids sit in R.dimen like the rest. What the resource holds, and which Resources
         * getter reads it correctly, is decided by the resource definition, not by anything in
         * this class.
         */
        public static final int abc_disabled_alpha_material_dark = R.dimen.abc_disabled_alpha_material_dark;
        public static final int abc_disabled_alpha_material_light = R.dimen.abc_disabled_alpha_material_light;
        public static final int abc_dropdownitem_icon_width = R.dimen.abc_dropdownitem_icon_width;
        public static final int abc_dropdownitem_text_padding_left = R.dimen.abc_dropdownitem_text_padding_left;
        public static final int abc_dropdownitem_text_padding_right = R.dimen.abc_dropdownitem_text_padding_right;
        public static final int abc_edit_text_inset_bottom_material = R.dimen.abc_edit_text_inset_bottom_material;
        public static final int abc_edit_text_inset_horizontal_material = R.dimen.abc_edit_text_inset_horizontal_material;
        public static final int abc_edit_text_inset_top_material = R.dimen.abc_edit_text_inset_top_material;
        public static final int abc_floating_window_z = R.dimen.abc_floating_window_z;
        public static final int abc_list_item_padding_horizontal_material = R.dimen.abc_list_item_padding_horizontal_material;
        public static final int abc_panel_menu_list_width = R.dimen.abc_panel_menu_list_width;
        public static final int abc_search_view_preferred_width = R.dimen.abc_search_view_preferred_width;
        public static final int abc_search_view_text_min_width = R.dimen.abc_search_view_text_min_width;
        public static final int abc_switch_padding = R.dimen.abc_switch_padding;
        public static final int abc_text_size_body_1_material = R.dimen.abc_text_size_body_1_material;
        public static final int abc_text_size_body_2_material = R.dimen.abc_text_size_body_2_material;
        public static final int abc_text_size_button_material = R.dimen.abc_text_size_button_material;
        public static final int abc_text_size_caption_material = R.dimen.abc_text_size_caption_material;
        public static final int abc_text_size_display_1_material = R.dimen.abc_text_size_display_1_material;
        public static final int abc_text_size_display_2_material = R.dimen.abc_text_size_display_2_material;
        public static final int abc_text_size_display_3_material = R.dimen.abc_text_size_display_3_material;
        public static final int abc_text_size_display_4_material = R.dimen.abc_text_size_display_4_material;
        public static final int abc_text_size_headline_material = R.dimen.abc_text_size_headline_material;
        public static final int abc_text_size_large_material = R.dimen.abc_text_size_large_material;
        public static final int abc_text_size_medium_material = R.dimen.abc_text_size_medium_material;
        public static final int abc_text_size_menu_material = R.dimen.abc_text_size_menu_material;
        public static final int abc_text_size_small_material = R.dimen.abc_text_size_small_material;
        public static final int abc_text_size_subhead_material = R.dimen.abc_text_size_subhead_material;
        public static final int abc_text_size_subtitle_material_toolbar = R.dimen.abc_text_size_subtitle_material_toolbar;
        public static final int abc_text_size_title_material = R.dimen.abc_text_size_title_material;
        public static final int abc_text_size_title_material_toolbar = R.dimen.abc_text_size_title_material_toolbar;
        /**
         * From here on the ids are grouped only by name prefix, for example account_, action_bar_,
         * aps_, banner_float_, button_toast_, clickable_toast_, common_ and core_permission_. The
         * order is alphabetical and has no effect on behaviour.
         */
        public static final int account_action_bar_divide_height = R.dimen.account_action_bar_divide_height;
        public static final int account_action_bar_divide_width = R.dimen.account_action_bar_divide_width;
        public static final int account_action_bar_height = R.dimen.account_action_bar_height;
        public static final int account_action_bar_right_img_width = R.dimen.account_action_bar_right_img_width;
        public static final int account_action_bar_right_txt_margin = R.dimen.account_action_bar_right_txt_margin;
        public static final int account_action_bar_right_zone_pad = R.dimen.account_action_bar_right_zone_pad;
        public static final int account_action_bar_right_zone_padding = R.dimen.account_action_bar_right_zone_padding;
        public static final int action_bar_left_operation_txt_size = R.dimen.action_bar_left_operation_txt_size;
        public static final int action_bar_operation_image_inner_margin = R.dimen.action_bar_operation_image_inner_margin;
        public static final int action_bar_operation_right_margin = R.dimen.action_bar_operation_right_margin;
        public static final int action_bar_operation_txt_margin = R.dimen.action_bar_operation_txt_margin;
        public static final int action_bar_operation_txt_size = R.dimen.action_bar_operation_txt_size;
        public static final int actionbar_menu_right_padding = R.dimen.actionbar_menu_right_padding;
        public static final int actionbar_menu_top_padding = R.dimen.actionbar_menu_top_padding;
        public static final int aps_base_dialog_btns_height = R.dimen.aps_base_dialog_btns_height;
        public static final int aps_base_dialog_message_margin_bottom = R.dimen.aps_base_dialog_message_margin_bottom;
        public static final int aps_base_dialog_message_normal_margin_bottom = R.dimen.aps_base_dialog_message_normal_margin_bottom;
        public static final int aps_base_dialog_message_normal_margin_top = R.dimen.aps_base_dialog_message_normal_margin_top;
        public static final int aps_base_dialog_padding = R.dimen.aps_base_dialog_padding;
        public static final int aps_base_dialog_text_padding = R.dimen.aps_base_dialog_text_padding;
        public static final int aps_base_dialog_title_height = R.dimen.aps_base_dialog_title_height;
        public static final int aps_center_plugin_center_roundprogressbar_roudwidth = R.dimen.aps_center_plugin_center_roundprogressbar_roudwidth;
        public static final int aps_center_plugin_center_roundprogressbar_textsize = R.dimen.aps_center_plugin_center_roundprogressbar_textsize;
        public static final int aps_center_plugin_common_margin_top_bottom = R.dimen.aps_center_plugin_common_margin_top_bottom;
        public static final int aps_center_plugin_option_margin_top_bottom = R.dimen.aps_center_plugin_option_margin_top_bottom;
        /**
         * Dimensions for the banner float view. They belong with the banner_float_view_* view ids
         * in ViewIds, so a layout change there usually needs matching entries here.
         */
        public static final int banner_float_cancel_view_margin_left = R.dimen.banner_float_cancel_view_margin_left;
        public static final int banner_float_cancel_view_margin_right = R.dimen.banner_float_cancel_view_margin_right;
        public static final int banner_float_cancel_view_width = R.dimen.banner_float_cancel_view_width;
        public static final int banner_float_margin_left = R.dimen.banner_float_margin_left;
        public static final int banner_float_open_view_height = R.dimen.banner_float_open_view_height;
        public static final int banner_float_open_view_width = R.dimen.banner_float_open_view_width;
        public static final int banner_float_pop_window_height = R.dimen.banner_float_pop_window_height;
        public static final int banner_float_view_text = R.dimen.banner_float_view_text;
        public static final int bd_action_bar_menu_max_height = R.dimen.bd_action_bar_menu_max_height;
        public static final int bottom_toolbar_height = R.dimen.bottom_toolbar_height;
        public static final int button_toast_bg_stroke_width = R.dimen.button_toast_bg_stroke_width;
        public static final int button_toast_btn_corner_radius = R.dimen.button_toast_btn_corner_radius;
        public static final int button_toast_btn_height = R.dimen.button_toast_btn_height;
        public static final int button_toast_btn_text_size = R.dimen.button_toast_btn_text_size;
        public static final int button_toast_btn_width = R.dimen.button_toast_btn_width;
        public static final int button_toast_text_margin_horizon = R.dimen.button_toast_text_margin_horizon;
        public static final int button_toast_text_margin_vertical = R.dimen.button_toast_text_margin_vertical;
        public static final int button_toast_text_size = R.dimen.button_toast_text_size;
        public static final int button_toast_view_corner_radius = R.dimen.button_toast_view_corner_radius;
        public static final int button_toast_view_margin_bottom = R.dimen.button_toast_view_margin_bottom;
        public static final int clickable_toast_button_margin_left = R.dimen.clickable_toast_button_margin_left;
        public static final int clickable_toast_button_margin_right = R.dimen.clickable_toast_button_margin_right;
        public static final int clickable_toast_check_text_margin_left = R.dimen.clickable_toast_check_text_margin_left;
        public static final int clickable_toast_icon_height = R.dimen.clickable_toast_icon_height;
        public static final int clickable_toast_icon_margin_left = R.dimen.clickable_toast_icon_margin_left;
        public static final int clickable_toast_icon_width = R.dimen.clickable_toast_icon_width;
        public static final int clickable_toast_line_height = R.dimen.clickable_toast_line_height;
        public static final int clickable_toast_line_padding = R.dimen.clickable_toast_line_padding;
        public static final int clickable_toast_line_width = R.dimen.clickable_toast_line_width;
        public static final int clickable_toast_padding_bottom = R.dimen.clickable_toast_padding_bottom;
        public static final int clickable_toast_padding_top = R.dimen.clickable_toast_padding_top;
        public static final int clickable_toast_text_margin_left = R.dimen.clickable_toast_text_margin_left;
        public static final int clickable_toast_text_padding_right = R.dimen.clickable_toast_text_padding_right;
        public static final int clickable_toast_view_height = R.dimen.clickable_toast_view_height;
        public static final int clickable_toast_view_margin_bottom = R.dimen.clickable_toast_view_margin_bottom;
        /**
         * common_grid_indicator_height and common_grid_indicator_height2 are separate resources
         * with separate ids. The numeric suffix is part of the resource name, not an index into
         * any sequence.
         */
        public static final int common_grid_indicator_height = R.dimen.common_grid_indicator_height;
        public static final int common_grid_indicator_height2 = R.dimen.common_grid_indicator_height2;
        public static final int common_grid_indicator_margin = R.dimen.common_grid_indicator_margin;
        public static final int common_grid_row_margin = R.dimen.common_grid_row_margin;
        public static final int common_grid_tip_new_height = R.dimen.common_grid_tip_new_height;
        public static final int common_grid_tip_text_size = R.dimen.common_grid_tip_text_size;
        public static final int common_menu_cancel_btn_height = R.dimen.common_menu_cancel_btn_height;
        public static final int common_menu_content_height = R.dimen.common_menu_content_height;
        public static final int common_menu_content_padding_left_right = R.dimen.common_menu_content_padding_left_right;
        public static final int common_menu_content_padding_top = R.dimen.common_menu_content_padding_top;
        public static final int common_menu_content_single = R.dimen.common_menu_content_single;
        public static final int common_menu_divider_height = R.dimen.common_menu_divider_height;
        public static final int common_menu_gridview_indicator_height = R.dimen.common_menu_gridview_indicator_height;
        public static final int common_menu_gridview_indicator_margin = R.dimen.common_menu_gridview_indicator_margin;
        /**
         * The _1_rows and _2_rows variants are distinct resources. Choosing between them happens
         * in calling code, not here.
         */
        public static final int common_menu_gridview_padding_bottom_1_rows = R.dimen.common_menu_gridview_padding_bottom_1_rows;
        public static final int common_menu_gridview_padding_bottom_2_rows = R.dimen.common_menu_gridview_padding_bottom_2_rows;
        public static final int common_menu_gridview_padding_top = R.dimen.common_menu_gridview_padding_top;
        public static final int common_menu_gridview_padding_view_height1 = R.dimen.common_menu_gridview_padding_view_height1;
        public static final int common_menu_gridview_padding_view_height2 = R.dimen.common_menu_gridview_padding_view_height2;
        public static final int common_menu_item_text_size = R.dimen.common_menu_item_text_size;
        public static final int common_tips_text_size = R.dimen.common_tips_text_size;
        public static final int common_tips_text_size_b = R.dimen.common_tips_text_size_b;
        public static final int common_tool_bar_height = R.dimen.common_tool_bar_height;
        public static final int common_toolbar_commentinput_height = R.dimen.common_toolbar_commentinput_height;
        public static final int common_toolbar_commentinput_left = R.dimen.common_toolbar_commentinput_left;
        public static final int common_toolbar_commentinput_padding = R.dimen.common_toolbar_commentinput_padding;
        public static final int common_toolbar_commentinput_right = R.dimen.common_toolbar_commentinput_right;
        public static final int common_toolbar_commentinput_right_2 = R.dimen.common_toolbar_commentinput_right_2;
        public static final int common_toolbar_feed_margin = R.dimen.common_toolbar_feed_margin;
        public static final int common_toolbar_feed_voice_margin = R.dimen.common_toolbar_feed_voice_margin;
        public static final int common_toolbar_feed_voice_width = R.dimen.common_toolbar_feed_voice_width;
        public static final int common_toolbar_home_margin = R.dimen.common_toolbar_home_margin;
        public static final int common_toolbar_icon_margin = R.dimen.common_toolbar_icon_margin;
        public static final int common_toolbar_item_landing_width = R.dimen.common_toolbar_item_landing_width;
        public static final int common_toolbar_item_width = R.dimen.common_toolbar_item_width;
        public static final int common_toolbar_landing_margin = R.dimen.common_toolbar_landing_margin;
        public static final int common_toolbar_main_margin = R.dimen.common_toolbar_main_margin;
        public static final int context_menu_max_width = R.dimen.context_menu_max_width;
        /**
         * core_permission_* ids are listed with the other dimensions. Like every field in this
         * class, each is a reference to a resource that must be resolved through Resources before
         * use.
         */
        public static final int core_permission_dialog_width = R.dimen.core_permission_dialog_width;
        public static final int core_permission_go_setting_button_margin_top = R.dimen.core_permission_go_setting_button_margin_top;
        public static final int core_permission_go_setting_cancel_button_margin_bottom = R.dimen.core_permission_go_setting_cancel_button_margin_bottom;
        public static final int core_permission_go_setting_cancel_button_margin_left = R.dimen.core_permission_go_setting_cancel_button_margin_left;
        public static final int core_permission_go_setting_padding = R.dimen.core_permission_go_setting_padding;
        public static final int core_permission_go_setting_text_size = R.dimen.core_permission_go_setting_text_size;
        public static final int core_permission_guide_dialog_button_height = R.dimen.core_permission_guide_dialog_button_height;
        public static final int core_permission_guide_dialog_button_width = R.dimen.core_permission_guide_dialog_button_width;
        public static final int core_permission_guide_dialog_height = R.dimen.core_permission_guide_dialog_height;
        public static final int core_permission_guide_icon_margin = R.dimen.core_permission_guide_icon_margin;
        public static final int core_permission_guide_icon_margin_top = R.dimen.core_permission_guide_icon_margin_top;
    }
}
