package com.baidu.searchbox.video.videoplayer.vplayer;

import com.baidu.searchbox.video.videoplayer.stats.JsonCallback;

/**
 * Base of every video player: its type, whether it is the attached (current) player, and the
 * enums that the player views pass around as action strings (each parses back from its name).
 */
public abstract class AbsVPlayer {

    /** The kind of player; its name is the source string sent to the player views. */
    public enum VPType {
        VP_WEB, VP_TUCAO, VP_TTS, VP_OFFLINE, VP_MINI, VP_SURFACE, VP_PREVIEW, VP_RN, VP_AD, VP_LIVE;

        /** Where an offline player was opened from ("from_third": another app). */
        private String from;

        public void setFrom(String from) {
            this.from = from;
        }

        public String getFrom() {
            return from;
        }

        public static VPType parser(String name) {
            for (VPType type : values()) {
                if (type.toString().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** How the player is shown: embedded in the page, full screen, floating window or live. */
    public enum PlayMode {
        HALF_MODE, FULL_MODE, BAYWIN_MODE, LIVE_MODE;

        public static PlayMode parser(String name) {
            for (PlayMode mode : values()) {
                if (mode.toString().equals(name)) {
                    return mode;
                }
            }
            return null;
        }
    }

    /** How a play was started. */
    public enum StartType {
        START_CLICK, START_AUTO, START_PREVIEW;

        public static StartType parser(String name) {
            for (StartType type : values()) {
                if (type.toString().equals(name)) {
                    return type;
                }
            }
            return START_CLICK;
        }
    }

    /** The download state shown by the player's download button. */
    public enum DownloadStatus {
        DOWNLOAD_DISABLE, DOWNLOAD_ENABLE, DOWNLOAD_END, DOWNLOAD_SUCCESS;

        public static DownloadStatus parser(String name) {
            for (DownloadStatus status : values()) {
                if (status.toString().equals(name)) {
                    return status;
                }
            }
            return null;
        }
    }

    /** Actions that ask the player views to refresh one part of themselves. */
    public enum SyncViewAction {
        ACTION_SET_TITLE, ACTION_SET_BARRAGE, ACTION_SET_CLARITY;

        public static SyncViewAction parser(String name) {
            for (SyncViewAction action : values()) {
                if (action.toString().equals(name)) {
                    return action;
                }
            }
            return null;
        }
    }

    private static int sNextPlayerId = 0;

    /**
     * Tells this player apart from the others built in this process; PlayerRegistry replaces it
     * with the vid the player is registered under.
     */
    public String playerId = String.valueOf(++sNextPlayerId);

    protected VPType vpType;

    /** True while this player is the one the views and the engine are attached to. */
    protected boolean attached;

    public VPType getVPType() {
        return vpType;
    }

    public boolean isWebPlayer() {
        return vpType == VPType.VP_WEB;
    }

    /** The feed's muted preview player. */
    public boolean isFeedPlayer() {
        return isPreview;
    }

    /** Set by the feed's muted preview player. */
    protected boolean isPreview;

    /** The mini (small) video player. */
    public boolean isSmallVideoPlayer() {
        return vpType == VPType.VP_MINI;
    }

    /** The short-video detail page's surface player. */
    public boolean isDetailPlayer() {
        return vpType == VPType.VP_SURFACE;
    }

    /** The callback that hears this player's events: the one registered under its id. */
    public JsonCallback getStatListener() {
        return PlayerRegistry.getListener(playerId);
    }

    public boolean isAttached() {
        return attached;
    }

    /** Lets go of the views and the engine; another player may attach now. */
    public void detach() {
        attached = false;
    }

    /** Resets the state kept for this player. */
    protected void releaseState() {
        attached = false;
    }

    /** False unless a player says it routes its stream through the engine's proxy itself. */
    public boolean isProxyDisabled() {
        return false;
    }

    /** Whether the engine should keep preparing after a recoverable error (code -2016). */
    public boolean isErrorRecoverable() {
        return false;
    }

    /** Whether completion reaches this player through the completion-with-param callback. */
    public boolean handlesCompletionWithParam() {
        return false;
    }

    public abstract void release(boolean clearPlayerOption);

    public abstract void play();

    // Callbacks the engine wrappers (BVideoPlayer and its kinds) forward to the player.

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onPrepared();

    public abstract void onEnd(int what);

    public abstract void onSeekEnd();

    public abstract void onCache(int percent);

    public abstract void onBufferStart();

    public abstract void onBufferEnd();

    public abstract boolean onError(int what, int msg);

    public abstract boolean onInfo(int what, int msg);

    public abstract void onInfoExtend(int what, Object info);

    public abstract void onErrorInfo(String errorInfo);

    public abstract void onNetworkSpeedUpdate(int speed);

    public abstract void onVideoSizeChanged(int w, int h);
}
