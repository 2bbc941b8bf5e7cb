/*
 * Forwards a click to the action bar's listener as a close request. Nothing happens when the
 * static $ic interceptor returns a result or no listener is set.
 */
package com.baidu.searchbox.lockscreen;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ActionClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final LockScreenActionBar actionBar;

    public ActionClickListener(LockScreenActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(29297, this, view) == null) && this.actionBar.listener != null) {
            this.actionBar.listener.onCloseClick();
        }
    }
}
