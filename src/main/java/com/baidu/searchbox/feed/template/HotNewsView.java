/*
 * Shows hot news entries in grid views that the auto-switcher rotates with in and out animations.
 * Each grid is bound to one shared adapter, which is given this view. The list and click listener
 * are kept in package-visible fields. setNewsList decides whether one page stays fixed or pages
 * switch automatically.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;
import com.baidu.searchbox.feed.widget.ViewAutoSwitcher;

import java.util.ArrayList;
import java.util.List;

public class HotNewsView extends ViewAutoSwitcher {
    List<FeedItemDataMenu.MenuItem2> newsList;

    OnHotNewsClickListener clickListener;

    private Context mContext;

    private BaseAdapter adapter;

    public HotNewsView(Context context) {
        super(context);
        adapter = new HotNewsGridAdapter(this);
        init(context);
    }

    public HotNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new HotNewsGridAdapter(this);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        newsList = new ArrayList<>();
        setAnimateFirstView(false);
        setInAnimation(mContext, FeedResources.AnimRes.anim_hot_news_view_in);
        setOutAnimation(mContext, FeedResources.AnimRes.anim_hot_news_view_out);
        // The factory supplies the grid views the switcher alternates between.
        setFactory(new HotNewsViewFactory(this));
    }

    public void setNewsList(List<FeedItemDataMenu.MenuItem2> newsList) {
        // Lists with fewer than four items are ignored and the previous list is kept; for example,
        // size 3 gives 3 / 4 = 0.
        if (this.newsList == null || newsList == null || newsList.size() / 4 < 1) {
            return;
        }

        this.newsList = newsList;
        // Four to seven items make a single page, so switching stops and the current grid is
        // rebound. Eight or more start rotation.
        if (newsList != null && newsList.size() / 4 == 1) {
            stopAutoSwitch();
            GridView gridView = (GridView) getCurrentView();
            gridView.setAdapter(adapter);
        } else {
            super.startAutoSwitch();
        }
    }

    public void setOnHotNewsClickListener(OnHotNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnHotNewsClickListener {
        void onItemClick(View v, int position, FeedItemDataMenu.MenuItem2 currentNewsItem);
    }

    @Override
    public void prepareNextView() {
        // Runs before each switch so the incoming grid is bound to the shared adapter.
        GridView gridView = (GridView) getNextView();
        gridView.setAdapter(adapter);
    }

    public void refreshAdapter() {
        if (adapter != null) {
            // Setting the adapter again makes the visible grid rebuild from the current list.
            GridView gridView = (GridView) getCurrentView();
            gridView.setAdapter(adapter);
        }
    }
}
