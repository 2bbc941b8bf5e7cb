package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Catalog item that also carries the story gid and book name. Its own $ic only guards the methods
 * declared here; inherited getters and setters still consult StoryCatalogItem.$ic.
 */
public class StoryChapterSourceInfo extends StoryCatalogItem {

    public static Interceptable $ic;

    public String bookName;
    public long gid;

    /**
     * The implicit super() still applies the StoryCatalogItem defaults: encrypt "0", purchase 0 and
     * update time 0.
     */
    public StoryChapterSourceInfo() {
    }

    /**
     * Construct item with story gid, chapter title and source.
     *
     * @param gid Story gid.
     * @param chapterTitle chapter title.
     * @param source chapter source.
     */
    public StoryChapterSourceInfo(long gid, String chapterTitle, String source) {
        // The parent constructor takes source first, so the two string arguments swap places here.
        super(source, chapterTitle);
        this.gid = gid;
    }

    public void setBookName(String bookName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(50100, this, bookName) == null) {
            this.bookName = bookName;
        }
    }

    /**
     * Parse StoryChapterSourceInfo from json object.
     *
     * @param jo Json object used to construct StoryChapterSourceInfo.
     * @return Instance of StoryChapterSourceInfo, or null if the object is null or
     *         required fields are missing.
     */
    public static StoryChapterSourceInfo parseChapterSourceInfo(JSONObject jo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(50102, null, jo);
            if (result != null) {
                return (StoryChapterSourceInfo) result.objValue;
            }
        }

        if (jo == null) {
            return null;
        }

        StoryChapterSourceInfo data = null;
        try {
            // "gid", "title" and "ctsrc" are required. If any is missing, getLong or getString
            // throws and null is returned.
            data = new StoryChapterSourceInfo(
                    jo.getLong("gid"),
                    jo.getString("title"),
                    jo.getString("ctsrc"));
            // A missing "bookname" leaves bookName null.
            data.setBookName(jo.optString("bookname", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(50104, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Uses the getters, so results from StoryCatalogItem.$ic apply to the title and source shown
        // here.
        return "ChapterSourceInfo:[Title=" + this.getChapterTitle() + ", Source=" + this.getSource() + ", Gid=" + this.gid
            + "]";
    }
}
