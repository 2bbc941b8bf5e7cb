package com.baidu.searchbox.feed.template;

import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

/**
 * Dims the target view while pressed.
 */
public class FeedNovelTopStateDrawable extends StateListDrawable {

    public final FeedNovelTopView topView;
    public final View target;

    public FeedNovelTopStateDrawable(FeedNovelTopView view, View target) {
        super();
        this.topView = view;
        this.target = target;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Any state set that includes pressed dims the target to 20% opacity, and every other
        // state restores full opacity. The super call keeps the drawable's own state switching.
        // StateListDrawable's constructor calls this before target is set; that call only sets up.
        if (target == null) {
            return super.onStateChange(stateSet);
        } else if (StateSet.stateSetMatches(new int[] { android.R.attr.state_pressed }, stateSet)) {
            target.setAlpha(0.2f);
        } else {
            target.setAlpha(1.0f);
        }
        return super.onStateChange(stateSet);
    }

}
