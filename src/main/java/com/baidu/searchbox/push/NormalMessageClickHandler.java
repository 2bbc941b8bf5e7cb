/*
 * Handles taps and long presses on ordinary push-message rows. A tap marks the row's category
 * read, opens the message stream screen for it and records statistics, while a long press deletes
 * that category's messages. Each path reports outcome code 1 or 0 to the listener.
 */
package com.baidu.searchbox.push;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class NormalMessageClickHandler extends MyMessageItemHandler {
    @Override
    public boolean onClick(MyMessageItem item, MyMessageItemListener listener) {
        boolean result = false;
        // Rows of any other type are reported with code 0, and the method returns false.
        if (item == null || !(item instanceof NormalMessageItem)) {
            notifyClicked(0, item, listener);
        } else {
            NormalMessageItem pushItem = (NormalMessageItem) item;
            // The category is marked read before the stream screen is launched.
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).markCategoryRead(pushItem.cateId);
            Intent intent = new Intent();
            intent.putExtra("cateId", pushItem.cateId);
            intent.putExtra("title", pushItem.name);
            intent.putExtra("url", pushItem.url);
            intent.putExtra("has_transition", true);
            intent.setClass(AppContextHolder.getAppContext(), MessageStreamState.class);
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
            // After the launch, the listener is notified and the tap is logged to both the UBC and
            // click-rank statistics, with the category id as the page.
            notifyClicked(1, item, listener);
            Map<String, String> param = new HashMap<>();
            param.put("type", "scene");
            param.put("page", String.valueOf(pushItem.cateId));
            UBC.onEvent("163", param);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014802", String.valueOf(pushItem.cateId));
            result = true;
        }
        return result;
    }

    @Override
    public boolean onLongClick(MyMessageItem item, MyMessageItemListener listener) {
        boolean result = false;
        if (item == null || !(item instanceof NormalMessageItem)) {
            notifyLongClicked(0, item, listener);
        } else {
            NormalMessageItem pushItem = (NormalMessageItem) item;
            // Code 1 and the statistics event follow only a successful delete and a failed one
            // reports 0, but true is returned for any normal item either way.
            if (BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).deleteMessages(Integer.MAX_VALUE, pushItem.cateId, false)) {
                notifyLongClicked(1, item, listener);
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "014803", String.valueOf(pushItem.cateId));
            } else {
                notifyLongClicked(0, item, listener);
            }
            result = true;
        }
        return result;
    }
}
