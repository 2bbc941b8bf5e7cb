/*
 * Pauses video playback whenever the phone starts ringing or a call is active, by registering a
 * call-state listener with the system telephony service. startCallListening must be called before
 * the listener receives anything, and stopCallListening unregisters it by listening for no events;
 * both reuse the single listener made in the constructor. Ending a call does not resume playback.
 */
package com.baidu.searchbox.video.videoplayer;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.Interceptable;

public class CallStateController {
    public static Interceptable $ic;

    public final Context mContext;
    public PhoneCallListener phoneListener;
    public TelephonyManager telephonyManager;

    public CallStateController(Context context) {
        mContext = context;
        phoneListener = new PhoneCallListener();
        // The service is looked up once here, so the start and stop calls act on the same manager
        // and listener.
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void startCallListening() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13002, this) == null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
    public void stopCallListening() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13003, this) == null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }
    private class PhoneCallListener extends PhoneStateListener {
        public static Interceptable $ic;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeIL(12910, this, state, incomingNumber) == null) {
                super.onCallStateChanged(state, incomingNumber);
                // Ringing and off-hook both lead to the same pause; idle is ignored and the
                // incoming number is not used.
                switch(state){
                    case TelephonyManager.CALL_STATE_RINGING:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //来电或通话中
                        VPlayerManager.getManager().pause();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
