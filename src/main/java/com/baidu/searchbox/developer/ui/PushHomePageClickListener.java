/*
 * Opens the push-message page in SettingsCommonActivity with a URL that carries the device uid,
 * push user id and push channel id as query parameters.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.SettingsCommonActivity;
import com.baidu.searchbox.push.PushUtil;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.Interceptable;

public class PushHomePageClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PushHomePageClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46787, this, v) != null) {
            return;
        }
        String uid = UrlProcessor.getInstance(v.getContext()).getUid();
        String chuid = PushUtil.getUserId(v.getContext());
        String chcid = PushUtil.getChannelId(v.getContext());
        // Every key is always present. An empty value leaves nothing after '=', and values are
        // appended without URL encoding. For example, uid "u1", an empty chuid and chcid "c9" give
        // "...homePage?cuid=u1&chuid=&chcid=c9".
        String baseUrl = new StringBuilder().append("http://push-home.example/push/homePage").append("?cuid=").toString();
        if (!TextUtils.isEmpty(uid)) {
            baseUrl = baseUrl + uid;
        }
        baseUrl = baseUrl + "&chuid=";
        if (!TextUtils.isEmpty(chuid)) {
            baseUrl = baseUrl + chuid;
        }
        baseUrl = baseUrl + "&chcid=";
        if (!TextUtils.isEmpty(chcid)) {
            baseUrl = baseUrl + chcid;
        }
        // The URL goes in extra "load_url" and the fixed page title in "title". The activity is
        // started from the clicked view's context.
        Intent intent = new Intent(v.getContext(), SettingsCommonActivity.class);
        intent.putExtra("load_url", baseUrl);
        intent.putExtra("title", "推送消息");
        v.getContext().startActivity(intent);
    }
}
