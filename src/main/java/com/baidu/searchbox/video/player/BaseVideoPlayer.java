/*
 * Common base for the players VideoPlayerFactory2 returns. It holds the application context and
 * the VideoPlayInfo, sends the "play" statistic when a player starts, and keeps a process-wide
 * counter that DefaultVideoPlayer uses to number its players.
 */
package com.baidu.searchbox.video.player;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.video.stat.VideoStatistics;

public abstract class BaseVideoPlayer implements IVideoPlayer {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public Context mContext;
    public VideoPlayInfo playInfo;


    /**
     * Static and shared by all players. DefaultVideoPlayer.launchPlayer reads it as its id and
     * then increments it, so after two such players exist it holds 3.
     */
    public static int playerCount = 1;

    public BaseVideoPlayer(Context context, VideoPlayInfo playInfo) {
        // The context must be non-null. Keeping the application context instead of the caller's
        // context stops a player from holding an Activity.
        mContext = context.getApplicationContext();
        this.playInfo = playInfo;
    }

    @Override
    public void play() {
        //统计-启动播放器
        if(playInfo != null){
            VideoStatistics.sendPlayEvent("play","", playInfo);
        }
    }

    public VideoPlayInfo getPlayInfo(){
        return playInfo;
    }


    public static int getPlayerCount() {
        return playerCount;
    }
}
