/*
 * A Runnable that closes the explore view's guide popup if it is still showing, and then tells
 * AdBlockManager that the guide was dismissed.
 */
package com.baidu.browser.explore;

import com.baidu.browser.abblock.AdBlockManager;
import com.baidu.titan.runtime.Interceptable;

public class DismissDialogTask implements Runnable {
    public static Interceptable $ic;
    public final BdExploreView exploreView;

    public DismissDialogTask(BdExploreView view) {
        this.exploreView = view;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7868, this) == null) {
            // The null and isShowing checks let the task run late or twice without dismissing a
            // missing popup or reporting a second dismissal.
            if (this.exploreView.mGuidePopup != null && this.exploreView.mGuidePopup.isShowing()) {
                this.exploreView.mGuidePopup.dismiss();
                AdBlockManager.onGuideDismissed();
            }
        }
    }
}
