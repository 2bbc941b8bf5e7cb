/*
 * BaseAdapter that renders a list of ActionItem entries as SchemaMenuItemView rows and shows at
 * most six of them. setData swaps the backing list and getCount clamps its size, so the list
 * widget only asks getView and getItem for positions below that cap. Row views are created once
 * and then reused through convertView. Each method first offers its call to the static $ic hook
 * and returns the hook's result when it is non-null.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.search.enhancement.data.ActionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema menu item 适配器，最多显示6项
 */
public class SchemaMenuAdapter extends BaseAdapter {
    public static Interceptable $ic;
    /**
     * Upper bound on rows reported by getCount; a list of 10 items shows only the first 6.
     */
    public final int maxItems = 6;
    /**
     * Backing list, replaced by reference in setData; may become null if the caller passes null.
     */
    public List<ActionItem> mItems = new ArrayList<ActionItem>();
    public Context mContext;
    
    public SchemaMenuAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ActionItem> items) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43150, this, items) != null) {
            return;
        }
        // Keeps the caller's list object itself; a null list makes getCount return 0. The rows
        // only update on screen after the caller calls notifyDataSetChanged, which this method
        // does not do.
        mItems = items;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(43146, this);
            if (result != null) {
                return result.intValue;
            }
        }
        int count = 0;
        if(mItems == null || mItems.isEmpty()) {
            count = 0;
        }else {
            // Clamps the size to maxItems, for example 3 items give 3 and 9 items give 6.
            count = mItems.size() > maxItems ? maxItems : mItems.size();
        }
        
        return count;
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(43147, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(43148, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(43149, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        ActionItem item = mItems.get(position);
        if (convertView == null) {
            // A new row is built only when there is none to recycle; a reused convertView is cast
            // to SchemaMenuItemView, which holds because this adapter creates no other row type.
            convertView = new SchemaMenuItemView(mContext, null);
        }

        ((SchemaMenuItemView)convertView).setData(item);
        
        return convertView;
    }

}
