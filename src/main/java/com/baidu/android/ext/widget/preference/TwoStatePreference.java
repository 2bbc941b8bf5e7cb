/*
 * Keeps an on/off flag. A click proposes the flipped state to the change listener, and setChecked
 * persists it and redraws. The flag also travels through SavedState as an int, 1 for on and 0 for
 * off.
 */
package com.baidu.android.ext.widget.preference;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

/**
 * A preference that is on or off. A click flips it when the change listener agrees; the state is
 * stored as a boolean under the key.
 */
public abstract class TwoStatePreference extends Preference {

    private boolean checked;

    public TwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        boolean newValue = !isChecked();
        // A listener that returns false vetoes the flip, and nothing changes.
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    public void setChecked(boolean checked) {
        // Setting the same state again neither persists nor redraws.
        if (this.checked != checked) {
            this.checked = checked;
            persistBoolean(checked);
            notifyChanged();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        // Restoring falls back to the current flag when nothing is stored. A default is read
        // through toString, so both Boolean.TRUE and "true" turn it on, and a null default keeps
        // the current flag.
        setChecked(restore ? getPersistedBoolean(checked)
                : defaultValue != null ? Boolean.parseBoolean(defaultValue.toString()) : checked);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.checked = checked;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            setChecked(((SavedState) state).checked);
        }
    }

    /** The on/off state kept over a configuration change. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TwoStateSavedStateCreator();

        boolean checked;

        public SavedState(Parcel source) {
            super(source);
            // Reads back what writeToParcel wrote, in the same order, after the parent's state.
            checked = source.readInt() == 1;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checked ? 1 : 0);
        }
    }
}
