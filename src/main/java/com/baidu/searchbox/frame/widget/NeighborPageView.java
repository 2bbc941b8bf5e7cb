/*
 * Shows a page of nearby-place links as grids of items under a tappable current-address label,
 * with a "more" link below. onCreatePage inflates the layout, wires the clicks, applies theme
 * colors and loads data: cached groups are drawn at once on the calling thread, then a two-step
 * task fetches fresh groups on a worker thread and rebuilds the grids on the UI thread. The
 * location listener is registered only while the view is attached, and onVisibilityChanged or a
 * label tap asks for a new fix whose address the listener posts back to the label. A preference
 * timestamp limits non-forced location refreshes to one per five minutes. Item taps and the "more"
 * link both go through openUrl, which processes the URL and hands it to the browser launcher.
 */
package com.baidu.searchbox.frame.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.loc.str.BDLocManager;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.browser.BrowserLauncher;
import com.baidu.searchbox.frame.model.neighbor.NeighborGroup;
import com.baidu.searchbox.frame.model.neighbor.NeighborItem;
import com.baidu.searchbox.frame.data.NeighborDataLoader;
import com.baidu.searchbox.frame.data.NeighborResManager;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.util.ArrayList;
import java.util.List;

public class NeighborPageView extends AbsPageView 
    implements View.OnClickListener {
    /**
     * Gates every Log.d call in this class.
     */
    static final boolean DEBUG = AppConfig.DEBUG;

    private TextView locationView = null;
    private LinearLayout containerView = null;
    /**
     * Trimmed copies of the groups on screen, one per grid in the container and in the same order;
     * replaced on each buildGroups call.
     */
    List<NeighborGroup> neighborGroups = new ArrayList<NeighborGroup>();

    /**
     * Created lazily by showLoading on first call; loadData checks it for null so that hiding
     * never creates the view.
     */
    private View loadingView = null;
    /**
     * Created lazily by showEmptyView; stays null until the empty state is first needed.
     */
    private View emptyView = null;

    /**
     * Read from the data loader after the cache load and after a non-empty fetch; when null or
     * empty, a tap on "more" does nothing.
     */
    String moreUrl = null;

    /**
     * True from a location tap until the listener reports a result or an error, so repeated taps
     * don't queue more requests.
     */
    boolean locating = false;
    /**
     * Last value passed to setLocationText, which may be null.
     */
    String locationText = "";

    /**
     * Created in onCreatePage, which starts a Wi-Fi scan with it.
     */
    private BDLocManager locManager = null;

    /**
     * Receives results of requests made through requestLocation; it is added and removed with the
     * window attachment.
     */
    private SearchBoxLocationManager.LocationListener locationListener =
            new SearchBoxLocationManager.LocationListener() {

        @Override
        public void onReceiveLocation(SearchBoxLocationManager.LocationInfo info) {
            // Cleared on every result, even a null one, so the label can be tapped again.
            locating = false;

            // Stored before the address is checked, so a fix with no address still counts toward
            // the five-minute window in isLocationExpired.
            setLocationLastUpdateTime(System.currentTimeMillis());

            final String locationStr;
            if (info != null) {
                locationStr = info.addressStr;
            } else {
                locationStr = null;
            }

            if (DEBUG) {
                Log.d("NeighborPageView", "LocationListener  onReceiveLocation locationStr = " + locationStr);
            }

            // An empty address leaves the label as it is, which may still be the "locating" text;
            // posting runs the TextView update on the view's UI thread.
            if (!TextUtils.isEmpty(locationStr)) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        setLocationText(locationStr);
                    }
                });
            }
        }

        @Override
        public void onError(final int errCode) {
            if (DEBUG) {
                Log.d("NeighborPageView", "LocationListener  onError errCode = " + errCode);
            }
            
            // Clearing the flag here lets a tap start a new request after a failed one.
            locating = false;
            if (errCode == 2) {
                post(new Runnable() {
                    
                    @Override
                    public void run() {
                    }
                });
            } else {
                post(new Runnable() {
                    
                    @Override
                    public void run() {
                    }
                });
            }
        }
    };

    public NeighborPageView(Context context) {
        super(context);
    }

    public NeighborPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeighborPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the removal in onDetachedFromWindow, so callbacks only reach this view while
        // it is in a window.
        SearchBoxLocationManager.getInstance(getContext()).addLocationListener(locationListener);

        if (DEBUG) {
            Log.d("NeighborPageView", "onAttachedToWindow  addLocationListener");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        SearchBoxLocationManager.getInstance(getContext()).delLocationListener(locationListener);

        if (DEBUG) {
            Log.d("NeighborPageView", "onDetachedFromWindow  delLocationListener");
        }
    }

    @Override
    public void onCreatePage(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_neighbor_layout, this);

        NeighborScrollView scrollView =
                (NeighborScrollView)findViewById(R.id.neighbor_scrollview);
        scrollView.setOnScrollChangedListener(new NeighborScrollView.OnScrollChangedListener() {

            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
            }
        });

        locationView = (TextView)findViewById(R.id.neighbor_location);
        locationView.setOnClickListener(this);

        locationView.setBackgroundResource(NeighborResManager.getResourceId(context, NeighborResManager.UIType.ITEM_BG));

        View moreView = findViewById(R.id.neighbor_more);
        moreView.setOnClickListener(this);

        containerView = (LinearLayout)findViewById(R.id.neighbor_container);

        locManager = new BDLocManager(getContext().getApplicationContext());
        locManager.startWifiScan();

        applyTheme();

        loadData();
    }

    /**
     * Runs only when the page becomes visible; hiding it does nothing here.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            Utility.hideInputMethod(getContext(), NeighborPageView.this);

            if (getSearchFrame() != null) {
                // Sets a flag on the hosting search frame, when there is one, each time the page
                // is shown.
                getSearchFrame().setXFlag(true);
            }

            // Update location
            String locationText = null;
            SearchBoxLocationManager.LocationInfo info =
                    SearchBoxLocationManager.getInstance(getContext()).getLocationInfo();
            if (info != null) {
                locationText = info.addressStr;
            }
            // A null address clears the label text and resets its color.
            setLocationText(locationText);

            // if location is empty, relocate now; otherwise relocate only when expired
            if (TextUtils.isEmpty(locationText)) {
                requestLocation(true);
            } else {
                requestLocation(false);
            }
        }
    }

    /**
     * Also restores the normal location color, undoing the "locating" color set by a forced
     * requestLocation.
     */
    final void setLocationText(String location) {
        locationText = location;
        locationView.setText(location);
        locationView.setTextColor(getResources().getColor(R.color.search_location_color));
    }

    /**
     * Colors the "more" link and the two divider lines from the resource manager's current values.
     */
    private void applyTheme() {
        TextView moreView = (TextView)findViewById(R.id.neighbor_more);
        View topLine = findViewById(R.id.top_line);
        View bottomLine = findViewById(R.id.bottom_line);

        moreView.setBackgroundResource(NeighborResManager.getResourceId(getContext(), NeighborResManager.UIType.ITEM_BG));
        moreView.setTextColor(NeighborResManager.getColor(getContext(), NeighborResManager.UIType.ITEM_TEXT_COLOR));

        topLine.setBackgroundColor(NeighborResManager.getColor(getContext(), NeighborResManager.UIType.GRID_DIVIDER_COLOR));
        bottomLine.setBackgroundColor(NeighborResManager.getColor(getContext(), NeighborResManager.UIType.GRID_DIVIDER_COLOR));
    }

    /**
     * Cache first, then network, so the page is filled before the fetch returns and the loading
     * view only appears when there is no cache.
     */
    private void loadData() {
        // First show the local data
        // If local data is null, show loading
        final boolean hasCache = loadFromCache();
        if (!hasCache) {
            showLoading(true);
        }

        // Second fetch from server.
        final Context context = getContext();
        new TaskManager("Fetch_neighbor_data")
        .next(new Task<List<NeighborGroup>>(Task.RunningStatus.WORK_THREAD) {

            @Override
            protected List<NeighborGroup> doInBackground(List<NeighborGroup> v) {
                return  NeighborDataLoader.getInstance().fetchData(context, true, false);
            }
        })
        .next(new Task<List<NeighborGroup>>(Task.RunningStatus.UI_THREAD) {

            @Override
            protected List<NeighborGroup> doInBackground(List<NeighborGroup> v) {
                long start = System.currentTimeMillis();
                if (DEBUG) {
                    Log.d("NeighborPageView", "Update Neighbor page list data size = " + (v != null ? v.size() : 0));
                }

                // An empty or null fetch keeps the cached grids and the cached moreUrl rather than
                // clearing them.
                if (v != null && v.size() > 0) {
                    buildGroups(v);

                    moreUrl = NeighborDataLoader.getInstance().getMoreUrl();
                }

                if (DEBUG) {
                    long end = System.currentTimeMillis();
                    Log.d("NeighborPageView", "after fetching update UI time = " + (end - start) + " ms");
                }

                // Loading and empty views are hidden only if they were ever created.
                if (v != null && !v.isEmpty()) {
                    if (loadingView != null) {
                        showLoading(false);
                    }
                    if (emptyView != null) {
                        showEmptyView(false);
                    }
                } else {
                    // Example: no cache and an empty fetch hides the spinner and shows the empty
                    // text; with a cache, the cached grids stay with no empty text.
                    if (!hasCache) {
                        // Show empty
                        showLoading(false);
                        showEmptyView(true);
                    }
                }

                return null;
            }
        })
        .execute();
    }

    /**
     * Load data from cache, return if there is cache.
     */
    private boolean loadFromCache() {
        long start = System.currentTimeMillis();
        Context context = getContext();
        List<NeighborGroup> cacheItems = NeighborDataLoader.getInstance().loadCache(context);
        long end = System.currentTimeMillis();
        if (DEBUG) {
            Log.d("NeighborPageView", "load neighbor data from cache time = " + (end - start) + " ms");
        }

        // Read even when the cache is empty, so the "more" link can work without any grid data.
        moreUrl = NeighborDataLoader.getInstance().getMoreUrl();

        if (cacheItems != null && cacheItems.size() > 0) {
            start = System.currentTimeMillis();
            buildGroups(cacheItems);
            end = System.currentTimeMillis();
            if (DEBUG) {
                Log.d("NeighborPageView", "update UI time = " + (end - start) + " ms");
            }
            return true;
        }

        return false;
    }

    /**
     * Build the neighbor groups.
     * Each group is cut down to a multiple of three items; groups with fewer are skipped.
     */
    private void buildGroups(List<NeighborGroup> list) {
        neighborGroups.clear();
        for (int i = containerView.getChildCount() - 1; i >= 0; i--) {
            if (containerView.getChildAt(i) instanceof NeighborGridView) {
                containerView.removeViewAt(i);
            }
        }
        // An empty list leaves the container with no grids and the group list empty.
        if (list == null || list.size() == 0)  {
            return;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            NeighborGroup g = list.get(i);
            List<NeighborItem> items = g.getItemsList();
            // Example: 7 items give count 2, so the first 6 are kept; 2 items give count 0 and the
            // group is skipped.
            int count = items.size() / 3;
            if (count == 0) {
                continue;
            }

            // Copies the sublist into its own list so the grid and new group don't hold a view
            // backed by the source list.
            List<NeighborItem> newItems = new ArrayList<NeighborItem>();
            List<NeighborItem> subList = items.subList(0, count * 3);
            newItems.addAll(subList);

            addGridView(newItems);

            // The new group holds only the trimmed items, matching what its grid shows.
            NeighborGroup newGroup = NeighborGroup.newBuilder()
                    .addAllItems(newItems)
                    .build();
            neighborGroups.add(newGroup);
        }
    }

    /**
     * Adds one grid with a bottom margin to the end of the container; a null list adds nothing.
     */
    private void addGridView(List<NeighborItem> list) {
        if (list != null) {
            NeighborGridView gridView = new NeighborGridView(getContext());
            gridView.setOnItemClickListener(itemClickListener);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.search_neighbor_bottom_margin);
            containerView.addView(gridView, params);

            gridView.setDatas(list);
        }
    }

    /**
     * Maps the tapped position back to the grid's own data item and opens that item's URL.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(android.widget.AdapterView<?> parent,
                View view, int position, long id) {
            if (parent instanceof NeighborGridView) {
                NeighborItem gridData = 
                        ((NeighborGridView)parent).getDataItem(position);
                if (DEBUG) {
                    Log.d("NeighborPageView", "onItemClick url = " + gridData.getUrl() + " name=" + gridData.getName());
                }
                openUrl(gridData.getUrl());
            }
        };
    };

    /**
     * Loading view and top container swap visibility: show true makes the spinner visible and the
     * top container invisible. INVISIBLE keeps their layout space.
     */
    private void showLoading(boolean show) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(loadingView, layoutParams);
        }
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            findViewById(R.id.neighbor_top_container).setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Same swap as showLoading, using the same top container, so whichever of the two is called
     * last decides that container's visibility.
     */
    private void showEmptyView(boolean show) {
        if (emptyView == null) {
            int textSize = getResources().getDimensionPixelSize(R.dimen.search_neighbor_empty_view_textsize);
            int padding = getResources().getDimensionPixelSize(R.dimen.search_neighbor_empty_view_bottom_padding);
            TextView textView = new TextView(getContext());
            emptyView = textView;
            textView.setTextColor(NeighborResManager.getColor(getContext(), NeighborResManager.UIType.EMPTY_TEXT_COLOR));
            textView.setText(R.string.search_neighbor_empty_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setPadding(0, 0, 0, padding);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(textView, layoutParams);
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            findViewById(R.id.neighbor_top_container).setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * commit writes the value synchronously before returning.
     */
    final void setLocationLastUpdateTime(long timestamp) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putLong("key_neighbor_location_last_update_time", timestamp);
        editor.commit();
    }

    /**
     * Five minutes is 300000 ms; a missing key reads as 0, so the first check after install counts
     * as expired.
     */
    private boolean isLocationExpired() {
        long lastTime = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getLong("key_neighbor_location_last_update_time", 0);

        return (System.currentTimeMillis() - lastTime) > 5 * 60 * 1000;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.neighbor_location:
            onLocationClick();
            break;
        case R.id.neighbor_more:
            onMoreClick();
            break;
        default:
            break;
        }
    }

    /**
     * Ignored while a tap-started request is still outstanding; otherwise forces a request and
     * records a statistics event.
     */
    private void onLocationClick() {
        if (locating) {
            return;
        }

        if (DEBUG) {
            Log.d("NeighborPageView", "onLocationClick ========= ");
        }

        locating = true;
        requestLocation(true);
        
        StatisticsHelper.onEvent(getContext(), "010232");
    }

    /**
     * A forced request shows the "locating" text and color and always asks for a fresh fix; a
     * non-forced one is silent and only goes out when expired. Both bypass the manager's cached
     * location.
     */
    private void requestLocation(boolean force) {
        if (force) {
            locationView.setText(R.string.search_neighbor_locating_text);
            locationView.setTextColor(getResources().getColor(R.color.search_locating_color));
            SearchBoxLocationManager.getInstance(getContext()).requestLocationNoCache();
        } else if (isLocationExpired()) {
            SearchBoxLocationManager.getInstance(getContext()).requestLocationNoCache();
        }
    }

    private void onMoreClick() {
        openUrl(moreUrl);

    }

    /**
     * Empty URLs are ignored; otherwise parameters are appended, the result is processed, and the
     * browser starts only if the processed URL is non-empty.
     */
    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Context context = getContext().getApplicationContext();
            String bosUrl = UrlProcessor.getInstance(context).appendParams(url);

            String openUrl = 
                UrlProcessor.getInstance(context)
                    .processUrl(bosUrl, true, 4);

            if (!TextUtils.isEmpty(openUrl)) {
                Bundle bundleForLaunch = new Bundle();
                bundleForLaunch.putString("key_url", openUrl);
                BrowserLauncher.launch(getContext(), bundleForLaunch);
            }

            // Logged even when processing returned an empty URL and nothing was launched.
            if (DEBUG) {
                Log.d("NeighborPageView", "Launch browser, url = " + openUrl);
            }
        }
    }
}
