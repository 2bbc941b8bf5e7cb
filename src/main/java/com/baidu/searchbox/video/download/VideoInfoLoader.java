/*
 * Fetches a video's detail JSON over the network and turns it into a VideoInfoDetail with its
 * formats and episodes. loadData builds a request with a processed User-Agent and runs it
 * asynchronously with DownloadDataParser as the parser. It hands the outcome to a
 * VideoInfoResponseListener, which reports to the caller's LoadCallback. The one shared instance
 * keeps only the latest Requester, and parsing also writes each format's URL-to-key pair into the
 * shared VideoDownloadConstant.FORMAT_MAP.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.BrowserType;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.download.GmvReporter.DownloadErrorInfo;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoInfoLoader {
    public static VideoInfoLoader instance;
    public Context mContext;
    public Requester<VideoInfoDetail> request;

    private VideoInfoLoader(Context context){
        mContext = context;
    }

    /**
     * Creates the instance lazily under the class lock; the context from the first call is kept
     * and contexts passed later are ignored.
     */
    public static VideoInfoLoader getInstance(Context context) {
        synchronized (VideoInfoLoader.class) {
            if (instance == null) {
                instance = new VideoInfoLoader(context);
            }
            return instance;
        }
    }

    /**
     * Each call replaces request, so a load still in flight from an earlier call can no longer be
     * cancelled through this object.
     */
    public void loadData(String url, LoadCallback callback, VideoDownloadConstant.LoadDataTYPE loadType){
        VideoInfoResponseListener listener = new VideoInfoResponseListener(this, url, callback, loadType);
        RequestInfo requestInfo = new RequestInfo(url, (byte) 1);
        // The raw user agent is read and then passed through processUserAgent for the main browser
        // type before it is set as the header.
        String ua = UrlProcessor.getInstance(AppContextHolder.getAppContext()).getUserAgent();
        ua = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUserAgent(ua, BrowserType.MAIN);
        requestInfo.addHeader("User-Agent", ua);

        request = new Requester<VideoInfoDetail>(mContext, true);
        NetTaskResult auInfo = new NetTaskResult<VideoInfoDetail>(requestInfo, listener);
        request.executeAsync(requestInfo, null, new DownloadDataParser(mContext), auInfo);
    }

    /**
     * Requires that loadData has run at least once, since request is only assigned there.
     */
    public void cancel(){
        request.cancel();
    }

    public interface  LoadCallback{
        void onSuccess(VideoInfoDetail detail, VideoDownloadConstant.LoadDataTYPE type);
        void onError(VideoDownloadConstant.LoadDataTYPE type, DownloadErrorInfo errorInfo);
    }

    public class DownloadDataParser implements ResponseParser<InputStream, VideoInfoDetail>{

        public DownloadDataParser(Context context){

        }

        @Override
        public VideoInfoDetail parse(InputStream input) {
            return parseStream(input);
        }

        /**
         * Reads the whole stream into a string and parses the object under "data"; malformed JSON
         * or a missing "data" object is caught and yields null.
         */
        protected VideoInfoDetail parseStream(InputStream input){
            VideoInfoDetail info = null;
            String json = Utility.streamToString(input);
            try {
                JSONObject rootJson = new JSONObject(json);
                JSONObject videoJson = rootJson.getJSONObject("data");
                info = parseVideo(videoJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return info;
        }
        /**
         * formatList and episode_list are both required: if either is missing, getJSONArray throws
         * and the whole result becomes null. Formats are parsed before episodes.
         */
        public VideoInfoDetail parseVideo(JSONObject video){
            VideoInfoDetail videoInfo = null;
            try {
                videoInfo = new VideoInfoDetail();
                videoInfo.setVid(video.optString("video_id"));
                videoInfo.setCategory(video.optString("cate"));
                videoInfo.setTitle(video.optString("title"));
                videoInfo.setReferer(video.optString("site_logo"));
                videoInfo.setUrl(video.optString("site_name"));
                videoInfo.setPoster(video.optString("poster"));

                JSONArray formats = video.getJSONArray("formatList");
                JSONArray episodes = video.getJSONArray("episode_list");
                videoInfo.setLive(video.optBoolean("has_more", false));

                parseFormats(videoInfo, formats);
                parseEpisodes(videoInfo, episodes);
            } catch (JSONException e) {
                videoInfo = null;
                e.printStackTrace();
            }

            return videoInfo;
        }

        /**
         * Each entry is an object whose first key names the format and whose value is its URL;
         * e.g. {"mp4":"u1"} adds "u1" to the headers list and maps "u1" to "mp4" in FORMAT_MAP. An
         * empty object is skipped, a non-object entry is logged and skipped, and a repeated URL
         * overwrites its earlier key.
         */
        public void parseFormats(VideoInfoDetail video, JSONArray formats){
            for(int index = 0; index < formats.length(); index++){
                try {
                    JSONObject format = formats.getJSONObject(index);
                    Iterator<String> iterator = format.keys();
                    String key = iterator.hasNext() ? iterator.next() : null;
                    if(TextUtils.isEmpty(key)){
                        continue;
                    }

                    String url = format.optString(key);
                    video.getHeaders().add(format.optString(key));
                    VideoDownloadConstant.FORMAT_MAP.put(url, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        public void parseEpisodes(VideoInfoDetail video, JSONArray episodes){
            try {
                // The try wraps the whole loop, so a non-object entry ends parsing at that point;
                // episodes added before it stay in the list.
                for(int index = 0; index < episodes.length(); index++){
                    EpisodeInfo info = parseEpisode(episodes.getJSONObject(index));
                    video.getSegments().add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Missing fields fall back to the optString and optLong defaults instead of throwing.
         */
        public EpisodeInfo parseEpisode(JSONObject episode) {
            EpisodeInfo info = new EpisodeInfo();
            info.setId(episode.optString("id"));
            info.setEpisodeNo(episode.optLong("episode_no"));
            info.setImgUrl(episode.optString("img_url"));
            info.setTitle(episode.optString("title"));

            return info;
        }

    }
}
