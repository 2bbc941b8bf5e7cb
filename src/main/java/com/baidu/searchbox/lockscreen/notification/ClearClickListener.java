/*
 * Click handler for a row's clear button, which forwards the tap to the adapter's ActionListener
 * as onClearAll.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.view.View;

import com.baidu.searchbox.lockscreen.notification.NotificationAdapter.NotificationViewHolder;

public class ClearClickListener implements View.OnClickListener{
    
    public final NotificationViewHolder holder;
    public final NotificationAdapter adapter;
    
    public ClearClickListener(NotificationViewHolder holder,NotificationAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
        
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so it follows whatever the
        // adapter's listener field holds when the tap happens.
        NotificationAdapter.getListener(adapter).onClearAll();
    }

}
