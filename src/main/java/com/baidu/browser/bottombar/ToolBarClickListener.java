/*
 * Click listener bound to a CommonToolBar; onClick only passes the click to the static $ic hook
 * when one is set and runs no other code.
 */
package com.baidu.browser.bottombar;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ToolBarClickListener implements View.OnClickListener {
    public final CommonToolBar owner;
    public static Interceptable $ic;

    public ToolBarClickListener(CommonToolBar toolbar) {
        this.owner = toolbar;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7387, this, v) != null) {
            return;
        }
    }
}
