package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FeedFollowButtonClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final FeedFollowButtonView followButton;
    public FeedFollowButtonClickListener(FeedFollowButtonView followButton) {
        this.followButton = followButton;
    }

    @Override
    public void onClick(View v) {
        // A non-null hook result replaces the click handling.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeL(13850, this, v) != null) {
                return;
            }
        }
        // The callback receives this listener, not the clicked view v. It runs before the
        // follow request is sent with the view's result callback.
        if (followButton.clickCallback != null) {
            followButton.clickCallback.onFollowButtonClick(this);
        }
        followButton.onFollowTapped(followButton.resultCallback);
    }
}
