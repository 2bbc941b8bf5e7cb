/*
 * Receives the result of a do-not-disturb change from the IM SDK and posts a ToggleUiTask carrying
 * the result code onto the checkbox. View.post runs the task on the UI thread, whichever thread
 * delivered the callback.
 */
package com.baidu.searchbox.push.set;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.titan.runtime.Interceptable;

public class ToggleResultCallback implements BIMValueCallBack {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public ToggleResultCallback(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResult(int responseCode, String errMsg, Object value) {
        // The value must be a String or null, or the cast throws ClassCastException.
        handleToggleResult(responseCode, errMsg, (String) value);
    }

    public void handleToggleResult(int responseCode, String errMsg, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = responseCode;
            args[1] = errMsg;
            args[2] = value;
            if (interceptable.invokeCommon(37722, this, args) != null) {
                return;
            }
        }
        // Only the result code is forwarded; errMsg and value are dropped.
        this.mPresenter.disturbCheckBox.post(new ToggleUiTask(this, responseCode));
    }
}
