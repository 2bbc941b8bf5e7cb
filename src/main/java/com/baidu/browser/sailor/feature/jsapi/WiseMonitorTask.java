/*
 * Runnable that handles a monitor event from page script for a ready web view whose grandparent is
 * a BdSailorWebView; only onMessage is handled, and its JSON payload's type picks the action. Type
 * 1 reports a landing page click: it sets the search id, reads nsrc, src and tj from the landing
 * URL, builds a report, posts a MonitorRecordTask to the main looper three seconds later and
 * notifies the monitor engine at once. Type 2 only sets the search id; types 3 and 4 set a special
 * landing page URL.
 */
package com.baidu.browser.sailor.feature.jsapi;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.platform.monitor.BdSailorMonitorEngine;
import com.baidu.browser.sailor.platform.monitor.MonitorCodes;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebKitFactory;

import java.util.Set;

import org.json.JSONObject;

public class WiseMonitorTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsWiseFeature wiseFeature;
    public final BdWebView webView;
    public final String eventName;
    public final long timeStamp;
    public final String payload;

    public WiseMonitorTask(BdJsWiseFeature wiseFeature, BdWebView webView, String eventName,
                    String payload, long timeStamp) {
        this.wiseFeature = wiseFeature;
        this.webView = webView;
        this.eventName = eventName;
        this.timeStamp = timeStamp;
        this.payload = payload;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11936, this) != null) {
            return;
        }
        if (webView == null || webView.isDestroyed() || !webView.isWebViewReady()) {
            return;
        }
        // Captured up front so the report names the page the web view shows when the task runs,
        // separate from the landing URL in the payload.
        final String jspCallbackUrl = webView.getUrl();
        BdSailorWebView wrapperWebView = null;
        // This lookup sits outside any try, so a parent that is not a ViewGroup throws
        // ClassCastException out of run.
        ViewGroup viewGroup = (ViewGroup) webView.getParent();
        if (viewGroup != null) {
            final ViewGroup wrapper = (ViewGroup) viewGroup.getParent();
            if (wrapper != null && wrapper instanceof BdSailorWebView) {
                wrapperWebView = (BdSailorWebView) wrapper;
            }
        }
        if (wrapperWebView == null) {
            return;
        }

        // A String switch throws NullPointerException when eventName is null.
        switch (eventName) {

            case "onMessage":
                try {
                    String landingPageUrl = null;
                    String searchId = null;
                    String tjValue = null;
                    String clickUrl = null;
                    String click_nsrc = null;
                    String click_src = null;
                    JSONObject object = new JSONObject(payload);
                    // optInt gives 0 when type is missing or cannot be read as a number, which
                    // reaches the default branch and does nothing.
                    int type = object.optInt("type");
                    JSONObject json;
                    switch (type) {
                        case 1:
                            landingPageUrl = object.optString("url");
                            searchId = object.optString("searchid");

                            // The search id goes both to WebKitFactory and to the monitor engine
                            // for this wrapper, but only when non-empty.
                            if (!TextUtils.isEmpty(searchId)) {
                                WebKitFactory.setSearchId(searchId);
                                BdSailorMonitorEngine.getInstance().
                                        setSearchId(wrapperWebView, searchId);
                            }
                            if (TextUtils.isEmpty(landingPageUrl)) {
                                landingPageUrl = "";
                            }

                            // Query values are read only from hierarchical URIs, so an opaque one
                            // such as a mailto link yields none. If parsing throws, the break
                            // leaves case 1, so nothing is built, posted or notified.
                            try {
                                Uri uri = Uri.parse(landingPageUrl);
                                if (uri != null && uri.isHierarchical()) {
                                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                                    if (null != queryParameterNames && !queryParameterNames.isEmpty()) {
                                        if (queryParameterNames.contains("nsrc")) {
                                            click_nsrc = uri.getQueryParameter("nsrc");
                                        }
                                        if (queryParameterNames.contains("tj")) {
                                            tjValue = uri.getQueryParameter("tj");
                                        }
                                        if (queryParameterNames.contains("src")) {
                                            click_src = uri.getQueryParameter("src");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                BdLog.i(e);
                                break;
                            }
                            // With tj plus nsrc or src present, the parts are reported instead of
                            // the URL. Example: ...?nsrc=a&tj=b sends click_nsrc=a and click_tj=b
                            // with no click_url; ...?src=a alone, lacking tj, sends the whole URL
                            // as click_url.
                            if ((!TextUtils.isEmpty(click_nsrc) || !TextUtils.isEmpty(click_src)) &&
                                    !TextUtils.isEmpty(tjValue)) {
                                clickUrl = null;
                            } else {
                                clickUrl = landingPageUrl;
                            }

                            // Top level holds the current page URL and search id; data holds the
                            // timestamp, click fields and LANDING_PAGE_CLICK type. A failure while
                            // filling it is logged and the partly built object is still sent.
                            json = new JSONObject();
                            try {
                                json.put("url",jspCallbackUrl);
                                json.put("searchid", searchId);
                                JSONObject obj = new JSONObject();

                                obj.put("timeStamp", timeStamp);
                                // An empty landing URL leaves clickUrl empty too, so that case
                                // also takes the parts branch.
                                if (!TextUtils.isEmpty(clickUrl)) {
                                    obj.put("click_url", clickUrl);
                                } else {
                                    if (!TextUtils.isEmpty(click_nsrc)) {
                                        obj.put("click_nsrc", click_nsrc);
                                    }
                                    if (!TextUtils.isEmpty(click_src)) {
                                        obj.put("click_src", click_src);
                                    }
                                    obj.put("click_tj", tjValue);
                                }
                                obj.put("type", MonitorCodes.LANDING_PAGE_CLICK);
                                json.put("data", obj);
                            } catch (Exception e) {
                                BdLog.i(e);
                            }

                            final String msg = json.toString();
                            // Recording waits 3000 ms on the main thread through a fresh Handler,
                            // while the engine hears of the click immediately; the delayed task
                            // does not check whether this web view still exists.
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new MonitorRecordTask(this, msg), 3000L);
                            BdSailorMonitorEngine.getInstance().notifyLandingPageClicked(wrapperWebView, landingPageUrl, timeStamp);
                            break;
                        case 2:
                            // Unlike type 1, the search id is set even when it is empty.
                            searchId = object.optString("searchid");
                            WebKitFactory.setSearchId(searchId);
                            BdSailorMonitorEngine.getInstance().setSearchId(wrapperWebView, searchId);
                            break;
                        case 3:
                        case 4:
                            // The URL is passed as optString returns it, empty when the key is
                            // missing.
                            String specialUrl = object.optString("url");
                            BdSailorMonitorEngine.getInstance().setSpecialLandingPageUrl(wrapperWebView, specialUrl);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    BdLog.i(e);
                }
                break;
            default:
                break;
        }
    }
}
