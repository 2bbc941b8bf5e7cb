// Stand-in for the DuerOS engine's multi-channel media player base (one player per MediaChannel, the highest priority one plays): the engine that registers the channel players is not here, so there is never a player to play.
package com.baidu.duer.dcs.framework;

public abstract class BaseMultiChannelMediaPlayer {
    /** Whether this player serves a long-audio request. */
    protected boolean isLongAudioRequest;

    protected abstract void handlePlay(ChannelMediaPlayer channelMediaPlayer);

    /** Looks for the channel player to play next: with no channel player registered, none is found. */
    public void findToPlay() {
    }

    /** Stops every channel player: there is none. */
    public void stopAll() {
    }

    /** Pauses every channel player: there is none. */
    public void pauseAll() {
    }

    /** The player of one media channel. */
    public static class ChannelMediaPlayer {
    }
}
