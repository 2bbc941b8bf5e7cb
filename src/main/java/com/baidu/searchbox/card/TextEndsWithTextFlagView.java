/*
 * Supplies a text flag to TextEndsWithFlagView by overriding its getFlagWidth and drawFlag hooks.
 * Flag text, color and size start from resources in init and can be changed through setters. Both
 * hooks borrow the view's own TextPaint, switch it to the flag's size (and color when drawing),
 * then restore what they changed, so the main text is unaffected.
 */
package com.baidu.searchbox.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class TextEndsWithTextFlagView extends TextEndsWithFlagView {
    /**
     * Always false because of the "& false", so the outline block in drawFlag never runs.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & false;
    public String flagText;
    public int flagTextColor;
    public float flagTextSize;

    public TextEndsWithTextFlagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        Resources resources = context.getResources();
        // getDimension below returns pixels, so flagTextSize is already in the unit
        // TextPaint.setTextSize expects.
        this.flagText = resources.getText(R.string.card_flag_new).toString();
        setFlagTextColor(resources.getColor(R.color.card_flag_text_color));
        this.flagTextSize = resources.getDimension(R.dimen.card_flag_text_size);
    }

    /**
     * Null and empty both store "", so flagText is never null after init. Text equal to the
     * current value returns early and skips refreshText.
     */
    public void setFlagText(CharSequence flag) {
        if (!TextUtils.equals(flag, this.flagText)) {
            if (TextUtils.isEmpty(flag)) {
                this.flagText = "";
            } else {
                this.flagText = flag.toString();
            }
            refreshText(false);
        }
    }

    public String getFlagText() {
        return this.flagText;
    }

    public void setFlagTextSize(float textSize) {
        this.flagTextSize = textSize;
        refreshText(false);
    }

    /**
     * Only stores the color and does not call refreshText; drawFlag picks it up the next time it
     * runs.
     */
    public void setFlagTextColor(int textColor) {
        this.flagTextColor = textColor;
    }

    @Override
    protected float getFlagWidth() {
        TextPaint p = getPaint();
        final float origSize = p.getTextSize();
        p.setTextSize(this.flagTextSize);
        float width = p.measureText(this.flagText);
        p.setTextSize(origSize);
        return width;
    }

    @Override
    protected void drawFlag(Canvas canvas, float x, float y) {
        TextPaint p = getPaint();
        final float origSize = p.getTextSize();
        final int origColor = p.getColor();
        // The color filter is saved and restored even though nothing here changes it.
        final ColorFilter origColorFilter = p.getColorFilter();
        p.setColor(this.flagTextColor);
        if (DEBUG) {
            Paint.Style style = p.getStyle();
            p.setStyle(Paint.Style.STROKE);
            float right = p.measureText(this.flagText) + x;
            float bottom = p.getTextSize() + y;
            p.setTextSize(this.flagTextSize);
            canvas.drawRect(x, y, right - 2.0f, bottom - 2.0f, p);
            p.setStyle(style);
        }
        p.setTextSize(this.flagTextSize);
        // Ascent is negative, so y - ascent moves the baseline down and puts the top of the glyphs
        // at y. For example, y = 10 and ascent = -20 give a baseline of 30.
        canvas.drawText(this.flagText, x, y - p.getFontMetrics().ascent, p);
        p.setTextSize(origSize);
        p.setColor(origColor);
        p.setColorFilter(origColorFilter);
    }
}
