/*
 * Updates the search box with a center-cropped image for a URL, together with a title and summary.
 * The update goes directly to the visible search box when the window is current, and into the
 * window's saved search box state otherwise.
 */
package com.baidu.browser.framework;

import android.graphics.Bitmap;

import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxBitmapRunnable implements Runnable {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;
    public final String url;
    public final String title;
    public final String summary;
    public final boolean withAnimation;

    public SearchBoxBitmapRunnable(BdWindow window, String url, String title, String summary,
                                   boolean withAnimation) {
        this.bdWindow = window;
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.withAnimation = withAnimation;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8756, this) != null) {
            return;
        }
        // The bitmap is fetched before the branch, so it is computed even when neither target
        // exists.
        Bitmap centerCropBitmap = bdWindow.getCenterCropBitmap(url);
        if (bdWindow.mWindowsListener != null && bdWindow.mWindowsListener.getCurrentWindow() == bdWindow) {
            SimpleFloatSearchBoxLayout searchBoxView = bdWindow.mFrameView.getSearchbox();
            // A missing search box view skips the update and does not fall back to the saved
            // state.
            if (searchBoxView != null) {
                searchBoxView.applySearchState(centerCropBitmap, title, summary, withAnimation);
            }
        } else if (bdWindow.mSearchBoxStateInfo != null) {
            // The saved state keeps only the image and title; summary and withAnimation apply only
            // to the live view.
            bdWindow.mSearchBoxStateInfo.updateQueryImage(centerCropBitmap);
            bdWindow.mSearchBoxStateInfo.updateQuery(title);
        }
    }
}
