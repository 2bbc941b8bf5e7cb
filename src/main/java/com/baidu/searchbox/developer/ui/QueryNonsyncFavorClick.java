/*
 * Starts a thread that runs QueryNonsyncFavorTask, so the query runs off the click's calling
 * thread. This happens only when $ic is null or its invokeL returns null for the view.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class QueryNonsyncFavorClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public QueryNonsyncFavorClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46861, this, v) == null) {
            Thread thread = new Thread(new QueryNonsyncFavorTask(this));
            thread.setName("QueryFavorTable");
            thread.start();
        }
    }
}
