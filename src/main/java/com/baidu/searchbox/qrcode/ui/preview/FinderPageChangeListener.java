/*
 * Drives the scanner's finder pager as the user swipes. Each scroll tick fades the finder overlays
 * of the current and next pages in or out. Each page selection makes that page's view the finder's
 * active one and reports the page's category. The finder's category list and its finder-view list
 * are read by the same page index, so the two must stay aligned in order and length.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.support.v4.view.ViewPager;

import com.baidu.searchbox.qrcode.ui.ICategoryChangeListener;
import com.baidu.searchbox.qrcode.ui.model.CategoryModel;
import com.baidu.android.common.util.APIUtils;

public class FinderPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MultiFinder finder;

    public FinderPageChangeListener(MultiFinder finder) {
        this.finder = finder;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only barcode and question finders are shown, and only when their page is nearly settled
        if (APIUtils.hasHoneycomb()) {
            // The category comes from the CategoryModel value at this page, and the view at the
            // same index is then cast to ViewfinderView, so pages of these categories must hold
            // one. Example: an offset of 0.03 keeps page 2 at alpha 1, while 0.5 hides it.
            ICategoryChangeListener.Category category = ICategoryChangeListener.Category.getEnum(((CategoryModel) MultiFinder.getCategoryList(this.finder).get(position)).value);
            if (category == ICategoryChangeListener.Category.BARCODE || category == ICategoryChangeListener.Category.QUESTION) {
                ViewfinderView preView = (ViewfinderView) MultiFinder.getFinderViews(this.finder).get(position);
                if (positionOffset < 0.05f) {
                    preView.setAlpha(1.0f);
                } else {
                    preView.setAlpha(0.0f);
                }
            }
            // The last page has no neighbour, and without this check get(position + 1) would
            // throw. For offsets between 0.05 and 0.95, both overlays stay at alpha 0.
            if (position + 1 < MultiFinder.getCategoryList(this.finder).size()) {
                ICategoryChangeListener.Category nextCategory = ICategoryChangeListener.Category.getEnum(((CategoryModel) MultiFinder.getCategoryList(this.finder).get(position + 1)).value);
                if (nextCategory == ICategoryChangeListener.Category.BARCODE || nextCategory == ICategoryChangeListener.Category.QUESTION) {
                    ViewfinderView later = (ViewfinderView) MultiFinder.getFinderViews(this.finder).get(position + 1);
                    if (positionOffset > 0.95f) {
                        later.setAlpha(1.0f);
                    } else {
                        later.setAlpha(0.0f);
                    }
                }
            }
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // The active view is updated even when no item-change listener is registered; only the
        // listener call is skipped when it is null.
        MultiFinder.setFinderView(this.finder, (ViewfinderView) MultiFinder.getFinderViews(this.finder).get(position));
        if (MultiFinder.getItemChangeListener(this.finder) != null) {
            MultiFinder.getItemChangeListener(this.finder).selectedChange(this.finder, ICategoryChangeListener.Category.getEnum(((CategoryModel) MultiFinder.getCategoryList(this.finder).get(position)).value));
        }
    }
}
