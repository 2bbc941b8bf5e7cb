/*
 * Each click on the vibrate switch stores its checked state in preferences. When the switch is now
 * on, the device also vibrates once as a sample.
 */
package com.baidu.searchbox.push.set;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.baidu.searchbox.util.PreferenceUtils2;

public class VibrateSwitchListener implements View.OnClickListener {

    public final GlobalImSetState settingsPage;

    public VibrateSwitchListener(GlobalImSetState settingsPage) {
        this.settingsPage = settingsPage;
    }

    @Override
    public void onClick(View view) {
        boolean virbate = GlobalImSetState.getVibrateSwitch(this.settingsPage).isChecked();

        if (virbate) {
            // 打开震动
            Vibrator vibrator = (Vibrator) this.settingsPage.activity
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // Android's vibrate(long) takes milliseconds, so this is a half-second buzz.
            vibrator.vibrate(500);
        }
        // Saved whether or not the vibration ran, so turning the switch off is stored too.
        PreferenceUtils2.setBoolean("key_receive_msg_notify_virbate", virbate);
    }
}
