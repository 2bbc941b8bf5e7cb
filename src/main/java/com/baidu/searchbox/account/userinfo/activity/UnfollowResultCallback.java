/*
 * Handles the result of the remove-fan request started by UnfollowDialogListener, reaching the web
 * activity through that listener. Both paths hide the loading overlay first. On success it updates
 * the stored relation, shows a toast and refreshes the menu; on failure it chooses a toast based
 * on the error number.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.Relation;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.titan.runtime.Interceptable;

public class UnfollowResultCallback implements DataCallback {
    public static Interceptable $ic;

    /**
     * Listener that created this callback; its activity field is the only state this class reads
     * or changes.
     */
    public final UnfollowDialogListener owner;

    public UnfollowResultCallback(UnfollowDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38151, this, response) != null) {
            return;
        }
        owner.activity.hideActionLoadingView();
        // FOLLOW_EACH_OTHER becomes FOLLOWED; every other value, including FOLLOWED itself,
        // becomes NONE.
        if (owner.activity.mRelation == Relation.FOLLOW_EACH_OTHER) {
            owner.activity.mRelation = Relation.FOLLOWED;
        } else {
            owner.activity.mRelation = Relation.NONE;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                R.string.delfans_success).showToast();
        // The menu is rebuilt from the relation just stored, so the relation update must come
        // first.
        owner.activity.updateMune(owner.activity.mRelation);
    }

    @Override
    public void onFailor(int errorNo, String errorMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(38150, this, errorNo, errorMsg) != null) {
            return;
        }
        owner.activity.hideActionLoadingView();
        // Error number 1 shows the net_error string and 2 shows delfans_fail; any other number
        // shows the errorMsg text as received.
        if (errorNo == 1) {
            ToastBuilder.makeText(owner.activity.getApplicationContext(),
                    R.string.net_error).showToast();
        } else if (errorNo == 2) {
            ToastBuilder.makeText(owner.activity.getApplicationContext(),
                    R.string.delfans_fail).showToast();
        } else {
            ToastBuilder.makeText(owner.activity.getApplicationContext(), errorMsg).showToast();
        }
    }
}
