package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.R;

/**
 * Holds aliases for dimension resource IDs from the app's generated R class, so lockscreen code
 * can refer to them in one place. Every value here is an ID, not a size. No field in this file
 * holds a measurement.
 */
public final class LockscreenResources {
    
    /**
     * 维度资源类
     */
    public static final class Dimen {
        /**
         * Each field copies the matching R.dimen ID. To get a size, pass the field to
         * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset. Using the int
         * itself as pixels gives a large number that has nothing to do with the layout. The field
         * name and the R.dimen entry are kept paired by hand, so removing or renaming the resource
         * breaks the build at this line. The build assigns resource IDs, so don't write one of
         * these values to preferences or disk to read back after an update.
         */
        public final static int           abc_action_button_min_width_overflow_material =
                                                                                              R.dimen.abc_action_button_min_width_overflow_material;
        /**
         * When the generated R.dimen fields are compile-time constants, javac copies these values
         * straight into calling code. When they are not, the values are read once as Dimen is
         * initialised, and the fields cannot serve as case labels in a switch.
         */
        public final static int           abc_alert_dialog_button_bar_height          = R.dimen.abc_alert_dialog_button_bar_height;
        public final static int           abc_button_inset_horizontal_material        = R.dimen.abc_button_inset_horizontal_material;
        public final static int           abc_button_inset_vertical_material          = R.dimen.abc_button_inset_vertical_material;
        public final static int           abc_button_padding_horizontal_material      = R.dimen.abc_button_padding_horizontal_material;
        public final static int           abc_button_padding_vertical_material        = R.dimen.abc_button_padding_vertical_material;
        public final static int           abc_control_corner_material                 = R.dimen.abc_control_corner_material;
        public final static int           abc_control_inset_material                  = R.dimen.abc_control_inset_material;
        public final static int           abc_control_padding_material                = R.dimen.abc_control_padding_material;
        public final static int           abc_dialog_padding_material                 = R.dimen.abc_dialog_padding_material;
        public final static int           abc_dialog_padding_top_material             = R.dimen.abc_dialog_padding_top_material;
        /**
         * The name reads as an alpha level. If the resource holds a unitless number rather than a
         * size, read it with Resources.getValue and TypedValue.getFloat. The pixel getters expect
         * a value with a dimension unit.
         */
        public final static int           abc_disabled_alpha_material_dark            = R.dimen.abc_disabled_alpha_material_dark;
        public final static int           abc_disabled_alpha_material_light           = R.dimen.abc_disabled_alpha_material_light;
        public final static int           abc_dropdownitem_icon_width                 = R.dimen.abc_dropdownitem_icon_width;
        public final static int           abc_dropdownitem_text_padding_left          = R.dimen.abc_dropdownitem_text_padding_left;
        public final static int           abc_dropdownitem_text_padding_right         = R.dimen.abc_dropdownitem_text_padding_right;
        public final static int           abc_edit_text_inset_bottom_material         = R.dimen.abc_edit_text_inset_bottom_material;
        public final static int           abc_edit_text_inset_horizontal_material     = R.dimen.abc_edit_text_inset_horizontal_material;
        public final static int           abc_edit_text_inset_top_material            = R.dimen.abc_edit_text_inset_top_material;
        public final static int           abc_floating_window_z                       = R.dimen.abc_floating_window_z;
        /**
         * Text sizes start here. Resources.getDimension returns them in pixels, so pass them to
         * TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size). The one-argument setTextSize
         * treats its number as sp and scales it again. For example, a 14sp size at scaled density
         * 3.0 reads as 42 px, and handing 42 to setTextSize(float) shows 126 px text.
         */
        public final static int           abc_text_size_display_4_material            = R.dimen.abc_text_size_display_4_material;
        public final static int           abc_text_size_display_3_material            = R.dimen.abc_text_size_display_3_material;
        public final static int           abc_text_size_display_2_material            = R.dimen.abc_text_size_display_2_material;
        public final static int           abc_text_size_display_1_material            = R.dimen.abc_text_size_display_1_material;
        public final static int           abc_text_size_headline_material             = R.dimen.abc_text_size_headline_material;
        public final static int           abc_text_size_title_material                = R.dimen.abc_text_size_title_material;
        public final static int           abc_text_size_subhead_material              = R.dimen.abc_text_size_subhead_material;
        public final static int           abc_text_size_body_2_material               = R.dimen.abc_text_size_body_2_material;
        public final static int           abc_text_size_body_1_material               = R.dimen.abc_text_size_body_1_material;
        public final static int           abc_text_size_caption_material              = R.dimen.abc_text_size_caption_material;
        public final static int           abc_text_size_menu_material                 = R.dimen.abc_text_size_menu_material;
        public final static int           abc_text_size_button_material               = R.dimen.abc_text_size_button_material;
        public final static int           abc_text_size_large_material                = R.dimen.abc_text_size_large_material;
        public final static int           abc_text_size_small_material                = R.dimen.abc_text_size_small_material;
        public final static int           abc_text_size_title_material_toolbar        = R.dimen.abc_text_size_title_material_toolbar;
        public final static int           abc_text_size_subtitle_material_toolbar     = R.dimen.abc_text_size_subtitle_material_toolbar;

        public final static int           abc_config_prefDialogWidth                  = R.dimen.abc_config_prefDialogWidth;
        /**
         * The minor and major minimum widths are two separate IDs. Nothing here chooses between
         * them, so the caller picks the one that fits the current screen axis.
         */
        public final static int           abc_dialog_min_width_minor                  = R.dimen.abc_dialog_min_width_minor;
        public final static int           abc_dialog_min_width_major                  = R.dimen.abc_dialog_min_width_major;
        public final static int           abc_list_item_padding_horizontal_material   = R.dimen.abc_list_item_padding_horizontal_material;
        public final static int           abc_panel_menu_list_width                   = R.dimen.abc_panel_menu_list_width;
        public final static int           abc_search_view_preferred_width             = R.dimen.abc_search_view_preferred_width;
        public final static int           abc_search_view_text_min_width              = R.dimen.abc_search_view_text_min_width;
        public final static int           abc_switch_padding                          = R.dimen.abc_switch_padding;
        public final static int           abc_dialog_list_padding_vertical_material   = R.dimen.abc_dialog_list_padding_vertical_material;
        public final static int           abc_text_size_medium_material               = R.dimen.abc_text_size_medium_material;
        public final static int           aps_center_plugin_option_margin_top_bottom  =
                                                                                              R.dimen.aps_center_plugin_option_margin_top_bottom;
        public final static int           aps_center_plugin_common_margin_top_bottom  =
                                                                                              R.dimen.aps_center_plugin_common_margin_top_bottom;
        public final static int           dialog_title_height                         = R.dimen.dialog_title_height;
        public final static int           dialog_btns_height                          = R.dimen.dialog_btns_height;
        public final static int           dialog_padding                              = R.dimen.dialog_padding;
        public final static int           dialog_message_margin_bottom                = R.dimen.dialog_message_margin_bottom;
        public final static int           dialog_message_normal_margin_bottom         =
                                                                                              R.dimen.dialog_message_normal_margin_bottom;
        public final static int           dialog_message_normal_margin_top            =
                                                                                              R.dimen.dialog_message_normal_margin_top;
        public final static int           dialog_content_margin_top                   = R.dimen.dialog_content_margin_top;
        /**
         * As with the minimum widths, the fixed width and height each come as a major and a minor
         * ID. Which pair applies is the caller's choice, and the four can be changed
         * independently.
         */
        public final static int           dialog_fixed_width_major                    = R.dimen.dialog_fixed_width_major;
        public final static int           dialog_fixed_width_minor                    = R.dimen.dialog_fixed_width_minor;
        public final static int           dialog_fixed_height_major                   = R.dimen.dialog_fixed_height_major;
        public final static int           dialog_text_padding                         = R.dimen.dialog_text_padding;
        public final static int           dialog_fixed_height_minor                   = R.dimen.dialog_fixed_height_minor;
        public final static int           banner_float_cancel_view_margin_left        = R.dimen.banner_float_cancel_view_margin_left;
        public final static int           banner_float_cancel_view_margin_right       =
                                                                                              R.dimen.banner_float_cancel_view_margin_right;
        public final static int           banner_float_cancel_view_width              = R.dimen.banner_float_cancel_view_width;
        public final static int           banner_float_open_view_width                = R.dimen.banner_float_open_view_width;
        public final static int           banner_float_open_view_height               = R.dimen.banner_float_open_view_height;
        public final static int           banner_float_margin_left                    = R.dimen.banner_float_margin_left;
        public final static int           banner_float_pop_window_height              = R.dimen.banner_float_pop_window_height;
        public final static int           banner_float_view_text                      = R.dimen.banner_float_view_text;
        public final static int           aps_center_plugin_center_roundprogressbar_textsize =
                                                                                              R.dimen.aps_center_plugin_center_roundprogressbar_textsize;
        public final static int           aps_center_plugin_center_roundprogressbar_roudwidth =
                                                                                              R.dimen.aps_center_plugin_center_roundprogressbar_roudwidth;
        public final static int           dialog_close_height                         = R.dimen.dialog_close_height;
        public final static int           dialog_close_padding_horizontal             = R.dimen.dialog_close_padding_horizontal;
        public final static int           dialog_close_padding_vertical               = R.dimen.dialog_close_padding_vertical;
        public final static int           dialog_close_padding_top                    = R.dimen.dialog_close_padding_top;
        /**
         * The toast text sizes below are pixel values once read, and the same setTextSize rule
         * applies as for the text sizes above.
         */
        public final static int           button_toast_text_size                      = R.dimen.button_toast_text_size;
        public final static int           button_toast_text_margin_vertical           =
                                                                                              R.dimen.button_toast_text_margin_vertical;
        public final static int           button_toast_btn_text_size                  = R.dimen.button_toast_btn_text_size;
        public final static int           button_toast_view_margin_bottom             = R.dimen.button_toast_view_margin_bottom;
        public final static int           button_toast_view_corner_radius             = R.dimen.button_toast_view_corner_radius;
        public final static int           button_toast_bg_stroke_width                = R.dimen.button_toast_bg_stroke_width;
        public final static int           button_toast_text_margin_horizon            = R.dimen.button_toast_text_margin_horizon;
        public final static int           button_toast_btn_corner_radius              = R.dimen.button_toast_btn_corner_radius;
        public final static int           button_toast_btn_height                     = R.dimen.button_toast_btn_height;
        public final static int           button_toast_btn_width                      = R.dimen.button_toast_btn_width;
        public final static int           cardview_compat_inset_shadow                = R.dimen.cardview_compat_inset_shadow;
        public final static int           cardview_default_elevation                  = R.dimen.cardview_default_elevation;
        public final static int           cardview_default_radius                     = R.dimen.cardview_default_radius;
        public final static int           clickable_toast_check_text_margin_left      =
                                                                                              R.dimen.clickable_toast_check_text_margin_left;
        public final static int           clickable_toast_icon_height                 = R.dimen.clickable_toast_icon_height;
        public final static int           clickable_toast_view_height                 = R.dimen.clickable_toast_view_height;
        public final static int           clickable_toast_text_margin_left            = R.dimen.clickable_toast_text_margin_left;
        public final static int           clickable_toast_text_padding_right          =
                                                                                              R.dimen.clickable_toast_text_padding_right;
        public final static int           clickable_toast_view_margin_bottom          =
                                                                                              R.dimen.clickable_toast_view_margin_bottom;
        public final static int           clickable_toast_icon_margin_left            = R.dimen.clickable_toast_icon_margin_left;
        public final static int           clickable_toast_icon_width                  = R.dimen.clickable_toast_icon_width;
        public final static int           clickable_toast_button_margin_left          =
                                                                                              R.dimen.clickable_toast_button_margin_left;
        public final static int           clickable_toast_button_margin_right         =
                                                                                              R.dimen.clickable_toast_button_margin_right;
        public final static int           clickable_toast_line_height                 = R.dimen.clickable_toast_line_height;
        public final static int           clickable_toast_line_padding                = R.dimen.clickable_toast_line_padding;
        public final static int           clickable_toast_line_width                  = R.dimen.clickable_toast_line_width;
        public final static int           clickable_toast_padding_bottom              = R.dimen.clickable_toast_padding_bottom;
        public final static int           clickable_toast_padding_top                 = R.dimen.clickable_toast_padding_top;
        public final static int           context_menu_max_width                      = R.dimen.context_menu_max_width;
        public final static int           bd_action_bar_menu_max_height               = R.dimen.bd_action_bar_menu_max_height;
        public final static int           common_tips_text_size_b                     = R.dimen.common_tips_text_size_b;
        public final static int           common_tips_text_size                       = R.dimen.common_tips_text_size;
        public final static int           common_toolbar_commentinput_padding         =
                                                                                              R.dimen.common_toolbar_commentinput_padding;
        public final static int           common_toolbar_item_width                   = R.dimen.common_toolbar_item_width;
        public final static int           common_toolbar_icon_margin                  = R.dimen.common_toolbar_icon_margin;
        public final static int           common_toolbar_main_margin                  = R.dimen.common_toolbar_main_margin;
        public final static int           common_toolbar_home_margin                  = R.dimen.common_toolbar_home_margin;
        public final static int           common_toolbar_commentinput_left            =
                                                                                              R.dimen.common_toolbar_commentinput_left;
        public final static int           common_toolbar_commentinput_right           =
                                                                                              R.dimen.common_toolbar_commentinput_right;
        public final static int           common_toolbar_commentinput_right_2         =
                                                                                              R.dimen.common_toolbar_commentinput_right_2;
        public final static int           common_toolbar_commentinput_height          =
                                                                                              R.dimen.common_toolbar_commentinput_height;
        public final static int           common_toolbar_item_landing_width           =
                                                                                              R.dimen.common_toolbar_item_landing_width;
        public final static int           common_toolbar_landing_margin               = R.dimen.common_toolbar_landing_margin;
        public final static int           common_toolbar_feed_margin                  = R.dimen.common_toolbar_feed_margin;
        public final static int           common_toolbar_feed_voice_margin            = R.dimen.common_toolbar_feed_voice_margin;
        public final static int           common_toolbar_feed_voice_width             = R.dimen.common_toolbar_feed_voice_width;
        public final static int           bottom_toolbar_height                       = R.dimen.bottom_toolbar_height;
        public final static int           common_menu_item_text_size                  = R.dimen.common_menu_item_text_size;
        public final static int           common_menu_content_single                  = R.dimen.common_menu_content_single;
        /**
         * Only one-row and two-row bottom paddings exist. No entry here covers a grid with any
         * other row count.
         */
        public final static int           common_menu_gridview_padding_bottom_1_rows  =
                                                                                              R.dimen.common_menu_gridview_padding_bottom_1_rows;
        public final static int           common_menu_gridview_padding_bottom_2_rows  =
                                                                                              R.dimen.common_menu_gridview_padding_bottom_2_rows;
        public final static int           common_menu_content_padding_left_right      =
                                                                                              R.dimen.common_menu_content_padding_left_right;
        public final static int           common_menu_content_padding_top             = R.dimen.common_menu_content_padding_top;
        public final static int           common_menu_divider_height                  = R.dimen.common_menu_divider_height;
        public final static int           common_menu_content_height                  = R.dimen.common_menu_content_height;
        public final static int           common_menu_gridview_padding_top            = R.dimen.common_menu_gridview_padding_top;
        /**
         * The 1 and 2 padding heights are two distinct IDs. Nothing in this class links either one
         * to a row count, so the caller decides which applies.
         */
        public final static int           common_menu_gridview_padding_view_height1   =
                                                                                              R.dimen.common_menu_gridview_padding_view_height1;
        public final static int           common_menu_gridview_padding_view_height2   =
                                                                                              R.dimen.common_menu_gridview_padding_view_height2;
        public final static int           common_menu_cancel_btn_height               = R.dimen.common_menu_cancel_btn_height;
        public final static int           common_menu_gridview_indicator_margin       =
                                                                                              R.dimen.common_menu_gridview_indicator_margin;
        public final static int           common_menu_gridview_indicator_height       =
                                                                                              R.dimen.common_menu_gridview_indicator_height;
        public final static int           actionbar_menu_top_padding                  = R.dimen.actionbar_menu_top_padding;
        public final static int           actionbar_menu_right_padding                = R.dimen.actionbar_menu_right_padding;
        public final static int           common_tool_bar_height                      = R.dimen.common_tool_bar_height;
        public final static int           core_permission_go_setting_text_size        =
                                                                                              R.dimen.core_permission_go_setting_text_size;
        public final static int           core_permission_go_setting_padding          =
                                                                                              R.dimen.core_permission_go_setting_padding;
        public final static int           core_permission_go_setting_button_margin_top =
                                                                                              R.dimen.core_permission_go_setting_button_margin_top;
        public final static int           core_permission_go_setting_cancel_button_margin_left =
                                                                                              R.dimen.core_permission_go_setting_cancel_button_margin_left;
        public final static int           core_permission_go_setting_cancel_button_margin_bottom =
                                                                                              R.dimen.core_permission_go_setting_cancel_button_margin_bottom;
        public final static int           core_permission_guide_dialog_height         =
                                                                                              R.dimen.core_permission_guide_dialog_height;
        public final static int           core_permission_guide_dialog_button_height  =
                                                                                              R.dimen.core_permission_guide_dialog_button_height;
        public final static int           core_permission_guide_dialog_button_width   =
                                                                                              R.dimen.core_permission_guide_dialog_button_width;
        public final static int           core_permission_guide_icon_size             =
                                                                                              R.dimen.core_permission_guide_icon_size;
        public final static int           core_permission_guide_icon_margin_top       =
                                                                                              R.dimen.core_permission_guide_icon_margin_top;
        public final static int           core_permission_guide_icon_margin           =
                                                                                              R.dimen.core_permission_guide_icon_margin;
        public final static int           core_permission_guide_icon_text_size        =
                                                                                              R.dimen.core_permission_guide_icon_text_size;
        public final static int           core_permission_guide_icon_text_margin_top  =
                                                                                              R.dimen.core_permission_guide_icon_text_margin_top;
        public final static int           core_permission_guide_title_size            =
                                                                                              R.dimen.core_permission_guide_title_size;
        public final static int           core_permission_guide_info_size             =
                                                                                              R.dimen.core_permission_guide_info_size;
        public final static int           core_permission_guide_info_margin_top       =
                                                                                              R.dimen.core_permission_guide_info_margin_top;
        public final static int           core_permission_dialog_width                =
                                                                                              R.dimen.core_permission_dialog_width;
        /**
         * The dimens_ fields carry a size in their names, but the real value comes from the
         * resource definition, and nothing here checks that the two agree. getDimensionPixelSize
         * rounds and returns at least 1 for any non-zero value, while getDimensionPixelOffset
         * truncates. A 0.5dp size at density 1.0 gives 1 from the first and 0 from the second. At
         * density 3.0 the raw 1.5 px gives 2 and 1. The order of this group is unsorted, so search
         * by name before adding one. A second field with an existing name will not compile.
         */
        public final static int           dimens_0_5dp                                = R.dimen.dimens_0_5dp;
        /**
         * If the resource is defined in px, it is not scaled by density. It stays 1 pixel on every
         * screen, while a 1dp value becomes 3 pixels at density 3.0.
         */
        public final static int           dimens_1px                                  = R.dimen.dimens_1px;
        public final static int           dimens_3dp                                  = R.dimen.dimens_3dp;
        public final static int           dimens_35dp                                 = R.dimen.dimens_35dp;
        public final static int           dimens_40dp                                 = R.dimen.dimens_40dp;
        public final static int           dimens_41dp                                 = R.dimen.dimens_41dp;
        public final static int           dimens_20dp                                 = R.dimen.dimens_20dp;
        public final static int           dimens_1dp                                  = R.dimen.dimens_1dp;
        public final static int           dimens_2dp                                  = R.dimen.dimens_2dp;
        public final static int           dimens_17dp                                 = R.dimen.dimens_17dp;
        public final static int           dimens_15dp                                 = R.dimen.dimens_15dp;
        public final static int           dimens_32dp                                 = R.dimen.dimens_32dp;
        public final static int           dimens_2px                                  = R.dimen.dimens_2px;
        public final static int           dimens_24dp                                 = R.dimen.dimens_24dp;
        public final static int           dimens_21dp                                 = R.dimen.dimens_21dp;
        public final static int           dimens_27dp                                 = R.dimen.dimens_27dp;
        public final static int           dimens_22dp                                 = R.dimen.dimens_22dp;
        public final static int           dimens_13dp                                 = R.dimen.dimens_13dp;
        public final static int           dimens_18dp                                 = R.dimen.dimens_18dp;
        public final static int           dimens_10dp                                 = R.dimen.dimens_10dp;
        public final static int           dimens_11dp                                 = R.dimen.dimens_11dp;
        public final static int           dimens_16dp                                 = R.dimen.dimens_16dp;
        public final static int           dimens_19dp                                 = R.dimen.dimens_19dp;
        public final static int           dimens_12dp                                 = R.dimen.dimens_12dp;
        public final static int           dimens_30dp                                 = R.dimen.dimens_30dp;
        public final static int           dimens_14dp                                 = R.dimen.dimens_14dp;
        public final static int           dimens_36dp                                 = R.dimen.dimens_36dp;
        public final static int           dimens_104dp                                = R.dimen.dimens_104dp;
        public final static int           dimens_168dp                                = R.dimen.dimens_168dp;
        public final static int           dimens_174dp                                = R.dimen.dimens_174dp;
        public final static int           dimens_122dp                                = R.dimen.dimens_122dp;
        public final static int           dimens_120dp                                = R.dimen.dimens_120dp;
        public final static int           dimens_136dp                                = R.dimen.dimens_136dp;
        /**
         * A fractional dp value only lands on whole pixels at some densities. At density 2.0 it is
         * exactly 21 px. At density 1.5 it is 15.75 px, which getDimensionPixelSize rounds to 16
         * and getDimensionPixelOffset truncates to 15.
         */
        public final static int           dimens_10_5dp                               = R.dimen.dimens_10_5dp;
        public final static int           dimens_118dp                                = R.dimen.dimens_118dp;
        public final static int           dimens_148dp                                = R.dimen.dimens_148dp;
        public final static int           dimens_114dp                                = R.dimen.dimens_114dp;
        public final static int           dimens_34dp                                 = R.dimen.dimens_34dp;
        public final static int           dimens_28dp                                 = R.dimen.dimens_28dp;
        public final static int           danmaku_text_padding                        = R.dimen.danmaku_text_padding;
        public final static int           action_bar_operation_txt_size               =
                                                                                              R.dimen.action_bar_operation_txt_size;
        public final static int           action_bar_operation_txt_margin             = R.dimen.action_bar_operation_txt_margin;
        public final static int           action_bar_operation_image_inner_margin     =
                                                                                              R.dimen.action_bar_operation_image_inner_margin;
        public final static int           action_bar_operation_right_margin           =
                                                                                              R.dimen.action_bar_operation_right_margin;
        public final static int           action_bar_left_operation_txt_size          =
                                                                                              R.dimen.action_bar_left_operation_txt_size;
        /**
         * The aps_base_dialog_ fields mirror several dialog_ names above but point to separate
         * resources. Changing one set leaves the other as it was.
         */
        public final static int           aps_base_dialog_padding                     = R.dimen.aps_base_dialog_padding;
        public final static int           aps_base_dialog_message_normal_margin_bottom =
                                                                                              R.dimen.aps_base_dialog_message_normal_margin_bottom;
        public final static int           aps_base_dialog_message_normal_margin_top   =
                                                                                              R.dimen.aps_base_dialog_message_normal_margin_top;
        public final static int           aps_base_dialog_message_margin_bottom       =
                                                                                              R.dimen.aps_base_dialog_message_margin_bottom;
        public final static int           aps_base_dialog_title_height                =
                                                                                              R.dimen.aps_base_dialog_title_height;
        public final static int           aps_base_dialog_btns_height                 = R.dimen.aps_base_dialog_btns_height;
        public final static int           account_action_bar_height                   = R.dimen.account_action_bar_height;
        public final static int           account_action_bar_divide_width             = R.dimen.account_action_bar_divide_width;
        public final static int           account_action_bar_divide_height            = R.dimen.account_action_bar_divide_height;
        public final static int           account_action_bar_right_txt_margin         =
                                                                                              R.dimen.account_action_bar_right_txt_margin;
        public final static int           account_action_bar_right_img_width          =
                                                                                              R.dimen.account_action_bar_right_img_width;
        public final static int           account_action_bar_right_zone_pad           =
                                                                                              R.dimen.account_action_bar_right_zone_pad;
        public final static int           account_action_bar_right_zone_padding       =
                                                                                              R.dimen.account_action_bar_right_zone_padding;
        public final static int           aps_base_dialog_text_padding                =
                                                                                              R.dimen.aps_base_dialog_text_padding;
        public final static int           bd_quick_share_item_margin                  = R.dimen.bd_quick_share_item_margin;
        public final static int           bd_quick_share_splite_margin                = R.dimen.bd_quick_share_splite_margin;
        public final static int           bd_quick_share_item_size                    = R.dimen.bd_quick_share_item_size;
        public final static int           bd_quick_share_vertical_height              =
                                                                                              R.dimen.bd_quick_share_vertical_height;
        public final static int           bd_quick_share_text_size                    = R.dimen.bd_quick_share_text_size;
        /**
         * The _land fields are separate IDs, not the same name resolved through an orientation
         * qualifier. The caller reads the orientation and picks the portrait or landscape field
         * itself. Editing one set's resource values does not touch the other set.
         */
        public final static int           bd_quick_share_item_margin_land             =
                                                                                              R.dimen.bd_quick_share_item_margin_land;
        public final static int           bd_quick_share_splite_margin_land           =
                                                                                              R.dimen.bd_quick_share_splite_margin_land;
        public final static int           bd_quick_share_item_size_land               =
                                                                                              R.dimen.bd_quick_share_item_size_land;
        public final static int           bd_quick_share_vertical_height_land         =
                                                                                              R.dimen.bd_quick_share_vertical_height_land;
        public final static int           bd_quick_share_text_size_land               =
                                                                                              R.dimen.bd_quick_share_text_size_land;
        public final static int           ad_atlas_button_width                       = R.dimen.ad_atlas_button_width;
        public final static int           ad_atlas_button_height                      = R.dimen.ad_atlas_button_height;
        /**
         * Content and index font sizes come as two parallel sets of four levels: small, standard,
         * big and very_big. Nothing here maps a reading setting to a level or ties a content level
         * to its index partner, so that pairing rests only on the names.
         */
        public final static int           atlas_browse_content_font_size_small        =
                                                                                              R.dimen.atlas_browse_content_font_size_small;
        public final static int           atlas_browse_content_font_size_standard     =
                                                                                              R.dimen.atlas_browse_content_font_size_standard;
        public final static int           atlas_browse_content_font_size_big          =
                                                                                              R.dimen.atlas_browse_content_font_size_big;
        public final static int           atlas_browse_content_font_size_very_big     =
                                                                                              R.dimen.atlas_browse_content_font_size_very_big;
        public final static int           atlas_browse_index_font_size_small          =
                                                                                              R.dimen.atlas_browse_index_font_size_small;
        public final static int           atlas_browse_index_font_size_standard       =
                                                                                              R.dimen.atlas_browse_index_font_size_standard;
        public final static int           atlas_browse_index_font_size_big            =
                                                                                              R.dimen.atlas_browse_index_font_size_big;
        public final static int           atlas_browse_index_font_size_very_big       =
                                                                                              R.dimen.atlas_browse_index_font_size_very_big;
        /**
         * This line spacing is a dimension, so after getDimension it is an added spacing in
         * pixels. It fits the first argument of TextView.setLineSpacing(add, mult), not the
         * multiplier.
         */
        public final static int           atlas_browse_content_line_spacing           =
                                                                                              R.dimen.atlas_browse_content_line_spacing;
        public final static int           common_grid_tip_new_height                  = R.dimen.common_grid_tip_new_height;
        public final static int           common_grid_tip_text_size                   = R.dimen.common_grid_tip_text_size;
        public final static int           common_grid_indicator_height                = R.dimen.common_grid_indicator_height;
        /**
         * common_grid_indicator_height and common_grid_indicator_height2 are two independent IDs.
         * Which one a grid uses is decided outside this class.
         */
        public final static int           common_grid_indicator_height2               = R.dimen.common_grid_indicator_height2;
        public final static int           common_grid_indicator_margin                = R.dimen.common_grid_indicator_margin;
        public final static int           common_grid_row_margin                      = R.dimen.common_grid_row_margin;
    }
}
