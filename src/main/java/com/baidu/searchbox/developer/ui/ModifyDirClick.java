/*
 * Starts a thread named "ModifyDirTable" that runs ModifyDirTask, which changes a directory's key.
 * The static $ic can take the click instead through invokeL.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ModifyDirClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public ModifyDirClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46849, this, v) == null) {
            Thread thread = new Thread(new ModifyDirTask(this));
            thread.setName("ModifyDirTable");
            thread.start();
        }
    }
}
