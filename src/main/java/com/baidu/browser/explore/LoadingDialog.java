/*
 * A waiting dialog that shows a message loaded from a string resource.
 */
package com.baidu.browser.explore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class LoadingDialog extends Dialog {

    public Context mContext;

    public String mMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.BdWaitingDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.novel_loading_layout);

        TextView messageTV = (TextView) findViewById(R.id.message);
        // The message is read only here, when the dialog is created. setMessage must therefore be
        // called before the first show, and a later call leaves the visible text unchanged.
        messageTV.setText(mMessage);
    }

    public void setMessage(int id) {
        mMessage = mContext.getResources().getString(id);
    }

}
