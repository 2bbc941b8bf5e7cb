/*
 * Shows a toast explaining a failed message fetch, chosen by error type, but only when it has a
 * non-null context to show it in.
 */
package com.baidu.searchbox.push;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class FetchErrorToastRunnable implements Runnable {
    public final MyMessageMainState state;
    public final Context context;
    public final int errorType;

    public FetchErrorToastRunnable(MyMessageMainState state, Context context, int errorType) {
        this.state = state;
        this.context = context;
        this.errorType = errorType;
    }

    @Override
    public void run() {
        if (this.context != null) {
            // Types 2, 3 and 1 each have their own message and type 5 shows nothing; any other
            // value, such as 4, gets the generic fetch error.
            if (this.errorType == 2) {
                ToastBuilder.makeText(this.context, R.string.pushmsg_center_fetch_server_error).show();
            } else if (this.errorType == 3) {
                ToastBuilder.makeText(this.context, R.string.pushmsg_center_fetch_login_error).show();
            } else if (this.errorType == 1) {
                ToastBuilder.makeText(this.context, R.string.net_error).show();
            } else if (this.errorType != 5) {
                ToastBuilder.makeText(this.context, R.string.pushmsg_center_fetch_other_error).show();
            }
        }
    }
}
