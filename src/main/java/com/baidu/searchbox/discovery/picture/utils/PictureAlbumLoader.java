package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;

import com.baidu.searchbox.discovery.picture.proto.PictureProtos;
import com.baidu.searchbox.net.request.UrlConnectionRequester;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pictures of a browse launch to the browse screen (static state, set by launch and
 * taken once by the container), and loads the pages of one album: from the server (offset and
 * sign as parameters) or from the last page saved in the app's files.
 */
public class PictureAlbumLoader {

    /** Result of the last album request. */
    public enum State {
        STATE_NONE, STATE_SUCCEED, STATE_NETWORK_ERROR, STATE_SERVER_ERROR
    }

    /** Told each time a request of the loader ends. */
    public interface OnStateChangeListener {
        void onStateChanged(PictureAlbumLoader loader, State state);
    }

    private static List<String> sUrlList;
    private static List<ShareInfo> sPictureList;

    private final String mSceneId;
    private final String mUrl;
    private Context mContext;
    private OnStateChangeListener mListener;
    private State mState = State.STATE_NONE;
    private boolean mHasMore;
    private boolean mLoading;
    private boolean mCacheEmpty;

    public PictureAlbumLoader(String sceneId, String url) {
        mSceneId = sceneId;
        mUrl = url;
    }

    public static void setUrls(List<String> urls) {
        sUrlList = urls;
    }

    public static List<String> getUrlList() {
        return sUrlList;
    }

    public static void setPictureList(List<ShareInfo> pictures) {
        sPictureList = pictures;
    }

    public static List<ShareInfo> getPictureList() {
        return sPictureList;
    }

    /** Clears the URL list handed to the browse screen. */
    public static void reset() {
        sUrlList = null;
    }

    public static String getIndexKey(PictureAlbumLoader loader, int index) {
        return loader.mSceneId + "_" + index;
    }

    public static void updateState(PictureAlbumLoader loader, State state) {
        loader.mState = state;
        if (loader.mListener != null) {
            loader.mListener.onStateChanged(loader, state);
        }
    }

    /**
     * Adds the response's pictures to {@code urls}, keeps its hasMore flag and sign, and when
     * {@code save} is set writes the raw page under {@code indexKey} for loadCachedPictures.
     */
    public static void applyAlbumResponse(PictureAlbumLoader loader, AlbumParser.AlbumResponse response, int index,
                                          List urls, boolean save, String indexKey) {
        if (response == null) {
            return;
        }
        AlbumParser.AlbumResponse.setIndex(response, index);
        List<PictureProtos.PictureInfo> pictures = response.getPictures();
        if (pictures != null && urls != null) {
            urls.addAll(pictures);
        }
        loader.mHasMore = response.hasMore();
        if (loader.mContext != null && response.getSign() != null) {
            PictureCachePrefs.setRequestSign(loader.mSceneId, loader.mContext, response.getSign());
        }
        if (save && loader.mContext != null && response.rawJson != null) {
            loader.writeCache(indexKey, response.rawJson);
        }
    }

    /** Requests the album page that starts at {@code offset}; runs on the caller's thread. */
    public List<PictureProtos.PictureInfo> loadPictures(Context context, int offset) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        List<PictureProtos.PictureInfo> list = new ArrayList<>();
        RequestInfo info = new RequestInfo(mUrl, (byte) 1);
        List<ParamPair<?>> params = new ArrayList<>();
        params.add(new ParamPair<>("scene", mSceneId));
        params.add(new ParamPair<>("pn", String.valueOf(offset)));
        String sign = PictureCachePrefs.getRequestSign(mSceneId, mContext);
        if (sign != null) {
            params.add(new ParamPair<>("sign", sign));
        }
        new UrlConnectionRequester<Object>(mContext, false).send(info, params, new AlbumParser(),
                new NetTaskResult<Object>(info, new PictureAlbumCallback(this, offset, list)));
        return list;
    }

    /** Reads the page saved for {@code offset}; an empty list when none was saved. */
    public List<PictureProtos.PictureInfo> loadCachedPictures(Context context, int offset) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        List<PictureProtos.PictureInfo> list = new ArrayList<>();
        File file = cacheFile(getIndexKey(this, offset));
        if (!file.exists()) {
            return list;
        }
        try (InputStream in = new FileInputStream(file)) {
            AlbumParser.AlbumResponse response = new AlbumParser().parseStream(in);
            applyAlbumResponse(this, response, offset, list, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** More pages are there when the last answer said so and something is shown already. */
    public boolean hasMoreData(int count) {
        return mHasMore && count > 0;
    }

    /** Notes the time of a pull-down refresh that brought pictures. */
    public void onRefreshed() {
        if (mContext != null) {
            PictureCachePrefs.setLastUpdateTime(mSceneId, mContext, System.currentTimeMillis());
        }
    }

    public void setListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    public void setCacheEmpty(boolean cacheEmpty) {
        mCacheEmpty = cacheEmpty;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    private File cacheFile(String indexKey) {
        return new File(new File(mContext.getFilesDir(), "picture_album"), indexKey);
    }

    private void writeCache(String indexKey, String rawJson) {
        File file = cacheFile(indexKey);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(rawJson.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
