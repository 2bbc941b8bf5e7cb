/*
 * Refreshes the dot indicator each time the Workspace settles on a screen, passing the screen
 * index and the extras built during setup.
 */
package com.baidu.searchbox.introduction;

import android.os.Bundle;

import com.baidu.searchbox.ui.Workspace;

public class WorkspaceSnapListener implements Workspace.SnapListener {

    public final IntroductionSlipBuilder owner;
    public final Bundle extras;

    public WorkspaceSnapListener(IntroductionSlipBuilder owner, Bundle extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public void onSnap(Workspace workspace, int currentScreen) {
        int pages[][] = IntroductionSlipBuilder.getPages(owner);
        // This uses the same more-than-two-pages test that decided whether extras was built. The
        // dot count here is the workspace child count, which includes the protocol page, so 3
        // content pages give 4 children.
        if (pages.length > 2) {
            Workspace.updateDots(IntroductionSlipBuilder.getDotsLayout(owner), workspace.getChildCount(), currentScreen, extras);
        }
    }
}
