/*
 * Hosts a web view inside a caller-supplied RelativeLayout, loads a URL into it and overlays a
 * loading spinner or an error view depending on how the load ends. The web view client stores each
 * load error as a tag on the current web view. onPageFinished reads that tag and, when the
 * finished URL matches the tracked mUrl, posts a success or failure message to the handler, which
 * swaps the views. The isFirstPage flag marks navigations started by loadUrl,
 * shouldOverrideUrlLoading or a retry tap, so that onPageStarted clears the stale error tag. The
 * constructor runs init, so the web view exists before loadUrl is called, and onDestroy releases
 * it.
 */
package com.baidu.searchbox.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.LoadingView;
import com.baidu.browser.BrowserUtils;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.util.Utility;
import com.baidu.webkit.sdk.WebStorage;

import java.io.File;

public class CachedWebViewPage{

    /**
     * Stays true from the start of a navigation (loadUrl, shouldOverrideUrlLoading or a retry tap)
     * until the next onPageStarted, which resets the error tag and then clears this flag.
     */
    private boolean isFirstPage = false;

    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    private static final String TAG = "CachedWebView";

    private BaseWebView mWebView = null;

    /**
     * The URL this page currently tracks; it is set by loadUrl, shouldOverrideUrlLoading and
     * onPageStarted, and compared against in onPageFinished.
     */
    private String mUrl = "";

    private Context mContext = null;

    private RelativeLayout mRootView = null;

    private Handler mHandler;

    public static final int MSG_PAGE_LOAD_SUCCESS = 0;

    public static final int MSG_PAGE_LOAD_FAILED = 1;

    /**
     * Inflated on the first failure and then reused; it is only detached, never discarded.
     */
    View errorView;

    private LoadingView mLoadingView;

    public CachedWebViewPage(Context context, RelativeLayout rootView) {
        // The Handler subclass binds to the constructing thread's Looper, so the page must be
        // built on a looper thread, and all view changes driven by messages run there.
        mHandler = new FeedDataManager(this);
        mContext = context;
        mRootView = rootView;
        init();
       
    }

    public BaseWebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        // Setting isFirstPage makes the following onPageStarted reset any error code left over
        // from an earlier load.
        mUrl = url;
        isFirstPage = true;
        mWebView.loadUrl(mUrl);
    }

    

    private void removeErrorView() {
        if (errorView != null) {
            ViewGroup parent = (ViewGroup) errorView.getParent();
            if (parent != null) {
                parent.removeView(errorView);
            }
        }
    }


    /**
     * An argument of 0 removes the error view. Any other value hides the spinner and attaches the
     * error view on top of the root, filling it. The view is first detached from any old parent,
     * because adding a view that already has a parent throws.
     */
    private void updateErrorView(int errorOrientation) {
        if (errorOrientation == 0) {
            removeErrorView();
        } else {
            hideLoadingView();
            if (errorView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                errorView = inflater.inflate(R.layout.xsearch_error_view, null);
                errorView.setOnClickListener(new PermissionTouchListener(this));
            }
            ViewGroup parent = (ViewGroup) errorView.getParent();
            if (parent != null) {
                parent.removeView(errorView);
            }
            ViewGroup.LayoutParams params = errorView.getLayoutParams();
            // The view was inflated with a null root, so it has no layout params of its own; it
            // falls back to MATCH_PARENT in both directions.
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            mRootView.addView(errorView, params);
        }
    }

    private void showLoadingView() {
        if (DEBUG) {
            Log.d(TAG, "showLoadingView");
        }
        // The spinner is created and centred only once. If there is no root view, nothing is
        // shown; later calls just show the existing spinner.
        if (mLoadingView == null) {
            if (mRootView == null) {
                return;
            }
            mLoadingView = new LoadingView(mContext);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ViewGroup parent = (ViewGroup) mLoadingView.getParent();
            if (parent != null) {
                parent.removeView(mLoadingView);
            }
            mRootView.addView(mLoadingView, params);
        }
        mLoadingView.show();
    }

    private void hideLoadingView() {
        if (DEBUG) {
            Log.d(TAG, "hideLoadingView");
        }
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }

    public void onLoadFailure(int errorOrientation) {
        // The failure is delivered through the handler with arg1 set to -6. Because that value is
        // nonzero, handleMessage shows the error view.
        Message msg = Message.obtain(mHandler, MSG_PAGE_LOAD_FAILED, -6, 0);
        mHandler.sendMessage(msg);
    }

    public void onLoadSuccess() {
        mHandler.sendEmptyMessage(MSG_PAGE_LOAD_SUCCESS);
    }

    /**
     * Creates the web view and chooses its cache mode depending on whether a
     * web view cache directory exists and the network is connected.
     */
    private void init() {
        BrowserInitializer.getInstance(mContext).init();
        mWebView = new BaseWebView(mContext, true);
        File data = new File(mContext.getCacheDir(), "webviewCacheChromium");
        if (!data.exists()) {
            data = new File(mContext.getCacheDir(), "webviewCache");
        }
        // With a cache directory and a network connection the mode is LOAD_DEFAULT. A cache
        // directory while offline, or no cache directory at all, gives LOAD_CACHE_ELSE_NETWORK.
        if (data.exists()) {
            if (Utility.isNetworkConnected(mContext)) {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Network images stay blocked until the first onPageFinished, which lifts the block.
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.setWebViewClient(new BaseWebView.BaseWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final BdSailorWebView view, String url) {
                if (DEBUG) {
                    Log.d(TAG, "++++++++++++++++++++ shouldOverrideUrlLoading, url is " + url);
                }
                isFirstPage = true;
                mUrl = url;
                // Returning false lets the web view load the URL itself, while the page records it
                // as the start of a new navigation.
                return false;
            }

            @Override
            public void onPageFinished(BdSailorWebView view, String url) {
                if (DEBUG) {
                    Log.d(TAG, "++++++++++++++++++++ onPageFinished");
                }

                super.onPageFinished(view, url);

                View webView = view.getCurrentWebView();
                Object errorTag = webView.getTag(R.id.webcontent_error_code);
                // A missing tag counts as 0, which means success.
                int errorTagCode = errorTag == null ? 0 : (Integer) errorTag;
                if (DEBUG) {
                    Log.d(TAG, "++++++++++++++++++++ errorTagCode is " + errorTagCode);
                }

                if (TextUtils.equals(url, mUrl) || TextUtils.equals(view.getOriginalUrl(), mUrl)
                        || (url != null && url.contains(mUrl))) {
                    if (errorTagCode == 0) {
                        onLoadSuccess();
                    } else {
                        onLoadFailure(errorTagCode);
                    }
                }
                // The image block is lifted for every finished page, whether it matched or not.
                mWebView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onLoadResource(BdSailorWebView view, String url) {
                super.onLoadResource(view, url);

                if (DEBUG) {
                    Log.d(TAG, "+++++++++++++++ onLoadResource is called");
                }

                // Any resource starting to load detaches the error view.
                removeErrorView();
            }

            @Override
            public void onPageStarted(BdSailorWebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);

                if (DEBUG) {
                    Log.d(TAG, "+++++++++++++++ onPageStarted is called ");
                }

                // Only navigations that went through shouldOverrideUrlLoading or loadUrl reset the
                // error code. Otherwise the code stored by an earlier onReceivedError still applies to
                // this load.
                if (isFirstPage) {
                    view.getCurrentWebView().setTag(R.id.webcontent_error_code, 0);
                }

                // Clearing the flag means later starts that skip shouldOverrideUrlLoading keep the
                // stored error code.
                isFirstPage = false;
                // Tracking the started URL lets onPageFinished recognise this same load.
                mUrl = url;
                mWebView.clearView();
                // While the error view is attached and visible, the web view is hidden instead of
                // showing the spinner. A later success message makes the web view visible again.
                if (errorView != null && errorView.getParent() != null
                        && errorView.getVisibility() == View.VISIBLE) {
                    mWebView.setVisibility(View.GONE);

                } else {
                    showLoadingView();
                }
            }

            @Override
            public void onReceivedError(BdSailorWebView webView, int errorCode,
                    String description, String failingUrl) {
                if (DEBUG) {
                    Log.d(TAG, "onReceivedError is called, errorCode is  " + errorCode
                            + " failing url is " + failingUrl);
                }
                // The code is kept on the view so that onPageFinished can report a failure for
                // this load.
                webView.getCurrentWebView().setTag(R.id.webcontent_error_code, errorCode);
            }

        });

        mWebView.setWebChromeClient(new BdSailorWebChromeClient() {

            @Override
            public void onReachedMaxAppCacheSize(BdSailorWebView view, long spaceNeeded,
                    long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // The new quota is twice the space needed, so 5 MB needed grants a 10 MB quota.
                quotaUpdater.updateQuota(2L * spaceNeeded);
            }

        });
    }

    public void onDestroy() {
        if (mWebView != null) {
            // The web view is removed from the view hierarchy before it is destroyed.
            BrowserUtils.removeWebView(mWebView);
            mWebView.destroy();
        }
    }


    /** Shows the page when it loaded and the error view when it failed. */
    private static class FeedDataManager extends Handler {
        private final CachedWebViewPage mPage;

        FeedDataManager(CachedWebViewPage page) {
            mPage = page;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On success the spinner is hidden, the error view is detached, and the web view
                // is made visible again in case onPageStarted set it to GONE.
                case MSG_PAGE_LOAD_SUCCESS:
                    mPage.hideLoadingView();
                    mPage.updateErrorView(0);
                    mPage.mWebView.setVisibility(View.VISIBLE);
                    break;
                case MSG_PAGE_LOAD_FAILED:
                    // arg1 carries the failure value set in onLoadFailure.
                    mPage.updateErrorView(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    /** A tap on the error view loads the page again as a new navigation. */
    private static class PermissionTouchListener implements View.OnClickListener {
        private final CachedWebViewPage mPage;

        PermissionTouchListener(CachedWebViewPage page) {
            mPage = page;
        }

        @Override
        public void onClick(View v) {
            mPage.isFirstPage = true;
            // This reloads mUrl, which by this point is the URL of the last started page.
            mPage.loadUrl(mPage.mUrl);
        }
    }
}
