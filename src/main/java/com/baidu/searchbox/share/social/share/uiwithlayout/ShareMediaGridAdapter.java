package com.baidu.searchbox.share.social.share.uiwithlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.core.util.ShareResourceUtils;
import com.baidu.searchbox.share.social.share.ShareConfigManager;

import java.util.List;

/**
 * The items of the share panel's grid: per media its icon (drawable bdsocialshare_[media]_selector,
 * the "others" icon where a media has none) over its name from the share configuration.
 */
public class ShareMediaGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<MediaType> mMediaTypes;
    private final int mColumnWidth;

    public ShareMediaGridAdapter(Context context, List<MediaType> mediaTypes, int columnCount) {
        mContext = context;
        mMediaTypes = mediaTypes;
        mColumnWidth = ShareResourceUtils.dip2px(context, ShareMenuPopup.columnWidthDp[columnCount - 3]);
    }

    @Override
    public int getCount() {
        return mMediaTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return mMediaTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.addView(new ImageView(mContext), new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));
            TextView name = new TextView(mContext);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine(true);
            // Small enough that the longest names fit a column of the five-column grid.
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            name.setEllipsize(TextUtils.TruncateAt.END);
            item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        String media = mMediaTypes.get(position).toString();
        int icon = ShareResourceUtils.getDrawableResId(mContext, "bdsocialshare_" + media + "_selector");
        if (icon == 0) {
            icon = ShareResourceUtils.getDrawableResId(mContext, "bdsocialshare_others_selector");
        }
        ((ImageView) item.getChildAt(0)).setImageResource(icon);
        ((TextView) item.getChildAt(1)).setText(ShareConfigManager.getInstance(mContext).getString(media));
        return item;
    }
}
