package com.baidu.searchbox.story;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.story.data.StoryCatalogItem;
import com.baidu.searchbox.story.data.CommentPageState;
import com.baidu.searchbox.story.data.StoryProtos.StoryBook;
import com.baidu.searchbox.story.data.StoryProtos.StoryBook.StoryChapter;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the novel shelf, reader and download code. A downloaded book keeps its text in
 * one data file in its download folder; each chapter of its stored catalog addresses its bytes
 * there by start and end offset (both inclusive).
 */
public final class StoryUtils {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /** The downloaded data matches the chapters of the diff and is stored. */
    public static final int CHECK_OK = 0;
    /** The data could not be stored. */
    public static final int CHECK_IO_ERROR = -102;
    /** The data does not hold the chapters of the diff (length or encoding differ). */
    public static final int CHECK_MISMATCH = -103;

    private StoryUtils() {
    }

    /** Logs {@code message} from {@code method} of {@code tag} in debug builds. */
    public static void printLog(String tag, String method, String message) {
        if (DEBUG) {
            Log.d(tag, method + ": " + message);
        }
    }

    /** The folder that holds the downloaded data of book gid. */
    public static String getNovelDownloadDir(long gid) {
        return Utility.getPublicExternalPath("download_novel") + File.separator + gid;
    }

    private static File getDataFile(long gid) {
        return new File(getNovelDownloadDir(gid), gid + ".txt");
    }

    /**
     * A whole-book download: every added or updated chapter must lie inside the data, which then
     * replaces the book's data file.
     */
    public static int checkFullData(MappedByteBuffer data, DownloadStoryManager.ChapterDiff diff, long gid) {
        int length = data.capacity();
        for (ChapterInfo chapter : diff.getAddList().values()) {
            if (chapter.getEnd() >= length) {
                return CHECK_MISMATCH;
            }
        }
        for (ChapterInfo chapter : diff.getUpdateList().values()) {
            if (chapter.getEnd() >= length) {
                return CHECK_MISMATCH;
            }
        }
        File file = getDataFile(gid);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] bytes = new byte[length];
            data.position(0);
            data.get(bytes);
            out.write(bytes);
            return CHECK_OK;
        } catch (IOException e) {
            printLog("StoryUtils", "checkFullData", "" + e.getMessage());
            return CHECK_IO_ERROR;
        } finally {
            Utility.closeSafely(out);
        }
    }

    /**
     * A ranged download: the data holds the diff's merged ranges back to back. Each range is
     * written at its offsets in the book's data file. The data must come in the target encoding,
     * since the offsets count its bytes.
     */
    public static int checkSegmentData(String fileEncoding, String targetEncoding, MappedByteBuffer data,
            DownloadStoryManager.ChapterDiff diff, long gid) {
        if (!TextUtils.isEmpty(fileEncoding) && !fileEncoding.equalsIgnoreCase(targetEncoding)) {
            return CHECK_MISMATCH;
        }
        long expected = 0;
        for (ChapterRange range : diff.getMergeList()) {
            expected += range.getEnd() - range.getStart() + 1;
        }
        if (expected != data.capacity()) {
            return CHECK_MISMATCH;
        }
        File file = getDataFile(gid);
        file.getParentFile().mkdirs();
        RandomAccessFile out = null;
        try {
            out = new RandomAccessFile(file, "rw");
            data.position(0);
            for (ChapterRange range : diff.getMergeList()) {
                byte[] bytes = new byte[range.getEnd() - range.getStart() + 1];
                data.get(bytes);
                out.seek(range.getStart());
                out.write(bytes);
            }
            return CHECK_OK;
        } catch (IOException e) {
            printLog("StoryUtils", "checkSegmentData", "" + e.getMessage());
            return CHECK_IO_ERROR;
        } finally {
            Utility.closeSafely(out);
        }
    }

    /** Removes the chapters with the given cids from the book's stored catalog. */
    public static void deleteChapters(ArrayList<String> cids, long gid) {
        CommentPageState stored = NovelUtility.readCatalogOrganized(String.valueOf(gid));
        if (stored == null) {
            return;
        }
        StoryBook old = stored.getCommentInfo();
        StoryBook.Builder builder = StoryBook.newBuilder().setStable(old.getStable())
                .setPageCount(old.getPageCount()).setSortIndex(old.getSortIndex()).setSource(old.getSource());
        for (StoryChapter chapter : old.getChaptersList()) {
            if (!cids.contains(chapter.getChapterId())) {
                builder.addChapters(chapter);
            }
        }
        NovelUtility.writeBookDirectory(builder.build(), String.valueOf(gid));
    }

    /** How many of the chapters have downloaded data. */
    public static int countOfflineChapters(List<StoryCatalogItem> chapters) {
        int count = 0;
        for (StoryCatalogItem chapter : chapters) {
            if (NovelUtility.isChapterDownloaded(chapter)) {
                count++;
            }
        }
        return count;
    }

    /** How many chapters of the stored catalog the book's data file really holds. */
    public static int getOfflineCountInFile(long gid) {
        List<StoryCatalogItem> chapters = NovelUtility.readChapterList(String.valueOf(gid));
        File file = getDataFile(gid);
        if (chapters == null || !file.exists()) {
            return 0;
        }
        long length = file.length();
        int count = 0;
        for (StoryCatalogItem chapter : chapters) {
            if (NovelUtility.isChapterDownloaded(chapter) && chapter.getContentOffsetEnd() < length) {
                count++;
            }
        }
        return count;
    }

    /** Deletes the downloaded data of book gid. */
    public static void clearBookData(long gid) {
        deleteRecursively(new File(getNovelDownloadDir(gid)));
    }

    /** Deletes what is kept of a book: its stored catalog and its downloaded data. */
    public static void removeStory(long gid) {
        NovelUtility.deleteBookDirectory(String.valueOf(gid));
        clearBookData(gid);
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The byte range of one chapter in the book's data. */
    public static class ChapterInfo {
        private final int start;
        private final int end;

        public ChapterInfo(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }

    /** Chapters whose byte ranges follow one another, fetched as one range. */
    public static class ChapterRange {
        private final List<String> cids;
        private final int start;
        private int end;

        public ChapterRange(List<String> cids, int start, int end) {
            this.cids = cids;
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        /** Adds the chapter that starts right after this range's end. */
        public void append(String cid, int chapterStart, int chapterEnd) {
            cids.add(cid);
            end = chapterEnd;
        }
    }
}
