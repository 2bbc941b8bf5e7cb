/*
 * Passes speaker-controller volume directives to the service callback and reports the device's
 * current music-stream volume as client context. AdjustVolume becomes command 5 and SetVolume
 * becomes command 10, each carrying the Volume payload. clientContext calls getVolumePercent on
 * every call, so the reported value is read live from AudioManager.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.dueros.model.DCSAPIConstants;
import com.baidu.searchbox.echoshow.dueros.response.payload.Volume;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;

import java.util.HashMap;

public class VolumeModule extends BaseDeviceModule {
    public static final String TAG = VolumeModule.class.getSimpleName();

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * When null, directives are dropped silently.
     */
    public EchoShowServiceCallback callback;

    public VolumeModule(String namespace, EchoShowServiceCallback callback) {
        super(namespace);
        this.callback = callback;
    }

    @Override
    public ClientContext clientContext() {
        Header header = new Header(DCSAPIConstants.SpeakerController.NAMESPACE,
                DCSAPIConstants.SpeakerController.Events.VolumeState.NAME);
        // The percentage is computed fresh for each context request.
        Volume dvolume = new Volume(getVolumePercent(), false);
        return new ClientContext(header, dvolume);
    }

    private int getVolumePercent() {
        AudioManager audioManager = (AudioManager)
                AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        int streamType = AudioManager.STREAM_MUSIC;
        int volume = audioManager.getStreamVolume(streamType);
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        // Volume is scaled to 0..100 and truncated, so 7 of 15 gives 46.67, which becomes 46.
        int percentVolume = (int) (volume * 100.0F / maxVolume);
        return percentVolume;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        if (callback == null) {
            if (DEBUG) {
                Log.d(TAG, "======= echoshowServiceCallBack is null ====");
            }
            return;
        }
        String directiveName = directive.header.getName();
        // Putting the constant first means a null directive name skips both branches and reaches
        // the exception.
        if (DCSAPIConstants.SpeakerController.Directives.AdjustVolume.NAME.equals(directiveName)) {
            Volume volumeCommand = (Volume) directive.getPayload();
            // A null payload is ignored without a callback.
            if (volumeCommand != null) {
                if (DEBUG) {
                    Log.d(TAG, "volume == > " + volumeCommand.getVolume());
                }
                // Adjust requests go out as command 5.
                callback.onCommand(5, volumeCommand);
            }
        } else if (DCSAPIConstants.SpeakerController.Directives.SetVolume.NAME.equals(directiveName)) {
            Volume volumeCommand = (Volume) directive.getPayload();
            if (volumeCommand != null) {
                if (DEBUG) {
                    Log.d(TAG, "volume == > " + volumeCommand.getVolume());
                }
                // Set requests use command 10, which lets the receiver tell them apart from
                // adjustments.
                callback.onCommand(10, volumeCommand);
            }
        } else {
            // Names other than AdjustVolume and SetVolume throw UNSUPPORTED_OPERATION.
            throw new HandleDirectiveException(HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                    "SpeakerController cannot handle the directive");
        }


    }


    @Override
    public void release() {
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        // Both directive keys use the namespace followed directly by the directive name, and both
        // map to Volume.
        map.put(DCSAPIConstants.SpeakerController.NAMESPACE
                + DCSAPIConstants.SpeakerController.Directives.AdjustVolume.NAME, Volume.class);
        map.put(DCSAPIConstants.SpeakerController.NAMESPACE
                + DCSAPIConstants.SpeakerController.Directives.SetVolume.NAME, Volume.class);
        return map;
    }
}
