/*
 * Keeps one PictureAlbumLoader and one AlbumPageState per tab, both keyed by the tab object, and a
 * single adapter that always shows the current tab's pictures. switchTab sets currentTab, empties
 * the list and starts load, which builds a task chain bound to that tab. The tasks and listeners
 * reach back into the layout through the static methods here, so results and footer updates for a
 * tab other than currentTab are dropped. The uiHandler puts delayed starts and loading-view
 * changes on the main thread.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.PictureBrowseActivity;
import com.baidu.searchbox.discovery.picture.proto.PictureProtos.PictureInfo;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.searchbox.ui.viewpager.BdPagerTabBar;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture album over the browse screen: a tab bar of scenes, a toggle that opens the category
 * chooser, and a pull-to-refresh list of the current scene's pictures. Each scene has its own
 * PictureAlbumLoader; loads run as task chains (type 4 = the scene was opened, 1 = pull down,
 * 2 = pull up): cache check, network check and fetch on a work thread, then apply on the UI thread.
 */
public class PictureAlbumLayout extends FrameLayout {
    /**
     * Load types passed to load and on to each task; only LOAD_TAB puts the three extra tasks
     * ahead of the fetch.
     */
    private static final int LOAD_PULL_DOWN = 1;
    private static final int LOAD_PULL_UP = 2;
    private static final int LOAD_TAB = 4;

    /** Per scene: whether its cache was empty and how many pages it has shown. */
    public static class AlbumPageState {
        private final PagerTabItem tab;
        /**
         * Set by onCacheEmpty and read by needsRefresh; nothing shown here clears it.
         */
        boolean cacheEmpty;
        int pagesLoaded;

        AlbumPageState(PagerTabItem tab) {
            this.tab = tab;
        }

        public PagerTabItem getTab() {
            return tab;
        }
    }

    /** Shows or hides the category chooser (the selection view) when the toggle flips. */
    public static class AlbumSelectionAnimator implements CompoundButton.OnCheckedChangeListener {
        public final PictureAlbumLayout albumLayout;

        AlbumSelectionAnimator(PictureAlbumLayout albumLayout) {
            this.albumLayout = albumLayout;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            // Posted rather than run inline, so the show or hide happens on a later UI message,
            // after the toggle has finished its check change.
            albumLayout.post(new SelectionRunnable(this, checked));
        }

        public static void resetSelection(AlbumSelectionAnimator animator, boolean selected) {
            animator.albumLayout.categoryView.clearAnimation();
        }

        public static void animateSelection(AlbumSelectionAnimator animator, boolean selected) {
            View view = animator.albumLayout.categoryView;
            // Made visible before either fade, since an INVISIBLE view would not draw the
            // animation at all.
            view.setVisibility(View.VISIBLE);
            AlphaAnimation fade = selected ? new AlphaAnimation(0.0F, 1.0F) : new AlphaAnimation(1.0F, 0.0F);
            fade.setDuration(200L);
            fade.setAnimationListener(new SelectionAnimationListener(animator, selected, view));
            view.startAnimation(fade);
        }
    }

    /**
     * Bound to the main looper, so runnables posted from work-thread tasks, such as
     * setLoadingState's, still touch views on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final BdPagerTabBar tabBar;
    private final ToggleButton toggleView;
    private final PictureCategoryView categoryView;
    private final PictureAlbumPullView pullRefreshView;
    private final PictureAlbumAdapter adapter;
    private final TextView footerView;
    private final ProgressBar loadingView;
    /**
     * Keeps the tab order, so tabs.indexOf gives the index the tab bar uses; adding the same tab
     * twice would list it twice but replace its loader and state.
     */
    private final List<PagerTabItem> tabs = new ArrayList<PagerTabItem>();
    private final Map<PagerTabItem, PictureAlbumLoader> loaders = new HashMap<PagerTabItem, PictureAlbumLoader>();
    private final Map<PagerTabItem, AlbumPageState> states = new HashMap<PagerTabItem, AlbumPageState>();
    /**
     * Null until the first switchTab; load does nothing while it is null, and the apply methods
     * compare against it to drop a stale tab's results.
     */
    private PagerTabItem currentTab;
    /**
     * While false, needsRefresh answers true for every tab.
     */
    private boolean loaded;

    public PictureAlbumLayout(Context context) {
        super(context);
        setOnClickListener(new AlbumLayoutClickListener(this));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(context);
        tabBar = new BdPagerTabBar(context);
        tabBar.setOnTabSelectedListener(new PictureAlbumTabListener(this));
        toggleView = new ToggleButton(context);
        toggleView.setOnCheckedChangeListener(new AlbumSelectionAnimator(this));
        // Width 0 with weight 1 gives the tab bar all the row's width left over after the toggle.
        top.addView(tabBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        top.addView(toggleView);
        content.addView(top);
        pullRefreshView = new PictureAlbumPullView(context);
        pullRefreshView.setPullLoadEnabled(true);
        pullRefreshView.setOnRefreshListener(new PictureAlbumPullListener(this));
        adapter = new PictureAlbumAdapter(context);
        BdMultiColumnListView listView = pullRefreshView.getRefreshableView();
        footerView = new TextView(context);
        footerView.setText(R.string.picture_album_load_more);
        footerView.setOnClickListener(new AlbumFooterClickListener(this));
        footerView.setVisibility(View.GONE);
        // Added as a non-selectable row with no data, before setAdapter; it starts GONE, and
        // refreshTab shows it.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PictureAlbumItemClickListener(this));
        // Height 0 with weight 1 lets the list fill the height under the tab row.
        content.addView(pullRefreshView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(content);
        categoryView = new PictureCategoryView(context);
        // Added after the content, so it draws above the list; INVISIBLE keeps its layout until a
        // fade shows it.
        categoryView.setVisibility(View.INVISIBLE);
        categoryView.setOnCategorySelectedListener(new CategorySelectionListener(this));
        addView(categoryView);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Sets the scenes (one tab each, its title being the scene id) and opens the first. */
    public void setTabs(String url, List<PagerTabItem> items) {
        // The tab's title becomes the loader's scene id; every loader shares the same url.
        for (PagerTabItem tab : items) {
            tabs.add(tab);
            tabBar.addTab(tab);
            loaders.put(tab, new PictureAlbumLoader(String.valueOf(tab.getTitle()), url));
            states.put(tab, new AlbumPageState(tab));
        }
        categoryView.gridView.setAdapter(new android.widget.ArrayAdapter<PagerTabItem>(getContext(),
                android.R.layout.simple_list_item_1, tabs));
        // With currentTab still null, switchTab opens the first tab and returns true, so the bar's
        // selection follows only a real switch.
        if (!tabs.isEmpty() && switchTab(this, tabs.get(0), 0, 0L)) {
            tabBar.selectTab(0);
        }
    }

    /** A tap on a picture cell opens it in the browser. */
    public void onItemClick(View v) {
        // A view outside the list gives -1; the upper bound also rejects rows past the pictures,
        // e.g. with no header rows and 10 pictures the footer is position 10.
        int position = pullRefreshView.getRefreshableView().getPositionForView(v);
        if (position >= 0 && position < adapter.getCount()) {
            openPicture(this, position);
        }
    }

    private void load(final int loadType, long delay) {
        // The tab is captured now, so a chain started for one tab keeps working on that tab's
        // state and loader even after the user switches.
        final PagerTabItem tab = currentTab;
        if (tab == null) {
            return;
        }
        final AlbumPageState state = states.get(tab);
        final PictureAlbumLoader loader = loaders.get(tab);
        final Context context = getContext();
        // A new manager for each load; for LOAD_TAB the chain has six tasks, otherwise three,
        // ending with a load task of type 0.
        final TaskManager manager = new TaskManager("picture_album", true);
        if (loadType == LOAD_TAB) {
            manager.next(new PictureAlbumEmptyCheckTask(this, Task.RunningStatus.UI_THREAD, loadType, tab, loader, context, state))
                    .next(new PictureAlbumLoadTask(this, Task.RunningStatus.UI_THREAD, loadType, state, loader))
                    .next(new PictureAlbumCheckTask(this, Task.RunningStatus.WORK_THREAD, loadType, state, loader, context));
        }
        manager.next(new PictureAlbumFetchTask(this, Task.RunningStatus.WORK_THREAD, loadType, loader, context, state))
                .next(new PictureAlbumApplyTask(this, Task.RunningStatus.UI_THREAD, loadType, state, loader))
                .next(new PictureAlbumLoadTask(this, Task.RunningStatus.UI_THREAD, 0, state, loader));
        // Even with a delay of 0 the chain starts on a later UI message, not inside this call.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.execute();
            }
        }, delay);
    }

    public static PictureAlbumAdapter getAdapter(PictureAlbumLayout layout) {
        return layout.adapter;
    }

    public static PagerTabItem getCurrentTab(PictureAlbumLayout layout) {
        return layout.currentTab;
    }

    public static BdMultiColumnListView getListView(PictureAlbumLayout layout) {
        return layout.pullRefreshView.getRefreshableView();
    }

    public static PictureAlbumPullView getPullRefreshView(PictureAlbumLayout layout) {
        return layout.pullRefreshView;
    }

    public static View getSelectionView(PictureAlbumLayout layout) {
        return layout.categoryView;
    }

    public static ToggleButton getToggleView(PictureAlbumLayout layout) {
        return layout.toggleView;
    }

    /** Shows the first page of a scene, unless the user moved to another scene meanwhile. */
    public static void applyTabData(PictureAlbumLayout layout, List list, PagerTabItem tab, PictureAlbumLoader loader) {
        // An empty or null result leaves whatever the list shows; the clear happens only when
        // there is data to replace it.
        if (tab == layout.currentTab && list != null && !list.isEmpty()) {
            layout.adapter.clear();
            layout.adapter.addDatas(list);
        }
    }

    public static void applyPullDownData(PictureAlbumLayout layout, List list, PagerTabItem tab, PictureAlbumLoader loader) {
        applyTabData(layout, list, tab, loader);
        // The refresh runnable is posted, so it runs after the adapter update above has finished.
        layout.post(new PictureAlbumRefreshRunnable(layout, loader));
    }

    public static void applyPullUpData(PictureAlbumLayout layout, List list, PagerTabItem tab, PictureAlbumLoader loader) {
        // Unlike a tab or pull-down load, an empty page is simply appended, and the refresh is
        // posted even when the result is dropped.
        if (tab == layout.currentTab && list != null) {
            layout.adapter.addDatas(list);
        }
        layout.post(new PictureAlbumRefreshRunnable(layout, loader));
    }

    public static void markPageLoaded(PictureAlbumLayout layout, PagerTabItem tab) {
        AlbumPageState state = layout.states.get(tab);
        if (state != null) {
            state.pagesLoaded++;
        }
    }

    /** A scene asks the network when nothing was shown yet or its cache was empty. */
    public static boolean needsRefresh(PictureAlbumLayout layout, PagerTabItem tab) {
        AlbumPageState state = layout.states.get(tab);
        // For example, once loaded is true and the tab's cache was not empty, this returns false;
        // a tab with no state only refreshes before the first load.
        return !layout.loaded || (state != null && state.cacheEmpty);
    }

    public static void onCacheEmpty(PictureAlbumLayout layout, PagerTabItem tab) {
        AlbumPageState state = layout.states.get(tab);
        if (state != null) {
            state.cacheEmpty = true;
        }
    }

    /** The footer shows "load more" while the scene has more pages. */
    public static void refreshTab(PictureAlbumLayout layout, PagerTabItem tab) {
        PictureAlbumLoader loader = layout.loaders.get(tab);
        // The loader decides from the number of pictures shown now, so switchTab's clear makes it
        // ask with 0.
        boolean more = loader != null && loader.hasMoreData(layout.adapter.getCount());
        // The footer belongs to the current tab only; a call for any other tab hides it.
        layout.footerView.setVisibility(tab == layout.currentTab && more ? View.VISIBLE : View.GONE);
    }

    public static void setLoaded(PictureAlbumLayout layout, boolean loaded) {
        layout.loaded = loaded;
    }

    /** Shows or hides the loading view; safe to call from the work thread. */
    public static void setLoadingState(final PictureAlbumLayout layout, final boolean loading, PictureAlbumLoader loader) {
        // Always posted, even on the UI thread, so the change keeps its order with other posted
        // work.
        layout.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                layout.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void onFooterClicked(PictureAlbumLayout layout) {
        onPullUp(layout);
    }

    /** A tap outside the album closes it. */
    public static void onLayoutClicked(PictureAlbumLayout layout) {
        setAlbumVisibility(layout, View.INVISIBLE);
    }

    public static void onPullDown(PictureAlbumLayout layout) {
        layout.load(LOAD_PULL_DOWN, 0L);
    }

    public static void onPullUp(PictureAlbumLayout layout) {
        layout.load(LOAD_PULL_UP, 0L);
    }

    /** Opens the album's pictures in the browser at position. */
    public static void openPicture(PictureAlbumLayout layout, int position) {
        PictureAlbumData data = new PictureAlbumData();
        // A separate list is handed to the browser; the urls are built in the same order, so
        // position indexes both lists alike.
        data.items = new ArrayList<PictureInfo>(layout.adapter.getDataList());
        data.urls = new ArrayList<String>();
        for (PictureInfo info : data.items) {
            data.urls.add(info.getUrlBytes().toStringUtf8());
        }
        data.mIndex = position;
        data.loader = layout.loaders.get(layout.currentTab);
        PictureBrowseActivity.launch(layout.getContext(), data);
    }

    /** Fades the album out for INVISIBLE or GONE, shows it otherwise. */
    public static void setAlbumVisibility(PictureAlbumLayout layout, int visibility) {
        // Only VISIBLE is applied at once; any other value starts the 200 ms fade-out.
        if (visibility == View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
            return;
        }
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(200L);
        fadeOut.setAnimationListener(new AlbumHideAnimationListener(layout, layout));
        layout.startAnimation(fadeOut);
    }

    /** A category picked in the chooser opens its scene and closes the chooser. */
    public static void selectCategory(PictureAlbumLayout layout, PagerTabItem tabItem, int index,
                                      int fromIndex, int toIndex, long delay) {
        // An explicit tab wins; otherwise the tab bar's tab at index is used, and the bar
        // selection follows only a real switch.
        PagerTabItem tab = tabItem != null ? tabItem : layout.tabBar.getTabAt(index);
        if (tab != null && switchTab(layout, tab, layout.tabs.indexOf(tab), delay)) {
            layout.tabBar.selectTab(layout.tabs.indexOf(tab));
        }
        // The toggle is turned back after the same delay as the load, so the chooser closes as the
        // new tab starts loading.
        if (layout.toggleView.isChecked()) {
            layout.postDelayed(new PictureAlbumToggleRunnable(layout), delay);
        }
    }

    /** Opens another scene; false when it is the current one. */
    public static boolean switchTab(PictureAlbumLayout layout, PagerTabItem tab, int index, long delay) {
        if (tab == null || tab == layout.currentTab) {
            return false;
        }
        // currentTab is set before the clear and refreshTab, so refreshTab sees this tab as
        // current with an empty adapter and load starts its chain for it.
        layout.currentTab = tab;
        layout.adapter.clear();
        layout.adapter.notifyDataSetChanged();
        refreshTab(layout, tab);
        layout.load(LOAD_TAB, delay);
        return true;
    }
}
