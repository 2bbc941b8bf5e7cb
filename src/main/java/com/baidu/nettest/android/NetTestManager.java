/*
 * Runs the network tests as a chain of asynchronous stages joined by listener fields on this
 * object. run() starts a command grabber against the command URL. A non-empty command list goes to
 * an executor built with the location info. Non-empty JSON results are saved to a local cache, and
 * the cache's saved callback starts a sender toward the send URL. The listener fields are set by
 * their initializers during construction, so they exist before run() can trigger any callback.
 * Only the application context is kept, so the manager does not keep a caller's Activity alive.
 */
package com.baidu.nettest.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.nettest.android.common.Constants;

import java.util.List;

public class NetTestManager {
    public static final boolean DEBUG_NETSPEED = true;
    /**
     * Copied from Constants.DEBUG once, when the class is initialized; later calls to
     * setDebugEnable do not change this value.
     */
    public static final boolean DEBUG = Constants.DEBUG;

    public static final String TAG = "NetTestManager";

    public static final int MAX_TEST_URL_NUM = 5;
    public static final int MAX_TEST_TIMES = 2;

    public Context mContext;
    public String mCommandGrabUrl;
    public String mSendUrl;
    public String mLocInfo;

    public NetTestManager(Context context, String commandGrabUrl, String sendUrl, String locInfo) {
        this.mContext = context.getApplicationContext();
        this.mCommandGrabUrl = commandGrabUrl;
        this.mSendUrl = sendUrl;
        this.mLocInfo = locInfo;
    }

    public void run() {
        NetTestCommandGrabber grabber =
                new NetTestCommandGrabber(this.mContext, this.mCommandGrabUrl);
        grabber.setListener(mNetTestCommandGrabListener);
        grabber.execute();
    }

    /**
     * Writes the shared flag in Constants; classes that already copied it into their own static
     * final field (this class, Utils) keep the old value.
     */
    public void setDebugEnable(boolean debug) {
        Constants.DEBUG = debug;
    }

    public NetTestCommandGrabber.NetTestCommandGrabListener mNetTestCommandGrabListener =
            new NetTestCommandGrabber.NetTestCommandGrabListener() {

                @Override
                public void onCommandReceived(List<NetTestCommandGrabber.Command> commands) {
                    // A null or empty command list ends the chain here, so nothing is cached or
                    // sent.
                    if (commands == null || commands.size() == 0) {
                        if (DEBUG) {
                            Log.e(TAG, "onCommandReceived, commands empty");
                        }
                        return;
                    }

                    if (DEBUG) {
                        Log.d(TAG, commands.toString());
                    }

                    NetTestCommandExecutor executor =
                            new NetTestCommandExecutor(mContext, mLocInfo);
                    executor.setNetTestCommandExecutorListener(mNetTestCommandExecutorListener);
                    executor.execute(commands);
                }
            };

    public NetTestCommandExecutor.NetTestCommandExecutorListener mNetTestCommandExecutorListener =
            new NetTestCommandExecutor.NetTestCommandExecutorListener() {

                @Override
                public void onCommandCompleted(String jsonData) {
                    if (DEBUG) {
                        Log.d(TAG, "onCommandCompleted, jsonData: " + jsonData);
                    }
                    // Null or empty results are neither cached nor sent.
                    if (!TextUtils.isEmpty(jsonData)) {
                        NetTestDataCache dataCache = new NetTestDataCache(mContext);
                        dataCache.setNetTestDataSavedListener(mNetTestDataSavedListener);
                        dataCache.saveNetTestDateToLocal(jsonData);
                    }
                }

            };

    public NetTestDataCache.NetTestDataSavedListener mNetTestDataSavedListener =
            new NetTestDataCache.NetTestDataSavedListener() {

                @Override
                public void onNetTestDataSaved() {
                    // Sending starts only from the cache's saved callback, so data is uploaded
                    // only after the local save has run.
                    new NetTestDataSender(mContext, mSendUrl).execute();
                }
            };
}
