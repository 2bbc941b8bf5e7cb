/*
 * Watches network changes for one MuteVideoView. It keeps the last seen network type in the static
 * MuteVideoView.sPlayerTag, which every receiver shares. If this player is Playing when the
 * network moves away from "wifi", it pauses the channel, resets the view to Prepare, and shows a
 * toast.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.player.VideoPlayController;

//网络变化监听
   public class NetworkChangeReceiver extends BroadcastReceiver {
        public final MuteVideoView muteVideoView;

        public NetworkChangeReceiver(MuteVideoView muteVideoView) {
            this.muteVideoView = muteVideoView;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String netWorkType = NetworkUtils.getNetworkType();

            // The first broadcast only records a starting type and shows no prompt.
            if (MuteVideoView.sPlayerTag == null) {
                MuteVideoView.sPlayerTag = netWorkType;
                return;
            }

            //非WIFI网络，给出文案提示
            if (!muteVideoView.isWifi() && "wifi".equals(MuteVideoView.sPlayerTag)
                    && muteVideoView.state.equals(MuteVideoView.FeedVideoState.Playing)) {
                VideoPlayController.getInstance().pause(muteVideoView.feedItem.channelId);
                muteVideoView.setState(MuteVideoView.FeedVideoState.Prepare, false);
                ToastBuilder.makeText(muteVideoView.mContext.getApplicationContext(),
                        FeedResources.StringRes.feed_video_toast_net_tip).show();
            }
            // The tag is updated after every later broadcast, so only a change away from "wifi"
            // triggers the pause.
            MuteVideoView.sPlayerTag = netWorkType;
        }
    }
