/*
 * Network callback that receives a ComicBookInfo and, when it is non-null, schedules an
 * ImageSetupTask on the UI thread to load the ad image into its ComicAdView. Errors are ignored.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicBookInfo;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.util.Utility;

public class ImageResultCallback implements RequestCallback {
    public final ComicAdView owner;

    public ImageResultCallback(ComicAdView view){
        this.owner = view;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        // The cast assumes the request delivers a ComicBookInfo; any other type throws
        // ClassCastException here.
        handleResult((ComicBookInfo) result, statusCode);
    }

    public void handleResult(ComicBookInfo result, int statusCode) {
        if (result != null) {
            Utility.runOnUiThread(new ImageSetupTask(this, result));
        }
    }

    @Override public void onError(int statusCode) {
    }
}
