/*
 * Plays text offline by first dispatching a locally built Speak directive for it, then
 * synthesizing the text on the device. Audio chunks and mark-progress directives from synthesis go
 * to the same dispatcher as the Speak directive. One synthesis engine is created in the
 * constructor and reused by every query until release.
 */
package com.baidu.duer.dcs.framework;

import android.text.TextUtils;

import com.baidu.duer.dcs.tts.TtsToSpeekDirectiveData;
import com.baidu.duer.dcs.util.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.ApiConstants;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.ObjectMapperUtil;

import java.util.UUID;

/**
 * 封装离线tts播放逻辑的处理类
 */
public class SpeakOfflineRequest {

    /**
     * Created once in the constructor and shared by all queries.
     */
    public TtsToSpeekDirectiveData ttsToSpeekDirectiveData; // 本地tts合成、播放

    public IDcsResponseDispatcher dcsResponseDispatcher;    // 分发Speak指令与音频数据
    public TtsToSpeekDirectiveData.IDecordListener decordListener;
    public static final String TAG = SpeakOfflineRequest.class.getSimpleName();

    /**
     * @param dcsResponseDispatcher dcs回调接口
     */
    public SpeakOfflineRequest(IDcsResponseDispatcher dcsResponseDispatcher, TtsToSpeekDirectiveData.IDecordListener decordListener) {
        this.dcsResponseDispatcher = dcsResponseDispatcher;
        this.decordListener = decordListener;
        ttsToSpeekDirectiveData = new TtsToSpeekDirectiveData();
    }

    /**
     * 离线tts的查询
     * 1.分发一条Speak指令
     * 2.本地合成并播放文本
     *
     * @param query 要播报的文本
     */
    public void speakOfflineQuery(final String query) {
        // A null or empty query does nothing: no directive is sent and current playback is not
        // stopped.
        if (!TextUtils.isEmpty(query)) {
            // Voice output namespace with the Speak name; the third argument, the dialog request
            // id, is left null.
            DialogRequestIdHeader header = new DialogRequestIdHeader("ai.dueros.device_interface.voice_output",
                    ApiConstants.Directives.Speak.NAME,
                    null);
            SpeakPayload speakPayload = new SpeakPayload();
            // url and token are fresh random UUIDs on each call and are handed unchanged to tts
            // below, so the directive and the synthesis carry the same identifiers.
            speakPayload.url = UUID.randomUUID().toString();
            speakPayload.format = "AUDIO_MPEG";
            speakPayload.token = UUID.randomUUID().toString();
            speakPayload.content = query;
            // Passed as null both in the payload and to tts.
            speakPayload.subContentsInCharacters = null;
            Directive directive = new Directive();
            directive.header = header;
            directive.payload = speakPayload;
            DcsResponseBody speakResponseBody = new DcsResponseBody();
            speakResponseBody.setDirective(directive);
            LogUtil.ic(TAG, "add responseBody "
                    + ObjectMapperUtil.instance().objectToJson(speakResponseBody));
            // Sent before tts is called, so the dispatcher gets the Speak directive before any
            // synthesized audio from this query.
            dcsResponseDispatcher.onResponseBody(speakResponseBody);
            // 1.本地播放
            ttsToSpeekDirectiveData.stop();
            ttsToSpeekDirectiveData.tts(query,
                    speakPayload.url, speakPayload.token,
                    speakPayload.subContentsInCharacters, null,
                    new TtsToSpeekDirectiveData.AudioDataListener() {
                        @Override
                        public void onAudioData(AudioData audioData) {
                            // Every synthesized chunk is forwarded to the dispatcher as audio
                            // data.
                            dcsResponseDispatcher.onAudioData(audioData);
                        }
                    },
                    new TtsToSpeekDirectiveData.MarkProgressDirectiveListener() {
                        @Override
                        public void onMarkProgressDirective(DcsResponseBody dcsResponseBody) {
                            // Mark-progress directives from synthesis are forwarded as response
                            // bodies, like the Speak directive itself.
                            if (dcsResponseDispatcher != null) {
                                dcsResponseDispatcher.onResponseBody(dcsResponseBody);
                            }
                        }
                    }, decordListener);
        }
    }

    public void release() {
        // Releases the engine built in the constructor; the field is not cleared afterwards.
        if (ttsToSpeekDirectiveData != null) {
            ttsToSpeekDirectiveData.release();
        }
    }

}
