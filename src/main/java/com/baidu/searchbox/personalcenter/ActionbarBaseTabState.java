/*
 * Wraps a tab's content beneath a shared action bar. createView inflates the action-bar layout,
 * finds and sets up the title bar through initActionBar, then inserts the view built by the parent
 * class below the title bar container. mActionBarVisible holds the requested visibility, so
 * showActionBar may be called before the views exist and the value is applied once they are found.
 * The title setters need createView to have run first because they do not check for a null action
 * bar.
 */
package com.baidu.searchbox.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.main.TabHostState;
import com.baidu.searchbox.ui.BdActionBar;

public abstract class ActionbarBaseTabState extends TabHostState {
    public static final String EXTRA_ACTIONBAR_BACKGROUND_COLOR = "extra_actionbar_color_id";
    public static final String EXTRA_ACTIONBAR_BACKGROUND_COLOR_STRING = "extra_actionbar_color_str";
    public static final String EXTRA_ACTIONBAR_LEFT_TITLE = "extra_actionbar_left_title";
    public FrameLayout mActionBarContainer;
    public View mActionBarShadow;
    public BdActionBar mBdActionBar;
    public View mContextActionBar;
    /**
     * Defaults to true; initActionBar applies whatever value is held at that time, so a value set
     * earlier survives view creation.
     */
    public boolean mActionBarVisible = true;

    @Override
    public View createView(ViewGroup container, Bundle savedState) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.actionbar_activity_layout, container, false);
        RelativeLayout rootContainer = (RelativeLayout) rootView.findViewById(R.id.root_container);
        initActionBar(rootContainer);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View parentView = super.createView(container, savedState);
        // Rule 3 is RelativeLayout.BELOW, which places the content under the title bar container.
        lp.addRule(3, R.id.title_bar_container);
        // Index 1 makes the content the second child of the container.
        rootContainer.addView(parentView, 1, lp);
        setRootView(rootView);
        return rootView;
    }

    private void initActionBar(View content) {
        this.mActionBarShadow = content.findViewById(R.id.title_shadow);
        this.mActionBarContainer = (FrameLayout) content.findViewById(R.id.title_bar_container);
        this.mBdActionBar = (BdActionBar) content.findViewById(R.id.common_title_bar);
        this.mBdActionBar.setLeftTitleInvalidate(true);
        // 8 is View.GONE, which hides the left zones and, on the next line, the first right text
        // zone.
        this.mBdActionBar.setLeftZonesVisibility(8);
        this.mBdActionBar.setRightTxtZone1Visibility(8);
        this.mBdActionBar.setBackgroundResource(R.drawable.action_bar_white_backgroud);
        this.mBdActionBar.setTemplate(BdActionBar.ActionbarTemplate.BALCK_TITLE_TEMPLATE);
        // Applies the stored flag now that the container and shadow views are known.
        showActionBar(this.mActionBarVisible);
    }

    public BdActionBar getBdActionBar() {
        return this.mBdActionBar;
    }

    /**
     * True sets the container and shadow to VISIBLE (0), false sets them to GONE (8); before
     * createView both are null and only the flag is stored.
     */
    public void showActionBar(boolean visible) {
        int i;
        int shadowVisibility = 8;
        this.mActionBarVisible = visible;
        if (this.mActionBarContainer != null) {
            FrameLayout frameLayout = this.mActionBarContainer;
            if (visible) {
                i = 0;
            } else {
                i = 8;
            }
            frameLayout.setVisibility(i);
        }
        if (this.mActionBarShadow != null) {
            View view = this.mActionBarShadow;
            if (visible) {
                shadowVisibility = 0;
            }
            view.setVisibility(shadowVisibility);
        }
    }

    /**
     * Throws NullPointerException if called before createView has set mBdActionBar.
     */
    protected void setActionBarTitle(String title) {
        this.mBdActionBar.setTitle(title);
    }

    protected void setActionBarTitle(int id) {
        this.mBdActionBar.setTitle(id);
    }

    /**
     * Does nothing while the action bar is null; otherwise sets the background first, then the
     * template.
     */
    protected void setActionBarBackground(int actionbarBackgroundId, BdActionBar.ActionbarTemplate template) {
        if (this.mBdActionBar != null) {
            setActionBarBackground(actionbarBackgroundId);
            this.mBdActionBar.setTemplate(template);
        }
    }

    private void setActionBarBackground(int actionbarBackgroundId) {
        if (this.mBdActionBar != null) {
            this.mBdActionBar.setBackgroundResource(actionbarBackgroundId);
        }
    }
}
