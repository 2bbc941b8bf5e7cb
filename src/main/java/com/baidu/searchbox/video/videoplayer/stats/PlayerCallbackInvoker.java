/*
 * Static helpers that turn player events into string messages and pass them to a JsonCallback.
 * Each message is built by JsonEventBuilder from a "method" key naming the event, plus up to two
 * more key/value pairs such as what/extra, params or current_pos. Most helpers take the listener
 * as an argument and do nothing when it is null. The panel-visibility and play-button helpers look
 * up the listener registered under "player" in PlayerRegistry. The string returned by onExecute is
 * ignored throughout.
 */
package com.baidu.searchbox.video.videoplayer.stats;

import com.baidu.searchbox.video.videoplayer.json.JsonEventBuilder;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;

/**
 * Stateless: every method is static, and the caller supplies or registers the listener, so calls
 * may happen in any order.
 */
public class PlayerCallbackInvoker {
    public static void notifyError(JsonCallback listener, String what,
                                   String extra) {
        // The log line runs before the null check, so it is written even when no listener receives
        // the event.
        BdVideoLog.d("InvokerVPlayerCb", "onError " + listener + " " + what);
        if (listener != null) {
            // Both what and extra are passed through as given, with no formatting or defaulting.
            listener.onExecute(JsonEventBuilder.tripleJsonString("method",
                "onError", "what", what,
                "extra", extra));
        }
    }

    public static void notifyEnded(JsonCallback listener, String what) {
        BdVideoLog.d("InvokerVPlayerCb", "listener " + listener + " value " + what);
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onEnded", "what", what));
        }
    }

    public static void notifyPlayed(JsonCallback listener) {
        BdVideoLog.d("InvokerVPlayerCb", "onPlayed " + listener);
        if (listener != null) {
            // Single-entry message: only the method key, with no payload.
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onPlayed"));
        }
    }

    public static void notifySeek(final JsonCallback listener, final String what) {
        if (listener != null) {
            // The seek position arrives already as a string and is sent under current_pos rather
            // than what.
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onSeek", "current_pos", what));
        }
    }

    public static void notifyInfo(JsonCallback listener, String what, String extra) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.tripleJsonString("method",
                "onInfo", "what", what,
                "extra", extra));
        }
    }

    /**
     * Reads the current position from the shared player at call time, so the reported value
     * reflects the moment of pausing.
     */
    public static void notifyPaused(JsonCallback listener) {
        BdVideoLog.d("InvokerVPlayerCb", "onPaused " + listener);
        if (listener != null) {
            // The position is fetched only inside the null check, so the player is not queried
            // when there is no listener; appending "" turns it into text, e.g. 1500 becomes
            // "1500".
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onPaused", "params",
                VPlayerManager.getBVideoPlayer().getPosition() + ""));
        }
    }

    public static void notifyStart(JsonCallback listener) {
        if (listener != null && listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onStart"));
        }
    }

    public static void notifyResume(JsonCallback listener) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onResume"));
        }
    }

    public static void notifyInfoExtend(JsonCallback listener, String what, String extra) {
        if (listener != null) {
            // Same shape as notifyInfo, differing only in the method name onInfoExtend.
            listener.onExecute(JsonEventBuilder.tripleJsonString("method",
                "onInfoExtend", "what", what,
                "extra", extra));
        }
    }

    public static void notifyBufferStart(JsonCallback listener) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onBufferStart"));
        }
    }

    public static void notifyBufferEnd(JsonCallback listener) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onBufferEnd"));
        }
    }

    public static void notifyCache(JsonCallback listener, int value) {
        if (listener != null) {
            // The integer goes out under params as text, e.g. a value of 42 is sent as "42".
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onCache", "params", value + ""));
        }
    }

    public static void notifySeekEnd(JsonCallback listener) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onSeekEnd"));
        }
    }

    public static void notifyPrepared(JsonCallback listener) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onPrepared"));
        }
    }

    public static void notifyNetworkSpeedUpdate(JsonCallback listener, int speed) {
        if (listener != null) {
            // Uses the same params key as notifyCache, so the receiver tells the two apart only by
            // the method value.
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onNetworkSpeedUpdate", "params", speed + ""));
        }
    }

    public static void notifyErrorInfo(JsonCallback listener, String errorResult) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onErrorInfo", "params", errorResult));
        }
    }

    public static void notifyPlayingNext(JsonCallback listener, int timeLeft) {
        if (listener != null) {
            // timeLeft is converted with String.valueOf, e.g. 5 is sent as what "5".
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onPlayingNext", "what",
                String.valueOf(timeLeft)));
        }
    }

    /**
     * Takes no listener argument; the target is whatever is registered under "player" when the
     * call runs.
     */
    public static void notifyPanelVisibilityChanged(boolean visible) {
        JsonCallback listener = PlayerRegistry.getListener(
            "player");
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onPanelVisibilityChanged", "what",
                String.valueOf(visible)));
        }
    }

    /**
     * Like notifyPanelVisibilityChanged, the target is the "player" listener from the registry;
     * btnState is sent as text, e.g. 1 becomes "1".
     */
    public static void notifyPlayBtnClicked(int btnState) {
        JsonCallback listener = PlayerRegistry.getListener(
            "player");
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.pairJsonString("method",
                "onPlayBtnClicked", "what",
                btnState + ""));
        }
    }

    /**
     * Payload-free message; the caller decides when playback has reached this point.
     */
    public static void notifyPlay1Third(JsonCallback listener) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onPlay1Third"));
        }
    }

    public static void notifyTenPercent(JsonCallback listener) {
        if (listener != null) {
            listener.onExecute(JsonEventBuilder.singleEntryJsonString("method",
                "onTenPercent"));
        }
    }
}
