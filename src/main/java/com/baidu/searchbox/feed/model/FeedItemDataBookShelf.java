/*
 * Feed item for a book shelf that adds a shelf command, a "more" command and a list of books to
 * the news fields. Each book needs a gid, title and cover. createFromJson lets the news superclass
 * parse the given JSON and then reads the shelf keys from the shelf JSON cached in the feed
 * context, falling back to the given JSON. toJson writes those keys back only when they hold data,
 * and isValid needs at least one complete book. Every method first checks the static $ic
 * interceptor and returns its non-null result in place of its own work.
 */
package com.baidu.searchbox.feed.model;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedItemDataBookShelf extends FeedItemDataNews {
    public static Interceptable $ic;

    /**
     * A single shelf book: fromJson rejects and toJson15 skips any book that lacks a gid, title or
     * cover, so reading and writing apply the same rule.
     */
    public static class FeedItemDataBook {
        public static Interceptable $ic;
        public String gid;
        public String title;
        public String cover;
        public String desc1;
        public String desc2;
        public String cmd;
        /**
         * Read from "is_offline", and false when that key is missing.
         */
        public boolean offline;

        public static FeedItemDataBook fromJson(JSONObject json) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11306, null, json);
                if (result != null) {
                    return (FeedItemDataBook) result.objValue;
                }
            }
            if (json == null) {
                return null;
            }
            FeedItemDataBook book = null;
            try {
                book = new FeedItemDataBook();
                // Each string defaults to empty, so a missing key and an empty value fail the
                // check below in the same way.
                book.gid = json.optString("gid", "");
                book.title = json.optString("title", "");
                book.cover = json.optString("cover", "");
                book.desc1 = json.optString("desc1", "");
                book.desc2 = json.optString("desc2", "");
                book.cmd = json.optString("cmd", "");
                book.offline = json.optBoolean("is_offline", false);
                if (TextUtils.isEmpty(book.gid)
                        || TextUtils.isEmpty(book.title)
                        || TextUtils.isEmpty(book.cover)) {
                    // A rejected book comes back as null, and the caller's loop drops it.
                    book = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return book;
        }

        public static JSONObject toJson15(FeedItemDataBook book) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(11305, null, book);
                if (result != null) {
                    return (JSONObject) result.objValue;
                }
            }
            // Null is returned for a null or incomplete book and also when a put fails, so callers
            // must check the result before adding it.
            JSONObject json = null;
            if (book != null
                    && !TextUtils.isEmpty(book.gid)
                    && !TextUtils.isEmpty(book.title)
                    && !TextUtils.isEmpty(book.cover)) {
                json = new JSONObject();
                try {
                    json.put("gid", book.gid);
                    json.put("title", book.title);
                    json.put("cover", book.cover);
                    json.put("desc1", book.desc1);
                    json.put("desc2", book.desc2);
                    json.put("cmd", book.cmd);
                    json.put("is_offline", book.offline);
                } catch (Throwable th) {
                    th.printStackTrace();
                    json = null;
                }
            }
            return json;
        }

    }

    /**
     * Read from "shelf_cmd" with an empty default, and left out of toJson when empty.
     */
    public String shelfCmd;
    public String moreCmd;
    /**
     * Stays unchanged when the source has no non-empty "shelf_books" array, and becomes an empty
     * list when entries exist but all fail validation.
     */
    public List<FeedItemDataBook> books;

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11310, this, json);
            if (result != null) {
                return (FeedItemData) result.objValue;
            }
        }
        if (json == null) {
            return null;
        }

        // News fields always come from the given JSON, even when cached shelf data replaces it
        // below.
        super.createFromJson(json);
        try {
            // load cached shelf data
            JSONObject obj = loadCachedShelf();
            // A non-empty cached shelf replaces the given JSON for every shelf key, so the
            // incoming shelf_cmd, more_cmd and books are ignored whenever a cache exists.
            if (obj != null) {
                json = obj;
            }
            shelfCmd = json.optString("shelf_cmd", "");
            moreCmd = json.optString("more_cmd", "");
            if (json.has("shelf_books")) {
                // getJSONArray throws when the value is not an array, and the catch below then
                // leaves books unchanged.
                JSONArray array = json.getJSONArray("shelf_books");
                if (array != null && array.length() > 0) {
                    List<FeedItemDataBook> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws on a non-object entry, which ends the loop before
                        // books is assigned, so one bad entry discards every book in the array.
                        FeedItemDataBook book = FeedItemDataBook.fromJson(array.getJSONObject(i));
                        if (book != null) {
                            list.add(book);
                        }
                    }
                    books = list;
                }
            }
        } catch (Throwable t) {
            // A failure is logged and the item is still returned, possibly with its shelf fields
            // only partly set.
            t.printStackTrace();
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11311, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject json = super.toJson();
        try {
            if (!TextUtils.isEmpty(shelfCmd)) {
                json.put("shelf_cmd", shelfCmd);
            }
            if (!TextUtils.isEmpty(moreCmd)) {
                json.put("more_cmd", moreCmd);
            }
            // The array is written only if at least one book serializes, so a list of only
            // incomplete books produces no "shelf_books" key.
            if (books != null && books.size() > 0) {
                JSONArray array = new JSONArray();
                for (FeedItemDataBook book : books) {
                    JSONObject ojson = FeedItemDataBook.toJson15(book);
                    if (ojson != null) {
                        array.put(ojson);
                    }
                }
                if (array.length() > 0) {
                    json.put("shelf_books", array);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return json;
    }

    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11308, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // An empty list fails: a shelf whose two entries both lacked a cover parses to zero books
        // and is invalid.
        if (books == null || books.size() == 0) {
            return false;
        }
        // Books added directly to the public list skip the fromJson filter, so the required fields
        // are checked again here.
        for (FeedItemDataBook book : books) {
            if (TextUtils.isEmpty(book.gid)
                    || TextUtils.isEmpty(book.title)
                    || TextUtils.isEmpty(book.cover)) {
                return false;
            }
        }
        return true;
    }

    private JSONObject loadCachedShelf() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11309, this);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        // Returns null when the stored string is empty or cannot be parsed, and createFromJson
        // then falls back to the given JSON.
        JSONObject json = null;
        try {
            String str = FeedState.getFeedContext().getBookShelfJson();
            if (!TextUtils.isEmpty(str)) {
                json = new JSONObject(str);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return json;
    }
}
