/*
 * Plays feed videos inside the text-to-speech feed reader, and decides from the network and a
 * stored TtsConfig whether a video item is played, spoken as text or skipped. Control usually runs
 * isPlayBlocked or prepareVideoItem, then loadAndPlay, which turns the item's video info into a
 * param map (buildPlayParams) and hands it to a VideoPlayer2 (playVideo, initPlayer) shown in a
 * FrameLayout holder. The player's PlaybackListener callbacks tear the session down with
 * destroyVideo and move FeedTTSDispatcher on. The methods share videoState (Prepare means no
 * session), pauseState, lastFeedId, ttsActive, player and mVideoHolder. Apart from the static
 * accessors, each method first asks the static $ic hook, and a non-null hook result replaces the
 * method's own body.
 */
package com.baidu.searchbox.feed.tts.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.echoshow.dueros.response.payload.FeedPayload;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.tts.content.TtsConfig;
import com.baidu.searchbox.feed.tts.content.TtsControlAction;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TTSVideoHelper implements VideoPlayer2.PlaybackListener {
    /**
     * Optional static hook. When set, each instance method passes it a numeric id and its
     * arguments, and if the hook returns a non-null result, the method returns that value (or
     * simply returns, when it is void) without running its own code.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * View id for the video holder, taken from the clock shifted right by 33 bits. The value
     * changes only once every 2^33 ms (about 99 days), so it is a small, non-negative int that
     * stays the same within one run.
     */
    public static final int holderViewId = ((int) (System.currentTimeMillis() >>> 33));
    public static final String TAG = TTSVideoHelper.class.getSimpleName();
    /**
     * Id of the feed item last handed to loadAndPlay. prepareVideoItem refuses to reload an item
     * with the same id, and the speech paths reset this to "" so that the same item can be loaded
     * again later.
     */
    public String lastFeedId;
    /**
     * Receives holder requests. suspendPlayback casts this to View to post on it, so there it must
     * be a View.
     */
    public VideoViewCallback listener;
    /**
     * Network policy for video. A null value is read as WIFI by getNetworkSetting, and
     * applySetting is the only code that replaces it.
     */
    public TtsConfig networkSetting;
    public FrameLayout mVideoHolder;
    public VideoPlayer2 player;
    /**
     * Set to true only after speech is started for a video item (playFeedItem) or after the user
     * toggles playback, and cleared by most other entry points. onFocusChanged reads it once and
     * then clears it.
     */
    public boolean ttsActive = false;
    /**
     * Prepare means there is no video session, and isPlaying treats every other value as an active
     * session.
     */
    public FeedVideoState videoState = FeedVideoState.Prepare;

    public interface VideoViewCallback {
        void onVideoPrepared();

        void onVideoRemoved();

        void attachVideoHolder();
    }

    /**
     * Normal is set by a plain pausePlayback, while suspendPlayback overwrites it with Suspend to
     * mark a pause that it caused itself.
     */
    public enum PauseState {
        Normal,
        Suspend;

        public static Interceptable $ic;
    }

    public enum FeedVideoState {
        Prepare,
        Playing,
        Pause,
        Error,
        Suspend;

        public static Interceptable $ic;
    }

    /**
     * Video policy derived from networkSetting's duration: 0 or unknown maps to WIFI, 1 to ALL and
     * 2 to NONE.
     */
    enum TTSVideoSettings {
        ALL,
        WIFI,
        NONE;

        public static Interceptable $ic;
    }

    public PauseState pauseState = PauseState.Normal;

    /**
     * Static accessors that read or write videoState, listener and player from outside an instance
     * method. access$002 returns the state it has just stored.
     */
    public static FeedVideoState access$002(TTSVideoHelper x0, FeedVideoState x1) {
        x0.videoState = x1;
        return x1;
    }

    public static VideoViewCallback access$100(TTSVideoHelper x0) {
        return x0.listener;
    }

    public static VideoPlayer2 access$200(TTSVideoHelper x0) {
        return x0.player;
    }

    public static FeedVideoState access$000(TTSVideoHelper x0) {
        return x0.videoState;
    }

    private TTSVideoSettings getNetworkSetting() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(15311, this);
            if (invokeV != null) {
                return (TTSVideoSettings) invokeV.objValue;
            }
        }
        // With no config yet, playback is limited to Wi-Fi.
        if (this.networkSetting == null) {
            return TTSVideoSettings.WIFI;
        }
        switch (this.networkSetting.getDuration()) {
            case 0:
                return TTSVideoSettings.WIFI;
            case 1:
                return TTSVideoSettings.ALL;
            case 2:
                return TTSVideoSettings.NONE;
            // Any duration outside 0 to 2 falls back to WIFI. For example, a duration of 5 gives
            // WIFI.
            default:
                return TTSVideoSettings.WIFI;
        }
    }

    public void setListener(VideoViewCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15307, this, listener) == null) {
            this.listener = listener;
        }
    }

    /**
     * Returns true only for a non-null news item that is not a control action, that has a video
     * template or type "video", and that has non-empty videoInfo.
     */
    public boolean isPlayableVideo(FeedBaseModel feedModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(15301, this, feedModel);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Control actions such as the spoken skip-video tip are never treated as videos, even
        // though they extend FeedBaseModel.
        if (feedModel == null || (feedModel instanceof TtsControlAction)) {
            return false;
        }
        FeedItemData itemData = feedModel.itemData;
        boolean isVideo = TextUtils.equals(feedModel.templateId, FeedLayout.MUTE_AUTO_VIDEO.getName()) || TextUtils.equals(feedModel.templateId, FeedLayout.TABVIDEO.getName()) || TextUtils.equals(feedModel.templateId, FeedLayout.IMAGE1_VIDEO.getName()) || TextUtils.equals(feedModel.templateId, FeedLayout.MICRO_VIDEO.getName());
        if (itemData instanceof FeedItemDataNews) {
            isVideo = TextUtils.equals(((FeedItemDataNews) itemData).type, "video") || isVideo;
        } else {
            // Items that are not FeedItemDataNews are never videos. This keeps the cast in the
            // next check valid, because the && stops before the cast whenever isVideo is false.
            isVideo = false;
        }
        if (isVideo && !TextUtils.isEmpty(((FeedItemDataNews) itemData).videoInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Shows a toast giving the reason a video will not play. Mobile data is tested first, so a
     * device on mobile data always gets the mobile message, even when the policy is NONE.
     */
    private void showNetworkTip() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15312, this) == null) {
            String desc;
            if (NetworkUtils.isMobileNetworkConnected(null)) {
                desc = AppContextHolder.getAppContext().getString(R.string.echo_video_mobilenotplay);
            } else if (!NetworkUtils.isNetworkConnected(null)) {
                desc = AppContextHolder.getAppContext().getString(R.string.echo_video_network_error);
            } else {
                // Reached when a network is connected but it is not mobile, which is the Wi-Fi
                // case.
                desc = AppContextHolder.getAppContext().getString(R.string.echo_video_wifinotplay);
            }
            ToastBuilder.makeText(AppContextHolder.getAppContext(), desc).show();
        }
    }

    /**
     * True only for a playable video that the current policy or network forbids, and in that case
     * it also shows the tip toast. Non-video items always return false.
     */
    public boolean isPlayBlocked(FeedBaseModel feedModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(15302, this, feedModel);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (isPlayableVideo(feedModel)) {
            TTSVideoSettings settings = getNetworkSetting();
            // Blocked whenever the mini player skips auto-show, the policy is NONE, or there is no
            // network at all.
            if (MiniPlayerView.getInstance().mSkipAutoShow || settings == TTSVideoSettings.NONE || !NetworkUtils.isNetworkConnected(null)) {
                showNetworkTip();
                return true;
            } else if (settings == TTSVideoSettings.WIFI && !NetworkUtils.isWifiNetworkConnected(null)) {
                showNetworkTip();
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a video item by speaking it, skipping it or stepping back. The feed model must be
     * non-null on the branches that speak it, because they read itemData.title.
     */
    public void playFeedItem(FeedBaseModel feedModel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15303, this, feedModel) == null) {
            this.ttsActive = false;
            TTSVideoSettings settings = getNetworkSetting();
            // With no network the video can't load, so the reader moves straight on to the next
            // item.
            if (!NetworkUtils.isNetworkConnected(null)) {
                stopIfPlaying();
                FeedTTSDispatcher.getInstance().playNextOne(true);
            } else if (MiniPlayerView.getInstance().mSkipAutoShow || settings == TTSVideoSettings.NONE) {
                // Keeps the user's direction: if the last move was to the previous item, the skip
                // also goes backward, so that stepping back over a blocked video doesn't bounce
                // forward again.
                if (FeedTTSDispatcher.getInstance().getLastOperation() == FeedTTSDispatcher.Operation.PRE) {
                    stopIfPlaying();
                    FeedTTSDispatcher.getInstance().playPreviousOne();
                    return;
                }
                stopIfPlaying();
                FeedTTSDispatcher.getInstance().playNextOne(true);
            } else if (settings == TTSVideoSettings.WIFI) {
                if (NetworkUtils.isWifiNetworkConnected(null)) {
                    // Wi-Fi is available: the item is marked read and spoken through the
                    // dispatcher, with the title wording taken from a continue action and the
                    // wording flag set on its TTS info.
                    TtsControlAction action = TtsControlAction.createContinue(feedModel.itemData.title, false);
                    feedModel.itemData.titleTts = action.itemData.titleTts;
                    feedModel.isRead = true;
                    if (feedModel.itemData.tts == null) {
                        feedModel.itemData.tts = new FeedItemData.TtsInfo();
                    }
                    feedModel.itemData.tts.wordingFlag = true;
                    // Cleared so that a later prepareVideoItem for this same item is not rejected
                    // as a repeat.
                    this.lastFeedId = "";
                    FeedTTSDispatcher.getInstance().startFeedSpeech(feedModel);
                    this.ttsActive = true;
                } else if (!FeedPrefs.getBoolean("hasspeak_skipvideotips", false)) {
                    TtsControlAction action2 = TtsControlAction.createContinue(feedModel.itemData.title, true);
                    // Publishes the skip payload, along with whether a previous and a next feed
                    // exist, before the tip is spoken.
                    TTSAdapter.getInstance().setFeedPayload(FeedPayload.convertSkipVideo(feedModel), FeedTTSDispatcher.getInstance().getPrevFeed() != null, FeedTTSDispatcher.getInstance().getNextFeed() != null);
                    FeedTTSDispatcher.getInstance().startFeedSpeech(action2);
                    this.lastFeedId = "";
                    FeedPrefs.putBoolean("hasspeak_skipvideotips", true);
                } else {
                    stopIfPlaying();
                    FeedTTSDispatcher.getInstance().playNextOne(true);
                }
            } else {
                // Policy ALL: the item is spoken and played on any connection, with the same
                // marking as the Wi-Fi branch.
                TtsControlAction action3 = TtsControlAction.createContinue(feedModel.itemData.title, false);
                feedModel.itemData.titleTts = action3.itemData.titleTts;
                feedModel.isRead = true;
                if (feedModel.itemData.tts == null) {
                    feedModel.itemData.tts = new FeedItemData.TtsInfo();
                }
                feedModel.itemData.tts.wordingFlag = true;
                this.lastFeedId = "";
                FeedTTSDispatcher.getInstance().startFeedSpeech(feedModel);
                this.ttsActive = true;
            }
        }
    }

    /**
     * Returns true when this helper has taken over the item, either by skipping a skippable
     * control action or by starting the video. It returns false for non-videos and for the item
     * already loaded, which leaves them to the caller.
     */
    public boolean prepareVideoItem(FeedBaseModel feedModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(15304, this, feedModel);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        this.ttsActive = false;
        if ((feedModel instanceof TtsControlAction) && ((TtsControlAction) feedModel).isSkippable()) {
            stopIfPlaying();
            FeedTTSDispatcher.getInstance().playNextOne(true);
            return true;
        } else if (!isPlayableVideo(feedModel)) {
            return false;
        } else {
            // An empty lastFeedId never matches, so an item whose id was just cleared by a speech
            // path loads again.
            if (!TextUtils.isEmpty(this.lastFeedId) && TextUtils.equals(this.lastFeedId, feedModel.id)) {
                return false;
            }
            loadAndPlay(feedModel);
            return true;
        }
    }

    /**
     * Loads the item's video info and starts playback. The no-network case tears down and advances
     * instead.
     */
    private void loadAndPlay(FeedBaseModel feedModel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15308, this, feedModel) == null) {
            if (!NetworkUtils.isNetworkConnected(null)) {
                destroyVideo(false);
                FeedTTSDispatcher.getInstance().rewindSpeech();
                FeedTTSDispatcher.getInstance().playNextOne(true);
                return;
            }
            try {
                // Recorded before parsing, so a repeat prepareVideoItem returns false even if
                // parsing then fails.
                this.lastFeedId = feedModel.id;
                FeedItemDataNews itemData = (FeedItemDataNews) feedModel.itemData;
                String videoInfoString = itemData.videoInfo;
                JSONObject videoInfoJson;
                // isPlayableVideo needs non-empty videoInfo, so this fallback is reached only when
                // resumePlayback reloads the dispatcher's current model without that check. The
                // JSON then comes from the "params" query parameter of cmd, under "videoInfo".
                if (TextUtils.isEmpty(videoInfoString)) {
                    // fall back to the video info carried in the item's command
                    Uri uri = Uri.parse(itemData.cmd);
                    videoInfoString = uri.getQueryParameter("params");
                    videoInfoJson = new JSONObject(videoInfoString).optJSONObject("videoInfo");
                } else {
                    videoInfoJson = new JSONObject(videoInfoString);
                }
                HashMap<Integer, String> playParams = buildPlayParams(DownloadAdItemData.VideoEntity.parse(videoInfoJson));
                playVideo(playParams);
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                // Runs on success and on failure alike. It rewinds speech, marks the session
                // Playing and schedules the start runnable 200 ms later. When parsing fails, this
                // leaves state Playing with no player, which is the case resumePlayback handles by
                // reloading.
                FeedTTSDispatcher.getInstance().rewindSpeech();
                this.videoState = FeedVideoState.Playing;
                Utility.runOnUiThread(new VideoStartRunnable(this), 200);
            }
        }
    }

    /**
     * Prepares the holder and the player, which playVideo needs before setting a data source.
     */
    private void initPlayer() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15331, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "initPlayer");
            }
            Activity activity = ActivityTracker.getTopActivity();
            // Only when no holder exists yet: from source 2 the listener attaches the video
            // holder; otherwise the mini player is dismissed.
            if (mVideoHolder == null) {
                if (EchoScheduler.getInstance().getFrom() == 2) {
                    if (this.listener != null) {
                        this.listener.attachVideoHolder();
                    }
                } else {
                    MiniPlayerView.getInstance().hideAnimated();
                }
            }
            if (this.player == null) {
                // Created once per session with the TTS player type, unmuted and without
                // orientation support. destroyVideo drops it, so the next session builds a fresh
                // one.
                this.player = FeedState.getFeedContext().createVideoPlayer(activity, AbsVPlayer.VPType.VP_TTS);
                this.player.mute(false);
                this.player.setSupportOrientation(false);
            }
            // Binds the current holder, which is null if neither attachVideoHolder nor
            // createVideoHolder has created one. It then registers this helper for playback
            // events.
            this.player.setVideoViewHolder(mVideoHolder);
            this.player.setPlaybackListener(this);
            this.player.setControlListener(new VideoEventListener(this));
        }
    }

    public void playVideo(HashMap<Integer, String> playParams) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15330, this, playParams) == null) {
            if (DEBUG) {
                Log.d(TAG, "playVideo");
            }
            // Other feed videos are stopped first, so that only this player produces sound.
            FeedState.getFeedContext().stopAllVideos();
            initPlayer();
            if (this.player != null) {
                if (playParams != null) {
                    // The entry under key 111 holds extra JSON from buildPlayParams. It gets the
                    // session token added as "clickID". If that JSON doesn't parse, the original
                    // string is kept unchanged.
                    String extJsonString = playParams.get(111);
                    if (!TextUtils.isEmpty(extJsonString)) {
                        try {
                            JSONObject extJsonObj = new JSONObject(extJsonString);
                            extJsonObj.put("clickID", FeedSessionManager.getInstance().getToken());
                            playParams.put(111, extJsonObj.toString());
                        } catch (JSONException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                this.player.setDataSource(playParams);
                this.player.play();
            }
        }
    }

    /**
     * Turns a parsed video entity into the integer-keyed string map that the player takes. A null
     * entity gives an empty map.
     */
    private HashMap<Integer, String> buildPlayParams(DownloadAdItemData.VideoEntity videoInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(15325, this, videoInfo);
            if (invokeL != null) {
                return (HashMap) invokeL.objValue;
            }
        }
        HashMap<Integer, String> playParams = new HashMap<>();
        if (videoInfo != null) {
            try {
                playParams.put(106, "true");
                playParams.put(110, "true");
                playParams.put(0, "");
                playParams.put(1, videoInfo.mTitle);
                playParams.put(108, videoInfo.mExt);
                playParams.put(5, videoInfo.mPageUrl);
                playParams.put(107, videoInfo.thumbUrl);
                // The duration is stored as text, for example 30 becomes "30".
                playParams.put(112, videoInfo.mDuration + "");
                playParams.put(113, videoInfo.mVid);
                // mOtherInfo must be a JSON object string. If it isn't, the entries already put
                // stay in the map and key 111 is left out.
                JSONObject extJsonObj = new JSONObject(videoInfo.mOtherInfo);
                extJsonObj.put("ext_page", videoInfo.mExtPage);
                playParams.put(111, extJsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playParams;
    }

    /**
     * Tears down only an existing session, so calling it with no video is harmless apart from
     * clearing ttsActive.
     */
    public void stopIfPlaying() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15310, this) == null) {
            this.ttsActive = false;
            if (isPlaying()) {
                destroyVideo(false);
            }
        }
    }

    /**
     * Ends the player and removes the holder, leaving state Prepare. Both player and holder are
     * nulled, so the next play creates new ones.
     */
    private void destroyVideo(boolean andListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15328, this, andListener) == null) {
            if (DEBUG) {
                Log.d(TAG, "destroyVideo");
                new RuntimeException("=tts video destroyed=").printStackTrace();
            }
            this.ttsActive = false;
            this.videoState = FeedVideoState.Prepare;
            if (this.player != null) {
                // Errors while ending the player are swallowed, so that the holder is still
                // detached and removed.
                try {
                    this.player.setPreviewEnabled(false);
                    this.player.end();
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                this.player.setVideoViewHolder(null);
                this.player = null;
            }
            destroyVideoHolder();
            // Set again after the holder is removed, so the final state is Prepare whatever
            // happened above.
            this.videoState = FeedVideoState.Prepare;
        }
    }

    /**
     * Empties the holder, detaches it from its parent if it has one, and drops it, so that
     * createVideoHolder later builds a new one.
     */
    private void destroyVideoHolder() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15313, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "destroyVideoHolder");
                new RuntimeException("=tts video view destroyed=").printStackTrace();
            }
            if (mVideoHolder != null) {
                mVideoHolder.removeAllViews();
                ViewGroup parent = (ViewGroup) mVideoHolder.getParent();
                if (parent != null) {
                    parent.removeView(mVideoHolder);
                }
                mVideoHolder = null;
            }
        }
    }

    /**
     * "Playing" here means any session exists: Pause, Error and Suspend all return true, and only
     * Prepare returns false.
     */
    public boolean isPlaying() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(15332, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return !this.videoState.equals(FeedVideoState.Prepare);
    }

    public FeedVideoState getVideoState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(15314, this);
            if (invokeV != null) {
                return (FeedVideoState) invokeV.objValue;
            }
        }
        return this.videoState;
    }

    public PauseState getPauseState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(15315, this);
            if (invokeV != null) {
                return (PauseState) invokeV.objValue;
            }
        }
        return this.pauseState;
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onPlayed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15337, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "[onPlayed] : ");
            }
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onPaused() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15336, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "[onPaused] : ");
            }
            // The pause is reported only when the TTS adapter is the scheduler's top player.
            // Otherwise videoState is left unchanged.
            if (EchoScheduler.getInstance().getTopPlayer() instanceof TTSAdapter) {
                this.videoState = FeedVideoState.Pause;
                ((TTSAdapter) EchoScheduler.getInstance().getTopPlayer()).dispatchPlayState(MusicPlayState.PAUSE, false);
            }
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onEnded() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15333, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "[onEnded] : ");
            }
            // only move on when the video really reached its end
            boolean finished = false;
            if (this.player == null) {
                finished = true;
            } else if (this.player.getCurrentPosition() == this.player.getDuration() && this.player.getCurrentPosition() != 0 && this.player.getDuration() != 0) {
                finished = true;
            }
            destroyVideo(false);
            if (finished) {
                FeedTTSDispatcher.getInstance().playNextOne(true);
            }
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onError(int error) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(15334, this, error) == null) {
            if (DEBUG) {
                Log.d(TAG, "[onError] : " + error);
            }
            // A playback error ends the session and always moves on to the next item.
            destroyVideo(false);
            FeedTTSDispatcher.getInstance().playNextOne(true);
        }
    }

    @Override // com.baidu.searchbox.feed.video.VideoPlayer2.PlaybackListener
    public void onInfo(int status, Object ext) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(15335, this, status, ext) == null) {
            if (DEBUG) {
                Log.d(TAG, "status : " + status + " ext : " + ext);
            }
            // Status 100 is handled as the end of the video. Status 904 schedules the restart
            // runnable 200 ms later, and all other statuses are only logged.
            if (status == 100) {
                onEnded();
            } else if (status == 904) {
                Utility.runOnUiThread(new VideoRestartRunnable(this), 200);
            }
        }
    }

    /**
     * Returns false when there is no session or no player. Otherwise it pauses and records an
     * ordinary (Normal) pause.
     */
    public boolean pausePlayback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(15316, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "handlePause");
        }
        if (!isPlaying() || this.player == null) {
            return false;
        }
        this.player.pause();
        this.videoState = FeedVideoState.Pause;
        this.pauseState = PauseState.Normal;
        return true;
    }

    /**
     * Returns true whenever a session exists. With a live player the resume runnable is posted 200
     * ms later. Without one, the dispatcher's current item is reloaded through loadAndPlay.
     */
    public boolean resumePlayback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(15317, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "handleResume");
        }
        if (isPlaying()) {
            if (this.player != null) {
                Utility.runOnUiThread(new VideoResumeRunnable(this), 200);
            } else {
                if (DEBUG) {
                    Log.d(TAG, " replay video");
                }
                FeedBaseModel feedModel = FeedTTSDispatcher.getInstance().getFeedModel();
                loadAndPlay(feedModel);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the holder once and reuses it. Note the argument order: height comes before width.
     * Each call resizes the holder and, if a player exists, rebinds it.
     */
    public FrameLayout createVideoHolder(Context context, int height, int width) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = context;
            args[1] = Integer.valueOf(height);
            args[2] = Integer.valueOf(width);
            InterceptResult invokeCommon = interceptable.invokeCommon(15322, this, args);
            if (invokeCommon != null) {
                return (FrameLayout) invokeCommon.objValue;
            }
        }
        if (mVideoHolder == null) {
            mVideoHolder = new VideoHolderLayout(context);
            mVideoHolder.setId(holderViewId);
            mVideoHolder.setClickable(false);
            // Color 0 is fully transparent, so only the video surface shows.
            mVideoHolder.setBackgroundColor(0);
        }
        // MATCH_PARENT is replaced at once by the explicit height and width passed in.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = height;
        layoutParams.width = width;
        mVideoHolder.setLayoutParams(layoutParams);
        if (this.player != null) {
            this.player.setVideoViewHolder(mVideoHolder);
        }
        return mVideoHolder;
    }

    /**
     * Flips between pause and resume for an existing session and returns false only when there is
     * none. Any state other than Playing counts as paused and gets resumed, and the result of
     * resumePlayback is ignored.
     */
    public boolean togglePlayControl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(15318, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d(TAG, "handlePlayControl");
        }
        if (!isPlaying()) {
            return false;
        }
        if (DEBUG) {
            Log.d(TAG, "handlePlayControl  isplaying");
        }
        this.ttsActive = true;
        if (this.videoState == FeedVideoState.Playing) {
            if (DEBUG) {
                Log.d(TAG, "handlePlayControl  topause");
            }
            pausePlayback();
            // The TTS adapter is told about the pause so that its play-state display matches the
            // video.
            TTSAdapter.getInstance().setPlayState(MusicPlayState.PAUSE);
            return true;
        }
        if (DEBUG) {
            Log.d(TAG, "handlePlayControl  toresume");
        }
        resumePlayback();
        return true;
    }

    /**
     * Pauses an active session and marks it Suspend, then posts the finish runnable on the
     * listener's view.
     */
    public void suspendPlayback() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15319, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "handleSuspend");
            }
            this.ttsActive = false;
            if (isPlaying()) {
                // pausePlayback sets pauseState to Normal, so Suspend has to be written after it,
                // or it would be lost.
                pausePlayback();
                this.videoState = FeedVideoState.Pause;
                this.pauseState = PauseState.Suspend;
                if (this.listener != null) {
                    ((View) this.listener).post(new VideoFinishRunnable(this));
                }
            }
        }
    }

    /**
     * Leaving the page, destroying it or switching user all end any video session the same way.
     */
    public void onPageHidden() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15320, this) == null) {
            stopIfPlaying();
        }
    }

    public void onPageDestroyed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15321, this) == null) {
            stopIfPlaying();
        }
    }

    public void onUserSwitch(boolean isLogin) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15327, this, isLogin) == null) {
            stopIfPlaying();
        }
    }

    /**
     * Stores a new video policy and applies it to the item that is current. The return value says
     * whether the change was handled here.
     */
    public boolean applySetting(TtsConfig config) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(15326, this, config);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        boolean supportSetting = false;
        FeedBaseModel playingFeed = FeedTTSDispatcher.getInstance().getFeedModel();
        boolean playVideo = isPlayableVideo(playingFeed);
        boolean skippable = (playingFeed instanceof TtsControlAction) && ((TtsControlAction) playingFeed).isSkippable();
        // When the current item is neither a video nor a skippable action, the setting is stored
        // and false is returned.
        if (!playVideo && !skippable) {
            this.networkSetting = config;
        } else if (isPlaying()) {
            this.networkSetting = config;
            supportSetting = true;
        } else if (this.networkSetting == null) {
            this.networkSetting = config;
        } else if (config != null && this.networkSetting.getDuration() != config.getDuration()) {
            // Moving from WIFI (0) to ALL (1) speaks the current item at once, marked the same way
            // as in playFeedItem.
            if (this.networkSetting.getDuration() == 0 && config.getDuration() == 1) {
                this.networkSetting = config;
                FeedBaseModel feedModel = FeedTTSDispatcher.getInstance().getFeedModel();
                TtsControlAction action2 = TtsControlAction.createContinue(feedModel.itemData.title, false);
                feedModel.itemData.titleTts = action2.itemData.titleTts;
                feedModel.isRead = true;
                if (feedModel.itemData.tts == null) {
                    feedModel.itemData.tts = new FeedItemData.TtsInfo();
                }
                feedModel.itemData.tts.wordingFlag = true;
                this.lastFeedId = "";
                FeedTTSDispatcher.getInstance().startFeedSpeech(feedModel);
                return true;
            }
            // Any other change, for example from 0 to 2 (NONE), stores the setting and skips a
            // current playable video to the next item.
            this.networkSetting = config;
            if (isPlayableVideo(FeedTTSDispatcher.getInstance().getFeedModel())) {
                stopIfPlaying();
                FeedTTSDispatcher.getInstance().playNextOne(true);
            }
            return true;
        }
        return supportSetting;
    }

    /**
     * Acts only once after ttsActive was set. On regaining focus while speech or video is running,
     * it pauses the dispatcher and posts the dispatch runnable 500 ms later.
     */
    public void onFocusChanged(boolean gain) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15329, this, gain) == null) {
            if (this.ttsActive) {
                this.ttsActive = false;
                if (gain && (FeedTTSDispatcher.getInstance().isPlaying() || this.videoState == FeedVideoState.Playing)) {
                    FeedTTSDispatcher.getInstance().pause();
                    Utility.runOnUiThread(new TtsDispatchRunnable(this), 500);
                }
            }
        }
    }
}
