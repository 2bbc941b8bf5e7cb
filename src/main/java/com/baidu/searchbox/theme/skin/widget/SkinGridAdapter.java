/*
 * Adapts a list of skin items to a two-column grid and keeps each item's apply status in step with
 * the selected and current skin category. The constructor sizes every cell once from the screen
 * width and dimension resources, and getView gives recycled or new item views that size before
 * binding them. setData copies the list and marks statuses, and updateApplyStatus changes them
 * later. The two scroll callbacks, when a list forwards its events here, track fling state and an
 * estimated scroll offset over time.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;
import com.baidu.searchbox.theme.skin.utils.ApplySkinTaskManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;

import java.util.ArrayList;
import java.util.List;

public class SkinGridAdapter extends BaseAdapter {
    /**
     * True only while the grid reports a fling; any other scroll state clears it.
     */
    public boolean isFling = false;
    public int scrollPosition = 0;
    public Context mContext;
    public ApplySkinTaskManager skinHelper;
    public List<SkinDataItem> items;
    public int itemWidth;
    public int itemHeight;
    public int verticalSpacing;

    public int fromTab;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public SkinGridAdapter(Context context, ApplySkinTaskManager helper) {
        mContext = context;
        skinHelper = helper;
        // The context must be an Activity or this cast throws. Width is half of what is left after
        // both side paddings and one gap between columns, e.g. (1080 - 2*30 - 20) / 2 = 500.
        itemWidth = (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() -
                (2 * (mContext.getResources().getDimensionPixelSize(
                        R.dimen.skin_center_all_skin_horizontal_padding)))
                - mContext.getResources().getDimensionPixelSize(R.dimen.skin_center_gridview_horizontal_spacing))
                / 2;
        // Height scales with width, plus extra height, title size, title margin and the vertical
        // spacing added below, so the spacing lives inside each cell.
        itemHeight = (int) (0.7530864477157593 * itemWidth) + mContext.getResources().getDimensionPixelSize(
                R.dimen.skin_center_all_item_height_extra);
        itemHeight += mContext.getResources().getDimensionPixelSize(R.dimen.skin_center_title_textsize)
                + mContext.getResources().getDimensionPixelSize(R.dimen.skin_center_title_top_margin);
        verticalSpacing = mContext.getResources().getDimensionPixelSize(
                R.dimen.skin_center_gridview_vertical_spacing);
        itemHeight += verticalSpacing;

        items = new ArrayList<>();
    }

    public void setFromTab(int fromTab) {
        this.fromTab = fromTab;
    }

    public void setData(List<SkinDataItem> datas) {
        // Clearing first means a null list leaves the grid empty rather than showing stale items.
        items.clear();
        if (datas != null) {
            items.addAll(datas);
            String selectedId = SkinCenterNewActivity.getSelectedCategory();
            String currentId = SkinCenterNewActivity.getCurrentCategoryId();

            // While a sync is pending, no item is treated as the current skin, so every item
            // except "-1" and the selected one becomes NOTAPPLY.
            if (ThemeDataManager.getInstance().isSyncPending()) {
                currentId = "";
            }

            for (SkinDataItem item : items) {
                // Items with id "-1" keep whatever status they already had.
                if (TextUtils.equals(item.getId(), "-1")) {
                    continue;
                }

                if (TextUtils.equals(item.getId(), selectedId)) {
                    item.setApplyStatus(SkinDataItem.ApplyStatus.APPLYING);
                    continue;
                }

                if (TextUtils.isEmpty(currentId)) {
                    item.setApplyStatus(SkinDataItem.ApplyStatus.NOTAPPLY);
                    continue;
                }

                // When a current id is known, only the matching item is set; the others keep their
                // earlier status.
                if (TextUtils.equals(item.getId(), currentId)) {
                    item.setApplyStatus(SkinDataItem.ApplyStatus.APPLIED);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids change whenever setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            if (DEBUG) {
                Log.d("SkinGridViewAdapter", "positon=" + position);
            }

            // Only new views get size and padding; recycled views already carry them, and the top
            // padding fills the spacing counted into itemHeight.
            v = new SkinGridItemView(mContext, this, skinHelper);
            v.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            v.setPadding(0, verticalSpacing, 0, 0);
        }

        ((SkinGridItemView) v).bind(position, items.get(position), fromTab);
        return v;
    }

    /*
     * Sets the status of the item with the given id; when updateOther is set,
     * items that were applied are reset to not applied.
     */
    public void updateApplyStatus(boolean updateOther, String themeId, SkinDataItem.ApplyStatus status) {
        // The shared data manager's list takes priority; the adapter's own items are used only
        // when that list is null or empty.
        List<SkinDataItem> list = SkinCenterDataManager.getInstance(mContext).getDataList();
        if (list == null || list.size() <= 0) {
            list = items;
        }

        for (SkinDataItem item : list) {
            // Resetting comes before the id match in the same pass, so an item that was APPLIED
            // and matches themeId ends with the new status, not NOTAPPLY.
            if (updateOther && item.getApplyStatus() == SkinDataItem.ApplyStatus.APPLIED) {
                item.setApplyStatus(SkinDataItem.ApplyStatus.NOTAPPLY);
            }

            if (TextUtils.equals(item.getId(), themeId)) {
                item.setApplyStatus(status);
            }
        }
    }

    public long scrollY = 0;
    public long lastScrollY = 0;
    public long mLastTime = 0;

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isFling = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        boolean needReset = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Idle drops all tracking, so the next onScroll only records a time and measures nothing.
        if (needReset) {
            resetScrollTracking();
        }

        if (DEBUG) {
            Log.d("SkinGridViewAdapter", "onScrollStateChanged: " + scrollState);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        View v = view.getChildAt(0);
        if (v != null) {
            // A zero time means no baseline yet; this call stores one and skips the speed.
            if (mLastTime == 0) { // If it's the first time
                mLastTime = System.currentTimeMillis();
                return;
            }
            int height = v.getHeight();
            int currentPos = firstVisibleItem;
            int currentPosOffset = v.getTop();
            // Example: child height 400, first visible 5, top -100 gives 400*5/2 + 100 = 1100.
            scrollY = height * currentPos / 2 - currentPosOffset;
            long deltaOffset = scrollY - lastScrollY;
            long currentTime = System.currentTimeMillis();
            // Two calls in the same millisecond would divide by zero, so the baseline is kept
            // until time moves on.
            if (currentTime != mLastTime) {
                // Speed is pixels per second, e.g. a delta of 300 over 150 ms gives 2000.
                long speed = 1000 * deltaOffset / (currentTime - mLastTime);
                if (DEBUG) {
                    Log.d("SkinGridViewAdapter", "View height = " + height
                            + ", currentPos = " + currentPos + ", currentPosOffset = "
                            + currentPosOffset + ", deltaOffset = "
                            + deltaOffset + ", scrollY = " + scrollY + ", last ScrollY = " + lastScrollY
                            + ", speed = " + speed);
                }
                mLastTime = currentTime;
                lastScrollY = scrollY;
            }
        } else {
            // With no first child there is nothing to measure, so tracking starts fresh.
            resetScrollTracking();
        }
    }

    private void resetScrollTracking() {
        mLastTime = 0;
        scrollY = 0;
        lastScrollY = 0;
    }
}
