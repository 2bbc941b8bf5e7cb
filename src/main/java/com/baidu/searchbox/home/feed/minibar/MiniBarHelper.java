/*
 * Static helpers that drive the shared MiniPlayerView for the home feed. They close the bar, start
 * TTS, attach and show the bar at the bottom of the feed, reset feed state on wake-up, and decide
 * the voice-wakeup state from the music scheduler's auto-play flag and top mode. showMiniBar and
 * wakeUpFeed share a reset sequence: clear feed models, unregister an RxBus holder, and reset the
 * video player unless the TTS video helper reports playback.
 */
package com.baidu.searchbox.home.feed.minibar;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.echoshow.DcsSdkManager;
import com.baidu.searchbox.echoshow.EchoScheduler;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedRnttsManager;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.searchbox.reactnative.modules.featuresupport.RNMusicPlayerModule;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;

public class MiniBarHelper {

    /**
     * With stopTts true, the bar is not closed here; a dialog asks first and MiniBarCloseListener
     * acts on confirmation, so a null context makes the call do nothing. With stopTts false, the
     * bar is hidden with animation and no prompt.
     */
    public static void closeMiniBar(Context context, boolean stopTts) {
        if (stopTts) {
            if (context != null) {
                new BaseDialog.DialogBuilder(context)
                        .setTitle(context.getResources().getString(R.string.music_mini_close_title))
                        .setMessage(context.getResources().getString(R.string.music_mini_close_message))
                        .setNegativeButton(R.string.music_mini_close_dialog_cancel, null)
                        .setPositiveButton(R.string.music_mini_close_dialog_ok, new MiniBarCloseListener())
                        .show();
            }
        } else {
            MiniPlayerView.getInstance().hideAnimated();
        }
    }

    /**
     * If direct play is disabled, showing is deferred to MiniBarTtsCallback, run after
     * checkModelsThen finishes its model check. Otherwise the bar shows at once as TTS, non-modal
     * and auto-playing.
     */
    public static void startTts(Context context, HomeFeedView feedView, FeedView tab) {
        if (!FeedTTSDispatcher.getInstance().isDirectPlayEnabled()) {
            FeedTTSDispatcher.getInstance().checkModelsThen(new MiniBarTtsCallback(feedView, tab));
        } else {
            showMiniBar(true, false, feedView, tab, true);
        }
    }

    /**
     * The reset runs before attaching, so the bar sits on a feed with cleared models and restored
     * listeners. isTts sets mode 1 and reports a player_show event with the current feed id;
     * otherwise TTS is prepared only if the bar is not already in mode 1.
     */
    public static void showMiniBar(boolean isTts, boolean isModalModel, HomeFeedView feedView,
                                   FeedView tab, boolean autoPlay) {
        FeedRnttsManager.getInstance().clearFeedModels();
        if (feedView != null) {
            feedView.restoreFeedListeners();
        }

        RxBus.unregisterInternal(new WeakCallbackHolder());
        // A video the TTS helper reports as playing is left alone; any other player state is
        // reset.
        if (!FeedTTSDispatcher.getInstance().getVideoHelper().isPlaying()) {
            VideoPlayerFacade.getInstance().resetPlayer();
        }

        if (feedView != null) {
            Activity activity = (Activity) feedView.getContext();
            // The bar spans the full width, takes its content height and is pinned to the bottom
            // of the feed view; with a null feedView it is not attached, but the mode and
            // visibility steps below still run.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            MiniPlayerView.getInstance().attachToParentAt(feedView, params, isModalModel, 1);
        }
        if (isTts) {
            MiniPlayerView.getInstance().setMode(1);

            MusicUbcReporter.reportEvent(
                    "player_show",
                    "minibar",
                    "tts",
                    FeedTTSDispatcher.getInstance().getFeedId(),
                    null);
        } else if (MiniPlayerView.getInstance().getMode() != 1) {
            FeedTTSDispatcher.getInstance().prepare();
        }

        if (autoPlay) {
            MiniPlayerView.getInstance().show();
        } else {
            MiniPlayerView.getInstance().hide();
        }

        if (tab != null) {
            tab.setScrollListener(MiniPlayerView.getInstance());
        }
    }

    /**
     * Runs the same reset as showMiniBar without attaching the bar or restoring feed listeners,
     * and also notifies the RN music player module.
     */
    public static void wakeUpFeed() {
        FeedRnttsManager.getInstance().clearFeedModels();
        RxBus.unregisterInternal(new WeakCallbackHolder());
        RNMusicPlayerModule.notifyWakeUpCTFeed();

        if (!FeedTTSDispatcher.getInstance().getVideoHelper().isPlaying()) {
            VideoPlayerFacade.getInstance().resetPlayer();
        }
    }

    /**
     * This EchoScheduler is the music adapter one, not the echoshow one imported above; the mini
     * bar is added as its observer after prepare.
     */
    public static void prepareMusicPlayer() {
        com.baidu.searchbox.music.adapter.EchoScheduler scheduler = com.baidu.searchbox.music.adapter.EchoScheduler.getInstance();
        scheduler.prepare();
        scheduler.addObserver(MiniPlayerView.getInstance());
    }

    public static void initDcsSdkAndLogin() {
        DcsSdkManager.getInstance().initDcsSdk();
        DcsSdkManager.getInstance().login2();
    }

    /**
     * Only one path calls stopWakeupForDueros: the auto-play switch is on, the top mode is neither
     * 2 nor 4, the guide is showing, permission is granted and the network is connected. Every
     * other case calls onDuerosFinished; for example, top mode 2 finishes regardless of the
     * switch.
     */
    public static void updateEchoShowState() {
        boolean isNetworkAvailable;
        boolean isOutputSettingOk;
        boolean musicEchoShowVoiceSwitchOn = com.baidu.searchbox.music.adapter.EchoScheduler.getInstance().getHelperState().getConfig().isAutoPlay();
        int outputSetting = com.baidu.searchbox.music.adapter.EchoScheduler.getInstance().getTopMode();
        if (outputSetting == 2
                || outputSetting == 4) {
            isOutputSettingOk = true;
        } else {
            isOutputSettingOk = false;
        }
        if (isOutputSettingOk || !musicEchoShowVoiceSwitchOn) {
            EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
        } else {
            if (MiniPlayerView.getInstance().isGuideShowing()) {
                if (EchoScheduler.getInstance().hasPermission(AppContextHolder.getAppContext())) {
                    isNetworkAvailable = NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext());
                    if (isNetworkAvailable) {
                        EchoScheduler.getInstance().stopWakeupForDueros(AppContextHolder.getAppContext());
                    } else {
                        EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
                    }
                } else {
                    EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
                }
            } else {
                EchoScheduler.getInstance().onDuerosFinished(AppContextHolder.getAppContext());
            }
        }
    }

    /**
     * Returns true exactly on the path where updateEchoShowState would call stopWakeupForDueros.
     * For example, with the switch on, mode 3, the guide showing, permission granted but no
     * network, the result is false.
     */
    public static boolean shouldShowEchoShow() {
        boolean shouldShowEchoShow;
        boolean musicEchoShowVoiceSwitchOn = com.baidu.searchbox.music.adapter.EchoScheduler.getInstance().getHelperState().getConfig().isAutoPlay();
        int outputSetting = com.baidu.searchbox.music.adapter.EchoScheduler.getInstance().getTopMode();
        boolean isOutputSettingOk;
        if (outputSetting == 2
                || outputSetting == 4) {
            isOutputSettingOk = true;
        } else {
            isOutputSettingOk = false;
        }
        if (isOutputSettingOk || !musicEchoShowVoiceSwitchOn) {
            shouldShowEchoShow = false;
        } else {
            if (MiniPlayerView.getInstance().isGuideShowing()) {
                if (EchoScheduler.getInstance().hasPermission(AppContextHolder.getAppContext())) {
                    shouldShowEchoShow = NetworkUtils.isNetworkConnected(AppContextHolder
                            .getAppContext());
                } else {
                    shouldShowEchoShow = false;
                }
            } else {
                shouldShowEchoShow = false;
            }
        }
        return shouldShowEchoShow;
    }
}
