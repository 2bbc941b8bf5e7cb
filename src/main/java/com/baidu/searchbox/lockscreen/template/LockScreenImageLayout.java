/*
 * A frame that fills its parent and holds one SimpleDraweeView, which is created in init by every
 * constructor and center-crops its image. applyScale counter-scales that image against a given
 * scale factor and shifts it so that it stays centred on a reference view's height.
 */
package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class LockScreenImageLayout extends FrameLayout {
    public SimpleDraweeView imageView;

    public LockScreenImageLayout(Context context) {
        super(context);
        init(context);
    }

    public LockScreenImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LockScreenImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(imageLp);
        addView(imageView);
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    public void applyScale(View heightView, float scale) {
        if (heightView != null) {
            int height = heightView.getHeight();
            // Scaling from the top edge makes the image grow only downwards, which the translation
            // below then splits evenly above and below.
            imageView.setPivotY(0);
            imageView.setScaleX(1 / scale);
            imageView.setScaleY(1 / scale);
            // For example, a height of 1000 and a scale of 0.8 give a zoom of 1.25 and a shift of
            // -1000*0.2/2 = -100 pixels; a null heightView leaves the image untouched.
            imageView.setTranslationY(-height * (1 - scale) / 2);
        }
    }
}
