/*
 * Draws the home tab row with the stock strip and per-tab dividers turned off, and paints its own
 * line over the top. The line's paint takes a resource colour at construction, and a night-mode
 * subscription is held only while the widget is attached.
 */
package com.baidu.searchbox.home.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TabWidget;

import com.baidu.searchbox.R;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * The home tab bar's row of tabs, with a one-pixel divider line along its top edge whose colour
 * follows night mode.
 */
public class HomeTabWidget extends TabWidget {
    public Paint dividerPaint;

    public HomeTabWidget(Context context) {
        this(context, null);
    }

    public HomeTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setStripEnabled(false);
        setDividerDrawable(null);
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.tab_bar_divider));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightModeHelper.subscribe(this, new TabWidgetNightModeListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        NightModeHelper.unsubscribe(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it lies on top of them: full width, from y 0 to 1, one pixel
        // high.
        canvas.drawRect(0, 0, getWidth(), 1, dividerPaint);
    }
}
