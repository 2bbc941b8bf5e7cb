/*
 * Forwards a click on the action bar's back view to ActionBarBaseState.onActionBarBackPressed. If
 * the static $ic hook is set and returns a result, that call is skipped.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ActionBarBackListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final ActionBarBaseState state;

    public ActionBarBackListener(ActionBarBaseState state) {
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7174, this, v) != null) {
            return;
        }
        state.onActionBarBackPressed();
    }

}
