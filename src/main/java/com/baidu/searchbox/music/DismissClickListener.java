/*
 * Negative-button handler of the voice-switcher confirmation dialog; it only closes the dialog, so
 * auto-play and the check-box stay unchanged.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final VoiceSwitcherClickListener owner;

    public DismissClickListener(VoiceSwitcherClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
