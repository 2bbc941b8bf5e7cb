/*
 * Draws the text and the left compound drawable as one block centered horizontally in the view, by
 * shifting the canvas before the normal TextView drawing runs.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that horizontally centers its text together with its left compound drawable.
 */
public class BdDrawableTextView extends TextView {


    public BdDrawableTextView(Context context) {
        super(context);
    }

    public BdDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdDrawableTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();

        if (compoundDrawables != null) {
            Drawable drawableLeft = compoundDrawables[0];
            TextPaint textpaint = getPaint();
            String text = getText().toString();

            float textLength = textpaint.measureText(text);
            if (drawableLeft != null) {
                int drawablePadding = getCompoundDrawablePadding();
                textLength = textLength + drawablePadding + drawableLeft.getIntrinsicWidth();
            }
            // Half of the leftover width becomes the left offset, e.g. width 300 with text 100,
            // padding 10 and drawable 40 gives a block of 150 and x = 75; a block wider than the
            // view gives a negative shift.
            float x = (this.getWidth() - textLength) / 2.0f;
            canvas.translate(x, 0);
        }

        super.onDraw(canvas);
    }
}
