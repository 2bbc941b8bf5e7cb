/*
 * Lays out a RecyclerView's items as a LinearLayoutManager does, but measures itself: a width spec
 * that is not exact measures 0, a height spec that is not exact takes the measured height of
 * adapter item 0 plus its vertical margins, and an exact spec keeps its size. Layout is handed to
 * the parent class, and an IndexOutOfBoundsException from it is logged instead of thrown.
 * onLayoutChildren, onMeasure and getFirstItemHeight first call $ic when it is set and return
 * early on a non-null result.
 */
package com.baidu.searchbox.feed.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SafeLayoutManager extends LinearLayoutManager {
    /**
     * Static, so one value covers every instance; while it is null each method runs only its own
     * body.
     */
    public static Interceptable $ic;

    public SafeLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if ($ic != null) {
            InterceptResult invokeLL = $ic.invokeLL(15878, this, recycler, state);
            if (invokeLL != null) {
                return;
            }
        }
        // Swallow the index error RecyclerView may throw during layout instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logged and not rethrown, so the call returns normally to its caller.
            Log.e("onLayoutChildren", "'meet a IndexOutOfBoundsException in RecyclerView.'");
        }
    }

    /**
     * LinearLayoutManager measures automatically, and RecyclerView then calls onMeasure before it
     * counts the adapter's items and replaces the height it gives. Off, onMeasure below is the
     * measure, and it runs once the items are counted.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if ($ic != null) {
            Object[] objArr = new Object[5];
            objArr[0] = recycler;
            objArr[1] = state;
            objArr[2] = Integer.valueOf(widthSpec);
            objArr[3] = Integer.valueOf(heightSpec);
            InterceptResult invokeCommon = $ic.invokeCommon(15877, this, objArr);
            if (invokeCommon != null) {
                return;
            }
        }
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        // Only an exact width keeps its size from the spec; every other mode measures the width as
        // 0.
        switch (widthMode) {
            case Integer.MIN_VALUE:
            case 0:
                widthSize = 0;
                break;
            case 1073741824:
                break;
            default:
                widthSize = 0;
                break;
        }
        // Without an exact height, the height of the first item is used.
        switch (heightMode) {
            case Integer.MIN_VALUE:
            case 0:
                heightSize = getFirstItemHeight(recycler);
                break;
            case 1073741824:
                break;
            default:
                heightSize = 0;
                break;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    private int getFirstItemHeight(RecyclerView.Recycler recycler) {
        InterceptResult invokeL;
        int height = 0;
        if ($ic != null && (invokeL = $ic.invokeL(15880, this, recycler)) != null) {
            return invokeL.intValue;
        }
        // An empty adapter measures 0 tall, and position 0 is never requested from it.
        if (getItemCount() == 0) {
            return 0;
        }
        View view = recycler.getViewForPosition(0);
        // Both parent specs have size 0 and mode 0, so getChildMeasureSpec gives the child its
        // layout size exactly when that size is a fixed pixel value and otherwise lets it measure
        // to its own content.
        int vw = MeasureSpec.makeMeasureSpec(0, 0);
        int vh = MeasureSpec.makeMeasureSpec(0, 0);
        if (view != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(ViewGroup.getChildMeasureSpec(vw, getPaddingLeft() + getPaddingRight(), lp.width), ViewGroup.getChildMeasureSpec(vh, getPaddingTop() + getPaddingBottom(), lp.height));
            // Margins count toward the height: a measured 120 with top and bottom margins of 8
            // gives 136.
            height = (view.getMeasuredHeight() + lp.bottomMargin) + lp.topMargin;
        }
        return height;
    }
}
