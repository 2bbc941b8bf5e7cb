/*
 * Binder stub that serves the three BaiduSSOInfo calls on behalf of HandleSSOService. getInfo
 * reads the login state: when logged in it packs the app id, calling pid and bduss into a message
 * with what 0 for the service handler; otherwise it sends the invalid-login result at once.
 * registerCallback and unregisterCallback add or remove the caller's listener under a key of
 * package name plus pid. getInfo and registerCallback also log the caller through
 * recordCallerInfo.
 */
package com.baidu.searchbox.service;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfo;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;
import com.baidu.sumeru.sso.util.Utils;

public class SSOInfoBinder extends BaiduSSOInfo.Stub {
    public final HandleSSOService service;

    public SSOInfoBinder(HandleSSOService service) {
        this.service = service;
    }

    @Override
    public void getInfo(String appId) throws RemoteException {
        if (HandleSSOService.DEBUG) {
            Log.d("HandleSSOService", "getInfo " + appId);
        }

        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(service);
        // Login state is read when the call arrives; the account is checked again later on the
        // handler.
        if (manager.isLogin()) {
            String bduss = manager.getSession("BoxAccount_bduss");
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putString("app_id", appId);
            bundle.putInt("pid", getCallingPid());
            bundle.putString("bduss", bduss);
            msg.setData(bundle);
            // Message what 0 is the only value SSOInfoHandler acts on.
            HandleSSOService.getHandler(service).sendMessage(msg);
        } else {
            HandleSSOService.notifyInvalidLogin(service, getCallingPid());
        }

        // Logged for every getInfo, whether logged in or not.
        HandleSSOService.recordCallerInfo(service, "getInfo", appId);
    }

    @Override
    public void registerCallback(BaiduSSOInfoListener listener) throws RemoteException {
        if (HandleSSOService.DEBUG) {
            Log.i("HandleSSOService", "registerCallback listener:" + listener);
        }
        if (listener != null) {
            // Key must match the one SSOInfoHandler and dispatchResult build, or results would not
            // find this listener.
            String t = Utils.getPackageNameByPid(service.getApplicationContext(), getCallingPid()) + getCallingPid();
            HandleSSOService.getCallbackMap(service).put(t, listener);
            // Logged with a null app id, since registration carries none.
            HandleSSOService.recordCallerInfo(service, "registerCallback", null);
        }
    }

    @Override
    public void unregisterCallback(BaiduSSOInfoListener listener) throws RemoteException {
        if (HandleSSOService.DEBUG) {
            Log.i("HandleSSOService", "unregisterCallback listener:" + listener);
        }
        if (listener != null) {
            String t = Utils.getPackageNameByPid(service.getApplicationContext(), getCallingPid()) + getCallingPid();
            HandleSSOService.getCallbackMap(service).remove(t);
        }
    }


}
