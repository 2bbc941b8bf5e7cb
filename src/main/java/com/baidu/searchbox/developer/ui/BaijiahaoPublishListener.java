/*
 * Click handler that opens the publishing screen: it fills a JSON object with fixed source, url,
 * type and id fields, percent-encodes its text into the params query value of an app scheme link,
 * and passes that link to Utility.invokeSchemeOrCmd with the host panel's context.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BaijiahaoPublishListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public BaijiahaoPublishListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // When the static interceptor is installed and returns a non-null result for this call,
        // the method returns at once and the link is never built or opened.
        if (interceptable != null && interceptable.invokeL(46741, this, v) != null) {
            return;
        }
        //进入百家号发表界面
        JSONObject obj = new JSONObject();
        try {
            obj.put("source_from", "tiny");
            obj.put("url", "/searchbox?action=ugc&cmd=177&type=baijiahao");
            obj.put("publishType", "3");
            obj.put("sourceid", 123456);
            obj.put("source_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The one-argument URLEncoder.encode uses the platform default charset, so the JSON text
        // travels as a single params value.
        String schemeLinkWithUpdate = "baiduboxapp://v6/ugc/publish?upgrade=1&params=" + URLEncoder.encode(obj.toString());
        Utility.invokeSchemeOrCmd(host.mContext, schemeLinkWithUpdate, "inside");
    }
}
