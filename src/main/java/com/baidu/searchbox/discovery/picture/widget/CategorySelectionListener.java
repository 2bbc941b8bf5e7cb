/*
 * Passes a category selection on to PictureAlbumLayout.selectCategory unless the chosen tab is
 * already selected.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.titan.runtime.Interceptable;

public class CategorySelectionListener implements PictureCategoryView.OnCategorySelectedListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    public final PictureAlbumLayout albumLayout;

    public CategorySelectionListener(PictureAlbumLayout albumLayout) {
        this.albumLayout = albumLayout;
    }

    @Override
    public void onCategorySelected(PagerTabItem tabItem, int i, int horizontalPos, int verticalPos) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[5];
            objects[0] = tabItem;
            objects[1] = i;
            objects[2] = horizontalPos;
            objects[3] = verticalPos;
            if (interceptable.invokeCommon(6621, this, objects) != null) {
                return;
            }
        }
        // A null tab item also goes through; only a non-null tab that is already selected is
        // ignored, so tapping the current tab again does nothing.
        if (tabItem == null || !tabItem.isSelected()) {
            // The index and both positions pass through unchanged, with 10L as the last argument.
            PictureAlbumLayout.selectCategory(albumLayout, tabItem, i, horizontalPos, verticalPos, 10L);
        }
    }

}
