/*
 * Backs a list in which each row is one category: a title above a grid of that category's items.
 * getView builds or reuses a row, gives its grid a cached or new ItemGridAdapter and a click
 * listener, and stores that grid adapter by category. Grid clicks go through
 * ChildItemClickListener and handleChildClick to dispatchChildItemClick, which checks the stored
 * grid adapter before calling the ChildClickCallback.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersonalSecondPageAdapter extends BaseAdapter {
    /**
     * Controls the log output in dispatchChildItemClick.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static Interceptable $ic;
    /**
     * Set through setClickListener; while it is null, grid clicks are only logged.
     */
    public ChildClickCallback clickListener;
    public Context mContext;
    /**
     * Replaced whole by setItems, which may also set it to null; the count and the lookups treat
     * null as empty.
     */
    public List<CategoryInfo> items = new ArrayList();
    /**
     * Looked up by category in getView; when a category has no entry, a new ChildItemClickListener
     * is made for that row.
     */
    public Map<Integer, AdapterView.OnItemClickListener> itemClickListeners = new HashMap();
    // Grid adapters of the categories, keyed by category
    public Map<Integer, ItemGridAdapter> itemAdapters = new HashMap();

    /**
     * Static entry point that lets ChildItemClickListener reach the private
     * dispatchChildItemClick.
     */
    public static void handleChildClick(PersonalSecondPageAdapter adapter, int category, int position) {
        adapter.dispatchChildItemClick(category, position);
    }

    public PersonalSecondPageAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<CategoryInfo> items2) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(33421, this, items2) == null)) {
            return;
        }
        // Only the reference is swapped, so callers must call notifyDataSetChanged themselves, as
        // PersonalListUpdateTask does. The grid adapters in itemAdapters stay until rows are bound
        // again.
        this.items = items2;
    }

    public ItemGridAdapter getChildAdapter(int category) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33427, this, category);
            if (invokeI != null) {
                return (ItemGridAdapter) invokeI.objValue;
            }
        }
        // Same result as a plain get: a category with no stored adapter gives null.
        return this.itemAdapters.get(Integer.valueOf(category)) != null ? this.itemAdapters.get(Integer.valueOf(category)) : null;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33422, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // A null list counts as zero rows, so the list asks for no rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33423, this, position);
            if (invokeI != null) {
                return invokeI.objValue;
            }
        }
        if (this.items != null) {
            return this.items.get(position);
        }
        return null;
    }

    /**
     * Matches key against each item's subtitle text, scanning the categories in order and
     * returning the first hit. TextUtils.equals treats two nulls as equal, so a null key matches
     * the first item whose subtitle is null.
     */
    public ItemInfo findItemByKey(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(33429, this, key);
            if (invokeL != null) {
                return (ItemInfo) invokeL.objValue;
            }
        }
        if (this.items != null) {
            for (CategoryInfo category : this.items) {
                // Neither a category nor its item list may be null here; unlike getChildItems,
                // this loop skips no null categories.
                Iterator<ItemInfo> it = category.getItemList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ItemInfo info = it.next();
                    if (TextUtils.equals(info.getSubtitleText(), key)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33424, this, position);
            if (invokeI != null) {
                return invokeI.longValue;
            }
        }
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondPageViewHolder holder;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = Integer.valueOf(position);
            args[1] = convertView;
            args[2] = parent;
            InterceptResult invokeCommon = interceptable.invokeCommon(33425, this, args);
            if (invokeCommon != null) {
                return (View) invokeCommon.objValue;
            }
        }
        if (this.mContext != null) {
            // A new row is inflated and its views cached in a holder on the tag; a recycled row
            // reuses that holder, so each lookup runs once per row view.
            if (convertView == null) {
                holder = new SecondPageViewHolder();
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.personal_secondpage_item_layout, parent, false);
                holder.titleView = (TextView) convertView.findViewById(R.id.personal_secondpage_item_title);
                holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.personal_secondpage_item);
                holder.dividerLine = convertView.findViewById(R.id.space_line);
                holder.gridView = (GridView) convertView.findViewById(R.id.personal_secondpage_item_gridview);
                // A transparent color drawable replaces the grid's default press highlight.
                holder.gridView.setSelector(new ColorDrawable(0));
                holder.placeholderView = convertView.findViewById(R.id.personal_placeholder);
                convertView.setTag(holder);
            } else {
                holder = (SecondPageViewHolder) convertView.getTag();
            }
            // Assumes items is non-null and position is in range, which holds while getCount
            // drives the calls.
            CategoryInfo category = this.items.get(position);
            AdapterView.OnItemClickListener listener = this.itemClickListeners.get(Integer.valueOf(category.getCategory()));
            if (listener == null) {
                listener = new ChildItemClickListener(this, category.getCategory());
            }
            holder.titleView.setText(category.getTitle());
            ItemGridAdapter adapter = this.itemAdapters.get(Integer.valueOf(category.getCategory()));
            // Reusing the stored adapter keeps one grid adapter per category, even when a recycled
            // row last showed a different category.
            if (adapter == null) {
                adapter = new ItemGridAdapter(this.mContext);
            }
            // The adapter is attached before its data is set; the notifyDataSetChanged below makes
            // the grid show the new items.
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(listener);
            adapter.setData(category.getItemList());
            // Storing it here is what lets getChildAdapter and dispatchChildItemClick find this
            // grid adapter later.
            this.itemAdapters.put(Integer.valueOf(category.getCategory()), adapter);
            adapter.notifyDataSetChanged();
            // Colors are read from resources again on every bind, so notifyDataSetChanged alone
            // reapplies changed color resources to the visible rows.
            holder.gridView.setBackgroundColor(this.mContext.getResources().getColor(R.color.person_item_grid_bg));
            holder.rootLayout.setBackgroundColor(this.mContext.getResources().getColor(R.color.person_header_btn_bg));
            holder.placeholderView.setBackgroundColor(this.mContext.getResources().getColor(R.color.person_listview_item_divider));
            holder.titleView.setTextColor(this.mContext.getResources().getColor(R.color.personal_center_item_title));
            holder.dividerLine.setBackgroundColor(this.mContext.getResources().getColor(R.color.personal_divid_color));
        }
        // Without a context the row is returned untouched, which is null when no recycled view was
        // passed in.
        return convertView;
    }

    /**
     * context is not used; null entries are skipped, the first category with a matching number
     * wins, and null comes back when none matches or items is null.
     */
    public List<ItemInfo> getChildItems(int category, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(33426, this, category, context);
            if (invokeIL != null) {
                return (List) invokeIL.objValue;
            }
        }
        if (this.items != null) {
            for (CategoryInfo categoryInfo : this.items) {
                if (categoryInfo != null && categoryInfo.getCategory() == category) {
                    return categoryInfo.getItemList();
                }
            }
        }
        return null;
    }

    private void dispatchChildItemClick(int category, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(category);
            args[1] = Integer.valueOf(position);
            if (interceptable.invokeCommon(33420, this, args) != null) {
                return;
            }
        }
        if (DEBUG) {
            Log.i("PersonalSecondPageAdapter", "childItemClick category:" + category + ",position:" + position);
        }
        if (this.clickListener != null) {
            ItemGridAdapter adapter = this.itemAdapters.get(Integer.valueOf(category));
            if (DEBUG) {
                Log.i("PersonalSecondPageAdapter", "childItemClick PersonalItemAdapter:" + adapter);
            }
            // A click goes on only when the category's grid adapter exists and the clicked
            // position's view type is not 0; for example, category 2 at position 3 with view type
            // 0 is dropped.
            if (adapter == null || adapter.getItemViewType(position) == 0) {
                if (DEBUG) {
                    Log.i("PersonalSecondPageAdapter", "childItemClick return");
                }
            } else {
                this.clickListener.onChildClick(category, position);
            }
        }
    }

    public void setClickListener(ChildClickCallback clickListener2) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(33418, this, clickListener2) == null)) {
            return;
        }
        this.clickListener = clickListener2;
    }

    public interface ChildClickCallback {
        /**
         * Receives the category number and the position within that category's grid.
         */
        void onChildClick(int i, int i2);
    }

    private static class SecondPageViewHolder {
        public static Interceptable $ic;
        public GridView gridView;
        public View placeholderView;
        public RelativeLayout rootLayout;
        public View dividerLine;
        public TextView titleView;

        private SecondPageViewHolder() {
        }
    }
}
