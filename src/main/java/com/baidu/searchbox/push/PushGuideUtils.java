package com.baidu.searchbox.push;

import android.text.TextUtils;

import com.baidu.searchbox.push.systemnotify.CommandMsgExecutor;
import com.baidu.searchbox.push.systemnotify.InvokeMsgExecutor;
import com.baidu.searchbox.push.systemnotify.MessageHandler;
import com.baidu.searchbox.push.systemnotify.MessageNotifyDispatcherActivity;
import com.baidu.searchbox.push.systemnotify.SceneMsgExecutor;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;
import com.baidu.searchbox.push.systemnotify.message.PushResultHolder;
import com.baidu.searchbox.util.PreferenceUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Push landing helpers: the home screen hands on the push it was opened for, and detail pages
 * opened from a push show the back guide.
 */
public final class PushGuideUtils {

    private PushGuideUtils() {
    }

    /**
     * Handles the push data that opened the home screen, the way a push is handled when a page is
     * already open. Each executor acts only on the result code it builds.
     */
    public static void handlePushData(Serializable pushData) {
        if (pushData instanceof PushResultHolder) {
            PushResultHolder holder = (PushResultHolder) pushData;
            new SceneMsgExecutor().handleResult(holder);
            new InvokeMsgExecutor().handleResult(holder);
            new CommandMsgExecutor().handleResult(holder);
        } else if (pushData instanceof BaseNotifyMessage) {
            BaseNotifyMessage message = (BaseNotifyMessage) pushData;
            MessageHandler handler = new MessageNotifyDispatcherActivity().createHandler(message.mType);
            if (handler != null) {
                handler.handleClick(message);
            }
        }
    }

    public static boolean isGuideEnabled() {
        return PreferenceUtils2.getBoolean("push_guide_enabled", true);
    }

    /**
     * Whether the page's slog (a JSON object) says it was opened from a push.
     */
    public static boolean isFromPush(String slog) {
        if (TextUtils.isEmpty(slog)) {
            return false;
        }
        try {
            return TextUtils.equals("push", new JSONObject(slog).optString("from"));
        } catch (JSONException e) {
            return false;
        }
    }
}
