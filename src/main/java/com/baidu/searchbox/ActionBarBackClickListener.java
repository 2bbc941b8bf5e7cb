/*
 * Click listener for the action bar's back control. It ignores which view was clicked and forwards
 * each click to the activity's onActionBarBackPressed, unless the patch hook returns a result
 * first.
 */
package com.baidu.searchbox;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ActionBarBackClickListener implements View.OnClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final ActionBarBaseActivity activity;

    public ActionBarBackClickListener(ActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(52114, this, v) != null) {
            return;
        }
        this.activity.onActionBarBackPressed();
    }
}
