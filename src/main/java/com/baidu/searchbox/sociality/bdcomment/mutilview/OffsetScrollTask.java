/*
 * Runnable that calls MultiViewLayout.scrollToPosition with the layout and position fixed at
 * construction, so the scroll can be posted.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class OffsetScrollTask implements Runnable {
    public final int position;
    public final MultiViewLayout layout;

    public OffsetScrollTask(MultiViewLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        MultiViewLayout.scrollToPosition(layout, position);
    }
}
