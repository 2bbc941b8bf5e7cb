/*
 * Adapter subclass that passes the Context to MyMessageAdapter and adds no behaviour of its own.
 */
package com.baidu.searchbox.push.home;

import android.content.Context;

import com.baidu.searchbox.push.MyMessageAdapter;

public class HomeMessageLoader extends MyMessageAdapter {

    public HomeMessageLoader(Context context) {
        super(context);
    }

}
