/*
 * Turns local audio player directives (play, pause, next, previous, stop) into numeric onCommand
 * calls on the echo-show callback, passing no payload. clientContext reports a fixed PlaybackState
 * context on every call. supportPayload registers the plain BoxBasePayload class for each of the
 * five directives. Any other directive name raises UNSUPPORTED_OPERATION, after posting a toast
 * when DEBUG is set.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import android.util.Log;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.model.DCSAPIConstants;
import com.baidu.searchbox.echoshow.dueros.model.PlayStatusPayload;
import com.baidu.searchbox.util.Utility;

import java.util.HashMap;

public class DCSLocalPlayerManager extends BaseDeviceModule{
    public final static String TAG = DCSLocalPlayerManager.class.getSimpleName();
    public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public EchoShowServiceCallback echoshowCallback;

    public DCSLocalPlayerManager(String namespace, EchoShowServiceCallback callBack) {
        super(namespace);
        this.echoshowCallback = callBack;
    }

    @Override
    public ClientContext clientContext() {
        // Builds a fresh context on each call with the same header and state, so it always reports
        // PLAYING in the FOREGROUND whatever the real player is doing.
        Header header = new Header(
                "ai.dueros.device_interface.extensions.local_audio_player",
                "PlaybackState");
        PlayStatusPayload playStatusPayload = new PlayStatusPayload(PlayState.PLAYING,
                LocalPlayerState.FOREGROUND);
        //替换成自己的playStatusPayload
        return new ClientContext(header, playStatusPayload);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        // Returns before reading the name when no callback is set, so unknown directives are
        // ignored rather than rejected in that case.
        if (echoshowCallback == null) {
            if (DEBUG) {
                Log.d(TAG, "======= echoshowServiceCallBack is null ====");
            }
            return;
        }

        String directiveName = directive.header.getName();
        if (DCSAPIConstants.LocalAudioPlayer.Directives
                .Play.NAME.equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<===Directive==play====");
            }
            // Command codes are play 1, pause 2, next 3, previous 4 and stop 12. They share the
            // onCommand code space with ShoubaiDeviceModule, which uses 6, 7, 9, 11, 13 and 14.
            echoshowCallback.onCommand(1, null);
        } else if (DCSAPIConstants.LocalAudioPlayer.Directives.Pause.NAME.equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<===Directive==Pause====");
            }
            echoshowCallback.onCommand(2, null);
        } else if (DCSAPIConstants.LocalAudioPlayer.Directives.Next.NAME.equals(directiveName) ) {
            if (DEBUG) {
                Log.d(TAG, "<<===Directive==Next====");
            }

            echoshowCallback.onCommand(3, null);
        } else if (DCSAPIConstants.LocalAudioPlayer.Directives.Previous.NAME
                .equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<===Directive==Previous====");
            }
            echoshowCallback.onCommand(4, null);
        } else if (DCSAPIConstants.LocalAudioPlayer.Directives.Stop.NAME.equals(directiveName)) {
            if (DEBUG) {
                Log.d(TAG, "<<===Directive==stop====");
            }
            echoshowCallback.onCommand(12, null);
        } else {
            // The toast is posted to the UI thread only when DEBUG is set. The exception below is
            // thrown either way, right after posting, so the toast may appear after the throw.
            if (DEBUG) {
                //测试toast
                Utility.runOnUiThread(new UnsupportedCommandRunnable(this));
            }
            throw new HandleDirectiveException(
                    HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                    "screen cannot handle the directive");
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        // Each key is the local_audio_player namespace joined to the directive name with no
        // separator. The same five names are matched in handleDirective.
        payloadHashMap.put("ai.dueros.device_interface.extensions.local_audio_player"
                + DCSAPIConstants.LocalAudioPlayer.Directives.Play.NAME,
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.extensions.local_audio_player"
                + DCSAPIConstants.LocalAudioPlayer.Directives.Pause.NAME,
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.extensions.local_audio_player"
                + DCSAPIConstants.LocalAudioPlayer.Directives.Next.NAME,
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.extensions.local_audio_player"
                + DCSAPIConstants.LocalAudioPlayer.Directives.Previous.NAME,
                BoxBasePayload.class);
        payloadHashMap.put("ai.dueros.device_interface.extensions.local_audio_player"
                + DCSAPIConstants.LocalAudioPlayer.Directives.Stop.NAME,
                BoxBasePayload.class);
        return payloadHashMap;
    }

    @Override
    public void release() {

    }


    /**
     * clientContext passes PLAYING from this set.
     */
    public enum PlayState {
        IDLE, PAUSED, PLAYING, STOPPED;
    }

    /**
     * clientContext passes FOREGROUND from this set.
     */
    public enum LocalPlayerState {
        FOREGROUND, BACKGROUND, CLOSED;
    }



}
