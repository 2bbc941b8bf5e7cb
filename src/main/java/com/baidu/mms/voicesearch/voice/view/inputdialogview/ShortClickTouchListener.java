/*
 * Drives a tap-to-talk voice input button. A quick tap outside the isPointInside area starts
 * recognition in short-click mode, and a later tap or release during recognition cancels it. The
 * flow mirrors the hold-to-talk listener, with the same 600 ms DOWN debounce and 500 ms
 * quick-click test measured from the stored touch-down time, but it also checks the presenter's
 * open, loading and empty states. State is shared with the presenter, the VoiceSearchSession and
 * VoiceRecognitionManager singletons and the inherited touchActive and acceptingTouch flags.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.utils.AudioSettings;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;

/**
 * 短按的逻辑处理
 */
public class ShortClickTouchListener extends AbstractTouchHandler {
    /**
     * Set by a filtered DOWN and cleared by an accepted one; while it is set, every event of the
     * gesture is swallowed.
     */
    public boolean ignoreTouch = false;

    public ShortClickTouchListener(InputDialogContract.InputDialogPresenterContract presenter, InputDialogContract.InputDialogViewContract view) {
        super(presenter, view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 防止控件被误操作
        long timespace = System.currentTimeMillis() - getTouchDownTime();
        // Example: a DOWN 400 ms after the last accepted DOWN is filtered, and one 700 ms after it
        // passes. A rejected DOWN does not move the reference time, because it returns before
        // setTouchDownTime runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (timespace < 600 && timespace > 0) {
                AppLogger.d(getClass().getName(), "被过滤掉的按钮事件" + event.getAction());
                ignoreTouch = true;
                return true;
            } else {
                ignoreTouch = false;
            }
        }

        if (ignoreTouch) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                // Moves are ignored while the presenter is canceled, paused, open or recognizing,
                // so the hit tests below act only before any of those states is reached.
                if (getPresenter().isCanceled() || getPresenter().isPaused() || getPresenter().isOpen() ||
                        getPresenter().isRecognizing()) {
                    return true;
                }

                // 高度状态检测
                if (getView().isPointInside(event.getX(), event.getY())) {
                    // Entering the isPointInside area marks the gesture active and cancels
                    // listening. Leaving it shows state 1 and clears the flag, but if the
                    // presenter is canceled or paused it shows state 0 and touchActive keeps its
                    // value.
                    touchActive = true;
                    getPresenter().cancelListening();
                    getPresenter().showError(2);
                } else {
                    if (getPresenter().isCanceled() || getPresenter().isPaused()) {
                        getPresenter().showError(0);
                    } else {
                        touchActive = false;
                        getPresenter().stopListening();
                        getPresenter().showError(1);
                    }
                }

                // This cancel path sets no session token, unlike the hold-to-talk one. Setting
                // canceled makes every later MOVE return early.
                if (getView().isPointerInside(event.getX(), event.getY(), event.getAction())) {
                    getPresenter().showError(0);
                    getPresenter().setShortClickProcessing(false);
                    getPresenter().setCanceled(true);
                    VoiceRecognitionManager.getInstance().stopInputRecognition(true);
                    getPresenter().setSpeaking(false);
                    getView().releaseResources();
                    AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
                }
                return true;
            case MotionEvent.ACTION_UP:
                getPresenter().setListening(false);
                getView().showLoading();
                StatisticProcessor.prepareEntry(53);
                if (getPresenter().isLoading()) {
                    getPresenter().setVisible(true);
                }
                // A release where the isPointerInside test holds is a quick-scroll cancel and
                // returns before recognition is checked.
                if (getView().isPointerInside(event.getX(), event.getY(), event.getAction())) {
                    AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
                    getPresenter().dispatchTouchAction("KEY_UP_QUICK_SCROOL_CANCEL_BY_BAIDU_BOX");
                    return true;
                }

                // speaking also covers a recognizer that is still starting while the presenter is
                // active, so a release during startup cancels it as well.
                boolean speaking = getPresenter().isRecognizing() ||
                        (getPresenter().isRecognizerStarting() &&
                                getPresenter().isActive());
                if (speaking) {
                    AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
                    VgLogManager.getInstance().addLog("0016", "recognitioning_cancel_click", VoiceSearchSession.getInstance().getParams());
                    getPresenter().setShortClickProcessing(false);
                    getPresenter().setStatus(0, true);
                    VoiceSearchSession.getInstance().setToken("ime_recog_cancel");
                    getPresenter().setCanceled(true);
                    VoiceRecognitionManager.getInstance().stopInputRecognition(true);
                    getPresenter().setSpeaking(false);
                    getView().releaseResources();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                getView().isPointerInside(event.getX(), event.getY(), event.getAction());//长按刷新UI
                getView().resetState();
                getPresenter().setCanceled(false);
                getPresenter().setCancelable(false);// 输入法显示后，不能立即取消
                getPresenter().setListening(true);
                // As in hold-to-talk, the touch-down time is stored before any early return, so
                // later timing works for every accepted press.
                setTouchDownTime(System.currentTimeMillis());

                // A new statistics entry and page index 1 are set only when the press is made
                // while the presenter is not loading, not empty and not recognizing.
                if (!(getPresenter().isLoading() || getPresenter().isEmpty() ||
                        getPresenter().isRecognizing())) {
                    StatisticProcessor.setStartTime(0L);
                    StatisticProcessor.prepareEntry(50);
                    VoiceSearchSession.getInstance().setPageIndex(1);
                }
                // 按压时长打点
                VgLogManager.getInstance().addLog("0016", "outer_down", VoiceSearchSession.getInstance().getParams());
                if (getPresenter().isLoading()) {
                    VgLogManager.getInstance().addLog("0016", "automode_stop_down", VoiceSearchSession.getInstance().getParams());
                }
                if (getPresenter().isRecognizing()) {
                    VgLogManager.getInstance().addLog("0016", "recognitioning_cancel_down", VoiceSearchSession.getInstance().getParams());
                }
                getView().setPressed(true);
                AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).pauseOtherAudio();// 暂停插件播放
                AppLogger.i("InputMethodOnTouchShortClick", "before close tts");
                VoiceSearchManager.getInstance().getVoiceSearchCallback().closeTTS();
                AppLogger.i("InputMethodOnTouchShortClick", "after close tts");
                getView().showLoading();

                if (getView().isListening()) {
                    StatisticProcessor.recordSpeedPoint("plugReset");
                    StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
                    getPresenter().showError(4);
                    return true;
                }

                // Equivalent to !isOpen() && connected: recognition starts only when the presenter
                // is not open and a network is available.
                if (!(getPresenter().isOpen() || !Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext()))) {
                    getPresenter().startRecognition();
                }

                getPresenter().saveTouchDownVersion();

                boolean autoMode = getView().isAutoListening();
                if (autoMode) {
                    VgLogManager.getInstance().addLog("0016", "sug_query_click", VoiceSearchSession.getInstance().getParams());
                }

                // While loading, the btnDown speed point is not recorded.
                if (!getPresenter().isLoading()) {
                    StatisticProcessor.recordSpeedPoint("btnDown");
                }

                // The first press after acceptingTouch is set records entry 51 and clears the
                // flag; later presses record 52.
                if (acceptingTouch) {
                    StatisticProcessor.prepareEntry(51);
                    acceptingTouch = false;
                } else {
                    StatisticProcessor.prepareEntry(52);
                }

                getView().setForceNotRefreshUI(false);
                // A press during recognition shows state 3 and returns; the release of the same
                // tap can then cancel recognition through the speaking branch of UP.
                if (getPresenter().isRecognizing()) {
                    StatisticProcessor.recordSpeedPoint("plugReset");
                    StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
                    getPresenter().showError(3);
                    return true;
                }

                // An offline press shows hint 0603 and blocks UI refresh until the next press runs
                // setForceNotRefreshUI(false) above.
                if (!Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
                    StatisticProcessor.recordSpeedPoint("plugReset");
                    StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
                    getView().setHintText("0603");
                    VgLogManager.getInstance().addLog("0005", "0603", VoiceSearchSession.getInstance().getParams());
                    getView().setForceNotRefreshUI(true);
                    getPresenter().showError(4);
                    return true;
                }


                // 初始状态
                getPresenter().showError(1);

                // The view is reset only when the presenter is neither loading nor empty.
                if (!getPresenter().isLoading() && !getPresenter().isEmpty()) {
                    getView().resetState();
                }


                touchActive = false;

                getPresenter().stopListening();

                return true;
            // CANCEL shares the release handling below with an UP that was not speaking; every
            // other action is consumed unchanged.
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                return true;
        }

        // 松开或取消时的处理
        getPresenter().setListening(false);
        getView().showLoading();
        if (getView().isPointerInside(event.getX(), event.getY(), event.getAction())) {
            AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
            getPresenter().dispatchTouchAction("KEY_UP_QUICK_SCROOL_CANCEL_BY_BAIDU_BOX");
        } else if (getPresenter().isRecognizing()) {
            VgLogManager.getInstance().addLog("0016", "recognitioning_cancel_click", VoiceSearchSession.getInstance().getParams());
            getPresenter().showError(0);
            getPresenter().setSpeaking(false);
        } else {
            // Example: DOWN at 5000 ms and release at 5400 ms gives 400, a quick click; a release
            // at 5600 ms gives 600, which is not.
            boolean quickClick = System.currentTimeMillis() - getTouchDownTime() < 500;
            if (!touchActive && quickClick) {
                // A quick tap while not open turns short-click processing on and enters auto mode, then returns
                // without calling finishTouch. The page count is forced to 1 unless it is 3 or 4.
                if (!getPresenter().isOpen()) {
                    getPresenter().setShortClickProcessing(true);
                    if (VoiceSearchSession.getInstance().getPageCount() != 3
                            && VoiceSearchSession.getInstance().getPageCount() != 4) {
                        VoiceSearchSession.getInstance().setPageCount(1);
                    }
                    getPresenter().startRecognition();
                    getPresenter().dispatchTouchAction("click");
                    getPresenter().showError(0);
                    return true;
                }
                // When the presenter is already open, a quick tap only reports a click and goes on
                // to the finishVoice check below.
                getPresenter().dispatchTouchAction("click");
                getPresenter().showError(0);
            } else if (!touchActive) {
                // A slow release that never became active is reported as a long click.
                getPresenter().dispatchTouchAction("lclick");
            }
            // An active gesture is a cancel: a quick one is reported as a quick-scroll cancel and
            // a slower one as a slide cancel, and other audio is resumed in both cases.
            if (touchActive) {
                if (quickClick) {
                    VoiceSearchSession.getInstance().setToken("outer_shortclk");
                    getPresenter().dispatchTouchAction("KEY_UP_QUICK_SCROOL_CANCEL_BY_BAIDU_BOX");
                } else {
                    VoiceSearchSession.getInstance().setToken("outer_slide_cancel");
                    getPresenter().dispatchTouchAction("up_scroll_cancel");
                }
                AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
            }
            // finishVoice is told whether the gesture ended active, and it is skipped when the
            // presenter is canceled or paused.
            if (!getPresenter().isCanceled() && !getPresenter().isPaused()) {
                getPresenter().finishVoice(touchActive);
            }
        }

        return true;
    }
}
