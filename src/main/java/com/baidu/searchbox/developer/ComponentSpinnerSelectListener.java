/*
 * When a bundle is picked in the second spinner, looks up the bundle id at that position in the
 * adapter. It writes the mapped component name into this listener's own componentNameInput rather
 * than the activity's field; ComponentSelectClickListener reads that same field.
 */
package com.baidu.searchbox.developer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.baidu.searchbox.ui.EditTextWrapper;

import java.util.Map;

/**
 * Fills the second component field with the first component of the bundle picked beside it.
 */
public class ComponentSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final DebugRNActivity activity;
    /**
     * This is the field beside the second spinner, not the activity's componentNameInput.
     */
    public final EditTextWrapper componentNameInput;
    /**
     * Maps each bundle id to the component name that should fill the field.
     */
    public final Map<String, String> bundleId2CompName;
    public final ArrayAdapter<String> adapter;

    public ComponentSpinnerSelectListener(DebugRNActivity activity, EditTextWrapper componentNameInput,
                                          Map<String, String> bundleId2CompName, ArrayAdapter<String> adapter) {
        this.activity = activity;
        this.componentNameInput = componentNameInput;
        this.bundleId2CompName = bundleId2CompName;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter, so the adapter must be the one backing the second spinner.
        componentNameInput.setText(bundleId2CompName.get(adapter.getItem(position)));
    }

    /**
     * Clearing the selection leaves the field as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
