/*
 * Runnable that marks push messages read. It marks the given list read, marks the intent's
 * category read, notifies observers, and then records a pass-through message click for the id
 * string when one is present.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PushMessageTask implements Runnable {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;
    public final Intent val$intent;
    public final List val$msgList;
    public final String val$paIdStr;

    public PushMessageTask(LightBrowserFragment fragment, List list, Intent intent, String str) {
        this.fragment = fragment;
        this.val$msgList = list;
        this.val$intent = intent;
        this.val$paIdStr = str;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22914, this) == null)) {
            return;
        }
        // The notify comes after both marking calls, so observers see both updates at once.
        BaiduMsgControl.getInstance(this.fragment.mContext).markRead(this.val$msgList, true);
        // A missing cate_id extra yields -1, which is passed on as the category.
        BaiduMsgControl.getInstance(this.fragment.mContext).markCategoryRead(this.val$intent.getIntExtra("cate_id", -1));
        BaiduMsgControl.getInstance(this.fragment.mContext).notifyDataChanged();
        // A null or empty id string skips click reporting, but the debug log below still prints
        // the id.
        if (!TextUtils.isEmpty(this.val$paIdStr)) {
            PushManager.insertPassThroughMessageClick(AppContextHolder.getAppContext(), this.val$paIdStr, "10014697");
        }
        if (LightBrowserFragment.DEBUG) {
            Log.d("PushIntentService", "insertPassThroughMessageClick :" + this.val$paIdStr);
        }
    }
}
