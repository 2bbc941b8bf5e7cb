/*
 * Observer held by DownloadActivity.NewTipsObservers. Any update, whatever its observable or data,
 * makes DownloadActivity refresh on its UI thread, and the call is logged when DEBUG is set.
 */
package com.baidu.searchbox.downloads.ui;

import android.util.Log;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

public class UnreadTipObserver implements UiObserver {
    public final DownloadActivity.NewTipsObservers newTip;

    public UnreadTipObserver(DownloadActivity.NewTipsObservers newTip) {
        this.newTip = newTip;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (newTip.DEBUG) {
            Log.i("News", "DownloadActivity.NewTip.mUnreadObserver.update(observable=" + observable.getClass().getSimpleName() + ", data=" + data + ")");
        }
        // Both tip observers end in this same refresh call, so either notification refreshes the
        // whole view.
        newTip.downloadActivity.refreshOnUiThread();
    }
}
