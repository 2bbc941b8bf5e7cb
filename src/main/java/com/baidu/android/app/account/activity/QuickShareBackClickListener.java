/*
 * Sends a click on the quick share screen's back view to the activity's goBack method, on the
 * activity given to the constructor.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

public class QuickShareBackClickListener implements View.OnClickListener {
    public final QuickShareLoginActivity quickShareActivity;

    public QuickShareBackClickListener(QuickShareLoginActivity quickShareActivity) {
        this.quickShareActivity = quickShareActivity;
    }

    @Override
    public void onClick(View v) {
        quickShareActivity.goBack();
    }

}
