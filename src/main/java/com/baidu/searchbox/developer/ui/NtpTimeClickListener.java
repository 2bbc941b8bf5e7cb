/*
 * Debug click action that reads the current time from the NtpTimeManager singleton and logs it as
 * year/month/day and 24-hour time, but only when the debug flag is on.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.developer.ntp.NtpTimeManager;

import java.text.SimpleDateFormat;

public class NtpTimeClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public NtpTimeClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        long ntpTime = NtpTimeManager.getInstance().getNtpTime();
        if(DebugPanelView.DEBUG) {
            // The long is boxed and the formatter treats it as milliseconds since the epoch, shown
            // in the device's default time zone.
            Log.e("-----getNtpTime:",new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(ntpTime));
        }
    }
}
