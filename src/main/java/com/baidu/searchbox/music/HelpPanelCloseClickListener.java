package com.baidu.searchbox.music;

import android.view.View;

/**
 * Closes the help panel on click. It has the same effect as HelpPanelEmptyAreaClickListener.
 */
public class HelpPanelCloseClickListener implements View.OnClickListener {

    public final SmartTtsPlayerActivity activity;

    public HelpPanelCloseClickListener(SmartTtsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SmartTtsPlayerActivity.closeHelpPanel(activity);
    }
}
