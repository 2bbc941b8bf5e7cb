/*
 * Receives network error view events from the bus and, when an error view is shown, starts a
 * free-wifi check whose source tag depends on the view's type.
 */
package com.baidu.searchbox.plugins.helper;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.ui.NetworkErrorView;

import rx.functions.Action1;

public final class WifiErrorShowSubscriber implements Action1 {
    @Override public void call(Object errorMsg) {
        // An event of any other type throws ClassCastException here.
        onErrorViewMessage((NetworkErrorView.ErrorViewEvent) errorMsg);
    }

    public void onErrorViewMessage(NetworkErrorView.ErrorViewEvent event) {
        // 1: error view shown
        if (event.messageId == 1){
            if (WifiPluginManager.DEBUG) {
                Log.d("PluginWifi", "NetworkErrorView call MESSAGE_ID_SHOW "+ event.viewType);
            }
            if (event.obj != null && event.obj instanceof View) {
                View errorView = (View) event.obj;
                // Type 2 maps to "web", the only source for which CheckFreeWifiCallback reveals
                // the error link; any other type starts no check.
                switch (event.viewType) {
                    case 1:
                        WifiPluginManager.startFreeWifiCheck("common", errorView);
                        break;
                    case 2:
                        WifiPluginManager.startFreeWifiCheck("web", errorView);
                        break;
                }
            }
        }
    }
}
