/*
 * Starts a thread named "QueryDirExistFavorTable" that runs QueryDirExistTask, which checks
 * whether a directory exists. The static $ic, when set, decides through invokeL whether this
 * happens.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class QueryDirExistClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public QueryDirExistClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46833, this, v) == null) {
            Thread thread = new Thread(new QueryDirExistTask(this));
            thread.setName("QueryDirExistFavorTable");
            thread.start();
        }
    }
}
