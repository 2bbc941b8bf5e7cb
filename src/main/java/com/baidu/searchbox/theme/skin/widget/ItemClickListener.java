/*
 * Handles taps on a grid cell's thumbnail: a failed thumbnail is reloaded, and a loaded skin that
 * is not yet applied starts the apply flow.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.view.View;

import com.baidu.searchbox.theme.skin.utils.SkinDataItem;

public class ItemClickListener implements View.OnClickListener {
    private final SkinGridItemView gridItem;

    public ItemClickListener(SkinGridItemView item) {
        gridItem = item;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the skin is APPLYING or APPLIED do nothing, and a reload takes priority
        // over applying.
        if (SkinGridItemView.isLoadFailed(gridItem)) {
            gridItem.reloadImage();
        } else if (SkinGridItemView.getItem(gridItem).getApplyStatus() == SkinDataItem.ApplyStatus.NOTAPPLY) {
            SkinGridItemView.triggerApply(gridItem);
        }
    }
}
