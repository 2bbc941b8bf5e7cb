/*
 * Toast click callback that opens the comic home screen from the reader activity when the toast is
 * tapped.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.comic.utils.ComicHelper;

public class ToastClickListener implements ToastBuilder.ToastClickCallback {
    public final ComicNativeReaderActivity activity;

    public ToastClickListener(ComicNativeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToastClick() {
        ComicHelper.openComicHome(activity);
    }
}
