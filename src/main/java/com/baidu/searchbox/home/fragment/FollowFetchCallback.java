package com.baidu.searchbox.home.fragment;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followtab.FollowAppItem;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowInterestItem;
import com.baidu.searchbox.follow.followtab.FollowTabAdapter;
import com.baidu.searchbox.follow.followtab.FollowTabManager;

import java.util.List;

public class FollowFetchCallback implements FollowTabManager.FollowListListener {

    public final FollowFetchTask fetchTask;

    public FollowFetchCallback(FollowFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    /**
     * Replaces the adapter items and refreshes. The interest list appears only when the follow
     * list is empty. Otherwise show-complete is marked, which lets later cache loads keep intro
     * items.
     */
    @Override
    public void onSuccess(int code, List<FollowAppItem> appTupleItem,
                          List<FollowDetailItem> topicTupleItem, List<FollowTabAdapter> introTupleItem,
                          List<FollowInterestItem> interestList, int setTopTotal) {
        fetchTask.fragment.hideLoading();
        fetchTask.fragment.getRecyclerView().setVisibility(View.VISIBLE);
        fetchTask.fragment.getErrorView().setVisibility(View.GONE);
        fetchTask.fragment.getAdapter().getFollowData().setItems(appTupleItem, topicTupleItem, introTupleItem, setTopTotal);
        fetchTask.fragment.getAdapter().notifyDataSetChanged();
        if (fetchTask.fragment.getAdapter().getFollowData().isFollowListEmpty()) {
            fetchTask.fragment.showInterestList(interestList);
        } else {
            FollowUtils.markShowComplete(AppContextHolder.getAppContext());
            fetchTask.fragment.hideInterestList();
        }
    }

    /**
     * With nothing shown, the error view appears. With data already shown, that data stays and a
     * toast reports the network problem.
     */
    @Override
    public void onNetworkUnavailable() {
        fetchTask.fragment.hideLoading();
        if (fetchTask.fragment.getAdapter().getFollowData().isFollowListEmpty()) {
            fetchTask.fragment.getErrorView().setVisibility(View.VISIBLE);
            fetchTask.fragment.adjustItemTopMargin(fetchTask.fragment.getErrorView());
        } else {
            fetchTask.fragment.showToast(R.string.follow_network_exception);
            fetchTask.fragment.getErrorView().setVisibility(View.GONE);
        }
    }

    /**
     * Only an empty list gets a toast. Existing data stays, and the error view is left as it is.
     */
    @Override
    public void onFailure() {
        fetchTask.fragment.hideLoading();
        if (fetchTask.fragment.getAdapter().getFollowData().isFollowListEmpty()) {
            fetchTask.fragment.showToast(R.string.follow_api_exception);
        }
    }

}
