/*
 * Routes a grid's item clicks back to the owning PersonalSecondPageAdapter. Each click carries the
 * category that the grid shows, so one adapter can tell which category's child was tapped.
 */
package com.baidu.searchbox.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.titan.runtime.Interceptable;

public class ChildItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public final PersonalSecondPageAdapter adapter;
    /**
     * Fixed at construction, so each listener always reports the category of the row it was built
     * for.
     */
    public final int category;

    public ChildItemClickListener(PersonalSecondPageAdapter adapter2, int category2) {
        this.adapter = adapter2;
        this.category = category2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = Integer.valueOf(position);
            args[3] = Long.valueOf(id);
            if (interceptable.invokeCommon(33431, this, args) != null) {
                return;
            }
        }
        // Only the position goes on; parent, view and id are dropped, and the adapter finds the
        // child by category and position.
        PersonalSecondPageAdapter.handleChildClick(this.adapter, this.category, position);
    }
}
