/*
 * Acts on the launch button using the package chosen in the list. An app that is not the browser,
 * or a browser already installed, is launched directly. A browser that is downloaded but not
 * installed is installed. In any other case a download is started or resumed, depending on the
 * activity's download state. When the "always" box is checked, the choice is saved first under the
 * key always_package.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.browser.core.util.BdLog;

public class LaunchClickListener implements View.OnClickListener {
    public final AppSwitchActivity activity;

    public LaunchClickListener(AppSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Launching goes ahead unless the choice is the browser package and that package is
        // missing.
        if (!(AppSwitchActivity.getSelectedPackage(activity).equals("com.baidu.browser.apps"))
                || AppSwitchActivity.isPackageInstalled(activity, "com.baidu.browser.apps")) {
            // commit writes the preference before the target activity starts, so the saved choice
            // is in place even if the launch fails.
            if (AppSwitchActivity.getAlwaysCheckBox(activity).isChecked()) {
                SharedPreferences preferences = AppSwitchActivity.getHostContext(activity).getSharedPreferences(
                        AppSwitchUtils.processName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("always_package", AppSwitchActivity.getSelectedPackage(activity));
                editor.commit();
            }

            // Pins the stored intent to the chosen package so no system chooser is shown.
            AppSwitchActivity.getTargetIntent(activity).setPackage(AppSwitchActivity.getSelectedPackage(activity));
            try {
                AppSwitchActivity.getHostContext(activity).startActivity(AppSwitchActivity.getTargetIntent(activity));
            } catch (Exception e) {
                BdLog.e(e.toString());
            } finally {
                // The chooser closes whether or not startActivity throws; failures are only
                // logged.
                activity.finish();
            }
        } else if (AppSwitchActivity.isApkDownloaded(activity)) {
            if (AppSwitchActivity.getAlwaysCheckBox(activity).isChecked()) {
                SharedPreferences preferences = AppSwitchActivity.getHostContext(activity).getSharedPreferences(
                        AppSwitchUtils.processName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("always_package", AppSwitchActivity.getSelectedPackage(activity));
                editor.commit();
            }

            // The saved choice can point at the browser before it is installed.
            AppSwitchActivity.installBrowser(activity);
        } else {
            switch (AppSwitchActivity.getDownloadState(activity)) {
                case 1:
                // State 4 with no downloaded file on disk starts the download again, as does any
                // value the switch does not list. While a download is running (2), the tap does
                // nothing.
                case 4:
                    activity.startDownload();
                    break;
                case 2:
                    break;
                case 3:
                    activity.resumeDownload();
                    break;
                default:
                    activity.startDownload();
                    break;
            }
        }
    }
}
