/*
 * Handles a click on the growth toast. The stored command is parsed into an Intent using the
 * owning event's context, and the Intent is started when parsing yields one. A click record with
 * type "clk" and the event id as page is then passed to UBC.onEvent.
 */
package com.baidu.searchbox.growth.event;

import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class ToastClickListener implements ToastBuilder.ToastClickCallback{

    private final ToastShowRunnable owner;

    public ToastClickListener(ToastShowRunnable toastShowRunnable) {
        owner = toastShowRunnable;
    }

    @Override
    public void onToastClick() {
            Intent intent = Utility.parseCommand(GrowthEventRunnable.getContext(owner.owner),
                owner.command);
            if(intent!=null){
                Utility.startActivitySafely(GrowthEventRunnable.getContext(owner.owner), intent);
            }
        // The click is reported even when the command produced no Intent.
        Map<String, String> statisticsValue = new HashMap<>();
        statisticsValue.put("type", "clk");
        statisticsValue.put("page", GrowthEventRunnable.getEventId(owner.owner));
        UBC.onEvent("453", statisticsValue);
    }
}
