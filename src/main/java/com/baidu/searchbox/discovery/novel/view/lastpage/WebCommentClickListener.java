/*
 * Opens the web comment page used by the type "2" mode of CommentListView, with the data's list
 * command as the start URL.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

public class WebCommentClickListener implements View.OnClickListener {

    public final CommentListView owner;
    public final CommentListData comment;

    public WebCommentClickListener(CommentListView owner, CommentListData comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (owner.mReaderContext != null) {
            Intent intent = new Intent(owner.mReaderContext, DiscoveryNovelWebCommentActivity.class);
            // The prompt's write button sends the info command, but this listener sends the list
            // command, and no gid check applies here.
            intent.putExtra("bdsb_light_start_url", comment.getListCommand());

            // The URL is logged only when AppContextHolder.DEBUG is set.
            if (AppContextHolder.DEBUG) {
                Log.d("commentsLayoutManager", "lastpage jump h5 comment url: " + comment.getListCommand());
            }
            owner.mReaderContext.startActivity(intent);
        }
    }
}
