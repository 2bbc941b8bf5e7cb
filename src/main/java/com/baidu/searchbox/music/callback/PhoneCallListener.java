/*
 * Pauses the shared MusicPlayer when a call rings or is answered, and resumes it when the phone
 * goes idle. externalHandler.callActive records that the pause came from a call, and that flag is
 * the only state, kept on MusicExternalHandler.
 */
package com.baidu.searchbox.music.callback;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.titan.runtime.Interceptable;

/**
 * 电话状态监听器
 *
 */

public class PhoneCallListener extends PhoneStateListener {
    public static Interceptable $ic;

    public final MusicExternalHandler externalHandler;


    public PhoneCallListener(MusicExternalHandler externalHandler) {
        this.externalHandler = externalHandler;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(31709, this, state, incomingNumber) != null) {
            return;
        }
        super.onCallStateChanged(state, incomingNumber);
        if (MusicExternalHandler.DEBUG) {
            Log.d("MusicExternalHandler", "onCallStateChanged() " + state);
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // resume playback that was paused by a call
                if (externalHandler.callActive) {
                    externalHandler.callActive = false;
                    // Resumes only if the player is still paused: if it was stopped or already
                    // playing when the call ended, the flag is just cleared.
                    if (MusicPlayer.getInstance().getPlayState() == MusicPlayState.PAUSE) {
                        MusicPlayer.getInstance().play();
                    }
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                // Only a playing player sets the flag, so a song the user paused before the call
                // stays paused at idle; ringing then offhook pauses once, since the second event
                // sees PAUSE.
                if (MusicPlayer.getInstance().getPlayState() == MusicPlayState.PLAY) {
                    externalHandler.callActive = true;
                    MusicPlayer.getInstance().pause();
                }
                break;
        }

    }
}
