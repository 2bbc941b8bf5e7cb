package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.searchbox.tts.TtsManager;

/**
 * The tool bar shown while a page is read aloud; its stop button (SpeakerStopClickListener) stops
 * the reading.
 */
public class SpeakerToolBar extends LinearLayout {
    public SpeakerToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the browser's reading ("17", the product that pages are read aloud under). */
    public void stopTts() {
        TtsManager.getInstance("17").stop2(null);
    }
}
