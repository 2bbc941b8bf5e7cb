/*
 * Sets the comment screen title to the all-comments label followed by the comment count in
 * parentheses, with large counts capped.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * show title
 */
public class CommentTitleRunnable implements Runnable {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    public CommentTitleRunnable(final DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48814, this) == null) {
            // Example: count 42 gives "(42)"; count 1500 first gives "(1500)", which the check
            // below replaces with "(999+)"; 999 is shown as is.
            String shelfProgress = "(" + DiscoveryNovelCommentActivity.getCommentCount(activity) + ")";
            if (DiscoveryNovelCommentActivity.getCommentCount(activity) > 999) {
                shelfProgress = "(999+)";
            }
            DiscoveryNovelCommentActivity.getTitleBar(activity).setTitle(activity.getString(R.string.novel_all_comment) + shelfProgress);
        }
    }
}
