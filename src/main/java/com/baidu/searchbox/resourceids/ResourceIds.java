/*
 * Re-exposes integer values from R.color, R.drawable and R.string under three nested holder
 * classes, ColorIds, DrawableIds and StringIds, with each int field taking the value of the R
 * entry that has the same name. No method reads or combines these values. Callers read the public
 * static final ints directly, and the only link between the groups is the shared outer class. Each
 * holder also declares a public static Interceptable field and a public no-argument constructor.
 * Adding, renaming or removing an entry means changing the field and its R reference together,
 * because each initializer names the R entry directly.
 */
package com.baidu.searchbox.resourceids;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Has no state of its own beyond its static members. The three nested classes are static, so code
 * reaches, for example, ResourceIds.ColorIds.white without creating a ResourceIds instance.
 * Because the class is final it cannot be subclassed, and the grouping stays fixed to the three
 * holders declared here. Under Java's class-initialization rules each holder initializes
 * separately. First use of one group runs neither the other two groups' initializers nor the outer
 * class's.
 */
public final class ResourceIds {
    public static Interceptable $ic;

    /**
     * Mirrors 155 color entries, one field for each R.color name it reads, under the identical
     * name. Under Java rules, a static final int whose initializer names a constant variable is
     * itself a constant variable. If the R.color fields are compile-time constants, the values are
     * inlined into each class that reads ColorIds, and a changed resource value reaches those
     * callers only after they are recompiled. Otherwise the values are read from R.color when
     * ColorIds is first initialized.
     */
    public static final class ColorIds {
        public static Interceptable $ic;
        /**
         * Each value here comes from a single field read with no conversion or arithmetic. At
         * initialization ColorIds.account_info_bar_txt_color therefore holds exactly the int in
         * R.color.account_info_bar_txt_color. If the R entry is absent, this line fails to compile
         * instead of falling back to a default. That makes this list the first place a missing
         * color resource shows up.
         */
        public static final int account_info_bar_txt_color = R.color.account_info_bar_txt_color;
        /**
         * Three fields share the action_bar_edit_txt_color stem: the bare name plus the _disable
         * and _pressed suffixes. Each is a separate copy of its own R.color entry, and nothing
         * here links the variants. Code that needs a suffixed variant must name that field itself,
         * and removing one variant leaves the other two untouched.
         */
        public static final int action_bar_edit_txt_color = R.color.action_bar_edit_txt_color;
        public static final int action_bar_edit_txt_color_disable = R.color.action_bar_edit_txt_color_disable;
        public static final int action_bar_edit_txt_color_pressed = R.color.action_bar_edit_txt_color_pressed;
        /**
         * The action_bar_operation_btn entries follow the same pattern: a selector entry plus a
         * txt_color trio with _disable and _pressed. The suffixed names sit next to their stem
         * only because of the character ordering of the list. No grouping construct ties them
         * together, so moving a line breaks nothing but the ordering.
         */
        public static final int action_bar_operation_btn_selector = R.color.action_bar_operation_btn_selector;
        public static final int action_bar_operation_btn_txt_color = R.color.action_bar_operation_btn_txt_color;
        public static final int action_bar_operation_btn_txt_color_disable = R.color.action_bar_operation_btn_txt_color_disable;
        public static final int action_bar_operation_btn_txt_color_pressed = R.color.action_bar_operation_btn_txt_color_pressed;
        public static final int action_bar_title_divider_color = R.color.action_bar_title_divider_color;
        public static final int action_bar_title_normal_color = R.color.action_bar_title_normal_color;
        /**
         * bd_place_holder_solid and bd_place_holder_stroke come before the bdsocialshare entries
         * because the comparison reaches the character after bd, and _ (code 95) sorts below s
         * (code 115). New entries with either prefix should follow the same character rule so
         * related names stay adjacent.
         */
        public static final int bd_place_holder_solid = R.color.bd_place_holder_solid;
        public static final int bd_place_holder_stroke = R.color.bd_place_holder_stroke;
        /**
         * The bdsocialshare color entries form one contiguous run of nineteen fields, from
         * bdsocialshare_action_bar_title_normal_color to bdsocialshare_title_text_color. The order
         * is plain character order of the full name. For example, shot_bottom_tab_text precedes
         * shot_bottom_tab_text_selected because a name that is a prefix of another sorts first.
         */
        public static final int bdsocialshare_action_bar_title_normal_color = R.color.bdsocialshare_action_bar_title_normal_color;
        public static final int bdsocialshare_bg_color = R.color.bdsocialshare_bg_color;
        public static final int bdsocialshare_doodle_clear_text = R.color.bdsocialshare_doodle_clear_text;
        public static final int bdsocialshare_model_selector_btn_word_color = R.color.bdsocialshare_model_selector_btn_word_color;
        public static final int bdsocialshare_shot_bottom_tab_bg = R.color.bdsocialshare_shot_bottom_tab_bg;
        public static final int bdsocialshare_shot_bottom_tab_indicator = R.color.bdsocialshare_shot_bottom_tab_indicator;
        public static final int bdsocialshare_shot_bottom_tab_text = R.color.bdsocialshare_shot_bottom_tab_text;
        public static final int bdsocialshare_shot_bottom_tab_text_selected = R.color.bdsocialshare_shot_bottom_tab_text_selected;
        public static final int bdsocialshare_shot_selector_bg_color = R.color.bdsocialshare_shot_selector_bg_color;
        public static final int bdsocialshare_shot_title_bar_bg_color = R.color.bdsocialshare_shot_title_bar_bg_color;
        public static final int bdsocialshare_stick_line_bg = R.color.bdsocialshare_stick_line_bg;
        public static final int bdsocialshare_stick_select_bg = R.color.bdsocialshare_stick_select_bg;
        public static final int bdsocialshare_title_bar_center_text = R.color.bdsocialshare_title_bar_center_text;
        public static final int bdsocialshare_title_bar_left_text = R.color.bdsocialshare_title_bar_left_text;
        public static final int bdsocialshare_title_bar_left_text_pressed = R.color.bdsocialshare_title_bar_left_text_pressed;
        public static final int bdsocialshare_title_bar_right_text = R.color.bdsocialshare_title_bar_right_text;
        public static final int bdsocialshare_title_bar_right_text_pressed = R.color.bdsocialshare_title_bar_right_text_pressed;
        public static final int bdsocialshare_title_bar_share_dis = R.color.bdsocialshare_title_bar_share_dis;
        public static final int bdsocialshare_title_text_color = R.color.bdsocialshare_title_text_color;
        /**
         * The black entries carry the suffixes _100, _20 and _70, which character ordering
         * arranges as _100, then _20, then _70. The comparison stops at the first differing
         * character, 1 against 2, so _100 comes first even though 100 is the larger number. A new
         * suffix such as _50 would go between _20 and _70 by the same rule. black_text follows the
         * digits because digits sort below lower-case letters.
         */
        public static final int black = R.color.black;
        public static final int black_100 = R.color.black_100;
        public static final int black_20 = R.color.black_20;
        public static final int black_70 = R.color.black_70;
        public static final int black_text = R.color.black_text;
        public static final int box_dialog_message_text_color = R.color.box_dialog_message_text_color;
        public static final int card_remind_timepicker_wheel_background = R.color.card_remind_timepicker_wheel_background;
        /**
         * The clear_ entries run as one block ending with clear_view_text_color.
         * clearing_cache_button_color follows the block instead of sitting among it: after the
         * shared letters clear, the next characters compare _ (95) against i (105), and the
         * underscore is lower.
         */
        public static final int clear_all_white_text_color = R.color.clear_all_white_text_color;
        public static final int clear_available_oval = R.color.clear_available_oval;
        public static final int clear_baidu_oval = R.color.clear_baidu_oval;
        /**
         * This suffix is _press, not the _pressed used by other entries in this class. The field
         * name has to match the R.color name it reads, so a search for pressed variants by the
         * full _pressed suffix will miss this one.
         */
        public static final int clear_cache_button_color = R.color.clear_cache_button_color;
        public static final int clear_cache_button_color_press = R.color.clear_cache_button_color_press;
        public static final int clear_cache_text_not_click = R.color.clear_cache_text_not_click;
        public static final int clear_jump_to_download_text_color = R.color.clear_jump_to_download_text_color;
        public static final int clear_loading_size = R.color.clear_loading_size;
        public static final int clear_loading_subtext = R.color.clear_loading_subtext;
        public static final int clear_other_oval = R.color.clear_other_oval;
        public static final int clear_parting_line_color = R.color.clear_parting_line_color;
        public static final int clear_subtext_color = R.color.clear_subtext_color;
        public static final int clear_view_background = R.color.clear_view_background;
        public static final int clear_view_text_color = R.color.clear_view_text_color;
        public static final int clearing_cache_button_color = R.color.clearing_cache_button_color;
        /**
         * The comment_detail entries pair like_num and unlike_num with _pressed variants, four
         * fields in all, beside a background entry and an input-text entry. As with the other
         * suffixed families, the pairing exists only in the names. Each field can be changed or
         * removed without touching its partners, and the compiler will not flag an unmatched half.
         */
        public static final int comment_detail_bg = R.color.comment_detail_bg;
        public static final int comment_detail_content_like_num = R.color.comment_detail_content_like_num;
        public static final int comment_detail_content_like_num_pressed = R.color.comment_detail_content_like_num_pressed;
        public static final int comment_detail_content_unlike_num = R.color.comment_detail_content_unlike_num;
        public static final int comment_detail_content_unlike_num_pressed = R.color.comment_detail_content_unlike_num_pressed;
        public static final int comment_detail_tool_input_txt = R.color.comment_detail_tool_input_txt;
        public static final int common_color_333333 = R.color.common_color_333333;
        public static final int common_color_e0e0e0 = R.color.common_color_e0e0e0;
        public static final int common_menu_bg_share_banner = R.color.common_menu_bg_share_banner;
        /**
         * The common_menu_cancel group has four fields: background, divider, text and
         * text_pressed. They are adjacent because their stems are shared up to the word after
         * cancel, which orders them as background, divider, text, then text_pressed.
         */
        public static final int common_menu_cancel_background_color = R.color.common_menu_cancel_background_color;
        public static final int common_menu_cancel_divider_color = R.color.common_menu_cancel_divider_color;
        public static final int common_menu_cancel_text_color = R.color.common_menu_cancel_text_color;
        public static final int common_menu_cancel_text_color_pressed = R.color.common_menu_cancel_text_color_pressed;
        public static final int common_menu_content_bg_share = R.color.common_menu_content_bg_share;
        public static final int common_menu_media_text_color = R.color.common_menu_media_text_color;
        public static final int context_menu_item_pressed_color = R.color.context_menu_item_pressed_color;
        public static final int data_picker_color = R.color.data_picker_color;
        public static final int dialog_blue_line = R.color.dialog_blue_line;
        public static final int dialog_btn_text_color = R.color.dialog_btn_text_color;
        public static final int dialog_content = R.color.dialog_content;
        public static final int dialog_gray = R.color.dialog_gray;
        public static final int dialog_gray_line = R.color.dialog_gray_line;
        /**
         * dialog_night_bg and dialog_night_text put night in the middle of the name, while
         * dialog_title_night_text_color and the emptyview entries further down place it elsewhere.
         * No single position in the name marks the night variants. Finding all of them takes a
         * search for the word anywhere in the name rather than by suffix or prefix.
         */
        public static final int dialog_night_bg = R.color.dialog_night_bg;
        public static final int dialog_night_text = R.color.dialog_night_text;
        public static final int dialog_title_night_text_color = R.color.dialog_title_night_text_color;
        public static final int dialog_title_text_color = R.color.dialog_title_text_color;
        public static final int discovery_home_menu_item_press_color = R.color.discovery_home_menu_item_press_color;
        public static final int discovery_home_menu_text_color = R.color.discovery_home_menu_text_color;
        public static final int edittext_wrapper_hint_text = R.color.edittext_wrapper_hint_text;
        public static final int edittext_wrapper_text = R.color.edittext_wrapper_text;
        public static final int empty_btn_solid_default = R.color.empty_btn_solid_default;
        public static final int empty_btn_solid_pressed = R.color.empty_btn_solid_pressed;
        public static final int empty_btn_stroke_default = R.color.empty_btn_stroke_default;
        public static final int empty_btn_stroke_pressed = R.color.empty_btn_stroke_pressed;
        /**
         * The field name repeats the R.color name character for character, as spelled. Renaming
         * only this side stops compilation. Renaming both sides means updating every caller too.
         * The two names therefore change together or not at all.
         */
        public static final int empty_layout_backgroud = R.color.empty_layout_backgroud;
        public static final int empty_view_btn_text_pressed = R.color.empty_view_btn_text_pressed;
        /**
         * Both empty_view_ and emptyview_ prefixes appear. Character ordering places
         * empty_view_btn_text_pressed directly before emptyview_btn_text_color because _ sorts
         * below v. To the compiler these are unrelated fields, so changing one spelling has no
         * effect on the other.
         */
        public static final int emptyview_btn_text_color = R.color.emptyview_btn_text_color;
        /**
         * Night variants stand as separate fields beside the plain ones, as with
         * emptyview_btn_text_color and emptyview_btn_text_color_night. This holder keeps both IDs
         * and leaves the choice between them to the caller. Adding a night variant for another
         * entry means adding a new field here and a new R.color entry, not changing the existing
         * one.
         */
        public static final int emptyview_btn_text_color_night = R.color.emptyview_btn_text_color_night;
        public static final int emptyview_link_text_color = R.color.emptyview_link_text_color;
        public static final int emptyview_subtitle_text_color = R.color.emptyview_subtitle_text_color;
        public static final int emptyview_subtitle_text_color_night = R.color.emptyview_subtitle_text_color_night;
        public static final int emptyview_title_text_color = R.color.emptyview_title_text_color;
        public static final int emptyview_title_text_color_night = R.color.emptyview_title_text_color_night;
        public static final int error_page_text_nightmode = R.color.error_page_text_nightmode;
        public static final int favor_video_duration_text = R.color.favor_video_duration_text;
        public static final int home_empty_view_classic_textcolor = R.color.home_empty_view_classic_textcolor;
        public static final int home_menu_separator_color = R.color.home_menu_separator_color;
        public static final int home_skin_menu_item_divider_color = R.color.home_skin_menu_item_divider_color;
        public static final int home_skin_menu_item_pressed_color = R.color.home_skin_menu_item_pressed_color;
        public static final int home_skin_menu_text_color = R.color.home_skin_menu_text_color;
        public static final int home_skin_menu_text_disable_color = R.color.home_skin_menu_text_disable_color;
        public static final int home_theme_not_classic_textview_color = R.color.home_theme_not_classic_textview_color;
        public static final int keyboard_line_bright = R.color.keyboard_line_bright;
        public static final int keyboard_line_dark = R.color.keyboard_line_dark;
        public static final int launcher_title_button_selected = R.color.launcher_title_button_selected;
        public static final int launcher_view_loading_backgroud = R.color.launcher_view_loading_backgroud;
        public static final int loading_text_color = R.color.loading_text_color;
        public static final int menu_edit_title_selector = R.color.menu_edit_title_selector;
        public static final int menu_edit_title_selector_white = R.color.menu_edit_title_selector_white;
        public static final int menu_edit_title_selector_white_pressed = R.color.menu_edit_title_selector_white_pressed;
        public static final int navigator_category_dash_line = R.color.navigator_category_dash_line;
        public static final int novel_comment_empty_color = R.color.novel_comment_empty_color;
        public static final int novel_tabhost_divider = R.color.novel_tabhost_divider;
        public static final int picture_loading_text_color = R.color.picture_loading_text_color;
        public static final int picture_pullrefresh_last_update_time_color = R.color.picture_pullrefresh_last_update_time_color;
        public static final int picture_relate_ad_flag_background_color = R.color.picture_relate_ad_flag_background_color;
        public static final int picture_relate_ad_flag_text_color = R.color.picture_relate_ad_flag_text_color;
        public static final int press_dialog_divider_color = R.color.press_dialog_divider_color;
        public static final int pull_loading_bg = R.color.pull_loading_bg;
        public static final int pull_loading_refresh_anim_color = R.color.pull_loading_refresh_anim_color;
        public static final int refresh_result_bg_color = R.color.refresh_result_bg_color;
        public static final int setting_new_tip_text_color = R.color.setting_new_tip_text_color;
        public static final int skin_menu_title = R.color.skin_menu_title;
        public static final int skin_tabhost_tab = R.color.skin_tabhost_tab;
        public static final int socialshare_image_editor_bar_bg = R.color.socialshare_image_editor_bar_bg;
        public static final int socialshare_image_editor_sticker_text = R.color.socialshare_image_editor_sticker_text;
        public static final int storage_situation_bg = R.color.storage_situation_bg;
        public static final int storage_situation_data_text = R.color.storage_situation_data_text;
        public static final int storage_situation_image_bg = R.color.storage_situation_image_bg;
        public static final int storage_situation_text = R.color.storage_situation_text;
        public static final int tab_indicator_color = R.color.tab_indicator_color;
        public static final int tab_item_color = R.color.tab_item_color;
        public static final int tab_sub_item_color = R.color.tab_sub_item_color;
        public static final int tab_text_selected = R.color.tab_text_selected;
        public static final int tab_text_unselected = R.color.tab_text_unselected;
        public static final int title_text_color = R.color.title_text_color;
        public static final int toast_bg_color = R.color.toast_bg_color;
        public static final int toast_bg_stroke_color = R.color.toast_bg_stroke_color;
        public static final int toast_button_bg_enable_color = R.color.toast_button_bg_enable_color;
        public static final int toast_button_bg_stroke_color = R.color.toast_button_bg_stroke_color;
        public static final int toast_button_bg_unable_color = R.color.toast_button_bg_unable_color;
        public static final int transparent = R.color.transparent;
        public static final int ui_cover_layer_color = R.color.ui_cover_layer_color;
        public static final int video_shadow_color = R.color.video_shadow_color;
        public static final int video_shadow_dark_color = R.color.video_shadow_dark_color;
        /**
         * The white entries mirror the black ones, with the same _100, _20 and _70 suffixes in the
         * same character order. Further suffixes follow: _background, _pressed and _text, which
         * sort after the digit suffixes because digit characters have lower codes than lower-case
         * letters.
         */
        public static final int white = R.color.white;
        public static final int white_100 = R.color.white_100;
        public static final int white_20 = R.color.white_20;
        public static final int white_70 = R.color.white_70;
        public static final int white_background = R.color.white_background;
        public static final int white_pressed = R.color.white_pressed;
        public static final int white_text = R.color.white_text;

        /**
         * Public and empty, so an instance has no state of its own. All fields of ColorIds are
         * static, and reading one through an instance reference returns the same static value as
         * reading it through the class name.
         */
        public ColorIds() {
        }
    }

    /**
     * Mirrors 335 drawable entries from R.drawable under identical names. The constant-variable
     * rule described for the color holder applies here too. Because DrawableIds initializes on its
     * own, a build missing one of these R.drawable names fails at compile time on that line, not
     * at runtime when the field is first read.
     */
    public static final class DrawableIds {
        public static Interceptable $ic;
        /**
         * SettingsActivityBackGround comes first because the list is ordered by character code,
         * and upper-case S (83) sorts below every lower-case letter (97 and up). Under the same
         * rule, any other name starting with an upper-case letter would go at the top of the list.
         */
        public static final int SettingsActivityBackGround = R.drawable.SettingsActivityBackGround;
        public static final int account_bar_more = R.drawable.account_bar_more;
        public static final int account_bar_talk = R.drawable.account_bar_talk;
        public static final int action_bar_add_bookmark_selector = R.drawable.action_bar_add_bookmark_selector;
        public static final int action_bar_add_bookmarkdir_selector = R.drawable.action_bar_add_bookmarkdir_selector;
        /**
         * action_bar_back has normal, pressed and selector entries as three separate fields. The
         * list keeps them side by side but holds no link from the selector to the other two.
         * Removing the normal or pressed field here leaves the selector field and its R reference
         * in place.
         */
        public static final int action_bar_back_normal = R.drawable.action_bar_back_normal;
        public static final int action_bar_back_pressed = R.drawable.action_bar_back_pressed;
        public static final int action_bar_back_selector = R.drawable.action_bar_back_selector;
        public static final int action_bar_bg = R.drawable.action_bar_bg;
        public static final int action_bar_black_menu_normal = R.drawable.action_bar_black_menu_normal;
        public static final int action_bar_black_menu_normal_pressed = R.drawable.action_bar_black_menu_normal_pressed;
        public static final int action_bar_black_menu_normal_selector = R.drawable.action_bar_black_menu_normal_selector;
        public static final int action_bar_bookmark_trash = R.drawable.action_bar_bookmark_trash;
        public static final int action_bar_editor_pressed = R.drawable.action_bar_editor_pressed;
        /**
         * action_bar_eidtor_background must stay spelled exactly as the R.drawable entry it reads.
         * It sorts after action_bar_editor_pressed because, at the second letter of that word, d
         * (100) is compared against i (105).
         */
        public static final int action_bar_eidtor_background = R.drawable.action_bar_eidtor_background;
        public static final int action_bar_menu_normal = R.drawable.action_bar_menu_normal;
        public static final int action_bar_menu_normal_pressed = R.drawable.action_bar_menu_normal_pressed;
        public static final int action_bar_menu_normal_selector = R.drawable.action_bar_menu_normal_selector;
        public static final int action_bar_white = R.drawable.action_bar_white;
        public static final int actionbar_xsearch_click_background = R.drawable.actionbar_xsearch_click_background;
        public static final int ad_block_item_checkbox_selected = R.drawable.ad_block_item_checkbox_selected;
        /**
         * The alert-dialog button backgrounds come as four day entries (all, left, right and the
         * bare name) but only one night entry, for all. A caller looking for a night counterpart
         * to the left or right entry will not find one in this holder and would need both a new
         * field and a new R.drawable entry.
         */
        public static final int alertdialog_button_day_bg_all_selector = R.drawable.alertdialog_button_day_bg_all_selector;
        public static final int alertdialog_button_day_bg_left_selector = R.drawable.alertdialog_button_day_bg_left_selector;
        public static final int alertdialog_button_day_bg_right_selector = R.drawable.alertdialog_button_day_bg_right_selector;
        public static final int alertdialog_button_day_bg_selector = R.drawable.alertdialog_button_day_bg_selector;
        public static final int alertdialog_button_night_bg_all_selector = R.drawable.alertdialog_button_night_bg_all_selector;
        public static final int back_black = R.drawable.back_black;
        public static final int back_white = R.drawable.back_white;
        public static final int bd_wheel_val = R.drawable.bd_wheel_val;
        /**
         * The bdsocialshare drawable entries form a contiguous run of 131 fields, from
         * bdsocialshare_baidu_friend to bdsocialshare_weixin_timeline_selector. Within it, several
         * share targets repeat a pattern of plain, _black, _pressed and _selector fields, with
         * _gray on some. Each part is an independent field read from its own R.drawable entry.
         */
        public static final int bdsocialshare_baidu_friend = R.drawable.bdsocialshare_baidu_friend;
        public static final int bdsocialshare_baidu_friend_black = R.drawable.bdsocialshare_baidu_friend_black;
        public static final int bdsocialshare_baidu_friend_pressed = R.drawable.bdsocialshare_baidu_friend_pressed;
        public static final int bdsocialshare_baidu_friend_selector = R.drawable.bdsocialshare_baidu_friend_selector;
        public static final int bdsocialshare_baiduhi = R.drawable.bdsocialshare_baiduhi;
        public static final int bdsocialshare_baiduhi_black = R.drawable.bdsocialshare_baiduhi_black;
        public static final int bdsocialshare_baiduhi_pressed = R.drawable.bdsocialshare_baiduhi_pressed;
        public static final int bdsocialshare_baiduhi_selector = R.drawable.bdsocialshare_baiduhi_selector;
        public static final int bdsocialshare_banner = R.drawable.bdsocialshare_banner;
        public static final int bdsocialshare_batchshare = R.drawable.bdsocialshare_batchshare;
        public static final int bdsocialshare_bd_qrcode = R.drawable.bdsocialshare_bd_qrcode;
        public static final int bdsocialshare_cancel_btn = R.drawable.bdsocialshare_cancel_btn;
        public static final int bdsocialshare_cancel_btn_black = R.drawable.bdsocialshare_cancel_btn_black;
        public static final int bdsocialshare_cancel_btn_black_mask = R.drawable.bdsocialshare_cancel_btn_black_mask;
        public static final int bdsocialshare_cancel_btn_mask = R.drawable.bdsocialshare_cancel_btn_mask;
        public static final int bdsocialshare_copylink = R.drawable.bdsocialshare_copylink;
        public static final int bdsocialshare_copylink_black = R.drawable.bdsocialshare_copylink_black;
        public static final int bdsocialshare_copylink_pressed = R.drawable.bdsocialshare_copylink_pressed;
        public static final int bdsocialshare_copylink_selector = R.drawable.bdsocialshare_copylink_selector;
        public static final int bdsocialshare_editor_bg = R.drawable.bdsocialshare_editor_bg;
        public static final int bdsocialshare_editor_bg_black = R.drawable.bdsocialshare_editor_bg_black;
        public static final int bdsocialshare_email = R.drawable.bdsocialshare_email;
        public static final int bdsocialshare_frame_bg = R.drawable.bdsocialshare_frame_bg;
        public static final int bdsocialshare_frame_bg_black = R.drawable.bdsocialshare_frame_bg_black;
        public static final int bdsocialshare_icon_x = R.drawable.bdsocialshare_icon_x;
        public static final int bdsocialshare_item_normal = R.drawable.bdsocialshare_item_normal;
        public static final int bdsocialshare_item_normal_pressed = R.drawable.bdsocialshare_item_normal_pressed;
        public static final int bdsocialshare_kaixin = R.drawable.bdsocialshare_kaixin;
        public static final int bdsocialshare_kaixin_gray = R.drawable.bdsocialshare_kaixin_gray;
        public static final int bdsocialshare_list_divider = R.drawable.bdsocialshare_list_divider;
        public static final int bdsocialshare_list_divider_black = R.drawable.bdsocialshare_list_divider_black;
        public static final int bdsocialshare_location = R.drawable.bdsocialshare_location;
        public static final int bdsocialshare_location_enabled = R.drawable.bdsocialshare_location_enabled;
        public static final int bdsocialshare_logo = R.drawable.bdsocialshare_logo;
        public static final int bdsocialshare_logo_horizontal = R.drawable.bdsocialshare_logo_horizontal;
        public static final int bdsocialshare_logo_vertical = R.drawable.bdsocialshare_logo_vertical;
        public static final int bdsocialshare_menu_cancel_selector = R.drawable.bdsocialshare_menu_cancel_selector;
        public static final int bdsocialshare_model_selector_bg_normal = R.drawable.bdsocialshare_model_selector_bg_normal;
        public static final int bdsocialshare_model_selector_bg_selected = R.drawable.bdsocialshare_model_selector_bg_selected;
        public static final int bdsocialshare_model_selector_btn_bg = R.drawable.bdsocialshare_model_selector_btn_bg;
        public static final int bdsocialshare_model_selector_checkbox_bg = R.drawable.bdsocialshare_model_selector_checkbox_bg;
        public static final int bdsocialshare_others = R.drawable.bdsocialshare_others;
        public static final int bdsocialshare_others_black = R.drawable.bdsocialshare_others_black;
        public static final int bdsocialshare_others_pressed = R.drawable.bdsocialshare_others_pressed;
        public static final int bdsocialshare_others_selector = R.drawable.bdsocialshare_others_selector;
        /**
         * bdsocialshare_qqdenglu and bdsocialshare_sinaweibo each have all five variants: plain,
         * _black, _gray, _pressed and _selector. Within each, the order follows the first letter
         * of the suffix, b, g, p, s. kaixin, qqweibo and renren have only plain and _gray, so code
         * expecting the full set for every target will find gaps.
         */
        public static final int bdsocialshare_qqdenglu = R.drawable.bdsocialshare_qqdenglu;
        public static final int bdsocialshare_qqdenglu_black = R.drawable.bdsocialshare_qqdenglu_black;
        public static final int bdsocialshare_qqdenglu_gray = R.drawable.bdsocialshare_qqdenglu_gray;
        public static final int bdsocialshare_qqdenglu_pressed = R.drawable.bdsocialshare_qqdenglu_pressed;
        public static final int bdsocialshare_qqdenglu_selector = R.drawable.bdsocialshare_qqdenglu_selector;
        public static final int bdsocialshare_qqfriend = R.drawable.bdsocialshare_qqfriend;
        public static final int bdsocialshare_qqfriend_black = R.drawable.bdsocialshare_qqfriend_black;
        public static final int bdsocialshare_qqfriend_pressed = R.drawable.bdsocialshare_qqfriend_pressed;
        public static final int bdsocialshare_qqfriend_selector = R.drawable.bdsocialshare_qqfriend_selector;
        public static final int bdsocialshare_qqweibo = R.drawable.bdsocialshare_qqweibo;
        public static final int bdsocialshare_qqweibo_gray = R.drawable.bdsocialshare_qqweibo_gray;
        public static final int bdsocialshare_qrcode = R.drawable.bdsocialshare_qrcode;
        public static final int bdsocialshare_renren = R.drawable.bdsocialshare_renren;
        public static final int bdsocialshare_renren_gray = R.drawable.bdsocialshare_renren_gray;
        public static final int bdsocialshare_screenshot = R.drawable.bdsocialshare_screenshot;
        public static final int bdsocialshare_screenshot_black = R.drawable.bdsocialshare_screenshot_black;
        public static final int bdsocialshare_screenshot_pressed = R.drawable.bdsocialshare_screenshot_pressed;
        public static final int bdsocialshare_screenshot_selector = R.drawable.bdsocialshare_screenshot_selector;
        public static final int bdsocialshare_selected = R.drawable.bdsocialshare_selected;
        public static final int bdsocialshare_sharedialog_button = R.drawable.bdsocialshare_sharedialog_button;
        public static final int bdsocialshare_sharedialog_button_black = R.drawable.bdsocialshare_sharedialog_button_black;
        public static final int bdsocialshare_sharedialog_button_black_click = R.drawable.bdsocialshare_sharedialog_button_black_click;
        public static final int bdsocialshare_sharedialog_button_click = R.drawable.bdsocialshare_sharedialog_button_click;
        public static final int bdsocialshare_sharedialog_counter_bg = R.drawable.bdsocialshare_sharedialog_counter_bg;
        public static final int bdsocialshare_sharedialog_counter_bg_black = R.drawable.bdsocialshare_sharedialog_counter_bg_black;
        public static final int bdsocialshare_sharedialog_location_click = R.drawable.bdsocialshare_sharedialog_location_click;
        public static final int bdsocialshare_sharedialog_locationpreview_bg = R.drawable.bdsocialshare_sharedialog_locationpreview_bg;
        public static final int bdsocialshare_sharedialog_locationpreview_bg_black = R.drawable.bdsocialshare_sharedialog_locationpreview_bg_black;
        /**
         * bdsocialshare_sharemenu_cancelbutton and bdsocialshare_sharemenu_item_background each
         * have six fields: plain, _black, _black_normal, _black_pressed, _normal and _pressed.
         * Character order puts all the _black forms before _normal because b (98) is lower than n
         * (110).
         */
        public static final int bdsocialshare_sharemenu_cancelbutton = R.drawable.bdsocialshare_sharemenu_cancelbutton;
        public static final int bdsocialshare_sharemenu_cancelbutton_black = R.drawable.bdsocialshare_sharemenu_cancelbutton_black;
        public static final int bdsocialshare_sharemenu_cancelbutton_black_normal = R.drawable.bdsocialshare_sharemenu_cancelbutton_black_normal;
        public static final int bdsocialshare_sharemenu_cancelbutton_black_pressed = R.drawable.bdsocialshare_sharemenu_cancelbutton_black_pressed;
        public static final int bdsocialshare_sharemenu_cancelbutton_normal = R.drawable.bdsocialshare_sharemenu_cancelbutton_normal;
        public static final int bdsocialshare_sharemenu_cancelbutton_pressed = R.drawable.bdsocialshare_sharemenu_cancelbutton_pressed;
        public static final int bdsocialshare_sharemenu_item_background = R.drawable.bdsocialshare_sharemenu_item_background;
        public static final int bdsocialshare_sharemenu_item_background_black = R.drawable.bdsocialshare_sharemenu_item_background_black;
        public static final int bdsocialshare_sharemenu_item_background_black_normal = R.drawable.bdsocialshare_sharemenu_item_background_black_normal;
        public static final int bdsocialshare_sharemenu_item_background_black_pressed = R.drawable.bdsocialshare_sharemenu_item_background_black_pressed;
        public static final int bdsocialshare_sharemenu_item_background_normal = R.drawable.bdsocialshare_sharemenu_item_background_normal;
        public static final int bdsocialshare_sharemenu_item_background_pressed = R.drawable.bdsocialshare_sharemenu_item_background_pressed;
        public static final int bdsocialshare_sharemenu_item_click = R.drawable.bdsocialshare_sharemenu_item_click;
        public static final int bdsocialshare_sharemenu_item_click_black = R.drawable.bdsocialshare_sharemenu_item_click_black;
        public static final int bdsocialshare_sinaweibo = R.drawable.bdsocialshare_sinaweibo;
        public static final int bdsocialshare_sinaweibo_black = R.drawable.bdsocialshare_sinaweibo_black;
        public static final int bdsocialshare_sinaweibo_gray = R.drawable.bdsocialshare_sinaweibo_gray;
        public static final int bdsocialshare_sinaweibo_pressed = R.drawable.bdsocialshare_sinaweibo_pressed;
        public static final int bdsocialshare_sinaweibo_selector = R.drawable.bdsocialshare_sinaweibo_selector;
        public static final int bdsocialshare_sms = R.drawable.bdsocialshare_sms;
        /**
         * The sticker entries run from 000 to 009 as ten separate fields with three-digit,
         * zero-padded suffixes. Nothing here gathers them into an array. Code that picks one by
         * number must map that number to a field itself, for example by a switch over the ten
         * cases.
         */
        public static final int bdsocialshare_sticker_000 = R.drawable.bdsocialshare_sticker_000;
        public static final int bdsocialshare_sticker_001 = R.drawable.bdsocialshare_sticker_001;
        public static final int bdsocialshare_sticker_002 = R.drawable.bdsocialshare_sticker_002;
        public static final int bdsocialshare_sticker_003 = R.drawable.bdsocialshare_sticker_003;
        public static final int bdsocialshare_sticker_004 = R.drawable.bdsocialshare_sticker_004;
        public static final int bdsocialshare_sticker_005 = R.drawable.bdsocialshare_sticker_005;
        public static final int bdsocialshare_sticker_006 = R.drawable.bdsocialshare_sticker_006;
        public static final int bdsocialshare_sticker_007 = R.drawable.bdsocialshare_sticker_007;
        public static final int bdsocialshare_sticker_008 = R.drawable.bdsocialshare_sticker_008;
        public static final int bdsocialshare_sticker_009 = R.drawable.bdsocialshare_sticker_009;
        /**
         * bdsocialshare_sticker_buddle follows sticker_009 because, after the shared sticker_
         * prefix, the letter b (98) sorts above the digit 9 (57). The two selected_ entries then
         * follow it for the same reason.
         */
        public static final int bdsocialshare_sticker_buddle = R.drawable.bdsocialshare_sticker_buddle;
        public static final int bdsocialshare_sticker_selected_bg = R.drawable.bdsocialshare_sticker_selected_bg;
        public static final int bdsocialshare_sticker_selected_btn_bg = R.drawable.bdsocialshare_sticker_selected_btn_bg;
        public static final int bdsocialshare_switch_background = R.drawable.bdsocialshare_switch_background;
        public static final int bdsocialshare_switch_background_black = R.drawable.bdsocialshare_switch_background_black;
        public static final int bdsocialshare_switch_frame = R.drawable.bdsocialshare_switch_frame;
        public static final int bdsocialshare_switch_frame_black = R.drawable.bdsocialshare_switch_frame_black;
        public static final int bdsocialshare_switch_mask = R.drawable.bdsocialshare_switch_mask;
        public static final int bdsocialshare_switch_round = R.drawable.bdsocialshare_switch_round;
        public static final int bdsocialshare_tieba = R.drawable.bdsocialshare_tieba;
        public static final int bdsocialshare_tip_words = R.drawable.bdsocialshare_tip_words;
        public static final int bdsocialshare_tip_words_black = R.drawable.bdsocialshare_tip_words_black;
        public static final int bdsocialshare_title_bar_left_text_bg = R.drawable.bdsocialshare_title_bar_left_text_bg;
        public static final int bdsocialshare_title_bar_right_text_bg = R.drawable.bdsocialshare_title_bar_right_text_bg;
        public static final int bdsocialshare_titlebar_bg = R.drawable.bdsocialshare_titlebar_bg;
        public static final int bdsocialshare_titlebar_bg_black = R.drawable.bdsocialshare_titlebar_bg_black;
        public static final int bdsocialshare_titlebar_btn = R.drawable.bdsocialshare_titlebar_btn;
        public static final int bdsocialshare_titlebar_btn_black = R.drawable.bdsocialshare_titlebar_btn_black;
        public static final int bdsocialshare_titlebar_btn_mask = R.drawable.bdsocialshare_titlebar_btn_mask;
        public static final int bdsocialshare_titlebar_btn_mask_black = R.drawable.bdsocialshare_titlebar_btn_mask_black;
        public static final int bdsocialshare_weixin_friend = R.drawable.bdsocialshare_weixin_friend;
        public static final int bdsocialshare_weixin_friend_black = R.drawable.bdsocialshare_weixin_friend_black;
        public static final int bdsocialshare_weixin_friend_pressed = R.drawable.bdsocialshare_weixin_friend_pressed;
        public static final int bdsocialshare_weixin_friend_selector = R.drawable.bdsocialshare_weixin_friend_selector;
        public static final int bdsocialshare_weixin_timeline = R.drawable.bdsocialshare_weixin_timeline;
        public static final int bdsocialshare_weixin_timeline_black = R.drawable.bdsocialshare_weixin_timeline_black;
        public static final int bdsocialshare_weixin_timeline_pressed = R.drawable.bdsocialshare_weixin_timeline_pressed;
        public static final int bdsocialshare_weixin_timeline_selector = R.drawable.bdsocialshare_weixin_timeline_selector;
        /**
         * The paint entries come in selected and unselected pairs, but sorting by full name
         * scatters them. The black_ and blue_ pairs sit here, while erase_ and red_ appear much
         * further down. Code that handles all paint pairs must collect them by name, not by
         * position in this list.
         */
        public static final int black_paint_selected = R.drawable.black_paint_selected;
        public static final int black_paint_unselected = R.drawable.black_paint_unselected;
        public static final int black_shimmer_loading = R.drawable.black_shimmer_loading;
        public static final int blue_paint_selected = R.drawable.blue_paint_selected;
        public static final int blue_paint_unselected = R.drawable.blue_paint_unselected;
        /**
         * bookmar_login_close is kept exactly as the R.drawable name it reads. A different
         * spelling here alone would stop the build.
         */
        public static final int bookmar_login_close = R.drawable.bookmar_login_close;
        public static final int camera_crop_height = R.drawable.camera_crop_height;
        public static final int camera_crop_width = R.drawable.camera_crop_width;
        public static final int card_remind_radio_checked = R.drawable.card_remind_radio_checked;
        public static final int card_remind_radio_unchecked = R.drawable.card_remind_radio_unchecked;
        public static final int card_remind_radiobtn_selector = R.drawable.card_remind_radiobtn_selector;
        /**
         * The checkbox family has five fields: checked, checked_disable, normal, normal_disable
         * and private. The skin_checkbox family further down repeats these five suffixes exactly.
         * The two families are independent copies, so changing one set has no effect on the other.
         */
        public static final int checkbox_checked = R.drawable.checkbox_checked;
        public static final int checkbox_checked_disable = R.drawable.checkbox_checked_disable;
        public static final int checkbox_normal = R.drawable.checkbox_normal;
        public static final int checkbox_normal_disable = R.drawable.checkbox_normal_disable;
        public static final int checkbox_private = R.drawable.checkbox_private;
        public static final int clickable_toast_icon = R.drawable.clickable_toast_icon;
        public static final int clickable_toast_view_bg = R.drawable.clickable_toast_view_bg;
        /**
         * commen_overflow_menu_shape sorts before comment_detail_content_state_click: comparing
         * commen_ with comment, _ (95) is lower than t (116). comment_ in turn precedes common_
         * because e is lower than o.
         */
        public static final int commen_overflow_menu_shape = R.drawable.commen_overflow_menu_shape;
        public static final int comment_detail_content_state_click = R.drawable.comment_detail_content_state_click;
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
        public static final int common_icon_no_wifi = R.drawable.common_icon_no_wifi;
        public static final int common_icon_no_wifi_black = R.drawable.common_icon_no_wifi_black;
        public static final int common_icon_no_wifi_night = R.drawable.common_icon_no_wifi_night;
        public static final int common_scrollbar_horizontal = R.drawable.common_scrollbar_horizontal;
        public static final int common_scrollbar_vertical = R.drawable.common_scrollbar_vertical;
        public static final int context_menu_item_bg = R.drawable.context_menu_item_bg;
        public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;
        public static final int dialog_bg_white = R.drawable.dialog_bg_white;
        /**
         * The dialog button backgrounds repeat the day-and-night asymmetry of the alert-dialog
         * group: day entries exist for all, left and right, but the night entry covers all only.
         * The pressed backgrounds, by contrast, come as a full day and night pair.
         */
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
        public static final int download_edit_cancel = R.drawable.download_edit_cancel;
        public static final int download_edit_cancel_click = R.drawable.download_edit_cancel_click;
        public static final int download_header_bg = R.drawable.download_header_bg;
        public static final int download_item_checkbox_selected = R.drawable.download_item_checkbox_selected;
        public static final int download_item_checkbox_unselected = R.drawable.download_item_checkbox_unselected;
        public static final int download_title_checkbox_selector = R.drawable.download_title_checkbox_selector;
        public static final int download_title_select_selector = R.drawable.download_title_select_selector;
        public static final int download_titlebar_txtbtn_bg_selector = R.drawable.download_titlebar_txtbtn_bg_selector;
        /**
         * The empty_icon entries form a block of eighteen fields, one for each name from
         * empty_icon_app to empty_icon_video. empty_icon_nomsg_transparent sits directly after
         * empty_icon_nomsg because a name that is a prefix of another sorts first.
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
         * The emptyview_btn_bg entries cover three states, the bare name, _default and _pressed,
         * and each has a _night twin, six fields in all. Adding a fourth state with a night form
         * takes two new fields and two new R.drawable entries.
         */
        public static final int emptyview_btn_bg = R.drawable.emptyview_btn_bg;
        public static final int emptyview_btn_bg_default = R.drawable.emptyview_btn_bg_default;
        public static final int emptyview_btn_bg_default_night = R.drawable.emptyview_btn_bg_default_night;
        public static final int emptyview_btn_bg_night = R.drawable.emptyview_btn_bg_night;
        public static final int emptyview_btn_bg_pressed = R.drawable.emptyview_btn_bg_pressed;
        public static final int emptyview_btn_bg_pressed_night = R.drawable.emptyview_btn_bg_pressed_night;
        public static final int erase_paint_selected = R.drawable.erase_paint_selected;
        public static final int erase_paint_unselected = R.drawable.erase_paint_unselected;
        public static final int feed_loading = R.drawable.feed_loading;
        public static final int highlight_toast_image = R.drawable.highlight_toast_image;
        public static final int highlight_toast_view_bg = R.drawable.highlight_toast_view_bg;
        public static final int home_feed_favorite_toast_bg = R.drawable.home_feed_favorite_toast_bg;
        public static final int home_skin_setting_item_bg_selector = R.drawable.home_skin_setting_item_bg_selector;
        /**
         * The ic_menu entries come as three pairs of a base and a _pressed form, for add_bookmark,
         * add_bookmarkdir and bookmark_trash. The pairs interleave because each base name sorts
         * directly before its own _pressed form.
         */
        public static final int ic_menu_add_bookmark = R.drawable.ic_menu_add_bookmark;
        public static final int ic_menu_add_bookmark_pressed = R.drawable.ic_menu_add_bookmark_pressed;
        public static final int ic_menu_add_bookmarkdir = R.drawable.ic_menu_add_bookmarkdir;
        public static final int ic_menu_add_bookmarkdir_pressed = R.drawable.ic_menu_add_bookmarkdir_pressed;
        public static final int ic_menu_bookmark_trash = R.drawable.ic_menu_bookmark_trash;
        public static final int ic_menu_bookmark_trash_pressed = R.drawable.ic_menu_bookmark_trash_pressed;
        public static final int icon = R.drawable.icon;
        public static final int icon_actionbar_bookmark_trash_press = R.drawable.icon_actionbar_bookmark_trash_press;
        /**
         * img_stub takes two optional suffixes, _tale and _trans, giving four fields. Character
         * order puts img_stub_tale_trans between img_stub_tale and img_stub_trans because the
         * comparison reaches the word after img_stub_ first.
         */
        public static final int img_stub = R.drawable.img_stub;
        public static final int img_stub_tale = R.drawable.img_stub_tale;
        public static final int img_stub_tale_trans = R.drawable.img_stub_tale_trans;
        public static final int img_stub_trans = R.drawable.img_stub_trans;
        public static final int indicator_autocrop = R.drawable.indicator_autocrop;
        public static final int launcher_title_button_bg = R.drawable.launcher_title_button_bg;
        public static final int launcher_titlebar_done = R.drawable.launcher_titlebar_done;
        public static final int litter_black = R.drawable.litter_black;
        public static final int loading_progress = R.drawable.loading_progress;
        public static final int loading_progress_animation = R.drawable.loading_progress_animation;
        public static final int multi_window_checked_day = R.drawable.multi_window_checked_day;
        public static final int multi_window_normal_day = R.drawable.multi_window_normal_day;
        public static final int navigator_edit_input_error_tips = R.drawable.navigator_edit_input_error_tips;
        public static final int navigator_edit_input_focus = R.drawable.navigator_edit_input_focus;
        public static final int navigator_edit_input_normal = R.drawable.navigator_edit_input_normal;
        public static final int new_bg = R.drawable.new_bg;
        public static final int new_dot = R.drawable.new_dot;
        public static final int normal_toast_view_bg = R.drawable.normal_toast_view_bg;
        public static final int novel_loading_bg = R.drawable.novel_loading_bg;
        public static final int novel_loading_progress = R.drawable.novel_loading_progress;
        public static final int null_drawable = R.drawable.null_drawable;
        public static final int overscroll_edge = R.drawable.overscroll_edge;
        public static final int overscroll_glow = R.drawable.overscroll_glow;
        public static final int pager_sub_tabbar_bg = R.drawable.pager_sub_tabbar_bg;
        public static final int paint_doodle_clear = R.drawable.paint_doodle_clear;
        public static final int picture_tab_indicator = R.drawable.picture_tab_indicator;
        public static final int pop_transparent_bg = R.drawable.pop_transparent_bg;
        public static final int press_long_background = R.drawable.press_long_background;
        public static final int progress_button_loading_icon = R.drawable.progress_button_loading_icon;
        public static final int pull_refresh_arrow_down = R.drawable.pull_refresh_arrow_down;
        public static final int pull_refresh_icon = R.drawable.pull_refresh_icon;
        public static final int pull_refresh_loading = R.drawable.pull_refresh_loading;
        public static final int pull_refresh_loading_small = R.drawable.pull_refresh_loading_small;
        public static final int pull_refresh_success_tip_bg = R.drawable.pull_refresh_success_tip_bg;
        public static final int pull_refresh_success_tip_icon = R.drawable.pull_refresh_success_tip_icon;
        public static final int red_paint_selected = R.drawable.red_paint_selected;
        public static final int red_paint_unselected = R.drawable.red_paint_unselected;
        public static final int retry_btn_default = R.drawable.retry_btn_default;
        public static final int retry_btn_press = R.drawable.retry_btn_press;
        public static final int retry_btn_selector = R.drawable.retry_btn_selector;
        public static final int right_button_toast_view_bg = R.drawable.right_button_toast_view_bg;
        public static final int scroll_bar_thumb_vertical = R.drawable.scroll_bar_thumb_vertical;
        public static final int scroll_bar_thumb_vertical_for_tts = R.drawable.scroll_bar_thumb_vertical_for_tts;
        /**
         * searchbox_clear_text has three bases (plain, _fast and _night), each with a _pressed
         * twin, six fields in all. The plain _pressed form comes last because p (112) is above
         * both f (102) and n (110).
         */
        public static final int searchbox_clear_text = R.drawable.searchbox_clear_text;
        public static final int searchbox_clear_text_fast = R.drawable.searchbox_clear_text_fast;
        public static final int searchbox_clear_text_fast_pressed = R.drawable.searchbox_clear_text_fast_pressed;
        public static final int searchbox_clear_text_night = R.drawable.searchbox_clear_text_night;
        public static final int searchbox_clear_text_night_pressed = R.drawable.searchbox_clear_text_night_pressed;
        public static final int searchbox_clear_text_pressed = R.drawable.searchbox_clear_text_pressed;
        public static final int searchbox_loading = R.drawable.searchbox_loading;
        public static final int skin_checkbox_checked = R.drawable.skin_checkbox_checked;
        public static final int skin_checkbox_checked_disable = R.drawable.skin_checkbox_checked_disable;
        public static final int skin_checkbox_normal = R.drawable.skin_checkbox_normal;
        public static final int skin_checkbox_normal_disable = R.drawable.skin_checkbox_normal_disable;
        public static final int skin_checkbox_private = R.drawable.skin_checkbox_private;
        public static final int skin_home_menu_bg = R.drawable.skin_home_menu_bg;
        public static final int sliding_layout_shadow = R.drawable.sliding_layout_shadow;
        public static final int sub_tab_bg = R.drawable.sub_tab_bg;
        public static final int tab_bar_bg = R.drawable.tab_bar_bg;
        public static final int tab_divider = R.drawable.tab_divider;
        public static final int tab_sub_item_normal_background = R.drawable.tab_sub_item_normal_background;
        public static final int tab_sub_item_selector = R.drawable.tab_sub_item_selector;
        public static final int timepicker_arrow = R.drawable.timepicker_arrow;
        public static final int timepicker_border_line = R.drawable.timepicker_border_line;
        public static final int title_bg = R.drawable.title_bg;
        /**
         * The title_button entries pair _normal and _pressed twice, once with a new_ infix and
         * once without, plus a _selector. The new_ forms come first because n is lower than p and
         * s.
         */
        public static final int title_button_new_normal = R.drawable.title_button_new_normal;
        public static final int title_button_new_pressed = R.drawable.title_button_new_pressed;
        public static final int title_button_normal = R.drawable.title_button_normal;
        public static final int title_button_pressed = R.drawable.title_button_pressed;
        public static final int title_button_selector = R.drawable.title_button_selector;
        public static final int titlebar_normal_click_background = R.drawable.titlebar_normal_click_background;
        public static final int titlebar_zones_bg_selector = R.drawable.titlebar_zones_bg_selector;
        public static final int toast_button_view_bg = R.drawable.toast_button_view_bg;
        public static final int transparent_drawable = R.drawable.transparent_drawable;
        /**
         * The weibosdk entries are two fields with their own prefix. Like the others, they are
         * plain copies whose only requirement is a matching R.drawable name.
         */
        public static final int weibosdk_common_shadow_top = R.drawable.weibosdk_common_shadow_top;
        public static final int weibosdk_empty_failed = R.drawable.weibosdk_empty_failed;
        public static final int white_shimmer_loading = R.drawable.white_shimmer_loading;
        public static final int xsearch_msg_pull_arrow_down = R.drawable.xsearch_msg_pull_arrow_down;

        /**
         * Empty public constructor. An instance has no fields of its own, so creating one has no
         * use beyond reaching the static fields, which the class name already gives.
         */
        public DrawableIds() {
        }
    }

    /**
     * Mirrors 64 string entries from R.string under identical names. The same constant-variable
     * rule applies. These fields carry only the int from R.string, not any text, so turning one
     * into text still requires a lookup outside this class.
     */
    public static final class StringIds {
        public static Interceptable $ic;
        /**
         * The action_title group has three fields, each pairing a position (center, left, right)
         * with the role in its name. Their adjacency comes from character ordering alone.
         */
        public static final int action_title_center_title = R.string.action_title_center_title;
        public static final int action_title_left_btn_cancel = R.string.action_title_left_btn_cancel;
        public static final int action_title_right_btn_share = R.string.action_title_right_btn_share;
        public static final int activity_not_found = R.string.activity_not_found;
        public static final int app_name = R.string.app_name;
        /**
         * btn_ding_manager_title_bar_cancel and _refresh sit under b, while ding_manager_edit
         * appears later under d. Because ordering uses the full name, entries sharing a middle
         * word end up apart, and a search is the way to find all of them.
         */
        public static final int btn_ding_manager_title_bar_cancel = R.string.btn_ding_manager_title_bar_cancel;
        public static final int btn_ding_manager_title_bar_refresh = R.string.btn_ding_manager_title_bar_refresh;
        public static final int button_toast_btn_text = R.string.button_toast_btn_text;
        public static final int button_toast_info_text = R.string.button_toast_info_text;
        public static final int clickable_toast_check_text = R.string.clickable_toast_check_text;
        public static final int clickable_toast_default_info_text = R.string.clickable_toast_default_info_text;
        public static final int close = R.string.close;
        public static final int common_emptyview_detail_text = R.string.common_emptyview_detail_text;
        public static final int dialog_negative_title_cancel = R.string.dialog_negative_title_cancel;
        public static final int dialog_positive_title_ok = R.string.dialog_positive_title_ok;
        public static final int ding_manager_edit = R.string.ding_manager_edit;
        public static final int emptyview_redirect_hint_novel = R.string.emptyview_redirect_hint_novel;
        public static final int emptyview_redirect_hyperlink_novel = R.string.emptyview_redirect_hyperlink_novel;
        /**
         * feed_pull_to_refresh_header_hint_loading is filed under f, away from the
         * pull_to_refresh_header group further down, because its name starts with feed_. The two
         * loading hints are separate fields with separate R.string sources.
         */
        public static final int feed_pull_to_refresh_header_hint_loading = R.string.feed_pull_to_refresh_header_hint_loading;
        public static final int launcher_done_edit_text = R.string.launcher_done_edit_text;
        public static final int magicbox_on_empty_reload = R.string.magicbox_on_empty_reload;
        public static final int magicbox_on_empty_wait = R.string.magicbox_on_empty_wait;
        /**
         * open_histroy_private_mode matches its R.string name character for character. Changing
         * the spelling on only one side stops compilation.
         */
        public static final int open_histroy_private_mode = R.string.open_histroy_private_mode;
        public static final int picture_image_loading = R.string.picture_image_loading;
        public static final int picture_load_image_failed = R.string.picture_load_image_failed;
        public static final int poetize_share_canceled = R.string.poetize_share_canceled;
        public static final int poetize_share_failed = R.string.poetize_share_failed;
        public static final int poetize_share_success = R.string.poetize_share_success;
        public static final int progress_deleting = R.string.progress_deleting;
        public static final int pull_down_refresh_success = R.string.pull_down_refresh_success;
        /**
         * Seven pull_to_refresh_header entries follow, ending with
         * pull_to_refresh_header_updateing. After them comes pull_to_refresh_network_error, which
         * sorts after the header group because n (110) is above h (104).
         */
        public static final int pull_to_refresh_header_hint_go_home = R.string.pull_to_refresh_header_hint_go_home;
        public static final int pull_to_refresh_header_hint_loading = R.string.pull_to_refresh_header_hint_loading;
        public static final int pull_to_refresh_header_hint_normal = R.string.pull_to_refresh_header_hint_normal;
        public static final int pull_to_refresh_header_hint_ready = R.string.pull_to_refresh_header_hint_ready;
        public static final int pull_to_refresh_header_last_time = R.string.pull_to_refresh_header_last_time;
        public static final int pull_to_refresh_header_no_more_msg = R.string.pull_to_refresh_header_no_more_msg;
        public static final int pull_to_refresh_header_updateing = R.string.pull_to_refresh_header_updateing;
        public static final int pull_to_refresh_network_error = R.string.pull_to_refresh_network_error;
        public static final int save = R.string.save;
        public static final int screenshot_share_content3_new = R.string.screenshot_share_content3_new;
        public static final int selector_model_classical = R.string.selector_model_classical;
        public static final int selector_model_original = R.string.selector_model_original;
        public static final int share = R.string.share;
        public static final int share_failed = R.string.share_failed;
        /**
         * The share_hint_txt entries run from 000 to 009 as ten fields, using the same zero-padded
         * three-digit suffixes as the sticker drawables. Nothing here ties share_hint_txt_003 to
         * bdsocialshare_sticker_003, so any pairing by index is up to the caller.
         */
        public static final int share_hint_txt_000 = R.string.share_hint_txt_000;
        public static final int share_hint_txt_001 = R.string.share_hint_txt_001;
        public static final int share_hint_txt_002 = R.string.share_hint_txt_002;
        public static final int share_hint_txt_003 = R.string.share_hint_txt_003;
        public static final int share_hint_txt_004 = R.string.share_hint_txt_004;
        public static final int share_hint_txt_005 = R.string.share_hint_txt_005;
        public static final int share_hint_txt_006 = R.string.share_hint_txt_006;
        public static final int share_hint_txt_007 = R.string.share_hint_txt_007;
        public static final int share_hint_txt_008 = R.string.share_hint_txt_008;
        public static final int share_hint_txt_009 = R.string.share_hint_txt_009;
        public static final int share_loading_hint = R.string.share_loading_hint;
        /**
         * The share_no_primiss_go_system group has three fields: the bare name, _des and _text. As
         * with other names here, the spelling must match the R.string entries exactly.
         */
        public static final int share_no_primiss_go_system = R.string.share_no_primiss_go_system;
        public static final int share_no_primiss_go_system_des = R.string.share_no_primiss_go_system_des;
        public static final int share_no_primiss_go_system_text = R.string.share_no_primiss_go_system_text;
        public static final int share_url_prefix_file = R.string.share_url_prefix_file;
        public static final int social_share_title = R.string.social_share_title;
        public static final int tips_new = R.string.tips_new;
        public static final int title_format = R.string.title_format;
        public static final int video_local_start_scan_text = R.string.video_local_start_scan_text;
        public static final int web_setting2 = R.string.web_setting2;

        /**
         * Empty public constructor. All fields of StringIds are static, so an instance adds
         * nothing that the class name does not already give.
         */
        public StringIds() {
        }
    }

    /**
     * Empty public constructor for the outer class. Creating one does not initialize the nested
     * holders, because each of them initializes only on its own first use.
     */
    public ResourceIds() {
    }
}
