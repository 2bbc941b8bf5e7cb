/*
 * Reacts to a tap in the app-switch list. It first unchecks the radio button of every row on
 * screen and then checks the tapped row. A tap on a header row selects the browser package, and a
 * tap on any other row selects the package of the matching adapter row. The chosen package, the
 * "always" checkbox, the launch button and the browser radio button are all held by the activity
 * and reached through its static accessors.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

public class AppItemClickListener implements AdapterView.OnItemClickListener {
    public final AppSwitchActivity activity;

    public AppItemClickListener(AppSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        // Only rows currently attached to the list are reset, because getChildCount counts visible
        // children and not every adapter item.
        for (int i = 0; i < AppSwitchActivity.getAppListView(activity).getChildCount(); ++i) {
            View childView = AppSwitchActivity.getAppListView(activity).getChildAt(i);
            if (childView != null) {
                Object obj = childView.getTag();
                if (obj != null && (obj instanceof AppSwitchAdapter.ViewHolder)) {
                    AppSwitchAdapter.ViewHolder holder = (AppSwitchAdapter.ViewHolder) obj;
                    holder.radioButton.setChecked(false);
                }
            }
        }
        Object obj = view.getTag();
        if (obj != null && (obj instanceof AppSwitchAdapter.ViewHolder)) {
            AppSwitchAdapter.ViewHolder holder = (AppSwitchAdapter.ViewHolder) obj;
            holder.radioButton.setChecked(true);
        }

        // Header rows come before the adapter's rows. With one header, position 0 takes this
        // branch and position 3 takes the else branch.
        if ((position < AppSwitchActivity.getAppListView(activity).getHeaderViewsCount())) {
            AppSwitchActivity.getAlwaysCheckBox(activity).setChecked(true);
            // If the package is installed, launch is enabled. If it is not installed but the
            // download succeeded, launch is disabled. Otherwise the button keeps its current
            // state.
            if (AppSwitchActivity.isPackageInstalled(activity, "com.baidu.browser.apps")) {
                AppSwitchActivity.getLaunchButton(activity).setEnabled(true);
            } else if (BdDownloadHelper.getInstance(AppSwitchActivity.getHostContext(activity)).isDownloadSuccess()) {
                AppSwitchActivity.getLaunchButton(activity).setEnabled(false);
            }

            // Selected position -1 tells the wrapped adapter that no app row is chosen.
            AppSwitchActivity.getAppListView(activity).clearChoices();
            ((AppSwitchAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                    .setSelectedPosition(-1);
            if (AppSwitchActivity.getBrowserRadioButton(activity) != null) {
                AppSwitchActivity.getBrowserRadioButton(activity).setChecked(true);
            }
            AppSwitchActivity.setSelectedPackage(activity, "com.baidu.browser.apps");
        } else {
            if (AppSwitchActivity.getBrowserRadioButton(activity) != null) {
                AppSwitchActivity.getBrowserRadioButton(activity).setChecked(false);
            }
            AppSwitchActivity.getAlwaysCheckBox(activity).setChecked(false);
            AppSwitchActivity.getLaunchButton(activity).setEnabled(true);

            AppSwitchAdapter adapter =
                    ((AppSwitchAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter());
            // Converts a list position to an adapter index. With one header, position 3 becomes
            // index 2, which both selects the row and looks up its package.
            int pos = position - AppSwitchActivity.getAppListView(activity).getHeaderViewsCount();
            adapter.setSelectedPosition(pos);
            AppSwitchActivity.setSelectedPackage(activity, adapter.getPackageName(pos));
        }
    }
}
