/*
 * Deferred task that selects one cell in the all-skins grid, with the target position fixed when
 * the task is created.
 */
package com.baidu.searchbox.theme.skin.widget;

public class SkinCenterAllSkinViewSelectRunnable implements Runnable {

    public final SkinCenterAllSkinView allSkinView;
    public final int position;

    public SkinCenterAllSkinViewSelectRunnable(SkinCenterAllSkinView allSkinView, int position) {
        this.allSkinView = allSkinView;
        this.position = position;
    }

    @Override
    public void run() {
        // Runs whenever the task is executed, so the grid must exist by then.
        SkinCenterAllSkinView.getGridView(allSkinView).setSelection(position);
    }
}
