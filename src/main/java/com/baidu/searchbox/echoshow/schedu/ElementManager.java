/*
 * Registry for the screen UI pieces that voice events update. setElement keeps the wave animation
 * view and the screen presenter in typed fields and puts every other element in a map keyed by
 * name. The onVadStart and onRecognition methods drive only those two typed fields and skip any
 * that are unset; destroy tears everything down.
 */
package com.baidu.searchbox.echoshow.schedu;

import android.util.ArrayMap;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.animation.VoiceAnimView;
import com.baidu.searchbox.echoshow.screen.VoiceSpeechScreenPresenter;

public class ElementManager {
    public ArrayMap<String, Object> elements;
    public VoiceAnimView waveView;
    public VoiceSpeechScreenPresenter screenController;

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public ElementManager() {
        // Keys are ElementKey names, so each key holds at most one element, and a later setElement
        // call with the same key replaces the earlier one.
        elements = new ArrayMap<>(10);
    }

    public void setElement(ElementKey key,Object element){
        // A null key or element is ignored, so passing null cannot clear a slot; only destroy
        // clears.
        if (key != null && element != null) {
            try {
                switch (key){
                    case WaveView:
                        waveView = (VoiceAnimView) element;
                        break;
                    case ScreenController:
                        screenController = (VoiceSpeechScreenPresenter) element;
                        break;
                    default:
                        elements.put(key.name(), element);
                        break;
                }
            } catch (ClassCastException ex){
                elements.put(key.name(), element);
            }
        }
    }

    public void onVadStart(String text) {
        if (DEBUG) {
            Log.i("EchoUI", "——> onVADStart:  text " + text);
        }
        if (null != waveView) {
            waveView.setAnimationState(3);
        }
    }

    public void onRecognitionInputting(String text) {
        if (DEBUG) {
            Log.i("EchoUI", "——> onRecognitionInputting:  text " + text);
        }
        if (null != screenController) {
            screenController.showVoiceRecognition(text);
        }
        if (null != waveView) {
            waveView.setAnimationState(3);
        }
    }
    public void onRecognitionEnd(String text) {
        if (DEBUG) {
            Log.i("EchoUI", "——> onRecognitionEnd:  text " + text);
        }

        if (null != waveView) {
            // The end of recognition sets the wave to state 2 before the text is shown, while the
            // inputting and VAD paths use state 3.
            waveView.setAnimationState(2);
        }
        if (null != screenController) {
            screenController.showVoiceRecognition(text);
        }

    }

    public void setAnimState(int state){
        if (null != waveView) {
            waveView.setAnimationState(state);
        }
    }

    /**
     * The wave view is destroyed before its reference is dropped; the presenter reference is
     * dropped without any call on it.
     */
    public void destroy(){
        if (null != waveView) {
            waveView.destroy();
        }
        waveView = null;
        screenController = null;
        elements.clear();
    }
}
