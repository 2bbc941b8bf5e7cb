/*
 * When run, hides the reader's turn-mode guide view with View.GONE. The view then also stops
 * taking layout space.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class HideAdRunnable implements Runnable {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public HideAdRunnable(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43938, this) == null) {
            ComicReaderBaseActivity.getTurnModeGuide(reader).setVisibility(View.GONE);
        }
    }
}
