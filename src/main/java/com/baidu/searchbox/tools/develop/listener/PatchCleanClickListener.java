/*
 * Handles the clear-patches button. It deletes the head file that PatchInfoClickListener reads the
 * current patch from, then calls PatchManager's requestCleanPatchs.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.Titan;
import com.baidu.titan.pm.PatchManager;

//清除所有Patch
public class PatchCleanClickListener implements View.OnClickListener {
    public final HotFixTab panel;

    public PatchCleanClickListener(HotFixTab panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        //删除加载表
        Titan.getHeadFile().delete();
        PatchManager.getInstance().requestCleanPatchs();
    }
}
