/*
 * Holds a time of day as milliseconds since midnight in a string. setValue persists the string and
 * shows it as "HH:mm" in the summary. getTimeMillis turns the string back into a number, which
 * both formatTime and the dialog's picker read. onPrepareDialogBuilder builds a fresh 24-hour
 * TimePicker each time the dialog is made and hands its OK button to TimePickerClickListener,
 * which reaches the picker through getTimePicker.
 */
package com.baidu.android.ext.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * A preference for a time of day. Its value is the time in milliseconds since midnight, as a
 * string; a click opens a dialog with a time picker, and the chosen time is shown as the summary.
 */
public class TimePickerPreference extends DialogPreference {

    private static final long MINUTE_MILLIS = 60000L;
    private static final long HOUR_MILLIS = 3600000L;

    private String value;
    private TimePicker timePicker;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static TimePicker getTimePicker(TimePickerPreference preference) {
        return preference.timePicker;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
        updateSummary(formatTime());
    }

    public String getValue() {
        return value;
    }

    private long getTimeMillis() {
        // An empty value, or one with a sign or any other non-digit, counts as midnight.
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value as "HH:mm". */
    public String formatTime() {
        long millis = getTimeMillis();
        // For "45000000": 45000000 / 3600000 = 12 hours, and the remaining 1800000 / 60000 = 30
        // minutes, giving "12:30"; values of a day or more wrap the hour through % 24.
        return String.format(Locale.US, "%02d:%02d", millis / HOUR_MILLIS % 24, millis % HOUR_MILLIS / MINUTE_MILLIS);
    }

    public void updateSummary(String summary) {
        setSummary(summary);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        long millis = getTimeMillis();
        // A new picker is set to the stored time each time, so edits from a cancelled dialog do
        // not carry over.
        timePicker = new TimePicker(getContext());
        timePicker.setIs24HourView(true);
        timePicker.setHour((int) (millis / HOUR_MILLIS % 24));
        timePicker.setMinute((int) (millis % HOUR_MILLIS / MINUTE_MILLIS));
        builder.setView(timePicker);
        builder.setPositiveButton(android.R.string.ok, new TimePickerClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, null);
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        // When restoring, the current value is the fallback if nothing is stored; otherwise the
        // default is used even when it is null.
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
            // setValue also persists the restored value and refreshes the summary.
            setValue(((SavedState) state).value);
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        }
    }

    /** The chosen time, kept over a configuration change. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TimePickerSavedStateCreator();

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
