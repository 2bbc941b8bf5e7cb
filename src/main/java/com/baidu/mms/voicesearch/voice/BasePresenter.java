/*
 * Connects the recognition manager singleton to a view. startRecognition builds a parameter map
 * and passes this presenter to the manager. The callback methods (mic initializing, success and
 * failure, status, volume, partial and final results, errors) then update recognitionState,
 * buttonState and the start flags, and forward to the view. recognizerStarting blocks a second
 * start until success, failure or release clears it. inputRecognitionActive tells
 * releaseRecognition whether to stop and unbind. A network receiver, registered at most once,
 * turns a lost connection during processing into an error. The first start may be replaced by a
 * record-permission request.
 */
package com.baidu.mms.voicesearch.voice;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.VoicePermissionUtils;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager.RecognitionStatus;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.VoiceRequestManager;
import com.baidu.mms.voicesearch.voice.utils.AudioSettings;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.NetWorkBroadcastReceiver;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.PermissionFragment;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.WeakHandler;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Base presenter that drives voice recognition for a view and keeps its state in plain fields.
 * Each overridden method first offers the call to the static interceptor. A non-null result from
 * it is returned, or for void methods skips the body. recognitionState is written only through
 * setRecognitionState and is read by isRecording, isMicUnavailable and isMicInitializing. The values used
 * here are 0, 1 and 2.
 */
public abstract class BasePresenter<T extends VoiceBaseView> implements VoiceDialogView {
    public static Interceptable $ic;
    /**
     * Last button state applied to the view. Unforced setStatus calls that repeat it are dropped,
     * and getCurrentState returns it.
     */
    public int buttonState;
    public boolean inputAborted;
    /**
     * True from mic init success until stopInputRecognition or releaseRecognition clears it.
     * releaseRecognition stops and unbinds only while it is true.
     */
    public boolean inputRecognitionActive;
    public WeakHandler inputView;
    public boolean isSpeaking;
    public NetWorkBroadcastReceiver networkReceiver;
    public IntentFilter networkFilter;
    /**
     * Set when a permission request is issued and never cleared in this class.
     * requestRecordPermission therefore asks at most once per presenter, and later starts skip it.
     */
    public boolean permissionRequested;
    /**
     * Written by setCanceled, set true by onVoiceRecogError, and read back through isCanceled.
     */
    public boolean recognitionErrored;
    public int recognitionState;
    /**
     * Set when a start is sent and cleared by mic init success, mic init failure or
     * releaseRecognition. While it is true, startRecognition does nothing.
     */
    public boolean recognizerStarting;
    public boolean searchCompleted;
    public boolean speechEnded;
    public T view;
    public boolean wakeUpMode;
    /**
     * Defaults to true. It is written by setListening and returned by isListening.
     */
    public boolean autoRestart;

    /**
     * Binds the view to this presenter at once when the view is non-null. recognitionState starts
     * at 0, so isMicInitializing is true until a callback changes it.
     */
    public BasePresenter(T view, WeakHandler inputView) {
        this.recognitionState = 0;
        this.autoRestart = true;
        this.isSpeaking = false;
        this.wakeUpMode = false;
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
        this.inputView = inputView;
    }

    /**
     * True only when the manager status is READY, RECOGNITION or SPEAKING. A null status returns
     * false and logs nothing. onNetworkChanged uses it to decide whether a disconnect must abort.
     */
    private boolean isVoiceProcessing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29553, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        boolean isVoiceProcess = false;
        RecognitionStatus recognitionStatus = VoiceRecognitionManager.getInstance().getStatus();
        if (recognitionStatus != null) {
            if (recognitionStatus == RecognitionStatus.READY || recognitionStatus == RecognitionStatus.RECOGNITION || recognitionStatus == RecognitionStatus.SPEAKING) {
                isVoiceProcess = true;
            }
            AppLogger.i("BasePresenter", "isVoiceProcessing : " + isVoiceProcess);
        }
        return isVoiceProcess;
    }

    @Override
    public void startRecognition() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29514, this) == null) {
            // Cleared first, so a release before the new session reports success will not stop or
            // unbind.
            this.inputRecognitionActive = false;
            // Start only when the record permission dialog was not just shown
            if ((this.permissionRequested || !requestRecordPermission()) && !this.recognizerStarting) {
                // Trace: on the first call where a dialog is needed, requestRecordPermission
                // returns true and nothing starts. Once permissionRequested is true, that check is
                // skipped and the start proceeds unless one is already pending.
                setRecognitionState(0);
                this.recognizerStarting = true;
                HashMap<String, Object> params = new HashMap<>();
                // Wake-up parameters are added only in wakeUpMode, which setWakeUpMode sets.
                // Otherwise params stays empty.
                if (this.wakeUpMode) {
                    params.put("filter_word", "小度小度");
                    params.put("early_decode_time", 0);
                    if (VoiceWakeUpManager.getInstance().isWakeUpTriggered()) {
                        if (VoiceWakeUpManager.getInstance().isOneShot()) {
                            int nowFrameLen = VoiceWakeUpManager.getInstance().getFrameLen();
                            // Start point handed over with the one-shot audio: the last data time
                            // minus frame length times 10. For example, frame length 30 and last
                            // data time 5000 give 4700.
                            long lastAudioMillis = VoiceWakeUpManager.getInstance().getLastDataTime() - nowFrameLen * 10;
                            int frameLen = VoiceWakeUpManager.getInstance().getFrameLen();
                            params.put("int_wake_up_frame_len", frameLen);
                            params.put("string_wake_up_word", VoiceWakeUpManager.getInstance().getWakeUpWord());
                            params.put("boolean_wake_up_oneshot", true);
                            params.put("long_audio_mills", lastAudioMillis);
                        } else {
                            // A wake-up without one-shot passes only a start delay instead of
                            // frame and audio details.
                            params.put("start_recognition_delay_time", 400);
                        }
                        // The trigger is reset so a later start does not send these wake-up
                        // parameters again.
                        VoiceWakeUpManager.getInstance().setWakeUpTriggered(false);
                    }
                }
                // This presenter is the callback target. The mic init callbacks later clear
                // recognizerStarting.
                VoiceRecognitionManager.getInstance().startVoiceRecognition(this, params);
                return;
            }
            return;
        }
    }

    @Override
    public void setRecognitionState(int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(29515, this, status) == null) {
            this.recognitionState = status;
        }
    }

    @Override
    public void setStatus(int currentButtonState, boolean force) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] newInitParams = new Object[3];
            newInitParams[0] = Integer.valueOf(currentButtonState);
            newInitParams[1] = Boolean.valueOf(force);
            if (interceptable.invokeCommon(29516, this, newInitParams) != null) {
                return;
            }
        }
        AppLogger.i("BasePresenter", "setCurrentButtonState :" + currentButtonState);
        // Unforced changes are dropped in three cases. States 1, 2 or 3 are dropped while
        // isMicUnavailable(true) holds (recognitionState 1) or there is no network. State 0 is
        // dropped after an error while offline or while recognitionState is not 2. Any state equal
        // to buttonState is dropped. For example, asking for 2 twice returns on the second call
        // without touching the view.
        if (!force) {
            if (((2 == currentButtonState || 1 == currentButtonState || 3 == currentButtonState) && (isMicUnavailable(true) || !Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext()))) || ((0 == currentButtonState && isCanceled() && (!Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext()) || isMicUnavailable(false))) || this.buttonState == currentButtonState)) {
                return;
            }
            AppLogger.i("BasePresenter", "setCurrentButtonState after check :" + currentButtonState);
        }
        // Forced calls reach here even when the state is unchanged, so the view gets the state
        // reapplied.
        this.buttonState = currentButtonState;
        getView().applyButtonState(getCurrentState());
    }

    @Override
    public boolean isRecording(boolean listening) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeZ = interceptable.invokeZ(29517, this, listening);
            if (invokeZ != null) {
                return invokeZ.booleanValue;
            }
        }
        return listening ? this.recognitionState == 2 : this.recognitionState != 1;
    }

    @Override
    public void showError(int errorType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(29518, this, errorType) == null) {
            AppLogger.i("BasePresenter", "setCurrentButtonState :" + errorType);
            setStatus(errorType, false);
        }
    }

    @Override
    public boolean isMicUnavailable(boolean listening) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeZ = interceptable.invokeZ(29519, this, listening);
            if (invokeZ != null) {
                return invokeZ.booleanValue;
            }
        }
        return listening ? this.recognitionState == 1 : this.recognitionState != 2;
    }

    @Override
    public void setWakeUpMode(boolean wakeUpMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29520, this, wakeUpMode) == null) {
            this.wakeUpMode = wakeUpMode;
        }
    }

    @Override
    public void setCanceled(boolean recognitionErrored) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29522, this, recognitionErrored) == null) {
            this.recognitionErrored = recognitionErrored;
        }
    }

    public void setSpeechEnded(boolean speechEnded) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29523, this, speechEnded) == null) {
            this.speechEnded = speechEnded;
        }
    }

    @Override
    public void setVisible(boolean searchCompleted) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29524, this, searchCompleted) == null) {
            if (searchCompleted) {
                setSpeechEnded(false);
            }
            this.searchCompleted = searchCompleted;
        }
    }

    @Override
    public void setCancelable(boolean inputAborted) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29525, this, inputAborted) == null) {
            this.inputAborted = inputAborted;
        }
    }

    @Override
    public void releaseRecognition() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29526, this) == null) {
            this.recognizerStarting = false;
            VoiceRequestManager.getInstance().release();
            if (this.inputRecognitionActive) {
                this.inputRecognitionActive = false;
                VoiceRecognitionManager.getInstance().stopInputRecognition(true);
                VoiceRecognitionManager.getInstance().unbindCallback(this);
            }
        }
    }

    @Override
    public void stopInputRecognition(boolean listening) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29527, this, listening) == null) {
            AppLogger.i("BasePresenter", "stopInputRecognition:" + listening);
            // The active flag is cleared before stopping, so a later releaseRecognition will not stop
            // recognition or remove the callback again.
            this.inputRecognitionActive = false;
            VoiceRecognitionManager.getInstance().stopInputRecognition(listening);
        }
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29528, this, isConnected) == null) {
            if (!isConnected && isVoiceProcessing()) {
                VoiceRecognitionManager.getInstance().stopInputRecognition(true);
                onVoiceRecogError("0603");
                VgLogManager.getInstance().addLog("0005", "0607", VoiceSearchSession.getInstance().getParams());
            }
        }
    }

    @Override
    public boolean isMicInitializing() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29529, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.recognitionState == 0;
    }

    @Override
    public void setListening(boolean autoRestart) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29530, this, autoRestart) == null) {
            this.autoRestart = autoRestart;
        }
    }

    @Override
    public boolean isListening() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29531, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.autoRestart;
    }

    @Override
    public void registerNetworkReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29532, this) == null) {
            if (this.networkReceiver == null) {
                this.networkReceiver = new NetWorkBroadcastReceiver(VoiceSearchManager.getApplicationContext(), this);
                this.networkFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                VoiceSearchManager.getApplicationContext().registerReceiver(this.networkReceiver, this.networkFilter);
            }
        }
    }

    @Override
    public void setSpeaking(boolean autoStart) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29533, this, autoStart) == null) {
            this.isSpeaking = autoStart;
        }
    }

    @Override
    public void unregisterNetworkReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29534, this) == null) {
            try {
                if (this.networkReceiver != null) {
                    VoiceSearchManager.getApplicationContext().unregisterReceiver(this.networkReceiver);
                    this.networkReceiver = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCurrentState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29535, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.buttonState;
    }

    @Override
    public boolean isSpeaking() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29536, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.isSpeaking;
    }

    @Override
    public boolean isCanceled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29537, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.recognitionErrored;
    }

    @TargetApi(23)
    public boolean requestRecordPermission() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29538, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (!VoicePermissionUtils.isMarshmallowOrLater() || this.permissionRequested) {
            return false;
        }
        Context context = getView().getActivityContext();
        if (context == null || context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            return false;
        }
        PermissionFragment fragment = getView().getPermissionFragment();
        if (fragment == null) {
            return false;
        }
        // The callback is attached before the flag is set and the request is made, so the result
        // reaches PermissionResultListener under request code 1001.
        fragment.setPermissionCallback(1001, new PermissionResultListener(this));
        this.permissionRequested = true;
        fragment.requestRecordAudioPermission();
        return true;
    }

    @Override
    public void initMicrophone() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29539, this) == null) {
            if (isRecording(true)) {
                int stateChangeDelay = 0;
                if (isWakeUpMode()) {
                    stateChangeDelay = 100;
                }
                TaskDispatcher.getSharedInstance().addToMainLooper(new VoiceStartTask(this), stateChangeDelay);
            }
        }
    }

    @Override
    public boolean isActive() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29540, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.speechEnded;
    }

    @Override
    public boolean isPaused() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29541, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.inputAborted;
    }

    @Override
    public void onFinishSelf() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29542, this) == null) {
            this.isSpeaking = false;
        }
    }

    @Override
    public void onIntermediateResultChanged(String intermediate) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29543, this, intermediate) == null) {
            if (this.view != null) {
                this.view.onPartialResult(intermediate);
            }
        }
    }

    @Override
    public void onMicInitializeFailed(int state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(29544, this, state) == null) {
            // State -2 logs event 0605 and any other state logs 0604. PermissionResultListener
            // passes -2 when the permission is denied.
            String micFailEvent = -2 == state ? "0605" : "0604";
            VgLogManager.getInstance().addLog("0005", micFailEvent, VoiceSearchSession.getInstance().getParams());
            StatisticProcessor.recordSpeedPoint("plugReset");
            StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
            // Button state 0 is forced past the setStatus checks, then recognitionState becomes 1.
            // The pending-start flag is cleared last, so startRecognition can start again.
            setShortClickProcessing(false);
            setStatus(0, true);
            setRecognitionState(1);
            if (this.view != null) {
                this.view.onStateChanged(false);
            }
            this.recognizerStarting = false;
        }
    }

    @Override
    public void onMicInitializeSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29545, this) == null) {
            // State 2 makes isRecording(true) true, which initMicrophone needs before it queues
            // preparation.
            setRecognitionState(2);
            if (this.view != null) {
                // With isOpen true, the mic task is queued and the view started. Otherwise the
                // view starts only when isListening holds. Neither happens without a view.
                if (this.isOpen()) {
                    initMicrophone();
                    this.view.onStart();
                } else if (this.isListening()) {
                    this.view.onStart();
                }
            }
            // These flags are set even without a view, so a later releaseRecognition will stop and
            // unbind.
            this.recognizerStarting = false;
            this.inputRecognitionActive = true;
        }
    }

    @Override
    public void onMicInitializingBegin() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29546, this) == null) {
            // Back to state 0, so isMicInitializing() is true while initializing.
            setRecognitionState(0);
            if (this.view != null) {
                this.view.onMicInitializing();
            }
        }
    }

    @Override
    public void onRecognationStatusChanged(RecognitionStatus status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29547, this, status) == null) {
            if (this.view != null) {
                // READY logs a tip and then, like RECOGNITION, reaches the view's onStop. SPEAKING
                // marks speaking and calls onStart instead. Other statuses leave the view
                // untouched.
                switch (status) {
                    case READY :
                        VgLogManager.getInstance().addLog("0033",
                            "tip_listening_show",
                                VoiceSearchSession.getInstance().getParams());
                        break;
                    case RECOGNITION :
                        break;
                    case SPEAKING :
                        this.isSpeaking = true;
                        this.view.onStart();
                        return;
                    default :
                        return;
                }
                this.view.onStop();
            }
        }
    }

    @Override
    public void onVoiceRecogError(String error) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29548, this, error) == null) {
            setCanceled(true);
            if (this.view != null) {
                this.isSpeaking = false;
                this.view.onError(error);
            }
            setShortClickProcessing(false);
            getView().applyButtonState(getCurrentState());
            StatisticProcessor.recordSpeedPoint("plugReset");
            StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
            AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();
        }
    }

    @Override
    public void onVoiceSearchFinished(JSONArray nlu_results) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29549, this, nlu_results) == null) {
            setVisible(true);
            if (!(this.view == null || nlu_results == null || nlu_results.length() <= 0)) {
                String result = nlu_results.optString(0, "");
                if (!TextUtils.isEmpty(result)) {
                    this.isSpeaking = false;
                    this.view.onResult(result);
                }
            }
        }
    }

    @Override
    public void onVolumeChange(double volume, long animate) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] newInitParams = new Object[3];
            newInitParams[0] = Double.valueOf(volume);
            newInitParams[1] = Long.valueOf(animate);
            if (interceptable.invokeCommon(29550, this, newInitParams) != null) {
                return;
            }
        }
        if (this.view != null) {
            this.view.onProgress(volume, animate);
        }
    }

    @Override
    public boolean isWakeUpMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29551, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.wakeUpMode;
    }

    @Override
    public boolean isRecognizerStarting() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29552, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.recognizerStarting;
    }
}
