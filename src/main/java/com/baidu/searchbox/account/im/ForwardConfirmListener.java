/*
 * Confirms a forward from a dialog. On any button click it asks the activity to forward to the
 * chosen address-list item, then records a statistics event.
 */
package com.baidu.searchbox.account.im;

import android.content.DialogInterface;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

public class ForwardConfirmListener implements DialogInterface.OnClickListener {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;
    /**
     * The target is fixed at construction, so every click of this listener forwards to the same
     * item.
     */
    public final FollowAddrItem forwardTarget;

    public ForwardConfirmListener(
            final SelectFriendListActivity activity,
            final FollowAddrItem forwardTarget) {
        this.activity = activity;
        this.forwardTarget = forwardTarget;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips both the forward and the statistics event.
        if (interceptable != null && interceptable.invokeLI(37411, this, dlg, which) != null) {
            return;
        }
        // The forward runs before the event is logged.
        activity.forward(forwardTarget);
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018832");
    }
}
