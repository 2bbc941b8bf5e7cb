/*
 * A background task that SchemeMessageHandler.handleClick queues after it opens a notification's
 * target. It marks the clicked message and its category as read in the local message store, then
 * tells observers the data changed. Finally it reports the click to the push service.
 */
package com.baidu.searchbox.push.systemnotify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;

import java.util.List;

public class MarkReadRunnable implements Runnable {
        public final SchemeMessageHandler handler;
        public final Context context;
        public final List msgIds;
        public final BaseNotifyMessage message;

        public MarkReadRunnable(SchemeMessageHandler handler,
                                     Context context, List msgIds, BaseNotifyMessage message) {
            this.handler = handler;
            this.context = context;
            this.msgIds = msgIds;
            this.message = message;
        }

        @Override
        public void run() {
            // msgIds is the one-element list built in SchemeMessageHandler.handleClick, and true
            // is passed along with it.
            BaiduMsgControl.getInstance(context).markRead(msgIds, true);
            // priority carries the category id that parseBundle read from cate_id, so the whole
            // category is cleared along with the single message.
            BaiduMsgControl.getInstance(context).markCategoryRead(message.priority);
            // Runs after both updates so observers see the message and its category already marked
            // read.
            BaiduMsgControl.getInstance(context).notifyDataChanged();
            // The click is reported to the push service only when the message has a non-empty id.
            if (!TextUtils.isEmpty(message.mMsgId)) {
                PushManager.insertPassThroughMessageClick(AppContextHolder.getAppContext(), message.mMsgId, "");
            }
            if (MessageHandler.DEBUG) {
                Log.d("PushIntentService", "insertPassThroughMessageClick :" + message.mMsgId);
            }
        }
    }
