/*
 * Single shared manager for video episode downloads. startVideoDownload records the video and
 * episode, unpacks the JSON download descriptor into URL, user agent, referer and extra headers,
 * and hands them to the app's download manager. resumeDownload instead requests a fresh token and
 * leaves VideoUrlCallback to restart the existing download. showDownloadCompleteNotification posts
 * a completion notice and schedules CompleteNotificationCancelTask to remove it.
 */
package com.baidu.searchbox.video.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.browser.BrowserType;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.util.StorageUtils;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoDownloadManager {
    /**
     * Created lazily inside getInstance while holding the class lock.
     */
    public static VideoDownloadManager sInstance = null;
    private VideoDownloadManager() {
    }

    public void startVideoDownload(Context context, String durl, VideoDownloadRecord videoRecord, EpisodeDownloadInfo downloadData) {
        String url = null;
        String userAgent = null;
        String referer = null;
        if(videoRecord != null && downloadData != null && !TextUtils.isEmpty(durl)) {
            if(!TextUtils.isEmpty(videoRecord.getVid())) {
                VideoDownloadRecord dbRecord = VideoDownloadDBControl.getInstance(context).queryByVid(videoRecord.getVid());
                // The video row is inserted only once per vid, and later episodes of the same
                // video reuse it.
                if(dbRecord == null) {
                    VideoDownloadDBControl.getInstance(context).insertRecord(videoRecord);
                }
            }
            // The episode must belong to this video and must not already be in the database, so
            // calling this twice for one episode starts only one download.
            if(!TextUtils.isEmpty(downloadData.getVid()) && TextUtils.equals(downloadData.getVid(), videoRecord.getVid())) {
                EpisodeDownloadInfo data = VideoDownloadDBControl.getInstance(context).queryByEpisodeId(downloadData.getEpisodeId());
                if(data == null) {
                    ContentValues value = downloadData.toContentValues();

                    try {
                        JSONObject json = new JSONObject(durl);
                        url = json.optString("url");
                        JSONArray headers = json.optJSONArray("header");
                        if(headers != null) {
                            for(int i = 0; i < headers.length(); ++i) {
                                JSONObject obj = headers.getJSONObject(i);
                                Iterator keys = obj.keys();
                                if(keys != null) {
                                    while(keys.hasNext()) {
                                        String key = (String)keys.next();
                                        if(!TextUtils.isEmpty(key)) {
                                            // User agent and referer are matched
                                            // case-insensitively. Every other header keeps its
                                            // original case after the http_header_ prefix.
                                            if(TextUtils.equals("user-agent", key.toLowerCase())) {
                                                userAgent = obj.optString(key);
                                            } else if(TextUtils.equals("referer", key.toLowerCase())) {
                                                referer = obj.optString(key);
                                            } else {
                                                String header = obj.optString(key);
                                                // Empty header values are dropped rather than
                                                // stored.
                                                if(!TextUtils.isEmpty(header)) {
                                                    value.put("http_header_" + key, header);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed descriptor is only logged. The download still goes ahead
                        // with whatever url and headers were read before the error.
                        e.printStackTrace();
                    }

                    // If the descriptor gives no user agent, the default user agent processed for
                    // the main browser type is used.
                    if(TextUtils.isEmpty(userAgent)) {
                        String defaultUserAgent = UrlProcessor.getInstance(context).getDefaultUserAgent();
                        userAgent = UrlProcessor.getInstance(context).processUserAgent(defaultUserAgent, BrowserType.MAIN);
                    }

                    String title = VideoDownloadDBControl.getInstance(context).buildTitle(context, downloadData, videoRecord);
                    if(!TextUtils.isEmpty(title)) {
                        value.put("title", title);
                    }

                    value.put("no_integrity", Boolean.valueOf(true));
                    // For these downloads the cookie is always null and the MIME type is fixed to
                    // video/mp4.
                    this.doDownload2(context, url, userAgent, referer, (String)null, "video/mp4", value);
                }
            }
        }
    }

    /**
     * Only rewrites values whose destination is missing or 0 and that carry a file-name hint; all
     * other values are left unchanged.
     */
    public void adjustDownloadDestination(ContentValues values) {
        if(values != null) {
            Integer destination = values.getAsInteger("destination");
            String fileName = values.getAsString("hint");
            if((destination == null || destination.intValue() == 0) && !TextUtils.isEmpty(fileName)) {
                List<StorageUtils.MountPoint> storageList = StorageUtils.getStorageList();
                String defaultPath = Environment.getExternalStorageDirectory().getPath();
                StorageUtils.MountPoint bestChoice = null;
                long availableSize = 0L;
                if(storageList != null) {
                    // 选择默认存储以外可用空间最大的存储
                    for(int i = 0; i < storageList.size(); ++i) {
                        StorageUtils.MountPoint item = storageList.get(i);
                        if(!TextUtils.equals(item.mPath, defaultPath)) {
                            long itemAvailableSize = StorageUtils.getAvailableSizeAt(item.mPath);
                            if(itemAvailableSize > availableSize) {
                                availableSize = itemAvailableSize;
                                bestChoice = item;
                            }
                        }
                    }

                    // The largest non-default storage must exceed this amount. Past this test
                    // bestChoice cannot be null, because availableSize rises above 0 only when a
                    // storage is picked.
                    long desireSize = 104857600L;
                    if(availableSize > desireSize) {
                        // Files go into a video folder under the download directory on the chosen
                        // storage.
                        File dir = new File(bestChoice.mPath + File.separator + "/baidu/searchbox/downloads/" + "video");
                        dir.mkdirs();
                        if(dir.canWrite()) {
                            File file = new File(dir, fileName);
                            // Any existing file with the same name is deleted before the download
                            // is redirected.
                            if(file.exists()) {
                                file.delete();
                            }

                            values.put("destination", Integer.valueOf(4));
                            values.put("hint", "file://" + dir.getAbsolutePath() + File.separator + fileName);
                            values.put("is_visible_in_downloads_ui", Boolean.valueOf(true));
                        }
                    }
                }
            }

        }
    }

    /**
     * Forwards the call using the application context. The referer and user agent arguments swap
     * order between these two signatures, and the final argument is 0.
     */
    private void doDownload2(Context context, String url, String userAgent, String referer, String cookie, String mimeType, ContentValues values) {
        SearchBoxDownloadManager.getInstance(context.getApplicationContext()).doDownload(values, url, referer, userAgent, cookie, mimeType, 0L);
    }

    /**
     * Returns true as soon as a token request is sent for a known download id, not when the
     * download restarts, which happens later in VideoUrlCallback.onResult. An unknown id returns
     * false and sends no request.
     */
    public boolean resumeDownload(Context context, long downloadId, DownloadQueryManager somanager) {
        boolean result = false;
        EpisodeDownloadInfo downloadInfo = VideoDownloadDBControl.getInstance(context).queryByDownloadId(downloadId);
        if(downloadInfo != null) {
            DownloadRequest request = new DownloadRequest();
            request.setEpisodeId(downloadInfo.getEpisodeId());
            request.setFormat(downloadInfo.getFormat());
            request.setListener(new VideoUrlCallback(this, somanager, context, downloadId, downloadInfo));
            VideoTokenManager.getInstance().requestToken(request);
            result = true;
        }

        return result;
    }

    /**
     * Synchronizing on the class keeps two threads from each creating an instance.
     */
    public static VideoDownloadManager getInstance() {
        synchronized(VideoDownloadManager.class) {
            if(sInstance == null) {
                sInstance = new VideoDownloadManager();
            }

            return sInstance;
        }
    }

    /**
     * Shows nothing when the database has no title for the download id. Tapping the notification
     * opens the downloads screen on its completed tab.
     */
    public void showDownloadCompleteNotification(Context context, long downloadId) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("EXTRA_ENTER_COMPLETED_TAB", true);
        PendingIntent pt = PendingIntent.getActivity(context, 0, intent, 268435456);
        String title = VideoDownloadDBControl.getInstance(context).getTitle(context, downloadId);
        if(AppContextHolder.GLOBAL_DEBUG) {
            Log.d("VideoDownloadDBManager", "showDownloadCompleteNoti title = " + title);
        }

        if(!TextUtils.isEmpty(title)) {
            String msgContent = context.getString(R.string.downloaded_video_notify_complete_msg, new Object[]{title});
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true).setContentIntent(pt).setTicker(msgContent).setWhen(System.currentTimeMillis()).setAutoCancel(true);
            // Lollipop and later releases use a different small icon from older ones.
            if(APIUtils.hasLollipop()) {
                mBuilder.setSmallIcon(R.drawable.notification_icon_m);
            } else {
                mBuilder.setSmallIcon(R.drawable.icon_statusbar);
            }

            Notification mNoti = mBuilder.build();
            NotificationManager mManager = (NotificationManager)context.getSystemService("notification");
            if(AppContextHolder.GLOBAL_DEBUG) {
                Log.d("VideoDownloadDBManager", "show notification " + mNoti);
            }

            // The tag is title plus id and the id is 1. CompleteNotificationCancelTask rebuilds
            // the same pair, so it must receive this same title.
            mManager.notify(title + downloadId, 1, mNoti);
            // The removal task is posted through Utility.runOnUiThread with a delay argument of
            // 3000.
            Utility.runOnUiThread(new CompleteNotificationCancelTask(this, context, title, downloadId), 3000L);
        }
    }
}
