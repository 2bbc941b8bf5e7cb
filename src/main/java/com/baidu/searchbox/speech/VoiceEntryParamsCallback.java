/*
 * Builds the JSON parameter string that the small-mic controller requests when a weak voice entry
 * starts. It records the entry source, the cookie for a fixed mobile search host, the processed
 * main-browser user agent and the CUID. For the two icon entries it also records the current
 * window's URL as Referer. The browser kernel is initialized on demand first so the cookie manager
 * can be read.
 */
package com.baidu.searchbox.speech;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.Browser;
import com.baidu.browser.BrowserType;
import com.baidu.browser.framework.BdWindow;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicControllerCallback;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.browser.search.SearchStateController;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceEntryParamsCallback implements ISmallMicControllerCallback {
    public static Interceptable $ic;
    public final SmallMicIconFactory owner;
    /**
     * Captured at construction; used for browser initialization, every UrlProcessor lookup and
     * finding the current browser.
     */
    public final Context val$context;
    public final String val$voiceFrom;

    public VoiceEntryParamsCallback(SmallMicIconFactory this$0, String str, Context context) {
        this.owner = this$0;
        this.val$voiceFrom = str;
        this.val$context = context;
    }

    @Override
    public String getSmallMicStartWeakEntryDynamicParams() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(48410, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        JSONObject jSONObject = new JSONObject();
        // Defaults to empty, so Referer is written as an empty string for non-icon entries or when
        // no browser or window is found.
        String url = "";
        try {
            jSONObject.put("voiceFrom", this.val$voiceFrom);
            // The browser kernel must be ready before its cookies can be read
            if (!BrowserInitializer.getInstance(this.val$context.getApplicationContext()).isInitialized()) {
                BrowserInitializer.getInstance(this.val$context.getApplicationContext()).init();
            }
            String cookieURL = "m.baidu.com";
            CookieManager cookieManager = CookieManager.getInstance();
            String cookieStr = cookieManager.getCookie(cookieURL);
            if (!TextUtils.isEmpty(cookieStr)) {
                jSONObject.put("COOKIE", cookieStr);
            } else {
                // An empty COOKIE is still written so the key exists when no cookie is stored for
                // the host.
                jSONObject.put("COOKIE", "");
            }
            jSONObject.put("User-Agent", UrlProcessor.getInstance(this.val$context).processUserAgent(UrlProcessor.getInstance(this.val$context).getUserAgent(), BrowserType.MAIN));
            jSONObject.put("CUID", UrlProcessor.getInstance(this.val$context).getUid());
            // Only the icon entries pass the current page as referer
            if (TextUtils.equals(this.val$voiceFrom, "ime_icon") || TextUtils.equals(this.val$voiceFrom, "result_icon")) {
                Browser browser = null;
                // A context that provides a MainContext is asked for its browser; any other
                // context falls back to the browser held by the search state controller, with both
                // the controller and its state checked for null.
                if (this.val$context != null && (this.val$context instanceof MainContextProvider)) {
                    MainContext mainContext = ((MainContextProvider) this.val$context).getMainContext();
                    if (mainContext != null) {
                        browser = mainContext.getBrowser();
                    }
                } else if (!(SearchStateController.getInstance() == null || SearchStateController.getInstance().getBrowserState() == null)) {
                    browser = SearchStateController.getInstance().getBrowserState().getBrowser();
                }
                if (browser != null) {
                    BdWindow window = browser.getCurrentWindow();
                    if (window != null) {
                        url = window.getUrl();
                    }
                }
            }
            jSONObject.put("Referer", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
