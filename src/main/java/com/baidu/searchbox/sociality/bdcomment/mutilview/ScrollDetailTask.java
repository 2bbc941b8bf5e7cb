/*
 * Runnable that sets the layout's scroll target when its scroll position lies past the list view's
 * height.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class ScrollDetailTask implements Runnable {
    public final MultiViewLayout layout;

    public ScrollDetailTask(MultiViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Nothing happens when the list view is null or the position is at most its height. For
        // example, position 1500 with a 1200-pixel list sets the target to 300.
        if (MultiViewLayout.getListView(layout) != null && MultiViewLayout.getScrollPosition(layout) > MultiViewLayout.getListView(layout).getHeight()) {
            MultiViewLayout.setScrollTarget(layout, MultiViewLayout.getScrollPosition(layout) - MultiViewLayout.getListView(layout).getHeight());
        }
    }
}
