/*
 * Supplies the player framework's host services by implementing PlayerHost on top of app-wide
 * utilities. File downloads go through DownloadClient, with a DownloadStateListener relaying
 * progress for each file, and cover images load through the Fresco pipeline. Playback flags and
 * user settings are read and written through VideoPlayConfig and PreferenceUtils2 in getter/setter
 * pairs that share keys. In-app notices arrive via RxBus, and performance events feed
 * PerformanceFlowUtil. The context used throughout is the application context captured at
 * construction.
 */
package com.baidu.searchbox.video;

import android.content.Context;
import android.net.Uri;

import com.baidu.cyberplayer.core.CyberPlayerDownloader;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil;
import com.baidu.searchbox.push.notification.NoticeInAppEvent;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.video.cdn.CdnReplaceManager;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.videoplayer.PlayerHost;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashMap;

import org.json.JSONObject;

public class VideoPlayerContext extends PlayerHost {

    /**
     * Mirrors the app's debug flag; DownloadStateListener checks it before logging.
     */
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * The application context from AppConfig, used for the package name, the download client and
     * observer registration.
     */
    public Context mContext;
    public UrlProcessor userAgentHelper; // ua处理工具

    public VideoPlayerContext() {
        mContext = AppConfig.getAppContext();
    }

    /**
     * 开始下载，并监听下载状态
     */

    @Override
    public void startDownload(HashMap<String, String> keyValues,
                              CyberPlayerDownloader.IDownloadListener downloadListener) {
        // Expects the keys "url", "folder" and "file"; a missing key yields null, which is passed
        // to download unchanged.
        String url = keyValues.get("url");
        String folder = keyValues.get("folder");
        String name = keyValues.get("file");

        DownloadClient mgr = DownloadClient.getInstance(
                mContext, mContext.getPackageName()
        );

        // A null URI leaves nothing to observe, so no listener is registered and downloadListener
        // never receives callbacks.
        Uri fileUri = mgr.download(url, folder, name);

        if (fileUri != null) {
            mgr.registerObserver(this.mContext, fileUri,
                    new DownloadStateListener(this, downloadListener, url, mgr, fileUri));
        }
    }

    @Override
    public void addDownloadListener(String url, DimenUtils.BitmapLoadListener callback) {
        // An unparseable url reports a null bitmap at once and skips the fetch.
        Uri uri = ResourceUtils3.parseUri(url);
        if (uri == null) {
            callback.onBitmapLoaded(null);
            return;
        }

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        BaseBitmapDataSubscriber subscriber = new PhotoFetchSubscriber(this, callback);

        // The subscriber runs on Fresco's UI-thread executor, so the wrapped callback is invoked
        // on the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, AppConfig.getAppContext())
                .subscribe(
                        subscriber,
                        com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance()
                );
    }

    @Override
    public boolean isPlayerReady() {
        return VideoPlayConfig.isVideoActive();
    }

    @Override
    public void setMuted(boolean b) {
        // Writes the same VideoPlayConfig flag that isPlayerReady reads.
        VideoPlayConfig.setVideoActive(b);
    }

    /**
     * 当前App是否处于前景
     */
    @Override
    public boolean isAppInForeground() {
        return ActivityTracker.isForeground();
    }

    @Override
    public boolean isSupported(Context context) {
        return context instanceof BaseActivity;
    }

    /**
     * 订阅应用内通知事件
     */
    @Override
    public void subscribeNoticeEvents() {
        // Subscribed with this as the tag, so unsubscribeNoticeEvents's unregister(this) removes it.
        RxBus.subscribeSticky(
                this,
                NoticeInAppEvent.class, new NoticeInAppHandler(this)
        );
    }

    /**
     * 取消事件订阅
     */
    @Override
    public void unsubscribeNoticeEvents() {
        RxBus.unregister(this);
    }

    @Override
    public boolean invokeSchemeOrCmd(Context context, final String scheme, final String cmdId) {
        return Utility.invokeSchemeOrCmd(context, scheme, cmdId);
    }

    @Override
    public void sendEvent(String key, JSONObject json) {
        // sendEvent opens a performance slot under key, and reportError ends a slot with the error
        // text.
        PerformanceFlowUtil.startSlot(key, json);
    }

    @Override
    public void reportError(String errorStr) {
        PerformanceFlowUtil.endSlot(errorStr);
    }

    @Override
    public void sendStatistics(JSONObject json) {
        // Records the values first and then ends the whole flow, so every statistics report closes
        // the flow.
        PerformanceFlowUtil.reportValue(json);
        PerformanceFlowUtil.endFlow();
    }

    @Override
    public boolean isContinuePlay() {
        // Continuous play defaults to on until setContinuePlay stores a value under the same key.
        return PreferenceUtils2.getBoolean("video_continue_play", true);
    }

    @Override
    public void setContinuePlay(boolean b) {
        PreferenceUtils2.setBoolean("video_continue_play", b);
    }

    @Override
    public String processUrl(String url) {
        return CdnReplaceManager.replaceCdnHost(url);
    }

    @Override
    public String getNetworkType() {
        return FeedSessionManager.getInstance().getToken();
    }

    // userAgent
    @Override
    public String getUserAgent() {
        // Created on the first request and kept in the field for later calls.
        if (userAgentHelper == null) {
            userAgentHelper = UrlProcessor.getInstance(mContext);
        }
        return userAgentHelper.getUserAgent();
    }

    @Override
    public boolean isAutoPlayTipsShown() {
        // Shares VideoPlayConfig's playback flag with setAutoPlayTipsShown.
        return VideoPlayConfig.isInPlayback();
    }

    @Override
    public void setAutoPlayTipsShown(boolean shown) {
        VideoPlayConfig.setInPlayback(shown);
    }

    @Override
    public boolean shouldShowAutoPlayToast() {
        // The auto-play toast defaults to shown when the preference has never been set.
        return PreferenceUtils2.getBoolean("key_video_auto_play_switch", true);
    }

    @Override
    public int getPlayerMode() {
        return FontSizeUtils.getFontSize(AppConfig.getAppContext());
    }

}
