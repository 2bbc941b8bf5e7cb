/*
 * Forwards a click on the entrance image of the closing protocol page to the owning slip builder's
 * callback as onEnter, with the clicked view, and does nothing when no callback was supplied.
 */
package com.baidu.searchbox.introduction;

import android.view.View;

public class EntranceClickListener2 implements View.OnClickListener {

    public final IntroductionSlipBuilder owner;

    public EntranceClickListener2(IntroductionSlipBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (IntroductionSlipBuilder.getCallback(owner) != null) {
            IntroductionSlipBuilder.getCallback(owner).onEnter(v);
        }
    }
}
