/*
 * Retries loading comments when the footer row is tapped, working through the adapter that owns
 * the footer holder.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

// Retry load list.
public class RetryClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListAdapter.FooterViewHolder holder;
    public RetryClickListener(CommentListAdapter.FooterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46791, this, view) != null) {
            return;
        }
        // Only list state 0 reacts; in any other state the tap is ignored.
        if (holder.adapter.listState == 0) {
            // With no connection a toast is shown and the method returns before any load starts.
            if (!NetworkUtils.isNetworkConnected(holder.adapter.mContext)) {
                ToastBuilder.makeText(AppContextHolder.getApplication(), "").show();
                return;
            }
            // Reloads using the topic id the adapter already stores.
            holder.adapter.loadComments(holder.adapter.mTopicId);
        }
    }
}
