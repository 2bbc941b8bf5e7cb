/*
 * Runnable that asks the reader, obtained from the callback owner's context, to run its
 * showMainMenuWithAutoBuy command; ChapterDataCallback posts it to the main looper.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.titan.runtime.Interceptable;

public class AutoBuyMenuRunnable implements Runnable {
    public static Interceptable $ic;
    public final ChapterDataCallback callback;

    public AutoBuyMenuRunnable(final ChapterDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // When $ic is set and its invokeV returns non-null, the command is skipped.
        final Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(50173, this) == null) {
            ReaderManager.getInstance(ChapterLoader.getContext(this.callback.owner)).invoke("showMainMenuWithAutoBuy");
        }
    }
}
