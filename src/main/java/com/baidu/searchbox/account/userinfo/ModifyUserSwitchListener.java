/*
 * Handles the reply to postUserSwitch. On success it saves the returned profile and switch
 * counters locally before telling the caller, so the callback already sees the updated
 * isSearchByTel and isSearchByInterest values. Failures report 2 for a missing result or no
 * response and 1 for a network exception, matching ModifyUserInfoListener.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.userinfo.model.UserCounters;
import com.baidu.searchbox.account.userinfo.model.UserInfoResult;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class ModifyUserSwitchListener extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final AccountUserInfoManager.UserSwitchCallback callback;

    public ModifyUserSwitchListener(AccountUserInfoManager.UserSwitchCallback callback) {
        this.callback = callback;
    }

    /**
     * Local state changes only when the error code is 0; otherwise the callback just gets the
     * server's code and message.
     */
    public void onUserSwitchResponse(int type, List<ParamPair<String>> list, UserInfoResult result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38229, this, new Object[]{Integer.valueOf(type), list, result, null}) == null) {
            if (result == null || this.callback == null) {
                if (AccountUserInfoManager.DEBUG) {
                    Log.i("accountUserInfoManager", "handleResponse modifyUserSwitch is null");
                }
                if (this.callback != null) {
                    this.callback.onUserSwitchResult(2, null);
                    return;
                }
                return;
            }
            if (result.getErrorCode() == 0) {
                UserCounters userCounters = result.getExtra();
                UserProfile userProfile = result.getProfile();
                if (userProfile != null) {
                    // The profile is written to the database synchronously on this thread
                    // (isAsyncSend false), before the callback runs.
                    AccountUserInfoManager.syncUserInfo(userProfile, false);
                }
                if (userCounters != null) {
                    // For example, counters with rank 1 and score 0 turn search by interest on and
                    // search by tel off.
                    AccountUserInfoManager.saveUserSwitch(userCounters);
                }
            }
            this.callback.onUserSwitchResult(result.getErrorCode(), result.getMessage());
        }
    }

    @Override
    public void handleResponse(int type, List list, Object result) {
        // Casts the parsed object to UserInfoResult, since postUserSwitch also parses with
        // ProfileParser.
        onUserSwitchResponse(type, list, (UserInfoResult) result);
    }

    @Override
    public void handleNetException(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(38230, this, type) == null) {
            // Code 1 marks a network failure, as opposed to 2, which marks an empty or missing
            // reply.
            if (this.callback != null) {
                this.callback.onUserSwitchResult(1, null);
            }
            super.handleNetException(type);
        }
    }

    @Override
    public void handleNoResponse(int type, List list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(38231, this, type, list) == null) {
            if (this.callback != null) {
                this.callback.onUserSwitchResult(2, null);
            }
            super.handleNoResponse(type, list);
        }
    }
}
