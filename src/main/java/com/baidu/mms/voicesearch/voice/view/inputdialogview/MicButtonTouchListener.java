/*
 * Touch handler that gives press feedback to the i-know, setting and cancel buttons of an
 * InputDialogMicView. The touched view's id picks the button, which switches to its pressed text
 * color and drawable on down and back to the normal ones on up or cancel. The method returns
 * false, so the buttons' own click handling still runs.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MicButtonTouchListener implements View.OnTouchListener {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogMicView micView;

    public MicButtonTouchListener(InputDialogMicView view) {
        this.micView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(30341, this, view, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Starts false, so an action not listed below, such as a second finger going down,
        // restores the normal look.
        boolean isTouchActive = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchActive = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouchActive = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves return at once and keep the look set by the last down, so dragging off a
                // button leaves it pressed until up or cancel.
                return false;
        }

        // The ids are checked in turn, and a view with none of the three ids is left unchanged.
        if (view.getId() == VoiceResources.ViewIds.btn_mic_i_know) {
            if (isTouchActive) {
                micView.iKnowButton.setTextColor(micView.iKnowPressedTextColor);
                micView.setIKnowButtonPressedDrawable();
            } else {
                micView.iKnowButton.setTextColor(micView.iKnowTextColor);
                micView.setIKnowButtonDrawable();
            }
        } else if (view.getId() == VoiceResources.ViewIds.btn_mic_setting) {
            if (isTouchActive) {
                micView.settingButton.setTextColor(micView.settingPressedTextColor);
                micView.setSettingButtonPressedDrawable();
            } else {
                micView.settingButton.setTextColor(micView.settingTextColor);
                micView.setSettingButtonDrawable();
            }
        } else if (view.getId() == VoiceResources.ViewIds.btn_mic_cancel) {
            if (isTouchActive) {
                micView.cancelButton.setTextColor(micView.cancelPressedTextColor);
                micView.setCancelButtonPressedDrawable();
            } else {
                micView.cancelButton.setTextColor(micView.cancelTextColor);
                micView.setCancelButtonDrawable();
            }
        }

        // Returning false leaves the event to the button, so its click listener still fires on
        // release.
        return false;
    }
}
