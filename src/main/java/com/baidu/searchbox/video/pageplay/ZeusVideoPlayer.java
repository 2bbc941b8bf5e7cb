/*
 * Drives one web-page video player through the shared VideoPlayerFacade singleton, tagging each
 * per-player facade call with this player's numeric id in a small JSON string. Construction
 * registers the player and its inner listener. setDataSource parses an option map into a
 * VideoModel and hands it to the facade. play binds the player, libs and statistics callbacks and
 * starts playback, and end releases the id. A static sActivePlayer lets one instance drive the
 * facade at a time, so guarded calls do nothing, or return 0 or false, while another player is
 * active.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.home.feed.video.helper.PerformanceFlowUtil;
import com.baidu.searchbox.plugin.api.ObjectInvokeCallback;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.player.BaseVideoPlayer;
import com.baidu.searchbox.video.player.VideoPlayInfo;
import com.baidu.searchbox.video.plugin.listener.LibsStatusListener;
import com.baidu.searchbox.video.plugin.listener.VideoPlayerListener;
import com.baidu.searchbox.video.plugin.listener.VideoStatisticListener;
import com.baidu.searchbox.video.plugin.util.VideoJsonUtils;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;
import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;
import com.baidu.searchbox.video.videoplayer.stats.PlayerStateCallback;
import com.baidu.searchbox.video.videoplayer.meta.VideoMeta;
import com.baidu.searchbox.video.videoplayer.utils.VideoModelParser;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.webkit.sdk.VideoPlayer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZeusVideoPlayer extends BaseVideoPlayer {
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG;
    /**
     * Static and reassigned by every constructor, so all instances log under the id of the most
     * recently created player.
     */
    public static String TAG = "BdVideoZeusPlayer";
    /**
     * The player currently allowed to drive the facade. It is set at construction and in play, and
     * cleared only by that same player's end; null means any player may act.
     */
    public static ZeusVideoPlayer sActivePlayer;

    /**
     * Taken from the inherited playerCount in registerPlayer. Facade calls identify this player by
     * it, sent as a decimal string.
     */
    public int playerId;
    public ZeusVideoPlayerListener innerPlayer;
    public VideoPlayerListener pluginPlayer;
    /**
     * Source kind parsed from option 103 in setDataSource. A value of 3 maps to "Feed" in
     * getSourceType; anything else, including the initial 0, maps to "H5".
     */
    public int mType;

    /**
     * Sent as start_type on every startPlay. setStartType replaces the START_CLICK default and has
     * to be called before play to affect that start.
     */
    public AbsVPlayer.StartType startType;

    public ZeusVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context, playInfo);

        playerId = 0;
        mType = 0;
        startType = AbsVPlayer.StartType.START_CLICK;

        PerformanceFlowUtil.endSlot("initFrame");
        PerformanceFlowUtil.startSlot("initPlayer", null);
        PerformanceFlowUtil.startSlot("videoPlay", null);
        innerPlayer = new ZeusVideoPlayerListener(context);
        pluginPlayer = new VideoPlayerListener(context);

        // registerPlayer has to run before the next lines because it assigns playerId, which the
        // tag and the listener's player_id use. For id 2, TAG ends as "BdVideoZeusPlayer@2",
        // replacing the form set inside registerPlayer.
        registerPlayer(context);
        innerPlayer.setTag(String.valueOf(playerId));
        addListener(innerPlayer);
        TAG = "BdVideoZeusPlayer@" + playerId;
    }

    /**
     * Registers a single callback with the facade under {"player_id":"<id>"}. If putting the id
     * fails, "{}" is sent instead.
     */
    public void addListener(JsonCallback listener) {
        JsonCallback[] listeners = new JsonCallback[1];
        JSONObject params = new JSONObject();
        try {
            params.put("player_id", String.valueOf(playerId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listeners[0] = listener;
        VideoPlayerFacade.getInstance().addListener(params.toString(), listeners);
    }

    public void setPlayerListener(VideoPlayer.VideoPlayerListener listener) {
        // Ignores a null listener. After end has cleared innerPlayer, this method does nothing.
        if (innerPlayer != null && listener != null) {
            innerPlayer.setListener(listener);
        }
    }

    public void setSuffixAdListener(PlayerStateCallback listener) {
        String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(playerId));
        VideoPlayerFacade.getInstance().setSuffixAdListener(params, listener);
    }

    public void setLongVideo(String extraInfo) {
        // Null or empty extra info is dropped rather than forwarded.
        if (!TextUtils.isEmpty(extraInfo)) {
            VideoPlayerFacade.getInstance().setLongVideo(extraInfo);
        }
    }

    public void setPlayerCallback(PlayerEventListener listener) {
        if (pluginPlayer != null) {
            pluginPlayer.setPlayerCallback(listener);
        }
    }

    public PlayerEventListener getPlayerCallback() {
        return pluginPlayer != null ? pluginPlayer.getPlayerCallback() : null;
    }

    /**
     * register listeners
     * @param context context
     */
    private void registerListeners(Context context) {
        try {
            JSONArray listeners = new JSONArray();
            JSONObject playerEvent = new JSONObject();
            JsonCallback[] callbacks = new JsonCallback[3];
            // The three callbacks and the three "cate" entries are built in step, so callbacks[i]
            // pairs with listeners[i]: player, libs, then statics. This runs on every play, so the
            // plugin listener is re-pointed at this player and its download flag is reset each
            // time. Fresh libs and statistics listeners are also created each time.
            pluginPlayer.setPlayer(this);
            pluginPlayer.setDownloadStarted(false);
            callbacks[0] = pluginPlayer;
            playerEvent.putOpt("cate", "player");
            listeners.put(playerEvent);
            callbacks[1] = new LibsStatusListener(context);

            JSONObject libsEvent = new JSONObject();
            libsEvent.putOpt("cate", "libs");
            listeners.put(libsEvent);

            VideoStatisticListener statisticsListener = new VideoStatisticListener(context);
            statisticsListener.setPlayer(this);
            callbacks[2] = statisticsListener;
            JSONObject statisticsEvent = new JSONObject();
            statisticsEvent.putOpt("cate", "statics");
            listeners.put(statisticsEvent);

            JSONObject params = new JSONObject();
            params.putOpt("listeners", listeners);
            VideoPlayerFacade.getInstance().bindListeners(params.toString(), callbacks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * register player
     * @param context context
     */
    private void registerPlayer(Context context) {
        // The inherited counter is read and then incremented, so players created one after another
        // get consecutive ids. Creating a player also makes it the active one.
        playerId = playerCount;
        TAG = "BdVideoZeusPlayer" + playerId;
        playerCount++;
        sActivePlayer = this;

        String params = VideoJsonUtils.toJsonPairs(
                "player_id", String.valueOf(playerId),
                "player_type", getPlayerType()
        );

        ObjectInvokeCallback invokeCallback = new PlayerInvokeCallback(this);
        invokeCallback.objects = new Object[1];
        invokeCallback.objects[0] = context;

        VideoPlayerFacade.getInstance().initPlayer(context, params);
    }

    /**
     * Public and non-final, so a subclass can report another type. The value is sent only once,
     * when the player is registered.
     */
    public String getPlayerType() {
        return "VP_WEB";
    }

    public void end() {
        if (DEBUG) {
            android.util.Log.d(TAG, "end");
        }
        // The active slot is cleared only if this player holds it, so ending an idle player leaves
        // the active one in place.
        if (sActivePlayer == this) {
            sActivePlayer = null;
        }
        String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(
                playerId));
        VideoPlayerFacade.getInstance().release(params);
        // Detaches the page listener from the inner listener and then drops the inner listener
        // itself. Afterwards setPlayerListener becomes a no-op.
        if (innerPlayer != null) {
            innerPlayer.setListener(null);
            innerPlayer = null;
        }
        RxBus.unregister(this);
    }

    public int getCurrentPosition() {
        if (DEBUG) {
            android.util.Log.d(TAG, "getCurrentPosition");
        }
        int ret;
        // Returns 0 without asking the facade while another player is active. Otherwise the value
        // is the facade's getBufferStart for this id.
        if (sActivePlayer != null && sActivePlayer != this) {
            ret = 0;
        } else {
            String params = VideoJsonUtils.toJsonPair("player_id",
                    String
                            .valueOf(playerId));
            ret = VideoPlayerFacade.getInstance().getBufferStart(params);
        }
        return ret;
    }

    public int getDuration() {
        if (DEBUG) {
            android.util.Log.d(TAG, "getDuration");
        }
        int ret;
        // Same guard as getCurrentPosition: 0 while another player is active, otherwise the
        // facade's getBufferEnd for this id.
        if (sActivePlayer != null && sActivePlayer != this) {
            ret = 0;
        } else {
            String params = VideoJsonUtils.toJsonPair("player_id",
                    String
                            .valueOf(playerId));
            ret = VideoPlayerFacade.getInstance().getBufferEnd(params);
        }
        return ret;
    }

    public int getVideoHeight() {
        if (DEBUG) {
            android.util.Log.d(TAG, "getVideoHeight");
        }
        // This getter and getVideoWidth have no active-player guard; they query the facade by this
        // id even while another player is active.
        String params = VideoJsonUtils.toJsonPair(
                "player_id", String.valueOf(playerId)
        );
        return VideoPlayerFacade.getInstance().getVideoHeight(params);
    }

    public int getVideoWidth() {
        if (DEBUG) {
            android.util.Log.d(TAG, "getVideoWidth");
        }
        String params = VideoJsonUtils.toJsonPair(
                "player_id", String.valueOf(playerId)
        );
        return VideoPlayerFacade.getInstance().getVideoWidth(params);
    }

    public boolean goBackOrForground(boolean forground) {
        if (DEBUG) {
            android.util.Log.d(TAG, "goBackOrForground " + forground);
        }
        boolean ret;
        // Returns false while another player is active. Otherwise the flag travels both as the
        // "forground" string "true" or "false" and as a direct argument.
        if (sActivePlayer != null && sActivePlayer != this) {
            ret = false;
        } else {
            String params = VideoJsonUtils.toJsonPairs("player_id", String.valueOf(
                    playerId),
                    "forground", Boolean.toString(forground));
            ret = VideoPlayerFacade.getInstance().goBackOrForeground(params, forground);
        }
        return ret;
    }

    public boolean isPlaying() {
        if (DEBUG) {
            android.util.Log.d(TAG, "isPlaying");
        }
        boolean ret;
        // A non-active player reports false without querying the facade.
        if (sActivePlayer != null && sActivePlayer != this) {
            ret = false;
        } else {
            String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(
                    playerId));
            ret = VideoPlayerFacade.getInstance().isPlaying(params);
        }
        return ret;
    }

    public void mute(boolean is) {
        // Sent without checking the active player, so a non-active player can still change mute
        // for its own id.
        String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(
                playerId));
        VideoPlayerFacade.getInstance().setMute(params, is);
    }

    public boolean isPrepared() {
        String params = VideoJsonUtils.toJsonPair("player_id",
                String.valueOf(playerId));
        return VideoPlayerFacade.getInstance().isBuffering(params);
    }

    public void pause() {
        if (DEBUG) {
            android.util.Log.d(TAG, "pause");
        }
        // Only the active player, or any player when none is active, may pause; otherwise the call
        // is dropped.
        if (sActivePlayer == null || sActivePlayer == this) {
            String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(
                    playerId));
            VideoPlayerFacade.getInstance().pause(params);
        }
    }

    @Override
    public void play() {
        super.play();
        if (DEBUG) {
            android.util.Log.d(TAG, "play");
        }
        // If another player is active, this call only ends that player and does not start this
        // one. Because end clears the slot, a second play then takes the else branch and starts
        // playback.
        if (sActivePlayer != null && sActivePlayer != this) {
            sActivePlayer.end();
        } else {
            // Claims the active slot before binding listeners, so guarded calls made from here on
            // reach the facade.
            sActivePlayer = this;
            registerListeners(mContext);

            // startPlay receives {"player_id":"<id>","start_type":"<startType.toString()>"}. For
            // example, id 1 with the default gives player_id "1" and START_CLICK's string form.
            JSONObject params = new JSONObject();
            try {
                params.putOpt("player_id", String.valueOf(playerId));
                params.putOpt("start_type", startType.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            VideoPlayerFacade.getInstance().startPlay(params.toString());
        }
    }

    @Override
    public void saveProgress(Object videoModel) {
        if (videoModel != null) {
            // null is ignored. Any non-null argument other than a VideoModel throws
            // ClassCastException here.
            VideoModel videoSeries = (VideoModel) videoModel;

            VideoData videoData = videoSeries.getVideoData();
            String id = videoData.getSourceUrl();
            VideoPlayHistoryItem historyItem = new VideoPlayHistoryItem();
            // Progress is stored as albumId/episodeId, so album "12" and episode "3" give "12/3".
            // The record is keyed by the md5 of the source URL.
            String playProgress = videoSeries.getAlbumId() + "/" + videoSeries.getEpisodeId();
            historyItem.setId(VideoPlayHistoryItem.md5(id));
            historyItem.setPlayProgress(playProgress);
            historyItem.setSourceType(videoData.getType());
            historyItem.setStartPlayTime(System.currentTimeMillis());
            historyItem.setTitle(videoData.getTitle());
            historyItem.setUrl(id);
            historyItem.setVideoCurLength(videoData.getPosition());
            historyItem.setVideoTotalLength(videoData.getTotal());
            if (DEBUG) {
                Log.d(TAG, "BdVideoSeries : " + videoSeries.toString());
                Log.d(TAG, "save video info  : " + historyItem.toString());
            }
            // A position of exactly "0" deletes any saved record for this URL instead of saving
            // one. Any other position is inserted only when the item reports itself valid.
            if (TextUtils.equals(videoData.getPosition(), "0")) {
                VideoPlayHistoryDBControl.getInstance(mContext).deleteHistory(VideoPlayHistoryItem.md5(id));
            } else {
                if (historyItem.isValid()) {
                    VideoPlayHistoryDBControl.getInstance(mContext).insertHistory(historyItem);
                }
            }
        }
    }

    public void resume() {
        // Logs even without DEBUG, and unlike pause it is not limited to the active player.
        Log.d(TAG, "resume");
        String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(
                playerId));
        VideoPlayerFacade.getInstance().resume(params);
    }

    public void seekTo(int i) {
        // Guarded like pause. The target i is sent both as "current_pos" in the JSON and as a
        // separate argument.
        if (sActivePlayer == null || sActivePlayer == this) {
            String params = VideoJsonUtils.toJsonPairs("player_id", String.valueOf(
                    playerId),
                    "current_pos", String.valueOf(i));
            VideoPlayerFacade.getInstance().seekTo(params, i);
        }
    }

    /**
     * Option keys: 103 is the type, 0 the default URL, 5 the page URL (the history key), 108 a JSON blob that may carry
     * clarity URLs. Nothing happens while another player is active.
     */
    public void setDataSource(HashMap<Integer, String> options) {
        if (DEBUG) {
            android.util.Log.d(TAG, "setDataSource");
        }
        if (sActivePlayer == null || sActivePlayer == this) {
            // The model is parsed before the URL checks. The early return below discards it
            // without touching playerId on the model, playInfo or the facade.
            VideoModel model = VideoModelParser.parse(options);
            try {
                // A missing or non-numeric option 103 throws NumberFormatException, which is
                // swallowed, so mType keeps its previous value.
                mType = Integer.valueOf(options.get(Integer.valueOf(103)));
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

            String defaultUrl = options.get(0);
            // title holds option 5. It becomes playInfo's first argument and the key for the
            // history lookup below.
            String title = options.get(5);
            String userDef = options.get(108);
            // With no default URL, the code falls back to the rank-0 entry of the clarityUrl array
            // in option 108. If that also yields an empty result, the method returns here.
            if (TextUtils.isEmpty(defaultUrl)) {
                try {
                    JSONObject obj = new JSONObject(userDef);
                    JSONArray array = obj.getJSONArray("clarityUrl");
                    defaultUrl = selectUrl(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(defaultUrl)) {
                    return;
                }
            }

            // Ties the model to this player's id and sets the chosen URL as the play URL. A model
            // without video data keeps only the id.
            model.setPlayerId(String.valueOf(playerId));
            if (model.getVideoData() != null) {
                model.getVideoData().setPlayUrl(defaultUrl);
            }

            playInfo = new VideoPlayInfo(title, defaultUrl, model.getTitle(), getSourceType());

            // fill with history progress
            VideoPlayUtil.fillHistoryProgress(model.getVideoData(), title, mContext);

            // The model reaches the facade last, after history progress has been filled into its
            // video data.
            VideoPlayerFacade.getInstance().setModel(model);
        }
    }

    /**
     * Returns the url of the first element whose rank is 0, or "" for a null array, no rank-0
     * entry or a JSON error. For example, [{"rank":1,"url":"a"},{"rank":0,"url":"b"}] gives "b".
     * An element without "rank" throws, which ends the scan with "" even if a later element has
     * rank 0.
     */
    private static String selectUrl(JSONArray jsonArray) {
        String ret = "";
        if (jsonArray == null) {
            return ret;
        }
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject temp = jsonArray.getJSONObject(i);
                if (temp.getInt("rank") == 0) {
                    return temp.getString("url");
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    protected String getSourceType() {
        return mType == 3 ? "Feed" : "H5";
    }

    public void setVideoViewHolder(FrameLayout videoContainer) {
        if (DEBUG) {
            android.util.Log.d(TAG, "setVideoViewHolder");
        }
        // Guarded, so a non-active player cannot attach its container through the facade.
        if (sActivePlayer == null || sActivePlayer == this) {
            String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(
                    playerId));
            VideoPlayerFacade.getInstance().setVideoContainer(params, videoContainer);
        }
    }

    public void setSuffixAdInfo(String ad) {
        // Sent without a player id and without the active-player check, as are
        // setSupportOrientation and setVideoMeta.
        VideoPlayerFacade.getInstance().setSuffixAdInfo(ad);
    }

    public void notify(int messageId, Object msgData) {
        if (DEBUG) {
            android.util.Log.d(TAG, "notify() what: " + messageId);
        }
        // Message 3 expects a Surface in msgData, and any other type throws ClassCastException.
        // Message 4 forwards msgData as extra data, 2 and 1 switch to half and full mode, and
        // other ids are ignored. None of these cases check the active player.
        switch (messageId) {
            case 3:
                String params = VideoJsonUtils.toJsonPair("player_id",
                        String.valueOf(
                                playerId));
                VideoPlayerFacade.getInstance().setSurface(params, (Surface) msgData);
                break;
            case 4:
                bindDisplay(msgData);
                break;
            case 2:
                notifyModeSwitch(2);
                break;
            case 1:
                notifyModeSwitch(1);
                break;
            default:
                break;
        }
    }

    private void bindDisplay(Object msgData) {
        String params = VideoJsonUtils.toJsonPair("player_id", String.valueOf(
                playerId));
        VideoPlayerFacade.getInstance().setExtraData(params, msgData);
    }

    private void notifyModeSwitch(int type) {
        JSONObject params = new JSONObject();
        JSONObject paramData = new JSONObject();
        try {
            // player_id goes in as a number here, and "params" holds the mode object as a string.
            // For example, type 1 with id 1 gives
            // {"player_id":1,"action":"player_mode_switch","params":"{\"player_mode\":\"FULL_MODE\"}"}.
            params.put("player_id", playerId);
            params.put("action", "player_mode_switch");
            if (type == 2) {
                paramData.put("player_mode", "HALF_MODE");
            } else if (type == 1) {
                paramData.put("player_mode", "FULL_MODE");
            }
            params.put("params", paramData.toString());
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        // Dispatched even if building the JSON failed, carrying whichever fields were set before
        // the error.
        VideoPlayerFacade.getInstance().dispatchAction(params.toString());
    }

    public void setSupportOrientation(boolean isSupport) {
        VideoPlayerFacade.getInstance().setSupportOrientation(isSupport);
    }

    public void setStartType(AbsVPlayer.StartType type) {
        this.startType = type;
    }

    public void setVideoMeta(VideoMeta videoMeta) {
        VideoPlayerFacade.getInstance().setVideoMeta(videoMeta);
    }
}
