/*
 * Handles taps and long presses on message list entries that are PaMessageItem instances. A tap
 * opens MessageStreamState with the item's paId, name and paUrl, reports 1 to the listener and
 * logs two statistics events. A long press clears the item's pinned mark, deletes its messages and
 * reports 1 or 0 from the delete result. Null or any other item type is reported with 0.
 */
package com.baidu.searchbox.push;

import android.content.Intent;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * 公众第三方消息类型的点击事件的回调接口
 *
 */
public class PaMessageHandler extends MyMessageItemHandler{

    @Override
    public boolean onClick(MyMessageItem item, final MyMessageItemListener listener) {

        // Rejected items still reach the listener, with 0, so it always hears back.
        if(null == item || !(item instanceof PaMessageItem)){

            notifyClicked(0,item,listener);
            return false;
        }

        PaMessageItem paItem = (PaMessageItem)item;
        Intent intent = new Intent();
        intent.putExtra("paId", paItem.paId);
        intent.putExtra("title", paItem.name);
        intent.putExtra("url", paItem.paUrl);
        intent.putExtra("has_transition", true);
        intent.setClass(AppContextHolder.getAppContext(),MessageStreamState.class);
        Utility.startActivitySafely(AppContextHolder.getAppContext(),intent);
        notifyClicked(1,item,listener);

        // The UBC event sends appId as the page and paId as pa, both as strings.
        Map<String,String> ubc = new HashMap<String,String>();
        ubc.put("type","service");
        ubc.put("page",String.valueOf(paItem.appId));
        ubc.put("pa", String.valueOf(paItem.paId));
        UBC.onEvent("163",ubc);

        StatisticsHelper.onEvent(AppContextHolder.getAppContext(),"014802",paItem.appId);

        // onClick returns false on every path, while onLongClick returns true once a PaMessageItem
        // was handled.
        return false;
    }

    @Override
    public boolean onLongClick(MyMessageItem item, final MyMessageItemListener listener) {

        if(null == item || !(item instanceof PaMessageItem)){

            notifyLongClicked(0,item,listener);
            return false;
        }

        PaMessageItem paItem = (PaMessageItem)item;

        try
        {
            // A failure while unpinning is printed and ignored, so the deletion below still runs.
            ImSdkManager.getInstance(AppContextHolder.getAppContext())
                    .setMarkTop(paItem.paId, 0, (ImSdkManager.MarkTopCallback) null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        long result = BIMManager.deleteMsgs(AppContextHolder.getAppContext(),0,paItem.paId,false);

        // Only a negative result counts as failure; zero or more reports success and logs the
        // event.
        if(result >= 0){

            notifyLongClicked(1,item,listener);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(),"014803",paItem.appId);
        }
        else {

            notifyLongClicked(0,item,listener);
        }

        return true;
    }

}
