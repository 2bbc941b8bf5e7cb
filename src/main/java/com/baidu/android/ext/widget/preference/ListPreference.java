package com.baidu.android.ext.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A preference that opens a dialog with a list of entries; the chosen entry's value is stored as
 * a string under the key.
 */
public class ListPreference extends DialogPreference {

    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private String value;
    private int clickedIndex = -1;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int entriesRes = attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
            int valuesRes = attrs.getAttributeResourceValue(ANDROID_NS, "entryValues", 0);
            entries = entriesRes != 0 ? context.getResources().getTextArray(entriesRes) : null;
            entryValues = valuesRes != 0 ? context.getResources().getTextArray(valuesRes) : null;
        }
    }

    static void setClickedIndex(ListPreference preference, int index) {
        preference.clickedIndex = index;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        notifyChanged();
    }

    public String getValue() {
        return value;
    }

    private int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (TextUtils.equals(entryValues[i], value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        clickedIndex = findIndexOfValue(value);
        builder.setSingleChoiceItems(entries, clickedIndex, new ListPreferenceClickListener(this));
        builder.setPositiveButton(null, null);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult && clickedIndex >= 0 && entryValues != null) {
            String newValue = entryValues[clickedIndex].toString();
            if (callChangeListener(newValue)) {
                setValue(newValue);
            }
        }
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        setValue(restore ? getPersistedString(value) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.value = value;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            value = ((SavedState) state).value;
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        }
    }

    /** The chosen value, kept over a configuration change. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new ListPreferenceSavedStateCreator();

        String value;

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }
    }
}
