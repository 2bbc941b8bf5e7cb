/*
 * Starts a thread named "QueryFavorTable" that runs QueryFavorTask, so the favorites query runs
 * off the click's thread. This happens only when $ic is null or its invokeL returns null.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class QueryFavorClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public QueryFavorClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46857, this, v) == null) {
            Thread thread = new Thread(new QueryFavorTask(this));
            thread.setName("QueryFavorTable");
            thread.start();
        }
    }
}
