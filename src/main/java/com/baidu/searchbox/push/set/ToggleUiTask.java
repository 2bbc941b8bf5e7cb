/*
 * Applies a do-not-disturb result on the UI thread. A nonzero code flips the checkbox back and
 * shows an error toast, while 0 only logs in debug builds. Afterwards the group info's disturb
 * mode is set from the checkbox state: 1 if checked, 0 if not.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class ToggleUiTask implements Runnable {
    public static Interceptable $ic;
    public final ToggleResultCallback mOwner;
    public final int mResultCode;

    public ToggleUiTask(ToggleResultCallback owner, int resultCode) {
        this.mOwner = owner;
        this.mResultCode = resultCode;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37725, this) == null) {
            if (this.mResultCode != 0) {
                // toggle() reverses whatever state the box currently shows, returning it to the
                // state it had before the change.
                this.mOwner.mPresenter.disturbCheckBox.toggle();
                ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.lightapp_verify_phone_num_default_error).show();
            } else if (GroupSettingPage.isDebug()) {
                Log.i(GroupSettingPage.TAG, "===set user privacy success====");
            }
            // This runs after any revert, so the stored mode matches what the box shows; for
            // example, a failed attempt to check the box leaves it unchecked and stores 0.
            GroupSettingPage.getGroupInfo(this.mOwner.mPresenter).setDisturbMode(this.mOwner.mPresenter.disturbCheckBox.isChecked() ? 1 : 0);
        }
    }
}
