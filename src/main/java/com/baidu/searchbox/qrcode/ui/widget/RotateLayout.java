/*
 * Measures each visible child against the parent's specs, swapping the width and height specs for
 * a child turned by 90 or -90, and sizes itself to the largest turned footprint plus padding.
 * Layout then gives each child its unturned measured size, centred, and sets its view rotation to
 * the angle, so the turn happens when drawn. getViewRectRotated repeats that centring for the
 * first child.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays each child out turned by the angle in its LayoutParams (0, 90, -90 or 180 degrees), centred,
 * so a menu stays upright while the device turns. A turned child measures with width and height
 * swapped.
 */
public class RotateLayout extends ViewGroup {

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The cast relies on checkLayoutParams having made every child's params this LayoutParams; 0
     * and 180 keep the footprint, so they measure normally.
     */
    private static boolean isTurned(View child) {
        int angle = ((LayoutParams) child.getLayoutParams()).angle;
        return angle == 90 || angle == -90;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean turned = isTurned(child);
            // Once drawn, a turned child's width lies along the parent's height, so the height
            // spec limits its width and the width spec its height.
            measureChild(child, turned ? heightMeasureSpec : widthMeasureSpec,
                    turned ? widthMeasureSpec : heightMeasureSpec);
            // Example: a child turned by 90 that measures 600 wide and 200 tall takes 200 of width
            // and 600 of height here.
            width = Math.max(width, turned ? child.getMeasuredHeight() : child.getMeasuredWidth());
            height = Math.max(height, turned ? child.getMeasuredWidth() : child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the size inside the spec: an EXACTLY spec wins, and an AT_MOST spec
        // caps it.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect rect = childRect(child, r - l, b - t);
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
            // The rotation turns the view about its pivot, its centre unless changed, so the
            // centred box turns in place into the swapped footprint measured above.
            child.setRotation(((LayoutParams) child.getLayoutParams()).angle);
        }
    }

    /** @return where the first child lies before it is turned (its unturned size, centred) */
    public Rect getViewRectRotated() {
        // Before the first layout the width and height are 0, so the rect centres on the origin.
        return getChildCount() == 0 ? new Rect() : childRect(getChildAt(0), getWidth(), getHeight());
    }

    private static Rect childRect(View child, int width, int height) {
        // Example: a 600-wide child in a 1080-wide layout gets left 240; a child wider than the
        // layout gets a negative left.
        int left = (width - child.getMeasuredWidth()) / 2;
        int top = (height - child.getMeasuredHeight()) / 2;
        return new Rect(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over, so angle starts at 0.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /** A child's size and the angle it is turned by. */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int angle;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
