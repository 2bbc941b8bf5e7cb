/*
 * Horizontal row of tab views that draws a selection indicator under the selected tab and a border
 * along its bottom edge. SlidingTabLayout feeds it the selected position and scroll fraction
 * through setIndicatorPosition. That call also sets a pending-scroll flag, which
 * GlobalLayoutListener reads and clears after layout. onDraw slides the indicator and blends its
 * colour between the selected tab and the next by that fraction. Colours come from the custom
 * colorizer when one is set, and otherwise from the default colorizer's colour list.
 */
package com.baidu.searchbox.comic.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SlidingTabStrip extends LinearLayout {
    public static Interceptable $ic;
    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;
    public SlidingTabLayout.TabColorizer customColorizer;
    public final DefaultTabColorizer defaultColorizer;
    public final int dividerColor;
    public final Paint indicatorPaint;
    /**
     * Set by every indicator move and cleared by GlobalLayoutListener after it has scrolled.
     */
    public boolean pendingScroll;
    /**
     * Tab the indicator starts from; onDraw reads this child whenever any tabs exist.
     */
    public int selectedPosition;
    public final int selectedIndicatorThickness;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition to the next tab.
     */
    public float selectionOffset;

    /**
     * Cycles through a colour list by position: with 2 colours, tab 3 gets the colour at index 1
     * (3 % 2).
     */
    private static class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {
        public static Interceptable $ic;
        public int[] indicatorColors;

        private DefaultTabColorizer() {
        }

        @Override // com.baidu.searchbox.comic.slidingtab.SlidingTabLayout.TabColorizer
        public final int getIndicatorColor(int i) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(44254, this, i)) != null) {
                return invokeI.intValue;
            }
            return this.indicatorColors[i % this.indicatorColors.length];
        }

        /**
         * The list needs at least one colour, because getIndicatorColor takes the position modulo
         * its length.
         */
        public void setIndicatorColors(int... iArr) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeCommon(44253, this, new Object[]{iArr, null}) == null) {
                this.indicatorColors = iArr;
            }
        }

        public DefaultTabColorizer(InterceptableHolder interceptableHolder) {
            this();
        }
    }

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pendingScroll = false;
        // A LinearLayout skips onDraw by default; this turns drawing on so the indicator and
        // border appear.
        setWillNotDraw(false);
        float f = getResources().getDisplayMetrics().density;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, typedValue, true);
        // Keeps the red, green and blue of the theme's foreground colour and sets alpha to 38 out
        // of 255.
        this.dividerColor = withAlpha(typedValue.data, (byte) 38);
        this.defaultColorizer = new DefaultTabColorizer(null);
        this.defaultColorizer.setIndicatorColors(-13388315);
        this.bottomBorderThickness = (int) (0.0f * f);
        this.bottomBorderPaint = new Paint();
        this.bottomBorderPaint.setColor(this.dividerColor);
        // The indicator bar is 2 times the density tall, for example 6px at density 3.
        this.selectedIndicatorThickness = (int) (2.0f * f);
        this.indicatorPaint = new Paint();
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44273, this, tabColorizer) == null) {
            this.customColorizer = tabColorizer;
            invalidate();
        }
    }

    /**
     * Clearing the custom colorizer is what lets these colours take effect, because onDraw prefers
     * the custom one.
     */
    public void setSelectedIndicatorColors(int... iArr) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44274, this, new Object[]{iArr, null}) == null) {
            this.customColorizer = null;
            this.defaultColorizer.setIndicatorColors(iArr);
            invalidate();
        }
    }

    /**
     * Called on every page event; records the position and fraction, requests the deferred scroll
     * and redraws.
     */
    public void setIndicatorPosition(int i, float f) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(44260, this, new Object[]{Integer.valueOf(i), Float.valueOf(f), null}) == null) {
            this.selectedPosition = i;
            this.selectionOffset = f;
            this.pendingScroll = true;
            invalidate();
        }
    }

    /**
     * The indicator is drawn only when tabs exist; the bottom border is always drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44271, this, canvas) == null) {
            int height = getHeight();
            int childCount = getChildCount();
            SlidingTabLayout.TabColorizer tabColorizer = this.customColorizer != null ? this.customColorizer : this.defaultColorizer;
            if (childCount > 0) {
                View childAt = getChildAt(this.selectedPosition);
                int left = childAt.getLeft();
                int right = childAt.getRight();
                int indicatorColor = tabColorizer.getIndicatorColor(this.selectedPosition);
                // While the fraction is above 0 and a next tab exists, the indicator edges are
                // interpolated. For example, with the current tab spanning 0 to 100, the next
                // spanning 100 to 220 and fraction 0.5, the edges become 50 and 160, with the
                // centre at 105.
                if (this.selectionOffset > 0.0f && this.selectedPosition < getChildCount() - 1) {
                    int indicatorColor2 = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
                    // Blending is skipped when both tabs have the same colour, as with a single
                    // default colour.
                    if (indicatorColor != indicatorColor2) {
                        indicatorColor = blendColors(indicatorColor2, indicatorColor, this.selectionOffset);
                    }
                    View childAt2 = getChildAt(this.selectedPosition + 1);
                    left = (int) (((((float) childAt2.getLeft()) * this.selectionOffset) + (((float) left) * (1.0f - this.selectionOffset))) + 0.0f);
                    right = (int) ((((((float) childAt2.getRight()) * this.selectionOffset) + (((float) right) * (1.0f - this.selectionOffset))) + 0.0f) - 0.0f);
                }
                this.indicatorPaint.setColor(indicatorColor);
                // The indicator is a fixed 28dp-wide bar centred under the tab.
                float f = ((float) (left + right)) / 2.0f;
                canvas.drawRect(f - DisplayUtils.dip2px(getContext(), 28.0f) / 2, (float) (height - this.selectedIndicatorThickness), f + DisplayUtils.dip2px(getContext(), 28.0f) / 2, (float) height, this.indicatorPaint);
            }
            // Spans the full width and is bottomBorderThickness tall; it is drawn after the
            // indicator.
            canvas.drawRect(0.0f, (float) (height - this.bottomBorderThickness), (float) getWidth(), (float) height, this.bottomBorderPaint);
        }
    }

    /**
     * Keeps the red, green and blue of i and replaces the alpha with b. The only call passes 38, a
     * positive byte, so the cast to int keeps that value.
     */
    private static int withAlpha(int i, byte b) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(44258, null, new Object[]{Integer.valueOf(i), Byte.valueOf(b)})) == null) {
            return Color.argb((int) b, (i >> 16) & 255, (i >> 8) & 255, i & 255);
        }
        return invokeCommon.intValue;
    }

    /**
     * Blends each channel as i2*(1-f) + i*f, truncated: f 0 gives i2's colour and f 1 gives i's.
     * onDraw passes the next tab's colour as i, so red 200 now and 100 next at f 0.25 gives 175.
     * The result is always opaque.
     */
    private static int blendColors(int i, int i2, float f) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(44259, null, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f)})) == null) {
            float f2 = 1.0f - f;
            return Color.rgb((int) ((((float) Color.red(i2)) * f2) + (((float) Color.red(i)) * f)), (int) ((((float) Color.green(i2)) * f2) + (((float) Color.green(i)) * f)), (int) ((((float) Color.blue(i2)) * f2) + (((float) Color.blue(i)) * f)));
        }
        return invokeCommon.intValue;
    }

    public void setPendingScroll(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(44262, this, z) == null) {
            this.pendingScroll = z;
        }
    }

    public boolean getPendingScroll() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(44257, this)) == null) {
            return this.pendingScroll;
        }
        return invokeV.booleanValue;
    }
}
