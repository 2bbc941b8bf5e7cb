/*
 * Forwards clicks on the introduction's entrance image to the owning builder's callback through
 * onEnter, passing the clicked view, and does nothing when no callback was supplied.
 */
package com.baidu.searchbox.introduction;

import android.view.View;

public class SlipEntranceClickListener implements View.OnClickListener {

    public final IntroductionSlipBuilder owner;

    public SlipEntranceClickListener(IntroductionSlipBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (IntroductionSlipBuilder.getCallback(owner) != null) {
            IntroductionSlipBuilder.getCallback(owner).onEnter(v);
        }
    }
}
