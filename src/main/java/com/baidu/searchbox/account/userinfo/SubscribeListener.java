/*
 * Handles the reply to fetchUserInfo. It reports success with the parsed UserInfoResponse, then
 * records two account flags from it: whether im is set (code 1) and whether the user has a baidu
 * hao (source 1). Network failures and missing replies report false with a null response and leave
 * both flags unchanged.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.userinfo.model.UserInfoResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class SubscribeListener extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final AccountUserInfoManager.SubscribeCallback callback;

    public SubscribeListener(AccountUserInfoManager.SubscribeCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback runs before the flags are written, so a callback that reads hasSetIm or
     * hasBaiduHao still sees the old values.
     */
    public void onSubscribeResponse(int type, List<ParamPair<String>> list, UserInfoResponse result) {
        boolean z = true;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(38234, this, new Object[]{Integer.valueOf(type), list, result, null}) == null) {
            if (result == null || this.callback == null) {
                if (AccountUserInfoManager.DEBUG) {
                    Log.i("accountUserInfoManager", "handleResponse SubscribeResponseData is null");
                }
                if (this.callback != null) {
                    // The result passed here is always null, because this branch only runs for a
                    // null result when a callback exists.
                    this.callback.onSubscribe(false, result);
                    return;
                }
                return;
            }
            // Success means only that a reply was parsed; the server's code is not checked before
            // reporting true.
            this.callback.onSubscribe(true, result);
            // Every successful reply overwrites the flag, so a code other than 1 clears an im flag
            // that was set earlier and makes the next fetch ask for "im" again.
            if (result.getCode() == 1) {
                AccountUserInfoManager.setHasSetIm(true);
            } else {
                AccountUserInfoManager.setHasSetIm(false);
            }
            if (result.getSource() != 1) {
                z = false;
            }
            // Any source other than 1 stores false.
            AccountUserInfoManager.setHasBaiduHao(z);
        }
    }

    @Override
    public void handleResponse(int type, List list, Object result) {
        onSubscribeResponse(type, list, (UserInfoResponse) result);
    }

    @Override
    public void handleNetException(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(38235, this, type) == null) {
            if (this.callback != null) {
                // Failures report false with a null response, the same as the null-result path, so
                // callers cannot tell the two apart.
                this.callback.onSubscribe(false, null);
            }
            super.handleNetException(type);
        }
    }

    @Override
    public void handleNoResponse(int type, List list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(38236, this, type, list) == null) {
            if (this.callback != null) {
                this.callback.onSubscribe(false, null);
            }
            super.handleNoResponse(type, list);
        }
    }
}
