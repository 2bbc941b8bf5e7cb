/*
 * Hosts a comic reader page inside a light browser web view and links it to the native reader base
 * class. After the book is requested, initReaderViews builds the page URL from the saved read
 * progress, creates the browser view, adds JavaScript interfaces and registers a "comic" scheme
 * dispatcher. The page reports its callback name through the initReader scheme. Until then
 * canCallJs is false, and chapter turns, bar visibility, turn mode, buy results and exit are not
 * sent to the page. Native-to-page messages go out through callJs as javascript: URLs, and page
 * requests come back through the SchemeHandler methods.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.LightBrowserActivityStandard;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.browser.LoginManagerJavaScriptInterface;
import com.baidu.searchbox.comic.ComicRechargeActivity;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.comic.utils.ComicSchemeHandler;
import com.baidu.searchbox.comic.utils.ComicReaderActionHandler;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.lightbrowser.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.schemedispatch.util.SchemeDispatchUtils;
import com.baidu.searchbox.schemedispatch.util.WebViewSchemeUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class ComicReaderWebViewActivity extends ComicReaderBaseActivity {

    /**
     * Reader page URL built in initReaderViews; shouldOpenInBrowser compares each navigation
     * against it, so only this exact URL stays inside the reader.
     */
    public String url;
    public LightBrowserView browserView;
    public LightBrowserWebView webView;
    /**
     * Name of the page's JavaScript callback, set by the initReader scheme; while empty or null,
     * canCallJs returns false.
     */
    public String callbackName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadReader();
    }

    private void loadReader() {
        requestBook(new ReaderWebViewCallback(this));
    }

    @Override
    protected void initReaderViews() {
        ChapterProgress progress = comicBook.getReadProgress();
        // The start picture goes in as imgIndex, so a progress with curPic 5 opens at imgIndex=5.
        // The raw URL is passed through UrlProcessor here only when saveContent equals "1".
        url = buildUrl(progress.url, String.valueOf(progress.curPic), TextUtils.equals("1", comicBook.saveContent));
        BrowserInitializer.getInstance(this).init();
        url = UrlProcessor.getInstance(this).processUrl(url);
        browserView = new LightBrowserView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        browserView.getViewTreeObserver().addOnGlobalLayoutListener(new ReaderLayoutListener(this));
        // Index 0 places the browser view first among rootLayout's children, so it is drawn
        // beneath the children already in the layout.
        rootLayout.addView(browserView, 0, layoutParams);
        webView = browserView.getLightBrowserWebView();
        webView.getWebView().setBackgroundColor(Color.BLACK);
        //禁止滑动时显示ScrollBar
        webView.getWebView().setVerticalScrollBarEnabled(false);
        webView.setHost("comic");
        webView.getWebView().getSettings().setWebViewFrameNameSailor("comic");
        // The browser view switches to these shared error and loading views itself during a load,
        // which onBookLoaded relies on.
        browserView.setErrorView(networkErrorView);
        browserView.setLoadingView(mLoadingView);
        browserView.setExternalWebViewClient(new WebViewClient());

        NovelJavaScriptInterface novelJsInterface = new NovelJavaScriptInterface(this, webView.getWebView());
        // These names are the global objects the page script uses to reach the novel and account
        // bridges.
        webView.getWebView().addJavascriptInterface(novelJsInterface, "Bdbox_android_novel");
        webView.getWebView().addJavascriptInterface(new LoginManagerJavaScriptInterface(this, webView.getWebView()),
                "Bdbox_android_account");
        ComicHelper.installWebListener(webView);
        onBookLoaded();
        // This must follow the webView assignment above, because initScheme registers on webView's
        // dispatcher.
        initScheme();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String flag = intent.getStringExtra("flag");
        // A buy-result intent only forwards its params to the page. Any other intent replaces the
        // current intent and rebuilds and reloads the reader.
        if (!TextUtils.isEmpty(flag) && flag.equals("buyresult")) {
            String params = intent.getStringExtra("params");
            if (!TextUtils.isEmpty(params)) {
                notifyBuyResult(params);
            }
        } else {
            setIntent(intent);
            handleIntent();
            initView();
            loadReader();
        }
    }

    @Override
    protected void onBookLoaded() {
        loadReader();
        if (webView != null) {
            webView.getWebView().clearView();
        }
        if (browserView != null) {
            // When offline, the browser view reports load failure code 3 instead of attempting the
            // load, so the error view is shown.
            if (!NetworkUtils.isNetworkConnected(this)) {
                browserView.onLoadFailure(3);
            } else {
                browserView.showLoadingView();
                // The loading view stays up even if url is still empty and nothing is loaded.
                if (!TextUtils.isEmpty(url)) {
                    browserView.loadUrl(url);
                }
            }
        }
    }

    @Override
    protected void onChapterChanged(ComicChapterInfo chapter) {
        if (canCallJs()) {
            try {
                // A null chapter is reported to the page as a failure call with status "1" rather
                // than a turn.
                if (chapter == null) {
                    callJs(false, null, null);
                } else {
                    JSONObject data = new JSONObject();
                    data.put("cid", chapter.getChapterId());
                    data.put("save_content", comicBook.saveContent);
                    data.put("cp_chapter_id", chapter.getCpChapterId());
                    data.put("index", chapter.getNumber());
                    callJs(true, "turn", data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setReaderVisible(boolean visible) {
        if (canCallJs()) {
            try {
                JSONObject data = new JSONObject();
                data.put("showbar", visible ? "1" : "0");
                callJs(true, "switchbar", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns rawUrl, optionally run through UrlProcessor, with an imgIndex parameter holding
     * startIndex appended by Utility.addParam.
     */
    private String buildUrl(String rawUrl, String startIndex, boolean needProcess) {
        String urlToAppend = needProcess ? UrlProcessor.getInstance(this).processUrl(rawUrl) : rawUrl;
        return Utility.addParam(urlToAppend, "imgIndex", startIndex);
    }

    @Override
    protected void onTurnModeUpdated(int mode) {
        if (isValidTurnMode(mode)) {
            if (canCallJs()) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("mode", getModeString(mode));
                    callJs(true, "switchmode", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false for the reader's own URL so the web view keeps it. Any other URL is opened in
     * LightBrowserActivityStandard with append "0", and the method returns true.
     */
    private boolean shouldOpenInBrowser(String url) {
        if (TextUtils.equals(url, this.url)) {
            return false;
        }
        Intent intent = new Intent(this, LightBrowserActivityStandard.class);
        intent.putExtra("url", url);
        intent.putExtra("append", "0");
        Utility.startActivitySafely(this, intent);
        return true;
    }

    class WebViewClient extends BdSailorWebViewClient {
        public WebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
            String originUrl = WebViewSchemeUtils.getWebViewUrl(webView.getWebView());
            // If the URL is neither blocked nor an inner scheme, the method returns true and the
            // load is swallowed without opening anything. If it is blocked or an inner scheme and
            // differs from the reader URL, it opens in the separate browser and returns true. Only
            // the reader URL itself reaches the base client.
            if ((SchemeDispatchUtils.shouldBlockUrl(ComicReaderWebViewActivity.this, view.getUrl(), url, originUrl)
                    || SchemeDispatchUtils.isInnerScheme(url, originUrl)) && !shouldOpenInBrowser(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

    }

    public String getReadMode() {
        return getModeString(turnMode);
    }

    public String getModeString(int mode) {
        // Landscape always reads as "0", and so does mode 1 in portrait. For example, portrait
        // with mode 2 gives "1".
        return (ReaderUtils.isLandscape(orientation) || mode == 1) ? "0" : "1";
    }

    /**
     * Called by the initReader scheme. After this, canCallJs succeeds and notifications reach the
     * page through the given callback.
     */
    public void bindWebView(String callbackName, LightBrowserWebView webView) {
        this.webView = webView;
        this.callbackName = callbackName;
    }

    @Override
    public void seekToPage(int index) {
        ChapterProgress progress = comicBook.getReadProgress();
        if (progress == null) {
            // Without progress a failure call is sent. Unlike the branch below, this call is made
            // without checking canCallJs.
            callJs(false, null, null);
        } else {
            // A seek to the picture already shown is ignored. For example, with curPic 3,
            // seekToPage(3) sends nothing and seekToPage(7) sends turnpic with dest_pic "7".
            if (index != comicBook.getReadProgress().curPic && canCallJs()) {
                JSONObject pageData = new JSONObject();
                try {
                    pageData.put("cid", progress.cid);
                    pageData.put("save_content", comicBook.saveContent);
                    pageData.put("cp_chapter_id", progress.cpChapterId);
                    pageData.put("index", progress.index);
                    pageData.put("dest_pic", String.valueOf(index));
                    callJs(true, "turnpic", pageData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyBuyResult(String params) {
        if (canCallJs()) {
            try {
                JSONObject json = new JSONObject(params);
                // A missing result key is reported to the page as "1".
                String result = json.optString("result", "1");
                JSONObject data = new JSONObject();
                data.put("buyresult", result);
                callJs(true, "buyresult", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success the page receives a payload shaped like
     * {"status":"0","params":{"method":...,"data":...}}. On failure, ComicHelper builds the call
     * with status "1". Nothing happens while webView is null.
     */
    private void callJs(boolean success, String method, JSONObject data) {
        if (webView != null) {
            JSONObject result = new JSONObject();
            try {
                String url = null;
                if (success) {
                    JSONObject params = new JSONObject();
                    params.put("method", method);
                    params.put("data", data);
                    result.put("status", "0");
                    result.put("params", params);
                    // For example, setReaderVisible(true) with callback cb loads
                    // javascript:cb('{"status":"0","params":{"method":"switchbar","data":{"showbar":"1"}}}').
                    url = "javascript:" + callbackName + "('" + result.toString() + "')";
                } else {
                    url = ComicHelper.buildJsCall(callbackName, "1");
                }
                webView.loadUrl(url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean canCallJs() {
        return !TextUtils.isEmpty(callbackName) && webView != null;
    }

    private void initScheme() {
        ComicSchemeHandler handler = new ComicSchemeHandler();
        handler.setReaderHandler(new SchemeHandler());
        webView.getDispatcher().registerDispatcher("comic", handler);
    }

    public class SchemeHandler extends ComicReaderActionHandler {
        @Override
        public boolean openRecharge(Context context, ActivityParams params, CallbackHandler callback) {
            // Opens the recharge screen with the value 3 and the scheme params, and always reports
            // the action as handled.
            ComicRechargeActivity.launch(ComicReaderWebViewActivity.this, 3, params);
            return true;
        }

        @Override
        public boolean handleBuyResult(Context context, ActivityParams params, CallbackHandler callback) {
            String paramStr = params.getParam("params");
            if (!TextUtils.isEmpty(paramStr)) {
                notifyBuyResult(paramStr);
            }
            return true;
        }

        @Override
        public boolean showChannelGuide(Context context, ActivityParams params, CallbackHandler callback) {
            return tryShowChannelGuide();
        }

        @Override
        public boolean updateProgress(Context context, ActivityParams params, CallbackHandler callback) {
            String paramStr = params.getParam("params");
            String callbackId = params.getParam("callback");
            // The progress JSON is handed to the base class, and its result string is wrapped into
            // the status JSON returned under the page's callback id.
            String result = handleComicResponse(paramStr);
            callback.handleSchemeDispatchCallback(callbackId, ComicHelper.buildStatusJson(result));
            return true;
        }

        @Override
        public boolean initReader(Context context, ActivityParams params, CallbackHandler callback) {
            String callbackName = params.getParam("callback");
            bindWebView(callbackName, webView);
            return true;
        }

        @Override
        public boolean toggleMenu(Context context, ActivityParams params, CallbackHandler callback) {
            String paramJson = params.getParam("params");
            String callbackId = params.getParam("callback");
            // -1 marks "no explicit state", which makes the menu toggle rather than being set.
            int isShown = -1;
            try {
                if (!TextUtils.isEmpty(paramJson)) {
                    // optInt yields 0 for a missing showmenu key, so non-empty params without that
                    // key hide the bars. Only empty or unparsable params toggle them.
                    isShown = new JSONObject(paramJson).optInt("showmenu");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isShown != -1) {
                setBarsVisible(isShown != 0);
            } else {
                toggleBars();
            }
            callback.handleSchemeDispatchCallback(callbackId, ComicHelper.buildStatusJson("0"));
            return true;
        }

        @Override
        public boolean closeReader(Context context, ActivityParams params, CallbackHandler callback) {
            ComicReaderWebViewActivity.this.finish();
            return true;
        }

        @Override
        public boolean updateCatalogue(Context context, ActivityParams params, CallbackHandler callback) {
            params.getParam("params");
            // Re-requests the book so the catalogue is reloaded.
            loadReader();
            return true;
        }

        @Override
        public boolean getChapterIndex(Context context, ActivityParams params, CallbackHandler callback) {
            String callbackId = params.getParam("callback");
            JSONObject status = new JSONObject();
            try {
                JSONObject data = new JSONObject();
                // Without book or progress, the page gets only index "0", as a string, with status
                // still "0".
                if (comicBook != null && comicBook.getReadProgress() != null) {
                    data.put("index", comicBook.getReadProgress().index);
                    data.put("id", comicBook.comicId);
                    data.put("coverImg", comicBook.coverUrl);
                    data.put("name", comicBook.comicName);
                    data.put("mode", getReadMode());
                } else {
                    data.put("index", "0");
                }
                status.put("status", "0");
                status.put("params", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.handleSchemeDispatchCallback(callbackId, status.toString());
            return true;
        }
    }

    @Override
    protected void onStop() {
        // The exitreader message is sent before the base stop runs.
        notifyExit();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (browserView != null) {
            // Clearing the field makes later onBookLoaded calls skip the destroyed browser view.
            browserView.onDestroy();
            browserView = null;
        }
    }

    public void notifyExit() {
        if (canCallJs()) {
            callJs(true, "exitreader", new JSONObject());
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static LightBrowserView getBrowserView(ComicReaderWebViewActivity owner) {
        return owner.browserView;
    }
}
