/*
 * Runnable that calls AboutSettingsActivity.testApinfo with the activity behind the stored view
 * and null as the second argument.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.view.View;

public class CheckApinfoTask implements Runnable {

    public final CheckApinfoClickListener listener;

    public final View view;

    public CheckApinfoTask(CheckApinfoClickListener listener, View view) {
        super();
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // The view's context is cast to Activity, so the view must sit in an activity window or
        // the cast throws ClassCastException.
        AboutSettingsActivity.testApinfo((Activity) (view.getContext()), null);
    }

}
