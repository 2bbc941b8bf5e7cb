/*
 * Copies Android resource ids from the shared R class into six static nested holder classes, one
 * for each resource kind: colors, dimensions, drawables, view ids, layouts and strings. Each field
 * is a public static final int whose name matches, character for character, the R field it reads,
 * so code can reach a resource through VoiceSearchRes.ColorRes and its siblings as well as through
 * R. Nothing is computed and no method exists. The only state is the copied ids, plus one mutable
 * Interceptable reference in the outer class and in each nested class. Each nested class is
 * initialized on its own first use, independently of its siblings and of the outer class.
 */
package com.baidu.voicesearch.middleware;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Final, and it declares no constructor, so the compiler supplies a public no-argument one; the
 * class has no instance fields, so an instance would hold nothing, and every use goes through the
 * static members of the nested classes below.
 */
public final class VoiceSearchRes {
    /**
     * Public, static and not final, so any code can assign it at any time; until something does,
     * it holds null, the Java default for a static reference. It is a separate variable from the
     * $ic declared in each nested class, so assigning this one leaves those six unchanged.
     */
    public static Interceptable $ic;

    /**
     * Holds color resource ids, not colors. Each value must be resolved through a Context's
     * Resources before it can be drawn; both an id and an ARGB color are plain ints, so passing
     * one of these straight to a method that expects a color compiles and runs, but paints
     * whatever color the id's bits happen to encode.
     */
    public static final class ColorRes {
        /**
         * Has its own static slot, distinct from the outer class's $ic and from those of the
         * sibling holders; like them it starts as null and is not final.
         */
        public static Interceptable $ic;
        /**
         * Each initializer in this class reads the R.color field of the same name. If that R field
         * is a compile-time constant, javac also inlines the number into every caller of this
         * field, so a caller compiled against an older R keeps the older number until it is
         * recompiled. If it is not constant, the copy is made once, when ColorRes is first
         * initialized, and these fields cannot serve as switch case labels.
         */
        public static final int mms_voice_activity_guide_text_color = R.color.mms_voice_activity_guide_text_color;
        /**
         * Adding an entry here requires the same name to exist already in R.color; a missing or
         * renamed resource stops compilation at this line, not at the caller.
         */
        public static final int mms_voice_breathing_wave_background_color = R.color.mms_voice_breathing_wave_background_color;
        /**
         * Unlike call_up below, which has both a _from and a _to id, call_out appears in this
         * class only with _to; a matching _from entry would have to be added to R.color first, or
         * its initializer would not compile.
         */
        public static final int mms_voice_call_out_button_color_to = R.color.mms_voice_call_out_button_color_to;
        public static final int mms_voice_call_up_button_color_from = R.color.mms_voice_call_up_button_color_from;
        public static final int mms_voice_call_up_button_color_to = R.color.mms_voice_call_up_button_color_to;
        /**
         * The bare dialog background id sits apart from the two button background ids that follow,
         * which differ only by their _normal and _pressed suffixes.
         */
        public static final int mms_voice_dialog_bg = R.color.mms_voice_dialog_bg;
        /**
         * Normal and pressed ids come as a pair; code that builds a state list from them needs
         * both, and swapping the two would show the pressed color at rest.
         */
        public static final int mms_voice_dialog_btn_bg_normal = R.color.mms_voice_dialog_btn_bg_normal;
        public static final int mms_voice_dialog_btn_bg_pressed = R.color.mms_voice_dialog_btn_bg_pressed;
        /**
         * The error_display colors span eight ids: button normal, pressed and text, three help
         * colors, and subtitle and title text. Only five of them have a night_ counterpart further
         * down; the three help ids have none in this class.
         */
        public static final int mms_voice_error_display_button_normal_color = R.color.mms_voice_error_display_button_normal_color;
        public static final int mms_voice_error_display_button_pressed_color = R.color.mms_voice_error_display_button_pressed_color;
        public static final int mms_voice_error_display_button_text_color = R.color.mms_voice_error_display_button_text_color;
        /**
         * help_count_down_text_color is a separate resource from help_text_color, so the countdown
         * text and the plain help text can be given different colors without touching each other.
         */
        public static final int mms_voice_error_display_help_count_down_text_color = R.color.mms_voice_error_display_help_count_down_text_color;
        public static final int mms_voice_error_display_help_pressed_color = R.color.mms_voice_error_display_help_pressed_color;
        public static final int mms_voice_error_display_help_text_color = R.color.mms_voice_error_display_help_text_color;
        public static final int mms_voice_error_display_sub_title_text_color = R.color.mms_voice_error_display_sub_title_text_color;
        public static final int mms_voice_error_display_title_text_color = R.color.mms_voice_error_display_title_text_color;
        /**
         * fill_bottom and fill_top are two independent ids; which one is applied to which edge is
         * decided by the code that reads them, not here.
         */
        public static final int mms_voice_fill_bottom = R.color.mms_voice_fill_bottom;
        public static final int mms_voice_fill_top = R.color.mms_voice_fill_top;
        /**
         * Spelled exactly as the R.color entry, fuction included; Java resolves the initializer by
         * that exact name, so changing the spelling here alone breaks compilation.
         */
        public static final int mms_voice_fuction_guide_view_pressed_text_color = R.color.mms_voice_fuction_guide_view_pressed_text_color;
        /**
         * The four half_screen ids cover recognition text, tips, title content and the cancel text
         * view; each is a separate resource and can change alone.
         */
        public static final int mms_voice_half_screen_recognition_text_color = R.color.mms_voice_half_screen_recognition_text_color;
        public static final int mms_voice_half_screen_tips_color = R.color.mms_voice_half_screen_tips_color;
        public static final int mms_voice_half_screen_title_content_color = R.color.mms_voice_half_screen_title_content_color;
        public static final int mms_voice_half_screen_tv_cancel_text_color = R.color.mms_voice_half_screen_tv_cancel_text_color;
        /**
         * The input_bar colors cover a background and three text states (normal, pressed,
         * recognition); the bar's drawables live under DrawableRes with the same input_bar stem.
         */
        public static final int mms_voice_input_bar_bg_color = R.color.mms_voice_input_bar_bg_color;
        public static final int mms_voice_input_bar_normal_text_color = R.color.mms_voice_input_bar_normal_text_color;
        public static final int mms_voice_input_bar_pressed_text_color = R.color.mms_voice_input_bar_pressed_text_color;
        public static final int mms_voice_input_bar_recognition_text_color = R.color.mms_voice_input_bar_recognition_text_color;
        /**
         * The field keeps the R spelling half_tranparent unchanged, since the initializer must
         * name the R field exactly.
         */
        public static final int mms_voice_input_dialog_background_half_tranparent = R.color.mms_voice_input_dialog_background_half_tranparent;
        /**
         * message_tips and message_title are two distinct color ids for the input dialog's message
         * area; neither has a night_ variant in this class.
         */
        public static final int mms_voice_input_dialog_message_tips_color = R.color.mms_voice_input_dialog_message_tips_color;
        public static final int mms_voice_input_dialog_message_title_color = R.color.mms_voice_input_dialog_message_title_color;
        /**
         * Four input_method colors follow: button default, button default pressed, listening
         * background and mic forbidden background. The night_ group below repeats the first three
         * but has no mic forbidden background.
         */
        public static final int mms_voice_input_method_button_default_color = R.color.mms_voice_input_method_button_default_color;
        public static final int mms_voice_input_method_button_default_color_pressed = R.color.mms_voice_input_method_button_default_color_pressed;
        public static final int mms_voice_input_method_listening_background = R.color.mms_voice_input_method_listening_background;
        public static final int mms_voice_input_method_mic_forbidden_background = R.color.mms_voice_input_method_mic_forbidden_background;
        /**
         * The prefix inputdialog, without an underscore, is a separate naming family from
         * input_dialog above; the two sort apart and must not be merged when searching for an id.
         */
        public static final int mms_voice_inputdialog_microphone_forbidden_button_pressed_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_button_pressed_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_button_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_button_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_cancel_pressed_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_cancel_pressed_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_cancel_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_cancel_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_line_divider_color = R.color.mms_voice_inputdialog_microphone_forbidden_line_divider_color;
        /**
         * Night counterparts of five error_display ids above, matching their suffixes one for one:
         * button normal, pressed and text, subtitle text, title text.
         */
        public static final int mms_voice_night_error_display_button_normal_color = R.color.mms_voice_night_error_display_button_normal_color;
        public static final int mms_voice_night_error_display_button_pressed_color = R.color.mms_voice_night_error_display_button_pressed_color;
        public static final int mms_voice_night_error_display_button_text_color = R.color.mms_voice_night_error_display_button_text_color;
        public static final int mms_voice_night_error_display_sub_title_text_color = R.color.mms_voice_night_error_display_sub_title_text_color;
        public static final int mms_voice_night_error_display_title_text_color = R.color.mms_voice_night_error_display_title_text_color;
        /**
         * Night counterparts of the input_method button default, its pressed form and the
         * listening background; the mic forbidden background has no night id here.
         */
        public static final int mms_voice_night_input_method_button_default_color = R.color.mms_voice_night_input_method_button_default_color;
        public static final int mms_voice_night_input_method_button_default_color_pressed = R.color.mms_voice_night_input_method_button_default_color_pressed;
        public static final int mms_voice_night_input_method_listening_background = R.color.mms_voice_night_input_method_listening_background;
        /**
         * Two night robot colors, for the pressed setting cell and the title background; their day
         * forms appear below as robot_setting_cell_pressed_color and robot_title_bk_color.
         */
        public static final int mms_voice_night_robot_setting_cell_pressed_color = R.color.mms_voice_night_robot_setting_cell_pressed_color;
        public static final int mms_voice_night_robot_title_bk_color = R.color.mms_voice_night_robot_title_bk_color;
        /**
         * primary_end is listed before primary_start only because the fields are sorted by name;
         * the order of declaration carries no meaning, since each field is independent.
         */
        public static final int mms_voice_primary_end = R.color.mms_voice_primary_end;
        public static final int mms_voice_primary_start = R.color.mms_voice_primary_start;
        /**
         * The robot colors span background, bottom bar line, input line, pressed setting cell,
         * setting text, title bar background, title background and title line; only two of these
         * have night ids in this class.
         */
        public static final int mms_voice_robot_bk_color = R.color.mms_voice_robot_bk_color;
        public static final int mms_voice_robot_bottom_bar_line_color = R.color.mms_voice_robot_bottom_bar_line_color;
        public static final int mms_voice_robot_input_line_color = R.color.mms_voice_robot_input_line_color;
        public static final int mms_voice_robot_setting_cell_pressed_color = R.color.mms_voice_robot_setting_cell_pressed_color;
        public static final int mms_voice_robot_setting_text_color = R.color.mms_voice_robot_setting_text_color;
        public static final int mms_voice_robot_title_bar_bg_color = R.color.mms_voice_robot_title_bar_bg_color;
        public static final int mms_voice_robot_title_bk_color = R.color.mms_voice_robot_title_bk_color;
        public static final int mms_voice_robot_title_line_color = R.color.mms_voice_robot_title_line_color;
        /**
         * secondary_end and secondary_start mirror the primary pair above, again ordered by name.
         */
        public static final int mms_voice_secondary_end = R.color.mms_voice_secondary_end;
        public static final int mms_voice_secondary_start = R.color.mms_voice_secondary_start;
        /**
         * The setting page colors cover the common question title, page background and subtitle
         * text; settings_cell_line below uses a plural prefix and is a separate resource.
         */
        public static final int mms_voice_setting_common_question_title_color = R.color.mms_voice_setting_common_question_title_color;
        public static final int mms_voice_setting_page_bg_color = R.color.mms_voice_setting_page_bg_color;
        public static final int mms_voice_setting_page_subtitle_text_color = R.color.mms_voice_setting_page_subtitle_text_color;
        public static final int mms_voice_settings_cell_line = R.color.mms_voice_settings_cell_line;
        /**
         * Two small_up_screen background ids, one for the bottom view and one for the content
         * view.
         */
        public static final int mms_voice_small_up_screen_bottom_view_bg_color = R.color.mms_voice_small_up_screen_bottom_view_bg_color;
        public static final int mms_voice_small_up_screen_content_view_bg_color = R.color.mms_voice_small_up_screen_content_view_bg_color;
        /**
         * The default cutofftextview text color and its _press form; the matching size, spacing
         * and padding ids are in DimenRes under the same cutofftextview stem.
         */
        public static final int mms_voice_text_color_default_cutofftextview = R.color.mms_voice_text_color_default_cutofftextview;
        public static final int mms_voice_text_color_default_cutofftextview_press = R.color.mms_voice_text_color_default_cutofftextview_press;
        public static final int mms_voice_text_color_default_tips_title = R.color.mms_voice_text_color_default_tips_title;
        /**
         * Three result colors for the input dialog: certain, default and uncertain. They are
         * separate ids, so choosing between them is up to the caller; nothing here picks one.
         */
        public static final int mms_voice_text_color_input_dialog_voice_result_certain = R.color.mms_voice_text_color_input_dialog_voice_result_certain;
        public static final int mms_voice_text_color_input_dialog_voice_result_default = R.color.mms_voice_text_color_input_dialog_voice_result_default;
        public static final int mms_voice_text_color_input_dialog_voice_result_uncertain = R.color.mms_voice_text_color_input_dialog_voice_result_uncertain;
        /**
         * The prefix textcolor, without an underscore, differs from the text_color family above;
         * both are kept as spelled in R.
         */
        public static final int mms_voice_textcolor_input_method_button_normal = R.color.mms_voice_textcolor_input_method_button_normal;
        public static final int mms_voice_textcolor_input_method_button_pressed = R.color.mms_voice_textcolor_input_method_button_pressed;
        /**
         * Tip background and tip content colors for the input dialog; the matching corner radius
         * and padding ids are in DimenRes under the tips_bg stem.
         */
        public static final int mms_voice_tips_bg_color_input_dialog = R.color.mms_voice_tips_bg_color_input_dialog;
        public static final int mms_voice_tips_content_color_input_dialog = R.color.mms_voice_tips_content_color_input_dialog;
        public static final int mms_voice_title_bar_text_color = R.color.mms_voice_title_bar_text_color;
        public static final int mms_voice_tv_of_tips_default_color = R.color.mms_voice_tv_of_tips_default_color;
        /**
         * The only wakeup color in this class, for the pressed text of a microphone forbidden
         * button; it has no unpressed partner here.
         */
        public static final int mms_voice_wakeup_microphone_forbidden_button_pressed_text_color = R.color.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color;
        /**
         * The voicesearch_middleware colors come as day and night pairs: micview button text and
         * toast text, each with a night_ twin.
         */
        public static final int voicesearch_middleware_micview_button_text_color = R.color.voicesearch_middleware_micview_button_text_color;
        public static final int voicesearch_middleware_night_micview_button_text_color = R.color.voicesearch_middleware_night_micview_button_text_color;
        public static final int voicesearch_middleware_night_toast_text_color = R.color.voicesearch_middleware_night_toast_text_color;
        public static final int voicesearch_middleware_toast_text_color = R.color.voicesearch_middleware_toast_text_color;
    }

    /**
     * Holds dimension resource ids. A value must be resolved through Resources, for example
     * getDimensionPixelSize, to become a length in pixels; using the raw id as a size would lay
     * views out with a number that has nothing to do with the design.
     */
    public static final class DimenRes {
        /**
         * A static slot of its own, separate from the $ic fields of the outer and sibling classes;
         * it starts as null.
         */
        public static Interceptable $ic;
        /**
         * The two activity margins carry no mms_voice prefix; like every field here, each is named
         * after the R.dimen entry it reads.
         */
        public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
        public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
        /**
         * As with ColorRes, each initializer reads the R.dimen field of the same name, and whether
         * the number is inlined into callers depends on whether that R field is a compile-time
         * constant.
         */
        public static final int mms_voice_button_margin_bottom = R.dimen.mms_voice_button_margin_bottom;
        public static final int mms_voice_button_radius = R.dimen.mms_voice_button_radius;
        /**
         * A single default height for the input dialog, distinct from the
         * voice_button_input_dialog_height further down; each resolves to its own resource.
         */
        public static final int mms_voice_default_height_input_dialog = R.dimen.mms_voice_default_height_input_dialog;
        /**
         * The dialog group gives button icon height and width, button width, height, one-button
         * width, tips margins, text sizes and width. Width and height for the dialog are separate
         * ids, so resizing one does not affect the other.
         */
        public static final int mms_voice_dialog_button_icon_height = R.dimen.mms_voice_dialog_button_icon_height;
        public static final int mms_voice_dialog_button_icon_width = R.dimen.mms_voice_dialog_button_icon_width;
        public static final int mms_voice_dialog_button_width = R.dimen.mms_voice_dialog_button_width;
        public static final int mms_voice_dialog_height = R.dimen.mms_voice_dialog_height;
        /**
         * one_button_width is a separate resource from button_width above, so a dialog with a
         * single button can be laid out to a different width from one with two.
         */
        public static final int mms_voice_dialog_one_button_width = R.dimen.mms_voice_dialog_one_button_width;
        public static final int mms_voice_dialog_tips_margin_bottom = R.dimen.mms_voice_dialog_tips_margin_bottom;
        public static final int mms_voice_dialog_tips_margin_top = R.dimen.mms_voice_dialog_tips_margin_top;
        public static final int mms_voice_dialog_tips_text_size = R.dimen.mms_voice_dialog_tips_text_size;
        public static final int mms_voice_dialog_title_text_size = R.dimen.mms_voice_dialog_title_text_size;
        public static final int mms_voice_dialog_width = R.dimen.mms_voice_dialog_width;
        /**
         * one_dp is itself a resource id; reading it through Resources yields one
         * density-independent pixel in pixels, for example 3 on a screen whose density factor is
         * 3.
         */
        public static final int mms_voice_dimens_one_dp = R.dimen.mms_voice_dimens_one_dp;
        /**
         * The error_display dimensions cover button height, horizontal padding, text size and
         * width, the countdown text size, four paddings between parts, and the subtitle and title
         * text sizes.
         */
        public static final int mms_voice_error_display_button_height = R.dimen.mms_voice_error_display_button_height;
        public static final int mms_voice_error_display_button_padding_left_right = R.dimen.mms_voice_error_display_button_padding_left_right;
        public static final int mms_voice_error_display_button_text_size = R.dimen.mms_voice_error_display_button_text_size;
        public static final int mms_voice_error_display_button_width = R.dimen.mms_voice_error_display_button_width;
        public static final int mms_voice_error_display_help_count_down_text_size = R.dimen.mms_voice_error_display_help_count_down_text_size;
        /**
         * Four padding ids name the gaps between button and title, countdown and button, countdown
         * and subtitle, and between the titles; each can be tuned alone.
         */
        public static final int mms_voice_error_display_padding_button_title = R.dimen.mms_voice_error_display_padding_button_title;
        public static final int mms_voice_error_display_padding_countdown_btn = R.dimen.mms_voice_error_display_padding_countdown_btn;
        public static final int mms_voice_error_display_padding_countdown_subtitle = R.dimen.mms_voice_error_display_padding_countdown_subtitle;
        public static final int mms_voice_error_display_padding_titles = R.dimen.mms_voice_error_display_padding_titles;
        public static final int mms_voice_error_display_sub_title_text_size = R.dimen.mms_voice_error_display_sub_title_text_size;
        public static final int mms_voice_error_display_title_text_size = R.dimen.mms_voice_error_display_title_text_size;
        /**
         * The half_screen dimensions pair an overall cancel height with a cancel image height and
         * width, plus a tips animation item margin, a title text size, and a cancel text view
         * margin and text size.
         */
        public static final int mms_voice_half_screen_cancel_height = R.dimen.mms_voice_half_screen_cancel_height;
        public static final int mms_voice_half_screen_image_cancel_height = R.dimen.mms_voice_half_screen_image_cancel_height;
        public static final int mms_voice_half_screen_image_cancel_width = R.dimen.mms_voice_half_screen_image_cancel_width;
        public static final int mms_voice_half_screen_tips_animation_view_item_margin_top = R.dimen.mms_voice_half_screen_tips_animation_view_item_margin_top;
        public static final int mms_voice_half_screen_title_text_size = R.dimen.mms_voice_half_screen_title_text_size;
        public static final int mms_voice_half_screen_tv_cancel_margin_top = R.dimen.mms_voice_half_screen_tv_cancel_margin_top;
        public static final int mms_voice_half_screen_tv_cancel_text_size = R.dimen.mms_voice_half_screen_tv_cancel_text_size;
        /**
         * Two title bar heights with different stems: height_of_title_bar and
         * height_title_bar_voice_view. They read different R.dimen entries and are not
         * interchangeable.
         */
        public static final int mms_voice_height_of_title_bar = R.dimen.mms_voice_height_of_title_bar;
        public static final int mms_voice_height_title_bar_voice_view = R.dimen.mms_voice_height_title_bar_voice_view;
        /**
         * The input_bar dimensions cover child view height, horizontal margin, text size, vertical
         * margin and overall view height.
         */
        public static final int mms_voice_input_bar_child_view_height = R.dimen.mms_voice_input_bar_child_view_height;
        public static final int mms_voice_input_bar_left_right_margin = R.dimen.mms_voice_input_bar_left_right_margin;
        public static final int mms_voice_input_bar_text_size = R.dimen.mms_voice_input_bar_text_size;
        public static final int mms_voice_input_bar_top_bottom_margin = R.dimen.mms_voice_input_bar_top_bottom_margin;
        public static final int mms_voice_input_bar_view_height = R.dimen.mms_voice_input_bar_view_height;
        /**
         * From here to title_text_size_smaller, fourteen input_dialog ids each have a _smaller
         * twin: button height, left and right padding, setting margin, button text size, message
         * margin and size, mic height, mic padding on four sides, mic width and title text size.
         * The _smaller layout in LayoutRes is the other half of that split.
         */
        public static final int mms_voice_input_dialog_button_height = R.dimen.mms_voice_input_dialog_button_height;
        /**
         * A _smaller id is a separate resource from its base id, so a caller that picks the
         * smaller set must read every _smaller field consistently; mixing, say, a base padding
         * with a smaller height gives a layout that matches neither set.
         */
        public static final int mms_voice_input_dialog_button_height_smaller = R.dimen.mms_voice_input_dialog_button_height_smaller;
        public static final int mms_voice_input_dialog_button_padding_left = R.dimen.mms_voice_input_dialog_button_padding_left;
        public static final int mms_voice_input_dialog_button_padding_left_smaller = R.dimen.mms_voice_input_dialog_button_padding_left_smaller;
        public static final int mms_voice_input_dialog_button_padding_right = R.dimen.mms_voice_input_dialog_button_padding_right;
        public static final int mms_voice_input_dialog_button_padding_right_smaller = R.dimen.mms_voice_input_dialog_button_padding_right_smaller;
        public static final int mms_voice_input_dialog_button_setting_margin_left = R.dimen.mms_voice_input_dialog_button_setting_margin_left;
        public static final int mms_voice_input_dialog_button_setting_margin_left_smaller = R.dimen.mms_voice_input_dialog_button_setting_margin_left_smaller;
        public static final int mms_voice_input_dialog_button_text_size = R.dimen.mms_voice_input_dialog_button_text_size;
        public static final int mms_voice_input_dialog_button_text_size_smaller = R.dimen.mms_voice_input_dialog_button_text_size_smaller;
        public static final int mms_voice_input_dialog_message_text_margin_bottom = R.dimen.mms_voice_input_dialog_message_text_margin_bottom;
        public static final int mms_voice_input_dialog_message_text_margin_bottom_smaller = R.dimen.mms_voice_input_dialog_message_text_margin_bottom_smaller;
        public static final int mms_voice_input_dialog_message_text_size = R.dimen.mms_voice_input_dialog_message_text_size;
        public static final int mms_voice_input_dialog_message_text_size_smaller = R.dimen.mms_voice_input_dialog_message_text_size_smaller;
        /**
         * mic_height and mic_width with their _smaller twins give both dimensions of the dialog's
         * mic; the four mic_padding pairs that surround them are independent of those sizes.
         */
        public static final int mms_voice_input_dialog_mic_height = R.dimen.mms_voice_input_dialog_mic_height;
        public static final int mms_voice_input_dialog_mic_height_smaller = R.dimen.mms_voice_input_dialog_mic_height_smaller;
        public static final int mms_voice_input_dialog_mic_padding_bottom = R.dimen.mms_voice_input_dialog_mic_padding_bottom;
        public static final int mms_voice_input_dialog_mic_padding_bottom_smaller = R.dimen.mms_voice_input_dialog_mic_padding_bottom_smaller;
        public static final int mms_voice_input_dialog_mic_padding_left = R.dimen.mms_voice_input_dialog_mic_padding_left;
        public static final int mms_voice_input_dialog_mic_padding_left_smaller = R.dimen.mms_voice_input_dialog_mic_padding_left_smaller;
        public static final int mms_voice_input_dialog_mic_padding_right = R.dimen.mms_voice_input_dialog_mic_padding_right;
        public static final int mms_voice_input_dialog_mic_padding_right_smaller = R.dimen.mms_voice_input_dialog_mic_padding_right_smaller;
        public static final int mms_voice_input_dialog_mic_padding_top = R.dimen.mms_voice_input_dialog_mic_padding_top;
        public static final int mms_voice_input_dialog_mic_padding_top_smaller = R.dimen.mms_voice_input_dialog_mic_padding_top_smaller;
        public static final int mms_voice_input_dialog_mic_width = R.dimen.mms_voice_input_dialog_mic_width;
        public static final int mms_voice_input_dialog_mic_width_smaller = R.dimen.mms_voice_input_dialog_mic_width_smaller;
        /**
         * move_edge is the only input_dialog dimension in this class with no _smaller twin.
         */
        public static final int mms_voice_input_dialog_move_edge = R.dimen.mms_voice_input_dialog_move_edge;
        public static final int mms_voice_input_dialog_title_text_size = R.dimen.mms_voice_input_dialog_title_text_size;
        public static final int mms_voice_input_dialog_title_text_size_smaller = R.dimen.mms_voice_input_dialog_title_text_size_smaller;
        /**
         * The cutofftextview dimensions (line space, text size and four paddings) are spread
         * through the class by name order; padding_bottom_cutoffview uses a shorter stem and is a
         * different resource from the four padding_*_default_cutofftextview ids.
         */
        public static final int mms_voice_line_space_default_cutofftextview = R.dimen.mms_voice_line_space_default_cutofftextview;
        /**
         * Four margins for the v_touch_expand area, one per side; each side reads its own
         * resource.
         */
        public static final int mms_voice_margin_bottom_v_touch_expand = R.dimen.mms_voice_margin_bottom_v_touch_expand;
        public static final int mms_voice_margin_left_v_touch_expand = R.dimen.mms_voice_margin_left_v_touch_expand;
        public static final int mms_voice_margin_right_v_touch_expand = R.dimen.mms_voice_margin_right_v_touch_expand;
        public static final int mms_voice_margin_top_v_touch_expand = R.dimen.mms_voice_margin_top_v_touch_expand;
        /**
         * mic_view_cancel_distance under the mms_voice prefix and voice_mic_view_cancel_distance
         * under voicesearch_middleware further down are two separate R.dimen entries and may hold
         * different lengths.
         */
        public static final int mms_voice_mic_view_cancel_distance = R.dimen.mms_voice_mic_view_cancel_distance;
        public static final int mms_voice_padding_bottom_cutoffview = R.dimen.mms_voice_padding_bottom_cutoffview;
        public static final int mms_voice_padding_left_default_cutofftextview = R.dimen.mms_voice_padding_left_default_cutofftextview;
        /**
         * Three padding ids for voice_ui_voice_result: left, right and top. No bottom padding with
         * this stem appears here.
         */
        public static final int mms_voice_padding_left_voice_ui_voice_result = R.dimen.mms_voice_padding_left_voice_ui_voice_result;
        public static final int mms_voice_padding_right_default_cutofftextview = R.dimen.mms_voice_padding_right_default_cutofftextview;
        public static final int mms_voice_padding_right_voice_ui_voice_result = R.dimen.mms_voice_padding_right_voice_ui_voice_result;
        public static final int mms_voice_padding_top_default_cutofftextview = R.dimen.mms_voice_padding_top_default_cutofftextview;
        public static final int mms_voice_padding_top_voice_ui_voice_result = R.dimen.mms_voice_padding_top_voice_ui_voice_result;
        /**
         * result_page_gap_width and its _middle form are two resources; the _middle suffix recurs
         * on voice button margin and minimum width below.
         */
        public static final int mms_voice_result_page_gap_width = R.dimen.mms_voice_result_page_gap_width;
        public static final int mms_voice_result_page_gap_width_middle = R.dimen.mms_voice_result_page_gap_width_middle;
        /**
         * ripple_volume_width_default and ripple_width_input_dialog are separate ids, one default
         * and one for the input dialog.
         */
        public static final int mms_voice_ripple_volume_width_default = R.dimen.mms_voice_ripple_volume_width_default;
        public static final int mms_voice_ripple_width_input_dialog = R.dimen.mms_voice_ripple_width_input_dialog;
        /**
         * The robot dimensions cover line height, send button text size, setting cell height and
         * setting cell left margin.
         */
        public static final int mms_voice_robot_line_height = R.dimen.mms_voice_robot_line_height;
        public static final int mms_voice_robot_send_btn_text_size = R.dimen.mms_voice_robot_send_btn_text_size;
        public static final int mms_voice_robot_setting_cell_height = R.dimen.mms_voice_robot_setting_cell_height;
        public static final int mms_voice_robot_setting_cell_left_margin = R.dimen.mms_voice_robot_setting_cell_left_margin;
        /**
         * The search_mic_view dimensions give the view height and width, its icon height and
         * width, and its text size; view and icon sizes are independent ids.
         */
        public static final int mms_voice_search_mic_view_height = R.dimen.mms_voice_search_mic_view_height;
        public static final int mms_voice_search_mic_view_icon_height = R.dimen.mms_voice_search_mic_view_icon_height;
        public static final int mms_voice_search_mic_view_icon_width = R.dimen.mms_voice_search_mic_view_icon_width;
        public static final int mms_voice_search_mic_view_text_size = R.dimen.mms_voice_search_mic_view_text_size;
        public static final int mms_voice_search_mic_view_width = R.dimen.mms_voice_search_mic_view_width;
        /**
         * Two right margins for settings rows, one beside an arrow and one beside a checkbox.
         */
        public static final int mms_voice_setting_right_arrow_margin = R.dimen.mms_voice_setting_right_arrow_margin;
        public static final int mms_voice_setting_right_checkbox_margin = R.dimen.mms_voice_setting_right_checkbox_margin;
        /**
         * Three small_up_screen ids for a tips animation item margin, a tips text bottom margin
         * and a tips text size.
         */
        public static final int mms_voice_small_up_screen_tips_animation_view_item_margin_top = R.dimen.mms_voice_small_up_screen_tips_animation_view_item_margin_top;
        public static final int mms_voice_small_up_screen_tips_text_margin_bottom = R.dimen.mms_voice_small_up_screen_tips_text_margin_bottom;
        public static final int mms_voice_small_up_screen_tips_text_size = R.dimen.mms_voice_small_up_screen_tips_text_size;
        public static final int mms_voice_text_size_default_cutofftextview = R.dimen.mms_voice_text_size_default_cutofftextview;
        /**
         * Three tips_bg dimensions for the input dialog, a corner radius plus horizontal and
         * vertical padding, matching the tips background color in ColorRes.
         */
        public static final int mms_voice_tips_bg_corner_radius_input_dialog = R.dimen.mms_voice_tips_bg_corner_radius_input_dialog;
        public static final int mms_voice_tips_bg_horizontal_padding_input_dialog = R.dimen.mms_voice_tips_bg_horizontal_padding_input_dialog;
        public static final int mms_voice_tips_bg_vertical_padding_input_dialog = R.dimen.mms_voice_tips_bg_vertical_padding_input_dialog;
        /**
         * The tips dimensions continue with a close icon margin, container minimum height, bottom
         * and horizontal padding, tips height, text size and title margin.
         */
        public static final int mms_voice_tips_close_icon_margin_left = R.dimen.mms_voice_tips_close_icon_margin_left;
        public static final int mms_voice_tips_container_min_height = R.dimen.mms_voice_tips_container_min_height;
        public static final int mms_voice_tips_container_padding_bottom = R.dimen.mms_voice_tips_container_padding_bottom;
        public static final int mms_voice_tips_container_padding_horizontal = R.dimen.mms_voice_tips_container_padding_horizontal;
        public static final int mms_voice_tips_height = R.dimen.mms_voice_tips_height;
        public static final int mms_voice_tips_text_size = R.dimen.mms_voice_tips_text_size;
        public static final int mms_voice_tips_title_margin_left_right = R.dimen.mms_voice_tips_title_margin_left_right;
        /**
         * title_style_click_area is a dimension id; the drawables with the same stem in
         * DrawableRes are separate resources.
         */
        public static final int mms_voice_title_style_click_area = R.dimen.mms_voice_title_style_click_area;
        public static final int mms_voice_ui_hint_normal_size = R.dimen.mms_voice_ui_hint_normal_size;
        /**
         * The upscreen dimensions give a button layout height and width, several top margins, a
         * loading radius, result display margins and the voice wave height.
         */
        public static final int mms_voice_upscreen_btn_layout_height = R.dimen.mms_voice_upscreen_btn_layout_height;
        public static final int mms_voice_upscreen_btn_layout_width = R.dimen.mms_voice_upscreen_btn_layout_width;
        public static final int mms_voice_upscreen_cancel_voice_margin_top = R.dimen.mms_voice_upscreen_cancel_voice_margin_top;
        public static final int mms_voice_upscreen_guide_title_margin_top = R.dimen.mms_voice_upscreen_guide_title_margin_top;
        public static final int mms_voice_upscreen_loading_radius = R.dimen.mms_voice_upscreen_loading_radius;
        /**
         * recognition_result_display_margin_top and result_display_margin_top are different
         * resources despite the shared words, so editing one leaves the other unchanged.
         */
        public static final int mms_voice_upscreen_recognition_result_display_margin_top = R.dimen.mms_voice_upscreen_recognition_result_display_margin_top;
        public static final int mms_voice_upscreen_result_display_margin_left = R.dimen.mms_voice_upscreen_result_display_margin_left;
        public static final int mms_voice_upscreen_result_display_margin_right = R.dimen.mms_voice_upscreen_result_display_margin_right;
        public static final int mms_voice_upscreen_result_display_margin_top = R.dimen.mms_voice_upscreen_result_display_margin_top;
        public static final int mms_voice_upscreen_voicewave_height = R.dimen.mms_voice_upscreen_voicewave_height;
        public static final int mms_voice_upscreen_voicewave_margin_top = R.dimen.mms_voice_upscreen_voicewave_margin_top;
        /**
         * The voice_button group covers input button height, input dialog height, bottom, left and
         * top margins, minimum width, and _middle variants of the left margin and minimum width.
         */
        public static final int mms_voice_voice_button_input_button_height = R.dimen.mms_voice_voice_button_input_button_height;
        public static final int mms_voice_voice_button_input_dialog_height = R.dimen.mms_voice_voice_button_input_dialog_height;
        public static final int mms_voice_voice_button_margin_bottom = R.dimen.mms_voice_voice_button_margin_bottom;
        public static final int mms_voice_voice_button_margin_left = R.dimen.mms_voice_voice_button_margin_left;
        /**
         * margin_left and margin_left_middle are separate ids, as are min_width and
         * min_width_middle; a caller picks one of each pair.
         */
        public static final int mms_voice_voice_button_margin_left_middle = R.dimen.mms_voice_voice_button_margin_left_middle;
        public static final int mms_voice_voice_button_margin_top = R.dimen.mms_voice_voice_button_margin_top;
        public static final int mms_voice_voice_button_min_width = R.dimen.mms_voice_voice_button_min_width;
        public static final int mms_voice_voice_button_min_width_middle = R.dimen.mms_voice_voice_button_min_width_middle;
        /**
         * voice_icon_to_left and voice_view_margin_top are single offsets with no _middle or
         * _smaller variant.
         */
        public static final int mms_voice_voice_icon_to_left = R.dimen.mms_voice_voice_icon_to_left;
        public static final int mms_voice_voice_view_margin_top = R.dimen.mms_voice_voice_view_margin_top;
        public static final int mms_voice_width_of_close_btn_in_title_bar = R.dimen.mms_voice_width_of_close_btn_in_title_bar;
        /**
         * The field name, width_of_height_of_voice_button_input_method, is kept exactly as the
         * R.dimen entry spells it.
         */
        public static final int mms_voice_width_of_height_of_voice_button_input_method = R.dimen.mms_voice_width_of_height_of_voice_button_input_method;
        public static final int mms_voice_width_of_voicewave_loading_input_dialog = R.dimen.mms_voice_width_of_voicewave_loading_input_dialog;
        public static final int mms_voice_width_title_bar_voice_view = R.dimen.mms_voice_width_title_bar_voice_view;
        /**
         * The voicesearch_middleware dimensions cover the voice button, the voice icon and its
         * surrounding rl box, the mic view cancel distance, and the toast height, horizontal
         * padding and text size.
         */
        public static final int voicesearch_middleware_voice_button_height = R.dimen.voicesearch_middleware_voice_button_height;
        public static final int voicesearch_middleware_voice_button_width = R.dimen.voicesearch_middleware_voice_button_width;
        public static final int voicesearch_middleware_voice_icon_height = R.dimen.voicesearch_middleware_voice_icon_height;
        public static final int voicesearch_middleware_voice_icon_rl_height = R.dimen.voicesearch_middleware_voice_icon_rl_height;
        public static final int voicesearch_middleware_voice_icon_rl_width = R.dimen.voicesearch_middleware_voice_icon_rl_width;
        public static final int voicesearch_middleware_voice_icon_width = R.dimen.voicesearch_middleware_voice_icon_width;
        public static final int voicesearch_middleware_voice_mic_view_cancel_distance = R.dimen.voicesearch_middleware_voice_mic_view_cancel_distance;
        public static final int voicesearch_middleware_voice_toast_height = R.dimen.voicesearch_middleware_voice_toast_height;
        public static final int voicesearch_middleware_voice_toast_padding_left = R.dimen.voicesearch_middleware_voice_toast_padding_left;
        public static final int voicesearch_middleware_voice_toast_padding_right = R.dimen.voicesearch_middleware_voice_toast_padding_right;
        public static final int voicesearch_middleware_voice_toast_text_size = R.dimen.voicesearch_middleware_voice_toast_text_size;
    }

    /**
     * Holds drawable resource ids; each must be resolved through Resources to a Drawable before it
     * can be shown. Many stems appear in several state forms (normal, pressed, disable,
     * recognition, show_cancel), each as its own id.
     */
    public static final class DrawableRes {
        /**
         * Like the other holders, this has its own null-initialized static slot that is not final.
         */
        public static Interceptable $ic;
        /**
         * The mms_blue ids split each state across screen variants: disable has plain, _home,
         * _home_feed and _result forms; pressed has plain, _feed, _home and _input. A state with
         * no form for a given screen has no id here, so code looking one up must fall back to
         * another form itself.
         */
        public static final int mms_blue_disable = R.drawable.mms_blue_disable;
        public static final int mms_blue_disable_home = R.drawable.mms_blue_disable_home;
        public static final int mms_blue_disable_home_feed = R.drawable.mms_blue_disable_home_feed;
        public static final int mms_blue_disable_result = R.drawable.mms_blue_disable_result;
        /**
         * Four icon ids: blue and white, each with a _pressed form.
         */
        public static final int mms_blue_icon_blue = R.drawable.mms_blue_icon_blue;
        public static final int mms_blue_icon_blue_pressed = R.drawable.mms_blue_icon_blue_pressed;
        public static final int mms_blue_icon_white = R.drawable.mms_blue_icon_white;
        public static final int mms_blue_icon_white_pressed = R.drawable.mms_blue_icon_white_pressed;
        public static final int mms_blue_normal = R.drawable.mms_blue_normal;
        public static final int mms_blue_normal_home = R.drawable.mms_blue_normal_home;
        public static final int mms_blue_pressed = R.drawable.mms_blue_pressed;
        public static final int mms_blue_pressed_feed = R.drawable.mms_blue_pressed_feed;
        public static final int mms_blue_pressed_home = R.drawable.mms_blue_pressed_home;
        public static final int mms_blue_pressed_input = R.drawable.mms_blue_pressed_input;
        /**
         * recognition and show_cancel each come in a plain and a _home form.
         */
        public static final int mms_blue_recognition = R.drawable.mms_blue_recognition;
        public static final int mms_blue_recognition_home = R.drawable.mms_blue_recognition_home;
        public static final int mms_blue_show_cancel = R.drawable.mms_blue_show_cancel;
        public static final int mms_blue_show_cancel_home = R.drawable.mms_blue_show_cancel_home;
        /**
         * The mms_night_blue ids do not mirror the day set name for name: night disable has plain,
         * _feed, _home and _result forms, while day has _home_feed instead of _feed; night pressed
         * has only plain and _home forms.
         */
        public static final int mms_night_blue_cancel_return_input_dialog = R.drawable.mms_night_blue_cancel_return_input_dialog;
        public static final int mms_night_blue_disable = R.drawable.mms_night_blue_disable;
        public static final int mms_night_blue_disable_feed = R.drawable.mms_night_blue_disable_feed;
        public static final int mms_night_blue_disable_home = R.drawable.mms_night_blue_disable_home;
        public static final int mms_night_blue_disable_result = R.drawable.mms_night_blue_disable_result;
        public static final int mms_night_blue_normal = R.drawable.mms_night_blue_normal;
        public static final int mms_night_blue_normal_home = R.drawable.mms_night_blue_normal_home;
        public static final int mms_night_blue_pressed = R.drawable.mms_night_blue_pressed;
        public static final int mms_night_blue_pressed_home = R.drawable.mms_night_blue_pressed_home;
        public static final int mms_night_blue_recognition = R.drawable.mms_night_blue_recognition;
        public static final int mms_night_blue_recognition_home = R.drawable.mms_night_blue_recognition_home;
        public static final int mms_night_blue_show_cancel = R.drawable.mms_night_blue_show_cancel;
        public static final int mms_night_blue_show_cancel_home = R.drawable.mms_night_blue_show_cancel_home;
        /**
         * Five night upscreen button states: canceling, disabling, pressed, pressing and
         * recognition. pressed and pressing are separate resources.
         */
        public static final int mms_night_blue_upscreen_btn_canceling = R.drawable.mms_night_blue_upscreen_btn_canceling;
        public static final int mms_night_blue_upscreen_btn_disabling = R.drawable.mms_night_blue_upscreen_btn_disabling;
        public static final int mms_night_blue_upscreen_btn_pressed = R.drawable.mms_night_blue_upscreen_btn_pressed;
        public static final int mms_night_blue_upscreen_btn_pressing = R.drawable.mms_night_blue_upscreen_btn_pressing;
        public static final int mms_night_blue_upscreen_btn_recognition = R.drawable.mms_night_blue_upscreen_btn_recognition;
        /**
         * The action bar back arrow has _normal, _pressed and _selector ids; the selector and each
         * single state can all be referenced independently.
         */
        public static final int mms_voice_action_bar_back_normal = R.drawable.mms_voice_action_bar_back_normal;
        public static final int mms_voice_action_bar_back_pressed = R.drawable.mms_voice_action_bar_back_pressed;
        public static final int mms_voice_action_bar_back_selector = R.drawable.mms_voice_action_bar_back_selector;
        public static final int mms_voice_arrow_right = R.drawable.mms_voice_arrow_right;
        /**
         * bar_gif is resolved like any other drawable id; how it is played is left to the code
         * that uses it.
         */
        public static final int mms_voice_bar_gif = R.drawable.mms_voice_bar_gif;
        /**
         * These three ids are read from R.drawable despite the text color wording in their names,
         * so they must be resolved as drawables, not with a color lookup.
         */
        public static final int mms_voice_btn_text_color_demo_activity_normal = R.drawable.mms_voice_btn_text_color_demo_activity_normal;
        public static final int mms_voice_btn_text_color_demo_activity_pressed = R.drawable.mms_voice_btn_text_color_demo_activity_pressed;
        public static final int mms_voice_btn_text_color_demo_activity_selector = R.drawable.mms_voice_btn_text_color_demo_activity_selector;
        /**
         * Three button background states, disabled, normal and pressed, with no selector id of
         * that stem here.
         */
        public static final int mms_voice_button_background_disabled = R.drawable.mms_voice_button_background_disabled;
        public static final int mms_voice_button_background_normal = R.drawable.mms_voice_button_background_normal;
        public static final int mms_voice_button_background_pressed = R.drawable.mms_voice_button_background_pressed;
        public static final int mms_voice_cancel_return = R.drawable.mms_voice_cancel_return;
        /**
         * check_box open and close and checkbox seleted and unseleted are two separate families;
         * seleted is spelled as in R, and the initializer would not compile if only this side were
         * changed.
         */
        public static final int mms_voice_check_box_close = R.drawable.mms_voice_check_box_close;
        public static final int mms_voice_check_box_open = R.drawable.mms_voice_check_box_open;
        public static final int mms_voice_checkbox_seleted = R.drawable.mms_voice_checkbox_seleted;
        public static final int mms_voice_checkbox_unseleted = R.drawable.mms_voice_checkbox_unseleted;
        /**
         * Rounded corner backgrounds: one for the mic permission dialog, one for the input dialog
         * when the mic is forbidden, and one for the input dialog itself.
         */
        public static final int mms_voice_dialog_mic_permission_round_corner = R.drawable.mms_voice_dialog_mic_permission_round_corner;
        /**
         * The error_display setting button has normal, pressed and selector ids, mirroring the
         * action bar back group.
         */
        public static final int mms_voice_error_display_setting_button_normal = R.drawable.mms_voice_error_display_setting_button_normal;
        public static final int mms_voice_error_display_setting_button_pressed = R.drawable.mms_voice_error_display_setting_button_pressed;
        public static final int mms_voice_error_display_setting_button_selector = R.drawable.mms_voice_error_display_setting_button_selector;
        public static final int mms_voice_half_screen_shadow_icon = R.drawable.mms_voice_half_screen_shadow_icon;
        public static final int mms_voice_half_screen_shadow_shape = R.drawable.mms_voice_half_screen_shadow_shape;
        /**
         * icon_new and icon_red_point are standalone badges; red point ids for settings appear
         * separately below.
         */
        public static final int mms_voice_icon_new = R.drawable.mms_voice_icon_new;
        public static final int mms_voice_icon_red_point = R.drawable.mms_voice_icon_red_point;
        /**
         * switch_off and switch_on are two state drawables; switch_selector further down has the
         * same switch word but is its own id.
         */
        public static final int mms_voice_icon_switch_off = R.drawable.mms_voice_icon_switch_off;
        public static final int mms_voice_icon_switch_on = R.drawable.mms_voice_icon_switch_on;
        /**
         * input_bar normal and pressed drawables, with voice_input_bar_selector further down as a
         * separate id.
         */
        public static final int mms_voice_input_bar_normal = R.drawable.mms_voice_input_bar_normal;
        public static final int mms_voice_input_bar_pressed = R.drawable.mms_voice_input_bar_pressed;
        public static final int mms_voice_input_dialog_mic_forbidden_round_corner = R.drawable.mms_voice_input_dialog_mic_forbidden_round_corner;
        public static final int mms_voice_input_dialog_round_corner = R.drawable.mms_voice_input_dialog_round_corner;
        /**
         * The input dialog has tips background, tips bottom and toast background drawables; night
         * versions exist for the tips pair but not for the toast background.
         */
        public static final int mms_voice_input_dialog_tips_bg_drawable = R.drawable.mms_voice_input_dialog_tips_bg_drawable;
        public static final int mms_voice_input_dialog_tips_bottom = R.drawable.mms_voice_input_dialog_tips_bottom;
        public static final int mms_voice_input_dialog_toast_bg_drawable = R.drawable.mms_voice_input_dialog_toast_bg_drawable;
        public static final int mms_voice_language_checkbox_style = R.drawable.mms_voice_language_checkbox_style;
        /**
         * Five mask_shape states for the voice button view: color_changed, disable, normal,
         * pressed and recognition; each state is a separate resource.
         */
        public static final int mms_voice_mask_shape_voice_button_view_color_changed = R.drawable.mms_voice_mask_shape_voice_button_view_color_changed;
        public static final int mms_voice_mask_shape_voice_button_view_disable = R.drawable.mms_voice_mask_shape_voice_button_view_disable;
        public static final int mms_voice_mask_shape_voice_button_view_normal = R.drawable.mms_voice_mask_shape_voice_button_view_normal;
        public static final int mms_voice_mask_shape_voice_button_view_pressed = R.drawable.mms_voice_mask_shape_voice_button_view_pressed;
        public static final int mms_voice_mask_shape_voice_button_view_recognition = R.drawable.mms_voice_mask_shape_voice_button_view_recognition;
        /**
         * The mic dialog has a button divider and button background normal, pressed and selector
         * ids; the night section below has only a divider of this stem.
         */
        public static final int mms_voice_mic_dialog_btn_divider_shape = R.drawable.mms_voice_mic_dialog_btn_divider_shape;
        public static final int mms_voice_mic_dialog_button_bg_normal_shape = R.drawable.mms_voice_mic_dialog_button_bg_normal_shape;
        public static final int mms_voice_mic_dialog_button_bg_pressed_shape = R.drawable.mms_voice_mic_dialog_button_bg_pressed_shape;
        public static final int mms_voice_mic_dialog_button_bg_selector = R.drawable.mms_voice_mic_dialog_button_bg_selector;
        /**
         * Bluetooth mic icons appear in disabled, input dialog normal and pressed, normal, pressed
         * and recognition forms; the plain mic icons below use the same suffixes, plus
         * normal_outer.
         */
        public static final int mms_voice_mic_icon_bluetooth_disabled = R.drawable.mms_voice_mic_icon_bluetooth_disabled;
        public static final int mms_voice_mic_icon_bluetooth_input_dialog_normal = R.drawable.mms_voice_mic_icon_bluetooth_input_dialog_normal;
        public static final int mms_voice_mic_icon_bluetooth_input_dialog_pressed = R.drawable.mms_voice_mic_icon_bluetooth_input_dialog_pressed;
        public static final int mms_voice_mic_icon_bluetooth_normal = R.drawable.mms_voice_mic_icon_bluetooth_normal;
        public static final int mms_voice_mic_icon_bluetooth_pressed = R.drawable.mms_voice_mic_icon_bluetooth_pressed;
        public static final int mms_voice_mic_icon_bluetooth_recognition = R.drawable.mms_voice_mic_icon_bluetooth_recognition;
        /**
         * Plain mic icons: disabled, input dialog normal and pressed, normal, normal_outer,
         * pressed and recognition.
         */
        public static final int mms_voice_mic_icon_disabled = R.drawable.mms_voice_mic_icon_disabled;
        public static final int mms_voice_mic_icon_input_dialog_normal = R.drawable.mms_voice_mic_icon_input_dialog_normal;
        public static final int mms_voice_mic_icon_input_dialog_pressed = R.drawable.mms_voice_mic_icon_input_dialog_pressed;
        public static final int mms_voice_mic_icon_normal = R.drawable.mms_voice_mic_icon_normal;
        public static final int mms_voice_mic_icon_normal_outer = R.drawable.mms_voice_mic_icon_normal_outer;
        public static final int mms_voice_mic_icon_pressed = R.drawable.mms_voice_mic_icon_pressed;
        public static final int mms_voice_mic_icon_recognition = R.drawable.mms_voice_mic_icon_recognition;
        /**
         * From here to night_xvoice_cancel_pressed every id carries mms_voice_night; most have a
         * day id with the same remaining name, but several do not, so a day-to-night swap must
         * check that the night id exists.
         */
        public static final int mms_voice_night_action_bar_back_normal = R.drawable.mms_voice_night_action_bar_back_normal;
        public static final int mms_voice_night_action_bar_back_pressed = R.drawable.mms_voice_night_action_bar_back_pressed;
        public static final int mms_voice_night_action_bar_back_selector = R.drawable.mms_voice_night_action_bar_back_selector;
        public static final int mms_voice_night_cancel_return_input_dialog = R.drawable.mms_voice_night_cancel_return_input_dialog;
        public static final int mms_voice_night_check_box_close = R.drawable.mms_voice_night_check_box_close;
        public static final int mms_voice_night_check_box_open = R.drawable.mms_voice_night_check_box_open;
        /**
         * Night error_display button drawables in normal and pressed form; no night selector of
         * this stem appears here, unlike the day error_display setting button.
         */
        public static final int mms_voice_night_error_display_button_normal = R.drawable.mms_voice_night_error_display_button_normal;
        public static final int mms_voice_night_error_display_button_pressed = R.drawable.mms_voice_night_error_display_button_pressed;
        /**
         * Night input bar icons for bluetooth and mic, each normal and pressed, plus the night bar
         * normal and pressed backgrounds.
         */
        public static final int mms_voice_night_input_bar_bluetooth_normal = R.drawable.mms_voice_night_input_bar_bluetooth_normal;
        public static final int mms_voice_night_input_bar_bluetooth_pressed = R.drawable.mms_voice_night_input_bar_bluetooth_pressed;
        public static final int mms_voice_night_input_bar_mic_normal = R.drawable.mms_voice_night_input_bar_mic_normal;
        public static final int mms_voice_night_input_bar_mic_pressed = R.drawable.mms_voice_night_input_bar_mic_pressed;
        public static final int mms_voice_night_input_bar_normal = R.drawable.mms_voice_night_input_bar_normal;
        public static final int mms_voice_night_input_bar_pressed = R.drawable.mms_voice_night_input_bar_pressed;
        /**
         * Night input dialog drawables: button background shape, round corner, tips background and
         * tips bottom.
         */
        public static final int mms_voice_night_input_dialog_button_bg_shape = R.drawable.mms_voice_night_input_dialog_button_bg_shape;
        public static final int mms_voice_night_input_dialog_round_corner = R.drawable.mms_voice_night_input_dialog_round_corner;
        public static final int mms_voice_night_input_dialog_tips_bg_drawable = R.drawable.mms_voice_night_input_dialog_tips_bg_drawable;
        public static final int mms_voice_night_input_dialog_tips_bottom = R.drawable.mms_voice_night_input_dialog_tips_bottom;
        public static final int mms_voice_night_mic_dialog_btn_divider_shape = R.drawable.mms_voice_night_mic_dialog_btn_divider_shape;
        /**
         * Night forms of tab background, setting arrow, setting checkbox style (spelled checkox,
         * as in R), setting icon normal and pressed, and two red points.
         */
        public static final int mms_voice_night_selector_tab_background = R.drawable.mms_voice_night_selector_tab_background;
        public static final int mms_voice_night_setting_arrow = R.drawable.mms_voice_night_setting_arrow;
        public static final int mms_voice_night_setting_checkox_style = R.drawable.mms_voice_night_setting_checkox_style;
        public static final int mms_voice_night_setting_icon_normal = R.drawable.mms_voice_night_setting_icon_normal;
        public static final int mms_voice_night_setting_icon_pressed = R.drawable.mms_voice_night_setting_icon_pressed;
        public static final int mms_voice_night_setting_question_red_point = R.drawable.mms_voice_night_setting_question_red_point;
        public static final int mms_voice_night_setting_red_point = R.drawable.mms_voice_night_setting_red_point;
        /**
         * Night dialog cancel and confirm shapes in normal and pressed, then a question divider;
         * the day set below also has settings shapes, which have no night form here.
         */
        public static final int mms_voice_night_shape_voice_dialog_cancel_normal = R.drawable.mms_voice_night_shape_voice_dialog_cancel_normal;
        public static final int mms_voice_night_shape_voice_dialog_cancel_pressed = R.drawable.mms_voice_night_shape_voice_dialog_cancel_pressed;
        public static final int mms_voice_night_shape_voice_dialog_confirm_normal = R.drawable.mms_voice_night_shape_voice_dialog_confirm_normal;
        public static final int mms_voice_night_shape_voice_dialog_confirm_pressed = R.drawable.mms_voice_night_shape_voice_dialog_confirm_pressed;
        public static final int mms_voice_night_shape_voice_setting_question_divider = R.drawable.mms_voice_night_shape_voice_setting_question_divider;
        /**
         * Night smallupscreen ids: a close selector, four micro view states (disable, normal,
         * pressed, recognition) and a setting icon selector.
         */
        public static final int mms_voice_night_smallupscreen_close_selector = R.drawable.mms_voice_night_smallupscreen_close_selector;
        public static final int mms_voice_night_smallupscreen_micro_view_disable = R.drawable.mms_voice_night_smallupscreen_micro_view_disable;
        public static final int mms_voice_night_smallupscreen_micro_view_normal = R.drawable.mms_voice_night_smallupscreen_micro_view_normal;
        public static final int mms_voice_night_smallupscreen_micro_view_pressed = R.drawable.mms_voice_night_smallupscreen_micro_view_pressed;
        public static final int mms_voice_night_smallupscreen_micro_view_recognition = R.drawable.mms_voice_night_smallupscreen_micro_view_recognition;
        public static final int mms_voice_night_smallupscreen_setting_icon_selector = R.drawable.mms_voice_night_smallupscreen_setting_icon_selector;
        /**
         * Night upscreen bluetooth in normal, pressed and recognition, then night upscreen button
         * disabled, normal, normal_outer, pressed, pressed_outer and recognition.
         */
        public static final int mms_voice_night_upscreen_bluetooth_normal = R.drawable.mms_voice_night_upscreen_bluetooth_normal;
        public static final int mms_voice_night_upscreen_bluetooth_pressed = R.drawable.mms_voice_night_upscreen_bluetooth_pressed;
        public static final int mms_voice_night_upscreen_bluetooth_recognition = R.drawable.mms_voice_night_upscreen_bluetooth_recognition;
        public static final int mms_voice_night_upscreen_btn_disabled = R.drawable.mms_voice_night_upscreen_btn_disabled;
        public static final int mms_voice_night_upscreen_btn_normal = R.drawable.mms_voice_night_upscreen_btn_normal;
        public static final int mms_voice_night_upscreen_btn_normal_outer = R.drawable.mms_voice_night_upscreen_btn_normal_outer;
        public static final int mms_voice_night_upscreen_btn_pressed = R.drawable.mms_voice_night_upscreen_btn_pressed;
        public static final int mms_voice_night_upscreen_btn_pressed_outer = R.drawable.mms_voice_night_upscreen_btn_pressed_outer;
        public static final int mms_voice_night_upscreen_btn_recognition = R.drawable.mms_voice_night_upscreen_btn_recognition;
        /**
         * Night dialog selectors for cancel and confirm, the night input bar background, and night
         * xvoice cancel normal and pressed.
         */
        public static final int mms_voice_night_voice_dialog_cancel_selector = R.drawable.mms_voice_night_voice_dialog_cancel_selector;
        public static final int mms_voice_night_voice_dialog_confirm_selector = R.drawable.mms_voice_night_voice_dialog_confirm_selector;
        public static final int mms_voice_night_voice_input_bar_bg = R.drawable.mms_voice_night_voice_input_bar_bg;
        public static final int mms_voice_night_xvoice_cancel_normal = R.drawable.mms_voice_night_xvoice_cancel_normal;
        public static final int mms_voice_night_xvoice_cancel_pressed = R.drawable.mms_voice_night_xvoice_cancel_pressed;
        /**
         * Day forms of the tab background, setting arrow, checkbox style, setting icons and red
         * points listed in the night block above.
         */
        public static final int mms_voice_selector_tab_background = R.drawable.mms_voice_selector_tab_background;
        public static final int mms_voice_setting_arrow = R.drawable.mms_voice_setting_arrow;
        public static final int mms_voice_setting_checkox_style = R.drawable.mms_voice_setting_checkox_style;
        public static final int mms_voice_setting_icon_normal = R.drawable.mms_voice_setting_icon_normal;
        public static final int mms_voice_setting_icon_pressed = R.drawable.mms_voice_setting_icon_pressed;
        public static final int mms_voice_setting_question_red_point = R.drawable.mms_voice_setting_question_red_point;
        public static final int mms_voice_setting_red_point = R.drawable.mms_voice_setting_red_point;
        /**
         * Day dialog shapes: cancel, confirm and settings, each normal and pressed, then a
         * question divider.
         */
        public static final int mms_voice_shape_voice_dialog_cancel_normal = R.drawable.mms_voice_shape_voice_dialog_cancel_normal;
        public static final int mms_voice_shape_voice_dialog_cancel_pressed = R.drawable.mms_voice_shape_voice_dialog_cancel_pressed;
        public static final int mms_voice_shape_voice_dialog_confirm_normal = R.drawable.mms_voice_shape_voice_dialog_confirm_normal;
        public static final int mms_voice_shape_voice_dialog_confirm_pressed = R.drawable.mms_voice_shape_voice_dialog_confirm_pressed;
        public static final int mms_voice_shape_voice_dialog_settings_normal = R.drawable.mms_voice_shape_voice_dialog_settings_normal;
        public static final int mms_voice_shape_voice_dialog_settings_pressed = R.drawable.mms_voice_shape_voice_dialog_settings_pressed;
        public static final int mms_voice_shape_voice_setting_question_divider = R.drawable.mms_voice_shape_voice_setting_question_divider;
        /**
         * smallupscreen setting icon selector and switch selector; the day set has no close
         * selector or micro view ids with the smallupscreen stem.
         */
        public static final int mms_voice_smallupscreen_setting_icon_selector = R.drawable.mms_voice_smallupscreen_setting_icon_selector;
        public static final int mms_voice_switch_selector = R.drawable.mms_voice_switch_selector;
        /**
         * The title style ids give a return button and a click area in normal and pressed form.
         */
        public static final int mms_voice_title_style_btn_return = R.drawable.mms_voice_title_style_btn_return;
        public static final int mms_voice_title_style_click_area_normal = R.drawable.mms_voice_title_style_click_area_normal;
        public static final int mms_voice_title_style_click_area_pressed = R.drawable.mms_voice_title_style_click_area_pressed;
        /**
         * voice_cancel has normal, pressed and selector ids; the dialog selectors that follow
         * cover cancel, confirm, settings and a settings text selector spelled seletor, as in R.
         */
        public static final int mms_voice_voice_cancel_normal = R.drawable.mms_voice_voice_cancel_normal;
        public static final int mms_voice_voice_cancel_pressed = R.drawable.mms_voice_voice_cancel_pressed;
        public static final int mms_voice_voice_cancel_selector = R.drawable.mms_voice_voice_cancel_selector;
        public static final int mms_voice_voice_dialog_cancel_selector = R.drawable.mms_voice_voice_dialog_cancel_selector;
        public static final int mms_voice_voice_dialog_confirm_selector = R.drawable.mms_voice_voice_dialog_confirm_selector;
        public static final int mms_voice_voice_dialog_settings_selector = R.drawable.mms_voice_voice_dialog_settings_selector;
        public static final int mms_voice_voice_dialog_settings_text_seletor = R.drawable.mms_voice_voice_dialog_settings_text_seletor;
        public static final int mms_voice_voice_input_bar_selector = R.drawable.mms_voice_voice_input_bar_selector;
        /**
         * The voicesearch_middleware drawables pair day and night: input box voice icon, toast and
         * toast bottom, with night-only mic view button normal and pressed, night voice bluetooth
         * and mic icons, and a single voice button mask shape.
         */
        public static final int voicesearch_middleware_input_box_voice_icon_normal = R.drawable.voicesearch_middleware_input_box_voice_icon_normal;
        public static final int voicesearch_middleware_night_input_box_voice_icon_normal = R.drawable.voicesearch_middleware_night_input_box_voice_icon_normal;
        public static final int voicesearch_middleware_night_mic_view_button_view_normal = R.drawable.voicesearch_middleware_night_mic_view_button_view_normal;
        public static final int voicesearch_middleware_night_mic_view_button_view_pressed = R.drawable.voicesearch_middleware_night_mic_view_button_view_pressed;
        public static final int voicesearch_middleware_night_toast = R.drawable.voicesearch_middleware_night_toast;
        public static final int voicesearch_middleware_night_toast_bottom = R.drawable.voicesearch_middleware_night_toast_bottom;
        /**
         * Night voice bluetooth and mic icons, each normal and pressed, with no day voice
         * bluetooth or mic ids of this stem in this class.
         */
        public static final int voicesearch_middleware_night_voice_bluetooth_normal = R.drawable.voicesearch_middleware_night_voice_bluetooth_normal;
        public static final int voicesearch_middleware_night_voice_bluetooth_pressed = R.drawable.voicesearch_middleware_night_voice_bluetooth_pressed;
        public static final int voicesearch_middleware_night_voice_mic_normal = R.drawable.voicesearch_middleware_night_voice_mic_normal;
        public static final int voicesearch_middleware_night_voice_mic_pressed = R.drawable.voicesearch_middleware_night_voice_mic_pressed;
        public static final int voicesearch_middleware_toast = R.drawable.voicesearch_middleware_toast;
        public static final int voicesearch_middleware_toast_bottom = R.drawable.voicesearch_middleware_toast_bottom;
        /**
         * voice_btn_mask_shape has no night form here; code that switches sets must keep this same
         * id.
         */
        public static final int voicesearch_middleware_voice_btn_mask_shape = R.drawable.voicesearch_middleware_voice_btn_mask_shape;
    }

    /**
     * Holds view ids. A view id only names a view inside an inflated hierarchy; findViewById with
     * one of these returns null if the current hierarchy does not contain a view with that id.
     */
    public static final class IdRes {
        /**
         * Its own static slot, starting as null and independent of the other $ic fields.
         */
        public static Interceptable $ic;
        /**
         * The action bar ids cover back, title and bottom bar back; backImageView and
         * bottom_backImageView keep R's camel case, and the field names must match it exactly.
         */
        public static final int action_bar_back = R.id.action_bar_back;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_bottom_bar_back = R.id.action_bottom_bar_back;
        public static final int backImageView = R.id.backImageView;
        public static final int bottom_backImageView = R.id.bottom_backImageView;
        public static final int bottom_bar = R.id.bottom_bar;
        /**
         * Three mic dialog button ids: cancel, i_know and setting.
         */
        public static final int btn_mic_cancel = R.id.btn_mic_cancel;
        public static final int btn_mic_i_know = R.id.btn_mic_i_know;
        public static final int btn_mic_setting = R.id.btn_mic_setting;
        /**
         * cancel_voice_input_layout and cancle_icon belong to the same cancel area but use
         * different spellings; each is named exactly as in R.
         */
        public static final int cancel_voice_input_layout = R.id.cancel_voice_input_layout;
        public static final int cancle_icon = R.id.cancle_icon;
        /**
         * container_tips_in_listen_layout and container_voice_view are two containers; the listen
         * layout ids further down share the listen_layout stem.
         */
        public static final int container_tips_in_listen_layout = R.id.container_tips_in_listen_layout;
        public static final int container_voice_view = R.id.container_voice_view;
        /**
         * dialog_message and dialog_title sit around two mic permission ids, dialog_mic_permission
         * and dialog_mic_permission_layout, which identify different views.
         */
        public static final int dialog_message = R.id.dialog_message;
        public static final int dialog_mic_permission = R.id.dialog_mic_permission;
        public static final int dialog_mic_permission_layout = R.id.dialog_mic_permission_layout;
        public static final int dialog_title = R.id.dialog_title;
        public static final int fl_gif_container = R.id.fl_gif_container;
        public static final int fragment_container = R.id.fragment_container;
        /**
         * Three half_screen cancel ids: the hint, the icon and the layout holding them.
         */
        public static final int half_screen_cancel_hint = R.id.half_screen_cancel_hint;
        public static final int half_screen_cancel_icon = R.id.half_screen_cancel_icon;
        public static final int half_screen_cancel_voice_input_layout = R.id.half_screen_cancel_voice_input_layout;
        /**
         * Top and bottom divider lines have separate ids, so they can be found and hidden
         * separately.
         */
        public static final int id_bottom_divider_line = R.id.id_bottom_divider_line;
        public static final int id_top_divider_line = R.id.id_top_divider_line;
        /**
         * Input bar ids: a gif layout, the bar layout and its root layout; the root is a different
         * view from input_bar_layout.
         */
        public static final int input_bar_gif_layout = R.id.input_bar_gif_layout;
        public static final int input_bar_layout = R.id.input_bar_layout;
        public static final int input_bar_root_layout = R.id.input_bar_root_layout;
        /**
         * The input_method mic buttons have a line and a wrapper id; the mic permission dialog
         * below has btns_line and btns_wrapper ids of its own.
         */
        public static final int input_method_mic_btns_line = R.id.input_method_mic_btns_line;
        public static final int input_method_mic_btns_wrapper = R.id.input_method_mic_btns_wrapper;
        /**
         * Image view ids for the button mic, an icon, the input dialog tips close, a mic and a
         * shadow; iv_mic and iv_btn_view_mic are different ids.
         */
        public static final int iv_btn_view_mic = R.id.iv_btn_view_mic;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_input_dialog_tips_close = R.id.iv_input_dialog_tips_close;
        public static final int iv_mic = R.id.iv_mic;
        public static final int iv_shadow = R.id.iv_shadow;
        /**
         * linearLayout_listen_layout and its _bg variant are separate views; ll_input_dialog_tips
         * follows with a different prefix.
         */
        public static final int linearLayout_listen_layout = R.id.linearLayout_listen_layout;
        public static final int linearLayout_listen_layout_bg = R.id.linearLayout_listen_layout_bg;
        public static final int ll_input_dialog_tips = R.id.ll_input_dialog_tips;
        /**
         * Three common question ids (arrow, name and red point) under mms_voice, separate from the
         * voice_setting_question ids near the end.
         */
        public static final int mms_voice_common_question_arrow = R.id.mms_voice_common_question_arrow;
        public static final int mms_voice_common_question_name = R.id.mms_voice_common_question_name;
        public static final int mms_voice_common_question_red_point = R.id.mms_voice_common_question_red_point;
        /**
         * The mic permission dialog's buttons line and wrapper.
         */
        public static final int mms_voice_dialog_mic_permission_btns_line = R.id.mms_voice_dialog_mic_permission_btns_line;
        public static final int mms_voice_dialog_mic_permission_btns_wrapper = R.id.mms_voice_dialog_mic_permission_btns_wrapper;
        /**
         * Five error_display ids: help countdown, root, setting button, subtitle and title. The
         * function_guide ids that follow use matching suffixes for setting button, subtitle and
         * title.
         */
        public static final int mms_voice_error_display_help_count_down = R.id.mms_voice_error_display_help_count_down;
        public static final int mms_voice_error_display_root_rl = R.id.mms_voice_error_display_root_rl;
        public static final int mms_voice_error_display_setting_bt = R.id.mms_voice_error_display_setting_bt;
        public static final int mms_voice_error_display_sub_title_tv = R.id.mms_voice_error_display_sub_title_tv;
        public static final int mms_voice_error_display_title_tv = R.id.mms_voice_error_display_title_tv;
        public static final int mms_voice_function_guide_setting_bt = R.id.mms_voice_function_guide_setting_bt;
        public static final int mms_voice_function_guide_sub_title_tv = R.id.mms_voice_function_guide_sub_title_tv;
        public static final int mms_voice_function_guide_title_tv = R.id.mms_voice_function_guide_title_tv;
        /**
         * From here to debug_tv_sug_url every id contains debug: a file selector button, confirm
         * buttons, edit texts, an httpdns tip and switch, radio groups with their buttons, and
         * text views.
         */
        public static final int mms_voice_id_debug_btn_file_selector = R.id.mms_voice_id_debug_btn_file_selector;
        public static final int mms_voice_id_debug_btn_log_upload_url_confirm = R.id.mms_voice_id_debug_btn_log_upload_url_confirm;
        public static final int mms_voice_id_debug_btn_res_confirm = R.id.mms_voice_id_debug_btn_res_confirm;
        public static final int mms_voice_id_debug_et_log_upload_url = R.id.mms_voice_id_debug_et_log_upload_url;
        public static final int mms_voice_id_debug_et_res_url = R.id.mms_voice_id_debug_et_res_url;
        public static final int mms_voice_id_debug_et_sug_url = R.id.mms_voice_id_debug_et_sug_url;
        public static final int mms_voice_id_debug_httpdns_tip = R.id.mms_voice_id_debug_httpdns_tip;
        /**
         * The res radio group has four options, file input, manual input, offline and online,
         * while the sug radio group below has three, with no file input.
         */
        public static final int mms_voice_id_debug_res_radioFileInput = R.id.mms_voice_id_debug_res_radioFileInput;
        public static final int mms_voice_id_debug_res_radioGroup = R.id.mms_voice_id_debug_res_radioGroup;
        public static final int mms_voice_id_debug_res_radioManualInput = R.id.mms_voice_id_debug_res_radioManualInput;
        public static final int mms_voice_id_debug_res_radioOffline = R.id.mms_voice_id_debug_res_radioOffline;
        public static final int mms_voice_id_debug_res_radioOnline = R.id.mms_voice_id_debug_res_radioOnline;
        public static final int mms_voice_id_debug_sug_radioGroup = R.id.mms_voice_id_debug_sug_radioGroup;
        public static final int mms_voice_id_debug_sug_radioManualInput = R.id.mms_voice_id_debug_sug_radioManualInput;
        public static final int mms_voice_id_debug_sug_radioOffline = R.id.mms_voice_id_debug_sug_radioOffline;
        public static final int mms_voice_id_debug_sug_radioOnline = R.id.mms_voice_id_debug_sug_radioOnline;
        /**
         * debug_switch_httpdns_close is separate from debug_httpdns_tip above; StringRes has
         * matching close tip and tip strings.
         */
        public static final int mms_voice_id_debug_switch_httpdns_close = R.id.mms_voice_id_debug_switch_httpdns_close;
        public static final int mms_voice_id_debug_tv_file_path = R.id.mms_voice_id_debug_tv_file_path;
        public static final int mms_voice_id_debug_tv_log_upload_url = R.id.mms_voice_id_debug_tv_log_upload_url;
        public static final int mms_voice_id_debug_tv_res_url = R.id.mms_voice_id_debug_tv_res_url;
        public static final int mms_voice_id_debug_tv_sug_url = R.id.mms_voice_id_debug_tv_sug_url;
        /**
         * Four input dialog ids: the dialog, its button, its permission fragment and its mic.
         */
        public static final int mms_voice_id_input_dialog = R.id.mms_voice_id_input_dialog;
        public static final int mms_voice_id_input_dialog_button = R.id.mms_voice_id_input_dialog_button;
        public static final int mms_voice_id_input_dialog_fragment_permission = R.id.mms_voice_id_input_dialog_fragment_permission;
        public static final int mms_voice_id_input_dialog_mic = R.id.mms_voice_id_input_dialog_mic;
        /**
         * Setting ids for tts and wakeup.
         */
        public static final int mms_voice_id_setting_tts = R.id.mms_voice_id_setting_tts;
        public static final int mms_voice_id_setting_wakeup = R.id.mms_voice_id_setting_wakeup;
        /**
         * myScrollView, root_container and the two rl_btn ids name layout containers;
         * rl_btn_icon_view and rl_btn_view are different views.
         */
        public static final int myScrollView = R.id.myScrollView;
        public static final int root_container = R.id.root_container;
        public static final int rl_btn_icon_view = R.id.rl_btn_icon_view;
        public static final int rl_btn_view = R.id.rl_btn_view;
        /**
         * setting_function ids: hint, icon, layout and title, then a page background and a red
         * point image.
         */
        public static final int setting_function_hint = R.id.setting_function_hint;
        public static final int setting_function_icon = R.id.setting_function_icon;
        public static final int setting_function_layout = R.id.setting_function_layout;
        public static final int setting_function_title = R.id.setting_function_title;
        public static final int setting_page_bg = R.id.setting_page_bg;
        public static final int setting_red_point_image = R.id.setting_red_point_image;
        /**
         * smallupscreen ids for a setting view stub and a debug text view.
         */
        public static final int smallupscreen_view_stub_setting = R.id.smallupscreen_view_stub_setting;
        public static final int smallupscreen_view_tv_debug = R.id.smallupscreen_view_tv_debug;
        /**
         * Text ids for the input dialog button, and for the result and tips inside the listen
         * layout.
         */
        public static final int text_btn_input_dialog = R.id.text_btn_input_dialog;
        public static final int text_result_in_listen_layout = R.id.text_result_in_listen_layout;
        public static final int text_tips_in_listen_layout = R.id.text_tips_in_listen_layout;
        /**
         * top_bar, top_shadow_view and tv_btn_view, then the input dialog tips content text.
         */
        public static final int top_bar = R.id.top_bar;
        public static final int top_shadow_view = R.id.top_shadow_view;
        public static final int tv_btn_view = R.id.tv_btn_view;
        public static final int tv_input_dialog_tips_content = R.id.tv_input_dialog_tips_content;
        /**
         * The upscreen ids cover bottom view, close icon, content view, setting image, mic view,
         * close and setting rl boxes, title, top mask and voice wave parent.
         */
        public static final int upscreen_bottom_view = R.id.upscreen_bottom_view;
        public static final int upscreen_close_icon = R.id.upscreen_close_icon;
        public static final int upscreen_content_view = R.id.upscreen_content_view;
        public static final int upscreen_iv_setting = R.id.upscreen_iv_setting;
        public static final int upscreen_mic_view = R.id.upscreen_mic_view;
        public static final int upscreen_rl_close = R.id.upscreen_rl_close;
        public static final int upscreen_rl_setting = R.id.upscreen_rl_setting;
        public static final int upscreen_title_tv = R.id.upscreen_title_tv;
        public static final int upscreen_top_mask = R.id.upscreen_top_mask;
        public static final int upscreen_voicewave_parent_view = R.id.upscreen_voicewave_parent_view;
        /**
         * The voice cancel ids use both cancel and cancle spellings: voice_cancel_input_hint_text
         * and voice_cancle_dialog_root are each named as in R.
         */
        public static final int voice_cancel_input_hint_text = R.id.voice_cancel_input_hint_text;
        public static final int voice_cancle_dialog_root = R.id.voice_cancle_dialog_root;
        /**
         * voice_setting ids: common question title, function container, question arrow, container,
         * layout, red point and title, and a suggest row with its arrow and title.
         */
        public static final int voice_setting_common_question_title = R.id.voice_setting_common_question_title;
        public static final int voice_setting_function_container = R.id.voice_setting_function_container;
        public static final int voice_setting_question_arrow = R.id.voice_setting_question_arrow;
        public static final int voice_setting_question_container = R.id.voice_setting_question_container;
        public static final int voice_setting_question_layout = R.id.voice_setting_question_layout;
        public static final int voice_setting_question_red_point = R.id.voice_setting_question_red_point;
        public static final int voice_setting_question_title = R.id.voice_setting_question_title;
        public static final int voice_setting_suggest = R.id.voice_setting_suggest;
        public static final int voice_setting_suggest_arrow = R.id.voice_setting_suggest_arrow;
        public static final int voice_setting_suggest_title = R.id.voice_setting_suggest_title;
        /**
         * Two voicesearch_middleware toast ids: a bottom image and a text view.
         */
        public static final int voicesearch_middleware_toast_bottom_iv = R.id.voicesearch_middleware_toast_bottom_iv;
        public static final int voicesearch_middleware_voice_tv_toast = R.id.voicesearch_middleware_voice_tv_toast;
    }

    /**
     * Holds layout ids, passed to an inflater or setContentView to build a view tree. After
     * inflating, the views inside it are found through the IdRes ids.
     */
    public static final class LayoutRes {
        /**
         * Own static slot, null until assigned, separate from the $ic fields of the other holders.
         */
        public static Interceptable $ic;
        /**
         * Two action bar layouts, bottom and title, whose views include the action bar ids in
         * IdRes.
         */
        public static final int mms_voice_action_bottom_bar = R.layout.mms_voice_action_bottom_bar;
        public static final int mms_voice_action_title_bar = R.layout.mms_voice_action_title_bar;
        /**
         * Three activity layouts: debug setting, empty and voice search.
         */
        public static final int mms_voice_activity_debug_setting = R.layout.mms_voice_activity_debug_setting;
        public static final int mms_voice_activity_empty = R.layout.mms_voice_activity_empty;
        public static final int mms_voice_activity_voice_search = R.layout.mms_voice_activity_voice_search;
        /**
         * The cancel voice input layout for the input dialog, beside the half_screen cancel layout
         * further down.
         */
        public static final int mms_voice_cancel_voice_input_input_dialog = R.layout.mms_voice_cancel_voice_input_input_dialog;
        /**
         * dialog_mic_layout and dialog_mic_layout_smaller are two layouts; the smaller one pairs
         * with the _smaller dimensions in DimenRes, and choosing between them is up to the caller.
         */
        public static final int mms_voice_dialog_mic_layout = R.layout.mms_voice_dialog_mic_layout;
        public static final int mms_voice_dialog_mic_layout_smaller = R.layout.mms_voice_dialog_mic_layout_smaller;
        /**
         * The mic permission dialog layout, separate from the mic dialog layouts above.
         */
        public static final int mms_voice_dialog_mic_permission_layout = R.layout.mms_voice_dialog_mic_permission_layout;
        /**
         * Error display and function guide views; their ids share the error_display and
         * function_guide stems in IdRes.
         */
        public static final int mms_voice_error_display_view = R.layout.mms_voice_error_display_view;
        public static final int mms_voice_function_guide_view = R.layout.mms_voice_function_guide_view;
        public static final int mms_voice_half_screen_cancel_voice_input = R.layout.mms_voice_half_screen_cancel_voice_input;
        /**
         * input_dialog button layout and full dialog layout, then the common question list item.
         */
        public static final int mms_voice_input_dialog_button_layout = R.layout.mms_voice_input_dialog_button_layout;
        public static final int mms_voice_input_dialog_layout = R.layout.mms_voice_input_dialog_layout;
        public static final int mms_voice_item_common_question_list = R.layout.mms_voice_item_common_question_list;
        /**
         * Three setting layouts (function, page and question item) and the small up screen setting
         * layout.
         */
        public static final int mms_voice_setting_function = R.layout.mms_voice_setting_function;
        public static final int mms_voice_setting_layout = R.layout.mms_voice_setting_layout;
        public static final int mms_voice_setting_question_item = R.layout.mms_voice_setting_question_item;
        public static final int mms_voice_small_up_screen_setting = R.layout.mms_voice_small_up_screen_setting;
        /**
         * The smallupscreen root view, the input dialog toast and the voice button view.
         */
        public static final int mms_voice_smallupscreen_root_view = R.layout.mms_voice_smallupscreen_root_view;
        public static final int mms_voice_toast_input_dialog = R.layout.mms_voice_toast_input_dialog;
        public static final int mms_voice_voice_button_view_layout = R.layout.mms_voice_voice_button_view_layout;
        /**
         * Three voicesearch_middleware layouts: toast view, voice button and voice icon view.
         */
        public static final int voicesearch_middleware_toast_view = R.layout.voicesearch_middleware_toast_view;
        public static final int voicesearch_middleware_voice_button = R.layout.voicesearch_middleware_voice_button;
        public static final int voicesearch_middleware_voice_icon_view = R.layout.voicesearch_middleware_voice_icon_view;
    }

    /**
     * Holds string resource ids. Each must be resolved with getString or a similar call; the int
     * itself is not text, and concatenating it into a message prints its digits instead of the
     * string.
     */
    public static final class StringRes {
        /**
         * Own static slot, null until something assigns it.
         */
        public static Interceptable $ic;
        /**
         * The two mic_permission_dialog strings carry no mms_voice prefix; the
         * mms_voice_dialog_mic_permission pair below reads different R.string entries.
         */
        public static final int mic_permission_dialog_subtitle = R.string.mic_permission_dialog_subtitle;
        public static final int mic_permission_dialog_title = R.string.mic_permission_dialog_title;
        /**
         * App name, voice search, logo text: three separate strings, apart from
         * voicesearch_middleware_app_name at the end.
         */
        public static final int mms_voice_app_name = R.string.mms_voice_app_name;
        public static final int mms_voice_baidu_voice_search = R.string.mms_voice_baidu_voice_search;
        public static final int mms_voice_bd_logo_text = R.string.mms_voice_bd_logo_text;
        /**
         * Six input dialog button strings: disable, idle, pressed, show_cancel, touch_listening
         * and up_recognition. The upscreen mic view strings below have six states too, but with
         * normal in place of idle and recognition in place of up_recognition.
         */
        public static final int mms_voice_btn_input_dialog_disable = R.string.mms_voice_btn_input_dialog_disable;
        public static final int mms_voice_btn_input_dialog_idle = R.string.mms_voice_btn_input_dialog_idle;
        public static final int mms_voice_btn_input_dialog_pressed = R.string.mms_voice_btn_input_dialog_pressed;
        public static final int mms_voice_btn_input_dialog_show_cancel = R.string.mms_voice_btn_input_dialog_show_cancel;
        public static final int mms_voice_btn_input_dialog_touch_listening = R.string.mms_voice_btn_input_dialog_touch_listening;
        public static final int mms_voice_btn_input_dialog_up_recognition = R.string.mms_voice_btn_input_dialog_up_recognition;
        /**
         * The common problem string and two debug httpdns strings, a close tip and a tip, matching
         * the debug httpdns ids in IdRes.
         */
        public static final int mms_voice_common_problem = R.string.mms_voice_common_problem;
        public static final int mms_voice_debug_httpdns_close_tip = R.string.mms_voice_debug_httpdns_close_tip;
        public static final int mms_voice_debug_httpdns_tip = R.string.mms_voice_debug_httpdns_tip;
        /**
         * The mic permission dialog string and its info string.
         */
        public static final int mms_voice_dialog_mic_permission = R.string.mms_voice_dialog_mic_permission;
        public static final int mms_voice_dialog_mic_permission_info = R.string.mms_voice_dialog_mic_permission_info;
        /**
         * Error display strings: a retry button, help content, help with countdown, countdown
         * only, and retry countdown. The countdown forms are separate resources from the plain
         * help content.
         */
        public static final int mms_voice_error_display_btn_retry = R.string.mms_voice_error_display_btn_retry;
        public static final int mms_voice_error_display_help_content = R.string.mms_voice_error_display_help_content;
        public static final int mms_voice_error_display_help_countdown_content = R.string.mms_voice_error_display_help_countdown_content;
        public static final int mms_voice_error_display_help_only_countdown_content = R.string.mms_voice_error_display_help_only_countdown_content;
        public static final int mms_voice_error_display_retry_countdown_content = R.string.mms_voice_error_display_retry_countdown_content;
        /**
         * Two half_screen no_speak strings, one for wake-up; the choice between them is made by
         * the caller.
         */
        public static final int mms_voice_half_screen_voice_no_speak = R.string.mms_voice_half_screen_voice_no_speak;
        public static final int mms_voice_half_screen_voice_wake_up_no_speak = R.string.mms_voice_half_screen_voice_wake_up_no_speak;
        /**
         * A cancel input hint for the input dialog; the upscreen version below is a separate
         * string.
         */
        public static final int mms_voice_input_dialog_voice_cancel_input_hint = R.string.mms_voice_input_dialog_voice_cancel_input_hint;
        /**
         * Three input_method strings: release to search, and short click forms to stop recording
         * and to speak again.
         */
        public static final int mms_voice_input_method_release_to_search = R.string.mms_voice_input_method_release_to_search;
        public static final int mms_voice_input_method_short_click_click_to_stop_record = R.string.mms_voice_input_method_short_click_click_to_stop_record;
        public static final int mms_voice_input_method_short_click_speak_to_research = R.string.mms_voice_input_method_short_click_speak_to_research;
        /**
         * Input UI tips title, then three language names: cantonese, shanghai and sichuan.
         */
        public static final int mms_voice_input_ui_tips_title = R.string.mms_voice_input_ui_tips_title;
        public static final int mms_voice_language_cantonese = R.string.mms_voice_language_cantonese;
        public static final int mms_voice_language_shanghai = R.string.mms_voice_language_shanghai;
        public static final int mms_voice_language_sichuan = R.string.mms_voice_language_sichuan;
        /**
         * Two language mask strings, i_know and setting_canton_here.
         */
        public static final int mms_voice_mask_lang_i_know = R.string.mms_voice_mask_lang_i_know;
        public static final int mms_voice_mask_lang_setting_canton_here = R.string.mms_voice_mask_lang_setting_canton_here;
        /**
         * The once string, followed by four permission dialog strings: ignore, open now, subtitle
         * and title.
         */
        public static final int mms_voice_once = R.string.mms_voice_once;
        public static final int mms_voice_permission_dialog_ignore_text = R.string.mms_voice_permission_dialog_ignore_text;
        public static final int mms_voice_permission_dialog_open_now_text = R.string.mms_voice_permission_dialog_open_now_text;
        public static final int mms_voice_permission_dialog_subtitle_text = R.string.mms_voice_permission_dialog_subtitle_text;
        public static final int mms_voice_permission_dialog_title_text = R.string.mms_voice_permission_dialog_title_text;
        /**
         * Robot strings: five language names (cantonese, mandarin, shanghai, sichuan), an identify
         * language prompt and the ripple press prompt.
         */
        public static final int mms_voice_robot_cantonese = R.string.mms_voice_robot_cantonese;
        public static final int mms_voice_robot_identify_language = R.string.mms_voice_robot_identify_language;
        public static final int mms_voice_robot_mandarin = R.string.mms_voice_robot_mandarin;
        public static final int mms_voice_robot_ripple_press_and_say = R.string.mms_voice_robot_ripple_press_and_say;
        public static final int mms_voice_robot_shanghai = R.string.mms_voice_robot_shanghai;
        public static final int mms_voice_robot_sichuan = R.string.mms_voice_robot_sichuan;
        /**
         * screen_size_type is read as a string id like the rest; parsing its text, if any caller
         * does so, happens outside this class.
         */
        public static final int mms_voice_screen_size_type = R.string.mms_voice_screen_size_type;
        /**
         * Setting strings: common question title, feed back, suggest, switch voice, voice
         * broadcast and wakeup.
         */
        public static final int mms_voice_setting_common_question_title = R.string.mms_voice_setting_common_question_title;
        public static final int mms_voice_setting_feed_back = R.string.mms_voice_setting_feed_back;
        public static final int mms_voice_setting_suggest = R.string.mms_voice_setting_suggest;
        public static final int mms_voice_setting_switch_voice = R.string.mms_voice_setting_switch_voice;
        public static final int mms_voice_setting_voicebroadcast = R.string.mms_voice_setting_voicebroadcast;
        public static final int mms_voice_setting_wakeup = R.string.mms_voice_setting_wakeup;
        /**
         * A delay category string for the text button.
         */
        public static final int mms_voice_text_button_delay_category = R.string.mms_voice_text_button_delay_category;
        /**
         * Six toast error strings: network error, timeout and unstable, no speak, no effective
         * speech and speech too short.
         */
        public static final int mms_voice_toast_error_network_err = R.string.mms_voice_toast_error_network_err;
        public static final int mms_voice_toast_error_network_timeout = R.string.mms_voice_toast_error_network_timeout;
        public static final int mms_voice_toast_error_network_unstable = R.string.mms_voice_toast_error_network_unstable;
        public static final int mms_voice_toast_error_no_speak = R.string.mms_voice_toast_error_no_speak;
        public static final int mms_voice_toast_error_no_speak_effective = R.string.mms_voice_toast_error_no_speak_effective;
        public static final int mms_voice_toast_error_speak_too_short = R.string.mms_voice_toast_error_speak_too_short;
        /**
         * Mic dialog button strings: guide, i_know, settings, and a settings form with the
         * _below_m suffix; picking one of the two settings strings is left to the caller.
         */
        public static final int mms_voice_txt_voice_dialog_btn_mic_guide = R.string.mms_voice_txt_voice_dialog_btn_mic_guide;
        public static final int mms_voice_txt_voice_dialog_btn_mic_i_know = R.string.mms_voice_txt_voice_dialog_btn_mic_i_know;
        public static final int mms_voice_txt_voice_dialog_btn_mic_settings = R.string.mms_voice_txt_voice_dialog_btn_mic_settings;
        public static final int mms_voice_txt_voice_dialog_btn_mic_settings_below_m = R.string.mms_voice_txt_voice_dialog_btn_mic_settings_below_m;
        /**
         * Six upscreen mic view button strings, then a wait string and a cancel input hint.
         */
        public static final int mms_voice_upscreen_mic_view_btn_disable = R.string.mms_voice_upscreen_mic_view_btn_disable;
        public static final int mms_voice_upscreen_mic_view_btn_normal = R.string.mms_voice_upscreen_mic_view_btn_normal;
        public static final int mms_voice_upscreen_mic_view_btn_pressed = R.string.mms_voice_upscreen_mic_view_btn_pressed;
        public static final int mms_voice_upscreen_mic_view_btn_recognition = R.string.mms_voice_upscreen_mic_view_btn_recognition;
        public static final int mms_voice_upscreen_mic_view_btn_show_cancel = R.string.mms_voice_upscreen_mic_view_btn_show_cancel;
        public static final int mms_voice_upscreen_mic_view_btn_touch_listening = R.string.mms_voice_upscreen_mic_view_btn_touch_listening;
        public static final int mms_voice_upscreen_mic_wait = R.string.mms_voice_upscreen_mic_wait;
        public static final int mms_voice_upscreen_voice_cancel_input_hint = R.string.mms_voice_upscreen_voice_cancel_input_hint;
        /**
         * no_speak and null_str are separate strings; null_str is still a resource id and is
         * resolved like any other.
         */
        public static final int mms_voice_voice_no_speak = R.string.mms_voice_voice_no_speak;
        public static final int mms_voice_voice_null_str = R.string.mms_voice_voice_null_str;
        /**
         * Voice search strings: cancel and done buttons, three error kinds, initializing, powered
         * by, recorder init failure, and three states (listening, processing, wait).
         */
        public static final int mms_voice_voice_search_btn_cancel = R.string.mms_voice_voice_search_btn_cancel;
        public static final int mms_voice_voice_search_btn_done = R.string.mms_voice_voice_search_btn_done;
        public static final int mms_voice_voice_search_error_decoder = R.string.mms_voice_voice_search_error_decoder;
        public static final int mms_voice_voice_search_error_network = R.string.mms_voice_voice_search_error_network;
        public static final int mms_voice_voice_search_error_silent = R.string.mms_voice_voice_search_error_silent;
        public static final int mms_voice_voice_search_initializing = R.string.mms_voice_voice_search_initializing;
        public static final int mms_voice_voice_search_poweredby = R.string.mms_voice_voice_search_poweredby;
        /**
         * recorder_initialized_fail is named exactly as in R, including the initialized spelling.
         */
        public static final int mms_voice_voice_search_recorder_initialized_fail = R.string.mms_voice_voice_search_recorder_initialized_fail;
        public static final int mms_voice_voice_search_state_listening = R.string.mms_voice_voice_search_state_listening;
        public static final int mms_voice_voice_search_state_processing = R.string.mms_voice_voice_search_state_processing;
        public static final int mms_voice_voice_search_state_wait = R.string.mms_voice_voice_search_state_wait;
        /**
         * speak_too_short and its _label form are separate strings, followed by a start string.
         */
        public static final int mms_voice_voice_speak_too_short = R.string.mms_voice_voice_speak_too_short;
        public static final int mms_voice_voice_speak_too_short_label = R.string.mms_voice_voice_speak_too_short_label;
        public static final int mms_voice_voice_start = R.string.mms_voice_voice_start;
        /**
         * The voice_ui error strings come mostly as a main message and an _info detail: minc_err,
         * network_err, network_unstable, voice and voice_nosense_err each have both. network_err
         * also has an _inputdialog form, and recognition_timeout has no _info form.
         */
        public static final int mms_voice_voice_ui_error_main_minc_err = R.string.mms_voice_voice_ui_error_main_minc_err;
        public static final int mms_voice_voice_ui_error_main_minc_err_info = R.string.mms_voice_voice_ui_error_main_minc_err_info;
        public static final int mms_voice_voice_ui_error_main_network_err = R.string.mms_voice_voice_ui_error_main_network_err;
        public static final int mms_voice_voice_ui_error_main_network_err_info = R.string.mms_voice_voice_ui_error_main_network_err_info;
        public static final int mms_voice_voice_ui_error_main_network_err_inputdialog = R.string.mms_voice_voice_ui_error_main_network_err_inputdialog;
        public static final int mms_voice_voice_ui_error_main_network_unstable = R.string.mms_voice_voice_ui_error_main_network_unstable;
        public static final int mms_voice_voice_ui_error_main_network_unstable_info = R.string.mms_voice_voice_ui_error_main_network_unstable_info;
        public static final int mms_voice_voice_ui_error_main_recognition_timeout = R.string.mms_voice_voice_ui_error_main_recognition_timeout;
        public static final int mms_voice_voice_ui_error_main_voice = R.string.mms_voice_voice_ui_error_main_voice;
        public static final int mms_voice_voice_ui_error_main_voice_info = R.string.mms_voice_voice_ui_error_main_voice_info;
        public static final int mms_voice_voice_ui_error_main_voice_nosense_err = R.string.mms_voice_voice_ui_error_main_voice_nosense_err;
        public static final int mms_voice_voice_ui_error_main_voice_nosense_err_info = R.string.mms_voice_voice_ui_error_main_voice_nosense_err_info;
        /**
         * Mic busy, network timeout and init fail each have a title and a subtitle string.
         */
        public static final int mms_voice_voice_ui_error_mic_busy_subtitle = R.string.mms_voice_voice_ui_error_mic_busy_subtitle;
        public static final int mms_voice_voice_ui_error_mic_busy_title = R.string.mms_voice_voice_ui_error_mic_busy_title;
        public static final int mms_voice_voice_ui_error_network_timeout_subtitle = R.string.mms_voice_voice_ui_error_network_timeout_subtitle;
        public static final int mms_voice_voice_ui_error_network_timeout_title = R.string.mms_voice_voice_ui_error_network_timeout_title;
        public static final int mms_voice_voice_ui_init_fail_subtitle = R.string.mms_voice_voice_ui_init_fail_subtitle;
        public static final int mms_voice_voice_ui_init_fail_title = R.string.mms_voice_voice_ui_init_fail_title;
        /**
         * UI label and tips: speak second search, bottom tip and its loading form, press to speak,
         * release to search, and the tips title with a cantons form.
         */
        public static final int mms_voice_voice_ui_label_speak_second_search = R.string.mms_voice_voice_ui_label_speak_second_search;
        public static final int mms_voice_voice_ui_tips_bottom = R.string.mms_voice_voice_ui_tips_bottom;
        public static final int mms_voice_voice_ui_tips_bottom_loading = R.string.mms_voice_voice_ui_tips_bottom_loading;
        public static final int mms_voice_voice_ui_tips_press_speak = R.string.mms_voice_voice_ui_tips_press_speak;
        public static final int mms_voice_voice_ui_tips_release_search = R.string.mms_voice_voice_ui_tips_release_search;
        public static final int mms_voice_voice_ui_tips_title = R.string.mms_voice_voice_ui_tips_title;
        public static final int mms_voice_voice_ui_tips_title_cantons = R.string.mms_voice_voice_ui_tips_title_cantons;
        /**
         * The speak suggest title has plain, baike and wakeup forms; each is a separate string.
         */
        public static final int mms_voice_voice_ui_title_speak_suggest = R.string.mms_voice_voice_ui_title_speak_suggest;
        public static final int mms_voice_voice_ui_title_speak_suggest_baike = R.string.mms_voice_voice_ui_title_speak_suggest_baike;
        public static final int mms_voice_voice_ui_title_speak_suggest_wakeup = R.string.mms_voice_voice_ui_title_speak_suggest_wakeup;
        /**
         * The voice broadcast hint and three wakeup strings: no permission, off hint and on hint.
         */
        public static final int mms_voice_voicebroadcast_hint = R.string.mms_voice_voicebroadcast_hint;
        public static final int mms_voice_wakeup_no_permission = R.string.mms_voice_wakeup_no_permission;
        public static final int mms_voice_wakeup_off_hint = R.string.mms_voice_wakeup_off_hint;
        public static final int mms_voice_wakeup_on_hint = R.string.mms_voice_wakeup_on_hint;
        /**
         * Three voicesearch_middleware strings: app name, button text and homepage toast content.
         */
        public static final int voicesearch_middleware_app_name = R.string.voicesearch_middleware_app_name;
        public static final int voicesearch_middleware_button_text = R.string.voicesearch_middleware_button_text;
        public static final int voicesearch_middleware_homepage_toast_content = R.string.voicesearch_middleware_homepage_toast_content;
    }
}
