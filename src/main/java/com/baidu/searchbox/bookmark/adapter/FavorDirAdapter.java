/*
 * List adapter for a directory picker that shows one row per directory name and marks a single row
 * as selected. Rows come from the favors_choose_dir layout and are reused through a ViewHolder
 * kept as the view tag. Each row is styled with a selector drawable, so calling setSelected
 * changes its look. setSelectedPosition stores the chosen index and triggers a redraw, after which
 * getView selects only the row whose position matches. Each overridden method first consults the
 * static $ic hook and returns the hook's value when it gives one.
 */
package com.baidu.searchbox.bookmark.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FavorDirAdapter extends BaseAdapter {
    public static Interceptable $ic;
    public Context mContext;
    /**
     * Directory names in display order. When this is null, getCount reports 0 and getItem returns
     * null. The list is held rather than copied, so outside changes appear after the next
     * notifyDataSetChanged.
     */
    public List<String> dirs;
    /**
     * Index of the highlighted row. It starts at 0, so the first directory is selected by default;
     * a value outside 0..count-1 highlights nothing.
     */
    public int selectedPosition = 0;
    public LayoutInflater mInflater;

    public FavorDirAdapter(Context context, List<String> dirs) {
        this.mContext = context;
        this.dirs = dirs;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public List<String> getDirs() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(40951, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        // Returns the same list instance that was passed to the constructor.
        return this.dirs;
    }

    public void setSelectedPosition(int position) {
        Interceptable interceptable = $ic;
        // No bounds check is done, so any int is accepted; for example, -1 clears the highlight
        // because no row position equals it.
        if (interceptable == null || interceptable.invokeI(40952, this, position) == null) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(40953, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        if (this.dirs == null) {
            return 0;
        }
        return this.dirs.size();
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(40954, this, position);
            if (invokeI != null) {
                return invokeI.objValue;
            }
        }
        if (this.dirs == null) {
            return null;
        }
        return this.dirs.get(position);
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(40955, this, position);
            if (invokeI != null) {
                return invokeI.longValue;
            }
        }
        // Ids are simply positions, so they are not stable when the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(40956, this, new Object[]{Integer.valueOf(position), convertView, parent});
            if (invokeCommon != null) {
                return (View) invokeCommon.objValue;
            }
        }
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes from favors_choose_dir
            // are not applied by the ListView.
            convertView = this.mInflater.inflate(R.layout.favors_choose_dir, (ViewGroup) null);
            // The holder is built through its InterceptableHolder constructor with null; the
            // argument itself is unused.
            viewHolder = new ViewHolder((InterceptableHolder) null);
            viewHolder.dirNameView = (TextView) convertView.findViewById(R.id.dirname);
            // The selector drawable, text color and background are set once per new row; reused
            // rows keep them, so only selection state and text need updating below.
            Drawable selectorDrawable = this.mContext.getResources().getDrawable(R.drawable.favor_dir_select_selector);
            viewHolder.dirNameView.setCompoundDrawablesWithIntrinsicBounds(selectorDrawable, (Drawable) null, (Drawable) null, (Drawable) null);
            viewHolder.dirNameView.setTextColor(this.mContext.getResources().getColor(R.color.bookmark_search_cancel_normal));
            viewHolder.dirNameView.setBackground(this.mContext.getResources().getDrawable(R.drawable.bookmarkdir_item_bg_selector));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Selection is reset on every bind because a recycled row may still carry another
        // position's state.
        if (position == this.selectedPosition) {
            viewHolder.dirNameView.setSelected(true);
        } else {
            viewHolder.dirNameView.setSelected(false);
        }
        // Positions past the end of dirs get no text set.
        if (position < this.dirs.size()) {
            viewHolder.dirNameView.setText(this.dirs.get(position));
        }
        return convertView;
    }

    /**
     * Caches the row's TextView so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        public static Interceptable $ic;
        public TextView dirNameView;

        private ViewHolder() {
        }

        public ViewHolder(InterceptableHolder interceptableHolder) {
            this();
        }
    }
}
