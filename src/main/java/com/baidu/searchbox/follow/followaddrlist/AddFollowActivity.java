/*
 * Shows the add-follow screen: an action bar with a search icon, plus two tappable rows, one that
 * opens an explore page and one that launches the code scanner. onCreate sets the layout,
 * configures the action bar, then wraps each row's views in an ActionItemHolder whose constructor
 * registers this activity as that row's click listener. onClick dispatches on the clicked row's
 * id. Night-mode changes reapply colors through the same initTheme path used at startup. Each
 * entry point also reports a statistic through FollowUtils.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ui.BdActionBar;

public class AddFollowActivity extends NativeBottomNavigationActivity implements View.OnClickListener {
    /**
     * Both holders are assigned in initView and read by initTheme and onNightModeChanged, so they
     * stay null until onCreate has run.
     */
    public ActionItemHolder findEntry;
    public ActionItemHolder scanEntry;

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar and initView, because both look up views in
        // it.
        setContentView(R.layout.activity_add_follow);
        initActionBar();
        initView();
        FollowUtils.statFollowClick("add");
    }

    private void initActionBar() {
        showActionBarWithoutLeft();
        BdActionBar actionBar = getBdActionBar();
        actionBar.setTitle(R.string.follow_add);
        actionBar.setRightImgZone1Src(R.drawable.follow_actionbar_search_selector);
        actionBar.setRightImgZone1Visibility(View.VISIBLE);
        actionBar.setRightImgZone1Enable(true);
        actionBar.setRightImgZone1ImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The listener gets this activity, but its onClick only opens the search page and records
        // a statistic.
        actionBar.setRightImgZone1OnClickListener(new AddFollowSearchClickListener(this));
    }

    /**
     * Each holder constructor sets this activity as its row's click listener, so onClick later
     * receives the row root view, whose id is find or scan.
     */
    private void initView() {
        View findRoot = findViewById(R.id.find);
        View findIcon = findViewById(R.id.find_icon);
        TextView findTitle = (TextView) findViewById(R.id.find_name);
        TextView findDesc = (TextView) findViewById(R.id.find_note);
        View findArrow = findViewById(R.id.find_arrow);
        View findBottomSplit = findViewById(R.id.find_bottom_split);
        findEntry = new ActionItemHolder(findRoot, findIcon, findTitle, findDesc, findArrow, findBottomSplit);

        View scanRoot = findViewById(R.id.scan);
        View scanIcon = findViewById(R.id.scan_icon);
        TextView scanTitle = (TextView) findViewById(R.id.scan_name);
        TextView scanDesc = (TextView) findViewById(R.id.scan_note);
        View scanArrow = findViewById(R.id.scan_arrow);
        View scanBottomSplit = findViewById(R.id.scan_bottom_split);
        scanEntry = new ActionItemHolder(scanRoot, scanIcon, scanTitle, scanDesc, scanArrow, scanBottomSplit);

        // Runs last because initTheme dereferences both holders, which exist only from this point.
        initTheme();
    }

    public void initTheme() {
        Resources resources = getResources();
        findViewById(R.id.root).setBackgroundColor(resources.getColor(R.color.white));
        findEntry.initTheme();
        scanEntry.initTheme();
    }

    @Override
    public void onClick(View v) {
        // Only the row root views are registered with this listener in this file, so the id is the
        // find or scan row id.
        switch (v.getId()) {
            case R.id.find:
                FollowUtils.openLightBrowserB();
                FollowUtils.statFollowClick("add_explore");
                break;
            case R.id.scan:
                Intent intentScan = new Intent(this, CodeScannerActivity.class);
                intentScan.putExtra("from", "12");
                // One statistic is sent before startActivity and a second after it returns;
                // startActivity only queues the launch, so both are sent before the scanner
                // appears.
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018826");
                startActivity(intentScan);
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018822");
                FollowUtils.statFollowClick("add_scan");
                break;
            default:
                break;
        }
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        // Recolors through the same path as onCreate. The icon and arrow views are then
        // invalidated because initTheme does not touch them, and invalidating makes them redraw in
        // the new mode.
        initTheme();
        findEntry.invalidate();
        scanEntry.invalidate();
    }

    /**
     * Groups one row's views. It is an inner class so it can call the activity's getResources and
     * pass AddFollowActivity.this as the click listener.
     */
    private class ActionItemHolder {
        public View itemView;
        public View iconView;
        public TextView titleView;
        public TextView noteView;
        public View arrowView;
        public View dividerView;

        public ActionItemHolder(View itemView, View iconView, TextView title, TextView note, View arrow, View divider) {
            this.itemView = itemView;
            this.iconView = iconView;
            this.titleView = title;
            this.noteView = note;
            this.arrowView = arrow;
            this.dividerView = divider;
            // Only the row root gets the listener, so taps on the child views land here with the
            // root's id.
            itemView.setOnClickListener(AddFollowActivity.this);
        }

        /**
         * Sets the row background, both text colors and the divider color; the icon and arrow
         * views are not recolored here.
         */
        public void initTheme() {
            Resources resources = getResources();
            itemView.setBackground(resources.getDrawable(R.drawable.follow_item_selector));
            titleView.setTextColor(resources.getColor(R.color.black));
            noteView.setTextColor(resources.getColor(R.color.white_pressed));
            dividerView.setBackgroundColor(resources.getColor(R.color.follow_list_divide_thin));
        }

        public void invalidate() {
            iconView.invalidate();
            arrowView.invalidate();
        }
    }
}
