/*
 * Switches the comment screen between its display states: message 0 shows the loaded list or the
 * empty view, 1 shows loading, and 2 shows the network error view. Each case sets all five views
 * (loading, list, empty, bottom bar, error), so nothing from an earlier state stays visible.
 * CommentResponseCallback sends what=2 when a request fails or gets no response.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * show view.
 */
public class CommentHandler extends Handler {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    /**
     * Uses Handler's no-argument constructor, so messages run on the looper of the thread that
     * creates this handler.
     */
    public CommentHandler(final DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48663, this, msg) == null) {
            switch (msg.what) {
                // Data ready: an empty comment list shows only the empty view and breaks out
                // before the adapter is touched.
                case 0: {
                    if (DiscoveryNovelCommentActivity.getCommentList(activity).size() == 0) {
                        DiscoveryNovelCommentActivity.getLoadingView(activity).setVisibility(View.GONE);
                        DiscoveryNovelCommentActivity.getListView(activity).setVisibility(View.GONE);
                        DiscoveryNovelCommentActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                        DiscoveryNovelCommentActivity.getBottomBar(activity).setVisibility(View.GONE);
                        DiscoveryNovelCommentActivity.getErrorView(activity).setVisibility(View.GONE);
                        break;
                    }
                    // notify list view change data
                    DiscoveryNovelCommentActivity.getEmptyView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getLoadingView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getListView(activity).setVisibility(View.VISIBLE);
                    DiscoveryNovelCommentActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
                    DiscoveryNovelCommentActivity.getErrorView(activity).setVisibility(View.GONE);
                    // The adapter gets both the list and the gid before notifyDataSetChanged, so
                    // the redraw uses current data.
                    DiscoveryNovelCommentActivity.getCommentAdapter(activity).setDataList(DiscoveryNovelCommentActivity.getCommentList(activity));
                    DiscoveryNovelCommentActivity.getCommentAdapter(activity).setGid(DiscoveryNovelCommentActivity.getGid(activity));
                    DiscoveryNovelCommentActivity.getCommentAdapter(activity).notifyDataSetChanged();

                    break;
                }
                // Loading: only the loading view is visible and the list is hidden until message 0
                // arrives.
                case 1: {
                    DiscoveryNovelCommentActivity.getEmptyView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
                    DiscoveryNovelCommentActivity.getErrorView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getListView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getBottomBar(activity).setVisibility(View.GONE);
                    break;
                }
                // Sent by CommentResponseCallback for both a missing response and a network
                // exception.
                case 2: {
                    // no net, error on net
                    DiscoveryNovelCommentActivity.getEmptyView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getLoadingView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getListView(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getBottomBar(activity).setVisibility(View.GONE);
                    DiscoveryNovelCommentActivity.getErrorView(activity).setVisibility(View.VISIBLE);
                    break;
                }
                // Any other what value leaves every view as it is.
                default:
                    break;
            }
        }
    }
}
