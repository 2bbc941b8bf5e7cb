package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/** A multi-button dialog whose content view is made by the subclass when the dialog is created. */
public class CustomContentDialog extends MultiButtonDialog {
    protected final Context mContext;

    public CustomContentDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** The content shown in place of the message; null keeps the message. */
    protected View createContentView(ViewGroup customRoot) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogBuilder builder = getBuilder();
        if (builder != null) {
            View content = createContentView(builder.mCustomPanel);
            if (content != null) {
                builder.setView(content);
            }
        }
    }

    public static class Builder extends MultiButtonDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new CustomContentDialog(context);
        }
    }
}
