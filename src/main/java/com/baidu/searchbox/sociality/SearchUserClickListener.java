/*
 * Opens the profile page of the searched user when the result view is tapped. The intent carries
 * the user's key, avatar, relation, display name and sign, and is marked with the source string
 * "soci_search_user". It is started from the response handler's activity through
 * Utility.startActivitySafely.
 */
package com.baidu.searchbox.sociality;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.sociality.data.UserSearchResult;
import com.baidu.searchbox.util.Utility;

public class SearchUserClickListener implements View.OnClickListener {
    public final SearchUserResponseHandler   responseHandler;
    public final UserSearchResult.SearchedUser userInfo;

    public SearchUserClickListener(SearchUserResponseHandler responseHandler, UserSearchResult.SearchedUser userInfo) {
        this.responseHandler = responseHandler;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = AccountUserInfoManager.createUserInfoIntent(null, userInfo.userKey, userInfo.avatar, userInfo.relation.relation, null, userInfo.displayName, userInfo.sign, "soci_search_user");
        Utility.startActivitySafely(responseHandler.activity, intent);
    }
}
