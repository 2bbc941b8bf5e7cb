/*
 * Builds a full-size overlay with a background colour, a guide image centred in it and a close
 * image centred horizontally below the guide. init creates both images with wrap-content sizes,
 * and onLayout then places them by hand from their measured sizes, leaving a fixed 132-pixel gap
 * between the bottom of the guide and the top of the close image.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class AdBlockGuideView extends FrameLayout {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Placed under guideImage in onLayout; added last, so it draws above the guide where the two
     * overlap.
     */
    public ImageView closeImage;
    public ImageView guideImage;

    public AdBlockGuideView(Context context) {
        super(context);
        init();
    }

    public AdBlockGuideView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public AdBlockGuideView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7078, this) != null) {
            return;
        }
        setBackgroundResource(R.color.adblock_guide_view_background);
        // Asks to fill its parent in both directions, so the background colour covers the whole
        // area it is given.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.guideImage = new ImageView(getContext());
        this.guideImage.setBackgroundResource(R.drawable.adblock_guide_view);
        // Wrap-content sizing makes the measured sizes used in onLayout follow the drawables set
        // as backgrounds.
        LayoutParams contenLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.guideImage.setLayoutParams(contenLayoutParams);
        this.closeImage = new ImageView(getContext());
        this.closeImage.setBackgroundResource(R.drawable.adblock_close_view);
        LayoutParams closeLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.closeImage.setLayoutParams(closeLayoutParams);
        addView(this.guideImage);
        addView(this.closeImage);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = changed;
            args[1] = left;
            args[2] = top;
            args[3] = right;
            args[4] = bottom;
            if (interceptable.invokeCommon(7079, this, args) != null) {
                return;
            }
        }
        // Centring uses the overlay's own width and height. Example: width 1080 and image
        // width 600 give left 240.
        int contentLeft = ((right - left) - this.guideImage.getMeasuredWidth()) / 2;
        int contentTop = ((bottom - top) - this.guideImage.getMeasuredHeight()) / 2;
        this.guideImage.layout(contentLeft, contentTop, this.guideImage.getMeasuredWidth() + contentLeft, this.guideImage.getMeasuredHeight() + contentTop);
        // Close image is centred on the same width; its top is guide bottom plus 132 pixels.
        // Example: height 1920 and guide height 800 give guide top 560, guide bottom 1360 and
        // close top 1492. The gap is in raw pixels, so on screen it changes with density.
        this.closeImage.layout(((right - left) - this.closeImage.getMeasuredWidth()) / 2, (this.guideImage.getMeasuredHeight() + contentTop) + 132, this.closeImage.getMeasuredWidth() + (((right - left) - this.closeImage.getMeasuredWidth()) / 2), this.closeImage.getMeasuredHeight() + (this.guideImage.getMeasuredHeight() + contentTop) + 132);
    }
}
