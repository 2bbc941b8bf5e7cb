package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.searchbox.sociality.bdcomment.ResultCallback;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.util.Utility;

/**
 * Hands a loaded page of topic comments to the adapter on the UI thread.
 */
public class CommentListAdapterLoadCallback implements ResultCallback<CommentPage> {
    public final CommentListAdapter adapter;

    public CommentListAdapterLoadCallback(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(final int resultCode, final CommentPage result, String message) {
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.handleCommentResponse(resultCode, result);
            }
        });
    }
}
