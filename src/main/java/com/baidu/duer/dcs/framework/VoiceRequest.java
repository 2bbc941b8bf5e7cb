/*
 * Runs a voice request. Before starting, it checks the network, the access token and the server
 * connection. It then starts either the audio input or the recorder directly, depending on
 * asrMode. Status events from the audio input become recorder start/stop calls, dialog-state
 * broadcasts to the registered listeners, and begin/end callbacks to one VoiceRequestListener. The
 * last dialog state is kept so that input ending while SPEAKING does not reset it to IDLE.
 * Statistics are set up at construction and again on each begin, with the trigger type.
 */
package com.baidu.duer.dcs.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.asroffline.ASROffLineConfig;
import com.baidu.duer.dcs.componentapi.BaseAudioInput;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.router.IDCSStatistics;
import com.baidu.duer.dcs.router.Router;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.NetWorkUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceRequest implements IVoiceRequest {
    public static final String TAG = "VoiceRequest";
    public final AudioRecorderManager audioRecorderManager;
    public DcsFramework dcsFramework;
    public Context context = SystemServiceManager.getAppContext();
    public BaseAudioInput audioInput;
    public VoiceRequestListener voiceRequestListener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Mode 1 routes begin, end and cancel through audioInput. Mode 2 drives the recorder directly
     * and skips the precondition checks. Any other value makes begin, end and cancel do nothing.
     */
    public int asrMode;
    public String from;
    public String clientId;

    /**
     * Starts as IDLE, is overwritten by every fireDialogState call, and is read by isSpeaking.
     */
    public IDialogStateListener.DialogState dialogState = IDialogStateListener.DialogState.IDLE;
    /**
     * A copy-on-write list lets listeners be added or removed while fireDialogState is iterating;
     * each iteration walks a snapshot, so no ConcurrentModificationException is thrown.
     */
    public List<IDialogStateListener> dialogStateListeners;
    public ASROffLineConfig asrOffLineConfig;

    public VoiceRequest(AudioRecorderManager audioRecorderManager, DcsFramework dcsFramework,
                        BaseAudioInput audioInput,
                        int asrMode, String from, String clientId) {
        this.audioRecorderManager = audioRecorderManager;
        this.dcsFramework = dcsFramework;
        this.audioInput = audioInput;
        this.asrMode = asrMode;
        this.from = from;
        this.clientId = clientId;
        dialogStateListeners = new CopyOnWriteArrayList<>();

        // This listener is the only place in the class that sets LISTENING and THINKING, so mode 2
        // requests never reach those states.
        audioInput.addAudioInputStatusListener(new BaseAudioInput.AudioInputStatusListener() {
            @Override
            public void onAudioInputStatus(BaseAudioInput.AudioInputStatus audioInputStatus) {
                LogUtil.dcf(TAG, "audioInputStatus=" + audioInputStatus);
                switch (audioInputStatus) {
                    // The recorder is started before listeners are told LISTENING and before
                    // onBegin fires.
                    case START:
                        audioRecorderManager.startRecord();
                        fireDialogState(IDialogStateListener.DialogState.LISTENING);
                        fireOnBegin();
                        break;
                    // STOP means input has ended but a reply is still expected, so the state
                    // becomes THINKING rather than IDLE.
                    case STOP:
                        audioRecorderManager.stopRecord();
                        fireDialogState(IDialogStateListener.DialogState.THINKING);
                        fireOnEnd();
                        break;
                    case FINISH:
                    case CANCEL:
                    case FAILED:
                        audioRecorderManager.stopRecord();
                        // While a reply is being spoken the SPEAKING state is kept, and only the
                        // begin/end callback is closed. Otherwise the state falls back to IDLE.
                        if (!isSpeaking()) {
                            fireDialogState(IDialogStateListener.DialogState.IDLE);
                        }
                        fireOnEnd();
                        break;
                    default:
                }
            }
        });
        // Statistics start out as AUTO here; beginVoiceRequest re-initialises them with the real
        // trigger type.
        initStatistics(AsrType.AUTO);
        ((IDCSStatistics) Router.instance().getComponent(IDCSStatistics.class.getSimpleName())).reportInstall();
    }

    public void setAsrOffLineConfig(ASROffLineConfig asrOffLineConfig) {
        this.asrOffLineConfig = asrOffLineConfig;
    }

    public void setAsrMode(int asrMode) {
        this.asrMode = asrMode;
    }


    private void initStatistics(AsrType asrType) {
        // The location handler may be null. In that case empty strings and zero longitude and
        // latitude are reported.
        Location.LocationHandler location = dcsFramework.getLocation().getLocationHandler();
        IDCSStatistics dcsStatistics = (IDCSStatistics) Router.instance().getComponent(IDCSStatistics.class.getSimpleName());
        dcsStatistics.init(from, clientId);
        dcsStatistics.initLocation(
                location == null ? "" : location.getGeoCoordinateSystem().toString(),
                (location == null ? 0 : location.getLongitude()),
                (location == null ? 0 : location.getLatitude()),
                location == null ? "" : location.getCity());
        dcsStatistics.initAsrType(asrType);
    }

    public void setVoiceRequestListener(VoiceRequestListener voiceRequestListener) {
        this.voiceRequestListener = voiceRequestListener;
    }

    /**
     * The fire* helpers do nothing when no listener is set. Only one listener is held, and a later
     * setVoiceRequestListener replaces the earlier one.
     */
    final void fireOnBegin() {
        if (voiceRequestListener != null) {
            voiceRequestListener.onBegin();
        }
    }

    final void fireOnEnd() {
        if (voiceRequestListener != null) {
            voiceRequestListener.onEnd();
        }
    }

    private void fireOnError(final IErrorListener.ErrorCode errorCode) {
        if (voiceRequestListener != null) {
            voiceRequestListener.onError(errorCode);
        }
    }

    /*******
     * @param isStartByWakeUp true 为唤醒触发（AUTO），false 为点击触发（TOUCH）
     ********/
    @Override
    public void beginVoiceRequest(boolean isStartByWakeUp) {

        // The check has already sent onError and set IDLE on failure; onEnd is added so the caller
        // still gets an end signal even though no onBegin was sent.
        if (!preBeginVoiceRequest()) {
            // 检查未通过时也回调结束
            fireOnEnd();
            LogUtil.wcf(TAG, "beginVoiceRequest return！");
            return;
        }

        AsrType asrType;
        if (isStartByWakeUp) {
            asrType = AsrType.AUTO;
        } else {
            asrType = AsrType.TOUCH;
        }
        initStatistics(asrType);
        LogUtil.dcf(TAG, "beginVoiceRequest,asrType:" + asrType.toString() + ",asrMode:" + asrMode);
        // In mode 1 the recorder starts indirectly, through the START status handled in the
        // constructor's listener. In mode 2 it starts here, and no dialog state or onBegin is
        // fired.
        switch (asrMode) {
            case 1:
                audioInput.start(asrType);
                break;
            case 2:
                audioRecorderManager.startRecord();
                break;
            default:
                break;
        }
    }

    // asrMode 为 2 时不检查网络、token 和连接状态
    private boolean preBeginVoiceRequest() {
        // The checks run in order: network, then token, then connection. The first one that fails
        // reports its own error code, sets IDLE and returns false. A missing connection triggers
        // startConnect, but this request is still refused with DIRECTIVE_PENDING, so the caller
        // must begin again.
        if (asrMode != 2) {

            boolean isAvailable = NetWorkUtil.isNetworkConnected(context);
            if (!isAvailable) {
                fireOnError(IErrorListener.ErrorCode.NETWORK_UNAVIABLE);
                fireDialogState(IDialogStateListener.DialogState.IDLE);
                return false;
            }
            String token = HttpConfig.getAccessToken();
            //判断 token 是否为空
            if (TextUtils.isEmpty(token)) {
                fireOnError(IErrorListener.ErrorCode.VOICE_REQUEST_EMPTY_TOKEN);
                fireDialogState(IDialogStateListener.DialogState.IDLE);
                return false;
            }

            if (!dcsFramework.getDcsClient().isConnected()) {
                dcsFramework.getDcsClient().startConnect();
                fireOnError(IErrorListener.ErrorCode.DIRECTIVE_PENDING);
                fireDialogState(IDialogStateListener.DialogState.IDLE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void endVoiceRequest(final IVoiceRequestListener listener) {
        LogUtil.dcf(TAG, "endVoiceRequest-asrMode" + asrMode);
        // Only mode 1 has an end step. In every other mode the listener is never called.
        switch (asrMode) {
            case 1:
                stopAudioInput(listener);
                break;
            default:
                break;
        }
    }

    private void stopAudioInput(final IVoiceRequestListener listener) {

        // onSucceed runs only once the input reports it has finished; a null listener is allowed.
        audioInput.stop(new BaseAudioInput.IResultListener() {
            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onSucceed();
                }
            }
        });
    }

    @Override
    public void cancelVoiceRequest(IVoiceRequestListener listener) {
        LogUtil.dcf(TAG, "cancelVoiceRequest-asrMode:" + asrMode);
        switch (asrMode) {
            case 1:
                audioInput.cancel(new BaseAudioInput.IResultListener() {
                    @Override
                    public void onFinished() {
                        if (listener != null) {
                            listener.onSucceed();
                        }
                    }
                });
                break;
            // Mode 2 reports success at once, without calling the recorder or changing the dialog
            // state.
            case 2:
                if (listener != null) {
                    listener.onSucceed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addDialogStateListener(IDialogStateListener listener) {
        if (listener == null) {
            return;
        }
        // A null listener is ignored, and so is one already registered, so each listener is
        // notified once per state change.
        if (!dialogStateListeners.contains(listener)) {
            dialogStateListeners.add(listener);
        }
    }

    @Override
    public void removeDialogStateListener(IDialogStateListener listener) {
        if (listener == null) {
            return;
        }

        if (dialogStateListeners.contains(listener)) {
            dialogStateListeners.remove(listener);
        }
    }

    /**
     * The state is stored before listeners are notified, so isSpeaking returns the new value
     * inside their callbacks. Notification runs on the caller's thread.
     */
    public void fireDialogState(IDialogStateListener.DialogState dialogState) {
        this.dialogState = dialogState;

        for (IDialogStateListener dialogStateListener : dialogStateListeners) {
            dialogStateListener.onDialogStateChanged(dialogState);
        }
    }

    /**
     * Nothing in this class sets SPEAKING; it can only come from outside callers of the public
     * fireDialogState.
     */
    final boolean isSpeaking() {
        return dialogState == IDialogStateListener.DialogState.SPEAKING;
    }


    /**
     * Listeners are cleared before the input is stopped, so no status event caused by the stop
     * reaches a dialog-state listener. The VoiceRequestListener is not cleared, however.
     */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);

        dialogStateListeners.clear();
        audioInput.stop(null);
    }

    /**
     * One listener receives these three callbacks; onEnd can arrive without a matching onBegin,
     * for example after a failed precondition check or a FINISH, CANCEL or FAILED status.
     */
    public interface VoiceRequestListener {

        void onBegin();

        void onEnd();

        void onError(IErrorListener.ErrorCode errCode);

    }

}
