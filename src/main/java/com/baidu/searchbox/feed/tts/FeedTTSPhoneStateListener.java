/*
 * Pauses TTS when a call rings or is answered, and resumes it when the phone goes idle again, but
 * only if this listener did the pausing.
 */
package com.baidu.searchbox.feed.tts;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class FeedTTSPhoneStateListener extends PhoneStateListener {

    public final FeedTTSExternalHandler handler;

    public FeedTTSPhoneStateListener(FeedTTSExternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        if (FeedTTSExternalHandler.DEBUG) Log.d("FeedTTSExternalHandler", "onCallStateChanged() " + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // The flag is set only when the player was playing as the call began, so speech
                // the user had paused earlier stays paused. The flag is cleared before resuming,
                // so a second idle event does nothing.
                if (FeedTTSExternalHandler.isCallInterruptedFlag(handler)) {
                    FeedTTSExternalHandler.setCallInterrupted(handler, false);
                    // 2: paused
                    if (FeedTTSController.getInstance().getPlayerStatus() == 2) {
                        FeedTTSController.getInstance().resume();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            // Going off-hook right after ringing finds the player already paused, so the flag is
            // not set again.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 1: playing
                if (FeedTTSController.getInstance().getPlayerStatus() == 1) {
                    FeedTTSExternalHandler.setCallInterrupted(handler, true);
                    FeedTTSController.getInstance().pause();
                }
                break;
        }
    }

}
