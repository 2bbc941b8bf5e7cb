/*
 * Handles the outcome of an unfollow request for the activity reached through
 * UnfollowClickListener, hiding the loading view first on both paths. Success sets the relation to
 * NONE, toasts, and refreshes the action zones and menu. Failure picks a toast by status.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.Relation;
import com.baidu.searchbox.sociality.data.DataCallback;

public class UnfollowCallback implements DataCallback {

    public final UnfollowClickListener parentListener;

    public UnfollowCallback(UnfollowClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onSuccess(String json) {
        parentListener.activity.hideActionLoadingView();

        // mRelation is set before the two refresh calls so both of them see NONE.
        parentListener.activity.mRelation = Relation.NONE;
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                        R.string.unfollow_success).showToast();
        parentListener.activity.updateActionZones();
        parentListener.activity.updateMune(parentListener.activity.mRelation);
    }

    @Override
    public void onFailor(int status, String msg) {
        parentListener.activity.hideActionLoadingView();
        if (status == 1) {
            ToastBuilder.makeText(parentListener.activity.getApplicationContext(),
                            R.string.net_error).showToast();
        } else if (status == 2) {
            ToastBuilder.makeText(parentListener.activity.getApplicationContext(),
                            R.string.unfollow_fail).showToast();
        } else {
            // For statuses other than 1 and 2, msg goes to the toast directly, with no
            // empty-message fallback like the blacklist callbacks have.
            ToastBuilder.makeText(parentListener.activity.getApplicationContext(), msg).showToast();
        }
    }
}
