/*
 * Applies a new theme to the home header: the search box background and side margins, a tinted
 * logo and the header's skin state. Night mode changes go to the news header theme instead.
 */
package com.baidu.searchbox.home;

import android.graphics.drawable.Drawable;

import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.strategy.BaseThemeObserver;
import com.baidu.searchbox.ui.util.DrawableTintUtil;

public class HomeHeaderThemeListener extends BaseThemeObserver {
    public final HomeHeaderLayout header;

    public HomeHeaderThemeListener(HomeHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onThemeChanged(ThemeDataManager themeData) {
        // The base observer runs first, and the header updates are skipped when the theme data is
        // null.
        super.onThemeChanged(themeData);
        if (themeData != null) {
            this.header.searchBoxView.setSearchBoxBackground(themeData.getSboxDrawable());
            // The same dimension is used for the left and right margins, with zero top and bottom.
            int dimensionPixelOffset = this.header.getResources().getDimensionPixelOffset(R.dimen.home_searchbox_leftright_margin);
            this.header.searchBoxView.setSearchBoxMargin(dimensionPixelOffset, 0, dimensionPixelOffset, 0);
            Drawable logoDrawable = themeData.getLogoDrawable();
            // The tint is applied to the logo drawable before the drawable is set on the logo
            // view.
            DrawableTintUtil.applyTint(this.header.getContext(), logoDrawable);
            this.header.mLogoView.setImageDrawable(logoDrawable);
            this.header.applySkinStateInstance(themeData);
        }
    }

    @Override
    protected void applyNightMode(boolean isNightMode) {
        this.header.applyNewsHeaderTheme(isNightMode);
    }
}
