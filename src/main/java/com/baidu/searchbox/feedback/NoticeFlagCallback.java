/*
 * Runs after initPlugin succeeds and asks the plugin for the feedback notice flag, sending the
 * signed-in user's id and display name. The plugin's reply goes straight to the wrapped callback,
 * which is SendMessageTimeCallback when the request comes from FeedbackInfoTask.
 */
package com.baidu.searchbox.feedback;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取反馈通知flag
 */
public final class NoticeFlagCallback implements InvokeCallback {

    public final InvokeCallback callback;

    public NoticeFlagCallback(InvokeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String data) {
        // A nonzero setup result ends here, and the wrapped callback is never called.
        if(resultCode == 0) {
            JSONObject json = new JSONObject();
            BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(FeedbackHelper.mContext);
            // Without an account manager, the request is sent as an empty JSON object.
            if(accountManager != null) {
                String uid = accountManager.getSession("BoxAccount_uid");
                String username = accountManager.getSession("BoxAccount_displayname");

                try {
                    // Empty values are sent as empty strings, so both keys are present whenever
                    // the account manager exists.
                    if(!TextUtils.isEmpty(uid)) {
                        json.put("userid", uid);
                    } else {
                        json.put("userid", "");
                    }

                    if(!TextUtils.isEmpty(username)) {
                        json.put("username", username);
                    } else {
                        json.put("username", "");
                    }
                } catch (JSONException e) {
                    if(FeedbackHelper.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            // The wrapped callback is passed on as it is, so it gets the plugin's code and data
            // directly.
            PluginInvoker.invokePlugin(FeedbackHelper.mContext, "com.baidu.ufosdk",
                    "getFeedbackNoticeFlag", "searchbox:",
                    json.toString(), null, callback, null, 0, null);
        }
    }

}
