/*
 * Light-browser activity hosting the subscription center web page. onCreate reads the launch
 * intent, which holds an optional context JSON (its nid feeds performance logging) and the URL to
 * load. It then registers two JavaScript bridges on the web view and loads that URL. Each resume,
 * and each later page finish or back/forward step, calls window.syncCallback in the page, with
 * isFirstLoad suppressing the first such callback after the initial load. A UBC flow opens in
 * onResume and closes in onPause with a JSON payload of page type, context and feed session ids.
 */
package com.baidu.searchbox.xsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.UtilsJavaScriptInterface;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.home.feed.util.FeedDetailCommonJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联订阅中心
 */
public class UserSubscribeCenterActivity extends LightBrowserActivity {
    /**
     * When an Interceptable is installed here, every method first offers it the call, and a
     * non-null result short-circuits the normal body.
     */
    public static Interceptable $ic;

    /**
     * Set right after the initial loadUrl, so the first page-finished or back/forward callback
     * clears it instead of calling reload.
     */
    public boolean isFirstLoad = false;
    public static final String PAGE_KEY = "page";
    public static final String KEY_NID = "nid";
    public static final String KEY_CONTEXT = "context";
    public static final String PAGE_TYPE = "thirdSide";
    public static final String USER_SUB_CENTER_SEARCH_ENABLE = "user_sub_center_search_enable";
    public static final String USER_SUB_CENTER_LOAD_URL = "user_sub_center_load_url";
    public static final String GO_TO_SUBSCRIBE_CENTER = "launch_center";
    /**
     * Name of the page function reload() invokes through Utility.loadJavaScript, with a
     * single-space argument.
     */
    public static final String SYNC_NA_STATUS_JS_NAME = "window.syncCallback";
    /**
     * The UBC flow open between onResume and onPause; null when no flow is open.
     */
    public Flow mFlow;
    public Context mContext;
    /**
     * Raw context JSON from the intent, sent unchanged in the UBC payload; stays an empty string
     * when the extra is absent.
     */
    public String mContextJsonStr = "";
    /**
     * The nid parsed from the context JSON; stays -1 when the extra is missing, empty or invalid,
     * or has no nid key.
     */
    public String mContextNid = "-1";
    /**
     * The last URL that triggered a reload from onLightBrowserPageFinished; used to skip repeated
     * finishes for the same URL.
     */
    public String mCurrentUrl;
    public String mLoadUrl;
    public JsLogger.LogContextSource mReuseContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16703, this, savedInstanceState) != null) {
            return;
        }
        // The three addEvent markers bracket super.onCreate and init for the performance flow.
        PerformanceFlowUtil.addEvent("1");
        super.onCreate(savedInstanceState);
        PerformanceFlowUtil.addEvent("2");
        // mContext must be set before init, which passes it to the JavaScript bridge and to
        // UrlProcessor.
        mContext = getBaseContext();
        init();
        PerformanceFlowUtil.addEvent("3");
        setEnableSliding(true);
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16709, this) != null) {
            return;
        }
        super.onResume();
        // Runs on every resume, independent of isFirstLoad.
        reload();
        // 打开开始落地页事件
        PerformanceFlowUtil.setValue(PerformanceFlowUtil
                .buildFeedEvent("landing_page",
                        "aggre_page", mContextNid,
                        PerformanceFlowUtil.buildNetworkInfo(this,
                                getUrl(),  mFlowSlog)));
        // A fresh flow starts on each resume and onPause ends it; a second resume without a pause
        // would overwrite the open flow.
        mFlow = UBC.beginFlow("65");
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16708, this) != null) {
            return;
        }
        super.onPause();
        if (mFlow != null) {
            // Records the flow's duration together with the page, context and session JSON before
            // ending it.
            mFlow.setValueWithDuration(getUBCContentString());
            mFlow.end();
            // Cleared so that a second onPause without a resume in between does not end the same
            // flow again.
            mFlow = null;
        }
        PerformanceFlowUtil.clearFlow();
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16704, this) != null) {
            return;
        }
        super.onDestroy();
        // After the base teardown, hides the soft keyboard using the decor view's window token.
        Utility.forceHiddenSoftInput(mContext, getWindow().getDecorView().getWindowToken());
    }

    @Override
    protected String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16691, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "UserSubscribeCenterActivity";
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16699, this) != null) {
            return;
        }
        // With no intent, nothing is parsed and no bridge or page is set up.
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra(USER_SUB_CENTER_SEARCH_ENABLE, false)) {
                // 暂不处理
            }
            if (getIntent().getBooleanExtra(GO_TO_SUBSCRIBE_CENTER, false)) {
                // 暂不处理
            }

            if (getIntent().hasExtra(KEY_CONTEXT)) {
                mContextJsonStr = getIntent().getStringExtra(KEY_CONTEXT);
                if (!TextUtils.isEmpty(mContextJsonStr)) {
                    try {
                        mContextNid = new JSONObject(mContextJsonStr).getString(KEY_NID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // May be null when the extra is absent; it is still passed through UrlProcessor and
            // loaded.
            mLoadUrl = getIntent().getStringExtra(USER_SUB_CENTER_LOAD_URL);

            // Called only inside the intent check, so mLoadUrl has already been read.
            initUserSubscribeCenterJS();
        }
    }

    private void initUserSubscribeCenterJS() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16700, this) != null) {
            return;
        }
        // The bridges and the first load are skipped when the web view is missing or destroyed.
        if (isValid() && mLightBrowserView.getLightBrowserWebView() != null) {
            UtilsJavaScriptInterface utilsJs =
                    mLightBrowserView.getLightBrowserWebView().getUtilsJavaScriptInterface();
            if (utilsJs != null) {
                // A SubscribeCenterPageInfo built on this activity becomes the utils bridge's log
                // context, alongside the forced light share and the light_ source.
                mReuseContext = new SubscribeCenterPageInfo(this);
                utilsJs.setReuseLogContext(mReuseContext);
                utilsJs.setForceShareLight(true);
                utilsJs.setSource("light_");
            }
            UserSubscribeJavaScriptInterface userSubscribeJs = new UserSubscribeJavaScriptInterface
                    (mContext, mLightBrowserView.getLightBrowserWebView().getWebView());
            FeedDetailCommonJavaScriptInterface feedDetailJs = new FeedDetailCommonJavaScriptInterface
                    (this, mLightBrowserView.getLightBrowserWebView());
            // Page script sees the two bridges under the names Bdbox_android_feed and
            // Bdbox_android_net.
            addJavascriptInterface(userSubscribeJs, UserSubscribeJavaScriptInterface.JAVASCRIPT_INTERFACE_NAME);
            addJavascriptInterface(feedDetailJs, "Bdbox_android_net");
            if (isValid()) {
                // isFirstLoad marks that the next page-finished or back/forward callback belongs
                // to this initial load.
                mLightBrowserView.loadUrl(UrlProcessor.getInstance(mContext).processUrl(mLoadUrl));
                isFirstLoad = true;
            }
        }
    }

    private void goToSubSearchPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16698, this) != null) {
            return;
        }
        // Opens a new instance of this activity on the sub-search URL rather than navigating in
        // place; it relies on mContext having been set in onCreate.
        Intent intent = new Intent();
        intent.setClass(mContext, UserSubscribeCenterActivity.class);
        intent.putExtra("create_menu_key", false);
        intent.putExtra(USER_SUB_CENTER_SEARCH_ENABLE, false);
        intent.putExtra(USER_SUB_CENTER_LOAD_URL, AppConfig.getSubSearchUrl());
        Utility.startActivitySafely(mContext, intent);
        UBC.onEvent("112");
    }

    private void jump() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16702, this) != null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, UserSubscribeCenterActivity.class);
        intent.putExtra("create_menu_key", false);
        intent.putExtra(USER_SUB_CENTER_SEARCH_ENABLE, true);
        // The store URL comes from server config under key_webapp_lightapp_store_url and falls
        // back to AppConfig's light-app store URL.
        String url = ConfigRequestBase.getString(mContext, "key_webapp_lightapp_store_url", AppConfig.getLightAppStoreUrl());
        if (DEBUG) {
            Log.i("LightBrowserActivity", "site collection url = " + url);
        }
        intent.putExtra(USER_SUB_CENTER_LOAD_URL, url);
        Utility.startActivitySafely(mContext, intent);
        JSONObject extData = new JSONObject();
        // Reports the current home style, feed or card, as the event's value field.
        String showType = AppContextHolder.isFeedStyle() ? "feed" : "card";
        try {
            extData.put("value", showType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("90", extData.toString());
    }

    @Override
    protected void onLightBrowserPageStarted(BdSailorWebView view, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(16707, this, view, url) != null) {
            return;
        }
        super.onLightBrowserPageStarted(view, url);
    }

    @Override
    protected void onLightBrowserPageFinished(BdSailorWebView webView, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(16706, this, webView, url) != null) {
            return;
        }
        super.onLightBrowserPageFinished(webView, url);
        // The first finish after the initial load only clears the flag; later finishes reload once
        // per new non-empty URL. Example: the initial load finishes at A and clears the flag;
        // navigating to B reloads and records B; a second finish for B does nothing.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(mCurrentUrl, url)) {
                mCurrentUrl = url;
                reload();
            }
        }
    }

    @Override
    protected void onLightBrowserPageBackOrForwardExt(BdSailorWebView webview, int stepMinus) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(16705, this, webview, stepMinus) != null) {
            return;
        }
        super.onLightBrowserPageBackOrForwardExt(webview, stepMinus);
        // Unlike page finish, back/forward reloads every time once the flag is cleared, with no
        // URL comparison.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            reload();
        }
    }

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16694, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16693, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 2;
    }

    private void reload(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16710, this) != null) {
            return;
        }
        // Does nothing unless isValid holds, so resume or callback calls after the web view is
        // destroyed are no-ops.
        if (isValid()) {
            BdSailorWebView webView = mLightBrowserView.getLightBrowserWebView().getWebView();
            Utility.loadJavaScript(SYNC_NA_STATUS_JS_NAME, " ", webView);
        }
    }

    private boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16701, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when the browser view, its light web view and the web view extension all exist
        // and the extension reports it is not destroyed; the checks run in order, so later getters
        // are not reached when an earlier link is null.
        return mLightBrowserView != null
                && mLightBrowserView.getLightBrowserWebView() != null
                && mLightBrowserView.getLightBrowserWebView().getWebView().getWebViewExt() != null
                && !mLightBrowserView.getLightBrowserWebView().getWebView().getWebViewExt().isDestroyedExt();
    }

    private String getUBCContentString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16695, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String content;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(PAGE_KEY, PAGE_TYPE);
            jsonObject.put(KEY_CONTEXT, mContextJsonStr);
            // session_id and click_id are read from the shared FeedSessionManager at pause time,
            // not when the flow began.
            jsonObject.put("session_id", FeedSessionManager.getInstance().getSessionId());
            jsonObject.put("click_id", FeedSessionManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content = jsonObject.toString();

        return content;
    }
}
