/*
 * Holds one comic's metadata and chapter list, and builds a run of loaded page sets keyed by
 * chapter number that a reader consumes as one flat list of pages. Metadata comes from JSON
 * through parseComicInfo or parseComicInfoStrict. Chapter records come from parseChapters and are
 * stored into `chapters` by addChapters. computeChapterType decides whether a chapter is normal,
 * empty, locked, ad-gated, needs login, is offline, or is the recommend slot after the last
 * chapter. ensureChapterPage and prepareChapterPage use that decision to store real or placeholder
 * page sets through storeChapterPage, which keeps `chapterPages` and `cachedChapterCount` in step
 * and tells every observer what changed. readProgress must be set through setReadProgress before
 * any method that reads it.
 */
package com.baidu.searchbox.comic.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.comic.fragment.ComicShelfFragment;
import com.baidu.searchbox.comic.network.RankRequest;
import com.baidu.searchbox.common.util.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComicChapterManager {
    /**
     * Only formatTimestamp consults this flag, to decide whether to print a parse failure.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public String comicId;
    public String comicName;
    public String coverUrl;
    public ArrayList<String> tags;
    public String lastUpdateTime;
    public String latestChapter;
    public String mAuthor;
    public String mStatus;
    public String bookPayType;
    public String description;
    public String saveContent;
    public String sourceUrl;
    public String lastReadTime;
    public int totalChapters;
    public ComicShelfFragment.EDIT_STATE editState = ComicShelfFragment.EDIT_STATE.NORMAL;
    public boolean loggedIn;

    public boolean downloading = false;
    public boolean purchased = false;
    public boolean hasUpdate = false;
    /**
     * Stays -1 until it is set through setPendingIndex or copied from a saved comic by
     * copyReadingState.
     */
    public int pendingIndex = -1;

    /**
     * Maps chapter number to its loaded page set, sorted by key, so iteration order is display
     * order. storeChapterPage only adds a key adjacent to the current ends, replaces one inside
     * the range, or clears and restarts, so the keys stay a contiguous run.
     */
    public TreeMap<Integer, ComicChapter> chapterPages = new TreeMap<>();

    public ChapterProgress readProgress;
    /**
     * Total page count across all sets in chapterPages, kept up to date by storeChapterPage. A
     * value of 0 makes getChapterCount recount from the map.
     */
    public volatile int cachedChapterCount = 0;

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Takes the server-side fields from newComic. mStatus is taken only when it is non-null, so an
     * existing status survives a response without one. The timestamp comparison must run before
     * lastUpdateTime is overwritten below. For example, old "100" and new "200" sets hasUpdate. A
     * true flag is never cleared by an older or equal time, only by a parse failure.
     */
    public void mergeFrom(ComicChapterManager newComic, boolean checkUpdate) {
        mAuthor = newComic.mAuthor;
        comicName = newComic.comicName;
        coverUrl = newComic.coverUrl;
        if (newComic.mStatus != null) {
            mStatus = newComic.mStatus;
        }
        latestChapter = newComic.latestChapter;
        if (checkUpdate) {
            try {
                // TextUtils.equals treats two nulls as equal, so parsing is skipped in that case.
                // A null or non-numeric value on either side lands in the catch.
                if (!TextUtils.equals(newComic.lastUpdateTime, lastUpdateTime)
                        && Long.parseLong(newComic.lastUpdateTime)
                        > Long.parseLong(lastUpdateTime)) {
                    hasUpdate = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                hasUpdate = false;
            }
        }
        lastUpdateTime = newComic.lastUpdateTime;
        tags = newComic.tags;
        saveContent = newComic.saveContent;
    }

    /**
     * Restores user-side state from a saved copy of the same comic. A null argument leaves
     * everything unchanged.
     */
    public void copyReadingState(ComicChapterManager savedComic) {
        if (savedComic != null) {
            mStatus = savedComic.mStatus;
            lastUpdateTime = savedComic.lastUpdateTime;
            loggedIn = savedComic.loggedIn;
            saveContent = savedComic.saveContent;
            purchased = savedComic.purchased;
            lastReadTime = savedComic.lastReadTime;
            totalChapters = savedComic.totalChapters;
            latestChapter = savedComic.latestChapter;
            pendingIndex = savedComic.pendingIndex;

            // Merges rather than replaces. Entries with the same chapter number are overwritten,
            // and entries present only locally are kept.
            copyChapters(savedComic.chapters);
        }
    }

    public List<RankRequest.RankItem> shelfBooks;

    /**
     * Maps chapter number to chapter record. SparseArray keeps keys sorted, so positions used by
     * keyAt and valueAt follow chapter order. After the first addChapters call, it also holds the
     * trailing recommend entry.
     */
    public SparseArray<ComicChapterInfo> chapters = new SparseArray<>();
    public List<ComicChapterObserver> mObservers = new ArrayList<>();

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Callbacks fired by storeChapterPage and clearChapters. The int argument passed is always a
     * chapter number key of chapterPages.
     */
    public interface ComicChapterObserver {
        void onPagesReset(int startPos);

        void onPagePrepended(int adapterPosition);

        void onPageAppended(int adapterPosition);

        void onPageReplaced(int adapterPosition);

        void clearAll();
    }

    /**
     * Lenient parse: missing fields become "" through optString, and mStatus is not read. tags is
     * replaced only when a non-empty array is present; otherwise the previous list stays.
     */
    public void parseComicInfo(JSONObject comicJson) {
        mAuthor = comicJson.optString("author");
        comicId = comicJson.optString("id");
        comicName = comicJson.optString("name");
        coverUrl = comicJson.optString("coverImg");
        latestChapter = comicJson.optString("updateChapter");
        lastUpdateTime = comicJson.optString("lastTime");

        JSONArray tagsJson = comicJson.optJSONArray("tags");
        if (tagsJson != null && tagsJson.length() > 0) {
            tags = new ArrayList<>();
            for (int i = 0; i < tagsJson.length(); i++) {
                try {
                    tags.add(tagsJson.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        saveContent = comicJson.optString("save_content");
    }

    /**
     * Observers are told before the map is emptied. Zeroing the count keeps getChapterCount
     * consistent with the empty map.
     */
    public void clearChapters() {
        for (ComicChapterObserver observer : mObservers) {
            observer.clearAll();
        }
        chapterPages.clear();
        cachedChapterCount = 0;
    }

    /**
     * Unlike parseComicInfo, this throws when "id" or "name" is missing, and it also reads
     * "status".
     */
    public void parseComicInfoStrict(JSONObject comic) throws JSONException {
        comicId = comic.getString("id");
        comicName = comic.getString("name");
        mAuthor = comic.optString("author");
        mStatus = comic.optString("status");
        coverUrl = comic.optString("coverImg");
        latestChapter = comic.optString("updateChapter");
        lastUpdateTime = comic.optString("lastTime");

        JSONArray tagsJson = comic.optJSONArray("tags");
        if (tagsJson != null && tagsJson.length() > 0) {
            tags = new ArrayList<>();
            for (int i = 0; i < tagsJson.length(); i++) {
                try {
                    tags.add(tagsJson.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        saveContent = comic.optString("save_content");
    }

    /**
     * Turns each JSON object into a ComicChapterInfo. An entry is skipped when it is not an
     * object, lacks "cid", has a non-numeric "index" or "chapter_pay_type", or has a non-numeric
     * "purchase_type", which Integer.valueOf rejects and the outer catch absorbs. getString
     * converts JSON numbers, so "index": 3 and "index": "3" both parse. Returns null, not an empty
     * list, when nothing parses.
     */
    public static List<ComicChapterInfo> parseChapters(JSONArray chapterJson) {
        int len = chapterJson.length();
        List<ComicChapterInfo> chapters = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            JSONObject chapter = chapterJson.optJSONObject(i);
            try {
                if (chapter != null) {
                    ComicChapterInfo.ChapterBuilder
                            builder = new ComicChapterInfo.ChapterBuilder();

                    String chapterId = chapter.getString("cid");
                    int index = 0;
                    int locked = 0;
                    try {
                        index = Integer.parseInt(chapter.getString("index"));
                        locked = Integer.parseInt(chapter.getString("chapter_pay_type"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // Drops only this entry and moves on to the next array element.
                        continue;
                    }

                    builder.withChapterId(chapterId)
                            .withNumber(index)
                            .withTitle(chapter.optString("title", ""))
                            .withCpChapterId(chapter.optString("cp_chapter_id"))
                            .withPrice(chapter.optInt("price", 0))
                            .withIsFree(Integer.valueOf(chapter.optString("purchase_type", "0")))
                            .withLockStatus(locked);

                    chapters.add(builder.build());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return chapters.size() == 0 ? null : chapters;
    }


    /**
     * The argument is a chapter number (key), not a position, and it must be present in chapters.
     */
    public ComicChapterType getChapterType(int index) {
        return computeChapterType(chapters.get(index));
    }

    /**
     * The checks run in this order: the recommend slot wins over everything, then the offline
     * state, then the lock and free rules. With chapters 1..10 plus the trailing entry 11,
     * chapters.size() is 11, so chapter 11 becomes RECOMMEND.
     */
    private ComicChapterType computeChapterType(ComicChapterInfo chapter) {
        ComicChapterType type;
        ComicChapter pageSet;
        if (isAfterLastChapter(chapter.getNumber())) {
            type = ComicChapterType.CHAPTER_TYPE_RECOMMEND;
        } else if (!NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
            type = ComicChapterType.CHAPTER_TYPE_DISCONNECT;
        } else {
            pageSet = chapterPages.get(chapter.getNumber());
            // Lock status 0 means readable. A stored set whose first page is the EMPTY marker
            // added by putChapterPage means the server returned no pages.
            if (chapter.getLockStatus() == 0) {
                if (pageSet != null && pageSet.getPages().get(0).chapterType == ComicChapterType.CHAPTER_TYPE_EMPTY) {
                    type = ComicChapterType.CHAPTER_TYPE_EMPTY;
                } else {
                    type = ComicChapterType.CHAPTER_TYPE_NORMAL;
                }
            } else if (!loggedIn) {
                type = ComicChapterType.CHAPTER_TYPE_NOT_LOGIN;
            } else {
                // For locked chapters with login: isFree 0 blocks reading, 2 means ad-gated, and
                // any other value (insertChapter sets 1) reads as normal.
                switch (chapter.getIsFree()) {
                    case 0: {
                        type = ComicChapterType.CHAPTER_TYPE_CANT_READ;
                        break;
                    }
                    case 2: {
                        // the first page of an ad chapter is the ad itself
                        if (pageSet != null && pageSet.getPages().get(1).chapterType == ComicChapterType.CHAPTER_TYPE_EMPTY) {
                            type = ComicChapterType.CHAPTER_TYPE_EMPTY;
                        } else {
                            type = ComicChapterType.CHAPTER_TYPE_AD;
                        }
                        break;
                    }
                    default: {
                        if (pageSet != null && pageSet.getPages().get(0).chapterType == ComicChapterType.CHAPTER_TYPE_EMPTY)
                            type = ComicChapterType.CHAPTER_TYPE_EMPTY;
                        else {
                            type = ComicChapterType.CHAPTER_TYPE_NORMAL;
                        }
                    }
                }
            }
        }
        return type;
    }

    /**
     * Joins elements with "|" using their string form. For example, ["a","b"] builds "a|b|", and
     * the final pipe is cut to give "a|b". Null or empty input gives "". splitTags reverses this.
     */
    public String joinTags(ArrayList tags) {
        String tagString = "";
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                tagString += tags.get(i) + "|";
            }
            if (tagString.length() > 0) {
                tagString = tagString.substring(0, tagString.length() - 1);
            }
        }
        return tagString;
    }

    public String getLastUpdateDate() {
        return formatTimestamp(lastUpdateTime);
    }

    /**
     * The stored value is in seconds, so it is multiplied by 1000 for Date. The result uses the
     * default time zone. A null or non-numeric value yields "".
     */
    private String formatTimestamp(String lastUpdateTime) {
        Date date;
        String formattedDate = "";
        try {
            date = new Date(Long.parseLong(lastUpdateTime) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = sdf.format(date);
        } catch (NumberFormatException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return formattedDate;
    }

    /**
     * Records the chapter as current. curPic becomes 1 when the chapter is offline and 0 for every
     * other type.
     */
    public void refreshChapterStatus(ComicChapterInfo chapter) {
        int state;
        switch (computeChapterType(chapter)) {
            case CHAPTER_TYPE_DISCONNECT:
                state = 1;
                break;
            default:
                state = 0;
        }
        updateReadProgress(chapter.getNumber(), state);
    }

    /**
     * readProgress must be non-null. When it arrives without a cid, the cid is filled from the
     * chapter at its index, if that chapter exists.
     */
    public void setReadProgress(ChapterProgress readProgress) {
        this.readProgress = readProgress;

        if (TextUtils.isEmpty(this.readProgress.cid)) {
            ComicChapterInfo chapter = getChapterByIndex(readProgress.index);
            if (chapter != null) {
                this.readProgress.cid = chapter.getChapterId();
            }
        }
    }

    /**
     * The chapter fields are refreshed only when the index changes. An unknown index returns
     * early, leaving curPic untouched as well. Otherwise curPic is always written.
     */
    private void updateReadProgress(int index, int curPic) {
        if (index != readProgress.index) {
            ComicChapterInfo chapter = chapters.get(index);
            if (chapter == null) {
                return;
            }
            readProgress.index = index;
            readProgress.title = chapter.getTitle();

            ComicChapter chapterPage = chapterPages.get(index);
            if (chapterPage != null) {
                // countVisibleItems does the same null lookup itself. The check here just yields 0
                // directly when nothing is loaded.
                readProgress.picSum = countVisibleItems(chapter);
            } else {
                readProgress.picSum = 0;
            }

            readProgress.cid = chapter.getChapterId();
            readProgress.cpChapterId = chapter.getCpChapterId();
        }
        readProgress.curPic = curPic;
    }

    public ChapterProgress getReadProgress() {
        return readProgress;
    }

    public ComicChapterInfo getCurrentChapter() {
        return chapters.get(readProgress.index);
    }

    /**
     * Subtracts one page for every non-normal type, which removes the AD page or the single marker
     * or placeholder page. For example, an ad chapter stored as AD plus 10 pages gives 10, and an
     * EMPTY chapter gives 0.
     */
    private int countVisibleItems(ComicChapterInfo chapter) {
        ComicChapter pages = chapterPages.get(chapter.getNumber());
        if (pages == null) return 0;
        int items = pages.getPages().size();
        if (computeChapterType(chapter) != ComicChapterType.CHAPTER_TYPE_NORMAL) {
            items--;
        }
        return items;
    }

    /**
     * Copies references, so both managers share the same ComicChapterInfo objects.
     */
    private void copyChapters(SparseArray<ComicChapterInfo> otherChapters) {
        if (otherChapters != null) {
            for (int i = 0; i < otherChapters.size(); i++) {
                chapters.put(otherChapters.keyAt(i), otherChapters.valueAt(i));
            }
        }
    }

    /**
     * On the first call, the list must be non-empty and mutable. It gains a copy of its last
     * element numbered size+1 and is sorted. For chapters numbered 1..n, that entry is n+1, which
     * equals chapters.size() after insertion, so isAfterLastChapter marks it as the recommend
     * slot. Later calls add no second trailing entry.
     */
    public void addChapters(List<ComicChapterInfo> chapterList) {
        if (chapters.size() == 0) {
            // append a trailing entry after the last chapter for the recommend page
            int size = chapterList.size();
            chapterList.add(buildChapterAt(chapterList.get(size - 1), size + 1));
            Collections.sort(chapterList);
        }
        for (ComicChapterInfo chapter : chapterList) {
            chapters.put(chapter.getNumber(), chapter);
        }
    }

    /**
     * The page list comes from Arrays.asList, so its size is fixed at one RECOMMEND page.
     */
    private ComicChapter createRecommendPage() {
        ComicChapter.ComicPage[] recommendPages = {
                new ComicChapter.ComicPage(ComicChapterType.CHAPTER_TYPE_RECOMMEND),
        };
        return new ComicChapter
                .ComicChapterBuilder()
                .setPages(Arrays.asList(recommendPages))
                .build();
    }

    /**
     * Copies only the id, cp id and title, under a new number. Price and lock fields are left to
     * the builder's defaults.
     */
    private ComicChapterInfo buildChapterAt(ComicChapterInfo lastChapter, int index) {
        return new ComicChapterInfo.ChapterBuilder()
                .withChapterId(lastChapter.getChapterId())
                .withCpChapterId(lastChapter.getCpChapterId())
                .withTitle(lastChapter.getTitle())
                .withNumber(index)
                .build();
    }

    /**
     * Works by position: the index's slot in the sorted keys, minus one. Returns null when the
     * index is the first key. The index must be present.
     */
    private ComicChapterInfo findPreviousChapter(int index) {
        int i = chapters.indexOfKey(index);
        if (i == 0) {
            return null;
        }
        return chapters.valueAt(i - 1);
    }

    /**
     * Returns null when the index is at the last position, which after addChapters is the trailing
     * recommend entry.
     */
    private ComicChapterInfo findNextChapter(int index) {
        int i = chapters.indexOfKey(index);
        if (i >= chapters.size() - 1) {
            return null;
        }
        return chapters.valueAt(i + 1);
    }

    public  ComicChapterInfo getPreviousChapter() {
        return findPreviousChapter(readProgress.index);
    }

    public ComicChapterInfo getNextChapter() {
        return findNextChapter(readProgress.index);
    }

    /**
     * Returns a position, not a chapter number. Both an empty map and a single chapter give 0.
     */
    public int getLastChapterIndex() {
        return chapters.size() == 0 ? 0 : chapters.size() - 1;
    }

    public int indexOfChapter(ComicChapterInfo chapter) {
        return chapters.indexOfValue(chapter);
    }

    public int getIndex() {
        return readProgress.index;
    }

    /**
     * Takes a position in sorted order, unlike getChapterByIndex, which takes a chapter number.
     */
    public ComicChapterInfo getChapterAt(int index) {
        return chapters.valueAt(index);
    }

    public ComicChapterInfo getChapterByIndex(int index) {
        return chapters.get(index);
    }

    /**
     * Stores pages without checking what is already loaded, so existing sets in the range are
     * replaced. AD, EMPTY and DISCONNECT types store nothing.
     */
    public void ensureChapterPage(int index) {
        synchronized (this) {
            ComicChapterType type = getChapterType(index);
            switch (type) {
                case CHAPTER_TYPE_RECOMMEND: {
                    storeChapterPage(index, createRecommendPage());
                    break;
                }
                case CHAPTER_TYPE_CANT_READ:
                case CHAPTER_TYPE_NOT_LOGIN: {
                    ComicChapter page = new ComicChapter.ComicChapterBuilder()
                            .addPage(new ComicChapter.ComicPage(type))
                            .build();
                    storeChapterPage(index, page);
                    break;
                }
                case CHAPTER_TYPE_NORMAL: {
                    // fill up to five chapters ahead with placeholders
                    int next = index;
                    for (int i = 0; i < 5; i++) {
                        if (isAfterLastChapter(next)) {
                            storeChapterPage(next, createRecommendPage());
                            break;
                        }
                        storeDisconnectedPage(next);
                        next++;
                    }
                }
            }
        }

    }

    /**
     * Replaces the entry with the same number by a copy whose isFree is forced to 1, so a
     * logged-in reader sees it as normal rather than locked.
     */
    public ComicChapterInfo insertChapter(ComicChapterInfo lastChapter) {
        ComicChapterInfo chapter = new ComicChapterInfo.ChapterBuilder().
                withChapterId(lastChapter.getChapterId()).
                withCpChapterId(lastChapter.getCpChapterId()).
                withNumber(lastChapter.getNumber()).
                withTitle(lastChapter.getTitle()).
                withPrice(lastChapter.getPrice()).
                withIsFree(1).
                withLockStatus(lastChapter.getLockStatus()).
                build();
        chapters.put(chapter.getNumber(), chapter);
        return chapter;
    }

    /**
     * Mutates the list inside newPage, so it must be mutable. An empty list gets the EMPTY marker
     * first. A locked chapter with isFree 2 then gets an AD page at the front.
     */
    public void putChapterPage(ComicChapterInfo chapter, ComicChapter newPage) {
        synchronized (this) {
            if (newPage != null) {
                List<ComicChapter.ComicPage> pages = newPage.getPages();
                if (pages.size() == 0) {
                    pages.add(new ComicChapter.ComicPage(ComicChapterType.CHAPTER_TYPE_EMPTY));
                }
                if (chapter.getLockStatus() != 0 && chapter.getIsFree() == 2) {
                    pages.add(0, new ComicChapter.ComicPage(ComicChapterType.CHAPTER_TYPE_AD));
                }
                storeChapterPage(chapter.getNumber(), newPage);
            }
        }
    }

    /**
     * The lock is reentrant, so the synchronized callers can call in safely. Examples with keys
     * 3..5: storing 2 prepends, 6 appends, 4 replaces, and 9 clears everything and restarts at 9.
     */
    private void storeChapterPage(int index, ComicChapter newPage) {
        synchronized (this) {
            if (chapterPages.size() == 0) {
                chapterPages.put(index, newPage);
                cachedChapterCount = newPage.getPages().size();
                for (ComicChapterObserver observer : mObservers) {
                    observer.onPagesReset(index);
                }
            } else if (chapterPages.firstKey() - index == 1) {
                chapterPages.put(index, newPage);
                cachedChapterCount += newPage.getPages().size();
                for (ComicChapterObserver observer : mObservers) {
                    observer.onPagePrepended(index);
                }
            } else if (index - chapterPages.lastKey() == 1) {
                chapterPages.put(index, newPage);
                cachedChapterCount += newPage.getPages().size();
                for (ComicChapterObserver observer : mObservers) {
                    observer.onPageAppended(index);
                }
            } else if (chapterPages.firstKey() <= index && chapterPages.lastKey() >= index) {
                //replace page content
                int oldSize = chapterPages.get(index).getPages().size();
                // Adjusts by the size difference. For example, a count of 30 with a 1-page
                // placeholder replaced by 20 pages becomes 49.
                cachedChapterCount = newPage.getPages().size() - oldSize + cachedChapterCount;
                chapterPages.put(index, newPage);
                for (ComicChapterObserver observer : mObservers) {
                    observer.onPageReplaced(index);
                }
            } else {
                //reset comic chapter states
                chapterPages.clear();
                chapterPages.put(index, newPage);
                cachedChapterCount = newPage.getPages().size();
                for (ComicChapterObserver observer : mObservers) {
                    observer.onPagesReset(index);
                }
            }
        }
    }

    /**
     * Recounts lazily when the count is 0. A map whose sets hold no pages is recounted on every
     * call.
     */
    public int getChapterCount() {
        if (cachedChapterCount == 0) {
            for (ComicChapter pages : chapterPages.values()) {
                cachedChapterCount += pages.getPages().size();
            }
        }
        return cachedChapterCount;
    }

    /**
     * The index must be a loaded chapter number.
     */
    public int getPageItemCount(int index) {
        return chapterPages.get(index).getPages().size();
    }

    /**
     * The parameter is a chapter number key, despite its name.
     */
    public ComicChapter getChapterPage(int count) {
        return chapterPages.get(count);
    }


    /**
     * A one-page DISCONNECT set fills the slot until real content replaces it through
     * putChapterPage.
     */
    private void storeDisconnectedPage(int next) {
        ComicChapter disconnectedChapter = new ComicChapter.ComicChapterBuilder()
                .addPage(new ComicChapter.ComicPage(ComicChapterType.CHAPTER_TYPE_DISCONNECT))
                .build();
        storeChapterPage(next, disconnectedChapter);
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /**
     * Returns true only when the comic-level purchased flag is set and the chapter has lock status
     * 1 and isFree 0. The chapter must exist.
     */
    public boolean isChapterLocked(int index) {
        ComicChapterInfo chapter = getChapterByIndex(index);
        return purchased && chapter.getLockStatus() == 1 && chapter.getIsFree() == 0;
    }

    /**
     * Returns true when the caller should fetch content for the chapter. Unlike ensureChapterPage,
     * this skips loaded sets where it checks for them.
     */
    public boolean prepareChapterPage(int index) {
        boolean isRequest = false;
        ComicChapterType type = getChapterType(index);
        ComicChapter pageSet = chapterPages.get(index);
        switch (type) {
            case CHAPTER_TYPE_RECOMMEND:
                if (pageSet == null) {
                    storeChapterPage(index, createRecommendPage());
                }
                break;
            case CHAPTER_TYPE_CANT_READ: {
                // When purchased, or when a placeholder already exists, a fetch is requested.
                // Otherwise only the blocking page is stored.
                if (purchased) {
                    isRequest = true;
                } else if (pageSet == null) {
                    ComicChapter page = new ComicChapter.ComicChapterBuilder()
                            .addPage(new ComicChapter.ComicPage(type))
                            .build();
                    storeChapterPage(index, page);
                } else {
                    isRequest = true;
                }
                break;
            }
            case CHAPTER_TYPE_NOT_LOGIN: {
                if (pageSet == null) {
                    ComicChapter page = new ComicChapter.ComicChapterBuilder()
                            .addPage(new ComicChapter.ComicPage(type))
                            .build();
                    storeChapterPage(index, page);
                }
                break;
            }
            case CHAPTER_TYPE_NORMAL:
                // fill up to five chapters in the reading direction with placeholders
                if (index > readProgress.index) {
                    int next = index;
                    for (int i = 0; i < 5; i++) {
                        if (isAfterLastChapter(next)) {
                            storeChapterPage(next, createRecommendPage());
                            break;
                        }
                        if (chapterPages.get(next) == null) {
                            storeDisconnectedPage(next);
                        }
                        next++;
                    }
                } else if (index < readProgress.index) {
                    int previous = index;
                    for (int i = 0; i < 5; i++) {
                        pageSet = chapterPages.get(previous);
                        // Chapter numbers 0 and below are never filled.
                        if (pageSet == null && previous > 0) {
                            storeDisconnectedPage(previous);
                        }
                        previous--;
                    }
                }

                break;
            default:
                // AD, EMPTY and DISCONNECT request a fetch only when nothing is stored yet.
                isRequest = pageSet == null;
        }
        return isRequest;
    }

    public int getTotalChapters() {
        return totalChapters;
    }

    public void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public void setPendingIndex(int index) {
        this.pendingIndex = index;
    }

    public int getPendingIndex() {
        return pendingIndex;
    }

    /**
     * The pipe is escaped because split takes a regex. For example, "a|b" gives [a, b], and null
     * or "" gives an empty list.
     */
    public static ArrayList<String> splitTags(String tags) {
        ArrayList<String> tagList = new ArrayList<>();
        if (!TextUtils.isEmpty(tags)) {
            Collections.addAll(tagList, tags.split("\\|"));
        }
        return tagList;
    }

    /**
     * Uses the same monitor as the page-store methods.
     */
    public void setShelfBooks(List<RankRequest.RankItem> shelfBooks) {
        synchronized (this) {
            this.shelfBooks = shelfBooks;
        }
    }

    public List<RankRequest.RankItem> getShelfBooks() {
        synchronized (this) {
            return shelfBooks;
        }
    }

    public boolean isFreeChapter(ComicChapterInfo chapter) {
        return chapter.getLockStatus() == 0;
    }

    /**
     * Compares against the entry count, which matches the trailing entry's number when chapters
     * are numbered 1..n.
     */
    public boolean isAfterLastChapter(int index) {
        return index == this.chapters.size();
    }

    public void addObserver(ComicChapterObserver observer) {
        mObservers.add(observer);
    }

    /**
     * Maps a flat page position across chapterPages in key order. With set sizes 3 and 5, i=4
     * skips 3 pages and returns the second page of the second set. A position past the total gives
     * null.
     */
    public ComicChapter.ComicPage getChapterItem(int i) {
        if (i < 0) {
            return null;
        }
        for (ComicChapter pageSet : chapterPages.values()) {
            List<ComicChapter.ComicPage> pages = pageSet.getPages();
            int size = pages.size();
            if (size > i) {
                return pages.get(i);
            }
            i -= size;
        }
        return null;
    }

    /**
     * The upper bound is the largest key, which includes the trailing recommend entry.
     */
    public boolean isValidChapterIndex(int index) {
        return index >= 1 && index <= this.chapters.keyAt(this.chapters.size() - 1);
    }

    /**
     * Uses the same walk as getChapterItem but returns the record of the chapter whose set holds
     * the position. Returns null when the position is past the end.
     */
    public ComicChapterInfo getChapterByItemPosition(int position) {
        for(Map.Entry<Integer, ComicChapter> entry : this.chapterPages.entrySet()) {
            ComicChapter chapterPage = entry.getValue();
            int size = chapterPage.getPages().size();
            if (size > position) {
                return getChapterByIndex(entry.getKey());
            }
            position -= size;
        }
        return null;
    }
}
