package com.baidu.android.ext.widget.iconfont;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An icon drawn as a glyph of an icon font (its text), so it takes any colour; it shows the
 * pressed colour while pressed.
 */
public class IconFontImageView extends TextView {
    private int mColor;
    private int mPressedColor;

    public IconFontImageView(Context context) {
        this(context, null);
    }

    public IconFontImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mColor = getCurrentTextColor();
        mPressedColor = mColor;
    }

    public void setIconFontColor(int color) {
        mColor = color;
        updateColors();
    }

    public void setPressedIconFontColor(int color) {
        mPressedColor = color;
        updateColors();
    }

    private void updateColors() {
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{mPressedColor, mColor}));
    }
}
