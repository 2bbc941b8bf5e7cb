package com.baidu.android.ext.widget.dialog;

import android.content.Context;

/** The progress dialog, under the name its download callers give it. */
public class DownloadProgressDialog extends ProgressBarDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
    }

    public static class Builder extends ProgressBarDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new DownloadProgressDialog(context);
        }
    }
}
