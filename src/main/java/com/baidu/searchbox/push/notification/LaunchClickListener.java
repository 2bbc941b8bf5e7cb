/*
 * Opens the push message when its dialog button is pressed, then logs the click. The message URL
 * passes through three UrlProcessor steps, and an explicit Intent to
 * MessageNotifyDispatcherActivity carries that URL plus the message's fields as extras. After the
 * launch call, UBC event "467" is sent with value "1", the opening counterpart of the "0" sent by
 * the cancel and close listeners.
 */
package com.baidu.searchbox.push.notification;

import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.PushNotificationHelper;
import com.baidu.searchbox.push.systemnotify.MessageNotifyDispatcherActivity;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class LaunchClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final NoticeInAppManager owner;
    public final PushNotificationHelper.PushMessage pushData;

    public LaunchClickListener(NoticeInAppManager owner, PushNotificationHelper.PushMessage pushData) {
        this.owner = owner;
        this.pushData = pushData;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When the static hook $ic is set and returns a result, neither the launch nor the event
        // happens.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(37498, this, dialogInterface, i) != null) {
            return;
        }
        // The URL goes through processUrl, then decorateUrl with false, then finalizeUrl, and each
        // step takes the previous step's output; only the last result goes into the intent.
        String nUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(pushData.getUrl());
        String url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).decorateUrl(nUrl, false);
        String ndUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).finalizeUrl(url);
        Intent mIntent = new Intent("com.baidu.searchbox.action.VIEW");
        // setClassName makes the intent explicit, so it is delivered to this app's own dispatcher
        // activity rather than to any component that declares the action.
        mIntent.setClassName(AppContextHolder.getAppContext().getPackageName(), MessageNotifyDispatcherActivity.class.getName());
        mIntent.putExtra("type", pushData.getType());
        mIntent.putExtra("url", ndUrl);
        mIntent.putExtra("opentype", pushData.getOpenType());
        mIntent.putExtra("o2o", pushData.getO2oFlag());
        // The category id is sent twice, under "notification_id" and "cate_id", and "type" is put
        // again below with the same value, which leaves it unchanged.
        mIntent.putExtra("notification_id", pushData.getCategoryId());
        mIntent.putExtra("id", pushData.getPushId());
        mIntent.putExtra("expire", pushData.getExpireTime());
        mIntent.putExtra("msg_id", pushData.getMsgId());
        mIntent.putExtra("cate_id", pushData.getCategoryId());
        mIntent.putExtra("type", pushData.getType());
        mIntent.putExtra("sub_type", pushData.getSubType());
        mIntent.putExtra("key_flag", pushData.getKeyFlag());
        mIntent.putExtra("schema", pushData.getScheme());
        mIntent.putExtra("minv", pushData.getMinVersion());
        mIntent.putExtra("command", pushData.getCommand());
        mIntent.putExtra("msg_type", pushData.getMsgType());
        mIntent.putExtra("extra_id", pushData.getID());
        mIntent.putExtra("gid", pushData.getGroupId());
        Utility.startActivitySafely(AppContextHolder.getAppContext(), mIntent);
        Map<String, String> map = new HashMap<>();
        map.put("from", String.valueOf(pushData.getCategoryId()));
        map.put("pdt", pushData.getID());
        map.put("type", "btn_clk");
        map.put("value", "1");
        UBC.onEvent("467", map);
    }
}
