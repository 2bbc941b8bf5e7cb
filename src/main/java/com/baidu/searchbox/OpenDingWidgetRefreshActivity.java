package com.baidu.searchbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the weather widget (WidgetActionReceiver) while the user has not opened the concern
 * refresh yet: asks whether to open it now (OpenSuccessClickListener) or later
 * (OpenLaterClickListener); either answer goes on to the main screen.
 */
public class OpenDingWidgetRefreshActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.concern_refresh_open_title)
                .setPositiveButton(R.string.concern_refresh_open, new OpenSuccessClickListener(this))
                .setNegativeButton(R.string.concern_refresh_later, new OpenLaterClickListener(this))
                .setCancelable(false)
                .show();
    }

    /** Leaves the question for the main screen. */
    public static void a(OpenDingWidgetRefreshActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
