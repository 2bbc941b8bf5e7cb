package com.baidu.searchbox.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose left drawable and text are centred together as one group. Mode 0 draws the
 * drawable on the left of the text; setCornerRadius gives the view a rounded background.
 */
public class DrawableCenterTextView extends TextView {
    private int mDrawableMode;
    private int mCornerRadius;
    private ColorStateList mFillColors;
    private int mStrokeColor;
    private boolean mHasStroke;

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawableMode(int mode) {
        mDrawableMode = mode;
        invalidate();
    }

    /**
     * Puts drawable, sized width x height, beside the text: position 0 left, 1 top, 2 right,
     * 3 bottom.
     */
    public void setCenterDrawable(Drawable drawable, int position, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        Drawable[] drawables = new Drawable[4];
        drawables[position] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** Fills the background with normal, and with pressed while the view is pressed. */
    public void setFillColors(String normal, String pressed) {
        mFillColors = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{Color.parseColor(pressed), Color.parseColor(normal)});
        applyBackground();
    }

    /** Draws a one-pixel border of color round the background. */
    public void setStrokeColor(String color) {
        mStrokeColor = Color.parseColor(color);
        mHasStroke = true;
        applyBackground();
    }

    public void setCornerRadius(int radius) {
        mCornerRadius = radius;
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(mCornerRadius);
        if (mFillColors != null) {
            background.setColor(mFillColors);
        } else {
            Drawable current = getBackground();
            if (current instanceof android.graphics.drawable.ColorDrawable) {
                mFillColors = ColorStateList.valueOf(
                        ((android.graphics.drawable.ColorDrawable) current).getColor());
                background.setColor(mFillColors);
            }
        }
        if (mHasStroke) {
            background.setStroke(1, mStrokeColor);
        }
        setBackground(background);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (mDrawableMode == 0 && left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
            canvas.save();
            canvas.translate((getWidth() - bodyWidth) / 2f - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
