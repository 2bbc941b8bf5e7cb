/*
 * Applies toolbar data from an event to the fragment's toolbar. It fills the comment draft from
 * the event's input content and shows or hides toolbar item 10 according to the event's visible
 * flag. Nothing changes when the toolbar or the event data is missing.
 */
package com.baidu.searchbox.home.fragment;

import android.text.SpannableString;

import com.baidu.searchbox.lightbrowser.ToolbarEventData;
import com.baidu.titan.runtime.Interceptable;

/**
 * 更新工具栏数据
 */
public class ToolbarUpdateTask implements Runnable {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;
    public final ToolbarEventData shareData;

    public ToolbarUpdateTask(BaseToolBarFragment fragment, ToolbarEventData shareData) {
        this.homeFragment = fragment;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23259, this) != null) {
            return;
        }
        if (homeFragment.mToolBar != null && shareData.data != null) {
            //更新title
            homeFragment.mToolBar.setCommentDraft(shareData.data.inputContent);
            // The same text fills both the reset text and the comment input.
            homeFragment.mToolBar.setCommentDraftText(new SpannableString(shareData.data.inputContent));
            //根据rich update的返回值设置分享的显示不显示
            if ("0".equals(shareData.visible)) {
                homeFragment.mToolBar.setItemVisible(10, false);
            } else if ("1".equals(shareData.visible)) {
                homeFragment.mToolBar.setItemVisible(10, true);
            }
        }
    }

}
