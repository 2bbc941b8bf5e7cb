/*
 * Hosts the browser as one page of a screen and feeds it the URLs of intents. The browser is made
 * lazily in onCreateView and kept until onDestroy releases it, so its frame view survives view
 * re-creation. An intent's URL is loaded right away when the browser exists; otherwise the intent
 * is stored and onStateCreated loads it once the view is made. Lifecycle calls and the back key
 * are passed on to the frame view, and the window stack is saved with the state.
 */
package com.baidu.browser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.browser.framework.BdFrameView;
import com.baidu.browser.framework.BdWindow;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.ui.state.ActivityState;
import com.baidu.searchbox.util.Utility;

/**
 * The browser page of a screen: it shows the browser's frame view and opens the URL that the
 * intent it is handed names ({@link Utility#EXTRA_URL}, or the intent's web address).
 */
public class BrowserState extends ActivityState {
    /**
     * Bundle keys under which the window controller saves the number of windows and the index of
     * the one in front.
     */
    private static final String KEY_WINDOW_COUNT = "browser_state_window_count";
    private static final String KEY_WINDOW_INDEX = "browser_state_window_index";

    private final MainContext mMainContext;
    private Browser mBrowser;
    private boolean mVoiceViewScrolledUp;

    public BrowserState(MainContext mainContext) {
        mMainContext = mainContext;
    }

    public Browser getBrowser() {
        return mBrowser;
    }

    /** Brings the browser page to the front and opens the intent's URL in it. */
    public void handleIntent(Intent intent) {
        // The intent is stored first so that onStateCreated can load it when the page is still to
        // be made.
        setIntent(intent);
        if (mBrowser == null) {
            // The page is made now; onStateCreated opens the URL.
            mMainContext.switchToBrowser();
            return;
        }
        // An existing browser is brought to the front only if another page is showing, then loads
        // directly.
        if (!mMainContext.isBrowser()) {
            mMainContext.switchToBrowser();
        }
        loadIntent(intent);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The browser is reused across view re-creations; the container's context is the fallback
        // when the state has none.
        if (mBrowser == null) {
            mBrowser = new Browser(getContext() != null ? getContext() : container.getContext());
        }
        BdFrameView frameView = mBrowser.getFrameView();
        ViewParent parent = frameView.getParent();
        // A view can have only one parent, so the frame view is detached from its previous
        // container before it is returned for the new one.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(frameView);
        }
        return frameView;
    }

    @Override
    public void onStateCreated(Bundle savedState) {
        super.onStateCreated(savedState);
        loadIntent(getIntent());
    }

    private void loadIntent(Intent intent) {
        if (intent == null || mBrowser == null) {
            return;
        }
        // The URL extra wins; the intent's data is used only when the extra is empty and its
        // scheme is http or https, so data such as "tel:123" loads nothing.
        String url = intent.getStringExtra(Utility.EXTRA_URL);
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                url = intent.getDataString();
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        BdWindow current = mBrowser.getCurrentWindow();
        // A new window is opened only when the intent asks for one and a window exists to open it
        // from; otherwise the URL loads in the current window.
        if (intent.getBooleanExtra(Utility.EXTRA_URL_NEW_WINDOW, false) && current != null) {
            mBrowser.getWindowController().createNewWindowOpenUrl(url, current);
        } else {
            mBrowser.openUrl(url);
        }
    }

    public void setVoiceViewScrolledUp() {
        mVoiceViewScrolledUp = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBrowser != null) {
            mBrowser.getFrameView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBrowser != null) {
            mBrowser.getFrameView().onPause();
        }
    }

    /** Back goes back in the window in front while it can. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the front window has history; otherwise the screen handles
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowser != null && mBrowser.getFrameView().canGoBack()) {
            mBrowser.getFrameView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Nothing is saved while no window exists.
        if (mBrowser != null && mBrowser.getCurrentWindow() != null) {
            mBrowser.getWindowController().saveState(outState, KEY_WINDOW_COUNT, KEY_WINDOW_INDEX);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBrowser != null) {
            // The browser is released and dropped, so a later onCreateView builds a fresh one.
            mBrowser.release();
            mBrowser = null;
        }
    }
}
