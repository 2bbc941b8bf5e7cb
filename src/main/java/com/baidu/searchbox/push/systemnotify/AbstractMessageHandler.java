/*
 * Declares the steps a typed push-result handler must supply: building the result from a message
 * id, category id, JSON payload and the PA, channel, batch and type values; reacting once it is
 * ready; and handling it. Failure feedback is shared by all subclasses.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.systemnotify.message.PushResultHolder;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

public abstract class AbstractMessageHandler<T extends PushResultHolder> {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    abstract protected T buildMessage(String msgId, int cateId, JSONObject object, long paId, int channelType,
                                      int batchId, int msgType);

    abstract protected void onMessageReady(T message);

    abstract public void handleResult(T message);

    /**
     * Hands the toast to the UI thread through Utility.runOnUiThread, so a subclass may call this
     * from any thread.
     */
    protected void showCommandFailure() {
        Utility.runOnUiThread(new InvokeFailureToast(this));
    }
}
