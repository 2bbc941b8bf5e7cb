/*
 * Touch listener for the input dialog's root view. On a fresh press, when the presenter is not
 * starting the recognizer, not active and not listening, it resets the shared voice search session
 * and the statistics, builds new session params, logs the press and requests a cached location.
 * Every event is then passed to the presenter, and the presenter's result is returned. Without a
 * presenter, no event is consumed.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class RootViewTouchListener implements View.OnTouchListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogRootView rootView;

    public RootViewTouchListener(InputDialogRootView view) {
        this.rootView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(30343, this, view, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean consumed = false;
        if (rootView.getPresenter() != null) {
            // Only a down event that begins a new session resets state; down events during a
            // running session and all other actions go straight to the presenter.
            if (event.getAction() == MotionEvent.ACTION_DOWN &&
                    !rootView.getPresenter().isRecognizerStarting()
                    && !rootView.getPresenter().isActive()
                    && !rootView.getPresenter().isListening()) {

                // The page count is kept while the wake-up manager reports a triggered wake-up, so
                // it resets only on manual presses.
                if (!VoiceWakeUpManager.getInstance().isWakeUpTriggered()) {
                    VoiceSearchSession.getInstance().setPageCount(0);
                }

                VoiceSearchSession.getInstance().setSn("");
                InputDialogRootView.setMicCanceled(rootView, false);
                InputDialogRootView.setMicPressed(rootView, true);

                StatisticProcessor.resetSpeedLog();
                StatisticProcessor.clearEntries();

                HashMap<String, String> sessionParams = new HashMap<>();
                if (rootView.getPresenter().isWakeUpMode()) {
                    sessionParams.put("type", "wake");
                } else {
                    sessionParams.put("type", "ime");
                }
                sessionParams.put("btn", "imeBar");
                // qid is the press time in milliseconds as a decimal string, so each press gets a
                // new id unless two presses fall in the same millisecond.
                sessionParams.put("qid", Long.toString(System.currentTimeMillis()));
                VoiceSearchSession.getInstance().setParams(sessionParams);

                // The log payload carries the request language; a language value of en yields
                // "&referer=en".
                String logData = String.format("&referer=%s", RequestConfig.language);
                VgLogManager.getInstance().addLog("0000", logData,
                        VoiceSearchSession.getInstance().getParams());

                Tools.requestCachedLoc();
            }

            consumed = rootView.getPresenter().onTouchEvent(view, event);
        }

        return consumed;
    }
}
