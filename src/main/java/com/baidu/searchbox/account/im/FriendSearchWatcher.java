/*
 * Filters friends as the user types in the search box, and only afterTextChanged does any work. A
 * non-empty query searches the local address-list database, passes the results through the
 * activity's filter with mCurrentuk, and shows the results list. An empty query clears the
 * previous results, hides the results list and refreshes the main adapter. The watcher writes
 * directly into the activity's mLikeData, mLikeAdapter, mLikeListView and mAdapter fields.
 */
package com.baidu.searchbox.account.im;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.titan.runtime.Interceptable;

public class FriendSearchWatcher implements TextWatcher {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public FriendSearchWatcher(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = start;
            args[2] = count;
            args[3] = after;
            if (interceptable.invokeCommon(37402, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = s;
            args[1] = start;
            args[2] = before;
            args[3] = count;
            if (interceptable.invokeCommon(37403, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(37401, this, s) != null) {
            return;
        }
        if (SelectFriendListActivity.DEBUG) {
            Log.d("SelectFriendListActivity", s.toString());
        }
        String query = s.toString();
        if (!TextUtils.isEmpty(query)) {
            DbControl dbControl = DbControl.getInstance(activity.getApplicationContext());
            // This replaces mLikeData with a new search result instead of modifying the old list.
            activity.mLikeData = dbControl.search(query, false);
            activity.filterCurrentId(activity.mLikeData, activity.mCurrentuk);
        } else {
            // mLikeData can still be null if no search has run yet, which is why the clear is
            // guarded.
            if (activity.mLikeData != null) {
                activity.mLikeData.clear();
            }
        }
        // The adapter gets the list on both paths. After an empty query this is the cleared list,
        // or null if no list existed.
        activity.mLikeAdapter.setData(activity.mLikeData);
        if (TextUtils.isEmpty(s.toString())) {
            activity.mLikeListView.setVisibility(View.GONE);
            // Only the empty-query branch refreshes the main adapter, and a non-empty query leaves
            // it untouched.
            activity.mAdapter.notifyDataSetChanged();
        } else {
            activity.mLikeListView.setVisibility(View.VISIBLE);
        }
    }
}
