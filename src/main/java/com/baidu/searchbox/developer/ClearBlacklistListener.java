/*
 * Shows the "card blacklist cleared" success toast, built from the application context, on every
 * click. onClick does no other work.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class ClearBlacklistListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public ClearBlacklistListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastBuilder.makeText(activity.getApplicationContext(), R.string.clear_local_card_blacklist_success_info).showToast();
    }
}
