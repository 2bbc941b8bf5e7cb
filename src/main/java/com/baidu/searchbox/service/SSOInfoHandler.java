/*
 * Main-looper handler that takes queued getInfo requests (what 0), finds the caller's registered
 * listener by package name plus pid, and, when the network is up, starts the account check with an
 * AutoLoginCallback carrying the request. When offline it sends the invalid-login result straight
 * to that pid. Any other message code is ignored.
 */
package com.baidu.searchbox.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.searchbox.util.Utility;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;
import com.baidu.sumeru.sso.util.Utils;

public class SSOInfoHandler extends Handler {
    public final HandleSSOService service;

    public SSOInfoHandler(HandleSSOService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.getData() != null) {
                    String appId = msg.getData().getString("app_id");
                    int pid = msg.getData().getInt("pid");
                    String bduss = msg.getData().getString("bduss");
                    String t = Utils.getPackageNameByPid(service.getApplicationContext(), pid) + pid;
                    // Null when the caller never registered; the request still goes ahead.
                    BaiduSSOInfoListener listener = HandleSSOService.getCallbackMap(service).get(t);

                    // Offline requests fail at once instead of waiting on the account check.
                    if (Utility.isNetworkConnected(service)) {
                        // The handler passes itself so AutoLoginCallback can reach the service
                        // later.
                        HandleSSOService.startAccountCheck(service, new AutoLoginCallback(this, appId, pid, bduss, listener));
                    } else {
                        HandleSSOService.notifyInvalidLogin(service, pid);
                    }
                }
                break;
            default:
                break;
        }
    }

}
