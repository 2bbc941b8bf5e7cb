/*
 * Forwards item clicks from a grid page's AdapterView to the item click listener held by that
 * GridPageView. The page's data is passed along with the clicked position and view.
 */
package com.baidu.searchbox.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.titan.runtime.Interceptable;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public final GridPageView pageView;

    public GridItemClickListener(GridPageView pageView) {
        this.pageView = pageView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The patch receives the arguments as one array, with position and id boxed to Integer
            // and Long.
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(7239, this, args) != null) {
                return;
            }
        }
        // With no listener registered the click is dropped, and the row id is never forwarded.
        if (GridPageView.getItemClickListener(this.pageView) != null) {
            GridPageView.getItemClickListener(this.pageView).onGridItemClick(GridPageView.getPageData(this.pageView), position, view);
        }
    }
}
