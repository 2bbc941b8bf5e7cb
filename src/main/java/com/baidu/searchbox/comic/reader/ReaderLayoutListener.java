/*
 * One-shot layout hook. After the first global layout it offers the channel guide, then
 * unregisters itself from the browser view's tree observer, so it must have been registered on
 * that same observer.
 */
package com.baidu.searchbox.comic.reader;

import android.view.ViewTreeObserver;

public class ReaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ComicReaderWebViewActivity activity;

    public ReaderLayoutListener(ComicReaderWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.tryShowChannelGuide();
        ComicReaderWebViewActivity.getBrowserView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
