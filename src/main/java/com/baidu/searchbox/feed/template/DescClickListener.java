package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.FeedState;

/**
 * desc点击处理listener
 */
public class DescClickListener extends FeedDescView.ColorClickableSpan {
    public final FeedDescView descView;

    public DescClickListener(FeedDescView descView, int id) {
        super(id);
        this.descView = descView;
    }

    @Override
    public void onClick(View widget) {
        // The command runs only when logged out. The click is reported either way, as action 0.
        if (!descView.isLoggedIn()) {
            FeedState.getFeedContext().invokeCommand(descView.getContext(), descView.descInfo.cmd);
        }
        descView.reportCommentAction(0);
    }
}
