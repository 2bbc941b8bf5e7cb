/*
 * When a bundle is picked in the spinner, looks up the bundle id at that position in the adapter.
 * It writes the mapped component name into the activity's componentNameInput, the field
 * BundleSelectClickListener reads when it opens the page.
 */
package com.baidu.searchbox.developer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Map;

/**
 * Fills the activity's component field with the first component of the picked bundle.
 */
public class BundleSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final DebugRNActivity activity;
    /**
     * Maps each bundle id to the component name that should fill the field.
     */
    public final Map<String, String> bundleId2CompName;
    public final ArrayAdapter<String> adapter;

    public BundleSpinnerSelectListener(DebugRNActivity activity, Map<String, String> bundleId2CompName,
                                       ArrayAdapter<String> adapter) {
        this.activity = activity;
        this.bundleId2CompName = bundleId2CompName;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter, so the adapter must be the one backing the spinner.
        activity.componentNameInput.setText(bundleId2CompName.get(adapter.getItem(position)));
    }

    /**
     * Clearing the selection leaves the field as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
