/*
 * Maps resource identifiers from com.baidu.searchbox.R into public int fields, grouped by resource
 * kind in static nested classes: animations, arrays, colors, dimensions, drawables, integers,
 * layouts, raw files, strings, view ids and styles. Each field copies the R field of the same name
 * from the matching R group, either in its own initializer or in the static block at the end of
 * its class. The nested classes share no state and load independently: first reading a field of
 * one of them that is not a compile-time constant runs that class's initializers in textual order,
 * and no other class's. The values are resource identifiers, not the colors, sizes, texts or
 * numbers they refer to, so callers still resolve them through Android resources.
 */
package com.baidu.resources;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Carries only the $ic hook and the nested id classes, with no ids of its own. A nested static
 * class is initialized separately from its enclosing class, so loading VoiceResources does not
 * copy any R values; each group copies its values only when first used.
 */
public final class VoiceResources {
    /**
     * The only non-final field at this level; nothing in this class assigns it, so it keeps its
     * default null here.
     */
    public static Interceptable $ic;

    /**
     * Animation ids copied from R.anim. All three are blank finals assigned in the static block,
     * so none is a compile-time constant: every read goes through the field at run time and first
     * triggers this class's initialization.
     */
    public static final class AnimIds {
        public static final int mms_voice_activity_slide_in;
        /**
         * Mutable hook typed by the Titan runtime's Interceptable; nothing here writes it, so it
         * stays null unless set from outside. It has no initializer, so where it sits among the
         * finals has no effect on initialization order.
         */
        public static Interceptable $ic;
        public static final int mms_voice_activity_slide_out;
        public static final int slide_out_to_bottom;

        static {
            // Runs once, on the first active use of AnimIds. For example, a first read of
            // mms_voice_activity_slide_in assigns slide_out_to_bottom, then slide_in, then
            // slide_out before the read returns. No assignment reads another field, so reordering
            // these lines changes no value, but dropping one or assigning one twice is a compile
            // error under Java's rule that a static final is assigned exactly once.
            slide_out_to_bottom = R.anim.slide_out_to_bottom;
            mms_voice_activity_slide_in = R.anim.mms_voice_activity_slide_in;
            mms_voice_activity_slide_out = R.anim.mms_voice_activity_slide_out;
        }
    }

    /**
     * Ids of array resources from R.array, not the arrays themselves; a caller gets the tip
     * entries only after looking the id up in Resources, for example with getStringArray for a
     * string array. All three are blank finals set in the static block.
     */
    public static final class ArrayIds {
        public static final int mms_voice_sound_channel_inner_tips;
        /**
         * Same kind of hook as in the other groups; left null by this class.
         */
        public static Interceptable $ic;
        public static final int mms_voice_sound_channel_outer_tips;
        public static final int mms_voice_voice_ui_default_tips;

        static {
            // Assigns every blank final declared above exactly once; a new field declared without
            // an initializer must get its assignment here or the class does not compile.
            mms_voice_sound_channel_inner_tips = R.array.mms_voice_sound_channel_inner_tips;
            mms_voice_sound_channel_outer_tips = R.array.mms_voice_sound_channel_outer_tips;
            mms_voice_voice_ui_default_tips = R.array.mms_voice_voice_ui_default_tips;
        }
    }

    /**
     * Color resource ids from R.color. Some fields copy their R value in the declaration and
     * others in the static block; both forms run in textual order during class initialization and
     * give the same number, but only a declaration initializer can make a field a compile-time
     * constant, and only when the R field it reads is itself a constant. The int is an id: the
     * actual color comes from a resource lookup such as ContextCompat.getColor or
     * Resources.getColor.
     */
    public static final class ColorIds {
        /**
         * If R.color fields are compile-time constants, an initializer like this makes the field
         * one too, and code compiled against it embeds the number; such callers keep the old value
         * until they are recompiled after R changes.
         */
        public static final int mms_voice_activity_guide_text_color = R.color.mms_voice_activity_guide_text_color;
        public static final int mms_voice_breathing_wave_background_color = R.color.mms_voice_breathing_wave_background_color;
        public static final int mms_voice_call_out_button_color_to = R.color.mms_voice_call_out_button_color_to;
        /**
         * A blank final: it has no value until the static block at the end of this class runs, and
         * unlike the inline fields it can never be a compile-time constant, so it cannot serve as
         * a switch case label or an annotation value.
         */
        public static final int mms_voice_call_up_button_color_from;
        /**
         * The from and to colors of this pair are both assigned in the static block, while the
         * related call-out "to" color above is initialized in its declaration; the two forms
         * differ only in constant-ness, not in value.
         */
        public static final int mms_voice_call_up_button_color_to;
        public static final int mms_voice_dialog_bg = R.color.mms_voice_dialog_bg;
        public static final int mms_voice_dialog_btn_bg_normal = R.color.mms_voice_dialog_btn_bg_normal;
        public static final int mms_voice_dialog_btn_bg_pressed = R.color.mms_voice_dialog_btn_bg_pressed;
        public static final int mms_voice_error_display_button_normal_color = R.color.mms_voice_error_display_button_normal_color;
        public static final int mms_voice_error_display_button_pressed_color = R.color.mms_voice_error_display_button_pressed_color;
        public static final int mms_voice_error_display_button_text_color = R.color.mms_voice_error_display_button_text_color;
        public static final int mms_voice_error_display_help_count_down_text_color = R.color.mms_voice_error_display_help_count_down_text_color;
        public static final int mms_voice_error_display_help_pressed_color = R.color.mms_voice_error_display_help_pressed_color;
        public static final int mms_voice_error_display_help_text_color = R.color.mms_voice_error_display_help_text_color;
        public static final int mms_voice_error_display_sub_title_text_color = R.color.mms_voice_error_display_sub_title_text_color;
        public static final int mms_voice_error_display_title_text_color = R.color.mms_voice_error_display_title_text_color;
        public static final int mms_voice_fill_bottom = R.color.mms_voice_fill_bottom;
        public static final int mms_voice_fill_top = R.color.mms_voice_fill_top;
        public static final int mms_voice_fuction_guide_view_pressed_text_color = R.color.mms_voice_fuction_guide_view_pressed_text_color;
        /**
         * Hook field placed among the color ids; it has no initializer, is never assigned here and
         * so holds null, and its position does not affect the order in which the color fields are
         * assigned.
         */
        public static Interceptable $ic;
        public static final int mms_voice_half_screen_recognition_text_color = R.color.mms_voice_half_screen_recognition_text_color;
        public static final int mms_voice_half_screen_tips_color = R.color.mms_voice_half_screen_tips_color;
        public static final int mms_voice_half_screen_title_content_color = R.color.mms_voice_half_screen_title_content_color;
        public static final int mms_voice_half_screen_tv_cancel_text_color = R.color.mms_voice_half_screen_tv_cancel_text_color;
        public static final int mms_voice_input_bar_bg_color = R.color.mms_voice_input_bar_bg_color;
        public static final int mms_voice_input_bar_normal_text_color = R.color.mms_voice_input_bar_normal_text_color;
        public static final int mms_voice_input_bar_pressed_text_color = R.color.mms_voice_input_bar_pressed_text_color;
        public static final int mms_voice_input_bar_recognition_text_color = R.color.mms_voice_input_bar_recognition_text_color;
        public static final int mms_voice_input_dialog_background_half_tranparent = R.color.mms_voice_input_dialog_background_half_tranparent;
        public static final int mms_voice_input_dialog_message_tips_color = R.color.mms_voice_input_dialog_message_tips_color;
        public static final int mms_voice_input_dialog_message_title_color = R.color.mms_voice_input_dialog_message_title_color;
        public static final int mms_voice_input_method_button_default_color = R.color.mms_voice_input_method_button_default_color;
        public static final int mms_voice_input_method_button_default_color_pressed = R.color.mms_voice_input_method_button_default_color_pressed;
        public static final int mms_voice_input_method_listening_background = R.color.mms_voice_input_method_listening_background;
        public static final int mms_voice_input_method_mic_forbidden_background = R.color.mms_voice_input_method_mic_forbidden_background;
        public static final int mms_voice_inputdialog_microphone_forbidden_button_pressed_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_button_pressed_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_button_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_button_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_cancel_pressed_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_cancel_pressed_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_cancel_text_color = R.color.mms_voice_inputdialog_microphone_forbidden_cancel_text_color;
        public static final int mms_voice_inputdialog_microphone_forbidden_line_divider_color = R.color.mms_voice_inputdialog_microphone_forbidden_line_divider_color;
        /**
         * The night-prefixed fields copy R.color entries of the same names, separate from the
         * unprefixed ones; this class holds both sets side by side and nothing in it chooses
         * between them.
         */
        public static final int mms_voice_night_error_display_button_normal_color = R.color.mms_voice_night_error_display_button_normal_color;
        public static final int mms_voice_night_error_display_button_pressed_color = R.color.mms_voice_night_error_display_button_pressed_color;
        public static final int mms_voice_night_error_display_button_text_color = R.color.mms_voice_night_error_display_button_text_color;
        public static final int mms_voice_night_error_display_sub_title_text_color = R.color.mms_voice_night_error_display_sub_title_text_color;
        public static final int mms_voice_night_error_display_title_text_color = R.color.mms_voice_night_error_display_title_text_color;
        public static final int mms_voice_night_input_method_button_default_color = R.color.mms_voice_night_input_method_button_default_color;
        public static final int mms_voice_night_input_method_button_default_color_pressed = R.color.mms_voice_night_input_method_button_default_color_pressed;
        public static final int mms_voice_night_input_method_listening_background = R.color.mms_voice_night_input_method_listening_background;
        public static final int mms_voice_night_robot_setting_cell_pressed_color = R.color.mms_voice_night_robot_setting_cell_pressed_color;
        public static final int mms_voice_night_robot_title_bk_color = R.color.mms_voice_night_robot_title_bk_color;
        /**
         * Start and end fields for the primary and secondary colors are all blank finals, filled
         * by the static block in start, end order; reading any of them first forces ColorIds to
         * initialize.
         */
        public static final int mms_voice_primary_end;
        public static final int mms_voice_primary_start;
        public static final int mms_voice_robot_bk_color = R.color.mms_voice_robot_bk_color;
        public static final int mms_voice_robot_bottom_bar_line_color;
        public static final int mms_voice_robot_input_line_color = R.color.mms_voice_robot_input_line_color;
        public static final int mms_voice_robot_setting_cell_pressed_color = R.color.mms_voice_robot_setting_cell_pressed_color;
        public static final int mms_voice_robot_setting_text_color;
        public static final int mms_voice_robot_title_bar_bg_color;
        public static final int mms_voice_robot_title_bk_color = R.color.mms_voice_robot_title_bk_color;
        public static final int mms_voice_robot_title_line_color = R.color.mms_voice_robot_title_line_color;
        public static final int mms_voice_secondary_end;
        public static final int mms_voice_secondary_start;
        /**
         * The setting-page fields in this stretch are blank finals assigned at the end of the
         * class; the setting cell line color just below is an inline copy.
         */
        public static final int mms_voice_setting_common_question_title_color;
        public static final int mms_voice_setting_page_bg_color;
        public static final int mms_voice_setting_page_subtitle_text_color;
        public static final int mms_voice_settings_cell_line = R.color.mms_voice_settings_cell_line;
        public static final int mms_voice_small_up_screen_bottom_view_bg_color = R.color.mms_voice_small_up_screen_bottom_view_bg_color;
        public static final int mms_voice_small_up_screen_content_view_bg_color;
        /**
         * The cutoff text view color is a blank final while its pressed variant below is
         * initialized inline; both refer to R.color fields of their own names, so a rename in R
         * breaks only the matching line.
         */
        public static final int mms_voice_text_color_default_cutofftextview;
        public static final int mms_voice_text_color_default_cutofftextview_press = R.color.mms_voice_text_color_default_cutofftextview_press;
        public static final int mms_voice_text_color_default_tips_title;
        /**
         * The voice result colors for the default, certain and uncertain cases are three separate
         * ids; which one a view uses is decided outside this class.
         */
        public static final int mms_voice_text_color_input_dialog_voice_result_certain;
        public static final int mms_voice_text_color_input_dialog_voice_result_default;
        public static final int mms_voice_text_color_input_dialog_voice_result_uncertain;
        public static final int mms_voice_textcolor_input_method_button_normal;
        public static final int mms_voice_textcolor_input_method_button_pressed;
        public static final int mms_voice_tips_bg_color_input_dialog = R.color.mms_voice_tips_bg_color_input_dialog;
        public static final int mms_voice_tips_content_color_input_dialog;
        public static final int mms_voice_title_bar_text_color;
        public static final int mms_voice_tv_of_tips_default_color = R.color.mms_voice_tv_of_tips_default_color;
        /**
         * Last blank final of ColorIds, assigned in the static block like the others declared
         * without a value.
         */
        public static final int mms_voice_wakeup_microphone_forbidden_button_pressed_text_color;

        static {
            // Runs once per class load and assigns each blank final declared above exactly once;
            // the order here differs from the declaration order, which is harmless because no
            // assignment reads another field of this class. A blank final left unassigned here, or
            // assigned twice, fails compilation.
            mms_voice_primary_start = R.color.mms_voice_primary_start;
            mms_voice_primary_end = R.color.mms_voice_primary_end;
            mms_voice_secondary_start = R.color.mms_voice_secondary_start;
            mms_voice_secondary_end = R.color.mms_voice_secondary_end;
            mms_voice_textcolor_input_method_button_normal = R.color.mms_voice_textcolor_input_method_button_normal;
            mms_voice_textcolor_input_method_button_pressed = R.color.mms_voice_textcolor_input_method_button_pressed;
            mms_voice_tips_content_color_input_dialog = R.color.mms_voice_tips_content_color_input_dialog;
            mms_voice_setting_common_question_title_color = R.color.mms_voice_setting_common_question_title_color;
            mms_voice_call_up_button_color_from = R.color.mms_voice_call_up_button_color_from;
            mms_voice_call_up_button_color_to = R.color.mms_voice_call_up_button_color_to;
            mms_voice_robot_setting_text_color = R.color.mms_voice_robot_setting_text_color;
            mms_voice_robot_bottom_bar_line_color = R.color.mms_voice_robot_bottom_bar_line_color;
            mms_voice_wakeup_microphone_forbidden_button_pressed_text_color = R.color.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color;
            mms_voice_setting_page_subtitle_text_color = R.color.mms_voice_setting_page_subtitle_text_color;
            mms_voice_title_bar_text_color = R.color.mms_voice_title_bar_text_color;
            mms_voice_robot_title_bar_bg_color = R.color.mms_voice_robot_title_bar_bg_color;
            mms_voice_setting_page_bg_color = R.color.mms_voice_setting_page_bg_color;
            mms_voice_small_up_screen_content_view_bg_color = R.color.mms_voice_small_up_screen_content_view_bg_color;
            mms_voice_text_color_default_cutofftextview = R.color.mms_voice_text_color_default_cutofftextview;
            mms_voice_text_color_default_tips_title = R.color.mms_voice_text_color_default_tips_title;
            mms_voice_text_color_input_dialog_voice_result_default = R.color.mms_voice_text_color_input_dialog_voice_result_default;
            mms_voice_text_color_input_dialog_voice_result_certain = R.color.mms_voice_text_color_input_dialog_voice_result_certain;
            mms_voice_text_color_input_dialog_voice_result_uncertain = R.color.mms_voice_text_color_input_dialog_voice_result_uncertain;
        }
    }

    /**
     * Dimension resource ids from R.dimen. The int identifies a dimension; pixel sizes come from
     * lookups such as Resources.getDimensionPixelSize or getDimension, which apply the screen
     * density. Most fields copy R in their declaration, and the rest are blank finals completed in
     * the static block.
     */
    public static final class DimenIds {
        /**
         * The two activity margin fields lack the mms_voice prefix but still copy the R.dimen
         * fields of the same names.
         */
        public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
        public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
        public static final int mms_voice_button_margin_bottom = R.dimen.mms_voice_button_margin_bottom;
        public static final int mms_voice_button_radius = R.dimen.mms_voice_button_radius;
        /**
         * Blank final; its value is set in the static block at the end of DimenIds, so a read of
         * it always goes through the field at run time.
         */
        public static final int mms_voice_default_height_input_dialog;
        public static final int mms_voice_dialog_button_icon_height = R.dimen.mms_voice_dialog_button_icon_height;
        public static final int mms_voice_dialog_button_icon_width = R.dimen.mms_voice_dialog_button_icon_width;
        public static final int mms_voice_dialog_button_width = R.dimen.mms_voice_dialog_button_width;
        public static final int mms_voice_dialog_height = R.dimen.mms_voice_dialog_height;
        public static final int mms_voice_dialog_one_button_width = R.dimen.mms_voice_dialog_one_button_width;
        public static final int mms_voice_dialog_tips_margin_bottom = R.dimen.mms_voice_dialog_tips_margin_bottom;
        public static final int mms_voice_dialog_tips_margin_top = R.dimen.mms_voice_dialog_tips_margin_top;
        public static final int mms_voice_dialog_tips_text_size = R.dimen.mms_voice_dialog_tips_text_size;
        public static final int mms_voice_dialog_title_text_size = R.dimen.mms_voice_dialog_title_text_size;
        public static final int mms_voice_dialog_width = R.dimen.mms_voice_dialog_width;
        /**
         * Holds the id of a dimension whose name suggests one dp; only a resource lookup gives its
         * pixel value on a given screen, and the field itself is just an id.
         */
        public static final int mms_voice_dimens_one_dp;
        public static final int mms_voice_error_display_button_height = R.dimen.mms_voice_error_display_button_height;
        public static final int mms_voice_error_display_button_padding_left_right = R.dimen.mms_voice_error_display_button_padding_left_right;
        public static final int mms_voice_error_display_button_text_size = R.dimen.mms_voice_error_display_button_text_size;
        public static final int mms_voice_error_display_button_width = R.dimen.mms_voice_error_display_button_width;
        public static final int mms_voice_error_display_help_count_down_text_size = R.dimen.mms_voice_error_display_help_count_down_text_size;
        public static final int mms_voice_error_display_padding_button_title = R.dimen.mms_voice_error_display_padding_button_title;
        /**
         * The two countdown padding fields are blank finals, while the other error display
         * dimensions around them are initialized inline.
         */
        public static final int mms_voice_error_display_padding_countdown_btn;
        public static final int mms_voice_error_display_padding_countdown_subtitle;
        public static final int mms_voice_error_display_padding_titles = R.dimen.mms_voice_error_display_padding_titles;
        public static final int mms_voice_error_display_sub_title_text_size = R.dimen.mms_voice_error_display_sub_title_text_size;
        public static final int mms_voice_error_display_title_text_size = R.dimen.mms_voice_error_display_title_text_size;
        /**
         * Hook field of DimenIds, never assigned here and therefore null.
         */
        public static Interceptable $ic;
        public static final int mms_voice_half_screen_cancel_height;
        public static final int mms_voice_half_screen_image_cancel_height = R.dimen.mms_voice_half_screen_image_cancel_height;
        public static final int mms_voice_half_screen_image_cancel_width = R.dimen.mms_voice_half_screen_image_cancel_width;
        public static final int mms_voice_half_screen_tips_animation_view_item_margin_top = R.dimen.mms_voice_half_screen_tips_animation_view_item_margin_top;
        public static final int mms_voice_half_screen_title_text_size = R.dimen.mms_voice_half_screen_title_text_size;
        public static final int mms_voice_half_screen_tv_cancel_margin_top = R.dimen.mms_voice_half_screen_tv_cancel_margin_top;
        public static final int mms_voice_half_screen_tv_cancel_text_size = R.dimen.mms_voice_half_screen_tv_cancel_text_size;
        public static final int mms_voice_height_of_title_bar = R.dimen.mms_voice_height_of_title_bar;
        public static final int mms_voice_height_title_bar_voice_view = R.dimen.mms_voice_height_title_bar_voice_view;
        public static final int mms_voice_input_bar_child_view_height = R.dimen.mms_voice_input_bar_child_view_height;
        public static final int mms_voice_input_bar_left_right_margin = R.dimen.mms_voice_input_bar_left_right_margin;
        public static final int mms_voice_input_bar_text_size = R.dimen.mms_voice_input_bar_text_size;
        public static final int mms_voice_input_bar_top_bottom_margin = R.dimen.mms_voice_input_bar_top_bottom_margin;
        public static final int mms_voice_input_bar_view_height = R.dimen.mms_voice_input_bar_view_height;
        /**
         * The input dialog dimensions come in pairs, one plain and one with a _smaller suffix,
         * each copying its own R.dimen field; both variants are always available here and nothing
         * in this class picks between them.
         */
        public static final int mms_voice_input_dialog_button_height = R.dimen.mms_voice_input_dialog_button_height;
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
         * Blank final assigned in the static block; the pair of input dialog title sizes just
         * below is initialized inline.
         */
        public static final int mms_voice_input_dialog_move_edge;
        public static final int mms_voice_input_dialog_title_text_size = R.dimen.mms_voice_input_dialog_title_text_size;
        public static final int mms_voice_input_dialog_title_text_size_smaller = R.dimen.mms_voice_input_dialog_title_text_size_smaller;
        public static final int mms_voice_line_space_default_cutofftextview;
        public static final int mms_voice_margin_bottom_v_touch_expand = R.dimen.mms_voice_margin_bottom_v_touch_expand;
        public static final int mms_voice_margin_left_v_touch_expand = R.dimen.mms_voice_margin_left_v_touch_expand;
        public static final int mms_voice_margin_right_v_touch_expand = R.dimen.mms_voice_margin_right_v_touch_expand;
        public static final int mms_voice_margin_top_v_touch_expand = R.dimen.mms_voice_margin_top_v_touch_expand;
        /**
         * Blank final holding the id of a cancel distance for the mic view; the distance itself in
         * pixels comes only from a resource lookup.
         */
        public static final int mms_voice_mic_view_cancel_distance;
        public static final int mms_voice_padding_bottom_cutoffview;
        public static final int mms_voice_padding_left_default_cutofftextview = R.dimen.mms_voice_padding_left_default_cutofftextview;
        /**
         * The left, right and top paddings of the voice result are blank finals, assigned together
         * in the static block.
         */
        public static final int mms_voice_padding_left_voice_ui_voice_result;
        public static final int mms_voice_padding_right_default_cutofftextview = R.dimen.mms_voice_padding_right_default_cutofftextview;
        public static final int mms_voice_padding_right_voice_ui_voice_result;
        public static final int mms_voice_padding_top_default_cutofftextview = R.dimen.mms_voice_padding_top_default_cutofftextview;
        public static final int mms_voice_padding_top_voice_ui_voice_result;
        public static final int mms_voice_result_page_gap_width = R.dimen.mms_voice_result_page_gap_width;
        public static final int mms_voice_ripple_volume_width_default = R.dimen.mms_voice_ripple_volume_width_default;
        public static final int mms_voice_ripple_width_input_dialog = R.dimen.mms_voice_ripple_width_input_dialog;
        public static final int mms_voice_robot_line_height = R.dimen.mms_voice_robot_line_height;
        public static final int mms_voice_robot_send_btn_text_size = R.dimen.mms_voice_robot_send_btn_text_size;
        public static final int mms_voice_robot_setting_cell_height = R.dimen.mms_voice_robot_setting_cell_height;
        public static final int mms_voice_robot_setting_cell_left_margin = R.dimen.mms_voice_robot_setting_cell_left_margin;
        /**
         * The search mic view height is a blank final, while its width, icon sizes and text size
         * are inline copies; all of them hold ids, not sizes.
         */
        public static final int mms_voice_search_mic_view_height;
        public static final int mms_voice_search_mic_view_icon_height = R.dimen.mms_voice_search_mic_view_icon_height;
        public static final int mms_voice_search_mic_view_icon_width = R.dimen.mms_voice_search_mic_view_icon_width;
        public static final int mms_voice_search_mic_view_text_size = R.dimen.mms_voice_search_mic_view_text_size;
        public static final int mms_voice_search_mic_view_width = R.dimen.mms_voice_search_mic_view_width;
        public static final int mms_voice_setting_right_arrow_margin = R.dimen.mms_voice_setting_right_arrow_margin;
        public static final int mms_voice_setting_right_checkbox_margin = R.dimen.mms_voice_setting_right_checkbox_margin;
        public static final int mms_voice_small_up_screen_tips_animation_view_item_margin_top = R.dimen.mms_voice_small_up_screen_tips_animation_view_item_margin_top;
        public static final int mms_voice_small_up_screen_tips_text_margin_bottom = R.dimen.mms_voice_small_up_screen_tips_text_margin_bottom;
        public static final int mms_voice_small_up_screen_tips_text_size;
        public static final int mms_voice_text_size_default_cutofftextview;
        public static final int mms_voice_tips_bg_corner_radius_input_dialog = R.dimen.mms_voice_tips_bg_corner_radius_input_dialog;
        public static final int mms_voice_tips_bg_horizontal_padding_input_dialog = R.dimen.mms_voice_tips_bg_horizontal_padding_input_dialog;
        public static final int mms_voice_tips_bg_vertical_padding_input_dialog = R.dimen.mms_voice_tips_bg_vertical_padding_input_dialog;
        public static final int mms_voice_tips_close_icon_margin_left = R.dimen.mms_voice_tips_close_icon_margin_left;
        public static final int mms_voice_tips_container_min_height = R.dimen.mms_voice_tips_container_min_height;
        public static final int mms_voice_tips_container_padding_bottom = R.dimen.mms_voice_tips_container_padding_bottom;
        public static final int mms_voice_tips_container_padding_horizontal = R.dimen.mms_voice_tips_container_padding_horizontal;
        public static final int mms_voice_tips_height = R.dimen.mms_voice_tips_height;
        public static final int mms_voice_tips_text_size = R.dimen.mms_voice_tips_text_size;
        public static final int mms_voice_tips_title_margin_left_right = R.dimen.mms_voice_tips_title_margin_left_right;
        public static final int mms_voice_title_style_click_area = R.dimen.mms_voice_title_style_click_area;
        public static final int mms_voice_ui_hint_normal_size = R.dimen.mms_voice_ui_hint_normal_size;
        /**
         * Most upscreen layout dimensions from here on are blank finals filled at the end of the
         * class; only the button layout width and the voicewave height and margin are inline.
         */
        public static final int mms_voice_upscreen_btn_layout_height;
        public static final int mms_voice_upscreen_btn_layout_width = R.dimen.mms_voice_upscreen_btn_layout_width;
        public static final int mms_voice_upscreen_cancel_voice_margin_top;
        public static final int mms_voice_upscreen_guide_title_margin_top;
        public static final int mms_voice_upscreen_loading_radius;
        public static final int mms_voice_upscreen_recognition_result_display_margin_top;
        public static final int mms_voice_upscreen_result_display_margin_left;
        public static final int mms_voice_upscreen_result_display_margin_right;
        public static final int mms_voice_upscreen_result_display_margin_top;
        public static final int mms_voice_upscreen_voicewave_height = R.dimen.mms_voice_upscreen_voicewave_height;
        public static final int mms_voice_upscreen_voicewave_margin_top = R.dimen.mms_voice_upscreen_voicewave_margin_top;
        public static final int mms_voice_voice_button_input_button_height = R.dimen.mms_voice_voice_button_input_button_height;
        public static final int mms_voice_voice_button_input_dialog_height = R.dimen.mms_voice_voice_button_input_dialog_height;
        public static final int mms_voice_voice_button_margin_bottom = R.dimen.mms_voice_voice_button_margin_bottom;
        public static final int mms_voice_voice_button_margin_left = R.dimen.mms_voice_voice_button_margin_left;
        /**
         * The _middle variants of the voice button margin and minimum width are blank finals,
         * separate from their inline unsuffixed counterparts.
         */
        public static final int mms_voice_voice_button_margin_left_middle;
        public static final int mms_voice_voice_button_margin_top;
        public static final int mms_voice_voice_button_min_width = R.dimen.mms_voice_voice_button_min_width;
        public static final int mms_voice_voice_button_min_width_middle;
        public static final int mms_voice_voice_icon_to_left = R.dimen.mms_voice_voice_icon_to_left;
        public static final int mms_voice_voice_view_margin_top = R.dimen.mms_voice_voice_view_margin_top;
        public static final int mms_voice_width_of_close_btn_in_title_bar = R.dimen.mms_voice_width_of_close_btn_in_title_bar;
        /**
         * The last blank finals of DimenIds; the static block below assigns every one of them.
         */
        public static final int mms_voice_width_of_height_of_voice_button_input_method;
        public static final int mms_voice_width_of_voicewave_loading_input_dialog;
        public static final int mms_voice_width_title_bar_voice_view = R.dimen.mms_voice_width_title_bar_voice_view;

        static {
            // Executes when DimenIds is first actively used, after the inline initializers
            // declared above it, because Java runs static initializers in textual order. Each
            // blank final must be assigned exactly once here; forgetting a newly added field or
            // assigning one twice stops compilation.
            mms_voice_width_of_voicewave_loading_input_dialog = R.dimen.mms_voice_width_of_voicewave_loading_input_dialog;
            mms_voice_width_of_height_of_voice_button_input_method = R.dimen.mms_voice_width_of_height_of_voice_button_input_method;
            mms_voice_voice_button_min_width_middle = R.dimen.mms_voice_voice_button_min_width_middle;
            mms_voice_voice_button_margin_left_middle = R.dimen.mms_voice_voice_button_margin_left_middle;
            mms_voice_voice_button_margin_top = R.dimen.mms_voice_voice_button_margin_top;
            mms_voice_default_height_input_dialog = R.dimen.mms_voice_default_height_input_dialog;
            mms_voice_input_dialog_move_edge = R.dimen.mms_voice_input_dialog_move_edge;
            mms_voice_dimens_one_dp = R.dimen.mms_voice_dimens_one_dp;
            mms_voice_mic_view_cancel_distance = R.dimen.mms_voice_mic_view_cancel_distance;
            mms_voice_small_up_screen_tips_text_size = R.dimen.mms_voice_small_up_screen_tips_text_size;
            mms_voice_half_screen_cancel_height = R.dimen.mms_voice_half_screen_cancel_height;
            mms_voice_text_size_default_cutofftextview = R.dimen.mms_voice_text_size_default_cutofftextview;
            mms_voice_line_space_default_cutofftextview = R.dimen.mms_voice_line_space_default_cutofftextview;
            mms_voice_padding_bottom_cutoffview = R.dimen.mms_voice_padding_bottom_cutoffview;
            mms_voice_padding_left_voice_ui_voice_result = R.dimen.mms_voice_padding_left_voice_ui_voice_result;
            mms_voice_padding_right_voice_ui_voice_result = R.dimen.mms_voice_padding_right_voice_ui_voice_result;
            mms_voice_padding_top_voice_ui_voice_result = R.dimen.mms_voice_padding_top_voice_ui_voice_result;
            mms_voice_search_mic_view_height = R.dimen.mms_voice_search_mic_view_height;
            mms_voice_upscreen_btn_layout_height = R.dimen.mms_voice_upscreen_btn_layout_height;
            mms_voice_upscreen_cancel_voice_margin_top = R.dimen.mms_voice_upscreen_cancel_voice_margin_top;
            mms_voice_upscreen_guide_title_margin_top = R.dimen.mms_voice_upscreen_guide_title_margin_top;
            mms_voice_error_display_padding_countdown_btn = R.dimen.mms_voice_error_display_padding_countdown_btn;
            mms_voice_error_display_padding_countdown_subtitle = R.dimen.mms_voice_error_display_padding_countdown_subtitle;
            mms_voice_upscreen_result_display_margin_left = R.dimen.mms_voice_upscreen_result_display_margin_left;
            mms_voice_upscreen_result_display_margin_right = R.dimen.mms_voice_upscreen_result_display_margin_right;
            mms_voice_upscreen_result_display_margin_top = R.dimen.mms_voice_upscreen_result_display_margin_top;
            mms_voice_upscreen_recognition_result_display_margin_top = R.dimen.mms_voice_upscreen_recognition_result_display_margin_top;
            mms_voice_upscreen_loading_radius = R.dimen.mms_voice_upscreen_loading_radius;
        }
    }

    /**
     * Drawable resource ids from R.drawable, covering state pictures such as normal, pressed,
     * disabled and recognition, selector drawables and night variants. Each value is an id that a
     * caller turns into a Drawable through a resource lookup, for example
     * ContextCompat.getDrawable.
     */
    public static final class DrawableIds {
        /**
         * The mms_blue group holds separate ids for each state and screen suffix such as home,
         * feed, result and input; a state change means switching among these ids, since no field
         * here combines them.
         */
        public static final int mms_blue_disable = R.drawable.mms_blue_disable;
        public static final int mms_blue_disable_home = R.drawable.mms_blue_disable_home;
        public static final int mms_blue_disable_home_feed = R.drawable.mms_blue_disable_home_feed;
        public static final int mms_blue_disable_result = R.drawable.mms_blue_disable_result;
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
        public static final int mms_blue_recognition = R.drawable.mms_blue_recognition;
        public static final int mms_blue_recognition_home = R.drawable.mms_blue_recognition_home;
        public static final int mms_blue_show_cancel = R.drawable.mms_blue_show_cancel;
        public static final int mms_blue_show_cancel_home = R.drawable.mms_blue_show_cancel_home;
        /**
         * Night-prefixed drawables copy R.drawable entries with the same names; this class lists
         * both the day and night sets, and the choice of which id to use lies with the caller.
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
        public static final int mms_night_blue_upscreen_btn_canceling = R.drawable.mms_night_blue_upscreen_btn_canceling;
        public static final int mms_night_blue_upscreen_btn_disabling = R.drawable.mms_night_blue_upscreen_btn_disabling;
        public static final int mms_night_blue_upscreen_btn_pressed = R.drawable.mms_night_blue_upscreen_btn_pressed;
        public static final int mms_night_blue_upscreen_btn_pressing = R.drawable.mms_night_blue_upscreen_btn_pressing;
        public static final int mms_night_blue_upscreen_btn_recognition = R.drawable.mms_night_blue_upscreen_btn_recognition;
        public static final int mms_voice_action_bar_back_normal = R.drawable.mms_voice_action_bar_back_normal;
        public static final int mms_voice_action_bar_back_pressed = R.drawable.mms_voice_action_bar_back_pressed;
        /**
         * Blank final assigned in the static block, unlike the normal and pressed back arrows
         * above, which are inline; the selector and its state pictures are independent ids.
         */
        public static final int mms_voice_action_bar_back_selector;
        /**
         * Hook field of DrawableIds; nothing in this class assigns it, so it is null here.
         */
        public static Interceptable $ic;
        public static final int mms_voice_arrow_right = R.drawable.mms_voice_arrow_right;
        public static final int mms_voice_bar_gif = R.drawable.mms_voice_bar_gif;
        public static final int mms_voice_btn_text_color_demo_activity_normal = R.drawable.mms_voice_btn_text_color_demo_activity_normal;
        public static final int mms_voice_btn_text_color_demo_activity_pressed = R.drawable.mms_voice_btn_text_color_demo_activity_pressed;
        public static final int mms_voice_btn_text_color_demo_activity_selector = R.drawable.mms_voice_btn_text_color_demo_activity_selector;
        public static final int mms_voice_button_background_disabled = R.drawable.mms_voice_button_background_disabled;
        public static final int mms_voice_button_background_normal = R.drawable.mms_voice_button_background_normal;
        public static final int mms_voice_button_background_pressed = R.drawable.mms_voice_button_background_pressed;
        /**
         * Blank final; like every drawable field declared without a value, it receives its id in
         * the static block at the end of this class.
         */
        public static final int mms_voice_cancel_return;
        public static final int mms_voice_check_box_close = R.drawable.mms_voice_check_box_close;
        public static final int mms_voice_check_box_open = R.drawable.mms_voice_check_box_open;
        public static final int mms_voice_checkbox_seleted = R.drawable.mms_voice_checkbox_seleted;
        public static final int mms_voice_checkbox_unseleted = R.drawable.mms_voice_checkbox_unseleted;
        public static final int mms_voice_dialog_mic_permission_round_corner = R.drawable.mms_voice_dialog_mic_permission_round_corner;
        public static final int mms_voice_error_display_setting_button_normal;
        public static final int mms_voice_error_display_setting_button_pressed;
        public static final int mms_voice_error_display_setting_button_selector = R.drawable.mms_voice_error_display_setting_button_selector;
        public static final int mms_voice_half_screen_shadow_icon = R.drawable.mms_voice_half_screen_shadow_icon;
        public static final int mms_voice_half_screen_shadow_shape = R.drawable.mms_voice_half_screen_shadow_shape;
        public static final int mms_voice_icon_new = R.drawable.mms_voice_icon_new;
        public static final int mms_voice_icon_red_point = R.drawable.mms_voice_icon_red_point;
        public static final int mms_voice_icon_switch_off = R.drawable.mms_voice_icon_switch_off;
        public static final int mms_voice_icon_switch_on = R.drawable.mms_voice_icon_switch_on;
        /**
         * The input bar, input dialog and mask shape drawables in this stretch are blank finals,
         * so they are read through their fields at run time instead of being embedded in calling
         * code.
         */
        public static final int mms_voice_input_bar_normal;
        public static final int mms_voice_input_bar_pressed;
        public static final int mms_voice_input_dialog_mic_forbidden_round_corner;
        public static final int mms_voice_input_dialog_round_corner;
        public static final int mms_voice_input_dialog_tips_bg_drawable;
        public static final int mms_voice_input_dialog_tips_bottom;
        public static final int mms_voice_input_dialog_toast_bg_drawable = R.drawable.mms_voice_input_dialog_toast_bg_drawable;
        public static final int mms_voice_language_checkbox_style = R.drawable.mms_voice_language_checkbox_style;
        /**
         * The mask shapes exist in normal, pressed, recognition, disable and color-changed forms,
         * each with its own id; all five are assigned in the static block.
         */
        public static final int mms_voice_mask_shape_voice_button_view_color_changed;
        public static final int mms_voice_mask_shape_voice_button_view_disable;
        public static final int mms_voice_mask_shape_voice_button_view_normal;
        public static final int mms_voice_mask_shape_voice_button_view_pressed;
        public static final int mms_voice_mask_shape_voice_button_view_recognition;
        public static final int mms_voice_mic_dialog_btn_divider_shape;
        public static final int mms_voice_mic_dialog_button_bg_normal_shape = R.drawable.mms_voice_mic_dialog_button_bg_normal_shape;
        public static final int mms_voice_mic_dialog_button_bg_pressed_shape = R.drawable.mms_voice_mic_dialog_button_bg_pressed_shape;
        public static final int mms_voice_mic_dialog_button_bg_selector = R.drawable.mms_voice_mic_dialog_button_bg_selector;
        /**
         * The bluetooth mic icons are inline copies, while the plain mic icons below them are
         * blank finals, even though both sets are the same kind of value.
         */
        public static final int mms_voice_mic_icon_bluetooth_disabled = R.drawable.mms_voice_mic_icon_bluetooth_disabled;
        public static final int mms_voice_mic_icon_bluetooth_input_dialog_normal = R.drawable.mms_voice_mic_icon_bluetooth_input_dialog_normal;
        public static final int mms_voice_mic_icon_bluetooth_input_dialog_pressed = R.drawable.mms_voice_mic_icon_bluetooth_input_dialog_pressed;
        public static final int mms_voice_mic_icon_bluetooth_normal = R.drawable.mms_voice_mic_icon_bluetooth_normal;
        public static final int mms_voice_mic_icon_bluetooth_pressed = R.drawable.mms_voice_mic_icon_bluetooth_pressed;
        public static final int mms_voice_mic_icon_bluetooth_recognition = R.drawable.mms_voice_mic_icon_bluetooth_recognition;
        public static final int mms_voice_mic_icon_disabled;
        public static final int mms_voice_mic_icon_input_dialog_normal;
        public static final int mms_voice_mic_icon_input_dialog_pressed;
        public static final int mms_voice_mic_icon_normal;
        public static final int mms_voice_mic_icon_normal_outer = R.drawable.mms_voice_mic_icon_normal_outer;
        public static final int mms_voice_mic_icon_pressed;
        public static final int mms_voice_mic_icon_recognition;
        public static final int mms_voice_night_action_bar_back_normal = R.drawable.mms_voice_night_action_bar_back_normal;
        public static final int mms_voice_night_action_bar_back_pressed = R.drawable.mms_voice_night_action_bar_back_pressed;
        public static final int mms_voice_night_action_bar_back_selector = R.drawable.mms_voice_night_action_bar_back_selector;
        public static final int mms_voice_night_cancel_return_input_dialog = R.drawable.mms_voice_night_cancel_return_input_dialog;
        public static final int mms_voice_night_check_box_close = R.drawable.mms_voice_night_check_box_close;
        public static final int mms_voice_night_check_box_open = R.drawable.mms_voice_night_check_box_open;
        public static final int mms_voice_night_error_display_button_normal = R.drawable.mms_voice_night_error_display_button_normal;
        public static final int mms_voice_night_error_display_button_pressed = R.drawable.mms_voice_night_error_display_button_pressed;
        public static final int mms_voice_night_input_bar_bluetooth_normal = R.drawable.mms_voice_night_input_bar_bluetooth_normal;
        public static final int mms_voice_night_input_bar_bluetooth_pressed = R.drawable.mms_voice_night_input_bar_bluetooth_pressed;
        public static final int mms_voice_night_input_bar_mic_normal = R.drawable.mms_voice_night_input_bar_mic_normal;
        public static final int mms_voice_night_input_bar_mic_pressed = R.drawable.mms_voice_night_input_bar_mic_pressed;
        public static final int mms_voice_night_input_bar_normal = R.drawable.mms_voice_night_input_bar_normal;
        public static final int mms_voice_night_input_bar_pressed = R.drawable.mms_voice_night_input_bar_pressed;
        public static final int mms_voice_night_input_dialog_button_bg_shape = R.drawable.mms_voice_night_input_dialog_button_bg_shape;
        public static final int mms_voice_night_input_dialog_round_corner = R.drawable.mms_voice_night_input_dialog_round_corner;
        public static final int mms_voice_night_input_dialog_tips_bg_drawable = R.drawable.mms_voice_night_input_dialog_tips_bg_drawable;
        public static final int mms_voice_night_input_dialog_tips_bottom = R.drawable.mms_voice_night_input_dialog_tips_bottom;
        public static final int mms_voice_night_mic_dialog_btn_divider_shape = R.drawable.mms_voice_night_mic_dialog_btn_divider_shape;
        public static final int mms_voice_night_selector_tab_background = R.drawable.mms_voice_night_selector_tab_background;
        public static final int mms_voice_night_setting_arrow = R.drawable.mms_voice_night_setting_arrow;
        public static final int mms_voice_night_setting_checkox_style = R.drawable.mms_voice_night_setting_checkox_style;
        public static final int mms_voice_night_setting_icon_normal = R.drawable.mms_voice_night_setting_icon_normal;
        public static final int mms_voice_night_setting_icon_pressed = R.drawable.mms_voice_night_setting_icon_pressed;
        public static final int mms_voice_night_setting_question_red_point = R.drawable.mms_voice_night_setting_question_red_point;
        public static final int mms_voice_night_setting_red_point = R.drawable.mms_voice_night_setting_red_point;
        public static final int mms_voice_night_shape_voice_dialog_cancel_normal = R.drawable.mms_voice_night_shape_voice_dialog_cancel_normal;
        public static final int mms_voice_night_shape_voice_dialog_cancel_pressed = R.drawable.mms_voice_night_shape_voice_dialog_cancel_pressed;
        public static final int mms_voice_night_shape_voice_dialog_confirm_normal = R.drawable.mms_voice_night_shape_voice_dialog_confirm_normal;
        public static final int mms_voice_night_shape_voice_dialog_confirm_pressed = R.drawable.mms_voice_night_shape_voice_dialog_confirm_pressed;
        public static final int mms_voice_night_shape_voice_setting_question_divider = R.drawable.mms_voice_night_shape_voice_setting_question_divider;
        public static final int mms_voice_night_smallupscreen_close_selector = R.drawable.mms_voice_night_smallupscreen_close_selector;
        public static final int mms_voice_night_smallupscreen_micro_view_disable = R.drawable.mms_voice_night_smallupscreen_micro_view_disable;
        public static final int mms_voice_night_smallupscreen_micro_view_normal = R.drawable.mms_voice_night_smallupscreen_micro_view_normal;
        public static final int mms_voice_night_smallupscreen_micro_view_pressed = R.drawable.mms_voice_night_smallupscreen_micro_view_pressed;
        public static final int mms_voice_night_smallupscreen_micro_view_recognition = R.drawable.mms_voice_night_smallupscreen_micro_view_recognition;
        public static final int mms_voice_night_smallupscreen_setting_icon_selector = R.drawable.mms_voice_night_smallupscreen_setting_icon_selector;
        public static final int mms_voice_night_upscreen_bluetooth_normal = R.drawable.mms_voice_night_upscreen_bluetooth_normal;
        public static final int mms_voice_night_upscreen_bluetooth_pressed = R.drawable.mms_voice_night_upscreen_bluetooth_pressed;
        public static final int mms_voice_night_upscreen_bluetooth_recognition = R.drawable.mms_voice_night_upscreen_bluetooth_recognition;
        public static final int mms_voice_night_upscreen_btn_disabled = R.drawable.mms_voice_night_upscreen_btn_disabled;
        public static final int mms_voice_night_upscreen_btn_normal = R.drawable.mms_voice_night_upscreen_btn_normal;
        public static final int mms_voice_night_upscreen_btn_normal_outer = R.drawable.mms_voice_night_upscreen_btn_normal_outer;
        public static final int mms_voice_night_upscreen_btn_pressed = R.drawable.mms_voice_night_upscreen_btn_pressed;
        public static final int mms_voice_night_upscreen_btn_pressed_outer = R.drawable.mms_voice_night_upscreen_btn_pressed_outer;
        public static final int mms_voice_night_upscreen_btn_recognition = R.drawable.mms_voice_night_upscreen_btn_recognition;
        public static final int mms_voice_night_voice_dialog_cancel_selector = R.drawable.mms_voice_night_voice_dialog_cancel_selector;
        public static final int mms_voice_night_voice_dialog_confirm_selector = R.drawable.mms_voice_night_voice_dialog_confirm_selector;
        public static final int mms_voice_night_voice_input_bar_bg = R.drawable.mms_voice_night_voice_input_bar_bg;
        public static final int mms_voice_night_xvoice_cancel_normal = R.drawable.mms_voice_night_xvoice_cancel_normal;
        public static final int mms_voice_night_xvoice_cancel_pressed = R.drawable.mms_voice_night_xvoice_cancel_pressed;
        /**
         * The unprefixed setting and tab drawables here are blank finals, while their
         * night-prefixed counterparts above are inline copies.
         */
        public static final int mms_voice_selector_tab_background;
        public static final int mms_voice_setting_arrow;
        public static final int mms_voice_setting_checkox_style;
        public static final int mms_voice_setting_icon_normal = R.drawable.mms_voice_setting_icon_normal;
        public static final int mms_voice_setting_icon_pressed = R.drawable.mms_voice_setting_icon_pressed;
        public static final int mms_voice_setting_question_red_point;
        public static final int mms_voice_setting_red_point;
        public static final int mms_voice_shape_voice_dialog_cancel_normal = R.drawable.mms_voice_shape_voice_dialog_cancel_normal;
        public static final int mms_voice_shape_voice_dialog_cancel_pressed = R.drawable.mms_voice_shape_voice_dialog_cancel_pressed;
        public static final int mms_voice_shape_voice_dialog_confirm_normal = R.drawable.mms_voice_shape_voice_dialog_confirm_normal;
        public static final int mms_voice_shape_voice_dialog_confirm_pressed = R.drawable.mms_voice_shape_voice_dialog_confirm_pressed;
        public static final int mms_voice_shape_voice_dialog_settings_normal = R.drawable.mms_voice_shape_voice_dialog_settings_normal;
        public static final int mms_voice_shape_voice_dialog_settings_pressed = R.drawable.mms_voice_shape_voice_dialog_settings_pressed;
        public static final int mms_voice_shape_voice_setting_question_divider = R.drawable.mms_voice_shape_voice_setting_question_divider;
        public static final int mms_voice_smallupscreen_setting_icon_selector;
        public static final int mms_voice_switch_selector = R.drawable.mms_voice_switch_selector;
        public static final int mms_voice_title_style_btn_return = R.drawable.mms_voice_title_style_btn_return;
        public static final int mms_voice_title_style_click_area_normal = R.drawable.mms_voice_title_style_click_area_normal;
        public static final int mms_voice_title_style_click_area_pressed = R.drawable.mms_voice_title_style_click_area_pressed;
        public static final int mms_voice_voice_cancel_normal = R.drawable.mms_voice_voice_cancel_normal;
        public static final int mms_voice_voice_cancel_pressed = R.drawable.mms_voice_voice_cancel_pressed;
        /**
         * The three voice selector fields are blank finals, assigned in the static block; the
         * settings selector right after them is initialized inline.
         */
        public static final int mms_voice_voice_cancel_selector;
        public static final int mms_voice_voice_dialog_cancel_selector;
        public static final int mms_voice_voice_dialog_confirm_selector;
        public static final int mms_voice_voice_dialog_settings_selector = R.drawable.mms_voice_voice_dialog_settings_selector;
        public static final int mms_voice_voice_dialog_settings_text_seletor = R.drawable.mms_voice_voice_dialog_settings_text_seletor;
        public static final int mms_voice_voice_input_bar_selector = R.drawable.mms_voice_voice_input_bar_selector;

        static {
            // Fills every blank final drawable id once, in an order unrelated to declaration
            // order; no assignment reads another field, so the order changes nothing, but each
            // field must appear exactly once or the class does not compile.
            mms_voice_action_bar_back_selector = R.drawable.mms_voice_action_bar_back_selector;
            mms_voice_mic_icon_normal = R.drawable.mms_voice_mic_icon_normal;
            mms_voice_mic_icon_pressed = R.drawable.mms_voice_mic_icon_pressed;
            mms_voice_mic_icon_recognition = R.drawable.mms_voice_mic_icon_recognition;
            mms_voice_mic_icon_disabled = R.drawable.mms_voice_mic_icon_disabled;
            mms_voice_mask_shape_voice_button_view_normal = R.drawable.mms_voice_mask_shape_voice_button_view_normal;
            mms_voice_mask_shape_voice_button_view_pressed = R.drawable.mms_voice_mask_shape_voice_button_view_pressed;
            mms_voice_mask_shape_voice_button_view_recognition = R.drawable.mms_voice_mask_shape_voice_button_view_recognition;
            mms_voice_mask_shape_voice_button_view_disable = R.drawable.mms_voice_mask_shape_voice_button_view_disable;
            mms_voice_mask_shape_voice_button_view_color_changed = R.drawable.mms_voice_mask_shape_voice_button_view_color_changed;
            mms_voice_mic_icon_input_dialog_normal = R.drawable.mms_voice_mic_icon_input_dialog_normal;
            mms_voice_mic_icon_input_dialog_pressed = R.drawable.mms_voice_mic_icon_input_dialog_pressed;
            mms_voice_input_bar_normal = R.drawable.mms_voice_input_bar_normal;
            mms_voice_input_bar_pressed = R.drawable.mms_voice_input_bar_pressed;
            mms_voice_cancel_return = R.drawable.mms_voice_cancel_return;
            mms_voice_setting_red_point = R.drawable.mms_voice_setting_red_point;
            mms_voice_input_dialog_tips_bg_drawable = R.drawable.mms_voice_input_dialog_tips_bg_drawable;
            mms_voice_input_dialog_tips_bottom = R.drawable.mms_voice_input_dialog_tips_bottom;
            mms_voice_input_dialog_mic_forbidden_round_corner = R.drawable.mms_voice_input_dialog_mic_forbidden_round_corner;
            mms_voice_input_dialog_round_corner = R.drawable.mms_voice_input_dialog_round_corner;
            mms_voice_voice_cancel_selector = R.drawable.mms_voice_voice_cancel_selector;
            mms_voice_voice_dialog_confirm_selector = R.drawable.mms_voice_voice_dialog_confirm_selector;
            mms_voice_voice_dialog_cancel_selector = R.drawable.mms_voice_voice_dialog_cancel_selector;
            mms_voice_setting_checkox_style = R.drawable.mms_voice_setting_checkox_style;
            mms_voice_smallupscreen_setting_icon_selector = R.drawable.mms_voice_smallupscreen_setting_icon_selector;
            mms_voice_selector_tab_background = R.drawable.mms_voice_selector_tab_background;
            mms_voice_setting_question_red_point = R.drawable.mms_voice_setting_question_red_point;
            mms_voice_setting_arrow = R.drawable.mms_voice_setting_arrow;
            mms_voice_error_display_setting_button_normal = R.drawable.mms_voice_error_display_setting_button_normal;
            mms_voice_error_display_setting_button_pressed = R.drawable.mms_voice_error_display_setting_button_pressed;
            mms_voice_mic_dialog_btn_divider_shape = R.drawable.mms_voice_mic_dialog_btn_divider_shape;
        }
    }

    /**
     * Ids of integer resources from R.integer. Reading mms_voice_entry_animation_duration gives
     * the resource id, not the duration; the number itself comes from Resources.getInteger, and
     * using the id directly as a duration or count would yield a wrong value. All four fields are
     * blank finals set in the static block.
     */
    public static final class IntegerIds {
        public static final int mms_voice_entry_animation_duration;
        public static final int mms_voice_exit_animation_duration;
        /**
         * Hook field of IntegerIds, left null by this class.
         */
        public static Interceptable $ic;
        public static final int mms_voice_half_screen_tips_count;
        public static final int mms_voice_small_up_screen_tips_count;

        static {
            // Assigns the two animation duration ids and the two tips count ids once, when
            // IntegerIds is first actively used.
            mms_voice_entry_animation_duration = R.integer.mms_voice_entry_animation_duration;
            mms_voice_exit_animation_duration = R.integer.mms_voice_exit_animation_duration;
            mms_voice_half_screen_tips_count = R.integer.mms_voice_half_screen_tips_count;
            mms_voice_small_up_screen_tips_count = R.integer.mms_voice_small_up_screen_tips_count;
        }
    }

    /**
     * Layout resource ids from R.layout, to be passed to layout inflation or setContentView. Only
     * a few are initialized in their declarations; the rest are blank finals assigned in the
     * static block.
     */
    public static final class LayoutIds {
        public static final int mms_voice_action_bottom_bar = R.layout.mms_voice_action_bottom_bar;
        public static final int mms_voice_action_title_bar = R.layout.mms_voice_action_title_bar;
        /**
         * The debug setting, empty and voice search activity layouts are blank finals, so reading
         * any of them triggers LayoutIds' initialization if it has not yet run.
         */
        public static final int mms_voice_activity_debug_setting;
        public static final int mms_voice_activity_empty;
        public static final int mms_voice_activity_voice_search;
        public static final int mms_voice_cancel_voice_input_input_dialog = R.layout.mms_voice_cancel_voice_input_input_dialog;
        /**
         * The mic dialog layout has a plain and a _smaller variant, each with its own id; nothing
         * here decides which one is inflated.
         */
        public static final int mms_voice_dialog_mic_layout;
        public static final int mms_voice_dialog_mic_layout_smaller;
        public static final int mms_voice_dialog_mic_permission_layout;
        public static final int mms_voice_error_display_view;
        public static final int mms_voice_function_guide_view;
        public static final int mms_voice_half_screen_cancel_voice_input;
        public static final int mms_voice_input_dialog_button_layout;
        public static final int mms_voice_input_dialog_layout;
        public static final int mms_voice_item_common_question_list = R.layout.mms_voice_item_common_question_list;
        /**
         * Hook field of LayoutIds; it is not assigned here and stays null.
         */
        public static Interceptable $ic;
        public static final int mms_voice_setting_function;
        public static final int mms_voice_setting_layout;
        public static final int mms_voice_setting_question_item;
        public static final int mms_voice_small_up_screen_setting = R.layout.mms_voice_small_up_screen_setting;
        public static final int mms_voice_smallupscreen_root_view;
        public static final int mms_voice_toast_input_dialog;
        public static final int mms_voice_voice_button_view_layout;

        static {
            // Runs once and assigns each layout blank final declared above exactly once; missing
            // or repeated assignments are compile errors, and the order is free because the
            // assignments are independent.
            mms_voice_function_guide_view = R.layout.mms_voice_function_guide_view;
            mms_voice_voice_button_view_layout = R.layout.mms_voice_voice_button_view_layout;
            mms_voice_input_dialog_layout = R.layout.mms_voice_input_dialog_layout;
            mms_voice_input_dialog_button_layout = R.layout.mms_voice_input_dialog_button_layout;
            mms_voice_dialog_mic_layout = R.layout.mms_voice_dialog_mic_layout;
            mms_voice_setting_layout = R.layout.mms_voice_setting_layout;
            mms_voice_dialog_mic_layout_smaller = R.layout.mms_voice_dialog_mic_layout_smaller;
            mms_voice_activity_debug_setting = R.layout.mms_voice_activity_debug_setting;
            mms_voice_activity_voice_search = R.layout.mms_voice_activity_voice_search;
            mms_voice_activity_empty = R.layout.mms_voice_activity_empty;
            mms_voice_toast_input_dialog = R.layout.mms_voice_toast_input_dialog;
            mms_voice_setting_function = R.layout.mms_voice_setting_function;
            mms_voice_setting_question_item = R.layout.mms_voice_setting_question_item;
            mms_voice_smallupscreen_root_view = R.layout.mms_voice_smallupscreen_root_view;
            mms_voice_dialog_mic_permission_layout = R.layout.mms_voice_dialog_mic_permission_layout;
            mms_voice_half_screen_cancel_voice_input = R.layout.mms_voice_half_screen_cancel_voice_input;
            mms_voice_error_display_view = R.layout.mms_voice_error_display_view;
        }
    }

    /**
     * Ids of raw resources from R.raw. A raw id gives access to the bundled file's bytes through
     * Resources.openRawResource or a player that accepts a resource id; the field itself holds no
     * audio data. All four fields are blank finals.
     */
    public static final class RawIds {
        public static final int mms_voice_voice_cancel;
        public static final int mms_voice_voice_fail;
        /**
         * Hook field of RawIds, never set in this class.
         */
        public static Interceptable $ic;
        public static final int mms_voice_voice_success;
        public static final int mms_voice_wakeup_start;

        static {
            // Assigns the cancel, fail, success and wakeup start raw ids, in that order, on first
            // use of RawIds.
            mms_voice_voice_cancel = R.raw.mms_voice_voice_cancel;
            mms_voice_voice_fail = R.raw.mms_voice_voice_fail;
            mms_voice_voice_success = R.raw.mms_voice_voice_success;
            mms_voice_wakeup_start = R.raw.mms_voice_wakeup_start;
        }
    }

    /**
     * String resource ids from R.string. Each value is an id; text comes from getString, and any
     * format arguments a string expects are defined by the resource, not here. Fields copied
     * inline and fields left to the static block hold values of the same kind.
     */
    public static final class StringIds {
        /**
         * The two mic permission dialog strings are the only fields here without the mms_voice
         * prefix; they still copy the R.string fields of the same names.
         */
        public static final int mic_permission_dialog_subtitle;
        public static final int mic_permission_dialog_title;
        public static final int mms_voice_app_name = R.string.mms_voice_app_name;
        public static final int mms_voice_baidu_voice_search;
        public static final int mms_voice_bd_logo_text = R.string.mms_voice_bd_logo_text;
        public static final int mms_voice_btn_input_dialog_disable = R.string.mms_voice_btn_input_dialog_disable;
        /**
         * The input dialog button texts for the idle, pressed, listening, recognition and
         * show-cancel states are separate blank finals; the disable text above is an inline copy.
         */
        public static final int mms_voice_btn_input_dialog_idle;
        public static final int mms_voice_btn_input_dialog_pressed;
        public static final int mms_voice_btn_input_dialog_show_cancel;
        public static final int mms_voice_btn_input_dialog_touch_listening;
        public static final int mms_voice_btn_input_dialog_up_recognition;
        public static final int mms_voice_common_problem = R.string.mms_voice_common_problem;
        /**
         * Blank finals for the two debug HTTP DNS tips; like every field here they hold string ids
         * and are filled in the static block.
         */
        public static final int mms_voice_debug_httpdns_close_tip;
        public static final int mms_voice_debug_httpdns_tip;
        /**
         * Hook field of StringIds; nothing in this class writes it, so it is null.
         */
        public static Interceptable $ic;
        public static final int mms_voice_dialog_mic_permission = R.string.mms_voice_dialog_mic_permission;
        public static final int mms_voice_dialog_mic_permission_info = R.string.mms_voice_dialog_mic_permission_info;
        /**
         * The error display texts, including the retry and countdown variants, are all blank
         * finals assigned at the end of the class.
         */
        public static final int mms_voice_error_display_btn_retry;
        public static final int mms_voice_error_display_help_content;
        public static final int mms_voice_error_display_help_countdown_content;
        public static final int mms_voice_error_display_help_only_countdown_content;
        public static final int mms_voice_error_display_retry_countdown_content;
        public static final int mms_voice_half_screen_voice_no_speak;
        public static final int mms_voice_half_screen_voice_wake_up_no_speak;
        public static final int mms_voice_input_dialog_voice_cancel_input_hint = R.string.mms_voice_input_dialog_voice_cancel_input_hint;
        public static final int mms_voice_input_method_release_to_search = R.string.mms_voice_input_method_release_to_search;
        public static final int mms_voice_input_method_short_click_click_to_stop_record = R.string.mms_voice_input_method_short_click_click_to_stop_record;
        public static final int mms_voice_input_method_short_click_speak_to_research;
        public static final int mms_voice_input_ui_tips_title;
        /**
         * Cantonese is a blank final while the Shanghai and Sichuan language strings below are
         * inline copies; all three are plain string ids.
         */
        public static final int mms_voice_language_cantonese;
        public static final int mms_voice_language_shanghai = R.string.mms_voice_language_shanghai;
        public static final int mms_voice_language_sichuan = R.string.mms_voice_language_sichuan;
        public static final int mms_voice_mask_lang_i_know = R.string.mms_voice_mask_lang_i_know;
        public static final int mms_voice_mask_lang_setting_canton_here = R.string.mms_voice_mask_lang_setting_canton_here;
        public static final int mms_voice_once = R.string.mms_voice_once;
        public static final int mms_voice_permission_dialog_ignore_text = R.string.mms_voice_permission_dialog_ignore_text;
        public static final int mms_voice_permission_dialog_open_now_text = R.string.mms_voice_permission_dialog_open_now_text;
        public static final int mms_voice_permission_dialog_subtitle_text = R.string.mms_voice_permission_dialog_subtitle_text;
        public static final int mms_voice_permission_dialog_title_text = R.string.mms_voice_permission_dialog_title_text;
        public static final int mms_voice_robot_cantonese = R.string.mms_voice_robot_cantonese;
        public static final int mms_voice_robot_identify_language = R.string.mms_voice_robot_identify_language;
        public static final int mms_voice_robot_mandarin = R.string.mms_voice_robot_mandarin;
        public static final int mms_voice_robot_ripple_press_and_say = R.string.mms_voice_robot_ripple_press_and_say;
        public static final int mms_voice_robot_shanghai = R.string.mms_voice_robot_shanghai;
        public static final int mms_voice_robot_sichuan = R.string.mms_voice_robot_sichuan;
        public static final int mms_voice_screen_size_type;
        public static final int mms_voice_setting_common_question_title = R.string.mms_voice_setting_common_question_title;
        public static final int mms_voice_setting_feed_back = R.string.mms_voice_setting_feed_back;
        public static final int mms_voice_setting_suggest = R.string.mms_voice_setting_suggest;
        public static final int mms_voice_setting_switch_voice = R.string.mms_voice_setting_switch_voice;
        public static final int mms_voice_setting_voicebroadcast;
        public static final int mms_voice_setting_wakeup;
        public static final int mms_voice_text_button_delay_category = R.string.mms_voice_text_button_delay_category;
        /**
         * The toast error strings for network errors, timeouts, no speech and speech too short are
         * all inline copies of R.string fields.
         */
        public static final int mms_voice_toast_error_network_err = R.string.mms_voice_toast_error_network_err;
        public static final int mms_voice_toast_error_network_timeout = R.string.mms_voice_toast_error_network_timeout;
        public static final int mms_voice_toast_error_network_unstable = R.string.mms_voice_toast_error_network_unstable;
        public static final int mms_voice_toast_error_no_speak = R.string.mms_voice_toast_error_no_speak;
        public static final int mms_voice_toast_error_no_speak_effective = R.string.mms_voice_toast_error_no_speak_effective;
        public static final int mms_voice_toast_error_speak_too_short = R.string.mms_voice_toast_error_speak_too_short;
        /**
         * The mic dialog button texts, including a separate below_m variant of the settings label,
         * are distinct ids; which one is shown is not decided in this class.
         */
        public static final int mms_voice_txt_voice_dialog_btn_mic_guide;
        public static final int mms_voice_txt_voice_dialog_btn_mic_i_know;
        public static final int mms_voice_txt_voice_dialog_btn_mic_settings;
        public static final int mms_voice_txt_voice_dialog_btn_mic_settings_below_m;
        /**
         * The upscreen mic view button texts for each state are blank finals, assigned as a group
         * at the start of the static block.
         */
        public static final int mms_voice_upscreen_mic_view_btn_disable;
        public static final int mms_voice_upscreen_mic_view_btn_normal;
        public static final int mms_voice_upscreen_mic_view_btn_pressed;
        public static final int mms_voice_upscreen_mic_view_btn_recognition;
        public static final int mms_voice_upscreen_mic_view_btn_show_cancel;
        public static final int mms_voice_upscreen_mic_view_btn_touch_listening;
        public static final int mms_voice_upscreen_mic_wait;
        public static final int mms_voice_upscreen_voice_cancel_input_hint;
        public static final int mms_voice_voice_no_speak;
        public static final int mms_voice_voice_null_str;
        public static final int mms_voice_voice_search_btn_cancel;
        public static final int mms_voice_voice_search_btn_done = R.string.mms_voice_voice_search_btn_done;
        public static final int mms_voice_voice_search_error_decoder = R.string.mms_voice_voice_search_error_decoder;
        public static final int mms_voice_voice_search_error_network = R.string.mms_voice_voice_search_error_network;
        public static final int mms_voice_voice_search_error_silent = R.string.mms_voice_voice_search_error_silent;
        public static final int mms_voice_voice_search_initializing = R.string.mms_voice_voice_search_initializing;
        public static final int mms_voice_voice_search_poweredby = R.string.mms_voice_voice_search_poweredby;
        public static final int mms_voice_voice_search_recorder_initialized_fail = R.string.mms_voice_voice_search_recorder_initialized_fail;
        public static final int mms_voice_voice_search_state_listening = R.string.mms_voice_voice_search_state_listening;
        public static final int mms_voice_voice_search_state_processing = R.string.mms_voice_voice_search_state_processing;
        public static final int mms_voice_voice_search_state_wait = R.string.mms_voice_voice_search_state_wait;
        public static final int mms_voice_voice_speak_too_short;
        public static final int mms_voice_voice_speak_too_short_label;
        public static final int mms_voice_voice_start = R.string.mms_voice_voice_start;
        /**
         * The voice UI error strings come as title and info pairs, each half with its own id; the
         * recognition timeout string is the one inline copy in this group.
         */
        public static final int mms_voice_voice_ui_error_main_minc_err;
        public static final int mms_voice_voice_ui_error_main_minc_err_info;
        public static final int mms_voice_voice_ui_error_main_network_err;
        public static final int mms_voice_voice_ui_error_main_network_err_info;
        public static final int mms_voice_voice_ui_error_main_network_err_inputdialog;
        public static final int mms_voice_voice_ui_error_main_network_unstable;
        public static final int mms_voice_voice_ui_error_main_network_unstable_info;
        public static final int mms_voice_voice_ui_error_main_recognition_timeout = R.string.mms_voice_voice_ui_error_main_recognition_timeout;
        public static final int mms_voice_voice_ui_error_main_voice;
        public static final int mms_voice_voice_ui_error_main_voice_info;
        public static final int mms_voice_voice_ui_error_main_voice_nosense_err;
        public static final int mms_voice_voice_ui_error_main_voice_nosense_err_info;
        public static final int mms_voice_voice_ui_error_mic_busy_subtitle;
        public static final int mms_voice_voice_ui_error_mic_busy_title;
        public static final int mms_voice_voice_ui_error_network_timeout_subtitle;
        public static final int mms_voice_voice_ui_error_network_timeout_title;
        public static final int mms_voice_voice_ui_init_fail_subtitle;
        public static final int mms_voice_voice_ui_init_fail_title;
        public static final int mms_voice_voice_ui_label_speak_second_search = R.string.mms_voice_voice_ui_label_speak_second_search;
        /**
         * The tips and speak-suggest strings in this stretch, including the Cantonese title and
         * the wakeup and baike suggestion variants, are blank finals.
         */
        public static final int mms_voice_voice_ui_tips_bottom;
        public static final int mms_voice_voice_ui_tips_bottom_loading;
        public static final int mms_voice_voice_ui_tips_press_speak = R.string.mms_voice_voice_ui_tips_press_speak;
        public static final int mms_voice_voice_ui_tips_release_search = R.string.mms_voice_voice_ui_tips_release_search;
        public static final int mms_voice_voice_ui_tips_title;
        public static final int mms_voice_voice_ui_tips_title_cantons;
        public static final int mms_voice_voice_ui_title_speak_suggest;
        public static final int mms_voice_voice_ui_title_speak_suggest_baike;
        public static final int mms_voice_voice_ui_title_speak_suggest_wakeup;
        /**
         * The last blank finals of StringIds, covering the voice broadcast and wakeup hints; the
         * static block below assigns them.
         */
        public static final int mms_voice_voicebroadcast_hint;
        public static final int mms_voice_wakeup_no_permission;
        public static final int mms_voice_wakeup_off_hint;
        public static final int mms_voice_wakeup_on_hint;

        static {
            // Executes once when StringIds is first actively used, after all inline initializers
            // above it. It assigns each blank final exactly once; a field added without an
            // initializer must be added here too, or compilation fails.
            mms_voice_upscreen_mic_view_btn_disable = R.string.mms_voice_upscreen_mic_view_btn_disable;
            mms_voice_upscreen_mic_view_btn_normal = R.string.mms_voice_upscreen_mic_view_btn_normal;
            mms_voice_upscreen_mic_view_btn_pressed = R.string.mms_voice_upscreen_mic_view_btn_pressed;
            mms_voice_upscreen_mic_view_btn_touch_listening = R.string.mms_voice_upscreen_mic_view_btn_touch_listening;
            mms_voice_upscreen_mic_view_btn_recognition = R.string.mms_voice_upscreen_mic_view_btn_recognition;
            mms_voice_upscreen_mic_view_btn_show_cancel = R.string.mms_voice_upscreen_mic_view_btn_show_cancel;
            mms_voice_upscreen_voice_cancel_input_hint = R.string.mms_voice_upscreen_voice_cancel_input_hint;
            mms_voice_input_ui_tips_title = R.string.mms_voice_input_ui_tips_title;
            mms_voice_input_method_short_click_speak_to_research = R.string.mms_voice_input_method_short_click_speak_to_research;
            mms_voice_voice_speak_too_short = R.string.mms_voice_voice_speak_too_short;
            mms_voice_voice_speak_too_short_label = R.string.mms_voice_voice_speak_too_short_label;
            mms_voice_setting_voicebroadcast = R.string.mms_voice_setting_voicebroadcast;
            mms_voice_setting_wakeup = R.string.mms_voice_setting_wakeup;
            mms_voice_btn_input_dialog_idle = R.string.mms_voice_btn_input_dialog_idle;
            mms_voice_btn_input_dialog_pressed = R.string.mms_voice_btn_input_dialog_pressed;
            mms_voice_btn_input_dialog_touch_listening = R.string.mms_voice_btn_input_dialog_touch_listening;
            mms_voice_btn_input_dialog_up_recognition = R.string.mms_voice_btn_input_dialog_up_recognition;
            mms_voice_btn_input_dialog_show_cancel = R.string.mms_voice_btn_input_dialog_show_cancel;
            mms_voice_baidu_voice_search = R.string.mms_voice_baidu_voice_search;
            mms_voice_voice_no_speak = R.string.mms_voice_voice_no_speak;
            mms_voice_voice_null_str = R.string.mms_voice_voice_null_str;
            mms_voice_voice_search_btn_cancel = R.string.mms_voice_voice_search_btn_cancel;
            mms_voice_screen_size_type = R.string.mms_voice_screen_size_type;
            mms_voice_voice_ui_error_main_network_err = R.string.mms_voice_voice_ui_error_main_network_err;
            mms_voice_voice_ui_error_main_network_err_info = R.string.mms_voice_voice_ui_error_main_network_err_info;
            mms_voice_voice_ui_error_main_voice = R.string.mms_voice_voice_ui_error_main_voice;
            mms_voice_voice_ui_error_main_voice_info = R.string.mms_voice_voice_ui_error_main_voice_info;
            mms_voice_voice_ui_error_main_voice_nosense_err = R.string.mms_voice_voice_ui_error_main_voice_nosense_err;
            mms_voice_voice_ui_error_main_voice_nosense_err_info = R.string.mms_voice_voice_ui_error_main_voice_nosense_err_info;
            mms_voice_voice_ui_error_main_minc_err = R.string.mms_voice_voice_ui_error_main_minc_err;
            mms_voice_voice_ui_error_main_minc_err_info = R.string.mms_voice_voice_ui_error_main_minc_err_info;
            mms_voice_upscreen_mic_wait = R.string.mms_voice_upscreen_mic_wait;
            mms_voice_voice_ui_tips_bottom = R.string.mms_voice_voice_ui_tips_bottom;
            mms_voice_voice_ui_tips_bottom_loading = R.string.mms_voice_voice_ui_tips_bottom_loading;
            mms_voice_voice_ui_tips_title = R.string.mms_voice_voice_ui_tips_title;
            mms_voice_voice_ui_tips_title_cantons = R.string.mms_voice_voice_ui_tips_title_cantons;
            mms_voice_voice_ui_title_speak_suggest = R.string.mms_voice_voice_ui_title_speak_suggest;
            mms_voice_voice_ui_title_speak_suggest_wakeup = R.string.mms_voice_voice_ui_title_speak_suggest_wakeup;
            mms_voice_voice_ui_title_speak_suggest_baike = R.string.mms_voice_voice_ui_title_speak_suggest_baike;
            mms_voice_voice_ui_error_main_network_unstable = R.string.mms_voice_voice_ui_error_main_network_unstable;
            mms_voice_voice_ui_error_main_network_unstable_info = R.string.mms_voice_voice_ui_error_main_network_unstable_info;
            mms_voice_voice_ui_error_main_network_err_inputdialog = R.string.mms_voice_voice_ui_error_main_network_err_inputdialog;
            mms_voice_voice_ui_error_network_timeout_title = R.string.mms_voice_voice_ui_error_network_timeout_title;
            mms_voice_voice_ui_error_network_timeout_subtitle = R.string.mms_voice_voice_ui_error_network_timeout_subtitle;
            mms_voice_voice_ui_error_mic_busy_title = R.string.mms_voice_voice_ui_error_mic_busy_title;
            mms_voice_voice_ui_error_mic_busy_subtitle = R.string.mms_voice_voice_ui_error_mic_busy_subtitle;
            mms_voice_voice_ui_init_fail_title = R.string.mms_voice_voice_ui_init_fail_title;
            mms_voice_voice_ui_init_fail_subtitle = R.string.mms_voice_voice_ui_init_fail_subtitle;
            mms_voice_error_display_btn_retry = R.string.mms_voice_error_display_btn_retry;
            mms_voice_error_display_help_content = R.string.mms_voice_error_display_help_content;
            mms_voice_error_display_help_countdown_content = R.string.mms_voice_error_display_help_countdown_content;
            mms_voice_error_display_retry_countdown_content = R.string.mms_voice_error_display_retry_countdown_content;
            mms_voice_error_display_help_only_countdown_content = R.string.mms_voice_error_display_help_only_countdown_content;
            mms_voice_language_cantonese = R.string.mms_voice_language_cantonese;
            mms_voice_voicebroadcast_hint = R.string.mms_voice_voicebroadcast_hint;
            mms_voice_wakeup_on_hint = R.string.mms_voice_wakeup_on_hint;
            mms_voice_wakeup_off_hint = R.string.mms_voice_wakeup_off_hint;
            mms_voice_wakeup_no_permission = R.string.mms_voice_wakeup_no_permission;
            mms_voice_half_screen_voice_no_speak = R.string.mms_voice_half_screen_voice_no_speak;
            mms_voice_half_screen_voice_wake_up_no_speak = R.string.mms_voice_half_screen_voice_wake_up_no_speak;
            mms_voice_debug_httpdns_tip = R.string.mms_voice_debug_httpdns_tip;
            mms_voice_debug_httpdns_close_tip = R.string.mms_voice_debug_httpdns_close_tip;
            mic_permission_dialog_title = R.string.mic_permission_dialog_title;
            mic_permission_dialog_subtitle = R.string.mic_permission_dialog_subtitle;
            mms_voice_txt_voice_dialog_btn_mic_guide = R.string.mms_voice_txt_voice_dialog_btn_mic_guide;
            mms_voice_txt_voice_dialog_btn_mic_settings_below_m = R.string.mms_voice_txt_voice_dialog_btn_mic_settings_below_m;
            mms_voice_txt_voice_dialog_btn_mic_i_know = R.string.mms_voice_txt_voice_dialog_btn_mic_i_know;
            mms_voice_txt_voice_dialog_btn_mic_settings = R.string.mms_voice_txt_voice_dialog_btn_mic_settings;
        }
    }

    /**
     * View id values from R.id, matched against the android:id attributes of inflated layouts
     * through findViewById. Nearly every field is a blank final set in the static block; only the
     * three common question ids and the error display root id are copied in their declarations.
     */
    public static final class ViewIds {
        /**
         * Blank final: its value is known only after ViewIds is initialized, so code that needs a
         * compile-time constant, such as a switch case label, cannot use it.
         */
        public static final int action_bar_back;
        public static final int action_bar_title;
        public static final int action_bottom_bar_back;
        public static final int backImageView;
        public static final int bottom_backImageView;
        public static final int bottom_bar;
        public static final int btn_mic_cancel;
        public static final int btn_mic_i_know;
        public static final int btn_mic_setting;
        public static final int cancel_voice_input_layout;
        public static final int cancle_icon;
        public static final int container_tips_in_listen_layout;
        public static final int container_voice_view;
        public static final int dialog_message;
        public static final int dialog_mic_permission;
        public static final int dialog_mic_permission_layout;
        public static final int dialog_title;
        public static final int fl_gif_container;
        public static final int fragment_container;
        public static final int half_screen_cancel_hint;
        public static final int half_screen_cancel_icon;
        public static final int half_screen_cancel_voice_input_layout;
        public static final int id_bottom_divider_line;
        public static final int id_top_divider_line;
        public static final int input_bar_gif_layout;
        public static final int input_bar_layout;
        public static final int input_bar_root_layout;
        public static final int input_method_mic_btns_line;
        public static final int input_method_mic_btns_wrapper;
        public static final int iv_btn_view_mic;
        public static final int iv_input_dialog_tips_close;
        public static final int iv_mic;
        public static final int iv_shadow;
        /**
         * Hook field of ViewIds; nothing in this class assigns it, so it holds null.
         */
        public static Interceptable $ic;
        public static final int linearLayout_listen_layout;
        public static final int linearLayout_listen_layout_bg;
        public static final int ll_input_dialog_tips;
        /**
         * One of the few inline ids in ViewIds; it is a compile-time constant only if the R.id
         * field it copies is one.
         */
        public static final int mms_voice_common_question_arrow = R.id.mms_voice_common_question_arrow;
        public static final int mms_voice_common_question_name = R.id.mms_voice_common_question_name;
        public static final int mms_voice_common_question_red_point = R.id.mms_voice_common_question_red_point;
        public static final int mms_voice_dialog_mic_permission_btns_line;
        public static final int mms_voice_dialog_mic_permission_btns_wrapper;
        public static final int mms_voice_error_display_help_count_down;
        public static final int mms_voice_error_display_root_rl = R.id.mms_voice_error_display_root_rl;
        public static final int mms_voice_error_display_setting_bt;
        public static final int mms_voice_error_display_sub_title_tv;
        public static final int mms_voice_error_display_title_tv;
        public static final int mms_voice_function_guide_setting_bt;
        public static final int mms_voice_function_guide_sub_title_tv;
        public static final int mms_voice_function_guide_title_tv;
        /**
         * The debug screen ids cover radio groups and buttons for the res and sug settings, URL
         * fields, a file selector and an HTTP DNS switch; each is only an id and must match an
         * android:id in the layout being searched, or findViewById returns null.
         */
        public static final int mms_voice_id_debug_btn_file_selector;
        public static final int mms_voice_id_debug_btn_log_upload_url_confirm;
        public static final int mms_voice_id_debug_btn_res_confirm;
        public static final int mms_voice_id_debug_et_log_upload_url;
        public static final int mms_voice_id_debug_et_res_url;
        public static final int mms_voice_id_debug_et_sug_url;
        public static final int mms_voice_id_debug_httpdns_tip;
        public static final int mms_voice_id_debug_res_radioFileInput;
        public static final int mms_voice_id_debug_res_radioGroup;
        public static final int mms_voice_id_debug_res_radioManualInput;
        public static final int mms_voice_id_debug_res_radioOffline;
        public static final int mms_voice_id_debug_res_radioOnline;
        public static final int mms_voice_id_debug_sug_radioGroup;
        public static final int mms_voice_id_debug_sug_radioManualInput;
        public static final int mms_voice_id_debug_sug_radioOffline;
        public static final int mms_voice_id_debug_sug_radioOnline;
        public static final int mms_voice_id_debug_switch_httpdns_close;
        public static final int mms_voice_id_debug_tv_file_path;
        public static final int mms_voice_id_debug_tv_log_upload_url;
        public static final int mms_voice_id_debug_tv_res_url;
        public static final int mms_voice_id_debug_tv_sug_url;
        /**
         * The input dialog, its button, its mic and its permission fragment each have their own
         * id.
         */
        public static final int mms_voice_id_input_dialog;
        public static final int mms_voice_id_input_dialog_button;
        public static final int mms_voice_id_input_dialog_fragment_permission;
        public static final int mms_voice_id_input_dialog_mic;
        public static final int mms_voice_id_setting_tts;
        public static final int mms_voice_id_setting_wakeup;
        public static final int myScrollView;
        public static final int rl_btn_view;
        public static final int root_container;
        public static final int setting_function_hint;
        public static final int setting_function_icon;
        public static final int setting_function_layout;
        public static final int setting_function_title;
        public static final int setting_page_bg;
        public static final int setting_red_point_image;
        /**
         * The view stub id identifies the stub itself; once a stub is inflated it is replaced in
         * the hierarchy, so lookups by this id before and after inflation can return different
         * results.
         */
        public static final int smallupscreen_view_stub_setting;
        public static final int smallupscreen_view_tv_debug;
        public static final int text_btn_input_dialog;
        public static final int text_result_in_listen_layout;
        public static final int text_tips_in_listen_layout;
        public static final int top_bar;
        public static final int top_shadow_view;
        public static final int tv_btn_view;
        public static final int tv_input_dialog_tips_content;
        public static final int upscreen_bottom_view;
        public static final int upscreen_close_icon;
        public static final int upscreen_content_view;
        public static final int upscreen_iv_setting;
        public static final int upscreen_mic_view;
        public static final int upscreen_rl_close;
        public static final int upscreen_rl_setting;
        public static final int upscreen_title_tv;
        public static final int upscreen_top_mask;
        public static final int upscreen_voicewave_parent_view;
        public static final int voice_cancel_input_hint_text;
        public static final int voice_cancle_dialog_root;
        public static final int voice_setting_common_question_title;
        public static final int voice_setting_function_container;
        public static final int voice_setting_question_arrow;
        public static final int voice_setting_question_container;
        public static final int voice_setting_question_layout;
        public static final int voice_setting_question_red_point;
        public static final int voice_setting_question_title;
        public static final int voice_setting_suggest;
        public static final int voice_setting_suggest_arrow;
        public static final int voice_setting_suggest_title;

        static {
            // Assigns every view id blank final declared above exactly once, in an order unrelated
            // to the declarations; because no line reads another field, the order does not matter,
            // but an omitted or duplicated field is a compile error.
            action_bar_title = R.id.action_bar_title;
            action_bar_back = R.id.action_bar_back;
            rl_btn_view = R.id.rl_btn_view;
            iv_btn_view_mic = R.id.iv_btn_view_mic;
            tv_btn_view = R.id.tv_btn_view;
            upscreen_mic_view = R.id.upscreen_mic_view;
            smallupscreen_view_stub_setting = R.id.smallupscreen_view_stub_setting;
            smallupscreen_view_tv_debug = R.id.smallupscreen_view_tv_debug;
            iv_shadow = R.id.iv_shadow;
            dialog_mic_permission_layout = R.id.dialog_mic_permission_layout;
            dialog_mic_permission = R.id.dialog_mic_permission;
            input_method_mic_btns_line = R.id.input_method_mic_btns_line;
            input_method_mic_btns_wrapper = R.id.input_method_mic_btns_wrapper;
            btn_mic_cancel = R.id.btn_mic_cancel;
            btn_mic_i_know = R.id.btn_mic_i_know;
            dialog_title = R.id.dialog_title;
            dialog_message = R.id.dialog_message;
            mms_voice_dialog_mic_permission_btns_wrapper = R.id.mms_voice_dialog_mic_permission_btns_wrapper;
            mms_voice_dialog_mic_permission_btns_line = R.id.mms_voice_dialog_mic_permission_btns_line;
            btn_mic_setting = R.id.btn_mic_setting;
            half_screen_cancel_voice_input_layout = R.id.half_screen_cancel_voice_input_layout;
            fragment_container = R.id.fragment_container;
            id_top_divider_line = R.id.id_top_divider_line;
            id_bottom_divider_line = R.id.id_bottom_divider_line;
            container_tips_in_listen_layout = R.id.container_tips_in_listen_layout;
            text_tips_in_listen_layout = R.id.text_tips_in_listen_layout;
            linearLayout_listen_layout = R.id.linearLayout_listen_layout;
            linearLayout_listen_layout_bg = R.id.linearLayout_listen_layout_bg;
            text_result_in_listen_layout = R.id.text_result_in_listen_layout;
            text_btn_input_dialog = R.id.text_btn_input_dialog;
            mms_voice_id_input_dialog_button = R.id.mms_voice_id_input_dialog_button;
            mms_voice_id_input_dialog_mic = R.id.mms_voice_id_input_dialog_mic;
            mms_voice_id_input_dialog = R.id.mms_voice_id_input_dialog;
            mms_voice_id_input_dialog_fragment_permission = R.id.mms_voice_id_input_dialog_fragment_permission;
            iv_mic = R.id.iv_mic;
            input_bar_layout = R.id.input_bar_layout;
            top_shadow_view = R.id.top_shadow_view;
            container_voice_view = R.id.container_voice_view;
            root_container = R.id.root_container;
            myScrollView = R.id.myScrollView;
            cancel_voice_input_layout = R.id.cancel_voice_input_layout;
            voice_cancel_input_hint_text = R.id.voice_cancel_input_hint_text;
            upscreen_rl_close = R.id.upscreen_rl_close;
            upscreen_close_icon = R.id.upscreen_close_icon;
            upscreen_title_tv = R.id.upscreen_title_tv;
            upscreen_rl_setting = R.id.upscreen_rl_setting;
            upscreen_iv_setting = R.id.upscreen_iv_setting;
            upscreen_content_view = R.id.upscreen_content_view;
            upscreen_top_mask = R.id.upscreen_top_mask;
            upscreen_bottom_view = R.id.upscreen_bottom_view;
            upscreen_voicewave_parent_view = R.id.upscreen_voicewave_parent_view;
            top_bar = R.id.top_bar;
            bottom_bar = R.id.bottom_bar;
            tv_input_dialog_tips_content = R.id.tv_input_dialog_tips_content;
            iv_input_dialog_tips_close = R.id.iv_input_dialog_tips_close;
            backImageView = R.id.backImageView;
            bottom_backImageView = R.id.bottom_backImageView;
            action_bottom_bar_back = R.id.action_bottom_bar_back;
            setting_page_bg = R.id.setting_page_bg;
            voice_setting_function_container = R.id.voice_setting_function_container;
            setting_function_layout = R.id.setting_function_layout;
            setting_function_icon = R.id.setting_function_icon;
            setting_function_title = R.id.setting_function_title;
            setting_function_hint = R.id.setting_function_hint;
            setting_red_point_image = R.id.setting_red_point_image;
            voice_setting_question_container = R.id.voice_setting_question_container;
            voice_setting_question_layout = R.id.voice_setting_question_layout;
            voice_setting_question_arrow = R.id.voice_setting_question_arrow;
            voice_setting_question_red_point = R.id.voice_setting_question_red_point;
            voice_setting_question_title = R.id.voice_setting_question_title;
            voice_setting_suggest = R.id.voice_setting_suggest;
            voice_setting_suggest_arrow = R.id.voice_setting_suggest_arrow;
            voice_setting_suggest_title = R.id.voice_setting_suggest_title;
            voice_setting_common_question_title = R.id.voice_setting_common_question_title;
            cancle_icon = R.id.cancle_icon;
            half_screen_cancel_icon = R.id.half_screen_cancel_icon;
            half_screen_cancel_hint = R.id.half_screen_cancel_hint;
            voice_cancle_dialog_root = R.id.voice_cancle_dialog_root;
            fl_gif_container = R.id.fl_gif_container;
            input_bar_gif_layout = R.id.input_bar_gif_layout;
            input_bar_root_layout = R.id.input_bar_root_layout;
            ll_input_dialog_tips = R.id.ll_input_dialog_tips;
            mms_voice_id_debug_res_radioGroup = R.id.mms_voice_id_debug_res_radioGroup;
            mms_voice_id_debug_res_radioOnline = R.id.mms_voice_id_debug_res_radioOnline;
            mms_voice_id_debug_res_radioOffline = R.id.mms_voice_id_debug_res_radioOffline;
            mms_voice_id_debug_res_radioManualInput = R.id.mms_voice_id_debug_res_radioManualInput;
            mms_voice_id_debug_res_radioFileInput = R.id.mms_voice_id_debug_res_radioFileInput;
            mms_voice_id_debug_tv_res_url = R.id.mms_voice_id_debug_tv_res_url;
            mms_voice_id_debug_btn_res_confirm = R.id.mms_voice_id_debug_btn_res_confirm;
            mms_voice_id_debug_et_res_url = R.id.mms_voice_id_debug_et_res_url;
            mms_voice_id_debug_sug_radioGroup = R.id.mms_voice_id_debug_sug_radioGroup;
            mms_voice_id_debug_sug_radioOnline = R.id.mms_voice_id_debug_sug_radioOnline;
            mms_voice_id_debug_sug_radioOffline = R.id.mms_voice_id_debug_sug_radioOffline;
            mms_voice_id_debug_sug_radioManualInput = R.id.mms_voice_id_debug_sug_radioManualInput;
            mms_voice_id_debug_tv_sug_url = R.id.mms_voice_id_debug_tv_sug_url;
            mms_voice_id_debug_et_sug_url = R.id.mms_voice_id_debug_et_sug_url;
            mms_voice_id_debug_btn_file_selector = R.id.mms_voice_id_debug_btn_file_selector;
            mms_voice_id_debug_tv_file_path = R.id.mms_voice_id_debug_tv_file_path;
            mms_voice_id_debug_httpdns_tip = R.id.mms_voice_id_debug_httpdns_tip;
            mms_voice_id_debug_switch_httpdns_close = R.id.mms_voice_id_debug_switch_httpdns_close;
            mms_voice_id_debug_tv_log_upload_url = R.id.mms_voice_id_debug_tv_log_upload_url;
            mms_voice_id_debug_et_log_upload_url = R.id.mms_voice_id_debug_et_log_upload_url;
            mms_voice_id_debug_btn_log_upload_url_confirm = R.id.mms_voice_id_debug_btn_log_upload_url_confirm;
            mms_voice_error_display_sub_title_tv = R.id.mms_voice_error_display_sub_title_tv;
            mms_voice_error_display_title_tv = R.id.mms_voice_error_display_title_tv;
            mms_voice_error_display_setting_bt = R.id.mms_voice_error_display_setting_bt;
            mms_voice_error_display_help_count_down = R.id.mms_voice_error_display_help_count_down;
            mms_voice_function_guide_setting_bt = R.id.mms_voice_function_guide_setting_bt;
            mms_voice_function_guide_sub_title_tv = R.id.mms_voice_function_guide_sub_title_tv;
            mms_voice_function_guide_title_tv = R.id.mms_voice_function_guide_title_tv;
            mms_voice_id_setting_wakeup = R.id.mms_voice_id_setting_wakeup;
            mms_voice_id_setting_tts = R.id.mms_voice_id_setting_tts;
        }
    }

    /**
     * Style and theme resource ids from R.style, to be passed wherever a style or theme id is
     * accepted, such as setTheme or a dialog constructor. Every field is a blank final assigned in
     * the static block.
     */
    public static final class StyleIds {
        /**
         * The only field without the mms_voice prefix; it copies R.style.ScrollShadow.
         */
        public static final int ScrollShadow;
        public static final int mms_voice_AppStartTheme;
        /**
         * Hook field of StyleIds; left null by this class.
         */
        public static Interceptable $ic;
        public static final int mms_voice_VoiceViewTheme;
        public static final int mms_voice_activity_animation_set;
        public static final int mms_voice_activity_slide_in_out_theme;
        public static final int mms_voice_activity_theme;
        public static final int mms_voice_btn_style_mic;
        public static final int mms_voice_checkbox_style;
        public static final int mms_voice_dialog_style;
        public static final int mms_voice_dialog_text_style;
        public static final int mms_voice_setting_cell_line;
        public static final int mms_voice_setting_text_style;
        public static final int mms_voice_title_bar_title;
        public static final int mms_voice_title_style_click_area;

        static {
            // Runs once on first use of StyleIds and assigns each style id exactly once; adding a
            // style field without also assigning it here fails compilation.
            ScrollShadow = R.style.ScrollShadow;
            mms_voice_VoiceViewTheme = R.style.mms_voice_VoiceViewTheme;
            mms_voice_AppStartTheme = R.style.mms_voice_AppStartTheme;
            mms_voice_activity_theme = R.style.mms_voice_activity_theme;
            mms_voice_activity_animation_set = R.style.mms_voice_activity_animation_set;
            mms_voice_activity_slide_in_out_theme = R.style.mms_voice_activity_slide_in_out_theme;
            mms_voice_setting_text_style = R.style.mms_voice_setting_text_style;
            mms_voice_btn_style_mic = R.style.mms_voice_btn_style_mic;
            mms_voice_dialog_style = R.style.mms_voice_dialog_style;
            mms_voice_title_style_click_area = R.style.mms_voice_title_style_click_area;
            mms_voice_title_bar_title = R.style.mms_voice_title_bar_title;
            mms_voice_checkbox_style = R.style.mms_voice_checkbox_style;
            mms_voice_dialog_text_style = R.style.mms_voice_dialog_text_style;
            mms_voice_setting_cell_line = R.style.mms_voice_setting_cell_line;
        }
    }
}
