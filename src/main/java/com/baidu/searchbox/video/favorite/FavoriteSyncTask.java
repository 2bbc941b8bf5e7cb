/*
 * Sends the unfinished favorites known on the device to the favorite sync URL and turns the
 * server's dataset into favorite items. The request body is one "data" parameter holding a JSON
 * object. This class is its own response converter. Each dataset entry is parsed by
 * VideoFavoriteParser, which also writes it to the local database. The resulting list goes to the
 * SyncCallback and is then returned wrapped in a VideoFavoriteList.
 */
package com.baidu.searchbox.video.favorite;

import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.plugins.net.ActionBaseTask;
import com.baidu.searchbox.plugins.net.ResponseConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteSyncTask extends ActionBaseTask<VideoFavoriteList> implements ResponseConverter{
    /**
     * Kept as the caller's list object, not a copy; buildRequests reads it when the request is
     * built.
     */
    public List<VideoFavoriteItem> videoList;
    public SyncCallback syncCallback;

    public interface SyncCallback {
        void onFavoritesSynced(List<VideoFavoriteItem> data);
    }

    public FavoriteSyncTask(String sid, String type, List<VideoFavoriteItem> videoList, SyncCallback syncCallback) {
        super(sid, type);
        this.videoList = videoList;
        this.syncCallback = syncCallback;
    }

    @Override
    protected String buildUrl(String sid, String type) {
        return PageUtility.AppConfig.getVideoFavoriteSyncUrl();
    }

    @Override
    protected List<ParamPair<?>> buildRequests() {
        List<ParamPair<?>> fields;

        // A null or empty list takes the else branch below, which sends an object without a
        // videolist key.
        if (videoList != null && videoList.size() > 0) {
            JSONArray array = new JSONArray();

            for (int i = 0; i < videoList.size(); i++) {
                VideoFavoriteItem favorite = videoList.get(i);
                // Only items whose finish flag is not 1 are sent, and at most 100 of them; for
                // example, 150 unfinished items yield 100 entries and the rest are skipped.
                if (favorite.getIsFinish() != 1 && array.length() < 100) {
                    JSONObject obj = new JSONObject();

                    try {
                        obj.put("vid", favorite.getId());
                        // Divides the stored update time by 1000 with integer division; for
                        // example, 12345678 becomes 12345.
                        obj.put("updatetime", favorite.getUpdateTimer()/1000);
                        array.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            JSONObject videos = new JSONObject();
            try {
                videos.put("videolist", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fields = new ArrayList<ParamPair<?>>(1);
            fields.add(new ParamPair("data", videos.toString()));
        } else {
            JSONObject videos = new JSONObject();
            try {
                // org.json removes a key that is put with null, so this branch sends {} as data.
                videos.put("videolist", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fields = new ArrayList<ParamPair<?>>(1);
            fields.add(new ParamPair("data", videos.toString()));
        }

        return fields;
    }

    @Override
    protected ResponseConverter<VideoFavoriteList> createResponseConverter() {
        return this;
    }

    public VideoFavoriteList parseResponse(ApiResponse response,
                                           NavigationResponse navigation) {
        List<VideoFavoriteItem> fs = new ArrayList<VideoFavoriteItem>();

        List<JSONObject> list = navigation.getDataset();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject obj = list.get(i);
                VideoFavoriteItem favorite = VideoFavoriteParser.parseFavoriteItem(obj.toString());
                if (favorite != null) {
                    fs.add(favorite);
                }
            }
        }

        VideoFavoriteList videoFavoriteList = new VideoFavoriteList();
        videoFavoriteList.setVideoList(fs);

        // Called on every parse, even with an empty list; SyncResultListener ignores empty
        // results.
        syncCallback.onFavoritesSynced(fs);
        return videoFavoriteList;
    }
    
    @Override
    public Object convert(ApiResponse apiResponse, NavigationResponse navigationResponse) {
        return parseResponse(apiResponse, navigationResponse);
    }
}
