/*
 * Builds the push home page URL with the device uid and the push user and channel ids as query
 * parameters. It then opens the URL in SettingsCommonActivity under a fixed title.
 */
package com.baidu.searchbox.developer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.SettingsCommonActivity;
import com.baidu.searchbox.push.PushUtil;
import com.baidu.searchbox.util.UrlProcessor;

public class OpenPushHomeListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public OpenPushHomeListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String cuid = UrlProcessor.getInstance(view.getContext()).getUid();
        String chuid = PushUtil.getUserId(view.getContext());
        String chcid = PushUtil.getChannelId(view.getContext());
        String url = "http://searchbox.example/push/homePage";
        // Every parameter name is appended even when its value is empty. For example, a missing
        // user id yields "?cuid=A&chuid=&chcid=C" instead of dropping the key. Values are joined
        // without URL encoding.
        url += "?cuid=";
        if (!TextUtils.isEmpty(cuid)) {
            url += cuid;
        }
        url += "&chuid=";
        if (!TextUtils.isEmpty(chuid)) {
            url += chuid;
        }
        url += "&chcid=";
        if (!TextUtils.isEmpty(chcid)) {
            url += chcid;
        }

        Intent intent = new Intent(view.getContext(), SettingsCommonActivity.class);
        intent.putExtra("load_url", url);
        intent.putExtra("title", "推送消息");
        view.getContext().startActivity(intent);
   }
}
