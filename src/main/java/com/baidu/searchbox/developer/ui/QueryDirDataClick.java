/*
 * Starts a thread named "QueryDirDataFavorTable" that runs QueryDirDataTask, which lists the
 * favorites in a directory. This happens only when $ic is null or its invokeL returns null.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class QueryDirDataClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public QueryDirDataClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46837, this, v) == null) {
            Thread thread = new Thread(new QueryDirDataTask(this));
            thread.setName("QueryDirDataFavorTable");
            thread.start();
        }
    }
}
