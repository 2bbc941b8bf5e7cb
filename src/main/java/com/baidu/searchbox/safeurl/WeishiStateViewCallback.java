/*
 * Callback for a weishi state query made on behalf of a view. It parses the result into a state
 * code and posts a WeishiStateDisplayRunnable to that view, which shows the dialog with the
 * context, scene, url and source captured here.
 */
package com.baidu.searchbox.safeurl;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class WeishiStateViewCallback implements InvokeCallback {

    public final SafeUrlManager manager;
    public final View view;
    public final Context context;
    public final int scene;
    public final String url;
    public final String from;

    public WeishiStateViewCallback(SafeUrlManager manager, View view, Context context, int scene, String url, String from) {
        this.manager = manager;
        this.view = view;
        this.context = context;
        this.scene = scene;
        this.url = url;
        this.from = from;
    }

    @Override
    public void onResult(int status, String data) {
        final int wsState = ResultParser.parseWeishiStatus(status, data);
        if (SafeUrlManager.DEBUG) {
            Log.d("SafeUrlManager", "checkWeishiState callback wsState = " + wsState);
        }
        // View.post runs the display on the thread that owns the view, whatever thread delivered
        // this result.
        view.post(new WeishiStateDisplayRunnable(this, wsState));
    }
}
