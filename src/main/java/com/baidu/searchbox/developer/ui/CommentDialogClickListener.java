/*
 * On click, opens a comment detail popup for one fixed news item and topic, then attaches a
 * CommentCountListener so that later count changes reach the debug log.
 */
package com.baidu.searchbox.developer.ui;

import android.app.Activity;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.CommentDetailPopup;
import com.baidu.titan.runtime.Interceptable;

public class CommentDialogClickListener implements View.OnClickListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public CommentDialogClickListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46711, this, view) != null) {
            return;
        }
        // The item and topic ids are constants, so every click shows the same comment thread.
        CommentDetailPopup.CommentParams params = new CommentDetailPopup.CommentParams();
        params.mNid = "news_9635470356422922825";
        params.mTopicId = "1046000003302267";
        CommentDetailPopup popup = new CommentDetailPopup(this.owner.mContext, params);
        popup.setScreenRatio(1.46f);
        // The owner's context is cast to Activity to reach its window's decor view as the popup
        // anchor, so a context that is not an Activity throws ClassCastException here.
        popup.showFrom(((Activity) this.owner.mContext).getWindow().getDecorView());
        popup.setCountListener(new CommentCountListener(this));
    }
}
