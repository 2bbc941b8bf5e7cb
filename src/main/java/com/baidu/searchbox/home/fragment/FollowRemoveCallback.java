/*
 * Reacts to the result of an unfollow request started from the attention list. The fragment, the
 * list position and the followed item are captured at creation, so the success handler can remove
 * that row from the adapter and show a success toast. A failure only shows the failure toast. Both
 * paths go through static accessors on AttentionFragment.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.followtab.FollowActionResult;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowTabManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * 取消关注回调
 */
public class FollowRemoveCallback implements FollowTabManager.FollowActionListener {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final AttentionFragment attentionFragment;
    public final int position;
    public final FollowDetailItem followModel;

    public FollowRemoveCallback(AttentionFragment fragment, int position, FollowDetailItem followModel) {
        this.attentionFragment = fragment;
        this.position = position;
        this.followModel = followModel;
    }

    @Override
    public void onSuccess(FollowActionResult response, int action) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(23256, this, response, action) != null) {
            return;
        }
        // When the adapter is null, the row stays and no success toast appears.
        if (AttentionFragment.getAdapter(attentionFragment) != null) {
            if (AttentionFragment.getAdapter(attentionFragment) != null) {
                // The position is the one captured when the unfollow began; the list is not
                // searched again here, so the row must still sit at that index.
                AttentionFragment.getAdapter(attentionFragment).removeItem(position, followModel);
            }
            AttentionFragment.callShowToast(attentionFragment, R.string.follow_remove_success);
        }
    }

    @Override
    public void onFailure() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23257, this) != null) {
            return;
        }
        AttentionFragment.callShowToast(attentionFragment, R.string.follow_remove_failure);
    }

}
