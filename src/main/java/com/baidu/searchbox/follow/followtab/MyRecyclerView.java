/*
 * A RecyclerView that keeps an optional empty view and its own background in step with a
 * FollowTabRecyclerAdapter's data list. setAdapter moves dataObserver from the old adapter to the
 * new one. Both setAdapter and setEmptyView refresh at once, and dispatchDataSetChanged lets
 * callers run the same refresh. The refresh shows or hides the empty view, sets its top margin,
 * and picks the background colour from the content count.
 */
package com.baidu.searchbox.follow.followtab;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;

public class MyRecyclerView extends RecyclerView {

    /**
     * 供数据观察者在数据变化时刷新视图
     */
    public static void dispatchDataSetChanged(MyRecyclerView view) {
        view.onDataSetChanged();
    }

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View emptyView;
    public FollowTabRecyclerAdapter followAdapter;
    public int mark = 0;

    /**
     * setAdapter registers this on the current adapter and unregisters it from any adapter being
     * replaced.
     */
    public AdapterDataObserver dataObserver =  new DataChangeObserver(this);

    /**
     * Does nothing while no adapter is set. The empty view is only touched when one was given, but
     * the background colour is set on every call.
     */
    void onDataSetChanged() {
        if (followAdapter == null) {
            return;
        }

        FollowTabListAdapter adapter = followAdapter.getDataList();
        if (emptyView != null) {
            if (adapter.isHeaderAndContentEmpty()) {
                emptyView.setVisibility(VISIBLE);
                ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                // The top offset is applied only when the empty view has margin layout params;
                // otherwise it is shown without it.
                if (lp instanceof MarginLayoutParams) {
                    Resources res = getContext().getResources();
                    int height = res.getDimensionPixelSize(R.dimen.follow_item_h_without_divide) + res.getDimensionPixelSize(R.dimen.follow_item_thick_divide_h);
                    // With an item height of 50px plus a 10px divider and getFooterCount() of 2,
                    // the top margin is 120px.
                    int headerHeight = height * followAdapter.getDataList().getFooterCount();
                    ((MarginLayoutParams) lp).setMargins(0, headerHeight, 0, 0);
                    emptyView.requestLayout();
                }
            } else {
                emptyView.setVisibility(GONE);
            }
        }
        if (adapter.getContentCount() == 0) {
            setBackgroundColor(getResources().getColor(R.color.follow_list_divide_thick));
        } else {
            setBackgroundColor(getResources().getColor(R.color.follow_main_backgroud));
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops a replaced adapter from still refreshing this view.
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // The adapter must be a FollowTabRecyclerAdapter or null. With null, the refresh below returns
        // early.
        followAdapter = (FollowTabRecyclerAdapter)adapter;
        onDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Refreshing here makes the new empty view's visibility match the current data right away.
        onDataSetChanged();
    }
}
