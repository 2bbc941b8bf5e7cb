/*
 * Hides the bottom bar's page indicator with View.INVISIBLE. The indicator keeps its layout space
 * and is still measured, so its width stays known for centring it later.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class HidePreviewRunnable implements Runnable {
    public static Interceptable $ic;
    public final ComicReaderBaseBottomBar bottomBar;

    public HidePreviewRunnable(ComicReaderBaseBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43968, this) == null) {
            ComicReaderBaseBottomBar.getIndicator(bottomBar).setVisibility(View.INVISIBLE);
        }
    }
}
