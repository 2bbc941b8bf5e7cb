/*
 * Sets the shared encode-mode override back to -1 whenever this check box becomes checked, so
 * transcoding again uses the mode that VideoTranscoder chooses itself.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import android.widget.CompoundButton;

public class AutoEncodeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VideoTranscoderActivity activity;

    public AutoEncodeCheckListener(VideoTranscoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so the override keeps the value set by whichever check box was
        // checked last.
        if (isChecked) {
            VideoTranscoder.hwEncodeOverride = -1;
        }
    }
}
