/*
 * Claims the event only in MiniPlayerView mode 3, returning true there and false otherwise. In
 * channel "25" it wakes the feed unless the player is playing; elsewhere it hides the bar and
 * starts TTS for a valid tab, or shows an unavailable toast.
 */
package com.baidu.searchbox.home.feed.minibar;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MiniPlayerView;

public class MusicPlayingMiniBarHandler extends BaseMiniBarHandler {
    @Override
    public boolean handle(Context context, HomeFeedView feedView, FeedView tab) {
        if (MiniPlayerView.getInstance().getMode() == 3) {
            if (TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), "25")) {
                if (!MiniPlayerView.getInstance().isPlaying()) {
                    MiniBarHelper.wakeUpFeed();
                }
            } else {
                MiniPlayerView.getInstance().hideWithAnimation(false);
                // The tab must be non-null and valid for the current channel id. The started toast
                // uses the feed app context and is shown before startTts runs.
                if (tab != null && tab.isValid(TabController.INSTANCE.getCurrentChannelId())) {
                    ToastBuilder.makeText(FeedState.getAppContext(), R.string.mini_tts_started).showToast();

                    MiniBarHelper.startTts(context, feedView, tab);
                } else {
                    ToastBuilder.makeText(context, R.string.music_mini_tts_unavailable).showToast();
                }
            }

            return true;
        }

        return false;
    }
}
