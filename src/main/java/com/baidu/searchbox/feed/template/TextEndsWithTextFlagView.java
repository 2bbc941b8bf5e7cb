/*
 * Draws the flag as a short text label. It uses the view's own TextPaint, switching it to the
 * flag's size and colour only while measuring or drawing and then switching it back. The label
 * text, colour and size come from resources and can be replaced through setters. Changes that
 * affect the label's width ask the parent class to re-fit the last line.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.feed.R;

public class TextEndsWithTextFlagView extends TextEndsWithFlagView {
    public float flagTextSize;
    public int flagTextColor;

    /**
     * Label drawn after the text; null or empty input is stored as "".
     */
    public String flagText;

    public TextEndsWithTextFlagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the parent's init, so the margins are loaded before the label settings.
        init(context);
    }

    public TextEndsWithTextFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextEndsWithTextFlagView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        Resources res = context.getResources();
        flagText = res.getText(R.string.feed_flag_new).toString();
        setFlagTextColor(res.getColor(R.color.feed_flag_text_color));
        flagTextSize = res.getDimension(R.dimen.feed_flag_text_size);
    }

    public void setFlagText(CharSequence flag) {
        // Setting the same label again is skipped; a change re-fits the last line only while the
        // flag is shown.
        if (!TextUtils.equals(flag, flagText)) {
            if (TextUtils.isEmpty(flag)) {
                flagText = "";
            } else {
                flagText = flag.toString();
            }

            updateFlagLayout(false);
        }
    }

    public String getFlagText() {
        return flagText;
    }

    public void setFlagTextSize(float flagTextSize) {
        this.flagTextSize = flagTextSize;

        updateFlagLayout(false);
    }

    public void setFlagTextColor(int flagTextColor) {
        // Colour does not change the label's width, so no layout update is asked for.
        this.flagTextColor = flagTextColor;
    }

    @Override
    protected float measureFlagWidth() {
        TextPaint paint = getPaint();
        // The paint is shared with the main text, so its size is put back after measuring.
        float oldSize = paint.getTextSize();
        paint.setTextSize(flagTextSize);

        float width = paint.measureText(flagText);

        paint.setTextSize(oldSize);

        return width;
    }

    @Override
    protected void drawFlag(Canvas canvas, float left, float baseline) {
        TextPaint paint = getPaint();
        float oldSize = paint.getTextSize();
        int oldColor = paint.getColor();
        ColorFilter oldColorFilter = paint.getColorFilter();

        paint.setColor(flagTextColor);
        paint.setTextSize(flagTextSize);

        // Ascent is negative, so subtracting it moves the baseline down: with ascent -30 and top
        // 100, the label's baseline is at 130 and its top at 100.
        canvas.drawText(flagText, left, baseline - paint.getFontMetrics().ascent, paint);

        // Size, colour and colour filter are restored so the main text draws as before.
        paint.setTextSize(oldSize);
        paint.setColor(oldColor);
        paint.setColorFilter(oldColorFilter);
    }

}
