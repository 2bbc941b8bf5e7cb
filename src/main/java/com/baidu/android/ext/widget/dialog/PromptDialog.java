package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.view.View;

/** A prompt with one action: the positive button, whose tap runs the listener set on the dialog. */
public class PromptDialog extends CommonDialog {

    public PromptDialog(Context context) {
        super(context);
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        setPositiveButtonClickListener(listener);
    }

    public static class Builder extends CommonDialog.DialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new PromptDialog(context);
        }
    }
}
