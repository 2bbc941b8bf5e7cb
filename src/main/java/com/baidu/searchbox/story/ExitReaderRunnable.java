/*
 * Exits the reader through ReaderManager when run, using the add-to-shelf dialog activity given to
 * the constructor as the context for obtaining the manager.
 */
package com.baidu.searchbox.story;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.titan.runtime.Interceptable;

public class ExitReaderRunnable implements Runnable {
    public static Interceptable $ic;
    public final NovelAddToShelfDialogActivity activity;

    public ExitReaderRunnable(NovelAddToShelfDialogActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48771, this) == null) {
            // Runs only when the static Interceptable is unset or returns null for this call.
            ReaderManager.getInstance(this.activity).exitReader();
        }
    }
}
