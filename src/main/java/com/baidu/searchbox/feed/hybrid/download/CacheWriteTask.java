/*
 * Writes a downloaded landing stream into the landing disk cache in two stages.
 * FeedLandingImageLoader.saveStream first saves it to a file, then that file is reopened and
 * copied into LandingCacheUtil under the key landingId + fileSuffix. The outcome is recorded in
 * FeedLandingImageLoader.pendingDownloads and sent as a CacheStatusEvent, and failure details go
 * into the shared stats object. The intermediate file is deleted on both paths.
 */
package com.baidu.searchbox.feed.hybrid.download;

import android.content.Context;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.IoUtils;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class CacheWriteTask implements FeedLandingImageLoader.StreamProcessor {
    public static Interceptable $ic;
    public final String fileSuffix;
    public final String landingId;
    public final Context context;
    public final FeedLandingImageLoader.LoadResult stats;

    public CacheWriteTask(Context context, String landingId, FeedLandingImageLoader.LoadResult stats, String fileSuffix) {
        this.context = context;
        this.landingId = landingId;
        this.stats = stats;
        this.fileSuffix = fileSuffix;
    }

    @Override
    public boolean process(InputStream in) {
        InterceptResult invokeL;
        boolean z;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(10301, this, in)) != null) {
            return invokeL.booleanValue;
        }
        // A null or missing file means saving failed; the method then returns false without
        // touching pendingDownloads or sending an event.
        File suc = FeedLandingImageLoader.saveStream(context, landingId, in, stats, fileSuffix);
        if (suc != null && suc.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(suc);
                LandingCacheUtil.addStream(context, landingId + fileSuffix, fis);
                FeedLandingImageLoader.pendingDownloads.put(landingId, 1);
                RxBus.unregisterInternal(new CacheStatusEvent(landingId, 1));
                z = true;
            } catch (Exception e) {
                FeedLandingImageLoader.pendingDownloads.remove(landingId);
                RxBus.unregisterInternal(new CacheStatusEvent(landingId, 2));
                e.printStackTrace();
                if (stats != null) {
                    stats.type = "3";
                    stats.errmsg = e.getMessage();
                    stats.stackTrace = Log.getStackTraceString(e);
                }
                z = false;
            } finally {
                IoUtils.closeSafely(fis);
                FileUtils2.deleteFile(suc);
            }
            return z;
        }
        return false;
    }
}
