/*
 * On a night-mode change, reloads the tab widget's divider color from R.color.tab_bar_divider,
 * then asks for a new layout and a redraw.
 */
package com.baidu.searchbox.home.tabs;

import com.baidu.searchbox.R;
import com.baidu.searchbox.skin.listener.NightModeListener;

public class TabWidgetNightModeListener implements NightModeListener {
    public final HomeTabWidget tabWidget;

    public TabWidgetNightModeListener(HomeTabWidget tabWidget) {
        this.tabWidget = tabWidget;
    }

    @Override // com.baidu.searchbox.skin.listener.NightModeListener
    public void onNightModeChanged(boolean isNightMode) {
        // Skipped while the widget has no divider paint.
        if (this.tabWidget.dividerPaint != null) {
            this.tabWidget.dividerPaint.setColor(this.tabWidget.getResources().getColor(R.color.tab_bar_divider));
            this.tabWidget.requestLayout();
            this.tabWidget.invalidate();
        }
    }
}
