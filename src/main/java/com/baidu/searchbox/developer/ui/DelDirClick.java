/*
 * Starts a thread named "DelDirTable" that runs DelDirTask to delete a favorite directory. This
 * happens only when $ic is null or its invokeL returns null for the clicked view.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DelDirClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public DelDirClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46853, this, v) == null) {
            //open new thread to delete data
            Thread thread = new Thread(new DelDirTask(this));
            thread.setName("DelDirTable");
            thread.start();
        }
    }
}
