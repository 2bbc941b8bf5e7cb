/*
 * Reacts to system broadcasts for the shared video player and does nothing while there is no
 * player or it is idle. Connectivity changes are compared with the status kept from the previous
 * event, so toasts, pausing and resuming happen only on a change of network type. Screen-off and
 * headset unplug pause playback, and battery broadcasts store the charge as a percentage in
 * PlaybackIntState.flagValue.
 */
package com.baidu.searchbox.video.videoplayer.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.plugin.videoplayer.VideoPluginHolder;
import com.baidu.searchbox.video.videoplayer.control.VideoControl;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.PlaybackIntState;
import com.baidu.searchbox.video.videoplayer.utils.ScreenHelper;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class BdVideoReceiver extends BroadcastReceiver {
    public static String TAG = "BdVideoReceiver";
    /**
     * Network type seen at the last handled connectivity event. It starts at NET_DOWN, so a first
     * event reporting Wi-Fi hides the net tips without resuming, and a first NET_DOWN event does
     * nothing.
     */
    public BdNetUtils.NetStatus netStatus = BdNetUtils.NetStatus.NET_DOWN;
    public String lastState = "0";

    public Context mContext;

    public BdVideoReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        VideoControl control = VPlayerManager.getManager();
        // Every action, battery included, is dropped here, so flagValue is only refreshed while a
        // player exists and is not idle.
        if (control.getPlayer() == null || control.getPlayer().isIdle()) {
            return;
        }
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 网络变化
            BdVideoLog.d(TAG, "connectivity action");
            // 播放本地文件时，不再处理网络变化
            if (VideoPluginHolder.getInstance().getVideoModel() != null &&
                    VideoPluginHolder.getInstance().getVideoModel().getVideoData() != null &&
                    VideoPluginHolder.getInstance().getVideoModel().getVideoData().isOfflineFlag()) {
                // netStatus is left unchanged for offline playback, so the next online event is
                // compared with the status from before it.
                BdVideoLog.d(TAG, "play offline video");
            } else {
                BdNetUtils.NetStatus currentNet = BdNetUtils.getNetStatus(mContext);
                BdVideoLog.d(TAG, "net status " + currentNet);
                if (currentNet == BdNetUtils.NetStatus.NET_DOWN) {
                    if (netStatus != BdNetUtils.NetStatus.NET_DOWN && control.isPlaying()) {
                        // A cached video task keeps playing when the network drops, and no toast
                        // is shown for it.
                        if (!VPlayerManager.getPlayer().getVideoTask().cached) {
                            control.pause();
                            Activity activity = ActivityTracker.getInstance().
                                    getCurrentActivity();
                            ToastBuilder.makeText(activity, R.string.player_message_network_down).show();
                        }
                    }
                } else if (currentNet == BdNetUtils.NetStatus.NET_MOBILE) {
                    // The mobile-data toast appears only on entering NET_MOBILE and only when
                    // BdNetUtils.hasSimCardOrWifi() returns false.
                    if (netStatus != BdNetUtils.NetStatus.NET_MOBILE &&
                            !BdNetUtils.hasSimCardOrWifi()) {
                        StringBuilder message = new StringBuilder(
                                mContext.getString(R.string.player_message_network_3g));
                        // The toast needs playback with a known duration. netStatus still becomes
                        // NET_MOBILE below, so a toast skipped here is not retried until the
                        // network leaves mobile and comes back.
                        if (control.isPlaying() && control.getDuration() > 0) {
                            String restSize = SizeUtils.getRestSize();
                            if (!restSize.isEmpty()) {
                                // Example: if restSize is "120", the toast reads the 3G message,
                                // then "，", a newline, the rest-size tip text and "120MB".
                                message.append("，\n").append(mContext.getString(R.string.video_net_tip_rest_size)).append(restSize).append
                                        ("MB");
                            }
                            ToastBuilder.makeText(mContext.getApplicationContext(), message).show();
                            VideoStatistics.reportPlayerEvent("toast_show", "3");
                        }
                    }
                } else if (currentNet == BdNetUtils.NetStatus.NET_WIFI) {
                    if (netStatus != BdNetUtils.NetStatus.NET_WIFI) {
                        // Net tips are hidden on any entry to Wi-Fi, including from NET_DOWN.
                        VPlayerManager.getFullPlayerView().getEmbeddedMain().hideNetTips();
                        // Auto-resume happens only when switching from mobile to Wi-Fi, not when
                        // coming back from NET_DOWN, and not while the app is in the background.
                        if (netStatus == BdNetUtils.NetStatus.NET_MOBILE && !ScreenHelper.isAppInBackground()) {
                            VPlayerManager.getPlayer().resume();
                            ToastBuilder.makeText(
                                    ActivityTracker.getInstance().getAppContext(),
                                    R.string.player_message_network_wifi
                            ).show();
                            VideoStatistics.reportPlayerEvent("toast_show", "2");
                        }
                    }
                }
                // The update comes after all branches so that each one compares against the
                // previous status. The value is also published through BdNetUtils.setNetStatus.
                netStatus = currentNet;
                BdNetUtils.setNetStatus(currentNet);
            }
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            // 黑屏
            BdVideoLog.d(TAG, "screen off");
            // In the floating window the video keeps running when the screen turns off.
            if (!control.isBayWinMode()) {
                control.pause();
            }
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            // 亮屏
            BdVideoLog.d(TAG, "screen on");
        } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            BdVideoLog.d(TAG, "ACTION_CLOSE_SYSTEM_DIALOGS");
        } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
            // 添加耳机插拔行为
            if (intent.hasExtra("state")) {
                BdVideoLog.d(TAG, "headset " + intent.getIntExtra("state", 0));
                if (intent.getIntExtra("state", 0) == 0) {
                    BdVideoLog.d(TAG, "headset plugout");
                    // A state of 0 means unplugged. Plugging in (non-zero) and intents without the
                    // extra do nothing.
                    VPlayerManager.getManager().pause();
                }
            }
        } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Integer arithmetic gives a whole percentage, for example level 37 and scale 50 give
            // 3700 / 50 = 74. A missing scale extra defaults to 1 and a missing level to 0.
            PlaybackIntState.flagValue = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 1);
        }
    }
}
