/*
 * Click handler that puts the favorite edit activity into edit mode on each click, unless the
 * static $ic hook returns a result first.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class EditButtonClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final FavorBaseEditActivity activity;

    public EditButtonClickListener(FavorBaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41463, this, v) != null) {
            return;
        }
        this.activity.enterEditMode();
    }
}
