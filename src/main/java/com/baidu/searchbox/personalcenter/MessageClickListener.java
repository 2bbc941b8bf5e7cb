/*
 * Opens the message center on click, then clears unread counts in both the message database and
 * the push message manager, and records two statistics events. Clearing happens right after the
 * launch request, whether or not the activity actually starts.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextProvider;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.MyMessageMainState;
import com.baidu.searchbox.push.PushMessageManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击消息的处理
 * 
 */
public class MessageClickListener implements View.OnClickListener {

    /**
     * 个人中心头部视图
     * 
     */
    public final PersonCenterHeaderView headerView;

    public MessageClickListener(PersonCenterHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.setClass(headerView.getContext(), MyMessageMainState.class);
        intent.putExtra("has_transition", true);
        // The launch goes through startActivitySafely using the header's context.
        Utility.startActivitySafely(headerView.getContext(), intent);
        // Both unread stores are cleared; clearing only one would leave the other's count in
        // place.
        BaiduMsgControl.getInstance(AppContextProvider.getAppContext()).clearUnread();
        PushMessageManager.getInstance().clearUnread();

        Map<String, String> extValues = new HashMap<String, String>();
        extValues.put("type", "xiaoxi");
        extValues.put("from", "wode");
        // Reports UBC event "162" with type and from tags, then a second event id through
        // StatisticsHelper.
        UBC.onEvent("162", extValues);
        StatisticsHelper.onEvent(AppContextProvider.getAppContext(), "015601");
    }
}
