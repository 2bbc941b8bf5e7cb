/*
 * Handles push messages of msg_type 2 in three steps that PushMessageDispatcher drives in order.
 * buildMessage parses the data JSON into a PushMessage wrapped in a PushResultHolder with result
 * code 1. onMessageReady may persist that message in BaiduMsgControl, and handleResult runs its
 * command. The command path checks Utility.isCommandAvaliable and then posts an InvokeCommandTask
 * to the UI thread or shows a failure. Either way it marks the message's category read and
 * notifies data listeners. The static $ic hook can pre-empt each method by returning non-null.
 */
package com.baidu.searchbox.push.systemnotify;

import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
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

public class InvokeMsgExecutor extends AbstractMessageHandler<PushResultHolder> {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static Interceptable $ic;

    @Override
    public void handleResult(PushResultHolder item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38223, this, item) != null) {
            return;
        }
        if (DEBUG) {
            Log.i("PushInvokeMsgExecutor", "excute sceneItem:" + item);
        }
        // Only holders with result code 1 and a PushMessage are acted on; anything else has no
        // effect, not even read marking.
        if (item != null && item.resultCode == 1 && item.callback != null) {
            PushMsgManager.PushMessage msg = item.callback;
            String mCommand = msg.mCommand;
            boolean suc = Utility.isCommandAvaliable(AppContextHolder.getAppContext(), mCommand);
            if (DEBUG) {
                Log.i("PushInvokeMsgExecutor", "excute isCommandAvaliable:" + suc);
            }
            if (suc) {
                Utility.runOnUiThread(new InvokeCommandTask(this, mCommand));
            } else {
                showCommandFailure();
            }
            // This runs whether or not the command was available, so the category's unread state
            // clears even after showCommandFailure.
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).markCategoryRead(msg.cateId);
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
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
            InterceptResult invokeCommon = interceptable.invokeCommon(38225, this, args);
            if (invokeCommon != null) {
                return (PushResultHolder) invokeCommon.objValue;
            }
        }
        PushMsgManager.PushMessage item = new PushMsgManager.PushMessage();
        item.mMsgId = msgId;
        item.groupId = groupId;
        item.priority = gid;
        item.mType = type;
        item.msgType = 2;
        item.mIconUrl = data.optString("icon");
        // The timestamp is narrowed from long to int, so values past Integer.MAX_VALUE wrap.
        item.time = (int) time;
        item.mTitle = data.optString("title");
        item.mContent = data.optString("description");
        item.mUrl = data.optString("url");
        // A missing cate_id becomes 0, which onMessageReady treats as a message that needs no
        // subscription.
        item.cateId = data.optInt("cate_id");
        item.level = data.optInt("level");
        item.sceneType = data.optInt("scene_type");
        item.mPos = pos;
        item.mCommand = data.optString("command");
        item.o2oFrame = data.optInt("o2o");
        item.mOpenType = data.optInt("opentype");
        // msgType was set to 2 just above, so this branch is always taken and o2oType becomes 2.
        if (item.msgType == 2) {
            item.o2oType = 2;
        }
        PushResultHolder holder = new PushResultHolder(1);
        holder.callback = item;
        return holder;
    }

    @Override
    protected void onMessageReady(PushResultHolder item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38226, this, item) != null) {
            return;
        }
        // Only messages whose pos is 1 are persisted; a "pos" of 0 or a missing one (optInt gives
        // 0) stores nothing.
        if (item != null && item.resultCode == 1 && item.callback != null && item.callback.mPos == 1) {
            PushMsgManager.PushMessage item2 = item.callback;
            // A message id already in the store counts as a repeated delivery: it is marked read
            // and not inserted a second time.
            if (BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).hasMessage(item2.mMsgId)) {
                List<String> ids = new ArrayList<>(1);
                ids.add(item2.mMsgId);
                BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).markRead(ids, true);
                return;
            }
            SubscribeInfo info = SubscribeManager.getInstance().getSubscribeInfo(String.valueOf(item2.cateId));
            // The message is inserted when it has no category (cate_id 0) or the user is
            // subscribed to its category. For example, cate_id 57 with no SubscribeInfo is
            // dropped.
            if (item2.cateId == 0 || (info != null && info.isSubscribed())) {
                // The message is stored as already read.
                item2.isRead = true;
                List<PushMsgManager.PushMessage> newItems = new ArrayList<>(1);
                newItems.add(item2);
                BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).insertMessages(newItems);
                RxBus.unregisterInternal(item2);
            }
        }
    }
}
