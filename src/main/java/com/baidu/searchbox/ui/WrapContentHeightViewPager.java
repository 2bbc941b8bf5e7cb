/*
 * Lets a ViewPager size its height to its tallest child instead of taking the full space the
 * parent offers. onMeasure first measures normally, then measures every child with the pager's own
 * specs and keeps the tallest one. resolveHeight combines the height spec with that child's height
 * to get the final height, while the width from the normal pass is kept.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class WrapContentHeightViewPager extends ViewPager {
    public static Interceptable $ic;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[3];
            os[0] = widthMeasureSpec;
            os[1] = heightMeasureSpec;
            if (interceptable.invokeCommon(7123, this, os) != null) {
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children, the normal ViewPager measurement stands.
        if (getChildCount() <= 0) {
            return;
        }
        int maxSize = -1;
        View tallest = null;
        int N = getChildCount();
        for (int i = 0; i < N; i++) {
            View val = getChildAt(i);
            if (val != null) {
                val.measure(widthMeasureSpec, heightMeasureSpec);
                int size = val.getMeasuredHeight();
                // The strict comparison keeps the first of several equally tall children. Because
                // maxSize starts at -1, any non-null child can be chosen, even one of height 0.
                if (size > maxSize) {
                    maxSize = size;
                    tallest = val;
                }
            }
        }
        if (tallest == null) {
            tallest = getChildAt(0);
        }
        if (tallest != null) {
            tallest.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Only the height is replaced; the width comes from super.onMeasure.
        setMeasuredDimension(getMeasuredWidth(), resolveHeight(heightMeasureSpec, tallest));
    }

    private int resolveHeight(int heightMeasureSpec, View child) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeIL(7122, this, heightMeasureSpec, child);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        int result = 0;
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY keeps the given size. AT_MOST caps the child's height: a 500 spec with a 320
        // child gives 320, and with a 640 child gives 500. UNSPECIFIED uses the child's height as
        // is. A null child gives 0 in every mode except EXACTLY.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            result = heightSpecSize;
        } else {
            if (child != null) {
                result = child.getMeasuredHeight();
            }
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, heightSpecSize);
            }
        }
        return result;
    }
}
