/*
 * Holds the search box's query state: a typed query, an optional list of queries with their
 * source, an image, a hint and display flags. Part of that state travels through a Parcel. Callers
 * change the query through setTypedQuery, updateQuery and setQueries, and getQuery then prefers
 * the first entry of the list over the typed query. loadSearchBoxStateInfo copies state from
 * another instance and reset returns most fields to defaults. commit and release set and clear the
 * static sInstance.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.browser.BrowserUtils;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.util.Utility;

import java.util.HashSet;

public final class SearchBoxStateInfo implements Parcelable {
    public static final Parcelable.Creator<SearchBoxStateInfo> CREATOR = new SearchBoxStateInfoCreator();
    /**
     * Shared instance, assigned only by commit and set to null by release.
     */
    public static SearchBoxStateInfo sInstance;
    public boolean mEnableImageAndTextSearch;
    public boolean mIsFullScreenMode;
    public boolean mIsPending;
    public String mQuery;
    public String mQueryHint;
    public Bitmap mQueryImage;
    /**
     * When non-null and non-empty, this list takes precedence over mQuery in getQuery and
     * updateQuery; setQueries sets and clears mSource together with it.
     */
    public String[] mQueries;
    public SearchCategoryControl.SearchableType mSearchableType;
    public String mSource;
    public int mType;
    public int mUrlSafeLevel;
    public int mHeaderTop;
    /**
     * Final and created in every constructor, so it is never null; loadSearchBoxStateInfo and
     * reset leave it as it is.
     */
    public final HashSet<VoiceSuggestionsListener> mVoiceListeners;

    public interface VoiceSuggestionsListener {
        void onVoiceSuggestionsChanged(String[] strArr);
    }

    /**
     * Lets code outside this class reach the private Parcel constructor; the second argument is
     * ignored.
     */
    public SearchBoxStateInfo(Parcel parcel, SearchBoxStateInfoCreator searchBoxStateInfoCreator) {
        this(parcel);
    }

    /**
     * Starts with an empty typed query and the default searchable type for the context; the list,
     * image, hint and flags stay at Java defaults (null, false, 0).
     */
    public SearchBoxStateInfo(Context context) {
        this.mQuery = "";
        this.mType = 0;
        this.mVoiceListeners = new HashSet<>();
        this.mSearchableType = SearchCategoryControl.SearchableType.getDefault(context);
    }

    /**
     * Static: it clears the activity tracker as well as the shared instance, so its effect reaches
     * beyond this object.
     */
    public static void release() {
        ActivityTracker.clear();
        sInstance = null;
    }

    /**
     * Reads in the exact order writeToParcel writes: type, query, source, count, then the array. A
     * count of 0 leaves mQueries null. Fields not in the parcel come back at defaults, and the
     * searchable type is null.
     */
    private SearchBoxStateInfo(Parcel parcel) {
        this.mQuery = "";
        this.mType = 0;
        this.mVoiceListeners = new HashSet<>();
        this.mType = parcel.readInt();
        this.mQuery = parcel.readString();
        this.mSource = parcel.readString();
        int readInt = parcel.readInt();
        if (readInt > 0) {
            this.mQueries = new String[readInt];
            parcel.readStringArray(this.mQueries);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mType);
        parcel.writeString(this.mQuery);
        String[] strArr = this.mQueries;
        // With no list, an empty source and a count of 0 are still written so the reader finds
        // both slots and keeps mQueries null; mSource is not written in that case.
        if (strArr != null) {
            parcel.writeString(this.mSource);
            parcel.writeInt(this.mQueries.length);
            parcel.writeStringArray(this.mQueries);
            return;
        }
        parcel.writeString("");
        parcel.writeInt(0);
    }

    public void setTypedQuery(String str) {
        // Strip the redirect wrapper from the URL when that is enabled
        if (BrowserUtils.isRedirectUrlEnabled() && Utility.isRedirectUrl(str)) {
            str = Utility.getRemoveRedirectUrl(str);
        }
        this.mQuery = str;
    }

    public String getTypedQuery() {
        return this.mQuery;
    }

    /**
     * Returns true only when the visible query changes. With a list it compares against the first
     * entry: for ["a","b"], "a" returns false and keeps the list, while "c" clears the list,
     * stores "c" as the typed query and returns true. Without a list it compares against mQuery.
     */
    public boolean updateQuery(String str) {
        String[] strArr = this.mQueries;
        if (strArr != null && strArr.length > 0) {
            if (!TextUtils.equals(str, strArr[0])) {
                clearQueries();
                setTypedQuery(str);
                return true;
            }
            return false;
        } else if (!TextUtils.equals(this.mQuery, str)) {
            setTypedQuery(str);
            return true;
        } else {
            return false;
        }
    }

    public void updateQueryImage(Bitmap bitmap) {
        setQueryImage(bitmap);
    }

    /**
     * Never returns null: the first list entry wins, else mQuery, else an empty string.
     */
    public String getQuery() {
        String[] strArr = this.mQueries;
        if (strArr != null && strArr.length > 0) {
            return strArr[0];
        }
        String str = this.mQuery;
        return str == null ? "" : str;
    }

    /**
     * Copies the elements into a new array, so later writes to the caller's array do not show
     * here. A null or empty array clears both the list and the source.
     */
    public void setQueries(String[] strArr, String str) {
        if (strArr != null && strArr.length >= 1) {
            this.mSource = str;
            this.mQueries = new String[strArr.length];
            for (int i = 0; i < strArr.length; i++) {
                this.mQueries[i] = strArr[i];
            }
            return;
        }
        this.mQueries = null;
        this.mSource = null;
    }

    public void clearQueries() {
        // mSource keeps its value.
        this.mQueries = null;
    }

    public SearchCategoryControl.SearchableType getSearchableType() {
        return this.mSearchableType;
    }

    public String getSource() {
        return this.mSource;
    }

    public String[] getQueries() {
        return this.mQueries;
    }

    public Bitmap getQueryImage() {
        return this.mQueryImage;
    }

    public void setQueryImage(Bitmap bitmap) {
        this.mQueryImage = bitmap;
    }

    public void setQueryHint(String str) {
        this.mQueryHint = str;
    }

    public String getQueryHint() {
        return this.mQueryHint;
    }

    public void setEnableImageAndTextSearch(boolean z) {
        this.mEnableImageAndTextSearch = z;
    }

    public boolean isEnableImageAndTextSearch() {
        return this.mEnableImageAndTextSearch;
    }

    public int getUrlSafeLevel() {
        return this.mUrlSafeLevel;
    }

    public void setUrlSafeLevel(int i) {
        this.mUrlSafeLevel = i;
    }

    public void setIsPending(boolean z) {
        this.mIsPending = z;
    }

    public boolean isPending() {
        return this.mIsPending;
    }

    /** Where the search box's header ends on the screen, in pixels. */
    public SearchBoxStateInfo setHeaderTop(int top) {
        this.mHeaderTop = top;
        return this;
    }

    /** Makes this the shared state that {@link #release()} drops again. */
    public void commit() {
        sInstance = this;
    }

    public void setFullScreenMode(boolean z) {
        this.mIsFullScreenMode = z;
    }

    public boolean isFullScreenMode() {
        return this.mIsFullScreenMode;
    }

    /**
     * Copies references, not contents, so the queries array and the bitmap end up shared with the
     * other instance. A null argument does nothing. mType, mHeaderTop and the listeners are not
     * taken over.
     */
    public void loadSearchBoxStateInfo(SearchBoxStateInfo searchBoxStateInfo) {
        if (searchBoxStateInfo != null) {
            this.mSearchableType = searchBoxStateInfo.getSearchableType();
            this.mQuery = searchBoxStateInfo.getTypedQuery();
            this.mQueries = searchBoxStateInfo.getQueries();
            this.mSource = searchBoxStateInfo.getSource();
            this.mQueryImage = searchBoxStateInfo.getQueryImage();
            this.mQueryHint = searchBoxStateInfo.getQueryHint();
            this.mEnableImageAndTextSearch = searchBoxStateInfo.isEnableImageAndTextSearch();
            this.mUrlSafeLevel = searchBoxStateInfo.getUrlSafeLevel();
            this.mIsPending = searchBoxStateInfo.isPending();
            this.mIsFullScreenMode = searchBoxStateInfo.isFullScreenMode();
        }
    }

    /**
     * Unlike the Context constructor, this sets mQuery to null and the hint to an empty string;
     * getQuery still returns "" for the null query. The full-screen flag, mType, mHeaderTop and
     * the listeners keep their values.
     */
    public void reset(Context context) {
        this.mSearchableType = SearchCategoryControl.SearchableType.getDefault(context);
        this.mQuery = null;
        this.mQueries = null;
        this.mSource = null;
        this.mQueryImage = null;
        this.mQueryHint = "";
        this.mEnableImageAndTextSearch = false;
        this.mUrlSafeLevel = 0;
        this.mIsPending = false;
    }
}
