package com.baidu.searchbox.echoshow;

import com.baidu.duer.dcs.api.DcsSdkBuilder;
import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.api.ILongAudioListener;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.recorder.PcmAudioRecorderImpl;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.oauth.api.OauthImpl;
import com.baidu.searchbox.AppContextHolder;

/**
 * Process-wide owner of the DuerOS (DCS) SDK that the echo show talks to. initDcsSdk builds the SDK
 * with the app's config and context providers and registers the connection, directive and error
 * listeners; login2 signs in, and a successful login runs the SDK (LoginListener). Voice requests
 * are long-audio requests whose results go to the listener set by setLongVoiceResultListener.
 */
public class DcsSdkManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = "DcsSdkManager";

    private static volatile DcsSdkManager instance;

    private IDcsSdk sdk;

    private DcsSdkManager() {
    }

    public static DcsSdkManager getInstance() {
        if (instance == null) {
            synchronized (DcsSdkManager.class) {
                if (instance == null) {
                    instance = new DcsSdkManager();
                }
            }
        }
        return instance;
    }

    /** The SDK of the manager, or null before initDcsSdk and after releaseSDK. */
    public static IDcsSdk getSdk(DcsSdkManager manager) {
        return manager.sdk;
    }

    /** Builds the SDK once; later calls keep the one built. */
    public synchronized void initDcsSdk() {
        if (sdk != null) {
            return;
        }
        sdk = new DcsSdkBuilder()
                .withSdkConfig(new ClientConfigProvider(this))
                .withOauth(new OauthImpl())
                .withAudioRecorder(new PcmAudioRecorderImpl())
                .build();
        sdk.addConnectionStatusListener(new ConnectionListener(this));
        DcsSdkImpl impl = (DcsSdkImpl) sdk;
        impl.getFramework().addDirectiveReceivedListener(new DirectiveListener(this));
        impl.getFramework().setExtraClientContext(new ClientContextProvider(this));
        impl.addErrorListener(new ErrorListener(this));
    }

    /** Signs in to DuerOS; LoginListener runs the SDK when it succeeds. */
    public void login2() {
        if (sdk != null) {
            ((DcsSdkImpl) sdk).login(new LoginListener(this));
        }
    }

    public synchronized void releaseSDK() {
        if (sdk != null) {
            sdk.release();
            sdk = null;
        }
    }

    public void setLongVoiceResultListener(ILongAudioListener listener) {
        if (sdk != null) {
            ((DcsSdkImpl) sdk).setLongVoiceResultListener(listener);
        }
    }

    /** Drops the long-audio result listener, so a cancelled request reports nothing more. */
    public void unregisterListeners() {
        setLongVoiceResultListener(null);
    }

    public void startVoiceRequest() {
        if (sdk != null) {
            sdk.getVoiceRequest().beginVoiceRequest(true);
        }
    }

    public void endVoiceRequest(IVoiceRequestListener listener) {
        if (sdk != null) {
            sdk.getVoiceRequest().endVoiceRequest(listener);
        }
    }

    public void cancelVoiceRequest(IVoiceRequestListener listener) {
        if (sdk != null) {
            sdk.getVoiceRequest().cancelVoiceRequest(listener);
        }
    }
}
