/*
 * Gives a builder whose createDialog makes a CommonAlertDialog, so the dialog it fills and shows
 * has that type.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;

/** The plain alert dialog, built through its Builder. */
public class CommonAlertDialog extends BaseDialog {

    public CommonAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDialog.DialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Runs from the base builder's constructor, before this builder's own fields are set.
         */
        @Override
        protected BaseDialog createDialog(Context context) {
            return new CommonAlertDialog(context);
        }
    }
}
