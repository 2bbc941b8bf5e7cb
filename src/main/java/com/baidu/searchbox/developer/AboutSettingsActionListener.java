/*
 * Click handler for a settings row: each click resets the app configuration through AppConfig
 * using the clicked view's context, then asks AppRestarter to restart the app with the flag set to
 * true.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.AppRestarter;

public class AboutSettingsActionListener implements View.OnClickListener {
    public final AboutSettingsActivity aboutActivity;

    public AboutSettingsActionListener(final AboutSettingsActivity mSettingsActivity) {
        this.aboutActivity = mSettingsActivity;
    }

    @Override
    public void onClick(View actionRow) {
        AppConfig.reset(actionRow.getContext());
        AppRestarter.restart(actionRow.getContext(), true);
    }

}
