/*
 * Builds and drives a follow-list screen: a sticky-header, letter-indexed list whose scrolling
 * header holds three top-bar entries, a list title and a group entry, with shimmer, empty and
 * network-error overlays laid over it. onCreate reads the account uid, registers a login listener
 * and calls loadData, which runs LoadTask on a worker thread and then ShowCachedItemsTask on the
 * UI thread; onResume starts RefreshRunnable through TaskExecutor unless a load is still marked as
 * running. Those package classes read and write the shared state (followItems, topEntries, mUid,
 * loading, deleting, pendingPosition) through the static accessors and call updateLayout, which
 * sets the header and overlays and has the adapter rebuild its sections. The adapter reads
 * followItems directly and reorders it in place so that rows whose pinyin does not start with A–Z
 * end up in a final '#' section.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.follow.followtab.FollowTabManager;
import com.baidu.searchbox.sociality.Relation;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.ui.stickylistheader.StickyHeaderAdapter;
import com.baidu.searchbox.ui.stickylistheader.StickyListHeadersListView;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FollowListView {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    //菜单相关
    public int[] menuIds = {1};
    /**
     * Parallel to menuIds: loadMenu reads menuTitles[i] and menuIcons[i] for each i below
     * menuIds.length, so a new menu entry needs all three arrays extended together, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    public int[] menuTitles = {R.string.follow_remove_title};
    public int[] menuIcons = {R.drawable.follow_remove};

    public Context mContext;
    public View mContentView;

    public StickyListHeadersListView listView;
    public FollowAdapter adapter;

    public View headerView;
    public View topBar;
    public View shimmerLoadingContainer;
    public BdShimmerView shimmerLoading;
    public CommonEmptyView mEmptyView;
    public NetworkErrorView networkErrorView;

    public ActionMenu mWindowPopMenu;
    /**
     * Set by ensureMenuLoaded after the first build; onNightModeChanged clears it and nulls
     * mWindowPopMenu so the next showWindowPopMenu rebuilds the menu.
     */
    public boolean mMenuLoaded;

    public TopEntryHolder topEntry1;
    public TopEntryHolder topEntry2;
    public TopEntryHolder topEntry3;
    public View topBarBottomSplit;

    public List<TopBarItem> topEntries;

    public TextView followListTitle;
    public View followListTitleBottomSplit;

    public View imGroupEntry;
    public TextView imGroupName;
    public View imGroupBottomSplit;


    public String mUid;
    public List<FollowAddrItem> followItems;
    /**
     * Starts at -1; this class only stores it, and other package classes read and write it through
     * getPendingPosition and setPendingPosition.
     */
    public int pendingPosition = -1;
    /**
     * Set true by delete before the removal request; only setDeleting clears it.
     */
    public boolean deleting = false;
    /**
     * True from loadData until a package class calls setLoading(false); while it is true, onResume
     * does not start a network refresh.
     */
    public boolean loading = false;


    public FollowListView(Context context) {

        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        mContentView = inflater.inflate(R.layout.follow_list_layout, null);
        listView = (StickyListHeadersListView) mContentView.findViewById(R.id.follow_list);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Fast scroll on the wrapped list draws its index from the adapter's SectionIndexer
        // methods, so getSections and getPositionForSection must match the row order.
        listView.getWrappedList().setFastScrollEnabled(true);
        listView.getWrappedList().setFooterDividersEnabled(true);

        adapter = new FollowAdapter();
        listView.setAdapter(adapter);

        //header
        headerView = inflater.inflate(R.layout.follow_list_header, null);
        //topbar
        topBar = headerView.findViewById(R.id.top_bar);
        // The three holders are bound in updateLayout to topEntries[0], [1] and [2], which is why
        // the top bar needs at least three entries.
        topEntry1 = new TopEntryHolder(topBar.findViewById(R.id.top_entry_1),
                (SimpleDraweeView) topBar.findViewById(R.id.top_entry_1_icon),
                topBar.findViewById(R.id.red_dot_1),
                (TextView) topBar.findViewById(R.id.top_entry_1_title));
        topEntry2 = new TopEntryHolder(topBar.findViewById(R.id.top_entry_2),
                (SimpleDraweeView) topBar.findViewById(R.id.top_entry_2_icon),
                topBar.findViewById(R.id.red_dot_2),
                (TextView) topBar.findViewById(R.id.top_entry_2_title));
        topEntry3 = new TopEntryHolder(topBar.findViewById(R.id.top_entry_3),
                (SimpleDraweeView) topBar.findViewById(R.id.top_entry_3_icon),
                topBar.findViewById(R.id.red_dot_3),
                (TextView) topBar.findViewById(R.id.top_entry_3_title));
        topBarBottomSplit = topBar.findViewById(R.id.topbar_bottom_split);
        followListTitle = (TextView) headerView.findViewById(R.id.follow_list_title);
        followListTitleBottomSplit = headerView.findViewById(R.id.follow_list_title_bottom_split);
        // updateLayout sets this entry to GONE whenever the header is visible, so its click
        // listener fires only if another layout change shows it.
        imGroupEntry = headerView.findViewById(R.id.im_group_entry);
        imGroupName = (TextView) imGroupEntry.findViewById(R.id.im_group_name);
        imGroupEntry.setOnClickListener(new GroupListClickListener(FollowListView.this));
        imGroupBottomSplit = headerView.findViewById(R.id.im_group_bottom_split);

        // The header is added as a list header, so it scrolls with the rows and is separate from
        // the full-screen overlays set up below.
        listView.addHeaderView(headerView);

        //加载页
        shimmerLoadingContainer = mContentView.findViewById(R.id.shimmer_loading_container);
        shimmerLoading = (BdShimmerView) mContentView.findViewById(R.id.shimmer_loading);
        shimmerLoading.setType(1);

        //empty状态
        mEmptyView = (CommonEmptyView) mContentView.findViewById(R.id.empty);
        mEmptyView.setTitle(R.string.follow_no_people);
        mEmptyView.setIcon(R.drawable.follow_no_content);
        mEmptyView.setButtonText(R.string.find_excellent);
        mEmptyView.setTextButtonClickListener(new ExploreClickListener(FollowListView.this));

        //网络错误状态
        networkErrorView = (NetworkErrorView) mContentView.findViewById(R.id.network_error);
        networkErrorView.setReloadClickListener(new RetryClickListener(FollowListView.this));

        // Colors are applied once here and again from onNightModeChanged; the adapter sets its row
        // colors on every bind instead.
        initTheme();

    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Reads colors and drawables from the current Resources each call, so calling it again after a
     * theme switch repaints the static header views.
     */
    private void initTheme() {
        Resources res = mContext.getResources();

        //topbar
        listView.setBackgroundColor(res.getColor(R.color.follow_main_backgroud));
        topEntry1.applyTheme(res);
        topEntry2.applyTheme(res);
        topEntry3.applyTheme(res);
        topBarBottomSplit.setBackgroundColor(res.getColor(R.color.feed_item_larger_divider));

        followListTitle.setTextColor(res.getColor(R.color.black));
        followListTitleBottomSplit.setBackgroundColor(res.getColor(R.color.follow_list_divide_thin));

        imGroupEntry.setBackground(res.getDrawable(R.drawable.follow_item_selector));
        imGroupName.setTextColor(res.getColor(R.color.black));
        imGroupBottomSplit.setBackgroundColor(res.getColor(R.color.follow_list_divide_thin));

    }

    /**
     * Repaints the header, invalidates the two group-entry images so they redraw, and notifies the
     * adapter so getView reapplies row colors; the menu is dropped so it is rebuilt with the new
     * resources.
     */
    public void onNightModeChanged(final boolean isNightMode) {
        initTheme();

        imGroupEntry.findViewById(R.id.im_group_icon).invalidate();
        imGroupEntry.findViewById(R.id.im_group_arrow).invalidate();

        adapter.notifyDataSetChanged();

        mMenuLoaded = false;
        mWindowPopMenu = null;
    }

    /**
     * The uid is read before loadData so the load tasks can use it through getUid; the listener
     * added here must be removed in onDestroy.
     */
    public void onCreate() {
        //账号部分
        BoxAccountManager mBoxAccountManager = BoxAccountManagerFactory
                .getBoxAccountManager(AppContextHolder.getAppContext());
        mUid = mBoxAccountManager.getSession("BoxAccount_uid");
        mBoxAccountManager.addLoginStatusChangedListener(accountListener);

        //初始化数据
        loadData();
    }

    /**
     * Skips the refresh while loadData's tasks are still marked as running, so a resume during the
     * first load does not start a second fetch.
     */
    public void onResume() {
        if (!loading) {
            fetchFollowItems();
        }
    }

    public void onPause() {
    }

    /**
     * Unregisters the same accountListener instance that onCreate added.
     */
    public void onDestroy() {
        BoxAccountManager mBoxAccountManager = BoxAccountManagerFactory
                .getBoxAccountManager(AppContextHolder.getAppContext());
        mBoxAccountManager.removeLoginStatusChangedListener(accountListener);
    }

    /**
     * LoadTask runs on a worker thread, then ShowCachedItemsTask on the UI thread, in that order.
     */
    private void loadData() {
        // Set before the tasks are queued so an onResume that arrives before they finish sees the
        // load in progress.
        loading = true;
        TaskManager tm = new TaskManager();
        tm.next(new LoadTask(FollowListView.this, Task.RunningStatus.WORK_THREAD)).
                next(new ShowCachedItemsTask(FollowListView.this, Task.RunningStatus.UI_THREAD)).execute();
    }

    /**
     * The shimmer is shown only when the adapter has no rows, so refreshing a populated list keeps
     * the rows on screen while RefreshRunnable runs on TaskExecutor.
     */
    private void fetchFollowItems() {
        if (adapter.getCount() == 0) {
            showLoading();
        }
        TaskExecutor.getInstance().execute(new RefreshRunnable(FollowListView.this));
    }

    /**
     * Shows or hides the header parts and overlays from the current topEntries and followItems.
     * paddingTop is the title height plus split height, plus top-bar height when shown; e.g. with
     * 40px, 1px and 80px it becomes 121px, and overlays get that top margin so they sit under the
     * header. scrollTop is passed in by callers but this body does not read it.
     */
    private void updateLayout(boolean scrollTop) {
        boolean hasTopBar = topEntries != null && topEntries.size() >= 3;
        boolean hasFollowList = followItems != null && followItems.size() > 0;
        int paddingTop = 0;
        // With no top bar and no rows the header is INVISIBLE (still taking space) and paddingTop
        // stays 0, so the overlays get a zero top margin.
        if (!hasTopBar && !hasFollowList) {
            headerView.setVisibility(View.INVISIBLE);
        } else {
            headerView.setVisibility(View.VISIBLE);

            Resources res = mContext.getResources();
            paddingTop += res.getDimensionPixelSize(R.dimen.follow_list_title_h)
                    + res.getDimensionPixelSize(R.dimen.follow_list_split_h);

            //topbar
            if (hasTopBar) {
                topBar.setVisibility(View.VISIBLE);
                topEntry1.bind(topEntries.get(0));
                topEntry2.bind(topEntries.get(1));
                topEntry3.bind(topEntries.get(2));

                paddingTop += res.getDimensionPixelSize(R.dimen.follow_list_top_bar_h);
            } else {
                topBar.setVisibility(View.GONE);
            }

            //IM群
            imGroupEntry.setVisibility(View.GONE);

        }

        // The thin split under the title is hidden once rows exist and shown when the list is
        // empty.
        if (hasFollowList) {
            followListTitleBottomSplit.setVisibility(View.GONE);
        } else {
            followListTitleBottomSplit.setVisibility(View.VISIBLE);
        }

        // With no rows the three overlays are pushed down by paddingTop and the empty view is
        // shown; the shimmer is not stopped here, dismissLoading does that, and the network-error
        // view keeps its current visibility.
        if (!hasFollowList) {
            //设置一个speical像素距离topbar
            ViewGroup.MarginLayoutParams shimmerLp = (ViewGroup.MarginLayoutParams) shimmerLoadingContainer.getLayoutParams();
            shimmerLp.setMargins(0, paddingTop, 0, 0);
            shimmerLoadingContainer.setLayoutParams(shimmerLp);

            ViewGroup.MarginLayoutParams emptyViewLp = (ViewGroup.MarginLayoutParams) mEmptyView.getLayoutParams();
            emptyViewLp.setMargins(0, paddingTop, 0, 0);
            mEmptyView.setLayoutParams(emptyViewLp);

            ViewGroup.MarginLayoutParams networkErrorViewLp = (ViewGroup.MarginLayoutParams) networkErrorView.getLayoutParams();
            networkErrorViewLp.setMargins(0, paddingTop, 0, 0);
            networkErrorView.setLayoutParams(networkErrorViewLp);

            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // With rows both overlays are hidden and refreshList rebuilds the section index, which
            // also reorders followItems, before the list redraws.
            mEmptyView.setVisibility(View.INVISIBLE);
            networkErrorView.setVisibility(View.INVISIBLE);
            adapter.refreshList();
        }
    }


    /**
     * Hides the empty and error overlays first so only the shimmer shows while loading.
     */
    private void showLoading() {
        mEmptyView.setVisibility(View.INVISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);

        shimmerLoadingContainer.setVisibility(View.VISIBLE);
        shimmerLoading.startShimmer();
    }

    /**
     * Stops the animation before hiding its container; package classes call this through
     * dismissLoading.
     */
    private void hideLoading() {
        shimmerLoading.stopShimmer();
        shimmerLoadingContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the menu on first use and shows it anchored to mContentView.
     */
    public void showWindowPopMenu() {
        ensureMenuLoaded();
        mWindowPopMenu.show();
    }

    /**
     * mMenuLoaded is set only after loadMenu returns, so a throw in loadMenu leaves it false and
     * the next call retries.
     */
    private void ensureMenuLoaded() {
        if (!mMenuLoaded) {
            loadMenu();
        }
        mMenuLoaded = true;
    }

    /**
     * One item per menuIds entry; clicks go to MenuItemListener, which gets this view.
     */
    private void loadMenu() {
        mWindowPopMenu = new ActionMenu(mContentView);
        for (int i = 0; i < menuIds.length; i++) {
            mWindowPopMenu.add(menuIds[i], menuTitles[i], menuIcons[i]);
        }
        mWindowPopMenu.setOnItemClickListener(new MenuItemListener(FollowListView.this));//设置监听器，实现点击事件
    }

    /**
     * Uses the application context rather than mContext; any exception from building or showing
     * the toast is swallowed and logged only in DEBUG builds.
     */
    private void showToast(int stringId) {
        try {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), stringId).show();
        } catch (Exception e) {
            if (DEBUG) {
                Log.i("FollowListView", "showToast e:" + e);
            }
        }
    }

    /**
     * position is an adapter position, which is also an index into followItems. deleting is set
     * before the lookup, so it is true even when getItem returns null and no request is sent.
     * RemoveCallback receives both the item and its position.
     */
    private void delete(int position) {
        deleting = true;
        FollowAddrItem item = (FollowAddrItem) adapter.getItem(position);
        if (item != null) {
            FollowTabManager.setFollowState(mContext, item.getType(), item.getId(), false,
                    new RemoveCallback(this, item, position));
        }
    }


    // Static accessors used by the listeners, callbacks and tasks of this package.
    static Context getContext(FollowListView view) {
        return view.mContext;
    }

    static String getUid(FollowListView view) {
        return view.mUid;
    }

    static void setUid(FollowListView view, String uid) {
        view.mUid = uid;
    }

    static void loadData(FollowListView view) {
        view.loadData();
    }

    static void fetchFollowItems(FollowListView view) {
        view.fetchFollowItems();
    }

    static void updateLayout(FollowListView view, boolean scrollTop) {
        view.updateLayout(scrollTop);
    }

    static void dismissLoading(FollowListView view) {
        view.hideLoading();
    }

    static void setLoading(FollowListView view, boolean loading) {
        view.loading = loading;
    }

    static boolean isDeleting(FollowListView view) {
        return view.deleting;
    }

    static void setDeleting(FollowListView view, boolean deleting) {
        view.deleting = deleting;
    }

    /**
     * Entry point for other package classes, such as the menu listener, to remove the row at an
     * adapter position.
     */
    static void deleteAt(FollowListView view, int position) {
        view.delete(position);
    }

    static int getPendingPosition(FollowListView view) {
        return view.pendingPosition;
    }

    static void setPendingPosition(FollowListView view, int position) {
        view.pendingPosition = position;
    }

    static void showToast(FollowListView view, int stringId) {
        view.showToast(stringId);
    }

    static void setTopEntries(FollowListView view, List<TopBarItem> entries) {
        view.topEntries = entries;
    }

    static List<FollowAddrItem> getFollowItems(FollowListView view) {
        return view.followItems;
    }

    static void setFollowItems(FollowListView view, List<FollowAddrItem> items) {
        view.followItems = items;
    }

    static FollowAdapter getAdapter(FollowListView view) {
        return view.adapter;
    }

    static View getEmptyView(FollowListView view) {
        return view.mEmptyView;
    }

    static View getNetworkErrorView(FollowListView view) {
        return view.networkErrorView;
    }

    /**
     * Wraps one top-bar slot. The touch listener is attached once in the constructor; the click
     * listener is replaced on each bind so it always carries the entry currently shown.
     */
    class TopEntryHolder {
        public final FollowListView followListView = FollowListView.this;
        public View container;
        public SimpleDraweeView icon;
        public View redDot;
        public TextView titleView;
        public TopBarItem entry;

        public TopEntryHolder(View container, SimpleDraweeView icon, View redDot, TextView titleView) {
            this.container = container;
            this.container.setOnTouchListener(new TouchListener(this, FollowListView.this));
            this.icon = icon;
            this.redDot = redDot;
            this.titleView = titleView;
        }

        /**
         * Keeps the entry so getEntry returns what was bound last; the icon loads from the entry's
         * URI string.
         */
        public void bind(TopBarItem entry) {
            this.entry = entry;
            icon.setImageURI(entry.getIcon());
            titleView.setText(entry.getTitle());

            container.setOnClickListener(new GroupClickListener(this, entry));
        }

        /**
         * Only the title color depends on the theme; the icon and red dot are not touched here.
         */
        public void applyTheme(Resources res) {
            titleView.setTextColor(res.getColor(R.color.black));
        }

        /**
         * Static accessors so listeners outside this class can reach the slot's views and bound
         * entry.
         */
        static View getContainer(TopEntryHolder holder) {
            return holder.container;
        }

        static View getRedDot(TopEntryHolder holder) {
            return holder.redDot;
        }

        static TopBarItem getEntry(TopEntryHolder holder) {
            return holder.entry;
        }

    }

    /**
     * View holder stored in each row's tag so recycled rows skip findViewById.
     */
    class ItemHolder {
        public SimpleDraweeView avatar;
        public ImageView vipIcon;
        public View redDot;
        public TextView nameView;
        public TextView introView;
        public View relationView;
        public View bottomSplit;
    }

    class HeaderHolder {
        public TextView titleView;
    }

    /**
     * Reads the outer followItems directly rather than a copy. sectionPositions and sectionTitles
     * stay null until refreshList first runs buildSectionIndex.
     */
    class FollowAdapter extends BaseAdapter implements StickyHeaderAdapter, SectionIndexer {
        public final FollowListView followListView = FollowListView.this;
        public int sectionPositions[];
        public String sectionTitles[];

        public Resources resources;

        private FollowAdapter() {
            super();
            resources = mContext.getResources();
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderHolder headerHolder;
            if (convertView == null) {
                headerHolder = new HeaderHolder();
                convertView = View.inflate(mContext, R.layout.follow_list_item_header_index, null);
                headerHolder.titleView = (TextView) convertView;
                convertView.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }

            headerHolder.titleView.setBackgroundColor(resources.getColor(R.color.follow_list_section_bg));
            headerHolder.titleView.setTextColor(resources.getColor(R.color.follow_list_section_text_color));

            char c = getIndexChar((FollowAddrItem) getItem(position));
            char c1;
            if (c < 'A' || c > 'Z') {
                c1 = '#';
            } else {
                c1 = c;
            }
            headerHolder.titleView.setText("" + c1);
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return getIndexChar((FollowAddrItem) getItem(position));
        }

        @Override
        public int getCount() {
            return followItems == null ? 0 : followItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is unset; an out-of-range position throws from List.get.
            return followItems == null ? null : followItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when buildSectionIndex moves rows.
            return position;
        }

        /**
         * buildSectionIndex runs before notifyDataSetChanged because it reorders followItems;
         * refreshSections then has fast scroll re-read getSections.
         */
        public void refreshList() {
            if (followItems != null) {
                buildSectionIndex();
            }
            notifyDataSetChanged();

            listView.getWrappedList().refreshSections();
        }

        /**
         * One pass over followItems: rows whose index char is not A–Z are taken out and appended
         * at the end in their original order, forming one final '#' section. pos counts only
         * letter rows, so it equals each row's final index. A section starts only when the letter
         * is greater than the last one, so the list is expected to arrive sorted. Example: pinyin
         * [An, Bo, Bu, 9x, Ce] becomes [An, Bo, Bu, Ce, 9x], with positions [0, 1, 3, 4] and
         * titles [A, B, C, #].
         */
        private void buildSectionIndex() {
            List<Integer> sectionIndices = new ArrayList<Integer>();
            List<String> sectionLetters = new ArrayList<String>();
            //临时存放
            List<FollowAddrItem> topEntryList = new ArrayList<>();

            int pos = 0;
            char lastChar = '\0';
            for (Iterator<FollowAddrItem> it = followItems.iterator(); it.hasNext();) {
                FollowAddrItem followItem = it.next();
                char c = getIndexChar(followItem);
                if (c > 'Z' || c < 'A') {
                    topEntryList.add(followItem);
                    // Removes through the iterator, which changes the outer followItems in place;
                    // the list must support remove or this throws.
                    it.remove();
                } else {
                    if (c > lastChar) {
                        sectionIndices.add(pos);
                        sectionLetters.add(String.valueOf(c));
                        lastChar = c;
                    }
                    pos++;
                }
            }

            // The '#' section starts at pos, the count of letter rows, which is the index of the
            // first appended row.
            if (topEntryList != null && topEntryList.size() > 0) {
                followItems.addAll(topEntryList);
                sectionIndices.add(pos);
                sectionLetters.add(String.valueOf('#'));
            }

            sectionPositions = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); i++) {
                sectionPositions[i] = sectionIndices.get(i);
            }

            sectionTitles = sectionLetters.toArray(new String[sectionLetters.size()]);

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.follow_list_item_layout, parent, false);
                holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.head_image);
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.vip_icon);
                holder.redDot = convertView.findViewById(R.id.red_dot);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.introView = (TextView) convertView.findViewById(R.id.intro);
                holder.relationView = convertView.findViewById(R.id.relation_each_other);
                holder.bottomSplit = convertView.findViewById(R.id.bottom_split);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            convertView.setBackground(resources.getDrawable(R.drawable.follow_item_selector));
            holder.avatar.getHierarchy().getRoundingParams().setBorderColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_item_img_border));
            holder.nameView.setTextColor(resources.getColor(R.color.follow_main_title_color));
            holder.introView.setTextColor(resources.getColor(R.color.follow_item_intro_text_color));
            holder.bottomSplit.setBackgroundColor(resources.getColor(R.color.follow_list_divide_thin));


            FollowAddrItem item = followItems.get(position);
            holder.avatar.setImageURI(item.getLogo());

            String vipType = item.getVipType();
            FollowUtils.setVipIcon(mContext, holder.vipIcon, vipType);

            if (TextUtils.isEmpty(item.getRemark())) {
                holder.nameView.setText(item.getTitle());
            } else {
                holder.nameView.setText(item.getRemark());
            }
            holder.introView.setText(item.getSource());

            // A mutual-follow badge that is already visible is only invalidated so it redraws with
            // current resources; other relations use INVISIBLE, which keeps the badge's space in
            // the layout.
            if (Relation.FOLLOW_EACH_OTHER.getRelation().equals(item.getRelation())) {
                if (holder.relationView.getVisibility() == View.VISIBLE) {
                    holder.relationView.invalidate();
                } else {
                    holder.relationView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.relationView.setVisibility(View.INVISIBLE);
            }
            // New listeners are made on every bind so a recycled row reports its current position,
            // not the one it was first bound to.
            convertView.setOnClickListener(new ItemClickListener(this, position));
            convertView.setLongClickable(true);
            convertView.setOnLongClickListener(new ItemLongClickListener(this, position));

            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sectionTitles;
        }

        @Override
        public int getPositionForSection(int i) {
            if (sectionPositions == null || sectionPositions.length == 0) {
                return 0;
            }

            if (i > sectionPositions.length - 1) {
                i = sectionPositions.length - 1;
            } else if (i < 0) {
                i = 0;
            }
            return sectionPositions[i];
        }

        @Override
        public int getSectionForPosition(int i) {
            if (sectionPositions != null) {
                for (int j = 0; j < sectionPositions.length; j++) {
                    if (i < sectionPositions[j]) {
                        return j - 1;
                    }
                }

                return sectionPositions.length - 1;
            }
            return 0;
        }

        /**
         * Takes the first character of the pinyin, or a space when it is empty; any character that
         * is not an uppercase A–Z letter, including lowercase letters and the space, becomes '#'.
         */
        private char getIndexChar(FollowAddrItem item) {
            char c = ' ';
            String s = item.getPinyin();
            if (item != null && !TextUtils.isEmpty(s)) {
                c = s.charAt(0);
            }

            if (c > 'Z' || c < 'A') {
                c = '#';
            }

            return c;
        }
    }

    /**
     * Added to the account manager in onCreate and removed in onDestroy.
     */
    public BoxAccountManager.AccountStatusChangedListener accountListener = new BoxAccountManager.AccountStatusChangedListener() {

        // Only a change to logged in re-reads the uid and reloads. Other status changes leave the
        // list and mUid as they are.
        @Override
        public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
            if (newStatus) {
                mUid = BoxAccountManagerFactory
                        .getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid");
                // loadData sets loading to true again, so an onResume during this reload skips its
                // network fetch.
                loadData();
            }
        }

    };
}
