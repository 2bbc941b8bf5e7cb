package com.baidu.searchbox.sociality.star.activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;

/**
 * Shows a message of the star home page as a toast; posted to the UI thread by showToast.
 */
public class ShowMessageTask implements Runnable {
    public final StarHomePageActivity activity;
    public final String message;

    public ShowMessageTask(StarHomePageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(this.activity.getApplicationContext(), this.message).showToast();
    }
}
