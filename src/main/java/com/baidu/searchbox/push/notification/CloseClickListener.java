/*
 * Reports a dismissing button click on a push dialog as UBC event "467" with value "0", carrying
 * the push message's category id and message id; it starts nothing.
 */
package com.baidu.searchbox.push.notification;

import android.content.DialogInterface;

import com.baidu.searchbox.push.PushNotificationHelper;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class CloseClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final NoticeInAppManager owner;
    public final PushNotificationHelper.PushMessage pushData;

    public CloseClickListener(NoticeInAppManager owner, PushNotificationHelper.PushMessage pushData) {
        this.owner = owner;
        this.pushData = pushData;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A non-null result from the static hook $ic replaces this method's body, so no event is
        // sent in that case.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(37496, this, dialogInterface, i) != null) {
            return;
        }
        // The category id is converted to a string because the event map holds only strings.
        Map<String, String> map = new HashMap<>();
        map.put("from", String.valueOf(pushData.getCategoryId()));
        map.put("pdt", pushData.getID());
        map.put("type", "btn_clk");
        map.put("value", "0");
        UBC.onEvent("467", map);
    }
}
