/*
 * Hosts a cached web view page for the site collection screen and wires it to native code.
 * onCreate initialises the browser and reads two flags: whether to return to the launcher, and
 * whether the screen was opened from the feed. onCreateView inflates the layout once, and init
 * attaches the web view once and rewrites its user agent. Each onResume builds a new site status
 * listener and JavaScript bridges, registers them on the web view, schedules StoreUrlLoader after
 * 300 ms and installs a chrome client that copies page titles into the action bar. onDestroy hides
 * the soft keyboard before the base teardown.
 */
package com.baidu.searchbox.xsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.baidu.browser.BrowserType;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.lib.BdLightappExAppClient;
import com.baidu.searchbox.lib.DefaultSiteStatusListener;
import com.baidu.searchbox.lib.widget.CachedWebViewPage;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.ui.ActionBarBaseState;
import com.baidu.searchbox.util.UrlProcessor;

public class SiteCollectionState extends ActionBarBaseState {

    /**
     * Equal to GLOBAL_DEBUG, since "& true" does not change the value.
     */
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG & true;

    public static final String TAG = "SiteCollectionState";

    public View mSiteCenterView;
    /**
     * Created in init on first use and reused afterwards, so later onCreateView calls keep the
     * same web view and page.
     */
    public CachedWebViewPage mCachedPage = null;

    public boolean mBack2Launcher = false;
    /**
     * Set only from the saved state bundle, never from the intent. When true, the action bar keeps
     * the title set in onCreateView instead of page titles.
     */
    public boolean isFromFeed = false;
    public DefaultSiteStatusListener mSiteStatusListener;

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle activityIntent) {
        super.onCreate(savedInstanceState, activityIntent);
        // The browser is initialised here, before onCreateView and init create any web view.
        BrowserInitializer.getInstance(getContext()).init();
        Intent intent = getIntent();
        if (intent != null) {
            mBack2Launcher = intent.getBooleanExtra("isBackToLauncher", false);
        }
        if (savedInstanceState != null) {
            // Bundle.getBoolean returns false when the key is absent.
            isFromFeed = savedInstanceState.getBoolean("HOME_FEED_FLOAT_VIEW_MY_FOCUS");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the same view object.
        if (this.mSiteCenterView == null) {
            this.mSiteCenterView = inflater.inflate(R.layout.xsearch_site_collection, container, false);
            final ViewGroup parentViewGroup = (ViewGroup) this.mSiteCenterView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(this.mSiteCenterView);
            }
        }
        setActionBarTitle(R.string.xsearch_site_collection_from_feed);
        // init runs on every onCreateView, but only the first call creates and attaches the page;
        // the user-agent check repeats each time.
        init();
        return this.mSiteCenterView;
    }

    private void init() {
        // 添加sailor
        RelativeLayout mSiteCenter = (RelativeLayout) mSiteCenterView.findViewById(R.id.content);
        if (this.mCachedPage == null) {
            this.mCachedPage = new CachedWebViewPage(getContext(), mSiteCenter);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mSiteCenter.addView(this.mCachedPage.getWebView(), p);
        }
        BdSailorWebSettings settings = this.mCachedPage.getWebView().getSettings();
        String userAgent = settings.getUserAgentString();
        // The processed agent is applied only when it differs from the current string, which
        // avoids a redundant set and debug log.
        String newUserAgent = UrlProcessor.getInstance(getContext()).processUserAgent(userAgent, BrowserType.MAIN);
        if (!TextUtils.equals(userAgent, newUserAgent)) {
            settings.setUserAgentString(newUserAgent);
            if (AppConfig.DEBUG) {
                Log.i(TAG, "set ua:" + newUserAgent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume creates new listener and bridge objects and registers them again under the
        // same JavaScript names.
        mSiteStatusListener = new XSearchSiteStatusListener(this, getContext(), "site");
        final UtilsJavaScriptInterface ujsi = new UtilsJavaScriptInterface(getContext(), this.mCachedPage.getWebView(), null);
        ujsi.setSource("light_");
        ujsi.setForceShareLight(true);
        UserSubscribeJavaScriptInterface hfjsi = new UserSubscribeJavaScriptInterface(getContext(), this.mCachedPage.getWebView());
        // Page scripts reach these bridges as Bdbox_android_utils and Bdbox_android_feed.
        this.mCachedPage.getWebView().addJavascriptInterface(ujsi, "Bdbox_android_utils");
        this.mCachedPage.getWebView().addJavascriptInterface(hfjsi, "Bdbox_android_feed");
        this.mCachedPage.getWebView().getWebViewExt().setLightappActionClientExt(new BdLightappExAppClient(mSiteStatusListener));
        // The 300 ms delay means StoreUrlLoader runs after this method returns, so the chrome
        // client set below is already in place.
        this.mCachedPage.getWebView().getCurrentWebView().postDelayed(new StoreUrlLoader(this), 300);
        this.mCachedPage.getWebView().setWebChromeClient(new BdSailorWebChromeClient() {
            @Override
            public void onReceivedTitle(BdSailorWebView view, String title) {
                super.onReceivedTitle(view, title);
                // Feed entries return before the debug log and the title update.
                if (isFromFeed) {
                    return;
                }
                if (DEBUG) {
                    Log.d(TAG, "title" + title);
                }
                setActionBarTitle(title);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden with the root view's window token before super.onDestroy runs.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(mSiteCenterView.getWindowToken(), 0);
        }
        super.onDestroy();
    }
}
