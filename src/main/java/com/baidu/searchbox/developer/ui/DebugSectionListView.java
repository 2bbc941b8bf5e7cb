/*
 * Developer-panel list that groups rows into sections, with a section header pinned at the top
 * while scrolling. The view wraps a PinnedHeaderListView whose DebugListAdapter holds a flat list
 * of DebugListItem: separator items render as section headers and the rest as title/content rows.
 * Callers push rows with setData and register an OnSectionClickListener, which
 * DebugItemClickListener calls on row taps. The adapter also answers the pinned-header queries,
 * reporting whether the next row starts a new section and filling the header with the current
 * row's section name.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.PinnedHeaderListView;

import java.util.ArrayList;

public class DebugSectionListView extends FrameLayout {
  /**
   * These sizes start in dp, and init multiplies them by the screen density once, so they hold
   * pixels afterward. Each *= narrows back to int; for example, 55 at density 2.75 gives 151.25,
   * which is stored as 151.
   */
  public int itemHeight=55;
  public int headerHeight=35;
  public int minWidth=100;
  public OnSectionClickListener listener;
  public PinnedHeaderListView listView;

  /**
   * Static accessor that DebugItemClickListener uses to reach the registered listener; it returns
   * null until a listener is set.
   */
  public static OnSectionClickListener getListener(DebugSectionListView view) {
    return view.listener;
  }

  public DebugSectionListView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Needs init to have run, since it reads the adapter from listView. The adapter ignores a null
   * list, so the old rows stay shown.
   */
  public void setData(ArrayList<DebugListItem> items){
    DebugListAdapter adapter = (DebugListAdapter)listView.getAdapter();
    adapter.setItems(items);
    return;
  }
  public void setOnSectionListViewListener(OnSectionClickListener listener){
    this.listener=listener;
    return;
  }

  /**
   * Runs once from the constructor; running it again would scale the sizes by density a second
   * time and add a second list view.
   */
  protected void init(Context context) {
    float density = getResources().getDisplayMetrics().density;
    itemHeight *= density;
    headerHeight *= density;
    minWidth *= density;
    listView = new PinnedHeaderListView(context);
    listView.setAdapter(new DebugListAdapter());
    // The pinned header is a separate instance from the header rows built in getView, and
    // configurePinnedHeader rewrites its text as the list scrolls.
    listView.setPinnedHeaderView(getHeaderView());
    listView.setDividerHeight(0);
    listView.setBackgroundColor(Color.argb(255, 20, 20, 20));
    listView.setOnItemClickListener(new DebugItemClickListener(this));
    addView(listView);
    setBackgroundColor(Color.WHITE);
    return;
  }
  /**
   * Builds a horizontal layout whose only child, at index 0, is the section-name TextView, and
   * getView and configurePinnedHeader rely on that index. The padding is in raw pixels, while the
   * text height uses the density-scaled headerHeight.
   */
  private View getHeaderView() {
    LinearLayout header = new LinearLayout(getContext());
    header.setOrientation(LinearLayout.HORIZONTAL);
    header.setPadding(10, 0, 0, 0);
    header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
        AbsListView.LayoutParams.WRAP_CONTENT));
    header.setBackgroundColor(DebugPanelView.SECTION_BG_COLOR);
    TextView sectionName = new TextView(getContext());
    sectionName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        headerHeight));
    sectionName.setGravity(Gravity.CENTER_VERTICAL);
    sectionName.setTextSize(20);
    sectionName.setTextColor(Color.WHITE);
    header.addView(sectionName, 0);
    return header;
  }
  /**
   * The adapter keeps its own list: setItems copies the caller's rows into it, so later changes to
   * the caller's list do not appear until setData is called again.
   */
  class DebugListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter{
    public ArrayList<DebugListItem> items;
    public DebugListAdapter() {
      this.items = new ArrayList<DebugListItem>();
    }

    public void setItems(ArrayList<DebugListItem> items){
      if(items!=null){
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
      }
    }

    /**
     * Returning false makes the list ask isEnabled for each row, which is how separator rows
     * become unclickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
      return false;
    }

    @Override
    public boolean isEnabled(int position) {
      // Out-of-range positions fall back to enabled, matching the row type 1 that getItemViewType
      // returns for them.
      if(this.items==null || position<0 || position>=this.getCount()){
        return true;
      }
      return !(items.get(position).isSeparator);
    }

    @Override
    public int getCount() {
      return this.items.size();
    }
    @Override
    public int getItemViewType(int position) {
      // Type 0 is a separator header and type 1 is a normal row; both values must stay below
      // getViewTypeCount, which is 2, for view recycling to work.
      if(this.items==null || position<0 || position>=this.getCount()){
        return 1;
      }else{
        return items.get(position).isSeparator?0:1;
      }

    }
    @Override
    public int getViewTypeCount() {
      return 2;
    }
    @Override
    public Object getItem(int position) {
      return position >= 0 &&  position < items.size() ? items.get(position) : null;
    }
    @Override
    public long getItemId(int position) {
      // Every row reports id 0, so item clicks identify rows by position only.
      return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // convertView is recycled only within the same view type, so a header view comes back only
      // for header rows and a row view only for normal rows; the casts below depend on that.
      int type = getItemViewType(position);
      DebugListItem item=(DebugListItem)getItem(position);
      switch(type){
        case 0:
          if(convertView==null){
            convertView=getHeaderView();
          }
          LinearLayout headerLayout=(LinearLayout)convertView;
          TextView sectionNameTextView=(TextView)headerLayout.getChildAt(0);
          sectionNameTextView.setText(item.sectionName);
          break;
        case 1:
          if (convertView == null) {
            // A new row has a title at least minWidth pixels wide and a content view with weight 1
            // that takes the remaining width, cut to one line with an ellipsis at the end.
            LinearLayout itemLayout = new LinearLayout(getContext());
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setPadding(30, 0, 30, 0);
            itemLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
            itemLayout.setBackgroundResource(R.drawable.wallet_personal_item_selector);

            TextView title=new TextView(getContext());
            title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,itemHeight));
            title.setMinWidth(minWidth);
            title.setTextSize(16);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextColor(Color.BLACK);
            TextView content=new TextView(getContext());
            content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,itemHeight,1.0f));
            content.setTextSize(16);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setTextColor(Color.BLACK);
            content.setMaxLines(1);
            content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            itemLayout.addView(title,0);
            itemLayout.addView(content,1);
            convertView=itemLayout;
          }
          LinearLayout rootLayout=(LinearLayout)convertView;
          TextView titleTextView=(TextView)rootLayout.getChildAt(0);
          TextView contentTextView=(TextView)rootLayout.getChildAt(1);
          titleTextView.setText(item.title);
          contentTextView.setText(item.content);
          break;
        default:
          break;
      }

      return convertView;
    }
    @Override
    public int getPinnedHeaderState(int position) {
      // Returns 0 for a negative position or an empty list. Otherwise it compares the row at
      // position with the next one: a normal row followed by a separator gives 2, while a
      // separator followed by a row, or the last row (where the next item is null), gives 1.
      if (position < 0 || this.getCount() == 0) {
        //invisible
        return 0;
      }
      DebugListItem item0 = (DebugListItem) getItem(position);
      DebugListItem item1 =  (DebugListItem) getItem(position+1);
      boolean isItem0Header = item0 != null ? item0.isSeparator : false;
      boolean isItem1Header = item1 != null ? item1.isSeparator : false;
      // 2 when the next item starts a new section, else 1
      return !isItem0Header && isItem1Header ? 2
          : 1;
    }
    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
      // Fills the pinned header with the section name of the row at position, so every item, not
      // just separators, needs its sectionName set for the header to show the right section.
      DebugListItem item = (DebugListItem) getItem(position);
      if(item != null) {
        if(v instanceof LinearLayout) {
          LinearLayout header=(LinearLayout)v;
          ((TextView)header.getChildAt(0)).setText(item.sectionName);
          ((TextView)header.getChildAt(0)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,headerHeight));
        }
      }
    }
  }
  /**
   * Plain row record: separators display sectionName, normal rows display title and content, and
   * every row's sectionName feeds the pinned header.
   */
  public static class DebugListItem{
    public String sectionName;
    public String title;
    public String content;
    public boolean isSeparator;
  }
  /**
   * Receives taps on enabled rows with the tapped item and its adapter position, and that position
   * counts separator rows too.
   */
  public interface OnSectionClickListener{
    void onSectionClick(DebugListItem item, int position);
  }
}
