package com.baidu.searchbox.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;

/**
 * Holds one view for each state of a page (its content, loading, error) and shows the content
 * with the view of the current state over it.
 */
public class BdMultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR
    }

    private final EnumMap<ViewState, View> mViews = new EnumMap<>(ViewState.class);

    public BdMultiStateView(Context context) {
        super(context);
    }

    /** Puts the view in place of the state's former view; it shows only in its state. */
    public void setViewForState(View view, ViewState state) {
        View old = mViews.remove(state);
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            mViews.put(state, view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setVisibility(state == ViewState.CONTENT ? VISIBLE : GONE);
        }
    }

    public View getViewForState(ViewState state) {
        return mViews.get(state);
    }

    /** Shows the view of the state, or hides it; the content stays shown under it. */
    public void showState(ViewState state, boolean show) {
        View view = mViews.get(state);
        if (view == null) {
            return;
        }
        switch (BdMultiStateViewSwitchMap.$SwitchMap$com$baidu$searchbox$ui$BdMultiStateView$ViewState[state.ordinal()]) {
            case 1:
            case 2:
                view.setVisibility(show ? VISIBLE : GONE);
                if (show) {
                    view.bringToFront();
                }
                break;
            default:
                view.setVisibility(VISIBLE);
                break;
        }
    }
}
