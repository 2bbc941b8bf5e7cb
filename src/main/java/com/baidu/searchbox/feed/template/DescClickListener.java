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
        // The command runs only when logged out. Lines are set to 0 on every click either way.
        if (!FeedDescView.isLoggedIn(descView)) {
            FeedState.getFeedContext().invokeCommand(descView.getContext(), descView.descInfo.command);
        }
        FeedDescView.setLines(descView, 0);
    }
}
