/*
 * Shows every skin in a header/footer grid, with a loading view, a back-to-top button and an error
 * view that is inflated only when first needed. The child views are looked up in onFinishInflate,
 * so setData and setFromTab do nothing before inflation has finished, because the adapter is still
 * null. While the user scrolls, the listener records the id of the first visible skin whenever
 * scrolling stops. saveLastVisibleSkin stores that id with a timestamp, and a later setData
 * scrolls back to it if restoreSelection is on and the record is recent. The static accessors give
 * the listener and runnable classes of this package access to private state.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.skin.utils.ApplySkinTaskManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.strategy2.ThemePreferences;
import com.baidu.searchbox.ui.BdHeaderFooterGridView;
import com.baidu.searchbox.ui.NetworkErrorView;

import java.util.List;

public class SkinCenterAllSkinView extends RelativeLayout {

    public Context mContext;
    public BdHeaderFooterGridView gridView;
    public SkinGridAdapter adapter;
    public int selectedIndex = -1;
    public ScrollListener scrollListener;
    public View footerView;
    public View loadingView;
    public ImageView backToTopButton;
    public NetworkErrorView errorView;

    // Accessors used by the listener and runnable classes of this package.
    public static void callScrollToTop(SkinCenterAllSkinView view) {
        view.scrollToTop();
    }

    public static BdHeaderFooterGridView getGridView(SkinCenterAllSkinView view) {
        return view.gridView;
    }

    public static NetworkErrorView getErrorView(SkinCenterAllSkinView view) {
        return view.errorView;
    }

    public static Context getHostContext(SkinCenterAllSkinView view) {
        return view.mContext;
    }
    /**
     * Kept here and also forwarded to the adapter.
     */
    public int fromTab;
    public List<SkinDataItem> skinItems = null;
    /**
     * Controls both saving and restoring of the last visible skin; when false, neither one
     * happens.
     */
    public boolean restoreSelection = false;

    /**
     * Updated only when scrolling comes to rest, so it can be stale during a fling.
     */
    public String currentSkinId;

    public SkinCenterAllSkinView(Context context) {
        super(context);
        mContext = context;
    }

    public SkinCenterAllSkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SkinCenterAllSkinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Child views exist only once inflation has finished, so the lookups cannot run in the
     * constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        gridView = (BdHeaderFooterGridView) findViewById(R.id.skin_center_all_skin_gridview);
        // Inflated with no parent because the grid attaches it through addFooterView.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.skin_center_all_skin_footer, null);
        loadingView = findViewById(R.id.skin_center_loading);
        gridView.addFooterView(footerView);
        // Hidden until setData receives a non-empty list.
        footerView.setVisibility(View.GONE);
        adapter = new SkinGridAdapter(mContext, ApplySkinTaskManager.getInstance());
        gridView.setAdapter(adapter);
        scrollListener = new ScrollListener();
        gridView.setOnScrollListener(scrollListener);
        backToTopButton = (ImageView) findViewById(R.id.skin_center_back_to_top_button);
        backToTopButton.setOnClickListener(new SkinCenterAllSkinViewClickListener(this));
        applyBackToTopBackground();
    }

    private void applyBackToTopBackground() {
        // Background comes from a selector drawable, so the button's look follows its pressed
        // state.
        backToTopButton.setBackground(getResources().getDrawable(R.drawable.skin_center_back_to_top_selector));
    }

    private void scrollToTop() {
        gridView.setSelection(0);
        showBackToTop(false);
    }

    public void showBackToTop(boolean show) {
        // Visibility is changed only when it differs from the current state; isShown also reports
        // false while an ancestor is hidden.
        if (backToTopButton != null && backToTopButton.isShown() != show) {
            backToTopButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null or empty list hides the grid. The restore step runs after the adapter has been
     * notified, so positions match the new data.
     */
    public void setData(List<SkinDataItem> data) {
        if (adapter != null) {
            if (data != null && data.size() > 0) {
                setContentVisible(true);
            } else {
                setContentVisible(false);
            }
            adapter.setData(data);
            adapter.notifyDataSetChanged();
            restoreLastVisibleSkin(data);
        }
    }

    public void setFromTab(int fromTab) {
        this.fromTab = fromTab;
        if (adapter != null) {
            adapter.setFromTab(fromTab);
        }
    }

    public void setRestoreSelection(boolean select) {
        this.restoreSelection = select;
    }

    private void restoreLastVisibleSkin(List<SkinDataItem> data) {
        // The saved value is of the form "<seconds>,<skinId>", e.g. "1000,abc".
        if (!restoreSelection || data == null || data.size() == 0) return;
        // Saved value has the form "<seconds>,<skinId>"
        String saved = ThemePreferences.getString("last_visible_skin_id", "");
        if (TextUtils.isEmpty(saved)) return;
        long currentTime = System.currentTimeMillis() / 1000;
        String time = saved.substring(0, saved.indexOf(","));
        String skinId = saved.substring(saved.indexOf(",") + 1);
        // With a saved time of 1000, a current time of 1100 is 100 seconds old and goes on to the
        // lookup, while 1200 is 200 seconds old, above the 180 limit, so the record is cleared.
        if (currentTime - Long.parseLong(time) > 180) {
            ThemePreferences.setString("last_visible_skin_id", "");
            return;
        }
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            SkinDataItem item = data.get(i);
            if (TextUtils.equals(item.getId(), skinId)) {
                index = i;
                break;
            }
        }
        // An index of 0 covers both "not found" and "first item", and in either case the grid
        // stays at the top.
        if (index != 0) {
            setSelection(index);
        }
    }

    public void saveLastVisibleSkin() {
        // Nothing is written until a scroll has come to rest on an item.
        if (restoreSelection && !TextUtils.isEmpty(currentSkinId)) {
            long currentTime = System.currentTimeMillis() / 1000;
            String timeStr = "" + currentTime;
            ThemePreferences.setString("last_visible_skin_id", timeStr + "," + currentSkinId);
        }
    }

    public void setSelection(final int position) {
        // Posted so that the selection happens after the grid has laid out the data that was just
        // set.
        if (gridView != null) post(new SkinCenterAllSkinViewSelectRunnable(this, position));
    }

    public int getCount() {
        return gridView != null ? gridView.getCount() : 0;
    }

    private int getShouldSelectedIndex() {
        if (adapter.getCount() == 0) {
            return 0;
        }
        return 0;
    }

    /**
     * Passes every scroll callback on to the adapter after updating this view's own state.
     */
    private class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            if (adapter != null) {
                adapter.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView AbsListView, int scrollState) {
            int firstVisibleItem = AbsListView.getFirstVisiblePosition();
            if (scrollState == SCROLL_STATE_IDLE) {
                // The position is looked up through the grid's own adapter, which also covers the
                // header and footer wrapping.
                SkinDataItem item = (SkinDataItem) (AbsListView.getAdapter().getItem(firstVisibleItem));
                if (item != null) {
                    currentSkinId = item.getId();
                }
            }
            // Runs on every scroll state change: a first visible position of 12 shows the button,
            // and 3 hides it.
            showBackToTop(firstVisibleItem >= 10);
            if (adapter != null) {
                adapter.onScrollStateChanged(AbsListView, scrollState);
            }
        }
    }

    public void checkGridView() {
        if (gridView == null) {
        }
    }

    /**
     * The stub is inflated once, on the first empty result, and the error view is reused after
     * that.
     */
    public void updateEmptyState() {
        if (adapter.getCount() <= 0) {
            if (errorView == null) {
                errorView = (NetworkErrorView) ((ViewStub) findViewById(R.id.skin_center_all_tab_empty)).inflate();
                errorView.setReloadClickListener(new SkinCenterAllSkinViewCloseListener(this));
            }
            setContentVisible(false);
        }
    }

    private void setContentVisible(boolean visible) {
        if (visible) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            // The loading view is hidden in both branches, because either outcome means loading
            // has ended.
            loadingView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        } else {
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE); //保留footerview
        }
    }
}
