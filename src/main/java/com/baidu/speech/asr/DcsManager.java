/*
 * Static helpers that drive two process-wide speech event managers: one created for recognition
 * ("asr") and one for event posting ("dcs"). startAsr fills in default parameters, optionally
 * loads the wake-word engine, and then starts recognition. stopAsr and cancelAsr end recognition,
 * unloading that engine first when the last start chose a decoder from 2 to 4. startEventPost
 * fills in defaults and posts an event through the second manager, whose reference getEventManager
 * hands to the posting thread. Each manager is created lazily on its first start and then reused
 * by every later call.
 */
package com.baidu.speech.asr;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DcsManager {
    
    /**
     * 停止或取消识别时是否需要卸载唤醒引擎
     */
    public static boolean needUnloadEngine = false;
    
    /**
     * Created on the first startAsr call with a non-null context and listener; while it is null,
     * the methods that send through it only log or do nothing.
     */
    public static EventManager mAsrManager;
    /**
     * Created on the first startEventPost call; destoryEventPost clears it, so the next start
     * creates a new one.
     */
    public static EventManager mEventPostManager;
    public static final String TAG = "DcsManager";
    
    // KWS 模式
    public static final int kwsType = 2;
    
    // 当前注册到识别引擎的监听器
    public static EventListener mAsrEventListener;

    /**
     * Requires a non-null context and listener, otherwise only an error is logged. The given
     * paramsMap is filled in place, so the caller sees the added defaults afterwards.
     */
    public static void startAsr(Context context, HashMap paramsMap, byte[] data, EventListener listener) {
        if (context != null && listener != null) {
            if (mAsrManager == null) {
                mAsrManager = EventManagerFactory.create(context, "asr");
            }
            // Only one listener stays registered: the previous one is removed before the new one
            // is stored and registered.
            if (mAsrEventListener != null) {
                mAsrManager.unregisterListener(mAsrEventListener);
            }
            mAsrEventListener = listener;
            mAsrManager.registerListener(mAsrEventListener);
            if (paramsMap == null) {
                paramsMap = new HashMap();
            }
            // dec-type is always forced to 1, overriding any caller value.
            paramsMap.put("dec-type", 1);
            
            if(!paramsMap.containsKey("dumi_client_id")){
                paramsMap.put("dumi_client_id", "dumiclientid");
            }
            // If present, decoder must be an Integer; any other type fails the cast with a
            // ClassCastException.
            int decoder = 0;
            if(paramsMap.containsKey("decoder")) {
                decoder = (Integer)paramsMap.get("decoder");
            }
            // Values outside 0..4 fall back to 0 and clear needUnloadEngine, and values 2..4 set
            // it. Values 0 and 1 leave it as the previous call set it. Example: decoder 3 sets the
            // flag, so a later stopAsr sends asr.kws.unload first.
            if(decoder < 0 || decoder > 4) {
                paramsMap.put("decoder", 0);
                decoder = 0;
                needUnloadEngine = false;
            } else if(decoder > 1 && decoder <= 4) {
                needUnloadEngine = true;
            }
            if(!paramsMap.containsKey("vad")) {
                paramsMap.put("vad", "dnn");
            }else{
                // A caller value of model-vad is replaced with dnn; any other value is kept.
                if("model-vad".equals((String)paramsMap.get("vad"))) {
                    paramsMap.put("vad", "dnn");
                }
            }
            if(!paramsMap.containsKey("nlu")) {
                paramsMap.put("nlu", "enable");
            }
            if(!paramsMap.containsKey("kws-type")) {
                paramsMap.put("kws-type", kwsType);
            }
            
            // Any decoder from 1 to 4 loads the wake-word engine before the start. Slot data,
            // license and grammar defaults are filled in only where the caller gave none.
            if(decoder > 0) {
                if(!paramsMap.containsKey("slot-data")) {
                    JSONObject slot =new JSONObject();
                    try {
                        slot.put("name", new JSONArray().put("手机百度").put("度秘"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    paramsMap.put("slot-data", slot.toString());
                }
                if(!paramsMap.containsKey("license-file-path")) {
                    paramsMap.put("license-file-path", "assets:///temp_license_2017-04-14");
                }
                if(!paramsMap.containsKey("grammar")) {
                    paramsMap.put("grammar", "assets:///baidu_speech_grammar.bsg");
                }
                // The load and the start are both serialized from the same map, so each sees every
                // default added above.
                mAsrManager.send("asr.kws.load", new JSONObject(paramsMap).toString(), null, 0, 0);
            }

            // data goes out as the payload of the start event, with offset and length passed as 0.
            mAsrManager.send("asr.start", new JSONObject(paramsMap).toString(), data, 0, 0);

        } else {
            LogUtil.e(TAG, new String[]{"context or listener为空，启动识别失败！"});
        }

    }
    /**
     * The unload is sent before the cancel, and only when the last startAsr set the flag; with no
     * manager yet, only an error is logged.
     */
    public static void cancelAsr() {
        if (mAsrManager != null) {
            if(needUnloadEngine){
                mAsrManager.send("asr.kws.unload", new JSONObject().toString(), null, 0, 0);
            }
            mAsrManager.send("asr.cancel", new JSONObject().toString(), null, 0, 0);
        } else {
            LogUtil.e(TAG, new String[]{"识别取消失败！请先初始化AsrManager."});
        }
    }
    /**
     * Uses the same order as cancelAsr: unload first when flagged, then asr.stop.
     */
    public static void stopAsr() {
        if (mAsrManager != null) {
            if(needUnloadEngine){
                mAsrManager.send("asr.kws.unload", new JSONObject().toString(), null, 0, 0);
            }            
            mAsrManager.send("asr.stop", new JSONObject().toString(), null, 0, 0);
        } else {
            LogUtil.e(TAG, new String[]{"识别停止失败！请先初始化AsrManager."});
        }
    }

    /**
     * Does nothing until startAsr has created the manager; context is not used.
     */
    public static void configAsr(Context context, HashMap paramsMap, byte[] data) {
        if (mAsrManager != null) {
            mAsrManager.send("asr.config", new JSONObject(paramsMap).toString(), data, 0, 0);
        }
    }
    
    // 开始上传事件消息
    public static void startEventPost(Context context, HashMap paramsMap, byte[] data, EventListener listener) {
        // Like startAsr, this needs a non-null context and listener and fills paramsMap in place.
        if (context != null && listener != null) {
            
            // The listener is registered only when the manager is created, so listeners passed to
            // later calls are ignored until destoryEventPost clears the manager.
            if (mEventPostManager == null) {
                mEventPostManager = EventManagerFactory.create(context, "dcs");
                mEventPostManager.registerListener(listener);
            }

            // The message id is the current time in milliseconds and always overwrites any
            // messageId the caller set; two calls in the same millisecond get the same id.
            String uid = String.valueOf(System.currentTimeMillis());
            if (paramsMap == null) {
                paramsMap = new HashMap();
            }
            if(!paramsMap.containsKey("pid")) {
                paramsMap.put("pid", "708");
            }
            if(!paramsMap.containsKey("key")) {
                paramsMap.put("key", "com.baidu.robot");
            }
            // The default server URL is added only when neither decoder-server.url nor url is
            // given.
            if(!paramsMap.containsKey("decoder-server.url") && !paramsMap.containsKey("url") ) {
                paramsMap.put("decoder-server.url", "https://vse.baidu.com/v2");
            }
            if(!paramsMap.containsKey("dumi_client_id")){
                paramsMap.put("dumi_client_id", "dumiclientid");
            }
            paramsMap.put("messageId", uid);// 以当前时间作为消息ID
            LogUtil.d(TAG, new String[]{"startEventPost, dcsMessageid=" + uid});
            mEventPostManager.send("eventpost.start", new JSONObject(paramsMap).toString(), data, 0, 0);
        } else {
            LogUtil.e(TAG, new String[]{"context or listener为空，EventPost启动失败！"});
        }
    }

    public static void cancelEventPost() {
        if (mEventPostManager == null) {
            LogUtil.e(TAG, new String[]{"mEventPostManager为空，EventPost取消失败！"});
        } else {
            // Cancel sends an empty string as its parameters, while the other events here send a
            // JSON object.
            mEventPostManager.send("eventpost.cancel", "", null, 0, 0);
        }
    }

    /**
     * Removes the stored listener but keeps the field, so the next startAsr unregisters it again
     * before registering its own.
     */
    public static void unregisterListener() {
        if (mAsrManager != null) {
            mAsrManager.unregisterListener(mAsrEventListener);
        }
    }
    /**
     * Only drops the reference; the next startEventPost creates a fresh manager and registers that
     * call's listener.
     */
    public static void destoryEventPost() {
        mEventPostManager = null;
    }
    
    /**
     * Polled by DcsPostEventThread; while this returns null, queued events are not sent.
     */
    public static EventManager getEventManager() {
        return mEventPostManager;
    }
}
