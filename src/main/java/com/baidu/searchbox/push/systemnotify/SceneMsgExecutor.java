/*
 * Turns scene push payloads into PushMessage objects and then stores or opens them. buildMessage
 * copies JSON fields into a PushMessage and wraps it in a PushResultHolder with result code 2.
 * handleResult and onMessageReady act only on holders with that code and a non-null callback
 * message. onMessageReady handles only position-1 messages, storing them as read or marking an
 * existing copy read. handleResult either launches MessageStreamState or tries the message scheme,
 * and it always marks the message's category read afterwards.
 */
package com.baidu.searchbox.push.systemnotify;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.MessageStreamState;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.push.systemnotify.message.PushResultHolder;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SceneMsgExecutor extends AbstractMessageHandler<PushResultHolder> {
    public static Interceptable $ic;

    @Override
    public void handleResult(PushResultHolder item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38245, this, item) != null) {
            return;
        }
        if (DEBUG) {
            Log.i("MessageExecutor", "PushScene excute item:" + item);
        }
        // A null item, any other result code, or a missing message is ignored without touching the
        // database.
        if (item != null && item.resultCode == 2 && item.callback != null) {
            PushMsgManager.PushMessage msg = item.callback;
            // This branch is chosen when MessageUtils.getBit8 of the "fg" value is 1; otherwise
            // the scheme path runs.
            if (MessageUtils.getBit8(msg.foreground) == 1) {
                // The priority comes from the gid passed to buildMessage. When it is zero or
                // negative, only cateId is passed; a positive value adds classType and
                // has_transition.
                if (msg.priority <= 0) {
                    Intent intent = new Intent();
                    intent.setClass(AppContextHolder.getAppContext(), MessageStreamState.class);
                    intent.setPackage(AppContextHolder.getPackageName());
                    intent.putExtra("cateId", msg.cateId);
                    Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("classType", msg.priority);
                    intent.putExtra("cateId", msg.cateId);
                    intent.putExtra("has_transition", true);
                    intent.setClass(AppContextHolder.getAppContext(), MessageStreamState.class);
                    Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
                }
            } else if (!canOpenScheme(msg.mScheme)) {
                Utility.runOnUiThread(new SceneUrlTask(this, msg));
            }
            // Runs after either branch, so the whole category is marked read even if no screen or
            // scheme opened.
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).markCategoryRead(msg.cateId);
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
        }
    }

    @Override
    protected void onMessageReady(PushResultHolder item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38247, this, item) != null) {
            return;
        }
        // Only messages built with pos 1 are recorded here.
        if (item != null && item.resultCode == 2 && item.callback != null && item.callback.mPos == 1) {
            PushMsgManager.PushMessage msg = item.callback;
            // If a message with the same id is already stored, it is only marked read, and no
            // second copy is inserted.
            if (BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).hasMessage(msg.mMsgId)) {
                List<String> ids = new ArrayList<>(1);
                ids.add(msg.mMsgId);
                BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).markRead(ids, true);
                return;
            }
            SubscribeInfo info = SubscribeManager.getInstance().getSubscribeInfo(String.valueOf(msg.cateId));
            // A cateId of 0 also covers a payload without "cate_id", because optInt returns 0.
            // Messages in any other category are stored only if that category is subscribed;
            // otherwise they are dropped.
            if (msg.cateId == 0 || (info != null && info.isSubscribed())) {
                // The message is stored as already read, so it adds nothing to the unread state.
                msg.isRead = true;
                List<PushMsgManager.PushMessage> newItems = new ArrayList<>(1);
                newItems.add(msg);
                BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).insertMessages(newItems);
                RxBus.unregisterInternal(msg);
            }
        }
    }

    @Override
    protected PushResultHolder buildMessage(String msgId, int groupId, JSONObject data, long time, int type, int pos, int gid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[8];
            args[0] = msgId;
            args[1] = Integer.valueOf(groupId);
            args[2] = data;
            args[3] = Long.valueOf(time);
            args[4] = Integer.valueOf(type);
            args[5] = Integer.valueOf(pos);
            args[6] = Integer.valueOf(gid);
            InterceptResult invokeCommon = interceptable.invokeCommon(38246, this, args);
            if (invokeCommon != null) {
                return (PushResultHolder) invokeCommon.objValue;
            }
        }
        if (DEBUG) {
            Log.i("MessageExecutor", "PushScene parseData");
        }
        PushMsgManager.PushMessage item = new PushMsgManager.PushMessage();
        item.mMsgId = msgId;
        item.groupId = groupId;
        // The priority is taken from the gid argument, not from the JSON. handleResult later
        // branches on its sign.
        item.priority = gid;
        item.mType = type;
        item.msgType = 0;
        // optString returns an empty string and optInt returns 0 for absent keys, so missing
        // fields never leave nulls here.
        item.mIconUrl = data.optString("icon");
        // The long time is narrowed to int, so values outside the int range wrap.
        item.time = (int) time;
        item.mTitle = data.optString("title");
        item.mContent = data.optString("description");
        item.mUrl = data.optString("url");
        item.cateId = data.optInt("cate_id");
        item.level = data.optInt("level");
        item.sceneType = data.optInt("scene_type");
        item.mPos = pos;
        item.mCommand = data.optString("command");
        item.o2oFrame = data.optInt("o2o");
        item.mOpenType = data.optInt("opentype");
        if (item.msgType == 2) {
            item.o2oType = 2;
        }
        item.mExt = data.optString("ext");
        // The JSON key "schema" feeds mScheme, which canOpenScheme later invokes.
        item.mScheme = data.optString("schema");
        item.foreground = data.optInt("fg");
        item.extraInfo = data.optString("pdt");
        // Result code 2 is the value that both handleResult and onMessageReady require before they
        // act.
        PushResultHolder holder = new PushResultHolder(2);
        holder.callback = item;
        return holder;
    }

    private boolean canOpenScheme(String scheme) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(38248, this, scheme);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (DEBUG) {
            Log.i("MessageExecutor", "PushSceneMessage excuteScheme:" + scheme);
        }
        // A null or empty scheme returns false without calling MessageUtils.
        if (!TextUtils.isEmpty(scheme)) {
            return MessageUtils.invokeScheme(AppContextHolder.getAppContext(), scheme);
        }
        return false;
    }
}
