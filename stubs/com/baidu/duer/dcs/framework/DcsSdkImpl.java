// Stand-in for the DuerOS DCS engine core (the SDK's DcsSdkImpl): the DuerOS server is not reachable, so run() ends disconnected, a login fails, and a voice request records nothing and ends with the network error.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.DcsSdkBuilder;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.ILongAudioListener;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DcsSdkImpl implements IDcsSdk {
    private final DcsFramework framework = new DcsFramework();
    private final List<IConnectionStatusListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<IErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private ILongAudioListener longAudioListener;

    private final IVoiceRequest voiceRequest = new IVoiceRequest() {
        @Override
        public void beginVoiceRequest(boolean needEnd) {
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

    @Override
    public void release() {
        connectionListeners.clear();
        errorListeners.clear();
        longAudioListener = null;
    }

    @Override
    public void putDeviceModule(BaseDeviceModule module) {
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
}
