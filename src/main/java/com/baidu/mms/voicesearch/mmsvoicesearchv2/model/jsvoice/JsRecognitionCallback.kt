/*
 * Turns speech-recognition callbacks into event payloads for a JS caller. Each handled callback
 * reads the IThirdPartSearchCallBack held in JsVoiceRecognition.searchCallback. If it is set, the
 * callback builds a string with buildResultFor from an event name and a text value. It then passes
 * that string, with an empty params list, to executeThirdSearch on the application context.
 * Because JsVoiceRecognition sets that callback on start and finish and clears it on cancel,
 * events arriving after a cancel send nothing.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice

import android.text.TextUtils
import com.baidu.mms.voicesearch.api.VoiceSearchManager
import com.baidu.mms.voicesearch.invoke.voicerecognition.IVoiceRecognitionCallback
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager
import com.baidu.mms.voicesearch.voice.common.AppLogger
import org.json.JSONException
import org.json.JSONObject

class JsRecognitionCallback : IVoiceRecognitionCallback {

    /**
     * Sends the start event with empty text; the log line is written even when no JS callback is
     * registered.
     */
    override fun onVoiceRecordStarted() {
        AppLogger.v(JsVoiceRecognition.getTag(), "onVoiceRecordStarted")
        // searchCallback is a mutable property of another object, so Kotlin cannot smart-cast it
        // after this check and the safe call below is still required.
        if(JsVoiceRecognition.searchCallback != null) {
            val eventResult = JsVoiceRecognition.buildResultFor(JsVoiceRecognition.getStartEvent(), "")
            val params = ArrayList<String>()

            JsVoiceRecognition.searchCallback?.executeThirdSearch(VoiceSearchManager.getApplicationContext(), params, eventResult)

        }
    }

    override fun onVoiceRecognitionStarted() {

    }

    override fun onVoiceRecogniitonCancel() {

    }

    /**
     * Releasing the microphone sends the finish event with empty text.
     */
    override fun onMicRelease() {
        if(JsVoiceRecognition.searchCallback != null) {
            val eventResult = JsVoiceRecognition.buildResultFor(JsVoiceRecognition.getFinishEvent(), "")
            val params = ArrayList<String>()

            JsVoiceRecognition.searchCallback?.executeThirdSearch(VoiceSearchManager.getApplicationContext(), params, eventResult)
        }
    }

    override fun onVoiceRecordData(data: ByteArray?, length: Int) {

    }

    override fun onMicNoPermissionButtonClick(micBtnClickType: Int) {

    }

    /**
     * Only two status names produce events: SPEAKING sends vadStart and RECOGNITION sends vadEnd.
     * A null or empty state, or any other name, returns without sending. For example, state
     * "SPEAKING" yields the payload for action vadStart with text "".
     */
    override fun onRecognitionStatusChanged(state: String?) {
        if (JsVoiceRecognition.searchCallback == null || TextUtils.isEmpty(state)) {
            return
        }
        AppLogger.v(JsVoiceRecognition.getTag(), "onRecognitionStatusChanged state = $state")
        var eventName = ""
        if (VoiceRecognitionManager.RecognitionStatus.SPEAKING.name == state) {
            eventName = JsVoiceRecognition.getVadStartEvent()
        } else if (VoiceRecognitionManager.RecognitionStatus.RECOGNITION.name == state) {
            eventName = JsVoiceRecognition.getVadEndEvent()
        }
        // An empty eventName means the state matched neither status, so nothing is sent.
        if (TextUtils.isEmpty(eventName)) {
            return
        }
        val eventResult = JsVoiceRecognition.buildResultFor(eventName, "")
        val params = ArrayList<String>()

        JsVoiceRecognition.searchCallback?.executeThirdSearch(VoiceSearchManager.getApplicationContext(), params, eventResult)
    }

    /**
     * The volume is sent as its Double string form; 42.5 becomes text "42.5" in the volume event.
     */
    override fun onVolumeChange(volume: Double) {
        if (JsVoiceRecognition.searchCallback != null) {
            val eventResult = JsVoiceRecognition.buildResultFor(JsVoiceRecognition.getVolumeEvent(), volume.toString())
            val params = ArrayList<String>()

            JsVoiceRecognition.searchCallback?.executeThirdSearch(VoiceSearchManager.getApplicationContext(), params, eventResult)
        }
    }

    /**
     * The result JSON chooses the event. Type "command" sends the command event, and anything else
     * sends the end event, both carrying the "data" field as text. For example,
     * {"type":"command","data":"next"} gives action command with text next. A null, empty or
     * malformed json leaves data and type empty, so an end event with empty text is sent.
     */
    override fun onRecognitionSuccess(json: String?) {
        AppLogger.v(JsVoiceRecognition.getTag(), "onRecognitionSuccess json = $json")
        if (JsVoiceRecognition.searchCallback != null) {
            var data = ""
            var type = ""
            if (!TextUtils.isEmpty(json)) {
                try {
                    val jsonObject = JSONObject(json)
                    data = jsonObject.optString("data")
                    type = jsonObject.optString("type")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            var eventName = ""
            if (!TextUtils.isEmpty(type) && "command" == type) {
                eventName = JsVoiceRecognition.getCommandEvent()
            } else {
                eventName = JsVoiceRecognition.getEndEvent()
            }

            val eventResult = JsVoiceRecognition.buildResultFor(eventName, data)
            val params = ArrayList<String>()

            JsVoiceRecognition.searchCallback?.executeThirdSearch(VoiceSearchManager.getApplicationContext(), params, eventResult)
        }
    }

    /**
     * The error code is forwarded unchanged as the text of the error event.
     */
    override fun onRecognitionFail(errorCode: String) {
        AppLogger.v(JsVoiceRecognition.getTag(), "onRecognitionFail errorCode = $errorCode")
        if (JsVoiceRecognition.searchCallback != null) {
            val eventResult = JsVoiceRecognition.buildResultFor(JsVoiceRecognition.getErrorEvent(), errorCode)
            val params = ArrayList<String>()

            JsVoiceRecognition.searchCallback?.executeThirdSearch(VoiceSearchManager.getApplicationContext(), params, eventResult)
        }
    }

    /**
     * Only the certain part of the interim result is sent as the inputting event's text;
     * unCertainResult is not used.
     */
    override fun onIntermediateResultChange(certainResult: String?, unCertainResult: String?) {
        if (JsVoiceRecognition.searchCallback != null) {
            val eventResult = JsVoiceRecognition.buildResultFor(JsVoiceRecognition.getInputtingEvent(), certainResult!!)
            val params = ArrayList<String>()

            JsVoiceRecognition.searchCallback?.executeThirdSearch(VoiceSearchManager.getApplicationContext(), params, eventResult)
        }
    }
}
