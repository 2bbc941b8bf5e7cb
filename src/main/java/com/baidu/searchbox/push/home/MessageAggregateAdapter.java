/*
 * Subclasses MyMessageAdapter without changing behavior; the constructor only passes the context
 * up.
 */
package com.baidu.searchbox.push.home;

import android.content.Context;

import com.baidu.searchbox.push.MyMessageAdapter;

public class MessageAggregateAdapter extends MyMessageAdapter {

    public MessageAggregateAdapter(Context context) {
        super(context);
    }

}
