/*
 * Shows a list of suggestion items, each stored as JSON text, by putting the item's "sug" field
 * into a text view. Text color switches between two colors that are read once, chosen by a
 * night-mode flag. A divider is shown after every item except the last one in each row. setData
 * and setNightMode redraw the list at once; setColumnCount only stores the new width.
 */
package com.baidu.searchbox.search.enhancement.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGuideAdapter extends BaseAdapter {
    /**
     * Items per row, used by getView to place dividers. A value of zero would make the modulo
     * there throw ArithmeticException.
     */
    public int columnCount;
    public Context mContext;
    public List<String> mData;
    /**
     * Starts false, so the day color is used until setNightMode(true) is called.
     */
    public boolean mNightMode = false;
    /**
     * Hook checked at the start of every method: when it is set and its invoke call returns
     * non-null, the method skips its own body, and any return value comes from the hook's result.
     */
    public static Interceptable $ic;
    public int nightTextColor, dayTextColor;

    /**
     * Reads both text colors from resources only here, so a later theme change does not update
     * them; the context must be non-null.
     */
    private void init(Context context, List<String> data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(42820, this, context, data) == null) {
            this.mContext = context;
            this.mData = data;
            this.nightTextColor = this.mContext.getResources().getColor(R.color.recommend_guide_white);
            this.dayTextColor = this.mContext.getResources().getColor(R.color.recommend_guide_black);
        }
    }

    /**
     * columnCount is assigned before init so it is set even when the hook skips init's body.
     */
    public RecommendGuideAdapter(Context context, List<String> data, int columns) {
        this.columnCount = columns;
        init(context, data);
    }

    /**
     * No notifyDataSetChanged here, so visible dividers keep the old layout until the list next
     * redraws.
     */
    public void setColumnCount(int columns) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(42826, this, columns) == null) {
            this.columnCount = columns;
        }
    }

    /**
     * Keeps the given list reference and redraws at once.
     */
    public void setData(List<String> data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(42827, this, data) == null) {
            this.mData = data;
            notifyDataSetChanged();
        }
    }

    public void setNightMode(boolean nightMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(42828, this, nightMode) == null) {
            this.mNightMode = nightMode;
            notifyDataSetChanged();
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(42821, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // A null list counts as zero items.
        if (this.mData != null) {
            return this.mData.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(42822, this, position);
            if (invokeI != null) {
                return invokeI.objValue;
            }
        }
        // Out-of-range positions and a null list both return null instead of throwing.
        if (this.mData == null || position < 0 || position >= this.mData.size()) {
            return null;
        }
        return this.mData.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(42823, this, position);
            if (invokeI != null) {
                return invokeI.longValue;
            }
        }
        // The item id is just the position, so ids are not stable when the data changes.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(42824, this, new Object[]{Integer.valueOf(position), convertView, parent, null});
            if (invokeCommon != null) {
                return (View) invokeCommon.objValue;
            }
        }
        // Recycled views keep their ViewHolder in the tag, so the child views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.recommended_guide_data_items, (ViewGroup) null);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (this.mNightMode) {
            holder.textView.setTextColor(this.nightTextColor);
        } else {
            holder.textView.setTextColor(this.dayTextColor);
        }
        if (this.mData.get(position) != null) {
            // If the item is not JSON or has no "sug", the exception is only logged and the text
            // is cleared.
            try {
                holder.textView.setText(new JSONObject(this.mData.get(position)).getString("sug"));
            } catch (JSONException e) {
                e.printStackTrace();
                holder.textView.setText("");
            }
        } else {
            holder.textView.setText("");
        }
        // The divider is hidden on the last item of each row.
        if (position % this.columnCount < this.columnCount - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the text view and divider of one inflated row.
     */
    static class ViewHolder {
        public static Interceptable $ic;
        public TextView textView;
        public View divider;

        public ViewHolder() {
        }
    }
}
