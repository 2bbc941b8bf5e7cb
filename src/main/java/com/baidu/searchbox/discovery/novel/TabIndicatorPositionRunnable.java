/*
 * Runnable that places an indicator ImageView relative to the MALE tab's label in the tab bar. It
 * reads the label's measured width and on-screen position, so it gives meaningful numbers only
 * once layout has run. The indicator's layout params must be FrameLayout.LayoutParams, and child 0
 * of the tab bar container must be a LinearLayout whose child at the MALE ordinal is a TextView;
 * otherwise a cast throws.
 */
package com.baidu.searchbox.discovery.novel;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.titan.runtime.Interceptable;

public class TabIndicatorPositionRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;
    public final ImageView indicatorView;

    public TabIndicatorPositionRunnable(NovelHomeActivity novelHomeActivity, ImageView imageView) {
        this.activity = novelHomeActivity;
        this.indicatorView = imageView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48495, this) == null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.indicatorView.getLayoutParams();
            TextView textView = (TextView) ((LinearLayout) ((android.view.ViewGroup) this.activity.tabHost.getPagerTabBarContainer()).getChildAt(0)).getChildAt(NovelHomeActivity.NovelTabs.MALE.ordinal());
            int[] iArr = new int[2];
            textView.getLocationOnScreen(iArr);
            // The left margin is a quarter of the label's slack width plus its screen x. For
            // example, a 200 px view with 80 px of text at x = 40 gives 120 / 2 / 2 + 40 = 70. The
            // float-to-int cast truncates before the divisions.
            layoutParams.leftMargin = ((((int) (((float) textView.getMeasuredWidth()) - textView.getPaint().measureText(textView.getText().toString()))) / 2) / 2) + iArr[0];
            // The top margin is the label's on-screen y.
            layoutParams.topMargin = iArr[1];
            this.indicatorView.setLayoutParams(layoutParams);
        }
    }
}
