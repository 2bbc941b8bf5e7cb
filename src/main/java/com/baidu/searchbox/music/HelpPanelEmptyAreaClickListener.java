package com.baidu.searchbox.music;

import android.view.View;

/**
 * Closes the help panel on click. It has the same effect as HelpPanelCloseClickListener.
 */
public class HelpPanelEmptyAreaClickListener implements View.OnClickListener {

    public final SmartTtsPlayerActivity activity;

    public HelpPanelEmptyAreaClickListener(SmartTtsPlayerActivity ttsPlayerActivity) {
        activity = ttsPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        SmartTtsPlayerActivity.closeHelpPanel(activity);
    }
}
