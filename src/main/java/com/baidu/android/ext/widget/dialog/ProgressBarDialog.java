package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog showing a progress bar with its percentage and a content text above the buttons, for
 * downloads and installs that report their progress.
 */
public class ProgressBarDialog extends BaseDialog {
    private final ProgressBar mProgressBar;
    private final TextView mProgressText;
    private final TextView mContentText;
    private final LinearLayout mProgressPanel;

    public ProgressBarDialog(Context context) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        mProgressPanel = new LinearLayout(context);
        mProgressPanel.setGravity(Gravity.CENTER_VERTICAL);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressPanel.addView(mProgressBar, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mProgressText = new TextView(context);
        mProgressPanel.addView(mProgressText);
        body.addView(mProgressPanel, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mContentText = new TextView(context);
        body.addView(mContentText);
        mCustomBody = body;
        updateProgressText();
    }

    /** The body the builder puts in the dialog's custom panel. */
    final View mCustomBody;

    public void setMaxProgress(int max) {
        mProgressBar.setMax(max);
        updateProgressText();
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        updateProgressText();
    }

    private void updateProgressText() {
        int max = mProgressBar.getMax();
        int percent = max > 0 ? (int) (mProgressBar.getProgress() * 100L / max) : 0;
        mProgressText.setText(percent + "%");
    }

    public void setProgressTextSize(int px) {
        mProgressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setProgressTextColor(int color) {
        mProgressText.setTextColor(color);
    }

    /** Colour of the track behind the progress. */
    public void setCircleColor(int color) {
        mProgressBar.setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Colour of the progress itself. */
    public void setCircleProgressColor(int color) {
        mProgressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setContentText(CharSequence text) {
        mContentText.setText(text);
    }

    public void setContentTextSize(int px) {
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void showProgressBar(boolean show) {
        mProgressPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Empty text hides the button. */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        if (getBuilder() != null) {
            getBuilder().setPositiveButton(text, listener);
        }
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        if (getBuilder() != null) {
            getBuilder().setNegativeButton(text, listener);
        }
    }

    public static class Builder extends BaseDialog.DialogBuilder {
        private boolean mCanceledOnTouchOutside;

        public Builder(Context context) {
            super(context);
            setView(((ProgressBarDialog) dialog).mCustomBody);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new ProgressBarDialog(context);
        }

        /** With true the title row is hidden. */
        public Builder hideTitle(boolean hide) {
            if (mTitle != null) {
                mTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        @Override
        public BaseDialog create() {
            BaseDialog built = super.create();
            built.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            return built;
        }
    }
}
