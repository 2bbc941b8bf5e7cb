/*
 * Handles the result of one blacklist page query. It ends the loading state, appends the returned
 * users to the adapter, and turns pull-up paging on or off from the result's hasMore flag. It then
 * saves the last user's time as the cursor for the next request. An empty cursor marks the first
 * page, so the cursor is checked before any new one is saved.
 */
package com.baidu.searchbox.sociality;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.BlackListApi;
import com.baidu.searchbox.sociality.data.PagedUserListResult;

public class BlackListLoadCallback implements BlackListApi.QueryResultListener {
    public final BlackListActivity activity;

    public BlackListLoadCallback(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, PagedUserListResult result) {
        BlackListActivity.onLoadFinished(activity);
        // A cursor that is still empty means no page has set it yet, so first-page handling runs
        // only in that case.
        if (TextUtils.isEmpty(BlackListActivity.getLastTime(activity))) {
            BlackListActivity.onFirstPageLoaded(activity);
        }
        BlackListActivity.getRefreshListView(activity).onPullUpRefreshComplete();
        if (resultCode == 0) {
            if (result != null && result.users != null) {
                BlackListActivity.getAdapter(activity).getData().addAll(result.users);
                BlackListActivity.getAdapter(activity).notifyDataSetChanged();
                // Only a hasMore of 1 keeps paging on; 0 or any other value turns off both the
                // more-data state and pull-up loading.
                int ishasmore = result.hasMore;
                BlackListActivity.getRefreshListView(activity).setHasMoreData(ishasmore == 1);
                BlackListActivity.getRefreshListView(activity).setPullLoadEnabled(ishasmore == 1);
                if (result.users.size() > 0) {
                    // The last user's time becomes the next cursor; an empty user list keeps the
                    // previous cursor.
                    PagedUserListResult.PagedUser lastUser = result.users.get(result.users.size() - 1);
                    if (lastUser != null) {
                        BlackListActivity.setLastTime(activity, lastUser.time);
                    }
                }
            } else {// 返回数据为 null
                if (TextUtils.isEmpty(BlackListActivity.getLastTime(activity))) {
                    BlackListActivity.getRefreshListView(activity).setHasMoreData(false);
                    BlackListActivity.getRefreshListView(activity).setPullLoadEnabled(false);
                }
            }
        } else if (resultCode == 1) {
            if (TextUtils.isEmpty(BlackListActivity.getLastTime(activity))) {
                BlackListActivity.getRefreshListView(activity).setHasMoreData(false);
                BlackListActivity.getRefreshListView(activity).setPullLoadEnabled(false);
                BlackListActivity.showNetworkError(activity);
            }
            ToastBuilder.makeText(activity.getApplication(),
                    R.string.user_info_save_no_network).showToast();
        } else {
            if (TextUtils.isEmpty(BlackListActivity.getLastTime(activity))) {
                BlackListActivity.getRefreshListView(activity).setHasMoreData(false);
                BlackListActivity.getRefreshListView(activity).setPullLoadEnabled(false);
            }
            ToastBuilder.makeText(activity.getApplication(),
                    R.string.account_get_black_list_fail).showToast();
        }
    }

}
