package com.baidu.searchbox.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.Browser;
import com.baidu.browser.framework.BdFrameView;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.util.Utility;

/**
 * The browser shown over the home tabs: its view is the browser's frame (windows, search box and
 * tool bar). An intent for the browser opens its url ("key_url", else the intent's data) and
 * brings the browser into view.
 */
public class BrowserFragment extends HomeBaseFragment {
    public Browser mBrowser;

    public void setMainContext(MainContext mainContext) {
        mMainContext = mainContext;
    }

    public Browser getBrowser() {
        return mBrowser;
    }

    /** The browser, made on first need with the main context's activity. */
    private Browser ensureBrowser() {
        if (mBrowser == null) {
            Context context = getActivity();
            if (context == null && mMainContext != null) {
                context = mMainContext.getAndroidActivity();
            }
            if (context != null) {
                mBrowser = new Browser(context);
            }
        }
        return mBrowser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Browser browser = ensureBrowser();
        BdFrameView frameView = browser != null ? browser.getFrameView() : null;
        if (frameView != null && frameView.getParent() instanceof ViewGroup) {
            ((ViewGroup) frameView.getParent()).removeView(frameView);
        }
        return frameView;
    }

    /** Opens the intent's url in the browser, or shows the page text it carries at that url, and shows it. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(Utility.EXTRA_URL);
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            url = intent.getData().toString();
        }
        Browser browser = ensureBrowser();
        if (browser == null || TextUtils.isEmpty(url)) {
            return;
        }
        String data = intent.getStringExtra(Utility.EXTRA_PAGE_DATA);
        if (!TextUtils.isEmpty(data)) {
            browser.getFrameView().loadDataWithBaseUrl(url, data);
        } else if (intent.getBooleanExtra(Utility.EXTRA_URL_NEW_WINDOW, false) && browser.getCurrentWindow() != null) {
            // A result of a search in a new window (EXTRA_URL_NEW_WINDOW) opens in a window of its own.
            browser.getWindowController().createNewWindowOpenUrl(url, browser.getCurrentWindow());
        } else {
            browser.openUrl(url);
        }
        if (mMainContext != null) {
            mMainContext.switchToBrowser();
        }
    }

    /** The browser's search box shows its voice entry scrolled up. */
    public void setVoiceViewScrolledUp() {
        if (mBrowser != null && mBrowser.getFrameView() != null
                && mBrowser.getFrameView().getSearchbox() != null) {
            mBrowser.getFrameView().getSearchbox().setVoiceViewScrolledUp();
        }
    }

    public void release() {
        if (mBrowser != null) {
            mBrowser.release();
            mBrowser = null;
        }
    }
}
