/*
 * Serves ViewPager pages backed by a list of ShareInfo items, with a position-to-view cache that
 * subclasses fill. destroyItem removes a page from the container but leaves its view in the cache,
 * so it can be reused. Every item is reported as POSITION_NONE, so notifyDataSetChanged rebuilds
 * all pages. setData clears the cache before notifying, so views built for old items are not shown
 * for new ones.
 */
package com.baidu.searchbox.discovery.picture.browse;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.skin.listener.NightModeListener;

import java.util.ArrayList;

public abstract class BasePictureAdapter extends PagerAdapter implements NightModeListener{
    protected Context mContext;
    /**
     * Keyed by adapter position. setData clears it, and subclass instantiateItem fills it.
     */
    protected SparseArray<View> viewCache;
    private ArrayList<ShareInfo> data;

    public BasePictureAdapter(Activity activityContext, ArrayList<ShareInfo> data) {
        mContext = activityContext;
        viewCache = new SparseArray<View>();
        this.data = data;
    }

    public void setData(ArrayList<ShareInfo> data) {
        this.data = data;
        viewCache.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public View getCachedView(int index) {
        return viewCache.get(index);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and recreate every page on notifyDataSetChanged, so replaced data
        // is shown on all pages.
        return POSITION_NONE;
    }

    protected ShareInfo getItemData(int position) {
        // A negative or too-large position, or a null list, yields null instead of throwing.
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public void onNightModeChanged(boolean dayModel) {

    }
}
