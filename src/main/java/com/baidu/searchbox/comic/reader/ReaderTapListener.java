/*
 * Click handler that toggles the reader's bars through reader.toggleBars. The clicked view is
 * ignored, so one instance can serve any number of views.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ReaderTapListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public ReaderTapListener(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43944, this, v) == null) {
            reader.toggleBars();
        }
    }
}
