/*
 * Recomputes the image matrix in setFrame, each time the view is given its bounds, from the view
 * size and the drawable's intrinsic size. mGravity picks the axes on which the overflow is
 * centred.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView that, under ScaleType.MATRIX, scales its drawable to cover the whole view keeping the
 * aspect ratio and places the overflow by its gravity. Other scale types behave as in ImageView.
 */
public class AutoScalableImageView extends ImageView {
    public enum Gravity {
        CENTER, CENTER_HORIZONTAL, CENTER_VERTICAL
    }

    private Gravity mGravity = Gravity.CENTER;

    public AutoScalableImageView(Context context) {
        super(context);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable = getDrawable();
        // Other scale types, no drawable, or a drawable with no intrinsic size leave the matrix
        // alone, which also keeps the divisions below off zero.
        if (getScaleType() != ScaleType.MATRIX || drawable == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return changed;
        }
        int viewWidth = r - l;
        int viewHeight = b - t;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the image cover both sides. A 100x200 view and a 50x50 drawable
        // give scale max(2, 4) = 4 and a 200x200 image; centring both axes gives dx = (100 - 200)
        // / 2 = -50 and dy = 0.
        float scale = Math.max((float) viewWidth / dw, (float) viewHeight / dh);
        float dx = 0;
        float dy = 0;
        switch (GravitySwitchMap.$SwitchMap$com$baidu$searchbox$ui$AutoScalableImageView$Gravity[mGravity.ordinal()]) {
            case 1:
                dx = (viewWidth - dw * scale) / 2;
                dy = (viewHeight - dh * scale) / 2;
                break;
            case 2:
                dx = (viewWidth - dw * scale) / 2;
                break;
            case 3:
                dy = (viewHeight - dh * scale) / 2;
                break;
            // With no offset, the overflow hangs past the right and bottom edges.
            default:
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
        return changed;
    }
}
