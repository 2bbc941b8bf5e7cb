package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Toggles the action bar's menu on every click, unless the patch hook handles the click first.
 */
public class BdActionBarToggleListener implements View.OnClickListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final BdActionBar actionBar;

    public BdActionBarToggleListener(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7624, this, v) != null) {
            return;
        }
        actionBar.toggleMenu();
    }
}
