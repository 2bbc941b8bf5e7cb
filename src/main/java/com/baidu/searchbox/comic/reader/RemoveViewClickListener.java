/*
 * Click handler that removes a captured view from the reader's root layout and stores key through
 * ReaderUtils.setFlag.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class RemoveViewClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;
    public final View view;
    public final String key;

    public RemoveViewClickListener(ComicReaderBaseActivity reader, View view, String key) {
        this.reader = reader;
        this.view = view;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43942, this, view) == null) {
            // The parameter shadows the field, so this.view is the captured view and not the one
            // that was clicked.
            reader.rootLayout.removeView(this.view);
            ReaderUtils.setFlag(reader, key);
        }
    }
}
