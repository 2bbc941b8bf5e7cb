/*
 * Gathers a set of resource ids into one nested class per resource type, so code can name an id as
 * VideoResources.DrawableRes.barrage_on instead of the R field. Every field is assigned straight
 * from R, so removing or renaming a resource stops this class from compiling until its line here
 * is changed too.
 */
package com.baidu.searchbox.video;

import com.baidu.searchbox.R;

/**
 * Resource ids grouped by type; each field copies the R entry of the same type and name.
 */
public final class VideoResources {

    /**
     * Color ids; a field and its R.color entry hold the same int, so either can be passed wherever
     * a color resource id is expected.
     */
    public static final class ColorRes {
        public static final int danmaku_seek_bar_color = R.color.danmaku_seek_bar_color;
        public static final int video_player_continue_bar_background = R.color.video_player_continue_bar_background;
    }

    /**
     * Drawable ids, kept in alphabetical order like every other group here; adding one means a new
     * line that reads the R.drawable field of the same name.
     */
    public static final class DrawableRes {
        public static final int barrage_off = R.drawable.barrage_off;
        public static final int barrage_on = R.drawable.barrage_on;
        public static final int baywin_view_border = R.drawable.baywin_view_border;
        public static final int bd_share_replay_selector = R.drawable.bd_share_replay_selector;
        public static final int new_player_baywin_play_button = R.drawable.new_player_baywin_play_button;
        public static final int new_player_full_selector = R.drawable.new_player_full_selector;
        public static final int new_player_play_button_selector = R.drawable.new_player_play_button_selector;
        public static final int new_player_replay_button_selector = R.drawable.new_player_replay_button_selector;
        public static final int new_player_share_button_selector = R.drawable.new_player_share_button_selector;
        public static final int player_seekbar_bottom_bg = R.drawable.player_seekbar_bottom_bg;
        public static final int player_zeus_baywin_close_selector = R.drawable.player_zeus_baywin_close_selector;
        public static final int player_zeus_baywin_refresh = R.drawable.player_zeus_baywin_refresh;
        public static final int video_player_playbtn_bg = R.drawable.video_player_playbtn_bg;
        public static final int video_player_quick_share_item = R.drawable.video_player_quick_share_item;
    }

    /**
     * View ids; findViewById with one of them finds a view only if the inflated layout gives that
     * view the same id.
     */
    public static final class IdRes {
        public static final int bd_quick_share_friends = R.id.bd_quick_share_friends;
        public static final int bd_quick_share_qq = R.id.bd_quick_share_qq;
        public static final int bd_quick_share_replay = R.id.bd_quick_share_replay;
        public static final int bd_quick_share_replay_img = R.id.bd_quick_share_replay_img;
        public static final int bd_quick_share_replay_text = R.id.bd_quick_share_replay_text;
        public static final int bd_quick_share_vertical = R.id.bd_quick_share_vertical;
        public static final int bd_quick_share_wechat = R.id.bd_quick_share_wechat;
        public static final int bt_stop = R.id.bt_stop;
        public static final int main_barrage_switch = R.id.main_barrage_switch;
        public static final int main_duration_text = R.id.main_duration_text;
        public static final int main_half_button = R.id.main_half_button;
        public static final int main_progress_text = R.id.main_progress_text;
        public static final int main_view_seekbar = R.id.main_view_seekbar;
        public static final int progress = R.id.progress;
        public static final int tv_title = R.id.tv_title;
    }

    /**
     * Layout ids, suited to LayoutInflater.inflate or setContentView.
     */
    public static final class LayoutRes {
        public static final int bd_embedded_continue_bar = R.layout.bd_embedded_continue_bar;
        public static final int bd_embedded_quick_share = R.layout.bd_embedded_quick_share;
        public static final int bd_main_barrage_holder_layout = R.layout.bd_main_barrage_holder_layout;
    }

    /**
     * String ids; like the rest they are plain ints, so getString or setText turns one into text
     * from the current resources.
     */
    public static final class StringRes {
        public static final int continue_bar_close = R.string.continue_bar_close;
        public static final int continue_bar_open = R.string.continue_bar_open;
        public static final int player_common_replay = R.string.player_common_replay;
        public static final int player_common_share = R.string.player_common_share;
        public static final int player_message_network_down = R.string.player_message_network_down;
        public static final int player_zeus_error = R.string.player_zeus_error;
        public static final int player_zeus_player_lock = R.string.player_zeus_player_lock;
    }
}
