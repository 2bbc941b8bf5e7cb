/*
 * Pauses music when something outside the player interrupts it. postInterrupt wraps a source tag
 * in an InterruptEvent for RxBus, registerEvents subscribes to that event type through a
 * PlayStateSubscriber bound to this handler, and onInterrupt pauses MusicPlayer and dismisses the
 * mini player's floating panel if the music component is installed. Phone call state is tracked
 * separately through TelephonyManager and a PhoneCallListener, which the caller turns on and off,
 * while isInCall reads the current call state directly.
 */
package com.baidu.searchbox.music.callback;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MusicExternalHandler {
    /** Hot-patch interceptor; a non-null result replaces the method body. */
    public static Interceptable $ic;
    /**
     * Read once at class load from the app config; it only gates the interrupt log in onInterrupt.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    public boolean         callActive = false;
    public Context         mContext;
    public TelephonyManager        telephonyManager;
    public PhoneStateListener      phoneStateListener;

    /**
     * Carries only the tag of the interrupt source; onInterrupt uses it just for logging.
     */
    public static class InterruptEvent {
        public static Interceptable $ic;
        public String from;
    }

    public static void postInterrupt(String from) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31527, null, from) != null) {
            return;
        }
        InterruptEvent event = new InterruptEvent();
        event.from = from;
        RxBus.unregisterInternal(event);
    }

    /**
     * Building the handler starts nothing: the call listener only receives updates after
     * startCallStateListening.
     */
    public MusicExternalHandler(Context context) {
        phoneStateListener = new PhoneCallListener(this);
        mContext = context;
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void registerEvents() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31522, this) != null) {
            return;
        }
        // The subscription is sticky and keyed by this, so an event RxBus already holds can arrive
        // right away, and unregisterEvents removes it through the same key.
        RxBus.subscribeSticky(this, InterruptEvent.class, new PlayStateSubscriber(this));
    }

    public void unregisterEvents() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31523, this) != null) {
            return;
        }
        RxBus.unregister(this);
    }

    public void onInterrupt(InterruptEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31518, this, event) != null) {
            return;
        }
        if (DEBUG) Log.d("MusicExternalHandler", "onEventMainThread interrupted by : " + event.from
                + "music player status: " + MusicPlayer.getInstance().getPlayState());
        MusicManager.getInstance();
        // When the music component is not installed, the interrupt is only logged, with no pause
        // and no panel change.
        if (MusicManager.isInstalled(mContext)) {
            MusicPlayer.getInstance().pause();
            MiniPlayerView.getInstance().dismissFloatingPanel();
        }
    }

    public void startCallStateListening() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31524, this) != null) {
            return;
        }
        // The platform reports call state changes to phoneStateListener until
        // stopCallStateListening replaces this flag with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopCallStateListening() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31525, this) != null) {
            return;
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public boolean isInCall() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(31526, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Any state other than idle, that is ringing or off-hook, counts as being in a call.
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

}
