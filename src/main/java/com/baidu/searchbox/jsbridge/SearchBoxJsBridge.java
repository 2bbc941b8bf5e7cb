/*
 * Exposes scheme dispatch to page JavaScript and forwards accepted scheme URLs to a
 * UnifiedDispatcher along with the callback handler. The two-argument dispatch checks the calling
 * page on the spot against the domain whitelist or checkDomain. The one-argument form posts work
 * to the UI thread and returns true at once; for hosts not on the whitelist, DispatchResultTask
 * makes the decision. setReuseLogContext must run before dispatching, because the dispatch paths
 * read mLogContext.
 */
package com.baidu.searchbox.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.webkit.jschecker.BdJsCallInfo;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.common.strings.DomainChecker;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

public class SearchBoxJsBridge implements NoProGuard {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "SearchBoxJsBridge";
    public static final String JAVASCRIPT_INTERFACE_NMAE = "Bdbox_android_jsbridge";

    public Context mContext;
    public UnifiedDispatcher mMainDispatcher;
    public CallbackHandler mCallbackHandler;
    public JsLogger.LogContext mLogContext;

    public SearchBoxJsBridge(Context context, UnifiedDispatcher dispatcher, CallbackHandler callbackHandler) {
        mContext = context;
        mMainDispatcher = dispatcher;
        mCallbackHandler = callbackHandler;

        // This null check runs only when DEBUG is set; otherwise a null context or dispatcher is
        // accepted here.
        if(DEBUG && (mContext == null || mMainDispatcher == null)) {
            throw new IllegalArgumentException("any of context, dispatcher objects can't be null.");
        }
    }

    /**
     * Builds the log context of this bridge on top of the given source.
     *
     * @param contextSource
     * @return this bridge
     */
    public SearchBoxJsBridge setReuseLogContext(JsLogger.LogContextSource contextSource) {
        mLogContext = new JsLogger.LogContextBuilder(contextSource, TAG);
        return this;
    }

    public void setCallbackHandler(CallbackHandler callbackHandler) {
        mCallbackHandler = callbackHandler;
    }

    /**
     * This is the synchronous path. It returns the dispatcher's result, or false after reporting
     * status 401 to the callback when the page host is neither whitelisted nor allowed.
     */
    @JavascriptInterface
    public boolean dispatch(BdJsCallInfo info, String uri) {
        new JsLogger(mLogContext).event("dispatch-1").scheme(uri).log();

        boolean succ = false;

        // The whitelist test needs a non-null page URL. If the URL is null or its host is not
        // whitelisted, checkDomain decides, and only RESULT_ALLOWED lets the scheme through.
        if ((info.getUrl() != null && DomainChecker.isWhitelisted(Uri.parse(info.getUrl()).getHost()))
                || DomainChecker.checkDomain(info.getUrl(), uri) == DomainChecker.RESULT_ALLOWED) {

            succ = doSchemeDispatch(info.getUrl(), uri);
        } else {
            JSONObject result = DispatchStatus.buildStatus(401);
            DispatchStatus.callback(mCallbackHandler, uri, result);
            succ = false;
        }

        return succ;
    }

    @JavascriptInterface
    public boolean dispatch(String uri) {
        new JsLogger(mLogContext).event("dispatch-2").scheme(uri).log();

        if(DomainChecker.isWhitelisted(mLogContext.getHost())) {
            // in safe domain whitelist, skip checking.
            Utility.runOnUiThread(new SchemeDispatchTask(this, uri));
        } else {
            // schedule a check.
            DispatchResultTask resultTask = new DispatchResultTask(this, mLogContext, uri, uri);
            // A DeferredDispatchTask is posted to the UI thread only when check() returns true.
            // The method returns true in every branch, so the page learns of a rejection only
            // through the 401 sent to the callback handler.
            if(resultTask.check()) {
                Utility.runOnUiThread(new DeferredDispatchTask(this, uri));
            }
        }

        return true;
    }

    /**
     * Only URIs that start with the app's own scheme prefix are dispatched; anything else returns
     * false without calling the callback. The source URL comes from the log context, while the
     * page URL is the caller's fullUrl, which DispatchResultTask also takes from the log context.
     */
    final boolean doSchemeDispatch(String fullUrl, String uri) {
        boolean result = false;

        if (!TextUtils.isEmpty(uri) && uri.startsWith("baiduboxapp://")) {
            ActivityParams activityParams = new ActivityParams(Uri.parse(uri));
            activityParams.setSourceUrl(mLogContext.getUrl());
            activityParams.setPageUrl(fullUrl);

            if (DEBUG) {
                Log.d(TAG, "doSchemeDispatch scheme: " + uri + " mCallbackHandler: " + mCallbackHandler);
            }
            result = mMainDispatcher.dispatch(mContext, activityParams, mCallbackHandler);
        }

        return result;
    }
}
