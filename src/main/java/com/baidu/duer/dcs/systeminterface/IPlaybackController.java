/*
 * Playback control contract: doCommandIssue takes one of four commands (play, pause, previous,
 * next) together with a response callback. The listener given to setPlaybackControllerListener has
 * an onCommandIssue method that takes the same command and callback pair.
 */
package com.baidu.duer.dcs.systeminterface;

import com.baidu.duer.dcs.api.IResponseListener;

/**
 * 播放控制接口类.
 */
public interface IPlaybackController {


    /**
     * 外部封装的listener，用于获取外部对应的播放控制结果
     */
    public interface IPlaybackControllerListener {

        /**
         * 返回command的给外部的listener，由外部进行回调
         *
         * @param command  命令
         * @param callback 回调
         */
        void onCommandIssue(CommandIssue command, IResponseListener callback);
    }

    /**
     * 播放控制命令枚举类
     */
    public enum CommandIssue {
        PLAY,
        PAUSE,
        PREVIOUS,
        NEXT
    }

    /**
     * 处理音乐播放命令
     */
    void doCommandIssue(CommandIssue command, IResponseListener callback);
    /**
     * setListener
     *
     * @param listener 播放控制状态回调
     */
    void setPlaybackControllerListener(IPlaybackControllerListener listener);
}
