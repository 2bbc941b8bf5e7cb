/*
 * Click handler that closes the help panel and then shows the first echo guide; it does nothing
 * when the activity has no guide controller.
 */
package com.baidu.searchbox.music;

import android.view.View;

public class ShowGuideClickListener implements View.OnClickListener {

    public final SmartTtsPlayerActivity activity;

    public ShowGuideClickListener(SmartTtsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both calls are skipped when no controller exists, so the help panel then stays open.
        if (SmartTtsPlayerActivity.getEchoGuideController(activity) != null) {
            SmartTtsPlayerActivity.closeHelpPanel(activity);
            SmartTtsPlayerActivity.getEchoGuideController(activity)
                    .showFirstGuide(activity, true);
        }
    }
}
