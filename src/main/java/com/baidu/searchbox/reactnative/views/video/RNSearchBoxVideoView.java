/*
 * Wraps an RN video player proxy in a frame layout so a React Native screen can embed video and be
 * told about playback. Construction adds a black full-size holder view. If the themed React
 * context has a current activity, it then creates the player, points it at the holder, loads a
 * fixed preload source map and starts playback; without an activity it only records a UBC event
 * and clears the performance flow, so player stays null. Callers then swap in real sources with
 * setDataSource and drive play, pause, resume, seekTo and end. The inner listener turns player
 * callbacks into JSON event strings, sends them with this view's id to a weakly held status
 * listener, and on prepare closes the landing-page performance flow.
 */
package com.baidu.searchbox.reactnative.views.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.reactnative.views.video.events.EventJsonBuilder;
import com.baidu.searchbox.video.rn.RNVideoPlayerProxy;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListenerStub;
import com.baidu.ubc.UBC;
import com.facebook.react.RNRuntime;
import com.facebook.react.uimanager.ThemedReactContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RNSearchBoxVideoView extends FrameLayout {
    /**
     * Mirrors the global RN debug switch; it gates the log lines, and in the listener it makes a
     * JSONException throw instead of only being printed.
     */
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public Context mContext;
    public FrameLayout mVideoHolder;
    /**
     * Null when no current activity was available at construction, so every control method and
     * getter checks it before use.
     */
    public RNVideoPlayerProxy player;
    /**
     * Taken from key 0 of the last map passed to setDataSource and reported as video_url when
     * playback is prepared.
     */
    public String videoUrl;
    public PlayerEventListener playerListener;

    /**
     * Held weakly so this view does not keep the listener alive; stays null until
     * setVideoStatusChangeListener is called, and events are dropped once the referent is cleared.
     */
    public WeakReference<VideoStatusListener> listenerRef;

    public RNSearchBoxVideoView(Context context) {
        super(context);
        init(context);
    }

    public RNSearchBoxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RNSearchBoxVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The holder must be created before the player, because initPlayer hands mVideoHolder to the
     * proxy as the parent of its video view.
     */
    private void init(Context context) {
        mContext = context;

        //创建一个FrameLayout作为视频播放器VideoView的父容器
        initVideoHolder();


        initPlayer();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    //创建一个FrameLayout作为视频播放器VideoView的父容器
    private void initVideoHolder() {
        // Black background and MATCH_PARENT sizing make the holder fill this view, so areas
        // without video frames show black.
        mVideoHolder = new FrameLayout(mContext);
        mVideoHolder.setBackgroundColor(0xff000000);
        LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mVideoHolder, layoutparams);


    }

    /**
     * An activity is only found when the context is a ThemedReactContext; any other context takes
     * the no-activity branch, and the null check keeps an existing proxy instead of creating a
     * second one.
     */
    private void initPlayer() {
        Activity act = null;
        if (mContext instanceof ThemedReactContext) {
            act = ((ThemedReactContext) mContext).getCurrentActivity();
        }

        HashMap<String, String> value = new HashMap(1);
        // No activity: the event is sent with an empty map and the flow is cleared; player remains
        // null, so later play, pause and getter calls do nothing or return 0.
        if (act == null) {
            UBC.onEvent("288", value);
            PerformanceFlowUtil.clearFlow();
        } else {
            if (player == null) {
                player = new RNVideoPlayerProxy(act);
            }
            player.setCheckNetBeforePlay(false);
            player.setVideoViewHolder(mVideoHolder);
            player.setDataSource(buildPreloadSources());
            player.setSourceType(4);
            // Goes through play() rather than player.play() so the callback listener is attached
            // before the first playback starts.
            play();
        }

    }

    private HashMap<Integer, String> buildPreloadSources() {
        HashMap<Integer, String> sources = new HashMap<>();
        sources.put(0, "rn://preload.bd.videoview");
        sources.put(5, "rn://preload.bd.videoview");
        sources.put(1, "Preload RN Video View");
        return sources;
    }

    /**
     * 设置播放数据源，107 对应的地址优先替换为本地缓存路径
     */
    public void setDataSource(HashMap<Integer, String> sources) {
        // Mutates the caller's map before passing it on. Key 107 is replaced by the cached landing
        // path when one is found and is otherwise written back unchanged, and key 103 is forced to
        // "4". Example: {0:"u", 107:"p"} with cache path "/c" reaches the player as {0:"u",
        // 107:"/c", 103:"4"}, and videoUrl becomes "u". With no player nothing happens, and
        // videoUrl is not updated.
        if (DEBUG) Log.d("RNSearchBoxVideoView", "setDataSource() " + sources);

        if (player != null) {
            String url = sources.get(107);
            String cachePath = LandingPrefetchUtil.getCachedLandingPath(mContext, url, true);
            if (!TextUtils.isEmpty(cachePath)) {
                sources.put(107, cachePath);
            } else {
                sources.put(107, url);
            }

            sources.put(103, "4");
            player.setDataSource(sources);
            videoUrl = sources.get(0);
        }
    }

    /**
     * 开始播放
     */
    public void play() {
        if (DEBUG) Log.d("RNSearchBoxVideoView", "play() ");
        // Runs on every play; the same listener instance is reused and simply set on the player
        // again.
        attachPlayerListener();

        if (player != null) {
            player.play();
        }
    }

    /**
     * 结束播放
     */
    public void end() {
        if (DEBUG) Log.d("RNSearchBoxVideoView", "end() ");
        if (player != null) {
            player.end();
        }
        // The performance flow is cleared even when there is no player.
        PerformanceFlowUtil.clearFlow();
    }

    public void resume() {
        if (DEBUG) Log.d("RNSearchBoxVideoView", "resume() ");
        if (player != null) {
            player.resume();
        }
    }

    public void pause() {
        if (DEBUG) Log.d("RNSearchBoxVideoView", "pause() ");
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(int pos) {
        if (DEBUG) Log.d("RNSearchBoxVideoView", "seekTo() ");
        if (player != null) {
            player.seekTo(pos);
        }
    }

    /**
     * Creates one PlayerEventListener per view, lazily, and keeps it for the view's life.
     */
    private void attachPlayerListener() {
        if (playerListener == null) {
            playerListener = new PlayerEventListener();
        }
        if (player != null) {
            player.setPlayerCallback(playerListener);
        }
    }

    /**
     * Declared as an inner class so getId(), mContext and videoUrl refer to the outer view. Each
     * callback wraps a name and a payload string through EventJsonBuilder.buildEventJson and
     * passes the result with the view id.
     */
    private class PlayerEventListener extends PlayerEventListenerStub {
        @Override
        public void onCache2(int percent) {
            if (listenerRef != null) {
                // Only a percent value of exactly 307 is forwarded, as an "onEnd" event carrying
                // it under "what"; any other value is ignored.
                if (percent == 307 && listenerRef.get() != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("what", percent);
                    } catch (JSONException e) {
                        if (DEBUG) {
                            // In debug builds the error surfaces as an unchecked exception.
                            // Otherwise it is printed and the event is still sent with whatever
                            // fields were set.
                            throw new RuntimeException(e);
                        } else {
                            e.printStackTrace();
                        }
                    }

                    listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onEnd", object.toString()));
                }
            }
        }

        @Override
        public void onBufferStart2() {
            // hasActiveListener checks both that a reference was set and that its referent is
            // still alive.
            if (hasActiveListener()) {
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onBufferStart", ""));
            }
        }

        @Override
        public void onBufferEnd2() {
            if (hasActiveListener()) {
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onBufferEnd", ""));
            }
        }

        @Override
        public void onPlayProgress(int percent) {
            if (hasActiveListener()) {
                // The progress value is sent under the key "percent".
                JSONObject object = new JSONObject();
                try {
                    object.put("percent", percent);
                } catch (JSONException e) {
                    if (DEBUG) {
                        throw new RuntimeException(e);
                    } else {
                        e.printStackTrace();
                    }
                }
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onCache", object.toString()));
            }
        }

        @Override
        public void onNetworkSpeedUpdate(int speed) {
            if (hasActiveListener()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("speed", speed);
                } catch (JSONException e) {
                    if (DEBUG) {
                        throw new RuntimeException(e);
                    } else {
                        e.printStackTrace();
                    }
                }
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onNetworkSpeedUpdate", object.toString()));
            }
        }

        @Override
        public void onSeekStart() {
            if (hasActiveListener()) {
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onSeekEnd", ""));
            }
        }

        @Override
        public void onWindowSizeChanged(int width, int height) {
            if (hasActiveListener()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("what", width);
                    object.put("extra", height);
                } catch (JSONException e) {
                    if (DEBUG) {
                        throw new RuntimeException(e);
                    } else {
                        e.printStackTrace();
                    }
                }
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onError", object.toString()));
            }
        }

        @Override
        public void onPause() {
            if (hasActiveListener()) {
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onPause", ""));
            }
        }

        @Override
        public void onStart() {
            if (hasActiveListener()) {
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onStart", ""));
            }

            // Reads the launching intent's slog extra and parses it as JSON; malformed JSON is
            // printed and otherwise ignored.
            Activity act = null;
            if (mContext instanceof ThemedReactContext) {
                act = ((ThemedReactContext) mContext).getCurrentActivity();
            }
            if (act != null) {
                Intent intent = act.getIntent();
                String slog = intent.getStringExtra("slog");
                try {
                    if (slog != null) {
                        JSONObject slogObj = new JSONObject(slog);
                        String nid = slogObj.optString("nid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onResume() {
            if (hasActiveListener()) {
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onResume", ""));
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (hasActiveListener()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("width", width);
                    object.put("height", height);
                } catch (JSONException e) {
                    if (DEBUG) {
                        throw new RuntimeException(e);
                    } else {
                        e.printStackTrace();
                    }
                }
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onVideoSizeChanged", object.toString()));
            }
        }

        @Override
        public void onPrepared() {
            if (hasActiveListener()) {
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onPrepared", ""));
            }
            // Recorded whether or not a status listener is attached, so performance tracking does
            // not depend on the JS side listening.
            PerformanceFlowUtil.addEvent("6");

            // Defaults used without an activity: from stays "default_rn" and nid "-1". With an
            // activity, from becomes whatever the intent holds, null if absent, and nid becomes ""
            // when slog lacks an nid key, because optString returns an empty string for a missing
            // key.
            String flag = "";
            String slog = "";
            String from = "default_rn";
            String nid = "-1";
            Activity act = null;
            if (mContext instanceof ThemedReactContext) {
                act = ((ThemedReactContext) mContext).getCurrentActivity();
            }
            if (act != null) {
                Intent intent = act.getIntent();
                slog = intent.getStringExtra("slog");
                from = intent.getStringExtra("from");
                try {
                    if (slog != null) {
                        JSONObject slogObj = new JSONObject(slog);
                        nid = slogObj.optString("nid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 视频获取到的网络状态
            int net = NetworkUtils.isWifiNetworkConnected(AppContextHolder.getAppContext()) ? 1 : 0;
            // net is 1 on Wi-Fi and 0 otherwise; it is sent with videoUrl as the extra JSON of the
            // event.
            JSONObject extraJsonObject = new JSONObject();
            try {
                extraJsonObject.put("video_url", videoUrl);
                extraJsonObject.put("net", net);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Builds the landing_page event with source "feed", the resolved from and nid, and
            // network info from the activity and slog. It then stores the event with setValue
            // before endFlow finishes the flow.
            String json = PerformanceFlowUtil.buildEventJson(
                    "landing_page",
                    from,
                    extraJsonObject.toString(),
                    "",
                    "feed",
                    nid,
                    PerformanceFlowUtil.buildNetworkInfo(act, flag, slog));
            PerformanceFlowUtil.setValue(json);
            PerformanceFlowUtil.endFlow();
        }

        @Override
        public void onEnded(String mode) {
            if (hasActiveListener()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("mode", mode);
                } catch (JSONException e) {
                    if (DEBUG) {
                        throw new RuntimeException(e);
                    } else {
                        e.printStackTrace();
                    }
                }
                listenerRef.get().onStatusChanged(getId(), EventJsonBuilder.buildEventJson("onVideoSwitchMode", object.toString()));
            }
        }
    }

    /**
     * Replaces any previous listener. Passing null still creates a reference, but its get()
     * returns null, so hasActiveListener reports false and no events are sent.
     */
    public void setVideoStatusChangeListener(VideoStatusListener l) {
        if (DEBUG) Log.d("RNSearchBoxVideoView", "setStatusChangeListener");
        listenerRef = new WeakReference<>(l);
    }

    private boolean hasActiveListener() {
        return listenerRef != null && listenerRef.get() != null;
    }

    /**
     * These getters return 0 when no player exists, so callers cannot tell a missing player from a
     * zero value.
     */
    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    public int getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /**
     * Receives the id of the emitting view and the event JSON string built by EventJsonBuilder.
     */
    public interface VideoStatusListener {
        void onStatusChanged(int viewId, String jsonStr);
    }

}
