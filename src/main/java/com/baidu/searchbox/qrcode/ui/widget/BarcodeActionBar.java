/*
 * A LinearLayout that turns a list of Tab descriptions into weighted BarcodeActionBarItem children
 * and draws a divider between each pair of neighbours. Callers add tabs, set the click listener,
 * then call layoutTabs, which rebuilds every child from the list. The listener and orientation are
 * read only at that moment, so later changes do not reach existing items. addTabView leaves margin
 * gaps for the dividers, and draw paints the dividers into those gaps using the child edges from
 * the last layout.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;

import java.util.ArrayList;

public class BarcodeActionBar extends LinearLayout {

    /**
     * Describes one tab; id becomes the item's view id, which lets one shared click listener tell
     * tabs apart.
     */
    public static class Tab {
        public int id;
        public String title;
        public int titleResId;
        public int iconResId;
        public ToolType toolType;

        public Tab(int id, int titleResId, int iconResId, ToolType type) {
            this.id = id;
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.toolType = type;
        }

        /**
         * With this constructor titleResId stays 0, which makes layoutTabs use the literal title.
         */
        public Tab(int id, String title, int iconResId, ToolType type) {
            this.id = id;
            this.title = title;
            this.iconResId = iconResId;
            this.toolType = type;
        }
    }

    /**
     * List order is display order; changes show only after layoutTabs.
     */
    public ArrayList<Tab> tabs = new ArrayList<Tab>();

    public Drawable divider;
    public int dividerWidth;
    public int dividerHeight;
    /**
     * Reused across frames and created on first use.
     */
    public Rect dividerBounds;

    public OnClickListener tabClickListener;


    public BarcodeActionBar(Context context) {
        super(context);
        initDivider(context);
    }

    public BarcodeActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDivider(context);
    }

    private void initDivider(Context context) {
        // The divider drawable depends on PortraitUtils.supportCameraPortrait(); its intrinsic
        // size becomes the default divider width and height.
        if (PortraitUtils.supportCameraPortrait()) {
            int dividerId = ResUtils.getDrawableResId(context,"barcode_tab_divide_line");
            setDivider(getResources().getDrawable(dividerId));
        } else {
            int dividerId = ResUtils.getDrawableResId(context,"barcode_tab_divide_line_v7");
            setDivider(getResources().getDrawable(dividerId));
        }
    }

    private void drawHorizontalDividers(Canvas canvas) {
        // With n children there are n - 1 dividers, so fewer than two children draw nothing.
        final int dividerCount = getChildCount() - 1;
        final Drawable divider = this.divider;
        if (divider == null || dividerCount <= 0) {
            return;
        }

        if (dividerBounds == null) {
            dividerBounds = new Rect();
        }

        int dividerWidth = this.dividerWidth;

        Rect bounds = dividerBounds;
        // The divider spans the padded height minus one pixel at each end.
        bounds.top = getPaddingTop() + 1;
        bounds.bottom = getHeight() - getPaddingBottom() - 1;

        for (int i = 0; i < dividerCount; i++) {
            View child = getChildAt(i);
            // Placed just right of each child except the last, inside the margin gap; example:
            // child right 120 with width 2 gives 120 to 122.
            bounds.left = child.getRight();
            bounds.right = bounds.left + dividerWidth;
            divider.setBounds(bounds);
            divider.draw(canvas);
        }
    }

    private void drawVerticalDividers(Canvas canvas) {
        final int dividerCount = getChildCount() - 1;
        final Drawable divider = this.divider;
        if (divider == null || dividerCount <= 0) {
            return;
        }

        if (dividerBounds == null) {
            dividerBounds = new Rect();
        }

        int dividerHeight = this.dividerHeight;

        Rect bounds = dividerBounds;
        // Vertical counterpart: full padded width minus one pixel per side, with each divider
        // placed just below a child.
        bounds.left = getPaddingLeft() + 1;
        bounds.right = getWidth() - getPaddingRight() - 1;

        for (int i = 0; i < dividerCount; i++) {
            View child = getChildAt(i);
            bounds.top = child.getBottom();
            bounds.bottom = bounds.top + dividerHeight;
            divider.setBounds(bounds);
            divider.draw(canvas);
        }
    }

    private void addTabView(View tabView, int tabPosition) {
        LinearLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The last tab gets no margin; the others leave room for the divider
        if (getOrientation() == HORIZONTAL) {
            // A BitmapDrawable uses its intrinsic width; other drawables use dividerWidth, which
            // setDividerWidth may have changed.
            int margin = (divider instanceof BitmapDrawable) ?
                    divider.getIntrinsicWidth() : dividerWidth;
            // Only tabs before the last get a margin, so gaps appear just between neighbours.
            lp.rightMargin = (tabPosition + 1 == tabs.size() || tabs.size() == 1) ? 0 : margin;
        } else {
            int margin = (divider instanceof BitmapDrawable) ?
                    divider.getIntrinsicHeight() : dividerHeight;
            lp.bottomMargin = (tabPosition + 1 == tabs.size() || tabs.size() == 1) ? 0 : margin;
        }
        // Weight 1 with WRAP_CONTENT makes every tab take an equal share of the leftover space.
        lp.weight = 1f;

        addView(tabView, lp);
    }

    /**
     * Null is ignored; the call returns this for chaining but builds no view until layoutTabs.
     */
    public BarcodeActionBar addTab(Tab tab) {
        if (tab != null) {
            tabs.add(tab);
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Dividers are drawn after the children so they appear on top.
        super.draw(canvas);
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            drawHorizontalDividers(canvas);
        } else {
            drawVerticalDividers(canvas);
        }
    }

    public void layoutTabs() {
        // Clearing first keeps repeated calls from adding duplicate items.
        removeAllViews();
        Context context = getContext();
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            Tab tab = tabs.get(i);

            String title;
            // A non-zero resource id takes priority over the literal title.
            if (tab.titleResId != 0) {
                title = getResources().getString(tab.titleResId);
            } else {
                title = tab.title;
            }

            BarcodeActionBarItem tabView = new BarcodeActionBarItem(context)
                    .setTitle(title)
                    .setIcon(tab.iconResId);
            tabView.setId(tab.id);
            tabView.setOnClickListener(tabClickListener);
            // Items follow the bar's orientation, so a vertical bar stacks icon and title in each
            // item.
            tabView.setOrientation(getOrientation());
            addTabView(tabView, i);
        }
        requestLayout();
    }

    /**
     * A null divider leaves the previous width and height in place; the drawing methods then
     * return early.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        }
    }

    /**
     * For a BitmapDrawable the argument is ignored and the intrinsic height is kept.
     */
    public void setDividerHeight(int dividerHeight) {
        if (divider instanceof BitmapDrawable) {
            this.dividerHeight = divider.getIntrinsicHeight();
        } else {
            this.dividerHeight = dividerHeight;
        }
    }

    /**
     * Same rule as setDividerHeight, applied to the width.
     */
    public void setDividerWidth(int dividerWidth) {
        if (divider instanceof BitmapDrawable) {
            this.dividerWidth = divider.getIntrinsicWidth();
        } else {
            this.dividerWidth = dividerWidth;
        }
    }

    /**
     * Takes effect only for items created by the next layoutTabs call.
     */
    public void setOnTabClickListener(OnClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
