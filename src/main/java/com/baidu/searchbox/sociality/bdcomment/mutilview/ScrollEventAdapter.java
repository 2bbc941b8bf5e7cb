/*
 * Feeds list scroll events into MultiViewLayout. Each position report is stored on the layout,
 * reaching the list top may start a fling, and reaching the bottom is ignored.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class ScrollEventAdapter implements ScrollEventListener {
    public final MultiViewLayout layout;

    public ScrollEventAdapter(MultiViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReachTop(int currentVelocity) {
        if (!MultiViewLayout.isSwitching(layout)) {
            if (MultiViewLayout.isSwitchEnabled(layout)) {
                // Nothing happens while a switch is running, when switching is off, when the
                // layout is not at the list position, or when the list view is shorter than the
                // minimum switch height.
                if (MultiViewLayout.getScrollPosition(layout) != MultiViewLayout.getListPosition()) {
                    return;
                }
                if (MultiViewLayout.getListView(layout).getHeight() < MultiViewLayout.getMinSwitchHeight(layout)) {
                    return;
                }
                // Target -1 is flung with the velocity the list had when it reached the top. With
                // orientation 2, a layout pass is requested first.
                MultiViewLayout.setScrollTarget(layout, -1);
                if (MultiViewLayout.getOrientation(layout) == 2) {
                    layout.requestLayout();
                }
                MultiViewLayout.fling(layout, currentVelocity);
            }
        }
    }

    @Override
    public void onReachBottom(int currentVelocity) {
    }

    @Override
    public void onScrollPosition(int offset, int range, int extent) {
        // The layout is notified first, and then the new offset, range and extent are stored on
        // it.
        MultiViewLayout.onListScrolled(layout);
        MultiViewLayout.setListScrollOffset(layout, offset);
        MultiViewLayout.setListScrollRange(layout, range);
        MultiViewLayout.setListScrollExtent(layout, extent);
    }
}
