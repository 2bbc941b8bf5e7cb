/*
 * RecyclerView adapter that shows a list of notification items followed by one extra footer row.
 * The item count is the list size plus one, and the position equal to the size gets view type 1.
 * That type picks the footer layout when a holder is created and is skipped when binding. One
 * holder class serves both layouts and wires item taps and the clear button to the shared
 * ActionListener through the click listener classes. Icons come from the item's large bitmap, else
 * from the posting app.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lockscreen.model.NotificationItem;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public Context mContext;

    public List<NotificationItem> notifications;

    public ActionListener listener;
    
    /**
     * Static accessor the click listener classes use to reach the listener; it reads the field
     * anew on each call.
     */
    public static ActionListener getListener(NotificationAdapter adapter) {
        return adapter.listener;
    }
    
    public NotificationAdapter(Context context, List<NotificationItem> items, ActionListener listener){
        mContext = context;
        notifications = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // the extra position after the last item is the footer
        if (position == notifications.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so a row's id changes whenever rows shift.
        return position;
    }

    /**
     * Type 1 inflates the footer layout and every other type keeps the item layout. Inflating with
     * attachToRoot false lets RecyclerView attach the view itself while still applying the
     * parent's layout params.
     */
    public NotificationViewHolder createHolder(ViewGroup parent,int viewType){
        int layoutId = R.layout.lockscreen_notification_item_layout;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                layoutId = R.layout.lockscreen_notification_footer_layout;
                break;
            default:
                break;
        }
        View view = inflater.inflate(layoutId, parent, false);
        return new NotificationViewHolder(view);
    }
    
    public void bindItem(NotificationViewHolder holder,int position){
        // The footer has no backing item, and notifications.get(size) would be out of range, so
        // only non-footer positions are bound.
        int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            NotificationItem item = notifications.get(position);
            holder.titleView.setText(item.getContentTitle());

            // An empty or null time string hides the time view; the else branch makes it visible
            // again, which matters because holders are reused for other rows.
            if (TextUtils.isEmpty(item.getWhen())) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(item.getWhen());
            }
            holder.textView.setText(item.getContentText());
            // Passes the small icon resource id, the large bitmap and the package name; loadIcon
            // decides which one is used.
            loadIcon(holder.iconView,item.getSmallIcon(),item.getLargeIcon(),item.getPackageName());

        }
    }
    
    @Override
    public int getItemCount() {
        // A null list yields zero rows, footer included; otherwise one footer follows the items,
        // e.g. 3 notifications give 4 rows with the footer at position 3.
        return notifications == null ? 0 : notifications.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns NotificationViewHolder.
        bindItem((NotificationViewHolder) holder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
    
    /**
     * Tries the bitmap first, then the package's application icon from the package manager, and
     * only if that is null loads defIconRes from the package's own resources through a package
     * context. getApplicationIcon throws NameNotFoundException for a package that isn't installed;
     * that and any other exception land in the catch, which paints a light grey background instead
     * of an icon.
     */
    private void loadIcon(ImageView iconView, int defIconRes, Bitmap iconBitmap, String pkgName) {
        try {
            if (iconBitmap != null) {
                iconView.setImageBitmap(iconBitmap);
            } else {
                Drawable local = mContext.getPackageManager().getApplicationIcon(pkgName);
                if (local != null) {
                    iconView.setImageDrawable(local);
                } else {
                    Resources resources = mContext.getApplicationContext().createPackageContext(pkgName, 0).getResources();
                    Drawable drawable = resources.getDrawable(defIconRes);
                    if (drawable != null) {
                        iconView.setImageDrawable(drawable);
                    }
                }

            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            iconView.setBackgroundColor(Color.parseColor("#EAEAEA"));
        }
    }
    
    /**
     * Inner, non-static class so it can hand the enclosing adapter to the click listeners.
     * findViewById returns null for ids missing from the inflated layout, so the item and footer
     * layouts share this holder and the null checks attach each listener only where its view
     * exists.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView timeView;
        public TextView textView;
        public RelativeLayout rootView;
        public Button clearButton;
        
        public NotificationViewHolder(View itemView) {
            super(itemView);
            
            iconView = (ImageView) itemView.findViewById(R.id.notify_img);
            titleView = (TextView) itemView.findViewById(R.id.notify_title);
            timeView = (TextView) itemView.findViewById(R.id.notify_time);
            textView = (TextView) itemView.findViewById(R.id.notify_text);
            rootView = (RelativeLayout) itemView.findViewById(R.id.notify_root);
            clearButton = (Button) itemView.findViewById(R.id.notify_clear);
            
            if (rootView != null) {
                rootView.setOnClickListener(new ItemClickListener(this, NotificationAdapter.this));
            }
            
            if (clearButton != null) {
                clearButton.setOnClickListener(new ClearClickListener(this, NotificationAdapter.this));
            }
            
        }
    }

}
