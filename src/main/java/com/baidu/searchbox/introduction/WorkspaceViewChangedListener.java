/*
 * Treats a view-change index outside the workspace's children as the user moving past either end,
 * and then calls the callback's onEnter with the workspace itself.
 */
package com.baidu.searchbox.introduction;

import com.baidu.searchbox.ui.WorkspaceListener;

public class WorkspaceViewChangedListener implements WorkspaceListener {

    public final IntroductionSlipBuilder owner;

    public WorkspaceViewChangedListener(IntroductionSlipBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onViewChanged(int key) {
        // With 4 children, keys 0 to 3 do nothing, while -1 or 4 trigger onEnter, and nothing
        // happens without a callback.
        if ((key < 0 || key >= IntroductionSlipBuilder.getWorkspace(owner).getChildCount())
                && IntroductionSlipBuilder.getCallback(owner) != null) {
            IntroductionSlipBuilder.getCallback(owner).onEnter(IntroductionSlipBuilder.getWorkspace(owner));
        }
    }
}
