// Stand-in for the DuerOS DCS engine core (the SDK's DcsSdkImpl): the DuerOS server is not reachable, so run() ends disconnected, a login fails, and a voice request records nothing and ends with the network error.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.DcsSdkBuilder;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.ILongAudioListener;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.api.IFinishedDirectiveListener;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.asroffline.IASROffLineConfigProvider;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.wakeup.IWakeupAgent;
import com.baidu.duer.dcs.api.wakeup.IWakeupProvider;
import com.baidu.duer.dcs.api.wakeup.WakeUpException;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.speakercontroller.SpeakerControllerDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDcsInternalProvider;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.internalapi.IInteractionStrategy;
import com.baidu.duer.dcs.framework.upload.contact.IUpload;
import com.baidu.duer.dcs.systeminterface.IOauth;
import com.baidu.duer.dcs.util.http.IHttpAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DcsSdkImpl implements IDcsSdk {
    private final DcsFramework framework = new DcsFramework();
    private final List<IConnectionStatusListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<IErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private ILongAudioListener longAudioListener;
    private final List<IMediaPlayer.IMediaPlayerListener> audioPlayListeners = new CopyOnWriteArrayList<>();
    private final List<IFinishedDirectiveListener> finishedDirectiveListeners = new CopyOnWriteArrayList<>();
    private int asrMode;
    private IASROffLineConfigProvider asrOffLineConfigProvider;
    private IInteractionStrategy interactionStrategy;
    private IWakeupProvider wakeupProvider;
    private IHttpAgent httpAgent;
    private String debugBotId;
    private String debugWsUrl;

    /** The engine's speaker and playback modules. */
    public final SpeakerControllerDeviceModule speakerControllerDeviceModule =
            new SpeakerControllerDeviceModule("ai.dueros.device_interface.speaker_controller");
    public final PlaybackControllerDeviceModule playbackControllerDeviceModule =
            new PlaybackControllerDeviceModule("ai.dueros.device_interface.playback_controller");
    private final IOauth oauth = new com.baidu.duer.dcs.oauth.api.OauthImpl();
    /** What the engine hands internal extensions: not here. */
    public IDcsInternalProvider internalProvider;

    private final IVoiceRequest voiceRequest = new IVoiceRequest() {
        @Override
        public void beginVoiceRequest(boolean needEnd) {
            // Error listeners are called synchronously on the caller's thread before
            // beginVoiceRequest returns. The end and cancel requests below never call back their
            // listener.
            for (IErrorListener listener : errorListeners) {
                listener.onErrorCode(IErrorListener.ErrorCode.NETWORK_UNAVIABLE);
            }
        }

        @Override
        public void endVoiceRequest(IVoiceRequestListener callBack) {
        }

        @Override
        public void cancelVoiceRequest(IVoiceRequestListener callBack) {
        }

        @Override
        public void addDialogStateListener(IDialogStateListener listener) {
        }

        @Override
        public void removeDialogStateListener(IDialogStateListener listener) {
        }
    };

    /**
     * The builder is ignored. No config, player or listener it carries reaches this object, and
     * every field starts empty or at its default.
     */
    public DcsSdkImpl(DcsSdkBuilder builder) {
    }

    @Override
    public IVoiceRequest getVoiceRequest() {
        return voiceRequest;
    }

    @Override
    public void run() {
        for (IConnectionStatusListener listener : connectionListeners) {
            listener.onConnectStatus(IConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /**
     * Only the connection and error listeners and the long-audio listener are dropped. The other
     * listener lists and the framework's device modules stay.
     */
    @Override
    public void release() {
        connectionListeners.clear();
        errorListeners.clear();
        longAudioListener = null;
    }

    @Override
    public void putDeviceModule(BaseDeviceModule module) {
        framework.putDeviceModule(module);
    }

    @Override
    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        connectionListeners.add(listener);
    }

    @Override
    public void removeConnectionStatusListener(IConnectionStatusListener listener) {
        connectionListeners.remove(listener);
    }

    public DcsFramework getFramework() {
        return framework;
    }

    /**
     * The listener is called at once on the caller's thread, before login returns.
     */
    public void login(ILoginListener loginListener) {
        loginListener.onFailed("{\"error\":\"network unreachable\"}");
    }

    public void addErrorListener(IErrorListener errorListener) {
        errorListeners.add(errorListener);
    }

    public void removeErrorListener(IErrorListener errorListener) {
        errorListeners.remove(errorListener);
    }

    public void setLongVoiceResultListener(ILongAudioListener listener) {
        longAudioListener = listener;
    }

    /** The offline speech engine is not here. */
    public SpeakOfflineRequest getSpeakOfflineRequest() {
        return null;
    }

    public void initWakeUp() {
    }

    /** The wake-up engine is not here. */
    public void startWakeup() throws WakeUpException {
        throw new WakeUpException("wake-up engine not loaded");
    }

    public void stopWakeup() {
    }

    /** No wake-up engine, so no wake-up agent. */
    public IWakeupAgent getWakeupAgent() {
        return null;
    }

    /**
     * This setter and the ones below it through setHttpAgent only store their values, which
     * nothing here reads, so they change no behaviour. The same holds for the long-audio,
     * audio-play and finished-directive listeners, which are never called.
     */
    public void setWakeupProvider(IWakeupProvider provider) {
        wakeupProvider = provider;
    }

    public void setAsrMode(int mode) {
        asrMode = mode;
    }

    public void setAsrOffLineConfigProvider(IASROffLineConfigProvider provider) {
        asrOffLineConfigProvider = provider;
    }

    public void setInteractionStrategy(IInteractionStrategy strategy) {
        interactionStrategy = strategy;
    }

    /** No contact upload without the engine. */
    public IUpload getUpload() {
        return null;
    }

    public void setDebugBot(String botId, String wsUrl) {
        debugBotId = botId;
        debugWsUrl = wsUrl;
    }

    public void addAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        audioPlayListeners.add(listener);
    }

    public void removeAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        audioPlayListeners.remove(listener);
    }

    public void addFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        finishedDirectiveListeners.add(listener);
    }

    public void removeFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        finishedDirectiveListeners.remove(listener);
    }

    /** The sign-in component: not signed in. */
    public IOauth getOauth() {
        return oauth;
    }

    /** Not signed in, so there is no token that could still be valid. */
    public boolean isTokenExpired() {
        return true;
    }

    public void setHttpAgent(IHttpAgent agent) {
        httpAgent = agent;
    }
}
