/*
 * Click listener that closes the manage-space screen by finishing the ManageSpaceActivity it was
 * built with, unless the $ic hook handles the click first.
 */
package com.baidu.searchbox;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FinishClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final ManageSpaceActivity activity;

    public FinishClickListener(ManageSpaceActivity manageSpaceActivity) {
        this.activity = manageSpaceActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9589, this, view) != null) {
            return;
        }
        this.activity.finish();
    }
}
