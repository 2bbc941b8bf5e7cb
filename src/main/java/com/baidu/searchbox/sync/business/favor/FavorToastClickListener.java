/*
 * Opens BookmarkActivity when the favorites toast is tapped, then reports the click to
 * BookmarkStatistics.
 */
package com.baidu.searchbox.sync.business.favor;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.bookmark.BookmarkActivity;
import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.util.Utility;

/**
 * Handle toast action
 */
public final class FavorToastClickListener implements ToastBuilder.ToastClickCallback {
    public final Context context;

    public FavorToastClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onToastClick() {
        // The intent names BookmarkActivity explicitly and starts through
        // Utility.startActivitySafely using the context given at construction.
        Intent bIntent = new Intent();
        bIntent.setClass(context, BookmarkActivity.class);
        Utility.startActivitySafely(context, bIntent);
        BookmarkStatistics.reportToastClick();
    }
}
