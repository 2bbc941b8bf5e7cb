/*
 * Keeps a row of dot images in step with a pager: when a page is selected, each dot's background
 * is reset so the dot at the selected index differs from the rest. The dot array and the owning
 * activity are fixed at construction, and the scroll and scroll-state callbacks do nothing beyond
 * offering the call to the hotfix hook.
 */
package com.baidu.searchbox.discovery.novel;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class DotIndicatorPageListener implements ViewPager.OnPageChangeListener {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelHomeActivity activity;
    public final ImageView[] dotViews;

    public DotIndicatorPageListener(NovelHomeActivity novelHomeActivity, ImageView[] imageViewArr) {
        this.activity = novelHomeActivity;
        this.dotViews = imageViewArr;
    }

    @Override
    public void onPageScrolled(int position, float f, int positionOffsetPixels) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[4];
            objects[0] = position;
            objects[1] = f;
            objects[2] = positionOffsetPixels;
            if (interceptable.invokeCommon(48498, this, objects) != null) {
                return;
            }
        }
    }

    /**
     * Walks every dot, giving the one whose index equals position the dot drawable and all others
     * dot_current; with three dots and position 1, dots 0 and 2 get dot_current. A position
     * outside the array gives every dot dot_current.
     */
    @Override
    public void onPageSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48499, this, position) == null) {
            for (int index = 0; index < this.dotViews.length; index++) {
                if (index == position) {
                    this.dotViews[index].setBackgroundResource(R.drawable.dot);
                } else {
                    this.dotViews[index].setBackgroundResource(R.drawable.dot_current);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48497, this, i) == null) {
            return;
        }
    }
}
