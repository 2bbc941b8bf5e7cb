/*
 * Handles the write-comment button of the update prompt, opening either a web comment page or the
 * native write screen depending on the type of the comment data.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class PromptWriteCommentClickListener implements View.OnClickListener {

    public final PromptUpdateView owner;
    public final CommentListData comment;

    public PromptWriteCommentClickListener(PromptUpdateView owner, CommentListData comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        long gid = owner.getGidLong();
        // The click does nothing unless the owner has a nonzero gid and a reader context.
        if (0 != gid && owner.mReaderContext != null) {
            // Type "2" passes the info command as the page's start URL. Every other type,
            // including an empty one, opens the write screen with the gid.
            if (!TextUtils.isEmpty(comment.getCommentType()) && comment.getCommentType().equals("2")) {
                Intent intent = new Intent(owner.mReaderContext, DiscoveryNovelWebCommentActivity.class);
                intent.putExtra("bdsb_light_start_url", comment.getInfoCommand());
                owner.mReaderContext.startActivity(intent);
            } else {
                Intent intent = new Intent(owner.mReaderContext, DiscoveryNovelWriteCommentActivity.class);
                intent.putExtra("gid", gid);
                owner.mReaderContext.startActivity(intent);
            }
        }
    }
}
