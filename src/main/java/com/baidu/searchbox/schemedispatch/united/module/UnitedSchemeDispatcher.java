/*
 * Routes unified-scheme requests by their path action. The top-level dispatcher finds
 * sub-dispatchers in a static map under the keys "speech", "ad" and "iqiyi", and it handles its
 * own "open" action by passing appid, entry and params to SchemeApsManager. Every dispatcher here
 * reads the action with getPath(false) and follows the same order: an empty action gives 201, a
 * request already handled returns true without work, and an unknown action gives 302. Results come
 * back both as the boolean return value and as the status written on the ActivityParams. On some
 * paths that status is built through DispatchStatus.callbackStatus or callbackResult together with
 * the callback. The speech dispatcher decodes a url taken from JSON params and posts a voice task
 * to the UI thread, and the ad dispatcher either forwards a deeplink or copies all params into an
 * Intent for an atlas or video activity.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.ad.AdAtlasActivity;
import com.baidu.searchbox.home.feed.AdVideoDetailActivity;
import com.baidu.searchbox.plugins.SchemeApsManager;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.handler.SchemeActionHandler;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;
import com.baidu.searchbox.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitedSchemeDispatcher extends BaseDispatcher {
    public static final String TAG = UnitedSchemeDispatcher.class.getSimpleName();

    /**
     * The static block fills this public, mutable map once when the class loads. Any entry added
     * later from outside is also found by getSubDispatcher.
     */
    public static HashMap<String, Class<? extends SubDispatcher>> subDispatchers = new HashMap<>();

    static {
        subDispatchers.put("speech", SpeechDispatcher.class);
        subDispatchers.put("ad", AdDispatcher.class);
        subDispatchers.put("iqiyi", IqiyiDispatcher.class);
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String dispatcherKey) {
        // Gives null for any key that is not in the map, for example "video".
        return subDispatchers.get(dispatcherKey);
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, final CallbackHandler callback) {
        // 获取统一 scheme 的具体应用场景子协议
        String action = activityParams.getPath(false);

        // The empty-action test runs before the handled test, so a handled request with no action
        // still returns false with status 201.
        if (TextUtils.isEmpty(action)) {
            activityParams.status = DispatchStatus.buildStatus(201);
            return false;
        }

        // A request already marked handled succeeds without calling the plugin manager again.
        if (activityParams.isHandled()) {
            return true;
        }

        boolean processed = true;
        switch (action) {
            case "open":
                // The raw appid, entry and params values go to the plugin manager along with the
                // request and callback. Its boolean becomes the return value of invoke.
                processed = SchemeApsManager.invokeScheme(
                        activityParams.getParam("appid"),
                        activityParams.getParam("entry"),
                        activityParams.getParam("params"),
                        activityParams,
                        callback
                );

                // A failed plugin call sets 401. On success, the caller's origin is reported only
                // if the plugin call left the request unhandled.
                if (!processed) {
                    activityParams.status = DispatchStatus.buildStatus(401);
                } else if (!activityParams.isHandled()) {
                    // 启动发起方信息统计
                    SchemeStatistics.reportSchemeFrom(activityParams.getSource(), activityParams.getUri());
                }

                break;

            // Any other action, such as "close", sets 302 and returns false.
            default:
                processed = false;
                activityParams.status = DispatchStatus.buildStatus(302);
                break;
        }

        return processed;
    }

    /**
     * Handles only the "open" action under the "speech" key. Unlike the top-level dispatcher, it
     * keeps a single exit and returns processed at the end.
     */
    public static class SpeechDispatcher extends BaseDispatcher {

        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String dispatcherKey) {
            // Has no nested sub-dispatchers, so it gives null for every key.
            return null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler callback) {
            boolean processed = true;

            // 获取统一 scheme 的具体应用场景子协议
            String action = activityParams.getPath(false);

            if (TextUtils.isEmpty(action)) {
                activityParams.status = DispatchStatus.buildStatus(201);
                processed = false;
            } else if (activityParams.isHandled()) {
                processed = true;
            } else {
                switch (action) {
                    case "open":
                        processed = handleOpen(context, activityParams, callback);
                        break;

                    default:
                        processed = false;
                        activityParams.status = DispatchStatus.buildStatus(302);
                        break;
                }
            }

            return processed;
        }

        /**
         * Takes the "url" field from the JSON in the "params" value. For example, {"url":"a%20b"}
         * passes "a b" to the voice task. Missing params, malformed JSON or a missing url field
         * all leave voiceUrl empty, which ends in 202. A null context or null activityParams
         * returns false and leaves the status untouched.
         */
        private boolean handleOpen(Context context, ActivityParams activityParams, CallbackHandler callback) {
            if (context != null && activityParams != null) {
                final String params = activityParams.getParam("params");
                String voiceUrl = "";
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject json = new JSONObject(params);
                        if (json.has("url")) {
                            voiceUrl = json.getString("url");
                        }
                    } catch (JSONException e) {
                        // The parse error is swallowed here. voiceUrl stays empty, so the check
                        // below sets 202.
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(voiceUrl)) {
                    try {
                        // Decoding turns escapes back into characters, e.g. "a%20b+c" becomes "a b
                        // c". A malformed escape sequence ends in the catch branch with status
                        // 202.
                        voiceUrl = URLDecoder.decode(voiceUrl, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                        // Unlike the plain 202 below, this status is built through callbackStatus,
                        // which is also given the callback.
                        activityParams.status = DispatchStatus.callbackStatus(callback, activityParams, 202);
                        return false;
                    }
                    // The task gets this dispatcher, the context and the decoded url. Status 0 is
                    // set right after the task is handed to the UI thread, without waiting for its
                    // outcome.
                    Utility.runOnUiThread(new VoiceSyncTask(this, context, voiceUrl));
                    activityParams.status = DispatchStatus.callbackStatus(callback, activityParams, 0);
                    return true;
                }
                // Reached when no url was found. The status is built without the callback here.
                activityParams.status = DispatchStatus.buildStatus(202);
            }
            return false;
        }
    }

    /**
     * Handles three actions under the "ad" key: "deeplink", "atlas" and "video". The last two
     * differ only in the activity they start.
     */
    public static class AdDispatcher extends BaseDispatcher {

        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String dispatcherKey) {
            return null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler callback) {
            boolean processed = true;

            // 获取统一 scheme 的具体应用场景子协议
            String action = activityParams.getPath(false);

            if (TextUtils.isEmpty(action)) {
                activityParams.status = DispatchStatus.buildStatus(201);
                processed = false;
            } else if (activityParams.isHandled()) {
                processed = true;
            } else {
                switch (action) {
                    case "deeplink":
                        processed = dispatchDeeplink(context, activityParams, callback);
                        break;
                    case "atlas":
                        processed = startAtlasActivity(context, activityParams, callback);
                        break;
                    case "video":
                        processed = startVideoDetailActivity(context, activityParams, callback);
                        break;

                    default:
                        activityParams.status = DispatchStatus.buildStatus(302);
                        processed = false;
                        break;
                }
            }

            return processed;
        }

        /**
         * Gives all request params to SchemeActionHandler.handleDeeplink. A true result sets
         * status 0 through callbackResult, and a false result sets 202 with no callback.
         */
        private boolean dispatchDeeplink(Context context, ActivityParams activityParams, CallbackHandler callback) {
            // A null context fails with 201 before any params are read.
            if (context == null || activityParams == null) {
                activityParams.status = DispatchStatus.buildStatus(201);
                return false;
            }
            HashMap<String, String> params = activityParams.getParams();
            boolean processed;
            // A null params map means there is nothing to forward, so the action fails with 202.
            if (params == null) {
                activityParams.status = DispatchStatus.buildStatus(202);
                processed = false;
            } else {
                SchemeActionHandler actionHandler = new SchemeActionHandler();
                processed = actionHandler.handleDeeplink(context, params);
                if (processed) {
                    activityParams.status = DispatchStatus.callbackResult(callback, activityParams, DispatchStatus.buildStatus(0));
                } else {
                    activityParams.status = DispatchStatus.buildStatus(202);
                }
            }
            return processed;
        }

        /**
         * Copies every param into the Intent as a String extra. For example, params id=7 and
         * type=a become extras "id"="7" and "type"="a". Once params is non-null, it reports
         * success right after the start call, whatever that call does.
         */
        private boolean startAtlasActivity(Context context, ActivityParams activityParams, CallbackHandler callback) {
            if (context == null || activityParams == null) {
                activityParams.status = DispatchStatus.buildStatus(201);
                return false;
            }
            HashMap<String, String> params = activityParams.getParams();
            boolean processed;
            if (params == null) {
                activityParams.status = DispatchStatus.buildStatus(202);
                processed = false;
            } else {
                final Intent intent = new Intent();
                for (String key : params.keySet()) {
                    intent.putExtra(key, params.get(key));
                }
                // The component is built from the application context, while the activity is
                // started through the context that was passed in.
                intent.setComponent(new ComponentName(context.getApplicationContext(), AdAtlasActivity.class));
                Utility.startActivitySafely(context, intent);
                processed = true;
                activityParams.status = DispatchStatus.callbackResult(callback, activityParams, DispatchStatus.buildStatus(0));
            }
            return processed;
        }

        /**
         * Works like startAtlasActivity: the same param-to-extra copy and the same status rules,
         * but it targets the video detail activity.
         */
        private boolean startVideoDetailActivity(Context context, ActivityParams activityParams, CallbackHandler callback) {
            if (context == null || activityParams == null) {
                activityParams.status = DispatchStatus.buildStatus(201);
                return false;
            }
            HashMap<String, String> params = activityParams.getParams();
            boolean processed;
            if (params == null) {
                activityParams.status = DispatchStatus.buildStatus(202);
                processed = false;
            } else {
                final Intent intent = new Intent();
                for (String key : params.keySet()) {
                    intent.putExtra(key, params.get(key));
                }
                intent.setComponent(new ComponentName(context.getApplicationContext(), AdVideoDetailActivity.class));
                Utility.startActivitySafely(context, intent);
                processed = true;
                activityParams.status = DispatchStatus.callbackResult(callback, activityParams, DispatchStatus.buildStatus(0));
            }
            return processed;
        }
    }

    /**
     * Sub-dispatcher of the "iqiyi" partner actions. No partner action is handled in this app:
     * an empty path gives 201, a handled request returns true, and every action gives 302.
     */
    public static class IqiyiDispatcher extends BaseDispatcher {

        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String dispatcherKey) {
            return null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler callback) {
            // Keeps the same order as the other dispatchers: the empty-path check comes first,
            // then the handled check.
            if (TextUtils.isEmpty(activityParams.getPath(false))) {
                activityParams.status = DispatchStatus.buildStatus(201);
                return false;
            }
            if (activityParams.isHandled()) {
                return true;
            }
            activityParams.status = DispatchStatus.buildStatus(302);
            return false;
        }
    }
}
