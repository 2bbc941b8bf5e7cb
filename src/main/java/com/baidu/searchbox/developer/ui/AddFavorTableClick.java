/*
 * Starts a background thread named "AddFavorTable" that runs AddFavorTableTask, which writes ten
 * sample favorites. This happens only when the static $ic is null or its invokeL returns null for
 * this view.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AddFavorTableClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public AddFavorTableClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46823, this, v) == null) {
            //open new thread to insert some data
            Thread thread = new Thread(new AddFavorTableTask(this));
            thread.setName("AddFavorTable");
            thread.start();
        }
    }
}
