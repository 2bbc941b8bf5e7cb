/*
 * TextView that turns every setTextColor(int) call into a colour state list. The given colour is
 * used when enabled and not pressed, and a translucent copy of it when pressed or disabled.
 */
package com.baidu.searchbox.comic.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.skin.NightModeHelper;

public class PressedTextView extends TextView {

    public boolean colorSet = false;
    public int normalColor;
    public int dimmedColor;

    public PressedTextView(Context context) {
        super(context);
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedTextView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
    }

    @Override
    public void setTextColor(int color) {
        normalColor = color;
        // Keeps the RGB and replaces the alpha. 0.3×255 truncates to 76 (0x4C), or to 127 (0x7F)
        // in night mode, so 0xFF336699 dims to 0x4C336699.
        dimmedColor = (((int) ((NightModeHelper.isNightMode() ? 0.5f: 0.3f) * 255f) << 24) | (normalColor & 0x00FFFFFF));
        final int colors[][] = {
                new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled}
        };
        final int colorStates[] = {normalColor, dimmedColor, dimmedColor};
        // This calls the ColorStateList overload, not this method again.
        setTextColor(new ColorStateList(colors, colorStates));
        colorSet = true;
    }
}
