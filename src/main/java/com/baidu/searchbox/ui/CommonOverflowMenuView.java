/*
 * Builds the overflow menu as a vertical list of TextView rows, one per menu item, each carrying
 * its icon, title and enabled state and sending taps through handleItemClick to the item's parent
 * menu. Colours follow night mode: applyNightMode runs after each rebuild and on attach, and the
 * view subscribes for mode changes while attached. onMeasure caps the height at the size set by
 * setMaxHeightRes.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.skin.NightModeHelper;

import java.util.List;

/**
 * The list of rows of the action bar's overflow menu: one row (icon and title) per item, no
 * taller than the maximum height, in day or night colours.
 */
public class CommonOverflowMenuView extends LinearLayout {
    /**
     * Zero until setMaxHeightRes is called, which leaves the height uncapped.
     */
    private int mMaxHeight;

    public CommonOverflowMenuView(Context context) {
        this(context, null);
    }

    public CommonOverflowMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Caps the height at the given dimension. */
    public void setMaxHeightRes(int resId) {
        mMaxHeight = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** Makes one row for each item. */
    public void layoutMenu(List<ExtMenuItem> items) {
        removeAllViews();
        // A null list leaves the menu empty and skips recolouring.
        if (items == null) {
            return;
        }
        // 14 dp in pixels, truncated; at density 2 this is 28 px, used for the row's padding and
        // icon gap.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        for (ExtMenuItem item : items) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setText(item.getTitle());
            Drawable icon = item.getIcon();
            row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new CommonOverflowMenuItemClickListener(this, item));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyNightMode(this);
    }

    /** A row was tapped: its menu closes and tells its listeners. */
    static void handleItemClick(CommonOverflowMenuView menuView, ExtMenuItem item) {
        // Items without a parent menu ignore the tap.
        if (item.getParentMenu() != null) {
            item.getParentMenu().onItemClicked(item);
        }
    }

    /** Colours the menu for the current day or night mode. */
    static void applyNightMode(CommonOverflowMenuView menuView) {
        boolean night = NightModeHelper.isNightMode();
        menuView.setBackgroundColor(night ? 0xFF191919 : Color.WHITE);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            // Only TextView children are recoloured; any other child keeps its colours.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(night ? 0xFF666666 : 0xFF333333);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keyed by this view, so the unsubscribe on detach removes the same subscription;
        // recolouring here catches a mode change made while detached.
        NightModeHelper.subscribe(this, new CommonOverflowMenuNightModeListener(this));
        applyNightMode(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeHelper.unsubscribe(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Example with a 400 px cap: an UNSPECIFIED spec, or an EXACTLY or AT_MOST spec of
            // 600, becomes AT_MOST 400; a spec of 300 is kept, since it is already within the cap.
            if (mode == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
