/*
 * Presents the voice-input dialog used from an input method and turns touches on it into
 * recognition start, stop and cancel calls. Touches go to a touch handler created on first use.
 * The handler calls back into this presenter, which logs each step and forwards the touch action
 * id to the host callback from VoiceSearchManager. The shortClickProcessing flag, the microphone
 * check and the network check together decide isOpen, isLoading and isEmpty, and onPressUp
 * branches on those three. Before the view exists, getDialogView builds one, and start, stop and
 * destroy register and release the network receiver.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings.VoiceSwitchConfig;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.mms.voicesearch.voice.BasePresenter;
import com.baidu.mms.voicesearch.voice.VoiceBaseView;
import com.baidu.mms.voicesearch.voice.bean.dao.InputMethodDialogDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;

import java.util.HashMap;

import org.json.JSONArray;

public class InputDialogPresenterImpl extends BasePresenter<InputDialogContract.InputDialogViewContract> implements InputDialogContract.InputDialogPresenterContract {

    /**
     * Whether a short-click voice input is in progress.
     */
    public boolean shortClickProcessing;
    /**
     * Stays null until the first onTouchEvent. Once it holds a ShortClickTouchListener it is never
     * switched back to a LongTouchListener.
     */
    public AbstractTouchHandler touchHandler;
    public InputDialogPresenterImpl(InputDialogContract.InputDialogViewContract view, WeakHandler weakHandler) {
        super(view, weakHandler);
    }

    /**
     * delegate call {@link IVoiceSearchCallback#onInputMethodExecute}
     */
    @Override
    public void dispatchTouchAction(String varHandlerId) {
        AppLogger.i("InputDialogPresenter", "onInvokeListenerEvent:" + varHandlerId);
        // When offline, the session parameters are written out first, for every id, including an
        // empty one.
        if(!Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())){
            Tools.writeLog(VoiceSearchSession.getInstance().getParams());
        }
        // A null or empty id only gets the offline log above; nothing is logged to VgLogManager
        // and the callback is not called.
        if (!TextUtils.isEmpty(varHandlerId)) {
            if ("click".equals(varHandlerId)){
                // The short click is logged only when no open short-click capture is in SPEAKING
                // or READY. The "click" id still reaches the callback either way.
                if(!isLoading()){
                    VgLogManager.getInstance().addLog("0016", "outer_shortclk", VoiceSearchSession.getInstance().getParams());
                }
            } else if ("lclick".equals(varHandlerId)){
                VgLogManager.getInstance().addLog("0016", "outer_longclk", VoiceSearchSession.getInstance().getParams());
            } else if ("up_scroll_cancel".equals(varHandlerId)) {
                StatisticProcessor.recordSpeedPoint("plugReset");
                // The mode parameter is the session page count as a decimal string, so a count of
                // 2 is recorded as "2".
                StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
                VgLogManager.getInstance().addLog("0016", "outer_slide_cancel", VoiceSearchSession.getInstance().getParams());
            } else if ("KEY_UP_QUICK_SCROOL_CANCEL_BY_BAIDU_BOX".equals(varHandlerId)) {
                StatisticProcessor.recordSpeedPoint("plugReset");
                StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
                VgLogManager.getInstance().addLog("0016", "quick_outer_slide_cancel", VoiceSearchSession.getInstance().getParams());
                //这类值不上报
                varHandlerId = "";
            }
            // Any other non-empty id, including ones not matched above, reaches the callback
            // unchanged. The quick-cancel id arrives here already blanked, so it is skipped.
            if(!TextUtils.isEmpty(varHandlerId)) {
                IVoiceSearchCallback callback = VoiceSearchManager.getInstance().getVoiceSearchCallback();
                if (callback != null) {
                    callback.onInputMethodExecute(varHandlerId);
                }
            }
        }
    }

    @Override
    public void setWakeUpMode(boolean wakeUpMode) {
        super.setWakeUpMode(wakeUpMode);
    }

    @Override
    public boolean canStartListening(boolean varStateMode) {
        // The result is true only when isRecording(true) holds and the network is up. Every path
        // where isRecording(true) is false returns false, even after it requests permission or
        // notifies the view.
        boolean result = false;
        if (!isRecording(true)) {
            if (varStateMode) {
                // On API 23 and later the first call asks for the record permission while
                // permissionRequested is false. Later calls fall through to the microphone check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!permissionRequested)) {
                    requestRecordPermission();
                } else {
                    if (isMicUnavailable(true)) {
                        getDialogView().onStateChanged(varStateMode);
                    }
                }
            } else {
                result = false;
            }
        } else {
            if (!Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
                // Offline while recording, the view is given hint key "0603" and the start is
                // refused.
                getDialogView().setHintText("0603");
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onPressUp(boolean autoSend) {
        AppLogger.i("InputDialogPresenter", "--->onPressUp:" + autoSend);
        // Error 0 is shown up front when offline or when the microphone is unavailable, whichever
        // branch follows.
        if(!Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext()) || isMicUnavailable(false)){
            showError(0);
        }
        if (!isOpen()) {
            StatisticProcessor.recordSpeedPoint("btnUp");
            if (isMicUnavailable(true)) {
                Tools.writeLog(VoiceSearchSession.getInstance().getParams());
            }
            if (isRecording(true)) {
                if (autoSend) {
                    setStatus(0, true);
                    setShortClickProcessing(false);
                    stopInputRecognition(true);
                }else {
                    stopInputRecognition(false);
                }
            }
            // This block runs with autoSend whether or not recording was active. So a release with
            // autoSend always clears the short-click flag and stops recognition with true.
            if (autoSend) {
                showError(0);
                setShortClickProcessing(false);
                stopInputRecognition(true);
            }
            getDialogView().onPressUpRefreshUI(autoSend);
            // The force-not-refresh flag is reset to false after the press-up refresh, so later UI
            // refreshes are no longer suppressed.
            getDialogView().setForceNotRefreshUI(false);
        } else {
            // In open mode, a release while the recognizer is in RECOGNITION cancels the input
            // with the "ime_recog_cancel" token. A release while it is SPEAKING or READY ends it
            // with stopInputRecognition(false).
            if (isEmpty()) {
                VoiceSearchSession.getInstance().setToken("ime_recog_cancel");
                setShortClickProcessing(false);
                stopInputRecognition(true);

            } else if (isLoading()) {
                // The stop happens before the automode_stop_click log is added. If the status is
                // neither RECOGNITION nor SPEAKING/READY, this release does nothing.
                stopInputRecognition(false);
                VgLogManager.getInstance().addLog("0016", "automode_stop_click", VoiceSearchSession.getInstance().getParams());
            }
        }
    }

    @Override
    public void setShortClickProcessing(boolean shortClickProcessing) {
        // Outside interactive mode, when offline, or with the microphone unavailable, the
        // requested value is ignored. The flag is forced to false and the preference is stored as
        // 0.
        if (!isInteractiveMode() || !Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext()) || isMicUnavailable(true)) {
            SharedPreferenceUtil.saveDataToSharedPreference(
                    VoiceSearchManager.getApplicationContext(),
                    "KEY_SHORT_CLICK_MODE_LOG_ENABLE", 0);
            this.shortClickProcessing = false;
            setSpeechEnded(false);
            setCancelable(false);
        } else {
            // Turning the mode off clears both speechEnded and cancelable. Turning it on sets
            // speechEnded and leaves cancelable as it was.
            if (!shortClickProcessing) {
                setSpeechEnded(false);
                setCancelable(false);
            }
            if (shortClickProcessing) {
                setSpeechEnded(true);
            }
            AppLogger.i("InputDialogPresenter", "InputDialogPresentersetInShortClickVoiceProcessing:" + shortClickProcessing);
            this.shortClickProcessing = shortClickProcessing;
            // The preference mirrors the field as an int: true is saved as 1 and false as 0.
            SharedPreferenceUtil.saveDataToSharedPreference(VoiceSearchManager.getApplicationContext(),
                    "KEY_SHORT_CLICK_MODE_LOG_ENABLE", this.shortClickProcessing ? 1 : 0);
        }
    }

    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        // the touch handler is created lazily and switched to the short-click one once that mode is forced
        if (touchHandler == null) {
            // The long-touch listener is picked only when neither the sampled short-click setting
            // nor the switch enables short click.
            if (!isInteractiveMode() && !VoiceSwitchConfig.isVoiceShortClickEnabled()) {
                touchHandler = new LongTouchListener(this, getDialogView());
            } else {
                touchHandler = new ShortClickTouchListener(this, getDialogView());
            }
        } else if (touchHandler instanceof LongTouchListener && VoiceSwitchConfig.isVoiceShortClickEnabled()) {
            touchHandler = new ShortClickTouchListener(this, getDialogView());
        }
        // Returns the handler's onTouch result, which tells the caller whether the event was
        // consumed.
        return touchHandler != null ? touchHandler.onTouch(v, event) : false;
    }

    @Override
    public Context getActivityContextForRecogManager() {
        Context context = getDialogView().getActivityContext();
        // Without an activity context from the view, the recognizer is handed the application
        // context instead.
        if(context != null){
            AppLogger.i("InputDialogPresenter", "getActivityContextForRecogManager activity");
        }else {
            AppLogger.i("InputDialogPresenter", "getActivityContextForRecogManager application");
            context = VoiceSearchManager.getApplicationContext();
        }
        return context;
    }

    @Override
    public HashMap<String, String> getCommonParamsForRecogManager() {
        return VoiceSearchSession.getInstance().getParams();
    }

    @Override
    public int getEntryTypeForRecogManager() {
        return 6;
    }

    @Override
    public void onErrorByJumpBaiduBox() {

    }

    @Override
    public void onFinishSelf() {
        super.onFinishSelf();
        // After the base finish, the status is reset to 0 and the view is dismissed. The host is
        // then told the search exited, with an empty string.
        setStatus(0, true);
        getDialogView().onDismiss();
        IVoiceSearchCallback callback = VoiceSearchManager.getInstance().getVoiceSearchCallback();
        if (callback != null) {
            callback.onVoiceSearchExit("");
        }
    }

    @Override
    public void onMicInitializeFailed(final int errorCode) {
        super.onMicInitializeFailed(errorCode);
        // Error 4 is shown only while the dialog is visible and the presenter is active.
        if (getDialogView().isShowing()) {
            if(isActive()){
                showError(4);
            }
        }
    }

    @Override
    public void onMicInitializeSuccess() {
        super.onMicInitializeSuccess();
    }

    @Override
    public void onMicInitializingBegin() {
        super.onMicInitializingBegin();
    }

    @Override
    public void onMicReleased() {
    }

    @Override
    public void onRecognationStatusChanged(final VoiceRecognitionManager.RecognitionStatus status) {
        super.onRecognationStatusChanged(status);
        // Reads the view field directly rather than calling getDialogView, so a status change
        // never creates a view.
        if(view != null){
            switch (status) {
                case READY:
                    // READY resets the status only while an open short-click input is running.
                    if (isOpen()) {

                        setStatus(0, true);
                    }
                    break;
                case RECOGNITION:
                    showError(3);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVadToInputChanged(boolean isVoiceAuto) {

    }

    @Override
    public void onVoiceRecogError(final String errorType) {
        super.onVoiceRecogError(errorType);
        // The listening flag is cleared before error 0 is displayed.
        setListening(false);
        showError(0);
    }

    @Override
    public void onVoiceRecognitionFinished(String result) {
    }

    @Override
    public void onVoiceRecordData(byte[] data, int recordedSamples) {
    }

    @Override
    public void onVoiceSearchFinished(JSONArray jsonArray) {
        super.onVoiceSearchFinished(jsonArray);
        showError(0);
    }

    @Override
    public void saveTouchDownVersion() {
        // The view's current key sids are persisted through the DAO with the application context.
        String sids = getDialogView().getCurrentKeySids();
        InputMethodDialogDao.saveTouchDownVersion(VoiceSearchManager.getApplicationContext(), sids);
    }

    @Override
    public boolean isRecognizing() {
        return VoiceRecognitionManager.getInstance().getStatus() == VoiceRecognitionManager.RecognitionStatus.RECOGNITION;
    }

    @Override
    public void setIsVoiceCallDuMi(boolean varStateMode) {

    }

    @Override
    public void setMultiWindowMode(boolean multiWindowMode) {
        // Entering multi-window ends a running voice input but leaves the dialog open; leaving
        // multi-window does nothing.
        if (multiWindowMode) {
            endVoice(false);
        }
    }

    @Override
    public void stopListening() {
        // The view leaves the cancel area with no status check. cancelListening below enters it
        // only while isRecording(false) holds.
        getDialogView().onLeaveCancelArea();
    }

    @Override
    public void cancelListening() {
        if (isRecording(false)) {
            getDialogView().onEnterCancelArea();
        }
    }

    public InputDialogContract.InputDialogViewContract getDialogView() {
        // When no view is set, an InputDialogRootView is built with the application context, a
        // null second argument and an empty string. It is stored in the shared view field, so
        // callers here and in the base class get a non-null view afterwards.
        if (view == null) {
            view = new InputDialogRootView(VoiceSearchManager.getApplicationContext(), null, "");
        }
        return view;
    }

    @Override
    public VoiceBaseView getView() {
        return getDialogView();
    }

    /**
     * True when short click is enabled by TakeSampleUtil or forced by the voice_short_click switch.
     */
    public boolean isInteractiveMode() {
        return  TakeSampleUtil.isImeShortClickEnabled(
                VoiceSearchManager.getApplicationContext())
                || VoiceSwitchConfig.isVoiceShortClickEnabled();
    }

    @Override
    public boolean isOpen() {
        boolean inVoiceProcessing = false;
        // All four conditions must hold: microphone available, network up, interactive mode, and
        // shortClickProcessing set. For example, interactive mode with the flag false still
        // returns false.
        if(!isMicUnavailable(true) && Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())){
            inVoiceProcessing = true;
            AppLogger.i("InputDialogPresenter", "isInShortClickVoiceProcessing:" + shortClickProcessing);
            if(!isInteractiveMode()){//one-time input mode
                inVoiceProcessing = false;
            }
            if(!shortClickProcessing){
                inVoiceProcessing = false;
            }
        }
        return inVoiceProcessing;
    }

    /**
     * Whether speech is being captured during a short-click input.
     */
    @Override
    public boolean isLoading() {
        boolean processing = false;
        if(!isMicUnavailable(true) && Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())){
            VoiceRecognitionManager.RecognitionStatus status = VoiceRecognitionManager.getInstance().getStatus();
            // A null status counts as not loading.
            if (status != null) {
                if (isOpen() && (
                        status == VoiceRecognitionManager.RecognitionStatus.SPEAKING ||
                                status == VoiceRecognitionManager.RecognitionStatus.READY)) {
                    processing = true;
                }
            }
        }
        return processing;
    }

    @Override
    public boolean isEmpty() {
        // Uses the isMicUnavailable(false) check, unlike isOpen, which uses true; both must pass.
        // It is true only for an open short-click input whose recognizer is in RECOGNITION.
        return  !isMicUnavailable(false)
                && Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())
                && isOpen()
                && VoiceRecognitionManager.getInstance().getStatus() == VoiceRecognitionManager.RecognitionStatus.RECOGNITION;
    }


    /** Starts watching the network for the dialog's lifetime. */
    @Override
    public void start() {
        registerNetworkReceiver();
    }

    /** Stops watching the network. */
    @Override
    public void stop() {
        unregisterNetworkReceiver();
    }

    /** Stops watching the network and releases a running recognition. */
    @Override
    public void destroy() {
        unregisterNetworkReceiver();
        // The receiver is unregistered first, then the recognition is released.
        releaseRecognition();
    }

    @Override
    public void onTextProcessed(String processedText) {
        getDialogView().showProcessedText(processedText);
    }

    /**
     * Ends the voice input when the microphone has started (state 2): the recognition is released,
     * and with isEndAll the dialog finishes too. False when there was nothing to end.
     */
    @Override
    public boolean endVoice(boolean isEndAll) {
        if (!isRecording(true)) {
            return false;
        }
        releaseRecognition();
        if (isEndAll) {
            // With isEndAll, onFinishSelf also resets the status, dismisses the view and tells the
            // host callback the search exited.
            onFinishSelf();
        }
        return true;
    }

    /** Ends the input after the touch: cancelled when the finger left through the cancel area. */
    @Override
    public void finishVoice(boolean cancel) {
        // The cancel flag is passed straight to the same stop call that onPressUp uses.
        stopInputRecognition(cancel);
    }
}
