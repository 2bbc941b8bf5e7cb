package com.baidu.android.ext.widget.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

/**
 * A preference whose click opens a dialog; the value is taken when the dialog closes with its
 * positive button.
 */
public abstract class DialogPreference extends Preference
        implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    private AlertDialog dialog;
    private int whichButtonClicked;

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        if (dialog == null || !dialog.isShowing()) {
            showDialog();
        }
    }

    protected void showDialog() {
        whichButtonClicked = DialogInterface.BUTTON_NEGATIVE;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(getTitle());
        onPrepareDialogBuilder(builder);
        dialog = builder.create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    /** Puts the dialog's content and buttons into the builder. */
    protected abstract void onPrepareDialogBuilder(AlertDialog.Builder builder);

    public AlertDialog getDialog() {
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        whichButtonClicked = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
        onDialogClosed(whichButtonClicked == DialogInterface.BUTTON_POSITIVE);
    }

    /** Called when the dialog is gone; positiveResult tells whether the value is to be taken. */
    protected void onDialogClosed(boolean positiveResult) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.isDialogShowing = dialog != null && dialog.isShowing();
        // Only an activity that is being recreated drops its dialog; the new one shows it again.
        if (state.isDialogShowing && getContext() instanceof Activity
                && ((Activity) getContext()).isChangingConfigurations()) {
            dialog.dismiss();
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState && ((SavedState) state).isDialogShowing) {
            showDialog();
        }
    }

    /** Whether the dialog was open, kept over a configuration change. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new DialogPreferenceSavedStateCreator();

        boolean isDialogShowing;

        public SavedState(Parcel source) {
            super(source);
            isDialogShowing = source.readInt() == 1;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(isDialogShowing ? 1 : 0);
        }
    }
}
