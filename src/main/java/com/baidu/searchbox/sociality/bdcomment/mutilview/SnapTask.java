/*
 * Runnable that settles the layout's offset. At the list position it moves there at once;
 * otherwise it starts an animated snap toward the maximum offset.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class SnapTask implements Runnable {
    public final MultiViewLayout layout;

    public SnapTask(MultiViewLayout layout) {
        this.layout = layout;
    }

    public void run() {
        if (MultiViewLayout.getScrollPosition(layout) == MultiViewLayout.getListPosition()) {
            // The gap between the maximum and current offset is removed in one step. For example,
            // maximum 600 and current 250 give offsetBy(-350), and the target is then cleared to
            // 0.
            int offset = MultiViewLayout.getMaxOffset(layout) - MultiViewLayout.getCurrentOffset(layout);
            layout.offsetBy(-offset);
            MultiViewLayout.setTargetOffset(layout, 0);
        } else {
            // The snapping flag and the target are set before startSnap runs.
            MultiViewLayout.setSnapping(layout, true);
            MultiViewLayout.setTargetOffset(layout, MultiViewLayout.getMaxOffset(layout));
            layout.startSnap();
        }
    }
}
