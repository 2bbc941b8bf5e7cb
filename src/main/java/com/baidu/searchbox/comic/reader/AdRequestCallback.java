/*
 * Handles the reply to an ad request made from the reader. A chapter reply with status code 300
 * makes the activity reload its chapters. It then either refreshes with the auto-add message or
 * shows a success toast, depending on whether the book is downloading. Any other reply, a null
 * one, or a network error shows the failure toast.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ComicChapter;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.comic.utils.ComicHelper;

public class AdRequestCallback implements RequestCallback {
    public final ComicNativeReaderActivity activity;

    public AdRequestCallback(ComicNativeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        handleAdResult((ComicChapter) result, statusCode);
    }

    public void handleAdResult(ComicChapter result, int statusCode) {
        // A null result falls through to the same failure toast as onError.
        if (result != null && result.getStatusCode() == 300) {
            ComicNativeReaderActivity.callLoadChapters(activity);
            // The check runs after the chapters are reloaded; the refresh with its message happens
            // only when no download is running, otherwise just a toast appears.
            if (!activity.comicBook.isDownloading()) {
                activity.refreshOnUiThread(R.string.comic_bookshelf_ad_and_auto_add);
            } else {
                ComicHelper.showToastLong(activity, R.string.comic_nareader_get_ad_success);
            }
        } else {
            ComicHelper.showToastLong(activity, R.string.comic_nareader_get_ad_fail);
        }
    }

    @Override
    public void onError(int errorCode) {
        ComicHelper.showToastLong(activity, R.string.comic_nareader_get_ad_fail);
    }
}
