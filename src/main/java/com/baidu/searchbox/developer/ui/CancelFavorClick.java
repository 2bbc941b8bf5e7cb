/*
 * Starts a thread named "CancelFavorTable" that runs CancelFavorTask, so the database call runs
 * off the click's calling thread. The static $ic, when set, decides through invokeL whether this
 * happens.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CancelFavorClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public CancelFavorClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46841, this, v) == null) {
            Thread thread = new Thread(new CancelFavorTask(this));
            thread.setName("CancelFavorTable");
            thread.start();
        }
    }
}
