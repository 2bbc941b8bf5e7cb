/*
 * Starts a thread named "UpdateFavorTable" that runs UpdateFavorTableTask, which adds a directory
 * and a favorite. This happens only when $ic is null or its invokeL returns null.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class UpdateFavorTableClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public UpdateFavorTableClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46829, this, v) == null) {
            //open new thread to insert some data
            Thread thread = new Thread(new UpdateFavorTableTask(this));
            thread.setName("UpdateFavorTable");
            thread.start();
        }
    }
}
