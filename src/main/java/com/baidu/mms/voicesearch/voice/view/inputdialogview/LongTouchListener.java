/*
 * Drives a press-and-hold voice input button. ACTION_DOWN pauses other audio, closes TTS and
 * starts recognition. ACTION_MOVE switches between listening and a cancel state according to the
 * view's hit tests. ACTION_UP or ACTION_CANCEL then finishes the gesture, cancels it or reports it
 * as a click. Recognition state lives in the presenter and in the VoiceSearchSession and
 * VoiceRecognitionManager singletons; this class keeps only ignoreTouch plus the inherited
 * touch-down time, touchActive and acceptingTouch. Each gesture depends on its DOWN having stored
 * the touch-down time, which both the 600 ms debounce and the 500 ms quick-click test measure
 * from.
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

public class LongTouchListener extends AbstractTouchHandler {
    /**
     * Set by a filtered ACTION_DOWN and cleared by an accepted one. While it is set, every later
     * event of that gesture is swallowed, so a bounced press never reaches MOVE or UP handling.
     */
    public boolean ignoreTouch = false;

    public LongTouchListener(InputDialogContract.InputDialogPresenterContract presenter, InputDialogContract.InputDialogViewContract inputDialogViewContract) {
        super(presenter, inputDialogViewContract);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 防止控件被误操作
        long timespace = System.currentTimeMillis() - getTouchDownTime();
        // Only a DOWN can start or end filtering. A rejected DOWN never updates the touch-down
        // time, so the gap is measured from the last accepted DOWN. Example: an accepted press at
        // 1000 ms followed by one at 1400 ms gives 400, which is filtered; a press at 1700 ms
        // gives 700 and passes. A gap of 0 or less also passes.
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

                // Moves are ignored once the gesture is canceled or paused, or while recognition
                // is running, so the hit tests below cannot fire again or disturb an ongoing
                // recognition.
                if (getPresenter().isCanceled() || getPresenter().isPaused() || getPresenter().isRecognizing()) {
                    return true;
                }

                // 高度状态检测
                if (getView().isPointInside(event.getX(), event.getY())) {
                    // Inside the isPointInside area the gesture is marked active, so the release
                    // handling later reports a cancel instead of a click, and listening is
                    // canceled. Moving back out clears the flag and shows state 1, unless the
                    // presenter is already canceled.
                    touchActive = true;
                    getPresenter().cancelListening();
                    getPresenter().showError(2);
                } else {
                    if (getPresenter().isCanceled()) {
                        getPresenter().showError(0);
                    } else {
                        touchActive = false;
                        getPresenter().stopListening();
                        getPresenter().showError(1);
                    }
                }

                // This isPointerInside test is separate from the one above and ends the session
                // outright: it sets token ime_recog_cancel and the canceled flag, stops
                // recognition, releases view resources and resumes other audio. Because canceled
                // is now set, every later MOVE returns early.
                if (getView().isPointerInside(event.getX(), event.getY(), event.getAction())) {
                    getPresenter().showError(0);
                    VoiceSearchSession.getInstance().setToken("ime_recog_cancel");
                    getPresenter().setShortClickProcessing(false);
                    getPresenter().setCanceled(true);
                    VoiceRecognitionManager.getInstance().stopInputRecognition(true);
                    getPresenter().setSpeaking(false);
                    getView().releaseResources();
                    AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
                }
                return true;
            // UP resumes other audio and leaves listening. It then either cancels a running
            // recognition here or breaks to the shared release handling below, which calls
            // setListening(false) and showLoading again.
            case MotionEvent.ACTION_UP:

                AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放

                getPresenter().setListening(false);
                getView().showLoading();
                StatisticProcessor.prepareEntry(53);
                if (getPresenter().isLoading()) {
                    getPresenter().setVisible(true);
                }

                // Releasing while recognition runs cancels it with the same sequence as the MOVE
                // cancel path and skips the click and finish logic below.
                if (getPresenter().isRecognizing()) {
                    VgLogManager.getInstance().addLog("0016", "recognitioning_cancel_click", VoiceSearchSession.getInstance().getParams());
                    getPresenter().showError(0);
                    VoiceSearchSession.getInstance().setToken("ime_recog_cancel");
                    getPresenter().setShortClickProcessing(false);
                    getPresenter().setCanceled(true);
                    VoiceRecognitionManager.getInstance().stopInputRecognition(true);
                    getPresenter().setSpeaking(false);
                    getView().releaseResources();
                    return true;
                }
                break;
            // The touch-down time is stored before any early return, so debounce and quick-click
            // timing apply even when the press ends in one of the error states below.
            case MotionEvent.ACTION_DOWN:
                getView().isPointerInside(event.getX(), event.getY(), event.getAction());//长按刷新UI
                getView().resetState();
                getPresenter().setCanceled(false);
                getPresenter().setCancelable(false);// 输入法显示后，不能立即取消
                getPresenter().setListening(true);
                setTouchDownTime(System.currentTimeMillis());

                // A new statistics entry and page index 1 are set only when the press does not
                // interrupt a running recognition.
                if (!getPresenter().isRecognizing()) {
                    StatisticProcessor.setStartTime(0L);
                    StatisticProcessor.prepareEntry(50);
                    VoiceSearchSession.getInstance().setPageIndex(1);
                }
                // 按压时长打点
                VgLogManager.getInstance().addLog("0016", "outer_down", VoiceSearchSession.getInstance().getParams());
                if (getPresenter().isRecognizing()) {
                    VgLogManager.getInstance().addLog("0016", "recognitioning_cancel_down", VoiceSearchSession.getInstance().getParams());
                }

                getView().setPressed(true);
                AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).pauseOtherAudio();// 暂停插件播放
                AppLogger.i("InputMethodOnTouchLongTouch", "before close tts");
                VoiceSearchManager.getInstance().getVoiceSearchCallback().closeTTS();
                AppLogger.i("InputMethodOnTouchLongTouch", "after close tts");
                getView().showLoading();

                // If the view already reports listening, the press records a reset speed point,
                // shows state 4 and returns without the remaining steps.
                if (getView().isListening()) {
                    StatisticProcessor.recordSpeedPoint("plugReset");
                    StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
                    getPresenter().showError(4);
                    return true;
                }

                // Recognition starts only with a network connection; an offline press goes on to
                // the hint branch below.
                if (Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
                    getPresenter().startRecognition();
                }

                getPresenter().saveTouchDownVersion();

                boolean autoListening = getView().isAutoListening();
                if (autoListening) {
                    VgLogManager.getInstance().addLog("0016", "sug_query_click", VoiceSearchSession.getInstance().getParams());
                }

                StatisticProcessor.recordSpeedPoint("btnDown");

                // acceptingTouch marks the first press after it is set: that press records entry
                // 51 and clears the flag, and every later press records 52 until the flag is set
                // again.
                if (acceptingTouch) {
                    StatisticProcessor.prepareEntry(51);
                    acceptingTouch = false;
                } else {
                    StatisticProcessor.prepareEntry(52);
                }

                getView().setForceNotRefreshUI(false);
                // A press during recognition shows state 3 and returns before the initial-state
                // reset below.
                if (getPresenter().isRecognizing()) {

                    StatisticProcessor.recordSpeedPoint("plugReset");
                    StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
                    getPresenter().showError(3);
                    return true;
                }

                // An offline press shows hint 0603, logs it and blocks UI refresh with
                // setForceNotRefreshUI(true). The false set above undoes this on the next press.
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
                getView().resetState();
                // The gesture starts inactive, and the presenter is told to stop listening until
                // MOVE or UP decide otherwise.
                touchActive = false;

                getPresenter().stopListening();

                return true;
            // CANCEL shares the release handling below with an UP that broke out of the switch;
            // every other action is consumed unchanged.
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                return true;
        }

        // 松开或取消时的处理
        getPresenter().setListening(false);
        getView().showLoading();
        // A release where the isPointerInside test holds is reported as a quick-scroll cancel and
        // skips the finish logic.
        if (getView().isPointerInside(event.getX(), event.getY(), event.getAction())) {
            AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
            getPresenter().dispatchTouchAction("KEY_UP_QUICK_SCROOL_CANCEL_BY_BAIDU_BOX");
        } else {
            // UP has already resumed other audio above, so only CANCEL needs to do it here.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                AudioSettings.getInstance(VoiceSearchManager.getApplicationContext()).resumeOtherAudio();// 恢复插件播放
            }
            if (getPresenter().isLoading()) {
                getPresenter().setVisible(true);
            }
            // A recognition still running here is marked canceled with token ime_recog_cancel and
            // speaking is cleared, and finishVoice is not called.
            if (getPresenter().isRecognizing()) {
                VgLogManager.getInstance().addLog("0016", "recognitioning_cancel_click", VoiceSearchSession.getInstance().getParams());
                VoiceSearchSession.getInstance().setToken("ime_recog_cancel");
                getPresenter().showError(0);
                getPresenter().setSpeaking(false);
            } else {
                // Example: DOWN at 2000 ms and release at 2300 ms gives 300, a quick click; a
                // release at 2600 ms gives 600, which is not.
                boolean quickClick = System.currentTimeMillis() - getTouchDownTime() < 500;
                // A short tap that never entered the cancel area counts as a click. If
                // handleClickStop accepts it, the session is closed, and the recognizer gets error 11
                // only when online.
                if (!touchActive && quickClick) {
                    getPresenter().dispatchTouchAction("click");
                    if (getPresenter().endVoice(false)) {
                        VoiceSearchSession.getInstance().setToken("outer_shortclk");
                        getPresenter().setShortClickProcessing(false);
                        getPresenter().setCanceled(true);
                        if (Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
                            VoiceRecognitionManager.getInstance().onRecognitionError(11);
                        }
                        getPresenter().showError(0);
                    }
                } else if (!touchActive) {
                    // A slow release that never became active is reported as a long click.
                    getPresenter().dispatchTouchAction("lclick");
                }
                // An active gesture is a cancel. It is reported as a quick-scroll cancel if under
                // 500 ms and as a slide cancel otherwise, and each kind sets its own session
                // token.
                if (touchActive) {
                    if (quickClick) {
                        VoiceSearchSession.getInstance().setToken("outer_shortclk");
                        getPresenter().dispatchTouchAction("KEY_UP_QUICK_SCROOL_CANCEL_BY_BAIDU_BOX");
                    } else {
                        VoiceSearchSession.getInstance().setToken("outer_slide_cancel");
                        getPresenter().dispatchTouchAction("up_scroll_cancel");
                    }
                }
                // finishVoice runs only if nothing above canceled or paused the presenter. After a
                // quick click accepted by endVoice, setCanceled(true) makes it skip.
                if (!getPresenter().isCanceled() && !getPresenter().isPaused()) {
                    getPresenter().finishVoice(touchActive);
                }
            }
        }

        return true;
    }
}
