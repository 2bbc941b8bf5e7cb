/*
 * Opens the native write-comment screen for the default mode of CommentListView.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class WriteCommentClickListener implements View.OnClickListener {

    public final CommentListView owner;

    public WriteCommentClickListener(CommentListView owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.mReaderContext != null) {
            Intent intent = new Intent(owner.mReaderContext, DiscoveryNovelWriteCommentActivity.class);
            // Sends owner.mGid directly with no zero check, so only a missing reader context stops
            // the click.
            intent.putExtra("gid", owner.mGid);
            owner.mReaderContext.startActivity(intent);
        }
    }
}
