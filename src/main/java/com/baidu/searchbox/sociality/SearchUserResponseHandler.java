/*
 * Turns the outcome of a user-search request into what the activity shows, by switching between
 * its loading, result and empty views. A network exception or a missing response hides the loading
 * and result views and shows the empty view with a message. A parsed response goes through
 * showSearchResult, which checks errorCode and the exist flag before filling the result card. All
 * views are reached through static getters on the activity, so the handler keeps no state other
 * than the activity reference.
 */
package com.baidu.searchbox.sociality;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.sociality.data.UserSearchResult;

import java.util.List;

public class SearchUserResponseHandler extends ResponseCallbackAdapter {
    /**
     * Activity whose views this handler updates; every callback reaches its views through the
     * static getters.
     */
    public final SearchBaiduUserActivity activity;

    public SearchUserResponseHandler(SearchBaiduUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(int requestId, List requestParams, Object data) {
        // The cast requires data to be a UserSearchResult or null; any other type throws
        // ClassCastException here.
        showSearchResult(requestId, requestParams, (UserSearchResult) data);
    }

    @Override
    public void handleNetException(int requestId) {
        // A network failure shows the suspended-load title, unlike the search-failed text used
        // when no response arrives.
        SearchBaiduUserActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getResultView(this.activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
        SearchBaiduUserActivity.getEmptyTextView(this.activity).setText(R.string.loadSuspendedTitle);
    }

    @Override
    public void handleNoResponse(int requestId, List requestParams) {
        SearchBaiduUserActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getResultView(this.activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
        SearchBaiduUserActivity.getEmptyTextView(this.activity).setText(R.string.sociality_search_baidu_user_failed);
    }

    public void showSearchResult(int requestId, List<ParamPair<String>> requestParams, UserSearchResult result) {
        SearchBaiduUserActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        super.handleResponse(requestId, requestParams, result);
        // A null result or one without errorCode gets the same failure text as handleNoResponse.
        if (result == null || result.errorCode == null) {
            SearchBaiduUserActivity.getResultView(this.activity).setVisibility(View.GONE);
            SearchBaiduUserActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
            SearchBaiduUserActivity.getEmptyTextView(this.activity).setText(R.string.sociality_search_baidu_user_failed);
            return;
        }
        String errCode = result.errorCode;
        if (errCode.equals("0")) {
            // Code "0" alone is not enough: exist must be exactly "1" and user non-null, otherwise
            // the not-found note is shown.
            if (result.exist == null || !result.exist.equals("1") || result.user == null) {
                SearchBaiduUserActivity.getResultView(this.activity).setVisibility(View.GONE);
                SearchBaiduUserActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
                SearchBaiduUserActivity.getEmptyTextView(this.activity).setText(R.string.sociality_search_baidu_user_empty_note);
                return;
            }
            SearchBaiduUserActivity.getResultView(this.activity).setVisibility(View.VISIBLE);
            SearchBaiduUserActivity.getEmptyView(this.activity).setVisibility(View.GONE);
            UserSearchResult.SearchedUser user = result.user;
            SearchBaiduUserActivity.getFollowButton(this.activity).setTag(user.userKey);
            SearchBaiduUserActivity.getNameView(this.activity).setText(user.displayName);


            // A sign that is null or empty falls back to the default sign string; otherwise it is
            // shown trimmed.
            if (!TextUtils.isEmpty(user.sign)) {
                SearchBaiduUserActivity.getSignView(this.activity).setText(user.sign.trim());
            } else {
                SearchBaiduUserActivity.getSignView(this.activity).setText(this.activity.getString(R.string.sociality_default_sign));
            }

            // Builds the info line from gender, age and constellation, each followed by a space.
            // For example, gender "1", age "25" and no constellation give the male label, a space,
            // "25", the age unit and a trailing space, which the later trim removes.
            StringBuilder ageBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(user.gender)) {
                Drawable drawable;
                // Only "0" selects the female label and icon; any other non-empty value, such as
                // "2", falls to the male branch.
                if ("0".equals(user.gender)) {
                    ageBuilder.append(this.activity.getString(R.string.account_user_gender_female_text)).append(" ");
                    drawable = this.activity.getResources().getDrawable(R.drawable.female);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    SearchBaiduUserActivity.getInfoView(this.activity).setCompoundDrawablePadding(this.activity.getResources().getDimensionPixelSize(R.dimen.sociality_intr_gender_padding));
                    SearchBaiduUserActivity.getInfoView(this.activity).setCompoundDrawables(drawable, null, null, null);
                } else {
                    ageBuilder.append(this.activity.getString(R.string.account_user_gender_male_text)).append(" ");
                    drawable = this.activity.getResources().getDrawable(R.drawable.male);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    SearchBaiduUserActivity.getInfoView(this.activity).setCompoundDrawablePadding(this.activity.getResources().getDimensionPixelSize(R.dimen.sociality_intr_gender_padding));
                    SearchBaiduUserActivity.getInfoView(this.activity).setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                // Removes any gender icon and padding left on the info view by an earlier result.
                SearchBaiduUserActivity.getInfoView(this.activity).setCompoundDrawablePadding(0);
                SearchBaiduUserActivity.getInfoView(this.activity).setCompoundDrawables(null, null, null, null);
            }

            if (!TextUtils.isEmpty(user.age)) {
                ageBuilder.append(user.age).append(this.activity.getString(R.string.sociality_user_info_age_unit)).append(" ");
            }

            if (!TextUtils.isEmpty(user.constellation)) {
                ageBuilder.append(user.constellation).append(" ");
            }
            SearchBaiduUserActivity.getInfoView(this.activity).setText(ageBuilder.toString().trim());

            // The trimmed text decides visibility: with no gender, age or constellation it is
            // empty and the info view is hidden.
            String ageText = ageBuilder.toString().trim();
            if (!TextUtils.isEmpty(ageText)) {
                SearchBaiduUserActivity.getInfoView(this.activity).setVisibility(View.VISIBLE);
                SearchBaiduUserActivity.getInfoView(this.activity).setText(ageText);
            } else {
                SearchBaiduUserActivity.getInfoView(this.activity).setVisibility(View.GONE);
            }
            // A new listener is attached on every successful result, so clicks on the card act on
            // the user just shown.
            SearchBaiduUserActivity.getResultView(this.activity).setOnClickListener(new SearchUserClickListener(this, user));
            // With an empty avatar, the view's image is cleared.
            if (!TextUtils.isEmpty(user.avatar)) {
                SearchBaiduUserActivity.getAvatarView(this.activity).setImageURI(Uri.parse(user.avatar));
            } else {
                SearchBaiduUserActivity.getAvatarView(this.activity).setImageURI((Uri) null);
            }
            // Hands the shown user to the activity once all views are filled.
            this.activity.bindUser(user);
            // Records a statistics event under a fixed id, only after a user was displayed.
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018816");
            return;
        }
        // Any error code other than "0" or "1" shows the not-found note; "1" selects the message
        // that following oneself is invalid.
        int errorMsgID = R.string.sociality_search_baidu_user_empty_note;
        if (errCode.equals("1")) {
            errorMsgID = R.string.sociality_follow_self_invalid;
        }
        SearchBaiduUserActivity.getResultView(this.activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
        SearchBaiduUserActivity.getEmptyTextView(this.activity).setText(errorMsgID);
    }
}
