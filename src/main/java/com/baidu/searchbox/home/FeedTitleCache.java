/*
 * Keeps two feed title icons, a classic one and a theme one, as PNG files in the app cache
 * directory. It also records in FeedPrefs the last icon URLs and a state string.
 * downloadTitleImages stores the URLs and, when both are PNG URLs, runs TitleImagesSaver on an
 * RxJava IO thread; the saver checks each bitmap with isValidBitmap, writes both files and sets
 * the state to "1". When a requested file is missing, the getter returns null and refreshTitles
 * either starts a new download from the saved URLs or resets the state to "2".
 */
package com.baidu.searchbox.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.util.StorageUtils;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Feed标题栏的icon（Feed标题栏处理双icon的样式）缓存到本地，并在本地获取标题栏相应的icon。
 */
public class FeedTitleCache {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Fixed file paths, set once in the constructor. TitleImagesSaver writes to them through the
     * static getters.
     */
    public String classicPath;
    public String themePath;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile FeedTitleCache instance;

    public static String getClassicPath(FeedTitleCache cache) {
        return cache.classicPath;
    }

    public static String getThemePath(FeedTitleCache cache) {
        return cache.themePath;
    }

    private FeedTitleCache() {
        final String dir = StorageUtils.getCacheDirPath(AppRuntime.getAppContext());
        this.classicPath = dir + "/mClassicFeedTitle.png";
        this.themePath = dir + "/mThemeFeedTitle.png";
    }

    public static FeedTitleCache getInstance() {
        if (instance == null) {
            synchronized (FeedTitleCache.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new FeedTitleCache();
                }
            }
        }

        return instance;
    }

    /**
     * 获取Feed标题栏下载icon的状态。
     *
     * @return “1”表示下载icon成功，“2”表示没有更新icon。
     */
    public String getFeedConfState() {
        return FeedPrefs.getString("feedconfstatekey", "2");
    }

    /**
     * 设置Feed标题栏下载icon的状态。
     *
     * @param state “1”表示下载icon成功，“2”表示没有更新icon。
     */
    public void setFeedConfState(String state) {
        FeedPrefs.putString("feedconfstatekey", state);
    }

    /**
     * 获取经典版标题栏icon的缓存。
     *
     * @return uri
     */
    private String getClassicUri() {
        return FeedPrefs.getString("feedtitleclassicurikey", null);
    }

    /**
     * 获取BD eye版即主题皮肤标题栏icon的缓存。
     *
     * @return uri
     */
    private String getThemeUri() {
        return FeedPrefs.getString("feedtitlethemeurikey", null);
    }

    /**
     * Called before the PNG check and before any download, so the stored URLs may point to icons
     * that were never saved; refreshTitles reuses them.
     */
    private void saveUris(String classicUri, String themeUri) {
        FeedPrefs.putString("feedtitleclassicurikey", classicUri);
        FeedPrefs.putString("feedtitlethemeurikey", themeUri);
    }

    /**
     * 获取本地保存的有效的经典版标题icon的路径。
     *
     * @return 本地保存的经典版标题icon 的路径，如果没有返回null。
     */
    public String getValidClassicPath() {
        File file = new File(this.classicPath);
        String path = null;
        // A missing file returns null at once rather than waiting. When refreshTitles starts a
        // download, it runs in the background, and a later call may find the file.
        if (file.exists()) {
            path = this.classicPath;
        } else {
            refreshTitles();
        }
        return path;
    }

    /**
     * 获取本地保存的有效的BD eye版即主题皮肤标题icon的路径。
     *
     * @return 本地保存的主题皮肤标题icon的路径，如果没有返回null。
     */
    public String getValidThemePath() {
        File file = new File(this.themePath);
        String path = null;
        if (file.exists()) {
            path = this.themePath;
        } else {
            refreshTitles();
        }
        return path;
    }

    /**
     * 下载经典版和BD eye版的标题icon。
     *
     * @param classicUri BD经典版的uri。
     * @param themeUri   BD eye版主题皮肤的uri。
     */
    public void downloadTitleImages(String classicUri, String themeUri) {
        saveUris(classicUri, themeUri);

        // Both URLs must pass the PNG check; otherwise nothing is downloaded, though the URLs were
        // still saved above.
        if ((FeedConfDataListener.FeedConfItem.isPngUrl(classicUri))
                && FeedConfDataListener.FeedConfItem.isPngUrl(themeUri)) {
                // subscribeOn(Schedulers.io()) moves the download and the file writes off the
                // calling thread, so this method returns before the icons exist.
                Observable.just(new String[]{classicUri, themeUri})
                        .doOnNext(new TitleImagesSaver(this))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
        }
    }

    /**
     * 验证图片是否合法（图片的高宽比例是否正常）。
     *
     * @param bmp 需要验证的图片。
     * @return 图片是否合法。
     */
    public boolean isValidBitmap(Bitmap bmp) {
        boolean result = false;
        if (bmp != null) {
            Resources res = AppContextHolder.getAppContext().getResources();
            // Accepts the bitmap when min_w/h ≤ width/height ≤ max_w/h, compared by
            // cross-multiplying instead of dividing. For example, with h 20, min_w 40 and max_w
            // 100, a 60x20 bitmap gives 1200, which lies between 800 and 2000, so it is valid.
            if (!((bmp.getWidth() * res.getDimension(R.dimen.feed_title_img_h)
                    > bmp.getHeight() * res.getDimension(R.dimen.feed_title_img_max_w))
                    || (bmp.getWidth() * res.getDimension(R.dimen.feed_title_img_h) <
                    (bmp.getHeight() * res.getDimension(R.dimen.feed_title_img_min_w))))
                    ) {
                result = true;
            }
        }

        return result;
    }

    private void refreshTitles() {
        // State "1" is set once both icons were saved. With that state and both URLs stored, the
        // missing files are fetched again; otherwise the state drops to "2".
        if (TextUtils.equals("1", FeedTitleCache.getInstance().getFeedConfState())
                && !(TextUtils.isEmpty(getClassicUri()) || TextUtils.isEmpty(getThemeUri()))) {
            downloadTitleImages(getClassicUri(), getThemeUri());
        } else {
            setFeedConfState("2");
        }
    }
}
