/*
 * Forces the shared encode-mode override to 1 when this check box becomes checked, so every later
 * transcode passes mode 1 to the transcoder.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import android.widget.CompoundButton;

public class HwEncodeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoTranscoderActivity activity;

    public HwEncodeCheckListener(VideoTranscoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so the override keeps its value until another check box is
        // checked.
        if (isChecked) {
            VideoTranscoder.hwEncodeOverride = 1;
        }
    }
}
