/*
 * Drives one embedded short-video player inside a caller-supplied FrameLayout: it turns a
 * video-info JSON string into the player's numeric-keyed data source and relays player events to a
 * ShortVideoCallback and a FullScreenListener. playFromVideoInfo parses the JSON and hands the map
 * to startPlayback, which creates the BdVideoPlayerProxy through initPlayer on first use;
 * destroyShortVideo tears the proxy down and empties the holder. The host must forward onResume,
 * onPause and onDestroy: onPause records app-initiated pauses, and onResume resumes them or
 * replays the cached mVideoInfo. recFlow, pdValue and keepPlaying are static, so every controller
 * instance reads and writes the same values.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.i.fetch.VideoInfoRequest;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.ad.report.VideoAdTracker;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;
import com.baidu.searchbox.video.videoplayer.stats.PlayerStateCallback;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoController {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Remembers the isRec flag of the last play request so that the replay in onResume uses the
     * same flow.
     */
    public static boolean recFlow = false;

    /**
     * For non-recommended plays this value is expected to be set from outside. For recommended
     * plays readPdFromExt overwrites it from ext_log. It is sent in key 111 and in
     * VideoInfoRequest, and onDestroy clears it.
     */
    public static String pdValue;

    /**
     * get() can return null once the activity is collected, and that null is then passed to the
     * proxy constructor and to the poster cache lookup.
     */
    public WeakReference<Activity> activityRef;

    /**
     * The last JSON whose playback started without an exception; onResume replays it when no proxy
     * exists.
     */
    public String mVideoInfo;

    public String mVid;

    public FullScreenListener fullScreenListener;

    public ShortVideoCallback callback;

    public FrameLayout mVideoHolder;

    public VideoInfoRequest feedDetail;

    public BdVideoPlayerProxy mBdVideoPlayerProxy;

    public String mPlayMode;

    /**
     * Only the value 1 matters; onEnded compares against it.
     */
    public int mFullScreen;

    /**
     * Key 0 is filled from this field and startPlayback reads key 0 back into it, so it changes
     * only when assigned from outside.
     */
    public String mUrl;

    /**
     * Set only when onPause actually paused a playing video; it tells onResume whether to call
     * resume().
     */
    public boolean pausedByApp;

    /**
     * Lets onPrepared re-pause a player that becomes prepared after the app went to the
     * background.
     */
    public boolean pausedInBackground;

    /**
     * Pushed to VideoPlayerFacade.setFullScreen by updateKeepPlaying and applyPlayState; every
     * play request resets it to true.
     */
    public static boolean keepPlaying = true;

    public ShortVideoController(Activity activity, FrameLayout holder, ShortVideoCallback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.mVideoHolder = holder;
    }

    public void playFromVideoInfo(String videoInfo, boolean isRec) {
        // Reset even when videoInfo is empty and nothing is played.
        keepPlaying = true;
        if (!TextUtils.isEmpty(videoInfo)) {
            recFlow = isRec;
            try {
                // the player's data source is keyed by numeric ids
                HashMap<Integer, String> videoInfoItems = new HashMap<Integer, String>();
                JSONObject infoJson = new JSONObject(videoInfo);
                videoInfoItems.put(0, mUrl);
                videoInfoItems.put(106, "false");
                videoInfoItems.put(1, infoJson.optString("title"));
                videoInfoItems.put(110, "true");
                String ext = infoJson.optString("ext_log");
                // A missing or non-object ext_log only leaves out key 111; the play goes on.
                try {
                    JSONObject json = new JSONObject(ext);
                    json.put("ext_page", infoJson.optString("page"));
                    json.put("clickID",FeedSessionManager.getInstance().getToken());
                    // A non-recommended play keeps the externally set pdValue, while a recommended
                    // play takes pd from ext_log. For example, with ext_log {"pd":"x"} and isRec
                    // true, pdValue becomes "x".
                    if (!isRec) {
                        json.put("pd", pdValue);
                        json.put("isRec", 1);
                    } else {
                        readPdFromExt(json);
                    }
                    videoInfoItems.put(111, json.toString());
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                videoInfoItems.put(108, infoJson.optString("ext"));
                videoInfoItems.put(5, infoJson.optString("pageUrl"));
                String imagePath = infoJson.optString("posterImage");
                // A cached local copy of the poster is preferred, and the remote path is the
                // fallback.
                String cachedPath = LandingPrefetchUtil.getCachedLandingPath(activityRef.get(), imagePath, true);
                if (!TextUtils.isEmpty(cachedPath)) {
                    videoInfoItems.put(107, cachedPath);
                } else {
                    videoInfoItems.put(107, imagePath);
                }
                videoInfoItems.put(112, infoJson.optString("duration"));
                mVid = infoJson.optString("vid");
                videoInfoItems.put(113, mVid);
                videoInfoItems.put(103, "3");
                // A play-flow report is made only when a proxy already exists, that is, when a new
                // video replaces one that was already set up.
                if (mBdVideoPlayerProxy != null) {
                    VideoStatistics.reportPlayFlow(false, true);
                }
                // Only START_AUTO leads to autoPlay(); any other parsed start type goes through
                // play().
                AbsVPlayer.StartType start = AbsVPlayer.StartType.parser(infoJson.optString("start_type"));
                startPlayback(videoInfoItems, start);
                // Stored only after startPlayback returns normally, so a malformed JSON keeps the
                // previous mVideoInfo for onResume.
                mVideoInfo = videoInfo;
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setLongVideo(String url) {
        if (!TextUtils.isEmpty(url) && mBdVideoPlayerProxy != null) {
            mBdVideoPlayerProxy.setLongVideo(url);
        }
    }

    /**
     * Builds a one-element array for VideoPlayerFacade.setDanmaku. If recommendJson is not valid
     * JSON, the exception fires before the object is added, the array stays empty and setDanmaku
     * is skipped.
     */
    public void reportVideoItem(String title, String poster, String recommendJson) {
        JSONArray danmaAray = new JSONArray();
        try {
            String recommendVid = "";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("poster", poster);
            if (!TextUtils.isEmpty(recommendJson)) {
                JSONObject recommendObject = new JSONObject(recommendJson);
                recommendVid = recommendObject.optString("vid");
                jsonObject.put("recommendVid", recommendVid);
            }
            danmaAray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (danmaAray.length() > 0) {
            VideoPlayerFacade.getInstance().setDanmaku(danmaAray.toString());
        }
    }

    /**
     * With a proxy present: cache forces true. Otherwise, if nothing is playing, keepPlaying takes
     * the value of keep. While playing, keep=false turns it off and keep=true leaves it unchanged;
     * for example, playing with keep=true keeps a current false. Without a proxy, nothing happens.
     */
    public void updateKeepPlaying(boolean keep, boolean cache) {
        if (mBdVideoPlayerProxy != null) {
            if (cache) {
                ShortVideoController.keepPlaying = true;
            } else {
                if (!mBdVideoPlayerProxy.isPlaying()) {
                    ShortVideoController.keepPlaying = keep;
                } else if (!keep) {
                    ShortVideoController.keepPlaying = false;
                }
            }
            VideoPlayerFacade.getInstance().setFullScreen(ShortVideoController.keepPlaying);
        }
    }

    /**
     * This can only switch keepPlaying off, never on; it then pushes the current value to the
     * facade.
     */
    public static void applyPlayState(boolean isPlaying) {
        try {
            if (!isPlaying) {
                keepPlaying = false;
            }
            VideoPlayerFacade.getInstance().setFullScreen(keepPlaying);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public int getCurrentPosition() {
        int currentPosition = 0;
        if (mBdVideoPlayerProxy != null) {
            currentPosition = mBdVideoPlayerProxy.getCurrentPosition();
        }

        return currentPosition;
    }

    public boolean checkVideoMode(int playerMode) {
        if (mBdVideoPlayerProxy != null) {
            // playerMode is judged only while a proxy exists; otherwise the answer is false.
            return VideoPlayUtil.isPlayerStateReady(playerMode);
        }
        return false;
    }

    public void onResume() {
        // An emptied holder outside FULL_MODE means the video view is gone. The proxy is
        // destroyed, so the next branch replays from mVideoInfo and builds a new proxy.
        if (mVideoHolder != null && mVideoHolder.getChildCount() == 0 && !TextUtils.equals(mPlayMode, "FULL_MODE")) {
            destroyShortVideo();
        }
        if (mBdVideoPlayerProxy != null) {
            // Only a video that onPause paused is resumed, so a video the user paused stays
            // paused.
            if (pausedByApp) {
                mBdVideoPlayerProxy.resume();
            }
            mBdVideoPlayerProxy.goBackOrForground(true);
        } else if (!TextUtils.isEmpty(mVideoInfo)) {
            playFromVideoInfo(mVideoInfo, recFlow);
        }
        // Both flags are cleared after every resume. A replayed video therefore is not re-paused
        // in onPrepared.
        pausedByApp = false;
        pausedInBackground = false;
    }

    public void onPause() {
        if (mBdVideoPlayerProxy != null) {
            // The flags are set only when a video was actually playing, which keeps them meaning
            // an app-initiated pause.
            if (mBdVideoPlayerProxy.isPlaying()) {
                mBdVideoPlayerProxy.pause();
                pausedByApp = true;
                pausedInBackground = true;
            }
            mBdVideoPlayerProxy.goBackOrForground(false);
        }
    }

    public void onDestroy() {
        destroyShortVideo();
        mVideoInfo = null;
        // pdValue is static, so this also clears it for any other controller.
        pdValue = null;

    }

    private void initPlayer() {
        // Configures each new proxy once and wires both listeners. It runs again only after
        // destroyShortVideo has nulled the proxy.
        if (mBdVideoPlayerProxy == null) {
            mBdVideoPlayerProxy = new BdVideoPlayerProxy(activityRef.get());
            mBdVideoPlayerProxy.setSourceType(3);
            mBdVideoPlayerProxy.setCheckNetBeforePlay(false);
            mBdVideoPlayerProxy.setVideoViewHolder(mVideoHolder);
            mBdVideoPlayerProxy.setPlayerCallback(new PlayerCallbackImpl());
            mBdVideoPlayerProxy.setSuffixAdListener(new SuffixAdListenerImpl());
        }
    }

    private void startPlayback(HashMap<Integer, String> videoInfoItems, AbsVPlayer.StartType start) {
        initPlayer();
        if (mBdVideoPlayerProxy != null) {
            mUrl = videoInfoItems.get(0);
            mBdVideoPlayerProxy.setDataSource(videoInfoItems);
            if (AbsVPlayer.StartType.START_AUTO == start) {
                mBdVideoPlayerProxy.autoPlay();
            } else {
                mBdVideoPlayerProxy.play();
            }
        }
    }

    /**
     * Tells the proxy it is in the background, ends it, detaches the holder and drops the
     * reference, so the next play builds a fresh proxy. The holder's views are removed even when
     * no proxy existed.
     */
    public void destroyShortVideo() {
        if (mBdVideoPlayerProxy != null) {
            mBdVideoPlayerProxy.goBackOrForground(false);
            mBdVideoPlayerProxy.end();
            mBdVideoPlayerProxy.setVideoViewHolder(null);
            mBdVideoPlayerProxy = null;
        }
        if (mVideoHolder != null) {
            mVideoHolder.removeAllViews();
        }
    }

    private void readPdFromExt(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject != null) {
                // optString yields an empty string when pd is absent, so pdValue is overwritten
                // even then.
                pdValue = jsonObject.optString("pd");
            }
        }
    }

    public void setFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    private boolean supportFullscreen() {
        // Returns false for a single brand and model pair read from Build. That result blocks the
        // delayed task in onEnded.
        return !("Xiaomi".equals(Build.BRAND) && "MIX".equals(Build.MODEL));
    }

    interface FullScreenListener {
        void onClose();

        void onPlayRequested();
    }

    interface ShortVideoCallback {
        void onFullScreenChanged();

        void onMuteChanged(boolean isMute);

        void onExitFullScreen();

        void onProgressUpdate(int progress);

        void onPrepared();

        void onBufferingUpdate(int percent);

        void onVideoComplete();

        void onVideoInfo(String videoInfo);
    }

    /**
     * Receives player events. Most of them are no-ops, some are forwarded to callback, and a few
     * destroy the player or change keepPlaying.
     */
    class PlayerCallbackImpl implements PlayerEventListener {

        final ShortVideoController controller = ShortVideoController.this;

        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onEvent(int id, String msg) {
            switch (id) {
                default:
                    break;
            }
        }

        @Override
        public void onCache2(int id) {

            // Event 307: a first ad item that is a video floor is reported and then leads to exit
            // full screen. Any other first item suppresses the exit. Without feedDetail or a first
            // item, the exit still happens. Event 0 destroys the player.
            if (id == 307) {
                boolean reportFlow = true;
                if (feedDetail != null) {
                    AdItem firstItem = feedDetail.getFirstItem();
                    if (firstItem != null) {
                        if (firstItem.isVideoFloor()) {
                            VideoAdTracker.reportTiepianShow(true, firstItem);
                        } else {
                            reportFlow = false;
                        }
                    }
                }
                if (reportFlow) {
                    if (callback != null) {
                        callback.onExitFullScreen();
                        keepPlaying = true;
                    }
                }
            } else if (id == 0) {
                ShortVideoController.this.destroyShortVideo();
            }
        }

        @Override
        public void onBufferStart2() {

        }

        @Override
        public void onBufferEnd2() {

        }

        @Override
        public void onSeekEnd2() {
            if (callback != null) {
                callback.onFullScreenChanged();
            }
        }

        @Override
        public void onSeekStart() {

        }

        @Override
        public void onPlayProgress(int progress) {

        }

        @Override
        public void onPlayBtnClicked(int event) {

        }

        @Override
        public void onPlayingNext2(int percent) {
            if (callback != null) {
                // keepPlaying is set only when a callback is present, and the percent is then
                // forwarded as a buffering update.
                keepPlaying = true;
                callback.onBufferingUpdate(percent);
            }
        }

        @Override
        public void onNetworkSpeedUpdate(int speed) {

        }

        @Override
        public void onErrorInfo(String infoJson) {

        }

        @Override
        public void onEnded(String info) {
            // Kept in mPlayMode, which onResume compares with FULL_MODE before deciding to destroy
            // the player.
            mPlayMode = info;
            if (TextUtils.equals(info, "HALF_MODE") && mFullScreen == 1) {
                if (supportFullscreen()) {
                    // new Handler() binds to the calling thread's Looper, so this path needs a
                    // looper thread. The task runs after 300 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new FullscreenFlagsRunnable(this), 300);
                }
            }
        }

        @Override
        public void onPanelVisibilityChanged2(boolean isMute) {
            if (callback != null) {
                callback.onMuteChanged(isMute);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onPrepared() {
            if (callback != null) {
                callback.onPrepared();
            }
            // A prepare that arrives after a background pause is paused again at once; the flag is
            // then cleared so this happens only once.
            if (pausedInBackground) {
                if (mBdVideoPlayerProxy != null) {
                    mBdVideoPlayerProxy.pause();
                }
            }
            pausedInBackground = false;
        }

        @Override
        public void onWindowSizeChanged(int width, int height) {
            if (callback != null) {
                callback.onProgressUpdate(width);
            }
        }

        @Override
        public void onSeek(String s) {
            if (callback != null) {
                callback.onVideoInfo(s);
            }
        }

        @Override
        public void onPlayerSizeChanged(int from, int to) {
            switch (from) {
                // Only the value 100 of from tears the player down; other values are ignored.
                case 100:
                    ShortVideoController.this.destroyShortVideo();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPlayCompletion() {
            if (callback != null) {
                callback.onVideoComplete();
            }
        }
    }

    /**
     * Handles near-end suffix ad loading and ad actions, reporting through VideoAdTracker and
     * notifying fullScreenListener.
     */
    class SuffixAdListenerImpl implements PlayerStateCallback {

        final ShortVideoController controller = ShortVideoController.this;

        @Override
        public void onPlaybackNearEnd() {
            // A single request object is reused and refreshed with the current pd, vid and video
            // info before each fetch. The fetch uses the application context, not the activity.
            if (feedDetail == null) {
                feedDetail = new VideoInfoRequest(pdValue, mVid);
            } else {
                feedDetail.setPd(pdValue);
                feedDetail.setVid(mVid);
            }
            feedDetail.setVideoInfo(mVideoInfo);
            feedDetail.fetch(AppContextHolder.getAppContext(), new SuffixAdLoadListener(this));
        }

        @Override
        public void onStateChanged(int currentAction, String source, int type, int source_type) {
            if (fullScreenListener != null) {
                // Only action 1 triggers onPlayRequested, but every action is reported. The
                // reported video info falls back to the request's when mVideoInfo is empty.
                if (currentAction == 1) {
                    fullScreenListener.onPlayRequested();
                }
            }
            VideoAdTracker.onAdAction(source, TextUtils.isEmpty(mVideoInfo) ? feedDetail.getVideoInfo() : mVideoInfo, currentAction, type, source_type);
        }

        /**
         * Every ad end exits full screen and re-enables keepPlaying when a callback is set.
         */
        @Override
        public void onAdEnded(int endCode) {
            if (callback != null) {
                callback.onExitFullScreen();
                keepPlaying = true;
            }
            if (fullScreenListener != null) {
                fullScreenListener.onClose();
            }
        }
    }
}
