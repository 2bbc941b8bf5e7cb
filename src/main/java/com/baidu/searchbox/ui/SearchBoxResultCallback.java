package com.baidu.searchbox.ui;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.safeurl.ResultParser;
import com.baidu.searchbox.util.Utility;

/**
 * The answer of the safety guard's status query: the search box's safe-url icon is set from it on
 * the main thread.
 */
public class SearchBoxResultCallback implements InvokeCallback {
    public final SimpleFloatSearchBoxLayout layout;

    public SearchBoxResultCallback(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResult(int statusCode, String result) {
        final int status = ResultParser.parseWeishiStatus(statusCode, result);
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout.applyUrlSafeLevel(1, status);
            }
        });
    }
}
