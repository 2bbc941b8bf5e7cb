/*
 * Voice log record whose content stamps the times of one voice request: button release, request
 * start, ASR result, DUER result, TTS data and TTS playback. It also holds the message and dialog
 * ids, the ASR type and a request type. clear resets all of these so the object can be reused.
 */
package com.baidu.duer.dcs.statistics.bean;

import com.baidu.duer.dcs.util.AsrType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Voice日志类
 */
public class VoiceObject extends BaseStatisticsObject implements Serializable {
    public Content content = new Content();

    public static final class Content implements Serializable {
        /**
         * Named values for requestType. clear sets requestType to 0, which matches none of these
         * three.
         */
        public static final int REQUEST_TYPE_1 = 1;
        public static final int REQUEST_TYPE_2 = 2;
        public static final int REQUEST_TYPE_3 = 3;

        @SerializedName("message_id")
        public String messageId = "";// 请求DCS服务器时，生成的唯一标识id
        @SerializedName("dialog_request_id")
        public String dialogRequestId = "";// 唯一会话标识id
        @SerializedName("asr_type")
        public AsrType asrType;// asr类型
        @SerializedName("button_release_t")
        public long buttonReleaseT;// 程序(手机)按键的时间点
        @SerializedName("request_start_t")
        public long requestStartT;// 请求服务器的开始时间点
        @SerializedName("request_type")
        public int requestType;// 请求服务器的类型
        @SerializedName("asr_finish_t")
        public long asrFinishT;// ASR返回结果的时间点
        @SerializedName("duer_result_t")
        public long duerResultT;// DUER返回结果的时间点
        @SerializedName("tts_voice_t")
        public long ttsVoiceT;// 程序播放语音的时间点
        @SerializedName("tts_data_t")
        public long ttsDataT;

        private void clear() {
            messageId = "";
            dialogRequestId = "";
            requestStartT = 0;
            buttonReleaseT = 0;
            asrFinishT = 0;
            ttsDataT = 0;
            ttsVoiceT = 0;
            duerResultT = 0;
            requestType = 0;
            // asrType is reset to AUTO rather than null, although a new Content starts with
            // asrType null until the first clear.
            asrType = AsrType.AUTO;
        }
    }

    public void clear() {
        content.clear();
    }

}
