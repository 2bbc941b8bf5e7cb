/*
 * Starts a thread named "QueryFavorDirsTable" that runs QueryFavorDirsTask, which lists the
 * favorite directories. The static $ic can take the click instead through invokeL.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class QueryFavorDirsClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public QueryFavorDirsClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46865, this, v) == null) {
            Thread thread = new Thread(new QueryFavorDirsTask(this));
            thread.setName("QueryFavorDirsTable");
            thread.start();
        }
    }
}
