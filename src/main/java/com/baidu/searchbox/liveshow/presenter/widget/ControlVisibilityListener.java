/*
 * Decides, for a StarDialog's slide gesture helper, which child views stay put during a slide and
 * which controls to bring back when the slid content hides or returns.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.utils.SlideSwipeHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ControlVisibilityListener implements SlideSwipeHelper.SlideCallback {
    public static Interceptable $ic;
    public final StarDialog dialog;

    public ControlVisibilityListener(StarDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns true only for the chat list (R.id.listView) while the hide-chat toggle is selected,
     * so an already hidden chat list is left alone by the slide.
     */
    @Override
    public boolean shouldSkip(View child) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(28558, this, child);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        return StarDialog.getHideChatView(this.dialog).isSelected() && child.getId() == R.id.listView;
    }

    /**
     * Returning content re-shows every control and restarts the auto-hide timer; hiding content
     * still keeps the bottom bar and back button visible so the user can act and leave.
     */
    @Override
    public void onContentHiddenChanged(boolean hidden) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(28559, this, hidden) == null) {
            if (!hidden) {
                this.dialog.setControlsVisible(true);
            } else {
                StarDialog.getBottomBarView(this.dialog).setVisibility(View.VISIBLE);
                StarDialog.getBackButton(this.dialog).setVisibility(View.VISIBLE);
            }
        }
    }
}
