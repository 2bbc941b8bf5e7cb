/*
 * Starts a thread named "MigrateFavorTable" that runs MigrateFavorTableTask, which performs the
 * favorite table migration. This happens only when $ic is null or its invokeL returns null.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class MigrateFavorTableClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public MigrateFavorTableClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46819, this, v) == null) {
            Thread thread = new Thread(new MigrateFavorTableTask(this));
            thread.setName("MigrateFavorTable");
            thread.start();//trigger table migrate
        }
    }
}
