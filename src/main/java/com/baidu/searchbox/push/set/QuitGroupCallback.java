/*
 * Receives the IM SDK's quit-group result. Code 0 calls the presenter's success handler, and any
 * other code shows a server error. In either case the progress indicator is hidden afterwards.
 * Debug builds also log the code and the message.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.titan.runtime.Interceptable;

public class QuitGroupCallback implements BIMValueCallBack {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public QuitGroupCallback(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResult(int responseCode, String errMsg, Object value) {
        // The cast needs the value to be a String or null; any other type throws
        // ClassCastException before handling starts.
        handleQuitResult(responseCode, errMsg, (String) value);
    }

    public void handleQuitResult(int responseCode, String errMsg, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = responseCode;
            args[1] = errMsg;
            args[2] = value;
            if (interceptable.invokeCommon(37729, this, args) != null) {
                return;
            }
        }
        if (GroupSettingPage.isDebug()) {
            Log.d(GroupSettingPage.TAG, "quitGroup_responseCode:" + responseCode);
            Log.d(GroupSettingPage.TAG, "quitGroup_errMsg:" + errMsg);
        }
        if (responseCode == 0) {
            if (GroupSettingPage.isDebug()) {
                com.baidu.android.common.logging.Log.d(GroupSettingPage.TAG, "quitGroup success _errMsg:" + errMsg);
            }
            GroupSettingPage.onQuitGroupSuccess(this.mPresenter);
        } else {
            GroupSettingPage.showServerError(this.mPresenter);
        }
        // This sits outside the if/else, so the progress indicator is dismissed on both success
        // and failure; only a hook takeover skips it.
        GroupSettingPage.setProgressVisible(this.mPresenter, false);
    }
}
