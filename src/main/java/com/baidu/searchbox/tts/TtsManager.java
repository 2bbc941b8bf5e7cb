/*
 * Routes text-to-speech commands from several products to one shared speech plugin, keeping one
 * TtsManager per product id in a static registry. Every operation goes to PluginInvoker as a named
 * command with a JSON or plain-string argument. Lifecycle and configuration calls are recorded in
 * SessionState and forwarded only while this instance owns the plugin, which the static activeId
 * decides. Speaking as a non-owner takes ownership: the plugin is released, every registered
 * listener is told who owns it now, and the instance re-initializes from its recorded product id
 * and mode before speaking. A speak may first apply JSON parameters, load a model on a background
 * thread and set an audio stream type, and each step gates the next.
 */
package com.baidu.searchbox.tts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.config.GlobalConfig;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.plugin.api.PluginInvoker;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from getInstance, which creates and registers at most one per product id,
 * since the constructor is private.
 */
public final class TtsManager{
    /**
     * Application context shared by every instance and passed to each plugin invocation.
     */
    public static Context mContext = AppRuntime.getAppContext();
    /**
     * Cancels a pending speak: callRealSpeak2 clears it, stop2 sets it, and the TTSLoadModel
     * background task checks it after loading the model, so a stop issued during the load prevents
     * the speak request. It is volatile because that check runs on another thread.
     */
    public volatile boolean mShouldStop;
    /**
     * Registry key of this instance and the id compared with activeId to decide ownership; it can
     * differ from state.productId, which initTts2 overwrites with whatever id it is given.
     */
    public String productId;
    /**
     * Last configuration requested through this instance, recorded even when nothing is sent to
     * the plugin.
     */
    public SessionState state = new SessionState();
    /**
     * Registry keyed by product id, filled by getInstance and cleared per key by release2;
     * notifyAllPluginReleased walks it in insertion order.
     */
    public static LinkedHashMap<String, TtsManager> instances = new LinkedHashMap<String, TtsManager>();
    /**
     * When set, null callbacks are replaced by logging ones, and getInstance rejects an empty
     * product id instead of falling back to "17".
     */
    public static final boolean DEBUG = GlobalConfig.GLOBAL_DEBUG;

    /**
     * Model ids persist in the private "tts_config" preferences; applyParams substitutes them when
     * a speak asks for speechLibId "5" or "6", or gender female or male.
     */
    public static void setMaleModelId(String modelId) {
        setPreference("maleModelId", modelId);
    }

    /**
     * Returns an empty string until a male model id is stored, which leaves state.modelId empty
     * and so makes callRealSpeak2 skip model loading.
     */
    public static String getMaleModelId() {
        return getPreference("maleModelId", "");
    }

    public static void setFemaleModelId(String modelId) {
        setPreference("femaleModelId", modelId);
    }

    public static String getFemaleModelId() {
        return getPreference("femaleModelId", "");
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences change at once, so a
     * following getPreference already sees the new value.
     */
    private static void setPreference(String key, String value) {
        AppRuntime.getAppContext().getSharedPreferences("tts_config", Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    public static String getPreference(String key, String defValue) {
        return AppRuntime.getAppContext().getSharedPreferences("tts_config", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }


    /**
     * Holds what was last requested: the init product id and mode, the chosen model id, each
     * parameter's latest value, and the latest callback per command name, where a later call
     * replaces an earlier one under the same key.
     */
    class SessionState {

        public String productId;
        public String ttsMode;
        public String modelId;
        public LinkedHashMap<String, String> params;
        public LinkedHashMap<String, InvokeCallback> callbacks;

        private SessionState() {
            params = new LinkedHashMap<String, String>();
            callbacks = new LinkedHashMap<String, InvokeCallback>();
        }
    }

    /**
     * Receives ownership changes from notifyAllPluginReleased: true for the instance whose product
     * id just took the plugin, false for every other registered instance.
     */
    public interface StateListener {
        void onStateChanged(boolean isActive);
    }

    private static final String TAG = "TTSManager";
    /**
     * One listener per instance; setListener replaces it, and notifications are skipped while it
     * is null.
     */
    public StateListener listener;
    private static final String PLUGIN_PACKAGE = "com.baidu.searchbox.tts.plugin";

    /**
     * pause TTS播报
     */
    public void pause2(InvokeCallback callback) {
        // In debug builds a null callback is replaced by one that logs the plugin's result;
        // release builds pass null through.
        if (DEBUG) {
            Log.d(TAG, "pause() " + isActive() + " this: " + this);
            if (callback == null) {
                callback = new InvokeCallback() {
                    @Override
                    public void onResult(int statusCode, String result) {
                        Log.d(TAG, "onPlugin pause result: " + result);
                    }
                };
            }
        }


        // Stored even when the pause is not sent, replacing any earlier pause callback.
        state.callbacks.put("pause", callback);

        // Only the owner may pause; a non-owner's pause is dropped, as is any pause after release2
        // set activeId to "-2".
        if (isActive()) {
            PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "pause", "searchbox:", "", callback, null);
        }

    }

    /**
     * resume TTS播报
     */
    public void resume2(InvokeCallback callback) {
        if (DEBUG) {
            Log.d(TAG, "resume() " + isActive() + " this: " + this);
            if (callback == null) {
                callback = new InvokeCallback() {
                    @Override
                    public void onResult(int statusCode, String result) {
                        Log.d(TAG, "onPlugin resume result: " + result);
                    }
                };
            }
        }
        state.callbacks.put("resume", callback);

        // Same ownership gate as pause2.
        if (isActive()) {
            PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "resume", "searchbox:", "", callback, null);
        }
    }

    /**
     * stop TTS播报
     */
    public void stop2(InvokeCallback callback) {
        if (DEBUG) {
            Log.d(TAG, "stop() " + isActive() + " this: " + this);
            if (callback == null) {
                callback = new InvokeCallback() {
                    @Override
                    public void onResult(int statusCode, String result) {
                        Log.d(TAG, "onPlugin stop result: " + result);
                    }
                };
            }
        }

        state.callbacks.put("stop", callback);

        if (isActive()) {
            // Set before the stop command so that a model load already running in the background
            // skips its speak when it finishes.
            mShouldStop = true;
            PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "stop", "searchbox:", "", callback, null);
        }
    }

    /**
     * release TTS释放资源
     */
    public void release2(InvokeCallback callback) {
        if (DEBUG) {
            Log.d(TAG, "release() " + isActive() + " this: " + this);
            if (callback == null) {
                callback = new InvokeCallback() {
                    @Override
                    public void onResult(int statusCode, String result) {
                        Log.d(TAG, "onPlugin release result: " + result);
                    }
                };
            }
        }

        // The instance leaves the registry even when it does not own the plugin, so later
        // ownership notifications no longer reach its listener and the next getInstance for this
        // id builds a fresh instance.
        instances.remove(productId);

        // Only the owner actually releases; "-2" makes isActive false for every instance, so the
        // next dispatchSpeak from any product takes the re-initialising path.
        if (isActive()) {
            activeId = "-2";
            invokeRelease(callback);
        }
    }

    /**
     * Sends the release command without touching activeId; callers that change ownership set
     * activeId themselves.
     */
    private void invokeRelease(InvokeCallback callback) {
        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "release", "searchbox:", "", callback, null);
    }

    public static String activeId = "-1";

    // "-1": no instance claimed the plugin yet, "-2": all instances released
    private boolean isActive() {
        // While no product has claimed the plugin, every instance counts as owner, so the first
        // speak claims it directly without a release.
        if (TextUtils.equals("-1", activeId)) {
            return true;
        } else if (TextUtils.equals("-2", activeId)) {
            return false;
        } else {
            // Otherwise only the instance whose product id equals the claimed id owns it; for
            // example activeId "17" makes the "112" instance inactive.
            return TextUtils.equals(activeId, productId);
        }
    }

    /**
     * speak 实现语音合成TTS播报
     */
    public void speak2(String utteranceId, String text, String ttsModel,
                       InvokeCallback callback, SynthesisCallback synthesisCallback) {
        // Passes no JSON parameter string, so applyParams does not run for this speak.
        dispatchSpeak(utteranceId, text, callback, synthesisCallback, null, ttsModel);
    }

    public void dispatchSpeak(String utteranceId, String text, InvokeCallback callback,
                              SynthesisCallback synthesisCallback, String params, String ttsModel) {
        if (DEBUG) {
            Log.d(TAG, "speak() text: " + text + " isActive: " + isActive() + " this: " + this);
            if (callback == null) {
                callback = new InvokeCallback() {
                    @Override
                    public void onResult(int statusCode, String result) {
                        Log.d(TAG, "onPlugin speak result: " + result);
                    }
                };
            }

        }

        // A non-owner claims first so the following commands pass the isActive gate, then releases
        // what the previous owner initialised, tells every registered instance who owns the
        // plugin, and re-initialises from state before speaking. Example: activeId "17" and
        // instance "12" speaks, so activeId becomes "12", release is sent, the "17" listener gets
        // false and the "12" listener true, then initTts runs with state's id and mode.
        if (! isActive()) {
            activeId = productId;
            invokeRelease(null);
            notifyAllPluginReleased();
            initAndSpeak(utteranceId, text, callback, synthesisCallback, params, ttsModel);
        } else {
            // Already the owner, or nobody has claimed yet ("-1"): the claim is recorded and
            // speaking proceeds without re-initialisation.
            activeId = productId;
            callRealSpeak2(utteranceId, text, callback, synthesisCallback, params, ttsModel);
        }
    }

    private void callRealSpeak2(final String utteranceId, final String text, final InvokeCallback callback,
            SynthesisCallback synthesisCallback, String params, final String ttsModel) {
        if (DEBUG) {
            Log.d(TAG, "callRealSpeak() utteranceId: " + utteranceId);
        }

        mShouldStop = false; // Just be sure we reset the cancel flag on new speak calls.
        // A malformed parameter string becomes an empty object, so applyParams still runs and at
        // least resets VOLUME to "8".
        if (!TextUtils.isEmpty(params)) {
            JSONObject paramValues;
            try {
                paramValues = new JSONObject(params);
            } catch (JSONException e) {
                paramValues = new JSONObject();
            }
            applyParams(paramValues);
        }
        // This registration passes the isActive gate in setSpeechSynthesizerListener because
        // dispatchSpeak has just set activeId to this product.
        if (synthesisCallback != null) {
            setSpeechSynthesizerListener(null, new InvokeListener[]{new SynthesisCallbackAdapter(synthesisCallback)});
        }

        // With a model chosen, its file paths are looked up and loaded on the "TTSLoadModel"
        // background task before speaking; state.modelId is read when the task runs, not when it
        // is queued.
        if (! TextUtils.isEmpty(state.modelId)) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    loadModel(getTextModelFilePath(state.productId, state.modelId, null),
                            getSpeechModelFilePath(state.productId, state.modelId, null), null);
                    // Skips the speak if stop2 was called while the model was loading.
                    if (!mShouldStop) {
                        sendSpeakRequest(utteranceId, text, ttsModel, callback);
                    }
                }
            }, "TTSLoadModel");
        } else {
            sendSpeakRequest(utteranceId, text, ttsModel, callback);
        }
    }

    /**
     * Builds {"utteranceId": ..., "text": ...}, leaving utteranceId out when it is empty.
     */
    private void sendSpeakRequest(String utteranceId, String text, String ttsModel, final InvokeCallback callback) {
        final JSONObject paramValues = new JSONObject();
        try {
           if (!TextUtils.isEmpty(utteranceId)) {
               paramValues.put("utteranceId", utteranceId);
           }
            paramValues.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The speak is chained into the stream-type callback and sent whatever status code that
        // callback reports; if the plugin never calls back, nothing is spoken.
        if (!TextUtils.isEmpty(ttsModel)) {
            // the speak request is sent once the stream type has been applied
            setAudioStreamType(ttsModel, new InvokeCallback() {
                @Override
                public void onResult(int statusCode, String result) {
                    if (DEBUG) {
                        Log.d(TAG, "onPlugin setAudioStreamType result: " + result);
                    }
                    PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "speak", "searchbox:", paramValues.toString(), callback, null);
                }
            });
        } else {
            PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "speak", "searchbox:", paramValues.toString(), callback, null);
        }
    }

    /**
     * Needs state.productId and state.ttsMode from an earlier initTts2 on this instance (the
     * constructor does this for products "17" and "12"); if either is empty, nothing is
     * initialised or spoken and the callback is never invoked. The speak runs only once the plugin
     * answers initTts.
     */
    public void initAndSpeak(final String utteranceId, final String text, final InvokeCallback callback,
                             final SynthesisCallback synthesisCallback, final String params, final String ttsModel){
        if (!TextUtils.isEmpty(state.productId) && !TextUtils.isEmpty(state.ttsMode)) {
            initTtsWithDefaultVolume(state.productId, state.ttsMode, new InvokeCallback() {
                @Override
                public void onResult(int statusCode, String result) {
                    if (DEBUG) {
                        Log.d(TAG, "onPlugin initTts result: " + result);
                    }
                    callRealSpeak2(utteranceId, text, callback, synthesisCallback, params, ttsModel);
                }
            });
        }

    }

    /**
     * Applies speak-time JSON options in a fixed order that matters: gender overrides speechLibId,
     * the model id is settled before a type-2 init reads its file paths, and explicit speed and
     * pitch follow the type branch so they override its "5" defaults. Example with state.productId
     * "112": {"speechLibId":"5","type":2,"speed":"7"} sets modelId to the stored female id,
     * releases, initialises mode "1" with that model's paths, sets PITCH 5 and SPEED 5, then SPEED
     * 7, then VOLUME 8.
     */
    private void applyParams(JSONObject paramValues) {

        if (paramValues != null) {
            if (paramValues.has("speechLibId")) {
                state.modelId = paramValues.optString("speechLibId");
                // Ids "5" and "6" select the stored female and male models; any other value is
                // used as the model id itself.
                if (state.modelId.equals("5")) {
                    state.modelId = getFemaleModelId();
                } else if (state.modelId.equals("6")) {
                    state.modelId = getMaleModelId();
                }
            }
            if (paramValues.has("gender")) {
                if ("female".equals(paramValues.optString("gender"))) {
                    state.modelId = getFemaleModelId();
                } else if ("male".equals(paramValues.optString("gender"))) {
                    state.modelId = getMaleModelId();
                }
            }
            if (paramValues.has("type")) {
                // Type 0 re-initialises in mode "2" with no model files, type 2 in mode "1" with
                // the files of state.modelId, and any other type changes nothing here. Both
                // branches release the plugin first without changing activeId.
                if(paramValues.optInt("type") == 0) {
                    if (TextUtils.equals(state.productId, "112")) {
                        invokeRelease(null);
                        // The init goes to the registered instance for state.productId, created by
                        // getInstance if missing, while the following setParam2 calls run on this
                        // instance.
                        getInstance(state.productId).initTtsWithDefaultVolume(state.productId, "2", null);
                        setParam2("MIX_MODE" , "HIGH_SPEED_SYNTHESIZE", null);
                        setParam2("PITCH", "5", null);
                        setParam2("SPEED", "5", null);
                    } else {
                        invokeRelease(null);
                        getInstance(state.productId).initTtsWithDefaultVolume(state.productId, "2", null);
                        setParam2("MIX_MODE", "HIGH_SPEED_NETWORK", null);
                    }
                } else if (paramValues.optInt("type") == 2) {
                    if (TextUtils.equals(state.productId, "112")) {
                        invokeRelease(null);
                        getInstance(state.productId).initTts2(state.productId, "1", getTextModelFilePath(state.productId, state.modelId, null), getSpeechModelFilePath(state.productId, state.modelId, null), null);
                        setParam2("PITCH", "5", null);
                        setParam2("SPEED", "5", null);
                    } else {
                        invokeRelease(null);
                        getInstance(state.productId).initTts2(state.productId, "1", getTextModelFilePath(state.productId, state.modelId, null), getSpeechModelFilePath(state.productId, state.modelId, null), null);
                    }
                }
            }
            if (paramValues.has("speaker")) {
                String speaker = paramValues.optString("speaker");
                // Speaker "0" is sent as "100"; other values pass through unchanged.
                if (TextUtils.equals(speaker, String.valueOf(0))) {
                    setParam2("SPEAKER", String.valueOf(100), null);
                } else {
                    setParam2("SPEAKER", speaker, null);
                }
            }
            if (paramValues.has("speed")) {
                setParam2("SPEED", paramValues.optString("speed"), null);
            }
            if (paramValues.has("pitch")) {
                setParam2("PITCH", paramValues.optString("pitch"), null);
            }
            if (paramValues.has("pid")) {
                setParam2("PRODUCT_ID", paramValues.optString("pid"), null);
            }
            //Set the default Volume
            setParam2("VOLUME", "8", null);
        }
    }

        /**
         * Bridges plugin events to a SynthesisCallback: the plugin calls onExecute with
         * {"methodName": ..., "content": {...}} and the method name picks the callback method;
         * "onSynthesizeDataArrived" is reported as onSynthesizeProgressChanged.
         */
        private static class SynthesisCallbackAdapter implements InvokeListener {

        public SynthesisCallback callback;

        public SynthesisCallbackAdapter(SynthesisCallback callback) {
            this.callback = callback;
        }

        @Override
        public String onExecute(String params) {
            if (DEBUG) {
            Log.d(TAG, "onExecute " + params);
            }
            if (callback != null) {
                try {
                    // Unknown method names are ignored; a missing or non-object "content" throws
                    // JSONException, which is caught and printed, so no callback fires. Absent
                    // fields inside content become "" or 0 through optString and optInt.
                    JSONObject json = new JSONObject(params);
                    String methodName = json.optString("methodName");
                    if (methodName.equals("onSynthesizeStart")) {
                        callback.onSynthesizeStart(json.getJSONObject("content").optString("utteranceId"));
                    } else if (methodName.equals("onSynthesizeDataArrived")) {
                        callback.onSynthesizeProgressChanged(json.getJSONObject("content").optString("utteranceId"),
                                json.getJSONObject("content").optInt("progress"));
                    } else if (methodName.equals("onSynthesizeFinish")) {
                        callback.onSynthesizeFinish(json.getJSONObject("content").optString("utteranceId"));
                    } else if (methodName.equals("onSpeechStart")) {
                        callback.onSpeechStart(json.getJSONObject("content").optString("utteranceId"));
                    } else if (methodName.equals("onSpeechProgressChanged")) {
                        callback.onSpeechProgressChanged(json.getJSONObject("content").optString("utteranceId"),
                                json.getJSONObject("content").optInt("progress"));
                    } else if (methodName.equals("onSpeechFinish")) {
                        callback.onSpeechFinish(json.getJSONObject("content").optString("utteranceId"));
                    } else if (methodName.equals("onError")) {
                        callback.onError(json.getJSONObject("content").optString("utteranceId"),
                                json.getJSONObject("content").optInt("errorCode"),
                                json.getJSONObject("content").optString("errorMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Always answers the plugin with null.
            return null;
        }
    }

        /**
     * set the audio stream type.
     */
    public void setAudioStreamType(String audioStreamType, InvokeCallback callback) {
        // The stream type is sent as the raw argument string rather than JSON, and is not gated by
        // ownership.
        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "setAudioStreamType", "searchbox:", audioStreamType, callback, null);
    }
    /**
     * @param productId 产品id
     */
    private TtsManager(String productId) {
        this.productId = productId;
        // Products "17" and "12" are initialized in network mode as soon as the instance is built.
        // The field initializer has already set state, so initTtsWithDefaultVolume can use it here. The instance is
        // not yet in the registry at this point.
        if (TextUtils.equals(productId, "17") ||
                TextUtils.equals(productId, "12")) {
            // If another product already owns the plugin, these calls only record state and
            // parameters and send nothing, because productId is assigned first and isActive
            // compares against it.
            initTtsWithDefaultVolume(productId, "2", null);
            setParam2("MIX_MODE" , "HIGH_SPEED_NETWORK", null);
        }
    }

    /**
     *
     * @param productId 产品id
     * @return 本类实例
     */
    public static TtsManager getInstance(String productId) {
        // An empty id fails fast in debug builds and falls back to product "17" otherwise.
        if (TextUtils.isEmpty(productId)) {
            if (DEBUG) {
                throw new IllegalArgumentException("wrong product id.");
            }
            productId = "17";
        }
        TtsManager instance = instances.get(productId);
        // One instance per id until release2 removes it; the next call then builds, and for "17"
        // or "12" initialises, a new one.
        if (instance == null) {
            instance = new TtsManager(productId);
            instances.put(productId, instance);
        }
        return instance;
    }

    /**
     * 初始化TTS实例，如果要使用这个产品，则需要在speak2()之前调用本函数，且传入对应的产品id
     * @param productId 产品id
     * @param ttsMode TTS模式
     * @param textModelFilePath 文本模型文件位置，如果是离线模式，请说明模型文件的位置，非离线模式，请传null
     * @param speechModelFilePath 语音模型文件位置，如果是离线模式，请说明模型文件的位置，非离线模式，请传null
     */
    public void initTts2(String productId, String ttsMode,
                        String textModelFilePath, String speechModelFilePath,
                        InvokeCallback callback) {
        if (DEBUG) {
            Log.d(TAG, "initTts() prodcutId: " + productId + " isActive: " + isActive());
            if (callback == null) {
                callback = new InvokeCallback() {
                    @Override
                    public void onResult(int statusCode, String result) {
                        Log.d(TAG, "onPlugin initTts result: " + result);
                    }
                };
            }
        }

        // Recorded before the ownership check so that a later dispatchSpeak from a non-owner can
        // re-initialise with them through initAndSpeak.
        state.productId = productId;
        state.ttsMode = ttsMode;
        state.callbacks.put("initTts", callback);
        // Sends productId, ttsMode, textModelPath and speechModelPath as one JSON object;
        // non-owners send nothing.
        if (isActive()) {
            JSONObject paramValues = new JSONObject();
            try {
                paramValues.put("productId", productId);
                paramValues.put("ttsMode", ttsMode);
                paramValues.put("textModelPath", textModelFilePath);
                paramValues.put("speechModelPath", speechModelFilePath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "initTts", "searchbox:",
                    paramValues.toString(), callback, null);
        }
    }

    /**
     * initTts，productId和ttsMode在参数内传递，并设置默认音量
     * @param productId 产品id
     * @param ttsMode TTS模式
     */
    public void initTtsWithDefaultVolume (String productId, String ttsMode, InvokeCallback callback) {
        // Null model paths are passed for the non-offline mode; VOLUME "8" is then recorded and,
        // for the owner, sent right after the init command.
        initTts2(productId, ttsMode, null, null, callback);
        //Set the default Volume
        setParam2("VOLUME", "8", null);
    }

    /**
     * speak之前设置的参数可以动态更改
     * @param paramKey 参数名
     * @param paramValue 参数值
     */
    public void setParam2(String paramKey, String paramValue, InvokeCallback callback) {
        if (DEBUG) {
            Log.d(TAG, "setParam() paramKey: " + paramKey + " paramValue: " + paramValue + " isActive: " + isActive());
            if (callback == null) {
                callback = new InvokeCallback() {
                    @Override
                    public void onResult(int statusCode, String result) {
                        Log.d(TAG, "onPlugin setParam result: " + result);
                    }
                };
            }
        }
        // Recorded first so the latest value per key is kept even when a non-owner's call is not
        // forwarded.
        state.params.put(paramKey, paramValue);
        if (isActive()) {
            JSONObject paramValues = new JSONObject();
            try {
                paramValues.put("paramKey", paramKey);
                paramValues.put("paramValue", paramValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "setParam", "searchbox:", paramValues.toString(), callback, null);
        }
    }

    /**
     * 回调注册
     */
    public void setSpeechSynthesizerListener(InvokeCallback callback, InvokeListener[] listeners) {
        // A non-owner's registration is dropped after an error log, and its callback is never
        // invoked.
        if (!isActive()) {
            Log.e(TAG, "setSpeechSynthesizerListener listeners: " + listeners);
            return;
        }

        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "setSpeechSynthesizerListener", "searchbox:", "", callback, listeners);
    }

    /**
     * 加载模型文件
     * @param textModelPath 文本模型文件位置
     * @param speechModelPath 语音模型文件位置
     */
    public void loadModel(String textModelPath, String speechModelPath, InvokeCallback callback) {
        // loadModel and the query and download commands below are sent whatever the ownership
        // state.
        JSONObject paramValues = new JSONObject();
        try {
            paramValues.put("textModelPath", textModelPath);
            paramValues.put("speechModelPath", speechModelPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "loadModel", "searchbox:", paramValues.toString(), callback, null);
    }

    public void getInstanceModel(String productId, InvokeCallback callback) {
        JSONObject paramValues = new JSONObject();
        try {
            paramValues.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "getInstanceModel", "searchbox:", paramValues.toString(), callback, null);
    }

    /**
     * 下载语音包
     */
    public void download(String productId, String modelName, InvokeCallback callback, InvokeListener[] listeners) {
        JSONObject paramValues = new JSONObject();
        try {
            paramValues.put("productId", productId);
            // modelName is sent under the key "modelId".
            paramValues.put("modelId", modelName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "download", "searchbox:", paramValues.toString(), callback, listeners);
    }

    /**
     * 获取服务器下发的语音包列表
     */
    public void getServerDefaultModels(String productId, InvokeCallback callback) {
        JSONObject paramValues = new JSONObject();
        try {
            paramValues.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "getServerDefaultModels", "searchbox:", paramValues.toString(), callback, null);
    }

    public void getLocalModelsAvailable(String productId, String speaker, String gender, InvokeCallback callback) {
        JSONObject paramValues = new JSONObject();
        try {
            paramValues.put("productId", productId);
            paramValues.put("speaker", speaker);
            paramValues.put("gender", gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "getLocalModelsAvailable", "searchbox:", paramValues.toString(), callback, null);
    }

    public String getSpeechModelFilePath(String pid, String modelId, InvokeCallback callback) {
        final String[] path = new String[1];
        JSONObject paramValues = new JSONObject();
        try {
            paramValues.put("productId", pid);
            paramValues.put("modelId", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The returned path is whatever this callback stored before invokePlugin returned; if it
        // had not run by then, null is returned.
        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "getSpeechModelFileAbsPath", "searchbox:", paramValues.toString(), new InvokeCallback() {
            @Override
            public void onResult(int statusCode, String result) {
                path[0] = result;
            }
        }, null);
        if (DEBUG) {
            Log.d(TAG, "getTextModelFileAbsPath() pid: " + pid + " modelId: " + modelId + " textPath: " + path[0]);
        }
        return path[0];
    }

    public String getTextModelFilePath(String pid, String modelId, InvokeCallback callback) {
        final String[] path = new String[1];
        JSONObject paramValues = new JSONObject();
        try {
            paramValues.put("productId", pid);
            paramValues.put("modelId", modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same lookup as getSpeechModelFilePath, but for the text model file.
        PluginInvoker.invokePlugin(mContext, PLUGIN_PACKAGE, "getTextModelFileAbsPath", "searchbox:", paramValues.toString(), new InvokeCallback() {

            @Override
            public void onResult(int statusCode, String result) {
                path[0] = result;
            }
        }, null);
        if (DEBUG) {
            Log.d(TAG, "getTextModelFileAbsPath() pid: " + pid + " modelId: " + modelId + " textPath: " + path[0]);
        }
        return path[0];
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    private void notifyAllPluginReleased() {
        if (DEBUG) {
            Log.d(TAG, "notifyAllPluginReleased() instances : " + instances);
        }
        // Each registered listener learns whether its instance is the one whose key now equals
        // activeId; dispatchSpeak calls this right after claiming, so only the speaking product
        // gets true, and only if it is still registered.
        if (!instances.isEmpty()) {
            for (String key : instances.keySet()) {
                TtsManager manager = instances.get(key);
                manager.notifyReleased(TextUtils.equals(key, activeId) ? true : false);
            }
        }
    }

    private void notifyReleased(boolean isActive) {
        if (listener != null) {
            listener.onStateChanged(isActive);
        }
    }
}
