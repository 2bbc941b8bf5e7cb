/*
 * A ViewPager page transformer that only acts on PictureBrowseView pages with a zoom view. It
 * slides that view slightly against the swipe and fades it as the page moves away from the centre.
 * Pages of any other type are left untouched.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.titan.runtime.Interceptable;

public class PictureBrowsePageTransformer implements ViewPager.PageTransformer {
    // Hotfix interceptor installed by the Titan runtime.
    public static Interceptable $ic;

    @Override
    public void transformPage(View page, float position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = page;
            args[1] = position;
            if (interceptable.invokeCommon(5656, this, args) != null) {
                return;
            }
        }
        View dragParent;
        int pageWidth = page.getWidth();
        // The assignment inside the condition fetches the zoom view once, and it is only used when
        // it is non-null.
        if ((page instanceof PictureBrowseView) && (dragParent = ((PictureBrowseView) page).getZoomDraweeView()) != null) {
            if (position < -1.0f) {
                dragParent.setAlpha(1.0f);
            } else if (position <= 0.0f) {
                // Worked example: with a width of 1000 at position -0.5, the offset is 0.089 ×
                // 1000 × 0.5 = 44.5 px and the alpha is 0.8. At position -1 the alpha drops to
                // about 0.6.
                float offset = 0.089f * pageWidth * (-position);
                dragParent.setTranslationX(offset);
                float alpha = 1.0f + (0.39999998f * position);
                dragParent.setAlpha(alpha);
            } else if (position <= 1.0f) {
                // This mirrors the left-hand case: a width of 1000 at position 0.5 gives an offset
                // of -44.5 px and an alpha of 0.8.
                float offset2 = 0.089f * pageWidth * (-position);
                dragParent.setTranslationX(offset2);
                float alpha2 = 1.0f - (0.39999998f * position);
                dragParent.setAlpha(alpha2);
            } else {
                // A page beyond one width to the right gets full alpha back.
                dragParent.setAlpha(1.0f);
            }
        }
    }
}
