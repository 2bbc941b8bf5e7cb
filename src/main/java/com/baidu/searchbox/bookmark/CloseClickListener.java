/*
 * Click handler that puts the history activity into edit mode on every click, unless the static
 * $ic hook returns a result first. Unlike ConfirmClickListener, it checks no button state.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CloseClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final HistoryActivity activity;

    public CloseClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41505, this, v) != null) {
            return;
        }
        this.activity.enterEditMode();
    }
}
