/*
 * One-shot layout listener. On the first global layout after registration, it slides the reader's
 * side panel in from the right and then unregisters itself. The removal targets the side panel's
 * observer, so the listener must be registered there.
 */
package com.baidu.searchbox.comic.reader;

import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public LayoutListener(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43956, this) == null) {
            reader.slideInFromRight(reader.sidePanel);
            reader.sidePanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
