/*
 * Binds a list of personal-center groups to list rows of two kinds: type 0 shows a title, a
 * GridView and an optional "check all" row, and type 1 shows a single column of item rows built
 * afresh on each bind. setGroups must be called before the list asks for views, and
 * setActionListener decides who gets click and expand events. Each type-0 group's grid adapter is
 * cached in gridAdapters by category, so grid click dispatch and lookups can find it. Click
 * listeners and the touch listener are given this adapter and reach its private dispatch and
 * dimming methods through the static forward methods. Every method first asks the static $ic hook,
 * and a non-null result from it replaces the normal logic.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心一级分组列表的 adapter
 * */
public class PersonalGroupAdapter extends BaseAdapter {
    /**
     * Static hook checked at the top of every method, each with its own id; when it is null or
     * returns null, the method's own code runs.
     */
    public static Interceptable $ic;
    /**
     * When true, setGroups appends a Debug group and the dispatch paths write log lines.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * 一级分组样式
     */
    public List<PersonalGroupInfo> groups;
    /**
     * Used to inflate rows and read colors, drawables and dimensions; getView does nothing while
     * it is null.
     */
    public Context mContext;
    //存放所有GridView对应的适配器
    public Map<Integer, PersonalCenterAdapter> gridAdapters = new HashMap<Integer, PersonalCenterAdapter>();
    //存放每个GridView item的监听器
    public Map<Integer, AdapterView.OnItemClickListener> mItemClickListener = new HashMap<>();
    //做通讯动作用
    public ItemActionListener actionListener;

    /**
     * Only stores the context; groups stays null, so getCount returns 0 until setGroups is called.
     */
    public PersonalGroupAdapter(Context context) {
        mContext = context;
    }

    /**
     * Static entry point that lets listener objects holding this adapter reach the private
     * grid-click dispatch.
     */
    public static void forwardChildClick(PersonalGroupAdapter adapter, int category, int position) {
        adapter.dispatchChildItemClick(category, position);
    }

    /**
     * Static entry point that lets the touch listener reach the private press-dimming method.
     */
    public static void forwardDimIcons(PersonalGroupAdapter adapter, Context context, ImageView icon, TextView text) {
        adapter.dimIcons(context, icon, text);
    }

    /**
     * Static entry point that lets listener objects reach the private expand dispatch.
     */
    public static void forwardExpandClick(PersonalGroupAdapter adapter, boolean isExpand, int position) {
        adapter.dispatchExpandClick(isExpand, position);
    }

    /**
     * Static entry point that lets listener objects reach the private single-row click dispatch.
     */
    public static void forwardItemClick(PersonalGroupAdapter adapter, int category, int position) {
        adapter.dispatchItemClick(category, position);
    }

    /**
     * Static entry point that lets the touch listener reach the private method that restores full
     * opacity.
     */
    public static void forwardUndimIcons(PersonalGroupAdapter adapter, Context context, ImageView icon, TextView text) {
        adapter.undimIcons(context, icon, text);
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to it show up after
     * notifyDataSetChanged; in debug builds a Debug group is first appended to that same list.
     */
    public void setGroups(List<PersonalGroupInfo> infos) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(34106, this, infos) != null) {
            return;
        }
        // Calling this twice with the same list in debug builds appends a second Debug group,
        // because addDebugGroup adds in place.
        if (DEBUG) {
            groups = addDebugGroup(infos);
        } else {
            groups = infos;
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34109, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Null groups count as empty, so the list shows nothing before setGroups.
        return groups != null ? groups.size() : 0;
    }

    public PersonalCenterAdapter getGridAdapter(int category){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(34117, this, category);
            if (result != null) {
                return (PersonalCenterAdapter) result.objValue;
            }
        }
        // Returns the adapter created for that category the last time one of its rows was bound,
        // or null if that has not happened yet.
        return gridAdapters.get(category) != null ? gridAdapters.get(category) : null;
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(34110, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        // Hands back the PersonalGroupInfo itself; an out-of-range position throws from List.get.
        return groups != null ? groups.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(34111, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(34114, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Must match the two values getItemViewType can return, so the list keeps separate recycle
        // pools for grid rows and single-column rows.
        return 2;
    }

    /**
     * 返回所创建视图的类型
     */
    @Override
    public int getItemViewType(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(34112, this, position);
            if (result != null) {
                return result.intValue;
            }
        }
        // Only a view type of exactly 1 gives the single-column layout; any other value, such as 0
        // or 2, maps to the grid layout 0.
        return groups.get(position).getViewType() == 1 ? 1:0 ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(34113, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // With no context nothing can be inflated or colored, so the recycled view, possibly null,
        // is returned as it is.
        if (mContext == null) {
            return convertView;
        }

        GroupViewHolder viewHolder = null;
        NoGroupViewHolder noGroupViewHolder = null;

        // A new row is inflated only when there is nothing to recycle; the holder is stored as the
        // view's tag so later binds skip the findViewById calls.
        if (convertView == null) {
            if(getItemViewType(position) == 0){
                viewHolder = new GroupViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.personal_item_group_layout, parent, false);

                viewHolder.titleView = (TextView) convertView.findViewById(R.id.personal_center_item_title);
                viewHolder.gridView = (GridView) convertView.findViewById(R.id.personal_item_gridview);
                viewHolder.moreText = (TextView) convertView.findViewById(R.id.personal_center_item_more);
                viewHolder.moreIcon = (BdBaseImageView) convertView.findViewById(R.id.personal_center_item_more_icon);
                viewHolder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.personal_center_item_more_layout);
                viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.person_center_item);
                viewHolder.spaceLine = convertView.findViewById(R.id.space_line);
                // Pressing anywhere on the "check all" row dims its icon and text, and releasing
                // restores them.
                bindTouchFeedback(mContext, viewHolder.moreLayout, viewHolder.moreIcon, viewHolder.moreText);

                //去掉gridview item的按压背景
                viewHolder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                viewHolder.placeholderView = convertView.findViewById(R.id.personal_placeholder);

                convertView.setTag(viewHolder);
            }else if(getItemViewType(position) == 1){
                noGroupViewHolder = new NoGroupViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.personal_item_nogroup_layout, parent, false);

                noGroupViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.personal_single_content);
                noGroupViewHolder.placeholderView = convertView.findViewById(R.id.personal_placeholder);
                noGroupViewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rl_nogroup_root);
                convertView.setTag(noGroupViewHolder);
            }

        } else {
            // The cast is safe only because the list passes back a convertView of the same view
            // type, which depends on getViewTypeCount and getItemViewType agreeing.
            if(getItemViewType(position) == 0){
                viewHolder = (GroupViewHolder) convertView.getTag();
            } else if (getItemViewType(position) == 1){
                noGroupViewHolder = (NoGroupViewHolder) convertView.getTag();
            }
        }

        // A null entry skips content binding; in the grid branch the placeholder and colors are
        // still set below.
        PersonalGroupInfo groupInfo = groups.get(position);
        if(getItemViewType(position) == 0){
            if(groupInfo  != null){
                viewHolder.titleView.setText(groupInfo.getTitle());
                // No code here adds to mItemClickListener, so a new CategoryItemClickListener
                // bound to this group's category is created on each bind.
                AdapterView.OnItemClickListener itemClickListener = mItemClickListener.get(groupInfo.getCategory());
                if (itemClickListener == null) {
                    final int category = groupInfo.getCategory();
                    itemClickListener = new CategoryItemClickListener(this, category);
                }
                // One grid adapter per category is reused across binds: it is cleared and refilled
                // from the group's items, with the expanded flag deciding how appendItems lays
                // them out.
                PersonalCenterAdapter adapter = gridAdapters.get(groupInfo.getCategory());
                if (adapter == null) {
                    adapter = new PersonalCenterAdapter(mContext);
                }
                adapter.clear();
                List<ItemInfo> items = groupInfo.getItemList();
                adapter.appendItems(items, groupInfo.isExpanded());

                // Storing the adapter is what lets dispatchChildItemClick and getGridAdapter find
                // it by category later.
                gridAdapters.put(groupInfo.getCategory(), adapter);

                viewHolder.gridView.setAdapter(adapter);
                viewHolder.gridView.setOnItemClickListener(itemClickListener);

                //条目不少于12个且有子分组时才显示更多按钮
                if(items != null && items.size() >= 12) {
                    // Example: 15 items with 2 sub-groups shows the row; 15 items with no
                    // sub-groups, or 11 items with sub-groups, hides it.
                    if (null != groupInfo.getSubGroups() && groupInfo.getSubGroups().size() > 0) {
                        viewHolder.moreLayout.setVisibility(View.VISIBLE);
                        // The listener keeps this group and its list position, so the tap can be
                        // tied back to the group that was bound.
                        viewHolder.moreLayout.setOnClickListener(new ToggleClickListener(this, groupInfo, position));
                        viewHolder.moreText.setText(R.string.personal_center_checkall);
                        viewHolder.moreIcon.setImageResource(R.drawable.personal_goto_secondpage);
                    } else {
                        viewHolder.moreLayout.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder.moreLayout.setVisibility(View.GONE);
                }
            }

            // The last group has no gap under it; every other group gets a gap the height of the
            // "other" placeholder dimension.
            if(position == groups.size() - 1){
                viewHolder.placeholderView.getLayoutParams().height = 0;
            }else {
                viewHolder.placeholderView.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.personal_placeholder_height_other);
            }

            // Colors and the arrow drawable are set on every bind, not only at inflation, so
            // recycled rows always take the current resource values.
            viewHolder.gridView.setBackgroundColor(mContext.getResources().getColor(R.color.person_item_grid_bg));
            viewHolder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.person_header_btn_bg));
            viewHolder.placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.person_listview_item_divider));
            viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.personal_center_item_title));
            viewHolder.moreText.setTextColor(mContext.getResources().getColor(R.color.personal_single_text_tip_color));
            viewHolder.spaceLine.setBackgroundColor(mContext.getResources().getColor(R.color.personal_divid_color));
            viewHolder.moreIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.personal_goto_secondpage));
        }else if(getItemViewType(position) == 1){
            // Item rows are not recycled: the old children are removed and one row per item is
            // inflated and added, so the work grows with the item count on every bind.
            if(groupInfo != null && groupInfo.getItemList() != null && groupInfo.getItemList().size() > 0) {
                noGroupViewHolder.contentLayout.removeAllViews();
                for (int i = 0; i < groupInfo.getItemList().size(); i++) {
                    ItemInfo itemInfo = groupInfo.getItemList().get(i);
                    // Inflated with no parent, so the layout's own root params are dropped and
                    // addView gives the row the LinearLayout's default params.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.personal_item_single_layout, null);
                    TextView singleTitle = (TextView) view.findViewById(R.id.personal_center_item_title);
                    BdBaseImageView singleNewTip = (BdBaseImageView) view.findViewById(R.id.new_tip_img);
                    BdBaseImageView singleArrow = (BdBaseImageView) view.findViewById(R.id.person_center_item_arrow);
                    TextView singleText = (TextView) view.findViewById(R.id.personal_center_text_tip);
                    View spaceLine = view.findViewById(R.id.space_line);
                    RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rl_single_root);

                    singleTitle.setText(itemInfo.getTitle());
                    // The divider is hidden under the last row only; for 3 items, rows 0 and 1
                    // show it and row 2 hides it.
                    if(i == groupInfo.getItemList().size() - 1){
                        spaceLine.setVisibility(View.GONE);
                    }else {
                        spaceLine.setVisibility(View.VISIBLE);
                    }

                    // Which tip shows: items with child categories show the dot only if hasNewTip
                    // finds a flagged child; otherwise a flagged item with text shows the text;
                    // otherwise a flagged item with a non-zero textType shows that image;
                    // otherwise nothing shows.
                    if (null != itemInfo.getChildItems() && itemInfo.getChildItems().size() > 0) {
                        if (hasNewTip(itemInfo.getChildItems())) {
                            singleNewTip.setVisibility(View.VISIBLE);
                        } else {
                            singleNewTip.setVisibility(View.GONE);
                        }

                        singleText.setVisibility(View.GONE);
                    }else if(itemInfo.isNewTip() && !TextUtils.isEmpty(itemInfo.getText())){//有文案

                        singleNewTip.setVisibility(View.GONE);
                        singleText.setVisibility(View.VISIBLE);
                        singleText.setText(itemInfo.getText());
                    }else if(itemInfo.isNewTip() && itemInfo.getTextType() != 0){//有图标
                        singleText.setVisibility(View.GONE);
                        singleNewTip.setVisibility(View.VISIBLE);
                        singleNewTip.setImageResource(itemInfo.getTextType());
                    } else {
                        singleText.setVisibility(View.GONE);
                        singleNewTip.setVisibility(View.GONE);
                    }

                    // Each row's listener keeps the group and the row's index i, not the list
                    // position.
                    view.setOnClickListener(new CategoryClickListener(this, groupInfo, i));

                    rootLayout.setBackground(mContext.getResources().getDrawable(R.drawable.person_header_btn_selector));
                    spaceLine.setBackgroundColor(mContext.getResources().getColor(R.color.personal_divid_color));
                    singleTitle.setTextColor(mContext.getResources().getColor(R.color.personal_item_title_single));
                    singleText.setTextColor(mContext.getResources().getColor(R.color.personal_single_text_tip_color));
                    // Runs after the tip selection above and sets the tip image again: textType
                    // when it is non-zero, the dot drawable otherwise, so a visible tip with
                    // textType 0 shows the dot.
                    singleNewTip.setImageDrawable(mContext.getResources().getDrawable(itemInfo.getTextType() != 0 ? itemInfo.getTextType() : R.drawable.person_center_dot));
                    singleArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.personalcenter_arrow));

                    noGroupViewHolder.contentLayout.addView(view);
                }
            }

            // Both branches give the placeholder the same "other" height, so single-column groups
            // keep the gap even when they are last.
            if(position == groups.size() - 1){
                noGroupViewHolder.placeholderView.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.personal_placeholder_height_other);
            }else {
                noGroupViewHolder.placeholderView.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.personal_placeholder_height_other);
            }

            // Background colors are set on each bind, as in the grid branch.
            noGroupViewHolder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.person_listview_bg));
            noGroupViewHolder.placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.person_listview_item_divider));
        }

        return convertView;
    }

    /**
     * 样式一：带GridView的分组 item样式
     * */
    private class GroupViewHolder {
        public TextView titleView;//标题
        public GridView gridView;
        public TextView moreText; //查看全部
        public BdBaseImageView moreIcon; //箭头
        public View placeholderView;//占位
        /**
         * Row container whose background is set on each bind.
         */
        public RelativeLayout itemLayout;
        public RelativeLayout moreLayout;//更多布局
        public View spaceLine;//分割线
    }

    /**
     * 样式二：无分组的单列 item样式
     * */
    private class NoGroupViewHolder {
        public LinearLayout contentLayout;//内容区
        public View placeholderView;//占位
        public LinearLayout rootLayout;//root 布局文件
    }

    //分发GridViewItem点击动作
    private void dispatchChildItemClick(int category, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = category;
            args[1] = position;
            if (interceptable.invokeCommon(34104, this, args) != null) {
                return;
            }
        }
        // Logs only in debug builds; nothing is dispatched when no action listener has been set.
        if (DEBUG) {
            Log.i("PersonalItemInfoGroupAdapter", "childItemClick category:" + category + ",position:" + position);
        }
        if (actionListener != null) {
            PersonalCenterAdapter adapter = gridAdapters.get(category);
            if (DEBUG) {
                Log.i("PersonalItemInfoGroupAdapter", "childItemClick PersonalItemAdapter:" + adapter);
            }
            // The grid adapter cached under this category decides: a missing adapter, or an item
            // whose view type is 0, drops the click without calling the listener.
            if (adapter != null && adapter.getItemViewType(position) != 0) {//类型为0的item不处理点击
                actionListener.onChildItemClick(category, position);
            } else {
                if (DEBUG) {
                    Log.i("PersonalItemInfoGroupAdapter", "childItemClick return");
                }
            }
        }
    }

    //分发info点击事件
    private void dispatchItemClick(int category, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = category;
            args[1] = position;
            if (interceptable.invokeCommon(34105, this, args) != null) {
                return;
            }
        }
        // Unlike the grid path, there is no adapter or view-type check; the category and index go
        // straight to onChildItemClick, and the log line uses the same text as the grid path.
        if (DEBUG) {
            Log.i("PersonalItemInfoGroupAdapter", "childItemClick category:" + category + ",position:" + position);
        }
        if (actionListener != null) {
            actionListener.onChildItemClick(category, position);
        }
    }

    //分发展开动作
    private void dispatchExpandClick(boolean isExpand, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = isExpand;
            args[1] = position;
            if (interceptable.invokeCommon(34116, this, args) != null) {
                return;
            }
        }
        // Forwards the expand flag and position unchanged; with no listener set, the tap has no
        // effect.
        if (DEBUG) {
            Log.i("PersonalItemInfoGroupAdapter", "expandItemClick isExpand:" + isExpand + ",position:" + position);
        }
        if (actionListener != null) {
            actionListener.onExpandClick(isExpand, position);
        }
    }

    /**
     * 根据key在一级分组下查找匹配的二级PersonalItem<br/>
     * 包括子分类和其他分组中的条目
     */
    public PersonalItem findItemByKey(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(34119, this, key);
            if (result != null) {
                return (PersonalItem) result.objValue;
            }
        }
        // Searches group by group and returns the first match: first each top item by subtitle
        // text, then the items inside that item's child categories by summary2, then the items of
        // the group's sub-groups by subtitle text.
        if (groups != null) {
            for (PersonalGroupInfo groupInfo : groups) {
                for (ItemInfo item : groupInfo.getItemList()) {
                    // TextUtils.equals also treats two nulls as equal, so a null key matches the
                    // first item whose subtitle text is null.
                    if (TextUtils.equals(key, item.getSubtitleText())) {
                        return item;
                    }
                    if (null != item.getChildItems() && item.getChildItems().size() > 0) {
                        for (ServiceCategory cats : item.getChildItems()) {
                            if (cats != null && cats.getItems() != null && cats.getItems().size() > 0) {
                                for (PersonalCenterItem subItem : cats.getItems()) {
                                    if (TextUtils.equals(key, subItem.getSummary2())) {
                                        return subItem;
                                    }
                                }
                            }
                        }
                    }
                }

                // Sub-groups are searched only after every top item in this group, and its
                // children, fail to match.
                List<CategoryInfo> otherGroups = groupInfo.getSubGroups();

                if (otherGroups != null) {
                    for (CategoryInfo cat : otherGroups) {
                        if(cat != null) {
                            for (ItemInfo item : cat.getItemList()) {
                                if (TextUtils.equals(key, item.getSubtitleText())) {
                                    return item;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据key找到一级分组下匹配的一级PersonalItem
     */
    public ItemInfo findTopItemByKey(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(34120, this, key);
            if (result != null) {
                return (ItemInfo) result.objValue;
            }
        }
        // Looks only at each group's top-level items, in list order, so duplicate keys resolve to
        // the first group that has one; child categories and sub-groups are not searched.
        if (groups != null) {
            for (PersonalGroupInfo groupInfo : groups) {
                for (ItemInfo item : groupInfo.getItemList()) {
                    if (TextUtils.equals(item.getSubtitleText(), key)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 返回指定分类下的条目列表
     */
    @SuppressWarnings("unchecked")
    public List<ItemInfo> getItemsByCategory(int category, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(34115, this, category, context);
            if (result != null) {
                return (List<ItemInfo>) result.objValue;
            }
        }
        // Returns the group's own list rather than a copy; if several groups share a category the
        // first one wins, and null means no match or no groups.
        if (groups != null) {
            for (PersonalGroupInfo group : groups) {
                if (group != null && group.getCategory() == category) {
                    return group.getItemList();
                }
            }
        }

        return null;
    }

    /**
     * 设置ItemActionListener
     */
    public void setActionListener(ItemActionListener actionListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(34096, this, actionListener) != null) {
            return;
        }
        // Read each time a click or expand is dispatched, so it can be replaced or cleared at any
        // time.
        this.actionListener = actionListener;
    }

    /**
     * onChildItemClick gets a category and an index within that group; onExpandClick gets the
     * expand flag and the group's list position.
     */
    public interface ItemActionListener {
        void onChildItemClick(int category, int childPosition);

        void onExpandClick(boolean isExpand, int position);
    }

    //判断更多是否有newTip
    private boolean hasNewTip(List<ServiceCategory> items) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(34107, this, items);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Example: a sub-item with isChecked2 true and empty text but resId2 non-zero counts, so
        // the result is true; with isChecked2 false it never counts, whatever its text.
        if (null != items) {
            for (ServiceCategory cats : items) {
                if (cats != null && cats.getItems() != null && cats.getItems().size() > 0) {
                    for (PersonalCenterItem subItem : cats.getItems()) {
                        // 默认显示 newtag 仅当
                        //  1、需要有此标识；
                        //  2、且有内容展示；
                        //  3、或存在图标资源
                        // 时才认为需要显示
                        if (subItem.isChecked2() && (!TextUtils.isEmpty(subItem.getText()) || 0 != subItem.getResId2())) {
                            if (DEBUG) {
                                Log.i("PersonalItemInfoGroupAdapter", "MoreService has newTip");
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    //加入触摸按动效果
    private void bindTouchFeedback(Context context, View targetView, ImageView icon, TextView textView) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = targetView;
            args[2] = icon;
            args[3] = textView;
            if (interceptable.invokeCommon(34094, this, args) != null) {
                return;
            }
        }
        // PressTouchListener gets this adapter with the icon and text, and the static
        // forwardDimIcons and forwardUndimIcons give it access to the private dimming methods.
        targetView.setOnTouchListener(new PressTouchListener(this, context, icon, textView));
    }

    /**
     * 按压动效 按下
     * */
    private void dimIcons(Context context, ImageView icon, TextView text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(34095, this, context, icon, text) != null) {
            return;
        }
        // Press state: each non-null view drops to 20% opacity; the context is not used.
        if (icon != null) {
            icon.setAlpha(.20f);
        }
        if (text != null) {
            text.setAlpha(.2f);
        }
    }

    /**
     * 按压动效 释放
     * */
    private void undimIcons(Context context, ImageView icon, TextView text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(34101, this, context, icon, text) != null) {
            return;
        }
        // Release state: each non-null view goes back to full opacity, undoing dimIcons.
        if (icon != null) {
            icon.setAlpha(1f);
        }
        if (text != null) {
            text.setAlpha(1f);
        }
    }

    public void collapseAllGroups() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(34100, this) != null) {
            return;
        }
        // Clears the expanded flag on every non-null group, then notifyDataSetChanged makes
        // getView rebind, and each grid adapter is refilled with isExpanded false; with null
        // groups nothing happens and no refresh is sent.
        if (groups != null) {
            for (PersonalGroupInfo info : groups) {
                if (info != null) {
                    info.setExpanded(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 添加调试入口
     * */
    @SuppressWarnings("unchecked")
    private List<PersonalGroupInfo> addDebugGroup(List<PersonalGroupInfo> infos){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(34108, this, infos);
            if (result != null) {
                return (List<PersonalGroupInfo>) result.objValue;
            }
        }
        // Appends to the caller's list in place and returns the same list; a null list is returned
        // as null with no Debug group. A list that does not allow add will throw here.
        if(infos != null) {
            PersonalGroupInfo debugInfo = new PersonalGroupInfo();
            debugInfo.setTitle("Debug");
            // View type 1 renders the entry as a single-column row; category Integer.MAX_VALUE is
            // the key used for it in category lookups.
            debugInfo.setViewType(1);
            debugInfo.setCategory(Integer.MAX_VALUE);
            List<ItemInfo> debugList = new ArrayList<>();
            ItemInfo item = new ItemInfo();
            // The item's command carries an intent for the debug activity component; tapping the
            // row goes through dispatchItemClick like any other single-column item.
            item.withCommand("{\"miv_v\":\"16786176\",\"intent\":\"intent:#Intent;component=com.baidu.searchbox/.developer.DebugMainActivity;end\",\"mode\":\"0\"}");
            item.withTitle("debug");
            item.withSubtitle("debug");
            debugList.add(item);
            debugInfo.setItemList(debugList);
            infos.add(debugInfo);
        }
        return infos;
    }
}
