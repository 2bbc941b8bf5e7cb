/*
 * Drawee controller listener for a category item image: the item's title text stays visible while
 * no image is shown and is hidden once the final image is set.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;

public class SkinCategoryItemImageListener extends BaseControllerListener {
    
    public final SkinCategoryItemView itemView;
    
    public SkinCategoryItemImageListener(SkinCategoryItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) { }

    @Override
    public void onRelease(String id) { }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // On a load failure the title is shown in place of the image.
        SkinCategoryItemView.getTitleTextView(itemView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // INVISIBLE rather than GONE keeps the title's layout space, so the item does not reflow
        // when the image arrives.
        SkinCategoryItemView.getTitleTextView(itemView).setVisibility(View.INVISIBLE);
    }
}
