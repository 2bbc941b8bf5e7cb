/*
 * Runnable that moves the detail window of the layout's list view to a position built from two
 * base coordinates and an offset. It then asks the window to refresh.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class DetailWindowUpdateTask implements Runnable {
    public final int baseX;
    public final MultiViewLayout layout;
    public final int baseY;
    public final int offset;
    public final int orientation;

    public DetailWindowUpdateTask(MultiViewLayout parent, int orientation, int baseX, int baseY, int offset) {
        this.layout = parent;
        this.orientation = orientation;
        this.baseX = baseX;
        this.baseY = baseY;
        this.offset = offset;
    }

    @Override
    public void run() {
        // With orientation 2, the window gets (baseX, baseY - offset). Otherwise the two bases
        // swap roles: for example, baseX 100, baseY 40 and offset 10 give (40, 90).
        if (orientation == 2) {
            MultiViewLayout.getListView(layout).getDetaiWindow().update(baseX, baseY - offset);
        } else {
            MultiViewLayout.getListView(layout).getDetaiWindow().update(baseY, baseX - offset);
        }
        MultiViewLayout.getListView(layout).getDetaiWindow().update();
    }
}
