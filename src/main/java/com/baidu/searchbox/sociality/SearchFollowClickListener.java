/*
 * Starts following the single user shown in the search result. It marks the user as pending with
 * flagged, swaps the activity's follow button for its progress bar, and sends the follow request
 * with no contact name. SearchFollowRequestCallback then reads this listener's activity and
 * userInfo to apply the result.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.searchbox.sociality.data.UserSearchResult;

public class SearchFollowClickListener implements View.OnClickListener {
    public final SearchBaiduUserActivity activity;
    public final UserSearchResult.SearchedUser     userInfo;

    public SearchFollowClickListener(SearchBaiduUserActivity activity, UserSearchResult.SearchedUser userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // flagged stays true until SearchFollowRequestCallback clears it, on success or on
        // failure.
        this.userInfo.flagged = true;
        SearchFollowRequestCallback callback = new SearchFollowRequestCallback(this);
        SearchBaiduUserActivity.getFollowButton(this.activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getFollowProgressBar(this.activity).setVisibility(View.VISIBLE);
        SocialityHttpMethodUtils.follow(this.activity, this.userInfo.userKey, null, true,
                                                                                    callback);
    }
}
