/*
 * Listens for app install and removal broadcasts and asks the search proxy to resync its search
 * database each time one arrives.
 */
package com.baidu.searchbox.bsearch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.searchbox.bsearch.BSearchProxy;

import java.util.Iterator;

/**
 * 应用安装卸载监听类。
 * 
 * 监听PACKAGE_ADDED，PACKAGE_REMOVED消息，响应后同步数据库。
 * 
 */
public class AppMsgReceiver extends BroadcastReceiver {

    public IntentFilter intentFilter;

    public IntentFilter getIntentFilter() {
        if (intentFilter == null){
            intentFilter = new IntentFilter();
            // Highest priority. The package scheme is required because these broadcasts carry a
            // package: data URI, and a filter without a scheme does not match them.
            intentFilter.setPriority(Integer.MAX_VALUE);
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addDataScheme("package");
        }
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intent_action = intent.getAction();
        // Only actions listed in the filter trigger the sync, once for each matching action.
        Iterator<String> actions = getIntentFilter().actionsIterator();
        while(actions.hasNext()){
            if(intent_action.equals(actions.next())){
                // 应用安装或卸载后同步搜索数据库。
                BSearchProxy.getInstance(context.getApplicationContext()).syncSearchDb();
            }
        }
    }
}
