/*
 * Holds no logic. Every field is a static final int, set once from the matching R entry when its
 * nested class loads, and nothing here reads or changes it afterwards. Entries named common_menu_*
 * gather in the lower-case groups, and entries named common_tool_bar_* or common_toolbar_* mostly
 * gather in the *Res groups, though a few cross over. Renaming or removing an entry in R breaks
 * the build here until the matching field is changed too. Where one name appears in two groups,
 * both fields copy the same R entry and so hold equal values.
 */
package com.baidu.searchbox.common.res;

/**
 * Resource ids of the common module, grouped by type. Each field copies the entry of the same
 * type and name in R, so callers in other packages can name an id without importing this
 * package's R. The lower-case groups mirror R's own; the *Res groups hold the same kinds of ids.
 */
public final class CommonR {

    /**
     * Menu item text colors that share one stem and differ only by the suffix night, normal or
     * photos, plus a tip text color. Which variant applies is chosen by callers, not here.
     * common_tool_tips_normal sits here while its siblings common_tool_tips and common_tool_tips_b
     * sit in ColorRes, so a search for a tool tip color has to check both groups.
     */
    public static final class color {
        public static final int common_menu_item_text_night = R.color.common_menu_item_text_night;
        public static final int common_menu_item_text_normal = R.color.common_menu_item_text_normal;
        public static final int common_menu_item_text_photos = R.color.common_menu_item_text_photos;
        public static final int common_menu_item_tip_text = R.color.common_menu_item_tip_text;
        public static final int common_tool_tips_normal = R.color.common_tool_tips_normal;
    }

    /**
     * Menu icons, mostly in _day and _night pairs on one stem, such as common_menu_item_share_day
     * and common_menu_item_share_night. Download and feedback add an _lp entry beside their pair.
     * settings_lp, star_history_lp and multiwindow_lp have no day or night twin. close, refresh,
     * daymode and nightmode each have one unsuffixed entry.
     */
    public static final class drawable {
        public static final int common_menu_item_close = R.drawable.common_menu_item_close;
        public static final int common_menu_item_copy_url_day = R.drawable.common_menu_item_copy_url_day;
        public static final int common_menu_item_copy_url_night = R.drawable.common_menu_item_copy_url_night;
        public static final int common_menu_item_daymode = R.drawable.common_menu_item_daymode;
        public static final int common_menu_item_download_day = R.drawable.common_menu_item_download_day;
        public static final int common_menu_item_download_lp = R.drawable.common_menu_item_download_lp;
        public static final int common_menu_item_download_night = R.drawable.common_menu_item_download_night;
        public static final int common_menu_item_exit_day = R.drawable.common_menu_item_exit_day;
        public static final int common_menu_item_exit_night = R.drawable.common_menu_item_exit_night;
        public static final int common_menu_item_feedback_day = R.drawable.common_menu_item_feedback_day;
        public static final int common_menu_item_feedback_lp = R.drawable.common_menu_item_feedback_lp;
        public static final int common_menu_item_feedback_night = R.drawable.common_menu_item_feedback_night;
        public static final int common_menu_item_font_day = R.drawable.common_menu_item_font_day;
        public static final int common_menu_item_font_night = R.drawable.common_menu_item_font_night;
        public static final int common_menu_item_forward_day = R.drawable.common_menu_item_forward_day;
        public static final int common_menu_item_forward_night = R.drawable.common_menu_item_forward_night;
        public static final int common_menu_item_fullscreen_day = R.drawable.common_menu_item_fullscreen_day;
        public static final int common_menu_item_fullscreen_night = R.drawable.common_menu_item_fullscreen_night;
        public static final int common_menu_item_home_day = R.drawable.common_menu_item_home_day;
        public static final int common_menu_item_home_night = R.drawable.common_menu_item_home_night;
        public static final int common_menu_item_message_day = R.drawable.common_menu_item_message_day;
        public static final int common_menu_item_message_night = R.drawable.common_menu_item_message_night;
        public static final int common_menu_item_multi_incognito_text = R.drawable.common_menu_item_multi_incognito_text;
        public static final int common_menu_item_multiwindow = R.drawable.common_menu_item_multiwindow;
        public static final int common_menu_item_multiwindow_lp = R.drawable.common_menu_item_multiwindow_lp;
        public static final int common_menu_item_nightmode = R.drawable.common_menu_item_nightmode;
        public static final int common_menu_item_picture_no_day = R.drawable.common_menu_item_picture_no_day;
        public static final int common_menu_item_picture_no_night = R.drawable.common_menu_item_picture_no_night;
        public static final int common_menu_item_private_day = R.drawable.common_menu_item_private_day;
        public static final int common_menu_item_private_night = R.drawable.common_menu_item_private_night;
        public static final int common_menu_item_refresh = R.drawable.common_menu_item_refresh;
        public static final int common_menu_item_setting_day = R.drawable.common_menu_item_setting_day;
        public static final int common_menu_item_setting_night = R.drawable.common_menu_item_setting_night;
        public static final int common_menu_item_settings_lp = R.drawable.common_menu_item_settings_lp;
        public static final int common_menu_item_share_day = R.drawable.common_menu_item_share_day;
        public static final int common_menu_item_share_night = R.drawable.common_menu_item_share_night;
        public static final int common_menu_item_star_center_day = R.drawable.common_menu_item_star_center_day;
        public static final int common_menu_item_star_center_night = R.drawable.common_menu_item_star_center_night;
        public static final int common_menu_item_star_day = R.drawable.common_menu_item_star_day;
        public static final int common_menu_item_star_history_lp = R.drawable.common_menu_item_star_history_lp;
        public static final int common_menu_item_star_night = R.drawable.common_menu_item_star_night;
        public static final int common_menu_item_view_history_day = R.drawable.common_menu_item_view_history_day;
        public static final int common_menu_item_view_history_night = R.drawable.common_menu_item_view_history_night;
        public static final int common_menu_login_portait_login = R.drawable.common_menu_login_portait_login;
        /**
         * The same R entry is also copied as
         * DrawableRes.common_tool_bar_item_comment_input_bg_normal, so both fields always hold the
         * same id.
         */
        public static final int common_tool_bar_item_comment_input_bg_normal = R.drawable.common_tool_bar_item_comment_input_bg_normal;
        public static final int common_toolbar_menu_new_bg = R.drawable.common_toolbar_menu_new_bg;
        public static final int common_toolbar_menu_new_dot = R.drawable.common_toolbar_menu_new_dot;
        public static final int common_toolbar_menu_new_ing = R.drawable.common_toolbar_menu_new_ing;
        /**
         * The photos_menu_item_* entries share their stems (copy_url, feedback, font, refresh)
         * with common_menu_item_* icons, but they are separate R entries with ids of their own.
         */
        public static final int photos_menu_item_copy_url = R.drawable.photos_menu_item_copy_url;
        public static final int photos_menu_item_feedback = R.drawable.photos_menu_item_feedback;
        public static final int photos_menu_item_font = R.drawable.photos_menu_item_font;
        public static final int photos_menu_item_refresh = R.drawable.photos_menu_item_refresh;
    }

    /**
     * View ids found in the menu and red tip layouts. Plain names such as cancel and mask carry no
     * module prefix, so they copy whatever R.id entry has exactly that name.
     */
    public static final class id {
        public static final int cancel = R.id.cancel;
        public static final int common_menu_body = R.id.common_menu_body;
        public static final int common_menu_item_bg = R.id.common_menu_item_bg;
        public static final int common_menu_item_icon = R.id.common_menu_item_icon;
        public static final int common_menu_item_new = R.id.common_menu_item_new;
        public static final int common_menu_item_new_dot = R.id.common_menu_item_new_dot;
        public static final int common_menu_item_title = R.id.common_menu_item_title;
        public static final int mask = R.id.mask;
        public static final int redtip_dot = R.id.redtip_dot;
        public static final int redtip_icon = R.id.redtip_icon;
        public static final int redtip_icon_copy = R.id.redtip_icon_copy;
        public static final int redtip_text = R.id.redtip_text;
    }

    /**
     * Holds the menu and menu item layouts, plus two tool item layouts, red tip and voice, that
     * sit in this group rather than in LayoutRes.
     */
    public static final class layout {
        public static final int common_menu_bg_icon_view = R.layout.common_menu_bg_icon_view;
        public static final int common_menu_item_view_layout = R.layout.common_menu_item_view_layout;
        public static final int common_menu_layout2 = R.layout.common_menu_layout2;
        public static final int common_tool_item_redtip_layout = R.layout.common_tool_item_redtip_layout;
        public static final int common_tool_item_voice_layout = R.layout.common_tool_item_voice_layout;
    }

    /**
     * Menu item labels. Their stems do not always match the icon stems above: day_mode against
     * daymode, settings against setting_day, and save_web has no icon field at all. A label
     * therefore cannot be paired with its icon by name alone.
     */
    public static final class string {
        public static final int common_menu_text_close = R.string.common_menu_text_close;
        public static final int common_menu_text_copy_url = R.string.common_menu_text_copy_url;
        public static final int common_menu_text_day_mode = R.string.common_menu_text_day_mode;
        public static final int common_menu_text_download = R.string.common_menu_text_download;
        public static final int common_menu_text_exit = R.string.common_menu_text_exit;
        public static final int common_menu_text_feedback = R.string.common_menu_text_feedback;
        public static final int common_menu_text_font = R.string.common_menu_text_font;
        public static final int common_menu_text_forward = R.string.common_menu_text_forward;
        public static final int common_menu_text_full_screen = R.string.common_menu_text_full_screen;
        public static final int common_menu_text_home = R.string.common_menu_text_home;
        public static final int common_menu_text_message = R.string.common_menu_text_message;
        public static final int common_menu_text_multi_window = R.string.common_menu_text_multi_window;
        public static final int common_menu_text_night_mode = R.string.common_menu_text_night_mode;
        public static final int common_menu_text_picture_no = R.string.common_menu_text_picture_no;
        public static final int common_menu_text_private = R.string.common_menu_text_private;
        public static final int common_menu_text_refresh = R.string.common_menu_text_refresh;
        public static final int common_menu_text_save_web = R.string.common_menu_text_save_web;
        public static final int common_menu_text_settings = R.string.common_menu_text_settings;
        public static final int common_menu_text_share = R.string.common_menu_text_share;
        public static final int common_menu_text_star = R.string.common_menu_text_star;
        public static final int common_menu_text_star_center = R.string.common_menu_text_star_center;
        public static final int common_menu_text_view_history = R.string.common_menu_text_view_history;
    }

    /**
     * The only style entry this class copies.
     */
    public static final class style {
        public static final int common_toolbar_menu = R.style.common_toolbar_menu;
    }

    /**
     * Comment input text colors come in normal, night, photo and mini_video variants on one stem,
     * and two tool tip colors sit beside them. Both this group and color hold color ids, so a new
     * color could go in either, and callers must name the group that actually holds it.
     */
    public static final class ColorRes {
        public static final int common_tool_bar_comment_input_text_color = R.color.common_tool_bar_comment_input_text_color;
        public static final int common_tool_bar_comment_input_text_color_mini_video = R.color.common_tool_bar_comment_input_text_color_mini_video;
        public static final int common_tool_bar_comment_input_text_color_night = R.color.common_tool_bar_comment_input_text_color_night;
        public static final int common_tool_bar_comment_input_text_color_photo = R.color.common_tool_bar_comment_input_text_color_photo;
        public static final int common_tool_tips = R.color.common_tool_tips;
        public static final int common_tool_tips_b = R.color.common_tool_tips_b;
    }

    /**
     * These are ids for the tool bar height, the tip text size and the comment input padding and
     * right offsets. They are not the sizes themselves, which have to be read from the app's
     * Resources using these ids.
     */
    public static final class DimenRes {
        public static final int common_tips_text_size_b = R.dimen.common_tips_text_size_b;
        public static final int common_tool_bar_height = R.dimen.common_tool_bar_height;
        public static final int common_toolbar_commentinput_padding = R.dimen.common_toolbar_commentinput_padding;
        public static final int common_toolbar_commentinput_right = R.dimen.common_toolbar_commentinput_right;
        public static final int common_toolbar_commentinput_right_2 = R.dimen.common_toolbar_commentinput_right_2;
    }

    /**
     * Tool bar backgrounds and item icons in normal, night and photos variants, where a stem has
     * them. praised and stared sit beside the praise and star _normal icons, unforward pairs with
     * forward in normal and night, and the red dot drawables come as plain, mini and photo.
     */
    public static final class DrawableRes {
        public static final int common_tips_normal = R.drawable.common_tips_normal;
        public static final int common_tips_photo = R.drawable.common_tips_photo;
        public static final int common_tool_bar_bg_night = R.drawable.common_tool_bar_bg_night;
        public static final int common_tool_bar_bg_normal = R.drawable.common_tool_bar_bg_normal;
        public static final int common_tool_bar_bg_photo = R.drawable.common_tool_bar_bg_photo;
        public static final int common_tool_bar_item_back_normal = R.drawable.common_tool_bar_item_back_normal;
        public static final int common_tool_bar_item_back_normal_night = R.drawable.common_tool_bar_item_back_normal_night;
        public static final int common_tool_bar_item_back_normal_photos = R.drawable.common_tool_bar_item_back_normal_photos;
        public static final int common_tool_bar_item_close_normal = R.drawable.common_tool_bar_item_close_normal;
        public static final int common_tool_bar_item_close_normal_night = R.drawable.common_tool_bar_item_close_normal_night;
        public static final int common_tool_bar_item_comment_input_bg_mini_video = R.drawable.common_tool_bar_item_comment_input_bg_mini_video;
        public static final int common_tool_bar_item_comment_input_bg_night = R.drawable.common_tool_bar_item_comment_input_bg_night;
        public static final int common_tool_bar_item_comment_input_bg_normal = R.drawable.common_tool_bar_item_comment_input_bg_normal;
        public static final int common_tool_bar_item_comment_normal_night = R.drawable.common_tool_bar_item_comment_normal_night;
        public static final int common_tool_bar_item_comments_normal = R.drawable.common_tool_bar_item_comments_normal;
        public static final int common_tool_bar_item_comments_normal_photos = R.drawable.common_tool_bar_item_comments_normal_photos;
        public static final int common_tool_bar_item_forward_night = R.drawable.common_tool_bar_item_forward_night;
        public static final int common_tool_bar_item_forward_normal = R.drawable.common_tool_bar_item_forward_normal;
        public static final int common_tool_bar_item_home_night = R.drawable.common_tool_bar_item_home_night;
        public static final int common_tool_bar_item_home_normal = R.drawable.common_tool_bar_item_home_normal;
        public static final int common_tool_bar_item_praise_normal = R.drawable.common_tool_bar_item_praise_normal;
        public static final int common_tool_bar_item_praised = R.drawable.common_tool_bar_item_praised;
        public static final int common_tool_bar_item_refresh_normal = R.drawable.common_tool_bar_item_refresh_normal;
        public static final int common_tool_bar_item_refresh_normal_night = R.drawable.common_tool_bar_item_refresh_normal_night;
        public static final int common_tool_bar_item_share_normal = R.drawable.common_tool_bar_item_share_normal;
        public static final int common_tool_bar_item_share_normal_night = R.drawable.common_tool_bar_item_share_normal_night;
        public static final int common_tool_bar_item_share_normal_photos = R.drawable.common_tool_bar_item_share_normal_photos;
        public static final int common_tool_bar_item_star_normal = R.drawable.common_tool_bar_item_star_normal;
        public static final int common_tool_bar_item_star_normal_night = R.drawable.common_tool_bar_item_star_normal_night;
        public static final int common_tool_bar_item_star_normal_photos = R.drawable.common_tool_bar_item_star_normal_photos;
        public static final int common_tool_bar_item_stared = R.drawable.common_tool_bar_item_stared;
        public static final int common_tool_bar_item_unforward_night = R.drawable.common_tool_bar_item_unforward_night;
        public static final int common_tool_bar_item_unforward_normal = R.drawable.common_tool_bar_item_unforward_normal;
        public static final int common_toolbar_mini_red = R.drawable.common_toolbar_mini_red;
        public static final int common_toolbar_red = R.drawable.common_toolbar_red;
        public static final int common_toolbar_red_photo = R.drawable.common_toolbar_red_photo;
    }

    /**
     * Tool bar item view ids, plus red tip text views for comments and praise. These red tip ids
     * are separate R entries from the menu's redtip_* ids in the id group.
     */
    public static final class IdRes {
        public static final int comment_ray = R.id.comment_ray;
        public static final int comments_redtip_text = R.id.comments_redtip_text;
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
        public static final int praise_redtip_text = R.id.praise_redtip_text;
    }

    /**
     * One tool bar layout per kind of screen named in its stem, such as browser, news, photos or
     * liveshow. Callers choose among them; nothing here picks one.
     */
    public static final class LayoutRes {
        public static final int common_tool_bar_ad_immersive_landing_page_layout = R.layout.common_tool_bar_ad_immersive_landing_page_layout;
        public static final int common_tool_bar_browser_layout = R.layout.common_tool_bar_browser_layout;
        public static final int common_tool_bar_comment_detail_layout = R.layout.common_tool_bar_comment_detail_layout;
        public static final int common_tool_bar_landing_and_input_comments_layout = R.layout.common_tool_bar_landing_and_input_comments_layout;
        public static final int common_tool_bar_liveshow_layout = R.layout.common_tool_bar_liveshow_layout;
        public static final int common_tool_bar_news_layout = R.layout.common_tool_bar_news_layout;
        public static final int common_tool_bar_ns_layout = R.layout.common_tool_bar_ns_layout;
        public static final int common_tool_bar_photos_layout = R.layout.common_tool_bar_photos_layout;
    }

    /**
     * The only string ids outside the string group, whose entries are all common_menu_text_*
     * labels. Callers that need the comment input text, the draft head or the feedback tip must
     * name this group.
     */
    public static final class StringRes {
        public static final int common_menu_comment_drafthead = R.string.common_menu_comment_drafthead;
        public static final int common_tool_bar_item_comment_input_text = R.string.common_tool_bar_item_comment_input_text;
        public static final int feed_back_tip = R.string.feed_back_tip;
    }
}
