/*
 * Runs a voice recognition session for a JS caller and formats the events sent back to it.
 * startVoiceRecognition2 stores the caller's callback and builds a JSON parameter string from the
 * Bundle. It hands that string, with the single JsRecognitionCallback, to
 * MMSVoiceRecognitionManager. JsRecognitionCallback reads searchCallback back from here and uses
 * buildResultFor and the event-name getters to produce payloads. finishVoiceRecognition2 replaces
 * the callback before finishing, and cancelVoiceRecognition2 clears it after cancelling.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice

import android.os.Bundle
import android.text.TextUtils
import com.baidu.mms.voicesearch.api.IVoiceSearchCallback
import com.baidu.mms.voicesearch.api.VoiceSearchManager
import com.baidu.mms.voicesearch.invoke.voicerecognition.IVoiceRecognitionCallback
import com.baidu.mms.voicesearch.invoke.voicerecognition.MMSVoiceRecognitionManager
import com.baidu.mms.voicesearch.voice.common.AppLogger
import org.json.JSONException
import org.json.JSONObject

object JsVoiceRecognition {

    private val TAG = "JsVoiceRecognition"

    private val EVENT_START = "start"
    private val EVENT_INPUTTING = "inputting"
    private val EVENT_END = "end"
    private val EVENT_ERROR = "error"
    private val EVENT_VOLUME = "volume"
    private val EVENT_COMMAND = "command"
    private val EVENT_FINISH = "finish"
    private val EVENT_VAD_START = "vadStart"
    private val EVENT_VAD_END = "vadEnd"

    // Receives the recognition events as JS payloads; null once recognition is cancelled.
    var searchCallback: IVoiceSearchCallback.IThirdPartSearchCallBack? = null
        private set

    /**
     * One instance is passed to every start and finish call, so the manager always receives the
     * same callback object.
     */
    private val recognitionCallback: IVoiceRecognitionCallback = JsRecognitionCallback()

    fun getCommandEvent(): String {
        return EVENT_COMMAND
    }

    fun getEndEvent(): String {
        return EVENT_END
    }

    fun getErrorEvent(): String {
        return EVENT_ERROR
    }

    fun getVolumeEvent(): String {
        return EVENT_VOLUME
    }

    fun getStartEvent(): String {
        return EVENT_START
    }

    fun getInputtingEvent(): String {
        return EVENT_INPUTTING
    }

    fun getFinishEvent(): String {
        return EVENT_FINISH
    }

    fun getVadStartEvent(): String {
        return EVENT_VAD_START
    }

    fun getVadEndEvent(): String {
        return EVENT_VAD_END
    }

    fun getTag(): String {
        return TAG
    }

    fun buildResultFor(eventName: String, text: String): String {
        return buildResult(eventName, text)
    }

    /**
     * The payload uses single quotes, not strict JSON. For action "end" and text it's, the result
     * is {'status':0,'data':{'action': 'end' , 'text': 'it\'s'}}. Backslashes are escaped first;
     * otherwise the backslash added before a quote would itself be doubled.
     */
    private fun buildResult(action: String, text: String): String {
        // Escape characters that would end or break the single-quoted text value.
        val safeText = text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
        val data = "{'action': '$action' , 'text': '$safeText'}"
        return "{'status':0,'data':$data}"
    }


    /**
     * The callback is stored before starting, so any event raised during the start call can
     * already reach the caller.
     */
    fun startVoiceRecognition2(bundle: Bundle, callback: IVoiceSearchCallback.IThirdPartSearchCallBack) {
        this.searchCallback = callback
        var params = ""
        val context = VoiceSearchManager.getApplicationContext()
        try {
            val jsonObject = JSONObject()
            // Both server-parameter strings are added only when present and non-empty.
            val strboxParams = bundle.getString(VoiceSearchParamKeys.getBoxTransmitParams(), "")
            if (!TextUtils.isEmpty(strboxParams)) {
                jsonObject.put("string_box_server_params", strboxParams)
            }
            // voiceSearchFrom and isShowMicPermissionDialog are always set to these fixed values.
            jsonObject.put("voiceSearchFrom", 12)
            jsonObject.put("isShowMicPermissionDialog", false)
            val swanServerParams = bundle.getString(VoiceSearchParamKeys.getServerParams(), "")
            if (!TextUtils.isEmpty(swanServerParams)) {
                jsonObject.put("string_swan_server_params", swanServerParams)
            }
            // Long speech is enabled only when the value is exactly "1"; a missing key defaults to
            // "0".
            val longSpeechEnable = bundle.getString(VoiceSearchParamKeys.getShouldUseLongSpeech(), "0")
            if ("1" == longSpeechEnable) {
                jsonObject.put("boolean_is_long_speech", true)
            }
            jsonObject.put("voiceFrom", bundle.getString("voiceFrom", "js"))
            params = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            params = ""
        }

        AppLogger.v(getTag(), "startVoiceRecognition params = $params")
        MMSVoiceRecognitionManager.getInstance().startVoiceRecognition(context, params, recognitionCallback)
    }

    /**
     * Replacing the callback here means the finish and final events go to the caller of this
     * method.
     */
    fun finishVoiceRecognition2(callback: IVoiceSearchCallback.IThirdPartSearchCallBack) {
        AppLogger.v(getTag(), "finishVoiceRecognition")
        this.searchCallback = callback
        MMSVoiceRecognitionManager.getInstance().finishVoiceRecognition(recognitionCallback)
    }

    /**
     * The params argument is only logged. Clearing the callback after cancel makes every handler
     * in JsRecognitionCallback send nothing from then on.
     */
    fun cancelVoiceRecognition2(params: String) {
        AppLogger.v(getTag(), "cancelVoiceRecognition params = $params")
        MMSVoiceRecognitionManager.getInstance().cancelVoiceRecognition()
        this.searchCallback = null
    }


}
