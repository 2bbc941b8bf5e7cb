/*
 * Splits text into chunks of up to 500 characters, queues every chunk for synthesis on the shared
 * TtsImpl instance, and collects the resulting PCM into one DcsStream that is handed to
 * AudioDataListener once. A single TtsSynthesizeListener is shared by all chunks of a call. It
 * keeps running character and millisecond offsets and sends them as MarkSpeechProgress directives
 * every 30 entries, and again when the last chunk finishes or fails. Its count starts at the
 * number of chunks, and each finish or error callback lowers it by one; at zero the stream is
 * marked finished. stop() and release() act on the instance obtained by the most recent tts()
 * call.
 */
package com.baidu.duer.dcs.tts;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.devicemodule.voiceoutput.ApiConstants;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.payload.MarkSpeechProgressPayload;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class TtsToSpeekDirectiveData {

    public static final String TAG = "TtsToSpeekDirectiveData";
    /**
     * SAMPLE_RATE and CHANNELS describe the PCM put on the stream, and they set the
     * bytes-per-millisecond rate used for audio offsets.
     */
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNELS = 1;

    /**
     * Assigned only by tts() with non-empty text, so until then stop() and release() do nothing.
     */
    public TtsImpl mTtsImpl;

    public interface AudioDataListener {
        void onAudioData(AudioData audioData);
    }

    public interface MarkProgressDirectiveListener {
        void onMarkProgressDirective(DcsResponseBody dcsResponseBody);
    }

    public interface IDecordListener {
        public void onDecordError(String errorMsg);
    }

    private class TtsSynthesizeListener implements ITts.TtsSynthesizeListener {
        /**
         * Number of progress entries collected before a directive is sent.
         */
        public static final int PROCESS_MAX_SIZE = 30;
        public String text;
        public String speekCid;
        public String speakPayloadToken;
        public int[] subContentsInCharacters;
        public AudioDataListener audioDataListener;
        public MarkProgressDirectiveListener markProgressDirectiveListener;

        public long timeInTotal;
        public long posInTotal;

        public ArrayList<MarkSpeechProgressPayload.Progress> progressList;
        public AudioData audioData;
        public DcsStream dcsStream;
        /**
         * Cleared on the first data callback, which creates the progress list, the stream and the
         * AudioData. progressList and dcsStream stay null until audio actually arrives.
         */
        public boolean isFrist = true;
        /**
         * The engine's progress is taken as cumulative within one chunk. lastProgress turns it
         * into a step and is reset to 0 after each chunk, so offsets keep growing across chunks.
         */
        public long lastProgress;
        /**
         * Chunks still outstanding; both finish and error callbacks consume one.
         */
        public int count;
        public IDecordListener decordLister;

        public TtsSynthesizeListener(String text, String speekCid, String speakPayloadToken, int[] subContentsInCharacters,
                                     int count, AudioDataListener audioDataListener,
                                     MarkProgressDirectiveListener markProgressDirectiveListener,
                                     IDecordListener decordLister) {
            this.text = text;
            this.speekCid = speekCid;
            this.speakPayloadToken = speakPayloadToken;
            this.subContentsInCharacters = subContentsInCharacters;
            this.count = count;
            this.audioDataListener = audioDataListener;
            this.markProgressDirectiveListener = markProgressDirectiveListener;
            this.decordLister = decordLister;
        }

        @Override
        public void onSynthesizeDataArrived(byte[] bytes, int progress) {

            if (isFrist) {
                isFrist = false;
                progressList = new ArrayList<>(PROCESS_MAX_SIZE);
                dcsStream = new DcsStream();
                dcsStream.isFirstAudioStream = true;
                dcsStream.sampleRate = SAMPLE_RATE;
                dcsStream.channels = CHANNELS;
                dcsStream.enableCharWithTTSSys = true;
                audioData = new AudioData(speekCid, dcsStream);
                if (audioDataListener != null) {
                    LogUtil.dc(TAG, "add audioData");
                    audioDataListener.onAudioData(audioData);
                }
            }

            // With progress 10 then 25, posInTotal grows by 10 then 15. timeInTotal grows by
            // bytes.length / 32 (16000*1*16/8/1000), so 3200 bytes add 100 ms, and a remainder
            // under 32 bytes is dropped.
            posInTotal += progress - lastProgress;
            lastProgress = progress;
            // 16-bit PCM: bytes per millisecond = sampleRate * channels * 2 / 1000
            timeInTotal += bytes.length / (SAMPLE_RATE * CHANNELS * 16 / 8 / 1000);
            MarkSpeechProgressPayload.Progress progressItem = new MarkSpeechProgressPayload.Progress();
            progressItem.contentOffsetInCharacters = posInTotal;
            progressItem.audioOffsetInMilliseconds = timeInTotal;
            progressList.add(progressItem);

            // Sends a batch once 30 entries accumulate, which keeps each directive bounded.
            if (progressList.size() >= PROCESS_MAX_SIZE) {
                sendMarkProgressDirective();
            }

            if (dcsStream != null) {
                // copyOfRange copies the whole array, so the queued buffer does not share storage
                // with the array the engine passed in.
                dcsStream.dataQueue.add(Arrays.copyOfRange(bytes, 0, bytes.length));
            }
        }

        /**
         * Moves the collected entries into a new list and clears the shared one, so the next batch
         * starts empty. With no listener, the entries are simply discarded.
         */
        private void sendMarkProgressDirective() {
            if (markProgressDirectiveListener != null) {
                DcsResponseBody dcsResponseBody = new DcsResponseBody();
                ArrayList<MarkSpeechProgressPayload.Progress> progressTmpList = new ArrayList<>(PROCESS_MAX_SIZE / 3);
                progressTmpList.addAll(progressList);
                progressList.clear();
                dcsResponseBody.setDirective(createMarkSpeechProgressDirective(speakPayloadToken, progressTmpList));
                LogUtil.dc(TAG, "add MarkProgressDirective");
                markProgressDirectiveListener.onMarkProgressDirective(dcsResponseBody);
            } else {
                progressList.clear();
            }
        }

        @Override
        public void onSynthesizeFinish() {
            LogUtil.ic(TAG, "onSynthesizeFinish() finish count:" + count);
            // Only the last outstanding chunk marks the stream finished and flushes the remaining
            // progress. For example, with count 3, three callbacks in any mix of finish and error
            // close it.
            if (--count == 0 && dcsStream != null) {
                dcsStream.isFin = true;
                sendMarkProgressDirective();
            }
            lastProgress = 0;
        }


        @Override
        public void onTtsError(String errorMsg) {

            LogUtil.ic(TAG, "onTtsError() errorMsg:" + errorMsg);

            // The error is reported first. The chunk still counts toward completion below, so the
            // stream can still end.
            if (decordLister != null) {
                decordLister.onDecordError(errorMsg);
            }

            if (--count == 0 && dcsStream != null) {
                dcsStream.isFin = true;
                sendMarkProgressDirective();
            }
            lastProgress = 0;
        }

    }
    /**
     *  text toSpeek
     * @param text
     * @param speekCid
     * @param speakPayloadToken
     * @param subContentsInCharacters
     * @param ttsParams  TTS 配置参数
     * @param audioDataListener
     * @param markProgressDirectiveListener
     * @param decordLister
     */
    public void tts(String text, String speekCid, String speakPayloadToken, int[] subContentsInCharacters,
                    JSONObject ttsParams, AudioDataListener audioDataListener,
                    MarkProgressDirectiveListener markProgressDirectiveListener,final IDecordListener decordLister) {
        // Null or empty text returns without touching the engine.
        if (!TextUtils.isEmpty(text)) {
            LogUtil.ic(TAG, "text length:" + text.length() + " text :" + text);
            // 1200 characters become pieces of 500, 500 and 200, giving count 3.
            String[] texts = stringSpilt(text, 500);
            if (texts == null || texts.length == 0) {
                return;
            }
            final int count = texts.length;
            LogUtil.ic(TAG, "tts() count:" + count);
            mTtsImpl =  TtsImpl.getInstance(SystemServiceManager.getAppContext(),ttsParams);
            final TtsSynthesizeListener ttsSynthesizeListener = new TtsSynthesizeListener(text, speekCid, speakPayloadToken, subContentsInCharacters, count,
                    audioDataListener, markProgressDirectiveListener,decordLister);
            mTtsImpl =  TtsImpl.getInstance(SystemServiceManager.getAppContext(),ttsParams);
            // stop() is issued on the engine before the new chunks are queued.
            mTtsImpl.stop();
            // Every chunk uses the same listener, so their audio fills one stream and the offsets
            // continue from chunk to chunk.
            for (int i = 0; i < count; ++i) {
                mTtsImpl.tts(texts[i], ttsSynthesizeListener);

                LogUtil.ic(TAG, "tts() i:" + i);
            }
        }
    }

    /**
     * Returns ceil(length / spiltSize) pieces in order. For 1200 and 500, that is 2 plus 1 for the
     * remainder of 200: [0,500), [500,1000), [1000,1200). Empty text gives an empty array, and a
     * spiltSize of zero throws ArithmeticException.
     */
    public String[] stringSpilt(String text, int spiltSize) {
        int strSize = text.length() / spiltSize;
        if (text.length() % spiltSize > 0) {
            ++strSize;
        }
        String[] texts = new String[strSize];
        int i = 0;
        if (strSize > 0) {
            int strIndexLower = 0;
            int strIndexHeight = spiltSize;
            while (i < texts.length) {
                // The last piece takes everything to the end, so its length is between 1 and
                // spiltSize.
                if (i == texts.length - 1) {
                    texts[i] = text.substring(strIndexLower, text.length());
                } else {
                    texts[i] = text.substring(strIndexLower, strIndexHeight);
                    strIndexLower = strIndexHeight;
                    strIndexHeight += spiltSize;
                }
                ++i;
            }
        }
        return texts;
    }

    public void stop() {
        if (mTtsImpl != null) {
            LogUtil.ic(TAG, "stop()");
            mTtsImpl.stop();
        }
    }

    public void release() {
        if (mTtsImpl != null) {
            // Stops before releasing.
            stop();
            mTtsImpl.release();
        }
    }

    public Directive createMarkSpeechProgressDirective(String payloadToken, List<MarkSpeechProgressPayload.Progress> progressList ) {
        // Uses the voice_output namespace and the MarkSpeechProgress name; the third header
        // argument is null.
        DialogRequestIdHeader header = new DialogRequestIdHeader("ai.dueros.device_interface.voice_output", ApiConstants.Directives.MarkSpeechProgress.NAME, null);

        MarkSpeechProgressPayload payload = new MarkSpeechProgressPayload();
        payload.token = payloadToken;
        payload.progress = progressList;
        Directive directive = new Directive();
        directive.header = header;
        directive.payload = payload;
        return directive;
    }

}
