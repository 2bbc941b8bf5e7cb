/*
 * Click handler on the settings prompt. It hides the loading, progress and settings views, records
 * a UBC click event, and opens the system app-details screen for this package.
 */
package com.baidu.searchbox.account.friendselect;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class OpenSettingsClickListener implements View.OnClickListener {
    public final DataListView listView;

    public OpenSettingsClickListener(DataListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        listView.mLoadingContainer.setVisibility(View.GONE);
        listView.mProgressBar.setVisibility(View.GONE);
        listView.mSettingsView.setVisibility(View.GONE);
        // These keys tag the click as coming from the social address page.
        Map<String, String> filter = new HashMap<String, String>();
        filter.put("from", "social");
        filter.put("type", "setclk");
        filter.put("page", "address");
        UBC.onEvent("349", filter);
        // The package: URI points ACTION_APPLICATION_DETAILS_SETTINGS at this app's own details
        // screen.
        Uri uri = Uri.parse("package:" + listView.getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        listView.getContext().startActivity(intent);
    }
}
