/*
 * Receives a loaded comic manager and applies it on the UI thread through ComicLoadRunnable. A
 * network error sets the reader state to 1.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.util.Utility;

public class ComicLoadCallback implements RequestCallback {
    public final ComicNativeReaderActivity activity;

    public ComicLoadCallback(ComicNativeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        handleLoaded((ComicChapterManager) result, statusCode);
    }

    public void handleLoaded(ComicChapterManager result, int statusCode) {
        // A null result leaves the reader unchanged, unlike onError, which changes the reader
        // state.
        if (result != null) {
            Utility.runOnUiThread(new ComicLoadRunnable(this, result));
        }
    }

    @Override
    public void onError(int errorCode) {
        ComicNativeReaderActivity.applyReaderState(activity, 1);
    }
}
