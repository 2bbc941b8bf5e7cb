/*
 * Records that the user opened push messages. It marks the given messages and their category as
 * read in the message store and notifies the store of the change. When a message id is present, it
 * also reports the click to the push service.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;

import java.util.List;

public class PushMessageRunnable implements Runnable {
    public final LightBrowserBottomNavigatorActivity activity;
    public final List messages;
    public final Intent intent;
    public final String messageId;

    public PushMessageRunnable(LightBrowserBottomNavigatorActivity activity, List messages, Intent intent, String messageId) {
        this.activity = activity;
        this.messages = messages;
        this.intent = intent;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        BaiduMsgControl.getInstance(activity).markRead(messages, true);
        // Without a cate_id extra, category -1 is passed.
        BaiduMsgControl.getInstance(activity).markCategoryRead(intent.getIntExtra("cate_id", -1));
        BaiduMsgControl.getInstance(activity).notifyDataChanged();
        // A null or empty messageId skips the click report; the debug log below still prints the
        // id.
        if (!TextUtils.isEmpty(messageId)) {
            PushManager.insertPassThroughMessageClick(AppContextHolder.getAppContext(), messageId, "YOUR_PUSH_APP_ID");
        }
        if (LightBrowserBottomNavigatorActivity.DEBUG) {
            Log.d("PushIntentService", "insertPassThroughMessageClick :" + messageId);
        }
    }
}
