/*
 * Click handler for a dialog that, on any button (which is not checked), records a statistics
 * event. It then stores false under "key_first_create_group" in preferences.
 */
package com.baidu.searchbox.account.im;

import android.content.DialogInterface;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.Interceptable;

public class FirstCreateGroupDialogListener implements DialogInterface.OnClickListener {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public FirstCreateGroupDialogListener(final SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(37415, this, dialog, which) != null) {
            return;
        }
        // The event is sent before the preference write. ForwardConfirmListener sends the same
        // event code after forwarding.
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018832");
        // The flag is written as false on every click, no matter which button was used.
        PreferenceUtils2.setBoolean("key_first_create_group", false);
    }
}
