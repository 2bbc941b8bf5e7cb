/*
 * When run, calls showShelfPositionGuide(true) on the held NovelJavaScriptInterface, so the guide
 * can be posted and shown later; a non-null answer from $ic skips it.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class ShelfGuideRunnable implements Runnable {
    public static Interceptable $ic;
    public final NovelJavaScriptInterface jsInterface;

    public ShelfGuideRunnable(final NovelJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48546, this) == null) {
            jsInterface.showShelfPositionGuide(true);
        }
    }
}
