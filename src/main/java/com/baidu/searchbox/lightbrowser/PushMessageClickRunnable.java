/*
 * Records a click on push messages: it marks the given messages and their category as read in the
 * message store, signals a data change, and reports the click to the push service when a push id
 * is present.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;

import java.util.List;

public class PushMessageClickRunnable implements Runnable {

    public final LightBrowserActivity activity;
    public final List messages;
    public final Intent intent;
    public final String pushId;

    public PushMessageClickRunnable(LightBrowserActivity activity,
                                    List messages, Intent intent, String pushId) {
        this.activity = activity;
        this.messages = messages;
        this.intent = intent;
        this.pushId = pushId;
    }

    @Override
    public void run() {
        BaiduMsgControl.getInstance(activity).markRead(messages, true);
        // The category comes from the intent extra cate_id and is -1 when that extra is absent.
        BaiduMsgControl.getInstance(activity).markCategoryRead(intent.getIntExtra("cate_id", -1));
        BaiduMsgControl.getInstance(activity).notifyDataChanged();
        // A null or empty pushId skips the report, while the debug log below still runs.
        if (!TextUtils.isEmpty(pushId)) {
            PushManager.insertPassThroughMessageClick(AppContextHolder.getAppContext(),
                    pushId, "YOUR_PUSH_APP_ID");
        }
        if (LightBrowserActivity.DEBUG) {
            Log.d("PushIntentService", "insertPassThroughMessageClick :" + pushId);
        }
    }

}
