/*
 * One-shot layout listener. After the first layout pass, when the view has been measured, it
 * slides the given view in from the bottom and unregisters from that view's observer. It must be
 * registered on that same view for the removal to work.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

public class LayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;
    public final View view;

    public LayoutOnceListener(ComicReaderBaseActivity reader, View view) {
        this.reader = reader;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43954, this) == null) {
            reader.slideInFromBottom(view);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
