/*
 * Runs offline (VP_OFFLINE) playback through the shared VideoPlayerFacade singleton and records
 * watch progress in the play history database. Construction calls initPlayer. It registers
 * listeners, takes a process-wide id from BaseVideoPlayer.playerCount, and initialises the facade
 * under that id. When a local URI exists, it then pushes a one-item VideoModel as JSON. play()
 * sends the statistic, posts interrupt events to the feed TTS and music handlers, and asks the
 * facade to start the player with the same id. saveProgress maps a VideoModel and the
 * ExtendedVideoPlayInfo into a VideoPlayHistoryItem.
 */
package com.baidu.searchbox.video.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.tts.FeedTTSExternalHandler;
import com.baidu.searchbox.music.callback.MusicExternalHandler;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.plugin.util.VideoJsonUtils;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;
import com.baidu.searchbox.video.videoplayer.config.ParamsBuilder;
import com.baidu.searchbox.video.videoplayer.utils.VideoModelParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultVideoPlayer extends BaseVideoPlayer {

    /**
     * This field is static, so each launchPlayer call rewrites it for all instances. Logs and
     * interrupt events from any instance carry the most recently launched id.
     */
    public static String tag = "DefaultVideoPlayer";
    public final static boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Assigned in launchPlayer. It is sent as "player_id" in every facade call so the facade can
     * tell which player is meant.
     */
    public int playerId;
    /**
     * launchPlayer reads this flag. It only has an effect if it is set before initPlayer runs.
     */
    public boolean fromThird = false;

    public DefaultVideoPlayer(Context context, VideoPlayInfo playInfo) {
        super(context, playInfo);
        initPlayer(context, playInfo);
    }

    public DefaultVideoPlayer(Context context, VideoPlayInfo playInfo, boolean fromThird) {
        super(context, playInfo);
        // The assignment comes before initPlayer so that launchPlayer adds the "from_third"
        // extension to the alias.
        this.fromThird = fromThird;
        initPlayer(context, playInfo);
    }

    @Override
    public void play() {
        // Nothing happens without playInfo: no statistic, no interrupts and no start request.
        if(playInfo != null){
            super.play();
            if (DEBUG) {
                Log.d(tag, "DefaultVideoPlayer play");
            }
            FeedTTSExternalHandler.postInterruptEvent(tag);
            MusicExternalHandler.postInterrupt(tag);
            reportPlayerId();
        }
    }

    @Override
    public void saveProgress(Object model) {
        // Callers must pass a VideoModel and have built the player with an ExtendedVideoPlayInfo
        // (or null). Any other type throws ClassCastException.
        VideoModel video = (VideoModel) model;
        ExtendedVideoPlayInfo playInfo = (ExtendedVideoPlayInfo) this.playInfo;
        VideoData data = video.getVideoData();
        if (playInfo == null || data == null) {
            return;
        }

        if (DEBUG) {
            Log.d("MonitorLog", "currentLength: " + data.getPosition());
            Log.d("MonitorLog", "totalLength: " + data.getTotal());
        }
        // The URI is also the history key. The local URI wins when it is present. Otherwise source
        // type -1 picks the stream URL from VideoData, and any other source type picks the page
        // URI.
        String uri;
        if (playInfo.videoLocalUri != null) {
            uri = playInfo.videoLocalUri;
        } else if (playInfo.getSourceType() == -1) {
            uri = data.getPlayUrl();
        } else {
            uri = playInfo.pageUri;
        }
        // Episode position rather than time: current 3 of total 10 gives "3/10".
        String videoProgress = video.getCurrentNum() + "/" + video.getTotalNum();
        // The same URI always yields the same id, so saving again for one video targets the same
        // history row.
        final String id = VideoPlayHistoryItem.md5(uri);
        VideoPlayHistoryItem historyItem = new VideoPlayHistoryItem();
        historyItem.setId(id);
        historyItem.setPlayProgress(videoProgress);
        historyItem.setSourceType(0);
        historyItem.setStartPlayTime(System.currentTimeMillis());
        historyItem.setTitle(data.getTitle());
        historyItem.setUrl(uri);
        historyItem.setVideoCurLength(data.getPosition());
        historyItem.setVideoTotalLength(data.getTotal());
        historyItem.setVid(playInfo.getVid());
        historyItem.setVideoType(playInfo.getVideoType());
        historyItem.setIndex(playInfo.getExtraInfo());
        if (DEBUG) {
            Log.d(tag, "BdVideoSeries : " + model.toString());
            Log.d(tag, "save video info  : " + historyItem.toString());
        }

        // Items that fail isValid are dropped silently.
        if (historyItem.isValid()) {
            // 添加到数据库
            VideoPlayHistoryDBControl.getInstance(mContext).insertHistory(historyItem);
        }
    }

    /**
     * The order matters: launchPlayer assigns playerId, and setDataSource sends that id with the
     * model.
     */
    private void initPlayer(Context context, VideoPlayInfo playInfo) {
        VideoPlayUtil.initPlayerListeners(context, this);
        launchPlayer(context);

        setDataSource(playInfo);
    }

    private void reportPlayerId() {
        // For playerId 2 this sends the pair player_id → "2", so the facade starts the player
        // registered under that id.
        String extInfo = VideoJsonUtils.toJsonPair("player_id", "" + playerId);
        VideoPlayerFacade.getInstance().startPlay(extInfo);
    }

    /**
     * Only builds and sends a model when the local URI is non-empty. A player with just a web URI
     * gets no data source from here.
     */
    public void setDataSource(VideoPlayInfo playInfo) {
        if (playInfo != null) {
            String uri = playInfo.getVideoLocalUri();
            String pageUri = playInfo.getVideoLocalUri();
            String title = playInfo.getTitle();
            if(DEBUG){
                Log.d(tag, "setDataSource " + uri + " " + pageUri + " " + title);
            }
            if (!TextUtils.isEmpty(uri)) {
                //写入播放器模型中
                VideoModel videoModel = new VideoModel();
                VideoData videoData = new VideoData();
                videoData.setTitle(title);
                videoData.setPlayUrl(uri);
                // 填充历史记录
                VideoPlayUtil.fillHistoryProgress(videoData, pageUri, mContext);
                videoModel.setTitle(title);
                List<VideoData> videoList = new ArrayList<>();
                videoList.add(videoData);
                videoModel.setVideoList(videoList);

                JSONObject outsideParams = VideoModelParser.toJson(videoModel);
                try {
                    // If VideoModelParser returns null, or the id cannot be added, the model is
                    // never sent to the facade. The exception is only printed.
                    if (outsideParams != null) {
                        outsideParams.putOpt("player_id", "" + playerId);

                        String extInfo = outsideParams.toString();
                        VideoPlayerFacade.getInstance().setModelFromJson(extInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    public void launchPlayer(Context context) {
        // Post-increment: the first player gets id 1 and leaves the counter at 2.
        playerId = playerCount++;
        tag = "DefaultVideoPlayer" + playerId;
        String alias;
        // Both aliases register the player as VP_OFFLINE. Third-party launches add
        // player_vtype_ext=from_third.
        if(fromThird){
            alias = ParamsBuilder.build("player_id", ""+playerId,
                    "player_type","VP_OFFLINE",
                    "player_vtype_ext","from_third");
        }else{
            alias = ParamsBuilder.build("player_id", ""+playerId,
                    "player_type","VP_OFFLINE");
        }

        DefaultPlayerCallback callback = new DefaultPlayerCallback(this);
        callback.objects = new Object[] {context};
        // Creates the facade-side player under the alias, and so under this playerId.
        VideoPlayerFacade.getInstance().initPlayer(context, alias);
    }



}
