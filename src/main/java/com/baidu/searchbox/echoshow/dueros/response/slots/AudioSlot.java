/*
 * Holds the audio-request slot values from a parsed response and turns the filled ones into a
 * list. Gson fills each public String field from the JSON key named in its annotation. The
 * accessors read and write those same fields directly. createCheckList, an override of the Slots
 * base method, then gathers every non-empty field in a fixed order, so its result depends only on
 * the field values at the time it is called.
 */
package com.baidu.searchbox.echoshow.dueros.response.slots;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.Slots;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every field is a nullable String, and all of them are independent. A JSON key absent from the
 * response leaves its field null, which createCheckList treats the same as an empty string.
 */
public class AudioSlot extends Slots implements NoProGuard {
    /**
     * Gson matches the annotation string, not the field name, so renaming a field keeps the
     * mapping but editing the quoted key breaks it, leaving the field null.
     */
    @SerializedName("first_category")
    public String mFirstCategory;

    /**
     * The key "continue" is a Java keyword, which is why it is mapped onto mIsContinue. The value
     * stays a raw String, with no parsing to a boolean.
     */
    @SerializedName("continue")
    public String mIsContinue;

    @SerializedName("search_list")
    public String mSearchList;

    @SerializedName("protagonist")
    public String mProtagonist;

    @SerializedName("author")
    public String mAuthor;

    @SerializedName("artist")
    public String mArtist;

    @SerializedName("keyword")
    public String mKeyword;

    @SerializedName("second_category")
    public String mSecondCategory;

    @SerializedName("track_name")
    public String mTrackName;

    @SerializedName("album_name")
    public String mAlbumName;

    @SerializedName("program_name")
    public String mProgramName;

    @SerializedName("sort_type")
    public String mSortType;

    @SerializedName("source")
    public String mSource;

    @SerializedName("tag")
    public String mTag;

    @SerializedName("whdepart")
    public String mWhdepart;

    @SerializedName("whepisode")
    public String mWhepisode;

    @SerializedName("unit")
    public String mUnit;

    @SerializedName("action")
    public String mAction;

    /**
     * The accessors do no checks or conversion. A setter can store null or "", and createCheckList
     * later skips either one.
     */
    public String getmFirstCategory() {
        return mFirstCategory;
    }

    public void setmFirstCategory(String mFirstCategory) {
        this.mFirstCategory = mFirstCategory;
    }

    public String getmIsContinue() {
        return mIsContinue;
    }

    public void setmIsContinue(String mIsContinue) {
        this.mIsContinue = mIsContinue;
    }

    public String getmSearchList() {
        return mSearchList;
    }

    public void setmSearchList(String mSearchList) {
        this.mSearchList = mSearchList;
    }

    public String getmProtagonist() {
        return mProtagonist;
    }

    public void setmProtagonist(String mProtagonist) {
        this.mProtagonist = mProtagonist;
    }

    public String getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getmArtist() {
        return mArtist;
    }

    public void setmArtist(String mArtist) {
        this.mArtist = mArtist;
    }

    public String getmKeyword() {
        return mKeyword;
    }

    public void setmKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public String getmSecondCategory() {
        return mSecondCategory;
    }

    public void setmSecondCategory(String mSecondCategory) {
        this.mSecondCategory = mSecondCategory;
    }

    public String getmTrackName() {
        return mTrackName;
    }

    public void setmTrackName(String mTrackName) {
        this.mTrackName = mTrackName;
    }

    public String getmAlbumName() {
        return mAlbumName;
    }

    public void setmAlbumName(String mAlbumName) {
        this.mAlbumName = mAlbumName;
    }

    public String getmProgramName() {
        return mProgramName;
    }

    public void setmProgramName(String mProgramName) {
        this.mProgramName = mProgramName;
    }

    public String getmSortType() {
        return mSortType;
    }

    public void setmSortType(String mSortType) {
        this.mSortType = mSortType;
    }

    public String getmSource() {
        return mSource;
    }

    public void setmSource(String mSource) {
        this.mSource = mSource;
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmWhepisode() {
        return mWhepisode;
    }

    public void setmWhepisode(String mWhepisode) {
        this.mWhepisode = mWhepisode;
    }

    public String getmWhdepart() {
        return mWhdepart;
    }

    public void setmWhdepart(String mWhdepart) {
        this.mWhdepart = mWhdepart;
    }

    public String getmUnit() {
        return mUnit;
    }

    public void setmUnit(String mUnit) {
        this.mUnit = mUnit;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * Builds the list from scratch on each call by testing the fields one by one in declaration
     * order. Nothing is cached, so a setter called afterwards is reflected the next time this
     * runs.
     */
    @Override
    public ArrayList<String> createCheckList() {
        // A new list is created on each call, so callers get an empty list, never null, when no
        // field is set.
        ArrayList<String> list = new ArrayList<String>();
        // TextUtils.isEmpty is true for null or zero length only, so a value made of spaces is
        // still added. The same text held in two fields is added twice, because nothing removes
        // duplicates.
        if (!TextUtils.isEmpty(mFirstCategory)) {
            list.add(mFirstCategory);
        }

        if (!TextUtils.isEmpty(mIsContinue)) {
            list.add(mIsContinue);
        }

        if (!TextUtils.isEmpty(mSearchList)) {
            list.add(mSearchList);
        }

        if (!TextUtils.isEmpty(mProtagonist)) {
            list.add(mProtagonist);
        }

        if (!TextUtils.isEmpty(mAuthor)) {
            list.add(mAuthor);
        }

        if (!TextUtils.isEmpty(mArtist)) {
            list.add(mArtist);
        }

        if (!TextUtils.isEmpty(mKeyword)) {
            list.add(mKeyword);
        }

        if (!TextUtils.isEmpty(mSecondCategory)) {
            list.add(mSecondCategory);
        }

        if (!TextUtils.isEmpty(mTrackName)) {
            list.add(mTrackName);
        }

        if (!TextUtils.isEmpty(mAlbumName)) {
            list.add(mAlbumName);
        }

        if (!TextUtils.isEmpty(mProgramName)) {
            list.add(mProgramName);
        }

        if (!TextUtils.isEmpty(mSortType)) {
            list.add(mSortType);
        }

        if (!TextUtils.isEmpty(mSource)) {
            list.add(mSource);
        }

        if (!TextUtils.isEmpty(mTag)) {
            list.add(mTag);
        }

        // mWhdepart is checked before mWhepisode, the reverse of the accessor order. Swapping
        // these blocks changes the order of the list.
        if (!TextUtils.isEmpty(mWhdepart)) {
            list.add(mWhdepart);
        }

        if (!TextUtils.isEmpty(mWhepisode)) {
            list.add(mWhepisode);
        }

        if (!TextUtils.isEmpty(mUnit)) {
            list.add(mUnit);
        }

        if (!TextUtils.isEmpty(mAction)) {
            list.add(mAction);
        }
        // Example: with only mArtist = "A" and mKeyword = "K" set, the list is ["A", "K"]. With
        // every field null, it is [].
        return list;
    }
}
