/*
 * Turns the outcome of a profile modification request into one UserInfoCallback call. A parsed
 * result passes the server's error code, profile and message; a missing result or no response
 * gives code 2; a network exception gives code 1. A null callback makes every path silent except
 * logging and the superclass handling.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.userinfo.model.UserInfoResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class ModifyUserInfoListener extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final AccountUserInfoManager.UserInfoCallback callback;

    public ModifyUserInfoListener(AccountUserInfoManager.UserInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * A null result with a callback present reports 2; a null callback only logs.
     */
    public void onUserInfoResponse(int type, List<ParamPair<String>> list, UserInfoResult result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38224, this, new Object[]{Integer.valueOf(type), list, result, null}) == null) {
            if (result == null || this.callback == null) {
                if (AccountUserInfoManager.DEBUG) {
                    Log.i("accountUserInfoManager", "handleResponse modifyUserInfo is null");
                }
                if (this.callback != null) {
                    this.callback.onUserInfo(2, null, null);
                    return;
                }
                return;
            }
            this.callback.onUserInfo(result.getErrorCode(), result.getProfile(), result.getMessage());
        }
    }

    @Override
    public void handleResponse(int type, List list, Object result) {
        // The generic entry point casts the parsed object to UserInfoResult, which is what
        // ProfileParser yields for these requests.
        onUserInfoResponse(type, list, (UserInfoResult) result);
    }

    @Override
    public void handleNetException(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(38225, this, type) == null) {
            // The callback is notified before the adapter's own exception handling runs.
            if (this.callback != null) {
                this.callback.onUserInfo(1, null, null);
            }
            super.handleNetException(type);
        }
    }

    @Override
    public void handleNoResponse(int type, List list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(38226, this, type, list) == null) {
            if (this.callback != null) {
                this.callback.onUserInfo(2, null, null);
            }
            super.handleNoResponse(type, list);
        }
    }
}
