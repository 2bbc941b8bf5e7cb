/*
 * Full-screen activity that shows a picture in a crop view and sets it as the wallpaper.
 * startPicture puts the image url, referer, source type and cache flag into the launch intent, and
 * onCreate reads them back, finishing at once if the url is empty. init connects the cancel and
 * pick buttons to one click listener, keeps pick disabled until the crop view holds a bitmap, and
 * posts the crop setup. Setting the wallpaper is a chain of three tasks: progress on the UI
 * thread, the wallpaper work on a worker thread, then the result on the UI thread.
 */
package com.baidu.searchbox.discovery.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.BrowserType;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.picture.widget.PictureCropView;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.backends.pipeline.Fresco;

public class PictureWallpaperActivity extends BaseActivity {
    public static Interceptable $ic;
    /**
     * Debug-only toasts and log lines depend on this build flag.
     */
    public static final boolean DEBUG = AppConfig.DEBUG & true;
    /**
     * Image url from the launch intent; it is also the cache key evicted on back when clearCache
     * is set.
     */
    public String pictureUrl = null;
    public String refererType = null;
    public PictureCropView cropView = null;
    public View mLoadingView = null;
    /**
     * Source type used in statistics; "1" when the intent gives none.
     */
    public String srcType = "1";
    /**
     * When true, leaving with back removes the image from Fresco's cache.
     */
    public boolean clearCache = false;

    /**
     * Static bridge that lets code outside the class reach the private onSetWallpaper.
     */
    public static void callSetWallpaper(PictureWallpaperActivity activity) {
        activity.onSetWallpaper();
    }

    public static String getPictureUrl(PictureWallpaperActivity activity) {
        return activity.pictureUrl;
    }

    public static String getRefererType(PictureWallpaperActivity activity) {
        return activity.refererType;
    }

    public static View getLoadingView(PictureWallpaperActivity activity) {
        return activity.mLoadingView;
    }

    /**
     * Launches with a null referer and otherwise the same extras as startPicture.
     */
    public static void startPictureDefault(Context context, String imageUrl, String source, boolean clearCache) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(4778, null, new Object[]{context, imageUrl, source, clearCache}) == null) {
            startPicture(context, imageUrl, null, source, clearCache);
        }
    }

    public static void startPicture(Context context, String imageUrl, String referer, String source, boolean clearCache) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(4773, null, new Object[]{context, imageUrl, referer, source, clearCache}) == null) {
            Intent intent = new Intent(context, PictureWallpaperActivity.class);
            intent.putExtra("extra_picture_url", imageUrl);
            intent.putExtra("extra_referer_type", referer);
            intent.putExtra("extra_src_type", source);
            intent.putExtra("extra_clear_cache", clearCache);
            context.startActivity(intent);

            // The four slide animations are registered right after the activity is started.
            setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(4788, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.picture_wallpaper_layout);
            // Full-screen mode is requested after the layout is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Intent intent = getIntent();
            // With no intent, all fields keep their defaults and init still runs, leaving
            // pictureUrl null.
            if (intent != null) {
                pictureUrl = intent.getStringExtra("extra_picture_url");
                refererType = intent.getStringExtra("extra_referer_type");
                clearCache = intent.getBooleanExtra("extra_clear_cache", false);
                // An empty url finishes the activity before init, so no views are wired.
                if (TextUtils.isEmpty(pictureUrl)) {
                    if (DEBUG) {
                        ToastBuilder.makeText(getApplicationContext(), "The image url is empty").setDuration(2).showToast();
                    }
                    finish();
                    return;
                }
                String type = intent.getStringExtra("extra_src_type");
                // Example: a launch through startPictureDefault with a null source resolves to
                // type "1".
                if (TextUtils.isEmpty(type)) {
                    type = "1";
                }
                srcType = type;
                if (DEBUG) {
                    Log.d("PictureWallpaperActivity", "PictureWallpaperActivity#onCreate, image url = " + pictureUrl + "  source = " + type);
                }
                // The open event is logged with the resolved type, so the default "1" is counted
                // when no source was given.
                StatisticsHelper.onEvent(getApplicationContext(), "015521", type);
            }
            init();
        }
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4786, this) == null) {
            WallpaperClickListener listener = new WallpaperClickListener(this);
            findViewById(R.id.picture_wallpaper_cancel).setOnClickListener(listener);
            findViewById(R.id.picture_wallpaper_pick).setOnClickListener(listener);
            // Pick stays disabled until updatePickButton finds a bitmap in the crop view.
            findViewById(R.id.picture_wallpaper_pick).setEnabled(false);
            PictureCropView cropView2 = (PictureCropView) findViewById(R.id.picture_wallpaper_browseview);
            // The crop view loads images with the browser's processed default user agent.
            cropView2.setUA(UrlProcessor.getInstance(this).processUserAgent(UrlProcessor.getInstance(this).getDefaultUserAgent(), BrowserType.MAIN));
            this.cropView = cropView2;
            // The crop setup is posted to the crop view, so it runs on the UI thread after the
            // current message rather than inside onCreate.
            cropView2.post(new WallpaperCropRunnable(this, cropView2));
            this.mLoadingView = findViewById(R.id.picture_set_wallpaper_loading_view_container);
            ((LoadingView) findViewById(R.id.picture_set_wallpaper_loading_view)).setMsg(R.string.picture_set_wallpaper_doing);
        }
    }

    public void updatePickButton(boolean isEnable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(4780, this, isEnable) == null) {
            if (this.cropView != null) {
                // The enabled state comes from whether the crop view holds a bitmap; with no crop
                // view, nothing changes.
                findViewById(R.id.picture_wallpaper_pick).setEnabled(this.cropView.hasBitmap());
            }
        }
    }

    @Override
    public void onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4787, this) == null) {
            // Eviction happens only when it was requested and a url exists, and it comes before
            // the normal back handling closes the activity.
            if (this.clearCache && !TextUtils.isEmpty(this.pictureUrl)) {
                Fresco.getImagePipeline().evictFromCache(ResourceUtils3.toUri(this.pictureUrl));
            }
            super.onBackPressed();
        }
    }

    private void onSetWallpaper() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(4772, this) == null) {
            PictureCropView mCropView = this.cropView;
            // Returns before any statistics or tasks when there is nothing to crop, so a tap
            // before the image loads does nothing.
            if (mCropView == null || !mCropView.hasBitmap()) {
                if (DEBUG) {
                    Log.e("PictureWallpaperActivity", "PictureWallpaperActivity#onSetWallpaper  the cropview is NULL or has NOT bitmap");
                }
                return;
            }
            StatisticsHelper.onEvent(getApplicationContext(), "015522", this.srcType);

            // Tasks are chained in this order: progress on the UI thread, then SetWallpaperTask on
            // a worker thread with the crop view, then the result on the UI thread.
            new TaskManager("Picture_Set_Wallpaper_Thread").addTask(new ShowProgressTask(this, Task.RunningStatus.UI_THREAD)).addTask(new SetWallpaperTask(this, Task.RunningStatus.WORK_THREAD, mCropView)).addTask(new WallpaperResultTask(this, Task.RunningStatus.UI_THREAD)).execute();
        }
    }
}
