/*
 * On each page selection it refreshes the action bar description and logs a slide statistic with
 * the selected position and the activity's nid.
 */
package com.baidu.searchbox.lockscreen.pictures;

import android.support.v4.view.ViewPager;

import com.baidu.searchbox.lockscreen.pictures.stats.PictureStats;
import com.baidu.titan.runtime.Interceptable;

/**
 * 页面改变
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public static Interceptable $ic;

    public final LockScreenPicturesActivity activity;

    public PageChangeListener(LockScreenPicturesActivity activity) {
        this.activity = activity;
    }

    /**
     * The description update receives the adapter's total page count, so the activity's adapter
     * must already be set when a page is selected.
     */
    @Override
    public void onPageSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29921, this, position) != null) {
            return;
        }
        // ActionBar描述
        activity.updateDescription(activity.adapter.getCount());

        // STATISTICS
        // 图片滑动统计
        PictureStats.logPicSlide(position, activity.mNid);
    }
}
