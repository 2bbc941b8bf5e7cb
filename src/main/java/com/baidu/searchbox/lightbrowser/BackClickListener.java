/*
 * Click listener that sends any click on its view to the activity's web view back navigation,
 * whichever view was clicked.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    private final LightBrowserActivity activity;

    public BackClickListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webviewGoBack();
    }
}
