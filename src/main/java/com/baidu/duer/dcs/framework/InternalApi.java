/*
 * Exposes a single entry point that forwards app-level requests to one DcsSdkImpl and the
 * DcsFramework it holds. Most methods delegate in one call. Others look up a device module by its
 * namespace string, cast it to the expected class and act on it only when the lookup is non-null.
 * The setters for ASR mode, offline ASR config, interaction strategy and wakeup provider check
 * their argument first and throw a RuntimeException before anything is stored. Speech control
 * works on the framework's response dispatcher and multi-channel media player, which every
 * instance reaches through the same SDK object.
 */
package com.baidu.duer.dcs.framework;

import android.text.TextUtils;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IFinishedDirectiveListener;
import com.baidu.duer.dcs.api.ILongAudioListener;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.asroffline.IASROffLineConfigProvider;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.player.TTSPositionInfoListener;
import com.baidu.duer.dcs.api.wakeup.IWakeupAgent;
import com.baidu.duer.dcs.api.wakeup.IWakeupProvider;
import com.baidu.duer.dcs.api.wakeup.WakeUpException;
import com.baidu.duer.dcs.devicemodule.custominteraction.CustomUserInteractionDeviceModule;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.SystemDeviceModule;
import com.baidu.duer.dcs.devicemodule.textinput.TextInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceoutput.VoiceOutputDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDcsInternalProvider;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.internalapi.IInteractionStrategy;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.upload.contact.IUpload;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.systeminterface.IOauth;
import com.baidu.duer.dcs.util.TtsInfoHelper;
import com.baidu.duer.dcs.util.api.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.util.http.IHttpAgent;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.baidu.duer.dcs.util.util.WakeUpUtil;

import org.json.JSONObject;

/**
 * 对外的内部api
 */

public class InternalApi {

    /**
     * Public static, so the value is shared by every InternalApi instance and by any code in the
     * process, unlike the per-instance SDK reference.
     */
    public static String debugBotId;
    public static String debugWsUrl;

    /**
     * Final and set once in the constructor; every method reaches the SDK, framework and device
     * modules through this one reference.
     */
    public final DcsSdkImpl dcsSdkImpl;

    /**
     * No null check here, so the methods that do not guard against a null SDK would throw
     * NullPointerException if null was passed in.
     */
    public InternalApi(DcsSdkImpl dcsSdkImpl) {
        this.dcsSdkImpl = dcsSdkImpl;
    }

    /**
     * 模拟文本输入询问
     */
    public void sendQuery(String query) {
        //模拟文本输入询问
        TextInputDeviceModule textInputDeviceModule = (TextInputDeviceModule) dcsSdkImpl
                .getFramework().getDeviceModule("ai.dueros.device_interface.text_input");
        // A null lookup drops the query without error. Because of the cast, a module of a
        // different class registered under this namespace would throw ClassCastException instead.
        if (textInputDeviceModule != null) {
            textInputDeviceModule.sendTextInputEvent(query);
        }
    }

    /**
     * 定制应用后台onspeekrequest
     */
    public void speakRequest(String speekContext) {
        // Same lookup-and-cast pattern as sendQuery, using the custom user interaction namespace;
        // nothing happens when the lookup returns null.
        CustomUserInteractionDeviceModule customUserInteractionDeviceModule = (CustomUserInteractionDeviceModule) dcsSdkImpl
                .getFramework().getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
        if (customUserInteractionDeviceModule != null) {
            customUserInteractionDeviceModule.speakRequested(speekContext);
        }
    }

    public void speakOfflineRequest(String speekContext) {
        // Current dispatch and all playback are stopped before the offline query is spoken, so the
        // offline speech starts after whatever was playing has been halted.
        stopSpeaker();
        dcsSdkImpl.getSpeakOfflineRequest().speakOfflineQuery(speekContext);
    }

    /**
     * 停止说话
     */
    public void stopSpeaker() {
        DcsFramework framework = dcsSdkImpl.getFramework();
        // Two steps are needed to silence output: interrupting the response dispatcher and then
        // stopping every media channel.
        framework.dcsResponseDispatcher.interruptDispatch();
        framework.multiChannelMediaPlayer.stopAll();
    }

    /**
     * TTS暂停
     */
    public void pauseSpeaker() {
        // Pauses all channels of the multi-channel player. resumeSpeaker undoes this with
        // findToPlay rather than a matching resume-all call.
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.pauseAll();
    }

    /**
     * TTS恢复播放
     */
    public void resumeSpeaker() {
        // Playback resumes through the player's own choice of which channel to play, not by
        // restarting every channel that was paused.
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.findToPlay();
    }

    /**
     * 更新在线音色信息
     *
     * @param ttsId          在线音色名称
     * @param ttsOnlineInfo  在线音色信息
     * @param updateCallback 更新结果回调
     */
    public void updateOnlineTtsInfo(String ttsId, TtsOnlineInfo ttsOnlineInfo, TtsInfoHelper.IUpdateTtsCallback updateCallback) {
        // Delegates to the TtsInfoHelper singleton, so the update is not tied to this instance.
        // The result is reported through updateCallback rather than returned.
        TtsInfoHelper.getInstance().updateOnlineTtsInfo(ttsId, ttsOnlineInfo, updateCallback);
    }

    /**
     * 停止唤醒
     */
    public void stopWakeup() {
        dcsSdkImpl.stopWakeup();
    }

    /**
     * 开始唤醒
     */
    public void startWakeup() throws WakeUpException {
        dcsSdkImpl.startWakeup();
    }

    /**
     * 获取设备模块
     *
     * @param type 设备模块typeId
     */
    public BaseDeviceModule getDeviceModule(String type) {
        // The result is cast by callers such as sendQuery and getVoiceInputDeviceModule, which
        // then handle a null return.
        return dcsSdkImpl.getFramework().getDeviceModule(type);
    }

    /**
     * 移除设备模块
     *
     * @param type 设备模块type
     */
    public void removeDeviceModule(String type) {
        dcsSdkImpl.getFramework().removeDeviceModule(type);
    }

    /**
     * 获得消息发送的api
     */
    public com.baidu.duer.dcs.api.IMessageSender getMessageSender() {
        return dcsSdkImpl.getFramework().messageSender;
    }

    /**
     * 获得唤醒Agent
     */

    public IWakeupAgent getWakeupAgent() {
        return dcsSdkImpl.getWakeupAgent();
    }

    /**
     * 获得当前音量，支持[0-1]
     */
    public float getCurrentVolume() {
        // The speaker module's volume is on a 0-100 scale, and dividing by 100.0f turns it into a
        // float fraction; for example, 65 becomes 0.65.
        return dcsSdkImpl.speakerControllerDeviceModule
                .getVolume() / 100.0f;
    }

    /**
     * 设置当前音量，支持[0-1]
     *
     * @param volume [0-1]
     */
    public void setVolume(float volume) {
        // Both bounds are inclusive, so 0 and 1 are accepted, while -0.1 or 1.01 throws before the
        // speaker module is touched.
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("volume must [0-1]");
        }
        dcsSdkImpl.speakerControllerDeviceModule.setVolume(volume);
    }


    public void sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued commandIssued) {
        dcsSdkImpl.playbackControllerDeviceModule.handlePlaybackAction(commandIssued);
    }


    public String getDeviceUUID() {
        // Reads the ID from CommonUtil directly, without going through the SDK instance.
        return CommonUtil.getDeviceUniqueID();
    }

    /**
     * Sends a prebuilt Event; the overload below takes raw JSON. Both report the reply through the
     * listener.
     */
    public void postEvent(Event event, IResponseListener listener) {
        dcsSdkImpl.getFramework().sendEvent(event, listener);
    }

    public void postEvent(JSONObject jsonObject, IResponseListener listener) {
        dcsSdkImpl.getFramework().sendEvent(jsonObject, listener);
    }

    public void handleDirective(Directive directive) {
        // Feeds the directive straight into the framework's core handling, as if it had come from
        // the server.
        dcsSdkImpl.getFramework().handleDirectiveCore(directive);
    }

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        dcsSdkImpl.getFramework().addDirectiveReceivedListener(listener);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        dcsSdkImpl.getFramework().removeDirectiveReceivedListener(listener);
    }

    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        dcsSdkImpl.getFramework().addRequestBodySentListener(listener);
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        dcsSdkImpl.getFramework().removeRequestBodySentListener(listener);
    }

    public Location.LocationHandler getLocationHandler() {
        // Reads the handler from the framework's Location object; setLocationHandler registers a
        // new one on that same object.
        return dcsSdkImpl.getFramework().getLocation().getLocationHandler();
    }

    public void setLocationHandler(Location.LocationHandler locationHandler) {
        dcsSdkImpl.getFramework().getLocation().registerLocationHandler(locationHandler);
    }

    public void setAsrMode(int mode) {
        // Only mode 3 is rejected here; any other int, including negative values, is passed to the
        // SDK unchecked.
        if (mode == 3) {
            throw new RuntimeException("not support , temp !");
        }
        dcsSdkImpl.setAsrMode(mode);
    }

    public void setAsrOffLineConfigProvider(IASROffLineConfigProvider asrOffLineConfigProvider) {
        // Both the provider and its getOfflineConfig() result must be non-null, or a
        // RuntimeException is thrown and nothing is stored.
        if (asrOffLineConfigProvider == null) {
            throw new RuntimeException("method param provider is  null !");
        }
        if (asrOffLineConfigProvider.getOfflineConfig() == null) {
            throw new RuntimeException("IASROffLineConfigProvider.getOfflineConfig()" +
                    " method return  is  null !");
        }
        dcsSdkImpl.setAsrOffLineConfigProvider(asrOffLineConfigProvider);
    }

    public void setInteractionStrategy(IInteractionStrategy interactionStrategyProvider) {
        // A null strategy throws a RuntimeException and leaves the SDK's current strategy
        // unchanged.
        if (interactionStrategyProvider == null) {
            throw new RuntimeException("wakeUpStrategy is  null !");
        }
        dcsSdkImpl.setInteractionStrategy(interactionStrategyProvider);
    }

    public void initWakeUp() {
        dcsSdkImpl.initWakeUp();
    }

    public void setWakeupProvider(IWakeupProvider iWakeupProvider) {
        // Checks run in order, and the first failure throws a RuntimeException, so the provider
        // reaches the SDK only if it passes every check. Resource and model paths must be
        // non-empty, and the base sensitivity is always validated.
        if (iWakeupProvider == null) {
            throw new RuntimeException("wakeupProvider is  null !");
        }
        if (iWakeupProvider.wakeUpConfig() == null) {
            throw new RuntimeException("wakeupProvider wakeupConfig is null !");
        }
        if (TextUtils.isEmpty(iWakeupProvider.wakeUpConfig().getResPath())) {
            throw new RuntimeException("wakeupProvider wakeup resPath is null or empty !");
        }
        if (TextUtils.isEmpty(iWakeupProvider.wakeUpConfig().getUmdlPath())) {
            throw new RuntimeException("wakeupProvider wakeup umdlPath is null or empty !");
        }
        if (!WakeUpUtil.isValidSensitivity(iWakeupProvider.wakeUpConfig().getSensitivity())) {
            throw new RuntimeException("wakeupProvider wakeup sensitivity invalid");
        }
        // The high and on-playing sensitivities are optional. A null value skips its check, and
        // only a non-null value must pass isValidSensitivity.
        if (iWakeupProvider.wakeUpConfig().getHighSensitivity() != null
                && !WakeUpUtil.isValidSensitivity(iWakeupProvider.wakeUpConfig().getHighSensitivity())) {
            throw new RuntimeException("wakeupProvider wakeup highSensitivity invalid");
        }
        if (iWakeupProvider.wakeUpConfig().getOnPlayingSensitivity() != null
                && !WakeUpUtil.isValidSensitivity(iWakeupProvider.wakeUpConfig().getOnPlayingSensitivity())) {
            throw new RuntimeException("wakeupProvider onPlaying wakeup sensitivity invalid");
        }
        // Setting an on-playing high sensitivity also requires the normal high sensitivity to be
        // valid. For example, an on-playing high value with no valid normal high value throws even
        // if the on-playing value itself is valid.
        if (iWakeupProvider.wakeUpConfig().getOnPlayingHighSensitivity() != null) {
            if (!WakeUpUtil.isValidSensitivity(iWakeupProvider.wakeUpConfig().getHighSensitivity())) {
                throw new RuntimeException("cannot set onPlaying wakeup highSensitivity while normal highSensitivity is invalid");
            }
            if (!WakeUpUtil.isValidSensitivity(iWakeupProvider.wakeUpConfig().getOnPlayingHighSensitivity())) {
                throw new RuntimeException("wakeupProvider onPlaying wakeup highSensitivity invalid");
            }
        }
        // A warning source is required only when warnings are enabled. With enableWarning false,
        // an empty source is accepted.
        if (iWakeupProvider.enableWarning() && TextUtils.isEmpty(iWakeupProvider.warningSource())) {
            throw new RuntimeException("wakeupProvider warningSource is null !");
        }

        // Inclusive range, as with setVolume: 0.0 and 1.0 pass, while 1.5 throws.
        if (iWakeupProvider.volume() < 0 || iWakeupProvider.volume() > 1) {
            throw new RuntimeException("wakeupProvider volume  must be [0.0f-1.0f] !");
        }

        dcsSdkImpl.setWakeupProvider(iWakeupProvider);
    }

    public void login(ILoginListener loginListener) {
        // The result of the login is reported to loginListener; isLogin reflects it through the
        // token state.
        dcsSdkImpl.login(loginListener);
    }

    public IUpload getUpload() {
        return dcsSdkImpl.getUpload();
    }

    public void setDebugBot(String botId, String wsUrl) {
        dcsSdkImpl.setDebugBot(botId, wsUrl);
    }

    public void addErrorListener(IErrorListener errorListener) {
        dcsSdkImpl.addErrorListener(errorListener);
    }

    public void removeErrorListener(IErrorListener errorListener) {
        dcsSdkImpl.removeErrorListener(errorListener);
    }

    public void clearClientInfo() {
        // Clears the stored OAuth preferences through the application context from
        // SystemServiceManager, not through the SDK instance.
        OauthSPUtil.clearAll(SystemServiceManager.getAppContext());
    }

    public void addAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        dcsSdkImpl.addAudioPlayListener(listener);
    }

    public void removeAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        dcsSdkImpl.removeAudioPlayListener(listener);
    }

    public void addFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        dcsSdkImpl.addFinishedDirectiveListener(listener);
    }

    public void removeFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        dcsSdkImpl.removeFinishedDirectiveListener(listener);
    }

    public IDcsInternalProvider getDcsInternalProvider() {
        return dcsSdkImpl.internalProvider;
    }

    /**
     * PLAYER_INFO指令暂不提供，始终返回null
     */
    public Directive getPlayerInfoDirective() {
        // Callers must handle null: this method builds no directive and never queries the SDK.
        return null;
    }

    public void addTTSPositionInfoListener(TTSPositionInfoListener listener) {
        // Registration is silently skipped if no voice output module is found under this
        // namespace; removeTTSPositionInfoListener follows the same rule.
        VoiceOutputDeviceModule voiceOutputDeviceModule = (VoiceOutputDeviceModule) dcsSdkImpl
                .getFramework().getDeviceModule("ai.dueros.device_interface.voice_output");
        if (voiceOutputDeviceModule != null) {
            voiceOutputDeviceModule.addTTSPositionInfoListener(listener);
        }
    }

    public VoiceInputDeviceModule getVoiceInputDeviceModule() {
        // May return null when the lookup finds nothing; unlike the other lookups, the null check
        // is left to the caller.
        VoiceInputDeviceModule voiceInputDeviceModule = (VoiceInputDeviceModule) dcsSdkImpl
                .getFramework().getDeviceModule("ai.dueros.device_interface.voice_input");
        return voiceInputDeviceModule;
    }

    public void removeTTSPositionInfoListener(TTSPositionInfoListener listener) {
        VoiceOutputDeviceModule voiceOutputDeviceModule = (VoiceOutputDeviceModule)
                dcsSdkImpl.getFramework().getDeviceModule("ai.dueros.device_interface.voice_output");
        if (voiceOutputDeviceModule != null) {
            voiceOutputDeviceModule.removeTTSPositionInfoListener(listener);
        }
    }

    public void exitMultiScene() {
        SystemDeviceModule systemDeviceModule = (SystemDeviceModule) dcsSdkImpl
                .getFramework().getDeviceModule("ai.dueros.device_interface.system");
        // The exit event is sent only when a system module is registered; otherwise the call does
        // nothing.
        if (systemDeviceModule != null) {
            systemDeviceModule.sendExitedEvent();
        }
    }

    public IOauth getOauth() {
        return dcsSdkImpl.getOauth();
    }

    public boolean isLogin() {
        // "Logged in" means the SDK's token has not expired, so a saved valid token counts as
        // logged in without calling login.
        return !dcsSdkImpl.isTokenExpired();
    }

    public void setLongVoiceResultListener(ILongAudioListener listener) {
        // Each voice-request method does nothing when the SDK reference is null, instead of
        // throwing like the unguarded methods above.
        if (dcsSdkImpl != null) {
            dcsSdkImpl.setLongVoiceResultListener(listener);
        }
    }

    public void beginVoiceRequest(boolean isLongVoice) {
        if (dcsSdkImpl != null) {
            // The voice request object is fetched from the SDK on each call. beginVoiceRequest,
            // then endVoiceRequest or cancelVoiceRequest, all act on whatever object the SDK
            // returns at that moment.
            dcsSdkImpl.getVoiceRequest().beginVoiceRequest(isLongVoice);
        }
    }

    public void cancelVoiceRequest(IVoiceRequestListener voiceRequestListener) {
        if (dcsSdkImpl != null) {
            dcsSdkImpl.getVoiceRequest().cancelVoiceRequest(voiceRequestListener);
        }
    }

    public void endVoiceRequest(IVoiceRequestListener voiceRequestListener) {
        if (dcsSdkImpl != null) {
            dcsSdkImpl.getVoiceRequest().endVoiceRequest(voiceRequestListener);
        }
    }

    public void setExtraClientContext(DcsFramework.ExtraClientContextProvider extraClientContext) {
        // Adds client context supplied by the provider; the framework decides when to read it.
        dcsSdkImpl.getFramework().setExtraClientContext(extraClientContext);
    }

    public void unregisterVoiceListener() {
        // Unregistering requires both the SDK and the framework's DCS client to be present;
        // otherwise the call does nothing.
        if (dcsSdkImpl != null && dcsSdkImpl.getFramework().getDcsClient() != null) {
            dcsSdkImpl.getFramework().getDcsClient().unregisterVoiceListener();
        }
    }

    public void setHttpAgent(IHttpAgent httpAgent) {
        if (dcsSdkImpl != null) {
            // The agent is stored on the SDK. If the SDK reference is null, the call is ignored
            // without error.
            dcsSdkImpl.setHttpAgent(httpAgent);
        }
    }
}
