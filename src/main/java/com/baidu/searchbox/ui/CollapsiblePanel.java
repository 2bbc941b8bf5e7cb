package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel whose content view folds away and back. When its expand or collapse animation ends
 * (CollapsiblePanelAnimationListener) the expanded state flips, the listener learns it and the
 * content is shown or hidden to match.
 */
public class CollapsiblePanel extends LinearLayout {
    /** Follows the panel's animation and its expanded state. */
    public interface OnExpandListener {
        void setAnimating(boolean animating);

        void onExpandedChanged(boolean expanded);
    }

    private View mContentView;
    private boolean mExpanded = true;
    private OnExpandListener mListener;

    public CollapsiblePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnExpandListener getListener(CollapsiblePanel panel) {
        return panel.mListener;
    }

    public static boolean isExpanded(CollapsiblePanel panel) {
        return panel.mExpanded;
    }

    public static void setExpanded(CollapsiblePanel panel, boolean expanded) {
        panel.mExpanded = expanded;
    }

    public static View getContentView(CollapsiblePanel panel) {
        return panel.mContentView;
    }

    /** Shows the content when expanded, hides it when collapsed. */
    public void notifyStateChanged(boolean expanded) {
        if (mContentView != null) {
            mContentView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
