/*
 * Starts the comment list activity for the owning CommentListView's gid when the all-comments
 * button is clicked in that view's default comment mode.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

public class AllCommentsClickListener implements View.OnClickListener {

    public final CommentListView owner;

    public AllCommentsClickListener(CommentListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.mReaderContext != null) {
            long gid = owner.getGidLong();

            // A gid of 0 starts nothing, and neither does a missing reader context, so the click
            // is quietly ignored.
            if (0 != gid) {
                Intent intent = new Intent(owner.mReaderContext, DiscoveryNovelCommentActivity.class);
                intent.putExtra("gid", gid);
                intent.putExtra("fromaction", "readover");
                owner.mReaderContext.startActivity(intent);
            }
        }
    }
}
