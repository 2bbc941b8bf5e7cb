/*
 * Click handler that calls reportItemUp on the TTS activity.
 */
package com.baidu.searchbox.music;

import android.view.View;

public class TtsPanelClickListener implements View.OnClickListener {
    public final MusicActivityForTts activity;

    public TtsPanelClickListener(MusicActivityForTts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportItemUp();
    }
}
