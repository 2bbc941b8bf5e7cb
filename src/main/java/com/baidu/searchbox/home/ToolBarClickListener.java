/*
 * Handles taps on the tool bar buttons, chosen by each view's String tag. Each known tag dismisses
 * or toggles the menu, sets a button id on an ItemIdHolder, and may log a button-specific UBC
 * event. The holder is then posted on RxBus, and a shared event "130" records the button type plus
 * the current feed tab id when one is available.
 */
package com.baidu.searchbox.home;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.feed.event.ItemIdHolder;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;

/**
 * Bar中各个按钮的点击监听。
 */
public class ToolBarClickListener implements View.OnClickListener {

    public final HomeFeedToolView toolView;

    public ToolBarClickListener(HomeFeedToolView toolView) {
        this.toolView = toolView;
    }

    @Override
    public void onClick(View v) {
        String type = null;
        ItemIdHolder holder = new ItemIdHolder();
        // Expects a non-null String tag: a null tag makes the string switch throw, and a tag of
        // another type fails the cast.
        switch ((String) v.getTag()) {
            case "home":
                this.toolView.dismissMenu();
                type = "back";
                // Ids 1 to 4 mark home, refresh, tts and menu in the holder posted below.
                holder.id = 1;

                HashMap<String, String> uBCLog = new HashMap<>();
                uBCLog.put("from", "feed");
                uBCLog.put("session_id", FeedSessionManager.getInstance().getSessionId());
                uBCLog.put("click_id", FeedSessionManager.getInstance().getToken());

                UBC.onEvent("204", uBCLog);
                break;
            case "refresh":
                //刷新
                this.toolView.dismissMenu();
                type = "refresh";
                holder.id = 2;
                // Reuses the uBCLog variable declared in the "home" case, since all switch cases
                // share one scope; it is reassigned before use.
                uBCLog = new HashMap<>();
                uBCLog.put("from", "feed");
                UBC.onEvent("207", uBCLog);
                break;
            case "tts":
                //语音
                this.toolView.dismissMenu();
                type = "tts";
                holder.id = 3;
                break;
            case "menu":
                //打开菜单
                holder.id = 4;
                type = "menu";
                this.toolView.toggleFeedBarMenu();

                uBCLog = new HashMap<>();
                uBCLog.put("from", "feed");
                UBC.onEvent("260", uBCLog);
                break;
            default:
                break;
        }
        // Posted for every click, including unknown tags, where holder.id is left as ItemIdHolder
        // sets it.
        RxBus.post(holder);

        // type stays null for unknown tags, so event "130" is logged only for the four known
        // buttons.
        if (!TextUtils.isEmpty(type)) {
            TabInfo info = null;
            if (this.toolView.feedView != null) {
                info = this.toolView.feedView.getCurrentTabInfo();
            }

            // "value" is added only when feedView exists and returns tab info. For example,
            // refresh on a tab gives {"type":"refresh","value":<tab id>}.
            HashMap<String, String> map = new HashMap<String, String>(2);
            map.put("type", type);
            if (null != info) {
                map.put("value", info.mId);
            }
            UBC.onEvent("130", map);
        }
        if (HomeFeedToolView.DEBUG) {
            Log.d("HomeFeedToolView", "ActionClickListener:UBC->130:" + Utility.generateJsonString("type", type));
        }
    }
}
