/*
 * Collects the deduplicated list of picture URLs on a web page so it can be read through
 * PictureUrlProvider. On each page-finished event, the injector loads a script into the web view.
 * start asks that script for the page's picture URLs. A callback reaching jsExec under the name
 * onReceivedPictureUrlList is parsed on a task run by AsyncExecutor, and the result replaces
 * mPictureUrlList.
 */
package com.baidu.browser.sailor.feature.picexplorer;

import android.content.Context;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.eventcenter.BdSailorEventArgs;
import com.baidu.browser.sailor.platform.eventcenter.args.BdPageFinishedEventArgs;
import com.baidu.browser.sailor.platform.featurecenter.BdSailorHybridFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.webkit.BdWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BdPictureExplorerFeature extends BdSailorHybridFeature implements PictureUrlProvider {
    /**
     * Deduplicated URLs from the latest report that parsed successfully. Null until the first
     * report arrives, and only ever replaced as a whole, never appended to.
     */
    public List<String> mPictureUrlList;
    public final String mJavascriptCallbackMethod = "onReceivedPictureUrlList";
    public PictureExplorerJsInjector mPictureExplorerJsInjector;

    public BdPictureExplorerFeature(Context context) {
        super(context);
        mPictureExplorerJsInjector = new PictureExplorerJsInjector();
        // Subscribes to event type 10, which onSailorEventReceived handles as page finished, so
        // every finished page gets the script injected.
        BdSailorPlatform.getEventCenter().subscribeEvent(10, this);
    }

    @Override
    public String getName() {
        return "_bdbrowser_picexplorer";
    }

    @Override
    public List getPictureUrlList() {
        return mPictureUrlList;
    }

    @Override
    public void jsExec(final String cb, final String params, final String securityHash) {
        // Only the picture-list callback is parsed, through AsyncExecutor rather than inline.
        // Every callback, matching or not, still goes on to super.
        if (cb.equals(mJavascriptCallbackMethod)) {
            AsyncExecutor.execute(new ReceivedUrlsTask(this, params));
        }

        super.jsExec(cb, params, securityHash);
    }

    /**
     * Parses a JSON string array and keeps each URL once, in first-seen order; for example,
     * ["a","b","a"] gives [a, b]. A null string or a JSONException leaves the previous list in
     * place.
     */
    final void onReceivedPictureUrlList(String jsonUrls) {
        ArrayList<String> uniqueUrls = new ArrayList<String>();
        if (jsonUrls != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonUrls);

                for (int i =0; i < jsonArray.length(); i++) {
                    String picUrls = jsonArray.getString(i);
                    if (!uniqueUrls.contains(picUrls)) {
                        uniqueUrls.add(picUrls);
                    }
                }

                mPictureUrlList = uniqueUrls;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSailorEventReceived(int eventType, BdSailorEventArgs<?> args) {
        switch (eventType) {
            // page finished
            case 10:
                BdPageFinishedEventArgs pageFinishedEventArgs = (BdPageFinishedEventArgs) args;
                if (pageFinishedEventArgs != null) {
                    BdWebView webView = pageFinishedEventArgs.getWebView();
                    String log = pageFinishedEventArgs.getUrl();
                    BdLog.d("picdebug", "EVENT_WEBPAGE_ON_PAGE_FINISHED： " + log);
                    // Injection runs on every finished page, but the injector reads the script
                    // file only once.
                    mPictureExplorerJsInjector.injectScript(webView);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void start(BdWebView webView) {
        super.start(webView);
        // The page must already hold the injected script; the request expression checks for it, so
        // on a page without it nothing happens.
        mPictureExplorerJsInjector.requestPictureUrls(webView);
    }
}
