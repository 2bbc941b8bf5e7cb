/*
 * Full-screen frame that hosts at most one popup at a time inside a single PopupContentLayout
 * child. Adding an item first dismisses and detaches every PopFrameLayout already there, then
 * attaches the new one. Removing an item detaches it and then dismisses it, so each hosted item is
 * dismissed on whichever path takes it out.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PopupLayout extends FrameLayout {
    /**
     * Created in the constructor and never reassigned here, so the null checks below only matter
     * if a caller clears this public field.
     */
    public PopupContentLayout contentLayout;

    public PopupLayout(Context context) {
        super(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.contentLayout = new PopupContentLayout(context);
        this.addView(contentLayout, params);
    }

    public void addItem(PopFrameLayout popItem) {
        if (this.contentLayout != null) {
            // Clearing first makes a new item replace any popup being shown rather than stack on
            // top of it.
            removeAllItems();
            this.contentLayout.addView(popItem);
        }

    }

    public void removeItem(PopFrameLayout popItem) {
        if (this.contentLayout != null) {
            this.contentLayout.removeView(popItem);
            // Dismissed only after it is detached, so its dismiss logic runs once the item is out
            // of the layout.
            popItem.dismiss();
        }
    }

    private void removeAllItems() {
        if (this.contentLayout != null) {
            int childCount = this.contentLayout.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    final View view = this.contentLayout.getChildAt(i);
                    // Only PopFrameLayout children get dismissed; any other child is just removed.
                    if (view instanceof PopFrameLayout) {
                        ((PopFrameLayout) view).dismiss();
                    }
                    this.contentLayout.removeView(view);
                }
            }
        }
    }
}
