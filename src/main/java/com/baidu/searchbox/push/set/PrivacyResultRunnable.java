/*
 * Applies the result of a disturb change on the UI thread: failure reverts the checkbox and shows
 * an error toast, and success copies the switch state into the cached ChatUser so onResume shows
 * it.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * runnable for {@link UserPrivacyListener}
 */
public class PrivacyResultRunnable implements Runnable {

    public final UserPrivacyListener listener;
    public final int resultCode;

    public PrivacyResultRunnable(UserPrivacyListener listener, int resultCode) {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (resultCode != 0) {
            // toggle undoes the flip from the user's tap, since the change did not take effect.
            ChatSettingPage.getDisturbSwitch(listener.chatSetting).toggle();
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.lightapp_verify_phone_num_default_error).show();
        } else {
            ChatSettingPage.getChatUser(listener.chatSetting).setDisturb(ChatSettingPage.getDisturbSwitch(listener.chatSetting).isChecked() ? 1 : 0);
            if (ChatSettingPage.DEBUG) {
                Log.i(ChatSettingPage.TAG, "===set user privacy fail====");
            }
        }
    }

}
