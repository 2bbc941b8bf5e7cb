/*
 * Shows text with a flag drawn just after the last visible line, reserving room so the flag fits;
 * subclasses supply the flag's width and drawing. Callers' text is kept as a plain String in the
 * text field, while the TextView itself may show a shortened copy. Each requestLayout sets
 * layoutPending, and the next onMeasure ellipsizes the last visible line or breaks it with a
 * newline so text plus flag fit. onDraw then measures that line's shown text and hands subclasses
 * a flag position adjusted for gravity, padding and the flag margins. maxLines mirrors the
 * TextView's line cap, with Integer.MAX_VALUE meaning no cap, and picks which line gets the flag.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.searchbox.feed.R;

public abstract class TextEndsWithFlagView extends TextView {
    /**
     * Stays false while the superclass constructor runs, because init only runs after super(...)
     * returns, so updateFlagLayout ignores any calls made in that time.
     */
    public boolean initialized;

    /**
     * Cleared by onMeasure once it has fitted the last line, and set again there after inserting a
     * newline so the next measure pass checks the new last line.
     */
    public boolean layoutPending;
    public boolean showFlag;
    public int maxLines;
    public float flagMarginLeft;
    public float flagMarginTop;

    /**
     * Full text as last given to setText, as a plain String, so spans are dropped here; the
     * displayed text may be a shortened form of it.
     */
    public String text;
    public BufferType bufferType;

    public TextEndsWithFlagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextEndsWithFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextEndsWithFlagView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        bufferType = BufferType.NORMAL;
        Resources res = context.getResources();
        flagMarginLeft = res.getDimension(R.dimen.feed_flag_margin_left);
        flagMarginTop = res.getDimension(R.dimen.feed_flag_margin_top);
        initialized = true;

        // A cap set by setLines or setMaxLines from the superclass constructor is kept; only 0,
        // the field's default, becomes "no cap".
        if (maxLines == 0) {
            maxLines = Integer.MAX_VALUE;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Set after the super call so the next onMeasure refits the last line for the flag.
        layoutPending = true;
    }

    protected void updateFlagLayout(boolean force) {
        // force lets setShowFlag redo the layout when the flag is being turned off, which puts
        // back the full unshortened text.
        if (initialized && (force || showFlag)) {
            // getText returns the stored full text, so this drops any earlier ellipsis or inserted
            // newline before the new layout.
            setTextInternal(getText(), bufferType);
            requestLayout();
        }
    }

    protected abstract float measureFlagWidth();

    protected abstract void drawFlag(Canvas canvas, float left, float top);

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Compared with the stored text rather than the shown text, so setting the same string
        // again does nothing even when the display is shortened; null and empty are both stored as
        // "".
        if (!TextUtils.equals(text, this.text)) {
            if (TextUtils.isEmpty(text)) {
                this.text = "";
            } else {
                this.text = text.toString();
            }
            bufferType = type;

            // The display gets the caller's CharSequence, spans included, while the stored copy is
            // plain.
            setTextInternal(text, type);

            updateFlagLayout(false);
        }
    }

    @Override
    public CharSequence getText() {
        // Returns the stored full text, never the shortened display, so callers and
        // updateFlagLayout see what was set.
        return text == null ? "" : text;
    }

    private CharSequence getSuperText() {
        return super.getText();
    }

    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Changes only what is shown; the stored text and the flag layout are left as they were.
     */
    public void setTextDirect(CharSequence text, BufferType type) {
        setTextInternal(text, type);
    }

    public void setFlagMarginTop(float flagMarginTop) {
        this.flagMarginTop = flagMarginTop;

        updateFlagLayout(false);
    }

    public void setFlagMarginLeft(float flagMarginLeft) {
        this.flagMarginLeft = flagMarginLeft;

        updateFlagLayout(false);
    }

    public void setShowFlag(boolean show) {
        if (showFlag != show) {
            showFlag = show;
            updateFlagLayout(true);
        }
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        // Zero or a negative count is kept as "no cap".
        if (lines <= 0) {
            lines = Integer.MAX_VALUE;
        }
        maxLines = lines;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;

        if (maxLines <= 0) {
            maxLines = Integer.MAX_VALUE;
        }
        this.maxLines = maxLines;
    }

    @Override
    public void setHeight(int pixels) {
        super.setHeight(pixels);
        // A fixed height replaces any line cap, so the flag goes after the last laid-out line.
        maxLines = Integer.MAX_VALUE;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        maxLines = Integer.MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();
        // Shorten or break the last visible line so the flag fits behind it.
        if (layoutPending && showFlag
                && text != null
                && layout != null && layout.getLineCount() >= 1) {
            layoutPending = false;
            // Last visible line: maxLines 2 with 5 laid-out lines gives index 1; no cap with 3
            // lines gives index 2.
            int index = Math.min(maxLines, layout.getLineCount()) - 1;
            int start = layout.getLineStart(index);
            int end = layout.getLineEnd(index);
            // The layout is built on the shown text, which can be longer than the stored text
            // after a newline was inserted, so end is clamped before slicing.
            if (end > text.length()) {
                end = text.length();
            }

            TextPaint paint = getPaint();
            float flagWidth = measureFlagWidth() + flagMarginLeft;
            CharSequence raw = text.subSequence(start, end);
            // Width left for the line is the ellipsized width minus the flag and its left margin:
            // 600 px minus 40 + 8 leaves 552 px.
            CharSequence ellipsized = TextUtils.ellipsize(raw, paint, layout.getEllipsizedWidth() - flagWidth, getEllipsize());
            if (!TextUtils.equals(raw, ellipsized)) {
                StringBuilder builder = new StringBuilder(text.subSequence(0, start));
                // On the capped last line the ellipsized form replaces the line and the later text
                // is dropped; otherwise a newline goes before the line's last character, moving it
                // down to a new line, and another pass is requested.
                if (index >= maxLines - 1) {
                    builder.append(ellipsized);
                } else {
                    builder.append(raw);
                    builder.insert(builder.length() - 1, '\n');
                    layoutPending = true;
                }
                // Skipped when the shown text already matches, so the same text is not set again
                // and no further layout is requested for it.
                if (!TextUtils.equals(builder, getSuperText())) {
                    setTextInternal(builder.toString(), bufferType);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Layout layout = getLayout();
        if (showFlag && layout != null && layout.getLineCount() >= 1) {
            int index = Math.min(maxLines, layout.getLineCount()) - 1;
            int start = layout.getLineStart(index);
            int end = layout.getLineEnd(index);
            TextPaint paint = getPaint();
            // Measured from the shown text, so an ellipsis added in onMeasure counts toward where
            // the flag starts.
            float textWidth = paint.measureText(getSuperText(), start, end);

            canvas.save();

            int verticalOffset = 0;
            // Vertical placement of the layout inside the padding: height 200, padding 10 and 10,
            // layout 100 gives 40 when centered and 80 for bottom.
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    verticalOffset = 0;
                    break;
                case Gravity.BOTTOM:
                    verticalOffset = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - layout.getHeight();
                    break;
                default:
                    verticalOffset = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - layout.getHeight()) / 2;
                    break;
            }

            int horizontalOffset = 0;
            // Same for width: measured 500, no padding, ellipsized width 400 gives 50 when
            // centered and 100 for right.
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                case Gravity.FILL_HORIZONTAL:
                    horizontalOffset = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - layout.getEllipsizedWidth()) / 2;
                    break;
                case Gravity.RIGHT:
                    horizontalOffset = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - layout.getEllipsizedWidth();
                    break;
                case Gravity.LEFT:
                default:
                    horizontalOffset = 0;
                    break;
            }

            // Saved and restored around the translation so the offset does not affect later
            // drawing on this canvas.
            canvas.translate(horizontalOffset, verticalOffset);

            float lineLeft = layout.getLineLeft(index);
            // Top handed to drawFlag is the line's baseline (line bottom minus descent) raised by
            // the text size.
            float baseLine = layout.getLineBottom(index) - layout.getLineDescent(index) - getTextSize();
    
            // Left is the line's start plus its drawn width, the left padding and the flag margin.
            drawFlag(canvas, lineLeft + textWidth + getPaddingLeft() + flagMarginLeft, baseLine + getPaddingTop() + flagMarginTop);

            canvas.restore();
        }
    }

}
