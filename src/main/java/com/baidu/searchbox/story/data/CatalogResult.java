package com.baidu.searchbox.story.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's chapter catalog as the novel server returns it: its chapters, whether the list is
 * stable and complete, the last chapter id, and the book's download details.
 */
public class CatalogResult {
    private final List<StoryCatalogItem> mCatalogItems = new ArrayList<StoryCatalogItem>();
    private boolean mStable;
    private boolean mFinished;
    private boolean mError;
    private String mLastCid;
    private String mNovelCard;
    private String mCpsrc;
    private String mFree;
    private String mCoverUrl;
    private String mDownloadUrl;

    /**
     * Reads one dataset entry. Chapters that miss a required field are skipped; a null entry
     * gives null.
     */
    public static CatalogResult fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CatalogResult result = new CatalogResult();
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                StoryCatalogItem item = StoryCatalogItem.parseCatalogItem(items.optJSONObject(i));
                if (item != null) {
                    result.mCatalogItems.add(item);
                }
            }
        }
        result.mStable = json.optInt("stable", 0) == 1;
        result.mFinished = json.optInt("finished", 0) == 1;
        result.mError = json.optInt("errno", 0) != 0;
        result.mLastCid = json.optString("lastcid", null);
        result.mNovelCard = json.optString("novel_card", null);
        result.mCpsrc = json.optString("cpsrc", null);
        result.mFree = json.optString("free", "1");
        result.mCoverUrl = json.optString("coverImage", null);
        result.mDownloadUrl = json.optString("download_url", null);
        return result;
    }

    public List<StoryCatalogItem> getCatalogItems() {
        return mCatalogItems;
    }

    public boolean isEmpty() {
        return mCatalogItems.isEmpty();
    }

    public boolean isStable() {
        return mStable;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public boolean hasError() {
        return mError;
    }

    public String getLastCid() {
        return mLastCid;
    }

    public String getNovelCard() {
        return mNovelCard;
    }

    public String getCpsrc() {
        return mCpsrc;
    }

    public String getFree() {
        return mFree;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }
}
