/*
 * Observer held by DownloadActivity.NewTipsObservers. Any update, whatever its observable or data,
 * makes DownloadActivity refresh on its UI thread, and the call is logged when DEBUG is set.
 */
package com.baidu.searchbox.downloads.ui;

import android.util.Log;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

public class DownloadingTipObserver implements UiObserver {
    public final DownloadActivity.NewTipsObservers newTip;

    public DownloadingTipObserver(DownloadActivity.NewTipsObservers newTip) {
        this.newTip = newTip;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (newTip.DEBUG) {
            Log.i("News", "DownloadActivity.NewTip.mDownloadingObserver.update(observable=" + observable.getClass().getSimpleName() + ", data=" + data + ")");
        }
        newTip.downloadActivity.refreshOnUiThread();
    }
}
