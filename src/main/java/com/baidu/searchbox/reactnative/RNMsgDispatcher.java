/*
 * Turns JSON messages sent from the React Native side into local broadcasts. sendBroadcastMsg
 * parses the text into an RNMessage holding an action and a value. sendMsg then wraps it in an
 * Intent whose action is the message action and whose "data" extra is the value, and sends it only
 * within the app through LocalBroadcastManager.
 */
package com.baidu.searchbox.reactnative;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.RNRuntime;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知消息分发。将 rn 端发来的通知以本地广播的形式发出。
 */
public class RNMsgDispatcher {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    /**
     * 消息模型
     */
    final static class RNMessage {
        public String mAction;
        public String mData;

        public static RNMessage parse(String data) {
            return parseJson(data);
        }

        public RNMessage(String action, String json) {
            mAction = action;
            mData = json;
        }

        /**
         * Both "action" and "value" are required; a missing key or malformed text throws
         * JSONException, which is swallowed so the result is null, as it is for empty input. For
         * example, {"action":"a","value":"x"} gives action "a" and data "x".
         */
        private static RNMessage parseJson(String jsonStr) {
            RNMessage msg = null;
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String action = jsonObject.getString("action");
                    // 类似于 Bundle，保存着要携带的值
                    String value = jsonObject.getString("value");
                    msg = new RNMessage(action, value);
                } catch (JSONException e) {
                    // ignore
                }
            }
            return msg;
        }
    }

    /**
     * 发送消息
     */
    public static void sendMsg(Context context, RNMessage msg) {
        if (null != msg && null != context) {
            String act = msg.mAction;
            String data = msg.mData;
            Intent intent = new Intent(act);
            intent.putExtra("data", data);
            // 排除异常情况
            if (!TextUtils.isEmpty(act)) {
                if (DEBUG) {
                    Log.d("RNMsgDispatcher", "sendMsg: action=" + act + ", data=" + data);
                }
                // 使用的是 android.support.v4.content.LocalBroadcastManager，只发送本地的
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } else if (DEBUG) {
            Log.d("RNMsgDispatcher", "sendMsg: invalid params");
        }
    }

    /**
     * 发送广播消息
     */
    public static void sendBroadcastMsg(Context context, String msgJsonStr) {
        RNMessage msgObj = RNMessage.parse(msgJsonStr);
        // When parsing fails and DEBUG is off, control reaches sendMsg with null, which sends
        // nothing.
        if (null == msgObj && DEBUG) {
            Log.d("RNMsgDispatcher", "sendBroadcastMsg: msg = null");
        } else {
            sendMsg(context, msgObj);
        }
    }

}
