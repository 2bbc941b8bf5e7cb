package com.baidu.searchbox.developer;

import android.view.View;
import android.widget.Spinner;

import com.baidu.searchbox.ui.EditTextWrapper;

/**
 * Opens the RN page of the bundle picked in the second spinner, with the component typed in the
 * field beside it.
 */
public class ComponentSelectClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;
    public final Spinner spinner;
    public final EditTextWrapper componentNameInput;

    public ComponentSelectClickListener(DebugRNActivity activity, Spinner spinner, EditTextWrapper componentNameInput) {
        this.activity = activity;
        this.spinner = spinner;
        this.componentNameInput = componentNameInput;
    }

    @Override
    public void onClick(View v) {
        BundleSelectClickListener.openBundle(activity, (String) spinner.getSelectedItem(),
                componentNameInput.getEditText().getText().toString());
    }
}
