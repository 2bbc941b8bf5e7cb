/*
 * Shows a web page under an action bar with a refresh zone. The URL comes from the load_url extra
 * or AppConfig.getFeedbackUrl(), and the title comes from the title extra or a string resource.
 * onCreate finds the web view by child position and rewrites its user agent through UrlProcessor.
 * It installs the clients and then loads the processed URL, or posts a failure when offline.
 * SettingsWebViewClient stores error codes as a view tag, and mHandler turns outcomes into showing
 * or removing a BdErrorView and restoring the refresh text. While the refresh zone shows progress,
 * further refreshes are ignored.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.browser.BrowserType;
import com.baidu.browser.explore.BdErrorView;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.ISailorDownloadListener;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BaiduWebView;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;

public class SettingsCommonActivity extends NativeBottomNavigationActivity implements BdErrorView.EventListener {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public BdActionBar mTitleBar;
    public FrameLayout mContentFrame;
    /**
     * The default target. onCreate replaces it only with a non-empty load_url extra, and every
     * load passes it through getProcessedUrl first.
     */
    public String mUrl = AppConfig.getFeedbackUrl();
    public String mTitle;
    public Context mContext;
    /**
     * Found by position in the inflated layout. The setup calls after that lookup, and later
     * handlers, dereference it without a null check.
     */
    public BaiduWebView mWebView = null;
    public BdErrorView mErrorView;
    /**
     * Read when a page finishes and when the error view is shown; true hides the refresh zone in
     * both places. Nothing in this class sets it to true.
     */
    public boolean mHideRefreshButton = false;

    /**
     * What values for mHandler. For a failure, arg1 carries the code that handleMessage passes to
     * showErrorView.
     */
    private static final int MSG_LOAD_FAILURE = 1;
    private static final int MSG_LOAD_SUCCESS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        BrowserInitializer.getInstance(mContext).init();

        Intent intent = getIntent();
        String url = intent.getStringExtra("load_url");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        }

        if (TextUtils.isEmpty(title)) {
            mTitle = getString(R.string.feedback_title);
        } else {
            mTitle = title;
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's XML layout params are not applied;
        // setContentView then attaches the view as the content.
        ViewGroup commonView = (ViewGroup) inflater.inflate(R.layout.ding_manager_show_more, null);
        setContentView(commonView);

        // The web view must be child 0 of the root's child 0, and the cast throws
        // ClassCastException if another view type sits there.
        if (commonView.getChildAt(0) != null) {
            ViewGroup webviewFrame = (ViewGroup) commonView.getChildAt(0);
            if (webviewFrame != null) {
                mWebView = (BaiduWebView) webviewFrame.getChildAt(0);
                BdSailorWebSettings webSettings = mWebView.getSettings();
                if (webSettings != null) {
                    String userAgentString = webSettings.getUserAgentString();
                    UrlProcessor urlProcessor = UrlProcessor.getInstance(this);
                    String ua = urlProcessor.processUserAgent(userAgentString, BrowserType.OTHER);
                    // The user agent is written back only when UrlProcessor actually changed it.
                    if (!TextUtils.equals(userAgentString, ua)) {
                        webSettings.setUserAgentString(ua);
                        if (DEBUG) {
                            Log.i("SettingsCommonActivity", "set ua:" + ua);
                        }
                    }
                }
            }
        }

        mContentFrame = (FrameLayout) findViewById(R.id.ding_manager_show_more_frame);
        mWebView.setWebViewClient(new SettingsWebViewClient());
        mWebView.setWebChromeClient(new BdSailorWebChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setDownloadListener(new FuncIntroDownloadListener());
        mWebView.getSettingsExt().setNightModeEnabledExt(NightModeHelper.isNightMode());

        initTitleBar();

        // When offline at start, no load is attempted and no progress is shown. The posted failure
        // shows the error view and puts the refresh text back.
        if (!Utility.isNetworkConnected(mContext)) {
            Message msg = Message.obtain(mHandler, MSG_LOAD_FAILURE, -6, 0);
            mHandler.sendMessage(msg);
        } else {
            // Progress replaces the refresh text until mHandler handles a success or failure
            // message, which calls showRightTxtZone1Text.
            mTitleBar.showRightTxtZone1Progress();
            onWebViewReady(mWebView);
            mWebView.loadUrl(getProcessedUrl());
            if (DEBUG) {
                String url3;
                url3 = getProcessedUrl();
                if (url3 != null) {
                    Log.d("SettingsCommonActivity", "Feedback url: " + "QALog-" + url3);
                }
            }
            showActionBarWithoutLeft();
        }
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    /**
     * Empty by default. onCreate calls it only when online, after the clients are installed and
     * just before the first loadUrl, so an override can, for example, register bridges through
     * addJavascriptBridge.
     */
    protected void onWebViewReady(final BaiduWebView webView) {
    }

    private void initTitleBar() {
        mTitleBar = getBdActionBar();

        mTitleBar.setRightTxtZone1Visibility(View.VISIBLE);

        setActionBarTitle(mTitle);
        mTitleBar.setRightTxtZone1Text(R.string.btn_ding_manager_title_bar_refresh);

        mTitleBar.setRightTxtZone1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible progress means a load is already running, so taps during a load do
                // nothing.
                if (mTitleBar.getRightTxtZone1ProgressVisibility() != View.VISIBLE) {
                    mTitleBar.showRightTxtZone1Progress();
                    if (!Utility.isNetworkConnected(mContext)) {
                        Message msg = Message.obtain(mHandler, MSG_LOAD_FAILURE, -6, 0);
                        mHandler.sendMessage(msg);
                    } else {
                        mWebView.loadUrl(getProcessedUrl());
                    }

                }
            }
        });
    }

    @Override
    protected void onActionBarBackPressed() {
        // The action-bar back button first steps through the web view's history and leaves the
        // screen only when there is none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onActionBarBackPressed();
        }
    }

    /**
     * Only onDownloadStart acts; the video and flash callbacks ignore their URLs.
     */
    public class FuncIntroDownloadListener implements ISailorDownloadListener {

        @Override
        public void onPlayVideo(String videoUrl) {
        }

        @Override
        public void onDownloadFlash(String flashUrl) {

        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // Starts the download from the URL alone and names DownloadInstallReceiver by its
            // canonical class name. The page's user agent, content disposition, mime type and
            // length are not passed on.
            DownloadClient.getInstance(getContextOf(SettingsCommonActivity.this),
                    getContextOf(SettingsCommonActivity.this).getPackageName())
                    .startDownload(url, null, null,
                            DownloadInstallReceiver.class.getCanonicalName(), false, true, false, false, null);
        }
    }

    class SettingsWebViewClient extends BaseWebView.BaseWebViewClient {
        /**
         * A non-null mDontResend marks a resubmit dialog as open. Every outcome of that dialog
         * resets both fields to null.
         */
        public Message mResend;
        public Message mDontResend;

        public SettingsWebViewClient() {
        }

        @Override
        public void onFormResubmission(BdSailorWebView view, Message dontResend,
                                       Message resend) {
            // A hidden view gets no dialog: the repost is declined at once and the refresh text is
            // restored.
            if (!view.isShown()) {
                dontResend.sendToTarget();
                getTitleBar(SettingsCommonActivity.this).showRightTxtZone1Text();
                return;
            }
            // A second request while the dialog is still up is declined at once; the pending
            // messages from the first request are kept and not replaced.
            if (mDontResend != null) {
                if (DEBUG) {
                    Log.w("SettingsCommonActivity",
                            "onFormResubmission should not be called again " + "while dialog is still up");
                }
                getTitleBar(SettingsCommonActivity.this).showRightTxtZone1Text();
                dontResend.sendToTarget();
                return;
            }
            mDontResend = dontResend;
            mResend = resend;
            // Positive sends resend, and negative or cancel send dontResend and restore the
            // refresh text. Each outcome then clears both fields, so the next resubmission can
            // open a fresh dialog.
            new BaseDialog.DialogBuilder(getContextOf(SettingsCommonActivity.this)).setTitle(
                    R.string.browserFrameFormResubmitLabel).setMessage(R.string.browserFrameFormResubmitMessage)
                    .setPositiveButton(R.string.dialog_positive_button_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            if (mResend != null) {
                                mResend.sendToTarget();
                            }
                            mResend = null;
                            mDontResend = null;
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.dialog_nagtive_button_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            getTitleBar(SettingsCommonActivity.this).showRightTxtZone1Text();
                            if (mDontResend != null) {
                                mDontResend.sendToTarget();
                            }
                            mResend = null;
                            mDontResend = null;
                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getTitleBar(SettingsCommonActivity.this).showRightTxtZone1Text();
                            if (mDontResend != null) {
                                mDontResend.sendToTarget();
                            }
                            mResend = null;
                            mDontResend = null;
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            super.onPageFinished(view, url);

            Object ec = view.getTag(R.id.webcontent_error_code);
            // A missing tag reads as 0, which means success. For example, if onReceivedError
            // stored 404 during this load, onLoadFailure runs. The tag is then reset to 0 so the
            // next load starts clean.
            int errCode = ec == null ? 0 : (Integer) ec;
            if (errCode == 0) {
                onLoadSuccess();
            } else {
                onLoadFailure(errCode);
            }
            view.setTag(R.id.webcontent_error_code, 0);

            // This is checked after every finished page, so the refresh zone is hidden again even
            // if something made it visible in between.
            if (isHideRefreshButton(SettingsCommonActivity.this)) {
                if (getTitleBar(SettingsCommonActivity.this) != null) {
                    getTitleBar(SettingsCommonActivity.this).setRightTxtZone1Visibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedError(BdSailorWebView view, int errCode, String description, String url) {
            if (DEBUG) {
                Log.d("SettingsCommonActivity", "onReceivedError is called ");
            }

            // Only records the code; onPageFinished reads it to decide between success and
            // failure.
            view.setTag(R.id.webcontent_error_code, errCode);
        }
    }

    public void onLoadFailure(int errCode) {
        // Goes through mHandler, so the error view is shown in handleMessage under its isFinishing
        // check.
        Message msg = Message.obtain(mHandler, MSG_LOAD_FAILURE, -6, 0);
        mHandler.sendMessage(msg);
    }

    public void onLoadSuccess() {
        // Success is only reported while connected. When offline, only the refresh text comes
        // back, and an error view that is already showing stays in place.
        if (Utility.isNetworkConnected(mContext)) {
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } else {
            mTitleBar.showRightTxtZone1Text();
        }
    }

    private void removeErrorView() {
        // Does nothing when no error view has been built or it is not attached.
        if (mErrorView != null) {
            ViewGroup parent = (ViewGroup) mErrorView.getParent();
            if (parent != null) {
                parent.removeView(mErrorView);
            }
        }
    }

    private void showErrorView(int errCode) {
        // 0 removes the error view. Any other code builds the view once, reuses it after that, and
        // detaches it from its current parent before adding it to mContentFrame, so repeated
        // failures never stack copies.
        if (errCode == 0) {
            removeErrorView();
        } else {
            if (mErrorView == null) {
                mErrorView = new BdErrorView(mContext);
                mErrorView.setClickListener();
                mErrorView.setNetworkButtonShow(false);
                mErrorView.setAttachedFixedWebView(mWebView);
                mErrorView.setEventListener(this);
                mErrorView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            ViewGroup parent = (ViewGroup) mErrorView.getParent();
            if (parent != null) {
                parent.removeView(mErrorView);
            }
            ViewGroup.LayoutParams params = mContentFrame.getLayoutParams();
            mContentFrame.addView(mErrorView, params);
            if (mHideRefreshButton) {
                // when error view show, hide the refresh button
                mTitleBar.setRightTxtZone1Visibility(View.GONE);
            }

        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * error-view changes run there. Messages handled after finish() has begun are dropped.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (SettingsCommonActivity.this.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_FAILURE:
                    callShowErrorView(SettingsCommonActivity.this, msg.arg1);
                    getTitleBar(SettingsCommonActivity.this).showRightTxtZone1Text();
                    break;
                case MSG_LOAD_SUCCESS:
                    callRemoveErrorView(SettingsCommonActivity.this);
                    getTitleBar(SettingsCommonActivity.this).showRightTxtZone1Text();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Emptying the content frame also detaches any error view. The inner web view is cleared
        // before destroy, and the field is nulled afterwards.
        if (mContentFrame != null) {
            mContentFrame.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.getCurrentWebView().removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onRefresh() {
        if (getTitleBar(SettingsCommonActivity.this).getRightTxtZone1ProgressVisibility() != View.VISIBLE) {
            getTitleBar(SettingsCommonActivity.this).showRightTxtZone1Progress();
            if (!Utility.isNetworkConnected(getContextOf(SettingsCommonActivity.this))) {
                Message msg = Message.obtain(mHandler, MSG_LOAD_FAILURE, -6, 0);
                mHandler.sendMessage(msg);
            } else {
                getWebViewOf(SettingsCommonActivity.this).loadUrl(getLoadUrl(SettingsCommonActivity.this));
            }
        }
    }

    protected void addJavascriptBridge(Object object, String name) {
        // Both object and name must be non-null. Otherwise nothing is registered and only a debug
        // log line is written.
        if (object != null && name != null) {
            mWebView.addJavascriptInterface(object, name);
        } else {
            if (DEBUG) {
                Log.d("SettingsCommonActivity", "add js fail");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // If the web view has history, back steps it back and returns true without calling super.
        // With no history, the activity finishes and the same key then goes to super. Any other
        // key goes straight to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    break;
                }
                finish();
                // continues into the default handling
            }
            default:
                ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * These static accessors take the activity as an argument and reach its members through it;
     * the inner classes and callbacks above use them to get at the title bar, context, web view,
     * URL and flag.
     */
    public static void callRemoveErrorView(SettingsCommonActivity contextCls) {
        contextCls.removeErrorView();
    }

    public static void callShowErrorView(SettingsCommonActivity contextCls, int msg) {
        contextCls.showErrorView(msg);
    }

    public static BdActionBar getTitleBar(SettingsCommonActivity contextCls) {
        return contextCls.mTitleBar;
    }

    public static Context getContextOf(SettingsCommonActivity contextCls) {
        return contextCls.mContext;
    }

    public static BaiduWebView getWebViewOf(SettingsCommonActivity contextCls) {
        return contextCls.mWebView;
    }

    public static String getLoadUrl(SettingsCommonActivity contextCls) {
        return contextCls.getProcessedUrl();
    }

    public static boolean isHideRefreshButton(SettingsCommonActivity contextCls) {
        return contextCls.mHideRefreshButton;
    }

    private String getProcessedUrl() {
        // UrlProcessor.processUrl runs on mUrl for every load, so the string actually loaded can
        // differ from mUrl.
        UrlProcessor urlProcessor = UrlProcessor.getInstance(this);
        String url = urlProcessor.processUrl(mUrl);
        return url;
    }
}
