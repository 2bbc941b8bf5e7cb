/*
 * List adapter that shows site entries as rows with an icon, title, description and arrow. setData
 * replaces the rows and redraws them. getView inflates a row or reuses a recycled one through a
 * ViewHolder kept in the view tag, then rebinds every field. The icon shows a category-based
 * placeholder while a SimpleDraweeView loads the remote URL.
 */
package com.baidu.searchbox.xsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SiteSubscribeAdapter extends BaseAdapter {

    // Debugging
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public Context mContext = null;

    /**
     * The adapter's own list. setData copies entries into it, so later changes to the caller's
     * list do not alter the rows.
     */
    public List<AbstractSiteInfo> siteInfos = new ArrayList<AbstractSiteInfo>();

    public SiteSubscribeAdapter() {
        mContext = AppContextHolder.getAppContext();
    }

    public void setData(List<AbstractSiteInfo> PASiteInfos) {
        // Clearing first means a null argument leaves the adapter empty instead of keeping the old
        // rows.
        siteInfos.clear();
        if (PASiteInfos != null) {
            siteInfos.addAll(PASiteInfos);
        }
        // Tells the attached list view to redraw with the new contents.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return siteInfos == null ? 0 : siteInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions throw IndexOutOfBoundsException from ArrayList.
        return siteInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false, so the parent only supplies layout params and the list view
            // adds the row itself.
            convertView =
                    LayoutInflater.from(mContext).inflate(R.layout.bd_service_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.siteIcon = (SimpleDraweeView) convertView.findViewById(R.id.site_icon);
            viewHolder.siteTitle = (TextView) convertView.findViewById(R.id.site_title);
            viewHolder.switchView =
                    (BdBaseImageView) convertView.findViewById(R.id.site_switch_setting);
            viewHolder.describeView = (TextView) convertView.findViewById(R.id.site_describe);
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root);
            // The holder is stored in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each field is set on every call because a recycled row still shows the previous item's
        // values.
        AbstractSiteInfo siteInfo = siteInfos.get(position);
        viewHolder.siteTitle.setText(siteInfo.getTitle());
        viewHolder.describeView.setText(siteInfo.getDescription());
        bindSiteIcon(siteInfo, viewHolder);

        viewHolder.switchView.setImageResource(R.drawable.common_right_arrow);
        if (DEBUG) {
            Log.d("BaiduServiceActivity", "info.isMessageEnabled()="
                    + siteInfo.isMessageEnabled());
        }
        // Background and text colours are reread from resources on each bind.
        viewHolder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources()
                .getDrawable(R.drawable.xsearch_list_item_background));
        viewHolder.siteTitle.setTextColor(AppContextHolder.getAppContext().getResources()
                .getColor(R.color.message_setting_item_title));
        viewHolder.describeView.setTextColor(AppContextHolder.getAppContext().getResources()
                .getColor(R.color.message_setting_item_desc));
        viewHolder.switchView.setImageDrawable(AppContextHolder.getAppContext().getResources()
                .getDrawable(R.drawable.common_right_arrow));
        return convertView;
    }

    public void bindSiteIcon(AbstractSiteInfo info, ViewHolder holder) {
        // Null input leaves the row unchanged.
        if (info == null || holder == null) {
            return;
        }
        Drawable iconDrawable = null;

        // The category int is compared with enum ordinals. Both named categories use
        // R.drawable.icon and every other category uses launcher_default_icon.
        if (info.getCategory() == AbstractSiteInfo.Category.BAIDUCUID_CATE.ordinal()) {
            iconDrawable = mContext.getResources().getDrawable(R.drawable.icon);
        } else if (info.getCategory() == AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal()) {
            iconDrawable = mContext.getResources().getDrawable(R.drawable.icon);
        } else {
            iconDrawable = mContext.getResources().getDrawable(R.drawable.launcher_default_icon);
        };
        // The placeholder shows until the URL loads, or in its place when there is no URL.
        holder.siteIcon.getHierarchy().setPlaceholderImage(iconDrawable);
        String url = info.getIconUrl();
        if (!TextUtils.isEmpty(url)) {
            holder.siteIcon.setImageURI(Uri.parse(url));
        } else {
            // A null URI clears any image a recycled row loaded for an earlier item, leaving the
            // placeholder.
            holder.siteIcon.setImageURI((String) null);
        }

    }

    private static class ViewHolder {
        public SimpleDraweeView siteIcon;
        public TextView siteTitle;
        public TextView describeView;
        public BdBaseImageView switchView;
        public LinearLayout rootLayout;
    }

}
