/*
 * Lets code attached to a light browser screen receive that screen's lifecycle, key, touch, menu
 * and page-load callbacks, and reach back into the hosting activity. Every callback here is empty
 * or returns a fixed default, so a subclass overrides only what it needs. The helpers that act on
 * the host check whether mContext is a LightBrowserActivity or a
 * LightBrowserBottomNavigatorActivity and forward to the matching method. For any other context
 * they do nothing and return false, null or an empty string. The context and view are set once in
 * the constructor and shared by all these methods.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;

import java.util.HashMap;

/**
 * Bridge between the hosting light browser activity and code that hooks into it.
 */
public abstract class LightBrowserBridge implements NoProGuard {
    /**
     * Host context; the forwarding helpers only have an effect when it is one of the two light
     * browser activity types.
     */
    public Context mContext;
    public LightBrowserView mLightBrowserView;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "LightBrowserBridge";

    public LightBrowserBridge(Context context, LightBrowserView lightBrowserView) {
        mContext = context;
        mLightBrowserView = lightBrowserView;
    }

    /**
     * Returns null unless a subclass overrides it to supply objects keyed by name.
     */
    protected HashMap<String, Object> getJavaScriptInterfaces() {
        return null;
    }

    public void addJavaScriptInterfaceCallback(Object object, String name) {

    }

    /**
     * The lifecycle hooks from here through onConfigurationChanged are all empty defaults.
     */
    public void onCreate(Bundle bundle) {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onStop() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void finish() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onInitLightBrowser() {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Overridable hook that returns false by default; keyDown below is the separate call that
     * reaches the host activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Hands the key event to the host's own keyDown and returns its result, or false when the
     * context is neither activity type.
     */
    public boolean keyDown(int keyCode, KeyEvent event) {
        if (mContext instanceof LightBrowserActivity) {
            return ((LightBrowserActivity) mContext).keyDown(keyCode, event);
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            return ((LightBrowserBottomNavigatorActivity) mContext).keyDown(keyCode, event);
        }
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onOptionsMenuItemSelected(ExtMenuItem item) {

    }

    /**
     * The save hooks default to doing nothing, and isSave reports false until overridden.
     */
    protected void doSave(String what, String extra) {

    }

    protected boolean isSave(String extra) {
        return false;
    }

    protected void cancelSave(String what) {

    }

    /**
     * Fixed default style codes that a subclass can override to request different ones.
     */
    public int getToolBarStyle() {
        return 3;
    }

    public int getToolBarMenuStyle() {
        return 6;
    }

    /**
     * Page start and finish hooks receive the web view and URL and are empty by default.
     */
    public void onLightBrowserPageStarted(BdSailorWebView webView, String url) {

    }

    public void onLightBrowserPageFinished(BdSailorWebView webView, String url) {

    }

    /**
     * Returns null for any other context, so callers must check the result before using it.
     */
    public CommonToolBar getToolBar() {
        if (mContext instanceof LightBrowserActivity) {
            return ((LightBrowserActivity) mContext).getToolBar();
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            return ((LightBrowserBottomNavigatorActivity) mContext).getToolBar();
        }
        return null;
    }

    protected void setCreateOptionsMenu(boolean set) {
        if (mContext instanceof LightBrowserActivity) {
            ((LightBrowserActivity) mContext).setCreateOptionsMenu(set);
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            ((LightBrowserBottomNavigatorActivity) mContext).setCreateOptionsMenu(set);
        }
    }

    /**
     * Falls back to an empty string rather than null when the context matches neither activity.
     */
    protected String getWebUrlOnly(Intent intent, boolean needStat, boolean isLoadUrl) {
        if (mContext instanceof LightBrowserActivity) {
            return ((LightBrowserActivity) mContext).getWebUrlOnly(intent, needStat, isLoadUrl);
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            return ((LightBrowserBottomNavigatorActivity) mContext)
                    .getWebUrlOnly(intent, needStat, isLoadUrl);
        }
        return "";
    }

    /**
     * Both host types yield the same key, while any other context yields an empty string.
     */
    public String getStartBrowserUrlKey() {
        String mKey = "";
        if (mContext instanceof LightBrowserActivity) {
            LightBrowserActivity mLightBrowserActivity = (LightBrowserActivity) mContext;
            mKey = "bdsb_light_start_url";
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            LightBrowserBottomNavigatorActivity mLightBrowserBottomNavigatorActivity =
                    (LightBrowserBottomNavigatorActivity) mContext;
            mKey = "bdsb_light_start_url";
        }
        return mKey;
    }

    protected String getWebUrl() {
        if (mContext instanceof LightBrowserActivity) {
            return ((LightBrowserActivity) mContext).getWebUrl();
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            return ((LightBrowserBottomNavigatorActivity) mContext).getWebUrl();
        }
        return "";
    }

    /**
     * Writes the flag straight into the host's public field, so it takes effect without any setter
     * on the activity.
     */
    public void setNeedAppendPublicParam(boolean needAppend) {
        if (mContext instanceof LightBrowserActivity) {
            ((LightBrowserActivity) mContext).mNeedAppendPublicParam = needAppend;
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            ((LightBrowserBottomNavigatorActivity) mContext).mNeedAppendPublicParam = needAppend;
        }
    }

    /**
     * For an unmatched context this returns an empty string, not urlStr, so the input URL is lost.
     */
    protected String processUrl(String urlStr, boolean replaceLastChar) {
        if (mContext instanceof LightBrowserActivity) {
            return ((LightBrowserActivity) mContext).processUrl(urlStr, replaceLastChar);
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            return ((LightBrowserBottomNavigatorActivity) mContext)
                    .processUrl(urlStr, replaceLastChar);
        }
        return "";
    }

    /**
     * Registers the object with the host under the given name; addJavaScriptInterfaceCallback
     * above is only an empty hook and does not call this.
     */
    protected void addJavascriptInterface(Object object, String name) {
        if (mContext instanceof LightBrowserActivity) {
            ((LightBrowserActivity) mContext).addJavascriptInterface(object, name);
        } else if (mContext instanceof LightBrowserBottomNavigatorActivity) {
            ((LightBrowserBottomNavigatorActivity) mContext).addJavascriptInterface(object, name);
        }
    }
}
