package com.baidu.browser.sailor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.platform.nativeability.BdGeoLocationInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The browser engine's entry point: it keeps the app context, the host's {@link BdSailorClient},
 * the engine settings, the enabled features, the last known location and the web view in front.
 * Pages are rendered by Android's own WebView, so the engine is ready once init has run.
 */
public final class BdSailor {
    public static final String LOG_TAG = "BdSailor";

    private static BdSailor sInstance;

    private Context mAppContext;
    private BdSailorClient mSailorClient = new BdSailorClient();
    private final BdSailorSettings mSettings = new BdSailorSettings();
    private final Set<String> mEnabledFeatures = new HashSet<String>();
    private BdSailorWebView mCurSailorWebView;
    private BdGeoLocationInfo mLocation;
    private boolean mWebkitEnabled = true;

    private BdSailor() {
    }

    public static synchronized BdSailor getInstance() {
        if (sInstance == null) {
            sInstance = new BdSailor();
        }
        return sInstance;
    }

    /**
     * Keeps the app context and starts the engine's platform on it: its features are registered
     * and it listens for network changes.
     */
    public void init(Context context, String processName) {
        if (context != null) {
            mAppContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            BdSailorPlatform platform = BdSailorPlatform.getInstance();
            platform.mContext = mAppContext;
            BdSailorPlatform.getFeatureCenter().initFeature(mAppContext);
            platform.registerReceiver();
        }
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setSailorClient(BdSailorClient client) {
        mSailorClient = client != null ? client : new BdSailorClient();
    }

    public BdSailorClient getSailorClient() {
        return mSailorClient;
    }

    public BdSailorSettings getSailorSettings() {
        return mSettings;
    }

    public BdSailorWebView getCurSailorWebView() {
        return mCurSailorWebView;
    }

    /** The web view in front: the last one created or resumed, until it is destroyed. */
    void setCurSailorWebView(BdSailorWebView webView) {
        mCurSailorWebView = webView;
    }

    void onSailorWebViewDestroyed(BdSailorWebView webView) {
        if (mCurSailorWebView == webView) {
            mCurSailorWebView = null;
        }
    }

    /** Switches on the engine feature of that name, when the platform has it registered. */
    public void enableFeature(String feature) {
        mEnabledFeatures.add(feature);
        SailorFeature registered = BdSailorPlatform.getFeatureCenter().getFeatureByName(feature);
        if (registered != null) {
            registered.enable();
        }
    }

    public void disableFeature(String feature) {
        mEnabledFeatures.remove(feature);
        SailorFeature registered = BdSailorPlatform.getFeatureCenter().getFeatureByName(feature);
        if (registered != null) {
            registered.disable();
        }
    }

    public void setLocation(BdGeoLocationInfo location, boolean success) {
        mLocation = location;
    }

    public BdGeoLocationInfo getLocation() {
        return mLocation;
    }

    /** Pauses the page timers of the web view in front, as the app goes to the background. */
    public void pause() {
        if (mCurSailorWebView != null) {
            mCurSailorWebView.pauseTimers();
        }
    }

    public void resume() {
        if (mCurSailorWebView != null) {
            mCurSailorWebView.resumeTimers();
        }
    }

    /**
     * Results for the web kernel's own file chooser. Pages render in Android's WebView here, whose
     * file chooser goes through the chrome client instead, so no result is ever pending.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void setWebkitEnable(boolean enable) {
        mWebkitEnabled = enable;
    }

    /** Ad block rules ship with the web kernel, which is not loaded: there is nothing to update. */
    public void updateAdBlock() {
    }

    /** The web kernel's version; none, as the pages render in Android's own WebView. */
    public String getZeusVersionName() {
        return null;
    }
}
