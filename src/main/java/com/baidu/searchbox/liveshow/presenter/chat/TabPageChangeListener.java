/*
 * Listens to pager page changes and reports a show event named after the selected tab's type; the
 * scroll callbacks are left empty.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.support.v4.view.ViewPager;

import com.baidu.searchbox.liveshow.utils.LiveUbc;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LiveTabsPresenter presenter;

    public TabPageChangeListener(LiveTabsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Looks up the tab by position in the presenter's list; a null tab, or a type other than
        // 0, 1 or 2, reports nothing.
        PlaybackItem p = presenter.getTabByPosition(position);
        if (p != null) {
            switch (p.mType) {
                case 0:
                    LiveUbc.getInstance().reportShow("mainroom");
                    break;
                case 1:
                    LiveUbc.getInstance().reportShow("chatroom");
                    break;
                case 2:
                    LiveUbc.getInstance().reportShow("replayroom");
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
