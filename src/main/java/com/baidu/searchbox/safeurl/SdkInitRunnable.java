/*
 * Background task that serializes initialization of the safe-URL SDK plugin. It waits on the
 * manager's lock and init condition while another run holds mIniting, then claims the flag itself.
 * If the manager is already initialized, it releases the flag and reports success straight to the
 * caller. Otherwise it builds a JSON parameter object and invokes the plugin's sdk_init method
 * with an SdkInitCallback, which later releases the flag and wakes the waiters.
 */
package com.baidu.searchbox.safeurl;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitRunnable implements Runnable {

    public final SafeUrlManager manager;
    public final InvokeCallback callback;
    public final Context context;

    public SdkInitRunnable(SafeUrlManager manager, InvokeCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // Background priority keeps this blocking wait and setup from competing with UI work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            manager.lock.lock();
            try {
                // Block while another initialization is pending, re-checking at least every 30 seconds
                while (manager.mIniting) {
                    // The timed wait rechecks the flag even if a signal is missed, and the loop
                    // handles spurious or shared wake-ups.
                    manager.initCondition.await(30, TimeUnit.SECONDS);
                }
                // The flag is claimed while the lock is held, so after signalAll only the first
                // thread to reacquire the lock leaves the loop, and the rest see true and wait
                // again.
                manager.mIniting = true;
            } catch (InterruptedException e) {
                if (SafeUrlManager.DEBUG) {
                    e.printStackTrace();
                    Log.d("SafeUrlManager", "init wait interrupted, ruturn and do nothing");
                }
                // The flag was not claimed, so nothing needs resetting, and the caller's callback
                // is not called.
                return;
            } finally {
                manager.lock.unlock();
            }
            // An earlier run may have finished init while this one waited.
            if (manager.mInited) {
                if (SafeUrlManager.DEBUG) {
                    Log.d("SafeUrlManager", "has inited in other thread, call onresult directly");
                }
                manager.mIniting = false;
                if (callback != null) {
                    // Reports success with an empty JSON object as the data.
                    callback.onResult(0, "{}");
                }
                return;
            }
            JSONObject json = new JSONObject();
            json.put("debug_log", SafeUrlManager.DEBUG);
            String cuid = UrlProcessor.getInstance(context).getUid();
            // UTF-8 is guaranteed on every Java platform, so the UnsupportedEncodingException
            // branch below is not reached for this call.
            json.put("cuid", URLEncoder.encode(cuid, "UTF-8"));
            json.put("pkg_name", context.getPackageName());
            String params = json.toString();
            if (SafeUrlManager.DEBUG) {
                Log.d("SafeUrlManager", "initSDK params = " + params);
            }
            // This local shadows the callback field, and SdkInitCallback reaches the field through
            // this runnable instead.
            InvokeCallback callback = new SdkInitCallback(this);
            // From here, SdkInitCallback is responsible for releasing mIniting and signalling the
            // waiters.
            PluginInvoker.invokePlugin(context, "com.baidu.search.plugins.safeurl", "sdk_init",
                            "searchbox:",
                            params,
                            null,
                            callback,
                            null,
                            0,
                            null);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
