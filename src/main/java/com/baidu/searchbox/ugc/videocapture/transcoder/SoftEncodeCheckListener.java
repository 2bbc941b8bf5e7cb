/*
 * Forces the shared encode-mode override to 0 when this check box becomes checked, so every later
 * transcode passes mode 0 to the transcoder.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import android.widget.CompoundButton;

public class SoftEncodeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoTranscoderActivity activity;

    public SoftEncodeCheckListener(VideoTranscoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so the last checked box decides the override.
        if (isChecked) {
            VideoTranscoder.hwEncodeOverride = 0;
        }
    }
}
