/*
 * Adapts an Rx Action1 so each emitted category info is forwarded to the bound item view's
 * onApplySkinEvent.
 */
package com.baidu.searchbox.theme.skin.widget;

import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;

import rx.functions.Action1;

public class SkinSelectAction implements Action1<SkinCenterNewActivity.CategoryInfo> {
    public final SkinGridItemView itemView;

    public SkinSelectAction(SkinGridItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void call(final SkinCenterNewActivity.CategoryInfo categoryInfo) {
        onSkinSelected(categoryInfo);
    }

    public void onSkinSelected(SkinCenterNewActivity.CategoryInfo categoryInfo) {
        itemView.onApplySkinEvent(categoryInfo);
    }
}
