/*
 * Hosts the follow list screen. A FollowListView supplies the content view and receives each
 * lifecycle and night-mode call from this activity. The action bar holds a left find label that
 * opens the explore page, a search icon in right slot 1 and an add button in right slot 2 that
 * opens AddFollowActivity, and page display is recorded as a statistic.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.BdActionBar;

public class FollowListActivity extends NativeBottomNavigationActivity {
    public FollowListView listView;

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the base class's global layout listener from the toolbar before any content is
        // set.
        mToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(mToolBarBackListener);
        listView = new FollowListView(this);
        // The list view builds its content view first; onCreate on the list view runs only after
        // that view is attached as the activity content.
        final View contentView = listView.getContentView();
        setContentView(contentView);
        listView.onCreate();

        showActionBar(true);
        BdActionBar actionBar = getBdActionBar();
        actionBar.setTitle(R.string.personal_my_follow);
        actionBar.setLeftZonesVisibility(View.VISIBLE);
        actionBar.setLeftFirstViewVisibility(true);
        // A zero source leaves the left zone with no image, so it shows only the find text set
        // next.
        actionBar.setLeftZoneImageSrc(0);
        actionBar.setLeftTitle(getResources().getString(R.string.find));
        actionBar.setLeftZoneOnClickListener(new FollowExploreClickListener(this));

        actionBar.setRightImgZone1Src(R.drawable.follow_actionbar_search_selector);
        actionBar.setRightImgZone1Visibility(View.VISIBLE);
        actionBar.setRightImgZone1Enable(true);
        actionBar.setRightImgZone1ImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The search, add and find listeners each keep this activity but act only through
        // FollowUtils or by launching AddFollowActivity.
        actionBar.setRightImgZone1OnClickListener(new FollowSearchClickListener(this));

        actionBar.setRightImgZone2Src(R.drawable.follow_actionbar_add_selector);
        actionBar.setRightImgZone2Visibility(View.VISIBLE);
        actionBar.setRightImgZone2Enable(true);
        actionBar.setRightImgZone2ImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        actionBar.setRightImgZone2OnClickListener(new FollowAddClickListener(this));
        FollowUtils.statFollowClick("pageshow_follow");
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        listView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list view is torn down after the base class, matching the order used in onPause.
        listView.onDestroy();
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        // The guard covers calls made before onCreate has assigned listView; the other lifecycle
        // methods do not check for null.
        if (listView != null) {
            listView.onNightModeChanged(isNight);
        }
    }
}
