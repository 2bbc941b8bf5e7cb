/*
 * Extends the reader SDK's BookInfo with the extra data a novel entry carries: download and import
 * details, author, chapter and directory locations, cover, latest chapter, update time, and opaque
 * download and card strings. The constructors that take a type turn a detailed bookType into the
 * coarser base-class type and read a legacy read-position string into the base class's reading
 * state. toJson and fromJson turn only these extra fields into a JSON string and back. Empty
 * strings and negative numbers are left out of the JSON, so the -1 "unset" values survive a round
 * trip as missing keys.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.searchbox.AppContextHolder;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelBookInfo extends BookInfo implements Serializable {
    /**
     * Debug switch taken from the app-wide flag; it only controls whether parse and JSON failures
     * are printed or logged, never the control flow.
     */
    public static final boolean DEBUG = false | AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "NovelBookInfo";
    /**
     * JSON keys used by toJson and fromJson; changing one breaks reading of strings saved under
     * the old key.
     */
    private static final String JSON_FIELD_BOOK_TYPE = "book_type";
    private static final String JSON_FIELD_AUTHOR = "author";
    private static final String JSON_FIELD_DIRECTORY = "directory_id";
    private static final String JSON_FIELD_CHAPTER_CACHE_ID = "chapter_cache_id";
    private static final String JSON_FIELD_CHAPTER_URL = "chapter_url";
    private static final String JSON_FIELD_COVER_IMAGE_URL = "cover_image_url";
    private static final String JSON_FIELD_FILE_PATH = "file_path";
    private static final String JSON_FIELD_DOWNLOAD_TIME = "download_time";
    private static final String JSON_FIELD_DOWNLOAD_ID = "download_id";
    private static final String JSON_FIELD_LAST_CHAPTER = "last_chapter";
    private static final String JSON_FIELD_LAST_UPDATE_TIME = "last_update_time";
    private static final String JSON_FIELD_DOWNLOAD_INFO = "download_info";
    private static final String JSON_FIELD_BOOKCARDINFO = "card_info";
    /**
     * Prefix of the newer position format "rps:<chapterIndex>_<offset>", split on the divider
     * below.
     */
    private static final String RPS_POSITION_START_TAG = "rps:";
    private static final String RPS_POSITION_DIVIDER = "_";
    /**
     * Contains the position of chapter file if it's downloaded or imported
     */
    public String mFilePath;
    /**
     * Contains the time of download/importing
     */
    public long downloadTime;
    /**
     * Contains the handle of downloading task
     */
    public long downloadId;
    /**
     * Contains the real book type
     */
    public int bookType;
    /**
     * Contains the book's author
     */
    public String mAuthor;
    /**
     * Contains the url of the chapter
     */
    public String chapterUrl;
    /**
     * Contains directory ID of the book
     */
    public String directoryUrl;
    /**
     * Chapter cache id
     */
    public String chapterCacheId;

    /**
     * The fields from here to cardInfo have no setter of their own in this class except cardInfo
     * and downloadInfo; they are filled by constructors, fromJson, or direct field access.
     */
    public String coverImageUrl;

    public String lastChapter;

    public long lastUpdateTime;

    /**
     * Stored and round-tripped as an opaque string; nothing here reads its contents.
     */
    public String downloadInfo;

    public String cardInfo;

    /**
     * Numeric fields start at -1 to mean "unset", which toJson relies on when it skips negative
     * values.
     */
    public NovelBookInfo() {
        super();
        mFilePath = null;
        downloadTime = -1;
        downloadId = -1;
        bookType = -1;
        mAuthor = null;
        chapterUrl = null;
        directoryUrl = null;
        chapterCacheId = null;
        coverImageUrl = null;
        lastChapter = null;
        lastUpdateTime = -1;
        downloadInfo = null;
        cardInfo = null;
    }

    /**
     * The base constructor gets placeholder values, and the detailed type is mapped down, so 3
     * stays 3, 0 stays 0, 4 or 5 become 4, and anything else, for example 1, 2 or 7, becomes 1.
     * The chapterUrl argument goes to the base chapter id, not to the chapterUrl field.
     */
    public NovelBookInfo(String nid, String title, int type, String position,
                         String chapterUrl) {
        super(nid, title, -1, -1, null, 0.0F, null, null);
        int outerType = 1;
        if (type == 3) {
            outerType = 3;
        } else if (type == 0) {
            outerType = 0;
        } else if (type == 4 || type == 5) {
            outerType = 4;
        }
        // Runs before setType and setChapterId, so those two calls are never overwritten by the
        // position parse.
        parseOldReadPosition(position);
        setType(outerType);
        setChapterId(chapterUrl);
        this.bookType = type;
    }

    /**
     * Same as the constructor above, but also passes source to the base class; the other
     * constructors that take a source chain through here.
     */
    public NovelBookInfo(String nid, String title, int type, String source, String position, String chapterUrl) {
        super(nid, title, -1, source, -1, null, 0.0F, null, null);
        int outerType = 1;
        if (type == 3) {
            outerType = 3;
        } else if (type == 0) {
            outerType = 0;
        } else if (type == 4 || type == 5) {
            outerType = 4;
        }
        parseOldReadPosition(position);
        setType(outerType);
        setChapterId(chapterUrl);
        this.bookType = type;
    }

    /**
     * For a downloaded or imported book: no base chapter id is set, and the file and download
     * details are stored after the chain returns.
     */
    public NovelBookInfo(String nid, String title, int type, String source, String position, String filepath,
                         long downloadTime, long downloadId) {
        this(nid, title, type, source, position, null);
        this.mFilePath = filepath;
        this.downloadTime = downloadTime;
        this.downloadId = downloadId;
    }

    /**
     * Keeps chapterUrl in this class's field while the base chapter id stays null, because null is
     * forwarded in the chain.
     */
    public NovelBookInfo(String nid, String title, int type, String source, String position, String directoryId,
                         String idOfLsCache, String chapterUrl, String author, String imageUrl, String lastChapter,
                         long lastUpdateTime) {
        this(nid, title, type, source, position, null);
        this.directoryUrl = directoryId;
        this.chapterCacheId = idOfLsCache;
        this.chapterUrl = chapterUrl;
        this.mAuthor = author;
        this.coverImageUrl = imageUrl;
        this.lastChapter = lastChapter;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Chains to the six-argument constructor, then fills the catalogue fields; totalChapter is
     * stored in lastChapter.
     */
    public NovelBookInfo(String nid, String title, int type, String source, String position, String filepath,
                         String directoryId, String idOfLsCache, String chapterUrl,
                         String author, String coverImageUrl, String totalChapter, long lastUpdateTime) {
        this(nid, title, type, source, position, filepath);
        this.directoryUrl = directoryId;
        this.chapterCacheId = idOfLsCache;
        this.chapterUrl = chapterUrl;
        this.mAuthor = author;
        this.coverImageUrl = coverImageUrl;
        this.lastChapter = totalChapter;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Copies the base state through super; the extra fields are copied only when the source is a
     * NovelBookInfo. Otherwise they keep Java defaults (null and 0) rather than -1, so a later
     * toJson writes download_id, download_time and last_update_time as 0.
     */
    public NovelBookInfo(BookInfo book) {
        super(book);
        if (book != null && (book instanceof NovelBookInfo)) {
            NovelBookInfo novelInfo = (NovelBookInfo) book;

            this.mFilePath = novelInfo.getFilePath();
            this.downloadTime = novelInfo.getDownloadTime();
            this.downloadId = novelInfo.getDownloadId();
            this.bookType = novelInfo.getBookType();
            this.mAuthor = novelInfo.getAuthor();
            this.chapterUrl = novelInfo.getChapterUrl();
            this.directoryUrl = novelInfo.getDirectoryUrl();
            this.chapterCacheId = novelInfo.getChapterCacheId();
            this.coverImageUrl = novelInfo.getCoverImageUrl();
            this.lastChapter = novelInfo.getLastChapter();
            this.lastUpdateTime = novelInfo.getLastUpdateTime();
            this.downloadInfo = novelInfo.getDownloadInfo();
            this.cardInfo = novelInfo.getCardInfo();
        }
    }

    public int getBookType() {
        return bookType;
    }

    /**
     * Sets the detailed type and keeps the base type in step: 0 gives 0, 1 or 2 give 1, 3 gives 3,
     * 4 or 5 give 4, and any other value, for example -1 or 6, gives 2. fromJson goes through here
     * so a restored book gets both types.
     */
    public void setBookType(int type) {
        this.bookType = type;
        if (type == 0) {
            setType(0);
        } else if (type == 1 || type == 2) {
            setType(1);
        } else if (type == 3) {
            setType(3);
        } else if (type == 4 || type == 5) {
            setType(4);
        } else {
            setType(2);
        }
    }

    /**
     * Accepts three legacy encodings in order and ignores anything else, including null or empty
     * input. "rps:12_345" goes to parseRpsPosition. "3_10_200", exactly three integers, is passed
     * whole to setOldReadPosition with kind 1. Otherwise a string like "a:b:5000:c", four colon
     * parts whose third is a long, passes only "5000" with kind 0.
     */
    public void parseOldReadPosition(String oldPosition) {
        if (!TextUtils.isEmpty(oldPosition)) {
            if (oldPosition.startsWith(NovelBookInfo.RPS_POSITION_START_TAG)) {
                this.parseRpsPosition(oldPosition);
            } else {
                // String.split drops trailing empty parts, so "3_10_" gives two parts and falls
                // through to the colon check.
                String[] ps = oldPosition.split("_");
                if (ps != null && ps.length == 3) {
                    try {
                        // Parsed only to check the three parts; the numbers are discarded and the
                        // original string is stored. A value that overflows int throws here and
                        // also falls through.
                        Integer.parseInt(ps[0]);
                        Integer.parseInt(ps[1]);
                        Integer.parseInt(ps[2]);
                        setOldReadPosition(1, oldPosition);
                        return;
                    } catch (NumberFormatException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reached when the underscore form has the wrong part count or a non-integer part.
                ps = oldPosition.split(":");
                if (ps != null && ps.length == 4) {
                    try {
                        Long.parseLong(ps[2]);
                        setOldReadPosition(0, ps[2]);
                    } catch (NumberFormatException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Strips the "rps:" tag and needs exactly two parts around "_". "rps:12_345" sets chapter
     * index 12 and offset "345". The offset is kept as text and is not checked to be numeric.
     */
    private void parseRpsPosition(String oldPosition) {
        if (!TextUtils.isEmpty(oldPosition) &&
                oldPosition.startsWith(NovelBookInfo.RPS_POSITION_START_TAG)) {
            String trimmedPosition = oldPosition.substring(
                    NovelBookInfo.RPS_POSITION_START_TAG.length());
            String[] sp = trimmedPosition.split(NovelBookInfo.RPS_POSITION_DIVIDER);
            if (sp != null && sp.length == 2) {
                // Starts at -1 so a failed integer parse leaves the index negative and the guard
                // below skips both setters.
                int chapterIndex = -1;
                String chapterOffset = null;
                try {
                    chapterIndex = Integer.valueOf(sp[0]);
                    chapterOffset = sp[1];
                } catch (NumberFormatException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                // A negative index such as "rps:-1_5", or an empty offset, leaves the base reading
                // state as it was.
                if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterOffset)) {
                    setChapterIndex(chapterIndex);
                    setChapterOffset(chapterOffset);
                }
            }
        }
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getDirectoryUrl() {
        return directoryUrl;
    }

    public void setDirectoryUrl(String directoryUrl) {
        this.directoryUrl = directoryUrl;
    }

    public String getChapterCacheId() {
        return chapterCacheId;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getAuthor() {
        return this.mAuthor;
    }

    public String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String path) {
        mFilePath = path;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long time) {
        downloadTime = time;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long id) {
        downloadId = id;
    }

    public String getDownloadInfo() {
        return this.downloadInfo;
    }
    /**
     * Holds the value verbatim; toJson writes it only when it is non-empty.
     */
    public void setDownloadInfo(String info){
        this.downloadInfo =info;
    }

    /**
     * Returns null if encoding fails. bookType is always written, even when -1. Each other field
     * appears only when it holds a value: non-empty for strings, zero or more for numbers. So a
     * default object encodes to just {"book_type":-1}.
     */
    public String toJson() {
        JSONObject item = new JSONObject();
        String ret = null;
        try {
            item.put(JSON_FIELD_BOOK_TYPE, bookType);
            if (!TextUtils.isEmpty(mFilePath)) {
                item.put(JSON_FIELD_FILE_PATH, mFilePath);
            }
            if (downloadId >= 0) {
                item.put(JSON_FIELD_DOWNLOAD_ID, downloadId);
            }
            if (downloadTime >= 0) {
                item.put(JSON_FIELD_DOWNLOAD_TIME, downloadTime);
            }
            if (!TextUtils.isEmpty(chapterUrl)) {
                item.put(JSON_FIELD_CHAPTER_URL, chapterUrl);
            }
            if (!TextUtils.isEmpty(chapterCacheId)) {
                item.put(JSON_FIELD_CHAPTER_CACHE_ID, chapterCacheId);
            }
            if (!TextUtils.isEmpty(directoryUrl)) {
                item.put(JSON_FIELD_DIRECTORY, directoryUrl);
            }
            if (!TextUtils.isEmpty(mAuthor)) {
                item.put(JSON_FIELD_AUTHOR, mAuthor);
            }
            if (!TextUtils.isEmpty(coverImageUrl)) {
                item.put(JSON_FIELD_COVER_IMAGE_URL, coverImageUrl);
            }
            if (!TextUtils.isEmpty(lastChapter)) {
                item.put(JSON_FIELD_LAST_CHAPTER, lastChapter);
            }
            if (!TextUtils.isEmpty(downloadInfo)) {
                item.put(JSON_FIELD_DOWNLOAD_INFO, downloadInfo);
            }
            if (!TextUtils.isEmpty(cardInfo)) {
                item.put(JSON_FIELD_BOOKCARDINFO, cardInfo);
            }
            if (lastUpdateTime >= 0) {
                item.put(JSON_FIELD_LAST_UPDATE_TIME, lastUpdateTime);
            }
            ret = item.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "json encode failed!", e);
            }
        }
        return ret;
    }

    /**
     * Only keys present in the data are applied; absent keys leave the current field values
     * untouched. Null or empty data, or text that is not valid JSON, changes nothing. A value of
     * the wrong type, such as a non-numeric download_id, throws partway through, so fields handled
     * before it stay updated and later ones are skipped.
     */
    public void fromJson(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                if (object != null) {
                    if (object.has(JSON_FIELD_BOOK_TYPE)) {
                        // Uses the setter rather than the field so the base-class type is remapped
                        // along with bookType.
                        this.setBookType(object.getInt(JSON_FIELD_BOOK_TYPE));
                    }
                    if (object.has(JSON_FIELD_AUTHOR)) {
                        this.mAuthor = object.getString(JSON_FIELD_AUTHOR);
                    }
                    if (object.has(JSON_FIELD_CHAPTER_CACHE_ID)) {
                        this.chapterCacheId = object.getString(JSON_FIELD_CHAPTER_CACHE_ID);
                    }
                    if (object.has(JSON_FIELD_CHAPTER_URL)) {
                        this.chapterUrl = object.getString(JSON_FIELD_CHAPTER_URL);
                    }
                    if (object.has(JSON_FIELD_COVER_IMAGE_URL)) {
                        this.coverImageUrl = object.getString(JSON_FIELD_COVER_IMAGE_URL);
                    }
                    if (object.has(JSON_FIELD_DIRECTORY)) {
                        this.directoryUrl = object.getString(JSON_FIELD_DIRECTORY);
                    }
                    if (object.has(JSON_FIELD_DOWNLOAD_ID)) {
                        this.downloadId = object.getLong(JSON_FIELD_DOWNLOAD_ID);
                    }
                    if (object.has(JSON_FIELD_DOWNLOAD_TIME)) {
                        this.downloadTime = object.getLong(JSON_FIELD_DOWNLOAD_TIME);
                    }
                    if (object.has(JSON_FIELD_FILE_PATH)) {
                        this.mFilePath = object.getString(JSON_FIELD_FILE_PATH);
                    }
                    if (object.has(JSON_FIELD_LAST_CHAPTER)) {
                        this.lastChapter = object.getString(JSON_FIELD_LAST_CHAPTER);
                    }
                    if (object.has(JSON_FIELD_LAST_UPDATE_TIME)) {
                        this.lastUpdateTime = object.getLong(JSON_FIELD_LAST_UPDATE_TIME);
                    }
                    if (object.has(JSON_FIELD_DOWNLOAD_INFO)) {
                        this.downloadInfo = object.getString(JSON_FIELD_DOWNLOAD_INFO);
                    }
                    if (object.has(JSON_FIELD_BOOKCARDINFO)) {
                        this.cardInfo = object.getString(JSON_FIELD_BOOKCARDINFO);
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d(TAG, "decode json string failed!", e);
                }
            }
        }
    }

    /**
     * Appends the base class's text first, then this class's extra fields in a fixed labelled
     * order; the labels use the m-prefixed names even for fields that lack the prefix.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" NovelBookInfo [mFilePath=");
        sb.append(mFilePath);
        sb.append(", mDownloadTime=");
        sb.append(downloadTime);
        sb.append(", mDownloadId=");
        sb.append(downloadId);
        sb.append(", mBookType=");
        sb.append(bookType);
        sb.append(", mAuthor=");
        sb.append(mAuthor);
        sb.append(", mChapterUrl=");
        sb.append(chapterUrl);
        sb.append(", mDirectoryUrl=");
        sb.append(directoryUrl);
        sb.append(", mChapterCacheId=");
        sb.append(chapterCacheId);
        sb.append(", mCoverImageUrl=");
        sb.append(coverImageUrl);
        sb.append(", mLastChapter=");
        sb.append(lastChapter);
        sb.append(", mLastUpdateTime=");
        sb.append(lastUpdateTime);
        sb.append(", mDownloadInfo=");
        sb.append(downloadInfo);
        sb.append(", mCardInfo=");
        sb.append(cardInfo);

        sb.append("]");
        return sb.toString();
    }
}
