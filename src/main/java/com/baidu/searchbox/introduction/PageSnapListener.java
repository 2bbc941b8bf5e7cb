/*
 * Redraws the dot row after each Workspace snap, marking currentScreen among all workspace
 * children.
 */
package com.baidu.searchbox.introduction;

import android.os.Bundle;

import com.baidu.searchbox.ui.Workspace;

public class PageSnapListener implements Workspace.SnapListener {

    public final IntroductionDynamicBuilder builder;
    /**
     * The styling bundle from setupPages; null when only one page existed at setup.
     */
    public final Bundle bundle;

    public PageSnapListener(IntroductionDynamicBuilder builder, Bundle data) {
        this.builder = builder;
        this.bundle = data;
    }

    @Override
    public void onSnap(Workspace workspace, int currentScreen) {

        Workspace.updateDots(IntroductionDynamicBuilder.getDotsLayout(builder), workspace
                .getChildCount(), currentScreen, bundle);
    }
}
