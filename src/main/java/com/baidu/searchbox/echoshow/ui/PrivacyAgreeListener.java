/*
 * Agree button of the voice privacy dialog. The flag is written only from this click, so
 * showPrivacyDialog keeps showing the dialog on later calls until the user presses it.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.DialogInterface;

import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * PrivacyAgreeListener listener
 */
public class PrivacyAgreeListener implements DialogInterface.OnClickListener {
    private final EchoGuideController controller;

    public PrivacyAgreeListener(EchoGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
            PreferenceUtils2.setBoolean("prefs_tts_privacy_shown", true);
        }
    }
}
