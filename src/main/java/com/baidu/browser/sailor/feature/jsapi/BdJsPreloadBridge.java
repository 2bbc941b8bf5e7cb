package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.platform.featurecenter.BdSailorJsFeature;
import com.baidu.browser.sailor.util.AsyncExecutor;

/**
 * The page's "_bdbrowser_preload" object: a page names the next page to load (the data is its
 * address), and the preload feature loads it beside the page that called. The web view is kept
 * until the task has used it.
 */
public class BdJsPreloadBridge extends BdSailorJsFeature {
    public static final String ACTION_PRELOAD_NEXT = "preloadNext";

    @Override
    public void jsExec(String action, String data, String cb) {
        if (ACTION_PRELOAD_NEXT.equals(action)) {
            AsyncExecutor.post(new PreloadNextTask(this, data));
        } else {
            super.jsExec(action, data, cb);
        }
    }
}
