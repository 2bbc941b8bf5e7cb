/*
 * Turns clicks on the full-screen float view into full-screen events for BottomToolBarActivity.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.Interceptable;

public class FullScreenClickListener implements FullScreenFloatView.FloatViewClickListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public FullScreenClickListener(BottomToolBarActivity bottomToolBarActivity) {
        this.activity = bottomToolBarActivity;
    }

    @Override // com.baidu.searchbox.lightbrowser.FullScreenFloatView.FloatViewClickListener
    public void onClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26794, this) == null) {
            this.activity.setFloatViewImageClicked();
            // The view is marked clicked first; then mShowFullScreen "2" sends 1, "1" sends 2, and
            // any other value, null included, sends -1, while the close button always sends 3.
            this.activity.sendFullScreenEvent("2".equals(this.activity.mShowFullScreen) ? 1 : "1".equals(this.activity.mShowFullScreen) ? 2 : -1);
        }
    }

    @Override // com.baidu.searchbox.lightbrowser.FullScreenFloatView.FloatViewClickListener
    public void onCloseClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26795, this) == null) {
            this.activity.sendFullScreenEvent(3);
        }
    }
}
