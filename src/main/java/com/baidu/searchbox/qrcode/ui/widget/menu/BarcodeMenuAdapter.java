/*
 * Adapts a list of menu items to a list view, one text row per item with its title and a left-hand
 * icon. layoutMenu replaces the backing list and asks the view to refresh; getCount, getItem and
 * getItemId then read that list, using isInvalidPosition to answer 0 or null for a missing list or
 * out-of-range position. getView inflates a row only when none is offered for reuse, keeps its
 * text view in a holder tag, and rebinds it each time. Each method first offers the call to the
 * $ic hook and returns the hook's result when it is non-null.
 */
package com.baidu.searchbox.qrcode.ui.widget.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class BarcodeMenuAdapter extends BaseAdapter {
    // Hotfix hook; when set, it may handle a call instead of the code below.
    public static Interceptable $ic;

    public LayoutInflater mInflater;
    public Context mContext;
    /**
     * Every element must be a BdMenuItem, since getItemId and getView cast to it.
     */
    public List mItems;

    public BarcodeMenuAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void layoutMenu(List items) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(40097, this, items) != null) {
            return;
        }
        // The caller's list is kept itself, not copied, so later edits to it appear only after
        // another refresh.
        mItems = items;
        notifyDataSetChanged();
    }

    private boolean isInvalidPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40092, this, position);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // With three items, positions 0 to 2 pass and 3 or -1 fail.
        return mItems == null || position < 0 || position >= mItems.size();
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(40093, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40094, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        return isInvalidPosition(position) ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(40095, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // An invalid position gives id 0 rather than throwing.
        return isInvalidPosition(position) ? 0 : ((BdMenuItem) this.mItems.get(position)).mId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(40096, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        View recycle;

        if (convertView == null) {
            // Passing false leaves attaching the row to the parent list, which adds the returned
            // view itself.
            recycle = mInflater.inflate(ResUtils.getLayoutResId(mContext,
                    "barcode_menu_item_view"), parent, false);

            TextView textView = (TextView) recycle.findViewById(
                    ResUtils.getIdResId(mContext, "barcode_menu_item_textview"));

            MenuItemHolder menuItemHolder = new MenuItemHolder();
            menuItemHolder.mTextView = textView;
            recycle.setTag(menuItemHolder);
        } else {
            recycle = convertView;
        }

        // Reused views must come from this adapter, since only rows inflated here carry the holder
        // tag.
        MenuItemHolder menuItemHolder = (MenuItemHolder) recycle.getTag();
        TextView textView = menuItemHolder.mTextView;

        BdMenuItem item = (BdMenuItem) this.getItem(position);
        // A null item leaves a reused row showing its previous title and icon.
        if (item != null) {
            textView.setText(item.mTitle);
            textView.setCompoundDrawablesWithIntrinsicBounds(item.mIconDrawable, null, null, null);
        }
        return recycle;
    }

}
