/*
 * Handles bottom bar item taps on the ad video detail page. Only item id 9 is acted on: the
 * activity's menu is dismissed first, then its share flow starts, and the method returns true. Any
 * other id returns false without touching the activity.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AdVideoBottomBarListener implements BottomBarClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoBottomBarListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // com.baidu.browser.bottombar.BottomBarClickListener
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19529, this, view, bottomBarInfo);
            if (result != null) {
                // When the hook yields a result, its boolean becomes the click outcome and the
                // switch below is not run.
                return result.booleanValue;
            }
        }
        switch (bottomBarInfo.getItemId()) {
            case 9:
                this.activity.dismissMenu();
                this.activity.onShareClick();
                return true;
            default:
                return false;
        }
    }
}
