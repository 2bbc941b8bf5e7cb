/*
 * Click handler for a notification row that reports the clicked view and the row's position to the
 * adapter's ActionListener.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.view.View;

import com.baidu.searchbox.lockscreen.notification.NotificationAdapter.NotificationViewHolder;

public class ItemClickListener implements View.OnClickListener{
    
    public final NotificationViewHolder holder;
    public final NotificationAdapter adapter;
    
    public ItemClickListener(NotificationViewHolder holder,NotificationAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
        
    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition is read at click time rather than captured at bind time, so the index
        // reflects the row's current place after items were added or removed.
        NotificationAdapter.getListener(adapter).onItemClick(v,holder.getLayoutPosition());
    }

}
