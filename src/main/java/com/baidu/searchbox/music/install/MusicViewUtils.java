/*
 * Holds static helpers for player screens: view lookup with optional click-listener binding,
 * visibility toggling, and a volume cap. getMaxVolume returns Integer.MAX_VALUE. As a result,
 * checkVolume reports the maximum only when currentVol equals Integer.MAX_VALUE, and limitVolume's
 * clamp branch cannot run, since no int exceeds that value.
 */
package com.baidu.searchbox.music.install;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.music.adapter.EchoScheduler;

public class MusicViewUtils {

    /**
     * Passes a null view so the lookup runs against the activity's window.
     */
    public static <T extends View> T bindActivityView(Activity act, OnClickListener listener, int viewId, boolean
            bindListener) {
        return bindView(act, listener, null, viewId, bindListener);
    }

    /**
     * Searches inside view when one is given, otherwise in the activity. The cast is unchecked, so
     * a wrong type fails with ClassCastException where the caller assigns the result. When
     * bindListener is true the id must exist, since setOnClickListener is called on the result.
     */
    public static <T extends View> T bindView(Activity act, OnClickListener listener, View view, int viewId,
                                              boolean bindListener) {
        T result = null;
        if (view == null) {
            result = (T) act.findViewById(viewId);
        } else {
            result = (T) view.findViewById(viewId);
        }

        if (bindListener) {
            result.setOnClickListener(listener);
        }
        return result;
    }

    /**
     * A null parent returns null and binds nothing.
     */
    public static <T extends View> T bindChildView(View v, OnClickListener listener, int viewId, boolean bindListener) {
        T result = null;
        if (v != null) {
            result = (T) v.findViewById(viewId);
            if (bindListener) {
                result.setOnClickListener(listener);
            }
        }
        return result;
    }

    /**
     * Lookup only, with no listener binding; a null parent gives null.
     */
    public static <T extends View> T findChildView(ViewGroup v, int viewId) {
        T result = null;
        if (v == null) {
            result = null;
        } else {
            result = (T) v.findViewById(viewId);
        }
        return result;
    }

    /**
     * Only VISIBLE becomes GONE; both INVISIBLE and GONE become VISIBLE.
     */
    public static void toggleVisibility(View v) {
        if (v != null) {
            if (v.getVisibility() == View.VISIBLE) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ignores its context and always returns Integer.MAX_VALUE.
     */
    public static int getMaxVolume(Context context) {
        return Integer.MAX_VALUE;
    }

    /**
     * Returns true when currentVol is at or above the cap; with showToast it also shows a toast
     * and sends the same text to EchoScheduler.showError.
     */
    public static boolean checkVolume(Context context, int currentVol, boolean showToast) {
        boolean reachMax = false;
        if (currentVol >= getMaxVolume(context)) {
            reachMax = true;
            if (showToast) {
                String volMaxStr = context.getResources().getString(R.string.tts_volumn_adjust_toast);
                ToastBuilder.makeText(context, volMaxStr).showToast();
                EchoScheduler.getInstance().showError(volMaxStr);
            }
        }
        return reachMax;
    }

    /**
     * Compares the music stream's current volume against getMaxVolume; above it, the stream is set
     * down to the cap with a sound cue and the user is told by toast and echo message.
     */
    public static void limitVolume(Context context) {
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = getMaxVolume(context);
        if (curVolume > maxVolume) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
            ToastBuilder.makeText(context, context.getResources().getString(R.string.tts_volumn_enter_toast)).showToast();
            String volMaxStr = context.getResources().getString(R.string.tts_volumn_enter_speak);
            EchoScheduler.getInstance().showError(volMaxStr);
        }
    }
}
