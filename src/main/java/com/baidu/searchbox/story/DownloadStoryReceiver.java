/*
 * Handles a broadcast asking to download a novel by copying the intent's download fields into a
 * ContentValues bundle and handing TaskExecutor a task. The task checks whether the book is
 * already downloaded, then opens either the view page at the display URL or the pay/download
 * activity. Work is gated by a download-switch preference unless the intent carries this process's
 * random key. onReceive sets mContext, mDisplayUrl and mGid, and the task reads them later. A
 * static lock makes the tasks run one at a time.
 */
package com.baidu.searchbox.story;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.security.SecureRandom;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DownloadStoryReceiver extends BroadcastReceiver {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Shared by every DownloadNovelTask across receiver instances, so the lookup-and-launch
     * sequences never overlap.
     */
    public static Lock sDownloadLock = new ReentrantLock();
    /**
     * Generated when the class loads, so a key taken from an earlier process does not match.
     */
    public static final long sRandomKey = new SecureRandom().nextLong();
    public static final String TAG = DownloadStoryReceiver.class.getCanonicalName();
    public Context mContext = null;
    public String mDisplayUrl = null;
    /**
     * -1 marks an unknown gid; the task then skips the existing-download lookup.
     */
    public long mGid = -1;

    private class DownloadNovelTask implements Runnable {
        public static Interceptable $ic;
        public ContentValues mValues = null;

        public DownloadNovelTask(ContentValues values) {
            this.mValues = values;
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(48443, this) == null) {
                try {
                    // The finally block releases this lock on every exit, including the early
                    // return after the view launch.
                    DownloadStoryReceiver.getLock().lock();
                    if (DownloadStoryReceiver.DEBUG) {
                        Log.d(DownloadStoryReceiver.TAG, new StringBuilder("start download novel gid=").append(DownloadStoryReceiver.this.mGid).toString());
                    }
                    long downloadID = -1;
                    boolean existStory = false;
                    if (DownloadStoryReceiver.this.mGid != -1) {
                        SearchBoxDownloadControl downloader = SearchBoxDownloadControl.getInstance(DownloadStoryReceiver.this.mContext.getApplicationContext());
                        downloadID = downloader.getDownloadIdByGid(DownloadStoryReceiver.this.mGid);
                        // Any non-negative id counts as an existing download; negative ids,
                        // including the skipped-lookup -1, mean none.
                        if (downloadID >= 0) {
                            existStory = true;
                        }
                    }
                    // These three keys are written on every run; gid repeats the value already put
                    // in onReceive.
                    this.mValues.put("gid", Long.valueOf(DownloadStoryReceiver.this.mGid));
                    this.mValues.put("key_download_id", Long.valueOf(downloadID));
                    this.mValues.put("key_exist_story", Boolean.valueOf(existStory));
                    if (existStory) {
                        OnlineBookInfo book = SearchBoxDownloadManager.getInstance(DownloadStoryReceiver.this.mContext).queryOnlineNovelByGid(DownloadStoryReceiver.this.mGid);
                        if (book == null) {
                            // With no book record, the last-chapter keys are written as empty
                            // strings rather than left out.
                            this.mValues.put("key_last_cid", "");
                            this.mValues.put("key_last_chapter", "");
                        } else {
                            this.mValues.put("key_last_cid", book.getLastCid());
                            this.mValues.put("key_last_chapter", book.getNewChapter());
                        }
                    }
                    // Example: from-type 1, app in background and display URL set leads to the
                    // VIEW intent. The same case with the app in the foreground, from-type 2 or an
                    // empty display URL opens PayDownloadStoryActivity instead.
                    if (!DownloadStoryReceiver.shouldShowPayPage(this.mValues) && !TextUtils.isEmpty(DownloadStoryReceiver.this.mDisplayUrl)) {
                        Intent i = new Intent("com.baidu.searchbox.action.VIEW");
                        i.setPackage(DownloadStoryReceiver.this.mContext.getPackageName());
                        i.setData(Uri.parse(DownloadStoryReceiver.this.mDisplayUrl));
                        i.putExtra("key_novel_values", this.mValues);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which a receiver's non-activity
                        // context needs to start an activity.
                        i.addFlags(268435456);
                        DownloadStoryReceiver.this.mContext.startActivity(i);
                        return;
                    }
                    Intent intent = new Intent(DownloadStoryReceiver.this.mContext, PayDownloadStoryActivity.class);
                    intent.putExtra("key_novel_values", this.mValues);
                    intent.addFlags(268435456);
                    DownloadStoryReceiver.this.mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // A missing activity is always printed, while other failures are printed only
                    // in debug builds.
                    e.printStackTrace();
                } catch (Exception e2) {
                    if (DownloadStoryReceiver.DEBUG) {
                        e2.printStackTrace();
                    }
                } finally {
                    DownloadStoryReceiver.getLock().unlock();
                    if (DownloadStoryReceiver.DEBUG) {
                        Log.d(DownloadStoryReceiver.TAG, new StringBuilder("end download novel gid=").append(DownloadStoryReceiver.this.mGid).toString());
                    }
                }
            }
        }
    }

    /**
     * These static accessors expose receiver fields and the shared lock to other classes.
     */
    public static long getGid(DownloadStoryReceiver x0) {
        return x0.mGid;
    }

    public static Context getContext(DownloadStoryReceiver x0) {
        return x0.mContext;
    }

    public static Lock getLock() {
        return sDownloadLock;
    }

    public static String getDisplayUrl(DownloadStoryReceiver x0) {
        return x0.mDisplayUrl;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48453, this, context, intent) == null) {
            // Intents that ActivityGuard rejects are ignored entirely, leaving the fields
            // unchanged.
            if (!ActivityGuard.isInvalidIntent(intent)) {
                this.mContext = context;
                this.mDisplayUrl = intent.getStringExtra("display_url");
                String url = intent.getStringExtra("download_url");
                String cover = intent.getStringExtra("cover_url");
                String filesize = intent.getStringExtra("filesize");
                String totalchapter = intent.getStringExtra("totalchapter");
                String card = intent.getStringExtra("card");
                // The whole intent serialized as a string, stored under key_downloadinfo.
                String downloadInfo = intent.toURI();
                String cpSrc = intent.getStringExtra("cpsrc");
                int downloadFrom = intent.getIntExtra("key_download_from", -1);
                long key = intent.getLongExtra("key_random", -1);
                // Intents carrying this process's random key bypass the download switch
                if (key == sRandomKey || PreferenceUtils2.getBoolean("download_story_switch", true)) {
                    // Wraps the filename extra in a Content-Disposition attachment string stored
                    // under key_content_disposition.
                    String contentDisposition = new StringBuilder("Content-Disposition\",\"attachment; filename=\"").append(intent.getStringExtra("filename")).append("\"").toString();
                    BrowserInitializer.getInstance(this.mContext.getApplicationContext()).init();
                    String gid = intent.getStringExtra("gid");
                    try {
                        // A missing or non-numeric gid throws here and leaves mGid at its previous
                        // value, -1 on a fresh receiver.
                        this.mGid = Long.parseLong(gid);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    ContentValues values = new ContentValues();
                    values.put("download_url", url);
                    values.put("key_cover_url", cover);
                    values.put("key_file_size", filesize);
                    values.put("key_content_disposition", contentDisposition);
                    values.put("gid", Long.valueOf(this.mGid));
                    values.put("key_total_chapter", totalchapter);
                    values.put("key_download_from", Integer.valueOf(downloadFrom));
                    values.put("key_novel_card", card);
                    values.put("key_downloadinfo", downloadInfo);
                    values.put("key_cpsrc", cpSrc);
                    // One task per broadcast; mGid, mContext and mDisplayUrl come from this
                    // receiver when the task runs, not from values.
                    TaskExecutor.execute(new DownloadNovelTask(values), "download_story");
                }
            }
        }
    }

    /**
     * Returns true when key_download_from is 2, otherwise whatever ActivityTracker.isForeground
     * reports. Null values or a missing key fall through to the foreground check, e.g. from-type 2
     * with the app in background gives true.
     */
    public static boolean shouldShowPayPage(ContentValues values) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(48452, null, values);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (values != null) {
            Integer fromType = values.getAsInteger("key_download_from");
            if (fromType != null && fromType.intValue() == 2) {
                return true;
            }
        }
        return ActivityTracker.isForeground();
    }
}
