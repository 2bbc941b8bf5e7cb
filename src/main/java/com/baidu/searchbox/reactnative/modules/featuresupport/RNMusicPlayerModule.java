/*
 * Connects a React Native layer to a native music player proxy. execute rejects any message whose
 * params lack a "userInfo" JSON object, then dispatches on the action string: the two invoke
 * actions open the player from the current Activity, the status and mode actions return proxy
 * values through the callback, and the pull-up and list actions pass the JSON to the proxy and
 * then report an empty success. execute writes the shared from field before each invoke, and the
 * listener built inside copies it. That listener turns player callbacks into events emitted on the
 * "box.rnplugin.feedtab" channel. initContext must run first because it creates the proxy and
 * stores the context.
 */
package com.baidu.searchbox.reactnative.modules.featuresupport;

import android.app.Activity;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.music.callback.MusicListener;
import com.baidu.searchbox.music.callback.PlayerInterfaceProxy;
import com.baidu.searchbox.reactnative.modules.common.IRNModule;
import com.baidu.searchbox.reactnative.modules.common.RNCallback;
import com.baidu.searchbox.reactnative.modules.common.RNEmitter;
import com.baidu.searchbox.reactnative.modules.common.RNModuleMsg;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONObject;

public class RNMusicPlayerModule implements IRNModule {
    public static final String TAG = "RNMusicPlayerModule";
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String ACTION_PLAYER_INVOKE = "audioPlayer_invoke";
    public static final String ACTION_PLAYER_INVOKE_BY_RN_DETAIL = "audioPlayer_invokeByRNDetail";
    public static final String ACTION_GET_PLAYER_STATUS = "audioPlayer_getAudioPlayerStatus";
    public static final String ACTION_GET_PLAYER_MODE = "audioPlayer_getAudioPlayMode";
    public static final String ACTION_SET_PULL_UP = "audioPlayer_setPlayListPullEnable";
    public static final String ACTION_APPEND_AUDIO_LIST = "audioPlayer_appendAudioList";
    public static final String ACTION_INSERT_AUDIO_LIST = "audioPlayer_insertAudioList";

    public ReactApplicationContext mContext;
    public PlayerInterfaceProxy mPlayerInterfaceProxySubject;
    /**
     * Set to 1 or 3 by execute just before each invoke. Each listener copies it when created to
     * pick the failure event name.
     */
    public int from;

    @Override
    public void initContext(ReactApplicationContext context) {
        // Each call makes a new proxy, so every later action, including status and mode queries,
        // goes to the newest proxy.
        mContext = context;
        mPlayerInterfaceProxySubject = new PlayerInterfaceProxy();
    }

    @Override
    public void execute(RNModuleMsg msg, RNCallback callback) {
        // The userInfo check covers every action, so a status or mode query whose params lack
        // userInfo is also rejected with code 101, even though those branches never read json.
        if (msg != null && msg.params != null && msg.params.optJSONObject("userInfo") != null) {
            JSONObject json = msg.params.optJSONObject("userInfo");
            switch (msg.action) {
                case ACTION_PLAYER_INVOKE:
                    // from is set before invokePlayer runs, so the listener created there copies
                    // 1. For the RN-detail action it copies 3 instead.
                    from = 1;
                    invokePlayer(from, callback, json);
                    break;
                case ACTION_PLAYER_INVOKE_BY_RN_DETAIL:
                    from = 3;
                    invokePlayer(from, callback, json);
                    break;
                case ACTION_GET_PLAYER_STATUS:
                    if (callback != null) {
                        // The proxy's result goes straight to the callback as the positive value.
                        // The same holds for the mode query below.
                        callback.positiveNotify(mPlayerInterfaceProxySubject.getPlayerStatus());
                    }
                    break;
                case ACTION_GET_PLAYER_MODE:
                    if (callback != null) {
                        callback.positiveNotify(mPlayerInterfaceProxySubject.getPlayerMode());
                    }
                    break;
                case ACTION_SET_PULL_UP:
                    // No result from the proxy is checked here. The callback gets an empty success
                    // string as soon as the call returns.
                    mPlayerInterfaceProxySubject.setPullUpEnable(json);
                    if (callback != null) {
                        callback.positiveNotify("");
                    }
                    break;
                // The append and insert actions notify the callback once the list call returns.
                case ACTION_APPEND_AUDIO_LIST:
                    // The first argument, 1 here and 2 for insert, is the only difference between
                    // the append and insert actions.
                    mPlayerInterfaceProxySubject.appendAudioList(1, json);
                    if (callback != null) {
                        callback.positiveNotify("");
                    }
                    break;
                case ACTION_INSERT_AUDIO_LIST:
                    mPlayerInterfaceProxySubject.appendAudioList(2, json);
                    if (callback != null) {
                        callback.positiveNotify("");
                    }
                    break;
                // An unrecognised action sends nothing to the callback, so the caller gets neither
                // a positive nor a negative reply.
                default:
                    break;
            }
        } else if (callback != null) {
            // This runs for a null msg, null params or missing userInfo. With a null callback the
            // message is dropped silently.
            callback.negativeNotify("101", "invalid params");
        }
    }

    /**
     * The parameter from shadows the field. The listener still reads the field, which execute has
     * just set to the same value. A success is sent only when both an Activity and the proxy
     * exist; otherwise the callback is never called.
     */
    private void invokePlayer(int from, RNCallback callback, JSONObject json) {
        Activity currentActivity = null;
        if (mContext != null) {
            currentActivity = mContext.getCurrentActivity();
        }
        if (DEBUG) {
            Log.d(TAG, "——> execute:  activity " + currentActivity + " from " + from);
        }
        if (currentActivity != null) {
            if (mPlayerInterfaceProxySubject != null) {
                // A new listener is made per invoke. It copies this module's from field when
                // created.
                mPlayerInterfaceProxySubject.invokePlayer(currentActivity, 3, from, null, json, new RNUserEventCallback());
                if (callback != null) {
                    callback.positiveNotify("");
                }
            }
        }
    }

    /**
     * As an inner class, each listener keeps a reference to this module. Every playback callback
     * maps to one event name and goes through notifyRNData, except invoke failure, which emits
     * directly.
     */
    class RNUserEventCallback implements MusicListener {
        /**
         * Because mFrom is final, a later execute call that changes from does not affect listeners
         * that are already registered.
         */
        private final int mFrom = from;

        public RNUserEventCallback() {
        }

        @Override
        public void notifyPlayStateChange(String uk, String aid, int playStatus, int playProgress) {
            // Status comes first and progress second, because notifyRNData reads data[0] as
            // playStatus and data[1] as playProgress for this action.
            notifyRNData(uk, aid, "audioPlayer_playStatusChanged", playStatus, playProgress);
        }

        @Override
        public void notifyPlayProgressChange(String uk, String aid, int playProgress) {
            notifyRNData(uk, aid, "audioPlayer_playProgressChanged", playProgress);
        }

        public void notifyPlayError(String uk, String aid, int errorCode) {
            notifyRNData(uk, aid, "audioPlayer_playOccurError", errorCode);
        }

        @Override
        public void notifyUserEvent(String uk, String aid, int eventID) {
            notifyRNData(uk, aid, "audioPlayer_userEvent", eventID);
        }

        @Override
        public void notifyGetNextPageData(String uk, String aid, int pageNum) {
            notifyRNData(uk, aid, "playList_nextPage", pageNum);
        }

        @Override
        public void notifyGetLastPageData(String uk, String aid, int pageNum) {
            notifyRNData(uk, aid, "playList_lastPage", pageNum);
        }

        @Override
        public void notityInvokeFail() {
            // If mFrom held a value other than 1 or 3, action would stay empty and the event would
            // be emitted with that empty name.
            String action = "";
            // This reads the value copied when the listener was created at invoke time.
            // Only 1 and 3 are ever assigned.
            switch (mFrom) {
                case 1:
                    action = "audioPlayer_invokeFailed";
                    break;
                case 3:
                    action = "audioPlayer_invokeByRNDetailFailed";
                    break;
            }
            if (DEBUG) {
                Log.d("RNUserEventCallback", "——> notityInvokeFail: action " + action + " from " + mFrom);
            }
            // Failure events carry a null payload, unlike the userinfo map that notifyRNData
            // builds.
            RNEmitter.emit("box.rnplugin.feedtab", action, null);
        }

        /**
         * Builds a map with trackID from uk and albumID from aid, then adds the values from data
         * under keys chosen by action. For example, notifyPlayStateChange("u", "a", 2, 40) emits
         * audioPlayer_playStatusChanged with userinfo {trackID "u", albumID "a", playStatus 2,
         * playProgress 40}.
         */
        private void notifyRNData(String uk, String aid, String action, int... data) {
            if (DEBUG) {
                Log.d("RNUserEventCallback", "——> notifyRNData: " + uk + " albumID " + aid + " action " + action);
                for (int i : data) {
                    if (DEBUG) {
                        Log.d("RNUserEventCallback", "——> notifyRNData: data i: " + i);
                    }
                }
            }
            // uk(trackID), aid(albumID)
            // playProgress
            // playStatus
            // eventID
            // errorCode
            // pageNum
            WritableMap writableMap = Arguments.createMap();
            WritableMap userinfo = Arguments.createMap();
            userinfo.putString("trackID", uk);
            userinfo.putString("albumID", aid);
            // Each case reads only as many values as its caller passes. An action not listed would
            // emit userinfo with just trackID and albumID. The next-page and last-page events
            // share the pageNum key.
            switch (action) {
                case "audioPlayer_playOccurError":
                    userinfo.putInt("errorCode", data[0]);
                    break;
                case "audioPlayer_playStatusChanged":
                    userinfo.putInt("playStatus", data[0]);
                    userinfo.putInt("playProgress", data[1]);
                    break;
                case "audioPlayer_playProgressChanged":
                    userinfo.putInt("playProgress", data[0]);
                    break;
                case "audioPlayer_userEvent":
                    userinfo.putInt("eventID", data[0]);
                    break;
                case "playList_lastPage":
                    userinfo.putInt("pageNum", data[0]);
                    break;
                case "playList_nextPage":
                    userinfo.putInt("pageNum", data[0]);
                    break;
            }
            // Outgoing events nest the data under lowercase "userinfo", while incoming messages
            // are read from "userInfo".
            writableMap.putMap("userinfo", userinfo);
            RNEmitter.emit("box.rnplugin.feedtab", action, writableMap);
        }
    }

    /**
     * This method is static, so it needs no module instance or registered listener. It emits on
     * the same channel with the userinfo entry set to null.
     */
    public static void notifyWakeUpCTFeed() {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putMap("userinfo", null);
        RNEmitter.emit("box.rnplugin.feedtab", "audioPlayer_wakeUpCTFeed", writableMap);
    }
}
