/*
 * Tracks redirects for each page in a HijackInterceptMonitor keyed by host URL, and leaves the
 * monitoring itself to the AntiHijackManager singleton. onPageStarted creates or resets the
 * record, and onRedirect adds called URLs to it. onLoaded uploads the record to the monitor engine
 * and drops it. Redirects seen on the anti-hijack page itself go to the manager's own record
 * instead. When enabled, net-state events are passed to the manager, and destroy releases the
 * manager.
 */
package com.baidu.browser.sailor.feature.antihijack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.webkit.loader.IWebkitLoaderListener;

import java.util.Hashtable;

/**
 * Feature for anti hijack. Holds a hashtable of host url vs hijack records.
 * 
 */
public class AntiHijackFeature extends SailorFeature implements HijackCallback,
        IWebkitLoaderListener {
    public static final String NAME = "ANTIHIJACK";
    private static final String TAG_FEATURE = "BdAntiHijackFeature";
    /**
     * Entries are added in onPageStarted and removed in onLoaded. Hashtable rejects null keys, so
     * a null host URL passed to get, put or containsKey throws NullPointerException.
     */
    public Hashtable<String, HijackInterceptMonitor> hijackRecords;
    /**
     * Starts false and is changed only by setEnabled; it gates forwarding in
     * onSailorEventReceived.
     */
    public boolean enabled = false;
    /**
     * Constructor. Subscribes the net state event and creates the hashtable of records.
     * 
     * @param context
     */
    public AntiHijackFeature(Context context) {
        super(context);
        // Event id 400 is the only case onSailorEventReceived acts on.
        BdSailorPlatform.getEventCenter().subscribeEvent(400, this);
        hijackRecords = new Hashtable<String, HijackInterceptMonitor>();
    }

    /**
     * Start monitor.
     */
    public void startMonitor() {
        AntiHijackManager.getInstance(getContext()).startMonitor();
    }

    @Override
    public void onRedirect(String aCalledUrl, String aHostUrl) {
        // A host with no record is ignored, for example when onPageStarted never ran for it or
        // onLoaded already removed it.
        if (isHijackPage(aHostUrl)) {
            AntiHijackManager manager = AntiHijackManager.getInstance(getContext());
            if (manager != null) {
                manager.recordUrl(aCalledUrl);
            }
        } else {
            HijackInterceptMonitor record = hijackRecords.get(aHostUrl);
            if (record != null) {
                record.addHijackUrl(aCalledUrl);
            }
        }
    }

    /**
     * Whether net state changes restart the monitor.
     * 
     * @param enable
     */
    protected void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Whether this page is anti hijack page.
     * 
     * @param aUrl
     * @return True of false
     */
    public boolean isHijackPage(String aUrl) {
        // The getInstance call creates the singleton if none exists. The match is exact string
        // equality, so a different scheme or a trailing slash gives false.
        return AntiHijackManager.getInstance(getContext()) == null || TextUtils.isEmpty(aUrl) ? false
                : aUrl.equals(AntiHijackManager.getAntiHijackUrl());
    }

    @Override
    public void onPageStarted(String aHostUrl) {
        // Starting the same host again reuses its monitor, clearing earlier URLs before new
        // redirects are collected.
        if (!hijackRecords.containsKey(aHostUrl)) {
            HijackInterceptMonitor monitor = new HijackInterceptMonitor();
            monitor.setHostUrl(aHostUrl);
            hijackRecords.put(aHostUrl, monitor);
        } else {
            HijackInterceptMonitor monitor = hijackRecords.get(aHostUrl);
            if (monitor != null) {
                monitor.reset();
                monitor.setHostUrl(aHostUrl);
            }
        }
    }

    @Override
    public void onLoaded(String aHostUrl) {
        try {
            // The record is uploaded once and then removed, so a second onLoaded without a new
            // onPageStarted does nothing. Upload errors are only logged.
            HijackInterceptMonitor monitor = hijackRecords.get(aHostUrl);
            if (monitor != null) {
                String record = monitor.getData();
                BdSailorMonitorEngine.getInstance().recordImmediately(
                        "sailor_monitor", record);
                monitor.reset();
                hijackRecords.remove(aHostUrl);
                BdLog.v(TAG_FEATURE, "[devuser-antihijack] {" + aHostUrl + "} intecepted hijack info: " + record);
            }
        } catch (Exception e) {
            BdLog.w(TAG_FEATURE, "[devuser-antihijack] upload antihijack info failed: " + e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // Releases the shared manager before the base class tears down this feature.
        AntiHijackManager.release();
        super.destroy();
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void onSailorEventReceived(int aEventId, BdSailorEventArgs<?> aArgs) {
        switch (aEventId) {
        case 400:
            int network = aArgs.arg1;
            // Only values from 0 to 6 inclusive are passed on, so -1 or 7 is ignored. The manager
            // is fetched with the app context from BdSailor, not this feature's context.
            if (enabled && (network >= 0) && (network <= 6)) {
                AntiHijackManager.getInstance(BdSailor.getInstance().getAppContext())
                        .onNetStateChanged(network);
            }
        default:
            break;
        }
    }

    @Override
    public void onInstallZeusSDKFailed(byte arg0, String arg1) {

    }

    @Override
    public void onInstallZeusSDKSuccess(byte arg0) {

    }

    @Override
    public void onLoadSysSDKFailed() {

    }

    @Override
    public void onLoadSysSDKSuccess() {

    }

    @Override
    public void onLoadZeusSDKFailed() {

    }

    @Override
    public void onLoadZeusSDKSuccess() {
        // The task runs on the main looper after 60000 ms (one minute). Each success callback
        // posts its own task.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(this), 60000);
    }

}
