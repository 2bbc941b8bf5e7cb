/*
 * Turns one row of a browser bookmarks cursor into a searchable record. The constructor moves the
 * cursor to a row, takes an integer key and a hash from it, cuts the URL down to scheme and host
 * for display, and stores the title with its pinyin and pinyin initials. Columns are read by
 * index, so the cursor must have been queried with PROJECTION's column order.
 */
package com.baidu.searchbox.bsearch.database;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.searchbox.bsearch.PinYinUtil;
import com.baidu.searchbox.bsearch.SearchTextFormatter;

/**
 * 浏览器收藏夹数据类。<br>
 * 
 * 包含本数据库的预设常量项，计算KEY的方法。<br>
 * 
 */
public class BookmarkRecord extends LocalSearchRecord {
    public static SearchTextFormatter formatter = new SearchTextFormatter();

    public final static Uri BOOKMARKS_URI = Uri.parse("content://browser/bookmarks");
    /**
     * Order matters: index 0 is _id, 1 is url, 4 is bookmark and 5 is title, which are the indexes
     * read below.
     */
    public static final String PROJECTION[] = {
        "_id",
        "url",
        "visits",
        "date",
        "bookmark",
        "title",
        "favicon",
        "thumbnail",
        "touch_icon",
        "user_entered"
    };


    public int mId = 0;

    public int key = 0;
    public int hashKey = 0;
    
    public String title = "";    // 收藏标题
    public String mPinYin = "";  // 收藏标题拼音
    public String pinyinInitials = "";    // 收藏标题拼音首字母
    public String displayUrl = "";
    public String url = "";     //收藏的完整URL

    /**
     * 构造方法。
     * 
     * @param cursor 已查询的收藏夹游标。
     * @param position 游标位置，小于等于0时取第一条。
     */
    public BookmarkRecord(Cursor cursor, int position) {
        if(position <= 0) {
            cursor.moveToFirst();
        } else {
            cursor.moveToPosition(position);
        }

        key = buildKey(cursor);
        hashKey = computeHash(cursor);

        title = cursor.getString(5);
        url = cursor.getString(1);
        if(null != url && url.length() > 0) {
            final String strs[] = url.split("/");
            for (int i = 0; i < strs.length; i++) {
                strs[i] = strs[i].trim();
                if (strs[i].equalsIgnoreCase("http:") || strs[i].equalsIgnoreCase("https:")) {
                    displayUrl = strs[i];
                    displayUrl += "//";
                } else {
                    if (strs[i].length() > 0) {
                        displayUrl += strs[i];
                        break;
                    }
                }
            }
        }


        displayUrl = formatter.format(displayUrl);

        String tmp[] = PinYinUtil.getPinYinParts(title);
        mPinYin = tmp[0];
        pinyinInitials = tmp[1];
        title = formatter.format(title);
    }

    /**
     * 计算INT型HASH KEY。<br>
     * 
     * @param cursor 已查询的收藏夹游标。
     * @return INT型HASH KEY。
     */
    public static int computeHash(Cursor cursor) {

        // Reads the same row as buildKey, so the cursor must already be positioned. For example,
        // key 10000042 with url u hashes the string "10000042_u".
        final String newkey = buildKey(cursor) + "_" +cursor.getString(1);
        return newkey.hashCode();
    }

    /**
     * 构造INT型KEY。<br>
     * 
     * @param cursor 已查询的收藏夹游标。
     * @return INT型KEY。
     */
    public static int buildKey(Cursor cursor) {
        // A row with bookmark 1 and _id 42 gives 1 * 10000000 + 42 = 10000042, so bookmark and
        // non-bookmark rows with the same id get different keys.
        return cursor.getInt(4) * 10000000 + cursor.getInt(0);
    }

}
