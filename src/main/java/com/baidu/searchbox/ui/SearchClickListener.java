/*
 * Starts a search through the layout when a view is clicked, but only while the layout's
 * enableStartSearch flag is set; otherwise the click is ignored.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SearchClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;

    public SearchClickListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7220, this, v) != null) {
            return;
        }
        // The flag is read at click time, so changing it on the layout affects all later clicks.
        if (this.layout.enableStartSearch) {
            this.layout.startSearch();
        }
    }
}
