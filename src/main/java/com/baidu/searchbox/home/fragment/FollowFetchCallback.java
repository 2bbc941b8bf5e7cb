/*
 * Handles the three outcomes of a follow-list fetch for the fetch task's fragment, and each one
 * hides the loading indicator. On success the adapter is refilled, and then either the interest
 * list is shown or the show-complete flag, which FollowDataLoadTask checks, is marked. On a
 * network or API failure, an error view or a toast is shown depending on whether the adapter
 * already has content.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followtab.FollowAppItem;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowInterestItem;
import com.baidu.searchbox.follow.followtab.FollowSubscriptionItem;
import com.baidu.searchbox.follow.followtab.FollowTabManager;

import java.util.List;

public class FollowFetchCallback implements FollowTabManager.FollowListListener {

    public final FollowFetchTask fetchTask;

    public FollowFetchCallback(FollowFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void onSuccess(int code, List<FollowAppItem> appTupleItem,
                          List<FollowDetailItem> topicTupleItem, List<FollowSubscriptionItem> introTupleItem,
                          List<FollowInterestItem> interestList, int setTopTotal) {
        fetchTask.fragment.hideLoading();
        AttentionFragment.getRecyclerView(fetchTask.fragment).setVisibility(View.VISIBLE);
        AttentionFragment.getErrorView(fetchTask.fragment).setVisibility(View.GONE);
        // setTopTotal is passed along with the lists, and notifyDataSetChanged must follow so the
        // RecyclerView redraws the new items.
        AttentionFragment.getAdapter(fetchTask.fragment).getDataList().setItems(appTupleItem, topicTupleItem, introTupleItem, setTopTotal);
        AttentionFragment.getAdapter(fetchTask.fragment).notifyDataSetChanged();
        // The emptiness check runs after the new items are set, so it reflects the fetched data
        // and not the old contents.
        if (AttentionFragment.getAdapter(fetchTask.fragment).getDataList().isHeaderAndContentEmpty()) {
            fetchTask.fragment.showInterestList(interestList);
        } else {
            FollowUtils.markShowComplete(AppContextHolder.getAppContext());
            fetchTask.fragment.hideInterestList();
        }
    }

    @Override
    public void onNetworkUnavailable() {
        fetchTask.fragment.hideLoading();
        // With nothing to show, the full error view is shown and its top margin adjusted. With
        // content already present, that content is kept and only a toast is shown.
        if (AttentionFragment.getAdapter(fetchTask.fragment).getDataList().isHeaderAndContentEmpty()) {
            AttentionFragment.getErrorView(fetchTask.fragment).setVisibility(View.VISIBLE);
            AttentionFragment.callAdjustItemTopMargin(fetchTask.fragment, AttentionFragment.getErrorView(fetchTask.fragment));
        } else {
            fetchTask.fragment.showToast(R.string.follow_network_exception);
            AttentionFragment.getErrorView(fetchTask.fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure() {
        fetchTask.fragment.hideLoading();
        // When content is present, a failure only hides the loading indicator and shows no
        // message.
        if (AttentionFragment.getAdapter(fetchTask.fragment).getDataList().isHeaderAndContentEmpty()) {
            fetchTask.fragment.showToast(R.string.follow_api_exception);
        }
    }

}
