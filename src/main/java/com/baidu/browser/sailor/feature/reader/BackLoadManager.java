/*
 * Loads a page in a hidden second web view and runs a reader-detection script on it, so the reader
 * can check the next page before the user opens it. doBackLoadNextPage creates and attaches the
 * view on first use and starts the load. Two callbacks from that view, on title and on finish,
 * each build a script call with buildDetectScript and inject it. One shared BackLoadState field
 * controls which callbacks may still act. stopBackLoading, continueLoad, onDomLoaded,
 * onBackLoadError and destroy move that state from outside the load.
 */
package com.baidu.browser.sailor.feature.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.webkit.SailorWebChromeClient;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

public class BackLoadManager {
    /**
     * Every callback checks this field. Only READER_BACK_LODING and READER_BACK_LOAD_RECEIVE_TITLE
     * let the page-finished callback inject a script, and only READER_BACK_LODING lets the title
     * callback do so.
     */
    public BackLoadState backLoadState = BackLoadState.READER_BACK_NONE;
    // Used to do pre read next page.
    public ReaderWebView backWebView;

    public ReaderModeManager readerHost;
    public ReaderBridge jsBridge;
    /**
     * Given to the bridge as its listener in initBackLoadWebView, and removed again in destroy.
     */
    public ReaderEventDispatcher detectListener;

    /**
     * No web view is made here; doBackLoadNextPage creates it on the first load.
     */
    public BackLoadManager(ReaderModeManager readerHost, ReaderEventDispatcher aDetectListener) {
        this.readerHost = readerHost;
        detectListener = aDetectListener;
    }

    /**
     * Returns null when there is no back view, no page state from the host, no URL on that state,
     * or no id script. Otherwise it returns the id script followed by a call to onPageFinished_BD
     * or onReceivedTitle_BD with six quoted arguments.
     */
    private String buildDetectScript(boolean finished) {

        if (this.backWebView == null) {
            ReaderUtils.logDebug("getReaderDetectScript mBackWebView null return null");
            return null;
        }
        // The category stays "none" for the title callback. For the finish callback, before KitKat
        // or when webkit is loaded, a mobile URL gives "mobile" and any other gives "pc"; on other
        // setups a non-mobile URL gives "none".
        String isPagecategory = "none";
        if (finished) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || BdZeusUtil.isWebkitLoaded()) {
                isPagecategory = AsyncExecutor.isMobileUrl(backWebView.getUrl())? "mobile":"pc" ;
            } else {
                isPagecategory = !AsyncExecutor.isMobileUrl(backWebView.getUrl())?"none":"mobile" ;
            }
        }

        ReaderFeature lastFeature = readerHost.getPageState() ;
        if (lastFeature == null)
            return null;
        // The host's next URL is used when set; otherwise it falls back to the host's own URL.
        String nextPageContent = lastFeature.getNextUrl();
        if (nextPageContent != null)
            ReaderUtils.logDebug("nextPageContent not null");
        else {
            nextPageContent = lastFeature.getUrl();
            ReaderUtils.logDebug("use content");
        }
        if (nextPageContent == null)
            return null;
        // Title, target and hide values come from marker pairs in that string. A null value
        // survives escapeJsString, so StringBuilder writes it as the text null inside the quotes.
        String prePageTitle = ReaderUtils
                .extractAfterLast(nextPageContent,
                        "&bd_pre_title_b=", "&bd_pre_title_e");

        ReaderUtils.logDebug("getReaderDetectScript prePageTitle:"
                + prePageTitle);
        String tagetLabel = ReaderUtils.extractAfterLast(nextPageContent,
                "&bd_pre_target_b=", "&bd_pre_target_e");

        ReaderUtils.logDebug("getReaderDetectScript tagetLabel:"
                + tagetLabel);
        // Always "isNextPage" for the back view.
        String pageType = "isNextPage";
        String hideAllBehindNextPage = ReaderUtils
                .extractAfterLast(nextPageContent,
                        "&bd_pre_hide_b=", "&bd_pre_hide_e");

        ReaderUtils.logDebug("getReaderDetectScript hideAllBehindNextPage:"
                + hideAllBehindNextPage);

        String enableclose = null;
        // Only up to Honeycomb is this "true"; on newer systems the null is appended as the text
        // null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            enableclose = "true";
        }

        StringBuilder ss = null;
        String IdScript = ReaderScriptManager.getInstance().getIdScript();
        if (IdScript == null)
            return null;
        if (finished) {
            ss = new StringBuilder(IdScript + "onPageFinished_BD(");
        } else {
            ss = new StringBuilder(IdScript + "onReceivedTitle_BD(");
        }
        String path = ss.append("'").append(isPagecategory).append("','")
                .append(escapeJsString(prePageTitle)).append("','").append(escapeJsString(tagetLabel))
                .append("','").append(pageType).append("','")
                .append(escapeJsString(hideAllBehindNextPage)).append("','").append(enableclose)
                .append("');").toString();

        return path;
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c > 0x7e || c == '\'' || c == '"' || c == '\\'
                    || c == '%' || c == '<' || c == '>' || c == '&') {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public ReaderWebView getBackWebView() {
        return this.backWebView;
    }

    /**
     * Sets up the hidden view with images off, its own clients and a bridge. It does not attach
     * the view to any layout; doBackLoadNextPage calls attachBackWebView right after.
     */
    public void initBackLoadWebView(Context paramContext) {
        setBackLoadState(BackLoadState.READER_INIT_WEBVIEW) ;
        ReaderUtils.logDebug("called initBackLoadWebView");
        this.backWebView = new ReaderWebView(paramContext, readerHost);
        this.backWebView.setReaderShowManager(null);
        this.backWebView.setScrollDetected(true);
        this.backWebView.disableImages();
        this.backWebView.setWebViewClient(new BackLoadWebViewClient());
        this.backWebView.setWebChromeClient(new BackLoadChromeClient());
        this.jsBridge = new ReaderBridge(this.backWebView);
        this.jsBridge.setListener(this.detectListener);
        this.backWebView.setVisibility(View.INVISIBLE);
    }

    public void setBackLoadState(BackLoadState state) {
        ReaderUtils.logDebug("setReaderBackLoadStates:" + state);
        backLoadState = state ;
    }

    /**
     * A call made while in READER_BACK_LODING is dropped, but one made during
     * READER_BACK_LOAD_RECEIVE_TITLE starts a new load.
     */
    public void doBackLoadNextPage(String paramString, Context paramContext) {
        if (isBackLoading()) {
            ReaderUtils.logDebug("doBackLoadNextPage is already loading return.");
            return;
        }
        if (this.backWebView == null) {
            initBackLoadWebView(paramContext);
            attachBackWebView();
        }
        ReaderUtils.logDebug("called doBackLoadNextPage aUrl:" + paramString);
        // The state is set before loadUrl so the callbacks of this load already see
        // READER_BACK_LODING.
        setBackLoadState(BackLoadState.READER_BACK_LODING);
        this.backWebView.loadUrl(paramString);
    }

    public void destroy() {
        // The state changes first, so callbacks that arrive late find no state that lets them act.
        // A later doBackLoadNextPage builds a fresh view, since the field is null.
        this.setBackLoadState(BackLoadState.READER_DESTORYED);
        if (this.jsBridge != null) {
            this.jsBridge.setListener(null);
            this.jsBridge = null ;
        }
        if (this.backWebView != null) {
            ReaderModeManager.destroyWebView(this.backWebView);
            this.backWebView = null ;
        }
    }

    public void attachBackWebView() {
        // Requires the host's web view to sit in a ViewGroup, because its parent is cast. The back
        // view is added to that same parent.
        ReaderModeManager.addFullScreen(this.backWebView, (ViewGroup) readerHost.getWebView().getParent());
    }

    private class BackLoadWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
            ReaderUtils.logDebug("back page load finished. isBackLoadStopped:" + isBackLoadStopped());
            // A stopped, errored or already finished load skips this. READER_BACK_LOAD_FINISHED is
            // set even when no script could be built.
            if (isBackLoading() || isBackLoadReceivedTitle()) {
                String script = buildDetectScript(true);
                if (script != null) {
                    ReaderUtils.logDebug("back load finished run detect js.");
                    webview.loadUrl(script);
                }
                setBackLoadState(BackLoadState.READER_BACK_LOAD_FINISHED);
            }
        }

        @Override
        public void onPageStarted(WebView paramAnonymousWebView,
                                  String paramAnonymousString, Bitmap paramAnonymousBitmap) {
            super.onPageStarted(paramAnonymousWebView, paramAnonymousString,
                    paramAnonymousBitmap);
            ReaderUtils.logDebug("back page started.");
        }

        @Override
        public void onReceivedError(WebView paramAnonymousWebView,
                                    int paramAnonymousInt, String paramAnonymousString1,
                                    String paramAnonymousString2) {
            super.onReceivedError(paramAnonymousWebView, paramAnonymousInt,
                    paramAnonymousString1, paramAnonymousString2);

            ReaderUtils.logDebug("onReceivedError called");
            // Runs without checking the state, so an error ends the back load whatever it was
            // doing.
            onBackLoadError();
        }
    }

    class BackLoadChromeClient extends SailorWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            ReaderUtils.logDebug("back page newProgress:" + newProgress) ;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The script is only injected while the load is in READER_BACK_LODING and both URL
            // checks on the back view pass.
            if (BackLoadManager.this.isBackLoading()
                    && AsyncExecutor.checkUrl(getBackWebView().getUrl())
                    && BdReaderFeature.checkIfNeedReaderDetectProvider(getBackWebView())) {
                String path = buildDetectScript(false);
                if (path != null) {
                    view.loadUrl(path);
                    ReaderUtils.logDebug("receive title run detect js.");
                    // The state changes only when a script was injected. The later page-finished
                    // callback still runs its own script, because it accepts this state.
                    setBackLoadState(BackLoadState.READER_BACK_LOAD_RECEIVE_TITLE);
                }
            }

            ReaderUtils.logDebug("back page onReceivedTitles title:" + title);
        }
    }

    public void onDomLoaded() {
        // Only a load that got its title script is cut short here. Marking it finished before
        // stopLoading makes any page-finished callback that follows skip its script.
        if (isBackLoadReceivedTitle() && backWebView != null) {
            ReaderUtils.logDebug("onDomLoadedCalled set finished stop loading.");
            setBackLoadState(BackLoadState.READER_BACK_LOAD_FINISHED);
            backWebView.stopLoading();
        }
    }

    public void stopBackLoading() {
        if (backWebView != null) {
            ReaderUtils.logDebug("called stop back loading.");
            // Only a load in progress is stopped. The host's reader view is marked stopped so it
            // knows the next page will not arrive.
            if (isBackLoading() || isBackLoadReceivedTitle()) {
                if (readerHost != null) {
                    ReaderWebView readerView = readerHost.getReaderView();
                    if (readerView != null) {
                        readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_HAS_LOAD_STOPED);
                    }
                }
                // The state is set before stopLoading, so a page-finished callback raised by the
                // stop sees READER_BACK_LOAD_STOPED and does nothing.
                setBackLoadState(BackLoadState.READER_BACK_LOAD_STOPED) ;
                backWebView.stopLoading();
            }
        }
    }

    public void onBackLoadError() {
        // The host is told first, then the state is set to error, whatever it was before,
        // destroyed included.
        if (readerHost != null) {
            readerHost.onLoadError();
        }
        setBackLoadState(BackLoadState.READER_BACK_LOAD_ERROR);
    }

    /**
     * A back load that was stopped goes on: its page is loaded again.
     */
    public void continueLoad() {
        // The state goes back to loading before reload, so the title and finish callbacks of the
        // reloaded page act again.
        if (isBackLoadStopped() && backWebView != null) {
            setBackLoadState(BackLoadState.READER_BACK_LODING);
            backWebView.reload();
        }
    }

    public boolean isBackLoadStopped() {
        return backLoadState == BackLoadState.READER_BACK_LOAD_STOPED ;
    }

    public boolean isBackLoadError() {
        return backLoadState == BackLoadState.READER_BACK_LOAD_ERROR ;
    }

    public boolean isBackLoadReceivedTitle() {
        return backLoadState == BackLoadState.READER_BACK_LOAD_RECEIVE_TITLE ;
    }

    /**
     * Only READER_BACK_LODING counts here. Callers that also accept the title stage test
     * isBackLoadReceivedTitle separately.
     */
    public boolean isBackLoading() {
        return backLoadState == BackLoadState.READER_BACK_LODING ;
    }

    /**
     * No predicate here matches READER_BACK_NONE, READER_INIT_WEBVIEW, READER_DESTORYED or
     * READER_BACK_LOAD_FINISHED. Those states are only set and logged.
     */
    public enum BackLoadState {
        READER_BACK_NONE,
        READER_INIT_WEBVIEW,
        READER_DESTORYED,
        READER_BACK_LODING,
        READER_BACK_LOAD_FINISHED,
        READER_BACK_LOAD_RECEIVE_TITLE,
        READER_BACK_LOAD_STOPED,
        READER_BACK_LOAD_ERROR
    }
}
