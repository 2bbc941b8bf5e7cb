/*
 * Runs a bound service that answers single sign-on requests from other processes through the
 * binder returned by onBind. Results go back to a caller by process id: dispatchResult builds a
 * key from that process's package name and id, and uses it to find the caller's listener in
 * callbackMap. The static accessors let other classes in this package reach the service's private
 * methods and fields. checkBoxAccount asks the account manager for an account and reports back
 * asynchronously through an SSOCallback. onCreate must run before any dispatch, because it creates
 * both callback containers.
 */
package com.baidu.searchbox.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfo;
import com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener;
import com.baidu.sumeru.sso.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleSSOService extends Service {
    /**
     * Copies the app-wide debug flag; it only controls whether log lines are written.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Bound to the main looper, so messages posted from binder threads are handled on the main
     * thread.
     */
    public Handler mHandler = new SSOInfoHandler(this, Looper.getMainLooper());

    public RemoteCallbackList<BaiduSSOInfoListener> callbackList;
    /**
     * dispatchResult looks listeners up by package name followed directly by the pid, so
     * "com.example.app" with pid 1234 gives the key "com.example.app1234".
     */
    public HashMap<String, BaiduSSOInfoListener> callbackMap;

    /**
     * The static accessors below take the service explicitly, so other classes in this package can
     * reach its private members.
     */
    public static HashMap<String, BaiduSSOInfoListener> getCallbackMap(HandleSSOService service) {
        return service.callbackMap;
    }

    public static void notifyInvalidLogin(HandleSSOService service, int pid) {
        service.sendInvalidLogin(pid);
    }

    public static void startAccountCheck(HandleSSOService service, SSOCallback callback) {
        service.checkBoxAccount(callback);
    }

    public static void deliverResult(HandleSSOService service, String result, int pid) {
        service.dispatchResult(result, pid);
    }

    public static void recordCallerInfo(HandleSSOService service, String type, String appId) {
        service.logCallerInfo(type, appId);
    }

    public static Handler getHandler(HandleSSOService service) {
        return service.mHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both containers are created here rather than at construction, so a dispatch before
        // onCreate fails with a null reference.
        this.callbackList = new RemoteCallbackList<>();
        this.callbackMap = new HashMap<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }


    private void logCallerInfo(String type, String appId) {
        String packageNames = null;
        // Outside a binder transaction this returns this process's own uid, and several packages
        // may share one uid.
        String pkgNames[] = getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (pkgNames != null) {
            for(int i = 0; i < pkgNames.length; i++){
                // Joins the package names with commas, so ["a", "b"] gives "a,b"; the value stays
                // null when none are found.
                packageNames = packageNames == null ? pkgNames[i] : packageNames + "," + pkgNames[i];
            }
        }
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so "caller" is left out when no
            // package was found.
            json.put("caller", packageNames);
            json.put("appid", appId);
            json.put("type", type);
            ComponentEntryLogger.log("HandleSSOService", json.toString());
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    private void sendInvalidLogin(int pid) {
        dispatchResult("{\"error_code\":-1,\"error_msg\":\"invalid login\"}", pid);
    }

    private void dispatchResult(String result, int pid) {
        if (DEBUG) {
            Log.i("HandleSSOService", "callback");
        }

        try {
            // The key must match the form used when entries were put into callbackMap, or the
            // lookup finds no listener.
            String t = Utils.getPackageNameByPid(getApplicationContext(), pid) + pid;
            BaiduSSOInfoListener listener = this.callbackMap.get(t);
            if (listener != null) {
                try {
                    listener.onResult(result);
                } catch (RemoteException err) {
                    err.printStackTrace();
                }

            }
            // Begin and finish are kept as a pair because a RemoteCallbackList allows only one
            // broadcast at a time.
            this.callbackList.beginBroadcast();
            this.callbackList.finishBroadcast();
        } catch (Exception err) {
            if (DEBUG) {
                Log.i("HandleSSOService", "exception:" + err);
            }
        }
    }

    public BaiduSSOInfo.Stub binder = new SSOInfoBinder(this);

    interface SSOCallback {
        void onSuccess();

        void onError();
    }

    private void checkBoxAccount(final SSOCallback callback) {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(this);
        // The answer arrives later through the listener, not as a return value.
        manager.getBoxAccount(12, new BoxAccountManager.OnGetBoxAccountListener() {
            @Override
            public void onSuccess(BoxAccount account) {
                // A null account calls neither callback, so the caller waits with no answer.
                if (account != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int reason) {
                // Only reason -1 is reported; any other failure reason calls neither callback.
                if (reason == -1) {
                    callback.onError();
                }

            }
        });
    }

}
