/*
 * Treats a Workspace view change to an index outside its children as entering: the callback's
 * onEnter is called with the workspace itself.
 */
package com.baidu.searchbox.introduction;

import com.baidu.searchbox.ui.WorkspaceListener;

public class PageChangeListener implements WorkspaceListener {
    public final IntroductionDynamicBuilder builder;

    public PageChangeListener(IntroductionDynamicBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onViewChanged(int index) {
        // With 2 children, index 2 or -1 triggers onEnter; 0 and 1 do nothing.
        if (index < 0 || index >= IntroductionDynamicBuilder.getWorkspace(builder).getChildCount()){
            if(IntroductionDynamicBuilder.getConfig(builder) != null){
                IntroductionDynamicBuilder.getConfig(builder).onEnter(IntroductionDynamicBuilder.getWorkspace(builder));
            }
        }
    }
}
