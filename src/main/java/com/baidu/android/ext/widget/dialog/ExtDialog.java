package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.view.View;

/** A BaseDialog whose buttons report the clicked view to an OnButtonClickListener. */
public class ExtDialog extends BaseDialog {
    /** Called with the button view that was tapped. */
    public interface OnButtonClickListener {
        void onButtonClick(View v);
    }

    public ExtDialog(Context context) {
        super(context);
    }
}
