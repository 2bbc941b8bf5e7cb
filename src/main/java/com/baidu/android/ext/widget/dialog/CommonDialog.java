/*
 * Pairs CommonDialog with a builder whose chained setters return CommonDialog.DialogBuilder and
 * whose create() casts the built dialog to CommonDialog; the cast holds because its createDialog
 * makes one. The dialog can also rewire its positive button through the builder that the base
 * builder's constructor linked to it. Setters not overridden here, such as setIcon, return the
 * base builder type, so a chain through them loses the subtype.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The alert dialog whose builder keeps its own type through the chained setters, so that create()
 * gives a CommonDialog.
 */
public class CommonDialog extends BaseDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /** Shows the positive button, with its default text, and runs listener when it is tapped. */
    public void setPositiveButtonClickListener(View.OnClickListener listener) {
        // A dialog made by a builder has it set in the builder's constructor; a dialog without one
        // is left unchanged.
        BaseDialog.DialogBuilder builder = getBuilder();
        if (builder != null && builder.mPositiveButton != null) {
            builder.mPositiveButton.setVisibility(View.VISIBLE);
            // Text set earlier is kept; only an empty button gets the default label.
            if (builder.mPositiveButton.getText().length() == 0) {
                builder.mPositiveButton.setText(com.baidu.searchbox.R.string.dialog_positive_button_text);
            }
            // Replaces the builder's click handler, so a tap no longer calls onButtonClick or
            // dismisses the dialog; listener must do whatever the tap needs.
            builder.mPositiveButton.setOnClickListener(listener);
        }
    }

    public static class DialogBuilder extends BaseDialog.DialogBuilder {
        public DialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new CommonDialog(context);
        }

        /**
         * Each override calls the base setter and returns this with the narrower type, so a chain
         * keeps reaching the overrides and create() below.
         */
        @Override
        public DialogBuilder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public DialogBuilder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public DialogBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public DialogBuilder setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public DialogBuilder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public DialogBuilder setView(View view) {
            super.setView(view);
            return this;
        }

        @Override
        public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public DialogBuilder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            super.setOnDismissListener(listener);
            return this;
        }

        /**
         * The cast succeeds because createDialog above returns a CommonDialog; a subclass whose
         * createDialog returns another type would make it throw ClassCastException.
         */
        @Override
        public CommonDialog create() {
            return (CommonDialog) super.create();
        }
    }

    /**
     * Builder is another name for DialogBuilder, with the same chained return types.
     */
    public static class Builder extends DialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
