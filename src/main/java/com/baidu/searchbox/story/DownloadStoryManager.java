/*
 * Manages offline story downloads by turning a freshly fetched chapter catalog into a byte-range
 * download plan and later checking the downloaded file against that plan. A singleton owns a
 * five-thread pool; submitDirectoryTask queues a NovelDirectoryRunnable per gid. That runnable
 * skips the gid if a download was marked active within the last minute or a fetch for it is
 * already running, and otherwise fetches the catalog synchronously through OfflineTask.
 * setDownloadInfo compares the new catalog with the cached chapter list through ChapterDiff,
 * builds a "bytes=" Range value from the merged ranges, and parks the diff in pendingDiffs by gid.
 * checkStoryData later removes that diff to check the file, so setDownloadInfo must run first for
 * a gid, or the check returns -105.
 */
package com.baidu.searchbox.story;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.CatalogResult;
import com.baidu.searchbox.story.task.OfflineTask;
import com.baidu.searchbox.util.Utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Offline task manager
 */
public final class DownloadStoryManager {

    public static final String TAG = DownloadStoryManager.class
            .getCanonicalName();
    /**
     * Gates the debug log written when a directory task starts.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * reference to a half-constructed instance.
     */
    public static volatile DownloadStoryManager sInstance = null;

    /**
     * Guarded by lock; a gid is added before its catalog fetch starts, which stops a second task
     * for the same gid.
     */
    public static List<Long> runningGids = new ArrayList<Long>(); //正在获取目录的gid列表
    public Context mContext;
    public static Object lock = new Object(); //gid列表线程锁
    /**
     * Static, but created in the private constructor, so it exists only after the first
     * getInstance call; submitDirectoryTask depends on that.
     */
    public static BlockingQueue<Runnable> workQueue; //下载目录队列线程池任务队列
    public static ThreadPoolExecutor threadPool; //下载目录队列的线程池

    //通过gid关联差量信息，在校验离线文件时使用
    public static HashMap<Long, ChapterDiff> pendingDiffs = new HashMap<Long, ChapterDiff>();
    //通过gid关联差量信息
    public static HashMap<Long, ChapterDiff> pendingDiffsByGid = new HashMap<Long, ChapterDiff>();

    /**
     * Returns the live shared list, not a copy, so callers must hold lock while reading or
     * changing it.
     */
    public static List getRunningGids() {
        return runningGids;
    }

    /**
     * 返回全局单例
     */
    public static DownloadStoryManager getInstance(final Context appContext) {
        // Double-checked locking: the unlocked test skips synchronization once the instance
        // exists, and the second test stops two threads that both saw null from each building an
        // instance.
        if (sInstance == null) {
            synchronized (DownloadStoryManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadStoryManager(appContext);
                }
            }
        }
        return sInstance;
    }

    private DownloadStoryManager(Context appContext) {
        // The singleton keeps the application context rather than the passed context, since it
        // lives as long as the process.
        mContext = appContext.getApplicationContext();
        // The pool runs up to 5 threads, and idle threads die after 60 s. The
        // queue is unbounded, so extra tasks wait rather than being rejected.
        workQueue = new LinkedBlockingQueue<Runnable>();
        threadPool = new ThreadPoolExecutor(5, 5, 60, TimeUnit.SECONDS,
                workQueue);
        threadPool.allowCoreThreadTimeOut(true);
    }

    /**
     * Offline data checking against the pending diff of the gid.
     *
     * @param gid      ID
     * @param fileName File path
     * @return result code, -105 when there is no pending diff
     */
    public static int checkStoryData(final long gid, final String fileName, final String fileEncoding, long size) {
        // -102 stays the result when size is neither 1 nor 2, or when any exception is thrown
        // before a check returns.
        int result = -102;
        ChapterDiff diff = null;
        synchronized (pendingDiffs) {
            // The diff is removed, not read, so each stored diff is checked once; a repeat call
            // for the same gid returns -105 until setDownloadInfo stores a new diff.
            diff = pendingDiffs.remove(gid);
        }
        if (diff == null) {
            return -105;
        }

        FileChannel fc = null;
        try {
            RandomAccessFile file = new RandomAccessFile(fileName, "rw");
            fc = file.getChannel();
            // The whole file is mapped read-only. size selects the check: 2 runs the segment check
            // with the file encoding and UTF-8, and 1 runs the full-data check.
            MappedByteBuffer bbf = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            if (size == 2L) {
                result = StoryUtils.checkSegmentData(fileEncoding, "UTF-8", bbf, diff, gid);
            } else if (size == 1L) {
                result = StoryUtils.checkFullData(bbf, diff, gid);
            }

            // Chapters that dropped out of the catalog are deleted whatever the check returned, as
            // long as nothing threw before this point.
            ArrayList<String> deleteList = diff.getDeleteList();
            if (deleteList.size() > 0) {
                StoryUtils.deleteChapters(deleteList, gid);
            }

        } catch (FileNotFoundException e) {
            StoryUtils.printLog("DownloadStoryManager", "checkStoryData", "" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            StoryUtils.printLog("DownloadStoryManager", "checkStoryData", "" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            StoryUtils.printLog("DownloadStoryManager", "checkStoryData", "" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        StoryUtils.printLog("DownloadStoryManager", "checkStoryData", "　ret　" + result);
        return result;
    }

    /**
     * Start downloading immediately.
     */
    public void startDownload(String url, String contentDisposition, String mimeType, ContentValues newValues) {
        // The download is registered with the fixed type "text/plain-story", the given content
        // disposition and the prepared values.
        SearchBoxDownloadManager.getInstance(mContext.getApplicationContext()).doDownload(
                newValues, url, "", "",
                contentDisposition, "text/plain" + "-story", 0);
    }

    public void submitDirectoryTask(ContentValues cv) {
        // When all five threads are busy, the task waits in the unbounded queue.
        threadPool.execute(new NovelDirectoryRunnable(mContext, cv));
    }

    /**
     * Performs one catalog fetch for the gid held in values, which also carries the option keys
     * and is filled in further by setDownloadInfo.
     */
    final static class NovelDirectoryRunnable implements Runnable {

        public Context mContext;
        public ContentValues values;
        /**
         * Receives this task's user messages: the too-many-chapters and no-update strings, and an
         * empty message when the synchronous fetch fails.
         */
        public final Handler mMessageHandler = new ToastHandler(this);

        public static Context getContext(NovelDirectoryRunnable runnable) {
            return runnable.mContext;
        }

        /**
         * Static accessors like this one let code outside the runnable reach its state; this one
         * removes the gid from runningGids under lock.
         */
        public static void releaseGid(NovelDirectoryRunnable runnable, Long gid) {
            runnable.removeRunningGid(gid);
        }

        public static ContentValues getValues(NovelDirectoryRunnable runnable) {
            return runnable.values;
        }

        public static Handler getMessageHandler(NovelDirectoryRunnable runnable) {
            return runnable.mMessageHandler;
        }

        public NovelDirectoryRunnable(Context context, ContentValues value) {
            mContext = context;
            values = value;
        }

        private void removeRunningGid(Long gid) {
            synchronized (lock) {
                getRunningGids().remove(gid);
            }
        }

        @Override
        public void run() {
            Thread.currentThread().setName(
                    Utility.getStandardThreadName("NovelDownloadDirectoryRunnable"));
            // ContentValues.getAsLong returns null when the key is missing, which the check below
            // handles by ending the task.
            Long gid = values.getAsLong("gid");

            if (DEBUG) {
                Log.d(TAG, "GrabberNovelDirectoryRunnable begin to get directory gid " + gid);
            }

            String last_cid = values.getAsString("key_last_cid");
            Boolean download_all = values.getAsBoolean("key_download_all");
            Boolean exist_story = values.getAsBoolean("key_exist_story");
            Long downloadId = values.getAsLong("key_download_id");

            if (gid == null) {
                return;
            }
            // A missing flag means download everything; it is written back into values so later
            // readers of values see the same choice.
            if (download_all == null) {
                values.put("key_download_all", true);
                download_all = true;
            }
            boolean downloadall = download_all.booleanValue();
            // If a download for this id was marked active within the last minute, the task ends
            // without fetching anything.
            if (!isDownloadRunning(downloadId)) {
                // Testing and adding under one lock makes it atomic, so only one task per gid can
                // get past this point.
                synchronized (lock) {
                    if (getRunningGids().contains(gid)) {
                        return;
                    }
                    getRunningGids().add(gid);
                }
                OfflineTask downloadTask = new OfflineTask(gid);
                downloadTask.setCallback(new DirectoryResponseCallback(this, gid, exist_story, downloadId, downloadall));
                // last_cid is passed only for partial downloads; a full download fetches from the
                // start.
                if (!downloadall && !TextUtils.isEmpty(last_cid)) {
                    downloadTask.setLastCid(last_cid);
                }
                // On failure the gid is released here so a later task can retry it. On success
                // this method leaves the gid in runningGids.
                boolean isSync = downloadTask.runSynchronously();
                if (!isSync) {
                    Message msg = Message.obtain();
                    mMessageHandler.sendMessage(msg);
                    removeRunningGid(gid);
                }
                return;
            }
        }

        /**
         * Whether a download of the offline file is in progress:
         * the segment status is 1, 2 or 3 and was updated within the last minute.
         */
        private boolean isDownloadRunning(long downloadId) {
            //One minute
            final int DOWNLOAD_INTERVAL_TIME = 1000 * 60;
            boolean isExecuting = false;
            // extra_info holds the serialized SegmentStatus written by setDownloadInfo.
            String extra_info = SearchBoxDownloadManager.getInstance(mContext).queryExtraInfoByGid(downloadId);
            if (!TextUtils.isEmpty(extra_info)) {
                SegmentStatus mSegmentStatus = new SegmentStatus(extra_info);
                int status = mSegmentStatus.getSegmentStatus();
                long segmentTimeStamp = mSegmentStatus.getStatusTimestamp();
                // A negative gap, from a timestamp in the future, counts as not running. Example:
                // status 2 stamped 30 000 ms ago is running; stamped 90 000 ms ago, it is not.
                long timeGap = System.currentTimeMillis() - segmentTimeStamp;
                if (timeGap >= 0 && timeGap <= DOWNLOAD_INTERVAL_TIME) {
                    if (status == 1 || status == 2 || status == 3) {
                        isExecuting = true;
                        StoryUtils.printLog("DownloadStoryManager", "checkExistDownloadTask", "novel offline download is executing now");
                    }
                }
            }
            return isExecuting;
        }

        /**
         * Fills the download values from the directory result and computes the chapter diff.
         *
         * @return true 下载；false 不下载
         */
        public boolean setDownloadInfo(long gid, CatalogResult result) {
            // The two-second sleep blocks this pool thread when the pay page is not to be shown.
            if (!DownloadStoryReceiver.shouldShowPayPage(values)) {
                try {
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            values.put("download_url", result.getDownloadUrl());
            if (!TextUtils.isEmpty(result.getNovelCard())) {
                values.put("key_novel_card", result.getNovelCard());
            }

            if (!TextUtils.isEmpty(result.getCoverUrl())) {
                values.put("key_cover_url", result.getCoverUrl());
            }

            if (!TextUtils.isEmpty(result.getCpsrc())) {
                values.put("key_cpsrc", result.getCpsrc());
            }

            //mark of whether the novel is free
            values.put("key_book_free", result.getFree());

            // A download started from source 1 records a statistics event.
            Integer fromVal = values.getAsInteger("key_download_from");
            if (fromVal != null && fromVal == 1) {
                StatisticsHelper.onEvent(mContext, "015517");
            }

            //cache novel directory by time
            long current_time = System.currentTimeMillis();
            // The catalog is cached under the current time, and that time is stored in values as
            // the key for finding the cache later.
            NovelUtility.putNovelCache(current_time, result);
            values.put("key_cache_directory", current_time);
            List<StoryCatalogItem> newChapterList = result.getCatalogItems();
            List<StoryCatalogItem> oldChapterList = new ArrayList<StoryCatalogItem>();
            //whether to be the incremental download
            boolean isDiff = NovelUtility.isDiffEnabled();
            boolean isSegment = NovelUtility.isSegmentEnabled();
            // The old chapter list is read only when both diff and segment modes are on; otherwise
            // it stays empty, so every chapter with offsets is treated as added and the whole book
            // is downloaded.
            if (isDiff && isSegment) {
                oldChapterList = NovelUtility.readChapterList(String.valueOf(gid));
                StoryUtils.printLog("DownloadStoryManager", "setDownloadInfo", "差量开关开启");
            } else if (!isDiff) {
                StoryUtils.printLog("DownloadStoryManager", "setDownloadInfo", "差量开关关闭");
            }
            if (oldChapterList == null) {
                oldChapterList = new ArrayList<StoryCatalogItem>();
            }
            if (newChapterList == null) {
                newChapterList = new ArrayList<StoryCatalogItem>();
            }
            // If the cached catalog marks more chapters offline than the file holds, the cache is
            // cleared, forcing every chapter to count as new.
            int offlineCountInCatalog = StoryUtils.countOfflineChapters(oldChapterList);
            int offlineCountInFile = StoryUtils.getOfflineCountInFile(gid);
            if (offlineCountInCatalog > offlineCountInFile) {
                StoryUtils.printLog("DownloadStoryManager", "setDownloadInfo",
                        "offlineCountInCatalog=" + offlineCountInCatalog + "," + "offlineCountInFile=" + offlineCountInFile);
                // 数据异常，清空缓存
                oldChapterList.clear();
            }
            if (oldChapterList != null && newChapterList != null) {
                StoryUtils.printLog("DownloadStoryManager", "setDownloadInfo", "newChapterList " + newChapterList.size() + " oldChapterList " + oldChapterList.size());
            }
            // buildDiff cannot return null here, since a null new list was replaced with an empty
            // one above.
            ChapterDiff diff = buildDiff(newChapterList, oldChapterList);
            boolean startDownload = false;
            if (diff != null && diff.getMergeList().size() > 0) {
                // More than 450 merged ranges is reported as an exception and nothing is
                // downloaded.
                if (diff.getMergeList().size() > 450) {
                    mMessageHandler.obtainMessage(0, mContext.getResources().getString(R.string.novel_chapter_exception)).sendToTarget();
                } else {
                    startDownload = true;
                    int rangeCount = 0;
                    StringBuilder rangeSb = new StringBuilder();
                    rangeSb.append("bytes=");
                    // Example: ranges (0,99) and (200,299) build "bytes=0-99,200-299,", and the
                    // trailing comma is then removed. Ranges with a negative start or an end
                    // before the start are left out.
                    for (StoryUtils.ChapterRange chapterRange : diff.getMergeList()) {
                        rangeCount += 1;
                        int start = chapterRange.getStart();
                        int end = chapterRange.getEnd();
                        if (start >= 0 && end >= start) {
                            rangeSb.append(start).append('-').append(end).append(',');
                        }
                    }
                    // Drops the trailing comma, if any range was appended.
                    if (rangeSb.charAt(rangeSb.length() - 1) == ',') {
                        // If no range was valid, the text is just "bytes=" and nothing is removed.
                        rangeSb.deleteCharAt(rangeSb.length() - 1);
                    }
                    // The diff is stored before the download starts so checkStoryData can find it.
                    // checkStoryData removes it from pendingDiffs, while this method leaves
                    // pendingDiffsByGid holding it.
                    synchronized (pendingDiffs) {
                        pendingDiffs.put(values.getAsLong("gid"), diff);
                    }
                    synchronized (pendingDiffsByGid) {
                        pendingDiffsByGid.put(values.getAsLong("gid"), diff);
                    }
                    // Without segment mode no range is sent, and the log below prints null.
                    if (isSegment) {
                        values.put("key_range", rangeSb.toString());
                    } else {
                        rangeSb = null;
                    }
                    StoryUtils.printLog("DownloadStoryManager", "setDownloadInfo", "Diff RANGE  info: " + rangeSb);
                    StoryUtils.printLog("DownloadStoryManager", "setDownloadInfo", " novel diff addList size " + diff.getAddList().size() +
                            " updateList Size " + diff.getUpdateList().size() + " deleteList size " + diff.getDeleteList().size() +
                            " mergeList size " + diff.getMergeList().size());
                    // Status 1 with the current time is the form isDownloadRunning reads, so a
                    // task for the same download within the next minute treats it as running.
                    String json = new SegmentStatus(1, System.currentTimeMillis()).toJson();
                    values.put("extra_info", json);
                }
            } else {
                mMessageHandler.obtainMessage(0, mContext.getResources().getString(R.string.novel_chapter_no_update)).sendToTarget();
                StoryUtils.printLog("DownloadStoryManager", "setDownloadInfo", "NovelDiffInfo is null or empty");
            }
            return startDownload;
        }

        /**
         * Returns null only when the new list is null; an empty new list gives an empty diff.
         */
        private ChapterDiff buildDiff(List<StoryCatalogItem> newChapterList, List<StoryCatalogItem> oldChapterList) {
            ChapterDiff diff = null;
            if (newChapterList != null) {
                diff = new ChapterDiff();
                diff.diff(newChapterList, oldChapterList);
            }
            return diff;
        }
    }

    /**
     * 差量实体类
     */
    public static class ChapterDiff {
        /**
         * Keyed by cid in the order chapters appear in the new catalog; each value holds the
         * chapter's start and end byte offsets.
         */
        public LinkedHashMap<String, StoryUtils.ChapterInfo> addedChapters = new LinkedHashMap<String, StoryUtils.ChapterInfo>();
        public LinkedHashMap<String, StoryUtils.ChapterInfo> updatedChapters = new LinkedHashMap<String, StoryUtils.ChapterInfo>();
        /**
         * Deleted chapters are only listed here by cid; they never enter mergedRanges.
         */
        public ArrayList<String> deletedIds = new ArrayList<String>();

        //合并的列表
        public LinkedList<StoryUtils.ChapterRange> mergedRanges = new LinkedList<StoryUtils.ChapterRange>();


        public ArrayList<String> getDeleteList() {
            return deletedIds;
        }

        public LinkedHashMap<String, StoryUtils.ChapterInfo> getAddList() {
            return addedChapters;
        }

        public LinkedHashMap<String, StoryUtils.ChapterInfo> getUpdateList() {
            return updatedChapters;
        }

        public LinkedList<StoryUtils.ChapterRange> getMergeList() {
            return mergedRanges;
        }

        /**
         * Every added chapter is also placed in the download ranges.
         */
        private void addChapter(StoryCatalogItem chapter) {
            addedChapters.put(chapter.getCid(), new StoryUtils.ChapterInfo(chapter.getContentOffsetStart(), chapter.getContentOffsetEnd()));
            appendChapter(chapter);
        }

        /**
         * Only the last range is compared, so chapters merge only when contiguous in iteration
         * order. Example: last range ends at 99; a chapter starting at 100 extends it, while one
         * starting at 150 opens a new range.
         */
        private void appendChapter(StoryCatalogItem chapter) {
            if (mergedRanges.isEmpty()) {
                createRange(chapter);
            } else {
                StoryUtils.ChapterRange prev = mergedRanges.getLast();
                if (prev.getEnd() + 1 == chapter.getContentOffsetStart()) {
                    prev.append(chapter.getCid(), chapter.getContentOffsetStart(), chapter.getContentOffsetEnd());
                } else {
                    createRange(chapter);
                }
            }
        }

        private void createRange(StoryCatalogItem chapter) {
            ArrayList<String> chapList = new ArrayList<String>();
            chapList.add(chapter.getCid());
            StoryUtils.ChapterRange range = new StoryUtils.ChapterRange(chapList, chapter.getContentOffsetStart(),
                    chapter.getContentOffsetEnd());
            mergedRanges.add(range);
        }

        /**
         * Updated chapters are downloaded again, so they join the ranges just like added ones.
         */
        private void updateChapter(StoryCatalogItem chapter) {
            updatedChapters.put(chapter.getCid(), new StoryUtils.ChapterInfo(chapter.getContentOffsetStart(), chapter.getContentOffsetEnd()));
            appendChapter(chapter);
        }

        private void deleteChapter(StoryCatalogItem chapter) {
            deletedIds.add(chapter.getCid());
        }


        /**
         * Chapters in the new list are matched to the old list by cid. The result is one of: added
         * (no old entry, or the old entry has zero offsets), updated (the update times differ), or
         * unchanged. Old chapters that no new chapter matched are deleted.
         */
        public void diff(List<StoryCatalogItem> newChapterList, List<StoryCatalogItem> oldChapterList) {
            // Holds the old chapters still unmatched; anything left after the loop over the new
            // list has vanished from the catalog.
            Map<String, StoryCatalogItem> remaining = new HashMap<String, StoryCatalogItem>();

            if (oldChapterList != null) {
                for (StoryCatalogItem chapter : oldChapterList) {
                    remaining.put(chapter.getCid(), chapter);
                }
            }

            for (StoryCatalogItem newChapter : newChapterList) {
                // A chapter with both offsets 0 is skipped entirely, so it is never added, updated
                // or deleted.
                if (newChapter.getContentOffsetStart() == 0 && newChapter.getContentOffsetEnd() == 0) {
                    // 跳过
                    continue;
                }
                // Removing rather than reading the entry means a cid repeated in the new list
                // finds nothing the second time and is added again.
                StoryCatalogItem oldChapter = remaining.remove(newChapter.getCid());
                if (oldChapter == null) {
                    addChapter(newChapter);
                } else if (oldChapter.getContentOffsetStart() == 0 && oldChapter.getContentOffsetEnd() == 0) {
                    addChapter(newChapter);
                } else {
                    // The same cid with an equal update time is unchanged and produces no range.
                    if (oldChapter.getUpdateTime() != newChapter.getUpdateTime()) {
                        updateChapter(newChapter);
                    }
                }
            }

            // Leftover old chapters are marked deleted, except those with zero offsets, which are
            // skipped.
            if (!remaining.isEmpty()) {
                for (StoryCatalogItem chapter : remaining.values()) {
                    if (chapter.getContentOffsetStart() == 0 && chapter.getContentOffsetEnd() == 0) {
                        // 跳过
                        continue;
                    }
                    deleteChapter(chapter);
                }
            }
        }
    }
}
