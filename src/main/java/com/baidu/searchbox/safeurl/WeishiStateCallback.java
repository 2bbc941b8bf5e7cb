/*
 * Callback for a weishi state query that sends the parsed state to the manager's popup:
 * ResultParser turns the raw status and data into a state code, and showPopup receives it together
 * with the stored view and showDialog flag.
 */
package com.baidu.searchbox.safeurl;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class WeishiStateCallback implements InvokeCallback {

    public final SafeUrlManager manager;
    public final int wsState;
    public final View view;
    public final boolean showDialog;

    public WeishiStateCallback(SafeUrlManager manager, int wsState, View view, boolean showDialog) {
        this.manager = manager;
        this.wsState = wsState;
        this.view = view;
        this.showDialog = showDialog;
    }

    @Override
    public void onResult(int status, String data) {
        // showPopup gets this freshly parsed state, not the wsState given at construction.
        int wsState = ResultParser.parseWeishiStatus(status, data);
        if (SafeUrlManager.DEBUG) {
            Log.d("SafeUrlManager", "checkWeishiState callback wsState = " + this.wsState);
        }
        manager.showPopup(view, showDialog, wsState);
    }
}
