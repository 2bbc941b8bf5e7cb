/*
 * Reports a failed privacy switch change. For any nonzero status code it shows a toast with the
 * generic failure text, followed by the server message when one is given; status 0 shows nothing.
 */
package com.baidu.searchbox.sociality;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.sociality.AccountPrivacyActivity.AccountPrivacyFragment;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.titan.runtime.Interceptable;

public class PrivacyModifyListener implements AccountUserInfoManager.UserSwitchCallback {
    public static Interceptable $ic;
    public final AccountPrivacyFragment fragment;

    public PrivacyModifyListener(AccountPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserSwitchResult(int statusCode, String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(47869, this, statusCode, message) == null) {
            if (statusCode != 0) {
                StringBuilder hint = new StringBuilder().append(
                        AppContextHolder.getAppContext().getString(
                                R.string.sociality_modify_privacy_failed));
                if (!TextUtils.isEmpty(message)) {
                    // With status 5 and message "busy", the toast shows the failure text, a
                    // separator character, then "busy". An empty or null message shows the failure
                    // text alone.
                    hint.append("\uff0c").append(message);
                }
                ResourceUtils3.showToast(hint.toString(), false);
            }
        }
    }

}
