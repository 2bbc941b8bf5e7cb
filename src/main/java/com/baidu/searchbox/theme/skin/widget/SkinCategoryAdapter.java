/*
 * Adapts a list of skin category items for a list view, with every row sized to the same banner
 * shape. Row width and height are worked out once from the screen width when the adapter is built.
 * setData replaces the adapter's own list. getView reuses rows and adds extra spacing only above
 * the first row and below the last one.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.skin.utils.SkinCategoryItem;

import java.util.ArrayList;
import java.util.List;

public class SkinCategoryAdapter extends BaseAdapter {

    /**
     * Logging switch taken from the app-wide debug flag.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    // 分类复用view的高度，上下间隔，复用view的宽度
    public int itemHeight;
    public int itemSpacing;
    public int itemWidth;

    public Context mContext;

    public boolean mHasHeader = false;
    public int mHeaderCount = 0;

    public SkinCategoryAdapter(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        categories = new ArrayList<SkinCategoryItem>();
        // Requires the context to be an Activity, or the cast throws; for example a 1080px screen
        // with 30px side padding gives 1080 - 60 = 1020px.
        itemWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() - mContext.getResources().getDimensionPixelSize(
                R.dimen.skin_center_category_skin_horizontal_padding) * 2;
        // 图片的宽高的比例：清新图片比例的高 / 宽 = 122 / 330
        itemHeight = (int) (itemWidth * 122 / 330f);
        // 上下间隙
        itemSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.skin_center_category_item_top_bottom_spacing);
        if (DEBUG) {
            Log.d("SkinCategoryAdapter", "mViewWidth:" + itemHeight + ", mViewHeight: " + itemHeight + ", top padding: " + itemSpacing);
        }
    }

    /**
     * Owned by the adapter and never null; setData copies into it rather than keeping the caller's
     * list.
     */
    public List<SkinCategoryItem> categories;

    public void setData(List<SkinCategoryItem> data) {
        // A null argument leaves the adapter empty rather than keeping the old items.
        categories.clear();
        if (data != null) {
            categories.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a single item, position 0 is both header and trailer: the height gains one
        // itemSpacing while padding is applied at both top and bottom.
        boolean categoryHeader = (position == 0);
        boolean categoryTrailer = (position == categories.size() - 1);
        SkinCategoryItemView view = null;
        AbsListView.LayoutParams itemLayoutParams;
        if (convertView == null) {
            view = new SkinCategoryItemView(mContext);
            itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
        } else {
            // Recycled rows are assumed to be category item views that already carry AbsListView
            // layout params from an earlier call.
            view = (SkinCategoryItemView) convertView;
            itemLayoutParams = ((AbsListView.LayoutParams) view.getLayoutParams());
        }

        // The extra spacing is added to the height so the top or bottom padding does not shrink
        // the image area; with height 377 and spacing 20, an end row is 397 and the others stay
        // 377.
        itemLayoutParams.height = (categoryHeader || categoryTrailer)?(itemHeight+itemSpacing):itemHeight;
        view.setLayoutParams(itemLayoutParams);
        view.setPadding(0,
                categoryHeader ? itemSpacing : 0,
                0,
                categoryTrailer ? itemSpacing : 0);
        view.setCategoryData(categories.get(position));
        return view;
    }
}
