/*
 * Shows a toast describing a message fetch failure, chosen by errorCode. Nothing is shown without
 * a context.
 */
package com.baidu.searchbox.push;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class ShowFetchErrorTask implements Runnable {
    public final MessageStreamState state;
    public final Context context;
    public final int errorCode;

    public ShowFetchErrorTask(MessageStreamState state, Context context, int errorCode) {
        this.state = state;
        this.context = context;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (context != null) {
            // Code 2 shows the server-error text, 3 the login-error text and 1 the network-error
            // text. Code 5 shows nothing, and any other code, such as 0 or 4, shows the generic
            // error text.
            if (errorCode == 2) {
                ToastBuilder.makeText(context, R.string.pushmsg_center_fetch_server_error).showToast();
            } else if (errorCode == 3) {
                ToastBuilder.makeText(context, R.string.pushmsg_center_fetch_login_error).showToast();
            } else if (errorCode == 1) {
                ToastBuilder.makeText(context, R.string.net_error).showToast();
            } else if (errorCode != 5) {
                ToastBuilder.makeText(context, R.string.pushmsg_center_fetch_other_error).showToast();
            }
        }
    }
}
