/*
 * Makes builders whose dialog is a BoxAlertDialog, laid out and filled as BaseDialog does;
 * DialogBuilder here is another name for Builder.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;

/** The box alert dialog, built through its Builder or DialogBuilder. */
public class BoxAlertDialog extends BaseDialog {

    public BoxAlertDialog(Context context) {
        super(context);
    }

    /**
     * Extends BaseDialog.DialogBuilder by its full name because inside this class DialogBuilder
     * means the nested alias below.
     */
    public static class Builder extends BaseDialog.DialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new BoxAlertDialog(context);
        }
    }

    public static class DialogBuilder extends Builder {
        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
