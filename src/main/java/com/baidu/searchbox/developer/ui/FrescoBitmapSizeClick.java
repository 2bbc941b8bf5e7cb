/*
 * When clicked, opens FrescoBitmapSizeActivity. Its context comes from the DebugBasicOpTab it was
 * built with, where the other click handlers here take theirs from a DebugPanelView.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.fresco.view.FrescoBitmapSizeActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class FrescoBitmapSizeClick implements android.view.View.OnClickListener {

    public static Interceptable $ic;

    public final DebugBasicOpTab debugFragment;

    public FrescoBitmapSizeClick(DebugBasicOpTab fragment) {
        debugFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46817, this, v) == null) {
            Intent intent = new Intent();
            // The target class is set directly, so the intent is explicit. The same tab context
            // then launches it through Utility.startActivitySafely.
            intent.setClass(debugFragment.getContext(), FrescoBitmapSizeActivity.class);
            Utility.startActivitySafely(debugFragment.getContext(), intent);
        }
    }

}
