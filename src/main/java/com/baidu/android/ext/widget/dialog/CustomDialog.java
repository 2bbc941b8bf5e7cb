/*
 * Alert dialog whose nested builder overrides createDialog, so anything built through
 * CustomDialog.DialogBuilder is a CustomDialog instance.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;

/** An alert dialog built through its DialogBuilder. */
public class CustomDialog extends BaseDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class DialogBuilder extends BaseDialog.DialogBuilder {
        public DialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new CustomDialog(context);
        }
    }
}
