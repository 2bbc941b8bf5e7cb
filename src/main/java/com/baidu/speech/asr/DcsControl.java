/*
 * Wraps a native event-post core loaded through BDSSDKLoader and relays its results to an app
 * EventListener. The constructor loads the native libraries, creates the core of type
 * "DcsEventPostCore", checks that it initialized, and registers this object for core events.
 * postEvent turns a command name and a JSON parameter string into a BDSMessage and posts it; only
 * the start command gets a filled parameter map. Core callbacks arrive in receiveCoreEvent and are
 * turned by asrCallBack into "dcs.partial" events with a JSON description. The hasCancel flag is
 * shared between both paths: start clears it, cancel sets it, and while it is set, callbacks are
 * dropped.
 */
package com.baidu.speech.asr;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.core.BDSErrorDescription;
import com.baidu.speech.core.BDSMessage;
import com.baidu.speech.core.BDSParamBase;
import com.baidu.speech.core.BDSSDKLoader;
import com.baidu.speech.utils.CommonParam;
import com.baidu.speech.utils.LogUtil;
import com.baidu.speech.utils.Policy;
import com.baidu.speech.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the core listener interface so the native core can hand its messages back through
 * receiveCoreEvent.
 */
public class DcsControl implements BDSSDKLoader.BDSCoreEventListener {

    public static final String TAG = "DcsControl";

    // event key
    public static final String UPLOADER_PRODUCT_ID = "pdt.string";
    /**
     * These keys name entries in the start message's parameter map, each paired with a value built
     * in postEvent.
     */
    public static final String UPLOADER_URL = "upl_param_key_url.string";
    public static final String UPLOADER_CUID = "upl_param_key_cuid.string";
    public static final String UPLOADER_NET_STATUS_KEY = "net.int";

    // event list
    public static final int EDcsEventPostPartial = 0;
    /**
     * Status values read from "cb.asr.status.int"; asrCallBack treats any value other than these
     * two as an error.
     */
    public static final int EDcsEventPostEnd = 1;
    public static final int EDcsEventPostError = 2;

    // core param keys
    public static String ASR_PARAM_KEY_SAMPLE_RATE = "audio_sample_rate.int";
    /**
     * These keys are public non-final statics, so reassigning one changes the key that every later
     * start message uses.
     */
    public static String ASR_PARAM_KEY_CHUNK_KEY = "chunk_key.string";
    public static String PARAM_DUMI_CLIENT_ID = "dumi_client_id.string";
    public static String PARAM_DCS_MESSAGEID = "messageId.string";
    public static String ASR_PARAM_KEY_SERVER_AGENT_URL = "asr_param_key_server_agent_url.string";
    public static String ASR_PARAM_KEY_APP = "asr_param_key_app.string";
    public static String ASR_PARAM_KEY_SDK_VERSION = "ver.string";
    public static String ASR_PARAM_KEY_PLATFORM = "platform.string";
    public static String COMMON_PARAM_KEY_DEBUG_LOG_LEVEL = "common_param_key_debug_log_level.int";

    /**
     * Receives the translated events; while null, core callbacks are ignored in receiveCoreEvent.
     */
    public EventListener mListener;
    public Context context;
    /**
     * Replaced on every postEvent call that reaches the core, not only on start, so it holds the
     * most recent parameters.
     */
    public JSONObject mParams;
    /**
     * Set false by the start command and true by the cancel command; asrCallBack returns early
     * while it is true.
     */
    public Boolean hasCancel;

    /**
     * CONFIG has no special branch in postEvent, so it is posted with only its name and no
     * parameters.
     */
    public static final String UPLOADER_CMD_CONFIG = "eventpost.config";
    public static final String UPLOADER_CMD_START = "eventpost.start";
    public static final String UPLOADER_CMD_CANCEL = "eventpost.cancel";

    /**
     * Native core handle, created once in the constructor and used for every post and listener
     * change.
     */
    public BDSSDKLoader.BDSSDKInterface m_Uploadcore;

    /**
     * Each step must succeed before the next: libraries, then the core object, then its
     * initialization check, then listener registration; any failure aborts construction with an
     * Exception.
     */
    public DcsControl(Context ctx) throws Exception {
        context = ctx;
        try {
            // Load dynamic library
            BDSSDKLoader.loadLibraries();
        } catch (Exception e) {
            // The underlying exception is not chained, so only this message reaches the caller.
            throw new Exception("Can not load so library");
        }

        // Create uploader core instance
        m_Uploadcore = BDSSDKLoader.getSDKObjectForSDKType("DcsEventPostCore", context);

        if (m_Uploadcore == null) {
            throw new Exception("ASR core support is not linked in package");
        }

        // Test if instance is initialized
        if (!m_Uploadcore.instanceInitialized()) {
            throw new Exception("Failed initialize ASR Core native layer");
        }
        // Registered last so the core only calls back into an instance that passed every check.
        m_Uploadcore.setListener(this);
    }

    /**
     * Only "DCSEVENTPOST.callback" messages are handled; all three branches emit "dcs.partial",
     * distinguished by the JSON fields.
     */
    private void asrCallBack(BDSMessage message, EventListener listener) {

        // only event post call back handled by java layer
        if (!message.m_messageName.equals("DCSEVENTPOST.callback")) {
            return;
        }

        // in case the asr is cancelled by outer app, all the left output will be ignored
        if (hasCancel) {
            return;
        }

        // The status and message id are read unconditionally, so a callback must carry both
        // parameters with these exact types.
        int status = ((BDSParamBase.BDSIntParam) message.m_messageParams.get("cb.asr.status.int")).iValue;
        String dcsMessageid = (String) ((BDSParamBase.BDSObjectParam) message.m_messageParams.get("cb.postevent.messageid.string")).iValue;
        LogUtil.d(TAG, "DcsCallBack, dcsMessageid=" + dcsMessageid);
        switch (status) {
            case EDcsEventPostPartial:
                Map<String, Object> partialResult = new HashMap<String, Object>();
                partialResult.put("errorCode", "0");
                partialResult.put("dcsMessageid", dcsMessageid);
                byte[] asrData = message.m_messageData;
                if (asrData != null) {
                    // A partial status with no data produces no event at all.
                    listener.onEvent("dcs.partial", (new JSONObject(partialResult).toString()), asrData, 0, asrData.length);
                }
                break;
            case EDcsEventPostEnd:
                Map<String, Object> endResult = new HashMap<String, Object>();
                endResult.put("errorCode", "0");
                endResult.put("isEnd", true);
                endResult.put("msg", "receive end");
                endResult.put("dcsMessageid", dcsMessageid);
                byte[] endData = message.m_messageData;
                // The end event sends no payload bytes; isEnd marks the session as finished.
                listener.onEvent("dcs.partial", (new JSONObject(endResult).toString()), null, 0, 0);
                break;
            default:
                // The error parameters are only read in this branch, so success callbacks need not
                // carry them.
                int errdomain = ((BDSParamBase.BDSIntParam) message.m_messageParams.get("cb.error.domain.int16_t")).iValue;
                String errdesc = (String) ((BDSParamBase.BDSObjectParam) message.m_messageParams.get("cb.error.desc.string")).iValue;
                int errcode = ((BDSParamBase.BDSIntParam) message.m_messageParams.get("cb.error.code.int16_t")).iValue;
                Map<String, Object> m = new HashMap<String, Object>();
                m.put("errorCode", "-1");
                m.put("errorDomain", errdomain);
                // Overwrites the "-1" set just above: error code 5 gives the number 5, while code
                // 0 gives the string "-1".
                m.put("errorCode", errcode != 0 ? errcode : "-1");
                m.put("errorDesc", errdesc);
                m.put("dcsMessageid", dcsMessageid);
                listener.onEvent("dcs.partial", (new JSONObject(m).toString()), null, 0, 0);
                break;

        }
    }

    /**
     * Posts a command without audio data.
     */
    public BDSErrorDescription postEvent(String cmd, String params) {
        return postEvent(cmd, params, null);
    }

    /**
     * Returns null when the core accepted the message; otherwise an error description with domain
     * 1.
     */
    public BDSErrorDescription postEvent(String cmd, String params, byte[] data) {

        BDSErrorDescription err = null;
        // Test if instance is initialized
        if (!m_Uploadcore.instanceInitialized()) {

            err = new BDSErrorDescription();
            err.errorCode = -1;
            err.errorDomain = 1;
            // Code -1 means the core was not ready, as distinct from -2 when the core rejected the
            // message.
            err.errorDescription = "JNI: ASR Core native layer is not initialized!";

        } else {
            // Prepare the asr paramaters for the core to process

            try {
                // Null, empty or unparseable parameters all fall back to an empty object, so the
                // optString defaults below apply.
                if (params != null && !params.equals("")) {
                    this.mParams = new JSONObject(params);
                } else {
                    this.mParams = new JSONObject();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.mParams = new JSONObject();
            }

            // Checked again after parsing; if it fails here, nothing is posted and null is
            // returned.
            if (this.m_Uploadcore.instanceInitialized()) {

                // Prepare message with command and parameters for the core
                BDSMessage msg = new BDSMessage();
                // The command string becomes the message name the core dispatches on.
                msg.m_messageName = cmd;

                if (UPLOADER_CMD_START.equals(cmd)) {
                    // Cleared before posting so callbacks for the new session are delivered even
                    // after an earlier cancel.
                    hasCancel = false;
                    if (data != null && data.length > 0) {
                        msg.m_messageData = data;
                        msg.m_dataOffset = data.length;  // all data needs to be sent
                    }

                    // Setup the parameter values for the core message...
                    msg.m_messageParams = new HashMap<String, BDSParamBase>();
                    // here set required param
                    String pid = mParams.optString("pid"); // product id
                    // optString returns the fallback only when the key is absent, so an explicit
                    // empty string is kept.
                    String url = mParams.optString("decoder-server.url", "https://dueros-voice.baidu.com/dcs_event"); // decoder server url eg. ip/domain:port
                    // Without "decoder-server.uid" the id and app key come from Policy for this
                    // context.
                    String uid = mParams.optString("decoder-server.uid", Policy.uid(context));
                    String key = mParams.optString("key", Policy.app(context));

                    msg.m_messageParams.put(UPLOADER_PRODUCT_ID, BDSParamBase.objectParam(pid, "java.lang.String"));
                    // sample rate(=16000)
                    msg.m_messageParams.put(ASR_PARAM_KEY_SAMPLE_RATE, BDSParamBase.intParam(16000));

                    // url
                    msg.m_messageParams.put(UPLOADER_URL, BDSParamBase.objectParam(url, "java.lang.String"));

                    // Chunk key precedence: "decoder-server.key", then "key", then empty; for
                    // example {"key":"abc"} gives "abc".
                    String ck = mParams.optString("decoder-server.key", mParams.optString("key", ""));
                    msg.m_messageParams.put(ASR_PARAM_KEY_CHUNK_KEY, BDSParamBase.objectParam(ck, "java.lang.String"));

                    String dumiClientId = mParams.optString("dumi_client_id");
                    msg.m_messageParams.put(PARAM_DUMI_CLIENT_ID, BDSParamBase.objectParam(dumiClientId, "java.lang.String"));

                    String MessageId = mParams.optString("messageId");
                    msg.m_messageParams.put(PARAM_DCS_MESSAGEID, BDSParamBase.objectParam(MessageId, "java.lang.String"));

                    // agent url, stored globally in CommonParam
                    String agent_url = mParams.optString("decoder-server.agent.url", mParams.optString("agent.url", ""));
                    // Written to the shared CommonParam field even when empty, which clears any
                    // earlier value; the message only gets the entry when it is non-empty.
                    CommonParam.AGENT_URL = agent_url;
                    if (!"".equals(CommonParam.AGENT_URL)) {
                        msg.m_messageParams.put(ASR_PARAM_KEY_SERVER_AGENT_URL, BDSParamBase.objectParam(agent_url, "java.lang.String"));
                    }
                    // debug log level
                    msg.m_messageParams.put(COMMON_PARAM_KEY_DEBUG_LOG_LEVEL, BDSParamBase.intParam(6));

                    msg.m_messageParams.put(UPLOADER_CUID, BDSParamBase.objectParam(uid, "java.lang.String"));
                    msg.m_messageParams.put(ASR_PARAM_KEY_APP, BDSParamBase.objectParam(key, "java.lang.String"));
                    msg.m_messageParams.put(ASR_PARAM_KEY_PLATFORM, BDSParamBase.objectParam("Android", "java.lang.String"));
                    msg.m_messageParams.put(ASR_PARAM_KEY_SDK_VERSION, BDSParamBase.objectParam("C++ ASR core", "java.lang.String"));
                    // Network type comes from Utility at the moment of the start call.
                    msg.m_messageParams.put(UPLOADER_NET_STATUS_KEY, BDSParamBase.intParam(Utility.getWifiOr2gOr3G(context)));
                }

                if (UPLOADER_CMD_CANCEL.equals(cmd)) {
                    // Set before posting the cancel, so callbacks that arrive after this point are
                    // dropped.
                    hasCancel = true;
                }

                // Submit configuration message to core
                int core_err = m_Uploadcore.postMessage(msg);

                // Any non-zero native result is reported as code -2, with the native value kept in
                // the description.
                if (core_err != 0) {
                    err = new BDSErrorDescription();
                    err.errorCode = -2;
                    err.errorDomain = 1;
                    err.errorDescription = "JNI: readyParamsAsrStart Call to Native layer returned error! err( " + core_err + " )";
                }
            }
        }
        return err;
    }

    @Override
    public void receiveCoreEvent(BDSMessage message, BDSSDKLoader.BDSSDKInterface sender) {
        // Messages are silently dropped when no listener is set or the message is null.
        if (this.mListener != null && message != null) {
            asrCallBack(message, mListener);
        }
    }

    public void release() {
        // Clears the core's listener, which was set to this object in the constructor.
        this.m_Uploadcore.setListener(null);
    }

    public void setListener(EventListener l) {
        // Must be set before results can be delivered, since receiveCoreEvent checks it on every
        // callback.
        mListener = l;
    }

}
