package com.baidu.searchbox.datachannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;

import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * The "datachannel" commands of a web page: "sendBroadcast" (params "action", "data") sends an
 * in-process broadcast; "registerReceiver" (params "action", "jscallback") calls the page's
 * function with each broadcast's data until "unregisterReceiver" (param "action"), or until the
 * page's owner unregisters its key. A missing action or callback fails with status 201.
 */
public class DataChannelDispatcher extends BaseDispatcher {

    /** A script function name, optionally dotted, such as "obj.onData". */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("^[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*$");

    private final BdSailorWebView mWebView;
    private final String mKey;

    public DataChannelDispatcher(BdSailorWebView webView, String key) {
        mWebView = webView;
        mKey = key;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String path) {
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        String command = params.getAction(false);
        if (!"sendBroadcast".equals(command) && !"registerReceiver".equals(command)
                && !"unregisterReceiver".equals(command)) {
            params.result = DispatchStatus.buildStatus(DispatchStatus.NOT_SUPPORTED);
            return false;
        }
        if (params.isOnlyVerify()) {
            return true;
        }
        String action = params.getParam("action");
        if (TextUtils.isEmpty(action)) {
            params.result = DispatchStatus.buildStatus(DispatchStatus.BAD_PARAMS);
            return false;
        }
        boolean done;
        if ("sendBroadcast".equals(command)) {
            done = LocalBroadcastSender.sendLocalBroadcast(context, action, params.getParam("data"));
        } else if ("registerReceiver".equals(command)) {
            String jsCallback = params.getParam("jscallback");
            if (TextUtils.isEmpty(jsCallback) || !CALLBACK_NAME.matcher(jsCallback).matches()) {
                params.result = DispatchStatus.buildStatus(DispatchStatus.BAD_PARAMS);
                return false;
            }
            done = DataChannelManager.register(mKey, action, new PageReceiver(mWebView, jsCallback));
        } else {
            done = DataChannelManager.unregister(mKey, action);
        }
        DispatchStatus.callbackResult(callback, params, DispatchStatus.buildStatus(done ? DispatchStatus.OK : DispatchStatus.FAILED));
        return true;
    }

    /** Hands each broadcast's data to the page's script function. */
    static class PageReceiver extends BroadcastReceiver {
        private final BdSailorWebView webView;
        private final String jsCallback;

        PageReceiver(BdSailorWebView webView, String jsCallback) {
            this.webView = webView;
            this.jsCallback = jsCallback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (webView == null) {
                return;
            }
            String data = intent.getStringExtra("data");
            webView.loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(data != null ? data : "").replace("%", "%25") + ");");
        }
    }
}
