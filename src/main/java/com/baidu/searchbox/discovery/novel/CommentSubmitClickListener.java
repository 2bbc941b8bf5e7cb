/*
 * Click listener for the write-comment activity's submit control; each click calls the activity's
 * accessSendComment, which does the sending, so this class keeps no state beyond the activity
 * reference.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CommentSubmitClickListener implements View.OnClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelWriteCommentActivity activity;

    public CommentSubmitClickListener(DiscoveryNovelWriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48213, this, v) != null) {
            return;
        }
        DiscoveryNovelWriteCommentActivity.accessSendComment(this.activity);
    }
}
