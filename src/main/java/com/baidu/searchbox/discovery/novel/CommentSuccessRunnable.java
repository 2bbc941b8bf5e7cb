/*
 * Runnable run after a comment is posted. It toasts a success message, hides the loading view,
 * returns the comment to the caller as a result extra, and closes the activity.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Intent;

import android.view.View;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.story.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class CommentSuccessRunnable implements Runnable {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelWriteCommentActivity activity;
    public final Comment comment;

    public CommentSuccessRunnable(DiscoveryNovelWriteCommentActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48217, this) != null) {
            return;
        }
        ToastBuilder.makeText(this.activity, this.activity.getResources().getString(R.string.novel_comment_send_suc)).showToast();
        DiscoveryNovelWriteCommentActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        Intent returnI = new Intent();
        // Stores the comment under the KEY_COMMENT_CONTENT key; whoever started this activity must
        // use that key to read it from the result Intent.
        returnI.putExtra("KEY_COMMENT_CONTENT", this.comment);
        // -1 is Activity.RESULT_OK; setResult has to come before finish so the result is
        // delivered.
        this.activity.setResult(-1, returnI);
        this.activity.finish();
    }
}
