/*
 * Task that reports a category selection to a PictureCategoryView's item-select listener. It takes
 * the chosen item from the adapter as a PagerTabItem. It also works out the group of four items
 * that holds it, and passes both the item and the group's bounds to the listener.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.widget.AdapterView;

import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.titan.runtime.Interceptable;

public class PictureCategoryScrollToItemRunnable implements Runnable {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureCategoryView categoryView;
    public final AdapterView adapterView;
    public final int index;

    public PictureCategoryScrollToItemRunnable(PictureCategoryView categoryView, AdapterView adapterView, int index) {
        this.categoryView = categoryView;
        this.adapterView = adapterView;
        this.index = index;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6661, this) != null) {
            return;
        }
        if (PictureCategoryView.getItemSelectListenerOf(this.categoryView) != null) {
            final int count = this.adapterView.getAdapter().getCount();
            // Every item of the adapter must be a PagerTabItem, or this cast fails.
            final PagerTabItem tabItem = (PagerTabItem) this.adapterView.getAdapter().getItem(this.index);
            // First index of the group of four that holds the item
            final int fromIndex = Math.max(this.index / 4 * 4, 0);
            // The end bound is exclusive and clipped to the item count. Example: index 9 with 10
            // items gives fromIndex 8 and toIndex min(12, 10) = 10.
            final int toIndex = Math.min(fromIndex + 4, count);

            PictureCategoryView.getItemSelectListenerOf(this.categoryView).onCategorySelected(tabItem, fromIndex, toIndex, this.index);
        }
    }
}
