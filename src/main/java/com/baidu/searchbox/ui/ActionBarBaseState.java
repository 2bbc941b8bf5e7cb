package com.baidu.searchbox.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.state.ActivityState;

import java.util.List;

/**
 * A state that puts the subclass's content below a BdActionBar title bar, as ActionBarBaseActivity
 * does for a screen: the bar's back zone leaves the state (ActionBarBackListener) and its menu's
 * item updates reach onUpdateOptionsMenuItems (ActionBarMenuCallback).
 */
public abstract class ActionBarBaseState extends ActivityState {
    private BdActionBar mBdActionBar;
    private View mActionBarRoot;

    /** Makes the title bar, then the subclass's content below it, once. */
    @Override
    public View createView(ViewGroup container, Bundle savedState) {
        if (mActionBarRoot == null) {
            Context context = getContext() != null ? getContext() : container.getContext();
            ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.actionbar_activity_layout, container, false);
            RelativeLayout rootContainer = (RelativeLayout) root.findViewById(R.id.root_container);
            mBdActionBar = (BdActionBar) root.findViewById(R.id.common_title_bar);
            mBdActionBar.setLeftZoneOnClickListener(new ActionBarBackListener(this));
            mBdActionBar.setOnMenuItemsUpdateListener(new ActionBarMenuCallback(this));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, R.id.title_bar_container);
            rootContainer.addView(super.createView(container, savedState), 1, lp);
            mActionBarRoot = root;
        }
        return mActionBarRoot;
    }

    public BdActionBar getBdActionBar() {
        return mBdActionBar;
    }

    public void setActionBarTitle(String title) {
        mBdActionBar.setTitle(title);
    }

    public void setActionBarTitle(int titleId) {
        mBdActionBar.setTitle(titleId);
    }

    /** The back zone of the title bar was tapped: leaves the state. */
    protected void onActionBarBackPressed() {
        finish();
    }

    /** The title bar's menu items changed; subclasses refresh what they show of them. */
    protected void onUpdateOptionsMenuItems(List<ExtMenuItem> items) {
    }
}
