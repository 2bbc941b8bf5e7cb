package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A preference whose row shows all its entries side by side, one of them checked. Picking an entry
 * (SingleChoiceListener) asks the change listener and stores the entry's value as a string under
 * the key.
 */
public class SingleChoicePreference extends Preference {

    CharSequence[] entries;
    CharSequence[] entryValues;
    private String value;
    private int checkedIndex = -1;
    private int displayMode;

    public SingleChoicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int entriesRes = attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
            int valuesRes = attrs.getAttributeResourceValue(ANDROID_NS, "entryValues", 0);
            entries = entriesRes != 0 ? context.getResources().getTextArray(entriesRes) : null;
            entryValues = valuesRes != 0 ? context.getResources().getTextArray(valuesRes) : null;
        }
    }

    /** How the entries are laid out; kept for the row's view. */
    public void setDisplayMode(int displayMode) {
        if (this.displayMode != displayMode) {
            this.displayMode = displayMode;
            notifyChanged();
        }
    }

    public void setCheckedIndex(int index) {
        checkedIndex = index;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /** Stores the value and checks the entry that has it (none when no entry has it). */
    public void setValue(String value) {
        this.value = value;
        checkedIndex = -1;
        if (value != null && entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (TextUtils.equals(entryValues[i], value)) {
                    checkedIndex = i;
                    break;
                }
            }
        }
        persistString(value);
        notifyChanged();
    }

    public String getValue() {
        return value;
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        if (restore || defaultValue != null) {
            setValue(restore ? getPersistedString(value) : (String) defaultValue);
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(R.id.widget_frame);
        if (widgetFrame != null) {
            widgetFrame.addView(new SingleChoiceView(getContext()));
            widgetFrame.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(R.id.widget_frame);
        if (widgetFrame == null || widgetFrame.getChildCount() == 0
                || !(widgetFrame.getChildAt(0) instanceof SingleChoiceView)) {
            return;
        }
        List<SingleChoiceItem> items = new ArrayList<SingleChoiceItem>();
        PickerCallback callback = new SingleChoiceListener(this);
        int count = entries != null ? entries.length : 0;
        for (int i = 0; i < count; i++) {
            items.add(new SingleChoiceItem(i, entries[i], i == checkedIndex, callback));
        }
        ((SingleChoiceView) widgetFrame.getChildAt(0)).setItems(items);
    }
}
