/*
 * Base screen for the star pages, built on the light browser. On creation it checks the start URL
 * from the intent. If the URL does not pass Utility.isPartofBaidu, or reading it throws, the
 * activity finishes. Otherwise it attaches a StarJavaInterface to the web view under the name
 * "Bdbox_android_star". Subclasses supply the info listener through getOnGetStarInfoListener.
 * Closing goes through onBackClose, which hides the keyboard and then finishes. Each method first
 * asks $ic, and a non-null result replaces the body.
 */
package com.baidu.searchbox.sociality.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.sociality.star.webjs.StarJavaInterface;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StarBrowserBaseActivity extends LightBrowserActivity {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = "StarBrowserBaseActivity";
    public static Interceptable $ic;
    /**
     * This is set in initBaseStar from the light browser view. It stays null when the activity
     * finishes early or the view has no web view.
     */
    public LightBrowserWebView mWebView;

    @Override
    protected void onCreate(Bundle arg0) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47908, this, arg0) == null) {
            // Both flags are set ahead of super.onCreate, so any use of them while the base class
            // creates the screen already sees false.
            setCreateOptionsMenu(false);
            setIsShowCloseView(false);
            super.onCreate(arg0);
            if (DEBUG) {
                Log.i(TAG, "onCreate");
            }
            // This runs after super.onCreate because it needs mLightBrowserView, which the base
            // class provides.
            initBaseStar();
        }
    }

    @Override
    protected String getHost() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Unless intercepted, this returns TAG.
        return (interceptable == null || (invokeV = interceptable.invokeV(47901, this)) == null) ? TAG : (String) invokeV.objValue;
    }

    protected final void initBaseStar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47905, this) == null) {
            try {
                Intent intent = getIntent();
                // A null intent skips the URL check entirely, and the JavaScript interface is
                // still added below.
                if (intent != null) {
                    String url = intent.getStringExtra("bdsb_light_start_url");
                    if (DEBUG) {
                        Log.i(TAG, "initBaseStar START_BROWSER_URL:" + url);
                    }
                    // Only Baidu pages may get the star JavaScript interface
                    if (!Utility.isPartofBaidu(url)) {
                        // Returning here means no JavaScript interface is ever attached for a
                        // rejected URL.
                        finish();
                        return;
                    }
                }
            } catch (Exception e) {
                if (DEBUG) {
                    Log.i(TAG, "getIntent url exception:" + e);
                }
                finish();
                return;
            }
            this.mWebView = this.mLightBrowserView.getLightBrowserWebView();
            if (this.mWebView != null) {
                // The listener comes from getOnGetStarInfoListener. In this class that is null,
                // and StarHomePageActivity overrides it to pass its own callback.
                StarJavaInterface sji = new StarJavaInterface(AppContextHolder.getAppContext(), getOnGetStarInfoListener(), this.mWebView.getWebView());
                this.mWebView.getWebView().addJavascriptInterface(sji, "Bdbox_android_star");
                // Value 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll effect.
                this.mWebView.getWebView().setOverScrollMode(2);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47910, this, intent) == null) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        // The inherited keyDown sees the event first. super.onKeyDown is reached only when keyDown
        // returns false.
        return (interceptable == null || (invokeIL = interceptable.invokeIL(47909, this, keyCode, event)) == null) ? keyDown(keyCode, event) || super.onKeyDown(keyCode, event) : invokeIL.booleanValue;
    }

    protected StarJavaInterface.OnGetStarInfoListener getOnGetStarInfoListener() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(47903, this)) == null) ? null : (StarJavaInterface.OnGetStarInfoListener) invokeV.objValue;
    }

    /**
     * Web back navigation is turned off, so a tap on the left zone closes the screen through
     * BackClickListener and onBackClose instead of going back in web history. Nothing changes on
     * the bar when there is no action bar.
     */
    protected void setBackArrowFinish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47913, this) == null) {
            setWebviewGoBack(false);
            if (getBdActionBar() != null) {
                getBdActionBar().setLeftZoneOnClickListener(new BackClickListener(this));
            }
        }
    }

    protected void onBackClose() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47907, this) == null) {
            // The soft keyboard is hidden using the decor view's window token before finish, so it
            // does not stay up after the screen closes.
            Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), getWindow().getDecorView().getWindowToken());
            finish();
        }
    }
}
