/*
 * Describes one online book on top of BaseBookInfo, adding content type, author, novel name,
 * response time, current chapter and source. parseFromJson builds instances from server JSON. It
 * treats gid and the latest chapter title as required and the other keys as optional. Along the
 * way it records the temporary free deadline with the shelf manager, then fills the inherited
 * fields through the four-argument constructor and the inherited setters. Every accessor, the
 * parser and toString first ask the static $ic hook and use its result when it is non-null. A
 * missing or malformed required key makes the parser print the stack trace and return null.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineBookInfo extends BaseBookInfo {
    public static Interceptable $ic;
    /**
     * Defaults to 1. parseFromJson overwrites it only with 1 or 2, so any other server type leaves
     * this default in place.
     */
    public int contentType = 1;
    public String authorName;
    public String novelName;
    public long responseTime;
    public String currentChapter;
    public String novelSrc;

    public OnlineBookInfo() {
    }

    /**
     * Maps the parsed values onto inherited fields: the latest chapter title goes to
     * latestChapter, the update time to mUpdateTime and the cover image URL to mUrl.
     */
    public OnlineBookInfo(long gid, String income_lastChapter, long lastUpdate, String coverUrl) {
        this.gid = gid;
        this.latestChapter = income_lastChapter;
        this.mUpdateTime = lastUpdate;
        this.mUrl = coverUrl;
    }

    public int getContentType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49702, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return contentType;
    }

    public void setContentType(int contentType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(49707, this, contentType) == null) {
            this.contentType = contentType;
        }
    }

    public String getAuthorName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49695, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return authorName;
    }

    public void setAuthorName(String authorName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49682, this, authorName) == null) {
            this.authorName = authorName;
        }
    }

    public String getNovelName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49696, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return novelName;
    }

    public void setNovelName(String novelName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49677, this, novelName) == null) {
            this.novelName = novelName;
        }
    }

    public long getResponseTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49697, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return responseTime;
    }

    /**
     * The long argument is boxed into an Object array and sent through invokeCommon instead of a
     * typed invoke call; a non-null result skips the assignment.
     */
    public void setResponseTime(long responseTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = responseTime;
            if (interceptable.invokeCommon(49699, this, args) != null) {
                return;
            }
        }
        this.responseTime = responseTime;
    }

    /**
     * Overrides the base accessor so that it reads the currentChapter field declared in this
     * class.
     */
    @Override
    public String getCurrentChapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49693, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return currentChapter;
    }

    @Override
    public void setCurrentChapter(String currentChapter) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49681, this, currentChapter) == null) {
            this.currentChapter = currentChapter;
        }
    }

    public String getNovelSrc() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49698, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return novelSrc;
    }

    public void setNovelSrc(String novelSrc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49678, this, novelSrc) == null) {
            this.novelSrc = novelSrc;
        }
    }

    public static OnlineBookInfo parseFromJson(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(49701, null, json);
            if (result != null) {
                return (OnlineBookInfo) result.objValue;
            }
        }
        // A null input returns null before any key is read or the shelf manager is touched.
        if (json == null) {
            return null;
        }
        OnlineBookInfo bookinfo = null;
        try {
            // getString throws JSONException when "gid" or "lastchaptitle" is absent, and
            // parseLong throws NumberFormatException for a non-numeric gid such as "abc". Both are
            // caught below and happen before the object is built, so the method then returns null.
            long gid = Long.parseLong(json.getString("gid"));
            String lastChapter = json.getString("lastchaptitle");
            long lastUpdate = json.optLong("lastupdate");
            String coverUrl = json.optString("coverImage");
            String downloadInfo = json.optString("downloadInfo");

            // Stays null unless the key exists. An existing but empty name is also skipped by the
            // isEmpty check below, so the inherited book name is never overwritten with an empty
            // string.
            String bookName = null;
            if (json.has("name")) {
                bookName = json.optString("name");
            }

            // -1 marks "no type", and optInt keeps -1 when the value is not numeric. Only 1 or 2
            // is later copied into contentType.
            int type = -1;
            if (json.has("type")) {
                type = json.optInt("type", type);
            }

            // 免费书
            long freeDeadline = json.optLong("temp_free_deadline") * 1000L;
            // The JSON value is multiplied by 1000, so 5 becomes 5000. An absent or zero deadline
            // becomes -1, and that -1 is what the shelf manager receives for a book with no free
            // period.
            if (freeDeadline == 0) {
                freeDeadline = -1;
            }
            // Runs before the book object exists, so it happens on every call that gets past the
            // gid and chapter reads.
            NovelShelfManager.getInstance().saveFreeBookTime(gid, freeDeadline);

            bookinfo = new OnlineBookInfo(gid, lastChapter, lastUpdate, coverUrl);

            if (!TextUtils.isEmpty(bookName)) {
                bookinfo.setBookName(bookName);
            }

            // The free flag is stored as the string "1" or "0", and only when the key is present;
            // without the key the base class keeps its own value.
            boolean isFree = false;
            if (json.has("is_free")) {
                isFree = json.optBoolean("is_free");
                bookinfo.setFree(isFree ? "1" : "0");
            }
            if (type == 1 || type == 2) {
                bookinfo.setContentType(type);
            }

            // Empty or absent download info is skipped, leaving the inherited value unchanged.
            if (!TextUtils.isEmpty(downloadInfo)) {
                bookinfo.setDownloadInfo(downloadInfo);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bookinfo;
    }

    /**
     * Mixes fields from this class and the base class. The NovelName entry prints the inherited
     * bookName, which parseFromJson sets from "name", and Author prints the inherited mAuthor.
     */
    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49712, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("OnlineBookInfo:").append("[");
        sb.append("gid=").append(gid);
        sb.append(", LatestChapter=").append(latestChapter);
        sb.append(", CurrentChapter=").append(currentChapter);
        sb.append(", Author=").append(mAuthor);
        sb.append(", DownloadInfo=").append(getDownloadInfo());
        sb.append(", NovelName=").append(bookName);
        sb.append(", NovelSrc=").append(novelSrc);
        sb.append(", NovelUpdateTime=").append(novelUpdateTime);
        sb.append(", ResponseTime=").append(responseTime);
        sb.append(", UpdateTime=").append(mUpdateTime);
        sb.append(", CoverUrl=").append(mUrl);
        sb.append(", contentType=").append(contentType);
        sb.append("]");
        return sb.toString();
    }
}
