/*
 * Runnable that selects item 0 of the layout's list view, bringing the list back to its first
 * entry when posted.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public class ResetSelectionTask implements Runnable {
    public final MultiViewLayout layout;

    public ResetSelectionTask(MultiViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        MultiViewLayout.getListView(layout).setSelection(0);
    }
}
