/*
 * Speaker callback bound to one SpeakerToolBar, which it keeps in a final field; this class body
 * defines no methods of its own.
 */
package com.baidu.searchbox.ui;

import com.baidu.searchbox.tts.SpeakerCallback;
import com.baidu.titan.runtime.Interceptable;

public class SpeakerToolBarCallback implements SpeakerCallback {
    public static Interceptable $ic;

    public final SpeakerToolBar toolBar;
    public SpeakerToolBarCallback(SpeakerToolBar toolBar) {
        this.toolBar = toolBar;
    }

}
