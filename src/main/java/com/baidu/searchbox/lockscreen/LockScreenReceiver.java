/*
 * Reacts to screen broadcasts. When the screen goes off outside a call and the provider value
 * tts_status reads "0", it starts the lock screen. When the user unlocks a device with a secure
 * keyguard, it sends the close lock screen broadcast. The inCall flag it reads is set from
 * outside, by LockScreenService's phone call listener.
 */
package com.baidu.searchbox.lockscreen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

public class LockScreenReceiver extends BroadcastReceiver {

    public static final String TAG = LockScreenReceiver.class.getName();

    /**
     * True while the last reported call state was anything other than idle; starts false.
     */
    public boolean inCall = false;

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(LockScreenUtil.GLOBAL_DEBUG) {
            Log.d(TAG, "BroadcastReceiver onReceive action:" + intent.getAction());
        }
        String action = intent.getAction();
        if(LockScreenUtil.GLOBAL_DEBUG) {
            Log.i(TAG, "action:" + action);
        }
        // ACTION_SCREEN_ON and any other action fall through with no effect.
        if(TextUtils.equals(Intent.ACTION_SCREEN_OFF, action) &&
                !inCall) {
            // A missing tts_status counts as "0", so the lock screen starts unless a different
            // value is stored.
            if("0".equals(LockScreenPrefs.getStringFromProvider("tts_status", "0"))) {
                LockScreenUtil.startLockScreen(context);
            }
        } else if(TextUtils.equals(Intent.ACTION_USER_PRESENT, action)) {
            if(LockScreenUtil.GLOBAL_DEBUG) {
                Log.i("finger", "ACTION_USER_PRESENT");
            }
            // isKeyguardSecure exists only from Jelly Bean on, so on older releases USER_PRESENT
            // does nothing.
            if(APIUtils.hasJellyBean()) {
                KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

                boolean isSecure = myKM.isKeyguardSecure();
                if(LockScreenUtil.GLOBAL_DEBUG) {
                    Log.i("finger", "isKeyguardSecure:" + isSecure);
                }
                // Only a secure lock, such as a PIN, pattern or password, makes unlocking close
                // the lock screen; without one the lock screen stays.
                if(isSecure) {
                    LockScreenUtil.sendCloseLockScreenBroadcast(context);
                }

            }
        }
    }
}
