/*
 * Turns raw push or fetched JSON strings into work for the message executors. dispatchPushMessage
 * accepts only error_code 100 and reads "data"; dispatchFetchMessage reads "content". Both feed
 * parseMessage, which forwards only type 2 bodies to handleMessage. handleMessage picks an
 * executor by msg_type and builds a PushResultHolder. On the push path it starts
 * MessageNotifyDispatcherActivity; on the fetch path it stores the message and acts according to
 * how many activities are open. JSON errors stop processing and are logged only in debug builds.
 */
package com.baidu.searchbox.push.systemnotify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.android.pushservice.hwproxy.HwNotifyActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.token.TokenManager;
import com.baidu.searchbox.feed.event.OptionsHolder;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.push.systemnotify.message.PushResultHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageDispatcher {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static Interceptable $ic;

    public void dispatchPushMessage(String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38235, this, message) != null) {
            return;
        }
        if (DEBUG) {
            Log.i("PushMsgSystemNotification", "dispatchPushMessage message:" + message);
        }
        // Null or empty strings are ignored without any log.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                // getInt throws when error_code is missing, which lands in the catch below; any
                // code other than 100 is dropped silently.
                int errorCode = json.getInt("error_code");
                if (errorCode == 100) {
                    JSONObject data = json.getJSONObject("data");
                    // true selects the push path, which ends in startNotifyActivity inside
                    // handleMessage.
                    parseMessage(data, true);
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("PushMsgSystemNotification", "Does not supported push messge：" + message);
                }
            }
        }
    }

    public void dispatchFetchMessage(String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38236, this, message) != null) {
            return;
        }
        if (DEBUG) {
            Log.i("PushMsgSystemNotification", "dispatchFetchMessage message:" + message);
        }
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                JSONObject data = json.getJSONObject("content");
                // false selects the path that stores the message and reacts to the open activities
                // instead of starting the notify activity.
                parseMessage(data, false);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("PushMsgSystemNotification", "Does not supported push messge：" + message);
                }
            }
        }
    }

    private void parseMessage(JSONObject data, boolean foreground) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(38233, this, data, foreground) != null) {
            return;
        }
        // type, time and body are required, because the get methods throw and abort; pos defaults
        // to 0 when absent.
        int type = data.getInt("type");
        long time = data.getLong("time");
        int pos = data.optInt("pos");
        JSONObject body = data.getJSONObject("body");
        String msgId = body.getString("msg_id");
        // Only type 2 is handled; other types are parsed far enough to validate the JSON and then
        // dropped.
        switch (type) {
            case 2:
                handleMessage(body, time, type, msgId, pos, foreground);
                return;
            default:
                return;
        }
    }

    private void handleMessage(JSONObject body, long time, int type, String msgId, int pos, boolean foreground) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[7];
            args[0] = body;
            args[1] = Long.valueOf(time);
            args[2] = Integer.valueOf(type);
            args[3] = msgId;
            args[4] = Integer.valueOf(pos);
            args[5] = Boolean.valueOf(foreground);
            if (interceptable.invokeCommon(38232, this, args) != null) {
                return;
            }
        }
        // group_id, msg_type and data are required; gid defaults to 0 and minv to an empty string.
        int groupId = body.getInt("group_id");
        int msgType = body.getInt("msg_type");
        int gid = body.optInt("gid");
        JSONObject data = body.getJSONObject("data");
        String minv = data.optString("minv");
        // msg_type 0, 2 and 3 map to SceneMsgExecutor, InvokeMsgExecutor and CommandMsgExecutor;
        // any other value yields null and the message is skipped.
        AbstractMessageHandler<PushResultHolder> executor = getExecutor(msgType);
        if (executor != null) {
            PushResultHolder resultHolder = executor.buildMessage(msgId, groupId, data, time, type, pos, gid);
            if (foreground) {
                // On the push path the message is stored only when MessageUtils.hasTypeFlags
                // rejects its foreground value. The notify activity is started either way.
                if (!MessageUtils.hasTypeFlags(resultHolder.callback.foreground)) {
                    executor.onMessageReady(resultHolder);
                }
                startNotifyActivity(resultHolder, minv);
                return;
            }
            executor.onMessageReady(resultHolder);
            // The number of tracked activities picks the action. With 1, the home activity starts
            // with the holder. With 2, the result is handled directly. With 3 or more, it is
            // handled and an OptionsHolder may be posted. With 0 or fewer, nothing happens after
            // storing.
            int homeMode = ActivityTracker.getActivityCount();
            boolean isFeedMsg = MessageUtils.isBitTypeOne(resultHolder.callback.foreground);
            if (homeMode == 1) {
                // No page is open yet: hand the message to the home activity
                Intent intent = new Intent("com.baidu.searchbox.action.HOME");
                intent.setClass(AppContextHolder.getAppContext(), MainActivity.class);
                intent.putExtra("com.baidu.searchbox.ACTION_PUSH_HOME_DATA", resultHolder);
                intent.putExtra("com.baidu.searchbox.ACTION_PUSH_HOME_TOKEN", TokenManager.getInstance().getToken());
                intent.putExtra("com.baidu.searchbox.ACTION_PUSH_HOME_IS_FEED", isFeedMsg);
                Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
            } else if (homeMode == 2) {
                executor.handleResult(resultHolder);
                // With two activities open, a feed message (per MessageUtils.isBitTypeOne) also
                // posts an OptionsHolder through RxBus.unregisterAsync.
                if (isFeedMsg) {
                    RxBus.unregisterAsync(new OptionsHolder());
                }
            } else if (homeMode >= 3) {
                executor.handleResult(resultHolder);
                LinkedList<WeakReference<Activity>> activities = ActivityTracker.getActivityStack();
                // The size check guarantees that index 1, the stack's second entry, exists; its
                // WeakReference may already be cleared, which gives null.
                if (activities != null && activities.size() >= 3) {
                    Activity act = activities.get(1).get();
                    boolean isHwNotify = act != null && (act instanceof HwNotifyActivity);
                    // The OptionsHolder is posted only when exactly three activities are open, the
                    // message is a feed message and that second activity is an HwNotifyActivity.
                    // With four activities it is never posted.
                    if (homeMode == 3 && isFeedMsg && isHwNotify) {
                        RxBus.unregisterAsync(new OptionsHolder());
                    }
                }
            }
        }
    }

    private void startNotifyActivity(PushResultHolder resultHolder, String minv) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(38231, this, resultHolder, minv) != null) {
            return;
        }
        PushMsgManager.PushMessage item = resultHolder.callback;
        // The explicit component plus setPackage keeps this intent inside the app's own package.
        Intent intent = new Intent(AppContextHolder.getAppContext(), MessageNotifyDispatcherActivity.class);
        intent.setPackage(AppContextHolder.getAppContext().getPackageName());
        intent.putExtra("msg_id", item.mMsgId);
        intent.putExtra("key_flag", item.foreground);
        intent.putExtra("opentype", item.mOpenType);
        intent.putExtra("o2o", item.o2oFrame);
        intent.putExtra("gid", item.priority);
        try {
            // If processUrl throws, the raw URL is sent instead, so the activity still receives a
            // link.
            intent.putExtra("url", Utility.processUrl(AppContextHolder.getAppContext(), item.mUrl));
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("PushMsgSystemNotification", "Utility.processUrl e:" + e);
            }
            intent.putExtra("url", item.mUrl);
        }
        intent.putExtra("extra_id", item.extraInfo);
        intent.putExtra("schema", item.mScheme);
        intent.putExtra("scene_type", item.sceneType);
        intent.putExtra("command", item.mCommand);
        intent.putExtra("minv", minv);
        // type is always 2 here, matching the only type parseMessage forwards.
        intent.putExtra("type", 2);
        intent.putExtra("cate_id", item.cateId);
        Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
    }

    /**
     * A new executor instance is created on every call; none is cached or shared between messages.
     */
    private AbstractMessageHandler getExecutor(int msgType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(38234, this, msgType);
            if (invokeI != null) {
                return (AbstractMessageHandler) invokeI.objValue;
            }
        }
        AbstractMessageHandler<PushResultHolder> executor = null;
        switch (msgType) {
            case 0:
                executor = new SceneMsgExecutor();
                break;
            case 2:
                executor = new InvokeMsgExecutor();
                break;
            case 3:
                executor = new CommandMsgExecutor();
                break;
            default:
                break;
        }
        return executor;
    }
}
