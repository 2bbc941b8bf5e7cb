/*
 * Handles taps and long presses on CommentMessageItem rows. A tap opens the comment list page for
 * the item's paId, marks all of that contact's messages read, refreshes the unread count and logs
 * a UBC event with the item's appId and paId. A long press unpins the session, deletes its
 * messages and reports status 1 or 0 to the listener by the delete result.
 */
package com.baidu.searchbox.push;

import android.text.TextUtils;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.sociality.bdcomment.CommentListActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class CommentMessageExecutor extends MyMessageItemHandler {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    public boolean onClick(MyMessageItem item, MyMessageItemListener listener) {
        if (item == null || !(item instanceof CommentMessageItem)) {
            notifyClicked(0, item, listener);
            return false;
        }
        CommentMessageItem commentItem = (CommentMessageItem) item;
        if (commentItem == null) {
            return false;
        }
        String paId = "" + commentItem.paId;
        if (TextUtils.isEmpty(paId)) {
            Utility.runOnUiThread(new OpenSchemeRunnable(this, commentItem));
        } else {
            CommentListActivity.startLightBrowserActivity(AppContextHolder.getAppContext(), paId);
        }
        // Marks every message of this contact read before refreshUnreadCount is called, so the
        // refresh runs after the change.
        IMBoxManager.setAllMsgRead(AppContextHolder.getAppContext(), 0, ((CommentMessageItem) item).paId, false);
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).refreshUnreadCount();
        Map<String, String> values = new HashMap();
        values.put("type", "service");
        values.put("page", String.valueOf(commentItem.appId));
        values.put("", String.valueOf(commentItem.paId));
        UBC.onEvent("163", values);
        // A handled tap returns true without calling notifyClicked; only the wrong-type path above
        // notifies the listener.
        return true;
    }

    @Override
    public boolean onLongClick(MyMessageItem item, MyMessageItemListener listener) {
        if (item == null || !(item instanceof CommentMessageItem)) {
            notifyLongClicked(0, item, listener);
            return false;
        }
        CommentMessageItem commentItem = (CommentMessageItem) item;
        // A failure to unpin is only logged, so the delete below still runs.
        try {
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).setMarkTop(commentItem.paId, 0, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A deleteMsgs result of 0 or more is success: the listener gets status 1 and a statistics
        // event with the appId is sent; a negative result gives status 0.
        if (BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 0, commentItem.paId, false) >= 0) {
            notifyLongClicked(1, item, listener);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "", commentItem.appId);
        } else {
            notifyLongClicked(0, item, listener);
        }
        // Returns true whether or not the delete succeeded.
        return true;
    }
}
