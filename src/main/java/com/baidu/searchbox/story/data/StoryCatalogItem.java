/*
 * Describes one chapter entry in a story catalog: its title, source, id, content offsets, and its
 * free, encrypt, purchase and update-time values. parseCatalogItem builds an entry from JSON. It
 * requires ctsrc and title and fills the rest through setters, using fallbacks equal to the
 * constructor defaults. Each accessor first offers the call to the shared $ic, which can supply
 * the value or cancel the write; with $ic null they behave as plain field access.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class StoryCatalogItem {

    /**
     * Static, so it is shared by every instance.
     */
    public static Interceptable $ic;

    /**
     * Both offsets default to 0, the same fallback parseCatalogItem uses when the keys are absent.
     */
    public int contentOffsetEnd;
    public int contentOffsetStart;

    public String mChapterTitle;

    /**
     * Starts at "1"; isFree returns true only for exactly this string.
     */
    public String mFree = "1";
    public int mPurchase;

    /**
     * Zero in both constructors and when update_time is missing from the JSON.
     */
    public long mUpdateTime;
    public String source;
    /**
     * May stay null, because parseCatalogItem passes null as the fallback for a missing cid.
     */
    public String cid;
    public String encrypt;

    /**
     * Construct item with its source and chapter title.
     * 
     * @param source
     *            chapter source.
     * @param chapterTitle
     *            chapter title.
     */
    public StoryCatalogItem(String source, String chapterTitle) {
        // Source and title go straight to the fields, so these writes bypass $ic.
        this.mUpdateTime = 0;
        this.mPurchase = 0;
        this.encrypt = "0";
        this.source = source;
        this.mChapterTitle = chapterTitle;
    }

    /**
     * Construct an empty item.
     */
    public StoryCatalogItem() {
        this.mUpdateTime = 0;
        this.mPurchase = 0;
        this.encrypt = "0";
    }

    public int getPurchase() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49846, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mPurchase;
    }

    public void setPurchase(int purchase) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(49851, this, purchase) == null) {
            this.mPurchase = purchase;
        }
    }

    public long getUpdateTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49847, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return this.mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The long is boxed into the first slot of a two-slot array for invokeCommon, and the
            // second slot stays null. A non-null return skips the write.
            Object[] params = new Object[2];
            params[0] = updateTime;
            if (interceptable.invokeCommon(49852, this, params) != null) {
                return;
            }
        }
        this.mUpdateTime = updateTime;
    }

    public String getFree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49845, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mFree;
    }

    public boolean isFree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49837, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Calling equals on the literal means a null mFree gives false instead of throwing; "0" or
        // "true" also give false.
        return "1".equals(this.mFree);
    }

    public void setFree(String free) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49850, this, free) == null) {
            this.mFree = free;
        }
    }

    /**
     * Get chapter source.
     * 
     * @return Chapter source.
     */
    public String getSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49838, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return source;
    }

    /**
     * Set chapter source.
     * 
     * @param source
     *            chapter source.
     */
    public void setSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49833, this, source) == null) {
            this.source = source;
        }
    }

    /**
     * Get chapter title.
     * 
     * @return Chapter title.
     */
    public String getChapterTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49844, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mChapterTitle;
    }

    /**
     * Set chapter title.
     * 
     * @param ChapterTitle
     *            Chapter title.
     */
    public void setChapterTitle(String ChapterTitle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49834, this, ChapterTitle) == null) {
            this.mChapterTitle = ChapterTitle;
        }
    }

    public String getCid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49839, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return cid;
    }

    public void setCid(String cid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49835, this, cid) == null) {
            this.cid = cid;
        }
    }

    public int getContentOffsetStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49840, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return contentOffsetStart;
    }

    public void setContentOffsetStart(int contentOffsetStart) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(49848, this, contentOffsetStart) == null) {
            this.contentOffsetStart = contentOffsetStart;
        }
    }

    public int getContentOffsetEnd() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49841, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return contentOffsetEnd;
    }

    public void setContentOffsetEnd(int contentOffsetEnd) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(49849, this, contentOffsetEnd) == null) {
            this.contentOffsetEnd = contentOffsetEnd;
        }
    }

    public String getEncrypt() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49842, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49836, this, encrypt) == null) {
            this.encrypt = encrypt;
        }
    }

    /**
     * Parse StoryCatalogItem from json object.
     *
     * @param jo Json object used to construct StoryCatalogItem.
     * @return Instance of StoryCatalogItem, or null if the object is null or
     *         required fields are missing.
     */
    public static StoryCatalogItem parseCatalogItem(JSONObject jo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(49843, null, jo);
            if (result != null) {
                return (StoryCatalogItem) result.objValue;
            }
        }

        // A null object returns null without reading any key.
        if (jo == null) {
            return null;
        }

        StoryCatalogItem data = null;
        try {
            // getString throws when ctsrc or title is missing. That happens before the constructor
            // runs, so data stays null and the method returns null.
            data = new StoryCatalogItem(
                    jo.getString("ctsrc"),
                    jo.getString("title"));
            // Only the two required keys can throw JSONException; every later read uses an opt
            // method, so once the item exists it is always returned.
            data.setCid(jo.optString("cid", null));
            data.setContentOffsetStart(
                    jo.optInt("contentOffsetStart", 0));
            data.setContentOffsetEnd(
                    jo.optInt("contentOffsetEnd", 0));

            // The fallbacks "1", "0", 0 and 0 match the field and constructor defaults, so a
            // missing key leaves the same value a fresh item would have.
            data.setFree(jo.optString("free", "1"));
            data.setEncrypt(
                    jo.optString("encrypt", "0"));
            // optLong keeps the full 64-bit value, which an int read would truncate for large
            // values.
            data.setUpdateTime(
                    jo.optLong("update_time", 0));
            data.setPurchase(jo.optInt("purchase", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For {"ctsrc":"s","title":"t"} this returns an item with cid null, offsets 0, free "1",
        // encrypt "0", update time 0 and purchase 0.
        return data;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49853, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Reads the fields directly, so values supplied by $ic through the getters do not appear
        // here.
        return "CatalogItem:[ChapterTitle=" + this.mChapterTitle + ", Source=" + this.source + ", Cid=" + this.cid
            + "]";
    }
}
