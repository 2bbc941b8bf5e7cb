/*
 * A FrameLayout that hosts a video player proxy and plays either a single stream or items from a
 * playback list. playVideoSource sets mode 1 and playItem sets mode 2. initPlayer then creates the
 * proxy for that mode if needed, adds a child holder frame for the video, attaches listener
 * objects and starts playback. The static accessors let those listeners read and change
 * mVideoState, mPlayerMode and index. pause and release stop or tear down the player, after which
 * the next play call rebuilds it.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import com.baidu.searchbox.feed.template.interfaces.VideoController;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.account.VideoPresenter;
import com.baidu.searchbox.video.live.LivePlayerProxy;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveVideoView extends FrameLayout implements VideoController {
    public static final String TAG = LiveVideoView.class.getSimpleName();
    /**
     * Computed once from the clock when the class loads and shared by every instance; it tags the
     * holder frame so initPlayer can find an existing one.
     */
    public static final int VIEW_ID = Math.abs((int) System.currentTimeMillis());
    /**
     * 1 plays mVideoSource and 2 plays mCurrentItem; initPlayer returns at once for any other
     * value.
     */
    public int mPlayMode;

    /**
     * Reported by isVisible; within this class it is only ever cleared, in destroyVideo.
     */
    public boolean mVideoReady;
    public VideoSource mVideoSource;
    public LiveRoom.VideoItem mCurrentItem;

    public FrameLayout mVideoHolder;
    public BdVideoPlayerProxy mBdVideoPlayerProxy;
    public VideoState mVideoState = VideoState.Idl;
    /**
     * pause compares this to FULL_MODE to choose between pausing and tearing down the player.
     */
    public String mPlayerMode = "NONE_MODE";
    public PlayListener mPlayListener;
    public VideoPresenter mPresenter;
    public ArrayList<LiveRoom.VideoItem> mPlaybackList = new ArrayList<>();
    /**
     * Position in mPlaybackList that playItem reports to the presenter; the listeners advance it
     * through incrementIndex.
     */
    public int index = 0;

    // Accessors used by the player listeners.
    public static VideoState setVideoState(LiveVideoView view, VideoState state) {
        view.mVideoState = state;
        return state;
    }

    public static PlayListener getPlayListener(LiveVideoView view) {
        return view.mPlayListener;
    }

    public static String setPlayerMode(LiveVideoView view, String mode) {
        view.mPlayerMode = mode;
        return mode;
    }

    public static void invokeDestroyVideo(LiveVideoView view, boolean needStop) {
        view.destroyVideo(needStop);
    }

    public static int getPlayMode(LiveVideoView view) {
        return view.mPlayMode;
    }

    public static int getIndex(LiveVideoView view) {
        return view.index;
    }

    public static ArrayList<LiveRoom.VideoItem> getPlaybackList(LiveVideoView view) {
        return view.mPlaybackList;
    }

    /** Returns the current index and then advances it by one. */
    public static int incrementIndex(LiveVideoView view) {
        return view.index++;
    }

    public static VideoState currentVideoState(LiveVideoView view) {
        return view.mVideoState;
    }

    /**
     * The mode is stored before initPlayer because that method branches on it; an existing proxy,
     * of either kind, is kept and reused.
     */
    public void playVideoSource(VideoSource source) {
        mPlayMode = 1;
        mVideoSource = source;
        initPlayer();
    }

    /**
     * Only the first call, or one made after the player was destroyed, goes through initPlayer.
     * Later calls send the item straight to startPlayback without the URL check or fresh
     * listeners. setView must be called first, because the presenter is told the index every time,
     * even when nothing plays.
     */
    public void playItem(LiveRoom.VideoItem item) {
        mPlayMode = 2;
        mCurrentItem = item;
        if (mBdVideoPlayerProxy == null) {
            initPlayer();
        } else {
            startPlayback(mCurrentItem);
        }
        mPresenter.notifyIndexChanged(index);
    }

    public void mute(boolean mute) {
        if (mBdVideoPlayerProxy != null) {
            mBdVideoPlayerProxy.mute(mute);
        }
    }

    public void setView(VideoPresenter presenter) {
        mPresenter = presenter;
    }

    public void setPlaybackList(ArrayList<LiveRoom.VideoItem> list) {
        mPlaybackList = list;
    }

    public void setIndex(int i) {
        index = i;
    }

    public enum VideoState {
        Idl, Prepare, Playing, Pause, Error
    }

    public static class VideoSource {
        public String url;
        public String format;

        /**
         * yyurl takes precedence and marks the source as flv, while a plain url gets the format
         * normal. When both are empty nothing is assigned, so the fields keep their earlier
         * values.
         */
        public void init(String url, String yyurl) {
            if (!TextUtils.isEmpty(yyurl)) {
                this.format = "flv";
                this.url = yyurl;
            } else if (!TextUtils.isEmpty(url)) {
                this.format = "normal";
                this.url = url;
            }
        }
    }

    public interface PlayListener {
        void onPrepared();

        void onError();

        void onEnded();
    }

    public LiveVideoView(Context context) {
        super(context);
        init();
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Returns early, creating nothing, for an unknown mode or for a mode-2 call without an item.
     */
    private void initPlayer() {
        HashMap<Integer, String> videoInfo = new HashMap<>();
        switch (mPlayMode) {
            case 1:
                if (mBdVideoPlayerProxy == null) {
                    mBdVideoPlayerProxy = new LivePlayerProxy(getContext(), 0);
                    mBdVideoPlayerProxy.setCheckNetBeforePlay(false);
                }
                break;
            case 2:
                if (mCurrentItem != null) {
                    if (mBdVideoPlayerProxy == null) {
                        mBdVideoPlayerProxy = new BdVideoPlayerProxy(this.getContext());
                    }
                } else {
                    return;
                }
                break;

            default:
                return;
        }

        // The holder is looked up by VIEW_ID before one is created. A holder left as a child by
        // destroyVideo is therefore reused and made visible, rather than a second frame being
        // stacked on top.
        if (mVideoHolder == null) {
            mVideoHolder = (FrameLayout) findViewById(VIEW_ID);
            if (mVideoHolder == null) {
                mVideoHolder = new FrameLayout(getContext());
                mVideoHolder.setId(VIEW_ID);
                mVideoHolder.setClickable(false);
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(mVideoHolder, params);
            }
            mVideoHolder.setVisibility(View.VISIBLE);
        }

        // Listeners are attached on every initPlayer run and receive this view so they can update
        // its fields.
        mBdVideoPlayerProxy.setSupportOrientation(false);
        mBdVideoPlayerProxy.setVideoViewHolder(mVideoHolder);
        mBdVideoPlayerProxy.setListener(new LiveVideoPlayerListener(this));
        mBdVideoPlayerProxy.setPlayerCallback(new LiveVideoPlaybackListener(this));

        // State starts at Idl. An invalid URL reports onError without playing, although the proxy
        // and holder already exist by this point.
        mVideoState = VideoState.Idl;
        if (mPlayMode == 1) {
            if (mVideoSource != null && isValidUrl(mVideoSource.url)) {
                videoInfo.put(0, mVideoSource.url);
                videoInfo.put(114, mVideoSource.format);
                mBdVideoPlayerProxy.setDataSource(videoInfo);
                mBdVideoPlayerProxy.play();
            } else if (mPlayListener != null) {
                mPlayListener.onError();
            }
        } else if (mPlayMode == 2) {
            if (mCurrentItem != null && isValidUrl(mCurrentItem.url)) {
                startPlayback(mCurrentItem);
            } else if (mPlayListener != null) {
                mPlayListener.onError();
            }
        }
    }

    /**
     * Requires a proxy to be present. Builds the data-source map from the item's url, id and
     * title, adds the videoInfo fields when they are present, then starts playback.
     */
    public void startPlayback(LiveRoom.VideoItem item) {
        HashMap<Integer, String> videoInfo = new HashMap<>();
        videoInfo.put(0, item.url);
        videoInfo.put(106, "false");
        videoInfo.put(110, "false");
        videoInfo.put(112, item.id);
        videoInfo.put(1, item.title);
        if (item.videoInfo != null) {
            videoInfo.put(108, item.videoInfo.videoFormat);
            videoInfo.put(5, item.videoInfo.videoThumb);
            videoInfo.put(112, item.videoInfo.duration);
            videoInfo.put(113, item.videoInfo.videoSource);
        }
        mBdVideoPlayerProxy.setDataSource(videoInfo);
        mBdVideoPlayerProxy.play();
    }

    /**
     * Rejects null, empty strings and values starting with a dash, e.g. "-1".
     */
    private boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("-");
    }

    /**
     * Ends the player and detaches the holder, then drops both references so the next initPlayer
     * builds a new proxy. The holder stays a child view, hidden and emptied.
     */
    private void destroyVideo(boolean needStop) {
        if(mBdVideoPlayerProxy != null) {
            mBdVideoPlayerProxy.goBackOrForground(false);
            mBdVideoPlayerProxy.end();
            mBdVideoPlayerProxy.setVideoViewHolder(null);
            mBdVideoPlayerProxy = null;
        }
        if(mVideoHolder != null) {
            mVideoHolder.removeAllViews();
            mVideoHolder.setVisibility(View.INVISIBLE);
            mVideoHolder.setClickable(false);
            mVideoHolder = null;
        }
        mVideoReady = false;
        if(AppContextHolder.DEBUG){Log.d(TAG, "destroyVideo");}
    }

    /*** 视频暂停 */
    private void pauseVideo() {
        if (mBdVideoPlayerProxy != null){
            mBdVideoPlayerProxy.goBackOrForground(false);
            mBdVideoPlayerProxy.pause();
        }
    }

    /*** 视频恢复播放*/
    public void resume() {
        if (mBdVideoPlayerProxy != null) {
            mBdVideoPlayerProxy.resume();
        }
    }

    /**
     * True for every state except Idl, so Pause and Error also count as playing.
     */
    @Override
    public boolean isPlaying() {
        return !mVideoState.equals(VideoState.Idl);
    }

    @Override
    public boolean isVisible() {
        return mVideoReady;
    }

    @Override
    public void startPlay() {
    }

    public void pausePlay() {
        pauseVideo();
    }

    /**
     * Example: in FULL_MODE the player is only paused and can resume. In any other mode, including
     * the initial NONE_MODE, it is destroyed and the next play call rebuilds it. State becomes Idl
     * either way.
     */
    @Override
    public void pause() {
        mVideoState = VideoState.Idl;
        if (TextUtils.equals(mPlayerMode, "FULL_MODE")) {
             pauseVideo();
         } else {
             destroyVideo(false);
         }
    }

    public void resumePlay() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public VideoState getVideoState() {
        return mVideoState;
    }

    /**
     * Tears the player down the same way a non-full-screen pause does, but leaves mVideoState
     * unchanged.
     */
    public void release() {
        destroyVideo(false);
    }

    public void setOnPlayListener(PlayListener listener) {
        mPlayListener = listener;
    }
}
