/*
 * Runs when the user confirms the remove-fan dialog on the web activity: it shows the loading
 * overlay, sends the remove request for the activity's mOtherUk, and logs a statistics event. The
 * request's outcome arrives in an UnfollowResultCallback, which keeps this listener so it can
 * reach the same activity and hide the overlay.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.DialogInterface;

import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.data.DataCallback;
import com.baidu.titan.runtime.Interceptable;

public class UnfollowDialogListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final AccountUserInfoWebActivity activity;

    public UnfollowDialogListener(AccountUserInfoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(38148, this, dialog, which) != null) {
            return;
        }
        // The overlay is shown before the request starts, and both callback paths hide it.
        activity.showLoadingView(R.string.account_other_user_loading);
        DataCallback callback = new UnfollowResultCallback(this);
        SocialityHttpMethodUtils.removeFans(activity.getApplicationContext(),
                activity.mOtherUk, true, callback);
        // The event is logged as soon as the request is issued, whatever its outcome.
        StatisticsHelper.onEvent(activity.getApplicationContext(), "018824");
    }
}
