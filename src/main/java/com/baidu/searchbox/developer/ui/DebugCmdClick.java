/*
 * When clicked, opens DebugCmdActivity with an explicit intent. The intent is built from the held
 * DebugPanelView's context and started through Utility.startActivitySafely, unless $ic's invokeL
 * returns a non-null value.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.developer.DebugCmdActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugPanelView debugTab;

    public DebugCmdClick(DebugPanelView tab) {
        debugTab = tab;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46827, this, v) == null) {
            Intent intent = new Intent();
            // setClass names the target component directly, which makes the intent explicit, so no
            // intent filter resolution is involved.
            intent.setClass(debugTab.getContext(), DebugCmdActivity.class);
            Utility.startActivitySafely(debugTab.getContext(), intent);
        }
    }
}
