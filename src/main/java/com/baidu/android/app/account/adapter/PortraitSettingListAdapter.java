/*
 * Feeds a list of portrait-setting rows into an adapter view, where each row is a DataListHolder
 * pairing a label with a drawable resource id. getView inflates the row layout only for new views
 * and caches the row's child views in a ViewHolder stored as the view's tag. On every bind it
 * reapplies the background, arrow, icon, text, text color and divider color from the app context's
 * resources. The list passed in is kept, not copied.
 */
package com.baidu.android.app.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountRuntime;
import com.baidu.searchbox.R;

import java.util.List;

/**
 * Portrait list adapter.
 */
public class PortraitSettingListAdapter extends BaseAdapter {

    /**
     * Rows in display order; getCount treats null as an empty list.
     */
    public List<DataListHolder> mDataList;

    public LayoutInflater mInflater;

    public Context mContext;

    /**
     * One row of the list: a label and the drawable id of its icon.
     */
    public static class DataListHolder {
        public String mDataListName;

        /**
         * Drawable resource id for the row icon, passed to getDrawable in getView.
         */
        public int mImageIds;

        public DataListHolder(String name, int listImageIds) {
            mDataListName = name;
            mImageIds = listImageIds;
        }

        public int getImageIds() {
            return mImageIds;
        }

        public String getListName() {
            return mDataListName;
        }
    }

    public PortraitSettingListAdapter(Context context, List<DataListHolder> list) {
        mDataList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list, the position itself is returned as the item.
        return (mDataList == null) ? position : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Child views of one inflated row, kept as the row's tag so a recycled row skips the
     * findViewById lookups.
     */
    public class ViewHolder {
        public TextView mListName;

        public ImageView mListImage;

        public ImageView mListGo;

        public View mDivider;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so layout attributes on the layout's root that depend on a
            // parent are not applied.
            view = mInflater.inflate(R.layout.sbaccount_head_portrait_setting_list_view, null);
            holder = new ViewHolder();
            holder.mListImage = (ImageView) view.findViewById(R.id.listImage);
            holder.mListName = (TextView) view.findViewById(R.id.title);
            holder.mDivider = view.findViewById(R.id.divider);
            holder.mListGo = (ImageView) view.findViewById(R.id.listGo);
            view.setTag(holder);
        } else {
            // A recycled view must come from this adapter, since its tag is cast to ViewHolder.
            holder = (ViewHolder) view.getTag();
        }
        // All styling is reapplied on each bind rather than at inflation, so a recycled row always
        // shows the current resources.
        holder.mDivider.setVisibility(View.VISIBLE);
        Context ctx = BoxAccountRuntime.getAppContext();
        view.setBackgroundDrawable(BoxAccountRuntime.getAppContext().getResources()
                .getDrawable(R.drawable.sbaccount_head_portrait_list_bg_selector));
        holder.mListGo.setImageDrawable(BoxAccountRuntime.getAppContext().getResources()
                .getDrawable(R.drawable.sbaccount_arrow_indicator));
        // getImageIds must be a valid drawable id, because Resources.getDrawable throws
        // NotFoundException for an unknown one.
        holder.mListImage.setImageDrawable(BoxAccountRuntime.getAppContext().getResources()
                .getDrawable(mDataList.get(position).getImageIds()));
        holder.mListName.setTextColor(ctx.getResources().getColor(
                R.color.account_portrait_list_item_text));
        holder.mListName.setText(mDataList.get(position).getListName());
        holder.mDivider.setBackgroundColor(ctx.getResources().getColor(
                R.color.action_bar_title_divider_color));
        return view;
    }

}
