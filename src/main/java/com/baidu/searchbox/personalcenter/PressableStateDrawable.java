/*
 * State-list drawable that draws transparent color in every state and mainly reports press
 * changes: on each state change, when both a view and a listener are set, it calls onPressed or
 * onReleased with that view.
 */
package com.baidu.searchbox.personalcenter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

public class PressableStateDrawable extends StateListDrawable {

    public interface PressListener {
        void onPressed(View view);

        void onReleased(View view);
    }

    public View mView = null;
    public PressListener pressListener;

    public PressableStateDrawable() {
        // Both entries are fully transparent, so the background stays invisible; the pressed entry
        // has to come before the wildcard because the first matching entry wins.
        addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0));
        addState(StateSet.WILD_CARD, new ColorDrawable(0));
    }

    public void setView(View view) {
        mView = view;
    }

    public void setPressListener(PressListener listener) {
        pressListener = listener;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        // Any state set without pressed, such as a focus change, also reports onReleased, so a
        // release can be reported more than once.
        if (mView != null && pressListener != null) {
            if (StateSet.stateSetMatches(new int[] { android.R.attr.state_pressed }, states)) {
                pressListener.onPressed(mView);
            } else {
                pressListener.onReleased(mView);
            }
        }
        // The superclass still selects the matching child drawable and returns whether it changed.
        return super.onStateChange(states);
    }
}
