/*
 * Shows skin categories in a list backed by SkinCategoryAdapter, with an error view that is
 * inflated only when the adapter turns out to be empty. The list and adapter are created in
 * onFinishInflate, so setData does nothing before inflation. setData only ever reveals the list;
 * hiding it and showing the error view is left to updateEmptyState, which callers have to invoke.
 * The static accessors give the listener classes of this package access to the error view and the
 * context.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.theme.skin.utils.SkinCategoryItem;
import com.baidu.searchbox.ui.NetworkErrorView;

import java.util.List;

public class SkinCenterCategorySkinView extends RelativeLayout {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public Context mContext;
    public ListView listView;
    public NetworkErrorView errorView;

    // Accessors used by the listener classes of this package.
    public static NetworkErrorView getErrorView(SkinCenterCategorySkinView view) {
        return view.errorView;
    }

    public static Context getHostContext(SkinCenterCategorySkinView view) {
        return view.mContext;
    }
    public SkinCategoryAdapter adapter;

    public SkinCenterCategorySkinView(Context context) {
        super(context);
        mContext = context;
    }

    public SkinCenterCategorySkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SkinCenterCategorySkinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Runs after inflation so the list can be found among the children.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.skin_center_category_list);
        adapter = new SkinCategoryAdapter(mContext);
        listView.setAdapter(adapter);
    }

    /**
     * An empty or null list does not hide anything here, so an error view that is already showing
     * stays until data arrives.
     */
    public void setData(List<SkinCategoryItem> data) {
        if (adapter != null) {
            if (data != null && data.size() > 0) {
                setContentVisible(true);
            }
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    public int getCount() {
        return listView != null ? listView.getCount() : 0;
    }

    /**
     * Inflates the stub on the first empty result and attaches the reload listener once; later
     * calls reuse the same view.
     */
    public void updateEmptyState() {
        if (adapter.getCount() <= 0) {
            if (errorView == null) {
                errorView = (NetworkErrorView) ((ViewStub) findViewById(R.id.skin_center_category_empty_view)).inflate();
                errorView.setReloadClickListener(new SkinCenterCategorySkinViewCloseListener(this));
            }
            setContentVisible(false);
        }
    }

    /**
     * The error view and the list are always set to opposite visibility; either may still be null
     * and is then skipped.
     */
    private void setContentVisible(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
