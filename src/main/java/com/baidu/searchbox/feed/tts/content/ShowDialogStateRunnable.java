package com.baidu.searchbox.feed.tts.content;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that applies a dialog state later; index is the state handed to showDialogState when
 * it runs.
 */
public class ShowDialogStateRunnable implements Runnable {
    public static Interceptable $ic;
    public final TtsDataHelper.ModelDownloader controller;
    public final int index;

    public ShowDialogStateRunnable(TtsDataHelper.ModelDownloader controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14916, this) == null) {
            this.controller.showDialogState(this.index);
        }
    }
}
