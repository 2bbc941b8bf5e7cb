/*
 * Runnable that records a tap on a push message. When run, it marks the given messages and their
 * category as read in the message store, notifies store listeners, and reports the click to the
 * push service. All inputs are captured in final fields at construction, so the task can be posted
 * to another thread and run later.
 */
package com.baidu.browser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class PushClickTask implements Runnable {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final Context context;
    public final List messages;
    public final Intent intent;
    public final String messageId;

    public PushClickTask(Context context, List messages, Intent intent, String messageId) {
        this.context = context;
        this.messages = messages;
        this.intent = intent;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7625, this) != null) {
            return;
        }
        BaiduMsgControl.getInstance(this.context).markRead(this.messages, true);
        // A missing cate_id extra yields -1, which is passed to markCategoryRead as is.
        BaiduMsgControl.getInstance(this.context).markCategoryRead(this.intent.getIntExtra("cate_id", -1));
        // Listeners are notified after both marks, so they see the read state already updated.
        BaiduMsgControl.getInstance(this.context).notifyDataChanged();
        // The click is reported only for a non-empty message id; a null or empty id skips the push
        // call but still logs it when debugging.
        if (!TextUtils.isEmpty(this.messageId)) {
            PushManager.insertPassThroughMessageClick(AppContextHolder.getAppContext(), this.messageId, "YOUR_PUSH_APP_ID");
        }
        if (Browser.DEBUG) {
            Log.d("PushIntentService", "insertPassThroughMessageClick :" + this.messageId);
        }
    }
}
