/*
 * Handles clicks on the about screen's update button. It sets the button text to the checking
 * string and makes the button unclickable, so a second tap cannot start another check. It then
 * hands the activity's update callback to one of two update services.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.update.UpdateChecker;
import com.baidu.searchbox.update.UpdateManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class AboutUpdateClickListener implements View.OnClickListener {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final AboutActivity activity;

    public AboutUpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // The normal body runs only when no hook is installed or the hook returns null. A non-null
        // result means the hook handled the click.
        if (interceptable == null || interceptable.invokeL(8214, this, v) == null) {
            switch (v.getId()) {
                case R.id.about_logo_update_button:
                    activity.updateButton.setText(R.string.about_checking);
                    activity.updateButton.setClickable(false);
                    Context appContext = activity.getApplicationContext();
                    // Special builds go through UpdateManager with the activity itself. All other
                    // builds use UpdateChecker with the application context fetched just above.
                    if (Utility.isSpecialVersion()) {
                        UpdateManager.getInstance(activity).checkUpdate(activity, activity.updateCallback);
                    } else {
                        UpdateChecker.getInstance(appContext).checkUpdateManually(appContext, activity.updateCallback);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
