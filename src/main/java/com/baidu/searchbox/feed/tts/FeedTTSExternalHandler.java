/*
 * Pauses Feed TTS playback when something else interrupts it, and reports whether a phone call is
 * in progress. Interrupt events posted through postInterruptEvent reach onInterrupt over RxBus via
 * FeedTTSInterruptAction. Call-state changes go to FeedTTSPhoneStateListener, which uses the
 * isCallInterrupted flag through the static accessors so it resumes only what it paused.
 * FeedTTSController calls startListening and registerEventBus on creation, and the matching stop
 * methods on release.
 */
package com.baidu.searchbox.feed.tts;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.music.MiniPlayerView;

/**
 * TTS 播放器供外部调用的模块
 * <p>
 * 1. 收到中断事件时，暂停语音（Dumi 唤起时收起迷你播放器）
 * 2. 接/打电话时，暂停语音
 */
public class FeedTTSExternalHandler {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public Context mContext;
    /**
     * True only while playback is paused because a call started during it.
     */
    public boolean isCallInterrupted;

    public TelephonyManager telephonyManager;
    public PhoneStateListener phoneStateListener = new FeedTTSPhoneStateListener(this);

    public static boolean isCallInterruptedFlag(FeedTTSExternalHandler handler) {
        return handler.isCallInterrupted;
    }

    public static boolean setCallInterrupted(FeedTTSExternalHandler handler, boolean interrupted) {
        handler.isCallInterrupted = interrupted;
        return interrupted;
    }

    public FeedTTSExternalHandler(Context context) {
        mContext = context;
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void registerEventBus() {
        RxBus.subscribeSticky(this, InterruptEvent.class, new FeedTTSInterruptAction(this));
    }

    public void unregisterEventBus() {
        RxBus.unregister(this);
    }

    public void onInterrupt(InterruptEvent event) {
        if (DEBUG)
            Log.d("FeedTTSExternalHandler", "onEventMainThread interrupted by : " + event.from + "  player status: " + FeedTTSController.getInstance().getPlayerStatus());
        // An interrupt from InvokeDumi only hides the mini player and leaves playback running;
        // every other source pauses TTS.
        if (event != null && TextUtils.equals("InvokeDumi", event.from)) { // dumi
            MiniPlayerView.getInstance().hideWithAnimation(false);
        } else {
            FeedTTSController.getInstance().pause();
        }
    }

    public void startListening() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopListening() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public boolean isInCall() {
        // Ringing and off-hook both count as being in a call.
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static void postInterruptEvent(String from) {
        InterruptEvent event = new InterruptEvent();
        event.from = from;
        RxBus.post(event);
    }

    public static class InterruptEvent {
        public String from;
    }
}
