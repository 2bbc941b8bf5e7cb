/*
 * When run, shows a guide bubble anchored to the activity's help button, carrying the "more
 * command" text, through the activity's echo guide controller.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.R;

public class GuideToastRunnable implements Runnable {

    public final SmartTtsPlayerActivity activity;

    public GuideToastRunnable(SmartTtsPlayerActivity smartTtsPlayerActivity) {
        activity = smartTtsPlayerActivity;
    }

    @Override
    public void run() {
        // Without a guide controller there is nothing to show the bubble with, so the task does
        // nothing.
        if (SmartTtsPlayerActivity.getEchoGuideController(activity) != null) {
            String toastHelpTip = activity.getResources().getString(R.string.echo_guide_morecommand);
            SmartTtsPlayerActivity.getEchoGuideController(activity)
                    .showBubble(activity, SmartTtsPlayerActivity.getHelpButton(activity), toastHelpTip,
                            3000);
        }
    }
}
