/*
 * Starts a thread named "DelFavorTable" that runs DelFavorTask, so the delete runs off the click's
 * calling thread. The static $ic, when set, can take the call instead through invokeL.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DelFavorClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public DelFavorClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46845, this, v) == null) {
            Thread thread = new Thread(new DelFavorTask(this));
            thread.setName("DelFavorTable");
            thread.start();
        }
    }
}
