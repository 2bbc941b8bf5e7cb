/*
 * Forwards comment results to a FeedCommentActivity's native comment handler and does nothing on
 * failure unless $ic takes the call.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.sociality.bdcomment.CommentCallback;
import com.baidu.titan.runtime.Interceptable;

public class FeedCommentCallback implements CommentCallback {
    public static Interceptable $ic;

    public final FeedCommentActivity activity;

    public FeedCommentCallback(FeedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json, String wallMode, int count, String bar) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only the first four slots are filled; the fifth stays null.
            Object[] args = new Object[5];
            args[0] = json;
            args[1] = wallMode;
            args[2] = count;
            args[3] = bar;
            if (interceptable.invokeCommon(19718, this, args) != null) {
                return;
            }
        }
        // The trailing empty string is always passed as the handler's fifth argument.
        activity.invokeNativeComment(json, wallMode, count, bar, "");
    }

    @Override
    public void onFailure(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The $ic result is not checked, since the method has no body to skip.
            interceptable.invokeL(19719, this, source);
        }
    }
}
