/*
 * Click handler that puts the history activity into edit mode, but only when the title bar's
 * second right image button is present and enabled.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ConfirmClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final HistoryActivity activity;

    public ConfirmClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41634, this, v) != null) {
            return;
        }
        View rightTextButton = HistoryActivity.getTitleBar(this.activity).findViewById(R.id.titlebar_right_imgzone2_img);
        // A missing or disabled button makes the click a no-op, so this path follows that button's
        // enabled state.
        if (null != rightTextButton && rightTextButton.isEnabled()) {
            this.activity.enterEditMode();
        }
    }
}
