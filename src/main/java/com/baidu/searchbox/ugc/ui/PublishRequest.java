package com.baidu.searchbox.ugc.ui;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.StringResponseCallback;
import com.baidu.searchbox.http.request.PostFormRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the text of a post, with the addresses of its uploaded pictures or video, to the publish
 * address the caller gives. The server answers {"errno":0,"data":{...}} when the post was taken.
 */
public class PublishRequest {

    /** One uploaded picture. */
    public static class PublishItem {
        public String url;
        public int width;
        public int height;
    }

    /** The uploaded video of a post. */
    public static class PublishCallback {
        public String videoUrl;
        public String mediaId;
    }

    /** Told on the main thread: data is the answer's "data" object, or null when publishing failed. */
    public interface ResultListener {
        void onResult(boolean success, JSONObject data);
    }

    public void send(String url, String content, List<PublishItem> pics, PublishCallback video,
            String sourceFrom, int sourceId, int sourceType, String extra, final ResultListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onResult(false, null);
            return;
        }
        PostFormRequest.PostFormRequestBuilder builder = HttpManager.getDefault(AppContextHolder.getAppContext())
                .postFormRequest().url(url)
                .addParam("content", content == null ? "" : content)
                .addParam("source_from", sourceFrom == null ? "" : sourceFrom)
                .addParam("sourceid", String.valueOf(sourceId))
                .addParam("source_type", String.valueOf(sourceType));
        if (pics != null) {
            JSONArray images = new JSONArray();
            try {
                for (PublishItem item : pics) {
                    images.put(new JSONObject().put("url", item.url).put("width", item.width)
                            .put("height", item.height));
                }
            } catch (JSONException e) {
                // put only throws for non-finite numbers
            }
            builder.addParam("images", images.toString());
        }
        if (video != null) {
            builder.addParam("video_url", video.videoUrl == null ? "" : video.videoUrl);
            builder.addParam("media_id", video.mediaId == null ? "" : video.mediaId);
        }
        if (!TextUtils.isEmpty(extra)) {
            builder.addParam("extra", extra);
        }
        builder.build().executeAsyncOnUIBack(new StringResponseCallback() {
            @Override
            public void onSuccess(String response, int statusCode) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("errno", -1) == 0) {
                        JSONObject data = json.optJSONObject("data");
                        listener.onResult(true, data == null ? new JSONObject() : data);
                        return;
                    }
                } catch (JSONException e) {
                    // an answer that is no JSON is a failure
                }
                listener.onResult(false, null);
            }

            @Override
            public void onFail(Exception exception) {
                listener.onResult(false, null);
            }
        });
    }
}
