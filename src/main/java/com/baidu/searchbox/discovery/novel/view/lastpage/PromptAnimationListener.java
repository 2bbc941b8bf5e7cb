/*
 * Keeps the add-one image of a PromptUpdateView visible only while its animation runs. It is shown
 * at the start, hidden and detached at the end, and repeats are ignored.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.view.View;
import android.view.animation.Animation;

public class PromptAnimationListener implements Animation.AnimationListener {

    public final PromptUpdateView owner;

    public PromptAnimationListener(PromptUpdateView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.addOneImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.addOneImage.setVisibility(View.GONE);
        // Clearing the animation detaches it from the image once the run is over.
        owner.addOneImage.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
