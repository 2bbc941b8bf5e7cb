/*
 * Turns the answer to a redirect request into navigation from the novel bookshelf tab. A GroupLink
 * of type "detail" opens DiscoveryNovelDetailActivity with a POST body built from its gid. A
 * "content" link with a URL gets a "frombox" flag added, goes through UrlProcessor and opens
 * DiscoveryThirdNovelDetailActivity. A network exception or an empty response instead sends
 * message 4 to the shelf tab's main handler. Every callback first offers the call to $ic and runs
 * its own body only when $ic is null or returns null.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.GroupLink;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Response callback that reads the host context, main handler and gid JSON from the bookshelf tab
 * it was built with.
 */
public class NovelRedirectTask extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * Owning tab, used for the launch context, the main handler and the gid JSON on every path.
     */
    public final NovelBookShelfTab shelfTab;

    public NovelRedirectTask(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void handleResponse(int i, List list, Object obj) {
        // Untyped adapter entry point that casts its arguments and forwards to the typed overload
        // below, so the response must really carry a GroupLink.
        handleResponse(i, (List<ParamPair<String>>) list, (GroupLink) obj);
    }

    @Override
    public void handleNetException(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(49341, this, errorCode) == null) {
            super.handleNetException(errorCode);
            if (NovelBookShelfTab.isDebugMode()) {
                Log.d("NovelBookShelfTab", " NovelRedirectTask handleNetException ");
            }
            // Uses the same message as handleNoResponse, so the tab handles a network failure and
            // an empty response the same way.
            Message msg = Message.obtain(NovelBookShelfTab.getMainHandler(this.shelfTab), 4);
            msg.sendToTarget();
        }
    }

    /**
     * Picks the screen from groupLink.getType(). A null link, any other type, or a "content" link
     * with an empty URL starts no activity.
     */
    public void handleResponse(int statusCode, List<ParamPair<String>> requestParams, GroupLink groupLink) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result means the call was handled elsewhere, so the normal redirect logic
            // is skipped.
            InterceptResult invokeCommon = interceptable.invokeCommon(49340, this, new Object[]{Integer.valueOf(statusCode), requestParams, groupLink, null});
            if (invokeCommon != null) {
                return;
            }
        }
        super.handleResponse(statusCode, requestParams, groupLink);
        if (groupLink != null) {
            if (!TextUtils.isEmpty(groupLink.getType()) && groupLink.getType().equals("detail")) {
                long gid = groupLink.getGid();
                String url = AppConfig.getNovelDetailUrl() + "&type=detail";
                // The book is chosen only by the tab's JSON for the gid, sent as the form field
                // "data" to the detail URL.
                String data = "data=" + NovelBookShelfTab.getGidJson(this.shelfTab, gid);
                Intent intent = new Intent(NovelBookShelfTab.getHostContext(this.shelfTab), DiscoveryNovelDetailActivity.class);
                intent.putExtra("key_request_url", url);
                intent.putExtra("key_request_method", "post");
                intent.putExtra("key_request_postdata", data);
                intent.putExtra("key_novel_title", "书籍详情");
                intent.putExtra("key_need_params", true);
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                NovelBookShelfTab.getHostContext(this.shelfTab).startActivity(intent);
                if (NovelBookShelfTab.isDebugMode()) {
                    Log.d("NovelBookShelfTab", "NovelRedirectTask handleResponse : REDIRECT_DETAIL");
                    Log.d("NovelBookShelfTab", "detail gid " + gid);
                    Log.d("NovelBookShelfTab", "intent " + intent.toString());
                }
            } else if (!TextUtils.isEmpty(groupLink.getType()) && groupLink.getType().equals("content") && !TextUtils.isEmpty(groupLink.getUrl())) {
                String url = groupLink.getUrl();
                // Add "frombox": true to the JSON carried in the url's data parameter
                try {
                    // With no data parameter, decode receives null and throws. The catch then
                    // leaves the URL unchanged.
                    String data = Uri.parse(url).getQueryParameter("data");
                    String originData = URLDecoder.decode(data, "UTF-8");
                    JSONObject originJson = new JSONObject(originData);
                    // For example, data {"gid":1} becomes {"gid":1,"frombox":true}.
                    originJson.put("frombox", true);
                    String targetData = originJson.toString();
                    // The replacement takes effect only if the URL holds the data exactly as
                    // URLEncoder.encode writes it. Otherwise the URL stays as it was.
                    url = url.replace(URLEncoder.encode(originData), URLEncoder.encode(targetData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The URL passed on is this processed form, whether or not the frombox rewrite
                // succeeded.
                String o2oUrl = UrlProcessor.getInstance(NovelBookShelfTab.getHostContext(this.shelfTab)).processUrl(url);
                Intent intent = new Intent(NovelBookShelfTab.getHostContext(this.shelfTab), DiscoveryThirdNovelDetailActivity.class);
                intent.putExtra("bdsb_light_start_url", o2oUrl);
                intent.addFlags(268435456);
                NovelBookShelfTab.getHostContext(this.shelfTab).startActivity(intent);
                if (NovelBookShelfTab.isDebugMode()) {
                    Log.d("NovelBookShelfTab", "NovelRedirectTask handleResponse : REDIRECT_CONTENT");
                    Log.d("NovelBookShelfTab", "o2o URL " + o2oUrl);
                    Log.d("NovelBookShelfTab", "intent " + intent.toString());
                }
            }
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List requestParams) {
        Interceptable interceptable = $ic;
        // Runs the fallback only when the interceptor is absent or declines, and passes along the
        // status code and request parameters.
        if (interceptable == null || interceptable.invokeIL(49342, this, statusCode, requestParams) == null) {
            super.handleNoResponse(statusCode, requestParams);
            if (NovelBookShelfTab.isDebugMode()) {
                Log.d("NovelBookShelfTab", " NovelRedirectTask handleNoResponse , STATUS " + statusCode);
            }
            Message msg = Message.obtain(NovelBookShelfTab.getMainHandler(this.shelfTab), 4);
            msg.sendToTarget();
        }
    }
}
