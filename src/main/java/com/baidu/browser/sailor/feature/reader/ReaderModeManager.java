/*
 * Runs a reader mode that shows an article's extracted text in a separate ReaderWebView laid over
 * a source BdWebView, and appends later pages of the article as they are fetched. showReader
 * builds or reuses the container, the reader view and its clients. It then tells the source view's
 * client through onReaderShow and posts a ShowReaderTask to the main thread. initReaderShow loads
 * a styled shell page, and when the shell finishes loading, ReaderWebViewClient pushes the first
 * page's html into it through a javascript: URL. Later pages go from loadNextPage (cache or
 * BackLoadManager) to onDetected and appendNextPage, which parks the html in pendingHtml for the
 * page to pull through getAppendData. A single shared instance tracks one ReaderState, and
 * destroyReader only works after hideReader has set READER_HIDDEN.
 */
package com.baidu.browser.sailor.feature.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.core.util.ViewUtils;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.browser.sailor.webkit.SailorWebChromeClient;
import com.baidu.browser.sailor.webkit.SailorWebViewClient;
import com.baidu.webkit.sdk.WebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Registered as the listener of readerDelegate and as the page data of pageHistory during
 * showReader, so page-side events such as onAppendFinished, onContentFinished and getAppendData
 * arrive here.
 */
public class ReaderModeManager implements ReaderPageData, ReaderDetectListener {

    /**
     * Exactly one of these holds at a time in state; most public entry points check it first and
     * return early when the reader is destroyed or not showing.
     */
    public enum ReaderState {
        READER_DESTORYED, READER_HIDDEN, READER_SHOW
    }

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public volatile static ReaderModeManager instance = null;

    /** ReaderState：READER_DESTORYED,READER_HIDDEN,READER_SHOW */
    public ReaderState state;

    /**
     * Created on the first showReader and reused with reset() on later shows; set to null by
     * destroyReader and onWebViewDestroy.
     */
    public ReaderWebView readerView;

    /**
     * Vertical layout that holds only readerView; it is handed to the host through onReaderShow
     * and onReaderExit.
     */
    public ReaderContainer readerContainer;

    public ReaderChromeClient chromeClient = null;

    public ReaderWebViewClient webViewClient = null;

    /**
     * Fills the parent with weight 1; built once and reused for every addView in showReader.
     */
    public android.widget.LinearLayout.LayoutParams layoutParams = null;

    /**
     * Reset and bound to this manager on each show and unbound on hide; while isReady() returns
     * true, the back key leaves the reader open.
     */
    public ReaderController pageHistory = null;

    public boolean reloadPending;

    /**
     * Set true by onContentFinished; together with imgInserted it lets onReaderImgChecked insert
     * images only after content is set and only if none were inserted yet. destroyReader clears
     * both.
     */
    public boolean imgPending = false;

    public boolean imgInserted = false;

    /**
     * Fetches next pages in the background; created once in the constructor, and destroyReader
     * destroys it but keeps the reference.
     */
    public BackLoadManager pageLoader;

    /**
     * Per-article state: getUrl holds the first page's parameter html, getNextPage the URL still
     * to fetch, getNextUrl fetched html waiting to be appended, and getPageIndex the index of the
     * last appended page.
     */
    public ReaderFeature pageState = null;

    /**
     * Replaced on each showReader; its URL is the base for the shell page and for relative link
     * resolution in loadReaderUrl.
     */
    public BdWebView webView = null; // the source BdWebView

    /**
     * Wraps readerView and forwards its events to readerDelegate; created once per reader lifetime
     * and dropped by destroyReader.
     */
    public ReaderBridge scrollHelper = null;

    /**
     * Routes reader page events to this manager; destroyReader detaches it and cancels whatever it
     * has pending.
     */
    public ReaderEventDispatcher readerDelegate = null;

    /**
     * Set through setReaderFeature; show and exit run only when the host callback returns true.
     */
    public BdReaderFeature feature;

    /**
     * Source URL of the article last initialised; initReaderShow compares against it to resume
     * instead of reloading, and onReaderNextPageLoaded ignores loads for any other URL.
     */
    public String lastUrl = null;

    /**
     * Next chunk of html waiting for the reader page to pull through getAppendData. It holds
     * either the tail of the first page after the feedback marker or a whole appended page.
     */
    public String pendingHtml = null;

    /**
     * Guards only pendingHtml.
     */
    public final Object lock = new Object();

    /**
     * The dispatcher is built first because BackLoadManager takes it as an argument.
     */
    private ReaderModeManager() {

        this.readerDelegate = new ReaderEventDispatcher();
        this.pageLoader = new BackLoadManager(this, readerDelegate);
        this.pageHistory = new ReaderController();
    }

    /**
     * Web view client of the reader view: a finished load fills the shell with article content,
     * and link clicks are sent to the source view.
     */
    private class ReaderWebViewClient extends SailorWebViewClient {

        @Override
        public void onPageFinished(WebView aWebView, String aUrl) {

            // Does nothing when no article state is set, for example after destroyReader.
            if (pageState != null) {
                debug("default page onpage finished");
                readerView.setScrollDetected(true);
                String nextPageParamHtml = pageState.getUrl();
                // ReaderUtils.extractAfterLast gets the markers around the next-page URL in the
                // parameter string. A value equal to the source view's URL counts as no further
                // page, so a page that links to itself does not loop; otherwise it is stored as
                // page 1 for onContentFinished to read.
                String nextNextUrl = ReaderUtils.extractAfterLast(nextPageParamHtml,
                        "&bd_nextUrl_b=",
                        "&bd_nextUrl_e");
                if (nextNextUrl != null && !TextUtils.isEmpty(nextNextUrl)
                        && !nextNextUrl.equals(getWebView().getUrl())) {
                    // a further page exists
                    pageState.setPage(1, nextNextUrl);
                } else {
                    // the current page is the last one
                    nextNextUrl = null;
                }

                // The URL is reduced to a "1" or "" flag, together with page index and theme
                // flags; see buildNextPageParams.
                nextPageParamHtml = buildNextPageParams(nextNextUrl,
                        nextPageParamHtml, pageState.getPageIndex());
                String realHtml = nextPageParamHtml;
                // Send the content up to the feedback marker now and keep the rest as pending html.
                String fbMarker = "<div class=\"bd_reader_cont_fb\" style=\"display:none\"></div>";
                // Example: "<div>A" + marker + "B</div>" is sent as "<div>A" + marker + "</div>",
                // and "<div>B</div>" is kept as pending html. Without the marker the whole html is
                // sent and pendingHtml is left as it was.
                int indexOfFb = nextPageParamHtml.indexOf(fbMarker);
                if (indexOfFb != -1) {
                    realHtml = nextPageParamHtml.substring(0, indexOfFb +
                            fbMarker.length()) + "</div>";
                    String pendingFromIndex = nextPageParamHtml.substring(
                            indexOfFb + fbMarker.length());
                    pendingFromIndex = "<div>" +  pendingFromIndex;
                    setPendingHtml(pendingFromIndex);
                }

                // The URL is the init script text followed by a setPageTitleAndContent_BD call;
                // the html is escaped so quotes or line breaks can't end the single-quoted
                // argument.
                StringBuilder sb = new StringBuilder();
                sb.append(ReaderScriptManager.getInstance().getInitScript(aWebView.getContext()))
                        .append("setPageTitleAndContent_BD('")
                        .append(escapeJsString(realHtml)).append("')");
                aWebView.loadUrl(sb.toString());

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView aView, String aUrl) {

            // Any navigation inside the reader is cancelled and replayed in the source view, and
            // the reader is hidden; returning true keeps the reader view on its current page.
            aView.stopLoading();
            loadReaderUrl(aUrl);
            hideReader();
            return true;
        }
    }

    /**
     * Forwards long press and selection dialog events to the source view's chrome client so the
     * host handles them; each forward is skipped while no source view is set. Copy goes straight
     * to the clipboard.
     */
    class ReaderChromeClient extends SailorWebChromeClient {

        public ReaderChromeClient(BdWebView aWebView) {
            super(aWebView);
        }

        @Override
        public void performLongClick(com.baidu.webkit.sdk.WebView aView,
                com.baidu.webkit.sdk.WebView.HitTestResult aHitTestResult,
                int aX, int aY) {
            if (getWebView() != null) {
                getWebView().getWebChromeClient()
                        .performLongClick(aView, aHitTestResult, aX, aY);
            }
        }

        @Override
        public void showSelectionActionDialog(
                com.baidu.webkit.sdk.WebView aView, int aLeft, int aTop,
                int aRight, int aBottom, String aSelection) {
            if (getWebView() != null) {
                getWebView()
                        .getWebChromeClient()
                        .showSelectionActionDialog(aView, aLeft, aTop, aRight,
                                aBottom, aSelection);

            }
        }

        @Override
        public void hideSelectionActionDialog(com.baidu.webkit.sdk.WebView aView) {
            if (getWebView() != null) {
                getWebView().getWebChromeClient().hideSelectionActionDialog(aView);
            }
        }

        @Override
        public void copyText(com.baidu.webkit.sdk.WebView aView, String aText) {
            AsyncExecutor.copyToClipboard(aView.getContext(), aText);
        }

    }

    public static ReaderModeManager getInstance() {

        // Creates the manager on the first call and returns the same object afterwards.
        if (instance == null)
            instance = new ReaderModeManager();

        return instance;
    }

    public BdWebView getWebView() {
        return webView;
    }

    public ReaderWebView getReaderView() {
        return readerView;
    }

    @SuppressLint("InlinedApi")
    public void showReader(BdWebView aWebView, ReaderFeature aFeature) {

        // A second call while showing is ignored, so views and clients are not rebuilt under a
        // visible reader.
        if (isReaderShowing()) {
            debug("showReader called is already showing Reader");
            return;
        }
        debug("showReader");
        // Stays true only when readerView is newly created; a reused view is reset here, and the
        // flag is passed to ShowReaderTask.
        boolean needResetShow = true;
        if (readerContainer == null) {
            readerContainer = new ReaderContainer(aWebView.getContext());
            readerContainer.setOrientation(LinearLayout.VERTICAL);
        }

        if (readerView == null) {
            readerView = new ReaderWebView(aWebView.getContext(), this);
        } else {
            readerView.reset();
            needResetShow = false;
        }

        if (webViewClient == null) {
            webViewClient = new ReaderWebViewClient();
        }
        if (chromeClient == null) {
            chromeClient = new ReaderChromeClient(readerView);
        }
        readerView.setWebChromeClient(chromeClient);
        readerView.setWebViewClient(webViewClient);

        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;
        }

        if (scrollHelper == null) {

            scrollHelper = new ReaderBridge(readerView);
        }

        // Wiring chain: the bridge reports to readerDelegate, which reports to this manager.
        scrollHelper.setListener(readerDelegate);

        readerDelegate.setListener(this);

        // Emptying first keeps the container holding only readerView, also when the container is
        // reused.
        readerContainer.removeAllViews();
        readerContainer.addView(readerView, layoutParams);

        // Set before the host callback and the posted task, which reach the source view through
        // this field.
        webView = aWebView;

        // The source view's client must implement ReaderModeCallback, or this cast throws
        // ClassCastException.
        if (((ReaderModeCallback) webView.getWebViewClient()).onReaderShow(webView, readerContainer)) {

            feature.show(readerView);
        }

        if (pageHistory != null) {
            pageHistory.reset();
            pageHistory.setPageData(this);
        }

        // The rest of the show runs in ShowReaderTask on a later main-thread message, not inside
        // this call.
        new Handler(Looper.getMainLooper()).post(
                new ShowReaderTask(this, aFeature, needResetShow));
    }

    private void playShowAnimation() {

        // Slides readerView up from one parent height below to its place (fromY 1.0 to toY 0.0)
        // over 200 ms, and the listener receives its end.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

        animation.setDuration(200);
        animation.setAnimationListener(new ReaderAnimationListener(this));

        readerView.clearAnimation();
        readerView.startAnimation(animation);

    }

    private void playHideAnimation() {

        if (readerView == null) {
            return;
        }

        // Slides readerView down from its place to 0.8 parent height over 200 ms, with no
        // listener.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.8f);

        animation.setDuration(200);

        readerView.clearAnimation();
        readerView.startAnimation(animation);

    }

    private void loadReaderShowHtml() {

        // Without both views there is nothing to render into or to take a base URL from, so the
        // reader is hidden instead.
        if (readerView == null || webView == null) {

            hideReader();
            BdLog.w("loadReaderShowHtml error");
            return;
        }

        // The shell page comes from getStyleCss; the article content is injected later by
        // onPageFinished.
        String html = ReaderScriptManager.getInstance().getStyleCss(readerView.getContext());

        if (BdSailor.getInstance().getSailorSettings().isNightTheme()) {
            // With the night theme, the night class is written into the shell's body tag, but only
            // when isWebkitLoaded reports false; buildNextPageParams sets its night flag under the
            // same condition.
            if (!BdZeusUtil.isWebkitLoaded()) {
                html = ReaderUtils.replaceAfterLast(html, "<body id=\"body\"", "\">",
                        " class=\"heiye");
            }

        }
        String url = webView.getUrl();
        debug("content:" + html);
        // Using the source URL as base lets relative resources in the shell resolve against the
        // article's site.
        readerView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
    }

    /**
     * Initializes the reader page; reloads the reader html unless the same article is shown again.
     *
     * @param aAppending true to always reload the reader html
     */
    private void initReaderShow(ReaderFeature aFeature, boolean aAppending) {

        // Kept for the whole show; later callbacks read and advance it.
        pageState = aFeature;

        // Reloads unless the call is not appending and lastUrl is non-empty and equal to the
        // source URL. Example: aAppending false with the same URL as last time takes the resume
        // branch; a different URL, an empty lastUrl or aAppending true reloads.
        if (aAppending || !(lastUrl != null && lastUrl.length() > 0 && lastUrl.equals(webView.getUrl()))) {
            // reader mode shows another article, so reset data

            debug("reader show init data");

            loadReaderShowHtml();

            // A new article starts at page index 0, and its URL is remembered for a later resume.
            pageState.setPageIndex(0);
            lastUrl = webView.getUrl();

        } else {
            // continue reading the same article after the reader was dismissed
            // and entered again.
            if (pageState.getNextPage() != null) {
                debug("direct show ");
                // When resuming, a back load that was stopped (as hideReader does) or that failed
                // is restarted from NONE for the remembered next page; a load still running is
                // left alone. The loading indicator is shown in every case that has a next page.
                if (pageLoader.isBackLoadStopped()) {
                    pageLoader.setBackLoadState(BackLoadManager.BackLoadState.READER_BACK_NONE);
                    pageLoader.doBackLoadNextPage(pageState.getNextPage(), webView.getContext());
                    debug("is ReaderStopped ");
                } else if (pageLoader.isBackLoadError()) {
                    pageLoader.setBackLoadState(BackLoadManager.BackLoadState.READER_BACK_NONE);
                    pageLoader.doBackLoadNextPage(pageState.getNextPage(), webView.getContext());
                    debug("is ReaderLoad error ");
                }
                debug("initData else");
                notifyNextPageLoading();
            }
        }
    }

    /**
     * @return true if the back key was handled by the reader.
     */
    private boolean handleBackKey() {

        // While showing, the key is consumed even when pageHistory is ready and the reader stays
        // open; otherwise it returns false so the host handles it.
        boolean handled = true;
        if (isReaderShowing()) {
            debug("hide Reader");
            if (pageHistory == null || !pageHistory.isReady()) {
                hideReader();
            }
        } else {
            handled = false;
        }

        return handled;
    }

    public void showReaderOnLoad(BdWebView aWebView, ReaderFeature aFeature) {

        // A null view is ignored.
        if (aWebView != null && aWebView instanceof BdWebView) {
            showReader(aWebView, aFeature);
        }
    }

    public void notifyNextPageLoading() {

        if (isReaderDestroyed() || readerView == null) {
            return;
        }

        // Asks the reader page to show its next-page loading indicator.
        readerView.loadUrl("javascript:setNextPageLoading_BD()");
    }

    /**
     * Messages passed here are discarded.
     */
    public static void debug(String aMsg) {
        // debug output is switched off
    }

    public void applyNightTheme() {
        if (isReaderDestroyed() || readerView == null) {
            return;
        }
        // The theme is read from the settings at call time; both the web view night mode and the
        // page script ("1" for night, "" for day) are updated.
        boolean isNight = BdSailor.getInstance().getSailorSettings().isNightTheme();

        if (isNight) {
            readerView.getSettings().setNightModeEnabled(true);
            readerView.loadUrl("javascript:setDayNightTheme_BD('1')");

        } else {

            readerView.getSettings().setNightModeEnabled(false);
            readerView.loadUrl("javascript:setDayNightTheme_BD('')");
        }

    }

    public void applyNightBackground(boolean isNight) {

        // Acts only when the argument is true; the color then follows the theme setting, picking
        // one of two fixed colors.
        if (isNight) {
            if (BdSailor.getInstance().getSailorSettings().isNightTheme()) {
                if (readerContainer != null) {
                    readerContainer.setBackgroundColor(0xFF25272E);
                }
            } else {
                if (readerContainer != null) {
                    readerContainer.setBackgroundColor(0xFFE8E8E8);
                }
            }
        }

    }

    public void hideReader() {

        debug("hideReader");

        // Only a showing reader is hidden, so repeated calls do nothing.
        if (!isReaderShowing()) {
            return;
        }

        if (webView != null) {
            // The source view is resumed along with its media as it becomes visible again.
            webView.onResume();
            webView.resumeMedia();

            // ReaderViewDetachTask runs later on the source view's handler, not inside this call.
            webView.getHandler().post(new ReaderViewDetachTask(this));

        }

        if (readerContainer != null) {

            readerContainer.removeAllViews();
        }

        playHideAnimation();

        // cancel the reader back load task if not finished yet.
        pageLoader.stopBackLoading();

        if (pageHistory != null) {
            pageHistory.setPageData(null);
        }
        // The state changes before notifyReaderHidden, which returns early only when destroyed, so
        // onHide_BD still reaches the page.
        setReaderState(ReaderState.READER_HIDDEN);

        // notify JS context readerShow is hidden
        notifyReaderHidden();

        // Same ReaderModeCallback requirement as in showReader.
        if (((ReaderModeCallback) webView.getWebViewClient()).onReaderExit(webView, readerContainer)) {
            feature.exit(readerView);
        }

    }

    /**
     * Cleans up the reader objects; only done while the reader is hidden.
     */
    public void destroyReader() {

        debug("called destory");

        // Only a hidden reader is destroyed, so hideReader must run first; calls while showing or
        // already destroyed return here.
        if (!isReaderHidden()) {
            debug("no need destory return");
            return;
        }

        // Marking destroyed first makes later page callbacks return early while references are
        // dropped.
        setReaderState(ReaderState.READER_DESTORYED);

        if (readerDelegate != null) {
            readerDelegate.setListener((ReaderDetectListener)null);
            readerDelegate.cancelPending();
        }

        if (scrollHelper != null) {
            scrollHelper.setListener(null);
            scrollHelper = null;
        }
        // pageHistory, pageLoader and the clients are kept for the next showReader; view and
        // article references are dropped.
        webView = null;
        pageState = null;
        readerContainer = null;
        lastUrl = null;
        if (readerView != null) {
            // Clients are cleared and the view detached so the dropped reader view no longer calls
            // into this manager.
            readerView.setWebChromeClient(null);
            readerView.setWebViewClient(null);
            removeFromParent(readerView);
            debug("called destory called gc");
            readerView = null;
        }
        setPendingHtml(null);

        if (pageLoader != null) {
            pageLoader.destroy();
        }

        // Resetting the flags lets a later article insert its images again.
        imgPending = false;
        imgInserted = false;
        reloadPending = false;
    }

    public static void removeFromParent(View aView) {
        if (aView == null) {
            return;
        }

        if (aView.getParent() != null) {
            // The parent must be a ViewGroup, or this cast throws ClassCastException.
            ViewGroup parent = (ViewGroup) aView.getParent();
            if (parent != null) {
                parent.removeView(aView);
            }
        }
    }

    protected void setReaderFeature(BdReaderFeature aReaderFeature) {
        feature = aReaderFeature;
    }

    public void setReaderState(ReaderState aState) {

        state = aState;
    }

    public void setLastPage() {

        if (isReaderDestroyed() || readerView == null) {
            return;
        }

        // Stops further paging: scroll detection off for loading, state NONE, background fetch
        // cancelled, and the page marks itself as the last.
        readerView.setScrollDetected(true);
        readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_NONE);
        pageLoader.stopBackLoading();

        readerView.loadUrl("javascript:setIsLastPage_BD()");
    }

    public void setLoadError() {

        if (isReaderDestroyed() || readerView == null) {
            return;
        }

        readerView.loadUrl("javascript:setLoadError_BD()");
    }

    public void notifyReaderHidden() {

        if (isReaderDestroyed() || readerView == null) {
            return;
        }

        readerView.loadUrl("javascript:onHide_BD()");

    }

    public boolean isReaderShowing() {
        return state == ReaderState.READER_SHOW;
    }

    public boolean isReaderHidden() {
        return state == ReaderState.READER_HIDDEN;
    }

    public boolean isReaderDestroyed() {
        return state == ReaderState.READER_DESTORYED;
    }

    public boolean isImgPending() {
        return imgPending;
    }

    public boolean isImgInserted() {
        return imgInserted;
    }

    /**
     * Example: a non-null next URL, page 2 and day theme give
     * "&bd_nextUrl_b=1&bd_nextUrl_e&bd_pageId_b=2&bd_pageId_e&bd_night_b=&bd_night_e&destHtml="
     * followed by the html with the bd_bak div replaced by "". Only a "1" flag is written, not the
     * URL itself.
     */
    public String buildNextPageParams(String aNextPageUrl, String aParamHtml, int aPageNo) {

        String html = ReaderUtils.replaceAfterLast(aParamHtml,
                "<div class=\"bd_bak\">", "</div>", "");
        StringBuilder sb = new StringBuilder();
        sb.append("&bd_nextUrl_b=")
                .append(aNextPageUrl != null ? "1" : "")
                .append("&bd_nextUrl_e&bd_pageId_b=").append(aPageNo)
                .append("&bd_pageId_e&bd_night_b=")
                .append((BdSailor.getInstance().getSailorSettings().isNightTheme()
                        && !BdZeusUtil.isWebkitLoaded()) ? "1" : "")
                .append("&bd_night_e&destHtml=")
                .append(html);
        return sb.toString();
    }

    @Override
    public void onDetected(BdWebView aWebView, String aHtml) {

        debug("back load" + " onReaderDetected isReaderDestoryed():" + isReaderDestroyed() +
                " mWebView:" + readerView + " mReaderStatesItem:" + pageState);

        // Results that arrive after destroy or before an article is set are dropped.
        if (isReaderDestroyed() || readerView == null || pageState == null) {
            return;
        }
        debug("show manager onReaderDetected called ");

        // Non-empty html means a next page exists; null or empty marks the current page as the
        // last.
        if (aHtml != null && aHtml.length() > 0) {

            debug("onReaderDetected webview back load ok.");
            pageState.setNextUrl(aHtml);

            // Appends at once when the view allows it; otherwise READER_NEXT_LOAD_OK records that
            // html is ready for a later append.
            if (readerView.canAppendNextPage()) {
                debug("appendNextPage");
                appendNextPage();
            } else {
                // just set ready flag and wait until the page can be appended
                debug("set nextPage need append");
                readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_NEXT_LOAD_OK);
            }

            // A null view means the html came from the cache through loadNextPage, so only fresh
            // loads are saved, keyed by the loading view's URL.
            if (aWebView != null){
            	debug("aWebView not null call save cache");
            	String reloadUrl = aWebView.getUrl();
            	ReaderCacheManager mgr = ReaderCacheManager.getInstance();
            	mgr.saveCache(reloadUrl, aHtml);
           	}

        } else {

            pageState.setNextUrl(null);

            setLastPage();
        }

    }

    public void loadNextPage(String aUrl) {

        if (aUrl == null || isReaderDestroyed() || readerView == null) {
            return;
        }

        debug("doReaderBackLoadNextPage called");

        // A cache hit calls onDetected synchronously with a null view and skips the fetch.
        String html = ReaderCacheManager.getInstance().getCache(readerView.getContext(), aUrl);
        if (html != null) {

            debug("doReaderBackLoadNextPage has cache.");
            onDetected(null, html);
            return;
        }


        // Since shouldLoadFromCache returns false, a miss is fetched through pageLoader, which
        // reports back to onDetected.
        if (shouldLoadFromCache()) {
            if (webView != null) {
                feature.doReaderBackLoadNextPage(webView, aUrl);
            }
        } else {
            if (pageLoader != null) {
                pageLoader.doBackLoadNextPage(aUrl, readerView.getContext());
            }
        }
    }

    public void loadReaderUrl(String aUrl) {

        if (aUrl == null) {
            return;
        }

        // relative links are resolved against the source page URL
        if (aUrl.indexOf("://") == -1) {
            URL url;
            try {
                url = new URL(new URL(webView.getUrl()), aUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                url = null;
            }
            if (url != null) {
                aUrl = url.toString();
            }
        }
        webView.loadUrl(aUrl);
    }

    public void setPendingHtml(String aPendingHtml) {

        // All reads and writes of pendingHtml go through lock, so a reader on another thread sees
        // the latest value.
        synchronized (lock) {

            pendingHtml = aPendingHtml;
        }

    }

    public String getPendingHtml() {

        synchronized (lock) {

            return pendingHtml;
        }

    }

    public ReaderFeature getPageState() {

        return pageState;
    }

    public void onLoadError() {

        setLoadError();
    }

    public void setImgInserted(boolean aInserted) {

        imgInserted = aInserted;
    }

    public void setImgPending(boolean aPending) {

        imgPending = aPending;
    }

    /**
     * Moves the stored next-page html into the pending slot and asks the reader page to add it.
     * The page then reads the pending html through getAppendData.
     */
    public void appendNextPage() {

        if (isReaderDestroyed() || readerView == null) {
            return;
        }

        // Only one append may be pending at a time.
        if (readerView.getReaderShowWebViewState() == ReaderWebView.ReaderState.READER_HAS_CALL_APPEND_NEXT) {
            return;
        }

        // Read before the index changes, so the new page's next URL can be compared against the
        // URL just fetched.
        String previousNextUrl = pageState.getNextPage();

        // Increase position by one.
        pageState.setPageIndex(pageState.getPageIndex() + 1);

        String paramHtml = pageState.getNextUrl();

        if (paramHtml != null) {
            String nextNextUrl = ReaderUtils.extractAfterLast(paramHtml,
                    "&bd_nextUrl_b=",
                    "&bd_nextUrl_e");
            // Example: index 1 becomes 2, and a next URL that differs from the one just fetched is
            // stored as page 3; a repeat or empty value ends paging.
            if (nextNextUrl != null && !TextUtils.isEmpty(nextNextUrl)
                    && !nextNextUrl.equals(previousNextUrl)) {
                // a further page exists
                pageState.setPage(pageState.getPageIndex() + 1, nextNextUrl);

            } else {
                // the current page is the last one
                nextNextUrl = null;
            }
            // The pending copy carries the new page index and the flag for whether another page
            // follows.
            setPendingHtml(buildNextPageParams(nextNextUrl,
                    paramHtml, pageState.getPageIndex()));

            // The bd_bak div content of the fetched html replaces the stored next-page html, while
            // the pending copy has that div removed.
            String html = ReaderUtils.extractAfterLast(paramHtml,
                    "<div class=\"bd_bak\">",
                    "</div>");
            pageState.setNextUrl(html);

            debug("append next set Page data null setNextPageHtml called");

            // The argument is empty; the page pulls the html itself through getAppendData.
            readerView.loadUrl("javascript:addNewPage_BD('')");

            // Blocks further appends until other code changes the state.
            readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_HAS_CALL_APPEND_NEXT);

        }
    }

    public void loadNextPageFromState() {

        if (webView == null || pageState == null) {
            return;
        }
        debug("mReaderStatesItem.getNextPage():" + pageState.getNextPage());
        loadNextPage(pageState.getNextPage());
    }

    public void onReaderNextPageLoaded(BdWebView aWebView, ReaderFeature aState, String aHtml) {

        // Only loads for the current source view showing the same URL as lastUrl are handled.
        if (aWebView != null && aWebView.equals(webView) && aWebView.getUrl().equals(lastUrl)
                && aWebView instanceof BdWebView) {
            debug("onReaderNextPageLoaded called");

            if (isReaderDestroyed() || readerView == null) {
                return;
            }
            debug("onReaderNextPageLoaded called 2");

            // Uses the html already stored in aState rather than aHtml; the branches match
            // onDetected.
            boolean havePageData = aState.getNextUrl() != null;

            if (havePageData) {

                if (readerView.canAppendNextPage()) {

                    debug("appendNextPage");
                    appendNextPage();

                } else {

                    // just set ready flag and wait until the page can be appended
                    debug("set nextPage need append");
                    readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_NEXT_LOAD_OK);
                }

            } else {

                setLastPage();
            }
        }
    }

    public static boolean shouldLoadFromCache() {

        // Returns false, so loadNextPage always uses pageLoader for cache misses.
        return false;
    }

    @Override
    public String getAppendData() {

        // Returns the pending html without clearing it, so repeated calls give the same chunk
        // until it is replaced.
        if (isReaderDestroyed() || readerView == null) {
            return null;
        }

        return getPendingHtml();
    }

    @Override
    public void onNextPageLoaded(BdWebView aWebView, String aUrl, String aContent) {

    }

    @Override
    public void onDomLoaded() {

        // Forwarded to the back loader, which tracks the fetched page's progress.
        if (pageLoader != null) {
            pageLoader.onDomLoaded();
        }
    }

    @Override
    public void onNextPageLoadError(BdWebView aWebView, String aUrl) {

        // Marks the back load as failed, which is what onClickRefresh and initReaderShow check
        // before retrying.
        if (pageLoader != null) {
            pageLoader.onBackLoadError();
        }
    }

    @Override
    public void onAppendFinished(int aContentHeight, int aScrollY) {

        if (isReaderDestroyed() || readerView == null) {
            return;
        }

        if (pageState == null){
            return;
        }

        // Heights reported by the page after an append are stored for the view's scroll checks.
        readerView.setPageHeight(aContentHeight);
        readerView.setBodyContentHeight(aScrollY);

        String nextPageUrl = pageState.getNextPage();

        if (nextPageUrl == null) {
            readerView.setScrollDetected(true);
        } else {
            // When canScrollPage reports false the next fetch starts at once instead of waiting
            // for the user to scroll.
            if (!readerView.canScrollPage()) {

                loadNextPage(nextPageUrl);
                readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_SCROLL_CAN_LOAD_NEXT);
            } else {
                readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_NONE);
            }

            readerView.setScrollDetected(false);
        }
    }

    @Override
    public void onContentFinished(int aContentHeight, int aBodyHeight) {

        if (isReaderDestroyed() || readerView == null) {
            return;
        }

        if (pageState == null){
            return;
        }

        // Marks that content is set, so a later onReaderImgChecked may insert images.
        setImgPending(true);

        String images = pageState.getImages();

        if (images != null && images.length() > 0) {

            setImgInserted(true);

            // insert to readerView for display
            insertImages(images);
        }

        debug("onSetContentFinished called aBodyHeight:" + aBodyHeight);

        readerView.setPageHeight(aContentHeight);
        readerView.setBodyContentHeight(aBodyHeight);
        // Page 1 is the URL stored by onPageFinished; a URL equal to the source page is ignored.
        String nextPageUrl = pageState.getPage(1);
        if (nextPageUrl != null) {
            if (nextPageUrl.equals(webView.getUrl())) {
                // a next page pointing back to the current page is ignored
                nextPageUrl = null;
            }
        }

        if (nextPageUrl != null) {
            // The state is set before loadNextPage because a cache hit calls onDetected
            // synchronously, which may change it again.
            if (!readerView.canScrollPage()) {
                readerView
                        .setReaderShowWebViewState(ReaderWebView.ReaderState.READER_SCROLL_CAN_LOAD_NEXT);
                loadNextPage(nextPageUrl);
            } else {
                readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_NONE);
            }

            readerView.setScrollDetected(false);
        }

        // With no next page the reader stops looking for more to load.
        if (nextPageUrl == null) {
            readerView.setScrollDetected(true);
            readerView.setReaderShowWebViewState(ReaderWebView.ReaderState.READER_NONE);
        }

        debug("onSetContentFinished mWebView.getReaderShowWebViewState:" + readerView.getReaderShowWebViewState());

    }

    @Override
    public void continueBackLoad() {

        // Ignored unless the reader is showing.
        if (!isReaderShowing() || pageLoader == null) {
            return;
        }

        pageLoader.continueLoad();
    }

    @Override
    public void onClickRefresh() {

        // Retries only after a failed back load, for the remembered next page.
        if (!isReaderShowing() || pageLoader == null || !pageLoader.isBackLoadError() || pageState == null || webView == null) {
            return;
        }

        pageLoader.doBackLoadNextPage(pageState.getNextPage(), webView.getContext());

    }

    public void insertImages(String aImages) {

        // Null or empty image data sends nothing to the page.
        if (isReaderDestroyed() || readerView == null || aImages == null || aImages.length() <= 0)
            return;

        debug("enter readerShowMgr insertImgs aImgContent:" + aImages);
        readerView.loadUrl("javascript:insertImgs_BD('" + escapeJsString(aImages) + "')");

    }

    private static String escapeJsString(String aValue) {
        if (aValue == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(aValue.length() + 16);
        for (int i = 0; i < aValue.length(); i++) {
            char c = aValue.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '%': sb.append("\\u0025"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    public void onReaderImgChecked(BdWebView aWebView, String aImages) {

        if (isReaderDestroyed() || readerView == null || pageState == null) {
            return;
        }

        debug("enter readerShowMgr onReaderImgChecked");
        // Inserts only after content is set and before any images were inserted by
        // onContentFinished.
        if (isImgPending() && !isImgInserted()) {
            insertImages(aImages);
        }
    }

    public void onWebViewDestroy(BdWebView aWebView) {

        if (readerView != null && readerView.equals(aWebView)) {
            debug("onWebViewDestory");
            // readerView is nulled first, so destroyReader does not touch the destroyed view;
            // destroyReader still runs only when the reader is hidden.
            readerView = null;
            destroyReader();
        }
    }

    public void onReaderUnbound(BdWebView aWebView) {

        // Acts only while hidden and only for the current source view.
        if (!isReaderHidden() || webView == null || !webView.equals(aWebView)) {
            return;
        }

        // Clearing lastUrl makes the next show of the same URL reload the shell instead of
        // resuming.
        lastUrl = null;

        if (readerView != null) {

            readerView.clearView();
        }
    }

    public boolean onReaderKeyDown(int aKeyCode, KeyEvent aEvent) {

        // Only the back key is handled; other keys return false.
        if (aKeyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackKey();
        }

        return false;
    }

    public boolean dismissReader() {

        if (isReaderShowing()) {
            hideReader();
        }
        // Hides a showing reader but returns false in every case.
        return false;
    }

    /**
     * Lets the user drag the reader up past the end of its content. Once an upward drag exceeds 20
     * pixels while the view is at its end, the container takes the touch, scrolls itself by 40% of
     * the finger movement and springs back on release.
     */
    public class ReaderContainer extends LinearLayout {

        /**
         * Finger y in pixels: set on ACTION_DOWN, and in onTouchEvent updated on every move.
         */
        public int lastTouchY;

        /**
         * Set in onInterceptTouchEvent, cleared on ACTION_UP or ACTION_CANCEL in onTouchEvent.
         */
        public boolean interceptingTouch;

        public Scroller scroller;

        public ReaderContainer(Context context) {
            super(context);

            scroller = new Scroller(context);
        }

        @Override
        protected void onDetachedFromWindow() {

            // Leaving the window acts like the back key, hiding a showing reader unless
            // pageHistory is ready.
            handleBackKey();

            super.onDetachedFromWindow();
        }

        @Override
        public void computeScroll() {

            // Advances the Scroller started by springBack and redraws until it finishes.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                ViewUtils.postInvalidateView(this);
            }
        }

        public void springBack() {

            int scrollY = getScrollY();
            // Scrolls from the current offset back to 0, with a duration in ms equal to the
            // distance. Example: scrollY 150 returns over 150 ms.
            scroller.startScroll(0, getScrollY(), 0, -scrollY, Math.abs(getScrollY()));
            ViewUtils.invalidateView(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {

            final int action = ev.getAction();
            int y = Math.round(ev.getY());

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // lastTouchY is not updated on move here, so dy is measured from the down
                    // point. Example: down at 500, move to 470 gives -30, which passes -20 and
                    // intercepts if the view reports isAtContentEnd.
                    int dy = y - lastTouchY;
                    if (dy < -20) {
                        if (ReaderModeManager.getReaderViewOf(ReaderModeManager.this).isAtContentEnd()) {
                            interceptingTouch = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
            }

            return interceptingTouch;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {

            final int action = ev.getAction();
            int y = Math.round(ev.getY());
            int dy;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Example: moving up 50 pixels gives dy 50 and scrolls 20. While intercepting
                    // with a negative scrollY, dy is replaced so the scroll lands exactly at 0.
                    dy = lastTouchY - y;
                    dy = Math.round(0.4f * dy);
                    if (interceptingTouch && getScrollY() < 0)
                        dy = -getScrollY();
                    scrollBy(0, dy);
                    lastTouchY = y;
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Release or cancel ends the intercept and animates back to offset 0.
                    interceptingTouch = false;
                    springBack();
                    break;
            }

            return super.onTouchEvent(ev);
        }
    }

    /**
     * Static accessors give other classes of this package access to private fields and methods,
     * such as initReaderShow and playShowAnimation.
     */
    public static BdWebView getWebViewFrom(ReaderModeManager aMgr) {
        return aMgr.webView;
    }

    public static BackLoadManager getPageLoaderOf(ReaderModeManager aMgr) {
        return aMgr.pageLoader;
    }

    public static ReaderWebView getReaderViewOf(ReaderModeManager aMgr) {
        return aMgr.readerView;
    }

    public static void playShowAnimationOf(ReaderModeManager aMgr) {
        aMgr.playShowAnimation();
    }

    public static ReaderFeature getPageStateOf(ReaderModeManager aMgr) {
        return aMgr.pageState;
    }

    public static void initReaderShowFrom(ReaderModeManager aMgr, ReaderFeature aFeature, boolean aAppending) {
        aMgr.initReaderShow(aFeature, aAppending);
    }

    public static boolean handleBackKeyOf(ReaderModeManager aMgr) {
        return aMgr.handleBackKey();
    }

    @SuppressLint("InlinedApi")
    public static void addFullScreen(View aView, ViewGroup aViewGroup) {
        // Null arguments are ignored; the view is added filling the group with LinearLayout
        // params.
        if (aView == null || aViewGroup == null) {
            return;
        }
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        aViewGroup.addView(aView, layoutParams);
    }

    public static void destroyWebView(BdWebView aView) {
        // Detaches the view and clears clients, history and content. Below Honeycomb the view is
        // destroyed; otherwise it gets a ReaderWebChromeClient and loads about:blank.
        removeFromParent(aView);

        aView.stopLoading();
        aView.setWebViewClient(null);
        aView.setWebChromeClient(null);
        aView.clearHistory();
        aView.clearView();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            aView.destroy();
        } else {
            aView.setWebChromeClient(new ReaderWebChromeClient());
            aView.loadUrl("about:blank");
        }
    }

}
