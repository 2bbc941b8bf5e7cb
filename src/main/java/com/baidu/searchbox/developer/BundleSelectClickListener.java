package com.baidu.searchbox.developer;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.baidu.searchbox.reactnative.RNSearchBoxMainActivity;
import com.baidu.searchbox.util.Utility;

/**
 * Opens the RN page of the bundle picked in the spinner, with the component typed in the
 * activity's component field.
 */
public class BundleSelectClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;
    public final Spinner spinner;

    public BundleSelectClickListener(DebugRNActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        openBundle(activity, (String) spinner.getSelectedItem(),
                activity.componentNameInput.getEditText().getText().toString());
    }

    /** Starts the RN container for the bundle and component; nothing without a bundle id. */
    static void openBundle(DebugRNActivity activity, String bundleId, String componentName) {
        if (bundleId == null) {
            return;
        }
        Intent intent = new Intent(activity, RNSearchBoxMainActivity.class);
        intent.putExtra("rn_bundle_id", bundleId);
        intent.putExtra("rn_component_name", componentName);
        Utility.startActivitySafely(activity, intent);
    }
}
