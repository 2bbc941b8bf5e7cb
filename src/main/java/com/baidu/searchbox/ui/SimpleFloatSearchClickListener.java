/*
 * Starts a search on the floating search box when it is clicked, but only while the layout's
 * enableStartSearch flag is set; a non-null result from the $ic hook skips this.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SimpleFloatSearchClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxLayout layout;
    public SimpleFloatSearchClickListener(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7381, this, v) != null) {
            return;
        }
        if (layout.enableStartSearch) {
            layout.startSearch();
        }
    }
}
