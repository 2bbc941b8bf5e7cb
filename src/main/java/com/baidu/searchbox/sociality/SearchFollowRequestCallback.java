/*
 * Applies the result of a follow request from the search page, both to the searched user's
 * relation and to the activity's single follow button. SearchUserResponseHandler tags that button
 * with the userKey of the user being shown. Each method compares the tag with this request's user.
 * If a newer search has replaced the user, only the data changes, and the button is left to the
 * newer user.
 */
package com.baidu.searchbox.sociality;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.searchbox.util.ResourceUtils3;

public class SearchFollowRequestCallback implements DataCallback {
    public final SearchFollowClickListener listener;

    public SearchFollowRequestCallback(SearchFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        // Cleared first in both outcomes, so the pending state never outlives the request.
        listener.userInfo.flagged = false;
        // The button now belongs to another user: only update the data
        if (!listener.userInfo.userKey.equals((String) SearchBaiduUserActivity.getFollowButton(listener.activity).getTag())) {
            // NONE becomes FOLLOWED and FOLLOWED_ME becomes FOLLOW_EACH_OTHER; any other relation
            // is unchanged. Nothing on screen is refreshed here, because the button shows someone
            // else.
            switch (listener.userInfo.relation) {
                case NONE:
                    listener.userInfo.relation = Relation.FOLLOWED;
                    return;
                case FOLLOWED_ME:
                    listener.userInfo.relation = Relation.FOLLOW_EACH_OTHER;
                    return;
                default:
                    return;
            }
        }

        SearchBaiduUserActivity.getFollowProgressBar(listener.activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getFollowButton(listener.activity).setVisibility(View.VISIBLE);
        // After a success the button stays not clickable, so the shown user cannot be followed
        // twice.
        SearchBaiduUserActivity.getFollowButton(listener.activity).setClickable(false);
        // For any relation other than NONE or FOLLOWED_ME, the progress bar is hidden and the
        // button reappears with its earlier text and style.
        switch (listener.userInfo.relation) {
            case NONE:
                listener.userInfo.relation = Relation.FOLLOWED;
                SearchBaiduUserActivity.getFollowButton(listener.activity).setText(R.string.sociality_followed);
                SearchBaiduUserActivity.getFollowButton(listener.activity).setTextColor(listener.activity.getResources().getColor(R.color.sociality_followed));
                SearchBaiduUserActivity.getFollowButton(listener.activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, listener.activity.getResources().getDimension(R.dimen.sociality_follow));
                SearchBaiduUserActivity.getFollowButton(listener.activity).setBackgroundResource(R.drawable.sociality_followed_selector);
                return;
            case FOLLOWED_ME:
                listener.userInfo.relation = Relation.FOLLOW_EACH_OTHER;
                // The mutual state uses its own text size dimension, unlike the plain followed
                // state, which uses the follow size.
                SearchBaiduUserActivity.getFollowButton(listener.activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, listener.activity.getResources().getDimension(R.dimen.sociality_followed_each_other));
                SearchBaiduUserActivity.getFollowButton(listener.activity).setText(R.string.sociality_followed_each_other);
                SearchBaiduUserActivity.getFollowButton(listener.activity).setTextColor(listener.activity.getResources().getColor(R.color.sociality_followed));
                SearchBaiduUserActivity.getFollowButton(listener.activity).setBackgroundResource(R.drawable.sociality_followed_selector);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailor(int err, String msg) {
        listener.userInfo.flagged = false;
        // When the tag no longer matches, nothing but the flag is reset; the relation was never
        // changed, so there is nothing to undo.
        if (listener.userInfo.userKey.equals((String) SearchBaiduUserActivity.getFollowButton(listener.activity).getTag())) {
            SearchBaiduUserActivity.getFollowProgressBar(listener.activity).setVisibility(View.GONE);
            SearchBaiduUserActivity.getFollowButton(listener.activity).setVisibility(View.VISIBLE);
            SearchBaiduUserActivity.getFollowButton(listener.activity).setClickable(true);
            SearchBaiduUserActivity.getFollowButton(listener.activity).setText(R.string.sociality_follow);
            SearchBaiduUserActivity.getFollowButton(listener.activity).setTextSize(TypedValue.COMPLEX_UNIT_PX, listener.activity.getResources().getDimension(R.dimen.sociality_follow));
            SearchBaiduUserActivity.getFollowButton(listener.activity).setTextColor(listener.activity.getResources().getColor(R.color.sociality_follow));
            SearchBaiduUserActivity.getFollowButton(listener.activity).setBackgroundResource(R.drawable.sociality_follow_selector);
            // The server's message is preferred; a null or empty msg falls back to the generic
            // follow-failed text.
            ResourceUtils3.showToast(TextUtils.isEmpty(msg) ? listener.activity.getString(R.string.sociality_follow_failed) : msg, false);
        }
    }
}
