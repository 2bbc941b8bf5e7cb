/*
 * Handles taps and long presses on CambrianMessageItem rows of the message list. A tap opens a
 * chat through CambrianPluginHelper using the item's paId and name, reports status 1 to the
 * listener, refreshes the unread count and logs a UBC event; any other item reports status 0. A
 * long press on a non-home row unpins the session and deletes its messages through BIMManager,
 * reporting 1 or 0 by the delete result, while home rows are left as they are.
 */
package com.baidu.searchbox.push;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.plugins.helper.CambrianPluginHelper;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class CambrianMessageExecutor extends MyMessageItemHandler {

    @Override
    public boolean onClick(MyMessageItem item, MyMessageItemListener listener) {
        if (item == null || !(item instanceof CambrianMessageItem)) {
            notifyClicked(0, item, listener);
        } else {
            CambrianMessageItem paItem = (CambrianMessageItem) item;
            CambrianPluginHelper.invokeChatWithSource(String.valueOf(((CambrianMessageItem) item).paId), item.name, "", null, null);
            notifyClicked(1, item, listener);
            // Called after the listener is told of the tap, so the unread badges are recomputed
            // once the chat has been requested.
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).refreshUnreadCount();
            Map<String, String> values = new HashMap();
            values.put("type", "cambrian");
            values.put("", String.valueOf(paItem.paId));
            UBC.onEvent("163", values);
        }
        // Returns false even after a successful tap; callers learn the outcome only through
        // notifyClicked.
        return false;
    }

    @Override
    public boolean onLongClick(MyMessageItem item, MyMessageItemListener listener) {
        boolean result = false;
        if (item == null || !(item instanceof PaMessageItem)) {
            notifyLongClicked(0, item, listener);
        } else {
            CambrianMessageItem paItem = (CambrianMessageItem) item;
            // Home entries are not deleted: completeWithoutAction returns true with no side effect
            // and no listener call.
            if (item.isHomeItem) {
                result = completeWithoutAction(item, listener);
            } else {
                try {
                    // A failure to unpin is only logged, so the delete below still runs.
                    ImSdkManager.getInstance(AppContextHolder.getAppContext()).setMarkTop(paItem.paId, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A deleteMsgs result of 0 or more counts as success (status 1), a negative one as
                // failure (status 0); the method returns true either way.
                if (BIMManager.deleteMsgs(AppContextHolder.getAppContext(), 0, paItem.paId, false) >= 0) {
                    notifyLongClicked(1, item, listener);
                } else {
                    notifyLongClicked(0, item, listener);
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Ignores both arguments and reports the long press as handled.
     */
    private boolean completeWithoutAction(MyMessageItem item, MyMessageItemListener listener) {
        return true;
    }
}
