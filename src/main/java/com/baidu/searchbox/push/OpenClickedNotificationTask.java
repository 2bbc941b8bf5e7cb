package com.baidu.searchbox.push;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens what a clicked push notification names in its custom content: its "url", opened the way
 * its "opentype" and "o2o" flag say (as the app's own notifications hand them on).
 */
public class OpenClickedNotificationTask implements Runnable {
    private final PushMsgSafeReceiver receiver;
    private final String customContent;

    public OpenClickedNotificationTask(PushMsgSafeReceiver receiver, String customContent) {
        this.receiver = receiver;
        this.customContent = customContent;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(customContent)) {
            return;
        }
        try {
            JSONObject content = new JSONObject(customContent);
            MessageUtils.openMessageUrl(content.optInt("opentype"), content.optString("url"), content.optInt("o2o"));
        } catch (JSONException e) {
            if (PushMsgSafeReceiver.DEBUG) {
                Log.d("PushMsgSafeReceiver", "custom content is no JSON: " + customContent);
            }
        }
    }
}
