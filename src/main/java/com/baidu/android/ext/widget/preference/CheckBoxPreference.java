/*
 * Shows an on/off preference as a row with a check box. onCreateView puts a new, non-clickable box
 * into the row's widget frame, and onBindView copies isChecked into it each time the row is bound.
 */
package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.baidu.searchbox.R;

/**
 * An on/off preference whose row shows a check box in its widget frame.
 */
public class CheckBoxPreference extends TwoStatePreference {

    public CheckBoxPreference(Context context) {
        this(context, null);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // The base onCreateView hides this frame when no widget layout is set, so it is made
        // visible again once the box is added. A layout without widget_frame gets no box at all.
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(R.id.widget_frame);
        if (widgetFrame != null) {
            CheckBox checkBox = new CheckBox(getContext());
            // The row takes the click; the box only shows the state.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            widgetFrame.addView(checkBox);
            widgetFrame.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(R.id.widget_frame);
        // Only child 0 is set, and only when it is Checkable; no row view is reused, so this runs
        // on every fresh view.
        if (widgetFrame != null && widgetFrame.getChildCount() > 0
                && widgetFrame.getChildAt(0) instanceof Checkable) {
            ((Checkable) widgetFrame.getChildAt(0)).setChecked(isChecked());
        }
    }
}
