/*
 * On a click, stops the guide's frame animation if it is running, shows a fixed drawable in its
 * place, and asks the activity to hide the guide.
 */
package com.baidu.searchbox.lockscreen;

import android.view.View;

public class GuideClickListener implements View.OnClickListener {

    public final LockScreenMiuiGuideActivity guideActivity;

    public GuideClickListener(LockScreenMiuiGuideActivity guideActivity){
        this.guideActivity = guideActivity;
    }

    @Override
    public void onClick(View v) {

        if (guideActivity.frameDrawable.isRunning()) {
            guideActivity.frameDrawable.stop();
        }

        // Replaces the animated drawable with a static one before hideGuide runs.
        guideActivity.frameAnimation.setImageDrawable(
                guideActivity.getResources().getDrawable(LockscreenResources.DrawableIds
                        .lockscreen_miui_guide_7));
        guideActivity.hideGuide();
    }

}
