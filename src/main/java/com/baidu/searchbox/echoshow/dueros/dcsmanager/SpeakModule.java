/*
 * Forwards voice-output Speak directives to the service callback as command 8 with their Speak
 * payload. Unlike the player modules it does this synchronously on the calling thread. Its client
 * context reports the SpeechState event header.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager;

import android.util.Log;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.model.DCSAPIConstants;
import com.baidu.searchbox.echoshow.dueros.response.payload.Speak;
import com.baidu.searchbox.echoshow.callback.EchoShowServiceCallback;

import java.util.HashMap;

public class SpeakModule extends BaseDeviceModule {

    public static final String TAG = SpeakModule.class.getSimpleName();

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * When null, handleDirective ignores every directive and raises no exception.
     */
    public EchoShowServiceCallback callback;


    public SpeakModule(String namespace, EchoShowServiceCallback callback) {
        super(namespace);
        this.callback = callback;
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
        // Speak is the only accepted name, and the payload is cast straight to Speak.
        if (directiveName.equals(DCSAPIConstants.VoiceOutput.Directives.Speak.NAME)) {
            Speak speak = (Speak) directive.payload;
            handleSpeak(speak, callback);
        } else {
            // Every other directive name is rejected as an unsupported operation.
            throw new HandleDirectiveException(HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION,
                    "VoiceOutput cannot handle the directive");
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        // The key is the namespace string followed directly by the Speak name, declaring Speak as
        // the payload class that handleDirective casts to.
        map.put("ai.dueros.device_interface.voice_output" + DCSAPIConstants.VoiceOutput.Directives.Speak.NAME, Speak.class);
        return map;
    }

    private void handleSpeak(Speak play, EchoShowServiceCallback callback) {
        // The payload is passed on unchanged under command code 8.
        callback.onCommand(8, play);
    }


    @Override
    public void release() {
    }

    @Override
    public ClientContext clientContext() {
        // Context uses the voice-output namespace with the SpeechState event name and a new
        // BoxBasePayload.
        Header header = new Header("ai.dueros.device_interface.voice_output",
                DCSAPIConstants.VoiceOutput.Events.SpeechState.NAME);
        BoxBasePayload payload = new BoxBasePayload();
        return new ClientContext(header, payload);
    }
}
