/*
 * Sets the search page background once a theme bitmap has been loaded. A non-null bitmap becomes
 * the activity view's background with the need-black flag on. A null bitmap restores the default
 * background color resource, clears the flag and switches the theme mode to CLASSIC_MODE, which
 * the clear-history dialog reads.
 */
package com.baidu.searchbox.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.searchbox.R;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.titan.runtime.Interceptable;

public class ThemeChangeListener implements ThemeDataManager.BitmapCallback {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public ThemeChangeListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(18024, this, bitmap) == null)) {
            return;
        }
        // The return after applying the bitmap keeps the classic-mode fallback from running when a
        // theme image exists.
        if (bitmap != null) {
            SearchFrameBase.getSearchActivityView(this.searchFrame).setNeedBlack(true);
            SearchFrameBase.getSearchActivityView(this.searchFrame).setBackground(new BitmapDrawable(this.searchFrame.getResources(), bitmap));
            return;
        }
        SearchFrameBase.getSearchActivityView(this.searchFrame).setNeedBlack(false);
        SearchFrameBase.getSearchActivityView(this.searchFrame).setBackgroundResource(R.drawable.search_bg_normal_color);
        SearchFrameThemeModeManager.setThemeMode(SearchFrameThemeModeManager.SearchFrameThemeMode.CLASSIC_MODE);
    }
}
