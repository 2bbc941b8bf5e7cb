package com.baidu.searchbox.home.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.BrowserType;
import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.browser.lightapp.open.WebappContainerManager;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedRequestInfo;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lib.XSearchUtils;
import com.baidu.searchbox.lightbrowser.BottomToolBarActivity;
import com.baidu.searchbox.lightbrowser.LightBrowserBridge;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.lightbrowser.ToolbarEventData;
import com.baidu.searchbox.plugins.helper.ZhidaPluginHelper;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.util.FontSizeUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The light browser as a fragment of the home screen: a web page in a {@link LightBrowserView}
 * with the common tool bar and menu, comments, share and light app (plug-in) loading, as
 * {@link com.baidu.searchbox.lightbrowser.LightBrowserActivity} does for a whole screen.
 */
public class LightBrowserFragment extends HomeBaseFragment {
    private static final String TAG = "LightBrowserFragment";
    private static final long MAX_CONFIG_DELAY = 300L;
    private static final long MAX_POST_DELAY = 500L;
    private static final String URL_PARAM_BDBOX_NIGHT_MODE = "bdbox_nightmode";
    private static final String EVENT_BROADCAST_FIRE_JS_NAME = "_Box_&&_Box_.event.broadcast.fire";
    private static final String METHOD_SETTINGS_CHANGE = "globalSettingChange";

    public Context mContext;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public LightBrowserView mLightBrowserView;
    public LightBrowserBridge mLightBrowserBridge;
    public CommonToolBar mToolBar;
    public CommonMenu mToolBarMenu;
    public MenuItemClickListener mCommonMenuItemClickListener;
    public BottomBarClickListener mCommonToolItemClickListener;
    public WebappAblityContainer mWebappAblityContainer;
    public String mInitialUrl;
    public String mLightAppId = "";
    public String mFlowSlog;
    public String mFavorOptionsData;
    public String mLinkUrl;
    public FeedRequestInfo mPageReportData;
    public FeedItemInfo mPageBackData;
    public BaiduShareContent mShareContent;
    public ArrayList<ToolbarEventData> mToolBarIconData = new ArrayList<>();

    enum LoadZhidaResult {
        FAILED,
        NEED_WAIT,
        SUCCESS
    }

    enum ZhidaFinishType {
        NO_FINISH,
        FINISH_IF_NET_SUCCESS,
        FINISH
    }

    /** Whether the plug-in's config came back in time. */
    static class ResultHolder {
        public boolean granted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    final void textCopyUbc(String pageTitle) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("slog", mFlowSlog);
        params.put("text", TextUtils.isEmpty(pageTitle) ? "" : pageTitle);
        params.put("from", "2");
        params.put("type", "0");
        UBC.onEvent("402", params);
    }

    /** The tool bar entry of the comment input (icon 10) that has data, or null. */
    private ToolbarEventData findCommentIconData() {
        for (ToolbarEventData temp : mToolBarIconData) {
            if (temp != null && temp.data != null
                    && Integer.valueOf(10).equals(BottomToolBarActivity.mToolBarIconMap.get(temp.id))) {
                return temp;
            }
        }
        return null;
    }

    final int getCommentType() {
        ToolbarEventData temp = findCommentIconData();
        return temp != null && !TextUtils.isEmpty(temp.data.parentId) ? 1 : 0;
    }

    final String getCommentPlaceholder() {
        ToolbarEventData temp = findCommentIconData();
        return temp == null || TextUtils.isEmpty(temp.data.placeholder) ? "" : temp.data.placeholder;
    }

    final String getCommentLogId() {
        ToolbarEventData temp = findCommentIconData();
        return temp == null || TextUtils.isEmpty(temp.data.logId) ? "" : temp.data.logId;
    }

    public void fireJsCommentsMethod(String eventParams, int toolBarItemFlag) {
        for (ToolbarEventData temp : mToolBarIconData) {
            if (temp != null && Integer.valueOf(toolBarItemFlag).equals(BottomToolBarActivity.mToolBarIconMap.get(temp.id))) {
                loadJavaScript("_Box_.event.broadcast.fire('" + temp.eventName + "','" + eventParams + "')");
            }
        }
    }

    public void invokeNativeComment(String parentId, String reName, int showType, String placeholder, String logId) {
        ToolbarEventData temp = findCommentIconData();
        if (temp != null && !TextUtils.isEmpty(temp.data.topicId) && getActivity() != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("logid", logId);
            params.put("topic_id", temp.data.topicId);
            params.put("parent_id", TextUtils.isEmpty(parentId) ? temp.data.parentId : parentId);
            params.put("rename", TextUtils.isEmpty(reName) ? temp.data.rename : reName);
            params.put("placeholder", placeholder);
            params.put("slog", mFlowSlog);
            CommentDialogManager.showDialogWithParams(getActivity(), showType, params, new LightBrowserCommentCallback(this));
        }
    }

    protected void toolCommentShow() {
        fireJsCommentsMethod("", 7);
    }

    public void showMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.show();
        }
    }

    public void dismissMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.dismiss();
        }
    }

    protected boolean isShowBackPop() {
        return mToolBar != null && mToolBar.isShowBackPop();
    }

    final void addLightAppJsInterface() {
        if (!TextUtils.isEmpty(mLightAppId)) {
            if (mWebappAblityContainer != null) {
                mWebappAblityContainer.setCurrentLayoutview(null);
                mWebappAblityContainer.setCloseWindowListener(null);
            }
            mWebappAblityContainer = WebappContainerManager.getInstance().getOrCreateContainer(
                    getClass().getName() + "@" + Integer.toHexString(hashCode()), getActivity());
            mWebappAblityContainer.setCurrentLayoutview(mLightBrowserView);
            mWebappAblityContainer.setAppId(mLightAppId);
            mWebappAblityContainer.setBrowserType(BrowserType.LIGHT);
            if (mLightBrowserView != null) {
                BdSailorWebView webView = mLightBrowserView.getLightBrowserWebView().getWebView();
                if (webView != null) {
                    webView.getWebViewExt().setNeedImpactScriptExt(true);
                    webView.getWebViewExt().setLightappKernalClientExt(mWebappAblityContainer.setReuseLogContext(mLightBrowserView.getLightBrowserWebView().getReuseContext()));
                    webView.getWebViewExt().invokeLightappJsReadyEventExt();
                }
            }
        }
    }

    public void doCloseWindow() {
        finish();
    }

    /** Font size changes (event type 1) are sent to the page as its global settings. */
    public void onEvent(AppEvent event) {
        if (event.type == 1 && mLightBrowserView != null && mContext != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("fontsize", String.valueOf(FontSizeUtils.getFontSize(mContext)));
                JSONObject settings = new JSONObject();
                settings.putOpt("errno", "1");
                settings.putOpt("errmsg", "success");
                settings.putOpt("data", data);
                Utility.runOnUiThread(new JsCallbackTask(this, EVENT_BROADCAST_FIRE_JS_NAME, METHOD_SETTINGS_CHANGE, settings.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadJavaScript(String jsString) {
        if (mLightBrowserView != null && mLightBrowserView.getLightBrowserWebView() != null
                && !TextUtils.isEmpty(jsString) && !mLightBrowserView.getLightBrowserWebView().getWebView().isDestroyed()) {
            if (!jsString.startsWith("javascript:")) {
                jsString = "javascript:" + jsString;
            }
            if (!BdZeusUtil.isWebkitLoaded() && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mLightBrowserView.getLightBrowserWebView().getWebView().loadUrl(jsString, null);
            } else {
                mLightBrowserView.getLightBrowserWebView().getWebView().evaluateJavascript(jsString, null);
            }
        }
    }

    public void webviewGoBack() {
        LightBrowserWebView webViewWrapper = mLightBrowserView != null ? mLightBrowserView.getLightBrowserWebView() : null;
        if (webViewWrapper != null && !webViewWrapper.getWebView().isDestroyed() && webViewWrapper.getWebView().canGoBack()) {
            webViewWrapper.goBack();
        } else {
            finish();
        }
    }

    final String getAppIdFromUrl(String url) {
        return XSearchUtils.getAppIdFromUrl(url);
    }

    final String processUrlWithVip(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = XSearchUtils.processUrl(mContext, url, "");
            url = UrlProcessor.getInstance(mContext).appendVipParam(url);
        }
        return url;
    }

    public String processNightMode(String url, boolean isNight) {
        if (!TextUtils.isEmpty(url)) {
            Set<String> params = new HashSet<String>(1);
            params.add(URL_PARAM_BDBOX_NIGHT_MODE);
            url = UrlUtils.deleteParam(url, params);
            if (isNight) {
                url = UrlUtils.addParam(url, URL_PARAM_BDBOX_NIGHT_MODE, NightModeHelper.isNightMode() ? "1" : "0");
            }
        }
        return url;
    }

    /** After a sign-in the page this fragment was opened with is opened again. */
    final void onLoginSucceed() {
        if (getIntent() != null && getActivity() != null) {
            startActivity(getIntent());
        }
    }

    protected void createShareUrl(String url, ShareUtils.CreateShareCloseLoopUrlListener callback) {
        ShareUtils.createShareCloseLoopUrl(url, mLightAppId, false, BrowserType.LIGHT, callback);
    }

    final LoadZhidaResult loadZhidaPluginWithMemoryConfig(String appId, String realURL, boolean isFromOffline, ZhidaFinishType finishType) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(realURL)) {
            return LoadZhidaResult.FAILED;
        }
        if (!LightAppInfo.isCached(appId)) {
            return LoadZhidaResult.NEED_WAIT;
        }
        if (!isFromOffline && LightAppInfo.getCached(appId).isPluginReady()) {
            Utility.runOnUiThread(new ZhidaPluginTask(this, realURL, finishType));
            return LoadZhidaResult.SUCCESS;
        }
        return LoadZhidaResult.FAILED;
    }

    /**
     * Opens the light app's plug-in for the url when it is installed and ready: from the cached
     * config, else from a config request that may take up to {@link #MAX_CONFIG_DELAY} ms.
     */
    final LoadZhidaResult loadZhidaPluginIfNeed(String appId, String url, long startTime, boolean isFromOffline, ZhidaFinishType finishType) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(url) || !ZhidaPluginHelper.isZhidaPluginInstalled()) {
            return LoadZhidaResult.FAILED;
        }
        LoadZhidaResult result = loadZhidaPluginWithMemoryConfig(appId, url, isFromOffline, finishType);
        if (result == LoadZhidaResult.NEED_WAIT) {
            CountDownLatch latch = new CountDownLatch(1);
            ResultHolder pluginResult = new ResultHolder();
            LightAppInfo plugin = new LightAppInfo("{\"appid\":\"" + appId + "\"}");
            plugin.requestConfig(new PluginGrabCallback(this, startTime, isFromOffline, latch, pluginResult));
            try {
                latch.await(MAX_CONFIG_DELAY, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            if (pluginResult.granted && plugin.isPluginReady()) {
                ZhidaPluginHelper.invokeLightApp(url);
                if (finishType != ZhidaFinishType.NO_FINISH && shouldFinishAfterGoPlugin()) {
                    mHandler.postDelayed(new FinishTask(this), MAX_POST_DELAY);
                }
                result = LoadZhidaResult.SUCCESS;
            }
        }
        return result;
    }

    protected boolean shouldFinishAfterGoPlugin() {
        return true;
    }

    /** Keeps the page's tool bar icons (under "toolids") and shows the comment count on icon 7. */
    public void handleToolBarIcons(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        mToolBarIconData.clear();
        try {
            JSONArray jsDatas = new JSONObject(jsonData).optJSONArray("toolids");
            for (int i = 0; jsDatas != null && i < jsDatas.length(); i++) {
                mToolBarIconData.add(ToolbarEventData.fromJson(jsDatas.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (ToolbarEventData data : mToolBarIconData) {
            if (data != null && data.data != null && mToolBar != null
                    && Integer.valueOf(7).equals(BottomToolBarActivity.mToolBarIconMap.get(data.id))) {
                final String number = data.data.num;
                mToolBar.post(new Runnable() {
                    @Override
                    public void run() {
                        mToolBar.setCommentsTip("0".equals(number) || "".equals(number) ? null : number);
                    }
                });
            }
        }
    }

    public String getToolBarIconsData() {
        JSONArray array = new JSONArray();
        for (ToolbarEventData data : mToolBarIconData) {
            array.put(ToolbarEventData.toJson(data));
        }
        JSONObject o = new JSONObject();
        try {
            o.put("toolids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    public void setPageReportData(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                mPageReportData = FeedRequestInfo.parse(new JSONObject(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void showLandingDislike(String content) {
        try {
            mPageBackData = FeedItemInfo.parse(new JSONObject(content));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Keeps the page's favor data and checks the menu's star when the page is a favorite. */
    public void updateStarUI(String response) {
        mFavorOptionsData = response;
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(response);
            mLinkUrl = obj.optString("url", "");
            if (TextUtils.isEmpty(mLinkUrl)) {
                mLinkUrl = obj.optString("linkUrl", "");
            }
            String nid = obj.optString("ukey", "");
            boolean isStared = FavorDbHelper.isFavored(TextUtils.isEmpty(nid) ? mLinkUrl : nid);
            if (mToolBarMenu != null) {
                mToolBarMenu.setStarChecked(isStared);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void updateShareData(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                mShareContent = new BaiduShareContent();
                mShareContent.setLinkUrl(jsonObject.optString("url"));
                mShareContent.setTitle(jsonObject.optString("title"));
                mShareContent.setIconUrl(jsonObject.optString("img"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
