/*
 * Forwards the tool bar's TTS-stop callback to the tool view's stopTts.
 */
package com.baidu.searchbox.home;

public class TtsStopListener implements HomeFeedToolBar.OnTtsStopListener {

    public final HomeFeedToolView toolView;

    public TtsStopListener(HomeFeedToolView toolView) {
        this.toolView = toolView;
    }

    @Override
    public void onTtsStop() {
        this.toolView.stopTts();
    }
}
