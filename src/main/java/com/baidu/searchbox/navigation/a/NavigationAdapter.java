/*
 * Shows a list of navigation items as RecyclerView cells and pads the count to a multiple of four,
 * so the trailing cells are bound blank. Each filled cell shows the item's name and an icon chosen
 * by NavigationUtils. A click opens the item's scheme or command and then logs a UBC event that
 * carries the item type and the clicked position.
 */
package com.baidu.searchbox.navigation.a;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.navigation.NavigationUtils;
import com.baidu.searchbox.navigation.b.NavigationPrefs;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具rv adapter
 */
public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and may be null. getItemCount and onBindViewHolder both check for null
     * before using it.
     */
    public Context mContext;
    public List<NavigationItem> mData;

    public NavigationAdapter(Context ctx, List<NavigationItem> data) {
        mContext = ctx;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ns_navigation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list binds nothing. getItemCount is then 0, so this branch only guards calls made
        // directly.
        if (holder == null || mData == null) return;

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A padding position added by getItemCount. For example, 6 items give a count of 8, so
            // positions 6 and 7 are hidden. The listener is cleared so a recycled view cannot fire
            // the click of an earlier item.
            if (position > mData.size() - 1) {
                ItemViewHolder.getTitleView(itemViewHolder).setVisibility(View.GONE);
                ItemViewHolder.getImageView(itemViewHolder).setVisibility(View.GONE);
                itemViewHolder.itemView.setOnClickListener(null);
            } else {
                NavigationItem item = mData.get(position);
                // A null entry is skipped, so the holder keeps whatever visibility, text and
                // listener it had before.
                if (item != null) {
                    if (itemViewHolder.itemView != null) {
                        // The listener captures the item and its position at bind time, and that
                        // position is what the click log reports.
                        itemViewHolder.itemView.setOnClickListener(new ItemClickListener(item, position));
                    }
                    ItemViewHolder.getTitleView(itemViewHolder).setVisibility(View.VISIBLE);
                    ItemViewHolder.getImageView(itemViewHolder).setVisibility(View.VISIBLE);
                    ItemViewHolder.getTitleView(itemViewHolder).setText(item.mName);

                    String icon_url = item.imgDefault;
                    String newIconUrl = NavigationUtils.getIconUrl(item.mType);
                    // With no type-specific URL, the bundled default drawable is set first as a
                    // placeholder. loadIcon is then called with false as its last argument instead
                    // of true.
                    if (TextUtils.isEmpty(newIconUrl)) {
                        ItemViewHolder.getImageView(itemViewHolder).setImageResource(R.drawable.ns_navigation_default);
                        NavigationUtils.loadIcon(mContext.getApplicationContext(), ItemViewHolder.getImageView(itemViewHolder), newIconUrl, icon_url, false);
                    } else {
                        NavigationUtils.loadIcon(mContext.getApplicationContext(), ItemViewHolder.getImageView(itemViewHolder), newIconUrl, icon_url, true);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // pad the count up to a full row of 4
        return mData == null ? 0 : mData.size() % 4 == 0 ? mData.size() : mData.size() + (4 - mData.size() % 4);
    }

    /**
     * Looks up the icon and title views once, when the holder is created, so binding does not
     * search the layout again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;

        public static TextView getTitleView(ItemViewHolder holder) {
            return holder.mTextView;
        }

        public static ImageView getImageView(ItemViewHolder holder) {
            return holder.mImageView;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.ns_img);
            mTextView = (TextView) itemView.findViewById(R.id.ns_title);
        }
    }

    static class ItemClickListener implements View.OnClickListener {
        public NavigationItem item;
        public int mPosition;

        public ItemClickListener(NavigationItem data, int position) {
            item = data;
            mPosition = position;
        }

        @Override
        public void onClick(View v) {

            // The scheme takes precedence over the command. When both are empty, the click does
            // nothing and logs nothing.
            if (item != null
                    && (!TextUtils.isEmpty(item.mScheme) || !TextUtils.isEmpty(item.mCommand))) {

                if (!TextUtils.isEmpty(item.mScheme)) {
                    UnitedSchemeDispatcher.dispatch(v.getContext(), Uri.parse(item.mScheme), "inside");
                } else {
                    Utility.invokeCommand(v.getContext(), item.mCommand);
                }

                // Logged only after a dispatch or command call has been made for this item.
                UBC.onEvent("80", buildClickJson());

            }
        }

        /**
         * The position is sent as a string. "from" falls back to "default" when the preference is
         * unset. If a put throws, the fields added so far are still returned.
         */
        private String buildClickJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", item.mType);
                jsonObject.put("value", String.valueOf(mPosition));
                jsonObject.put("from", NavigationPrefs.getInstance().getString("from", "default"));
                jsonObject.put("session_id", FeedSessionManager.getInstance().getSessionId());
                jsonObject.put("click_id", FeedSessionManager.getInstance().getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
