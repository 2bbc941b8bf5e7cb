/*
 * Continues one queued SSO info request after the account check reports back. On success it builds
 * a BaiduAutoLogin on the service and asks it for the caller's info, using the stored app id, pid
 * and bduss, with an AutoLoginResultListener holding this object to receive the answer. On error
 * it sends the invalid-login result to the same pid.
 */
package com.baidu.searchbox.service;

import android.util.Log;

import com.baidu.sumeru.sso.BaiduAutoLogin;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;

public class AutoLoginCallback implements HandleSSOService.SSOCallback {
    /**
     * Used only to reach the service; the handler itself is not used here.
     */
    public final SSOInfoHandler parentHandler;
    public final String appId;
    public final int pid;
    public final String bduss;
    /**
     * May be null when the caller registered no listener; AutoLoginResultListener checks it before
     * delivering.
     */
    public final BaiduSSOInfoListener listener;

    public AutoLoginCallback(SSOInfoHandler parentHandler, String appId, int pid, String bduss,
                      BaiduSSOInfoListener listener) {
        this.parentHandler = parentHandler;
        this.appId = appId;
        this.pid = pid;
        this.bduss = bduss;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        BaiduAutoLogin autoHandler = new BaiduAutoLogin(parentHandler.service);

        if (HandleSSOService.DEBUG) {
            Log.i("HandleSSOService", "autoLogin getInfo:" + appId + "_" + pid);
        }
        autoHandler.getInfo(appId, pid, bduss, new AutoLoginResultListener(this));
    }

    @Override
    public void onError() {
        HandleSSOService.notifyInvalidLogin(parentHandler.service, pid);
    }
}
