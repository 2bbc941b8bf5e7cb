/*
 * Shows history search results in a pinned-header list, with an empty view in its place when there
 * are none. The host pushes results through updateResults, which hands them and the keyword to the
 * VisitHistoryAdapter and then switches between the list and the empty view. Clicks go to
 * HistoryItemClickListener and long presses to HistoryItemLongClickListener. A night-mode listener
 * registered in onCreate repaints the page until onDestroy.
 */
package com.baidu.searchbox.bookmark.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryListFragment extends Fragment {

  public PinnedHeaderListView listView;
  public VisitHistoryAdapter adapter;
  public View mRootView;
  public CommonEmptyView emptyView;

  public HistoryListFragment() { }

  public static HistoryListFragment newInstance() {
    Bundle args = new Bundle();

    HistoryListFragment fragment = new HistoryListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NightModeHelper.subscribe(this, new HistoryNightModeListener(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.history, container, false);

    listView = (PinnedHeaderListView) mRootView.findViewById(R.id.pinned_listview_id);
    emptyView = (CommonEmptyView) mRootView.findViewById(R.id.empty);

    adapter = new VisitHistoryAdapter(getActivity(), true);
    adapter.setListView(listView);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(itemClickListener);
    listView.setOnItemLongClickListener(itemLongClickListener);
    listView.setPinnedHeaderView(null);
    // The page starts in the empty state before any result arrives.
    updateEmptyState(null);
    mRootView.setPadding(0, 0, 0, 0);

    setPageResources();
    return mRootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    NightModeHelper.unsubscribe(this);
  }


  /**
   * Field initializers run at construction, so these listeners exist before onCreateView attaches
   * them.
   */
  public AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
  public AdapterView.OnItemLongClickListener itemLongClickListener = new HistoryItemLongClickListener(this);

  public void updateResults(List<VisitHistoryAdapter.HistoryItem> results, String kw) {
    // Must be called after onCreateView, because adapter, listView and emptyView are set there;
    // the cast requires an ArrayList, which is what SearchResultsDispatcher passes.
    adapter.setItemsWithKeyword((ArrayList<VisitHistoryAdapter.HistoryItem>) results, kw);
    updateEmptyState(results);
  }

  private void updateEmptyState(List<VisitHistoryAdapter.HistoryItem> items) {
    // A null or empty list hides the list and shows the empty view with its history text and icon;
    // any item shows the list again.
    if (items == null || items.size() == 0) {
      listView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      emptyView.setTitle(getString(R.string.history_search_empty_text));
      emptyView.setIcon(R.drawable.empty_icon_history);
    } else {
      listView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Each view is null-checked because night-mode changes can arrive between onCreate and
   * onCreateView.
   */
  private void setPageResources(){

    if (mRootView != null) {
      mRootView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    if (listView != null) {
         listView.setBackgroundColor(getResources().getColor(R.color.white));

         listView.invalidateViews();
    }

    if ( emptyView != null ) {
      emptyView.setIcon(R.drawable.empty_icon_history);
    }
  }

  public static void applyPageResources(HistoryListFragment fragment) {
    fragment.setPageResources();
  }

  /**
   * Static accessor used by HistoryItemClickListener; returns null before onCreateView.
   */
  public static VisitHistoryAdapter getAdapter(HistoryListFragment fragment) {
    return fragment.adapter;
  }

}
