/*
 * Second link of the chain: it acts whenever the mini player is not in mode 3 and always returns
 * false. Channel "25" wakes the feed, and a null tab or one not valid for the current channel gets
 * the unavailable toast. If TTS is already on this channel, a shown bar is closed and an idle,
 * hidden one starts TTS; otherwise the bar is hidden and TTS starts here.
 */
package com.baidu.searchbox.home.feed.minibar;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MiniPlayerView;

public class TtsMiniBarHandler extends BaseMiniBarHandler {

    @Override
    public boolean handle(Context context, HomeFeedView feedView, FeedView tab) {
        if (MiniPlayerView.getInstance().getMode() != 3) {
            if (TextUtils.equals("25", TabController.INSTANCE.getCurrentChannelId())) {
                MiniBarHelper.wakeUpFeed();
            } else if (tab != null && tab.isValid(TabController.INSTANCE.getCurrentChannelId())) {
                // The TTS feed id is compared with the channel id, so a match means TTS is already
                // running for this channel.
                if (TextUtils.equals(FeedTTSDispatcher.getInstance().getFeedId(),
                        TabController.INSTANCE.getCurrentChannelId())) {
                    boolean isIdle = FeedTTSDispatcher.getInstance().isIdle();
                    if (MiniPlayerView.getInstance().isShow()) {
                        // Confirmation is asked only when TTS is not idle. When the bar is hidden
                        // and TTS is busy, neither branch runs and nothing happens.
                        MiniBarHelper.closeMiniBar(context, !isIdle);
                    } else if (isIdle) {
                        // The started toast is skipped when the mode is 1 or -1.
                        if (MiniPlayerView.getInstance().getMode() != 1
                                && MiniPlayerView.getInstance().getMode() != -1) {
                            ToastBuilder.makeText(FeedState.getAppContext(), R.string.mini_tts_started).show();
                        }

                        MiniBarHelper.startTts(context, feedView, tab);
                    }
                } else {
                    if (MiniPlayerView.getInstance().getMode() != 1
                            && MiniPlayerView.getInstance().getMode() != -1) {
                        ToastBuilder.makeText(FeedState.getAppContext(), R.string.mini_tts_started).show();
                    }

                    // The bar from the other channel is hidden before TTS restarts for this one.
                    MiniPlayerView.getInstance().hideWithAnimation(false);
                    MiniBarHelper.startTts(context, feedView, tab);
                }
            } else {
                ToastBuilder.makeText(context, R.string.music_mini_tts_unavailable).show();
            }
        }

        return false;
    }
}
