/*
 * An EditText that paints a counter such as "12/50" at its right edge. The current count and the
 * "/max" part each use their own paint, size and color, read from styled attributes. init builds
 * both paints and attaches a CountDownTextWatcher, which filters input and keeps curCount, curText
 * and isRestoring current through the static accessors at the bottom; onDraw then reads curCount
 * to paint the counter. A maxCount of -100 turns off both the counter and the length cut. Each
 * instance method apart from the constructors first passes its call to the static $ic hook and
 * skips its own body when the hook returns a result.
 */
package com.baidu.searchbox.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CountDownEditText extends EditText {
    public static Interceptable $ic;
    /**
     * Length of the whole text as reported by the watcher and drawn as the left part of the
     * counter; it is only updated while a limit is set.
     */
    public int curCount;
    public float curTextSize;
    /**
     * Snapshot of the text taken before each edit; the watcher writes it back when the inserted
     * text is rejected.
     */
    public String curText;
    public int curTextColor;
    public Paint curPaint;
    /**
     * Optional custom toast for rejected emoji; when it is null the watcher builds a toast from a
     * string resource instead.
     */
    public Toast emojiToast;
    /**
     * True while the watcher is writing curText back, so that the callbacks nested inside that
     * setText skip saving and filtering.
     */
    public boolean isRestoring;
    public int limitPosition;
    public int maxCount;
    public float maxTextSize;
    public int maxTextColor;
    public Paint maxPaint;
    public boolean allowEmoji = false;
    public boolean allowSpace = true;
    public boolean showCount = true;

    /**
     * All three constructors reset the restore flag and toast before init; this one passes null
     * attrs, so every value comes from the attribute defaults.
     */
    public CountDownEditText(Context context) {
        super(context);
        this.isRestoring = false;
        this.emojiToast = null;
        init(context, null);
    }

    public CountDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isRestoring = false;
        this.emojiToast = null;
        init(context, attrs);
    }

    public CountDownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.isRestoring = false;
        this.emojiToast = null;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(38272, this, context, attrs) == null) {
            this.maxPaint = new Paint();
            this.curPaint = new Paint();
            // -100 means no length limit is set
            this.maxCount = -100;
            this.curCount = 0;
            TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.CountDownEditText);
            if (type != null) {
                // Once a TypedArray is read, an absent count attribute yields 0 rather than -100,
                // so the counter stays on and shows "/0".
                this.maxCount = type.getInt(0, 0);
                this.showCount = type.getBoolean(1, true);
                this.allowEmoji = type.getBoolean(2, false);
                this.allowSpace = type.getBoolean(3, true);
                this.maxTextSize = type.getDimension(6, 15.0f);
                this.maxTextColor = type.getColor(7, -7829368);
                this.curTextSize = type.getDimension(4, 15.0f);
                this.curTextColor = type.getColor(5, -7829368);
                this.limitPosition = type.getInt(8, 1);
                // Recycled only after every value has been copied into fields, since the array
                // must not be read after recycle.
                type.recycle();
            }
            this.maxPaint.setTextSize(this.maxTextSize);
            this.maxPaint.setColor(this.maxTextColor);
            this.curPaint.setTextSize(this.curTextSize);
            this.curPaint.setColor(this.curTextColor);
            // One watcher per view; it holds this view and drives all filtering, counting and
            // redraws.
            super.addTextChangedListener(new CountDownTextWatcher(this));
        }
    }

    /**
     * Right-aligns the whole counter: x = width + scrollX - (width of count + width of "/max") -
     * paddingRight. For example, with width 300, scrollX 0, padding 10, "12" measuring 16 and
     * "/50" measuring 24, the count starts at 300 - 40 - 10 = 250.
     */
    protected float calculateIndicatorX(String curCountText, String maxCountText) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(38263, this, curCountText, maxCountText);
            if (interceptResult != null) {
                return interceptResult.floatValue;
            }
        }
        float totalTextWidth = 0.0f;
        // The array is sized to the string length so that getTextWidths fills one width per char,
        // and the sum is the drawn width in curPaint.
        float[] curCountTextWidth = new float[(TextUtils.isEmpty(curCountText) ? 0 : curCountText.length())];
        this.curPaint.getTextWidths(curCountText, curCountTextWidth);
        for (float width : curCountTextWidth) {
            totalTextWidth += width;
        }
        float[] maxCountTextWidth = new float[(TextUtils.isEmpty(maxCountText) ? 0 : maxCountText.length())];
        this.maxPaint.getTextWidths(maxCountText, maxCountTextWidth);
        for (float width : maxCountTextWidth) {
            totalTextWidth += width;
        }
        return (((float) getWidth()) + ((float) getScrollX())) - totalTextWidth - ((float) getPaddingRight());
    }

    /**
     * Uses the same formula without the count's width, so "/max" ends at the padding edge and the
     * count ends where it begins. With the numbers above it starts at 300 - 24 - 10 = 266, right
     * after the count's 250 + 16.
     */
    protected float calculateMaxTextX(String maxCountText) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(38274, this, maxCountText);
            if (interceptResult != null) {
                return interceptResult.floatValue;
            }
        }
        float[] maxCountTextWidth = new float[(TextUtils.isEmpty(maxCountText) ? 0 : maxCountText.length())];
        this.maxPaint.getTextWidths(maxCountText, maxCountTextWidth);
        float totalTextWidth = 0.0f;
        for (float width : maxCountTextWidth) {
            totalTextWidth += width;
        }
        return (((float) getWidth()) + ((float) getScrollX())) - totalTextWidth - ((float) getPaddingRight());
    }

    protected float getLimitIndicatorY() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(38279, this);
            if (interceptResult != null) {
                return interceptResult.floatValue;
            }
        }
        float limitIndicatorY = 0.0f;
        // 0 places the indicator at the top, anything else at the bottom
        switch (this.limitPosition) {
            case 0:
                // The baseline sits below the top padding by the larger of the two text sizes, so
                // the taller half of the counter does not poke above the padding.
                limitIndicatorY = (((float) getScrollY()) + ((float) getPaddingTop())) + (this.maxTextSize > this.curTextSize ? this.maxTextSize : this.curTextSize);
                break;
            case 1:
                // The baseline sits on the inner bottom edge; adding scrollY keeps it in the
                // visible area when the content has scrolled.
                limitIndicatorY = ((float) getScrollY()) + ((float) getHeight()) - ((float) getPaddingBottom());
                break;
            default:
                limitIndicatorY = ((float) getScrollY()) + ((float) getHeight()) - ((float) getPaddingBottom());
                break;
        }
        return limitIndicatorY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(38288, this, canvas) == null) {
            // The text is drawn first, so the counter is painted over it.
            super.onDraw(canvas);
            // Hidden when no limit is set or showCount is off; the watcher still counts and trims
            // whenever maxCount is not -100.
            if (this.maxCount != -100 && this.showCount) {
                String curCountText = String.valueOf(this.curCount);
                // With curCount 12 and maxCount 50 this draws "12" in curPaint and "/50" in
                // maxPaint on the same baseline.
                String maxCountText = "/" + this.maxCount;
                float curCountX = calculateIndicatorX(curCountText, maxCountText);
                float maxCountX = calculateMaxTextX(maxCountText);
                float indicatorY = getLimitIndicatorY();
                canvas.drawText(curCountText, curCountX, indicatorY, this.curPaint);
                canvas.drawText(maxCountText, maxCountX, indicatorY, this.maxPaint);
            }
        }
    }

    /**
     * Only the paint changes, so the new color appears on the next draw.
     */
    public void setCurTextColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(38290, this, color) == null) {
            this.curPaint.setColor(color);
        }
    }

    public void setMaxTextColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(38293, this, color) == null) {
            this.maxPaint.setColor(color);
        }
    }

    /**
     * These static accessors give the watcher read and write access to the counter state; each
     * setter returns the value it stores.
     */
    public static int setCurCount(CountDownEditText editText, int count) {
        editText.curCount = count;
        return count;
    }

    public static String setCurText(CountDownEditText editText, String text) {
        editText.curText = text;
        return text;
    }

    public static boolean setRestoring(CountDownEditText editText, boolean restoring) {
        editText.isRestoring = restoring;
        return restoring;
    }

    public static int getCurCount(CountDownEditText editText) {
        return editText.curCount;
    }

    public static boolean isAllowEmoji(CountDownEditText editText) {
        return editText.allowEmoji;
    }

    public static boolean isAllowSpace(CountDownEditText editText) {
        return editText.allowSpace;
    }

    public static boolean isRestoring(CountDownEditText editText) {
        return editText.isRestoring;
    }

    public static String getCurText(CountDownEditText editText) {
        return editText.curText;
    }

    public static Toast getEmojiToast(CountDownEditText editText) {
        return editText.emojiToast;
    }

    public static int getMaxCount(CountDownEditText editText) {
        return editText.maxCount;
    }
}
