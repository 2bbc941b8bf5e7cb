/*
 * Debug click action that starts the one-key upload activity with an explicit intent, taking its
 * context from the host tab rather than the clicked view and launching through
 * Utility.startActivitySafely.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.feedback.onekey.OnekeyUploadActivity;
import com.baidu.searchbox.util.Utility;

public class OnekeyUploadClickListener implements View.OnClickListener{
    public final DebugBasicOpTab host;

    public OnekeyUploadClickListener(DebugBasicOpTab host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent();
        i.setClass(host.getContext(), OnekeyUploadActivity.class);
        Utility.startActivitySafely(host.getContext(), i);
    }
}
