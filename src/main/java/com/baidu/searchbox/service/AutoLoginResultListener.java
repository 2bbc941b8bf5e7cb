/*
 * Receives the auto-login answer for one request, strips backslashes from it, and routes it to the
 * requesting pid through HandleSSOService. It also records a statistics event on each result.
 */
package com.baidu.searchbox.service;

import android.util.Log;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.sumeru.sso.BaiduAutoLoginListener;

public class AutoLoginResultListener implements BaiduAutoLoginListener {
    public final AutoLoginCallback parentCallback;

    public AutoLoginResultListener(AutoLoginCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(String result) {
        if (HandleSSOService.DEBUG) {
            Log.d("HandleSSOService", "onResult result: " + result);
        }
        // Every backslash is dropped, so a payload such as {\"k\":1} reaches the client as
        // {"k":1}.
        String tempResult = result.replace("\\", "");
        // The captured listener only decides whether to deliver; dispatchResult looks the listener
        // up again by package name plus pid.
        if (parentCallback.listener != null) {
            HandleSSOService.deliverResult(parentCallback.parentHandler.service, tempResult, parentCallback.pid);
        }

        // Counted whether or not the result was delivered.
        StatisticsHelper.onEvent(parentCallback.parentHandler.service, "016605");
    }

}
